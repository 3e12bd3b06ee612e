package com.belnenia.feature.flight.booking.views.customview.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.belnenia.feature.flight.booking.model.CardInformationViewModel;
import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.fp.cheapoair.R;

/**
 * The card form: holder's name, number, expiry (MM/YY), a name for the card and whether it is the
 * default card, bound to a card view model. In layout type 3 (a saved card being updated) the
 * number can't be changed.
 */
public class CardInformationView extends LinearLayout {

    public static final int LAYOUT_TYPE_UPDATE = 3;

    private CardInformationViewModel model;
    private int layoutType;

    public CardInformationView(Context context) {
        this(context, 0);
    }

    public CardInformationView(Context context, int layoutType) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_payment_card_information, this, true);
        this.layoutType = layoutType;
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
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

    /**
     * Fills the form from the view model.
     */
    public void bindData() {
        getHolderNameInput().setText(model.getCreditCardHolderName());
        getNumberInput().setText(model.getCreditCardNumber());
        getNumberInput().setEnabled(layoutType != LAYOUT_TYPE_UPDATE);
        getExpiryInput().setText(model.getCreditCardExpiryDate());
        ((CustomEditText) findViewById(R.id.et_card_alias)).setText(model.getCreditCardAliasName());
        getCheckbox().setChecked(model.isSavedCreditCard());
    }

    /**
     * Copies what is typed into the view model.
     */
    public void readInput() {
        model.setCreditCardHolderName(text(getHolderNameInput()));
        if (layoutType != LAYOUT_TYPE_UPDATE) {
            model.setCreditCardNumber(text(getNumberInput()).replace(" ", ""));
        }
        model.setCreditCardExpiryDate(text(getExpiryInput()));
        model.setCreditCardAliasName(text((CustomEditText) findViewById(R.id.et_card_alias)));
        model.setSavedCreditCard(getCheckbox().isChecked());
    }

    public CustomEditText getHolderNameInput() {
        return findViewById(R.id.et_card_holder_name);
    }

    public CustomEditText getNumberInput() {
        return findViewById(R.id.et_card_number);
    }

    public CustomEditText getExpiryInput() {
        return findViewById(R.id.et_card_expiry);
    }

    /**
     * "Make this my default card".
     */
    public CheckBox getCheckbox() {
        return findViewById(R.id.cb_card_default);
    }

    private static String text(CustomEditText input) {
        return input.getText().toString().trim();
    }
}
