package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.viewmodel.AirPaymentDetailsViewModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * Saves the changes to a card, then shows the list with them.
 */
public class UpdateCreditCardMediator extends ProfileRequest<AirPaymentDetailsViewModel> {

    public UpdateCreditCardMediator(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(AirPaymentDetailsViewModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_CREDIT_CARD_DETAILS, "", AddCreditCardMediator.toCriteria(data));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new CardListRequest(activity, CardListRequest.UPDATED), null, true);
    }
}
