/*
 * Shows the hotel-rewards enrollment prompt. onCreate inflates the layout through the base class,
 * reads the LoginViewModel passed under the "INIT_DATA" extra, and fills the not-enrolled message
 * with the application's name. When the base class reports a call-to-action click, the stored view
 * model is handed to the navigator inside a ProfileEnrollRequest.
 */
package com.belnenia.feature.userprofile.rewards.views.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.ProfileEnrollRequest;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.utilities.other.AppUtils;
import com.fp.cheapoair.R;

public class UserProfileEnrollForRewardsActivity extends BaseActivity {

    /**
     * Read from the serializable "INIT_DATA" extra; it stays null when the intent has no extras,
     * and it is passed on unchanged to the enroll request.
     */
    LoginViewModel loginViewModel;
    TextView availablePointsTextView;
    TextView pendingPointsTextView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_user_profile_enroll_rewards);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            loginViewModel = (LoginViewModel) extras.getSerializable("INIT_DATA");

        initViews();
    }

    public void initViews() {

        availablePointsTextView = (TextView) findViewById(R.id.hotel_rewards_enroll_now_available_points);
        pendingPointsTextView = (TextView) findViewById(R.id.hotel_rewards_enroll_now_pending_points);
        TextView notEnrolledMessage = (TextView) findViewById(R.id.not_enrolled_message);
        // The application's name is the only argument given to the format string.
        notEnrolledMessage.setText(String.format(getString(R.string.text_hotel_not_enrolled_text), AppUtils.getAppName(getApplicationContext())));

    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        ActivityNavigator.execute(new ProfileEnrollRequest(this, loginViewModel), true);
    }
}
