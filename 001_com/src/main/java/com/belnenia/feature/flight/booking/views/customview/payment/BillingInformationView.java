package com.belnenia.feature.flight.booking.views.customview.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.fp.cheapoair.R;

/**
 * The billing address form (street, city, state, postal code, country, phone), bound to a billing
 * view model.
 */
public class BillingInformationView extends LinearLayout {

    private BillingInformationViewModel model;
    private int layoutType;

    public BillingInformationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_payment_billing_information, this, true);
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setBillingInformationViewModel(BillingInformationViewModel model) {
        this.model = model;
    }

    /**
     * Fills the form from the view model.
     */
    public void bindData() {
        getAddressInput().setText(model.getBillingAddress1());
        input(R.id.et_billing_address2).setText(model.getBillingAddress2());
        getCityInput().setText(model.getBillingCity());
        input(R.id.et_billing_state).setText(model.getBillingState());
        getZipInput().setText(model.getBillingZip());
        getCountryInput().setText(model.getBillingCountry());
        input(R.id.et_billing_phone).setText(model.getBillingPhoneNo());
    }

    /**
     * Copies what is typed into the view model.
     */
    public void readInput() {
        model.setBillingAddress1(text(getAddressInput()));
        model.setBillingAddress2(text(input(R.id.et_billing_address2)));
        model.setBillingCity(text(getCityInput()));
        model.setBillingState(text(input(R.id.et_billing_state)));
        model.setBillingZip(text(getZipInput()));
        model.setBillingCountry(text(getCountryInput()).toUpperCase());
        model.setBillingPhoneNo(text(input(R.id.et_billing_phone)));
    }

    public CustomEditText getAddressInput() {
        return input(R.id.et_billing_address1);
    }

    public CustomEditText getCityInput() {
        return input(R.id.et_billing_city);
    }

    public CustomEditText getZipInput() {
        return input(R.id.et_billing_zip);
    }

    public CustomEditText getCountryInput() {
        return input(R.id.et_billing_country);
    }

    private CustomEditText input(int id) {
        return findViewById(id);
    }

    private static String text(CustomEditText input) {
        return input.getText().toString().trim();
    }
}
