/*
 * Runs the driver-details step of a car booking: it reads the booking criteria back from a
 * key-value store, binds the car card, car info and driver form, and on every resume loads
 * previous travelers in the background, merging in the signed-in profile and its co-travelers. The
 * criteria never travel inside intents or bundles; only a true flag does, and the JSON sits in the
 * store under the same key. On the call to action it copies the form into the criteria, validates,
 * caches the traveler map and chosen list index in preferences, and opens the review screen. Those
 * two preference entries carry the driver choice across visits.
 */
package com.belnenia.feature.car.details.views.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.views.customviews.CarDetailDriverInfoView;
import com.belnenia.feature.car.booking.views.customviews.CarTravelerDetailLayout;
import com.belnenia.feature.car.booking.views.customviews.CustomCarInfoView;
import com.belnenia.feature.car.details.models.CarDetailsCardviewModel;
import com.belnenia.feature.car.details.models.CarDetailsDriverViewModel;
import com.belnenia.feature.car.details.models.CarDetailsViewModel;
import com.belnenia.feature.car.details.models.CarDriverDetailModel;
import com.belnenia.feature.car.details.models.CarSessionTravellers;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerDataModel;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerListViewModel;
import com.belnenia.feature.userprofile.details.models.UserDetailsViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfilePersonalInformationViewModel;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;
import com.belnenia.utilities.async.wrapper.AsyncListLoader;
import com.belnenia.utilities.other.ActivityDataStore;
import com.belnenia.utilities.other.DateUtils;
import com.belnenia.utilities.other.JsonUtils;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import fb.belnenia.interfaces.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

public class CarDetailActivity extends BaseActivity {

    private CarTravelerDetailLayout detailLayout;
    private CustomCarInfoView carInfoView;
    private CarDetailDriverInfoView driverInfoView;
    private TravelerAndPriceDetailStepsWidget stepsWidget;

    /**
     * Booking state shared with the next screens; re-serialized into the store whenever the screen
     * saves state, and rewritten from the form by refreshCriteria.
     */
    private CarBookingCriteria bookingCriteria;
    private CarDetailsViewModel detailsViewModel;
    private CoTravelerListViewModel coTravelerList;
    private CarDetailsDriverViewModel driverViewModel;
    private CarDriverDetailModel driverDetail;
    /**
     * Cached traveler map read from preferences, keyed by integer; it is null when the preference
     * is empty, since Gson returns null for empty input.
     */
    private CarSessionTravellers sessionTravellers;
    /**
     * Loaded traveler list with the profile entry prepended and co-travelers appended; positions
     * in it are what gets cached as the selected index.
     */
    private List<CarDriverDetailModel> previousTravelers;
    private KeyValueStore sessionStore;

    /**
     * Becomes true once a driver has been stored; kept across recreation and gates the loading
     * subtitle built in updateSubtitleWithDates.
     */
    private boolean loadingShown;

    /**
     * Puts the serialized criteria into the given store and only a true flag in the intent, so
     * onCreate must read the store with the same key; the store must be non-null.
     */
    public static Intent newIntent(Context context, CarBookingCriteria bookingCriteria, BaseControllerPropertiesModel controllerProperties, KeyValueStore sessionStore) {

        Intent intent = new Intent(context, CarDetailActivity.class);

        sessionStore.putString("car_detail_activity_car_booking_criteria", JsonUtils.serialize(bookingCriteria));

        intent.putExtra("car_detail_activity_car_booking_criteria", true);
        intent.putExtra(com.belnenia.common.mediator.NavigationMediator.PROPERTIES_KEY, controllerProperties);

        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_car_traveler_details);

        // Must be set before loadCriteriaFromBundle, which reads the criteria from this store.
        sessionStore = ServiceLocator.from(this).getKeyValueStore();


        sessionTravellers = new CarSessionTravellers();


        Intent data = getIntent();

