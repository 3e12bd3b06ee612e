package com.belnenia.feature.userprofile.details.views.controllers;

import com.belnenia.feature.userprofile.cotravelers.views.helpers.CoTravelerAddView;
import com.belnenia.feature.userprofile.details.models.UserDetailsViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfileBillingInformationViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfilePersonalInformationViewModel;
import com.belnenia.feature.userprofile.details.views.layouts.BillingInformationLayout;
import com.belnenia.feature.userprofile.details.views.layouts.FrequentFlyerLayout;
import com.belnenia.feature.userprofile.details.views.layouts.PersonalInformationLayout;
import com.belnenia.utilities.other.InputValidator;
import com.fp.cheapoair.R;

/**
 * The profile form's checks, in the order the form shows its fields; the first failing field shows
 * its error. Frequent flyer entries are checked as the co-traveller form checks them.
 */
public class ProfileFormController {

    private final CoTravelerAddView travelerChecks = new CoTravelerAddView();

    public boolean isFrequentFlyerValid(FrequentFlyerLayout layout, UserProfileFrequentFlierInformationViewModel model) {
        return travelerChecks.isFrequentFlyerValid(layout, model);
    }

    public boolean validate(PersonalInformationLayout personal, BillingInformationLayout billing, UserDetailsViewModel details) {
        UserProfilePersonalInformationViewModel person = details.getUserProfilePersonalInformationViewModel();
        UserProfileBillingInformationViewModel address = details.getUserProfileBillingInformationViewModel();
        if (!InputValidator.isValidName(person.getFirstName())) {
            personal.getFirstNameInput().setError(R.string.FirstNameValidAlertText);
            return false;
        } else if (!InputValidator.isValidName(person.getLastName())) {
            personal.getLastNameInput().setError(R.string.LastNameValidAlertText);
            return false;
        } else if (!person.getDob().isEmpty() && !CoTravelerAddView.isPastDate(person.getDob())) {
            personal.getDobInput().setError(R.string.DobValidAlertText);
            return false;
        } else if (address.getBillingAddress1().isEmpty()) {
            billing.getAddressInput().setError(R.string.ProfileAddressAlertText);
            return false;
        } else if (!address.getBillingZip().matches("[A-Za-z0-9 -]{3,10}")) {
            billing.getZipInput().setError(R.string.ProfileZipAlertText);
            return false;
        }
        if (address.getFlyerInformationViewModelArrayList() != null) {
            for (int i = 0; i < address.getFlyerInformationViewModelArrayList().size(); i++) {
                if (!isFrequentFlyerValid(billing.getUserProfileFrequentFlyerLayoutArrayList().get(i),
                        address.getFlyerInformationViewModelArrayList().get(i))) {
                    return false;
                }
            }
        }
        return true;
    }
}
