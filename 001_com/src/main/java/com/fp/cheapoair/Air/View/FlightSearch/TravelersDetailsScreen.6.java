package com.fp.cheapoair.Air.View.FlightSearch;

import android.widget.EditText;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Screen for entering one traveler's details. Each check shows one popup for the first rule that
 * fails, usually moves focus to the offending field, and returns false, so the order of checks
 * decides which message the user sees.
 */
public class TravelersDetailsScreen extends BaseScreen {
	EditText titleTxt;
	EditText dobTxt;
	
	/**
	 * One-based position of the traveler being edited. The checks read
	 * travelersData.get(currentSelectedTraveler-1), so a value of 0 throws.
	 */
	int currentSelectedTraveler;
	ArrayList<TravelerIconDetails> travelersData;
	EditText firstNameTxt, lastNameTxt;
	EditText passportNumberTxt, passportDateIssueTxt,passportExpiryDateTxt, passportCityIssueNameTxt, passportCountryIssueNameTxt;
	boolean isPassportVisibility;
	EditText tsaRedressTxt, freqFlyerNumberTxt;

	/**
	 * The age checks and the passport issue-date check read this string, not dobTxt. It must be
	 * set whenever the date of birth field is filled.
	 */
	String date_of_birth;
	
	/**
	 * The passport date checks read these strings, not the text fields, so both must stay in step
	 * with their fields.
	 */
	String passportIsuueDate;
	String passportExpiryDate;
	/**
	 * Holds the popup and label texts by key. Hashtable.get returns null for a missing key, and
	 * that null goes straight into the popup or the comparisons.
	 */
	Hashtable<String, String> hashTable;
	SegmentRefDetailsVO segmentRefDetailsVO;
	String selectedGender;

	
	/**
	 * Checks names, date of birth, gender against title, age against traveler type, and the
	 * optional TSA and frequent flyer fields. Passport fields are checked only when
	 * isPassportVisibility is set.
	 */
	boolean validateTravelerData()
	{

		// An empty name and a one-letter name get different messages, so the empty case must be
		// tested first.
		if(firstNameTxt.getEditableText().toString().trim().length()<=0)
		{
		
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName"), hashTable.get("global_alertText_Ok"));
			firstNameTxt.requestFocus();
			return false;
		}
		else if(firstNameTxt.getEditableText().toString().trim().length()<2)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
			firstNameTxt.requestFocus();
			return false;
		}
		else if(lastNameTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName"), hashTable.get("global_alertText_Ok"));
			lastNameTxt.requestFocus();
			return false;
		}
		
