package com.fp.cheapoair.Air.View.FlightSearch;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.MemberShipDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Screen that collects details for each traveler, one at a time. The fields of the selected
 * traveler are shown, and a strip of up to three icons shows that traveler together with its
 * neighbours.
 */
public class TravelersDetailsScreen extends BaseScreen {
	int total_travelers;

	int indexTitleArray;
	int indexGenderArray;
	int indexSeatPreferenceArray;
	int indexMealPreferenceArray;
	int indexSpecialServicesArray;

	String date_of_birth;
	String passportIsuueDate;
	String passportExpiryDate;

	EditText firstNameTxt;
	EditText middleNameTxt;
	EditText lastNameTxt;
	EditText titleTxt;
	EditText genderTxt;
	EditText seatPreferenceTxt;
	EditText mealPreferenceTxt;
	EditText specialServicesTxt;
	EditText freqFlyerNumberTxt;
	EditText freqFlyerAirlineTxt;
	EditText passportNumberTxt;
	EditText passportCityIssueNameTxt;
	EditText passportCountryIssueNameTxt;
	EditText tsaRedressTxt;

	RelativeLayout layout_traveler_one;
	ImageView layout_traveler_one_icon;
	TextView layout_traveler_one_detail;
	ImageView layout_traveler_one_bg;

	RelativeLayout layout_traveler_two;
	ImageView layout_traveler_two_icon;
	TextView layout_traveler_two_detail;
	ImageView layout_traveler_two_bg;

	RelativeLayout layout_traveler_three;
	ImageView layout_traveler_three_icon;
	TextView layout_traveler_three_detail;
	ImageView layout_traveler_three_bg;

	// Current Traveler data structure.
	ArrayList<TravelerIconDetails> travelersData;
	/**
	 * Index into FlightUtility.passportIssueCountryrReqArray. It is stored as the traveler's
	 * passport country on save, so it must stay within that array.
	 */
	int indexCountryStringList;
	/**
	 * 1-based position in travelersData. Every access subtracts one, so 0 or a value above the
	 * list size fails on the first lookup.
	 */
	int currentSelectedTraveler;

	/**
	 * Supplies the default icon labels by key, such as "global_textLabel_adult", when no first
	 * name is entered.
	 */
	Hashtable<String, String> hashTable;

