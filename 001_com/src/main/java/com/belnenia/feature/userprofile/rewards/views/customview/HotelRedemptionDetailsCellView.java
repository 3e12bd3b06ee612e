package com.belnenia.feature.userprofile.rewards.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.userprofile.rewards.models.UserProfilePointsRedemptionDetailsModel;
import com.fp.cheapoair.R;

/**
 * One hotel discount redemption: the hotel and date, and the points it took.
 */
public class HotelRedemptionDetailsCellView extends LinearLayout {

    public HotelRedemptionDetailsCellView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_userprofile_rewards_cell, this, true);
    }

    public void setHotelRedemptionDetailsCellViewData(UserProfilePointsRedemptionDetailsModel redemption) {
        String hotel = redemption.getNarrationModel() != null ? redemption.getNarrationModel().getHotelName() : redemption.getType();
        ((TextView) findViewById(R.id.tv_rewards_cell_title)).setText(hotel + " - " + redemption.getRedeemedOn());
        ((TextView) findViewById(R.id.tv_rewards_cell_points)).setText(String.valueOf(redemption.getPoints()));
    }
}
