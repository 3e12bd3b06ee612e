package com.belnenia.utilities.validation;

import android.widget.EditText;

import com.belnenia.feature.flight.booking.model.BasePaymentDetailsViewModel;
import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.flight.booking.model.CardInformationViewModel;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView;
import com.belnenia.feature.flight.booking.views.customview.payment.CardInformationView;
import com.fp.cheapoair.R;

import java.util.Calendar;

/**
 * Checks a payment form: the holder's name, a card number that passes the Luhn check, an expiry
 * (MM/YY) not yet past, a 3 or 4 digit security code, and a billing street, city, zip, country,
 * phone of at least 7 digits and a well-formed e-mail. Each field in error is marked; the first
 * one takes the focus. The profile's saved-card forms ask for no security code or e-mail, and a
 * card on file keeps its number.
 */
public class PaymentFormValidator {

    private EditText firstError;
    private final boolean cardOnFile;

    public PaymentFormValidator() {
        this(false);
    }

    /**
     * @param cardOnFile a saved card is being updated: its number stays as it is on file
     */
    public PaymentFormValidator(boolean cardOnFile) {
        this.cardOnFile = cardOnFile;
    }

    /**
     * Shows the card form as its layout type asks (e.g. the saved cards when the box is checked).
     */
    public void applyLayoutState(CardInformationView cardView, BillingInformationView billingView) {
        if (cardView != null) {
            cardView.setLayoutType(cardView.getLayoutType());
        }
    }

    public boolean validate(CardInformationView cardView, BillingInformationView billingView, BasePaymentDetailsViewModel viewModel) {
        firstError = null;
        CardInformationViewModel card = viewModel.getCardInformationViewModel();
        BillingInformationViewModel billing = viewModel.getBillingInformationViewModel();
        if (!card.isSavedCreditCard()) {
            check(cardView.getCardHoldersName(), isValidName(card.getCreditCardHolderName()), R.string.payment_error_holder_name);
            if (!cardOnFile) {
                check(cardView.getCardNumberField(), isValidCardNumber(card.getCreditCardNumber()), R.string.payment_error_card_number);
            }
            check(cardView.getExpiryField(), isValidExpiry(card.getCreditCardExpiryDate(), Calendar.getInstance()), R.string.payment_error_expiry);
        }
        if (!cardView.isProfileCard()) {
            check(cardView.getSecurityCodeField(), card.getCreditCardCCVNumber() != null && card.getCreditCardCCVNumber().matches("\\d{3,4}"),
                    R.string.payment_error_security_code);
        }
        check(billingView.getAddressField(), notEmpty(billing.getBillingAddress1()), R.string.payment_error_required);
        check(billingView.getCityField(), notEmpty(billing.getBillingCity()), R.string.payment_error_required);
        check(billingView.getZipField(), notEmpty(billing.getBillingZip()), R.string.payment_error_required);
        check(billingView.getCountryField(), notEmpty(billing.getBillingCountry()), R.string.payment_error_required);
        check(billingView.getPhoneField(), billing.getBillingPhoneNo() != null && billing.getBillingPhoneNo().replaceAll("\\D", "").length() >= 7,
                R.string.payment_error_phone);
        if (!cardView.isProfileCard()) {
            check(billingView.getEmailField(), isValidEmail(billing.getEmailAddress()), R.string.payment_error_email);
        }
        if (firstError != null) {
            firstError.requestFocus();
        }
        return firstError == null;
    }

    private void check(EditText field, boolean valid, int message) {
        field.setError(valid ? null : field.getContext().getString(message));
        if (!valid && firstError == null) {
            firstError = field;
        }
    }

    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("[A-Za-z][A-Za-z .'-]*[A-Za-z]");
    }

    /**
     * 13 to 19 digits whose Luhn sum is a multiple of 10.
     */
    public static boolean isValidCardNumber(String number) {
        if (number == null || !number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * An expiry "MM/YY" (or "MM/YYYY") whose month has not ended by {@code today}.
     */
    public static boolean isValidExpiry(String expiry, Calendar today) {
        if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])/(\\d{2}|\\d{4})")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = Integer.parseInt(expiry.substring(3));
        if (year < 100) {
            year += today.get(Calendar.YEAR) / 100 * 100;
        }
        int now = today.get(Calendar.YEAR) * 12 + today.get(Calendar.MONTH);
        return year * 12 + (month - 1) >= now;
    }

    public static boolean isValidEmail(String email) {
        return email != null && email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}");
    }

    /**
     * The card's brand by its number: VISA (4), MASTERCARD (51-55, 2221-2720), AMEX (34, 37),
     * DISCOVER (6011, 65); otherwise "".
     */
    public static String cardTypeOf(String number) {
        if (number == null) {
            return "";
        }
        if (number.startsWith("4")) {
            return "VISA";
        }
        if (number.matches("5[1-5].*") || number.matches("(222[1-9]|22[3-9]\\d|2[3-6]\\d\\d|27[01]\\d|2720).*")) {
            return "MASTERCARD";
        }
        if (number.startsWith("34") || number.startsWith("37")) {
            return "AMEX";
        }
        if (number.startsWith("6011") || number.startsWith("65")) {
            return "DISCOVER";
        }
        return "";
    }

    private static boolean notEmpty(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