        // Without the flag nothing below runs, so views stay unbound and the fields stay unset.
        if (data != null && loadCriteriaFromBundle(data.getExtras())) {

            // Fresh start prefills the driver from the criteria; after recreation the view model
            // and loadingShown come from the bundle and the criteria are read again from the
            // store.
            if (savedInstanceState == null) {
                loadDriverFromCriteria();
            } else {
                detailsViewModel = (CarDetailsViewModel) savedInstanceState.getSerializable("outState");
                loadingShown = savedInstanceState.getBoolean("loadingMessage");

                if (savedInstanceState.getBoolean("car_detail_activity_car_booking_criteria")) {
                    bookingCriteria = (CarBookingCriteria) JsonUtils.deserialize(sessionStore.getString(
                        "car_detail_activity_car_booking_criteria", null));
                }
            }

            // Replaces the empty instance made above with the cached map, or with null if nothing
            // is cached.
            sessionTravellers = new Gson().fromJson(PreferenceManager.getInstance().getString("cached_car_traveler_object", ""), CarSessionTravellers.class);

            // Views must be found before bindContent and before the traveler loader callback
            // touches driverInfoView.
            initViews();
            bindContent();
            // Does nothing unless loadingShown came back true from saved state.
            updateSubtitleWithDates();

            AnalyticsTracker.track(new CallbackAnalyticsEvent(event -> AnalyticsHelper.resolveValue(event, PreferenceManager.getInstance())));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is rebuilt on each resume, so profile and co-traveler entries are added again
        // to a fresh list instead of piling up.
        if (previousTravelers != null) {
            previousTravelers.clear();
        }

        fetchPreviousTravelers();
    }

    private void initViews() {
        carInfoView = (CustomCarInfoView) findViewById(R.id.car_traveler_details_linearlayout_view);
        stepsWidget = (TravelerAndPriceDetailStepsWidget) findViewById(R.id.car_traveler_details_custom_widget);
        detailLayout = (CarTravelerDetailLayout) findViewById(R.id.car_details_card_view_holder);
        carInfoView = (CustomCarInfoView) findViewById(R.id.car_traveler_details_linearlayout_view);
        driverInfoView = (CarDetailDriverInfoView) findViewById(R.id.car_detail_driver_info_view);
    }

    /**
     * Also sets driverViewModel, which saveTravelers, storeSelectedTravelerIndex and
     * markPreviousTravelerSelected later read and change.
     */
    private void bindContent() {
        stepsWidget.resetStepColors();

        stepsWidget.setLabels(
                getString(R.string.GlobalDriverInfoText),
                getString(R.string.GlobalReview),
                getString(R.string.GlobalPayment));

        detailsViewModel = bookingCriteria.getCarDetailViewModel();

        CarDetailsCardviewModel cardViewModel = detailsViewModel.getCarDetailCardViewmodel();
        driverViewModel = detailsViewModel.getCarDetailsDriverViewModel();

        detailLayout.setupCarDetailCardContentintoView(cardViewModel);
        carInfoView.setDataModel(bookingCriteria);
        driverInfoView.setContentIntoView(driverViewModel);
    }

    /**
     * Returns true only when the extras carry the flag; the criteria then come from the store, not
     * from the bundle.
     */
    private boolean loadCriteriaFromBundle(Bundle bundle) {

        if (bundle != null && bundle.getBoolean("car_detail_activity_car_booking_criteria")) {

            bookingCriteria = (CarBookingCriteria) JsonUtils.deserialize(sessionStore.getString(
                    "car_detail_activity_car_booking_criteria", null));
            return true;
        }
        return false;
    }

    /**
     * Used only on a fresh start, to prefill the form with the driver already held in the
     * criteria.
     */
    private void loadDriverFromCriteria() {
        driverDetail = bookingCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getDriverDetailModel();
    }

    private void fetchPreviousTravelers() {
        // The loader delivers its list to onPreviousTravelersLoaded, which returns Unit so it fits
        // a Kotlin function type.
        AsyncListLoader.load(this, this::onPreviousTravelersLoaded);
    }

