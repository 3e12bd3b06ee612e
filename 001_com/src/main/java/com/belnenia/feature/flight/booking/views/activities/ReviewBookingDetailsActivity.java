/*
 * Shows a review menu for a booking with three rows, for traveler, flight and price details, each
 * opening its own details screen. The booking criteria arrive in the intent under INIT_DATA.
 * Without them an error alert is shown and no rows are added. Every row hands the same booking
 * details object from the criteria to the screen it opens.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.flight.booking.views.customview.ReviewItemView;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.fp.cheapoair.R;

public class ReviewBookingDetailsActivity extends BaseActivity {


    /**
     * Null until read from the intent; the row handlers that use it exist only when it was found.
     */
    AirBookingCriteria bookingCriteria;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_bookingdetails_review_booking_details_screen);

        Bundle extras = getIntent().getExtras();
        if(extras != null){
            bookingCriteria= (AirBookingCriteria) extras.getSerializable("INIT_DATA");
        }
        if(bookingCriteria!=null){
            addReviewItems();
        }else{
            ActivityNavigator.showAlert(this, null, getString(R.string.GlobalAlertUnableToProcess), getString(R.string.GlobalOK));
        }
    }


    private void addReviewItems(){
        // Rows appear in the order they are added to this holder: traveler, then flight, then
        // price.
        ViewGroup reviewHolder = (ViewGroup)findViewById(R.id.bookingdetails_review_booking_items_holder_linear_layout);

        // Add Traveler Details View
        ReviewItemView travelerDetailsView = new ReviewItemView(this);
        travelerDetailsView.setIconAndTitle(R.string.font_icon_air_search_segment_travelers_icon, R.string.text_traveler_details);
        travelerDetailsView.setOnClickListener(view -> openTravelerDetails(view));
        reviewHolder.addView(travelerDetailsView);

        // Add Flight Details View
        ReviewItemView flightDetailsView = new ReviewItemView(this);
        flightDetailsView.setIconAndTitle(R.string.font_icon_flight, R.string.text_flight_details);
        flightDetailsView.setOnClickListener(view -> openFlightDetails(view));
        reviewHolder.addView(flightDetailsView);


        // Add Price Details View
        ReviewItemView priceDetailsView = new ReviewItemView(this);
        priceDetailsView.setIconAndTitle(R.string.font_icon_us_dollar, R.string.text_price_details);
        priceDetailsView.setOnClickListener(view -> openPriceDetails(view));
        reviewHolder.addView(priceDetailsView);

    }


    /**
     * The three open handlers build the same screen properties (back button and menu shown, no
     * call-to-action, default type) and differ only in title and target activity.
     */
    private void openTravelerDetails(View view){

        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setCallToActionVisible(false);
        baseControllerPropertiesModel.setMenuVisible(true);
        baseControllerPropertiesModel.setScreenTitle(getString(R.string.TitleBookingTravelerDetails));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        baseControllerPropertiesModel.setBackButtonVisible(true);

        ActivityNavigator.navigate(this, BookingTravelerDetailsActivity.class, baseControllerPropertiesModel, bookingCriteria.getBookingDetailsSO());
    }

    private void openFlightDetails(View view){

        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setCallToActionVisible(false);
        baseControllerPropertiesModel.setMenuVisible(true);
        // The title reuses the row's own label string.
        baseControllerPropertiesModel.setScreenTitle(getString(R.string.text_flight_details));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        baseControllerPropertiesModel.setBackButtonVisible(true);

        ActivityNavigator.navigate(this, BookingFlightDetailsActivity.class, baseControllerPropertiesModel, bookingCriteria.getBookingDetailsSO());

    }

    private void openPriceDetails(View view){
        BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
        baseControllerPropertiesModel.setCallToActionVisible(false);
        baseControllerPropertiesModel.setMenuVisible(true);
        baseControllerPropertiesModel.setScreenTitle(getString(R.string.text_price_details));
        baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.DEFAULT);
        baseControllerPropertiesModel.setBackButtonVisible(true);
        // As with the other rows, the price screen receives the whole booking details object.
        ActivityNavigator.navigate(this, BookingPriceDetailsActivity.class, baseControllerPropertiesModel, bookingCriteria.getBookingDetailsSO());
    }

}
