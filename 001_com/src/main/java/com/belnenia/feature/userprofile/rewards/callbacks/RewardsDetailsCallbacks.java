package com.belnenia.feature.userprofile.rewards.callbacks;

import com.belnenia.feature.userprofile.rewards.models.UserProfilePointsRedemptionDetailsModel;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsDetailsViewModel;

/**
 * What the rewards details screen is told by its fragments and its presenter.
 */
public interface RewardsDetailsCallbacks {

    /**
     * A redemption option (a hotel discount, a gift card) was picked.
     */
    void onRedeemItem(UserProfilePointsRedemptionDetailsModel model, UserProfileRewardsDetailsViewModel rewardsDetailsViewModel);

    /**
     * The redemption was confirmed.
     */
    void onRedeemPoints();

    /**
     * The confirmation was left without redeeming.
     */
    void onRedemptionBackPressed();

    void onTierStatusChanged(String reason);

    /**
     * The member's rewards could not be read; the screen tries again.
     */
    void onRetry();
}
