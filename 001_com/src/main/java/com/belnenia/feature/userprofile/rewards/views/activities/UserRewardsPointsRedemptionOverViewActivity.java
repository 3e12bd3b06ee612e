/*
 * Shows the points summary and the redemption history from a UserProfileRewardsDetailsViewModel,
 * with two collapsible sections. onCreate reads the model from the "INIT_DATA" extra, lets a saved
 * copy override it, binds the views and then populates them; the model is saved back under the
 * same key. populateViews fills the counts, places the first three redemptions in the card and the
 * rest in an overflow layout, and adds the earned-point breakup rows hidden. It then wires two
 * headers to toggles that flip arrow glyphs and visibility, tracking the state in
 * earnedPointsHidden and moreHistoryHidden.
 */
package com.belnenia.feature.userprofile.rewards.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsDetailsViewModel;
import com.belnenia.feature.userprofile.rewards.views.customview.EarnedPointsBreakUpView;
import com.belnenia.feature.userprofile.rewards.views.customview.GiftCardCellLayout;
import com.belnenia.feature.userprofile.rewards.views.customview.HotelRedemptionDetailsCellView;
import com.fp.cheapoair.R;

public class UserRewardsPointsRedemptionOverViewActivity extends BaseActivity {

    UserProfileRewardsDetailsViewModel rewardsDetailsViewModel;

