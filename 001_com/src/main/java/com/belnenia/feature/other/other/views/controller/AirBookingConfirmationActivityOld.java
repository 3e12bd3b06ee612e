/*
 * Adds the cross-sell area for a booking confirmation. When the booked trip is not MULTI_TRIP and
 * the current portal offers car service, it appends one add-a-car label to the layout it is given;
 * otherwise it adds nothing.
 */
package com.belnenia.feature.other.other.views.controller;

import com.belnenia.feature.other.base.BaseActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.booking.views.customview.ActionLabelView;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

public class AirBookingConfirmationActivityOld extends BaseActivity {


	@Override
	public void addCrossSellViews(LinearLayout parentLayout) {
		
		// confirmationDetails comes from BaseActivity. Both conditions must hold, so a multi-trip
		// search shows no car entry even on a portal that offers cars.
		if( confirmationDetails.getSearchCriteria().getTripType() != TripType.MULTI_TRIP
				&& PortalManager.getInstance().getCurrentPortal().isCarServiceAvailable()){
			ActionLabelView addCar=new ActionLabelView(this);
			
			addCar.setLabelText(R.string.text_add_a_car);
			// The cast passes the clicked view to onAddCarClick.
			addCar.setOnClickListener(v-> onAddCarClick((View)v));
			
			parentLayout.addView(addCar);
		}
	}

	// The add-a-car entry performs no action when tapped.
	private static void onAddCarClick(View v) {
	}
}
