package com.belnenia.common.mediator.userprofile;

import android.app.Activity;
import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInDataModel;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInViewModel;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;

import org.greenrobot.eventbus.EventBus;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * Signs in with e-mail and password (and the reCAPTCHA token); on success keeps the session, opens
 * the page the sign-in was started for and closes the sign-in screens.
 */
public class EmailSignInRequest extends ProfileRequest<UserSignInViewModel> {

    public interface Callback {
        void onRequestSuccess();
    }

    private final PageComponent.Page fromScreen;
    private final Callback callback;
    private String email;

    public EmailSignInRequest(Activity activity, PageComponent.Page fromScreen, Callback callback) {
        super(activity);
        this.fromScreen = fromScreen;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(UserSignInViewModel data) throws Exception {
        email = data.getUserName();
        return call(35, "", data);
    }

    @Override
    protected void onResult(String result) {
        ProfileSession.signIn(GSON.fromJson(result, UserSignInDataModel.class), email, null);
        if (callback != null) {
            callback.onRequestSuccess();
        }
        openLandingPage(activity, fromScreen);
        EventBus.getDefault().post(new LoginActivity.LoginSuccessEvent());
        EventBus.getDefault().post(new SignUpRequest.FinishEvent());
    }

    /**
     * Opens the screen a sign-in was started for: the account, the trips or the rewards. Other
     * pages (checkout, watch my fare) go on where they were.
     */
    static void openLandingPage(Activity activity, PageComponent.Page page) {
        if (page == PageComponent.Page.MY_ACCOUNT) {
            BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
            properties.setScreenTitle(activity.getString(R.string.WelcomeTitle));
            properties.setBackButtonVisible(true);
            properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
            ActivityNavigator.navigate(activity, WelcomeActivity.class, properties, null);
        } else if (page == PageComponent.Page.MY_TRIPS) {
            activity.startActivity(new Intent(activity, MyBookingsAdapterActivity.class));
        } else if (page == PageComponent.Page.MY_REWARDS) {
            ActivityNavigator.execute(new RewardsDetailsRequest(activity, new LoginViewModel()), null, true);
        }
    }
}