    /**
     * Fills the driver form in a fixed order: the previous-traveler list, then the current or a
     * blank driver, then the cached list entry if one was stored.
     */
    private Unit onPreviousTravelersLoaded(List<CarDriverDetailModel> carPreviousTravelers) {
        previousTravelers = carPreviousTravelers;

        // This check looks at the loaded list alone, before the profile and co-travelers are
        // merged in.
        if (previousTravelers.isEmpty()) {
            driverInfoView.hidePreviousTravelers();
        }
        addProfileAndCoTravelers();

        if (previousTravelers != null) {
            driverInfoView.setPreviousTravelers(previousTravelers);
        }

        if (driverDetail != null) {
            driverInfoView.setTravelerDetailModel(driverDetail);
        } else {
            driverInfoView.setTravelerDetailModel(new CarDriverDetailModel());
        }

        // The index saved by storeSelectedTravelerIndex; for example "2" with five entries applies
        // the third entry, while an empty or non-numeric value throws, is logged, and applies
        // nothing.
        String previousTravelerIndex = PreferenceManager.getInstance().getString("cached_car_previous_passenger_index", "");

        if (previousTravelerIndex != null) {

            try {
                int index = Integer.parseInt(previousTravelerIndex);

                // An index equal to or past the list size, such as 5 for five entries, is skipped.
                if (previousTravelers != null && previousTravelers.size() > 0 && index < previousTravelers.size()) {
                    driverInfoView.applyTravelerDetail(previousTravelers.get(index));
                }

            } catch (NumberFormatException e) {
                Logger.log(e);
            }
        }
        // The Kotlin caller expects Unit; null serves here.
        return null;
    }

    /**
     * Gives the list its layout: profile entry at position 0, co-travelers at the end.
     * storeSelectedTravelerIndex relies on the co-travelers filling the last positions. Needs
     * previousTravelers to be non-null.
     */
    void addProfileAndCoTravelers() {

        UserDetailsViewModel userDetailsViewModel = (UserDetailsViewModel) ActivityDataStore.get("Air_UserProfile_User_Data");
        coTravelerList = (CoTravelerListViewModel) ActivityDataStore.get("AIR_USERPROFILE_COTRAVELER_DATA");

        if (userDetailsViewModel != null) {
            CarDriverDetailModel user = toDriverDetail(userDetailsViewModel.getUserProfilePersonalInformationViewModel());
            previousTravelers.add(0, user);
        }

        if (coTravelerList != null) {
            ArrayList<CarDriverDetailModel> model = toCoTravelerDetails(coTravelerList);
            previousTravelers.addAll(model);
        }
    }

    /**
     * Copies only non-empty names and marks the entry as profile data, which
     * markPreviousTravelerSelected checks.
     */
    private CarDriverDetailModel toDriverDetail(UserProfilePersonalInformationViewModel userInfo) {

        CarDriverDetailModel detail = new CarDriverDetailModel();

        if (userInfo.getFirstName() != null && userInfo.getFirstName().length() > 0) {
            detail.setFirstName(userInfo.getFirstName());
        }

        if (userInfo.getLastName() != null && userInfo.getLastName().length() > 0) {
            detail.setLastName(userInfo.getLastName());
        }

        detail.setUserProfileData(true);

        return detail;
    }

