package com.belnenia.common.mediator.userprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * Reads one of the user's bookings in full and opens its details screen (by name: the screen
 * belongs to the flight, hotel or car booking flow) with it.
 */
public abstract class BookingDetailsRequest extends ProfileRequest<Object> {

    private final String screenClassName;
    private final String detailsClassName;
    private Object booking;

    protected BookingDetailsRequest(Context context, String screenClassName, String detailsClassName) {
        super((Activity) context);
        this.screenClassName = screenClassName;
        this.detailsClassName = detailsClassName;
    }

    /**
     * The booking's id in the trips service.
     */
    protected abstract String bookingGuid(Object booking);

    public void show(Object booking, boolean showLoading) {
        execute(booking, showLoading);
    }

    @Override
    protected String doInBackground(Object booking) throws Exception {
        this.booking = booking;
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_TRIP_DETAILS, "/" + bookingGuid(booking), null);
    }

    /**
     * Hands what the request was executed with on to the details read, before the screen opens.
     */
    protected void handOn(Object booking, Serializable details) {
    }

    @Override
    protected void onResult(String result) {
        try {
            Serializable details = (Serializable) GSON.fromJson(result, Class.forName(detailsClassName));
            handOn(booking, details);
            activity.startActivity(new Intent().setClassName(activity, screenClassName).putExtra("INIT_DATA", details));
        } catch (ClassNotFoundException e) {
            onError(e);
        }
    }
}
