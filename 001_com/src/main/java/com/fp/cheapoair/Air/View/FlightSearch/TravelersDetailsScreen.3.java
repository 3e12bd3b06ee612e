package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.MemberShipDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/*************************************************************************
 **   
 * * Description
 * 
 * <pre>
 *Screen which renders travelers details.
 *  
 * </pre>
 * 
 * 
 ************************************************************************
 */

public class TravelersDetailsScreen extends BaseScreen {

	String[] titleArray, genderArray, specialServicesArray,
			mealPreferenceArrayNonChild, mealPreferenceArrayChild;
	String selectedGender, previousPassengerDisplayArray[],
			freqFlyerAirlinesArray[];
	/**
	 * currentSelectedTraveler is 1-based. Every lookup reads travelersData at
	 * currentSelectedTraveler - 1, so a value of 0 would throw.
	 */
	int currentSelectedTraveler, indexTitleArray, indexGenderArray,
			indexFreqFlyerAirlinesArray, indexMealPreferenceArray;
	EditText titleTxt, genderTxt, passportCountryIssueNameTxt,
			previousPessengerTxt, freqFlyerAirlineTxt, freqFlyerNumberTxt,
			mealPreferenceTxt;
	ArrayList<TravelerIconDetails> travelersData, previousPassengerDataArray;
	DatePickerDialog datePicker;

	/**
	 * Exactly one of the three select flags is set before a date picker opens. The shared
	 * mDateSetListener relies on them to know which field the chosen date belongs to.
	 */
	boolean isPassportExpiryDateSelect, isPassportIssueDateSelect,
			isPassengerDOBSelect, isMainMenuClicked;

	/**
	 * Each builder doubles as an open-dialog flag. It is non-null only while its list is showing,
	 * and it is set back to null on pick or cancel, so a second tap cannot stack a second dialog.
	 */
	AlertDialog.Builder manageTtile, manageGender, manageFreqFlyerAirline,
			dialogPassportIssueCountryList, managePreviousPessenger,
			manageMealPreference;
	boolean showPopup;
	Hashtable<String, String> hashTable;
	String content_identifier[];
	DatePickerDialog.OnDateSetListener mDateSetListener;
	int indexCountryStringList, indexPreviousPessengerArray;
	String seatPreferenceArray[];

	/**
	 * FlightUtility must fill its arrays first. These fields then take the same array references
	 * it holds.
	 */
	void initMealPrefernceArray() {

		FlightUtility.initTravelerPrefernceArray(this);
		titleArray = FlightUtility.titleArray;
		genderArray = FlightUtility.genderArray;
		seatPreferenceArray = FlightUtility.seatPreferenceArray;
		specialServicesArray = FlightUtility.specialServicesArray;
		mealPreferenceArrayNonChild = FlightUtility.mealPreferenceArrayNonChild;
		mealPreferenceArrayChild = FlightUtility.mealPreferenceArrayChild;

	}

	

