package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;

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
        return call(37, "/delete", Collections.singletonMap("cardId", data.getCardId()));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new CardListRequest(activity, CardListRequest.DELETED), null, true);
    }
}
