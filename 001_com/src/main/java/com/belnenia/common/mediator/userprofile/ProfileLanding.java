package com.belnenia.common.mediator.userprofile;

import android.app.Activity;
import android.content.Intent;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;

import fb.belnenia.domain.userprofile.PageComponent;

/**
 * Where the app goes once the user is signed in (or signed up).
 */
public final class ProfileLanding {

    private ProfileLanding() {
    }

    /**
     * Opens the screen a sign-in was started for: the account, the trips or the rewards. Other
     * pages (checkout, watch my fare) go on where they were.
     */
    public static void open(Activity activity, PageComponent.Page page) {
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
