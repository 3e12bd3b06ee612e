package com.belnenia.feature.flight.booking.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.AppsFlyerProperties;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.brandnew.analytics.event.BookingConfirmationViewEvent;
import com.belnenia.brandnew.analytics.event.BookingPageEvent;
import com.belnenia.brandnew.analytics.event.NpsSurveyCompletedEvent;
import com.belnenia.brandnew.analytics.event.NpsSurveyShownEvent;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.mediator.booking.BookingMediatorCallback2;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.data.feature.advisory.DataFeatureChecker;
import com.belnenia.domain.repository.NpsSurveyRepository;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.car.search.models.CarSearchCriteria;
import com.belnenia.feature.flight.booking.listener.BookingConfirmationListener;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherCheckServiceCriteriaSO;
import com.belnenia.feature.flight.booking.model.criteria.CMBFlightWatcherSubscribeCriteriaSO;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.CMBFlightWatcherCheckServiceBuilder;
import com.belnenia.feature.flight.booking.presenter.BookingConfirmationPresenter;
import com.belnenia.feature.flight.booking.views.task.BookingTaskActions;
import com.belnenia.feature.flight.booking.views.task.BookingTaskHandler;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.search.models.HotelSearchCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.adapters.CheckoutPagerAdapter;
import com.belnenia.feature.other.other.views.controller.CartReviewCheckoutActivity;
import com.belnenia.feature.other.other.views.customview.FooterViewLayout;
import com.belnenia.feature.other.other.views.customview.SlidingTabLayout;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.flight.visa.VisaDisclosureType;
import com.belnenia.utilities.flight.visa.rules.VisaRuleChecker;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.mapper.visa.VisaDisclosureMapper;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.BackNavigationHandler;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.DialogHelper;
import com.belnenia.utilities.parser.booking.CoordinatesParser;
import com.fp.cheapoair.R;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.widget.tooltip.Tooltip;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;
import fb.belnenia.domain.portal.IPortalConfiguration;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class AirBookingConfirmationActivity extends BaseActivity implements BookingConfirmationListener {

    private int selectedTabIndex = 0;
    private Bundle savedState;
    private AirCrossSellBookingDetails bookingDetails;
    private ViewPager viewPager;
    private CheckoutPagerAdapter cartAdapter;
    private AirBookingConfirmationCartDataModel cartDataModel;
    private SlidingTabLayout tabLayout;
    private View tripExtrasCountLayout;
    private View baggageSymbolView;
    private TextViewCOAFont tripExtrasCountText;
    private Tooltip tooltip;
    private String visaDisclosureUrl;
    private boolean notAffirm;
    private Runnable hideTooltipTask = this::dismissTooltip;
    private HotelBookingCriteria hotelCriteria;
    private CarBookingCriteria carCriteria;
    private CcdRecurrentReceiver ccdReceiver;
    private LinearLayout rateUsGroup;
    private Button rateUsButton;
    private BookingConfirmationPresenter presenter;
    private BookingTaskHandler taskHandler;
    private IPortalConfiguration portalConfiguration;
    private Handler mainHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState,R.layout.layout_bookingdetails_confirmation_screen_new);
        taskHandler = ServiceLocator.from(this).bookingTaskHandler();
        portalConfiguration = ServiceLocator.from(this).getPortalConfiguration();
        presenter = new BookingConfirmationPresenter(ServiceLocator.from(this).ccdRepository(),
                ServiceLocator.from(this).getBackgroundExecutor());

        savedState = savedInstanceState;

        // Registered here and unregistered in onDestroy; the @Subscribe handler
        // confirmationSuccess receives AccountCreatedEvent only while registered.
        EventBus.getDefault().register(this);

        presenter.attachView(this);

        // Priority 2 puts this receiver ahead of lower-priority receivers of the same ordered
        // broadcast, and CcdRecurrentReceiver then aborts it. RECEIVER_NOT_EXPORTED limits
        // delivery to broadcasts from this app.
        IntentFilter action = new IntentFilter(BookingTaskActions.getCcdAction(this));
        action.setPriority(2);
        ccdReceiver = new CcdRecurrentReceiver();
        registerReceiver(ccdReceiver, action, Context.RECEIVER_NOT_EXPORTED);

        trackScreenView();
        bindViews();

        Serializable extra = getIntent().getSerializableExtra("INIT_DATA");

        if(extra instanceof AirCrossSellBookingDetails){
            bookingDetails = (AirCrossSellBookingDetails)extra;
            applyCoordinates();
        }

        // Without a booking there is nothing to confirm: the screen goes back and sets up nothing.
        if (bookingDetails == null) {
            onBackNavigation();
            return;
        }

        updateAffirmFlag();

        // The booking is loaded with the guid from the intent. restoreState runs after this and
        // may replace bookingDetails with the saved copy.
        presenter.loadBooking(bookingDetails.getGuid());

        restoreState(savedInstanceState);

        // The cart model comes from getInstance(), not from this activity, so passengers and
        // flight details written here are what every user of that instance reads.
        cartDataModel = AirBookingConfirmationCartDataModel.getInstance();
        cartDataModel.setPassengers(bookingDetails.getTravelers());
        cartDataModel.setFlightDetails(bookingDetails.getFlightSOArray());

        setupViewPager();

        if (bookingDetails.isNewBooking()) {
            if (ServiceLocator.from(this).getAppsFlyerConsent().isGranted()) {
                AppsFlyerLib.getInstance().setUserEmails(AppsFlyerProperties.EmailsCryptType.MD5, bookingDetails.getEmail().trim().toLowerCase());
                AdWordsConversionReporter.reportWithConversionId(getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
            }
        }

        checkNpsSurvey();

        String PageName = bookingDetails.isFromCMB() ? "CMB Page" : "Payment Page";

        AnalyticsTracker.track(new BookingPageEvent(PageName));
    }

    /**
     * With no booking details the payment method is taken as "", so notAffirm is true. The match
     * ignores case and looks for a substring, so "Affirm" or "PayByAffirm" both set notAffirm to
     * false.
     */
    private void updateAffirmFlag() {
        String data = bookingDetails == null ? "" : bookingDetails.getCardType();
        notAffirm = !data.toLowerCase().contains("affirm");
    }

    private void trackScreenView() {
        BookingConfirmationViewEvent e = new BookingConfirmationViewEvent();
        AnalyticsTracker.track(e);
    }

    /**
     * Reads the intent set in onNewIntent. The type of INIT_DATA decides the action: flight
     * booking details replace bookingDetails, while hotel, car or flight-watcher criteria add an
     * item to the cart. A null or other extra does nothing.
     */
    private void handleNewIntentData() {
        Serializable extra = getIntent().getSerializableExtra("INIT_DATA");

        if (extra != null) {
            if (extra instanceof AirCrossSellBookingDetails) {
                bookingDetails = (AirCrossSellBookingDetails) extra;
                applyCoordinates();
            } else if (extra instanceof HotelBookingCriteria) {
                loadHotelFromIntent();

            } else if (getIntent().getSerializableExtra("INIT_DATA") instanceof CarBookingCriteria) {
                loadCarFromIntent();
            } else if (getIntent().getSerializableExtra("INIT_DATA") instanceof CMBFlightWatcherSubscribeCriteriaSO) {
                addFlightWatcher();
            }
        }
    }

    /**
     * CoordinatesParser returns latitude at index 0 and longitude at index 1.
     */
    private void applyCoordinates() {
        final float gmtOffset = bookingDetails.getGmtOffset();

        final float[] coordinate = CoordinatesParser.parse(
                bookingDetails.getDestinationCode(),
                bookingDetails.getRawLatitude(),
                bookingDetails.getRawLongitude(),
                gmtOffset);

        bookingDetails.setLatitude(coordinate[0]);
        bookingDetails.setLongitude(coordinate[1]);
    }

    /**
     * The keys must match the ones written in onSaveInstanceState. A null bundle leaves the tab
     * index and booking details unchanged.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            selectedTabIndex = savedInstanceState.getInt("currentSelectedTabIndex");
            bookingDetails = (AirCrossSellBookingDetails) savedInstanceState.getSerializable("outState");
        }
    }

    /**
     * setIntent must come first so that handleNewIntentData reads the new extras rather than the
     * original ones.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        // The current tab is kept so the rebuilt pager opens on the same page. A saved state, if
        // present, overrides it.
        if (viewPager != null) {
            selectedTabIndex = viewPager.getCurrentItem();
        }
        if (savedState != null) {
            restoreState(savedState);
        }
        handleNewIntentData();
        // The cart model is attached to the booking details before the pager is rebuilt around
        // them.
        bookingDetails.setCartDataModel(cartDataModel);
        setupViewPager();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("outState", bookingDetails);
        outState.putInt("currentSelectedTabIndex", viewPager.getCurrentItem());
        // Kept so that a later onNewIntent can restore the booking and tab from the last saved
        // state.
        savedState = outState;
        super.onSaveInstanceState(outState);
    }

    protected void bindViews() {
        this.viewPager = (ViewPager) findViewById(R.id.bookingdetails_confirmation_new_viewPager);
        tabLayout = (SlidingTabLayout) findViewById(R.id.bookingdetails_confirmation_new_slidingTabLayout);
        tripExtrasCountLayout = findViewById(R.id.booking_details_trip_extras_count_layout);
        baggageSymbolView = findViewById(R.id.booking_details_trip_extras_baggage_symbol);
        tripExtrasCountText = (TextViewCOAFont) findViewById(R.id.booking_details_trip_extras_count_text);
        rateUsGroup = (LinearLayout) findViewById(R.id.rateUsGroup);
        rateUsButton = (Button) findViewById(R.id.rateUsButton);
    }

    /**
     * Does nothing while bookingDetails is null, so cartAdapter stays unset until a booking is
     * present.
     */
    protected void setupViewPager() {

        if (bookingDetails != null) {
            cartDataModel.setFromCMB(bookingDetails.isFromCMB());
            cartDataModel.setDestinationCode(bookingDetails.getDestinationCode());
            cartDataModel.setShowUpsell(shouldShowUpsell());

            tripExtrasCountLayout.setOnClickListener(this::onCartClicked);

            cartAdapter = new CheckoutPagerAdapter(getSupportFragmentManager(), this, cartDataModel);
            // There are four tabs, so a limit of 3 keeps all pages alive whichever one is shown.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setAdapter(cartAdapter);
            tabLayout.setTextAllCaps(false);
            tabLayout.setTabViewTextSizeSp(12);
            tabLayout.setTabViewPaddingDp(10);
            tabLayout.setDistributeEvenly(true);
            tabLayout.setUnselectedIndicatorColor(R.color.color_text_booking_details_tabs);
            // The array length of 4 matches the four tab icons set below.
            tabLayout.setSelectedPositions(new boolean[4]);

            tabLayout.setTabImageSize(32);
            tabLayout.setTabIconResources(R.string.font_icon_suitcase,
                    R.string.font_icon_booking_key,
                    R.string.font_icon_receipt,
                    R.string.font_icon_question_mark_help);
            viewPager.setCurrentItem(selectedTabIndex);

            tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            tabLayout.setViewPager(viewPager);

            // The booking tab (index 1) replaces the restored tab when upsell is hidden or the
            // booking asks for it, so the selectedTabIndex applied above is overridden.
            if (!shouldShowUpsell() || this.bookingDetails.shouldOpenBookingTab()) {
                viewPager.setCurrentItem(1);
            }
            updateCounters();
        }
    }

    private void onCartClicked(View v) {
        openCheckoutReview();
    }

    /**
     * Upsell is shown only when the booking is not cancelled, the last segment has not yet
     * arrived, and the portal offers at least one add-on service. With null or empty segments the
     * flight is treated as not over.
     */
    private boolean shouldShowUpsell() {

        boolean result = true;
        boolean flightIsOver = false;

        boolean hasServiceAvailable = hasAnyServiceAvailable();

        if (this.bookingDetails.getBookingStatus().isCancelled()) {
            result = false;
        }

        List<FlightSegmentOldDomainModel> segments = this.bookingDetails.getFlightSegmentArray();

        if (segments != null && segments.size() > 0) {
            Calendar arrivalTime = segments.get(segments.size() - 1).getArrivalDateTime();
            Calendar now = Calendar.getInstance();
            flightIsOver = now.after(arrivalTime);
        }

        if (flightIsOver) {
            result = false;
        }

        if (!hasServiceAvailable) {
            result = false;
        }

        return result;
    }

    private boolean hasAnyServiceAvailable() {
        return portalConfiguration.isHotelServiceAvailable()
                || portalConfiguration.getCurrentPortal().isCarServiceAvailable()
                || portalConfiguration.isTravelInsuranceAvailable()
                || portalConfiguration.isTravelAssistAvailable()
                || portalConfiguration.isFlightWatcherAvailable();
    }

    /**
     * A back handler in the pager adapter gets the first chance. cartAdapter is assigned only in
     * setupViewPager.
     */
    @Override
    protected void onBackNavigation() {
        if (getAdapterHelper() != null) {
            BackNavigationHandler backHandler = getAdapterHelper();
            if (backHandler.canHandleBack()) {
                backHandler.handleBack();
                return;
            }
        }
        // An existing booking, or one opened from trips, goes back normally. A fresh booking
        // instead restarts MainActivity in a cleared task, so Back cannot return to the payment
        // flow.
        if (bookingDetails != null && (!bookingDetails.isNewBooking() || bookingDetails.isOpenedFromTrips())) {
            super.onBackNavigation();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    private BackNavigationHandler getAdapterHelper() {
        return cartAdapter == null ? null : cartAdapter.getBackNavigationHandler();
    }

    /**
     * Does nothing on an empty cart. Traveler details, booking status and the booking's flight and
     * payment criteria are copied into the cart model just before navigating, so the checkout
     * screen sees current values.
     */
    private void openCheckoutReview() {
        if (cartDataModel != null && cartDataModel.getBookingCount() > 0) {
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionLabel(getString(R.string.book_now_label));
            model.setCallToActionVisible(true);
            model.setScreenTitle(getString(R.string.global_check_out));
            cartDataModel.setTravelerDetails(bookingDetails.getTravelers());
            cartDataModel.setBookingStatus(bookingDetails.getBookingStatus());
            cartDataModel.setBookingDetailsCriteria(bookingDetails.getFlightBookingCriteria());
            cartDataModel.setPaymentDetailsCriteria(bookingDetails.getPaymentDetailsCriteria());
            ActivityNavigator.navigate(this, CartReviewCheckoutActivity.class, model, null);
        }
    }


    /**
     * An image URL takes precedence over a font icon. With both null, neither view is hidden.
     */
    public void showAddedPopup(String itemSwaImageUrl, String symbolIconName, String addedToTripText, String itemName, String itemDescription) {
        LayoutInflater inflater = getInflater();
        LinearLayout text = (LinearLayout) inflater.inflate(R.layout.air_booking_confirmation_checkout_popup_layout, null, false);

        if (itemSwaImageUrl != null) {
            int drawable = R.drawable.car_company_icon_no;
            // This literal must match the text passed by loadHotelFromIntent, or hotels get the
            // car placeholder image.
            if (addedToTripText.equals("Hotel Added To Trip")){
                drawable = R.drawable.hotel_no_image;
            }
            ImageLoader2
                    .load(itemSwaImageUrl)
                    .placeholder(drawable)
                    .error(drawable)
                    .into(((ImageView) text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_image)));

            text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_font_icon).setVisibility(View.GONE);
        } else if (symbolIconName != null) {
            ((TextViewCOAFont) text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_font_icon)).setText(symbolIconName);
            text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_image).setVisibility(View.GONE);
        }

        ((TextView) text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_added_text)).setText(addedToTripText);
        ((TextView) text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_name)).setText(itemName);
        if (itemDescription != null) {
            ((TextView) text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_description)).setText(itemDescription);
        } else {
            text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_description).setVisibility(View.GONE);
        }
        ((FooterViewLayout) text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_checkout_button)).setText("Checkout");
        ((FooterViewLayout) text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_checkout_button)).setTextSize(20);
        text.findViewById(R.id.air_booking_confirmation_checkout_popup_item_checkout_button).findViewById(R.id.baseCallToActionButton).setOnClickListener(this::onCheckoutClicked);

        // Tooltip Settings when the CheckOut item is Added to the cart
        mainHandler = new Handler();
        // The popup is shown after a 50 ms delay rather than straight away. showTooltip then
        // schedules its own dismissal.
        mainHandler.postDelayed(() -> {
            showTooltip(text);
        }, 50);

        updateCounters();
    }

    private void onCheckoutClicked(View v) {
        openCheckoutReview();
        dismissTooltip();
    }

    private void showTooltip(LinearLayout layout) {
        // 20 dp is converted to pixels. For example, at a density of 2.0 this gives 40 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());

        try {
            tooltip = new Tooltip(this)
                    .setContentView(layout)
                    .setContentColor(ContextCompat.getColor(this, R.color.white))
                    .setAnchorView(baggageSymbolView)
                    .setPosition(1)
                    .setWithArrow(true)
                    .setWithOverlay(false)
                    .setPadding(padding, padding)
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.air_booking_confirmation_item_added_background))
                    .show();
        } catch (Exception ignore) {
            // A tooltip that fails to show leaves tooltip null, so the scheduled dismissal does
            // nothing.
            tooltip = null;
            Logger.log(ignore);
        }
        // The tooltip is hidden after 2 seconds. The hide is scheduled even when showing failed.
        mainHandler.postDelayed(hideTooltipTask, 2000);
    }

    /**
     * Clearing the field makes repeated calls (timer plus checkout click) harmless.
     */
    private synchronized void dismissTooltip() {
        if (tooltip != null) {
            tooltip.dismiss();
            tooltip = null;
        }
    }

    /**
     * The tab badge counts through bookingDetails and depends on notAffirm. The trip-extras badge
     * counts only cart model items. Each badge is hidden at zero.
     */
    private void updateCounters() {
        TextView tabCounter = tabLayout.getTabCounterImage();
        int cartCountAll = bookingDetails.getAvailableCrossSellCount(cartDataModel, notAffirm);

        if (cartCountAll == 0) {
            tabCounter.setVisibility(View.GONE);
        } else {
            tabCounter.setVisibility(View.VISIBLE);
        }
        tabCounter.setText(String.valueOf(cartCountAll));

        if (cartDataModel.getBookingCount() == 0) {
            tripExtrasCountText.setVisibility(View.GONE);
            tripExtrasCountText.setText(String.valueOf(cartDataModel.getBookingCount()));
        } else {
            tripExtrasCountText.setVisibility(View.VISIBLE);
            tripExtrasCountText.setText(String.valueOf(cartDataModel.getBookingCount()));
        }
    }

    @Override
    public void onServiceSelected(String serviceName) {
        // Services are matched against localized string resources, ignoring case, so the caller
        // must pass the same resource text.
        if (serviceName.equalsIgnoreCase(getResources().getString(R.string.additions_travel_protection))) {
            // Insurance is added only once: not when criteria are already set and not when the
            // cart reports it as added.
            if (cartDataModel.getTravelProtectionBookingCriteria() == null) {
                if (!cartDataModel.hasTravelProtectionBooking()) {
                    CMBTravelAssistAndInsurancePurchaseCriteriaSO criteria = new CMBTravelAssistAndInsurancePurchaseCriteriaSO();
                    criteria.setGUID(bookingDetails.getGuid());
                    criteria.setAmount(bookingDetails.getPriceDetailsSO().getInsurancePrice());
                    criteria.setPostBooking(true);
                    criteria.setPriceDetails(bookingDetails.getPriceDetailsSO());
                    criteria.setServiceType("INSURANCE");
                    cartDataModel.setTravelProtectionBookingCriteria(criteria);

                    showAddedPopup(
                            null,
                            getString(R.string.font_icon_travel_protection),
                            getString(R.string.text_traveler_protection_added_to_trip),
                            getString(R.string.text_your_trip_is_now_covered),
                            null
                    );
                }
            }
        } else if (serviceName.equalsIgnoreCase(getResources().getString(R.string.text_flight_watcher))) {
            // Only reached with no flight watcher in the cart.
            if (cartDataModel.getFlightWatcherBookingCriteria() == null) {
                if (cartDataModel.getFlightWatcherBookingCriteria() != null) {
                    subscribeFlightWatcher(true);
                } else {
                    subscribeFlightWatcher(false);
                }
            }
        } else if (portalConfiguration.getCurrentPortal().isTravelAssistClassicAvailable()) {
            if (serviceName.equalsIgnoreCase(getResources().getString(R.string.additions_travel_assist_classic))) {
                if (cartDataModel.getTravelAssistBookingCriteria() == null)
                    addTravelAssist();
            }
        } else if (serviceName.equalsIgnoreCase(getResources().getString(R.string.text_travel_assist))) {
            if (cartDataModel.getTravelAssistBookingCriteria() == null)
                addTravelAssist();
        }
    }

    /**
     * Adds nothing if travel assist is already in the cart. Both the product type and the popup
     * follow the classic-availability flag.
     */
    private void addTravelAssist() {
        if (!cartDataModel.hasTravelAssistBooking()) {
            CMBTravelAssistAndInsurancePurchaseCriteriaSO criteria = new CMBTravelAssistAndInsurancePurchaseCriteriaSO();
            criteria.setGUID(bookingDetails.getGuid());
            criteria.setAmount(bookingDetails.getPriceDetailsSO().getTravelAssistPrice());
            criteria.setPriceDetails(bookingDetails.getPriceDetailsSO());
            criteria.setPostBooking(true);
            if (portalConfiguration.getCurrentPortal().isTravelAssistClassicAvailable()) {
                criteria.setServiceType("TRAVEL_ASSIST_CLASSIC");
            } else {
                criteria.setServiceType("TRAVELER_ASSIST_VALUEPACK");
            }
            cartDataModel.setTravelAssistBookingCriteria(criteria);
            if (portalConfiguration.getCurrentPortal().isTravelAssistClassicAvailable()) {
                showAddedPopup(
                        null,
                        getString(R.string.font_icon_travel_assist_classic),
                        getString(R.string.text_traveler_assist_classic_added_to_trip),
                        getString(R.string.text_your_trip_is_now_covered),
                        null
                );
            } else {
                showAddedPopup(
                        null,
                        getString(R.string.font_icon_travel_assist),
                        getString(R.string.text_traveler_assist_added_to_trip),
                        getString(R.string.text_your_trip_is_now_covered),
                        null
                );
            }
        }
    }

    @Override
    public void onCarAdded(CarBookingCriteria criteria) {
        carCriteria = criteria;
        bookingDetails.setCarBookingCriteria(carCriteria);
        updateCounters();
    }

    /**
     * The loading message is shown before the connectivity check, on both paths.
     */
    private void subscribeFlightWatcher(boolean isEdit) {

        setLoadingTitle(getResources().getString(R.string.common_loading_title_moment_more));
        showLoadingMessages(new String[]{getResources().getString(R.string.text_loading_we_are_gathering_your_details)});

        CMBFlightWatcherCheckServiceCriteriaSO serviceActionCriteriaSO = new CMBFlightWatcherCheckServiceBuilder()
                .build(bookingDetails.getGuid(), "SUBSCRIBE", "FLIGHT_WATCHER");

        serviceActionCriteriaSO.setEmail(bookingDetails.getEmail());
        serviceActionCriteriaSO.setAmount(bookingDetails.getPriceDetailsSO().getFlightWatcherPrice());
        serviceActionCriteriaSO.setForUpdatingDetails(isEdit);

        if (NetworkUtils.isNetworkAvailable(this)) {
            ActivityNavigator.execute(
                    new BookingMediatorCallback2(this),
                    serviceActionCriteriaSO,
                    true);
        } else {
            ActivityNavigator.showAlert(
                    this,
                    null,
                    getString(R.string.GlobalAlertNetworkError),
                    getString(R.string.GlobalOK));
        }
    }

    /**
     * The caller has already checked that INIT_DATA is a CarBookingCriteria. The car is added to
     * the cart even when its info or search criteria are missing; only the popup needs both.
     */
    private void loadCarFromIntent() {
        carCriteria = (CarBookingCriteria) getIntent().getSerializableExtra("INIT_DATA");

        CarInfoListItemViewModel item = carCriteria.getSelectedCar();
        CarSearchCriteria criteria = carCriteria.getCarSearchCriteria();
        cartDataModel.setCarBookingCriteria(carCriteria);
        if (item != null && criteria != null) {
            showAddedPopup(
                    item.getCarImageIconUrl(),
                    null,
                    "Car Added To Trip",
                    item.getCarModel(),
                    item.getCarType()
            );
        }
    }

    /**
     * The caller has already checked that INIT_DATA is a HotelBookingCriteria. The popup line
     * reads, for example, "2 Room, 3 Night" for two rooms over three days. Day counts are
     * truncated to int.
     */
    private void loadHotelFromIntent() {
        hotelCriteria = (HotelBookingCriteria) getIntent().getSerializableExtra("INIT_DATA");
        HotelInformationViewModel hotel = hotelCriteria.getSelectedHotel();
        HotelSearchCriteria criteria = hotelCriteria.getHotelSearchCriteria();
        cartDataModel.setHotelBookingCriteria(hotelCriteria);
        if (hotel != null && criteria != null) {
            showAddedPopup(
                    hotel.getHotelMainImageURL(),
                    null,
                    "Hotel Added To Trip",
                    hotel.getHotelName(),
                    criteria.getHotelRoomInformationList().size() + " Room, " + DateUtils.daysBetween(criteria.getCheckInDate(), criteria.getCheckOutDate()) + " Night"
            );
        }
    }

    /**
     * The criteria from the intent are stored only if no flight watcher has been added yet.
     */
    private void addFlightWatcher() {
        if (!cartDataModel.hasFlightWatcherBooking()) {
            CMBFlightWatcherSubscribeCriteriaSO criteria =
                    (CMBFlightWatcherSubscribeCriteriaSO) getIntent().getSerializableExtra("INIT_DATA");
            cartDataModel.setFlightWatcherBookingCriteria(criteria);

            showAddedPopup(
                    null,
                    getString(R.string.font_icon_flight_status),
                    getString(R.string.text_flight_watcher_added_to_trip),
                    getString(R.string.text_notification_service_added),
                    null
            );
        }
    }

    @Override
    public void showCreditCardDeclineDialog(String guid, String bookingUrl) {
        BaseControllerPropertiesModel model = buildDeclinePageModel(bookingUrl);
        DialogHelper.showCcdDialog(
                null,
                getString(R.string.ccd_message),
                getString(R.string.ccd_action_click),
                model,
                this,
                guid,
                true);
    }

    @Override
    public void startCcdCheck(String name) {
        taskHandler.startTask(name);
    }

    @Override
    public void stopCcdCheck(String name) {
        taskHandler.stopTask(name);
    }

    /**
     * The decline page is a JavaScript-enabled web view with only a close button.
     */
    public BaseControllerPropertiesModel buildDeclinePageModel(String url) {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(false);
        model.setShowCloseButton(true);
        model.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        model.setScreenTitle(getString(R.string.credit_card_decline_page_title));
        model.setJavaScriptEnabled(true);
        model.setWebsiteURL(url);

        return model;
    }

    /**
     * Undoes the three registrations made in onCreate.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(ccdReceiver);
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void confirmationSuccess(LoginActivity.AccountCreatedEvent event) {
        DialogHelper.showAccountCreatedDialog(this, event.getMessage());
    }


    @Override
    public AirCrossSellBookingDetails getBookingDetails() {
        return bookingDetails;
    }

    /**
     * The dialog appears only when the show flag is set. The broadcast is aborted in every case.
     */
    private class CcdRecurrentReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("CcdRecurrentCheckerccd.show.dialog", false)) {
                String guid = intent.getStringExtra("guid.key");
                String ccdBookingUrl = intent.getStringExtra("CcdRecurrentCheckerccd.booking.url");
                AirBookingConfirmationActivity.this.showCreditCardDeclineDialog(guid, ccdBookingUrl);
            }
            // Stops the ordered broadcast from reaching lower-priority receivers
            abortBroadcast();
        }
    }

    /**
     * The rate-us prompt appears 5 seconds later, but the shown event is tracked at once. With no
     * stored survey URL the group is hidden.
     */
    private void checkNpsSurvey() {
        String lastNpsSurveyURL = ServiceLocator.from(this).npsSurveyRepository().getLastSurveyUrl();

        if (lastNpsSurveyURL != null) {

            new Handler().postDelayed(() -> showRateUs(lastNpsSurveyURL), 5000);

            NpsSurveyShownEvent surveyShownEvent = new NpsSurveyShownEvent();
            AnalyticsTracker.track(surveyShownEvent);
        } else {
            rateUsGroup.setVisibility(View.GONE);
        }
    }

    private void showRateUs(String lastNpsSurveyURL) {
        rateUsGroup.setVisibility(View.VISIBLE);
        rateUsButton.setOnClickListener(v -> openNpsSurvey(lastNpsSurveyURL, v));
    }

    /**
     * The survey is marked opened and tracked as completed as soon as the web view is launched,
     * and the prompt is hidden.
     */
    private void openNpsSurvey(String lastNpsSurveyURL, View v) {
        NpsSurveyRepository repository = ServiceLocator.from(this).npsSurveyRepository();
        // opening the web view
        BaseControllerPropertiesModel bundleModel = new BaseControllerPropertiesModel();
        bundleModel.setScreenTitle(getString(R.string.nps_survey_message));
        bundleModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        bundleModel.setWebsiteURL(lastNpsSurveyURL);

        ActivityNavigator.navigate(this, WebActivity.class, bundleModel, null);

        repository.markSurveyOpened();

        NpsSurveyCompletedEvent completedEvent = new NpsSurveyCompletedEvent();
        AnalyticsTracker.track(completedEvent);

        rateUsGroup.setVisibility(View.GONE);
    }

    /**
     * Every fragment receives every result, so each one has to filter by requestCode itself.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode, data);

        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for(Fragment fragment : fragments){
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Besides returning the result, this sets visaDisclosureUrl, which openCubaTravelPolicy reads.
     * It should be called, and return true, before that method is used.
     */
    public boolean hasVisaDisclosure() {
        if (!DataFeatureChecker.INSTANCE.isEnabled(ServiceLocator.from(this).getPortalConfiguration())) {
            return false;
        } else {
            assert bookingDetails != null;

            FlightDataModel[] flights = bookingDetails.getFlightSOArray().toArray(new FlightDataModel[0]);

            if (new VisaRuleChecker().isApplicable(flights)) {
                visaDisclosureUrl = VisaDisclosureMapper.INSTANCE.map(VisaDisclosureType.UK_TRAVEL_ADVISORY, this).getUrl();
                return true;
            }
        }
        return false;
    }

    /**
     * Opens whatever URL the last hasVisaDisclosure call stored.
     */
    public void openCubaTravelPolicy() {
        BaseControllerPropertiesModel bundle = new BaseControllerPropertiesModel();
        bundle.setCallToActionVisible(false);
        bundle.setShowCloseButton(true);
        bundle.setScreenTitle(getString(R.string.cuba_travel_policy));
        bundle.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        bundle.setJavaScriptEnabled(true);
        bundle.setWebsiteURL(visaDisclosureUrl);

        ActivityNavigator.navigate(this, WebActivity.class, bundle, null);
    }
}
