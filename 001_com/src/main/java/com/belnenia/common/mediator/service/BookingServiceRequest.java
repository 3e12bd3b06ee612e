package com.belnenia.common.mediator.service;

import android.content.Context;

import com.belnenia.common.mediator.booking.BookingServiceCall;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AirBookingResultModel;
import com.belnenia.feature.other.other.views.fragments.BookingNextHeadlessFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import fb.belnenia.interfaces.listeners.BookingResultListener;

/**
 * Books the trip with the booking service (its contract, the travellers' names and the contact
 * e-mail) and keeps the answer (the booking number and GUID, or an error code and message) in the
 * booking-next fragment, then tells the screen. A booking that could not be sent keeps no answer.
 */
public class BookingServiceRequest extends MediatorTask<AirBookingCriteria, AirBookingResultModel> {

    /** Told once the booking's answer is kept. */
    public interface Callback {
        void onBookingResult();
    }

    private final Callback callback;
    private final BookingNextHeadlessFragment fragment;

    public BookingServiceRequest(Context context, Callback callback, BookingNextHeadlessFragment fragment, BookingResultListener listener) {
        super(context);
        this.callback = callback;
        this.fragment = fragment;
    }

    @Override
    protected AirBookingResultModel doInBackground(AirBookingCriteria criteria) throws Exception {
        JsonObject booking = new JsonObject();
        booking.addProperty("contractId", criteria.getTrip().getContractId());
        booking.addProperty("contractLocatorKey", criteria.getTrip().getContractLocatorKey());
        booking.addProperty("email", criteria.getAirPaymentDetailsCriteria().getEmailAddress());
        JsonArray travelers = new JsonArray();
        for (AirTravelerDataCriteria traveler : criteria.getAirTravelerDataCriteria()) {
            JsonObject name = new JsonObject();
            name.addProperty("firstName", traveler.getFirstName());
            name.addProperty("lastName", traveler.getLastName());
            travelers.add(name);
        }
        booking.add("travelers", travelers);
        return BookingServiceCall.post(context, "/book", booking, AirBookingResultModel.class);
    }

    @Override
    protected void onResult(AirBookingResultModel result) {
        keep(result);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        keep(null);
    }

    private void keep(AirBookingResultModel result) {
        BookingNextHeadlessFragment.BookingNextCollection kept = fragment.getCollection();
        fragment.setCollection(fragment.createCollection(result, kept != null && kept.isRequestRunning(),
                kept != null ? kept.getProgressStatus() : 0));
        if (callback != null) {
            callback.onBookingResult();
        }
    }
}
