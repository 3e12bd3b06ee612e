package com.solletor.webrtccall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import app.config.WebRtcEnvironment;
import app.webrtc.call.CallSocketClient;
import app.webrtc.call.ModulePackage;
import app.webrtc.call.RingingPlaybackManager;
import app.webrtc.call.WebRtcDataChannelManager;

import backend.CallServer;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.PeerConnection;

/**
 * Plays the JS side of a voice call to an agent: the call modules are called as JS calls them,
 * the signalling and credential servers are the stand-ins on this machine, and the events the
 * modules emit to JS are read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceCallTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private ReactApplicationContext context;
  private WebRtcCallManager manager;
  private WebRtcCallModule module;
  private int from;

  @Before
  public void setUp() {
    CallServer server = CallServer.startServers();
    WebRtcEnvironment.serviceUrl = server.serviceUrl();
    WebRtcEnvironment.signalingUrl = server.signalingUrl();
    // The modules come from the host's packages, as the bridge registers them.
    context = new ReactApplicationContext(app);
    context.addNativeModule(new ModulePackage(6).getModule("AudioTonePlayerModule", context));
    context.addNativeModule(new ModulePackage(5).getModule("AudioRouteModule", context));
    module = (WebRtcCallModule) new ModulePackage(1).getModule("WebRtcCallModule", context);
    context.addNativeModule(module);
    manager = (WebRtcCallManager) new ModulePackage(0).getModule("WebRtcCallManager", context);
    from = CallServer.received.size();
  }

  @After
  public void tearDown() throws Exception {
    // The manager is one per process; each test's JS host gets its own.
    manager.invalidate();
    Field instance = WebRtcCallManager.class.getDeclaredField("singletonInstance");
    instance.setAccessible(true);
    instance.set(null, null);
    RingingPlaybackManager.reset();
  }

  private void await(String what, BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
      Thread.sleep(20);
    }
    assertTrue(what, condition.getAsBoolean());
  }

  private ReadableMap lastEvent(String name) {
    ReadableMap last = null;
    synchronized (context.getEmittedEvents()) {
      for (Object[] call : context.getEmittedEvents()) {
        if (name.equals(call[0])) {
          last = (ReadableMap) call[1];
        }
      }
    }
    return last;
  }

  private String uiMessage() {
    ReadableMap state = lastEvent("onConnectionStateChange");
    return state != null && state.hasKey("message") ? state.getString("message") : null;
  }

  private void callAnAgent() throws InterruptedException {
    manager.setPortalId(92);
    module.startService(92);
    manager.startCallNative();
    await("connected to the agent", () -> String.valueOf(uiMessage()).startsWith("This call is connected"));
    // Connecting unmutes the microphone.
    await("unmuted", () -> manager.getQueuedNativeLogs().contains("mute_toggle_successful"));
  }

  @Test
  public void callToAnAgentConnectsCarriesDataMutesAndEnds() throws Exception {
    callAnAgent();
    JSONObject connect = CallServer.find("connect", from);
    assertEquals(92, connect.getInt("portalId"));
    assertEquals("answer", CallServer.find("answer", from).getJSONObject("value").getString("type"));
    await("ICE candidates sent", () -> CallServer.find("icecandidate", from) != null);
    assertEquals("0", CallServer.find("icecandidate", from).getJSONArray("value").getJSONObject(0).getString("sdpMid"));
    assertNotNull(lastEvent("onDataChannelOpened"));

    DataChannel channel = WebRtcDataChannelManager.getInstance().channels.get("default");
    manager.sendDataChannelMessage("{\"note\":\"seat 12A\"}");
    await("message on the data channel", () -> channel.sentMessages.contains("{\"note\":\"seat 12A\"}"));
    channel.deliver("{\"eventType\":\"quote\"}");
    assertEquals("{\"eventType\":\"quote\"}", lastEvent("onDataChannelMessage").getString("message"));
    manager.closeDataChannel();
    await("data channel closed", () -> lastEvent("onDataChannelClosed") != null);

    List<Object> settled = new ArrayList<>();
    manager.fetchRingtones(new PromiseImpl(settled::add, settled::add));
    SharedPreferences callPrefs = app.getSharedPreferences("group.webrtc_manager", 0);
    await("tones downloaded", () -> callPrefs.contains("greetingFilePath") && callPrefs.contains("ringingFilePath"));
    assertTrue(callPrefs.getString("greetingFilePath", "").endsWith("webrtc_greeting_92.wav"));
    assertEquals(44 + 2 * (800 + 8 * 92), new File(callPrefs.getString("greetingFilePath", "")).length());

    manager.toggleMute(true);
    await("microphone muted", () -> !manager.getLocalStream().audioTracks.get(0).enabled());

    manager.startCallTimer();
    await("call timer ticks", () -> lastEvent("onCallTimerUpdate") != null
        && lastEvent("onCallTimerUpdate").getDouble("totalSeconds") >= 1);

    manager.endCall();
    await("hang-up sent", () -> CallServer.find("hang-up", from) != null);
    await("call over", () -> "Call disconnected".equals(uiMessage()));
    assertNull(manager.getLocalStream());
    assertNull(manager.getPeerConnectionManager());
    assertTrue(manager.flushQueuedNativeLogs().contains("call_ended"));
    assertEquals("[]", manager.getQueuedNativeLogs());
  }

  @Test
  public void closingTheJsHostDuringACallClosesTheConnectionAndFreesTheMicrophone() throws Exception {
    callAnAgent();
    AudioTrack microphone = manager.getLocalStream().audioTracks.get(0);
    PeerConnection connection = manager.getPeerConnectionManager().connections.values().iterator().next();

    // The bridge invalidates its modules when the JS host goes away.
    manager.invalidate();
    assertFalse(microphone.enabled());
    assertEquals(PeerConnection.PeerConnectionState.CLOSED, connection.connectionState());
  }

  @Test
  public void callReconnectsAfterTheNetworkComesBack() throws Exception {
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    Network network = connectivity.getActiveNetwork();
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(connectivity).setNetworkCapabilities(network, internet);
    callAnAgent();
    CallSocketClient firstSocket = manager.getSocket();

    shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
    for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
      callback.onLost(network);
    }
    await("socket closed", () -> !firstSocket.engine.isOpen());
    await("reconnect attempted", () -> manager.getQueuedNativeLogs().contains("reconnection_attempt"));

    shadowOf(connectivity).setNetworkCapabilities(network, internet);
    await("agent asked for a new connection", () -> CallServer.find("webrtc-connection-failed", from) != null);
    await("connection restored", () -> manager.getQueuedNativeLogs().contains("full_connection_restored"));
    assertNotSame(firstSocket, manager.getSocket());
    assertTrue(manager.getSocket().engine.isOpen());
    assertTrue(String.valueOf(uiMessage()).startsWith("This call is connected"));

    manager.endCall();
    await("call over", () -> "Call disconnected".equals(uiMessage()));
  }

  @Test
  public void greetingAndRingingPlayWhileTheCallRingsAndStopWhenTheAgentAnswers() throws Exception {
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    String[] tones = {"webrtc_greeting_92.wav", "webrtc_ringback.wav"};
    for (String tone : tones) {
      File file = new File(app.getCacheDir(), tone);
      Files.write(file.toPath(), new byte[44]);
      ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
    // Tones a fetch of an earlier session left.
    app.getSharedPreferences("group.webrtc_manager", 0).edit()
        .putString("greetingFilePath", new File(app.getCacheDir(), tones[0]).getPath())
        .putString("ringingFilePath", new File(app.getCacheDir(), tones[1]).getPath()).commit();

    callAnAgent();
    assertEquals(DataSource.toDataSource(new File(app.getCacheDir(), tones[0]).getPath()), shadowOf(players.get(0)).getDataSource());
    // The agent answered: the tone was stopped and released.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(players.size() - 1)).getState());
    manager.endCall();
    await("call over", () -> "Call disconnected".equals(uiMessage()));
  }

  @Test
  public void notificationButtonsMuteSwitchTheSpeakerAndEnd() {
    Intent start = new Intent(app, WebRtcCallService.class).setAction("START_FOREGROUND_SERVICE").putExtra("portalId", 92);
    WebRtcCallService service = Robolectric.buildService(WebRtcCallService.class, start).create().startCommand(0, 1).get();
    Notification shown = shadowOf(service).getLastForegroundNotification();
    assertEquals("webrtc_call", shown.getChannelId());
    assertEquals(3, shown.actions.length);

    press(service, shown.actions[0]);
    AudioManager audio = app.getSystemService(AudioManager.class);
    assertTrue(audio.isMicrophoneMute());
    assertTrue(lastEvent("onMuteStateChanged").getBoolean("muted"));
    assertEquals("Unmute", shadowOf(service).getLastForegroundNotification().actions[0].title.toString());

    press(service, shown.actions[1]);
    assertTrue(audio.isSpeakerphoneOn());
    assertEquals("speaker", lastEvent("onAudioRouteChanged").getString("route"));

    press(service, shown.actions[2]);
    assertTrue(shadowOf(service).isStoppedBySelf());
    assertEquals("", uiMessage());
  }

  @Test
  public void endCallOnTheNotificationHangsUp() throws Exception {
    callAnAgent();
    Intent start = new Intent(app, WebRtcCallService.class).setAction("START_FOREGROUND_SERVICE").putExtra("portalId", 92);
    WebRtcCallService service = Robolectric.buildService(WebRtcCallService.class, start).create().startCommand(0, 1).get();
    shadowOf(app).clearStartedServices();

    press(service, shadowOf(service).getLastForegroundNotification().actions[2]);
    await("hang-up sent", () -> CallServer.find("hang-up", from) != null);
    await("call over", () -> "Call disconnected".equals(uiMessage()));
    assertNull(manager.getLocalStream());
  }

  /** Taps a notification button: its broadcast reaches the receiver, which starts the service. */
  private void press(WebRtcCallService service, Notification.Action action) {
    Intent tapped = shadowOf(action.actionIntent).getSavedIntent();
    new WebRtcCallNotificationReceiver().onReceive(app, tapped);
    Intent forwarded = shadowOf(app).getNextStartedService();
    assertTrue(forwarded.getBooleanExtra("native", false));
    service.onStartCommand(forwarded, 0, 2);
  }
}
