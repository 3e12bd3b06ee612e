package com.belnenia.feature.userprofile.cotravelers.views.helpers;

import com.belnenia.feature.userprofile.cotravelers.models.UserProfileCoTravelerViewModel;
import com.belnenia.feature.userprofile.cotravelers.views.layouts.CoTravelerDetailsLayout;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.belnenia.feature.userprofile.details.views.layouts.FrequentFlyerLayout;
import com.belnenia.utilities.other.InputValidator;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The co-traveller form's checks, in the order the form shows its fields; the first failing field
 * shows its error.
 */
public class CoTravelerAddView {

    public boolean isCoTravelerValid(CoTravelerDetailsLayout layout, UserProfileCoTravelerViewModel model) {
        if (isEmpty(model.getFirstName())) {
            layout.getFirstNameInput().setError(R.string.FirstNameRegAlertText);
            return false;
        } else if (!InputValidator.isValidName(model.getFirstName())) {
            layout.getFirstNameInput().setError(R.string.FirstNameValidAlertText);
            return false;
        } else if (!isEmpty(model.getMiddleName()) && !InputValidator.isValidName(model.getMiddleName())) {
            layout.getMiddleNameInput().setError(R.string.MiddleNameValidAlertText);
            return false;
        } else if (isEmpty(model.getLastName())) {
            layout.getLastNameInput().setError(R.string.LastNameRegAlertText);
            return false;
        } else if (!InputValidator.isValidName(model.getLastName())) {
            layout.getLastNameInput().setError(R.string.LastNameValidAlertText);
            return false;
        } else if (model.getGender() == null) {
            layout.showGenderError(R.string.GenderAlertText);
            return false;
        } else if (!isPastDate(model.getDob())) {
            layout.getDobInput().setError(R.string.DobValidAlertText);
            return false;
        }
        if (model.getFlyerInformationList() != null) {
            for (int i = 0; i < model.getFlyerInformationList().size(); i++) {
                if (!isFrequentFlyerValid(layout.getUserProfileFrequentFlyerLayoutArrayList().get(i),
                        model.getFlyerInformationList().get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An entry needs a two-letter (or letter and digit) airline code and a member number of
     * letters and digits.
     */
    public boolean isFrequentFlyerValid(FrequentFlyerLayout layout, UserProfileFrequentFlierInformationViewModel model) {
        layout.saveInputs();
        if (model.getAirlineCode() == null || !model.getAirlineCode().matches("[A-Z0-9]{2}")) {
            layout.getAirlineInput().setError(R.string.FrequentFlyerAirlineAlertText);
            return false;
        } else if (model.getFlyerCode() == null || !model.getFlyerCode().matches("[A-Za-z0-9]{4,20}")) {
            layout.getNumberInput().setError(R.string.FrequentFlyerNumberAlertText);
            return false;
        }
        return true;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * A real calendar date, MM/dd/yyyy, before today.
     */
    public static boolean isPastDate(String text) {
        if (isEmpty(text)) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(text).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
