/*
 * Builds a vertical list with one inflated row per traveler, showing a serial number, the full
 * name, meal, seat and special-service choices, an airline logo and a frequent-flyer number.
 * bindTravelers is the only entry point. It clears existing rows and loads three code-to-label
 * maps from TravelerPreferences once. It then fills four labeled sub-rows for each traveler and
 * appends that row.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.preferences.TravelerPreferences;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.utilities.flight.AirlineLogoHelper;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.FlightDataModel;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableTravelerDetailsView extends LinearLayout {

    public ExpandableTravelerDetailsView(Context context) {
        super(context);
    }
    public ExpandableTravelerDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindTravelers(ArrayList<AirTravelerDataCriteria> travelersArrayList, ArrayList<FlightDataModel> flightDataModels){
        setOrientation(VERTICAL);
        // Clearing first lets bindTravelers be called again with a new list without duplicating
        // rows.
        removeAllViews();
        // The three maps are read once per bind, not once per traveler. Each traveler's stored
        // codes are looked up in them below, and a code with no entry yields null text.
        HashMap<String,String>mealDatamap = TravelerPreferences.getMealPreferences(getContext());
        HashMap<String,String> seatDatamap = TravelerPreferences.getSeatPreferences(getContext());
        HashMap<String,String>specialServices = TravelerPreferences.getSpecialServices(getContext());

        for(int i=0;i< travelersArrayList.size();i++){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.traveler_details_expandable_row,null,false);
            AirTravelerDataCriteria airTravelerDataCriteria = travelersArrayList.get(i);
            ((TextView)view.findViewById(R.id.nameTravelerDetailsRow)).setText(airTravelerDataCriteria.getFullName());
            ((TextView)view.findViewById(R.id.serialNumberTravelerDetailsRow)).setText((i+1)+". ");

            View mealPreferenceView = view.findViewById(R.id.mealPrefrence);
            View seatRequestView = view.findViewById(R.id.seatRequest);
            View specialRequestView = view.findViewById(R.id.specialRequest);
            View airlineInfoView = view.findViewById(R.id.airlineInfo);



            ((TextView)mealPreferenceView.findViewById(R.id.firstCol)).setText(getContext().getResources().getString(R.string.GlobalMealPref));
            ((TextView)mealPreferenceView.findViewById(R.id.secondCol)).setText(mealDatamap.get(airTravelerDataCriteria.getMealPreference()));

            ((TextView)seatRequestView.findViewById(R.id.firstCol)).setText(getContext().getResources().getString(R.string.GlobalSeatPref));
            ((TextView)seatRequestView.findViewById(R.id.secondCol)).setText(seatDatamap.get(airTravelerDataCriteria.getSeatPreference()));

            ((TextView)specialRequestView.findViewById(R.id.firstCol)).setText(getContext().getResources().getString(R.string.GlobalSpecialServices));
            ((TextView)specialRequestView.findViewById(R.id.secondCol)).setText(specialServices.get(airTravelerDataCriteria.getSpecialService()));

            // Here firstCol is cast to ImageView, unlike the other three sub-rows where it is a
            // TextView. Every row receives the same flightDataModels list for its logo.
            AirlineLogoHelper.setAirlineLogo(flightDataModels,(ImageView)airlineInfoView.findViewById(R.id.firstCol),getContext());
            ((TextView) airlineInfoView.findViewById(R.id.secondCol)).setText(airTravelerDataCriteria.getFreqFlightNo());


            // Rows are added in list order, so on screen they match the order of
            // travelersArrayList.
            addView(view);
        }


    }

}
