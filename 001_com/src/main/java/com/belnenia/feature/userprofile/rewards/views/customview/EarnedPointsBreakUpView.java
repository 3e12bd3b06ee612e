package com.belnenia.feature.userprofile.rewards.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.userprofile.rewards.models.UserProfileEarnedPointsBreakUpViewModel;
import com.fp.cheapoair.R;

/**
 * One row of the earned points: when the travel was and the points it earned.
 */
public class EarnedPointsBreakUpView extends LinearLayout {

    public EarnedPointsBreakUpView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_userprofile_rewards_cell, this, true);
    }

    public void setEarnedPointsBreakUpDetails(UserProfileEarnedPointsBreakUpViewModel details) {
        ((TextView) findViewById(R.id.tv_rewards_cell_title)).setText(details.getTravelDate());
        ((TextView) findViewById(R.id.tv_rewards_cell_points)).setText(String.valueOf(details.getPoints()));
    }
}
