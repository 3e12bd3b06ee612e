package com.fp.cheapoair.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.TextView;

import backend.CheapoairSoap;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Home.View.ContactUsScreen;
import com.fp.cheapoair.Home.View.FeedbackScreen;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.Home.View.SplashScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The older app from its start: the splash screen's database, the home screen and its menu jobs. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    CheapoairConfiguration.setServiceUrl(CheapoairSoap.start().url());
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  @After
  public void tearDown() {
    Database.closeDBConnection();
    Database.deinitDBConnection();
  }

  private void installedVersion(String version) {
    PackageInfo info = shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
    info.versionName = version;
  }

  private static Intent next(Activity from) {
    ShadowLooper.idleMainLooper();
    return shadowOf(from).getNextStartedActivity();
  }

  /** Runs the splash screen and opens the home screen it starts. */
  private HomeScreen start() {
    SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
    Intent home = next(splash);
    assertEquals(HomeScreen.class.getName(), home.getComponent().getClassName());
    HomeScreen screen = Robolectric.buildActivity(HomeScreen.class, home).setup().get();
    ShadowLooper.idleMainLooper();
    return screen;
  }

  @Test
  public void firstRunSetsUpDatabaseAndRegisters() {
    HomeScreen home = start();

    assertEquals("4.281.0", AppPreference.getAppPreference(context, "app_version", ""));
    assertEquals("Home", ((TextView) home.findViewById(R.id.basescreen_screenheading)).getText().toString());
    assertEquals("Best Price Guarantee", ((TextView) home.findViewById(R.id.home_main_screen_tv_best_price_guarntee)).getText().toString());
    String request = CheapoairSoap.requests.get(CheapoairSoap.requests.size() - 1);
    assertTrue(request.contains("<AppVersion>4.281.0</AppVersion>"));
    assertFalse(AppPreference.getAppPreference(context, "app_launch_serice", true));
    assertEquals(null, shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void upgradeKeepsStoredTravellersAndBookings() {
    start();
    SQLiteDatabase db = Database.getDBConnection(context);
    ContentValues passenger = new ContentValues();
    passenger.put("Title", "Ms");
    passenger.put("FirstName", "Ann");
    passenger.put("LastName", "Lee");
    db.insert("DtPassengerInfo", null, passenger);
    ContentValues booking = new ContentValues();
    booking.put("BookingNumber", "BK123");
    booking.put("BookingType", "AIR");
    db.insert("DTBookingInfo", null, booking);
    AppPreference.setAppPreference(context, "app_version", "4.200.0");

    start();

    Cursor c = Database.getDBConnection(context).rawQuery("SELECT FirstName FROM DtPassengerInfo", null);
    assertTrue(c.moveToFirst());
    assertEquals("Ann", c.getString(0));
    c.close();
    c = Database.getDBConnection(context).rawQuery("SELECT BookingNumber FROM DTBookingInfo", null);
    assertTrue(c.moveToFirst());
    assertEquals("BK123", c.getString(0));
    c.close();
    assertEquals("4.281.0", AppPreference.getAppPreference(context, "app_version", ""));
  }

  @Test
  public void unsupportedVersionIsForcedToUpgrade() {
    installedVersion("3.9.1");
    HomeScreen home = start();

    Intent upgrade = shadowOf(home).getNextStartedActivity();
    assertEquals("com.fp.cheapoair.Home.View.ForceUpgradeScreen", upgrade.getComponent().getClassName());
    assertTrue(((String) upgrade.getSerializableExtra(AbstractMediator.BUNDLE_DATA_SERLIZABLE_DATA)).contains("no longer supported"));
    assertTrue((upgrade.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    assertTrue(home.isFinishing());

    home = start();
    assertEquals("com.fp.cheapoair.Home.View.ForceUpgradeScreen", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  /** Each tile opens its flow on one tap where it is drawn (Flights once: the next tile's screen comes next), More its menu. */
  @Test
  public void homeMenuOpensEachFlow() {
    HomeScreen home = start();
    ScreenFlow.assertTappable(home);
    int[] tiles = {R.id.home_main_screen_flights_linearlayout, R.id.home_main_screen_hotel_linearlayout,
        R.id.home_main_screen_car_linearlayout, R.id.home_main_screen_mybookings_linearlayout,
        R.id.home_main_screen_flightstatus_linearlayout, R.id.home_main_screen_seatselector_linearlayout};
    String[] screens = {"Air.View.FlightSearch.FlightSearchScreen", "Hotel.View.HotelSearch.HotelSearchScreen",
        "Car.View.CarSearch.CarSearchScreen", "CheckMyBooking.View.CheckMyBookingScreen", "Air.View.FlightWatcher.FlightStatusScreen",
        "Air.View.SeatMap.SeatMapCredentialScreen"};
    for (int i = 0; i < tiles.length; i++) {
      ScreenFlow.tapOn(home, tiles[i]);
      assertEquals("com.fp.cheapoair." + screens[i], next(home).getComponent().getClassName());
    }
    assertEquals(null, next(home));
    ScreenFlow.tapOn(home, R.id.home_main_screen_more_linearlayout);
    AlertDialog more = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(5, more.getListView().getAdapter().getCount());
    assertEquals("Contact Us", more.getListView().getAdapter().getItem(1));
  }

  @Test
  public void policyPagesOpenTheirAddresses() {
    HomeScreen home = start();
    home.findViewById(R.id.home_main_screen_bpg_relative_layout).performClick();
    Intent bpg = next(home);
    assertEquals(CheapoairConfiguration.getWeblinkURL(15), bpg.getStringExtra(AbstractMediator.BUNDLE_DATA_URL_PATH));

    WebsiteDisplayScreen page = Robolectric.buildActivity(WebsiteDisplayScreen.class, bpg).setup().get();
    assertEquals(CheapoairConfiguration.getWeblinkURL(15), shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

    home.findViewById(R.id.home_main_screen_promotion_message).performClick();
    assertTrue(next(home).getStringExtra(AbstractMediator.BUNDLE_DATA_URL_PATH).endsWith("promo-code.html"));
    home.manageSubMenuItems(0);
    assertTrue(next(home).getStringExtra(AbstractMediator.BUNDLE_DATA_URL_PATH).endsWith("about-us.html"));
  }

  @Test
  public void contactUsShowsHowToReachUs() {
    HomeScreen home = start();
    home.manageSubMenuItems(1);
    Intent contact = next(home);
    assertEquals(ContactUsScreen.class.getName(), contact.getComponent().getClassName());

    ContactUsScreen screen = Robolectric.buildActivity(ContactUsScreen.class, contact).setup().get();
    assertEquals("Call us", ((TextView) screen.findViewById(R.id.callUs)).getText().toString());
    assertEquals("support@travelsite.example", ((TextView) screen.findViewById(R.id.textView33)).getText().toString());
    ScreenFlow.assertBeside(screen, R.id.textView6, R.id.textView8, "Or Fax: 1-800-555-0102");
    ScreenFlow.assertBeside(screen, R.id.textView10, R.id.textView11, "E-mail: billing@travelsite.example");
    ScreenFlow.assertBeside(screen, R.id.textView32, R.id.textView33, "Mail us at support@travelsite.example");
  }

  @Test
  public void feedbackIsSentAndThanked() {
    HomeScreen home = start();
    home.manageSubMenuItems(3);
    Intent intent = next(home);
    FeedbackScreen feedback = Robolectric.buildActivity(FeedbackScreen.class, intent).setup().get();

    ((EditText) feedback.findViewById(R.id.feedback_name)).setText("Ann Lee");
    ((EditText) feedback.findViewById(R.id.feedback_email)).setText("ann");
    ((EditText) feedback.findViewById(R.id.feedback_comments)).setText("Great app");
    ScreenFlow.assertBeside(feedback, R.id.feedback_name_label, R.id.feedback_name, "Name Ann Lee");
    feedback.findViewById(R.id.basescreen_menulabel).performClick();
    ShadowLooper.idleMainLooper();
    AlertDialog invalid = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Please enter a valid e-mail address.", shadowOf(invalid).getMessage().toString());
    invalid.dismiss();

    int sent = CheapoairSoap.requests.size();
    ((EditText) feedback.findViewById(R.id.feedback_email)).setText("ann@example.com");
    feedback.findViewById(R.id.basescreen_menulabel).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(sent + 1, CheapoairSoap.requests.size());
    String request = CheapoairSoap.requests.get(sent);
    assertTrue(request.contains("<UserName>Ann Lee</UserName>"));
    assertTrue(request.contains("<Email>ann@example.com</Email>"));
    AlertDialog thanks = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Thank you for your feedback.", shadowOf(thanks).getMessage().toString());
  }

  @Test
  public void shareTheAppOffersMailAndOtherApps() {
    HomeScreen home = start();
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
    for (String pkg : new String[] {"com.google.android.gm", "com.example.chat"}) {
      ResolveInfo info = new ResolveInfo();
      info.activityInfo = new android.content.pm.ActivityInfo();
      info.activityInfo.packageName = pkg;
      info.activityInfo.name = pkg + ".Share";
      shadowOf(context.getPackageManager()).addResolveInfoForIntent(send, info);
    }
    home.manageSubMenuItems(4);

    Intent chooser = next(home);
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("com.google.android.gm", mail.getPackage());
    assertEquals("Check out this travel app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    assertTrue(mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains("COAAndroidTellaFriend"));
    android.os.Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
    assertEquals(1, others.length);
    assertTrue(((Intent) others[0]).getStringExtra(Intent.EXTRA_TEXT).contains("Download Now"));
  }
}
