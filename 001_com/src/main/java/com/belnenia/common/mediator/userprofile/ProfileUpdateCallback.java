package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.userprofile.billing.models.AddressInfoDataModel;
import com.belnenia.feature.userprofile.details.models.MyProfileDataModel;
import com.belnenia.feature.userprofile.details.models.UserDetailsViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfileBillingInformationViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfilePersonalInformationViewModel;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * Saves the user's edited details; on success says so and closes the screen.
 */
public class ProfileUpdateCallback extends ProfileRequest<UserDetailsViewModel> {

    public ProfileUpdateCallback(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(UserDetailsViewModel details) throws Exception {
        UserProfilePersonalInformationViewModel person = details.getUserProfilePersonalInformationViewModel();
        UserProfileBillingInformationViewModel billing = details.getUserProfileBillingInformationViewModel();
        MyProfileDataModel profile = new MyProfileDataModel();
        profile.setTitle(person.getTitle());
        profile.setFirstName(person.getFirstName());
        profile.setMiddleName(person.getMiddleName());
        profile.setLastName(person.getLastName());
        profile.setGender(person.getGender());
        profile.setDOB(ProfileDetailsRequest.convert(person.getDob(), "MM/dd/yyyy", "yyyy-MM-dd"));
        profile.setMobileNumber(person.getContactPhoneNumber());
        profile.setEmail(details.getUserEmail());
        profile.setTsaNumber(billing.getTsaNumber());
        AddressInfoDataModel address = new AddressInfoDataModel();
        address.setStreet1(billing.getBillingAddress1());
        address.setStreet2(billing.getBillingAddress2());
        address.setCity(billing.getBillingCity());
        address.setStateCode(billing.getBillingState());
        address.setZip(billing.getBillingZip());
        address.setCountry(billing.getBillingCountry());
        profile.setAddressInfo(address);
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_DETAILS_SECTION, "", profile);
    }

    @Override
    protected void onResult(String result) {
        MyProfileDataModel saved = GSON.fromJson(result, MyProfileDataModel.class);
        PreferenceManager.getInstance().putString("user_full_name", saved.getFirstName() + " " + saved.getLastName());
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ProfileUpdatedText)
                .setPositiveButton(R.string.GlobalOk, (dialog, which) -> activity.finish())
                .setCancelable(false)
                .show();
    }
}