    /**
     * Builds new entries on each call, each marked as co-traveler and profile data with its
     * co-traveler id; storeSelectedTravelerIndex calls it again only to count them.
     */
    private ArrayList<CarDriverDetailModel> toCoTravelerDetails(CoTravelerListViewModel coTravelerListViewModel) {

        ArrayList<CarDriverDetailModel> list = new ArrayList<>();

        for (int i = 0; i < coTravelerListViewModel.getCoTravelers()
                .size(); i++) {

            CarDriverDetailModel detail = new CarDriverDetailModel();
            if (coTravelerListViewModel.getCoTravelers()
                    .get(i)
                    .getFirstName() != null && coTravelerListViewModel.getCoTravelers()
                    .get(i)
                    .getFirstName()
                    .length() > 0) {
                detail.setFirstName(coTravelerListViewModel.getCoTravelers()
                        .get(i)
                        .getFirstName());
            }
            if (coTravelerListViewModel.getCoTravelers()
                    .get(i)
                    .getLastName() != null && coTravelerListViewModel.getCoTravelers()
                    .get(i)
                    .getLastName()
                    .length() > 0) {
                detail.setLastName(coTravelerListViewModel.getCoTravelers()
                        .get(i)
                        .getLastName());
            }
            detail.setCoTraveller(true);
            detail.setTravelerID(coTravelerListViewModel.getCoTravelers()
                    .get(i)
                    .getCoTravelerId());
            detail.setUserProfileData(true);

            list.add(detail);
        }

        return list;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Copies the form into the criteria first so unsubmitted input is in what gets serialized
        // below.
        refreshCriteria();

        outState.putSerializable("outState", detailsViewModel);
        // Same store key and flag pattern as newIntent, so the restore branch of onCreate finds
        // the criteria.
        sessionStore.putString("car_detail_activity_car_booking_criteria", JsonUtils.serialize(bookingCriteria));

        outState.putBoolean("car_detail_activity_car_booking_criteria", true);
        outState.putBoolean("loadingMessage", loadingShown);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        // The criteria take the form values before validation, so they are updated even when
        // validation fails and the screen stays.
        refreshCriteria();

        if (driverInfoView.validateForm()) {

            // Runs only after validation passes, so the traveler cache and index are written only
            // for an accepted driver.
            storeSelectedTravelerIndex();

            BaseControllerPropertiesModel propertiesModel = new BaseControllerPropertiesModel();

            propertiesModel.setFullScreen(false);

            propertiesModel.setBackButtonVisible(true);
            propertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
            propertiesModel.setCallToActionVisible(true);
            propertiesModel.setScreenTitle(DateUtils.getLocalizedString(this, R.string.global_txtLabel_sortByPrice));

            // The call-to-action label on the review screen depends on whether the search started
            // from an air booking confirmation.
            if (bookingCriteria.isSearchFromAirBookingConfirmation()) {
                propertiesModel.setCallToActionLabel(DateUtils.getLocalizedString(this, R.string.hotel_add_to_trip_cta_text));
            } else {
                propertiesModel.setCallToActionLabel(DateUtils.getLocalizedString(this, R.string.continue_next_step_label));
            }

            NavigationMediator.ActivityNavigator.navigate(this, CarDetailReviewActivity.class, propertiesModel, bookingCriteria);
        }
    }

    /**
     * Caches which list position holds the chosen driver. saveTravelers runs first: it puts the
     * form driver into driverViewModel, and the name comparisons below read that driver. With a
     * null or empty list no index is written and any earlier one stays.
     */
    private void storeSelectedTravelerIndex() {

        saveTravelers();

        markPreviousTravelerSelected();

        boolean newTraveler = false;

        loadingShown = true;

        if (previousTravelers != null && !previousTravelers.isEmpty()) {

            for (int i = 0; i < previousTravelers.size(); i++) {

                CarDriverDetailModel driverDetail = previousTravelers.get(i);

                String firstName = driverDetail.getFirstName();
                String selectedFirstName = driverViewModel.getDriverDetailModel().getFirstName();
                String lastName = driverDetail.getLastName();
                String selectedLastName = driverViewModel.getDriverDetailModel().getLastName();
                boolean isFirstNameMatch = false;
                boolean isLastNameMatch = false;

                // Names are compared without case and both must match; the first matching position
                // wins, and newTraveler turns true on a match.
                if (firstName != null && firstName.equalsIgnoreCase(selectedFirstName))
                    isFirstNameMatch = true;
                if (lastName != null && lastName.equalsIgnoreCase(selectedLastName))
                    isLastNameMatch = true;

                if (isFirstNameMatch && isLastNameMatch) {
                    newTraveler = true;
                    PreferenceManager.getInstance().putString("cached_car_previous_passenger_index", String.valueOf(i));
                    break;
                }
            }

            // No listed traveler matches: store the position just before the co-travelers
            if (!newTraveler) {

                // Example: one loaded traveler, the profile entry and two co-travelers make 4
                // entries, so 4 - 2 = 2 is stored, the position of the first co-traveler.
                int AddingPreviousTravelerIndex = previousTravelers.size();
                CoTravelerListViewModel coTravelerListViewModel = coTravelerList;

                if (coTravelerListViewModel != null) {
                    ArrayList<CarDriverDetailModel> coTravelerModelList = toCoTravelerDetails(coTravelerListViewModel);
                    if (coTravelerModelList != null && coTravelerModelList.size() > 0) {

                        AddingPreviousTravelerIndex = AddingPreviousTravelerIndex - coTravelerModelList.size();
                    }
                }

                PreferenceManager.getInstance().putString("cached_car_previous_passenger_index", String.valueOf(AddingPreviousTravelerIndex));
            }
        }
    }

