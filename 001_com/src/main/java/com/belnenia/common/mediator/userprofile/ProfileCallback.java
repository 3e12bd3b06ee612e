package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.userprofile.cotravelers.models.UserProfileCoTravelerViewModel;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * Saves the changes to a co-traveller, then shows the list with them.
 */
public class ProfileCallback extends ProfileRequest<UserProfileCoTravelerViewModel> {

    public ProfileCallback(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(UserProfileCoTravelerViewModel data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_DETAILS_SECTION, "/cotravelers", UserProfileActivityHandler.toDataModel(data));
    }

    @Override
    protected void onResult(String result) {
        ActivityNavigator.execute(new CoTravelerListRequest(activity, CoTravelerListRequest.UPDATED), null, true);
    }
}
