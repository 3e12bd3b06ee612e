package com.belnenia.feature.userprofile.cotravelers.views.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.userprofile.cotravelers.models.UserProfileCoTravelerViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.belnenia.feature.userprofile.details.views.layouts.FrequentFlyerLayout;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The co-traveller form: names, gender, date of birth (MM/dd/yyyy), TSA redress number and the
 * frequent flyer entries, bound to one view model.
 */
public class CoTravelerDetailsLayout extends LinearLayout {

    public interface FrequentFlyerAddListener {
        void onFrequentFlyerAdd(View addView);
    }

    private final List<FrequentFlyerLayout> frequentFlyerLayouts = new ArrayList<>();
    private final LinearLayout frequentFlyerContainer;
    private UserProfileCoTravelerViewModel model;

    public CoTravelerDetailsLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_userprofile_co_traveler_details, this, true);
        frequentFlyerContainer = findViewById(R.id.ll_frequent_flyer_container);
    }

    public void setUserProfileCoTravelerViewModel(UserProfileCoTravelerViewModel model) {
        this.model = model;
    }

    public void setFrequentFlyerAddListener(FrequentFlyerAddListener listener) {
        View addView = findViewById(R.id.tv_add_frequent_flyer);
        addView.setOnClickListener(v -> listener.onFrequentFlyerAdd(v));
    }

    /**
     * Fills the form from the view model.
     */
    public void populateViews() {
        getFirstNameInput().setText(model.getFirstName());
        getMiddleNameInput().setText(model.getMiddleName());
        getLastNameInput().setText(model.getLastName());
        getDobInput().setText(model.getDob());
        ((CustomEditText) findViewById(R.id.et_co_traveler_tsa)).setText(model.getTsaNumber());
        if ("F".equalsIgnoreCase(model.getGender()) || "Female".equalsIgnoreCase(model.getGender())) {
            getGenderGroup().check(R.id.rb_co_traveler_female);
        } else if (model.getGender() != null) {
            getGenderGroup().check(R.id.rb_co_traveler_male);
        }
        if (model.getFlyerInformationList() != null) {
            for (UserProfileFrequentFlierInformationViewModel flyer : model.getFlyerInformationList()) {
                addLayout(flyer);
            }
        }
    }

    /**
     * Copies what is typed into the view model.
     */
    public void saveInputs() {
        model.setFirstName(text(getFirstNameInput()));
        model.setMiddleName(text(getMiddleNameInput()).isEmpty() ? null : text(getMiddleNameInput()));
        model.setLastName(text(getLastNameInput()));
        model.setDob(text(getDobInput()));
        model.setTsaNumber(text((CustomEditText) findViewById(R.id.et_co_traveler_tsa)));
        int gender = getGenderGroup().getCheckedRadioButtonId();
        model.setGender(gender == R.id.rb_co_traveler_female ? "F" : gender == R.id.rb_co_traveler_male ? "M" : null);
        for (FrequentFlyerLayout layout : frequentFlyerLayouts) {
            layout.saveInputs();
        }
    }

    /**
     * Adds an empty frequent flyer entry (and its view model).
     */
    public void addFrequentFlyerLayout() {
        if (model.getFlyerInformationList() == null) {
            model.setFlyerInformationList(new ArrayList<>());
        }
        UserProfileFrequentFlierInformationViewModel flyer = new UserProfileFrequentFlierInformationViewModel();
        model.getFlyerInformationList().add(flyer);
        addLayout(flyer);
    }

    private void addLayout(UserProfileFrequentFlierInformationViewModel flyer) {
        FrequentFlyerLayout layout = new FrequentFlyerLayout(getContext(), flyer);
        frequentFlyerLayouts.add(layout);
        frequentFlyerContainer.addView(layout);
    }

    public List<FrequentFlyerLayout> getUserProfileFrequentFlyerLayoutArrayList() {
        return frequentFlyerLayouts;
    }

    public CustomEditText getFirstNameInput() {
        return findViewById(R.id.et_co_traveler_first_name);
    }

    public CustomEditText getMiddleNameInput() {
        return findViewById(R.id.et_co_traveler_middle_name);
    }

    public CustomEditText getLastNameInput() {
        return findViewById(R.id.et_co_traveler_last_name);
    }

    public CustomEditText getDobInput() {
        return findViewById(R.id.et_co_traveler_dob);
    }

    public RadioGroup getGenderGroup() {
        return findViewById(R.id.rg_co_traveler_gender);
    }

    public void showGenderError(int messageId) {
        android.widget.RadioButton female = findViewById(R.id.rb_co_traveler_female);
        female.setError(getContext().getString(messageId));
        female.requestFocus();
    }

    private static String text(CustomEditText input) {
        return input.getText().toString().trim();
    }
}
