package com.belnenia.feature.userprofile.rewards.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.userprofile.rewards.models.UserProfilePointsRedemptionDetailsModel;
import com.fp.cheapoair.R;

/**
 * One gift card redemption: the card's kind and date, and the points it took.
 */
public class GiftCardCellLayout extends LinearLayout {

    public GiftCardCellLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_userprofile_rewards_cell, this, true);
    }

    public void setGiftCardCellLayoutData(UserProfilePointsRedemptionDetailsModel redemption) {
        ((TextView) findViewById(R.id.tv_rewards_cell_title)).setText(redemption.getType() + " - " + redemption.getRedeemedOn());
        ((TextView) findViewById(R.id.tv_rewards_cell_points)).setText(String.valueOf(redemption.getPoints()));
    }
}
