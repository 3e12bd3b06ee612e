package com.belnenia.feature.flight.booking.views.activities;

import android.app.Activity;
import android.util.Patterns;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.booking.model.criteria.BookingLoginCriteria;
import com.fp.cheapoair.R;

/**
 * Checks the check my booking form: an e-mail address, a last name and a phone number or zip
 * code. The first field that fails is named in an alert.
 */
class BookingLoginValidator {

    boolean validate(Activity activity, BookingLoginCriteria criteria) {
        int message = 0;
        if (isEmpty(criteria.getEmail())) {
            message = R.string.EmailIdRegAlertText;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(criteria.getEmail()).matches()) {
            message = R.string.EmailValidRegAlertText;
        } else if (isEmpty(criteria.getLastname())) {
            message = R.string.LastNameRegAlertText;
        } else if (isEmpty(criteria.getZipcodeOrPhone())) {
            message = R.string.bookingdetails_phone_zip_alert;
        }
        if (message != 0) {
            ActivityNavigator.showAlert(activity, null, activity.getString(message), activity.getString(R.string.GlobalOK));
        }
        return message == 0;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
