/*
 * Shows a booked rental car as a card inside a combined air-and-car trip screen and fills it from
 * a CarDetailsCardviewModel. Every constructor runs initViews, which finds the child views and
 * sets up the expand/collapse switcher. The caller must then call
 * setupCarDetailCardContentintoView with a model before any handler that reads carDetails can run.
 * That call fills the text, images, savings, status, trip rows and amenity columns, and attaches
 * the map icon, company logo and rental-info link listeners. Each navigation casts the view's
 * context to BaseActivity and passes ActivityNavigator a BaseControllerPropertiesModel plus an
 * optional payload.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.car.booking.views.activities.CarRentalNoticeActivity;
import com.belnenia.feature.car.booking.views.activities.OpaqueCarDetailsActivity;
import com.belnenia.feature.car.details.models.CarDetailExpandSegmentViewModel;
import com.belnenia.feature.car.details.models.CarDetailsCardviewModel;
import com.belnenia.feature.car.details.models.CarMapModel;
import com.belnenia.feature.car.map.views.activities.CarDetailMapActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.utilities.flight.TripDetailBinder;
import com.belnenia.utilities.imaging.CarDisplayHelper;
import com.belnenia.utilities.imageloader.ImageLoader2;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class CrossSellAirCarTravelerDetailsLayout extends LinearLayout implements View.OnClickListener {
    private Context context;
    private View rootView;
    TextView vehicleProviderTextView;
    private TextView carModelTextView;
    TextView airTravelerLabelTextView;
    TextView airReviewLabelTextView;
    TextView airBookLabelTextView;
    ViewSwitcher carSegmentViewSwitcher;
    RelativeLayout switcherLayout;
    /**
     * Read once in initViews; a value of 1 there advances the switcher to its second child and
     * sets the arrow glyph to up, so the arrow and the shown child start out in step.
     */
    int switcherState = 0;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    TextViewCOAFont rotatingArrow;
    RelativeLayout netCarsLayout;
    TextView carDetailCompanyTextView;
    ImageView companyLogoImageView;
    TextView txtCarType;
    TextView txtCarCapacity;
    TextView txtCarBaggage;
    TextView txtPickUpOffLocation;
    ImageView carDetailIcon;
    LinearLayout expandableLayout;
    LinearLayout driverInfoDataLayout;
    /**
     * Set by setupCarDetailCardContentintoView; openCarMap, openCarDetails, addAmenities and
     * populateTripDetails all dereference it, so it must be assigned before any of them runs.
     */
    CarDetailsCardviewModel carDetails;
    TextView savingsTextView;

    /**
     * Each constructor stores the context for resource lookups and the BaseActivity casts used
     * when navigating, then inflates the card.
     */
    public CrossSellAirCarTravelerDetailsLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CrossSellAirCarTravelerDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CrossSellAirCarTravelerDetailsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot set to true, inflate returns this layout itself, so rootView is this
        // view and the card's children become its direct descendants.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_cross_sell_cmb_car_detail_card_view, this, true);
        carDetailCompanyTextView = (TextView) rootView.findViewById(R.id.car_detail_company_textview);
        carModelTextView = (TextView) rootView.findViewById(R.id.car_detail_car_model_textview);
        companyLogoImageView = (ImageView) rootView.findViewById(R.id.car_detail_icon_car_company);
        txtCarType = (TextView) rootView.findViewById(R.id.car_detail_car_class_txt_view);
        txtCarCapacity = (TextView) rootView.findViewById(R.id.car_detail_txt_traveler_capacity);
        txtCarBaggage = (TextView) rootView.findViewById(R.id.car_detail_txt_baggage_large);
        carDetailIcon = (ImageView) rootView.findViewById(R.id.car_detail_icon_car_type);
        txtPickUpOffLocation = (TextView) rootView.findViewById(R.id.car_detail_company_address_txt_view);
        vehicleProviderTextView = (TextView) rootView.findViewById(R.id.car_details_vehicle_provider_txt);
        expandableLayout = rootView.findViewById(R.id.carSegmentLinearLayout);
        driverInfoDataLayout = rootView.findViewById(R.id.car_detail_driver_info_data_layout);
        airTravelerLabelTextView = rootView.findViewById(R.id.AirTravellerTextLabel);
        airReviewLabelTextView = rootView.findViewById(R.id.AirReviewTextLabel);
        airBookLabelTextView = rootView.findViewById(R.id.AirbookTextLabel);
        carSegmentViewSwitcher = (ViewSwitcher) rootView.findViewById(R.id.carSegmentViewSwitcher);
        switcherLayout = (RelativeLayout) rootView.findViewById(R.id.viewSwitcherlayout);
        rotatingArrow = (TextViewCOAFont) rootView.findViewById(R.id.carDetailsRotatingArrow);
        netCarsLayout = (RelativeLayout) rootView.findViewById(R.id.net_cars_relative_layout);
        savingsTextView = (TextView) rootView.findViewById(R.id.car_details_item_savings_text);
        // Both fade animations are loaded once and reused on every switcher flip in onClick.
        fadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        // set on click listeners
        switcherLayout.setOnClickListener(this);
        // animation for view switcher
        carSegmentViewSwitcher.setInAnimation(fadeInAnimation);
        carSegmentViewSwitcher.setOutAnimation(fadeOutAnimation);
        // Starting in state 1 means onClick's first tap finds the up glyph and flips it back to
        // down while the switcher returns to its first child.
        if (switcherState == 1) {
            carSegmentViewSwitcher.showNext();
            rotatingArrow.setText(context.getResources().getString(R.string.font_icon_arrow_up));
        }
        // amenities layout
        expandAmenitiesLayout = (LinearLayout) rootView.findViewById(R.id.car_detail_expand_ameneties_layout);
    }

    /**
     * Binds a model into the card. Call it once per instance: addAmenities appends new views on
     * every call and never removes old ones, so a second call would add a second set of amenity
     * columns.
     */
    public void setupCarDetailCardContentintoView(CarDetailsCardviewModel carDetails) {
        this.carDetails = carDetails;
        // The localized prefix is joined straight to the company name with nothing added between
        // them, so any spacing has to come from the string resource.
        String vehicleProvider = DateUtils.getLocalizedString(context, R.string.vehicle_provider_txt)
                + this.carDetails.getCompanyName();

        vehicleProviderTextView.setText(vehicleProvider);
        // set text / images to controls
        txtPickUpOffLocation.setText(this.carDetails.getCompanyAddress());
        txtCarType.setText(this.carDetails.getCarClass());
        txtCarBaggage.setText(this.carDetails.getBaggageCapacity());
        txtCarCapacity.setText(this.carDetails.getPassengerCapacity());
        carModelTextView.setText(this.carDetails.getCarModel());
        carDetailCompanyTextView.setText(this.carDetails.getCompanyName());

        // The map icon gets a click handler only when a latitude is present and is hidden
        // otherwise, so openCarMap is never reached for a model without one.
        final TextViewCOAFont carMapIcon = (TextViewCOAFont) findViewById(R.id.map_txt_icon);
        if (this.carDetails.getLatitude() != null) {

            carMapIcon.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    openCarMap(v);

                }
            });

        } else {
            carMapIcon.setVisibility(GONE);
        }
        // One corner transform is shared by the car image and the company logo, so both are
        // rounded the same way.
        CarDisplayHelper.CornerOptions corners = new CarDisplayHelper.CornerOptions(3, 0);
        // A null URL skips the loader and shows the default car icon at once. A URL that fails to
        // load falls back to that same icon through error(), and it is also the placeholder shown
        // while loading.
        if (this.carDetails.getCarImageUrl() != null) {
            ImageLoader2.load(this.carDetails.getCarImageUrl())
                    .placeholder(R.drawable.car_type_icon_def)
                    .error(R.drawable.car_type_icon_def)
                    .fit().transform(corners)
                    .into(carDetailIcon);
        } else {
            carDetailIcon.setImageResource(R.drawable.car_type_icon_def);
        }
        if (this.carDetails.getCompanyLogoUrl() != null) {
            ImageLoader2.load(this.carDetails.getCompanyLogoUrl())
                    .placeholder(R.drawable.car_type_icon_def)
                    .error(R.drawable.car_type_icon_def)
                    .fit().transform(corners)
                    .into(companyLogoImageView);
        } else {
            companyLogoImageView.setImageResource(R.drawable.car_type_icon_def);
        }
        // Tapping the company logo opens the opaque car details screen with the model's opaque
        // details as payload.
        companyLogoImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openCarDetails(v);
            }
        });
        // The label shows only for a positive amount. For example, 12.5 passes both checks and the
        // text becomes "Save " followed by CurrencyFormatter's rendering of 12.5. Zero or a
        // negative amount hides the label.
        if (carDetails != null && carDetails.getSavingsAmount() > 0) {
            float currentRate = 0f;
            try {
                currentRate = carDetails.getSavingsAmount();
            } catch (Exception e) {
            }
            if (currentRate > 0) {
                savingsTextView.setVisibility(View.VISIBLE);
                savingsTextView.setText("Save " + CurrencyFormatter.formatPrice(currentRate, true));
            } else {
                savingsTextView.setVisibility(View.GONE);
            }
        } else {
            savingsTextView.setVisibility(View.GONE);
        }
        // populateTripDetails reads the carDetails field, so it relies on the assignment at the
        // top of this method having run first.
        populateTripDetails();
        // With status info the status text is formatted by DateUtils.formatLabel with its extra
        // arguments null; without it, both the status row and its divider are hidden.
        if (carDetails.getStatusInfo() != null) {
            TextView status = (TextView) rootView.findViewById(R.id.text_status);
            status.setText(DateUtils.formatLabel(getContext(), carDetails.getStatusInfo(), null, null, null));
        } else {
            findViewById(R.id.status_divider).setVisibility(View.GONE);
            findViewById(R.id.status_layout).setVisibility(View.GONE);
        }
        // The rental-info link shares this view's onClick, which tells it apart from the switcher
        // by view id.
        View importantRentalInfoLink = findViewById(R.id.important_rental_info_mytrip_cmb_car);
        importantRentalInfoLink.setOnClickListener(this);
        addAmenities();
    }

    /**
     * opens the Car details map page
     */
    private void openCarMap(View view) {
        // Opens the map screen with the options menu and back button shown. this.context must be
        // an BaseActivity, or the cast throws ClassCastException.
        BaseControllerPropertiesModel carMap = new BaseControllerPropertiesModel();
        carMap.setShowOptionsMenu(true);
        carMap.setShowBackButton(true);
        carMap.setTitle(DateUtils.getLocalizedString(context, R.string.CarDetailMapScreenTitle));
        carMap.setControllerType(BaseControllerTypeEnum.DEFAULT);

        // The map screen receives the coordinates, map title and subtitle, and both pickup and
        // dropoff locations in this payload.
        CarMapModel carDetMap = new CarMapModel();
        carDetMap.setLatitude(carDetails.getLatitude());
        carDetMap.setLongitude(carDetails.getLongitude());
        carDetMap.setTitle(carDetails.getMapTitle());
        carDetMap.setSubtitle(carDetails.getMapSubtitle());
        carDetMap.setPickupLocation(carDetails.getPickupLocation());
        carDetMap.setDropoffLocation(carDetails.getDropoffLocation());

        ActivityNavigator.navigate((BaseActivity) this.context, CarDetailMapActivity.class, carMap,
                carDetMap);
    }

    /**
     * Same navigation pattern, but with the options menu off and a close button shown. The context
     * must also be an BaseActivity.
     */
    private void openCarDetails(View v) {
        BaseControllerPropertiesModel opaqueCarDetail = new BaseControllerPropertiesModel();
        opaqueCarDetail.setShowOptionsMenu(false);
        opaqueCarDetail.setShowBackButton(true);
        opaqueCarDetail.setTitle(DateUtils.getLocalizedString(context, R.string.carAvailableListScreen_title));
        opaqueCarDetail.setControllerType(BaseControllerTypeEnum.DEFAULT);
        opaqueCarDetail.setShowCloseButton(true);
        // The model's opaque car details are passed to the next screen as the payload.
        ActivityNavigator.navigate((BaseActivity) this.context, OpaqueCarDetailsActivity.class,
                opaqueCarDetail, carDetails.getOpaqueCarDetails());
    }

    private LinearLayout expandAmenitiesLayout;

    private void addAmenities() {
        // Each entry is a string resource id that serves both as the amenity's label text and as
        // the key getAmenityIcon maps to an icon glyph. The expand segment and this list must be
        // non-null.
        ArrayList<Integer> msgList = ((carDetails.getExpandSegment()).getAmenities());
        for (int i = 0; i < msgList.size(); i++) {
            // A new params object per amenity is shared by the column and its label; setMargins
            // takes raw pixels, so the 5 is not scaled by screen density.
            LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(5, 5, 5, 5);

            // add a vertical container for each amenity
            LinearLayout ll = new LinearLayout(context);
            ll.setOrientation(LinearLayout.VERTICAL);
            ll.setLayoutParams(lparams);
            // The icon fills the column's width and is centered horizontally, leaving a 5 pixel
            // gap below it for the label.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            iconParams.gravity = Gravity.CENTER_HORIZONTAL;
            iconParams.setMargins(0, 0, 0, 5);
            // The icon is drawn as text, using the font_icon string that getAmenityIcon picks for
            // this amenity id.
            TextViewCOAFont tv1 = new TextViewCOAFont(context);
            tv1.setGravity(Gravity.CENTER_HORIZONTAL);
            tv1.setLayoutParams(iconParams);
            int msgId = msgList.get(i);
            int resId = getAmenityIcon(msgId);
            tv1.setText(DateUtils.getLocalizedString(context, resId));

            TextView tv2 = new TextView(context);

            tv2.setLayoutParams(lparams);
            tv2.setText(DateUtils.getLocalizedString(context, msgList.get(i)));

            ll.addView(tv1);
            ll.addView(tv2);

            // Columns are appended in list order after whatever the container already holds.
            expandAmenitiesLayout.addView(ll);
        }
    }

    /**
     * Maps an amenity label string id to a font_icon string id. Any id not listed in the cases
     * gets the default glyph.
     */
    private int getAmenityIcon(int messageId) {
        switch (messageId) {
            case R.string.carDetailsScreen_label_automatic:
                return R.string.font_icon_car_feature_automatic;
            case R.string.carDetailsScreen_label_air_conditioned:
                return R.string.font_icon_car_feature_air_contioned;
            case R.string.carDetailsScreen_label_manual:
                return R.string.font_icon_car_feature_automatic;
            case R.string.carDetailsScreen_label_unlimited:
                return R.string.font_icon_car_feature_unlimited;
            default:
                return R.string.font_icon_car_feature_automatic;
        }
    }

    /**
     * populating the view of Booked trip details
     */
    private void populateTripDetails() {
        // The expand segment must be non-null, because its locations, dates and rental days are
        // read without a check.
        final CarDetailExpandSegmentViewModel cdes = this.carDetails.getExpandSegment();
        // A location L and a date D give "L ,\nD", which puts the date on a second line of the
        // row's value.
        final String pickUpLocation = cdes.getPickupLocation() + " ,\n" + cdes.getPickupDate();
        final String dropOffLocation = cdes.getDropoffLocation() + " ,\n" + cdes.getDropoffDate();

        // These two rows are bound by id under rootView with a label resource id. The four rows
        // below are looked up first and then bound with an already-resolved label string.
        TripDetailBinder.bindRowById(rootView, R.id.pickup_mytrips_car, R.string.screen_text_pickup, pickUpLocation);
        TripDetailBinder.bindRowById(rootView, R.id.dropoff_mytrips_car, R.string.global_imageLabel_Dropoff, dropOffLocation);

        View days = rootView.findViewById(R.id.days_mytrips_car);
        View confirmation = rootView.findViewById(R.id.confirmation_mytrips_car);
        View driverName = rootView.findViewById(R.id.drivername_mytrips_car);
        View mileage = rootView.findViewById(R.id.mileage_mytrips_car);

        TripDetailBinder.bindRow(days, getContext().getString(R.string.days),
                cdes.getRentalDays());
        TripDetailBinder.bindRow(confirmation, getContext().getString(R.string.text_confirmation),
                carDetails.getConfirmationNumber());
        TripDetailBinder.bindRow(driverName,
                getContext().getString(R.string.driver_name_text), carDetails.getDriverName());
        TripDetailBinder.bindRow(mileage, getContext().getString(R.string.car_details_screen_label_milage),
                carDetails.getMileage());
    }

    @Override
    public void onClick(View view) {
        // Views routed here are told apart by id; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.viewSwitcherlayout:
                // showNext alternates between the switcher's two children. The arrow then flips
                // between down and up, and stays as it is if its text matches neither glyph.
                carSegmentViewSwitcher.showNext();
                if (rotatingArrow.getText().equals(context.getResources().getString(R.string.font_icon_arrow_down))) {
                    rotatingArrow.setText(context.getResources().getString(R.string.font_icon_arrow_up));
                } else if (rotatingArrow.getText().equals(context.getResources().getString(R.string.font_icon_arrow_up))) {
                    rotatingArrow.setText(context.getResources().getString(R.string.font_icon_arrow_down));
                }
                break;

            // Opens the rental notice as a WEB_VIEW-type controller with a close button and no
            // payload; the context must be a BaseActivity for the cast to succeed.
            case R.id.important_rental_info_mytrip_cmb_car:

                // navigate to CarRentalNoticeActivity
                BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
                model.setTitle(getResources().getString(R.string.car_rental_title_label));
                model.setControllerType(BaseControllerTypeEnum.WEB_VIEW);
                model.setShowCloseButton(true);
                ActivityNavigator.navigate((BaseActivity) getContext(), CarRentalNoticeActivity.class,
                        model, null);
                break;
        }
    }
}
