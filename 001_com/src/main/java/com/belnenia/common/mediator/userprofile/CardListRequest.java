package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.billing.models.CardListViewModel;
import com.belnenia.feature.userprofile.billing.models.CreditCardDataModel;
import com.belnenia.feature.userprofile.billing.views.activities.CreditCardListActivity;
import com.fp.cheapoair.R;
import com.google.gson.reflect.TypeToken;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.ArrayList;

/**
 * Reads the user's saved cards and opens their list (in place of the one already open), telling of
 * the change that led there: ADDED, UPDATED or DELETED, or NONE.
 */
public class CardListRequest extends ProfileRequest<Object> {

    public static final int NONE = 0;
    public static final int ADDED = 1;
    public static final int UPDATED = 2;
    public static final int DELETED = 3;

    private final int change;

    public CardListRequest(Activity activity, int change) {
        super(activity);
        this.change = change;
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_CREDIT_CARD_DETAILS, "", null);
    }

    @Override
    protected void onResult(String result) {
        ArrayList<CreditCardDataModel> cards = GSON.fromJson(result,
                new TypeToken<ArrayList<CreditCardDataModel>>() { }.getType());
        CardListViewModel list = new CardListViewModel();
        list.setCreditCardList(cards);
        list.setShowAddCard(change == ADDED);
        list.setShowUpdateCard(change == UPDATED);
        list.setShowDeleteCard(change == DELETED);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.SavedCardsTitle));
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        properties.setClearTop(true);
        ActivityNavigator.navigate(activity, CreditCardListActivity.class, properties, list);
        if (change != NONE && !(activity instanceof CreditCardListActivity)) {
            activity.finish();
        }
    }
}
