package com.belnenia.feature.flight.booking.presenter;

import android.os.Handler;
import android.os.Looper;

import com.belnenia.data.feature.booking.CcdRepository;
import com.belnenia.feature.flight.booking.listener.BookingConfirmationListener;
import com.belnenia.logger.Logger;

import java.util.concurrent.Executor;

import fb.belnenia.domain.booking.CcdDetailsDomainModel;

/**
 * The booking confirmation's card check: a declined card shows the decline dialog at once, a card
 * not yet approved is checked again in the background until it is.
 */
public class BookingConfirmationPresenter {

    private final CcdRepository ccdRepository;
    private final Executor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BookingConfirmationListener view;

    public BookingConfirmationPresenter(CcdRepository ccdRepository, Executor executor) {
        this.ccdRepository = ccdRepository;
        this.executor = executor;
    }

    public void attachView(BookingConfirmationListener view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** A booking without a GUID, or a check that fails, leaves the screen as it is. */
    public void loadBooking(String guid) {
        if (guid == null || guid.isEmpty()) {
            return;
        }
        executor.execute(() -> {
            try {
                CcdDetailsDomainModel details = ccdRepository.fetchCcdDetails(guid);
                mainHandler.post(() -> show(details));
            } catch (Exception e) {
                Logger.log(e);
            }
        });
    }

    private void show(CcdDetailsDomainModel details) {
        if (view == null) {
            return;
        }
        if (details.isNeedToUpdatePayment()) {
            view.showCreditCardDeclineDialog(details.getGuid(), details.getUrl());
        } else if (details.isNeedToCheckCcd()) {
            view.startCcdCheck(details.getGuid());
        }
    }
}