		else if(lastNameTxt.getEditableText().toString().trim().length()<2)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
			lastNameTxt.requestFocus();
			return false;
		}
		else if(dobTxt.getEditableText().toString().trim().length()<=0)
		{
			showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dob"), hashTable.get("global_alertText_Ok") );
			return false;
			
		}
		
		else if(selectedGender.equalsIgnoreCase(""))
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_gender"), hashTable.get("global_alertText_Ok"));
			return false;
		}
		else 

		{
			// Runs of whitespace collapse to one space before the format check, so "Ann   Marie"
			// is checked as "Ann Marie".
			boolean validFName=false,validLName=false;
			

			 validFName = ScreenValidityFunctions.isValidFirstName(firstNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
				
			
		 validLName = ScreenValidityFunctions.isValidLastName(lastNameTxt.getEditableText().toString().replaceAll("\\s+", " ").trim());
			
			// age in years, measured at the departure date
			double passengerAge = ServiceUtilityFunctions.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(),date_of_birth)/31556952.0;
		    // The day is one less than today's. On the first of a month, day 0 rolls back to the
		    // last day of the previous month, because Date normalises out-of-range fields.
		    Date currentDate=null; 
			GregorianCalendar c = new GregorianCalendar();
		    int cyear,cmonth,cday;
		    cyear=c.get(Calendar.YEAR);
		    cmonth=c.get(Calendar.MONTH);
		    cday=c.get(Calendar.DAY_OF_MONTH)-1;
		     currentDate=new Date(cyear, cmonth, cday);
			 // Only the sign of this value is used. Below zero means the date of birth comes after
			 // currentDate. 31556952 is the number of seconds in an average Gregorian year
			 // (365.2425 × 86400).
			 double passengerDobAge = ServiceUtilityFunctions.getTimeDifferenceinDob(currentDate,date_of_birth)/31556952.0;
		    if(!validFName)
		    {
		    	AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_firstName1"), hashTable.get("global_alertText_Ok"));
				firstNameTxt.requestFocus();
				return false;
		    }
		    else if(!validLName)
			{
					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_lastName1"), hashTable.get("global_alertText_Ok"));
					lastNameTxt.requestFocus();
					return false;
			}
		 else if(titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mr")) && !selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_maleGender")))
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_correctGender"), hashTable.get("global_alertText_Ok"));
		      return false; 
		  }
		 	 
		 
		  else if((titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Mrs")) || 
				  titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Miss")) || 
				  titleTxt.getEditableText().toString().equalsIgnoreCase(hashTable.get("travelersDetailsScreen_arrayData_title_Ms")))
		    	 && 
		    	 !(selectedGender.equalsIgnoreCase(hashTable.get("travelersDetailsScreen_textLabel_femaleGender"))))
		  {
			  AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_correctGender"), hashTable.get("global_alertText_Ok"));
		      return false; 
		  }
		  else
			  if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("ADULT") && passengerDobAge<0)
			  {
				  
				showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	  return false; 
			  }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("SENIOR") && passengerDobAge<0)
		    {
			  showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
			  
			  
	    	  return false; 
		    }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("CHILD") && passengerDobAge<0)
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTONSEAT") && passengerDobAge<0)
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTINLAP") && passengerDobAge<0)
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_dobFuture"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		     	else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("ADULT") && (passengerAge < 12 ||passengerAge > 108))
			  {
				  showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_adult"), hashTable.get("global_alertText_Ok") );
		    	  return false; 
			  }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("SENIOR") && passengerAge<65)
		    {
		    	  showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_senior"), hashTable.get("global_alertText_Ok") );
		    	  return false; 
		    }
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("CHILD") && (passengerAge > 12 || passengerAge < 2 ))
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_child"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTONSEAT") && (passengerAge > 2 || passengerAge < 0 ))
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_infantonSeat"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
		    
		    else if(travelersData.get(currentSelectedTraveler-1).getTravelerType().equalsIgnoreCase("INFANTINLAP") && (passengerAge > 2 || passengerAge < 0 ))
		    {
		    	showDOBAlert( hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelersDetailsScreen_validate_infantonLap"), hashTable.get("global_alertText_Ok") );
		    	
		    	  return false; 
		    }
			else
			{
				 
				// TSA redress and frequent flyer numbers are optional. Empty input skips their
				// checks entirely.
				if(tsaRedressTxt.getEditableText().toString().trim().length()>0 && !tsaRedressTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
				{
					// Length is checked before format, so an over-long entry always gets the
					// length message.
					if(tsaRedressTxt.getEditableText().toString().trim().length()>50)
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_tsa_lengthCheck"), hashTable.get("global_alertText_Ok"));
						tsaRedressTxt.requestFocus();
						return false;
					}
			    	else if(!ScreenValidityFunctions.isValidTSARedress(tsaRedressTxt.getEditableText().toString().trim()))
			    	{
			    		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_tsa_invalid"), hashTable.get("global_alertText_Ok"));
						tsaRedressTxt.requestFocus();
						return false;
						} 
				}
				if(freqFlyerNumberTxt.getEditableText().toString().trim().length()>0 && !freqFlyerNumberTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
				{
					// Frequent flyer numbers may be at most 15 characters after trimming.
					if(freqFlyerNumberTxt.getEditableText().toString().trim().length()>15)
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"), hashTable.get("global_alertText_Ok"));
						freqFlyerNumberTxt.requestFocus();
						return false;
					}
					else if(!ScreenValidityFunctions.isValidFrequentFlyerNumber(freqFlyerNumberTxt.getEditableText().toString().trim()))
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("travelerDetailsScreen_validate_freqFlyer_invalid"), hashTable.get("global_alertText_Ok"));
						freqFlyerNumberTxt.requestFocus();
						return false;
					}
				}
				// When passport fields are shown, their result becomes the result of the whole
				// validation.
				if(isPassportVisibility)
				{
					return validateTravelerPassportData();
				}
				
				return true;
			}
	   }
	}
	
	/**
	 * validates Passport details
	 */
	boolean validateTravelerPassportData(){
		 
		if(passportNumberTxt.getEditableText().toString().trim().length()<=0)
		{
			
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter a passport number.", hashTable.get("global_alertText_Ok"));
			passportNumberTxt.requestFocus();
			return false;
		}
		else if(passportNumberTxt.getEditableText().toString().trim().length()>50)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Passport number must be shorter than 50 characters.", hashTable.get("global_alertText_Ok"));
			passportNumberTxt.requestFocus();
			return false;
		}
		else if(!ScreenValidityFunctions.isValidPassportNumber(passportNumberTxt.getEditableText().toString().trim()))
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter a valid passport number. It should only have numbers and letters.", hashTable.get("global_alertText_Ok"));
			passportNumberTxt.requestFocus();
			return false;
		}
		else if(passportDateIssueTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the date this passport was issued.", hashTable.get("global_alertText_Ok"));
			passportDateIssueTxt.requestFocus();
			return false;
			
		}
		else if(!isValidPassportIssueDateBeforeDOB(passportIsuueDate, date_of_birth))
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the correct date of issue for this passport.", hashTable.get("global_alertText_Ok"));
			passportDateIssueTxt.requestFocus();
			return false;
		}
		else if(!isValidPassportDateCheckWithCurrentDate(passportIsuueDate, 0))
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the correct date of issue for this passport.", hashTable.get("global_alertText_Ok"));
			passportDateIssueTxt.requestFocus();
			return false;
		}
		else if(passportExpiryDateTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select this passport's expiry date.", hashTable.get("global_alertText_Ok"));
			passportExpiryDateTxt.requestFocus();
			return false;
		}
		else if(!isValidPassportDateCheckWithCurrentDate(passportExpiryDate, 1))
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the correct expiry date for this passport.", hashTable.get("global_alertText_Ok"));
			passportExpiryDateTxt.requestFocus();
			return false;
		}
		else if(passportCityIssueNameTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the city this passport was issued in.", hashTable.get("global_alertText_Ok"));
			passportCityIssueNameTxt.requestFocus();
			return false;
		}
		else if(!ScreenValidityFunctions.isValidCityName(passportCityIssueNameTxt.getEditableText().toString().trim()))
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the correct city this passport was issued in.", hashTable.get("global_alertText_Ok"));
			passportCityIssueNameTxt.requestFocus();
			return false;
		}
		else if(passportCountryIssueNameTxt.getEditableText().toString().trim().length()<=0)
		{
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the country this passport was issued in.", hashTable.get("global_alertText_Ok"));
			passportCountryIssueNameTxt.requestFocus();
			return false;
		}
		else
		return true;
	}

}
