package com.belnenia.common.mediator.userprofile;

import android.app.Activity;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsDetailsViewModel;
import com.belnenia.feature.userprofile.rewards.views.activities.UserProfileEnrollForRewardsActivity;
import com.belnenia.feature.userprofile.rewards.views.activities.UserRewardsDetailsActivity;
import com.fp.cheapoair.R;
import com.google.gson.JsonObject;

import fb.belnenia.domain.portal.BaseServiceURLType;

/**
 * Reads the user's rewards: an enrolled member sees the rewards details (points, tier and the
 * redemptions on offer), anyone else the invitation to enrol.
 */
public class RewardsDetailsRequest extends ProfileRequest<Object> {

    private final LoginViewModel loginViewModel;

    public RewardsDetailsRequest(Activity activity, LoginViewModel loginViewModel) {
        super(activity);
        this.loginViewModel = loginViewModel;
    }

    @Override
    protected String doInBackground(Object data) throws Exception {
        return call(BaseServiceURLType.SERVICE_URL_USERPROFILE_REWARDS_LOYALTY_POINTS_URL, "", null);
    }

    @Override
    protected void onResult(String result) {
        JsonObject rewards = GSON.fromJson(result, JsonObject.class);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        if (rewards.get("enrolled").getAsBoolean()) {
            UserProfileRewardsDetailsViewModel details = GSON.fromJson(rewards.get("rewards"), UserProfileRewardsDetailsViewModel.class);
            details.setIsFromMyAccount(!loginViewModel.isSignInFromHomeScreenMyRewardsTag());
            properties.setScreenTitle(activity.getString(R.string.text_rewards_details));
            ActivityNavigator.navigate(activity, UserRewardsDetailsActivity.class, properties, details);
        } else {
            properties.setCallToActionVisible(true);
            properties.setCallToActionLabel(activity.getString(R.string.EnrollNowLabelText));
            properties.setScreenTitle(activity.getString(R.string.text_rewards_details));
            ActivityNavigator.navigate(activity, UserProfileEnrollForRewardsActivity.class, properties, loginViewModel);
        }
    }
}
