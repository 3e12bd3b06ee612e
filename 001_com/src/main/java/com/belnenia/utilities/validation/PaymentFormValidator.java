package com.belnenia.utilities.validation;

import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.flight.booking.model.CardInformationViewModel;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView;
import com.belnenia.feature.flight.booking.views.customview.payment.CardInformationView;
import com.belnenia.feature.other.other.model.enums.CreditCardEnum;
import com.belnenia.feature.other.other.model.viewmodel.AirPaymentDetailsViewModel;
import com.belnenia.utilities.other.InputValidator;
import com.fp.cheapoair.R;

import java.util.Calendar;

/**
 * The card and billing forms' checks, in the order the forms show their fields; the first failing
 * field shows its error. A saved card being updated keeps its number, which is not checked again.
 */
public class PaymentFormValidator {

    private final boolean savedCard;

    public PaymentFormValidator() {
        this(false);
    }

    public PaymentFormValidator(boolean savedCard) {
        this.savedCard = savedCard;
    }

    public boolean validate(CardInformationView cardView, BillingInformationView billingView, AirPaymentDetailsViewModel payment) {
        CardInformationViewModel card = payment.getCardInformationViewModel();
        BillingInformationViewModel billing = payment.getBillingInformationViewModel();
        if (!isValidHolderName(card.getCreditCardHolderName())) {
            cardView.getHolderNameInput().setError(R.string.CardHolderNameAlertText);
            return false;
        } else if (!savedCard && !isValidCardNumber(card.getCreditCardNumber())) {
            cardView.getNumberInput().setError(R.string.CardNumberAlertText);
            return false;
        } else if (!isValidExpiry(card.getCreditCardExpiryDate(), Calendar.getInstance())) {
            cardView.getExpiryInput().setError(R.string.CardExpiryAlertText);
            return false;
        } else if (isEmpty(billing.getBillingAddress1())) {
            billingView.getAddressInput().setError(R.string.BillingAddressAlertText);
            return false;
        } else if (isEmpty(billing.getBillingCity())) {
            billingView.getCityInput().setError(R.string.BillingCityAlertText);
            return false;
        } else if (isEmpty(billing.getBillingZip()) || !billing.getBillingZip().trim().matches("[A-Za-z0-9 -]{3,10}")) {
            billingView.getZipInput().setError(R.string.BillingZipAlertText);
            return false;
        } else if (isEmpty(billing.getBillingCountry())) {
            billingView.getCountryInput().setError(R.string.BillingCountryAlertText);
            return false;
        }
        card.setCreditCardTypeID(cardTypeOf(card.getCreditCardNumber()));
        if (card.getCreditCardTypeID() != null) {
            card.setCreditCardTypeName(card.getCreditCardTypeID().getCreditCardName());
        }
        return true;
    }

    /**
     * First and last name at least: two or more words of letters.
     */
    public static boolean isValidHolderName(String name) {
        return name != null && name.trim().split("\\s+").length >= 2 && InputValidator.isValidName(name.trim().replaceAll("\\s+", " "));
    }

    /**
     * The card type its number starts with: Visa 4, Mastercard 51-55 or 2221-2720, American Express
     * 34 or 37, Discover 6011 or 65, Diners Club 300-305, 36 or 38; null for others.
     */
    public static CreditCardEnum cardTypeOf(String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        if (digits.matches("4\\d*")) {
            return CreditCardEnum.CREDITCARDTYPEVISA;
        } else if (digits.matches("5[1-5]\\d*") || digits.matches("(222[1-9]|22[3-9]\\d|2[3-6]\\d\\d|27[01]\\d|2720)\\d*")) {
            return CreditCardEnum.CREDITCARDTYPEMASTERCARD;
        } else if (digits.matches("3[47]\\d*")) {
            return CreditCardEnum.CREDITCARDTYPEAMEX;
        } else if (digits.matches("(6011|65)\\d*")) {
            return CreditCardEnum.CREDITCARDTYPEDISCOVER;
        } else if (digits.matches("(30[0-5]|36|38)\\d*")) {
            return CreditCardEnum.CREDITCARDTYPEDINERS;
        }
        return null;
    }

    /**
     * A known card type, its length (Visa 13, 16 or 19, American Express 15, Diners Club 14, the
     * others 16) and the Luhn check digit.
     */
    public static boolean isValidCardNumber(String number) {
        String digits = number == null ? "" : number.replace(" ", "");
        CreditCardEnum type = cardTypeOf(digits);
        if (type == null || !digits.matches("\\d+")) {
            return false;
        }
        int length = digits.length();
        boolean lengthOk;
        switch (type) {
            case CREDITCARDTYPEVISA:
                lengthOk = length == 13 || length == 16 || length == 19;
                break;
            case CREDITCARDTYPEAMEX:
                lengthOk = length == 15;
                break;
            case CREDITCARDTYPEDINERS:
                lengthOk = length == 14;
                break;
            default:
                lengthOk = length == 16;
        }
        return lengthOk && luhn(digits);
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * MM/YY, a real month, and not before the current month.
     */
    public static boolean isValidExpiry(String expiry, Calendar now) {
        if (expiry == null || !expiry.matches("(0[1-9]|1[0-2])/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        int year = 2000 + Integer.parseInt(expiry.substring(3));
        int thisYear = now.get(Calendar.YEAR);
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
