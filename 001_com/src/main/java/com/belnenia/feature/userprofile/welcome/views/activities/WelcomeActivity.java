package com.belnenia.feature.userprofile.welcome.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belnenia.brandnew.home.SignInNavigator;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.CardListRequest;
import com.belnenia.common.mediator.userprofile.CoTravelerListRequest;
import com.belnenia.common.mediator.userprofile.ProfileDetailsRequest;
import com.belnenia.common.mediator.userprofile.ProfileSession;
import com.belnenia.common.mediator.userprofile.RewardsDetailsRequest;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.auth.resetpass.views.activities.ChangePasswordActivity;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity;
import com.fp.cheapoair.R;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * My account: the signed-in user's e-mail and the ways into the account (details, co-travellers,
 * saved cards, password, rewards, trips) and out of it. A signed-out user is sent to sign in first.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_welcome_screen);
        setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        setLoadingMessages(getString(R.string.text_loading_message_gather_account_details));
        PreferenceManager preferences = PreferenceManager.getInstance();
        if (!preferences.isUserLoggedIn()) {
            openSignIn();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_welcome_user)).setText(preferences.getString("user_full_name",
                preferences.getString("email_id", "")));
        findViewById(R.id.ll_welcome_profile).setOnClickListener(v -> ActivityNavigator.execute(new ProfileDetailsRequest(this), null, true));
        findViewById(R.id.ll_welcome_co_travelers).setOnClickListener(v -> ActivityNavigator.execute(
                new CoTravelerListRequest(this, CoTravelerListRequest.NONE), null, true));
        findViewById(R.id.ll_welcome_cards).setOnClickListener(v -> ActivityNavigator.execute(
                new CardListRequest(this, CardListRequest.NONE), null, true));
        findViewById(R.id.ll_welcome_change_password).setOnClickListener(v -> openChangePassword());
        findViewById(R.id.ll_welcome_rewards).setOnClickListener(v -> ActivityNavigator.execute(
                new RewardsDetailsRequest(this, new LoginViewModel()), null, true));
        findViewById(R.id.ll_welcome_trips).setOnClickListener(v -> startActivity(new Intent(this, MyBookingsAdapterActivity.class)));
        findViewById(R.id.ll_welcome_sign_out).setOnClickListener(v -> {
            ProfileSession.signOut();
            finish();
        });
    }

    private void openChangePassword() {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(getString(R.string.GlobalSubmit));
        properties.setScreenTitle(getString(R.string.ChangePasswordTitle));
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        ActivityNavigator.navigate(this, ChangePasswordActivity.class, properties, null);
    }

    /**
     * Sign-in, by name as the home screen opens it, going on to this account page.
     */
    private void openSignIn() {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(getString(R.string.SignInTitle));
        properties.setScreenTitle(getString(R.string.signInOrRegisterLabelText));
        properties.setBackButtonVisible(true);
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        LoginViewModel login = new LoginViewModel();
        login.setNavigateToMyAccountRequired(true);
        startActivity(new Intent().setClassName(this, SignInNavigator.SIGN_IN_SCREEN)
                .putExtra(NavigationMediator.PROPERTIES_KEY, properties)
                .putExtra(NavigationMediator.INIT_DATA_KEY, login)
                .putExtra("key_from_screen", PageComponent.Page.MY_ACCOUNT));
    }
}
