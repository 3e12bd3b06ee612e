package com.belnenia.common.mediator.userprofile;

import com.belnenia.common.mediator.booking.ActivityRequest;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.other.base.BaseActivity;

/**
 * Books with the signed-in user's saved card: the hotel or car booking request, by the criteria
 * it is given.
 */
public class AccountDetailsRequest extends MediatorTask<Object, Object> {

    private final BaseActivity screen;

    public AccountDetailsRequest(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected Object doInBackground(Object criteria) {
        return criteria;
    }

    @Override
    protected void onResult(Object criteria) {
        if (criteria instanceof HotelBookingCriteria) {
            new ActivityRequest(screen).execute((HotelBookingCriteria) criteria, true);
        }
    }
}