    @Override
    protected void onBackNavigation() {
        super.onBackNavigation();

        refreshCriteria();

        // The view is asked for updated info before its driver model is read.
        driverInfoView.getUpdatedCarDriverInfo();
        driverDetail = driverInfoView.getDriverDetailModel();

        // Back navigation caches the driver only when both names are non-blank after trimming; no
        // validation runs here.
        if (driverDetail.getFirstName() != null && driverDetail.getLastName() != null &&
                !driverDetail.getFirstName()
                        .trim()
                        .isEmpty() &&
                !driverDetail.getLastName()
                        .trim()
                        .isEmpty()) {
            storeSelectedTravelerIndex();
        }
    }

    /**
     * Writes the form driver through driverViewModel and detailsViewModel into the criteria, then
     * updates the cached traveler map and stores it back in preferences as JSON.
     */
    private void saveTravelers() {

        Gson gson = new Gson();
        // The map read here is only used when sessionTravellers is null or when both names are
        // empty; in the latter case it is written back unchanged.
        CarSessionTravellers updatedSessionTraveller = gson.fromJson(
                PreferenceManager.getInstance().getString("cached_car_traveler_object", ""),
                CarSessionTravellers.class);

        driverDetail = driverInfoView.getDriverDetailModel();

        driverViewModel.setDriverDetailModel(driverDetail);
        detailsViewModel.setCarDetailsDriverViewModel(driverViewModel);
        bookingCriteria.setCarDetailViewModel(detailsViewModel);

        if (updatedSessionTraveller == null) {
            updatedSessionTraveller = new CarSessionTravellers();
        }

        if (sessionTravellers != null) {
            // Needs non-null names; one non-empty name is enough to reorder the cached map.
            if (driverViewModel.getDriverDetailModel().getFirstName().length() > 0 || driverViewModel.getDriverDetailModel().getLastName().length() > 0) {
                TravelerMatch match = findTravelerMatch(driverViewModel.getDriverDetailModel(), sessionTravellers.getCarTravelersDetailsModel(), driverViewModel.getDriverDetailModel().getPaxOrder());

                // Put the driver first in the cached travellers, keeping the others behind it
                if (match.isMatched()) {
                    // LinkedHashMap keeps insertion order and the clone is shallow. Example: keys
                    // 0 and 1 give the driver key 3, stored first, so the order becomes 3, 0, 1.
                    LinkedHashMap<Integer, CarDriverDetailModel> modelMap = (LinkedHashMap<Integer, CarDriverDetailModel>)
                            sessionTravellers.getCarTravelersDetailsModel().clone();

                    sessionTravellers.getCarTravelersDetailsModel().clear();
                    sessionTravellers.getCarTravelersDetailsModel().put(modelMap.size() + 1, match.getDriver());
                    sessionTravellers.getCarTravelersDetailsModel().putAll(modelMap);
                } else if (!match.isMatched() && match.isReplace()) {

                    // Example: keys 0, 1, 2 with a match on key 1 give the order 1, 0, 2, with the
                    // driver as the new value under key 1.
                    sessionTravellers.getCarTravelersDetailsModel().remove(match.getIndex());

                    LinkedHashMap<Integer, CarDriverDetailModel> modelMap = (LinkedHashMap<Integer, CarDriverDetailModel>)
                            sessionTravellers.getCarTravelersDetailsModel().clone();
                    sessionTravellers.getCarTravelersDetailsModel().clear();
                    sessionTravellers.getCarTravelersDetailsModel().put(match.getIndex(), match.getDriver());
                    sessionTravellers.getCarTravelersDetailsModel().putAll(modelMap);
                }

                updatedSessionTraveller = sessionTravellers;
            }
        } else {
            // With no session map the driver is added under the current map size, so an empty map
            // gets key 0.
            updatedSessionTraveller.getCarTravelersDetailsModel().put(
                    updatedSessionTraveller.getCarTravelersDetailsModel().size(), driverViewModel.getDriverDetailModel());
        }

        String travellersModelString = gson.toJson(updatedSessionTraveller);

        PreferenceManager.getInstance().putString("cached_car_traveler_object", travellersModelString);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Expects the new intent to carry extras; without the flag the current criteria stay and
        // are rebound.
        if (intent.getExtras().getBoolean("car_detail_activity_car_booking_criteria")) {
            bookingCriteria = (CarBookingCriteria) JsonUtils.deserialize(sessionStore.getString(
                    "car_detail_activity_car_booking_criteria", null));
        }

        // The form is re-prefilled from the criteria and the cached traveler map is read again, as
        // in onCreate.
        driverDetail = bookingCriteria.getCarDetailViewModel().getCarDetailsDriverViewModel().getDriverDetailModel();
        bindContent();
        sessionTravellers = new CarSessionTravellers();

        sessionTravellers = new Gson().fromJson(PreferenceManager.getInstance().getString("cached_car_traveler_object", ""), CarSessionTravellers.class);
    }

