/*
 * Lists the user's saved cards from a CardListViewModel taken from the "INIT_DATA" extra or from
 * saved state, using CreditCardListAdapter, or shows an empty view. Tapping a row converts that
 * CreditCardDataModel with toPaymentDetails and opens CreditCardListDetailsActivity. The add
 * button opens CreditCardAddActivity with no payload. The remove button flips the adapter's edit
 * mode, which swaps the icon and label and detaches row taps while editing. After setup, at most
 * one pending confirmation flag from the model is shown as an alert and cleared.
 */
package com.belnenia.feature.userprofile.billing.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnenia.common.card.CardNumberFormatter;
import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.flight.booking.model.CardInformationViewModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AirPaymentDetailsViewModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.userprofile.billing.models.AddressInfoDataModel;
import com.belnenia.feature.userprofile.billing.models.CardListViewModel;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;
import com.belnenia.feature.userprofile.billing.views.adapters.CreditCardListAdapter;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;

public class CreditCardListActivity extends BaseActivity {

    ListView cardListView;
    LinearLayout addCardButton;
    LinearLayout removeCardButton;

    TextView removeCardLabel;
    TextViewCOAFont removeCardIcon;
    CreditCardListAdapter cardListAdapter;
    /**
     * Stays null when the activity starts without extras; onCreate checks for that before touching
     * it.
     */
    CardListViewModel cardListModel;

