package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PriceSummary.PriceSummarySO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.MemberShipDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelersDetailsSO;
import com.fp.cheapoair.Air.Service.FlightSearch.CarCrossSaleSearchService;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.Service.FlightSearch.HotelCrossSaleSearchService;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Mediator.CarSearchMediator;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;
import com.fp.cheapoair.Hotel.Mediator.HotelSearchMediator;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Traveler details step of flight booking: validates and stores each traveler, starts car and
 * hotel cross-sale searches, then opens the payment screen.
 */
public class TravelersDetailsScreen extends BaseScreen {

	String CntKey;
	ImageView arrow_left;
	ImageView arrow_right;
	String couponCode;
	String departAirportCode;
	String discountCouponKey;
	EditText dobTxt;
	Hashtable<String, String> hashTable;
	InBoundOptionVO inBoundOptionVO;
	InBoundOptionVO inBoundOptionVO1;
	InBoundOptionVO inBoundOptionVO2;
	InBoundOptionVO inBoundOptionVO3;
	InBoundOptionVO inBoundOptionVO4;
	InBoundOptionVO inBoundOptionVO5;
	String isInsuranceSelected;
	String isTravelAssistSelected;
	String numAdults;
	String numChild;
	String numInfantInLap;
	String numInfantOnSeat;
	String numSeniors;
	OutBoundOptionVO outBoundOptionVO;
	PriceSummarySO priceSummarySO;
	String promoDiscount;
	String returnAirportCode;
	SegmentRefDetailsVO segmentRefDetailsVO;
	String selectedSegment;
	String taAmount;
	ArrayList<TravelerIconDetails> travelersData;
	String typeOfTrip;
	int total_travelers;
	int currentSelectedTraveler;
	String totalTravelAssistCost;
	String totalInsuranceCost;
	String totalTravelAmount;
	boolean isMainMenuClicked;

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// The flag is set before any validation, so a repeated menu tap cannot run the booking
		// step a second time.
		if (!isMainMenuClicked) {
			isMainMenuClicked = true;
			// The traveler on screen is validated and saved first so that the all-traveler check
			// below sees its latest edits.
			if (validateTravelerData()) {
				saveCurrentTravelerData();

				if (validateAllTravelerData()) {
					saveAllTravelerDataToDB();


					// Call Car Service here

					CarCrossSaleSearchService carCrossSaleService = new CarCrossSaleSearchService();
					AvailableCarScreenSO carSearchDataSO = carCrossSaleService
							.getCarSearchData(instance, outBoundOptionVO,
									inBoundOptionVO, typeOfTrip);

					// Call Hotel Service here

					HotelCrossSaleSearchService hotelCrossSaleSearchService = new HotelCrossSaleSearchService();
					HotelSearchCriteriaSO hotelSearchData = hotelCrossSaleSearchService
							.getHotelSearchData(instance, outBoundOptionVO,
									inBoundOptionVO, typeOfTrip, priceSummarySO
											.getReturnLocation(), priceSummarySO
											.getNumAdults(), priceSummarySO
											.getNumSeniors(), priceSummarySO
											.getNumChild(), priceSummarySO
											.getNumInfantInLap(), priceSummarySO
											.getNumInfantOnSeat());
					// Everything the payment screen needs travels in this one object, including
					// the cross-sale search data built above.
					TravelersDetailsSO travelersDetailsSO = new TravelersDetailsSO();
					travelersDetailsSO.setTravelersData(travelersData);
					travelersDetailsSO.setCntKey(CntKey);
					travelersDetailsSO.setSegmentRefDetailsVO(segmentRefDetailsVO);
					travelersDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
					travelersDetailsSO.setInBoundOptionVO(inBoundOptionVO);
					travelersDetailsSO.setNumChild(numChild);
					travelersDetailsSO.setNumSeniors(numSeniors);
					travelersDetailsSO.setNumInfantInLap(numInfantInLap);
					travelersDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
					travelersDetailsSO.setNumAdults(numAdults);
					travelersDetailsSO.setDepartAirportCode(departAirportCode);
					travelersDetailsSO.setReturnAirportCode(returnAirportCode);
					travelersDetailsSO.setTypeOfTrip(typeOfTrip);
					travelersDetailsSO.setIsInsuranceSelected(isInsuranceSelected);
					travelersDetailsSO.setIsTravelAssistSelected(isTravelAssistSelected);
					travelersDetailsSO.setTaAmount(taAmount);
					travelersDetailsSO.setTotalTAAmount(totalTravelAssistCost);
					travelersDetailsSO.setTotalInsurenceAmount(totalInsuranceCost);
					travelersDetailsSO.setTotalTravelAmout(totalTravelAmount);
					travelersDetailsSO.setBasePrice(priceSummarySO.getBasePrice());
					travelersDetailsSO.setTaxNFee(priceSummarySO.getTaxNFee());
					travelersDetailsSO.setDisocuntAmount(priceSummarySO.getDisocuntAmount());
					travelersDetailsSO.setCouponCode(couponCode);
					travelersDetailsSO.setDiscountCouponKey(discountCouponKey);
					travelersDetailsSO.setPromoDiscount(promoDiscount);
					travelersDetailsSO.setGoogleWalletGWEnable(priceSummarySO.isGoogleWalletGWEnable());
					travelersDetailsSO.setInBoundOptionVO1(inBoundOptionVO1);
					travelersDetailsSO.setInBoundOptionVO2(inBoundOptionVO2);
					travelersDetailsSO.setInBoundOptionVO3(inBoundOptionVO3);
					travelersDetailsSO.setInBoundOptionVO4(inBoundOptionVO4);
					travelersDetailsSO.setInBoundOptionVO5(inBoundOptionVO5);
					travelersDetailsSO.setSelectedSegment(selectedSegment);
					travelersDetailsSO.setDepartdate(priceSummarySO.getDepartdate());
					travelersDetailsSO.setReturndate(priceSummarySO.getReturndate());
					travelersDetailsSO.setDepartMonth(priceSummarySO.getDepartMonth());
					travelersDetailsSO.setDepartDay(priceSummarySO.getDepartDay());
					travelersDetailsSO.setReturnMonth(priceSummarySO.getReturnMonth());
					travelersDetailsSO.setReturnDay(priceSummarySO.getReturndate());
					travelersDetailsSO.setDepartTime(priceSummarySO.getDepartTime());
					travelersDetailsSO.setReturnTime(priceSummarySO.getReturnTime());
					travelersDetailsSO.setDepartCountryCode(priceSummarySO.getDepartCountryCode());
					travelersDetailsSO.setTravelerClassType(priceSummarySO.getTravelerClassType());
					travelersDetailsSO.setSelectedDepartDate(priceSummarySO.getSelectedDepartDate());
					travelersDetailsSO.setSelectedReturnDate(priceSummarySO.getSelectedReturnDate());
					travelersDetailsSO.setMulticityAvailableFlightsScreenSO(priceSummarySO.getMulticityAvailableFlightsScreenSO());
					travelersDetailsSO.setCarSearchDataSO(carSearchDataSO);
					travelersDetailsSO.setHotelSearchDataSO(hotelSearchData);
					travelersDetailsSO.setDeepLinkURL(priceSummarySO.getDeepLinkURL());
					travelersDetailsSO.setFlightVerificationRSVO(priceSummarySO.getFlightVerificationRSVO());

					// Car search runs only for non-multicity trips and only when both pickup and
					// drop-off locations were resolved. It is launched without a progress dialog
					// so the move to payment is not held up.
					if (!typeOfTrip.equalsIgnoreCase("Multicity")
							&& carSearchDataSO != null
							&& carSearchDataSO.getDropOff_carlocationSO() != null
							&& carSearchDataSO.getPickup_carlocationSO() != null) {
						CarSearchMediator carSearchMediator = new CarSearchMediator(
								instance);
						AbstractMediator.launchMediatorWithoutProgress(carSearchMediator,
								carSearchDataSO);
					}

					// Hotel search needs a location, both dates and at least one room. Multicity
					// trips never get one.
					if (!typeOfTrip.equalsIgnoreCase("Multicity")
							&& hotelSearchData != null
							&& hotelSearchData.getLocationID() != null
							&& hotelSearchData.getCheckInDate() != null
							&& hotelSearchData.getCheckOutDate() != null
							&& hotelSearchData.getHotelRoomInformationList()
									.size() > 0) {
						HotelSearchMediator hotelSearchMediator = new HotelSearchMediator(
								instance);
						AbstractMediator.launchMediatorWithoutProgress(hotelSearchMediator,
								hotelSearchData);
					}

					PaymentDetailsScreen paymentDetailsScreen = new PaymentDetailsScreen();
					// Request code 36 here is the one onActivityResult checks for when payment
					// returns a traveler list.
					AbstractMediator.pushCompendiumScreenWithHelpMenu(
							this,
							paymentDetailsScreen,
							1,
							hashTable
									.get("travelersDetailsScreen_screenTitle_paymentDetailsScreen"),
							hashTable.get("global_menuLabel_book"),
							hashTable
									.get("travelersDetailsScreen_screenTitle_paymentDetailsScreen"),
									false,
							hashTable.get("global_buttonText_back"),
							travelersDetailsSO, 36);

					addAdxTravelerDetailsPageEvent(departAirportCode,
							returnAirportCode, totalTravelAmount);

					KahunaAnalytics.trackEvent("flight_book_step3_payment");

				} else {
					// Traveler numbers run from 1 to total_travelers. The right arrow is hidden on
					// the last traveler and the left arrow on the first.
					if (currentSelectedTraveler == total_travelers) {
						arrow_right.setVisibility(View.INVISIBLE);
					} else {
						arrow_right.setVisibility(View.VISIBLE);
					}

					if (currentSelectedTraveler == 1) {
						arrow_left.setVisibility(View.INVISIBLE);
					} else {
						arrow_left.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only results from the screen started with code 36 are handled. A missing "INIT_DATA"
		// list keeps the current travelers.
		if (requestCode == 36
				&& resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			ArrayList<TravelerIconDetails> temp = (ArrayList<TravelerIconDetails>) bundle
					.get("INIT_DATA");
			if (temp != null) {
				travelersData = temp;
				// The first argument is the traveler number modulo 3, e.g. traveler 4 gives 1 and
				// traveler 3 gives 0.
				setStatusActive(currentSelectedTraveler % 3,
						currentSelectedTraveler);
				displayCurrentTravelerData();
			}
		}
	}

	/**
	 * The dialog cannot be dismissed by back or outside touch. Its only button returns focus to
	 * the date-of-birth field.
	 */
	private void showDOBAlert(String title, String msg, String btnLable) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(msg);
		alertDialog.setNegativeButton(btnLable,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dobTxt.requestFocus();
					}
				});
		alertDialog.show();
	}

