package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsDetailsViewModel;
import com.belnenia.feature.userprofile.rewards.views.activities.UserRewardsDetailsActivity;
import com.fp.cheapoair.R;
import com.google.gson.JsonObject;

import fb.belnenia.domain.portal.BaseServiceURLType;

import java.util.Collections;

/**
 * Redeems the member's points for the gift card picked (the details' redemption value), then shows
 * the rewards details again with what is left, and the gift card's confirmation.
 */
public class ProfileRewardsRequest extends ProfileRequest<UserProfileRewardsDetailsViewModel> {

    private boolean fromMyAccount;

    public ProfileRewardsRequest(Activity activity) {
        super(activity);
    }

    @Override
    protected String doInBackground(UserProfileRewardsDetailsViewModel data) throws Exception {
        fromMyAccount = data.isFromMyAccount();
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_REWARDS_LOYALTY_POINTS_URL, "/redeem", Collections.singletonMap("points", data.getOptionValueOfRedeemption()));
    }

    @Override
    protected void onResult(String result) {
        JsonObject rewards = GSON.fromJson(result, JsonObject.class);
        UserProfileRewardsDetailsViewModel details = GSON.fromJson(rewards.get("rewards"), UserProfileRewardsDetailsViewModel.class);
        details.setIsFromMyAccount(fromMyAccount);
        details.setIsShowRedeemptionDialog(true);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        properties.setScreenTitle(activity.getString(R.string.text_rewards_details));
        ActivityNavigator.navigate(activity, UserRewardsDetailsActivity.class, properties, details);
        activity.finish();
    }
}