	/**
	 * Used to get index of seat preferences, on the basis of user input.
	 * 
	 * @param seatPref
	 *            seat name
	 * @return index
	 */
	int getSeatPrefIndex(String seatPref) {
		// 0 is the fallback for null, empty or unmatched input, so an unknown value selects the
		// first seat entry rather than failing.
		int index = 0;
		if (seatPref != null) {
			if (seatPref.length() > 0) {
				for (int i = 0; i < FlightUtility.seatPreferenceServerReqArray.length; i++) {
					// Either the server request code or the user profile code matches, compared
					// without case. The two arrays are parallel, so the profile array must be at
					// least as long as the request array.
					if (seatPref
							.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArray[i])
							|| (seatPref
									.equalsIgnoreCase(FlightUtility.seatPreferenceServerReqArrayUserProfile[i]))) {
						return i;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Used to get index of meal preferences, on the basis of user input.
	 * 
	 * @param mealPref
	 *            meal preference
	 * @return index
	 */
	int getMealPrefIndex(String mealPref) {
		int index = 0;
		if (mealPref != null) {
			if (mealPref.length() > 0) {
				String[] processedMealPrefSeriveRequestArray;
				String[] processedMealPrefUserProfileArray;
				// The child and non-child meal lists differ. The returned index is only meaningful
				// against the list picked here, and saveCurrentTravelerData makes the same choice
				// before using it.
				if (travelersData.get(currentSelectedTraveler - 1)
						.getTravelerType().equalsIgnoreCase("CHILD")) {
					processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayChild;
					processedMealPrefUserProfileArray = FlightUtility.mealPreferenceServerReqArrayUserProfileChild;
				} else {
					processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayNonChild;
					processedMealPrefUserProfileArray = FlightUtility.mealPreferenceServerReqArrayUserProfileNonChild;
				}

				// Returns 0 when nothing matches, as the seat lookup does.
				for (int i = 0; i < processedMealPrefSeriveRequestArray.length; i++) {
					if (mealPref
							.equalsIgnoreCase(processedMealPrefSeriveRequestArray[i])
							|| (mealPref
									.equalsIgnoreCase(processedMealPrefUserProfileArray[i]))) {
						return i;
					}

				}
			}
		}
		return index;
	}

	/**
	 * Used to get index of special service, on the basis of user input.
	 * 
	 * @param specialSerPref
	 *            special services preferences
	 * @return index
	 */
	int getSpecialServicePrefIndex(String specialSerPref) {
		int index = 0;
		if (specialSerPref != null) {
			if (specialSerPref.length() > 0) {
				// Request and profile codes are matched at the same index, so both arrays must
				// stay aligned.
				for (int i = 0; i < FlightUtility.specialServicesServerReqArray.length; i++) {
					if (specialSerPref
							.equalsIgnoreCase(FlightUtility.specialServicesServerReqArray[i])
							|| (specialSerPref
									.equalsIgnoreCase(FlightUtility.specialServicesServerReqArrayUserProfile[i]))) {
						return i;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Used to get index of passport Country Issue, on the basis of user input.
	 * 
	 * @param countryName
	 *            country name
	 * @return index
	 */
	int getPassportCountryIssueIndex(String countryName) {
		int index = 0;
		if (countryName != null) {
			if (countryName.length() > 0) {
				// Only the request codes are compared, not display names. No match gives 0, the
				// first country.
				for (int i = 0; i < FlightUtility.passportIssueCountryrReqArray.length; i++) {
					if (countryName
							.equalsIgnoreCase(FlightUtility.passportIssueCountryrReqArray[i])) {
						return i;
					}
				}
			}
		}
		return index;
	}

	/**
	 * Updates the three traveler icons so that the given traveler is
	 * highlighted at the given icon position.
	 * 
	 * @param iconID
	 *            icon position (1 left, 2 middle, otherwise right)
	 * @param travelArrayIndex
	 *            1-based index of the highlighted traveler
	 */
	void setStatusActive(int iconID, int travelArrayIndex) {
		// The highlighted traveler gets the orange icon, a visible background and black text. The
		// other shown slots get grey icons, a hidden background and white text. A slot with no
		// traveler to show is made INVISIBLE, not GONE, so the positions keep their layout.
		switch (iconID) {
		// Highlighted traveler in the middle. With 5 travelers and index 3, the slots show
		// travelers 2, 3 and 4. With index 1, the left slot is hidden.
		case 2:// middle icon
			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				// ADULT and SENIOR use the adult drawable. Every other icon type uses the child
				// drawable.
				if (travelersData.get(travelArrayIndex - 2).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 2)
								.getIconLabel());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1)
								.getIconLabel());
				layout_traveler_two_bg.setVisibility(View.VISIBLE);
				layout_traveler_two_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getIconType()
								.equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex).getIconLabel());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		// Highlighted traveler on the left. With index 4 of 5, the slots show travelers 4 and 5,
		// and the right slot is hidden.
		case 1:// left icon

			if (travelArrayIndex <= total_travelers) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1)
								.getIconLabel());
				layout_traveler_one_bg.setVisibility(View.VISIBLE);
				layout_traveler_one_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex + 1 <= total_travelers) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex).getIconType()
								.equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex).getIconLabel());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex + 2 <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex + 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex + 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex + 1)
								.getIconLabel());
				layout_traveler_three_bg.setVisibility(View.INVISIBLE);
				layout_traveler_three_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		// Any other iconID puts the highlighted traveler on the right. With index 3, the slots
		// show travelers 1, 2 and 3. With index 2, the left slot is hidden.
		default:

			if (travelArrayIndex - 2 >= 1) {
				layout_traveler_one.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 3).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 3)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_one_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_one_detail.setText(""
						+ travelersData.get(travelArrayIndex - 3)
								.getIconLabel());
				layout_traveler_one_bg.setVisibility(View.INVISIBLE);
				layout_traveler_one_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_one.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex - 1 >= 1) {
				layout_traveler_two.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 2).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 2)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_grey);
				} else {
					layout_traveler_two_icon
							.setImageResource(R.drawable.air_trvl_det_child_grey);
				}
				layout_traveler_two_detail.setText(""
						+ travelersData.get(travelArrayIndex - 2)
								.getIconLabel());
				layout_traveler_two_bg.setVisibility(View.INVISIBLE);
				layout_traveler_two_detail.setTextColor(Color.WHITE);
			} else {
				layout_traveler_two.setVisibility(View.INVISIBLE);
			}

			if (travelArrayIndex <= total_travelers) {
				layout_traveler_three.setVisibility(View.VISIBLE);
				if (travelersData.get(travelArrayIndex - 1).getIconType()
						.equalsIgnoreCase("ADULT")
						|| travelersData.get(travelArrayIndex - 1)
								.getIconType().equalsIgnoreCase("SENIOR")) {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_traveler_orange);
				} else {
					layout_traveler_three_icon
							.setImageResource(R.drawable.air_trvl_det_child_orange);
				}
				layout_traveler_three_detail.setText(""
						+ travelersData.get(travelArrayIndex - 1)
								.getIconLabel());
				layout_traveler_three_bg.setVisibility(View.VISIBLE);
				layout_traveler_three_detail.setTextColor(Color.BLACK);
			} else {
				layout_traveler_three.setVisibility(View.INVISIBLE);
			}

			break;
		}
	}

	/**
	 * Stores the values entered on screen into the currently selected
	 * traveler.
	 */
	void saveCurrentTravelerData() {
		// The same child or non-child choice as in getMealPrefIndex, so indexMealPreferenceArray
		// points into the matching array.
		String[] processedMealPrefSeriveRequestArray;
		if (travelersData.get(currentSelectedTraveler - 1).getTravelerType()
				.equalsIgnoreCase("CHILD")) {
			processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayChild;
		} else {
			processedMealPrefSeriveRequestArray = FlightUtility.mealPreferenceServerReqArrayNonChild;
		}

		
		// A non-blank first name becomes the icon label, with runs of whitespace collapsed. For
		// example, "  Mary   Ann " becomes "Mary Ann".
		if (firstNameTxt.getEditableText().toString().trim().length() > 0) {
			travelersData
					.get(currentSelectedTraveler - 1)
					.setIconLabel(
							firstNameTxt.getEditableText().toString()
									.replaceAll("\\s+", " ").trim());
		} else {
			// With a blank first name, the label is the localized type label plus the traveler
			// number, for example "Adult 2". An unrecognized traveler type leaves the previous
			// label unchanged.
			if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("ADULT")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_adult")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("SENIOR")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_senior")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("CHILD")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_child")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTINLAP")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_lapInf")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			} else if (travelersData.get(currentSelectedTraveler - 1)
					.getTravelerType().equalsIgnoreCase("INFANTONSEAT")) {
				travelersData.get(currentSelectedTraveler - 1).setIconLabel(
						hashTable.get("global_textLabel_seatInf")
								+ " "
								+ travelersData.get(currentSelectedTraveler - 1)
										.getTravelerNumber());
			}

		}

		// Each index field must be within its FlightUtility array, or these lookups throw. The
		// stored values are request codes, and the ...DisplayText setters below keep the shown
		// text separately.
		travelersData.get(currentSelectedTraveler - 1).setTitle(
				FlightUtility.titleReqArray[indexTitleArray]);
		travelersData.get(currentSelectedTraveler - 1).setFirstName(
				firstNameTxt.getEditableText().toString()
						.replaceAll("\\s+", " ").trim());
		// The middle name is only trimmed. Inner whitespace is not collapsed as it is for the
		// first and last names.
		travelersData.get(currentSelectedTraveler - 1).setMiddleName(
				middleNameTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setLastName(
				lastNameTxt.getEditableText().toString()
						.replaceAll("\\s+", " ").trim());
		travelersData.get(currentSelectedTraveler - 1).setDob(date_of_birth);
		travelersData.get(currentSelectedTraveler - 1).setGender(
				FlightUtility.genderReqArray[indexGenderArray]);
		travelersData.get(currentSelectedTraveler - 1).setSeatPreference(
				FlightUtility.seatPreferenceServerReqArray[indexSeatPreferenceArray]);
		travelersData.get(currentSelectedTraveler - 1).setMealPreference(
				processedMealPrefSeriveRequestArray[indexMealPreferenceArray]);
		travelersData.get(currentSelectedTraveler - 1).setSpecialServices(
				FlightUtility.specialServicesServerReqArray[indexSpecialServicesArray]);
		travelersData.get(currentSelectedTraveler - 1).setTsaRedressNumber(
				tsaRedressTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setFreqFlyerAirline(
				freqFlyerAirlineTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setFreqFlyerNumber(
				freqFlyerNumberTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setTitleDisplayText(
						titleTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setGenderDisplayText(
				genderTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setSeatPreferenceDisplayText(
						seatPreferenceTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setMealPreferenceDisplayText(
						mealPreferenceTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setSpecialServicesDisplayText(
						specialServicesTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1).setPassportNumber(
				passportNumberTxt.getEditableText().toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setPassportCityIssuedName(
						passportCityIssueNameTxt.getEditableText().toString()
								.trim());
		travelersData.get(currentSelectedTraveler - 1).setPassportIssueDate(
				passportIsuueDate);
		travelersData.get(currentSelectedTraveler - 1).setPassportExpiryDate(
				passportExpiryDate);
		travelersData.get(currentSelectedTraveler - 1)
				.setPassportCountryIssuedDisplayTxt(
						passportCountryIssueNameTxt.getEditableText()
								.toString().trim());
		travelersData.get(currentSelectedTraveler - 1)
				.setPassportCountryIssuedName(
						FlightUtility.passportIssueCountryrReqArray[indexCountryStringList]);

		// The code and number are read without trimming. Matching and storage below use them as
		// typed, and only the blank checks trim.
		String code = freqFlyerAirlineTxt.getEditableText().toString();
		String number = freqFlyerNumberTxt.getText().toString();

		ArrayList<MemberShipDetailsVO> globelMemberShip = travelersData.get(
				currentSelectedTraveler - 1).
				getMembershipList();

		if (globelMemberShip != null) {
			int flagIndex = -1;
			// Only entries of type 1 are considered, and the first one whose code equals the
			// entered code, ignoring case, is kept. Type 1 entries must carry a non-null code.
			for (int i = 0; i < globelMemberShip.size(); i++) {
				if (globelMemberShip.get(i).getType() == 1) {
					if((globelMemberShip.get(i).getCode()).equalsIgnoreCase(code)){
						flagIndex = i;
						break;
					}
				} 
			}
			// An existing entry gets its number replaced only by a non-blank number. A blank
			// number leaves the stored one as it was.
			if(flagIndex >= 0){
				if(number != null && !(number.trim().equalsIgnoreCase(""))){
					globelMemberShip.get(flagIndex).setNumber(number);
				}
			} else {
				// A new type 1 entry is added only when both code and number are non-blank, so a
				// half-filled pair is dropped.
				if (code != null && !(code.trim().equalsIgnoreCase(""))
						&& number != null
						&& !(number.trim().equalsIgnoreCase(""))) {
					MemberShipDetailsVO temp = new MemberShipDetailsVO();
					temp.setType(1);
					temp.setCode(code);
					temp.setNumber(number);
					globelMemberShip.add(temp);
				}
			}
		} else {
			// With no list yet, one is created only for a complete code and number pair. Otherwise
			// the traveler keeps a null list.
			if (code != null && !(code.trim().equalsIgnoreCase(""))
					&& number != null && !(number.trim().equalsIgnoreCase(""))) {
				globelMemberShip = new ArrayList<MemberShipDetailsVO>();
				MemberShipDetailsVO temp = new MemberShipDetailsVO();
				temp.setType(1);
				temp.setCode(code);
				temp.setNumber(number);
				globelMemberShip.add(temp);
			}
		}

		// The list is written back only if one exists, so a null list is never assigned here.
		if (globelMemberShip != null) {
			travelersData.get(currentSelectedTraveler - 1).setMembershipList(
					globelMemberShip);
		}

		// Writes the normalized names back into the fields, so the screen shows exactly what was
		// stored.
		firstNameTxt.setText(firstNameTxt.getEditableText().toString()
				.replaceAll("\\s+", " ").trim());
		lastNameTxt.setText(lastNameTxt.getEditableText().toString()
				.replaceAll("\\s+", " ").trim());
	}
}
