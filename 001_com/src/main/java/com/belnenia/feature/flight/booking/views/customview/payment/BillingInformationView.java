package com.belnenia.feature.flight.booking.views.customview.payment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belnenia.common.listener.payment.PaymentButtonChangeListener;
import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.other.other.views.customview.CustomPickerButton;
import com.fp.cheapoair.R;

/**
 * The billing form of a payment: street, city, zip, state, country, phone (after its country
 * code) and e-mail. Layout type 4 is filled from a saved card's address.
 */
public class BillingInformationView extends LinearLayout {

    private final EditText address1;
    private final EditText address2;
    private final EditText city;
    private final EditText zip;
    private final EditText state;
    private final EditText country;
    private final CustomPickerButton phoneCountryCode;
    private final EditText phone;
    private final EditText email;
    private int layoutType = 1;
    private BillingInformationViewModel model;
    private PaymentButtonChangeListener paymentListener;

    public BillingInformationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_payment_billing_information_view, this, true);
        address1 = findViewById(R.id.payment_billing_address1);
        address2 = findViewById(R.id.payment_billing_address2);
        city = findViewById(R.id.payment_billing_city);
        zip = findViewById(R.id.payment_billing_zip);
        state = findViewById(R.id.payment_billing_state);
        country = findViewById(R.id.payment_billing_country);
        phoneCountryCode = findViewById(R.id.payment_billing_phone_code);
        phone = findViewById(R.id.payment_billing_phone);
        email = findViewById(R.id.payment_billing_email);
        phoneCountryCode.setLabel(context.getString(R.string.payment_phone_code_default));
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (paymentListener != null) {
                    paymentListener.onStepToggled(2, address1.length() > 0 && city.length() > 0 && zip.length() > 0
                            && country.length() > 0 && phone.length() > 0
                            && (email.length() > 0 || layoutType == 2 || layoutType == 3));
                }
            }
        };
        for (EditText field : new EditText[]{address1, city, zip, country, phone, email}) {
            field.addTextChangedListener(watcher);
        }
    }

    public void setPaymentButtonChangeListener(PaymentButtonChangeListener listener) {
        paymentListener = listener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        // The profile's saved-card forms (2 and 3) take no e-mail.
        ((View) email.getParent()).setVisibility(layoutType == 2 || layoutType == 3 ? GONE : VISIBLE);
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setBillingInformationViewModel(BillingInformationViewModel model) {
        this.model = model;
    }

    public CustomPickerButton getBillingPhoneCountryCode() {
        return phoneCountryCode;
    }

    /**
     * Shows what the model holds.
     */
    public void refreshViews() {
        if (model == null) {
            return;
        }
        address1.setText(model.getBillingAddress1());
        address2.setText(model.getBillingAddress2());
        city.setText(model.getBillingCity());
        zip.setText(model.getBillingZip());
        state.setText(model.getBillingState());
        country.setText(model.getBillingCountry());
        phone.setText(model.getBillingPhoneNo());
        email.setText(model.getEmailAddress());
    }

    /**
     * Copies what was typed into the model.
     */
    public void saveBillingData() {
        if (model == null) {
            return;
        }
        model.setBillingAddress1(text(address1));
        model.setBillingAddress2(text(address2));
        model.setBillingCity(text(city));
        model.setBillingZip(text(zip));
        model.setBillingState(text(state));
        model.setBillingCountry(text(country));
        model.setBillingPhoneNo(text(phone));
        model.setEmailAddress(text(email));
    }

    public void clearFields() {
        for (EditText field : new EditText[]{address1, address2, city, zip, state, country, phone, email}) {
            field.setText("");
        }
    }

    public EditText getAddressField() {
        return address1;
    }

    public EditText getCityField() {
        return city;
    }

    public EditText getZipField() {
        return zip;
    }

    public EditText getCountryField() {
        return country;
    }

    public EditText getPhoneField() {
        return phone;
    }

    public EditText getEmailField() {
        return email;
    }

    private static String text(EditText field) {
        return field.getText().toString().trim();
    }
}