    /**
     * Looks up the cached entry by position (selectedIndex), not by key. matched true means the
     * driver becomes a new first entry; matched false with replace true means the entry at that
     * position has the same names, case ignored, and its key is reused. Example: two entries and
     * paxOrder 2 give 3 > 2, so matched is true.
     */
    private TravelerMatch findTravelerMatch(CarDriverDetailModel driverDetail, LinkedHashMap<Integer, CarDriverDetailModel> sessionTravelers, int selectedIndex) {

        TravelerMatch match = new TravelerMatch();

        if ((selectedIndex) + 1 > sessionTravelers.size()) {
            match.setMatched(true);
        } else {
            Collection<CarDriverDetailModel> travelersCollection = sessionTravelers.values();
            ArrayList<CarDriverDetailModel> list = new ArrayList<>(travelersCollection);
            CarDriverDetailModel traveler = list.get(selectedIndex);

            Set<Integer> travelersCollectionKey = sessionTravelers.keySet();
            ArrayList<Integer> Listkey = new ArrayList<>(travelersCollectionKey);
            int key = Listkey.get(selectedIndex);

            // Needs the driver's names to be non-null.
            if (driverDetail.getFirstName().equalsIgnoreCase(traveler.getFirstName()) && driverDetail.getLastName().equalsIgnoreCase(traveler.getLastName())) {
                match.setIndex(key);
                match.setMatched(false);
                match.setReplace(true);
            } else {
                match.setMatched(true);
            }
        }

        match.setDriver(driverDetail);

        return match;
    }

    private void refreshCriteria() {
        // The view returns criteria filled with the form values; this runs before saving state,
        // before navigating forward and on back navigation.
        bookingCriteria = driverInfoView.fillCriteria(bookingCriteria);
    }

