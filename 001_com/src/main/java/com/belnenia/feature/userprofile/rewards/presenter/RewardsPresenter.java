package com.belnenia.feature.userprofile.rewards.presenter;

import android.app.Activity;

import com.belnenia.common.mediator.userprofile.ProfileRequest;
import com.belnenia.feature.userprofile.rewards.callbacks.RewardsDetailsCallbacks;
import com.belnenia.logger.Logger;
import com.belnenia.mvp.Presenter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Keeps the rewards details screen's member tier current: once attached, it reads the member's
 * rewards again and tells the screen the tier they are at.
 */
public class RewardsPresenter implements Presenter<RewardsDetailsCallbacks> {

    private final Activity activity;
    private RewardsDetailsCallbacks view;
    private TierStatusRequest request;

    public RewardsPresenter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void attach(RewardsDetailsCallbacks view) {
        this.view = view;
        request = new TierStatusRequest(activity);
        request.execute(null, false);
    }

    @Override
    public void detach() {
        if (request != null) {
            request.dispose();
        }
        view = null;
    }

    private class TierStatusRequest extends ProfileRequest<Object> {

        TierStatusRequest(Activity activity) {
            super(activity);
        }

        @Override
        protected String doInBackground(Object data) throws Exception {
            return call(31, "", null);
        }

        @Override
        protected void onResult(String result) {
            JsonObject rewards = GSON.fromJson(result, JsonObject.class).getAsJsonObject("rewards");
            JsonElement tier = rewards != null ? rewards.get("currentTierStatus") : null;
            if (view != null && tier != null && !tier.isJsonNull()) {
                view.onTierStatusChanged(tier.getAsString());
            }
        }

        /**
         * The tier already shown stays; a failed refresh is only logged.
         */
        @Override
        protected void onError(Exception error) {
            Logger.logException(error);
        }
    }
}
