/*
 * Shows the four ways to search flight status as tappable rows and opens the matching search
 * screen. setupViews creates each FlightStatusOptionItemView in code, sets its content from two
 * string resources, wires its click to a handler and appends it to the holder layout. The order of
 * the addView calls is the order on screen. The four handlers build the same screen properties:
 * call to action and back button visible, not full screen, default type and the same
 * check-flight-status action label. They differ only in the title and the target activity: by
 * flight, departing airport, arrival airport or route.
 */
package com.belnenia.feature.other.other.views.controller;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.flight.booking.views.customview.FlightStatusOptionItemView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.fp.cheapoair.R;

public class FlightStatusOptionActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_flight_status_option_screen);
        setupViews();
    }

    private void setupViews() {
        // The holder comes from the layout; these four rows are what this method adds to it.
        ViewGroup itemsLinearLayout = (ViewGroup) findViewById(R.id.flight_status_option_items_holder_linear_layout);
        FlightStatusOptionItemView itemView1 = new FlightStatusOptionItemView(this);
        itemView1.setContent(R.string.font_icon_flight,R.string.flight_status_search_by_flight);
        itemView1.setOnClickListener(v -> onSearchByFlightClicked(v));
        itemsLinearLayout.addView(itemView1);
        FlightStatusOptionItemView itemView2 = new FlightStatusOptionItemView(this);
        itemView2.setContent(R.string.font_icon_take_off,R.string.flight_status_search_by_departing_airport);
        itemView2.setOnClickListener(v -> onSearchByDepartureClicked(v));
        itemsLinearLayout.addView(itemView2);
        FlightStatusOptionItemView itemView3 = new FlightStatusOptionItemView(this);
        itemView3.setContent(R.string.font_icon_landing,R.string.flight_status_search_by_arrival_airport);
        itemView3.setOnClickListener(v -> onSearchByArrivalClicked(v));
        itemsLinearLayout.addView(itemView3);
        FlightStatusOptionItemView itemView4 = new FlightStatusOptionItemView(this);
        itemView4.setContent(R.string.font_icon_map_marker,R.string.flight_status_search_by_route);
        itemView4.setOnClickListener(v -> onSearchByRouteClicked(v));
        itemsLinearLayout.addView(itemView4);
    }

    /**
     * Opens the search-by-flight screen; null is passed as the data argument, so only the screen
     * properties travel.
     */
    private void onSearchByFlightClicked(View view) {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(true);
        model.setFullScreen(false);
        model.setScreenTitle(getString(R.string.screen_title_flight_status_home));
        model.setCallToActionLabel(getString(R.string.label_call_to_action_check_flight_status));
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);
        model.setBackButtonVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, FlightStatusByFlightActivity.class, model,null);
    }

    /**
     * Same properties as the flight search except the title, opening the departing-airport search.
     */
    private void onSearchByDepartureClicked(View view) {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(true);
        model.setFullScreen(false);
        model.setScreenTitle(getString(R.string.screen_title_flight_status_search_by_departing_airport));
        model.setCallToActionLabel(getString(R.string.label_call_to_action_check_flight_status));
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);
        model.setBackButtonVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, FlightStatusByDepartAirport.class, model,null);
    }

    /**
     * Same properties except the title, opening the arrival-airport search.
     */
    private void onSearchByArrivalClicked(View view) {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(true);
        model.setFullScreen(false);
        model.setScreenTitle(getString(R.string.screen_title_flight_status_search_by_arrival_airport));
        model.setCallToActionLabel(getString(R.string.label_call_to_action_check_flight_status));
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);
        model.setBackButtonVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, FlightStatusByArrivalAirport.class, model,null);
    }

    /**
     * Same properties except the title, opening the route search.
     */
    private void onSearchByRouteClicked(View view) {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(true);
        model.setFullScreen(false);
        model.setScreenTitle(getString(R.string.screen_title_flight_status_search_by_route));
        model.setCallToActionLabel(getString(R.string.label_call_to_action_check_flight_status));
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);
        model.setBackButtonVisible(true);
        NavigationMediator.ActivityNavigator.navigate(this, FlightStatusByRouteAirport.class, model,null);
    }
}
