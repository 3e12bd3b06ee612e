package com.fp.cheapoair.Air.View.FlightSearch;
import android.widget.EditText;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Screen state for editing several travelers. The validation below reads travelersData rather than
 * the EditText fields; the fields only receive focus when a check fails.
 */
public class TravelersDetailsScreen  extends BaseScreen {
	SegmentRefDetailsVO segmentRefDetailsVO;
	ArrayList<TravelerIconDetails> travelersData;
    /**
     * Holds a 1-based position: validation sets it to the list index plus one.
     */
    int currentSelectedTraveler; 
    /**
     * When true, every traveler must also pass the passport checks.
     */
    boolean isPassportVisibility;
    EditText firstNameTxt;
    EditText lastNameTxt;
    EditText genderTxt;
    EditText dobTxt;
    
    EditText passportNumberTxt;
    EditText passportDateIssueTxt;
    EditText passportExpiryDateTxt;
    EditText passportCityIssueNameTxt;
    EditText passportCountryIssueNameTxt;
    EditText freqFlyerNumberTxt;
    EditText tsaRedressTxt;
    /**
     * Lookup of display strings by key. Titles and gender labels are compared against its values,
     * so the title/gender check follows whatever strings it holds.
     */
    Hashtable<String, String> hashTable;
    
    
    
