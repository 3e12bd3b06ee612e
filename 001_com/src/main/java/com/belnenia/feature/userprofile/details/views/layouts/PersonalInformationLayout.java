package com.belnenia.feature.userprofile.details.views.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.userprofile.details.models.UserProfileBillingInformationViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfilePersonalInformationViewModel;
import com.fp.cheapoair.R;

/**
 * The profile's personal card: names, gender, date of birth (MM/dd/yyyy) and contact phone, whose
 * dialling code follows the billing country.
 */
public class PersonalInformationLayout extends LinearLayout {

    private UserProfilePersonalInformationViewModel model;
    private UserProfileBillingInformationViewModel billing;

    public PersonalInformationLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_userprofile_personal_information, this, true);
    }

    public void setUserProfilePersonalInformationViewModel(UserProfilePersonalInformationViewModel model) {
        this.model = model;
    }

    public void setUserProfileBillingInformationViewModel(UserProfileBillingInformationViewModel billing) {
        this.billing = billing;
    }

    /**
     * Fills the card from the view models.
     */
    public void initialize() {
        getFirstNameInput().setText(model.getFirstName());
        input(R.id.et_profile_middle_name).setText(model.getMiddleName());
        getLastNameInput().setText(model.getLastName());
        getDobInput().setText(model.getDob());
        input(R.id.et_profile_phone).setText(model.getContactPhoneNumber());
        if ("F".equalsIgnoreCase(model.getGender())) {
            getGenderGroup().check(R.id.rb_profile_female);
        } else if ("M".equalsIgnoreCase(model.getGender())) {
            getGenderGroup().check(R.id.rb_profile_male);
        }
        setContactPhoneData(billing != null ? billing.getCountryDataIndex() : 0);
    }

    /**
     * Shows the dialling code of the country at the given place in the country list.
     */
    public void setContactPhoneData(int countryIndex) {
        model.setContactPhoneCodeIndex(countryIndex);
        ((TextView) findViewById(R.id.tv_profile_phone_code)).setText(getResources().getStringArray(R.array.profile_phone_codes)[countryIndex]);
    }

    /**
     * Copies what is typed into the view model.
     */
    public void prepare() {
        model.setFirstName(text(getFirstNameInput()));
        model.setMiddleName(text(input(R.id.et_profile_middle_name)));
        model.setLastName(text(getLastNameInput()));
        model.setDob(text(getDobInput()));
        model.setContactPhoneNumber(text(input(R.id.et_profile_phone)));
        int gender = getGenderGroup().getCheckedRadioButtonId();
        model.setGender(gender == R.id.rb_profile_female ? "F" : gender == R.id.rb_profile_male ? "M" : null);
    }

    public CustomEditText getFirstNameInput() {
        return input(R.id.et_profile_first_name);
    }

    public CustomEditText getLastNameInput() {
        return input(R.id.et_profile_last_name);
    }

    public CustomEditText getDobInput() {
        return input(R.id.et_profile_dob);
    }

    private RadioGroup getGenderGroup() {
        return findViewById(R.id.rg_profile_gender);
    }

    private CustomEditText input(int id) {
        return findViewById(id);
    }

    private static String text(CustomEditText input) {
        return input.getText().toString().trim();
    }
}