    /**
     * Sets the driver's profile flag to true if any profile-sourced entry has the same first and
     * last name, case ignored. Otherwise it ends false, or unchanged when the list is empty.
     */
    private void markPreviousTravelerSelected() {
        if (previousTravelers == null) {
            return;
        }
        for (CarDriverDetailModel traveler : previousTravelers) {
            if (traveler.isUserProfileData() && driverViewModel.getDriverDetailModel()
                    .getFirstName()
                    .equalsIgnoreCase(traveler.getFirstName()) && driverViewModel.getDriverDetailModel()
                    .getLastName()
                    .equalsIgnoreCase(traveler.getLastName())) {
                driverViewModel.getDriverDetailModel().setUserProfileData(true);
                break;
            } else {
                driverViewModel.getDriverDetailModel().setUserProfileData(false);
            }
        }
    }

    /**
     * Only the first element is shown, and only when the loading message view exists.
     */
    public void setSubtitle(String[] subTextArray) {

        if (getLoadingMessageView() != null && subTextArray != null) {
            getLoadingMessageView().setText(subTextArray[0]);
        }
    }

    /**
     * Builds the loading text: the pickup location name, then a blank line and the pickup and
     * drop-off dates in the portal's day-month-date-year pattern with Locale.US. For example, a
     * location name and both dates give the name, two newlines, the formatted pickup date, the
     * "to" text, then the formatted drop-off date. If neither part is present, the generic search
     * loading message is used.
     */
    private void updateSubtitleWithDates() {
        if (loadingShown) {
            SimpleDateFormat formatter = new SimpleDateFormat(PortalManager.getInstance()
                    .getDayMonthDateYearFormatString(), Locale.US);
            setLoadingTitle(getString(R.string.common_loading_title_moment_more));
            String[] subTextArray = new String[1];
            String subText = "";

            // The name is read after the null check on the location, so an empty name adds
            // nothing.
            if (bookingCriteria.getCarSearchCriteria()
                    .getPickupCarLocation() != null && bookingCriteria.getCarSearchCriteria()
                    .getPickupCarLocation()
                    .getName()
                    .length() > 0) {

                subText += bookingCriteria.getCarSearchCriteria()
                        .getPickupCarLocation()
                        .getName();
            }

            if (bookingCriteria.getCarSearchCriteria()
                    .getPickupDate()
                    .getTime() != null && bookingCriteria.getCarSearchCriteria()
                    .getDropOffDate()
                    .getTime() != null) {

                subText += new StringBuilder().append("\n\n")
                        .append(formatter.format(bookingCriteria.getCarSearchCriteria()
                                .getPickupDate()
                                .getTime()))
                        .append(getString(R.string.text_to))
                        .append(formatter.format(bookingCriteria.getCarSearchCriteria()
                                .getDropOffDate()
                                .getTime()))
                        .toString();
            }
            if (subText.length() > 0) {
                subTextArray[0] = subText;
                setLoadingMessages(subTextArray);
            } else {
                subTextArray[0] = getString(R.string.air_search_loading_message);
                setLoadingMessages(subTextArray);
            }
            setSubtitle(subTextArray);
        }
    }

    @Override
    public void onCurrencyChanged() {
        // A currency change reprices only the car info view.
        carInfoView.updatePrices();
    }

    @Override
    protected void onMenuItemSelected(MenuItem menuItem) {
        // Menu actions use the portal's car and hotel support number.
        SupportMenuHelper.handleMenuItem(this, menuItem, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }

    /**
     * Holds the result of findTravelerMatch for saveTravelers. index stays -1 unless replace is
     * set, and driver is always the driver that was passed in.
     */
    class TravelerMatch {

        Integer index = -1;
        CarDriverDetailModel driver;
        boolean matched = false;
        boolean replace = false;

        public Integer getIndex() {
            return index;
        }

        public void setIndex(Integer index) {
            this.index = index;
        }

        public CarDriverDetailModel getDriver() {
            return driver;
        }

        public void setDriver(CarDriverDetailModel driver) {
            this.driver = driver;
        }

        boolean isMatched() {
            return matched;
        }

        void setMatched(boolean matched) {
            this.matched = matched;
        }

        boolean isReplace() {
            return replace;
        }

        void setReplace(boolean replace) {
            this.replace = replace;
        }
    }
}