	/* Validates every traveler's entries; alerts and focuses the first invalid field */
	boolean validateAllTravelerData() {
		// Travelers are checked in list order, and the first failure ends the scan, so at most one
		// alert appears per call. An empty list returns true. Some failures break and reach the
		// final return with dummy false, while others return false directly; both give the same
		// result.
		int i = 0;
		boolean dummy = true;

		for (i = 0; i < travelersData.size(); i++) {
			// Every failure branch does the same steps in the same order: show the alert, set the
			// index to the failing traveler, call setStatusActive and displayCurrentTravelerData,
			// then focus the field that failed.
			if (travelersData.get(i).getFirstName() == null
					|| travelersData.get(i).getFirstName().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_firstName"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				// The first argument cycles through 1, 2, 0. For the third traveler (i = 2) it is
				// 3 % 3 = 0, and for the fourth (i = 3) it is 1 again. The second argument is the
				// 1-based position.
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				firstNameTxt.requestFocus();
				dummy = false;
				break;

			} else if (travelersData.get(i).getFirstName() == null
					|| travelersData.get(i).getFirstName().length() < 2) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_firstName1"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				firstNameTxt.requestFocus();
				dummy = false;
				break;

			} else if (travelersData.get(i).getLastName() == null
					|| travelersData.get(i).getLastName().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_lastName"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				lastNameTxt.requestFocus();
				dummy = false;
				break;
			} else if (travelersData.get(i).getLastName() == null
					|| travelersData.get(i).getLastName().length() < 2) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_lastName1"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				lastNameTxt.requestFocus();
				dummy = false;
				break;
			} else if (travelersData.get(i).getDob() == null
					|| travelersData.get(i).getDob().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_dob"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				dobTxt.requestFocus();
				dummy = false;
				break;
			} else if (travelersData.get(i).getGender() == null
					|| travelersData.get(i).getGender().length() <= 0) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_gender"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				genderTxt.requestFocus();
				dummy = false;
				break;
			}

			else if (travelersData.get(i)
					.getgenderDisplayText()
					.equalsIgnoreCase(
							("")
									.toString())) {
				AbstractMediator
						.showPopupForMessageDisplay(
								instance,
								hashTable
										.get("global_screentitle_cheapoair"),
								hashTable
										.get("travelersDetailsScreen_validate_gender"),
								hashTable
										.get("global_alertText_Ok"));
				currentSelectedTraveler = i + 1;
				setStatusActive((i + 1) % 3, i + 1);
				displayCurrentTravelerData();
				genderTxt.requestFocus();
				dummy = false;
				break;
			}

			else {
				// Format and age checks run only after every required field is present.
				boolean validFName = ScreenValidityFunctions
						.isValidFirstName(travelersData.get(i).getFirstName());
				boolean validLName = ScreenValidityFunctions
						.isValidLastName(travelersData.get(i).getLastName());

				// Age at departure is the seconds between the departure date and the DOB, divided
				// by the mean Gregorian year of 365.2425 × 86,400 = 31,556,952 s. For example,
				// 378,683,424 s gives exactly 12.0.
				double dCurrentDateDOBDiffreneinMS = 0.0;
				// Determine the difference between two dates in years
				double dAge = ServiceUtilityFunctions
						.getTimeDifferenceinSeconds(
								segmentRefDetailsVO.getDepartDate(),
								travelersData.get(i).getDob())
						/ (365.2425 * 24 * 60 * 60);

				// Current date, one day back
				GregorianCalendar gc = new GregorianCalendar();
				int c_year = gc.get(GregorianCalendar.YEAR);
				int c_month = gc.get(GregorianCalendar.MONTH);
				int c_day = gc.get(GregorianCalendar.DATE) - 1;
				Date currentDate = new Date(c_year, c_month, c_day);

				// Difference between two dates in years

				dCurrentDateDOBDiffreneinMS = ServiceUtilityFunctions
						.getTimeDifferenceinDob(currentDate,
								travelersData.get(i).getDob())
						/ (365.2425 * 24 * 60 * 60);

				// Name format failures reuse the same messages as the one-character checks above.
				if (!validFName) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_firstName1"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					firstNameTxt.requestFocus();
					dummy = false;
					break;

				} else if (!validLName) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_lastName1"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					lastNameTxt.requestFocus();
					dummy = false;
					break;
				}

				else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("ADULT")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}
				else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("SENIOR")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("CHILD")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTONSEAT")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTINLAP")
						&& dCurrentDateDOBDiffreneinMS < 0) {
					showDOBAlert(hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_dobFuture"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				}
				

				else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("ADULT")
						&& (dAge < 12 || dAge > 108)) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_adult"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("SENIOR") && dAge < 65) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_senior"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("CHILD")
						&& (dAge > 12 || dAge < 2)) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_child"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTONSEAT")
						&& (dAge > 2 || dAge < 0)) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_infantonSeat"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if (travelersData.get(i).getTravelerType()
						.equalsIgnoreCase("INFANTINLAP")
						&& (dAge > 2 || dAge < 0)) {
					showDOBAlert(
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("travelersDetailsScreen_validate_infantonLap"),
							hashTable
									.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					dobTxt.requestFocus();
					dummy = false;
					break;
				} else if ((travelersData
						.get(i)
						.getTitleDisplayText()
						.equalsIgnoreCase(
								hashTable
										.get("travelersDetailsScreen_arrayData_title_Mr")))
						&& (!travelersData
								.get(i)
								.getgenderDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_textLabel_maleGender")))) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_correctGender"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					genderTxt.requestFocus();
					dummy = false;
					break;
				} else if (((travelersData
						.get(i)
						.getTitleDisplayText()
						.equalsIgnoreCase(
								hashTable
										.get("travelersDetailsScreen_arrayData_title_Mrs")))
						|| (travelersData
								.get(i)
								.getTitleDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_arrayData_title_Miss")) || (travelersData
								.get(i)
								.getTitleDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_arrayData_title_Ms")))))
						&& !travelersData
								.get(i)
								.getgenderDisplayText()
								.equalsIgnoreCase(
										hashTable
												.get("travelersDetailsScreen_textLabel_femaleGender"))) {
					AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									hashTable
											.get("travelersDetailsScreen_validate_correctGender"),
									hashTable
											.get("global_alertText_Ok"));
					currentSelectedTraveler = i + 1;
					setStatusActive((i + 1) % 3, i + 1);
					displayCurrentTravelerData();
					genderTxt.requestFocus();
					dummy = false;
					break;
				} else {
					// The TSA redress number is optional and checked only when non-empty. The
					// 50-character limit applies to the raw value but the format check to the
					// trimmed one, so surrounding spaces count toward the limit.
					if ((travelersData.get(i).getTsaRedressNumber().length() > 0) && 
							(!travelersData.get(i).getTsaRedressNumber().equalsIgnoreCase(""))) {
						if (travelersData.get(i).getTsaRedressNumber().length() > 50) {
							AbstractMediator
									.showPopupForMessageDisplay(
											instance,
											hashTable
													.get("global_screentitle_cheapoair"),
											hashTable
													.get("travelerDetailsScreen_validate_tsa_lengthCheck"),
											hashTable
													.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							tsaRedressTxt
									.requestFocus();
							return false;
						} else {
							boolean isValidTsaNumber=ScreenValidityFunctions.isValidTSARedress(travelersData
											.get(i).getTsaRedressNumber()
											.trim());
							if (!(isValidTsaNumber)) {
								AbstractMediator
										.showPopupForMessageDisplay(
												instance,
												hashTable
														.get("global_screentitle_cheapoair"),
												hashTable
														.get("travelerDetailsScreen_validate_tsa_invalid"),
												hashTable
														.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								tsaRedressTxt
										.requestFocus();
								return false;
							}
						}
					}
					
					// The frequent flyer number is optional, and a value of only spaces counts as
					// empty. The 15-character limit is measured after trimming.
					if (travelersData
							.get(i)
							.getFreqFlyerNumber()
							.trim()
							.length() > 0) {
						if (travelersData
								.get(i)
								.getFreqFlyerNumber()
								.trim()
								.length() > 15) {
							AbstractMediator
									.showPopupForMessageDisplay(
											instance,
											hashTable
													.get("global_screentitle_cheapoair"),
											hashTable
													.get("travelerDetailsScreen_validate_freqFlyer_lengthCheck"),
											hashTable
													.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							freqFlyerNumberTxt
									.requestFocus();
							return false;
						} else {
							boolean isValidFrequentFlyerNumber=ScreenValidityFunctions.isValidFrequentFlyerNumber(travelersData
									.get(i).getFreqFlyerNumber()
									.trim());
							
							if (!(isValidFrequentFlyerNumber)) {
								AbstractMediator
										.showPopupForMessageDisplay(
												instance,
												hashTable
														.get("global_screentitle_cheapoair"),
												hashTable
														.get("travelerDetailsScreen_validate_freqFlyer_invalid"),
												hashTable
														.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								freqFlyerNumberTxt
										.requestFocus();
								return false;
							}							
						}
					}
					// Passport fields are checked in a fixed order: number, issue date, expiry
					// date, city, country. Only the first failure is reported. These messages are
					// literal text rather than lookup strings.
					if (isPassportVisibility){
						if (travelersData.get(i).getPassportNumber() == null || travelersData.get(i).getPassportNumber().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please enter a passport number.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportNumberTxt.requestFocus();
							return false;
						}
						else if (travelersData.get(i).getPassportNumber().length() > 50)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Passport number must be shorter than 50 characters.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportNumberTxt.requestFocus();
							return false;
						}
						else
						{
							// Only numbers of 1 to 50 characters reach the format check.
							boolean isvalidPassportNumber = ScreenValidityFunctions.isValidPassportNumber(travelersData.get(i).getPassportNumber());
							if(!isvalidPassportNumber)
							{
								AbstractMediator
								.showPopupForMessageDisplay(
										instance,
										hashTable
												.get("global_screentitle_cheapoair"),
										"Please enter a valid passport number. It should only have numbers and letters.",
										hashTable
												.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								passportNumberTxt.requestFocus();
								return false;
							}
						}
						if (travelersData.get(i).getPassportIssueDate() == null || travelersData.get(i).getPassportIssueDate().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the date this passport was issued.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportDateIssueTxt.requestFocus();
							return false;
						}
						else if (!isValidPassportIssueDateBeforeDOB(travelersData.get(i).getPassportIssueDate(), travelersData.get(i).getDob()) )
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the correct date of issue for this passport.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportDateIssueTxt.requestFocus();
							return false;
						}
						else if (!isValidPassportDateCheckWithCurrentDate(travelersData.get(i).getPassportIssueDate(), 0))
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the correct date of issue for this passport.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportDateIssueTxt.requestFocus();
							return false;
						}
						if (travelersData.get(i).getPassportExpiryDate() == null || travelersData.get(i).getPassportExpiryDate().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select this passport's expiry date.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportExpiryDateTxt.requestFocus();
							return false;
						}
						else if (!isValidPassportDateCheckWithCurrentDate(travelersData.get(i).getPassportExpiryDate(), 1))
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the correct expiry date for this passport.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportExpiryDateTxt.requestFocus();
							return false;
						}
						if (travelersData.get(i).getPassportCityIssuedName() == null || travelersData.get(i).getPassportCityIssuedName().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please enter the city this passport was issued in.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportCityIssueNameTxt.requestFocus();
							return false;
						}
						else
						{
							// The city must be present before its format is checked.
							boolean isvalidCityName = ScreenValidityFunctions.isValidCityName(travelersData.get(i).getPassportCityIssuedName());
							if(!isvalidCityName)
							{
								AbstractMediator
								.showPopupForMessageDisplay(
										instance,
										hashTable
												.get("global_screentitle_cheapoair"),
										"Please enter the correct city this passport was issued in.",
										hashTable
												.get("global_alertText_Ok"));
								currentSelectedTraveler = i + 1;
								setStatusActive((i + 1) % 3, i + 1);
								displayCurrentTravelerData();
								passportCityIssueNameTxt.requestFocus();
								return false;
							}
						}
						// The country only needs to be present; no format check follows.
						if (travelersData.get(i).getPassportCountryIssuedName() == null || travelersData.get(i).getPassportCountryIssuedName().length() <= 0)
						{
							AbstractMediator
							.showPopupForMessageDisplay(
									instance,
									hashTable
											.get("global_screentitle_cheapoair"),
									"Please select the country this passport was issued in.",
									hashTable
											.get("global_alertText_Ok"));
							currentSelectedTraveler = i + 1;
							setStatusActive((i + 1) % 3, i + 1);
							displayCurrentTravelerData();
							passportCountryIssueNameTxt.requestFocus();
							return false;
						}
					}
				}

			}
		}

		// True only when the loop finished without any failing branch.
		return dummy;
	}

}
