/*
 * Hosts the rewards details screen, an MVP activity whose RewardsPresenter comes from
 * createPresenter and which implements RewardsDetailsCallbacks. onCreateScreen restores the
 * UserProfileRewardsDetailsViewModel from the intent or saved state, places GiftCardMainFragment
 * in the gift-card frame, and may show a redemption dialog once per model. Choosing a gift card
 * with enough points swaps in PointsRedemptionFragment on the back stack; confirming pops it and
 * re-requests the rewards profile. Back navigation unwinds that stack before leaving. Redeeming
 * any other card posts a BookingSelection on the EventBus and finishes.
 */
package com.belnenia.feature.userprofile.rewards.views.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.ScreenViewEvent;
import com.belnenia.brandnew.common.model.BookingSelection;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.ProfileRewardsRequest;
import com.belnenia.deeplink.entity.SearchType;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.GiftCardRedeemedViewModel;
import com.belnenia.feature.userprofile.rewards.callbacks.RewardsDetailsCallbacks;
import com.belnenia.feature.userprofile.rewards.models.UserProfilePointsRedemptionDetailsModel;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsDetailsViewModel;
import com.belnenia.feature.userprofile.rewards.presenter.RewardsPresenter;
import com.belnenia.feature.userprofile.rewards.views.fragments.GiftCardMainFragment;
import com.belnenia.feature.userprofile.rewards.views.fragments.PointsRedemptionFragment;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.belnenia.mvp.BaseActivity2;
import com.belnenia.mvp.Presenter;
import com.fp.cheapoair.R;

import org.greenrobot.eventbus.EventBus;

public class UserRewardsDetailsActivity extends BaseActivity2 implements RewardsDetailsCallbacks {

    UserProfileRewardsDetailsViewModel rewardsDetailsViewModel;
    RelativeLayout pointsRedemptionLayout;
    LinearLayout giftCardFrameLayout;
    GiftCardMainFragment giftCardMainFragment;
    PointsRedemptionFragment pointsRedemptionFragment;
    /**
     * Static, so the flag is shared by every instance and outlives this activity. It is set true
     * when a ready gift card is redeemed.
     */
    private static boolean giftCardRedeemed;

    @Override
    public Presenter providePresenter() {
        return createPresenter();
    }

    @Override
    protected String getScreenName() {
        return "";
    }

