package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.Collections;

/**
 * Removes a saved card, then shows the list without it.
 */
public class CardRemoveRequest extends ProfileRequest<CreditCardDataModel> {

    public CardRemoveRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(CreditCardDataModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_CREDIT_CARD_DETAILS, "/delete", Collections.singletonMap("cardId", data.getCardId()));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new CardListRequest(activity, CardListRequest.DELETED), null, true);
    }
}
