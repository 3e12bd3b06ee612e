package com.belnenia.feature.userprofile.rewards.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.userprofile.rewards.callbacks.RewardsDetailsCallbacks;
import com.belnenia.feature.userprofile.rewards.models.UserProfilePointsRedemptionDetailsModel;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsDetailsViewModel;
import com.belnenia.feature.userprofile.rewards.views.activities.UserRewardsDetailsActivity;
import com.fp.cheapoair.R;

/**
 * The member's points and tier, and the redemptions on offer (gift cards, hotel discounts). Picking
 * one records its points as the redemption's value and tells the screen.
 */
public class GiftCardMainFragment extends Fragment {

    private TextView tierStatusView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gift_card_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserProfileRewardsDetailsViewModel rewards = ((UserRewardsDetailsActivity) requireActivity()).getRewardsDetailsViewModel();
        RewardsDetailsCallbacks callbacks = (RewardsDetailsCallbacks) requireActivity();
        ((TextView) view.findViewById(R.id.gift_card_available_points)).setText(rewards.getActivePoints());
        tierStatusView = view.findViewById(R.id.gift_card_tier_status);
        updateTierStatus(rewards.getCurrentTierStatus());

        LinearLayout options = view.findViewById(R.id.gift_card_options_layout);
        View retry = view.findViewById(R.id.gift_card_retry);
        if (rewards.getGiftCardRedeemptionArrayList() == null) {
            retry.setVisibility(View.VISIBLE);
            retry.setOnClickListener(v -> callbacks.onRetry());
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        for (UserProfilePointsRedemptionDetailsModel option : rewards.getGiftCardRedeemptionArrayList()) {
            LinearLayout row = (LinearLayout) inflater.inflate(R.layout.layout_gift_card_option_row, options, false);
            ((TextView) row.findViewById(R.id.tv_rewards_cell_title)).setText(option.isHotelCard()
                    ? getString(R.string.gift_card_option_hotel)
                    : getString(R.string.gift_card_option_gift_card, option.getCurrencyEquivalentPointsValue(), option.getType()));
            ((TextView) row.findViewById(R.id.tv_rewards_cell_points)).setText(option.isHotelCard()
                    ? "" : getString(R.string.gift_card_option_points, option.getPoints()));
            row.setOnClickListener(v -> {
                rewards.setOptionValueOfRedeemption(option.getPoints());
                callbacks.onRedeemItem(option, rewards);
            });
            options.addView(row);
        }
    }

    public void updateTierStatus(String reason) {
        if (tierStatusView == null) {
            return;
        }
        tierStatusView.setText(reason);
        tierStatusView.setVisibility(reason == null || reason.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
