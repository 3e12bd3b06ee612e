/*
 * Outer Serializable wrapper around one FPLatestBookingsRSSO, which holds the booking list.
 * Reaching the bookings takes two getter calls, and either result may be null.
 */
package com.fp.cheapoair.UserProfile.Domain;

import java.io.Serializable;

public class FPLatestBookingsSO implements Serializable {
	FPLatestBookingsRSSO fpLatestBookingsRSVO;

	public FPLatestBookingsRSSO getFpLatestBookingsRSVO() {
		return fpLatestBookingsRSVO;
	}

	public void setFpLatestBookingsRSVO(FPLatestBookingsRSSO fpLatestBookingsRSVO) {
		this.fpLatestBookingsRSVO = fpLatestBookingsRSVO;
	}

}
