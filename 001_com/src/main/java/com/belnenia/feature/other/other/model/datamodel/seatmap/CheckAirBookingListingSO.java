/*
 * Serializable state for the booking-listing screen, carrying booking identifiers, launch-origin
 * flags and the FlightBookingsVO list shown there. Only some fields have accessors. The criteria,
 * details, booking number, PNR, baggage and travel-assist fields are package-private and are
 * reached directly from the same package.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;

import java.io.Serializable;

public class CheckAirBookingListingSO implements Serializable {
	
	AirBookingCriteria bookingConfirmation;
	BookingDetails bookingDetails;
	FlightBookingsVO mySeatMapBookingListingScreen;

	String BookingNo;
	String pnr;
	/**
	 * Each launch-origin flag is false until something sets it. Only the seat selector, payment
	 * page and CMB flags have setters here.
	 */
	boolean isLaunchFromSeatSelectorOption;
	boolean isBaggageBooked;
	boolean isLaunchFromBaggageBooking;
	
	boolean isTravelAssistSelected;
	boolean isLaunchFromCMB;
	
	boolean isLaunchFromPaymentPage;
	String BookingGUID;
	
	
	
	public void setLaunchFromSeatSelectorOption(boolean isLaunchFromSeatSelectorOption) {
		this.isLaunchFromSeatSelectorOption = isLaunchFromSeatSelectorOption;
	}
	public String getBookingGUID() {
		return BookingGUID;
	}
	public void setBookingGUID(String bookingGUID) {
		BookingGUID = bookingGUID;
	}
	public void setLaunchFromPaymentPage(boolean isLaunchFromPaymentPage) {
		this.isLaunchFromPaymentPage = isLaunchFromPaymentPage;
	}
	public void setLaunchFromCMB(boolean isLaunchFromCMB) {
		this.isLaunchFromCMB = isLaunchFromCMB;
	}
	public FlightBookingsVO getMySeatMapBookingListingScreen() {
		return mySeatMapBookingListingScreen;
	}
	public void setMySeatMapBookingListingScreen(FlightBookingsVO mySeatMapBookingListingScreen) {
		this.mySeatMapBookingListingScreen = mySeatMapBookingListingScreen;
	}
	

}
