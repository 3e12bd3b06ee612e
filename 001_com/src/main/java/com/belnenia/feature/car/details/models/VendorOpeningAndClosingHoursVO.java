/*
 * Holds a day of week, opening hours, closing hours and a date, all as strings, for one vendor
 * hours entry.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;

public class VendorOpeningAndClosingHoursVO implements Serializable {
	private static final long serialVersionUID = 1L;
	

	    private String DayOfWeek;
	    private String OpenHours;
	    private String ClosingHours;
	    /**
	     * Date has only a setter, so outside this class it can be written here but not read back
	     * through an accessor.
	     */
	    private String Date;

		public void setDate(String date) {
			Date = date;
		}

		public String getDayOfWeek() {
			return DayOfWeek;
		}

		public void setDayOfWeek(String DayOfWeek) {
			this.DayOfWeek = DayOfWeek;
		}

		public String getOpenHours() {
			return OpenHours;
		}

		public void setOpenHours(String OpenHours) {
			this.OpenHours = OpenHours;
		}

		public String getClosingHours() {
			return ClosingHours;
		}

		public void setClosingHours(String ClosingHours) {
			this.ClosingHours = ClosingHours;
		}

	    
	  
	
	

}
