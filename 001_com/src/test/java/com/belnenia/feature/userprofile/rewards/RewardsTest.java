package com.belnenia.feature.userprofile.rewards;

import static com.belnenia.feature.userprofile.ProfileScreens.alert;
import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static com.belnenia.feature.userprofile.ProfileScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.rewards.info.HowRewardsWorkActivity;
import com.belnenia.feature.userprofile.rewards.views.activities.UserProfileEnrollForRewardsActivity;
import com.belnenia.feature.userprofile.rewards.views.activities.UserRewardsDetailsActivity;
import com.belnenia.feature.userprofile.rewards.views.activities.UserRewardsPointsRedemptionOverViewActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.BelneniaAccountApi;

/**
 * Rewards from My Account: a member's points, tier and redemptions; a gift card for points; a
 * member not enrolled yet enrols; how rewards work.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @Test
    public void aMemberSeesPointsEarnedAndRedeemed() {
        UserRewardsDetailsActivity details = openRewards(UserRewardsDetailsActivity.class);
        assertEquals("2500", text(details, R.id.gift_card_available_points));
        assertEquals("Silver", text(details, R.id.gift_card_tier_status));
        details.findViewById(R.id.points_redemption_relative_layout).performClick();
        UserRewardsPointsRedemptionOverViewActivity rewards = follow(details, UserRewardsPointsRedemptionOverViewActivity.class);
        assertEquals("2500", text(rewards, R.id.points_overview_availablePointsTextView));
        assertEquals("300", text(rewards, R.id.points_overview_pendingPoints_textView));
        assertEquals("2200", text(rewards, R.id.points_overview_earnedPointsTextView));
        LinearLayout earned = rewards.findViewById(R.id.points_overview_earnedPointsLinearLayout);
        assertEquals(2, earned.getChildCount());
        assertEquals(View.GONE, earned.getVisibility());
        rewards.findViewById(R.id.earned_points_relative_layout).performClick();
        assertEquals(View.VISIBLE, earned.getVisibility());
        LinearLayout history = rewards.findViewById(R.id.redemption_overview_card_parent_linear_layout);
        assertEquals(2, history.getChildCount());
        assertEquals("Harbor View Hotel - " + BackendServer.fromToday("2026-09-12"), ((android.widget.TextView) history.getChildAt(1)
                .findViewById(R.id.tv_rewards_cell_title)).getText().toString());
    }

    @Test
    public void aMemberRedeemsPointsForAGiftCardAndWaitsForItBeforeTheNext() {
        UserRewardsDetailsActivity details = openRewards(UserRewardsDetailsActivity.class);
        giftCard(details, 1).performClick();
        assertEquals("Confirm Redemption", details.getTitle().toString());
        assertEquals("Redeem 1000 of your 2500 points for this gift card?", text(details, R.id.points_redemption_message));
        details.findViewById(R.id.points_redemption_confirm).performClick();
        UserRewardsDetailsActivity after = follow(details, UserRewardsDetailsActivity.class);
        assertEquals("1500", text(after, R.id.gift_card_available_points));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.footer_button).performClick();
        giftCard(after, 0).performClick();
        assertEquals(after.getString(R.string.giftCardStillProcessingAlert), alert());
        assertNull(after.findViewById(R.id.points_redemption_message));
    }

    @Test
    public void aMemberNotEnrolledEnrolsAndStartsAtNoPoints() throws Exception {
        BelneniaAccountApi.account(ProfileScreens.MEMBER).getJSONObject("rewards").put("enrolled", false);
        UserProfileEnrollForRewardsActivity enrol = openRewards(UserProfileEnrollForRewardsActivity.class);
        enrol.findViewById(R.id.baseCallToActionButton).performClick();
        UserRewardsDetailsActivity rewards = follow(enrol, UserRewardsDetailsActivity.class);
        assertEquals("0", text(rewards, R.id.gift_card_available_points));
        assertEquals(0, ((LinearLayout) rewards.findViewById(R.id.gift_card_options_layout)).getChildCount());
        assertEquals(View.GONE, rewards.findViewById(R.id.gift_card_retry).getVisibility());
    }

    @Test
    public void howRewardsWorkOpensOnMemberStatusShowsTheFaqAndStartsEarning() {
        HowRewardsWorkActivity info = Robolectric.buildActivity(HowRewardsWorkActivity.class).setup().get();
        ViewPager pages = info.findViewById(R.id.stepsGroup);
        assertEquals(1, pages.getCurrentItem());
        assertEquals(3, pages.getAdapter().getCount());
        assertTrue(((ViewGroup) info.findViewById(R.id.stepsIndicatorView)).getChildAt(1).isEnabled());
        info.findViewById(R.id.helpButton).performClick();
        info.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.VISIBLE, info.findViewById(R.id.faqView).getVisibility());
        assertEquals("https://www.belnenia.example/rewards/faq", shadowOf((WebView) info.findViewById(R.id.faq_web_view)).getLastLoadedUrl());
        info.findViewById(R.id.startEarningButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }

    private static View giftCard(UserRewardsDetailsActivity details, int row) {
        return ((LinearLayout) details.findViewById(R.id.gift_card_options_layout)).getChildAt(row);
    }

    private static <T extends android.app.Activity> T openRewards(Class<T> screen) {
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_rewards).performClick();
        return follow(account, screen);
    }
}
