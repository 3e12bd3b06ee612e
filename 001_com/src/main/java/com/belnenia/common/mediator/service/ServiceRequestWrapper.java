package com.belnenia.common.mediator.service;

import android.content.Context;

import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;

/**
 * A booking request together with the criteria it books, for callers that start it without data.
 */
public class ServiceRequestWrapper extends MediatorTask<Object, Object> {

    private final BookingServiceRequest request;
    private final AirBookingCriteria criteria;

    public ServiceRequestWrapper(Context context, BookingServiceRequest request, AirBookingCriteria criteria) {
        super(context);
        this.request = request;
        this.criteria = criteria;
    }

    @Override
    public void execute(Object ignored, boolean showLoading) {
        request.execute(criteria, showLoading);
    }

    @Override
    protected Object doInBackground(Object data) {
        return data;
    }

    @Override
    protected void onResult(Object result) {
    }
}
