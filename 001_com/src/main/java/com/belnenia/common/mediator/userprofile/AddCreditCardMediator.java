package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.booking.model.BillingInformationViewModel;
import com.belnenia.feature.flight.booking.model.CardInformationViewModel;
import com.belnenia.feature.other.other.model.viewmodel.AirPaymentDetailsViewModel;
import com.belnenia.feature.userprofile.billing.models.AddCardCriteria;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * Saves a new card, then shows the list with it.
 */
public class AddCreditCardMediator extends ProfileRequest<AirPaymentDetailsViewModel> {

    public AddCreditCardMediator(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(AirPaymentDetailsViewModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_CREDIT_CARD_DETAILS, "", toCriteria(data));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new CardListRequest(activity, CardListRequest.ADDED), null, true);
    }

    /**
     * The card and billing forms as the card service takes them.
     */
    static AddCardCriteria toCriteria(AirPaymentDetailsViewModel payment) {
        CardInformationViewModel card = payment.getCardInformationViewModel();
        BillingInformationViewModel billing = payment.getBillingInformationViewModel();
        AddCardCriteria criteria = new AddCardCriteria();
        criteria.setFullName(card.getCreditCardHolderName());
        criteria.setCreditCardTypeName(card.getCreditCardTypeName());
        criteria.setCreditCardNumber(card.getCreditCardNumber() != null ? card.getCreditCardNumber().replace(" ", "") : null);
        criteria.setCreditCardAliasName(card.getCreditCardAliasName());
        criteria.setCreditCardExpiryDate(card.getCreditCardExpiryDate());
        criteria.setIsDefaultCard(card.isSavedCreditCard());
        criteria.setCardId(card.getCardId());
        criteria.setFinanceServiceCardId(card.getFinanceServiceCardId());
        criteria.setBillingAddress1(billing.getBillingAddress1());
        criteria.setBillingAddress2(billing.getBillingAddress2());
        criteria.setBillingCity(billing.getBillingCity());
        criteria.setBillingZip(billing.getBillingZip());
        criteria.setBillingCountry(billing.getBillingCountry());
        criteria.setBillingState(billing.getBillingState());
        criteria.setBillingPhoneNo(billing.getBillingPhoneNo());
        return criteria;
    }
}
