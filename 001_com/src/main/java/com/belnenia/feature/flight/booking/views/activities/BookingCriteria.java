package com.belnenia.feature.flight.booking.views.activities;

import android.content.Context;
import android.util.Patterns;

import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherSO;
import com.fp.cheapoair.R;

/**
 * Checks a flight watcher form: the e-mail address for the e-mail alert types (0, 1), the phone
 * number and the carrier for the SMS types (0, 2). The first failure's message is kept.
 */
class BookingCriteria {

    private String errorMessage = "";

    boolean validate(Context context, CMBFlightWatcherSO watcher) {
        int type = watcher.getAlertTypeIndex();
        int message = 0;
        String email = trim(watcher.getEmailAddress());
        String phone = trim(watcher.getPhoneNumber()).replaceAll("[\\s()+-]", "");
        if (type != 2 && email.isEmpty()) {
            message = R.string.AlertNoEmailAddress;
        } else if (type != 2 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            message = R.string.email_invalid_error;
        } else if (type != 1 && phone.isEmpty()) {
            message = R.string.AlertNoBillingPhoneNumber;
        } else if (type != 1 && !phone.matches("[0-9]{10,15}")) {
            message = R.string.AlertInvalidBillingPhone;
        } else if (type != 1 && watcher.getServiceProviderIndex() == -1) {
            message = R.string.AlertSelectCarrierType;
        }
        errorMessage = message == 0 ? "" : context.getString(message);
        return message == 0;
    }

    String getErrorMessage() {
        return errorMessage;
    }

    private static String trim(String value) {
        return value == null ? "" : value.trim();
    }
}
