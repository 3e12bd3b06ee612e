/*
 * Payment details view model that adds a traveler list, and a flag starting false, to the shared
 * base payment model.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import com.belnenia.feature.flight.booking.model.BasePaymentDetailsViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class AirPaymentDetailsViewModel extends BasePaymentDetailsViewModel implements Serializable{

	ArrayList<AirTravelerDetailsModel> airTravelerDetailsModelArray;

	private boolean isSynchronyServiceCalled=false;

}