    @Override
    public void onCreateScreen(Bundle savedInstanceState) {
        // The content view is set first so that the later lookups in initViews find their views.
        setContentView(R.layout.layout_userprofile_rewards_screen);
        setUpToolbar();
        setUpBaseViews();
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            rewardsDetailsViewModel = (UserProfileRewardsDetailsViewModel) extras.get("INIT_DATA");
        // When both exist, the saved copy replaces the intent extra, so changes made here, such as
        // the cleared dialog flag, survive recreation.
        if (savedInstanceState != null) {
            rewardsDetailsViewModel = (UserProfileRewardsDetailsViewModel) savedInstanceState.get("INIT_DATA");
        }

        initViews();
        pointsRedemptionLayout.setOnClickListener(this::openPointsRedemptionOverview);

        // rewardsDetailsViewModel must be non-null here. The dialog's root layout and window
        // background are made transparent, and its footer button dismisses it.
        if (rewardsDetailsViewModel.isShowRedeemptionDialog()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_gift_card_redemption_layout, null);
            builder.setView(dialogView);
            LinearLayout mainView = (LinearLayout) dialogView.findViewById(R.id.dialog_main_layout);
            RelativeLayout footerButton = (RelativeLayout) dialogView.findViewById(R.id.footer_button);

            mainView.setBackgroundColor(Color.TRANSPARENT);
            AlertDialog dialog = builder.create();
            footerButton.setOnClickListener((v) -> {
                dismissDialog(dialog, v);
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            // Clearing the flag on the model that onSaveInstanceState stores keeps the dialog from
            // reappearing after recreation.
            rewardsDetailsViewModel.setIsShowRedeemptionDialog(false);

        }
        AnalyticsTracker.track(new ScreenViewEvent());
    }


    /**
     * Opens the points redemption overview with the menu hidden and a back button shown, passing
     * the current view model as its data.
     */
    private void openPointsRedemptionOverview(View view) {
        BaseControllerPropertiesModel controllerPropertiesModel = new BaseControllerPropertiesModel();
        controllerPropertiesModel.setScreenTitle(getString(R.string.pointsRedemptionScreenTitle));
        controllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        controllerPropertiesModel.setMenuVisible(false);
        controllerPropertiesModel.setBackButtonVisible(true);
        ActivityNavigator.navigate(this, UserRewardsPointsRedemptionOverViewActivity.class, controllerPropertiesModel, rewardsDetailsViewModel);
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    @Override
    protected boolean showsBackButton() {
        return true;
    }

    public UserProfileRewardsDetailsViewModel getRewardsDetailsViewModel() {
        return rewardsDetailsViewModel;
    }

    /**
     * New fragment instances are created on every call, but the gift-card fragment is added only
     * if none with its tag exists yet, as after recreation when the fragment manager restores the
     * earlier one. executePendingTransactions runs the add at once, so the tag lookup that follows
     * sees the current state. The title then reads "confirm redemption" when the redemption
     * fragment is present and rewards details otherwise.
     */
    public void initViews() {

        giftCardFrameLayout = (LinearLayout) findViewById(R.id.gift_card_frame_layout);
        pointsRedemptionLayout = (RelativeLayout) findViewById(R.id.points_redemption_relative_layout);
        giftCardMainFragment = new GiftCardMainFragment();
        pointsRedemptionFragment = new PointsRedemptionFragment();

        if (getSupportFragmentManager().findFragmentByTag("giftCardMainFragment") == null) {
            FragmentTransaction foWelcome = getSupportFragmentManager().beginTransaction();
            foWelcome.add(R.id.gift_card_frame_layout, giftCardMainFragment, "giftCardMainFragment");
            foWelcome.commit();
        }
        getSupportFragmentManager().executePendingTransactions();

        if (getSupportFragmentManager().findFragmentByTag("pointsRedemptionFragment") instanceof PointsRedemptionFragment)
            setTitle(getString(R.string.confirmPointsRedemptionScreenText));
        else
            setTitle(getString(R.string.text_rewards_details));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("INIT_DATA", rewardsDetailsViewModel);
    }

    /**
     * Back first pops the fragment stack, which holds the redemption confirmation, and resets the
     * title. With an empty stack it goes to the welcome screen when isFromMyAccount is true.
     * Otherwise it starts MainActivity in a cleared new task and finishes.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            setTitle(getString(R.string.text_rewards_details));
        } else if (rewardsDetailsViewModel != null && rewardsDetailsViewModel.isFromMyAccount()) {
            BaseControllerPropertiesModel controllerPropertiesModel = new BaseControllerPropertiesModel();
            controllerPropertiesModel.setBackButtonVisible(true);
            controllerPropertiesModel.setScreenTitle(getString(R.string.WelcomeTitle));
            controllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            ActivityNavigator.navigate(this, WelcomeActivity.class, controllerPropertiesModel, null);
        } else {
            Intent menuIntent = new Intent(this, MainActivity.class);
            menuIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent
                    .FLAG_ACTIVITY_NEW_TASK);
            startActivity(menuIntent);
            finish();
        }
    }

    /**
     * Hotel cards open hotel search. Gift cards need more than 1000 active points, parsed as a
     * float from the passed model: "1500" proceeds, while "1000" does nothing, and a non-numeric
     * value makes parseFloat throw. The processing check instead uses this activity's own model;
     * while it is processing, an alert replaces the confirmation fragment. Otherwise the fragment
     * is swapped in on the back stack, so Back returns to the main fragment. Any other item goes
     * out through the EventBus.
     */
    @Override
    public void onRedeemItem(UserProfilePointsRedemptionDetailsModel model, UserProfileRewardsDetailsViewModel rewardsDetailsViewModel) {
        if (model != null) {
            if (model.isHotelCard())
                startActivity(MainActivity.createIntent(this, SearchType.HOTEL));
            else if (model.isGiftCard()) {
                if (Float.parseFloat(rewardsDetailsViewModel.getActivePoints()) > 1000) {
                    if (this.rewardsDetailsViewModel.isProcessing()) {
                        ActivityNavigator.showAlert(this, null, getString(R.string.giftCardStillProcessingAlert), getString(R.string.GlobalOk));
                    } else {
                        setTitle(getString(R.string.confirmPointsRedemptionScreenText));
                        FragmentTransaction foWelcome = getSupportFragmentManager().beginTransaction();
                        foWelcome.replace(R.id.gift_card_frame_layout, pointsRedemptionFragment, "pointsRedemptionFragment");
                        foWelcome.addToBackStack(null);
                        foWelcome.commit();

                        getSupportFragmentManager().executePendingTransactions();
                    }

                }

            } else {
                // Only the card code is taken from this view model. The posted BookingSelection
                // carries that code, the point count and the currency value, and the screen closes
                // right after posting.
                GiftCardRedeemedViewModel giftCardRedeemedViewModel = new GiftCardRedeemedViewModel();
                giftCardRedeemedViewModel.setGiftCardApplied(true);
                giftCardRedeemedViewModel.setGiftCardCode(model.getCode());
                giftCardRedeemedViewModel.setGiftCardAmount(model.getCurrencyEquivalentPointsValue());
                UserRewardsDetailsActivity.setGiftCardRedeemed(true);

                EventBus.getDefault().post(new BookingSelection(giftCardRedeemedViewModel.getGiftCardCode(), model.getPoints(),model.getCurrencyEquivalentPointsValue()));

                finish();
            }

        }
    }

    /**
     * Pops the confirmation fragment synchronously so the main fragment is back in place before
     * the progress dialog and the rewards profile request start.
     */
    @Override
    public void onRedeemPoints() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStackImmediate();
        }
        showProgressDialog(getString(R.string.common_loading_title_moment_more), "", true);
        ActivityNavigator.execute(new ProfileRequestWrapper(this, new ProfileRewardsRequest(this), getRewardsDetailsViewModel(), false), null);

    }

    /**
     * Does nothing when the stack is empty, unlike onBackPressed, which then leaves the screen.
     */
    @Override
    public void onRedemptionBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            setTitle(getString(R.string.text_rewards_details));
        }
    }

    public static void setGiftCardRedeemed(boolean giftCardRedeemed) {
        UserRewardsDetailsActivity.giftCardRedeemed = giftCardRedeemed;
    }

    public RewardsPresenter createPresenter() {
        return new RewardsPresenter(this);
    }


    /**
     * Updates the model first so later saves carry the new tier. It then casts the fragment in the
     * gift-card frame to GiftCardMainFragment, which expects the main fragment, not the redemption
     * one, to be showing.
     */
    @Override
    public void onTierStatusChanged(String reason) {
        rewardsDetailsViewModel.setCurrentTierStatus(reason);
        ((GiftCardMainFragment) getSupportFragmentManager().findFragmentById(R.id.gift_card_frame_layout)).updateTierStatus(reason);
    }

    @Override
    public void onRetry() {
        reloadScreen();
    }

}
