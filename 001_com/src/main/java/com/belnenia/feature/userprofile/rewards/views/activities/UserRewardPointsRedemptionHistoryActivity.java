/*
 * Lists the user's past point redemptions, splitting them into hotel-discount cells and gift-card
 * cells. onCreate reads the redemption list from the "INIT_DATA" intent extra, lets a saved state
 * under the same key override it, binds the layout views and then builds one cell per entry. The
 * list is saved back in onSaveInstanceState. The base class's call-to-action opens the main screen
 * on hotel search.
 */
package com.belnenia.feature.userprofile.rewards.views.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.deeplink.entity.SearchType;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.userprofile.rewards.models.UserProfilePointsRedemptionDetailsModel;
import com.belnenia.feature.userprofile.rewards.views.customview.GiftCardCellLayout;
import com.belnenia.feature.userprofile.rewards.views.customview.HotelRedemptionDetailsCellView;
import com.belnenia.utilities.other.AppUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class UserRewardPointsRedemptionHistoryActivity extends BaseActivity {

    LinearLayout hotelDiscountLayout,giftCardLayout,redemptionListLayout;
    ArrayList<UserProfilePointsRedemptionDetailsModel> redemptionDetails;
    TextView hotelStayDescriptionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_redemption_overview_screen);

        if (getIntent()!=null){
            Bundle extras=getIntent().getExtras();
            if (extras!=null){
                redemptionDetails=(ArrayList<UserProfilePointsRedemptionDetailsModel>)extras.get("INIT_DATA");
            }
        }
        // The saved state is read after the extras, so when both exist the saved list replaces the
        // intent's list.
        if (savedInstanceState!=null)
            redemptionDetails=(ArrayList<UserProfilePointsRedemptionDetailsModel>)savedInstanceState.get("INIT_DATA");

        initViews();
        populateRedemptionHistory();
    }

    public void initViews(){
        hotelDiscountLayout=(LinearLayout)findViewById(R.id.redemption_overview_screen_hotel_discount_parent_linear_layout);
        giftCardLayout=(LinearLayout)findViewById(R.id.redemption_overview_gift_card_parent_linear_layout);
        redemptionListLayout=(LinearLayout)findViewById(R.id.redemption_overview_parent_linear_layout);
        hotelStayDescriptionTextView=(TextView)findViewById(R.id.hotel_redemption_overview_hotel_stay_description_text_view);
    }


    /**
     * Expects redemptionDetails to be non-null, since its size is read directly, and each entry to
     * have a non-null redemption type. An entry whose type equals "Hotel Discount", ignoring case,
     * goes to the hotel section. Every other type, such as "Gift Card", falls into the gift-card
     * section. List order is kept within each section.
     */
    public void populateRedemptionHistory(){
        // The app's name fills the format placeholder of the hotel description string.
        String description = String.format(getString(R.string.hotel_text_rewards_hotel), AppUtils.getAppName(this));
        hotelStayDescriptionTextView.setText(description);

        for (int counter=0;counter<redemptionDetails.size();counter++){
            if (redemptionDetails.get(counter).getRedemptionType().equalsIgnoreCase("Hotel Discount")){
                HotelRedemptionDetailsCellView hotelRedemptionDetailsCellView=new HotelRedemptionDetailsCellView(this);
                hotelRedemptionDetailsCellView.setHotelRedemptionDetailsCellViewData(redemptionDetails.get(counter));
                hotelDiscountLayout.addView(hotelRedemptionDetailsCellView);
            }else {
                GiftCardCellLayout giftCardCellLayout=new GiftCardCellLayout(this);
                giftCardCellLayout.setGiftCardCellLayoutData(redemptionDetails.get(counter));
                giftCardLayout.addView(giftCardCellLayout);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("INIT_DATA", redemptionDetails);

    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // Starts the main screen preset to hotel search. No intent flags are set and this activity
        // is not finished, so it stays on the back stack.
        startActivity(MainActivity.createIntent(this, SearchType.HOTEL));
    }
}
