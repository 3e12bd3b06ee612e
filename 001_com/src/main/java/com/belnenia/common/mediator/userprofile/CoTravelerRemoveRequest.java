package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerDataModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.Collections;

/**
 * Removes a co-traveller, then shows the list without it.
 */
public class CoTravelerRemoveRequest extends ProfileRequest<CoTravelerDataModel> {

    public CoTravelerRemoveRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(CoTravelerDataModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_DETAILS_SECTION, "/cotravelers/delete", Collections.singletonMap("coTravelerId", data.getCoTravelerId()));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new CoTravelerListRequest(activity, CoTravelerListRequest.DELETED), null, true);
    }
}
