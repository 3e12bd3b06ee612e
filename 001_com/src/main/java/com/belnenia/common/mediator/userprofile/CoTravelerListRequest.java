package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerDataModel;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerListViewModel;
import com.belnenia.feature.userprofile.cotravelers.views.activities.CoTravelerListActivity;
import com.fp.cheapoair.R;
import com.google.gson.reflect.TypeToken;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.ArrayList;

/**
 * Reads the user's co-travellers and opens their list (in place of the one already open), telling
 * of the change that led there: ADDED, UPDATED or DELETED, or NONE.
 */
public class CoTravelerListRequest extends ProfileRequest<Object> {

    public static final int NONE = 0;
    public static final int ADDED = 1;
    public static final int UPDATED = 2;
    public static final int DELETED = 3;

    private final int change;

    public CoTravelerListRequest(Activity activity, int change) {
        super(activity);
        this.change = change;
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_DETAILS_SECTION, "/cotravelers", null);
    }

    @Override
    protected void onResult(String result) {
        ArrayList<CoTravelerDataModel> coTravelers = GSON.fromJson(result,
                new TypeToken<ArrayList<CoTravelerDataModel>>() { }.getType());
        CoTravelerListViewModel list = new CoTravelerListViewModel();
        list.setAndSortCoTravelers(coTravelers);
        list.setShowAddCoTraveler(change == ADDED);
        list.setShowUpdateCoTraveler(change == UPDATED);
        list.setShowDeleteCoTraveler(change == DELETED);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(activity.getString(R.string.CoTravelersTitle));
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        properties.setClearTop(true);
        ActivityNavigator.navigate(activity, CoTravelerListActivity.class, properties, list);
        if (change != NONE && !(activity instanceof CoTravelerListActivity)) {
            activity.finish();
        }
    }
}
