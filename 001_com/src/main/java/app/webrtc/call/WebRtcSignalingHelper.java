/*
 * Builds audio peer sessions and routes the signaling messages for them. createPeerSession sets up
 * WebRTC, creates a local audio stream for the call manager, and returns a PeerConnectionManager
 * configured with STUN and TURN servers built from stored credentials. handleSignalMessage
 * dispatches on the message's action. An incoming offer replaces any previous connections with a
 * new session whose remote description starts the OfferSdpObserver and AnswerSdpObserver chain,
 * while answers and ICE candidates are applied to the connection found through the user's stored
 * contact entry. handleSignalMessage logs its errors to analytics instead of throwing them.
 */
package app.webrtc.call;

import android.content.Context;
import android.content.SharedPreferences;

import com.solletor.webrtccall.WebRtcCallManager;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

import app.config.AppConfig;
import app.config.WebRtcEnvironment;

/**
 * Helper responsible for:
 * - Creating PeerConnection sessions
 * - Handling incoming signaling messages
 * - Coordinating ICE, SDP offer/answer, and call events
 */
public abstract class WebRtcSignalingHelper {

    /**
     * Creates a new PeerConnection session with local audio track and TURN/STUN configuration
     */
    public static PeerConnectionManager createPeerSession(ReactApplicationContext context) throws JSONException {
        Analytics eventLogger = Analytics.getInstance();
        eventLogger.logEvent("getting_local_stream", null);

        // The manager may be null; the stream is still built in that case but is not stored.
        WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(context);

        // Initialize WebRTC
        PeerConnectionFactory.initialize(
                PeerConnectionFactory.InitializationOptions.builder(context)
                        .setEnableInternalTracer(true)
                        .createInitializationOptions());
        Logging.enableLogToDebugOutput(Logging.Severity.LS_VERBOSE);
        // Each call builds a fresh factory from the default builder options.
        PeerConnectionFactory factory = PeerConnectionFactory.builder().createPeerConnectionFactory();

        // ----- Local Audio Stream -----
        MediaStream stream;
        try {
            MediaConstraints constraints = CallUtils.createAudioConstraints();
            AudioSource audioSource = factory.createAudioSource(constraints);
            // One audio track with fixed ids is added to a stream named LOCAL_STREAM, so the track
            // count logged below is 1 when this succeeds.
            AudioTrack localAudioTrack = factory.createAudioTrack("AUDIO_TRACK_ID", audioSource);
            localAudioTrack.setEnabled(true);

            stream = factory.createLocalMediaStream("LOCAL_STREAM");
            stream.addTrack(localAudioTrack);

            Map<String, Object> streamInfo = new HashMap<>();
            streamInfo.put("streamId", stream.getId());
            streamInfo.put("audioTrackCount", stream.audioTracks.size());
            Analytics.getInstance().logEvent("local_stream_created", streamInfo);

        } catch (Exception e) {
            Map<String, Object> errorData = new HashMap<>();
            errorData.put("Error", e.getMessage());
            Analytics.getInstance().logEvent("failed_to_get_local_stream", errorData);
            // The failure is logged and rethrown, so no session is returned when local audio
            // cannot be created.
            throw e;
        }

        if (callManager != null) callManager.setLocalStream(stream);

        // ----- TURN/STUN Configuration -----
        JSONObject iceConfig = null;
        try {
            SharedPreferences prefs = context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE);
            // The stored credentials are a JSON object with username and password. When nothing is
            // stored, the default {} has neither field, so getString throws and iceConfig stays
            // null.
            String json = prefs.getString("turnCredentials", "{}");
            JSONObject turnCredentials = new JSONObject(json);

            JSONObject config = new JSONObject();
            JSONArray iceArray = new JSONArray();

            JSONObject stun = new JSONObject();
            // live selects the production STUN and TURN hosts, and otherwise the staging hosts are
            // used; both use port 3478.
            stun.put("urls", WebRtcEnvironment.live ? "stun:stun.voice.example:3478"
                    : "stun:stun.staging-voice.example:3478");

            JSONObject turn = new JSONObject();
            turn.put("urls", WebRtcEnvironment.live ? "turn:turn.voice.example:3478"
                    : "turn:turn.staging-voice.example:3478");
            turn.put("credential", turnCredentials.getString("password"));
            turn.put("username", turnCredentials.getString("username"));

            iceArray.put(stun);
            iceArray.put(turn);
            config.put("iceServers", iceArray);
            iceConfig = config;

        } catch (Exception e) {
            // Any failure here is swallowed, which leaves iceConfig null.
            e.toString();
        }

