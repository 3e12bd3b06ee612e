/*
 * Runs the app's home screen: tiles for flights, hotels, cars and trips, a navigation drawer with
 * a signed-in or signed-out header and two switchable menu groups, a promotion banner, and
 * watch-fare, boarding-pass and price-drop widgets. HomePresenter drives the content and calls
 * back through the HomeView methods near the end of the class. A drawer pick is not acted on at
 * once: onNavigationItemSelected stores the item id and closes the drawer, and the drawer toggle's
 * onDrawerClosed navigates and then resets the id to -1. EventBus subscribers react to login,
 * portal, promotion and currency events, and a broadcast receiver refreshes the notification
 * count. The presenter, portalConfiguration and preferences are assigned in injectDependencies and
 * are used from onCreate on, so they must be set before onCreate's body runs.
 */
package com.belnenia.feature.other.home.views.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;

import com.appsee.Appsee;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.brandnew.analytics.event.ContactUsEvent;
import com.belnenia.brandnew.analytics.event.ScreenViewEvent;
import com.belnenia.brandnew.analytics.event.TermsAndConditionsEvent;
import com.belnenia.common.mediator.booking.BookingsDetailsMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.promotion.PromotionMediator;
import com.belnenia.common.mediator.userprofile.RewardsDetailsRequest;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.data.feature.additionalproduct.analytics.AdditionalProductWidgetClickedEvent;
import com.belnenia.data.feature.additionalproduct.analytics.AdditionalProductWidgetShownEvent;
import com.belnenia.data.feature.boardingpass.analytics.BoardingPassWidgetClickedEvent;
import com.belnenia.data.feature.boardingpass.analytics.BoardingPassWidgetShownEvent;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.domain.entity.additionalproduct.AdditionalProduct;
import com.belnenia.domain.entity.boardingpass.BoardingPassOffer;
import com.belnenia.domain.entity.booking.BookingSummary;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.domain.service.DomainService;
import com.belnenia.feature.car.search.views.activities.CarSearchActivity;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.search.models.SearchScreenViewModel;
import com.belnenia.feature.flight.watchmyfare.mapper.WatchFareExtensionsKt;
import com.belnenia.feature.flight.watchmyfare.model.WatchFare;
import com.belnenia.feature.flight.watchmyfare.views.activities.WatchMyFareAdapterActivity;
import com.belnenia.feature.hotel.search.views.activities.HotelSearchActivity;
import com.belnenia.feature.other.appnotification.views.activities.AppNotificationActivity;
import com.belnenia.feature.other.appupgrade.views.AppForceUpgrade;
import com.belnenia.feature.other.currency.manager.CurrencyChangeEvent;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand;
import com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity;
import com.belnenia.feature.other.feedback.FeedbackActivity;
import com.belnenia.feature.other.home.contract.HomeView;
import com.belnenia.feature.other.home.presenter.HomePresenter;
import com.belnenia.feature.other.language.models.LanguageManager;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.controller.FlightStatusOptionActivity;
import com.belnenia.feature.other.other.views.controller.SettingsActivity;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalSelectionDialog;
import com.belnenia.feature.other.sweepstakes.views.activities.SweepStakesActivity;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity;
import com.belnenia.feature.userprofile.contactus.view.ContactSupportActivity;
import com.belnenia.feature.userprofile.rateapp.view.RateAppBottomSheetFactory;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.belnenia.logger.Logger;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.AffiliateHelper;
import com.belnenia.utilities.other.ClickTracker;
import com.belnenia.utilities.other.DialogHelper;
import com.belnenia.utilities.other.DisplayUtils;
import com.belnenia.utilities.other.SessionManager;
import com.belnenia.utilities.view.ClickThrottler;
import com.fp.cheapoair.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.domain.userprofile.PageComponent;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeActivity extends BaseActivity
    implements HomeView, View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

  /**
   * Key under which onResume saves the current time through ClickTracker.saveTimestamp each time
   * the screen resumes.
   */
  private static final String HOME_SCREEN_LEFT = "Home Screen";
  /**
   * Fully qualified class name handed to ActivityNavigator.navigate as a string instead of a class
   * literal, by openFlightSearch and openSearchFromWatch. Renaming or moving that class means
   * editing this string, because the compiler will not check it.
   */
  private static final String AIR_SEARCH_SCREEN = "com.belnenia.feature.flight.search.views.activities.AirSearchActivity";
  private DrawerLayout drawerLayout;
  private Toolbar toolbar;
  private LinearLayout flightsLayout;
  private LinearLayout hotelsLayout;
  private LinearLayout carsLayout;
  private LinearLayout myTripsLayout;
  private LinearLayout bestPriceGuaranteeLayout;
  private RelativeLayout notificationBellLayout;
  private RelativeLayout promotionLinkLayout;
  private ImageView backgroundImage;
  private TextViewCOAFont notificationCountText;
  private TextView promotionLinkText;
  private TextViewCOAFont promotionRightIcon;
  private TextViewCOAFont promotionLeftIcon;
  private NavigationView navigationView;
  /**
   * Values arrive in the "INIT_DATA" extra of a new intent and are acted on in onNewIntent. Values
   * of any other type in that extra are ignored.
   */
  public enum HomeAction {
    /**
     * When logged out
     */
    LOG_OUT,

    /**
     * onNewIntent shows the signed-out header, signs out through the presenter, then calls
     * openMyBookings, which routes to the trips login page while "isUserSignedIn" is false.
     */
    CHECK_MY_TRIPS,
    /**
     * Show No bookings Message
     */
    SHOW_NO_BOOKINGS_MESSAGE
  }
  /**
   * When an item from Side menu is selected(pressed)
   * Keeps track of the last selected item
   * This is used to select the appropriate action when Side menu is collapsed(closed)
   * The item is then set to -1 to prepare for next selection
   */
  @IdRes
  private int selectedMenuItemId = -1;
  /**
   * Besides syncing the toolbar icon, this toggle's anonymous subclass carries the onDrawerClosed
   * dispatch for every drawer item. It is synced in setupDrawerToggle and onPostCreate and is sent
   * configuration changes.
   */
  private ActionBarDrawerToggle drawerToggle;

  //Stores 'True' or 'False' depending on whether the menu is expanded(ll_profile_menu_header items dropped down) or collapsed(only base Items are expanded)
  private boolean menuExpanded;

  //Used to select random background for Side menu, in SignIn state
  private Random random = new Random();

  /**
   * Header container taken from the drawer's header view 0. onClick handles taps on it. When the
   * user is signed in it gets a random image background at menu_header_height; when signed out it
   * gets a flat colour at WRAP_CONTENT height.
   */
  private RelativeLayout signedInLayout;

  private TextView profileNameText;
  private TextViewCOAFont arrowDownIcon;

  //Displayed when user is signedOut(text under COAFont icon)
  private TextView signInTitleText;

  //Displayed when user is signedIn, with signedIn user's full name
  private LinearLayout profileHeaderLayout;

  //Displays the user's avatar
  private ImageView avatarIcon;

  //Default COAFont icon displayed in signedOut state.
  private TextViewCOAFont defaultPanelIcon;
  /**
   * setupMenuItems compares DisplayUtils.getScreenDensity against this value. When the density is
   * greater, the watchlist menu item shows its "new" badge.
   */
  private static final int VALID_TIME_TO_SHOW_CREDIT_CARD_BADGE = 240;

  private TextView viewAllText;
  private TextView originText;
  private TextViewCOAFont tripTypeIcon;
  private TextView destinationText;
  private TextView datesText;
  private TextView tripTypeText;
  private ConstraintLayout watchMyFareWidget;

  /**
   * Instance navigator used for animated transitions (force upgrade, my bookings, watch my fare).
   * The other screens are opened through ActivityNavigator's static methods.
   */
  ActivityNavigator navigator;
  /**
   * Created in injectDependencies, attached in onCreate before any load call, and detached in
   * onDestroy.
   */
  HomePresenter presenter;
  IPortalConfiguration portalConfiguration;
  PreferenceManager preferences;
  DomainService domainService;

  /**
   * Holds the RewardsDetailsRequest and CurrencyRefreshCommand objects so disposeSubscriptions can
   * dispose them together. After dispose() an RxJava CompositeDisposable disposes anything added
   * later right away, so requests started after that call are cancelled at once.
   */
  private CompositeDisposable disposables = new CompositeDisposable();

  // Use dateFormat.format(new Date(date)) to format the date.
  private SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.US);
  /**
   * True between onStop and the next onStart. isCurrencySelected reads it so that no converter
   * screen or toast is started while the activity is not visible.
   */
  private boolean isStopped;

  /**
   * Gives the largest power of two that keeps both decoded dimensions at or above the request.
   * Example: a 2000x1000 source with a 500x250 request has halves 1000 and 500. The loop passes at
   * 1 and 2, then fails at 4 because 125 < 250, so it returns 4 and the decode is 500x250.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int
      reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    // A sample size of 1 means no downsampling. It is returned unchanged when neither source
    // dimension exceeds the request.
    int inSampleSize = 1;

    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;
      // Testing the halved size before doubling keeps the result from going below the requested
      // width or height. That is why the loop works from half the source size.
      while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
        inSampleSize *= 2;
      }
    }
    return inSampleSize;
  }

  /*
  Refreshes notifications when a dismiss broadcast arrives
   */
  private BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      // Both the intent and its action are null-checked before the compare. The action string
      // matches the one registered in onCreate, and anything else is ignored.
      if (intent != null && intent.getAction() != null) {
        if ("com.belnenia.notification.dismiss.receiver".equalsIgnoreCase(intent.getAction())) {
          presenter.refreshNotificationCount();
        }
      }
    }
  };

  @SuppressWarnings("deprecation")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home_screen);

    // Registered before the presenter and dialogs can post events and unregistered in onDestroy. A
    // second register of the same instance would throw, so this must stay paired with that single
    // unregister.
    EventBus.getDefault().register(this);
    LanguageManager.refreshLanguage(getBaseContext());

    // The order matters. Views must be bound before listeners, the drawer toggle (which needs the
    // toolbar set as action bar) and the menu items use them. The presenter must be attached
    // before the load calls so their callbacks have a view to reach.
    bindViews();
    setupActionBar();
    setClickListeners();
    setupDrawerToggle();
    setupMenuItems();
    updateMenuVisibility();
    presenter.attachView(this);
    presenter.loadPromotionBanner();
    presenter.loadWidgets();
    presenter.checkAppRating();

    updateSignedInHeader();
    // The price-guarantee banner starts visible. The presenter may later swap it for the promotion
    // link through setBannerVisibility.
    bestPriceGuaranteeLayout.setVisibility(View.VISIBLE);

    // Paired with unregisterReceiver in onDestroy. If that call were dropped, the receiver would
    // outlive the activity.
    registerReceiver(dismissReceiver,
        new IntentFilter("com.belnenia.notification.dismiss.receiver"));

    // Runs last so the views it toggles exist. With no stored portal it shows a dialog the user
    // cannot dismiss without choosing.
    checkPortalAndLoad();
  }

  /**
   * Only hides items, never re-shows them. Because Menu.setGroupVisible makes every item in a
   * group visible again, setMenuGroupsVisible calls this afterwards to re-hide the items the
   * current portal does not support.
   */
  private void updateMenuVisibility() {
    // Update hotel option visibility
    if (!this.portalConfiguration.getCurrentPortal().isHotelServiceAvailable()) {
      setMenuItemVisible(false, R.id.item_hotels);
    }
    // Update credit card option visibility
    if (!this.portalConfiguration.getCurrentPortal().isSynchronyAvailable()) {
      setMenuItemVisible(false, R.id.item_cheapoair_credit_card);
    }
    // Update car option visibility
    if (!this.portalConfiguration.getCurrentPortal().isCarServiceAvailable()) {
      setMenuItemVisible(false, R.id.item_car_rentals);
    }
    // Update rewards option visibility
    if (!this.portalConfiguration.getCurrentPortal().isRewardsAvailable()) {
      setMenuItemVisible(false, R.id.item_my_rewards);
    }
    // Update watchlist option visibility
    if (!isWatchMyFareAvailable()) {
      setMenuItemVisible(false, R.id.item_my_watchlist);
    } else {
      // Passes !menuExpanded, so the watchlist item is shown only to a signed-in user while the
      // base options group (collapsed menu) is visible.
      updateWatchlistItem(!menuExpanded);
    }
  }

  private boolean isWatchMyFareAvailable() {
    return this.portalConfiguration.getCurrentPortal().isWatchMyFareEnabled();
  }

  /**
   * The argument is whether the options group is being shown. When watch-my-fare is disabled for
   * the portal, nothing changes here and the item stays as updateMenuVisibility left it.
   */
  private void updateWatchlistItem(boolean menuExpand) {
    if (isWatchMyFareAvailable()) {
    if (preferences.isUserLoggedIn()
        && menuExpand) {
      setMenuItemVisible(true, R.id.item_my_watchlist);
    } else {
      setMenuItemVisible(false, R.id.item_my_watchlist);
    }
    }
  }

  /**
   * The id must exist in the drawer menu. findItem returns null for an unknown id, and the
   * setVisible call would then throw.
   */
  private void setMenuItemVisible(boolean visible, int id) {
    navigationView.getMenu().findItem(id).setVisible(visible);
  }

  /**
   * Updates the header of Side menu, indicating whether it is a signIn state or signOut state.
   * signIn state shows the user's name, avatar and a random header background
   */
  private void updateSignedInHeader() {
    // In the signed-in branch the header shows the name, avatar and a random background. The
    // second branch runs only when the portal has no user profile feature and the avatar is
    // hidden; it then shows the app icon as the avatar. In every other case the header keeps its
    // current signed-out look.
    if (preferences.isUserLoggedIn()) {
      profileHeaderLayout.setVisibility(View.VISIBLE);
      signInTitleText.setVisibility(View.GONE);
      defaultPanelIcon.setVisibility(View.GONE);

      // Falls back to R.string.text_member when no name is stored, then appends "!". For example a
      // stored "Traveler" becomes "Traveler!" before being formatted into the profile-name string.
      String member = preferences.getString("user_full_name", getString(R.string.text_member));
      member = member + "!";
      String profilePicLink = preferences.getString("profile_pic_link", null);

      profileNameText.setText(getString(R.string.menu_signed_in_screen_profile_name, member));
      // A null or empty link hides the avatar. Otherwise loadAvatar fetches it in the background,
      // and a failed fetch hides it again.
      if (!TextUtils.isEmpty(profilePicLink)) {
        avatarIcon.setVisibility(View.VISIBLE);
        loadAvatar(profilePicLink);
      } else {
        avatarIcon.setVisibility(View.GONE);
      }
      loadRandomHeaderBackground();
    } else if (!portalConfiguration.isUserProfileAvailable() && avatarIcon.getVisibility() == View.GONE) {
      defaultPanelIcon.setVisibility(View.GONE);
      signInTitleText.setVisibility(View.GONE);
      avatarIcon.setVisibility(View.VISIBLE);
      avatarIcon.setBackground(ContextCompat.getDrawable(this, R.drawable.app_icon));
    }
  }

  private void loadRandomHeaderBackground() {
    int min = 0;
    int max = 2;
    // With min 0 and max 2 this is nextInt(3), giving 0, 1 or 2 with equal odds. Each value has a
    // case, so the default branch keeps the first image.
    int randNumber = random.nextInt((max - min) + 1) + min;

    int backgroundImageRes = R.drawable.home_sign_in_image_one;
    switch (randNumber) {
      case 0:
        backgroundImageRes = R.drawable.home_sign_in_image_one;
        break;
      case 1:
        backgroundImageRes = R.drawable.home_sign_in_image_two;
        break;
      case 2:
        backgroundImageRes = R.drawable.home_sign_in_image_three;
        break;
      default:
        break;
    }

    // The first decode only reads the resource's width and height. Because those same numbers are
    // passed as the requested size, calculateInSampleSize returns 1 and the second decode is also
    // at full resolution.
    Bitmap headerImage = BitmapFactory.decodeResource(getResources(), backgroundImageRes);
    int width = headerImage.getWidth();
    int height = headerImage.getHeight();

    headerImage = decodeScaledBitmap(getResources(), backgroundImageRes, width, height);
    BitmapDrawable drawable = new BitmapDrawable(getResources(), headerImage);

    // Fixes the header to menu_header_height so the image background has a set height.
    // showSignedOutHeader puts it back to WRAP_CONTENT.
    ViewGroup.LayoutParams layoutParams = signedInLayout.getLayoutParams();
    //noinspection ResourceType
    layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.menu_header_height);

    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    signedInLayout.setLayoutParams(layoutParams);
    signedInLayout.setBackground(drawable);
  }

  private Bitmap decodeScaledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {

    // First decode with inJustDecodeBounds=true to check dimensions
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, decodeResource returns null and allocates no pixels. It only
    // fills outWidth and outHeight for the sample-size calculation.
    BitmapFactory.decodeResource(res, resId, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    // This call runs only after inJustDecodeBounds is cleared. With the flag still set, this call
    // would also return null.
    return BitmapFactory.decodeResource(res, resId, options);
  }

  /**
   * Populates the side menu with items that are to be displayed (base Items)
   */
  private void setupMenuItems() {
    // Every item's action view must contain the icon, title, description and badge children that
    // configureMenuItem looks up. An item without them would throw when its views are used.
    configureMenuItem(getString(R.string.FlightsLabel), getString(R.string.FlightsDescriptionLabel),
        getString(R.string.font_icon_flight), R.id.item_flights, false);
    configureMenuItem(getString(R.string.HotelsLabel), getString(R.string.HotelsDescriptionLabel),
        getString(R.string.font_icon_hotel), R.id.item_hotels, false);
    configureMenuItem(getString(R.string.CarRentalsLabel),
        getString(R.string.CarRentalsDescriptionLabel),
        getString(R.string.font_icon_car), R.id.item_car_rentals, false);
    configureMenuItem(getString(R.string.MyTripsLabel),
        getString(R.string.MyTripsDescriptionLabel), getString(R.string.font_icon_suitcase),
        R.id.item_my_trips, false);
    configureMenuItem(getString(R.string.CreditcardLabel),
        getString(R.string.CreditCardDescriptionLabel),
        getString(R.string.font_icon_default_credit_card), R.id.item_cheapoair_credit_card, false);

    // The only item whose badge depends on a condition; every other item passes false.
    final boolean showNewBadge = DisplayUtils.getScreenDensity(this) > VALID_TIME_TO_SHOW_CREDIT_CARD_BADGE;

    configureMenuItem(getString(R.string.watchlist_menu_item),
        getString(R.string.watchlist_menu_item_description),
        getString(R.string.font_icon_watchlist), R.id.item_my_watchlist, showNewBadge);

    configureMenuItem(getString(R.string.text_rewards_details),
        getString(R.string.text_book_and_earn_rewards_static_text),
        getString(R.string.font_icon_hotel_star_icon), R.id.item_my_rewards, false);

    configureMenuItem(getString(R.string.FlightStatusLabel),
        getString(R.string.FlightStatusDescriptionLabel),
        getString(R.string.font_icon_flight_status), R.id.item_flight_status, false);

    configureMenuItem(getString(R.string.contact_support_title),
        getString(R.string.contact_support_item_description),
        getString(R.string.font_icon_chat), R.id.item_contact_us, false);

    // In portals that show currency in place of settings, the settings item title becomes a
    // currency label. onCurrencyUpdate applies the same rewrite when the currency changes.
    if (portalConfiguration.getCurrentPortal().showCurrencyInsteadSettings()) {
      updateCurrencyMenuTitle();
    }
  }

  private void updateCurrencyMenuTitle() {
    // The selected currency's code, for example "EUR", is formatted into currency_with_options and
    // replaces the settings item's title.
    navigationView.getMenu().findItem(R.id.item_settings).setTitle(getString(R.string.currency_with_options,
        CurrencyFormatter.getSelectedCurrency().getCode()));
  }

  /**
   * Configures a base Item present in Side menu
   *
   * @param title : Main title of the menu item
   * @param description : Description of the menu item
   * @param iconCode : Icon for the menu item (a COAFont value)
   * @param item : The Id of the menu item
   * @param showNewBadge : Specifies if the menu item should display the New badge
   */
  private void configureMenuItem(String title, String description, String iconCode, int item,
                                 boolean showNewBadge) {
    // The item's action view holds the custom row. Its children are found by id and filled with
    // the given texts and font icon.
    View jsonView = navigationView.getMenu().findItem(item).getActionView();
    TextViewCOAFont iconLabel = ((TextViewCOAFont) jsonView.findViewById(
        R.id.base_menu_panel_icon));
    TextView titleLabel = ((TextView) jsonView.findViewById(R.id.base_menu_panel_text));
    TextView descriptionLabel = ((TextView) jsonView.findViewById(
        R.id.base_menu_panel_description_text));
    TextView newCreditCardBadge = ((TextView) jsonView.findViewById(
        R.id.new_credit_card));

    iconLabel.setText(iconCode);
    titleLabel.setText(title);
    descriptionLabel.setText(description);
    // Icon size overrides are chosen by comparing the title with the localized label, ignoring
    // case. Any item with the same text would get the same size.
    if (title.equalsIgnoreCase(getString(R.string.CreditcardLabel))) {
      iconLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.font_size_26sp));
    }
    if (title.equalsIgnoreCase(getString(R.string.watchlist_menu_item))) {
      iconLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.font_size_16sp));
    }

    // Visibility is set in both branches, so the badge always follows the flag and never keeps a
    // layout default.
    if (showNewBadge) {
      newCreditCardBadge.setVisibility(View.VISIBLE);
    } else {
      newCreditCardBadge.setVisibility(View.GONE);
    }
  }

  /**
   * Closes the app completely with finishAffinity()
   */
  @Override
  protected void onBackNavigation() {
    // finishAffinity closes this activity and the ones below it in the task with the same
    // affinity, so back from home leaves the app.
    finishAffinity();
  }

  /**
   * Launches the portal selection dialog when no portal is stored yet.
   * Load home screen if portal is already set.
   */
  private void checkPortalAndLoad() {
    // A null stored portal means none has been chosen yet. The tiles are then updated by
    // showHideIcons when a PortalSelectedEvent arrives.
    if (portalConfiguration.getPortalFromSharedPreferences() == null) {
      // Allow to continue using app only if portal selected.
      PortalSelectionDialog portalDialog = new PortalSelectionDialog();
      portalDialog.setCancelable(false);
      portalDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.PortalDialog);
      // The dialog's class string serves as its fragment tag.
      portalDialog.show(getSupportFragmentManager(), portalDialog.getClass().toString());
    } else {
      setHotelsVisible(portalConfiguration.getCurrentPortal().isHotelServiceAvailable());
      setCarsVisible(portalConfiguration.getCurrentPortal().isCarServiceAvailable());
    }
  }

  /**
   * The promotion link is absent here. setPromotionLink attaches its listener only once the
   * presenter provides a title and URL.
   */
  private void setClickListeners() {
    bestPriceGuaranteeLayout.setOnClickListener(this);
    notificationBellLayout.setOnClickListener(this);
    flightsLayout.setOnClickListener(this);
    carsLayout.setOnClickListener(this);
    hotelsLayout.setOnClickListener(this);
    myTripsLayout.setOnClickListener(this);
    signedInLayout.setOnClickListener(this);
    navigationView.setNavigationItemSelectedListener(this);
  }

  private void bindViews() {
    drawerLayout = findViewById(R.id.home_screen_drawer_layout);
    toolbar = findViewById(R.id.home_screen_tool_bar);
    flightsLayout = findViewById(R.id.home_screen_flights_layout);
    hotelsLayout = findViewById(R.id.home_screen_hotels_layout);
    carsLayout = findViewById(R.id.home_screen_cars_layout);
    myTripsLayout = findViewById(R.id.home_screen_mytrips_layout);
    bestPriceGuaranteeLayout = findViewById(R.id.home_screen_best_price_guarantee_layout);
    notificationBellLayout = findViewById(R.id.home_screen_in_app_notification_bell_layout);
    promotionLinkLayout = findViewById(R.id.home_screen_promotion_link);
    backgroundImage = findViewById(R.id.home_screen_background_image);
    notificationCountText = findViewById(R.id.home_screen_in_app_notification_bell_notification_text);
    promotionLinkText = findViewById(R.id.home_screen_promotion_link_text);
    promotionRightIcon = findViewById(R.id.home_screen_promotion_link_right_icon);
    promotionLeftIcon = findViewById(R.id.home_screen_promotion_link_left_icon);
    navigationView = findViewById(R.id.home_navigation_view);
    viewAllText = findViewById(R.id.tv_view_all);
    originText = findViewById(R.id.tv_origin);
    tripTypeIcon = findViewById(R.id.tv_trip_type_icon);
    destinationText = findViewById(R.id.tv_destination);
    datesText = findViewById(R.id.tv_dates);
    tripTypeText = findViewById(R.id.tv_trip_type);
    watchMyFareWidget = findViewById(R.id.cl_watch_my_fare_widget);

    // The drawer header is the first header view of the NavigationView. The profile, sign-in and
    // avatar views are all looked up inside this container.
    signedInLayout = navigationView.getHeaderView(0)
        .findViewById(R.id.menu_screen_signed_in_layout);
    profileHeaderLayout = signedInLayout.findViewById(R.id.ll_profile_menu_header);
    profileNameText = signedInLayout.findViewById(R.id.menu_screen_signed_in_profile_name);
    arrowDownIcon = signedInLayout.findViewById(R.id.menu_screen_signed_in_arrow_down_icon);

    signInTitleText = signedInLayout.findViewById(R.id.tv_sign_in_title);
    avatarIcon = signedInLayout.findViewById(R.id.menu_avatar_icon);
    defaultPanelIcon = signedInLayout.findViewById(R.id.default_menu_panel_icon);

    // Flags the view showing the user's name as sensitive to the Appsee library.
    Appsee.markViewAsSensitive(profileNameText);
    // The "view all" text goes through onWatchWidgetClicked to presenter.onViewAllClicked. The
    // widget background goes through onWidgetBackgroundClicked to presenter.onWatchWidgetClicked.
    viewAllText.setOnClickListener(this::onWatchWidgetClicked);
    findViewById(R.id.v_widget_background).setOnClickListener(this::onWidgetBackgroundClicked);
  }

  private void onWatchWidgetClicked(View view) {
    presenter.onViewAllClicked();
  }

  private void onWidgetBackgroundClicked(View view) {
    presenter.onWatchWidgetClicked();
  }

  /**
   * Action bar is setup, with a back/menu arrow(left corner of toolbar), clicking on it will open/close the Side Menu
   */
  private void setupActionBar() {
    setSupportActionBar(toolbar);

    // getSupportActionBar can return null, so the up/home buttons are enabled only when a bar
    // exists.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Configures the drawerToggle, i.e: The part that handles the display between opening and closing Side menu
   * onDrawerClosed: When Side menu closes, the action to be taken displays the appropriate screen, depending on the value in 'selectedMenuItemId'
   */
  private void setupDrawerToggle() {
    // Navigation waits for the drawer to finish closing so the next screen opens after the close
    // animation. The drawer also closes by swipe, toggle or openSignIn, which is why the -1 check
    // comes first.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigationDrawerOpen,
        R.string.navigationDrawerClose) {
      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);

        // -1 means no pending selection, so a plain close does nothing.
        if (selectedMenuItemId == -1) {
          return;
        }

        BaseControllerPropertiesModel baseControllerPropertiesModel;
        switch (selectedMenuItemId) {
          case R.id.item_flights:
            openFlightSearch();
            break;
          case R.id.item_hotels:
            baseControllerPropertiesModel = createBaseModel(true, true,
                getString(R.string.hotelSearchLabelText), getString(R.string.hotelSearchLabel), "");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            ActivityNavigator.navigate(HomeActivity.this, HotelSearchActivity.class,
                baseControllerPropertiesModel, null);
            // Builds the same model and analytics event as openHotelSearch, inline.
            AnalyticsTracker.trackEvent(HomeActivity.this, "Hotel clicked on Home Screen"); //Analytics
            break;

          case R.id.item_car_rentals:

            baseControllerPropertiesModel = createBaseModel(true, true,
                getString(R.string.label_call_to_search_car),
                getString(R.string.title_car_search_screen), "");
            baseControllerPropertiesModel.setScreenType(
                BaseControllerTypeEnum.DEFAULT);

            ActivityNavigator.navigate(HomeActivity.this, CarSearchActivity.class,
                baseControllerPropertiesModel, null);
            AnalyticsTracker.trackEvent(HomeActivity.this, "Car clicked on Home Screen"); //Analytics
            break;

          case R.id.item_my_trips:
            openMyBookings();
            break;

          // Signed-in state here comes from the "isUserSignedIn" preference. Signed-out users go
          // to login for the watchlist page with the watch-my-fare and from-home flags set;
          // signed-in users open the watchlist directly.
          case R.id.item_my_watchlist: {

            if (!preferences.getBoolean("isUserSignedIn", false)) {
              final String signInMessage = getResources().getString(R.string.signInOrRegisterLabelText);
              BaseControllerPropertiesModel model = createBaseModel(true, true,
                  getString(R.string.SignInTitle), signInMessage, "");
              model.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
              model.setCompendiumScreenRequestCode(0);

              LoginViewModel login = new LoginViewModel();
              login.setWatchMyFare(true);
              login.setFromHomeScreen(true);

              Bundle bundle = LoginActivity.bundleForPage(PageComponent.Page.MY_WATCHLIST);
              ActivityNavigator.navigate(HomeActivity.this, LoginActivity.class, model, login, bundle);

              //Analytics
              AnalyticsTracker.trackEvent(HomeActivity.this, "SignIn clicked on Home Screen");
            } else {
              openWatchMyFare();
            }
          }
          break;
          // A signed-in user with network gets a loading title and message, then a
          // RewardsDetailsRequest that is kept in disposables. Offline shows an alert, and
          // signed-out users go to the rewards login. The section-click analytics event below
          // fires in all three cases.
          case R.id.item_my_rewards: {
            if (preferences.getBoolean("isUserSignedIn", false)) {
              if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {

                String headerLabel = getString(R.string.text_loader_header_processing_request);
                String[] randomText = new String[1];
                randomText[0] = getString(R.string.text_loading_message_gather_account_details);

                setLoadingMessages(randomText);
                setLoadingTitle(headerLabel);

                LoginViewModel login = new LoginViewModel();
                login.setMediatorTobekeptOpenForBooking(false);
                login.setSignInFromHomeScreenMyRewardsTag(true);
                RewardsDetailsRequest model = new RewardsDetailsRequest(HomeActivity.this, login);
                disposables.add(model);
                ActivityNavigator.execute(model, true);
              } else {
                //Otherwise show alert
                ActivityNavigator.showAlert(HomeActivity.this, null, getResources()
                    .getString(R.string.network_error_description_101), getResources().getString(R.string.GlobalOk));
              }

            } else {
              BaseControllerPropertiesModel model = createBaseModel(true, true,
                  getString(R.string.SignInTitle), getString(R.string.signInOrRegisterLabelText),
                  "");
              model.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
              model.setCompendiumScreenRequestCode(0);

              LoginViewModel loginModel = new LoginViewModel();
              loginModel.setMediatorTobekeptOpenForBooking(false);
              loginModel.setSignInFromHomeScreenMyRewardsTag(true);
              loginModel.setFromHomeScreen(true);

              Bundle bundle = LoginActivity.bundleForPage(PageComponent.Page.MY_REWARDS);
              ActivityNavigator.navigate(HomeActivity.this, LoginActivity.class, model, loginModel, bundle);

              //Analytics
              AnalyticsTracker.trackEvent(HomeActivity.this, "SignIn clicked on Home Screen");
            }

            AnalyticsTracker.trackEvent(HomeActivity.this, "My Rewards Section Clicked on Home Screen");
            break;
          }
          case R.id.item_flight_status:
            baseControllerPropertiesModel = createBaseModel(true, true,
                getString(R.string.label_call_to_action_check_flight_status),
                getString(R.string.screen_title_flight_status_home), "");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            ActivityNavigator.navigate(HomeActivity.this, FlightStatusOptionActivity.class,
                baseControllerPropertiesModel, null);
            AnalyticsTracker.trackEvent(HomeActivity.this, "Flight Status clicked on Home Screen"); //Analytics
            break;

          case R.id.item_contact_us:

            // Shared by contact, feedback, privacy, terms and settings: hide the extra group and
            // show the base options. For signed-in users menuExpanded is forced true before
            // toggleMenuGroup, whose collapse branch then sets the down arrow and leaves
            // menuExpanded false.
            navigationView.getMenu()
                .setGroupVisible(R.id.menu_group_addition_sections, false);
            setMenuGroupsVisible(true);
            if (preferences.getBoolean("isUserSignedIn", false)) {
              menuExpanded = true;
              toggleMenuGroup();
            }

            AnalyticsTracker.track(new ContactUsEvent());
            startActivity(new Intent(HomeActivity.this, ContactSupportActivity.class));
            break;

          case R.id.item_feedback:
            navigationView.getMenu()
                .setGroupVisible(R.id.menu_group_addition_sections, false);
            setMenuGroupsVisible(true);
            if (preferences.getBoolean("isUserSignedIn", false)) {
              menuExpanded = true;
              toggleMenuGroup();
            }

            AnalyticsTracker.trackEvent(getApplicationContext(), "Home Menu Option Feedback Clicked "); //Analytics
            baseControllerPropertiesModel = createBaseModel(true, true,
                getString(R.string.GlobalSubmit), getString(R.string.title_feedback), "");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            ActivityNavigator.navigate(HomeActivity.this, FeedbackActivity.class,
                baseControllerPropertiesModel, null);
            break;

          case R.id.item_private_policy:

            navigationView.getMenu()
                .setGroupVisible(R.id.menu_group_addition_sections, false);
            setMenuGroupsVisible(true);
            if (preferences.getBoolean("isUserSignedIn", false)) {
              menuExpanded = true;
              toggleMenuGroup();
            }

            AnalyticsTracker.trackEvent(getApplicationContext(), "Home Menu Option Privacy Policy " +
                "Clicked "); //Analytics
            baseControllerPropertiesModel = createBaseModel(false, true, "",
                getString(R.string.GlobalPrivacyPolicy), "");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
            // The page URL comes from the current portal's getWebsiteUrl lookup, so each portal
            // supplies its own link.
            baseControllerPropertiesModel.setWebsiteURL(
                portalConfiguration.getCurrentPortal().getWebsiteUrl(11));

            ActivityNavigator.navigate(HomeActivity.this, WebActivity.class, baseControllerPropertiesModel, null);
            break;

          case R.id.item_temps_and_conditions:

            navigationView.getMenu()
                .setGroupVisible(R.id.menu_group_addition_sections, false);
            setMenuGroupsVisible(true);
            if (preferences.getBoolean("isUserSignedIn", false)) {
              menuExpanded = true;
              toggleMenuGroup();
            }

            AnalyticsTracker.trackEvent(getApplicationContext(), "Home Menu Option Terms and Condition " +
                "Clicked "); //Analytics
            baseControllerPropertiesModel = createBaseModel(false, true, "",
                getString(R.string.GlobalTermsAndConditions), "");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
            baseControllerPropertiesModel.setWebsiteURL(
                portalConfiguration.getCurrentPortal().getWebsiteUrl(12));

            ActivityNavigator.navigate(HomeActivity.this, WebActivity.class, baseControllerPropertiesModel, null);
            AnalyticsTracker.track(new TermsAndConditionsEvent());
            break;
          // Unlike the cases above, this one leaves menuExpanded and the arrow icon unchanged
          // after switching the groups.
          case R.id.item_my_account:

            navigationView.getMenu()
                .setGroupVisible(R.id.menu_group_addition_sections, false);
            setMenuGroupsVisible(true);

            baseControllerPropertiesModel = createBaseModel(true, true,
                "", getString(R.string.WelcomeTitle), "");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            ActivityNavigator.navigate(HomeActivity.this, WelcomeActivity.class,
                baseControllerPropertiesModel, null);

            AnalyticsTracker.trackEvent(HomeActivity.this, "MyAccount clicked on Home Screen"); //Analytics
            break;

          case R.id.item_settings:
            navigationView.getMenu()
                .setGroupVisible(R.id.menu_group_addition_sections, false);
            setMenuGroupsVisible(true);
            if (preferences.getBoolean("isUserSignedIn", false)) {
              menuExpanded = true;
              toggleMenuGroup();
            }

            // Settings opens SettingsActivity, unless the portal shows currency instead, in which
            // case a currency refresh starts. Both paths end at a break.
            if (!portalConfiguration.getCurrentPortal().showCurrencyInsteadSettings()) {
              baseControllerPropertiesModel = createBaseModel(false, true,
                  null, getString(R.string.action_settings), "");
              baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
              ActivityNavigator.navigate(HomeActivity.this, SettingsActivity.class,
                  baseControllerPropertiesModel, null);
              break;
            } else {
              openCurrencySelection();
            }
            break;
          // The presenter signs out first, then the header and menu groups are switched to the
          // signed-out look.
          case R.id.item_sign_out:
            presenter.signOut();
            showSignedOutHeader();
            break;
          case R.id.item_cheapoair_credit_card:
            baseControllerPropertiesModel = createBaseModel(false, true, "",
                getString(R.string.CreditcardLabel), "");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
            baseControllerPropertiesModel.setWebsiteURL(portalConfiguration.getCurrentPortal().getWebsiteUrl(22));
            ActivityNavigator.navigate(HomeActivity.this, WebActivity.class,
                baseControllerPropertiesModel, null);
            break;
        }
        // Cleared after every case so the next close without a new pick does nothing.
        selectedMenuItemId = -1;
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
      }
    };
    // Syncs the toolbar icon with the drawer's current state. The toggle is then added as a
    // listener so its onDrawerClosed runs.
    drawerToggle.syncState();
    drawerLayout.addDrawerListener(drawerToggle);
  }

  /**
   * Allows injection of home activity.
   *
   * @param activityComponent Activity component.
   */
  @Override
  protected void injectDependencies(@NonNull ActivityComponent activityComponent) {
    // The base injection runs first. The injected component then supplies the navigator, portal
    // configuration and a new presenter for this activity instance.
    super.injectDependencies(activityComponent);
    activityComponent.inject(this);
    navigator = appDependencies.getNavigator();
    portalConfiguration = appDependencies.getComponent().getPortalConfiguration();
    preferences = PreferenceManager.getInstance();
    presenter = new HomePresenter(appDependencies.getComponent());
  }

  @Override
  protected void onDestroy() {
      // Undoes each registration made in onCreate: EventBus, presenter view and broadcast
      // receiver. It then calls AirBookingCriteria.reset(), as openNotifications also does.
      super.onDestroy();
    EventBus.getDefault().unregister(this);
    presenter.detachView();
    unregisterReceiver(dismissReceiver);
    AirBookingCriteria.reset();
  }
  @Subscribe
  public void showPromotionBanner(PromotionMediator.PromotionEvent promotionEvent) {
    // Type value 2 opens the force-upgrade screen with fade animations. Every other type is passed
    // to the presenter to render as a promotion.
    if (promotionEvent.getType() == 2) {
      navigator.navigate(HomeActivity.this, AppForceUpgrade.class,
          R.anim.base_anim_fade_in, R.anim.base_anim_fade_out);
    } else {
      presenter.showPromotion(promotionEvent.getPromotion());
    }
  }
  /**
   * Puts the header into signed-in form from the event's name and picture URL. Unlike
   * updateSignedInHeader, no "!" is appended. The menu is marked collapsed and the arrow set down.
   */
  @Subscribe
  public void loginSuccess(LoginActivity.LoginSuccessEvent event) {
    menuExpanded = false;
    profileHeaderLayout.setVisibility(View.VISIBLE);
    signInTitleText.setVisibility(View.GONE);
    defaultPanelIcon.setVisibility(View.GONE);

    profileNameText.setText(getString(R.string.menu_signed_in_screen_profile_name, event.getUserName()));
    if (!TextUtils.isEmpty(event.getProfilePicUrl())) {
      avatarIcon.setVisibility(View.VISIBLE);
      loadAvatar(event.getProfilePicUrl());
    } else {
      avatarIcon.setVisibility(View.GONE);
    }

    loadRandomHeaderBackground();
    arrowDownIcon.setText(getString(R.string.font_icon_triangle_down));
  }

  /**
   * Requests a square image sized by R.dimen.size_64. Success rounds it in onAvatarLoaded, and
   * failure hides the avatar.
   */
  private void loadAvatar(String link) {
    ImageLoader2.load(link)
        .resize(getResources().getDimensionPixelOffset(R.dimen.size_64),
            getResources().getDimensionPixelOffset(R.dimen.size_64))
        .onSuccess(this::onAvatarLoaded)
        .onError(() -> onAvatarLoadFailed(null))
        .into(avatarIcon);
  }

  /**
   * Only a BitmapDrawable is rounded; any other drawable is left as loaded. Returning Unit lets
   * this serve as the loader's Kotlin success callback.
   */
  private Unit onAvatarLoaded() {
    Drawable mydDrawable = avatarIcon.getDrawable();

    if (mydDrawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) mydDrawable).getBitmap();
      RoundedBitmapDrawable roundedBitmapDrawable =
          RoundedBitmapDrawableFactory.create(getResources(), bitmap);
      roundedBitmapDrawable.setCircular(true);
      // The radius is half the larger side, so a 128x96 bitmap gets 64.
      roundedBitmapDrawable.setCornerRadius(
          Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
      avatarIcon.setImageDrawable(roundedBitmapDrawable);
    }
    return Unit.INSTANCE;
  }

  private Unit onAvatarLoadFailed(Exception ex) {
    avatarIcon.setVisibility(View.GONE);
    return Unit.INSTANCE;
  }

  @Override
  public void onClick(View v) {

    switch (v.getId()) {
      case R.id.home_screen_flights_layout:
        openFlightSearch();
        break;
      case R.id.home_screen_hotels_layout:
        openHotelSearch();
        break;
      case R.id.home_screen_cars_layout:
        openCarSearch();
        break;
      case R.id.home_screen_best_price_guarantee_layout:
        openPriceMatchPromise();
        AnalyticsTracker.trackEvent(this, "Best Price Guarantee Clicked"); //Analytics
        break;
      case R.id.home_screen_in_app_notification_bell_layout:
        openNotifications();
        AnalyticsTracker.trackEvent(this, "Home Screen Bell Count"); //Analytics
        break;
      case R.id.home_screen_promotion_link:
        // These tags are written by setPromotionLink. Both are read as Strings and passed on even
        // if the network check later fails.
        String title = (String) v.getTag(R.string.tag_web_screen_title_url);
        String promoUrl = (String) v.getTag(R.string.tag_promo_url);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
          openSweepstakes(title, promoUrl);
        } else {
          ActivityNavigator.showAlert(this, null,
              getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOK));
        }
        break;
      case R.id.home_screen_mytrips_layout:
       // Throttled by the view id so rapid repeated taps on My Trips do not open several booking
       // screens.
       ClickThrottler.throttle(R.id.home_screen_mytrips_layout, () -> onMyTripsTapped());
        break;
      case R.id.menu_screen_signed_in_layout:
        // A signed-out user with profiles available goes to sign-in, and a signed-in one toggles
        // the menu groups. When the portal has no user profile, the tap does nothing.
        if (!preferences.getBoolean("isUserSignedIn", false) && portalConfiguration.isUserProfileAvailable()) {
          openSignIn();
        } else if (portalConfiguration.isUserProfileAvailable()) {
          toggleMenuGroup();
        }
        break;
      default:
        break;
    }
  }

  private Unit onMyTripsTapped() {
    openMyBookings();
    return Unit.INSTANCE;
  }

  /**
   * Toggles the menu expansion between expanded and collapsed
   * First : Sets the arrow_down/arrow_up icon
   * Second : Calls setMenuGroupsVisible()
   */
  private void toggleMenuGroup() {

    // Trace from collapsed (false): arrow up, extra group shown, base options hidden (which also
    // hides the watchlist), then menuExpanded becomes true. From expanded, the reverse restores
    // the base options.
    if (!menuExpanded) {
      arrowDownIcon.setText(getString(R.string.font_icon_triangle_up));
      navigationView.getMenu().setGroupVisible(R.id.menu_group_addition_sections, true);
      setMenuGroupsVisible(false);
    } else {
      arrowDownIcon.setText(getString(R.string.font_icon_triangle_down));
      navigationView.getMenu().setGroupVisible(R.id.menu_group_addition_sections, false);
      setMenuGroupsVisible(true);
    }

    // The flag is flipped only after the views change, so it records the state now shown.
    menuExpanded = !menuExpanded;
  }

  /**
   * Hides/Shows Side menu groups. This is done to switch the order of items (Items after sign_in and before expanding menu OR
   * Items after expanding menu and before next selection)
   *
   * @param visible : A boolean value that tells whether to show or hide items in Side menu
   */
  private void setMenuGroupsVisible(boolean visible) {
    navigationView.getMenu().setGroupVisible(R.id.menu_group_options, visible);

    // setGroupVisible re-shows every item in the group, including ones the portal disables, so the
    // portal rules are applied again right after.
    updateMenuVisibility();

    updateWatchlistItem(visible);
  }

  /**
   * Closes the drawer first. With no pending selection, onDrawerClosed then does nothing. Portals
   * with rewards get the sign-in-or-register title and the loyalty-check flag; others get the
   * plain sign-in title.
   */
  private void openSignIn() {
    if (portalConfiguration.isUserProfileAvailable()) {
    drawerLayout.closeDrawers();
    String message;

    if (portalConfiguration.getCurrentPortal().isRewardsAvailable()) {
      message = getString(R.string.signInOrRegisterLabelText);
    } else {
      message = getString(R.string.SignInTitle);
    }

    BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
    baseControllerPropertiesModel.setCallToActionVisible(true);
    baseControllerPropertiesModel.setCallToActionLabel(getString(R.string.SignInTitle));
    baseControllerPropertiesModel.setNavigateToHome(true);
    baseControllerPropertiesModel.setScreenTitle(message);

    baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
    baseControllerPropertiesModel.setCompendiumScreenRequestCode(0);

    final boolean returnToHomeScreen = true;
    baseControllerPropertiesModel.setNavigateToHome(returnToHomeScreen);

    LoginViewModel login = new LoginViewModel();
    login.setMediatorTobekeptOpenForBooking(false);
    login.setFromHomeScreen(true);
    if (portalConfiguration.getCurrentPortal().isRewardsAvailable()) {
      login.setCheckForHotelSignUpLoyalty(true);
    }
    Bundle bundle = LoginActivity.bundleForPage(PageComponent.Page.MY_ACCOUNT);

    ActivityNavigator.navigate(HomeActivity.this, LoginActivity.class, baseControllerPropertiesModel, login, bundle);

    //Analytics
    AnalyticsTracker.trackEvent(HomeActivity.this, "SignIn clicked on Home Screen");
    } else {
      ActivityNavigator.showAlert(HomeActivity.this, null,
          getString(R.string.text_service_currently_unavailable),
          getString(R.string.GlobalOK));
    }
  }

  /**
   * Takes the user to the 'MyBookings' screen
   */
  private void openMyBookings() {
    // With profiles available, the outcome depends on three states: signed out goes to login for
    // the trips page; signed in and online shows a loading message and opens bookings; offline
    // shows an alert titled with the affiliate name. The analytics event fires in all three.
    // Without profiles the booking-login screen opens.
    if (portalConfiguration.isUserProfileAvailable()) {

    if (!preferences.getBoolean("isUserSignedIn", false)) {
      String message;

      message = getString(R.string.signInOrRegisterLabelText);

      BaseControllerPropertiesModel baseControllerPropertiesModel = createBaseModel(true, true,
          getResources().getString(R.string.SignInTitle), message, "");

      baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
      baseControllerPropertiesModel.setCompendiumScreenRequestCode(0);
      LoginViewModel login = new LoginViewModel();
      login.setMediatorTobekeptOpenForBooking(false);
      login.setCheckForHotelSignUpLoyalty(true);
      login.setLoginViewModelToCheckCMB(true);
      login.setFromHomeScreen(true);

      Bundle bundle = LoginActivity.bundleForPage(PageComponent.Page.MY_TRIPS);
      ActivityNavigator.navigate(HomeActivity.this, LoginActivity.class, baseControllerPropertiesModel, login, bundle);
      //Analytics
      AnalyticsTracker.trackEvent(HomeActivity.this, "SignIn clicked on Home Screen");
    } else if (NetworkUtils.isNetworkAvailable(HomeActivity.this)) {
          String label = getString(R.string.common_loading_title_moment_more);
          setLoadingTitle(label);
          String[] messages = new String[1];
          messages[0] = getString(R.string.GlobalCMBLoadingMessage);
          setLoadingMessages(messages);

          navigator.navigate(HomeActivity.this, MyBookingsAdapterActivity.class,
                R.anim.base_anim_from_right_translate, R.anim.base_anim_out_to_left_translate);

    } else {
          //Otherwise show alert
          ActivityNavigator.showAlert(HomeActivity.this, AffiliateHelper.getAffiliateName(HomeActivity.this), getResources()
              .getString(R.string.network_error_description_101), getResources().getString(R.string.GlobalOk));
    }
    AnalyticsTracker.trackEvent(HomeActivity.this, "My Bookings Clicked "); //Analytics
    } else {
      openBookingLogin();
    }
  }
  private void openBookingLogin() {
    BaseControllerPropertiesModel model = createBaseModel(true, true,
      getString(R.string.label_call_to_action_cmb_login),
      getString(R.string.MyTripsLabel), "");
    model.setScreenType(BaseControllerTypeEnum.DEFAULT);

    // The target is named by a class-name string, so a rename of that activity must be mirrored
    // here by hand.
    ActivityNavigator.navigate(HomeActivity.this, "com.belnenia.feature.flight.booking.views.activities.BookingLoginActivity", model, null);
  }
  /**
   * Shows or hides the Hotel and Car icons depending on the current portal
   *
   * @param setting : The portal selection event
   */
  @Subscribe
  public void showHideIcons(PortalSelectionDialog.PortalSelectedEvent setting) {
    // Reapplies tile visibility from the portal's hotel and car flags after a portal pick.
    setHotelsVisible(portalConfiguration.getCurrentPortal().isHotelServiceAvailable());
    setCarsVisible(portalConfiguration.getCurrentPortal().isCarServiceAvailable());
  }

  private void openFlightSearch() {
    final BaseControllerPropertiesModel model = createBaseModel(true, true,
      getString(R.string.label_call_to_action_search_screen),
      getString(R.string.title_search_screen), "");
    model.setScreenType(BaseControllerTypeEnum.DEFAULT);
    // Stores the tap time under a fixed key before navigating to flight search.
    ClickTracker.saveTimestamp(HomeActivity.this, "HomeScreen.FlightButton.Click",
      System.currentTimeMillis());
    ActivityNavigator.navigate(HomeActivity.this, AIR_SEARCH_SCREEN, model, null);
    AnalyticsTracker.trackEvent(HomeActivity.this, "Flight clicked on Home Screen"); //Analytics
  }

  private void openCarSearch() {
    final BaseControllerPropertiesModel model = createBaseModel(true, true,
        getString(R.string.label_call_to_search_car),
      getString(R.string.title_car_search_screen), "");
    model.setScreenType(BaseControllerTypeEnum.DEFAULT);
    ActivityNavigator.navigate(HomeActivity.this, CarSearchActivity.class, model, null);
    AnalyticsTracker.trackEvent(HomeActivity.this, "Car clicked on Home Screen"); //Analytics
  }

    private void openHotelSearch() {
        final BaseControllerPropertiesModel model = createBaseModel(true, true,
          getString(R.string.hotelSearchLabelText),
          getString(R.string.hotelSearchLabel), "");
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);
        ActivityNavigator.navigate(HomeActivity.this, HotelSearchActivity.class, model, null);
        AnalyticsTracker.trackEvent(HomeActivity.this, "Hotel clicked on Home Screen"); //Analytics
    }

    /**
     * The title and URL come straight from the promotion link's tags, unchecked, and are shown in
     * a web-view screen.
     */
    private void openSweepstakes(String screenTitle, String promotionUrl) {
        final BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();

        model.setScreenTitle(screenTitle);
        model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);

        model.setWebsiteURL(promotionUrl);

        ActivityNavigator.navigate(HomeActivity.this, SweepStakesActivity.class, model, null);
    }

  private void openPriceMatchPromise() {
      final BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
      model.setScreenTitle(getString(R.string.global_price_match_promise));
      model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
      model.setWebsiteURL(portalConfiguration.getCurrentPortal().getWebsiteUrl(10006));
      ActivityNavigator.navigate(HomeActivity.this, WebActivity.class, model, null);
  }

  /**
   * Calls AirBookingCriteria.reset() before opening the notifications list, with the toolbar
   * action and menu hidden.
   */
  private void openNotifications() {
      final BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
      final boolean returnToHomeScreen = true;
      model.setNavigateToHome(returnToHomeScreen);
      model.setScreenTitle(getResources().getString(R.string.ScreenTitleNotificationsList));
      model.setCallToActionVisible(false);
      model.setMenuVisible(false);
      model.setScreenType(BaseControllerTypeEnum.DEFAULT);
      model.setNavigateToHome(true);
      AirBookingCriteria.reset();
      ActivityNavigator.navigate(HomeActivity.this, AppNotificationActivity.class, model, null);
  }

  @Override
  protected void onResume() {
    // Refreshes the language and the presenter-chosen background on every resume. Any exception
    // from the count refresh is logged so that a failure cannot crash the screen.
    super.onResume();
    Appsee.resume();
    presenter.onResume();
    LanguageManager.refreshLanguage(getBaseContext());
    backgroundImage.setBackgroundResource(presenter.getBackgroundImageRes());

    try {
      presenter.refreshNotificationCount();
    } catch (Exception e) {
      Logger.log(e);
    }

    ClickTracker.saveTimestamp(getBaseContext(), HOME_SCREEN_LEFT, System.currentTimeMillis());
  }

  /**
   * Any count above zero is shown as text. Zero or a negative value makes the badge INVISIBLE,
   * which, unlike GONE, keeps its space in the layout.
   */
  public void setNotificationCount(int count) {
    if (count > 0) {
      notificationCountText.setText(String.valueOf(count));
      notificationCountText.setVisibility(View.VISIBLE);
    } else {
      notificationCountText.setVisibility(View.INVISIBLE);
    }
  }
  /* (non-Javadoc)
   * @see android.app.Activity#onPostCreate(android.os.Bundle)
   */
  @Override
  public void onPostCreate(Bundle savedInstanceState) {
    // Syncing after onCreate lets the toggle icon match a drawer state restored from
    // savedInstanceState.
    super.onPostCreate(savedInstanceState);
    // Do the state of the toggle indicator
    drawerToggle.syncState();
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onConfigurationChanged(android.content.res.Configuration)
   */
  @Override
  public void onConfigurationChanged(Configuration config) {
    super.onConfigurationChanged(config);
    // Pass any configuration change to the drawer toggles
    drawerToggle.onConfigurationChanged(config);
  }

  public void setPromotionBackground(Drawable background) {
    promotionLinkLayout.setBackgroundDrawable(background);
  }

  /**
   * In this and the other indexed setters, 0 is the left icon, 1 the link text and 2 the right
   * icon. Any other index is ignored.
   */
  public void setPromotionTextColor(int index, int color) {
    if (index == 0) {
      promotionLeftIcon.setTextColor(color);
    } else if (index == 1) {
      promotionLinkText.setTextColor(color);
    } else if (index == 2) {
      promotionRightIcon.setTextColor(color);
    }
  }

  public void setPromotionText(int index, String text) {
    if (index == 0) {
      promotionLeftIcon.setText(text);
    } else if (index == 1) {
      promotionLinkText.setText(text);
    } else if (index == 2) {
      promotionRightIcon.setText(text);
    }
  }

  public void setPromotionTextSize(int index, float textSize) {
    if (index == 0) {
      // TextView.setTextSize(float) reads the value as scaled pixels (sp). configureMenuItem, by
      // contrast, passes pixel sizes explicitly.
      promotionLeftIcon.setTextSize(textSize);
    } else if (index == 1) {
      promotionLinkText.setTextSize(textSize);
    } else if (index == 2) {
      promotionRightIcon.setTextSize(textSize);
    }
  }

  /**
   * Both tags are read back in onClick. The click listener is attached only here, so the link does
   * nothing until this is called.
   */
  public void setPromotionLink(String title, String url) {
    promotionLinkLayout.setTag(R.string.tag_web_screen_title_url, title);
    promotionLinkLayout.setTag(R.string.tag_promo_url, url);
    promotionLinkLayout.setOnClickListener(this);
  }

  /**
   * Sets the price-guarantee banner and the promotion link independently, each taking a View
   * visibility constant.
   */
  public void setBannerVisibility(int firstVisibility, int firstForSecondVisibility) {
    bestPriceGuaranteeLayout.setVisibility(firstVisibility);
    promotionLinkLayout.setVisibility(firstForSecondVisibility);
  }

  public void setLeftIconBackground(Drawable drawable) {
    promotionLeftIcon.setBackgroundDrawable(drawable);
  }

  public void setLeftIconBackgroundColor(int color) {
    promotionLeftIcon.setBackgroundColor(color);
  }

  public void setLeftIconVisibility(int v) {
    promotionLeftIcon.setVisibility(v);
  }

  public void setRightIconVisibility(int v) {
    promotionRightIcon.setVisibility(v);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    // Reapplies tile visibility from the current portal each time the activity restarts after
    // being stopped.
    setHotelsVisible(portalConfiguration.getCurrentPortal().isHotelServiceAvailable());
    setCarsVisible(portalConfiguration.getCurrentPortal().isCarServiceAvailable());
  }

  private void setHotelsVisible(boolean visible) {
    if (visible) {
      hotelsLayout.setVisibility(View.VISIBLE);
    } else {
      hotelsLayout.setVisibility(View.GONE);
    }
  }

    private void setCarsVisible(boolean visible) {
        if (visible) {
            carsLayout.setVisibility(View.VISIBLE);
        } else {
            carsLayout.setVisibility(View.GONE);
        }
    }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes getIntent return this newer intent instead of the one the activity was
    // created with.
    setIntent(intent);
    Bundle bundle = intent.getExtras();
    if (bundle != null) {
      Serializable serializable = bundle.getSerializable("INIT_DATA");
      // An instanceof check skips both a missing extra and one of another type.
      if (serializable instanceof HomeAction) {
        HomeAction action = (HomeAction) serializable;
        switch (action) {
          case LOG_OUT:
            showSignedOutHeader();
            presenter.signOut();
            break;
          case CHECK_MY_TRIPS:
            showSignedOutHeader();
            presenter.signOut();
            openMyBookings();
            break;
          case SHOW_NO_BOOKINGS_MESSAGE:
            showNoBookingsMessage();
            break;
        }
      }
      // A nested bundle under "BUNDLE_DATA_OBJECT" triggers the account-created dialog, which
      // receives the "is_from_register_key" flag (false when absent).
      Bundle bundleData = bundle.getBundle("BUNDLE_DATA_OBJECT");
      if (bundleData != null) {
        DialogHelper.showAccountCreatedDialog(this,
          bundleData.getBoolean("is_from_register_key", false));
      }
    }
    // Runs for every new intent, with or without extras.
    refreshAfterIntent();
  }

  /**
   * Forcing menuExpanded true makes toggleMenuGroup take its collapse branch: arrow down, base
   * options shown, flag false. The drawer therefore always comes back collapsed.
   */
  private void refreshAfterIntent() {
    menuExpanded = true;
    updateSignedInHeader();
    toggleMenuGroup();
  }

  private void showNoBookingsMessage() {
    // The "login_type" preference picks the no-bookings message variant. Each variant uses a
    // different OK-button string.
    if (preferences.getBoolean("login_type", false)) {
      ActivityNavigator.showAlert(HomeActivity.this, null,
          getString(R.string.UserProfileSocialSignInNoBookingFound),
          getString(R.string.GlobalOk));
    } else {
      ActivityNavigator.showAlert(HomeActivity.this, null,
          getString(R.string.AlertNoBookingsFoundUserProfile),
          getString(R.string.GlobalOK));
    }
  }

  @Subscribe
  public void onPortalChanged() {
    // Reloads the portal from preferences before reading its flags, so the tiles reflect the new
    // portal rather than the cached one.
    portalConfiguration.setPortalFromSharedPreferences();
    setHotelsVisible(portalConfiguration.getCurrentPortal().isHotelServiceAvailable());
    setCarsVisible(portalConfiguration.getCurrentPortal().isCarServiceAvailable());
  }

  /**
   * Model containing the base properties of a model.
   *
   * @return a filled base configuration
   */
  @NonNull
  private BaseControllerPropertiesModel createBaseModel(final boolean isToolbarVisible,
                                                        final boolean canStartHomeScreen,
                                                        String leftTitle, String centeredTitle,
                                                        String toVisita) {
    // Whatever canStartHomeScreen is, navigate-to-home is set to true again below, so every model
    // built here returns home.
    final BaseControllerPropertiesModel baseControllerPropertiesModel =
        new BaseControllerPropertiesModel();
    baseControllerPropertiesModel.setCallToActionVisible(isToolbarVisible);
    baseControllerPropertiesModel.setNavigateToHome(canStartHomeScreen);
    baseControllerPropertiesModel.setCallToActionLabel(leftTitle);
    baseControllerPropertiesModel.setScreenTitle(centeredTitle);
    baseControllerPropertiesModel.setScreenSubTitle(toVisita);

    final boolean returnToHomeScreen = true;
    baseControllerPropertiesModel.setNavigateToHome(returnToHomeScreen);
    return baseControllerPropertiesModel;
  }

  /**
   * Gives the appearance of user being signedOut in "Side Menu", by changing the background of the "Side Menu" header, showing signInTitle and the default icon
   */
  private void showSignedOutHeader() {
    // Undoes loadRandomHeaderBackground's fixed height and image, then shows the sign-in title and
    // default icon instead of the profile views.
    ViewGroup.LayoutParams layoutParams = signedInLayout.getLayoutParams();
    //noinspection ResourceType
    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
    signedInLayout.setLayoutParams(layoutParams);
    signedInLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.base_primary_cardview_header_color));

    profileHeaderLayout.setVisibility(View.GONE);
    signInTitleText.setVisibility(View.VISIBLE);
    avatarIcon.setVisibility(View.GONE);
    defaultPanelIcon.setVisibility(View.VISIBLE);

    // Switches the drawer to the base groups without touching menuExpanded or the arrow icon.
    navigationView.getMenu()
        .setGroupVisible(R.id.menu_group_addition_sections, false);
    setMenuGroupsVisible(true);
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    // Closing first and recording second is safe because the close animation finishes after the id
    // is stored. Returning true marks the selection as handled.
    drawerLayout.closeDrawers();
    selectedMenuItemId = item.getItemId();
    return true;
  }

  private void openWatchMyFare() {
    navigator.navigate(HomeActivity.this, WatchMyFareAdapterActivity.class,
        R.anim.base_anim_from_right_translate, R.anim.base_anim_out_to_left_translate);
  }

  /**
   * Shows a loading title and message, then runs a CurrencyRefreshCommand that is kept in
   * disposables. The outcome is handled by isCurrencySelected when a CurrencyChangeEvent arrives.
   */
  private void openCurrencySelection() {
    setLoadingTitle(getString(R.string.ScreenTxtJustAMinute));
    String[] messages = new String[1];
    messages[0] = getString(R.string.ScreenTxtCurrencyConversionSubHeaderMsg);
    setLoadingMessages(messages);
    CurrencyRefreshCommand model = new CurrencyRefreshCommand(this);
    disposables.add(model);
    ActivityNavigator.execute(model, Boolean.valueOf(true), true);
  }

  @Subscribe
  public void isCurrencySelected(CurrencyChangeEvent eventParams) {
    // The session is reset on every event, even when the activity is stopped or the refresh
    // failed.
    SessionManager.getInstance().reset();
    if (!isStopped) {
      if (eventParams.isSuccess()) {
        openCurrencyConverter();
      } else {
        Toast.makeText(this, R.string.currency_unavailable,
            Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void openCurrencyConverter() {
    BaseControllerPropertiesModel model = buildConverterModel(R.string.GlobalCurrency);
    ActivityNavigator.navigate(this, CurrencyConverterActivity.class, model, null);

    AnalyticsTracker.trackEvent(this, "Currency Converter Clicked ");
  }

  @NonNull
  private BaseControllerPropertiesModel buildConverterModel(int stringRes) {
    final BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
    model.setCallToActionVisible(false);
    model.setNavigateToHome(true);
    model.setCallToActionLabel(null);
    model.setScreenTitle(getString(stringRes));
    model.setScreenSubTitle("");
    model.setScreenType(BaseControllerTypeEnum.DEFAULT);
    model.setNavigateToHome(true);
    return model;
  }

  @Subscribe
  public void onCurrencyUpdate(CurrencyConverterActivity.CurrencyChangedEvent currencyChanged) {
    // The menu title is rewritten only in currency-mode portals; others keep their settings title.
    if (portalConfiguration.getCurrentPortal().showCurrencyInsteadSettings()) {
      updateCurrencyMenuTitle();
    }
  }

  @Override
  protected void onStart() {
    // On first launch loadWidgets runs twice, once from onCreate and again here, and then once
    // more on each later start.
    super.onStart();
    isStopped = false;
    updateMenuVisibility();
    AnalyticsTracker.track(new ScreenViewEvent("HomeScreenController"));
    presenter.loadWidgets();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Setting the flag before hiding the loader means any currency result that arrives afterwards
    // is ignored.
    isStopped = true;
    hideLoadingMessage();
  }

  /**
   * Hides the promotions label, the boarding-pass, price-drop and watch widgets, and the view-all
   * text all at once.
   */
  public void hideWidgets() {
    findViewById(R.id.promotionsLabel).setVisibility(View.GONE);
    findViewById(R.id.boardingPassWidget).setVisibility(View.GONE);
    findViewById(R.id.priceDropWidget).setVisibility(View.GONE);
    watchMyFareWidget.setVisibility(View.GONE);
    viewAllText.setVisibility(View.GONE);
  }

  public void hideWatchWidget() {
    watchMyFareWidget.setVisibility(View.GONE);
  }

  /**
   * The card count is formatted into the view_all string, for example 3 becomes that string's text
   * with 3 in it.
   */
  public void showViewAll(int notificationCard) {
    viewAllText.setText(getString(R.string.view_all, notificationCard));
    viewAllText.setVisibility(View.VISIBLE);
  }

  /**
   * The label is visible whenever either the boarding-pass or price-drop widget is not GONE. The
   * watch widget does not affect it.
   */
  private void updatePromotionsLabel() {
    if (findViewById(R.id.boardingPassWidget).getVisibility() == View.GONE &&
        findViewById(R.id.priceDropWidget).getVisibility() == View.GONE) {
      findViewById(R.id.promotionsLabel).setVisibility(View.GONE);
    } else {
      findViewById(R.id.promotionsLabel).setVisibility(View.VISIBLE);
    }
  }

  public void hideViewAll() {
    viewAllText.setVisibility(View.GONE);
  }

  public void showWatchWidget(WatchFare watchFare) {
    // The fade runs only when the widget is not already shown. The listener makes it VISIBLE as
    // the animation starts at alpha 0, then removes itself. The texts below are refreshed on every
    // call.
    if (watchMyFareWidget.getVisibility() != View.VISIBLE) {
      ObjectAnimator animator = ObjectAnimator.ofFloat(watchMyFareWidget, View.ALPHA, 0.0f, 1.0f);
      animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
      animator.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationStart(Animator animation) {
          watchMyFareWidget.setVisibility(View.VISIBLE);
          animation.removeAllListeners();
        }
      });
      animator.start();
    }

    originText.setText(watchFare.getOrigin());
    destinationText.setText(watchFare.getDestination());
    tripTypeIcon.setText(getString(watchFare.getTripType() == TripType.ONE_WAY ? R.string.font_icon_trip_type_one_way : R.string.font_icon_trip_type_round));
    tripTypeText.setText(getString(watchFare.getTripType() == TripType.ONE_WAY ? R.string.search_trip_oneway : R.string.search_trip_round));
    // Dates use "MMM dd" in Locale.US, so month names stay English on every device. A return date
    // adds " - " and the second date; without one only the departure appears.
    datesText.setText(dateFormat.format(watchFare.getDepartDate()) + (watchFare.getReturnDate() != null ? " - " + dateFormat.format(watchFare.getReturnDate()) : ""));
  }

  /**
   * Shows the label and widget, fills origin, destination and a "free" price, then fades the
   * widget in. When either date is null the dates view is set GONE, and later calls never make it
   * visible again.
   */
  public void showBoardingPassWidget(BoardingPassOffer multiPnr) {
    AnalyticsTracker.track(new BoardingPassWidgetShownEvent(true));
    View boardingPassWidget = findViewById(R.id.boardingPassWidget);
    findViewById(R.id.promotionsLabel).setVisibility(View.VISIBLE);
    boardingPassWidget.setVisibility(View.VISIBLE);

    ((TextView) boardingPassWidget.findViewById(R.id.originTextLabel))
            .setText(multiPnr.getTrip().getOrigin());
    ((TextView) boardingPassWidget.findViewById(R.id.destinationTextLabel))
            .setText(multiPnr.getTrip().getDestination());
    ((TextView) boardingPassWidget.findViewById(R.id.priceTextLabel))
            .setText(getString(R.string.free));

    TextViewCOAFont tripType = ((TextViewCOAFont) boardingPassWidget.findViewById(R.id.tripTypeIconLabel));
    int tripTypeRes = tripTypeStringRes(multiPnr.getTrip().getTripType());
    if (tripTypeRes != 0) {
      tripType.setText(getString(tripTypeRes));
    } else {
      tripType.setVisibility(View.INVISIBLE);
    }

    TextView dates = (TextView) boardingPassWidget.findViewById(R.id.datesTextLabel);
    Long startDate = multiPnr.getTrip().getDepartureDate();
    Long endDate = multiPnr.getTrip().getReturnDate();
    if (startDate != null && endDate != null) {
      // The trip dates are epoch-millisecond Longs turned into Date objects for the formatter.
      dates.setText(dateFormat.format(new Date(startDate)) + " - " +
              dateFormat.format(new Date(endDate)));
    } else {
      dates.setVisibility(View.GONE);
    }
    // The lambda captures this offer, so a tap always opens the booking that was shown.
    boardingPassWidget.setOnClickListener((view) -> openBoardingPassBooking(multiPnr, boardingPassWidget, view));

    ObjectAnimator animator = ObjectAnimator.ofFloat(boardingPassWidget, View.ALPHA, 0.0f, 1.0f);
    animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    animator.start();

    updatePromotionsLabel();
  }

  /**
   * Hides the tapped widget and recalculates the label before details load. The numeric booking id
   * is passed as the booking GUID string.
   */
  private void openBoardingPassBooking(BoardingPassOffer multiPnr, View boardingPassWidget, View toVisit) {
    AnalyticsTracker.track(new BoardingPassWidgetClickedEvent(true));
    FlightBooking booking = new FlightBooking();
    booking.setEmail(multiPnr.getEmail());
    booking.setBookingGUID(String.valueOf(multiPnr.getBookingId()));

    BookingsDetailsMediator mediator = new BookingsDetailsMediator(this);

    boardingPassWidget.setVisibility(View.GONE);
    updatePromotionsLabel();

    ActivityNavigator.execute(mediator, booking, true);
  }

  /**
   * Mirrors showBoardingPassWidget, reading its route, trip type and dates from the BookingSummary
   * argument.
   */
  public void showPriceDropWidget(AdditionalProduct booking, BookingSummary priceDrop) {
    AnalyticsTracker.track(new AdditionalProductWidgetShownEvent(true));
    View priceDropWidget = findViewById(R.id.priceDropWidget);
    findViewById(R.id.promotionsLabel).setVisibility(View.VISIBLE);
    priceDropWidget.setVisibility(View.VISIBLE);

    ((TextView) priceDropWidget.findViewById(R.id.originTextLabel))
            .setText(priceDrop.getOrigin());
    ((TextView) priceDropWidget.findViewById(R.id.destinationTextLabel))
            .setText(priceDrop.getDestination());
    ((TextView) priceDropWidget.findViewById(R.id.priceTextLabel))
            .setText(getString(R.string.free));

    TextViewCOAFont tripType = ((TextViewCOAFont) priceDropWidget.findViewById(R.id.tripTypeIconLabel));
    int tripTypeRes = tripTypeStringRes(priceDrop.getTripType());
    if (tripTypeRes != 0) {
      tripType.setText(getString(tripTypeRes));
    } else {
      tripType.setVisibility(View.INVISIBLE);
    }

    TextView dates = (TextView) priceDropWidget.findViewById(R.id.datesTextLabel);
    Long startDate = priceDrop.getDepartureDate();
    Long endDate = priceDrop.getReturnDate();
    if (startDate != null && endDate != null) {
      dates.setText(dateFormat.format(new Date(startDate)) + " - " +
              dateFormat.format(new Date(endDate)));
    } else {
      dates.setVisibility(View.GONE);
    }
    priceDropWidget.setOnClickListener((view) -> openPriceDropBooking(priceDrop, view));

    ObjectAnimator animator = ObjectAnimator.ofFloat(priceDropWidget, View.ALPHA, 0.0f, 1.0f);
    animator.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
    animator.start();

    updatePromotionsLabel();
  }

  /**
   * Unlike the boarding-pass path, the widget stays visible. Loading texts are set before the
   * booking-details mediator runs.
   */
  private void openPriceDropBooking(BookingSummary priceDrop, View toVisit) {
    AnalyticsTracker.track(new AdditionalProductWidgetClickedEvent(true));
    FlightBooking booking = new FlightBooking();
    booking.setEmail(priceDrop.getEmail());
    booking.setBookingGUID(String.valueOf(priceDrop.getBookingId()));

    BookingsDetailsMediator mediator = new BookingsDetailsMediator(this);

    updatePromotionsLabel();
    setLoadingTitle(getString(R.string.common_loading_title_moment_more));
    String[] messages = new String[1];
    messages[0] = getString(R.string.GlobalCMBLoadingMessage);
    setLoadingMessages(messages);

    ActivityNavigator.execute(mediator, booking, true);
  }

  /**
   * Maps the three known trip types to font-icon strings and returns 0 for anything else, which
   * callers treat as "hide the icon". tripType must be non-null, because a switch on a null enum
   * throws NullPointerException.
   */
  private int tripTypeStringRes(TripType tripType) {
    switch (tripType) {
      case ROUND_TRIP:
        return R.string.font_icon_trip_type_round;
      case ONE_WAY:
        return R.string.font_icon_trip_type_one_way;
      case MULTI_TRIP:
        return R.string.font_icon_trip_type_multi_city;
    }
    return 0;
  }

  public void openWatchMyFareFromPresenter() {
    openWatchMyFare();
  }

  /**
   * Turns the watched fare into a search model and opens flight search by class name, pre-filled
   * with that search.
   */
  public void openSearchFromWatch(@NonNull WatchFare myWatchFare) {
    final SearchScreenViewModel searchModel = WatchFareExtensionsKt.createSearchModel(myWatchFare, this);

    final BaseControllerPropertiesModel baseProperties = new BaseControllerPropertiesModel();
    baseProperties.setCallToActionVisible(true);
    baseProperties.setNavigateToHome(true);
    baseProperties.setCallToActionLabel(getString(R.string.label_call_to_action_search_screen));
    baseProperties.setScreenTitle(getString(R.string.title_search_screen));
    baseProperties.setScreenType(BaseControllerTypeEnum.DEFAULT);
    baseProperties.setNavigateToHome(true);
    ActivityNavigator.navigate(this, AIR_SEARCH_SCREEN, baseProperties, searchModel);
  }

  @Override
  public void disposeSubscriptions() {
    // Disposes every request added to disposables. Requests added afterwards are disposed
    // immediately.
    this.disposables.dispose();
  }

  @Override
  public void showRateFeedbackSnackbar() {
    Snackbar.make(findViewById(R.id.home_screen_drawer_layout),
        R.string.app_rate_feedback_received, Snackbar.LENGTH_LONG)
        .show();
  }

  public void showRateAppSheet() {
    // A sheet already present under this tag is left alone, so repeated calls never stack
    // duplicates.
    if (getSupportFragmentManager().findFragmentByTag("RateAppBottomSheet") != null) {
      return;
    }

    RateAppBottomSheetFactory.create(false)
        .show(getSupportFragmentManager(), "RateAppBottomSheet");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Nothing is inflated, so the toolbar shows no option items beside the drawer toggle.
    return true;
  }

}
