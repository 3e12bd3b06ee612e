/*
 * Displays a breakdown of the user's reward points from a UserProfileRewardsPointsOverviewModel.
 * onCreate takes the model from the "INIT_DATA" intent extra, or from the saved state when the
 * intent carried no extras. It then binds the views with initViews before populateViews writes the
 * values, and that order must hold because populateViews uses the bound fields.
 * onSaveInstanceState writes the same model back under the same key so the activity can be
 * recreated.
 */
package com.belnenia.feature.userprofile.rewards.views.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsPointsOverviewModel;
import com.belnenia.feature.userprofile.rewards.views.customview.EarnedPointsBreakUpView;
import com.fp.cheapoair.R;

public class UserRewardPointsOverviewActivity extends BaseActivity {

    UserProfileRewardsPointsOverviewModel pointsOverviewModel;
    TextView availablePointsTextView;
    TextView earnedPointsTextView;
    TextView bonusPointsTextView;
    TextView pendingPointsTextView;
    TextView expiredPointsTextView;
    LinearLayout earnedPointsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_user_profile_points_overview);
        Bundle extras = getIntent().getExtras();
        // The saved state is consulted only when the intent has no extras at all. If the extras
        // exist but lack the key, the model stays null.
        if (extras != null)
            pointsOverviewModel = (UserProfileRewardsPointsOverviewModel) extras.get("INIT_DATA");
        else if (savedInstanceState != null) {
            pointsOverviewModel = (UserProfileRewardsPointsOverviewModel) savedInstanceState.getSerializable("INIT_DATA");
        }
        initViews();
        populateViews(pointsOverviewModel);
    }

    public void initViews() {
        availablePointsTextView = (TextView) findViewById(R.id.myRewardsAvailablePointsTextView);
        bonusPointsTextView = (TextView) findViewById(R.id.myBonusPointsTextView);
        pendingPointsTextView = (TextView) findViewById(R.id.myPendingPoints_textView);
        expiredPointsTextView = (TextView) findViewById(R.id.myExpiredPointsTextView);
        earnedPointsTextView = (TextView) findViewById(R.id.myEarnedPointsTextView);
        earnedPointsLayout = (LinearLayout) findViewById(R.id.myEarnedPointsLinearLayout);


    }

    /**
     * Each count is written only when it is above zero, so a zero value leaves the text the layout
     * already shows. For example, a bonus of 0 sets nothing, while 250 sets "250". A null model
     * skips every view.
     */
    public void populateViews(UserProfileRewardsPointsOverviewModel pointsOverviewModel) {

        if (pointsOverviewModel != null) {
            if (pointsOverviewModel.getTotalPoints() > 0) {
                availablePointsTextView.setText("" + pointsOverviewModel.getTotalPoints());
            }
            if (pointsOverviewModel.getBonusPoints() > 0) {
                bonusPointsTextView.setText("" + pointsOverviewModel.getBonusPoints());
            }
            if (pointsOverviewModel.getPendingPoints() > 0) {
                pendingPointsTextView.setText("" + pointsOverviewModel.getPendingPoints());
            }
            if (pointsOverviewModel.getExpiredPoints() > 0) {
                expiredPointsTextView.setText("" + pointsOverviewModel.getExpiredPoints());
            }
            if (pointsOverviewModel.getEarnedPoints() > 0) {
                earnedPointsTextView.setText("" + pointsOverviewModel.getEarnedPoints());
            }
            // One EarnedPointsBreakUpView is created per breakup entry and appended to the
            // earned-points layout in list order. An empty list adds nothing.
            if (pointsOverviewModel.getEarnedPointsBreakup() != null) {
                for (int counter = 0; counter < pointsOverviewModel.getEarnedPointsBreakup().size(); counter++) {
                    EarnedPointsBreakUpView earnedPointsBreakUpView = new EarnedPointsBreakUpView(this);
                    earnedPointsBreakUpView.setEarnedPointsBreakUpDetails(pointsOverviewModel.getEarnedPointsBreakup().get(counter));
                    earnedPointsLayout.addView(earnedPointsBreakUpView);
                }
            }

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Storing the model under the same "INIT_DATA" key lets onCreate restore it when the
        // intent has no extras.
        outState.putSerializable("INIT_DATA", pointsOverviewModel);

    }
}
