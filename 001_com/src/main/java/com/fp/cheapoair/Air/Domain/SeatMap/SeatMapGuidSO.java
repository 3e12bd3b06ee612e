/*
 * Carries a GUID and a booking number as two independent strings on top of DomainBase. Both start
 * null, and neither setter checks its input.
 */
package com.fp.cheapoair.Air.Domain.SeatMap;

import com.fp.cheapoair.Base.Domain.DomainBase;

public class SeatMapGuidSO extends DomainBase {
		private String GUID;
		private String BookingNumber;	
		

		public String getBookingNumber() {
			return BookingNumber;
		}

		public void setBookingNumber(String bookingNumber) {
			BookingNumber = bookingNumber;
		}

		/**
		 * @return the gUID
		 */
		public String getGUID() {
			return GUID;
		}

		/**
		 * @param string the gUID to set
		 */
		public void setGUID(String string) {
			GUID = string;
		}

	}
