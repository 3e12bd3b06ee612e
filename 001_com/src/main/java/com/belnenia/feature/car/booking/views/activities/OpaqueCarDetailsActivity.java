/*
 * Shows an opaque car deal: a title and value split from a verbiage message, and a grid of the car
 * companies that may supply the car. The model comes from the "INIT_DATA" extra. If the company
 * list is null the screen finishes, and with no model at all the views keep their layout state.
 */
package com.belnenia.feature.car.booking.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belnenia.feature.car.booking.views.adapters.CarGridAdapter;
import com.belnenia.feature.car.search.models.OpaqueCarDetails;
import com.belnenia.feature.other.base.BaseActivity;
import com.fp.cheapoair.R;

/**
 * Activity that shows opaque car details
 */
public class OpaqueCarDetailsActivity
        extends BaseActivity {

    GridView availableCarsGrid;
    TextView greatDealTitle;
    TextView greatDealValue;
    OpaqueCarDetails carDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_opaque_car_details_screen_controller);

        // Get model object
        carDetails = (OpaqueCarDetails)getIntent().getExtras().get("INIT_DATA");

        greatDealTitle = (TextView)findViewById(R.id.opaque_car_details_screen_great_deal_text_textview);
        greatDealValue = (TextView)findViewById(R.id.opaque_car_details_screen_great_deal_textview);
        availableCarsGrid = (GridView)findViewById(R.id.opaque_car_details_screen_available_cars_gridview);

        if(carDetails != null) {
            // show verbiage message
            if (carDetails.getVerbiageMessage() != null && carDetails.getVerbiageMessage().length() > 0) {
                // A limit of -1 keeps trailing empty parts, so "Great deal: $20/day" gives the
                // title "Great deal" and the value " $20/day". Text without a colon shows only the
                // title, and anything after a second colon is not shown.
                String[] splitedStrings = carDetails.getVerbiageMessage().split(":", -1);
                greatDealTitle.setText(splitedStrings[0]);
                if (splitedStrings.length > 1) {
                    greatDealValue.setText(splitedStrings[1]);
                } else {
                    greatDealValue.setVisibility(View.GONE);
                }
            } else {
                // An empty or null message hides only the value; the title keeps its layout text.
                greatDealValue.setVisibility(View.GONE);
            }

            // show probable car list
            if (carDetails.getProbableCarCompanies() == null) {
                finish();
            } else {
                // The grid adapter is built with the base context rather than the activity itself.
                CarGridAdapter carGridAdapter = new CarGridAdapter(getBaseContext(), carDetails.getProbableCarCompanies());
                availableCarsGrid.setAdapter(carGridAdapter);
            }
        }
    }
}
