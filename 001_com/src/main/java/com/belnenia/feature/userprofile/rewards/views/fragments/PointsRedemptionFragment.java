package com.belnenia.feature.userprofile.rewards.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.userprofile.rewards.callbacks.RewardsDetailsCallbacks;
import com.belnenia.feature.userprofile.rewards.models.UserProfileRewardsDetailsViewModel;
import com.belnenia.feature.userprofile.rewards.views.activities.UserRewardsDetailsActivity;
import com.fp.cheapoair.R;

/**
 * Asks the member to confirm redeeming the points of the gift card picked.
 */
public class PointsRedemptionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_points_redemption, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        UserProfileRewardsDetailsViewModel rewards = ((UserRewardsDetailsActivity) requireActivity()).getRewardsDetailsViewModel();
        RewardsDetailsCallbacks callbacks = (RewardsDetailsCallbacks) requireActivity();
        ((TextView) view.findViewById(R.id.points_redemption_message)).setText(getString(
                R.string.points_redemption_confirm_message, rewards.getOptionValueOfRedeemption(), rewards.getActivePoints()));
        view.findViewById(R.id.points_redemption_confirm).setOnClickListener(v -> callbacks.onRedeemPoints());
        view.findViewById(R.id.points_redemption_cancel).setOnClickListener(v -> callbacks.onRedemptionBackPressed());
    }
}
