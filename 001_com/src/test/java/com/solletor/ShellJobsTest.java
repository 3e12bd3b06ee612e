package com.solletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.WidgetUtils;

import backend.WidgetApi;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.FacebookSdk;
import com.fenrifen.NativeUpcomingWidgetManagerSpec;
import com.fp.cheapoair.R;
import com.fullstory.FS;
import com.google.firebase.messaging.RemoteMessage;
import com.osano.mobile_sdk.ui.consent_categories.ConsentCategoryFragment;
import com.solletor.Osano.OsanoModule;
import com.solletor.AudioTonePlayer.AudioTonePlayerModule;
import com.solletor.CommonHelper.CommonHelperModule;
import com.solletor.FullStory.FullStoryModule;
import com.solletor.Venmo.VenmoActivity;
import com.solletor.accertify.InMobileModule;
import com.solletor.splashScreen.SplashBridgeModule;
import com.solletor.upcomingwidget.UpcomingWidget;
import com.solletor.upcomingwidget.UpcomingWidgetModule;
import com.solletor.upcomingwidget.UpcomingWidgetNotificationService;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The shell's jobs as JS calls them: the app is started, each module is taken by name from the
 * React context the host's packages filled, and what it posts to JS or shows is read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellJobsTest {
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
  private final ReactContext react = ((MainApplication) activity.getApplication()).getReactNativeHost()
      .getReactInstanceManager().getCurrentReactContext();

  @SuppressWarnings("unchecked")
  private <T> T module(String name) {
    return (T) react.getNativeModule(name);
  }

  /** The data of the events sent to JS under this name, oldest first. */
  private List<Object> events(String name) {
    List<Object> data = new ArrayList<>();
    for (Object[] call : new ArrayList<>(react.getEmittedEvents())) {
      if (call.length == 2 && name.equals(call[0])) {
        data.add(call[1]);
      }
    }
    return data;
  }

  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
      ShadowLooper.idleMainLooper();
      Thread.sleep(20);
    }
    assertTrue(done.getAsBoolean());
  }

  @Test
  public void splashTakesItsMessageAndHidesOnRequest() {
    SplashBridgeModule splash = module("NativeSplashManager");
    splash.setSplashMessage("Finding the best fares");
    ShadowLooper.idleMainLooper();
    assertEquals("Finding the best fares", WidgetUtils.messageView.getText().toString());

    splash.hideSplashScreen();
    ShadowLooper.idleMainLooper();
    assertTrue(!WidgetUtils.dialog.isShowing());
  }

  @Test
  public void osanoConsentGivenInThePopupReachesJsAndIsRememberedNextTime() {
    OsanoModule osano = module("NativeOsanoManager");
    osano.checkUserConsent("customer-1", "config-1", "two", "en", "https://privacy.example", "en", false);
    ShadowLooper.idleMainLooper();
    ConsentCategoryFragment popup = (ConsentCategoryFragment) ((FragmentActivity) activity)
        .getSupportFragmentManager().findFragmentByTag("ConsentCategoryFragment");
    assertNotNull(popup);

    popup.onAccept.a(EnumSet.of(N5.a_2.Essential, N5.a_2.Analytics));
    osano.checkUserConsent("customer-1", "config-1", "two", "en", "https://privacy.example", "en", false);

    List<Object> sent = events("osanoData");
    assertEquals(2, sent.size());
    assertTrue(sent.get(1).toString().contains("Analytics"));
  }

  /** Places a widget for the stored trip AA100 JFK-LAX, refreshes it as JS does and waits for its status. */
  private int widgetWithATrip(AppWidgetManager manager) throws Exception {
    String url = WidgetApi.start();
    SharedPreferences prefs = activity.getSharedPreferences("group.upcoming-widget", Context.MODE_PRIVATE);
    LocalDateTime departure = LocalDateTime.now().plusHours(5);
    DateTimeFormatter local = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    JSONObject booking = new JSONObject().put("guid", "7f3c2a10-4b1e-4d55-9a6e-1c2d3e4f5a6b").put("portalID", 92)
        .put("airlineCode", "AA").put("flightNumber", "100").put("sourceCity", "JFK").put("destinationCity", "LAX")
        .put("departureDateTime", departure.format(local)).put("arrivalDateTime", departure.plusHours(6).format(local));
    prefs.edit().putString("upcomingWidgetFunctionalityEnabled", "true")
        .putString("widgetDebugConfiguration", new JSONObject().put("baseUrl", url).toString())
        .putString("storedBookings", new JSONArray().put(booking).toString()).apply();
    int widgetId = Shadows.shadowOf(manager).createWidget(UpcomingWidget.class, R.layout.widget_upcoming_medium);

    UpcomingWidgetModule widget = module("UpcomingWidgetModule");
    widget.refreshWidget();

    await(() -> "On Time · Gate B12".equals(text(manager, widgetId, R.id.flight_status_text)));
    return widgetId;
  }

  @Test
  public void widgetRefreshShowsTheUpcomingTripAndItsFlightStatus() throws Exception {
    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
    int widgetId = widgetWithATrip(manager);
    assertEquals("JFK", text(manager, widgetId, R.id.from_airport_text));
    assertEquals("100", text(manager, widgetId, R.id.flightText));
  }

  @Test
  public void tappingTheWidgetOpensTheTripInTheApp() throws Exception {
    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
    int widgetId = widgetWithATrip(manager);
    Shadows.shadowOf(manager).getViewFor(widgetId).findViewById(R.id.fabWidget).performClick();

    Intent opened = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals("fpinapp", opened.getData().getScheme());
    ResolveInfo target = activity.getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY);
    assertEquals(MainActivity.class.getName(), target.activityInfo.name);
  }

  @Test
  public void aPushedFlightStatusShowsOnTheWidget() throws Exception {
    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
    int widgetId = widgetWithATrip(manager);
    Robolectric.setupService(UpcomingWidgetNotificationService.class).onMessageReceived(
        new RemoteMessage(Map.of("carrierFsCode", "AA", "flightNumber", "100", "status", "Departed")));

    await(() -> "Departed".equals(text(manager, widgetId, R.id.flight_status_text)));
  }

  @Test
  public void widgetTextsStandApart() throws Exception {
    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
    View widget = Shadows.shadowOf(manager).getViewFor(widgetWithATrip(manager));
    widget.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
    widget.layout(0, 0, 400, 300);

    int[][] neighbours = {{R.id.flightText, R.id.from_airport_text}, {R.id.from_airport_text, R.id.to_airport_text},
        {R.id.departure_time_text, R.id.arrival_time_text}};
    for (int[] pair : neighbours) {
      assertTrue(widget.findViewById(pair[1]).getLeft() > widget.findViewById(pair[0]).getRight());
    }
  }

  @Test
  public void jsCountsThePlacedWidgets() {
    AppWidgetManager manager = AppWidgetManager.getInstance(activity);
    Shadows.shadowOf(manager).createWidget(UpcomingWidget.class, R.layout.widget_upcoming_medium);
    Shadows.shadowOf(manager).createWidget(UpcomingWidget.class, R.layout.widget_upcoming_medium);

    NativeUpcomingWidgetManagerSpec widget = module("UpcomingWidgetModule");
    assertEquals(2, widget.getWidgetCount(), 0);
  }

  @Test
  public void jsTurnsFullStoryBackOnAndFacebookTrackingOnThroughTheNativeBridge() {
    assertFalse(FS.recording);
    FullStoryModule fullStory = module("FullStoryModule");
    fullStory.startRecording();
    assertTrue(FS.recording);

    NativeBridgeModule bridge = module("NativeBridge");
    bridge.enableFacebookAnalyticsTracking(true);
    assertTrue(FacebookSdk.autoLogAppEventsEnabled && FacebookSdk.advertiserIdCollectionEnabled);
  }

  private static String text(AppWidgetManager manager, int widgetId, int viewId) {
    View view = Shadows.shadowOf(manager).getViewFor(widgetId).findViewById(viewId);
    return view instanceof TextView && view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
  }

  @Test
  public void flightStatusPushIsKeptPerFlightAndSentToJs() throws Exception {
    UpcomingWidgetNotificationService service = Robolectric.setupService(UpcomingWidgetNotificationService.class);
    service.onMessageReceived(new RemoteMessage(Map.of("carrierFsCode", "AA", "flightNumber", "100", "status", "Delayed")));
    service.onMessageReceived(new RemoteMessage(Map.of("campaign", "spring")));

    JSONObject stored = new JSONObject(activity.getSharedPreferences("group.upcoming-widget", Context.MODE_PRIVATE)
        .getString("notificationMap", "{}"));
    assertEquals("Delayed", stored.getJSONObject("AA100").getString("status"));
    assertEquals(1, events("onRemoteNotification").size());
  }

  @Test
  public void deviceRiskCallsAnswerJs() throws Exception {
    InMobileModule inMobile = module("NativeInMobileManager");
    inMobile.initialize("client-key", "https://risk.example", "tag-1");
    List<Object> settled = new ArrayList<>();
    inMobile.localRootCheck(new PromiseImpl(args -> settled.add(args[0]), args -> settled.add(args[0])));

    await(() -> !events("InMobileInitResult").isEmpty() && !settled.isEmpty());
    // Initialising can't succeed here (the licence server refuses), so JS is told "error"; the local
    // root check needs no server and resolves with its log.
    assertEquals("error", events("InMobileInitResult").get(0));
    assertTrue(settled.get(0) instanceof ReadableMap);
  }

  @Test
  public void deviceRiskInitAnswersJsWhileNoActivityIsShown() throws Exception {
    // A host whose first screen hasn't resumed yet has no current activity.
    ReactApplicationContext starting = new ReactApplicationContext(activity.getApplication());
    new InMobileModule(starting).initialize("client-key", "https://risk.example", "tag-1");

    await(() -> !starting.getEmittedEvents().isEmpty());
    assertEquals("InMobileInitResult", starting.getEmittedEvents().get(0)[0]);
  }

  @Test
  public void venmoWithoutBraintreeReportsAVenmoErrorAndFinishes() {
    Intent start = new Intent(activity, VenmoActivity.class).putExtra("token", "sandbox-token");
    VenmoActivity venmo = Robolectric.buildActivity(VenmoActivity.class, start).setup().get();

    assertTrue(venmo.isFinishing());
    assertTrue(events("venmoError").get(0).toString().contains("error=VENMO_ERROR"));
  }

  @Test
  public void ringingToneLoopsUntilStoppedAndAMissingFileIsRefused() throws Exception {
    AudioTonePlayerModule tones = module("AudioTonePlayerModule");
    File ringing = new File(activity.getFilesDir(), "ringing.mp3");
    ringing.createNewFile();
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ringing.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
    List<Object> settled = new ArrayList<>();
    PromiseImpl promise = new PromiseImpl(args -> settled.add(args[0]), args -> settled.add(args[0]));

    tones.playRingingLoopAtPath(ringing.getPath(), "speaker", promise);
    tones.pauseTone(promise);
    tones.stopTone(promise);
    tones.pauseTone(promise);
    tones.playRingingLoopAtPath(new File(activity.getFilesDir(), "absent.mp3").getPath(), "earpiece", promise);

    assertEquals(List.of("RINGING_LOOP_STARTED", "paused", "stopped", "not_playing"), settled.subList(0, 4));
    assertEquals("RINGING_LOOP_FAILED", ((ReadableMap) settled.get(4)).getString("code"));
  }

  @Test
  public void ringingStopsWhenTheJsHostGoesAway() throws Exception {
    AudioTonePlayerModule tones = module("AudioTonePlayerModule");
    File ringing = new File(activity.getFilesDir(), "ringing.mp3");
    ringing.createNewFile();
    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ringing.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
    List<MediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    tones.playRingingLoopAtPath(ringing.getPath(), "speaker", new PromiseImpl(args -> { }, args -> { }));

    // The bridge invalidates its modules when the JS host goes away.
    tones.invalidate();
    assertEquals(ShadowMediaPlayer.State.END, Shadows.shadowOf(players.get(0)).getState());
  }

  @Test
  public void facebookTrackingFollowsTheJsSwitch() {
    CommonHelperModule helper = module("NativeCommonHelper");
    helper.enableFacebookAnalyticsTracking(true);
    helper.enableFacebookAnalyticsTracking(false);

    assertTrue(FacebookSdk.fullyInitialized);
    assertTrue(!FacebookSdk.autoLogAppEventsEnabled && !FacebookSdk.advertiserIdCollectionEnabled);
  }
}