    /**
     * Built once and reattached by toggleRemoveMode when edit mode ends.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Properties for the edit screen: back button, menu and a call to action labelled for
            // update.
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible(true);
            model.setMenuVisible(true);
            model.setScreenTitle(getString(R.string.BillingDetailsTitle));
            model.setBackButtonVisible(true);
            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            model.setCallToActionLabel(getString(R.string.text_update));
            // The position indexes cardListModel's list directly, which is the same list given to
            // the adapter, so rows and data line up.
            com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.navigate(CreditCardListActivity.this, CreditCardListDetailsActivity.class, model, toPaymentDetails(cardListModel.getCreditCardList().get(position)));
        }

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the view lookups that follow.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_credit_card_main_screen);
        super.setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        super.setLoadingMessages(new String[]{getString(R.string.text_loading_message_updating_billing_details)});
        cardListView = (ListView) findViewById(R.id.lv_credit_card_list);
        addCardButton = (LinearLayout) findViewById(R.id.ll_credit_card_add);
        removeCardButton = (LinearLayout) findViewById(R.id.ll_credit_card_remove);
        removeCardLabel = (TextView) findViewById(R.id.cardRemoveTextView);
        removeCardIcon = (TextViewCOAFont) findViewById(R.id.cardRemoveImageView);

        addCardButton.setOnClickListener(view -> openAddCardScreen(view));
        // A fresh start reads the intent extras; recreation reads the model saved in
        // onSaveInstanceState, including any flags already cleared.
        if (savedInstanceState == null) {
            Bundle bundleData = getIntent().getExtras();
            if (bundleData != null) {
                cardListModel = (CardListViewModel) bundleData.getSerializable("INIT_DATA");
            }
        } else {
            cardListModel = (CardListViewModel) savedInstanceState.getSerializable("outState");
        }
        // The adapter is created only for a non-empty list; otherwise the empty view is shown and
        // the list is hidden, and cardListAdapter stays null.
        if (cardListModel != null && cardListModel.getCreditCardList() != null && cardListModel.getCreditCardList().size() > 0) {
            cardListAdapter = new CreditCardListAdapter(this, cardListModel.getCreditCardList());
            cardListView.setAdapter(cardListAdapter);
        } else {
            findViewById(R.id.card_list_empty).setVisibility(View.VISIBLE);
            cardListView.setVisibility(View.GONE);
        }
        cardListView.setOnItemClickListener(itemClickListener);
        if (cardListModel != null) {
            // The remove button is shown and wired only when cards exist. With a non-null model
            // and an empty list, its visibility is left as the layout sets it.
            if (cardListModel.getCreditCardList() != null && !cardListModel.getCreditCardList().isEmpty()) {
                removeCardButton.setVisibility(View.VISIBLE);
                removeCardButton.setOnClickListener(view -> onRemoveClick(view));
            }
            // toggleRemoveMode reads cardListAdapter, which exists only when the list was
            // non-empty, so this flag needs a non-empty list.
            if (cardListModel.getIsRemoveVisible()) {
                toggleRemoveMode();
            }
            // Each flag is cleared before its alert, so the model saved on rotation will not show
            // the alert again. If several flags are true, only add, then delete, then update wins.
            if (cardListModel.getShowAddCard()) {
                cardListModel.setShowAddCard(false);
                com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.showAlert(CreditCardListActivity.this, null, getString(R.string.CardAddText), getString(R.string.GlobalOk));
            } else if (cardListModel.getShowDeleteCard()) {
                cardListModel.setShowDeleteCard(false);
                com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.showAlert(CreditCardListActivity.this, null, getString(R.string.CardDeletedText), getString(R.string.GlobalOk));
            } else if (cardListModel.getShowUpdateCard()) {
                cardListModel.setShowUpdateCard(false);
                com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.showAlert(CreditCardListActivity.this, null, getString(R.string.CardDetailsUpdateText), getString(R.string.GlobalOk));
            }

        } else {
            // Without a model, the remove button is hidden and any click listener is dropped.
            removeCardButton.setVisibility(View.GONE);
            removeCardButton.setOnClickListener(null);
        }




    }

    /**
     * Navigating to Add credit card screen
     */
    private void openAddCardScreen(View view) {
        // Same properties as the edit screen except for the add label; the null payload means the
        // add screen starts with an empty form.
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(true);
        model.setMenuVisible(true);
        model.setScreenTitle(getString(R.string.BillingDetailsTitle));
        model.setBackButtonVisible(true);
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);
        model.setCallToActionLabel(getString(R.string.text_add));
        com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.navigate(this, CreditCardAddActivity.class, model, null);
    }

    /**
     * Toggles remove mode when the remove button is pressed.
     */
    private void onRemoveClick(View view) {
        toggleRemoveMode();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same model object, so flags cleared in onCreate stay cleared after recreation.
        outState.putSerializable("outState", cardListModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Flips the mode first, then reads the new value. In edit mode, row taps are disabled and the
     * icon and label switch to check and done; leaving edit mode restores them and the row
     * listener.
     */
    private void toggleRemoveMode() {
        cardListAdapter.setEditMode(!cardListAdapter.isEditMode());
        if (!cardListAdapter.isEditMode()) {
            removeCardIcon.setText(getString(R.string.font_icon_remove));
            removeCardLabel.setText(getString(R.string.RemoveCapsText));
            cardListView.setOnItemClickListener(itemClickListener);
        } else {
            cardListView.setOnItemClickListener(null);
            removeCardIcon.setText(getString(R.string.font_icon_check_fill));
            removeCardLabel.setText(getString(R.string.DoneLabelText));
        }
    }


    /**
     * Converts a CreditCardDataModel into an AirPaymentDetailsViewModel.
     */
    private AirPaymentDetailsViewModel toPaymentDetails(CreditCardDataModel cardData) {
        // Fills the sub-models that the new payment model returns from its getters, so they are
        // changed in place rather than replaced.
        AirPaymentDetailsViewModel payment = new AirPaymentDetailsViewModel();
        CardInformationViewModel card = payment.getCardInformationViewModel();
        card.setCreditCardAliasName(cardData.getCardNickName());
        // The raw number is passed through CardNumberFormatter together with the card type before
        // it reaches the form.
        card.setCreditCardNumber(CardNumberFormatter.formatCardNumber(cardData.getCardType(), cardData.getCardNumber()));
        card.setCreditCardTypeName(cardData.getCardType());
        // First and last names are joined with one space, for example "Ann" and "Lee" give "Ann
        // Lee". A null last name yields just "Ann".
        card.setCreditCardHolderName(cardData.getFirstName() + (cardData.getLastName() != null ? " " + cardData.getLastName() : ""));
        if (cardData.getExpiryDate() != null) {
            try {
                // For example, an expiry parsed as March 2027 becomes "03/27". Any exception from
                // parsing is logged and leaves the expiry unset.
                card.setCreditCardExpiryDate(new SimpleDateFormat("MM/yy").format(DateUtils.parseDate(cardData.getExpiryDate()).getTime()));
            } catch (Exception ex) {
                Logger.logException(ex);
            }
        }
        // Boolean.valueOf maps "true" in any case to true and anything else, including null, to
        // false.
        Boolean isDefault = Boolean.valueOf(cardData.getIsDefault());
        card.setSavedCreditCard(isDefault == null ? false : isDefault.booleanValue());
        card.setCardId(cardData.getCardId());
        card.setFinanceServiceCardId(cardData.getFinanceServiceCardId());
        BillingInformationViewModel billing = payment.getBillingInformationViewModel();
        AddressInfoDataModel address = cardData.getAddressInfo();
        // With no address, the billing sub-model keeps the defaults of a freshly created payment
        // model.
        if (address != null) {
            billing.setBillingAddress1(address.getStreet1());
            billing.setBillingAddress2(address.getStreet2());
            billing.setBillingCity(address.getCity());
            billing.setBillingZip(address.getZip());
            billing.setBillingCountry(address.getCountry());
            // The state code is preferred; the state name is used when no code is present.
            String stateCode = address.getStateCode();
            String stateName = address.getStateName();
            // For example, code "NY" with name "New York" gives "NY"; code "" with name "Ontario"
            // gives "Ontario"; if both are empty or null, no state is set.
            if (stateCode != null && !stateCode.equalsIgnoreCase("")) {
                billing.setBillingState(stateCode);
            } else if (stateName != null && !stateName.equalsIgnoreCase("")) {
                billing.setBillingState(stateName);
            }
            // The address's landline becomes the billing phone number.
            billing.setBillingPhoneNo(address.getLandline());
        }
        return payment;
    }

}
