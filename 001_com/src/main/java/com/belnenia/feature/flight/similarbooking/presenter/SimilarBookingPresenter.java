package com.belnenia.feature.flight.similarbooking.presenter;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.similarbooking.contract.SimilarBookingView;
import com.belnenia.feature.flight.similarbooking.models.SimilarBookingModel;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the booking already made for the same trip and opens it when the user asks to review it.
 */
public class SimilarBookingPresenter {

    private final SimilarBookingView view;
    private Context context;
    private SimilarBookingModel model;

    public SimilarBookingPresenter(SimilarBookingView view) {
        this.view = view;
    }

    public void initialize(Context context) {
        this.context = context;
        view.loadInitialData();
        view.showCallUsLink();
    }

    public void setInitData(SimilarBookingModel model) {
        this.model = model;
        if (model == null) {
            return;
        }
        String departTime = new SimpleDateFormat("EEE, MMM dd", Locale.getDefault()).format(model.getDepartureDate());
        view.showDestinationDescription(model.getDepartureAirportCode(), model.getArrivalAirportCode(), departTime);
        view.onInitDataLoaded(model);
    }

    /**
     * Asks before leaving for the booking already made; confirming opens its details.
     */
    public void showPaymentAlert(String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, (dialog, which) -> openBooking())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void openBooking() {
        if (model == null) {
            return;
        }
        FlightBooking booking = new FlightBooking();
        booking.setBookingGUID(model.getBookingGuid());
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        view.openBookingDetails(properties, booking);
    }
}
