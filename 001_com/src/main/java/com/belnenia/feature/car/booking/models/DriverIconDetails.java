/*
 * Holds one traveler's display and identity details as package-visible strings, plus country and
 * state indexes as ints. Only the icon type, icon label, traveler type and ID have setters. Code
 * in the same package reads and writes the other fields directly.
 */
package com.belnenia.feature.car.booking.models;

import java.io.Serializable;

public class DriverIconDetails implements Serializable {

	String ID;
		
	   String iconType;
	   String iconLabel;
	   String travelerType;
	
      String type;
      
      String title;
      
      String firstName;
      
      String lastName;
      
      String middleName;
      
      String dob;
      
      String airlineName;
      
      String gender;
      
      String airlineCode;
      
      String airlineNumber;
      
      String paxType;
      
      String age;
      
     String DriverID;
     
     String numberOfPassenegers;
      
      String country;
      
      String state;
      
      String genderDisplayText;
      
      String titleDisplayText;
      
      /**
       * Both indexes default to 0 until they are assigned.
       */
      int countryIndex;
      
      int stateIndex;
	
	
      public DriverIconDetails(){}
      
      public void setIconType(String iconType) {
			this.iconType = iconType;
		}

		public void setIconLabel(String iconLabel) {
			this.iconLabel = iconLabel;
		}

		public void setTravelerType(String travelerType) {
			this.travelerType = travelerType;
		}

		public void setID(String ID) {
			this.ID = ID;
		}
}
