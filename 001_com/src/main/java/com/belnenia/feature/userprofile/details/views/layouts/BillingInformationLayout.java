package com.belnenia.feature.userprofile.details.views.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.userprofile.details.models.UserProfileBillingInformationViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The profile's billing card: address with its country (from the profile's country list), TSA
 * redress number and frequent flyer entries.
 */
public class BillingInformationLayout extends LinearLayout {

    public interface OnCountryChangedListener {
        void onCountryChanged(int countryIndex);
    }

    public interface FrequentFlyerAddListener {
        void onFrequentFlyerAdd(View addView);
    }

    private final List<FrequentFlyerLayout> frequentFlyerLayouts = new ArrayList<>();
    private UserProfileBillingInformationViewModel model;
    private OnCountryChangedListener countryListener;
    private int layoutType;

    public BillingInformationLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_userprofile_billing_information, this, true);
        getCountrySpinner().setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.profile_country_codes)));
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setUserProfileBillingInformationViewModel(UserProfileBillingInformationViewModel model) {
        this.model = model;
    }

    public void setOnCountryChangedListener(OnCountryChangedListener listener) {
        countryListener = listener;
    }

    public void setFrequentFlyerAddListener(FrequentFlyerAddListener listener) {
        findViewById(R.id.tv_profile_add_frequent_flyer).setOnClickListener(listener::onFrequentFlyerAdd);
    }

    /**
     * Fills the card from the view model; a country picked afterwards is reported.
     */
    public void initialize() {
        getAddressInput().setText(model.getBillingAddress1());
        input(R.id.et_profile_address2).setText(model.getBillingAddress2());
        input(R.id.et_profile_city).setText(model.getBillingCity());
        input(R.id.et_profile_state).setText(model.getBillingState());
        getZipInput().setText(model.getBillingZip());
        input(R.id.et_profile_tsa).setText(model.getTsaNumber());
        getCountrySpinner().setSelection(model.getCountryDataIndex(), false);
        getCountrySpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != model.getCountryDataIndex()) {
                    model.setCountryDataIndex(position);
                    if (countryListener != null) {
                        countryListener.onCountryChanged(position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        if (model.getFlyerInformationViewModelArrayList() != null) {
            for (UserProfileFrequentFlierInformationViewModel flyer : model.getFlyerInformationViewModelArrayList()) {
                addLayout(flyer);
            }
        }
    }

    /**
     * Copies what is typed into the view model.
     */
    public void prepare() {
        model.setBillingAddress1(text(getAddressInput()));
        model.setBillingAddress2(text(input(R.id.et_profile_address2)));
        model.setBillingCity(text(input(R.id.et_profile_city)));
        model.setBillingState(text(input(R.id.et_profile_state)));
        model.setBillingZip(text(getZipInput()));
        model.setCountryDataIndex(getCountrySpinner().getSelectedItemPosition());
        model.setBillingCountry(String.valueOf(getCountrySpinner().getSelectedItem()));
        model.setTsaNumber(text(input(R.id.et_profile_tsa)));
        for (FrequentFlyerLayout layout : frequentFlyerLayouts) {
            layout.saveInputs();
        }
    }

    /**
     * Adds an empty frequent flyer entry (and its view model).
     */
    public void addFrequentFlyer() {
        if (model.getFlyerInformationViewModelArrayList() == null) {
            model.setFlyerInformationViewModelArrayList(new ArrayList<>());
        }
        UserProfileFrequentFlierInformationViewModel flyer = new UserProfileFrequentFlierInformationViewModel();
        model.getFlyerInformationViewModelArrayList().add(flyer);
        addLayout(flyer);
    }

    private void addLayout(UserProfileFrequentFlierInformationViewModel flyer) {
        FrequentFlyerLayout layout = new FrequentFlyerLayout(getContext(), flyer);
        frequentFlyerLayouts.add(layout);
        ((LinearLayout) findViewById(R.id.ll_profile_frequent_flyers)).addView(layout);
    }

    public List<FrequentFlyerLayout> getUserProfileFrequentFlyerLayoutArrayList() {
        return frequentFlyerLayouts;
    }

    /**
     * The place of a country code in the profile's country list (0, the first, when unknown).
     */
    public static int countryIndex(Context context, String countryCode) {
        return Math.max(0, Arrays.asList(context.getResources().getStringArray(R.array.profile_country_codes)).indexOf(countryCode));
    }

    public CustomEditText getAddressInput() {
        return input(R.id.et_profile_address1);
    }

    public CustomEditText getZipInput() {
        return input(R.id.et_profile_zip);
    }

    private Spinner getCountrySpinner() {
        return findViewById(R.id.sp_profile_country);
    }

    private CustomEditText input(int id) {
        return findViewById(id);
    }

    private static String text(CustomEditText input) {
        return input.getText().toString().trim();
    }
}
