/*
 * Holds a process-wide tracking switch and a call-transfer routine. setTrackingDisabled persists
 * the new state under bnc_tracking_state. Turning tracking off empties the BranchSession request
 * queue, overwrites stored identifiers and referrer data with the bnc_no_value marker and clears
 * the session cache; turning it on queues a new request built around a TrackingCallback.
 * transferCall resets the EventBuffer, sets trackingDisabled directly, flags the data channel
 * manager to restore pending data and closes peer connections. It then plays transfer ringing and
 * publishes a transfer UI state.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.adapters.BranchSession;
import app.adapters.CacheStore;
import app.adapters.ReferrerLog;
import app.adapters.TrackingCallback;
import app.prefs.PrefsHelper;

import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.ReactApplicationContext;

import org.json.JSONObject;

public final class BranchTracking {

    /**
     * Volatile for the double-checked creation in getInstance.
     */
    public static volatile BranchTracking instance;

    /**
     * Starts false for a new instance; setTrackingDisabled compares against it, so repeating the
     * same value writes nothing and runs no cleanup.
     */
    public boolean trackingDisabled;

    public static BranchTracking getInstance() {
        if (instance == null) {
            synchronized (BranchTracking.class) {
                if (instance == null) {
                    BranchTracking branchTracking = new BranchTracking();
                    branchTracking.trackingDisabled = false;
                    instance = branchTracking;
                }
            }
        }
        return instance;
    }

    /**
     * Updates the in-memory flag and the preference before the cleanup; the disable branch returns
     * early, so the enable steps below run only when tracking is switched back on.
     */
    public void setTrackingDisabled(Context context, boolean disableTracking) {
        ReferrerLog.log("disableTracking context: " + context + " disableTracking: " + disableTracking + " callback: null");
        if (this.trackingDisabled != disableTracking) {
            this.trackingDisabled = disableTracking;
            ((SharedPreferences.Editor) PrefsHelper.getInstance(context).editor).putBoolean("bnc_tracking_state", disableTracking).apply();
            if (disableTracking) {
                ReferrerLog.log("Tracking disabled. Clearing all pending requests");
                // Pending requests are discarded, not sent, when tracking is turned off.
                BranchSession.getInstance().requestQueue.clear();
                PrefsHelper branchPreferenceHelper = PrefsHelper.getInstance(context);
                branchPreferenceHelper.setString("bnc_session_id", "bnc_no_value");
                branchPreferenceHelper.setIdentityId("bnc_no_value");
                branchPreferenceHelper.setString("bnc_link_click_identifier", "bnc_no_value");
                branchPreferenceHelper.setString("bnc_app_link", "bnc_no_value");
                branchPreferenceHelper.setString("bnc_install_referrer", "bnc_no_value");
                branchPreferenceHelper.setString("bnc_google_play_install_referrer_extras", "bnc_no_value");
                if (!TextUtils.isEmpty("bnc_no_value")) {
                    branchPreferenceHelper.setString("bnc_app_store_source", "bnc_no_value");
                }
                branchPreferenceHelper.setString("bnc_google_search_install_identifier", "bnc_no_value");
                branchPreferenceHelper.setReferrer("bnc_no_value");
                branchPreferenceHelper.setString("bnc_external_intent_uri", "bnc_no_value");
                branchPreferenceHelper.setString("bnc_external_intent_extra", "bnc_no_value");
                branchPreferenceHelper.setAppLinkData("bnc_no_value");
                branchPreferenceHelper.setString("bnc_anon_id", "bnc_no_value");
                branchPreferenceHelper.setExtraParams(new JSONObject());
                ((CacheStore) BranchSession.getInstance().state.sessionCache).entries.clear();
                return;
            }
            ReferrerLog.log("Tracking enabled. Registering app init");
            TrackingCallback trackingCallback = new TrackingCallback(0);
            ReferrerLog.log("onTrackingEnabled callback: " + trackingCallback);
            BranchSession branchApi = BranchSession.getInstance();
            if (branchApi != null) {
                // A request is queued only when getInstance returns a session.
                branchApi.queueRequest(branchApi.createRequest(trackingCallback, true), false);
            }
        }
    }

    /**
     * A null manager is accepted: the buffer reset, flag changes, ringing and UI state still
     * happen. Any exception is caught, so a failure part way leaves the later steps undone.
     */
    public void transferCall(JSONObject message, final ReactApplicationContext context, final WebRtcCallManager manager) {
        try {
            String masterContactId = message.optString("masterContactID");
            EventBuffer.getInstance().reset();
            // Set directly rather than through setTrackingDisabled, so nothing is persisted and no
            // queue or identifier cleanup runs.
            this.trackingDisabled = true;
            WebRtcDataChannelManager.getInstance().restorePending = true;
            if (manager != null) {
                PeerConnectionManager peerConnectionManager = manager.getPeerConnectionManager();
                if (peerConnectionManager != null) {
                    // optString gives an empty string when masterContactID is absent, and that
                    // closes every connection instead of one.
                    if (!masterContactId.isEmpty()) {
                        peerConnectionManager.closeConnection(masterContactId);
                    } else {
                        peerConnectionManager.closeAll();
                    }
                }
                // Runs even when the manager returned no peer connection manager.
                manager.clearIceCandidateTimeout();
            }
            RingingPlaybackManager.getInstance();
            RingingPlaybackManager.playTransferRinging(context);
            // Both flags are true, so the stored UI state marks the call as talking and running.
            CallUtils.emitUiState(context, "Your call is being transferred", true, true);
        } catch (Exception e) {
            e.toString();
        }
    }
}
