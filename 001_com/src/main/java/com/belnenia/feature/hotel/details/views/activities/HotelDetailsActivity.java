/*
 * Shows one hotel's details from the booking criteria passed in the launching intent, then routes
 * the user to the next booking screens. onCreate binds views first, reads the criteria, fills the
 * screen in populateHotelDetails and only then attaches click handlers. populateHotelDetails
 * collects the available rooms into availableRooms and selects the first of them; onMoreInfoClick,
 * onCallToActionClicked and refreshRoomInfo all reuse that index-0 entry. The image arrows move
 * currentImageIndex against imageCount, hiding the left arrow at the first image and the right
 * arrow at the last. The other handlers build a BaseControllerPropertiesModel and navigate through
 * NavigationMediator, passing the criteria, the selected room or nothing.
 */
package com.belnenia.feature.hotel.details.views.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.analitycs.AnalyticsEvent;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.brandnew.analytics.event.CallbackAnalyticsEvent;
import com.belnenia.brandnew.analytics.event.HotelDetailsViewEvent;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomInformationViewModel;
import com.belnenia.feature.hotel.booking.views.activities.HotelCancellationPolicyActivity;
import com.belnenia.feature.hotel.booking.views.activities.HotelTravelerActivity;
import com.belnenia.feature.hotel.details.views.customviews.HotelPoliciesNFeesLayout;
import com.belnenia.feature.hotel.details.views.customviews.HotelRoomInfoAdapter;
import com.belnenia.feature.hotel.details.views.customviews.HotelRoomInfoSegmentLayout;
import com.belnenia.feature.hotel.listing.views.customviews.HotelListingItemLayout;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.helper.AnalyticsHelper;
import com.belnenia.utilities.hotel.HotelListSorter;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailsActivity extends BaseActivity {

    TextView moreInfoTextView;
    TextViewCOAFont moreArrowTextView;
    TextView amenitiesTextView;
    HotelRoomInfoSegmentLayout roomSegmentLayout;
    LinearLayout amenitiesLayout, tripAdvisorRatingLayout;
    RelativeLayout hotelMoreLayout;
    TextView userRatingTextView, reviewsTextView, descriptionTextView, moreTextView;
    HotelListingItemLayout listingItemLayout;
    /**
     * imageCount is set from the image list size in populateHotelDetails. currentImageIndex starts
     * at 0 and moves one step per arrow tap, so with 3 images the right arrow hides once the index
     * reaches 2.
     */
    int imageCount = 0, currentImageIndex = 0;
    HotelPoliciesNFeesLayout policiesNFeesLayout;
    HotelBookingCriteria bookingCriteria;
    /**
     * Filled only in populateHotelDetails, in list order, with rooms whose isAvailable is true;
     * index 0 is the room shown and booked from this screen.
     */
    ArrayList<HotelRoomInformationViewModel> availableRooms;
    HotelRoomInfoAdapter roomInfoAdapter;
    /**
     * Starts true; each tap on the more layout swaps which description view is visible and then
     * flips this flag.
     */
    boolean isDescriptionCollapsed = true;
    /**
     * Stays null unless the details carry a non-empty review URL; openReviews passes it on
     * unchanged.
     */
    String reviewsUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Inflates the screen layout through the base class; every findViewById in bindViews
        // depends on this running first.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_hotel_details_screen);
        AnalyticsTracker.track(new HotelDetailsViewEvent());

        // The views, availableRooms and the amenity adapter must exist before populateHotelDetails
        // writes into them.
        bindViews();
        // Without extras bookingCriteria stays null, and populateHotelDetails checks for that and
        // fills nothing.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
            bookingCriteria = (HotelBookingCriteria) extras.getSerializable("INIT_DATA");

        populateHotelDetails();

        bindClickListeners();

        // Passes buildAnalyticsId as a callback rather than a computed value, so the event gets
        // its id from the preferences through AnalyticsHelper.
        AnalyticsTracker.track(new CallbackAnalyticsEvent(HotelDetailsActivity::buildAnalyticsId));
    }

    /**
     * Callback target that maps an event to an id using AnalyticsHelper and the shared
     * PreferenceManager instance.
     */
    private static Integer buildAnalyticsId(final AnalyticsEvent event) {
        return AnalyticsHelper.resolveValue(event, PreferenceManager.getInstance());
    }


    /**
     * Fills every section only when the details view model has at least one image; otherwise no
     * section below is touched and the layout keeps its defaults. An exception outside the amenity
     * block is logged and ends the filling, so the sections after the failing one keep their
     * default state.
     */
    private void populateHotelDetails() {
        try {
            if (bookingCriteria != null && bookingCriteria.getHotelDetailsViewModel() != null
                    && bookingCriteria.getHotelDetailsViewModel().getHotelImagesList() != null
                    && bookingCriteria.getHotelDetailsViewModel().getHotelImagesList().size() > 0) {
                // Kept for updateRightArrowVisibility, which compares currentImageIndex with
                // imageCount - 1.
                imageCount = bookingCriteria.getHotelDetailsViewModel().getHotelImagesList().size();
                listingItemLayout.setHotelDetailsImageViewData(bookingCriteria);
                listingItemLayout.getHotelImageSlidingRLayout().setVisibility(View.VISIBLE);
                // Set amenities
                if (bookingCriteria.getHotelDetailsCriteria().getAmenitiesList() != null && bookingCriteria.getHotelDetailsCriteria().getAmenitiesList().size() > 0
                        && bookingCriteria.getHotelDetailsCriteria().getHotelAmenitiesHashMap() != null && bookingCriteria.getHotelDetailsCriteria().getHotelAmenitiesHashMap().size() > 0) {
                    // Emptied first so the amenity views are not added after whatever the layout
                    // already holds.
                    amenitiesLayout.removeAllViews();
                    try {
                        // The adapter builds views from the amenity map. A failure here is caught
                        // and logged locally, so the later sections still fill.
                        ArrayList<View> view = roomInfoAdapter.createAmenityViews(bookingCriteria.getHotelDetailsCriteria().getHotelAmenitiesHashMap());
                        for (final View viewItem : view) {
                            amenitiesLayout.addView(viewItem);
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                } else {
                    // The amenity list and the amenity map must both be non-empty; otherwise the
                    // heading is hidden and the layout emptied.
                    amenitiesTextView.setVisibility(View.GONE);
                    amenitiesLayout.removeAllViews();
                }
                // Set hotel description
                if (bookingCriteria.getHotelDetailsViewModel().getHotelDescription() != null && bookingCriteria.getHotelDetailsViewModel().getHotelDescription().length() > 0) {
                    // Trimmed so leading or trailing whitespace does not pad the text; a null or
                    // empty description hides the view instead.
                    descriptionTextView.setText(bookingCriteria.getHotelDetailsViewModel().getHotelDescription().trim());
                } else
                    descriptionTextView.setVisibility(View.GONE);

                // Set only available room items
                if (bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList() != null && bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList().size() > 0) {
                    HotelRoomInformationViewModel model;
                    // Only rooms with isAvailable true are kept. With rooms A (unavailable), B and
                    // C, B is both shown and selected.
                    for (final HotelRoomInformationViewModel room : bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList()) {
                        if (room.isAvailable())
                            availableRooms.add(room);
                    }
                    model = availableRooms.isEmpty() ? null : availableRooms.get(0);
                    if (model != null) {
                        // Preselects the first available room on the criteria. When no room is
                        // available nothing is selected and the segment is left unbound.
                        bookingCriteria.setSelectedRoom(model);
                        // The see-all controls hide only when the full list, not the available
                        // list, has exactly one room. With two rooms of which one is available,
                        // they stay visible.
                        if (bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList().size() == 1) {
                            roomSegmentLayout.getSeeAllRoomsRelativeLayout().setVisibility(View.GONE);
                            roomSegmentLayout.getSeeAllRoomsImageView().setVisibility(View.GONE);
                            roomSegmentLayout.getSeeAllRoomsTextView().setVisibility(View.GONE);
                            roomSegmentLayout.bindRoomInfo(0, model, bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime());
                        } else {
                            roomSegmentLayout.getSeeAllRoomsRelativeLayout().setVisibility(View.VISIBLE);
                            roomSegmentLayout.getSeeAllRoomsImageView().setVisibility(View.VISIBLE);
                            roomSegmentLayout.getSeeAllRoomsTextView().setVisibility(View.VISIBLE);
                            roomSegmentLayout.bindRoomInfo(0, model, bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime());
                        }

                    }
                } else {
                    // No rooms at all, so every child view of the room segment is removed.
                    roomSegmentLayout.removeAllViews();
                }
                // Review count text
                String review;
                if (bookingCriteria.getHotelDetailsViewModel().getTripAdvisorNoOfReviews() != null) {
                    // With a count of 120 the text is 120, a space, then the reviews label; a null
                    // count hides the view.
                    review = bookingCriteria.getHotelDetailsViewModel().getTripAdvisorNoOfReviews() + " " + getString(R.string.hotel_details_reviews_label_text);
                    this.reviewsTextView.setText(review);
                } else
                    reviewsTextView.setVisibility(View.GONE);


                // Cancellation policy and fees
                policiesNFeesLayout.getPoliciesNameTextView().setText(getString(R.string.hotel_policies_n_fees_card_text));


                // Room information and cro text
                if (bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList() != null && bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList().size() > 0) {
                    // The promo message comes from the first room of the full list, which can
                    // differ from the first available room bound above.
                    if (bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList().get(0).getRoomPromotionalDesc() != null && bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList().get(0).getRoomPromotionalDesc().length() > 0) {

                        roomSegmentLayout.getRoomInfoCroLinearLayout().setVisibility(View.VISIBLE);
                        roomSegmentLayout.getRoomCroMessageTextView().setVisibility(View.VISIBLE);
                        // Adds top and right padding to the room name while the promo row shows;
                        // setPadding takes raw pixels.
                        roomSegmentLayout.getRoomTypeNameTextView().setPadding(0, 8, 10, 0);
                        roomSegmentLayout.getRoomCroMessageTextView().setText(bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList().get(0).getRoomPromotionalDesc());
                    } else {
                        roomSegmentLayout.getRoomInfoCroLinearLayout().setVisibility(View.GONE);
                        roomSegmentLayout.getRoomCroMessageTextView().setVisibility(View.GONE);
                    }
                } else {
                    roomSegmentLayout.getRoomInfoCroLinearLayout().setVisibility(View.GONE);
                    roomSegmentLayout.getRoomCroMessageTextView().setVisibility(View.GONE);
                }

                // reviews URL
                if (bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewURL() != null && bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewURL().length() > 0) {
                    // Only a non-empty URL is stored; otherwise reviewsUrl keeps its previous
                    // value.
                    reviewsUrl = bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewURL();
                }

                // Trip advisor rating stars
                if (bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() >= 0.0f && bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() <= 5.0f) {
                    // Ratings in the closed range 0 to 5 get a freshly built star layout. For
                    // example 3.5 passes, while -1 or 6 hides the whole rating row.
                    tripAdvisorRatingLayout.removeAllViews();
                    tripAdvisorRatingLayout.addView(HotelListSorter.createTripAdvisorRatingLayout(this, bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating()));
                } else
                    tripAdvisorRatingLayout.setVisibility(View.GONE);

                // Rating text
                if (bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() >= 0.0f && bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating() <= 5.0f) {
                    // Uses the same 0 to 5 range as the stars; HotelListSorter turns the rating
                    // into a text comment for the user rating view.
                    String tripRating = HotelListSorter.getRatingComment(this, bookingCriteria.getHotelDetailsViewModel().getTripAdvisorReviewRating());
                    userRatingTextView.setText(tripRating);
                } else
                    userRatingTextView.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Needs bindViews to have run, since it reads the bound layouts and the room segment's inner
     * views.
     */
    private void bindClickListeners() {
        hotelMoreLayout.setOnClickListener(this::toggleDescription);
        roomSegmentLayout.getMoreInfoTextView().setOnClickListener(this::onMoreInfoClick);
        listingItemLayout.getLeftImageView().setOnClickListener(this::onPreviousImageClick);
        listingItemLayout.getRightImageView().setOnClickListener(this::onNextImageClick);
        listingItemLayout.getViewFlipper().setOnClickListener(this::openImageSlider);

        roomSegmentLayout.getSeeAllRoomsTextView().setOnClickListener(this::openRoomSelection);
        reviewsTextView.setOnClickListener(this::openReviews);
        // The cancellation-policy view is looked up here instead of being held in a field.
        findViewById(R.id.hotel_price_details_cancellation_policy).setOnClickListener(this::openCancellationPolicy);
        // Tapping the room details area does the same as the call-to-action button.
        roomSegmentLayout.getRoomInfoDetailsRelativeLayout().setOnClickListener(this::onRoomInfoDetailsClick);
    }

    /**
     * Reads the description from the criteria again on every tap, using an empty string for null,
     * and swaps between the short description view and the full more-info view.
     */
    private void toggleDescription(View view) {
        String hotelDesc = bookingCriteria.getHotelDetailsViewModel().getHotelDescription();

        if (hotelDesc != null)
            hotelDesc = hotelDesc.trim();
        else
            hotelDesc = "";
        // Collapsed state: hide the short text, show the full text, and switch the arrow and label
        // to their less forms.
        if (isDescriptionCollapsed) {
            descriptionTextView.setVisibility(View.GONE);
            moreInfoTextView.setVisibility(View.VISIBLE);
            moreArrowTextView.setText(getString(R.string.font_icon_arrow_up));
            moreInfoTextView.setText(hotelDesc);
            moreTextView.setText(getString(R.string.hotel_details_room_info_less_text));

        } else {
            descriptionTextView.setVisibility(View.VISIBLE);
            moreInfoTextView.setVisibility(View.GONE);
            moreArrowTextView.setText(getString(R.string.font_icon_arrow_down));
            moreInfoTextView.setText(hotelDesc);
            moreTextView.setText(getString(R.string.hotel_details_room_info_more_text));
        }
        // Flipped last, so the next tap takes the other branch.
        isDescriptionCollapsed = !isDescriptionCollapsed;
    }

    /**
     * Toggles the description of the first available room only; with no available room the tap
     * does nothing.
     */
    private void onMoreInfoClick(View view) {
        if (!availableRooms.isEmpty()) {
            roomSegmentLayout.toggleRoomDescription(0, availableRooms.get(0));
        }
    }

    /**
     * Decrements before updating the arrows, so the left arrow hides as soon as the index reaches
     * 0. The flipper then animates in from the left.
     */
    private void onPreviousImageClick(View view) {
        currentImageIndex = currentImageIndex - 1;
        updateLeftArrowVisibility();
        listingItemLayout.getViewFlipper().setInAnimation(this, R.anim.slide_in_from_left);
        listingItemLayout.getViewFlipper().setOutAnimation(this, R.anim.sliding_out_to_right);
        listingItemLayout.getViewFlipper().showPrevious();
    }

    /**
     * Increments first; with imageCount 4, the right arrow hides when the index becomes 3.
     */
    private void onNextImageClick(View view) {
        currentImageIndex = currentImageIndex + 1;
        updateRightArrowVisibility();
        listingItemLayout.getViewFlipper().setInAnimation(this, R.anim.sliding_in_from_right);
        listingItemLayout.getViewFlipper().setOutAnimation(this, R.anim.slide_out_to_left);
        listingItemLayout.getViewFlipper().showNext();
    }

    /**
     * Opens the full-screen image slider with the whole criteria, whose image list that screen
     * reads.
     */
    private void openImageSlider(View view) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenType(BaseControllerTypeEnum.COMPENDIUM);
        NavigationMediator.ActivityNavigator.navigate(this, HotelRoomImageSliderActivity.class, properties, bookingCriteria);
    }

    /**
     * Opens the room list with a back button and title; that screen stores its own choice of room
     * on the criteria it receives.
     */
    private void openRoomSelection(View view) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setScreenTitle(getString(R.string.hotel_select_a_room_screen_title_text));
        NavigationMediator.ActivityNavigator.navigate(this, HotelRoomSelectionActivity.class, properties, bookingCriteria);
    }

    /**
     * Opens the reviews page in the web screen with whatever URL populateHotelDetails stored, and
     * passes no criteria.
     */
    private void openReviews(final View view) {
        final BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle(getString(R.string.hotelReviewTitle));
        properties.setWebsiteURL(reviewsUrl);
        properties.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
        NavigationMediator.ActivityNavigator.navigate(this, WebActivity.class, properties, null);

    }

    private void openCancellationPolicy(View view) {
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(false);
        properties.setMenuVisible(true);
        properties.setScreenTitle(getResources().getString(R.string.GlobalCancellationPolicy));
        properties.setScreenType(BaseControllerTypeEnum.DEFAULT);
        properties.setBackButtonVisible(true);


        // Passes only the selected room, which populateHotelDetails set to the first available
        // room.
        NavigationMediator.ActivityNavigator.navigate(this, HotelCancellationPolicyActivity.class, properties, bookingCriteria.getSelectedRoom());

    }

    private void onRoomInfoDetailsClick(View view) {
        onCallToActionClicked();
    }

    /**
     * Called only after a backward step. At index 0 both left views hide, and the right views are
     * always shown because moving back leaves a next image.
     */
    private void updateLeftArrowVisibility() {
        if (currentImageIndex == 0) {
            listingItemLayout.getLeftImageView().setVisibility(View.GONE);
            listingItemLayout.getLeftArrowImageView().setVisibility(View.GONE);
            listingItemLayout.getRightImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getRightArrowImageView().setVisibility(View.VISIBLE);
        } else {
            listingItemLayout.getLeftImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getLeftArrowImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getRightImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getRightArrowImageView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called only after a forward step. At imageCount - 1 the right views hide, and the left views
     * are always shown because there is now a previous image.
     */
    private void updateRightArrowVisibility() {
        if (currentImageIndex == (imageCount - 1)) {
            listingItemLayout.getRightImageView().setVisibility(View.GONE);
            listingItemLayout.getRightArrowImageView().setVisibility(View.GONE);
            listingItemLayout.getLeftImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getLeftArrowImageView().setVisibility(View.VISIBLE);
        } else {
            listingItemLayout.getLeftImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getLeftArrowImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getRightImageView().setVisibility(View.VISIBLE);
            listingItemLayout.getRightArrowImageView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also creates availableRooms and the amenity adapter, so it must run before
     * populateHotelDetails uses them.
     */
    private void bindViews() {
        amenitiesLayout = findViewById(R.id.hotel_details_amenities_linear_layout);
        hotelMoreLayout = findViewById(R.id.hotel_details_hotel_more_relative_layout);
        userRatingTextView = findViewById(R.id.hotel_details_user_rating_text_view);
        reviewsTextView = findViewById(R.id.hotel_details_no_of_reviews_text_view);
        descriptionTextView = findViewById(R.id.hotel_details_hotel_desc_text_view);
        moreTextView = findViewById(R.id.hotel_details_more_text_view);
        moreArrowTextView = findViewById(R.id.hotel_details_more_arrow_image_view);
        moreInfoTextView = findViewById(R.id.hotel_details_hotel_more_info_text_view);
        tripAdvisorRatingLayout = findViewById(R.id.hotel_details_trip_advisor_rating_linear_layout);
        listingItemLayout = findViewById(R.id.hotel_details_main_image_linear_layout);
        roomSegmentLayout = findViewById(R.id.hotel_details_room_segment_linear_layout);
        policiesNFeesLayout = findViewById(R.id.hotel_details_policies_n_fees_linear_layout);
        amenitiesTextView = findViewById(R.id.hotel_details_amenities_text_view);
        availableRooms = new ArrayList<>();
        roomInfoAdapter = new HotelRoomInfoAdapter(this);
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // Runs the base handler first and continues only when an available room exists. It then
        // marks the first available room as selected before opening guest details with the
        // criteria.
        if (!availableRooms.isEmpty()) {
            this.bookingCriteria.setSelectedRoom(availableRooms.get(0));
            BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
            properties.setBackButtonVisible(true);
            properties.setMenuVisible(true);
            properties.setCallToActionVisible(true);
            properties.setScreenTitle(getResources().getString(R.string.hotelGuestInfoTitle));
            properties.setCallToActionLabel(getResources().getString(R.string.GlobalContinueToNextStep));
            NavigationMediator.ActivityNavigator.navigate(this, HotelTravelerActivity.class, properties, bookingCriteria);
        }
    }

    @Override
    protected void onSecondaryActionClicked() {
        super.onSecondaryActionClicked();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rebinds the room segment each time the screen becomes visible, using the criteria's
        // current currency and ratio.
        refreshRoomInfo();
    }

    @Override
    public void onCurrencyChanged() {
        // Rebinds the room price view with the criteria's currency values after a currency change.
        refreshRoomInfo();
    }

    /**
     * Uses the first available room with index 0, as populateHotelDetails and
     * onCallToActionClicked do.
     */
    private void refreshRoomInfo() {
        HotelRoomInformationViewModel model;
        List<HotelRoomInformationViewModel> roomsList = bookingCriteria.getHotelDetailsViewModel().getHotelRoomsList();
        // Nothing is rebound when the full room list is null or no room is available.
        if (roomsList != null && !availableRooms.isEmpty()) {
            model = availableRooms.get(0);
            roomSegmentLayout.bindRoomInfo(0, model, bookingCriteria.getSelectedCurrencyAtBookingTime(), bookingCriteria.getSelectedCurrencyRatioAtBookingTime());
        }
    }

    @Override
    protected void onMenuItemSelected(MenuItem item) {
        // The support number comes from the portal configuration through the service locator.
        SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
    }
}
