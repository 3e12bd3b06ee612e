/*
 * Collects one guest-name row per room entry for a hotel booking and keeps the entered names
 * across screen recreation and across bookings. onCreate reads the booking criteria from the
 * intent or saved state, builds or restores the traveler models, reads earlier travelers cached as
 * JSON in preferences, and adds one row view per model, filling blank rows from that cache in
 * order. The user's profile and co-traveler names, taken from ActivityDataStore, are merged into
 * the list loaded by AsyncListLoader and given to every row for auto-complete. Before saving
 * state, going back or continuing, row input is written back into the models; continuing also
 * needs every row to be valid and then updates the cache, flags profile travelers and requests
 * room pricing. Row views always sit at layout positions 1 to n, and every method that reaches a
 * row relies on this.
 */
package com.belnenia.feature.hotel.booking.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.request.RoomPriceRequest;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.util.TitleUtils;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelSessionTravelersModel;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelTravelerDetailsModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelTravelerDetailsViewModel;
import com.belnenia.feature.hotel.booking.views.customviews.HotelCustomTopDetailLayout;
import com.belnenia.feature.hotel.booking.views.customviews.HotelTravelerRowView;
import com.belnenia.feature.hotel.booking.views.helpers.TravelerRowsHelper;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerListViewModel;
import com.belnenia.feature.userprofile.details.models.UserDetailsViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfilePersonalInformationViewModel;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;
import com.belnenia.utilities.async.wrapper.AsyncListLoader;
import com.belnenia.utilities.other.ActivityDataStore;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;

/**
 * Screen where the guest details of a hotel booking are entered.
 */
public class HotelTravelerActivity extends BaseActivity {

