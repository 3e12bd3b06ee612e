package com.belnenia.feature.flight.booking.views.customview.payment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.belnenia.common.listener.payment.PaymentButtonChangeListener;
import com.belnenia.feature.flight.booking.model.CardInformationViewModel;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;
import com.belnenia.utilities.validation.PaymentFormValidator;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment card form: holder's name, number, expiry (MM/YY) and security code. Layout type 1
 * asks for a card; layout type 4 also offers the signed-in user's saved cards (express
 * checkout), picked from a list while the box is checked.
 */
public class CardInformationView extends LinearLayout {

    /**
     * The screen told which saved card was picked.
     */
    public interface CardChangeListener {
        void onCardChanged(int numberIndex, CreditCardDataModel selectedCard);
    }

    public static final int LAYOUT_NEW_CARD = 1;
    public static final int LAYOUT_EXPRESS = 4;
    /**
     * The profile's forms for adding (2) and updating (3) a saved card, which keep no security code.
     */
    public static final int LAYOUT_PROFILE_ADD = 2;
    public static final int LAYOUT_PROFILE_UPDATE = 3;

    private final EditText holderName;
    private final EditText cardNumber;
    private final EditText expiry;
    private final EditText securityCode;
    private final CheckBox savedCardCheckbox;
    private final Spinner savedCards;
    private final View newCardFields;
    private int layoutType = LAYOUT_NEW_CARD;
    private CardInformationViewModel model;
    private PaymentButtonChangeListener paymentListener;
    private CardChangeListener cardChangeListener;
    private List<CreditCardDataModel> creditCardList = new ArrayList<>();

    public CardInformationView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_payment_card_information_view, this, true);
        holderName = findViewById(R.id.payment_card_holder_name);
        cardNumber = findViewById(R.id.payment_card_number);
        expiry = findViewById(R.id.payment_card_expiry);
        securityCode = findViewById(R.id.payment_card_security_code);
        savedCardCheckbox = findViewById(R.id.payment_card_use_saved_card);
        savedCards = findViewById(R.id.payment_card_saved_cards);
        newCardFields = findViewById(R.id.payment_card_new_card_fields);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                reportCompleteness();
            }
        };
        holderName.addTextChangedListener(watcher);
        cardNumber.addTextChangedListener(watcher);
        expiry.addTextChangedListener(watcher);
        securityCode.addTextChangedListener(watcher);
        savedCardCheckbox.setOnCheckedChangeListener((box, checked) -> showFields());
    }

    public CardInformationView(Context context, int layoutType) {
        this(context);
        setLayoutType(layoutType);
    }

    /**
     * Whether this is one of the profile's saved-card forms.
     */
    public boolean isProfileCard() {
        return layoutType == LAYOUT_PROFILE_ADD || layoutType == LAYOUT_PROFILE_UPDATE;
    }

    public void setPaymentButtonChangeListener(PaymentButtonChangeListener listener) {
        paymentListener = listener;
    }

    public void setOnCardChangeListener(CardChangeListener listener) {
        cardChangeListener = listener;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        showFields();
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setCardInformationViewModel(CardInformationViewModel model) {
        this.model = model;
    }

    public CardInformationViewModel getCardInformationViewModel() {
        return model;
    }

    public CheckBox getCheckbox() {
        return savedCardCheckbox;
    }

    public EditText getCardHoldersName() {
        return holderName;
    }

    public List<CreditCardDataModel> getCreditCardList() {
        return creditCardList;
    }

    /**
     * Offers the saved cards, by type and last digits.
     */
    public void setCardExpressCheckOutDropDown(List<CreditCardDataModel> cards) {
        creditCardList = cards != null ? cards : new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (CreditCardDataModel card : creditCardList) {
            String number = card.getCardNumber() != null ? card.getCardNumber() : "";
            labels.add(card.getCardType() + " ****" + (number.length() > 4 ? number.substring(number.length() - 4) : number));
        }
        savedCards.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        savedCards.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (model != null) {
                    model.setSavedCreditCardSelectedIndex(position);
                }
                if (cardChangeListener != null) {
                    cardChangeListener.onCardChanged(position, creditCardList.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Shows what the model holds.
     */
    public void refreshViews() {
        if (model != null) {
            holderName.setText(model.getCreditCardHolderName());
            cardNumber.setText(model.getCreditCardNumber());
            expiry.setText(model.getCreditCardExpiryDate());
            securityCode.setText(model.getCreditCardCCVNumber());
        }
        showFields();
    }

    /**
     * Copies the typed card into the model; the card's type comes from its number.
     */
    public void saveCardData() {
        if (model == null) {
            return;
        }
        model.setSavedCreditCard(false);
        model.setCreditCardHolderName(holderName.getText().toString().trim());
        model.setCreditCardExpiryDate(expiry.getText().toString().trim());
        model.setCreditCardCCVNumber(securityCode.getText().toString().trim());
        if (layoutType == LAYOUT_PROFILE_UPDATE) {
            // A card on file keeps its number and type.
            return;
        }
        model.setCreditCardNumber(cardNumber.getText().toString().replace(" ", ""));
        model.setCreditCardTypeName(PaymentFormValidator.cardTypeOf(model.getCreditCardNumber()));
    }

    /**
     * Copies the saved card picked into the model (the security code is still typed).
     */
    public void saveExpressCheckoutData() {
        if (model == null || creditCardList.isEmpty()) {
            return;
        }
        applySelectedCard();
        model.setCreditCardCCVNumber(securityCode.getText().toString().trim());
    }

    public void applySelectedCard() {
        int index = Math.max(0, savedCards.getSelectedItemPosition());
        if (model == null || index >= creditCardList.size()) {
            return;
        }
        CreditCardDataModel card = creditCardList.get(index);
        model.setSavedCreditCard(true);
        model.setSavedCreditCardSelectedIndex(index);
        model.setCardId(card.getCardId());
        model.setCreditCardNumber(card.getCardNumber());
        model.setCreditCardHolderName(card.getFirstName() + " " + card.getLastName());
        model.setCreditCardExpiryDate(card.getExpiryDate());
        model.setCreditCardTypeName(card.getCardType());
    }

    public EditText getCardNumberField() {
        return cardNumber;
    }

    public EditText getExpiryField() {
        return expiry;
    }

    public EditText getSecurityCodeField() {
        return securityCode;
    }

    private void showFields() {
        boolean express = layoutType == LAYOUT_EXPRESS;
        savedCardCheckbox.setVisibility(express ? VISIBLE : GONE);
        boolean useSaved = express && savedCardCheckbox.isChecked();
        savedCards.setVisibility(useSaved ? VISIBLE : GONE);
        newCardFields.setVisibility(useSaved ? GONE : VISIBLE);
        ((View) securityCode.getParent()).setVisibility(isProfileCard() ? GONE : VISIBLE);
        cardNumber.setEnabled(layoutType != LAYOUT_PROFILE_UPDATE);
    }

    private void reportCompleteness() {
        if (paymentListener != null) {
            paymentListener.onStepToggled(1, holderName.length() > 0 && cardNumber.length() > 0
                    && expiry.length() > 0 && (isProfileCard() || securityCode.length() > 0));
        }
    }
}