	/**
	 * Returns one entry per distinct first name, last name and date of birth, newest ID first.
	 * Max(PaxType) takes the highest PaxType within each such group. Any SQLiteException ends the
	 * load and returns the entries read so far, which may be an empty list.
	 */
	ArrayList<TravelerIconDetails> getPreviousPassengersFromDB() {
		ArrayList<TravelerIconDetails> tempTraveleData = new ArrayList<TravelerIconDetails>();
		Cursor c = null;
		try {
			SQLiteDatabase database = Database.getDBConnection(this);
			c = database
					.query(true,
							"DtPassengerInfo",
							new String[] { "Title", "FirstName", "MiddleName",
									"LastName", "Gender", "DOB",
									"SeatPreference", "MealPreference",
									"SpecialService", "TSARedress",
									"FrequentFlyer", "Max(PaxType)",
									"TravelerID",
									"ID" }
							, null, null, "FirstName, LastName, DOB", null,
							"ID desc", null);

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					do {
						TravelerIconDetails tempTravelerIconDetails = new TravelerIconDetails();
						// Null text columns become "". Seat, meal and special-service preferences
						// fall back to the first entry of their FlightUtility arrays, and a null
						// ID becomes "-1".
						if (c.getString(0) != null)
							tempTravelerIconDetails.setTitle(c.getString(0));
						else
							tempTravelerIconDetails.setTitle("");

						if (c.getString(1) != null)
							tempTravelerIconDetails.setFirstName(c.getString(1));
						else
							tempTravelerIconDetails.setFirstName("");

						if (c.getString(2) != null)
							tempTravelerIconDetails
									.setMiddleName(c.getString(2));
						else
							tempTravelerIconDetails.setMiddleName("");

						if (c.getString(3) != null)
							tempTravelerIconDetails.setLastName(c.getString(3));
						else
							tempTravelerIconDetails.setLastName("");

						if (c.getString(4) != null)
							tempTravelerIconDetails.setGender(c.getString(4));
						else
							tempTravelerIconDetails.setGender("");

						if (c.getString(5) != null)
							tempTravelerIconDetails.setDob(c.getString(5));
						else
							tempTravelerIconDetails.setDob("");

						if (c.getString(6) != null)
							tempTravelerIconDetails.setSeatPreference(c
									.getString(6));
						else
							tempTravelerIconDetails
									.setSeatPreference(FlightUtility.seatPreferenceServerReqArray[0]);

						if (c.getString(7) != null)
							tempTravelerIconDetails.setMealPreference(c
									.getString(7));
						else
							tempTravelerIconDetails
									.setMealPreference(FlightUtility.mealPreferenceServerReqArrayNonChild[0]);

						if (c.getString(8) != null)
							tempTravelerIconDetails.setSpecialServices(c
									.getString(8));
						else
							tempTravelerIconDetails
									.setSpecialServices(FlightUtility.specialServicesServerReqArray[0]);

						if (c.getString(9) != null)
							tempTravelerIconDetails.setTsaRedressNumber(c
									.getString(9));
						else
							tempTravelerIconDetails.setTsaRedressNumber("");

						if (c.getString(10) != null)
							tempTravelerIconDetails.setFreqFlyerNumber(c
									.getString(10));
						else
							tempTravelerIconDetails.setFreqFlyerNumber("");

						if (c.getString(11) != null)
							tempTravelerIconDetails.setPaxType(c.getString(11));
						else
							tempTravelerIconDetails.setPaxType("");

						if (c.getString(12) != null)
							tempTravelerIconDetails.setTravelerID(c
									.getString(12));
						else
							tempTravelerIconDetails.setTravelerID("");

						if (c.getString(13) != null)
							tempTravelerIconDetails.setID(c.getString(13));
						else
							tempTravelerIconDetails.setID("-1");

						ArrayList<MemberShipDetailsVO> memberShipList = new ArrayList<MemberShipDetailsVO>();

						// Memberships are matched on the passenger's ID column. Columns 1, 2 and 3
						// hold type, code and number.
						Cursor temp = database
								.rawQuery(
										"Select * from DtTravelerMembership where ID = "
												+ c.getString(13), null);

						if (temp != null) {
							if (temp.getCount() > 0) {
								temp.moveToFirst();
								do {
									MemberShipDetailsVO memberShipVO = new MemberShipDetailsVO();
									memberShipVO.setType(temp.getInt(1));
									memberShipVO.setCode(temp.getString(2));
									memberShipVO.setNumber(temp.getString(3));
									memberShipList.add(memberShipVO);
								} while (temp.moveToNext());
							}
							// Each membership cursor is closed inside the loop, so one stays open
							// per passenger at most.
							if (!temp.isClosed())
								temp.close();
						}
						tempTravelerIconDetails.setMembershipList(memberShipList);

						tempTraveleData.add(tempTravelerIconDetails);
					} while (c.moveToNext());
				}

				// The outer cursor is closed only after all rows and their memberships have been
				// read.
				if (!c.isClosed())
					c.close();
			}
		} 
		catch (SQLiteException e) {
		}

		return tempTraveleData;
	}

	/**
	 * Builds "First Last" labels in the same order as sourceData, so index i of the result matches
	 * entry i of the list. An empty list gives an empty array.
	 */
	String[] getPreviousPassengersDisplayArray(
			ArrayList<TravelerIconDetails> sourceData) {
		String[] tempTraveleData = new String[sourceData.size()];
		for (int i = 0; i < sourceData.size(); i++) {
			// A null first or last name shows up as the text "null" in the label.
			tempTraveleData[i] = new StringBuilder(String.valueOf(sourceData.get(i)
					.getFirstName())).append(" ").append(
					sourceData.get(i).getLastName()).toString();
		}
		return tempTraveleData;
	}

}
