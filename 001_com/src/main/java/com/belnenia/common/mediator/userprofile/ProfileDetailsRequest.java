package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.billing.models.AddressInfoDataModel;
import com.belnenia.feature.userprofile.details.models.MyProfileDataModel;
import com.belnenia.feature.userprofile.details.models.UserDetailsViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfileBillingInformationViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfilePersonalInformationViewModel;
import com.belnenia.feature.userprofile.details.views.activities.MyProfileActivity;
import com.belnenia.feature.userprofile.details.views.layouts.BillingInformationLayout;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Reads the user's details and opens them for editing.
 */
public class ProfileDetailsRequest extends ProfileRequest<Object> {

    public ProfileDetailsRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_DETAILS_SECTION, "", null);
    }

    @Override
    protected void onResult(String result) {
        MyProfileDataModel profile = GSON.fromJson(result, MyProfileDataModel.class);
        UserProfilePersonalInformationViewModel person = new UserProfilePersonalInformationViewModel();
        person.setTitle(profile.getTitle());
        person.setFirstName(profile.getFirstName());
        person.setMiddleName(profile.getMiddleName());
        person.setLastName(profile.getLastName());
        person.setGender(profile.getGender());
        person.setDob(convert(profile.getDOB(), "yyyy-MM-dd", "MM/dd/yyyy"));
        person.setContactPhoneNumber(profile.getMobileNumber());
        UserProfileBillingInformationViewModel billing = new UserProfileBillingInformationViewModel();
        billing.setTsaNumber(profile.getTsaNumber());
        AddressInfoDataModel address = profile.getAddressInfo();
        if (address != null) {
            billing.setBillingAddress1(address.getStreet1());
            billing.setBillingAddress2(address.getStreet2());
            billing.setBillingCity(address.getCity());
            billing.setBillingState(address.getStateCode());
            billing.setBillingZip(address.getZip());
            billing.setBillingCountry(address.getCountry());
            billing.setCountryDataIndex(BillingInformationLayout.countryIndex(activity, address.getCountry()));
        }
        UserDetailsViewModel details = new UserDetailsViewModel();
        details.setUserEmail(profile.getEmail());
        details.setUserProfilePersonalInformationViewModel(person);
        details.setUserProfileBillingInformationViewModel(billing);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(activity.getString(R.string.SaveLabelText));
        properties.setScreenTitle(activity.getString(R.string.MyProfileTitle));
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        ActivityNavigator.navigate(activity, MyProfileActivity.class, properties, details);
    }

    /**
     * A date written one way, written another ("" when there is none or it can't be read).
     */
    static String convert(String date, String from, String to) {
        if (date == null || date.isEmpty()) {
            return "";
        }
        try {
            return new SimpleDateFormat(to, Locale.US).format(new SimpleDateFormat(from, Locale.US).parse(date));
        } catch (ParseException e) {
            return "";
        }
    }
}