	HotelCustomTopDetailLayout topDetailLayout;
	TravelerAndPriceDetailStepsWidget stepsWidget;
	CardView whosTravelingCardView;
	LinearLayout travelersLayout;
	HotelBookingCriteria bookingCriteria;
	HotelTravelerDetailsViewModel travelerDetailsViewModel;
	/**
	 * Travelers cached under the preference key; after onCreate or onNewIntent it holds whatever
	 * Gson parsed, so it can be null when nothing is cached, and the row and persistence code
	 * check for that.
	 */
	HotelSessionTravelersModel sessionTravelers;
	/**
	 * True only when state was restored in onCreate; passed to each row built by addTravelerViews
	 * or onNewIntent.
	 */
	boolean viewToBeRecreated = false;
	/**
	 * Counts the blank rows filled from the cache during one addTravelerViews pass, so the k-th
	 * blank row gets the k-th cached traveler; reset to -1 when the pass ends.
	 */
	int previousTravelerIndex = -1;
	/**
	 * Auto-complete source, replaced on each async load: profile traveler first, then the loaded
	 * entries, then co-travelers.
	 */
	List<HotelTravelerDetailsModel> travelers;
	TravelerRowsHelper travelerRowsHelper;
	/**
	 * Set once the continue action passes validation; saved in the instance state so the loading
	 * message comes back after recreation.
	 */
	private boolean loadingMessageVisible = false;
	UserDetailsViewModel userDetails;
	CoTravelerListViewModel coTravelerList;
	UserProfilePersonalInformationViewModel personalInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_traveler_screen);
		sessionTravelers = new HotelSessionTravelersModel();
		travelerRowsHelper = new TravelerRowsHelper();
		HotelBookingCriteria.refreshSessionState(this);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (readInitData(bundle)) {
				// A fresh start builds new models; a restore reuses the saved criteria and takes
				// its traveler view model, which replaces the one read from the "outState" key.
				if (savedInstanceState == null) {
					createTravelerModels();
				} else {
					travelerDetailsViewModel = (HotelTravelerDetailsViewModel) savedInstanceState
							.getSerializable("outState");
					loadingMessageVisible = savedInstanceState.getBoolean(
							"loadingMessage");
					viewToBeRecreated = true;
					bookingCriteria = (HotelBookingCriteria) savedInstanceState
							.getSerializable("HotelBookingCriteria");
					travelerDetailsViewModel = bookingCriteria
							.getHotelTravelerDetailsViewModel();
				}
				Gson gson = new Gson();
				// Read after the models exist because addTravelerViews uses this cache to fill
				// rows that have no first name.
				sessionTravelers = gson.fromJson(PreferenceManager.getInstance().getString("cached_hotel_traveler_object", ""), HotelSessionTravelersModel.class);
				// Without a view model no views are bound, so the rest of onCreate is skipped.
				if (travelerDetailsViewModel != null) {
					bindViews();
					initHeader();
					loadTravelerList();
				} else {
					return;
				}

				if (travelerDetailsViewModel != null) {
					// Rows are built before the async traveler list may have arrived;
					// onTravelersLoaded later pushes the list into the rows that exist by then.
					addTravelerViews();
					updateLoadingMessage();
					AnalyticsTracker.track(new CallbackAnalyticsEvent(HotelTravelerActivity::getAnalyticsResult));
				}
			}
		}
	}

    /**
     * Callback handed to CallbackAnalyticsEvent; it resolves the event's value from the shared
     * preferences through AnalyticsHelper.
     */
    private static Integer getAnalyticsResult(AnalyticsEvent event) {
       return AnalyticsHelper.resolveValue(event, PreferenceManager.getInstance());
    }

    @Override
	protected void onStart() {
		super.onStart();


		// Reformats the price with the currency and ratio stored at booking time, replacing the
		// text initHeader set in onCreate.
		if (travelerDetailsViewModel != null) {
			refreshPrice();
			topDetailLayout.setDateAndPrice(
					travelerDetailsViewModel.getSearchedDatePair(),
					travelerDetailsViewModel.getPriceSelected());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The list is cleared and reloaded so profile and co-traveler entries are merged again
		// from ActivityDataStore on each resume.
		if (travelers != null) {
			travelers.clear();
		}
		loadTravelerList();
		travelerRowsHelper.unbindRows(travelersLayout);
		// More than one child means rows were already added; each is rebuilt at the same position
		// from its model.
		if (travelersLayout.getChildCount() > 1) {
			for (int i = 0; i < travelerDetailsViewModel.getTravelerDetailsModels().size(); i++) {
				HotelTravelerRowView view = new HotelTravelerRowView(this);
				view.setHotelTravelerDetailsModel(travelerDetailsViewModel
						.getTravelerDetailsModels().get(i));
				view.initViews();
				view.populateFields();
				view.setPreviousTravelersFromDB(travelers);
				view.setUpAutoComplete();
				// Position i + 1 because child 0 of the layout is not a traveler row.
				travelersLayout.removeViewAt(i + 1);
				travelersLayout.addView(view.getView(), i + 1);
			}
			travelerRowsHelper.bindRows(travelersLayout);
		}
	}
	/**
	 * Bind views of HotelTravelerActivity
	 */
	private void bindViews() {


		topDetailLayout = (HotelCustomTopDetailLayout) findViewById(R.id.hotel_traveler_custom_detail_layout);
		stepsWidget = (TravelerAndPriceDetailStepsWidget) findViewById(R.id.hotel_traveler_details_custom_widget);
		whosTravelingCardView = (CardView) findViewById(R.id.hotel_traveler_whos_traveling_cardview);
		travelersLayout = (LinearLayout) findViewById(R.id.hotel_traveler_whos_traveling_input_data_layout);

	}

	/**
	 * Initialize header layout (I mean the sub header with date and price
	 * components) in this activity
	 */
	private void initHeader() {
		topDetailLayout.setDateAndPrice(
				travelerDetailsViewModel.getSearchedDatePair(),
				travelerDetailsViewModel.getPriceSelected());
		stepsWidget.resetStepColors();
		stepsWidget.setLabels(getString(R.string.hotelGuestInfoTitle),
				getString(R.string.GlobalReview),
				getString(R.string.GlobalPayment));
	}

	/**
	 * Reads the booking criteria from the intent extras; returns false when
	 * there are no extras.
	 */
	private boolean readInitData(Bundle bundle) {
		if (bundle != null) {
			// Returns true whenever extras exist, even if the INIT_DATA entry is missing.
			bookingCriteria = (HotelBookingCriteria) bundle.getSerializable("INIT_DATA");
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Initializes models used in this activity
	 */
	private void createTravelerModels() {
		travelerDetailsViewModel = bookingCriteria
				.getHotelTravelerDetailsViewModel();
		SimpleDateFormat format = new SimpleDateFormat(
				PortalManager.getInstance().getDayCommaMonthDateFormatString());
		// Header date text is the check-in and check-out dates in the portal's day-comma-month
		// format, joined by "  -  ".
		travelerDetailsViewModel.setSearchedDatePair(format.format(bookingCriteria
				.getHotelSearchCriteria().getCheckInDate().getTime())
				+ "  -  "
				+ format.format(bookingCriteria.getHotelSearchCriteria()
				.getCheckOutDate().getTime()));
		travelerDetailsViewModel.setPriceSelected(CurrencyFormatter
				.formatPrice(bookingCriteria
						.getSelectedRoom().getTotalBaseRate(), false));

		// After an air booking confirmation the criteria may already carry traveler models; they
		// are kept instead of adding new ones.
		boolean skipCreateTravelerModels = false;
		if (bookingCriteria.isSearchFromAirBookingConfirmation() && 
				!travelerDetailsViewModel.getTravelerDetailsModels().isEmpty() )
			skipCreateTravelerModels = true;
		
		// Appends one empty model per room information entry with paxOrder equal to its index, so
		// two entries give paxOrder 0 and 1.
		for (int i = 0; !skipCreateTravelerModels && i < bookingCriteria.getHotelSearchCriteria()
				.getHotelRoomInformationList().size(); i++) {
			HotelTravelerDetailsModel model = new HotelTravelerDetailsModel();
			model.setPaxOrder(i);
			travelerDetailsViewModel.getTravelerDetailsModels().add(model);
		}
	}

	/**
	 * Loads the list of travelers registered for the current user. These names
	 * will be displayed in auto complete text view.
	 */
	private void loadTravelerList() {
		AsyncListLoader.load(this, this::onTravelersLoaded);
	}

	/**
	 * Callback for the traveler names loaded from DB.
	 */
	private Unit onTravelersLoaded(List tuple) {
		// The loaded list becomes the field and is then extended in place by populateTravelerList.
		travelers = tuple;
		populateTravelerList();
		updateRowTravelers();
		return null;
	}

	private void updateRowTravelers() {
		if (travelerDetailsViewModel == null || travelersLayout == null) {
			return;
		}
		// Stops at whichever runs out first, models or row children, since the list can arrive
		// before rows are added.
		for (int i = 0; i < travelerDetailsViewModel.getTravelerDetailsModels().size()
				&& i + 1 < travelersLayout.getChildCount(); i++) {
			HotelTravelerRowView view = (HotelTravelerRowView) travelersLayout.getChildAt(i + 1);
			view.setPreviousTravelersFromDB(travelers);
			view.setUpAutoComplete();
		}
	}

	void populateTravelerList() {
		userDetails = (UserDetailsViewModel) ActivityDataStore.get("Air_UserProfile_User_Data");
		coTravelerList = (CoTravelerListViewModel) ActivityDataStore.get("AIR_USERPROFILE_COTRAVELER_DATA");
		if (userDetails != null) {
			
			personalInfo = userDetails.getUserProfilePersonalInformationViewModel();
			HotelTravelerDetailsModel tModel = toTravelerModel(personalInfo);
			// Inserted at index 0 so the signed-in user is the first auto-complete entry.
			travelers.add(0, tModel);
			
		}
		if (coTravelerList != null) {
			
			// Co-travelers are appended after the loaded entries, keeping their order.
			ArrayList<HotelTravelerDetailsModel> coTravelers = toTravelerModels(coTravelerList);
			for (int i = 0; i < coTravelers.size(); i++) {
				travelers.add(coTravelers.get(i));
			}
			
		}
	}

	private HotelTravelerDetailsModel toTravelerModel(UserProfilePersonalInformationViewModel personalInfo) {
		HotelTravelerDetailsModel tModel = new HotelTravelerDetailsModel();
		// Empty or null names are not copied, so the model keeps its default for that field.
		if (personalInfo.getFirstName() != null && personalInfo.getFirstName().length()>0) {
			tModel.setFirstName(personalInfo.getFirstName());
			
		}
		if (personalInfo.getLastName() != null && personalInfo.getLastName().length()>0) {
			tModel.setLastName(personalInfo.getLastName());	
			
		}
		if (personalInfo.getMiddleName() != null && personalInfo.getMiddleName().length()>0 ) {
			tModel.setMiddleName(personalInfo.getMiddleName());
		}
		// A missing title gives index -1; otherwise TitleUtils maps the title text to its index.
		if (personalInfo.getTitle() != null ) {
			tModel.setTitlePreferenceIndex(TitleUtils.getTitleIndex(personalInfo.getTitle()));
			
		} else {
			tModel.setTitlePreferenceIndex(-1);
		}
		tModel.setUserProfileData(true);
		return tModel;
	}

	private ArrayList<HotelTravelerDetailsModel> toTravelerModels(
			CoTravelerListViewModel list) {
		ArrayList<HotelTravelerDetailsModel> coTravelerList = new ArrayList<HotelTravelerDetailsModel>();
		for (int i=0;i<list.getCoTravelers().size();i++) {
			HotelTravelerDetailsModel tModel = new HotelTravelerDetailsModel();
			// Same mapping as toTravelerModel, applied to each co-traveler in list order.
			if (list.getCoTravelers().get(i).getFirstName() != null && list.getCoTravelers().get(i).getFirstName().length()>0) {
				tModel.setFirstName(list.getCoTravelers().get(i).getFirstName());
				
			}
			if (list.getCoTravelers().get(i).getLastName() != null && list.getCoTravelers().get(i).getLastName().length()>0 ) {
				tModel.setLastName(list.getCoTravelers().get(i).getLastName());	
				
			}
			if (list.getCoTravelers().get(i).getMiddleName() != null && list.getCoTravelers().get(i).getMiddleName().length()>0 ) {
				tModel.setMiddleName(list.getCoTravelers().get(i).getMiddleName());
			}
			if (list.getCoTravelers().get(i).getTitle() != null ) {
				tModel.setTitlePreferenceIndex(TitleUtils.getTitleIndex(list.getCoTravelers().get(i).getTitle()));
				
			} else {
				tModel.setTitlePreferenceIndex(-1);
			}
			tModel.setUserProfileData(true);			
			coTravelerList.add(tModel);
		}
		return coTravelerList;
	}

	/**
	 * Initializes, populates UI widgets(row views) and add to the whose
	 * traveling UI view.
	 */
	private void addTravelerViews() {
		for (int i = 0; i < travelerDetailsViewModel
				.getTravelerDetailsModels().size(); i++) {
			HotelTravelerRowView view = new HotelTravelerRowView(this);
			view.setHotelBookingCriteria(bookingCriteria);
			// A model with a first name is shown as is, as is a blank model when no cache exists.
			if (travelerDetailsViewModel.getTravelerDetailsModels().get(i).getFirstName() != null) {
				view.setHotelTravelerDetailsModel(travelerDetailsViewModel
						.getTravelerDetailsModels().get(i));
			} else if (travelerDetailsViewModel.getTravelerDetailsModels().get(i).getFirstName() == null && sessionTravelers  == null) { 
				view.setHotelTravelerDetailsModel(travelerDetailsViewModel
						.getTravelerDetailsModels().get(i));
			} else if (sessionTravelers != null) {
				previousTravelerIndex = previousTravelerIndex+1;
				HotelTravelerDetailsModel traveler = findSessionTraveler(travelerDetailsViewModel
						.getTravelerDetailsModels().get(i),sessionTravelers,previousTravelerIndex);
				travelerDetailsViewModel
				.getTravelerDetailsModels().set(i, traveler);
				view.setHotelTravelerDetailsModel(traveler);
			}
			view.setViewToBeRecreated(viewToBeRecreated);
			view.initViews();
			view.populateFields();
			view.setPreviousTravelersFromDB(travelers);
			view.setUpAutoComplete();
			// The last row's last-name field shows Done on the keyboard, every other row's shows
			// Next.
			if (i == travelerDetailsViewModel
					.getTravelerDetailsModels().size() - 1) {
				view.getLastNameEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
			}
			else {
				view.getLastNameEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
			}
			travelersLayout.addView(view.getView());
		}
		// Bound only after all rows are in the layout.
		travelerRowsHelper.bindRows(travelersLayout);
		previousTravelerIndex = -1;
	}
	
	private HotelTravelerDetailsModel findSessionTraveler(HotelTravelerDetailsModel travelerToCheck, HotelSessionTravelersModel sessionTravelers,int index) {
		HotelTravelerDetailsModel traveler = travelerToCheck;
		try {
			// Map values are read in the LinkedHashMap's iteration order, so the index counts
			// positions, not keys.
			ArrayList<HotelTravelerDetailsModel> list = new ArrayList<HotelTravelerDetailsModel>(sessionTravelers.getHotelTravelersDetailsModel().values());
			traveler = list.get(index);
			// Copies the cached names into the row's own model and returns that same object, so
			// the set call in addTravelerViews stores it at its existing position.
			traveler = copyTravelerFields(traveler,travelerToCheck);
		} catch (Exception e) {
			traveler = travelerToCheck;
		}
		return traveler;
	}
	
	private HotelTravelerDetailsModel copyTravelerFields(HotelTravelerDetailsModel sessionTraveler, HotelTravelerDetailsModel currentTraveler) {
		currentTraveler.setFirstName(sessionTraveler.getFirstName());
		currentTraveler.setMiddleName(sessionTraveler.getMiddleName());
		currentTraveler.setLastName(sessionTraveler.getLastName());
		currentTraveler.setTitle(sessionTraveler.getTitle());
		currentTraveler.setTitlePreferenceIndex(sessionTraveler.getTitlePreferenceIndex());
		currentTraveler.setUserProfileData(sessionTraveler.isUserProfileData());
		// paxOrder stays the current model's own value; it is not taken from the cached entry.
		currentTraveler.setPaxOrder(currentTraveler.getPaxOrder());
		return currentTraveler;
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Row input must reach the models before they are serialized, or typed names would be lost
		// on recreation.
		commitTravelerViews();
		outState.putSerializable("outState", travelerDetailsViewModel);
		outState.putSerializable("HotelBookingCriteria", bookingCriteria);
		outState.putBoolean("loadingMessage", loadingMessageVisible);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onCallToActionClicked() {
		super.onCallToActionClicked();
		commitTravelerViews();
		// A negative result means no row is invalid; otherwise nothing is saved and no navigation
		// happens.
		if (travelerRowsHelper.findFirstInvalidRow(travelersLayout,
				travelerDetailsViewModel) < 0) {
			persistTravelers();
			markSelectedTravelers();
			loadingMessageVisible = true;
			updateLoadingMessage();
			ActivityNavigator.execute(new RoomPriceRequest(this), bookingCriteria, true);
		}

	}

	@Override
	protected void onBackNavigation() {
		super.onBackNavigation();
		commitTravelerViews();
		persistTravelers();
	}

	private void persistTravelers() {
		Gson gson = new Gson();
		// This local shadows the travelers field; it is rebuilt from the cache and written back at
		// the end of each iteration.
		HotelSessionTravelersModel travelers = gson.fromJson(PreferenceManager.getInstance().getString("cached_hotel_traveler_object", ""), HotelSessionTravelersModel.class);
		if (travelers == null) {
			travelers = new HotelSessionTravelersModel();
		}

		for (int i = 0; i < travelerDetailsViewModel
				.getTravelerDetailsModels().size(); i++) {
			// Without a session cache only the cache as read, or a new empty model, is written
			// back.
			if (sessionTravelers != null) {
				// Models with all three names empty are not cached; the names must be non-null
				// here because length() is called on them.
				if (travelerDetailsViewModel.getTravelerDetailsModels().get(i).getFirstName().length()>0 || (travelerDetailsViewModel.getTravelerDetailsModels().get(i).getLastName().length()>0 || travelerDetailsViewModel.getTravelerDetailsModels().get(i).getMiddleName().length()>0)) {

					// The position paxOrder is looked up in the map as reordered by earlier
					// iterations of this loop.
					MatchResult result = matchTraveler(travelerDetailsViewModel.getTravelerDetailsModels().get(i),sessionTravelers.getHotelTravelersDetailsModel(),travelerDetailsViewModel.getTravelerDetailsModels().get(i).getPaxOrder());
					if (result.isMatched())  {
						// A new traveler goes to the front: the map is cleared, the model is put
						// under key size + 1, then the old entries follow. Example: {0:A} with new
						// B gives {2:B, 0:A}; if the old map already used that key, putAll puts
						// its older value back under it.
						LinkedHashMap<Integer, HotelTravelerDetailsModel> temp = (LinkedHashMap<Integer, HotelTravelerDetailsModel>) sessionTravelers.getHotelTravelersDetailsModel().clone();
						sessionTravelers.getHotelTravelersDetailsModel().clear();
						sessionTravelers.getHotelTravelersDetailsModel().put(temp.size()+1, result.getModel());
						sessionTravelers.getHotelTravelersDetailsModel().putAll(temp);
					} else if (!result.isMatched() && result.isReplace()) {
						sessionTravelers.getHotelTravelersDetailsModel().remove(result.getIndex());
						LinkedHashMap<Integer, HotelTravelerDetailsModel> temp = (LinkedHashMap<Integer, HotelTravelerDetailsModel>) sessionTravelers.getHotelTravelersDetailsModel().clone();
						sessionTravelers.getHotelTravelersDetailsModel().clear();
						sessionTravelers.getHotelTravelersDetailsModel().put(result.getIndex(), result.getModel());
						sessionTravelers.getHotelTravelersDetailsModel().putAll(temp);

					}
					// From here the local refers to the session map itself, so later iterations
					// and the written JSON see every change.
					travelers = sessionTravelers;
					// Non-replace results are put again under key size(); in the {2:B, 0:A}
					// example that is key 2 again, so the entry keeps its front position.
					if (!result.isReplace()) {
						travelers.getHotelTravelersDetailsModel().put(
		                        travelers.getHotelTravelersDetailsModel().size(),
								travelerDetailsViewModel.getTravelerDetailsModels().get(i));
					}
				}


			}
			// Written once per model, so with no models nothing is written.
			String jsonCachedData = gson.toJson(travelers);
			PreferenceManager.getInstance().putString("cached_hotel_traveler_object",
					jsonCachedData);
		}
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		HotelBookingCriteria.refreshSessionState(this);
		// The new intent must carry extras with the criteria; the rows already present are rebuilt
		// from its view model.
		bookingCriteria = (HotelBookingCriteria) intent.getExtras().getSerializable("INIT_DATA");
		travelerDetailsViewModel = bookingCriteria
				.getHotelTravelerDetailsViewModel();
		travelerRowsHelper.unbindRows(travelersLayout);
		for (int i = 0; i < travelerDetailsViewModel.getTravelerDetailsModels().size(); i++) {
			HotelTravelerRowView view = new HotelTravelerRowView(this);
			view.setHotelBookingCriteria(bookingCriteria);
			view.setHotelTravelerDetailsModel(travelerDetailsViewModel
					.getTravelerDetailsModels().get(i));

			view.setViewToBeRecreated(viewToBeRecreated);
			view.initViews();
			view.populateFields();
			view.setPreviousTravelersFromDB(travelers);
			view.setUpAutoComplete();
			// Replaces the existing child at each row position, so there must be at least as many
			// rows as models.
			travelersLayout.removeViewAt(i + 1);
			travelersLayout.addView(view.getView(), i + 1);
		}
		travelerRowsHelper.bindRows(travelersLayout);
		
		sessionTravelers = new HotelSessionTravelersModel();
		Gson gson = new Gson();
		// The cache is re-read at the end so later persistence compares against what is stored
		// now.
		sessionTravelers = gson.fromJson(PreferenceManager.getInstance().getString("cached_hotel_traveler_object", ""), HotelSessionTravelersModel.class);
	}
	

	/**
	 * Compares the traveler with the cached one at the same position; a
	 * traveler with the same names is replaced in place, any other is added.
	 */
	private MatchResult matchTraveler(HotelTravelerDetailsModel traveler,LinkedHashMap<Integer, HotelTravelerDetailsModel> sessionTraveler, int paxOrder) {
		MatchResult matchResult = new MatchResult();
		// No cached entry at this position means a new traveler, e.g. paxOrder 2 with two cached
		// entries gives 3 > 2.
		if ((paxOrder+1)  > sessionTraveler.size()) {
			matchResult.setMatched(true);
		} else {
			ArrayList<HotelTravelerDetailsModel> list = new ArrayList<HotelTravelerDetailsModel>(sessionTraveler.values());
			HotelTravelerDetailsModel tmpTraveler = list.get(paxOrder);

			ArrayList<Integer> keys = new ArrayList<Integer>(sessionTraveler.keySet());
			int index = keys.get(paxOrder);
			// Compared ignoring case; the traveler's names must be non-null, while a null cached
			// name just fails the comparison.
			if (traveler.getFirstName().equalsIgnoreCase(tmpTraveler.getFirstName()) && traveler.getLastName().equalsIgnoreCase(tmpTraveler.getLastName()) && 
					traveler.getMiddleName().equalsIgnoreCase(tmpTraveler.getMiddleName())) {

				// index holds the map key of the cached entry, not its position, because
				// persistTravelers removes and reinserts by key.
				matchResult.setIndex(index);
				matchResult.setMatched(false);
				matchResult.setReplace(true);

			} else {
				matchResult.setMatched(true);
			}
		}
		matchResult.setModel(traveler);
		return matchResult;
	}

	private void commitTravelerViews() {
		// Each row, found at position i + 1, writes its field input into its model.
		for (int i = 0; i < travelerDetailsViewModel
				.getTravelerDetailsModels().size(); i++) {
			((HotelTravelerRowView) travelersLayout.getChildAt(i + 1)).updateModelFromInput();

		}
	}

	private void markSelectedTravelers() {
		for (int i = 0; i < travelerDetailsViewModel
				.getTravelerDetailsModels().size(); i++) {
			for (HotelTravelerDetailsModel model : travelers) {
				// Null middle names in the list are set to "" so the comparison below can match
				// travelers without one.
				if (model.getMiddleName() == null) {
					model.setMiddleName("");
				}
				
			    // A model counts as profile data only if a profile entry matches all three names
			    // ignoring case; the loop stops at the first match.
			    if (model.isUserProfileData() && travelerDetailsViewModel.getTravelerDetailsModels().get(i).getFirstName().equalsIgnoreCase(model.getFirstName()) && travelerDetailsViewModel.getTravelerDetailsModels().get(i).getMiddleName().equalsIgnoreCase(model.getMiddleName()) && travelerDetailsViewModel.getTravelerDetailsModels().get(i).getLastName().equalsIgnoreCase(model.getLastName())) {
					travelerDetailsViewModel.getTravelerDetailsModels().get(i).setUserProfileData(true);
					break;
				} else {
					// A non-matching entry sets false, so with no match the flag ends false; with
					// an empty list it is left as it was.
					travelerDetailsViewModel.getTravelerDetailsModels().get(i).setUserProfileData(false);
				}
			
			}
		}
	}

	public void showLoadingText(String[] params) {
		// Only the first element is shown.
		if (getLoadingMessageView() != null && params != null)
			getLoadingMessageView().setText(params[0]);
	}


	private void updateLoadingMessage() {
		if (loadingMessageVisible) {
			SimpleDateFormat format = new SimpleDateFormat(
					PortalManager.getInstance().getDayMonthDateYearFormatString());
			setLoadingTitle(getString(R.string.common_loading_title_moment_more));
			String[] messages = new String[] { "" };
			// Message is the location name, then two line breaks and the check-in and check-out
			// dates, e.g. "Paris" followed by the two dates joined by the text_to string.
			if (bookingCriteria.getHotelSearchCriteria().getLocationNameToDisplay() != null && bookingCriteria.getHotelSearchCriteria().getLocationNameToDisplay().length()>0) {
				messages[0] = messages[0]
						+ bookingCriteria.getHotelSearchCriteria().getLocationNameToDisplay();
			}

			if (bookingCriteria.getHotelSearchCriteria().getCheckInDate().getTime() != null && bookingCriteria.getHotelSearchCriteria().getCheckOutDate().getTime() != null) {
			    messages[0] = messages[0] + "\n\n"
                        + format.format(bookingCriteria.getHotelSearchCriteria().getCheckInDate()
                        .getTime())
                        + getString(R.string.text_to)
                        + format.format(bookingCriteria
                        .getHotelSearchCriteria().getCheckOutDate().getTime());
			}

			// With no location and no dates the generic search loading message is shown instead.
			if (messages[0].length() > 0) {
				showLoadingMessages(messages);
			} else {
				messages[0] = getString(R.string.air_search_loading_message);
				showLoadingMessages(messages);
			}

			showLoadingText(messages);

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCurrencyChanged() {
		refreshPrice();
		topDetailLayout.setDateAndPrice(
				travelerDetailsViewModel.getSearchedDatePair(),
				travelerDetailsViewModel.getPriceSelected());
	}

	private void refreshPrice() {
		// Uses the currency and ratio stored at booking time, so the price stays in that currency
		// after a currency change.
		travelerDetailsViewModel.setPriceSelected(CurrencyFormatter
				.formatPrice(bookingCriteria
								.getSelectedRoom().getTotalBaseRate(),
						false,
						bookingCriteria.getSelectedCurrencyAtBookingTime(),
						bookingCriteria.getSelectedCurrencyRatioAtBookingTime()));
	}

	@Override
	protected void onMenuItemSelected(MenuItem item) {
		// Menu actions get the car and hotel support number from the portal configuration.
		SupportMenuHelper.handleMenuItem(this, item,
				ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
	}

	/**
	 * Outcome of matchTraveler for persistTravelers: matched means insert as a new entry, replace
	 * means overwrite the cached entry under index; matchTraveler never sets both.
	 */
	class MatchResult  {
		HotelTravelerDetailsModel model;
		boolean matched = false;
		/**
		 * -1 until a replace result sets it to a map key.
		 */
		Integer index = -1;
		boolean replace = false;
		
		public Integer getIndex() {
			return index;
		}

		public void setIndex(Integer index) {
			this.index = index;
		}

		public HotelTravelerDetailsModel getModel() {
			return model;
		}

		public void setModel(HotelTravelerDetailsModel model) {
			this.model = model;
		}

		public boolean isMatched() {
			return matched;
		}

		public void setMatched(boolean matched) {
			this.matched = matched;
		}

		public boolean isReplace() {
			return replace;
		}

		public void setReplace(boolean replace) {
			this.replace = replace;
		}
	}

}