    LinearLayout cardParentLayout;
    TextView availablePointsTextView;
    TextView earnedPointsTextView;
    TextView bonusPointsTextView;
    TextView pendingPointsTextView;
    TextView expiredPointsTextView;
    TextViewCOAFont earnedPointsArrowView;
    TextViewCOAFont moreHistoryArrowView;
    LinearLayout earnedPointsLayout;
    LinearLayout redemptionMoreResultLayout;
    LinearLayout redemptionMoreHistoryLayout;
    LinearLayout bottomLayout;
    RelativeLayout earnedPointsRelativeLayout;
    /**
     * Number of redemptions, or 0 when the list is null. It is used as the end index for the
     * overflow cells.
     */
    int redemptionCount;
    /**
     * Both flags start true, so the first click on a header expands its section.
     */
    boolean earnedPointsHidden = true;
    boolean moreHistoryHidden = true;
    CardView redemptionCardView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreateWithLayout(savedInstanceState, R.layout.layout_user_profile_points_redemption_overview_screen);
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            rewardsDetailsViewModel = (UserProfileRewardsDetailsViewModel) extras.get("INIT_DATA");
        if (savedInstanceState != null) {
            rewardsDetailsViewModel = (UserProfileRewardsDetailsViewModel) savedInstanceState.get("INIT_DATA");
        }
        initViews();
        populateViews();


    }

    private void initViews() {

        availablePointsTextView = (TextView) findViewById(R.id.points_overview_availablePointsTextView);
        earnedPointsTextView = (TextView) findViewById(R.id.points_overview_earnedPointsTextView);
        bonusPointsTextView = (TextView) findViewById(R.id.points_overview_bonusPointsTextView);
        pendingPointsTextView = (TextView) findViewById(R.id.points_overview_pendingPoints_textView);
        expiredPointsTextView = (TextView) findViewById(R.id.points_overview_expiredPointsTextView);
        cardParentLayout = (LinearLayout) findViewById(R.id.redemption_overview_card_parent_linear_layout);
        earnedPointsArrowView = (TextViewCOAFont) findViewById(R.id.earned_points_image_view);
        earnedPointsLayout = (LinearLayout) findViewById(R.id.points_overview_earnedPointsLinearLayout);
        earnedPointsRelativeLayout = (RelativeLayout) findViewById(R.id.earned_points_relative_layout);
        redemptionMoreResultLayout = (LinearLayout) findViewById(R.id.redemption_more_result_linear_layout);
        redemptionMoreHistoryLayout = (LinearLayout) findViewById(R.id.redemption_more_history_linear_layout);
        moreHistoryArrowView = (TextViewCOAFont) findViewById(R.id.more_history_arrow_image_view);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        redemptionCardView = (CardView) findViewById(R.id.redemption_overview_cardView);

    }

    /**
     * rewardsDetailsViewModel must be non-null. Active and pending points are always written, even
     * when zero. Earned, bonus and expired points are written only when above zero, and only if a
     * points overview model exists.
     */
    private void populateViews() {
        availablePointsTextView.setText("" + rewardsDetailsViewModel.getActivePoints());
        pendingPointsTextView.setText("" + rewardsDetailsViewModel.getPendingPoints());
        if (rewardsDetailsViewModel.getPointsOverviewModel() != null) {
            if (rewardsDetailsViewModel.getPointsOverviewModel().getEarnedPoints() > 0)
                earnedPointsTextView.setText("" + rewardsDetailsViewModel.getPointsOverviewModel().getEarnedPoints());
            if (rewardsDetailsViewModel.getPointsOverviewModel().getBonusPoints() > 0)
                bonusPointsTextView.setText("" + rewardsDetailsViewModel.getPointsOverviewModel().getBonusPoints());
            if (rewardsDetailsViewModel.getPointsOverviewModel().getExpiredPoints() > 0)
                expiredPointsTextView.setText("" + rewardsDetailsViewModel.getPointsOverviewModel().getExpiredPoints());

        }

        redemptionCount = rewardsDetailsViewModel.getAllRedemptionDetailsArrayList() != null ? rewardsDetailsViewModel.getAllRedemptionDetailsArrayList().size() : 0;

        // With more than three entries, for example five, cells 0 to 2 go into the card and cells
        // 3 and 4 into the overflow layout, and the "more history" row is made visible. With one
        // to three entries, all go into the card. With none, the whole card is hidden.
        if (rewardsDetailsViewModel.getAllRedemptionDetailsArrayList() != null && rewardsDetailsViewModel.getAllRedemptionDetailsArrayList().size()>0) {

            if (rewardsDetailsViewModel.getAllRedemptionDetailsArrayList().size() > 3) {
                redemptionMoreHistoryLayout.setVisibility(View.VISIBLE);
                addRedemptionCells(0, 3, false);
                addRedemptionCells(3, redemptionCount, true);
            } else {
                addRedemptionCells(0, rewardsDetailsViewModel.getAllRedemptionDetailsArrayList().size(), false);
            }
        }else {
            redemptionCardView.setVisibility(View.GONE);
        }

        // Every breakup row is added and the container is hidden, so the section opens collapsed.
        // The else belongs to this if, so the arrow is hidden and the header loses its background
        // only when there is no points model or no breakup list. The header stays clickable. An
        // empty but non-null list keeps the arrow visible.
        if (rewardsDetailsViewModel.getPointsOverviewModel() != null && rewardsDetailsViewModel.getPointsOverviewModel().getEarnedPointsBreakup() != null)
            for (int counter = 0; counter < rewardsDetailsViewModel.getPointsOverviewModel().getEarnedPointsBreakup().size(); counter++) {
                EarnedPointsBreakUpView earnedPointsBreakUpView = new EarnedPointsBreakUpView(this);
                earnedPointsBreakUpView.setEarnedPointsBreakUpDetails(rewardsDetailsViewModel.getPointsOverviewModel().getEarnedPointsBreakup().get(counter));
                earnedPointsLayout.addView(earnedPointsBreakUpView);
                earnedPointsLayout.setVisibility(View.GONE);
            }
        else {
            earnedPointsArrowView.setVisibility(View.INVISIBLE);
            earnedPointsRelativeLayout.setBackgroundResource(0);
        }

        // Listeners are attached after all cells exist, so the toggles only change the visibility
        // of rows that are already built.
        earnedPointsRelativeLayout.setOnClickListener(this::onEarnedPointsClicked);
        redemptionMoreHistoryLayout.setOnClickListener(this::onMoreHistoryClicked);
    }

    private void onEarnedPointsClicked(View view) {
        toggleEarnedPoints();
    }

    private void onMoreHistoryClicked(View view) {
        toggleMoreHistory();
    }

    /**
     * Each call updates the views, then flips the flag, so expand and collapse alternate. A hidden
     * section is shown with an up arrow, and a shown one is hidden with a down arrow. Expanding
     * also requests and then clears focus on the bottom layout; collapsing does neither.
     */
    private void toggleMoreHistory() {
        if (moreHistoryHidden) {
            moreHistoryArrowView.setText(getString(R.string.font_icon_arrow_up));
            redemptionMoreResultLayout.setVisibility(View.VISIBLE);
            bottomLayout.requestFocus();
            bottomLayout.clearFocus();
        } else {
            moreHistoryArrowView.setText(getString(R.string.font_icon_arrow_down));
            redemptionMoreResultLayout.setVisibility(View.GONE);
        }
        moreHistoryHidden = !moreHistoryHidden;
    }

    /**
     * The same alternation applies to the earned-points breakup. When the model has no breakup,
     * the container holds no rows, so expanding shows nothing new.
     */
    private void toggleEarnedPoints() {
        if (earnedPointsHidden) {
            earnedPointsArrowView.setText(getString(R.string.font_icon_arrow_up));
            earnedPointsLayout.setVisibility(View.VISIBLE);
        } else {
            earnedPointsArrowView.setText(getString(R.string.font_icon_arrow_down));
            earnedPointsLayout.setVisibility(View.GONE);
        }
        earnedPointsHidden = !earnedPointsHidden;
    }


    /**
     * Adds cells for indices from start, inclusive, to end, exclusive, in list order. moreResult
     * sends them to the collapsible overflow layout instead of the card. end must not exceed the
     * list size, and every entry needs a non-null redemption type.
     */
    private void addRedemptionCells(int start, int end, boolean moreResult) {

        for (int counter = start; counter < end; counter++) {
            // for Hotel Discount redemption select the hotel cell arrangement
            if (rewardsDetailsViewModel.getAllRedemptionDetailsArrayList().get(counter).getRedemptionType().equalsIgnoreCase("Hotel Discount")) {

                HotelRedemptionDetailsCellView hotelRedemptionDetailsCellView = new HotelRedemptionDetailsCellView(this);
                hotelRedemptionDetailsCellView.setHotelRedemptionDetailsCellViewData(rewardsDetailsViewModel.getAllRedemptionDetailsArrayList().get(counter));
                if (moreResult)
                    redemptionMoreResultLayout.addView(hotelRedemptionDetailsCellView);
                else
                    cardParentLayout.addView(hotelRedemptionDetailsCellView);
            }
            // for any other redemption select the gift card cell arrangement
            else {
                GiftCardCellLayout giftCardCellLayout = new GiftCardCellLayout(this);
                giftCardCellLayout.setGiftCardCellLayoutData(rewardsDetailsViewModel.getAllRedemptionDetailsArrayList().get(counter));
                if (moreResult)
                    redemptionMoreResultLayout.addView(giftCardCellLayout);
                else
                    cardParentLayout.addView(giftCardCellLayout);
            }
        }

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key onCreate reads. Because the saved copy is read after the extras, it
        // wins on recreation.
        outState.putSerializable("INIT_DATA", rewardsDetailsViewModel);

    }

    @Override
    protected void onSecondaryActionClicked() {
        super.onSecondaryActionClicked();
    }
}