	/**
	 * This runs on every focus change, gained or lost, so the previous-passenger list is re-read
	 * from the database each time, for example after returning from another screen.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		isMainMenuClicked = false;
		previousPassengerDataArray = null;
		previousPassengerDataArray = DatabaseUtility
				.getPreviousPassengersFromDatabase(instance);
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = ServiceUtilityFunctions
				.getPreviousPassengersDisplayArray(previousPassengerDataArray);
		// With no saved passengers the picker field is hidden instead of offering an empty list.
		if (previousPassengerDisplayArray == null
				|| previousPassengerDisplayArray.length == 0)

			previousPessengerTxt.setVisibility(View.GONE);

		else
			previousPessengerTxt.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onStart() {
		super.onStart();
		isMainMenuClicked = false;
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// hashTable must be loaded before the help text, the screen data and any dialog, since all
		// dialog titles and labels read from it.
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("travelersDetailsScreen_helpText"));
		initScreenData();
		showPopup = false;

		previousPassengerDataArray = null;
		previousPassengerDataArray = DatabaseUtility
				.getPreviousPassengersFromDatabase(instance);
		previousPassengerDisplayArray = null;
		previousPassengerDisplayArray = ServiceUtilityFunctions
				.getPreviousPassengersDisplayArray(previousPassengerDataArray);
		if (previousPassengerDisplayArray == null
				|| previousPassengerDisplayArray.length == 0)

			previousPessengerTxt.setVisibility(View.GONE);

		else
			previousPessengerTxt.setVisibility(View.VISIBLE);

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	void managePassportIssueCountry() {
		if (dialogPassportIssueCountryList == null) {
			dialogPassportIssueCountryList = new AlertDialog.Builder(instance);
			dialogPassportIssueCountryList
					.setTitle(hashTable
							.get("paymentDetailScreen_dialogTitle_country"));
			dialogPassportIssueCountryList.setItems(
					FlightUtility.passportIssueCountryList,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexCountryStringList = which;
							// indexCountryStringList keeps the position, while the field shows the
							// name at that position.
							passportCountryIssueNameTxt
									.setText(FlightUtility.passportIssueCountryList[which]);
							// Clearing the builder here is what lets the next tap open the list
							// again.
							dialogPassportIssueCountryList = null;
						}
					});
			dialogPassportIssueCountryList
					.setOnCancelListener(new OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) {
							dialogPassportIssueCountryList = null;
						}
					});
			dialogPassportIssueCountryList.show();
		}
	}

	void managePassportIssueDate() {
		// A new picker is built only when none is showing, so repeated taps do not open several
		// pickers.
		if (datePicker == null
				|| (datePicker != null && datePicker.isShowing() == false)) {
			GregorianCalendar c = new GregorianCalendar();
			int cyear = c.get(Calendar.YEAR);
			int cmonth = c.get(Calendar.MONTH);
			int cday = c.get(Calendar.DAY_OF_MONTH);

			// Today is the default; a saved issue date in the traveler record takes precedence.
			if (travelersData.get(currentSelectedTraveler - 1)
					.getPassportIssueDate() != null
					&& !travelersData.get(currentSelectedTraveler - 1)
							.getPassportIssueDate().equalsIgnoreCase("")) {

				GregorianCalendar tempDate = ServiceUtilityFunctions
						.getGreDateFromString(travelersData.get(
								currentSelectedTraveler - 1)
								.getPassportIssueDate());
				cyear = tempDate.get(Calendar.YEAR);
				cmonth = tempDate.get(Calendar.MONTH);
				cday = tempDate.get(Calendar.DAY_OF_MONTH);
			}

			isPassportIssueDateSelect = true;
			isPassportExpiryDateSelect = false;
			isPassengerDOBSelect = false;
			datePicker = new DatePickerDialog(instance, mDateSetListener,
					cyear, cmonth, cday);
			datePicker.show();
		}
	}

	void managePassportExpiryDateIssue() {
		if (datePicker == null
				|| (datePicker != null && datePicker.isShowing() == false)) {
			GregorianCalendar c = new GregorianCalendar();
			int cyear = c.get(Calendar.YEAR);
			int cmonth = c.get(Calendar.MONTH);
			int cday = c.get(Calendar.DAY_OF_MONTH);

			// Today is the default; a saved expiry date in the traveler record takes precedence.
			if (travelersData.get(currentSelectedTraveler - 1)
					.getPassportExpiryDate() != null
					&& !travelersData.get(currentSelectedTraveler - 1)
							.getPassportExpiryDate().equalsIgnoreCase("")) {

				GregorianCalendar tempDate = ServiceUtilityFunctions
						.getGreDateFromString(travelersData.get(
								currentSelectedTraveler - 1)
								.getPassportExpiryDate());
				cyear = tempDate.get(Calendar.YEAR);
				cmonth = tempDate.get(Calendar.MONTH);
				cday = tempDate.get(Calendar.DAY_OF_MONTH);
			}

			isPassportExpiryDateSelect = true;
			isPassportIssueDateSelect = false;
			isPassengerDOBSelect = false;
			datePicker = new DatePickerDialog(instance, mDateSetListener,
					cyear, cmonth, cday);
			datePicker.show();
		}
	}

	void manageDateofBirth() {
		if (datePicker == null
				|| (datePicker != null && datePicker.isShowing() == false)) {
			GregorianCalendar c = new GregorianCalendar();
			int cyear = c.get(Calendar.YEAR);
			int cmonth = c.get(Calendar.MONTH);
			int cday = c.get(Calendar.DAY_OF_MONTH);
			// With no saved birth date, the picker opens a typical age back for the traveler type,
			// keeping today's month and day. In year Y an ADULT starts at Y-38, a SENIOR at Y-65,
			// a CHILD at Y-6 and both infant types at Y-1. Any other type starts today.
			if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("ADULT")) {
				cyear = cyear - 38;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("SENIOR")) {
				cyear = cyear - 65;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("CHILD")) {
				cyear = cyear - 6;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTINLAP")) {
				cyear = cyear - 1;
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTONSEAT")) {
				cyear = cyear - 1;
			}

			// A saved birth date overrides the type-based default year as well as today's month
			// and day.
			if (travelersData.get(currentSelectedTraveler - 1).getDob() != null
					&& !travelersData.get(currentSelectedTraveler - 1).getDob()
							.equalsIgnoreCase("")) {

				GregorianCalendar tempDate = ServiceUtilityFunctions
						.getGreDateFromString(travelersData.get(
								currentSelectedTraveler - 1).getDob());
				cyear = tempDate.get(Calendar.YEAR);
				cmonth = tempDate.get(Calendar.MONTH);
				cday = tempDate.get(Calendar.DAY_OF_MONTH);
			}

			isPassportExpiryDateSelect = false;
			isPassportIssueDateSelect = false;
			isPassengerDOBSelect = true;
			datePicker = new DatePickerDialog(instance, mDateSetListener,
					cyear, cmonth, cday);
			datePicker.show();
		}
	}

	void manageFreqFlyerAirline() {
		if (manageFreqFlyerAirline == null) {
			manageFreqFlyerAirline = new AlertDialog.Builder(instance);
			manageFreqFlyerAirline.setTitle(hashTable
					.get("travelersDetailsScreen_dilaogtitle_FreqFlyerAirline"));
			manageFreqFlyerAirline.setItems(freqFlyerAirlinesArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexFreqFlyerAirlinesArray = which;
							freqFlyerAirlineTxt
									.setText(freqFlyerAirlinesArray[which]);
							// The number is cleared first so that an airline with no stored
							// membership shows an empty field instead of the previous airline's
							// number.
							freqFlyerNumberTxt.setText("");
							ArrayList<MemberShipDetailsVO> temp = travelersData
									.get(currentSelectedTraveler - 1)
									.getMembershipList();
							if (temp != null) {
								for (int i = 0; i < temp.size(); i++) {

									// Codes compare case-insensitively with the displayed airline
									// string, and the first match wins.
									if (temp.get(i)
											.getCode()
											.equalsIgnoreCase(
													freqFlyerAirlinesArray[which])) {
										freqFlyerNumberTxt.setText(temp.get(i)
												.getNumber());
										break;
									}

								}
							}

							// Reset only after the number lookup, since the lookup still reads the
							// selected traveler.
							manageFreqFlyerAirline = null;

						}
					});
			manageFreqFlyerAirline.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					manageFreqFlyerAirline = null;
				}
			});
			manageFreqFlyerAirline.show();
		}
	}

	void manageMealPreference() {
		if (manageMealPreference == null) {
			manageMealPreference = new AlertDialog.Builder(instance);
			manageMealPreference.setTitle(hashTable
					.get("travelersDetailsScreen_dialogtitle_mealPref_title"));

			// Children get a separate meal list, so indexMealPreferenceArray indexes whichever
			// array was shown.
			if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("CHILD")) {
				manageMealPreference.setItems(mealPreferenceArrayChild,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The 'which' argument contains the index
								// position
								// of the selected item
								indexMealPreferenceArray = which;
								mealPreferenceTxt
										.setText(mealPreferenceArrayChild[which]);
								manageMealPreference = null;

							}
						});
				manageMealPreference.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						manageMealPreference = null;
					}
				});
				manageMealPreference.show();
			} else {
				manageMealPreference.setItems(mealPreferenceArrayNonChild,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The 'which' argument contains the index
								// position
								// of the selected item
								indexMealPreferenceArray = which;
								mealPreferenceTxt
										.setText(mealPreferenceArrayNonChild[which]);
								manageMealPreference = null;

							}
						});
				manageMealPreference.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						manageMealPreference = null;
					}
				});
				manageMealPreference.show();
			}
		}
	}

	void manageTtile() {
		if (manageTtile == null) {
			manageTtile = new AlertDialog.Builder(instance);
			manageTtile.setTitle(hashTable
					.get("travelersDetailsScreen_dialogtitle_title_title"));
			manageTtile.setItems(titleArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexTitleArray = which;
							titleTxt.setText(titleArray[which]);
							// Gender follows the chosen title, compared case-insensitively against
							// the labels in hashTable. Mr gives male; Mrs, Ms and Miss give
							// female; "--", Dr and Rev clear it. Any other title leaves the gender
							// as it was.
							if (titleTxt
									.getEditableText()
									.toString()
									.equalsIgnoreCase(
											hashTable
													.get("travelersDetailsScreen_arrayData_title_Mr"))) {
								genderTxt
										.setText(hashTable
												.get("travelersDetailsScreen_textLabel_maleGender"));
								selectedGender = hashTable
										.get("travelersDetailsScreen_textLabel_maleGender");
							} else if (titleTxt
									.getEditableText()
									.toString()
									.equalsIgnoreCase(
											hashTable
													.get("travelersDetailsScreen_arrayData_title_Mrs"))
									|| titleTxt
											.getEditableText()
											.toString()
											.equalsIgnoreCase(
													hashTable
															.get("travelersDetailsScreen_arrayData_title_Ms"))) {
								genderTxt
										.setText(hashTable
												.get("travelersDetailsScreen_textLabel_femaleGender"));
								selectedGender = hashTable
										.get("travelersDetailsScreen_textLabel_femaleGender");
							} else if (titleTxt
									.getEditableText()
									.toString()
									.equalsIgnoreCase(
											hashTable
													.get("travelersDetailsScreen_arrayData_title_Miss"))) {
								genderTxt
										.setText(hashTable
												.get("travelersDetailsScreen_textLabel_femaleGender"));
								selectedGender = hashTable
										.get("travelersDetailsScreen_textLabel_femaleGender");
							} else if (titleTxt.getEditableText().toString()
									.equalsIgnoreCase("--")
									|| titleTxt
											.getEditableText()
											.toString()
											.equalsIgnoreCase(
													hashTable
															.get("travelersDetailsScreen_arrayData_title_Dr"))
									|| titleTxt.getEditableText().toString()
											.equalsIgnoreCase(
													hashTable
															.get("travelersDetailsScreen_arrayData_title_Rev"))) {
								genderTxt.setText("");
								selectedGender = "";
							}

							manageTtile = null;
						}
					});
			manageTtile.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					manageTtile = null;
				}
			});
			manageTtile.show();
		}
	}

	void managePreviousPessenger() {
		if (managePreviousPessenger == null) {
			managePreviousPessenger = new AlertDialog.Builder(instance);
			managePreviousPessenger.setTitle(hashTable
					.get("travelersDetailsScreen_hint_prePassenger"));

			// Null and empty lists show the same message. The builder is reset so the next tap
			// tries again with the list as re-read on focus change.
			if (previousPassengerDisplayArray == null) {
				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
								.get("travelersDetailsScreen_validate_noPrvPassengar"),
						hashTable.get("global_alertText_Ok"));
				// No list is shown here, so nothing else would clear the builder.
				managePreviousPessenger = null;
			} else if (previousPassengerDisplayArray.length == 0) {

				AbstractMediator.showPopupForMessageDisplay(instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable
								.get("travelersDetailsScreen_validate_noPrvPassengar"),
						hashTable.get("global_alertText_Ok"));
				managePreviousPessenger = null;
			}

			else {
				managePreviousPessenger.setItems(
						previousPassengerDisplayArray,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The 'which' argument contains the index
								// position
								// of the selected item
								indexPreviousPessengerArray = which;
								fillScreenDataFromDatabase(which);
								// After filling, the field shows the hint label again rather than
								// the chosen name, so it stays a prompt for another pick.
								previousPessengerTxt
										.setText(hashTable
												.get("travelersDetailsScreen_hint_prePassenger"));
								managePreviousPessenger = null;
							}
						});
				managePreviousPessenger.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						managePreviousPessenger = null;
					}
				});
				managePreviousPessenger.show();

			}

		}
	}

	void manageGender() {
		if (manageGender == null) {
			manageGender = new AlertDialog.Builder(instance);
			manageGender.setTitle(hashTable
					.get("travelerDetailsScreen_hintText_gender"));
			manageGender.setItems(genderArray,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							indexGenderArray = which;
							genderTxt.setText(genderArray[which]);
							// selectedGender mirrors the field; the title picker also writes it.
							selectedGender = genderArray[which];
							manageGender = null;
						}
					});
			manageGender.setOnCancelListener(new OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					manageGender = null;
				}
			});
			manageGender.show();
		}
	}

}
