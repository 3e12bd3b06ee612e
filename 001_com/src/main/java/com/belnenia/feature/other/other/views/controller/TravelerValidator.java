package com.belnenia.feature.other.other.views.controller;

import android.content.Context;
import android.text.TextUtils;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsModel;
import com.belnenia.feature.other.other.model.viewmodel.AirTravelerDetailsViewModel;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.fp.cheapoair.R;

/**
 * The rules a traveller's names must meet: a first and a last name, each of letters (spaces,
 * hyphens, apostrophes and periods between them) and at least two long; a middle name when given
 * follows the same rule, and may be a single initial. A failed check marks the editor's field, and,
 * when asked, also explains itself in an alert.
 */
public class TravelerValidator {

    private static final String NAME = "[A-Za-z][A-Za-z .'-]*[A-Za-z]";

    public boolean validateTravelers(Context context, AirTravelerDetailsViewModel travelers) {
        for (int i = 0; i < travelers.getTravelers().size(); i++) {
            if (!validateTraveler(context, travelers.getTravelers().get(i), true)) {
                return false;
            }
        }
        return true;
    }

    public boolean validateTraveler(Context context, AirTravelerDetailsModel traveler, boolean showAlert) {
        return validateFirstName(context, traveler, showAlert)
                && validateMiddleName(context, traveler, showAlert)
                && validateLastName(context, traveler, showAlert);
    }

    public boolean validateFirstName(Context context, AirTravelerDetailsModel traveler, boolean showAlert) {
        return check(context, traveler.getFirstName(), false, 1, showAlert,
                R.string.AlertTravelerFirstNameEmpty, R.string.AlertTravelerFirstNameInvalid);
    }

    public boolean validateMiddleName(Context context, AirTravelerDetailsModel traveler, boolean showAlert) {
        return check(context, traveler.getMiddleName(), true, 2, showAlert, 0, R.string.AlertTravelerMiddleNameInvalid);
    }

    public boolean validateLastName(Context context, AirTravelerDetailsModel traveler, boolean showAlert) {
        return check(context, traveler.getLastName(), false, 3, showAlert,
                R.string.AlertTravelerLastNameEmpty, R.string.AlertTravelerLastNameInvalid);
    }

    /** Whether a name meets the rule (a single letter passing only where an initial may stand). */
    static boolean isValidName(String name, boolean initialAllowed) {
        String trimmed = name.trim();
        return trimmed.matches(NAME) || (initialAllowed && trimmed.matches("[A-Za-z]\\.?"));
    }

    private boolean check(Context context, String name, boolean optional, int field, boolean showAlert,
                          int emptyMessage, int invalidMessage) {
        int message = 0;
        if (TextUtils.isEmpty(name == null ? null : name.trim())) {
            message = optional ? 0 : emptyMessage;
        } else if (!isValidName(name, optional)) {
            message = invalidMessage;
        }
        CustomEditText view = fieldOf(context, field);
        if (view != null) {
            view.setError(message == 0 ? null : context.getString(message));
        }
        if (message != 0 && showAlert) {
            ActivityNavigator.showAlert(context, null, context.getString(message), context.getString(R.string.GlobalOK));
        }
        return message == 0;
    }

    private static CustomEditText fieldOf(Context context, int field) {
        if (!(context instanceof AirTravelerEditorActivity)) {
            return null;
        }
        AirTravelerEditorActivity editor = (AirTravelerEditorActivity) context;
        return field == 1 ? editor.getFirstNameField() : field == 2 ? editor.getMiddleNameField() : editor.getLastNameField();
    }
}
