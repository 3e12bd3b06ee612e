package com.belnenia.feature.flight.bookingnextseatmap.views.activities;

import android.widget.EditText;

import com.belnenia.feature.other.other.model.datamodel.seatmap.CheckMyBookingScreenSO;
import com.belnenia.utilities.other.InputValidator;
import com.fp.cheapoair.R;

/**
 * Checks the seat map sign-in: a valid email and a traveller's last name. Each wrong field shows
 * its error.
 */
class SeatMapValidator {

    boolean validate(EditText emailField, EditText nameField, CheckMyBookingScreenSO search) {
        boolean valid = true;
        if (!InputValidator.isValidEmail(search.getEmailId())) {
            emailField.setError(emailField.getContext().getString(R.string.payment_error_email));
            valid = false;
        }
        if (!InputValidator.isValidName(search.getLastName())) {
            nameField.setError(nameField.getContext().getString(R.string.seatmap_error_last_name));
            valid = false;
        }
        return valid;
    }
}