        // iceConfig is either null or holds both servers, so the list below ends with zero or two
        // entries: STUN first without credentials, then TURN with the stored username and
        // password.
        JSONArray iceServersArray = iceConfig != null ? iceConfig.getJSONArray("iceServers") : new JSONArray();
        ArrayList<PeerConnection.IceServer> iceServerList = new ArrayList<>();
        if (iceServersArray.length() > 0) {
            iceServerList.add(PeerConnection.IceServer.builder(iceServersArray.getJSONObject(0).getString("urls")).createIceServer());
        }
        if (iceServersArray.length() > 1) {
            iceServerList.add(PeerConnection.IceServer.builder(iceServersArray.getJSONObject(1).getString("urls"))
                    .setUsername(iceServersArray.getJSONObject(1).getString("username"))
                    .setPassword(iceServersArray.getJSONObject(1).getString("credential"))
                    .createIceServer());
        }

        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServerList);
        // Gathering continues after the first candidates, and the unified plan suits the per-track
        // addTrack calls made in handleSignalMessage.
        configuration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        configuration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;

        // The PeerConnection itself is not created here; handleSignalMessage calls
        // createConnection on the returned manager.
        return new PeerConnectionManager(factory, configuration);
    }

    /**
     * Handles incoming signaling messages like call-disconnected, offer, answer, ICE candidates, etc.
     */
    public static void handleSignalMessage(JSONObject message, CallSocketClient signaling, NoOpPromise noop) {
        try {
            // The context may be null; only the answer, ICE and jwt cases check it.
            ReactApplicationContext context = ReactContextHolder.getContext();
            WebRtcCallManager callManager = WebRtcCallManager.getSingletonInstance(context);
            // A message without an action throws here, and the outer catch logs it.
            String action = message.getString("action");

            switch (action) {
                case "call-disconnected":
                    CallEndHandler.getInstance().handleMessage(context, signaling, callManager, noop);
                    break;

                case "create-answer":
                    // All three ids must be present; a missing one throws before any connection
                    // work starts and ends in the outer catch.
                    String contactId = message.getString("contactID");
                    String masterContactId = message.getString("masterContactID");
                    String callType = message.getString("callType");

                    if (callManager != null) callManager.addContactId(contactId, masterContactId, callType);

                    Analytics eventLogger = Analytics.getInstance();
                    eventLogger.logEvent("creating_rtc_connection", null);

                    try {
                        // Clears the buffered ICE candidates, so the arrays that sendIceCandidate
                        // sends hold only candidates gathered after this point.
                        EventBuffer.getInstance().reset();

                        PeerConnectionManager existingMgr = callManager != null ? callManager.getPeerConnectionManager() : null;
                        // Connections from an earlier session are closed before the new session is
                        // created.
                        if (existingMgr != null) existingMgr.closeAll();

                        PeerConnectionManager peerMgr = createPeerSession(context);
                        // The handler is attached before createConnection and carries this
                        // message's signaling client and promise.
                        peerMgr.listener = new CallConnectionHandler(signaling, context, noop, eventLogger);
                        PeerConnection pc = peerMgr.createConnection(contactId);

                        if (callManager != null) {
                            // This is the stream that createPeerSession just stored, and each of
                            // its audio tracks is added with the stream id as its only stream id.
                            MediaStream localStream = callManager.getLocalStream();
                            int trackCount = 0;
                            for (AudioTrack track : localStream.audioTracks) {
                                try {
                                    pc.addTrack(track, Collections.unmodifiableList(
                                            new ArrayList<String>(1) {{ add(Objects.requireNonNull(localStream.getId())); }}));
                                    // Counts only the tracks that were added; a failing track is
                                    // logged and the loop moves on, so a single track that fails
                                    // gives totalTracks 0.
                                    trackCount++;
                                } catch (Exception e) {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put("error", e.getMessage());
                                    eventLogger.logEvent("failed_to_add_localstream_track", data);
                                }
                            }
                            Map<String, Object> tracksData = new HashMap<>();
                            tracksData.put("totalTracks", trackCount);
                            eventLogger.logEvent("local_stream_tracks_added", tracksData);
                            // The manager is stored only when a call manager exists; without one,
                            // the connection is still created and given the offer but is not saved
                            // for later answer or ICE messages.
                            callManager.setPeerConnectionManager(peerMgr);
                        }

                        // Here value is a JSON string that holds type and sdp, unlike add-answer,
                        // where value is the SDP text itself.
                        JSONObject sessionDescJson = new JSONObject(message.getString("value"));
                        SessionDescription sessionDesc = new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm(sessionDescJson.getString("type")),
                                sessionDescJson.getString("sdp"));
                        Objects.toString(sessionDesc.type);
                        // On success, OfferSdpObserver creates the answer, and AnswerSdpObserver
                        // sends it and sets it as the local description.
                        pc.setRemoteDescription(new OfferSdpObserver(pc, callManager), sessionDesc);

                    } catch (Exception e) {
                        // Errors in session setup stay within this case and are logged under their
                        // own event name, not the outer one.
                        e.toString();
                        Map<String, Object> data = new HashMap<>();
                        data.put("Error", e.getMessage());
                        eventLogger.logEvent("failed_to_create_rtc_peer_conn", data);
                    }
                    break;

                case "add-answer":
                    if (context != null && callManager != null) {
                        // The user id is parsed as a Long and used as the key into the call
                        // manager's contact ids; a missing entry makes requireNonNull throw, and
                        // the outer catch logs it.
                        Long id = Long.valueOf(AppConfig.getUniqueUserId(context));
                        JSONObject contactInfo = callManager.getContactIds().get(id);
                        Objects.requireNonNull(contactInfo);
                        String cId = contactInfo.getString("contactID");
                        PeerConnection pc = callManager.getPeerConnectionManager().getConnection(cId);
                        SilentSdpObserver handler = new SilentSdpObserver();
                        SessionDescription desc = new SessionDescription(
                                SessionDescription.Type.fromCanonicalForm("answer"), message.getString("value"));
                        pc.setRemoteDescription(handler, desc);
                    }
                    break;

                case "add-icecandidate":
                    if (context != null && callManager != null) {
                        Long id = Long.valueOf(AppConfig.getUniqueUserId(context));
                        JSONObject contactInfo = callManager.getContactIds().get(id);
                        Objects.requireNonNull(contactInfo);
                        String cId = contactInfo.getString("contactID");
                        PeerConnection pc = callManager.getPeerConnectionManager().getConnection(cId);
                        // value is an array of entries, each with sdpMid, sdpMLineIndex and a
                        // candidate field that is itself a JSON string whose own candidate field
                        // holds the candidate line.
                        JSONArray candidates = message.getJSONArray("value");

                        for (int i = 0; i < candidates.length(); i++) {
                            JSONObject entry = candidates.getJSONObject(i);
                            String sdpMid = entry.getString("sdpMid");
                            int sdpMLine = entry.getInt("sdpMLineIndex");
                            String candidateStr = new JSONObject(entry.getString("candidate")).getString("candidate");

                            try {
                                // A candidate that fails is logged, and the remaining candidates
                                // are still applied.
                                pc.addIceCandidate(new IceCandidate(sdpMid, sdpMLine, candidateStr));
                            } catch (Exception e) {
                                e.getMessage();
                                Map<String, Object> data = new HashMap<>();
                                data.put("error", e.getMessage());
                                Analytics.getInstance().logEvent("failed_to_add_ice_candidate", data);
                            }
                        }
                    }
                    break;

                case "jwt-refresh":
                    // The refreshed token is stored under the jwt preference only when a context
                    // exists.
                    if (context != null) CallUtils.setPref(context, "jwt", message.getString("value"));
                    break;

                case "transfer-call":
                    BranchTracking.getInstance().transferCall(message, context, callManager);
                    break;

                case "session-not-found":
                    Analytics.getInstance().logEvent("session_not_found", null);
                    break;

                // Unknown actions are ignored without logging.
                default:
                    break;
            }
        } catch (Exception e) {
            // Catches missing fields, a missing contact entry and other failures in every case,
            // apart from errors inside create-answer's inner try, and logs them as
            // failed_to_handle_signal_message.
            e.toString();
            Map<String, Object> data = new HashMap<>();
            data.put("Error", e.getMessage());
            Analytics.getInstance().logEvent("failed_to_handle_signal_message", data);
        }
    }
}
