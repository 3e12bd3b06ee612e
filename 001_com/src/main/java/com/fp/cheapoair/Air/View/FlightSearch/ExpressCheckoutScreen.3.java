package com.fp.cheapoair.Air.View.FlightSearch;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Mediator.FlightSearch.BookFlightMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Booking checkout screen. It collects the chosen travelers and payment, shows itinerary alerts
 * and extras, and hands everything to BookFlightMediator.
 */
public class ExpressCheckoutScreen extends BaseScreen
{

	private ArrayList<TravelerIconDetails> userProfilePassengerList;

	String CntKey;
	String couponCode;
	float couponCodeDiscountAmount;
	String departAirportCode;
	String discountCouponKey;
	FlightDetailsSO flightDetailsSO;
	Hashtable<String, String> hashTable;
	InBoundOptionVO inBoundOptionVO;
	InBoundOptionVO inBoundOptionVO1;
	InBoundOptionVO inBoundOptionVO2;
	InBoundOptionVO inBoundOptionVO3;
	InBoundOptionVO inBoundOptionVO4;
	InBoundOptionVO inBoundOptionVO5;
	int indexCreditCardAliasList;
	String numAdults;
	String numChild;
	String numInfantInLap;
	String numInfantOnSeat;
	String numSeniors;
	OutBoundOptionVO outBoundOptionVO;
	PaymentData paymentData;
	String promoDiscount;
	String returnAirportCode;
	SegmentRefDetailsVO segmentRefDetailsVO;
	String selectedSegment;
	String taAmount;
	float totalInsuranceCost;
	float totalTravelAssistCost;
	String typeOfTrip;
	/**
	 * Guards against launching the booking twice. It is cleared again in onStart, when the window
	 * regains focus, and when validation fails.
	 */
	private boolean isMainMenuClicked = false;
	boolean isInsuranceSelected = false;
	boolean isTravelAssistSelected = false;
	boolean isFareRulesSelected = false;
	boolean isShareAppDiscountApplied = false;
	float prevCouponCodeAmount = 0.0F;
	String[] content_identifier;
	String totalTravelAmount;

	LinearLayout layout_alternateDate;
	LinearLayout layout_different_airport;
	LinearLayout layout_differentReturnAirport;
	LinearLayout layout_alertMessage;
	LinearLayout layout_AirportChange_alert;
	LinearLayout layout_Baggage_Alert;
	CheckBox toggleInsurance;
	CheckBox toggleTravelAssist;
	TextView txtAirportChange;
	TextView txtDifferentAirport;
	TextView txtDifferentReturnAirport;
	TextView txtAlternateDate;
	TextView txtBaggageAlert;

	
	@Override
	protected void onStart()
	{
		super.onStart();

	        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		isMainMenuClicked = false;
		hashTable = null;
		// The content table is reloaded on every start. showAlertsMessage reads its alert labels
		// from it, so it must be filled before any alerts are drawn.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText("Please choose the travelers and your method of payment to complete your booking.");
		// Runs after the content table is loaded, so screen setup can use the new labels.
		initScreenData();
	}
	

	@Override
	protected void onResume()
	{
		super.onResume();

		// The selection flags are taken from the checkbox state on each resume, so the drawing
		// below and the booking request follow what the user last ticked.
		if (toggleInsurance.isChecked())
		{
			isInsuranceSelected = true;
		}
		else
		{
			isInsuranceSelected = false;
		}

		if (toggleTravelAssist.isChecked())
		{
			isTravelAssistSelected = true;
		}
		else
		{
			isTravelAssistSelected = false;
		}
		
		
		// segmentRefDetailsVO is dereferenced here without a null check, so it must be set before
		// the first resume.
		if(segmentRefDetailsVO.isPriceChanged())
		{
			showPriceDetailOnPriceChange();
			manageDrawTAOnPriceChange();
			manageDrawInsurenceOnPriceChange();
		}
		else
		{
			showPriceDetailsAndComputeCharges();
			manageDrawTA();
			manageDrawInsurence();
		}
		
		

		// Runs after the charge and extras branches above, so the total includes the travel assist
		// and insurance amounts just computed.
		showTotalCharge();
		displayTAandInsurence();

		// The share-app discount is reapplied last, after the totals have been redrawn.
		if (isShareAppDiscountApplied)
			manageShareAppDiscount();
	}


	@Override
	protected void onStop()
	{
		super.onStop();
	}

	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) 
	{
		// Regaining focus means any dialog or screen opened from here has closed, so the menu
		// action and fare rules can be used again.
		if (hasFocus)
		{
			isMainMenuClicked = false;
			isFareRulesSelected = false;
		}

		super.onWindowFocusChanged(hasFocus);
	}

	
	@Override
	protected void manageGlobalSignOut()
	{
		super.manageGlobalSignOut();

		// After a global sign-out this screen is removed, because its saved profile and payment
		// data no longer apply.
		AbstractMediator.popScreen(this);
	}


	
	/**
	 * Called to retrieve per-instance state from an activity before being killed so that the state can be restored later
	 * (in {@link #onCreate(Bundle savedInstanceState)} or {@link #onRestoreInstanceState(Bundle savedInstanceState)}
	 * method).
	 * 
	 * @param savedInstanceState
	 *            Bundle in which the state of the activity is saved when it is killed by the system.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		// Below API level 11, neither super nor these fields are written, so no state is kept.
		if (DeviceInfoManager.getDeviceAPILevel() >= 11)
		{
			super.onSaveInstanceState(savedInstanceState);
			savedInstanceState.putString("promoDiscount", promoDiscount);
			savedInstanceState.putString("couponCode", couponCode);
			savedInstanceState.putString("discountCouponKey", discountCouponKey);
			savedInstanceState.putBoolean("isInsuranceSelected", isInsuranceSelected);
			savedInstanceState.putBoolean("isTravelAssistSelected", isTravelAssistSelected);
			savedInstanceState.putBoolean("isShareAppDiscountApplied", isShareAppDiscountApplied);
			savedInstanceState.putFloat("prevCouponCodeAmount", prevCouponCodeAmount);
			savedInstanceState.putFloat("couponCodeDiscountAmount", couponCodeDiscountAmount);
			savedInstanceState.putInt("indexCreditCardAliasList", indexCreditCardAliasList);
		}
	}


	
	@Override
	protected void onMainMenuClicked()
	{
		if (!isMainMenuClicked)
		{
			isMainMenuClicked = true;

			// If validation fails, the guard is reset in the else branch so the user can try
			// again.
			boolean isTravelersSelected = validateScreenData();

			if (isTravelersSelected)
			{
				super.onMainMenuClicked();
				// Runs before the request object is built, so paymentData reflects the saved-card
				// choice when it is attached below.
				savePaymentDataWithSaveCard();
				ArrayList<TravelerIconDetails> travelersData = new ArrayList<TravelerIconDetails>();

				// If there is no profile list, the request carries an empty traveler list.
				if (userProfilePassengerList != null)
				{

					for (int i = 0; i < userProfilePassengerList.size(); i++)
					{
						TravelerIconDetails travelIconDetails = userProfilePassengerList.get(i);

						// Only checked travelers are sent. Each one is replaced by the result of
						// updateServerReqArray.
						if (travelIconDetails.isChecked())
						{
							travelIconDetails = updateServerReqArray(travelIconDetails);
							travelersData.add(travelIconDetails);
						}
					}
				}

				PaymentDetailsSO paymentDetailsSO = new PaymentDetailsSO();
				paymentDetailsSO.setTravelerInfo(travelersData);
				paymentDetailsSO.setPaymentInfo(paymentData);
				paymentDetailsSO.setContractId(segmentRefDetailsVO.getCNTVO().getID());
				paymentDetailsSO.setContractLocatorKey(CntKey);
				paymentDetailsSO.setNumChild(numChild);
				paymentDetailsSO.setNumSeniors(numSeniors);
				paymentDetailsSO.setNumInfantInLap(numInfantInLap);
				paymentDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
				paymentDetailsSO.setNumAdults(numAdults);
				paymentDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
				paymentDetailsSO.setInBoundOptionVO(inBoundOptionVO);
				paymentDetailsSO.setSegmentRefDetailsVO(segmentRefDetailsVO);
				paymentDetailsSO.setDepartAirportCode(departAirportCode);
				paymentDetailsSO.setReturnAirportCode(returnAirportCode);
				paymentDetailsSO.setTypeOfTrip(typeOfTrip);
				paymentDetailsSO.setTaAmount(taAmount);
				paymentDetailsSO.setExpressCheckoutBooking(true);
				// Float totals are sent as strings. For example, 12.5F becomes "12.5" and 0.0F
				// becomes "0.0".
				paymentDetailsSO.setTotalTAAmount("" +totalTravelAssistCost);
				paymentDetailsSO.setTotalInsurenceAmount("" + totalInsuranceCost);
				paymentDetailsSO.setTotalproductPrice(totalTravelAmount);
				paymentDetailsSO.setCouponCode(couponCode);
				paymentDetailsSO.setDiscountCouponKey(discountCouponKey);
				paymentDetailsSO.setPromoDiscount(promoDiscount);
				paymentDetailsSO.setInBoundOptionVO1(inBoundOptionVO1);
				paymentDetailsSO.setInBoundOptionVO2(inBoundOptionVO2);
				paymentDetailsSO.setInBoundOptionVO3(inBoundOptionVO3);
				paymentDetailsSO.setInBoundOptionVO4(inBoundOptionVO4);
				paymentDetailsSO.setInBoundOptionVO5(inBoundOptionVO5);
				paymentDetailsSO.setSelectedSegment(selectedSegment);
				paymentDetailsSO.setDepartdate(flightDetailsSO.getDepartdate());
				paymentDetailsSO.setReturndate(flightDetailsSO.getReturndate());
				paymentDetailsSO.setDepartMonth(flightDetailsSO.getDepartMonth());
				paymentDetailsSO.setDepartDay(flightDetailsSO.getDepartDay());
				paymentDetailsSO.setReturnMonth(flightDetailsSO.getReturnMonth());
				paymentDetailsSO.setReturnDay(flightDetailsSO.getReturndate());
				paymentDetailsSO.setDepartTime(flightDetailsSO.getDepartTime());
				paymentDetailsSO.setReturnTime(flightDetailsSO.getReturnTime());
				paymentDetailsSO.setDepartCountryCode(flightDetailsSO.getDepartCountryCode());
				paymentDetailsSO.setTravelerClassType(flightDetailsSO.getTravelerClassType());
				paymentDetailsSO.setSelectedDepartDate(flightDetailsSO.getSelectedDepartDate());
				paymentDetailsSO.setSelectedReturnDate(flightDetailsSO.getSelectedReturnDate());
				paymentDetailsSO.setDeepLinkURL(flightDetailsSO.getDeepLinkURL());
				
				// A price change marks this booking as a rebook.
				if (segmentRefDetailsVO.isPriceChanged())
				{
					paymentDetailsSO.setRebook(true);
				}
				
				else
					paymentDetailsSO.setRebook(false);

				if (isInsuranceSelected)
				{
					// The request takes these flags as the strings "true" and "false", not as
					// booleans.
					paymentDetailsSO.setIsInsuranceSelected("true");
				}
				else
				{
					paymentDetailsSO.setIsInsuranceSelected("false");
				}

				if (isTravelAssistSelected)
				{
					paymentDetailsSO.setIsTravelAssistSelected("true");
				}
				else
				{
					paymentDetailsSO.setIsTravelAssistSelected("false");
				}

				paymentDetailsSO.setCarSearchDataSO(flightDetailsSO.getCarSearchDataSO());
				paymentDetailsSO.setHotelSearchDataSO(flightDetailsSO.getHotelSearchDataSO());

				BookFlightMediator bookFlightMediator = new BookFlightMediator(instance);
				// The launch happens only while isMainMenuClicked stays true, so a second tap
				// cannot start another booking.
				AbstractMediator.launchMediator(bookFlightMediator, paymentDetailsSO, false);
			}
			else
			{
				isMainMenuClicked = false;
			}
		}
	}
	
	
	
	/**
	 * Rebuilds the alert area from the current itinerary. The outer container becomes visible if
	 * at least one alert applies.
	 */
	public void showAlertsMessage()
	{
		
		
		// Every alert is hidden first so that alerts from an earlier call do not linger.
		layout_alertMessage.setVisibility(View.GONE);
		layout_alternateDate.setVisibility(View.GONE);
		layout_different_airport.setVisibility(View.GONE);
		layout_differentReturnAirport.setVisibility(View.GONE);
		layout_Baggage_Alert.setVisibility(View.GONE);
		layout_AirportChange_alert.setVisibility(View.GONE);
		
		if(segmentRefDetailsVO != null && segmentRefDetailsVO.isAirportChange())
		{
			layout_alertMessage.setVisibility(View.VISIBLE);
			layout_AirportChange_alert.setVisibility(View.VISIBLE);
			txtAirportChange.setText("You have an airport change.");
		}

		if (segmentRefDetailsVO != null && segmentRefDetailsVO.isAlternateDate())
		{
			
			if (typeOfTrip.equalsIgnoreCase("ONEWAYTRIP") && segmentRefDetailsVO.getDepartAlternateDate() != null)
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_alternateDate.setVisibility(View.VISIBLE);
				txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert") + " (" + segmentRefDetailsVO.getDepartAlternateDate() + ").");
			}

			// A round-trip date alert is shown only when both alternate dates are present.
			if (typeOfTrip.equalsIgnoreCase("ROUNDTRIP") && segmentRefDetailsVO.getDepartAlternateDate() != null
					&& segmentRefDetailsVO.getReturnAlternateDate() != null)
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_alternateDate.setVisibility(View.VISIBLE);
				txtAlternateDate.setText(hashTable.get("global_screenLabel_alternateDateAlert") + " (" + segmentRefDetailsVO.getDepartAlternateDate() + " - "
						+ segmentRefDetailsVO.getReturnAlternateDate() + ").");
			}
		}

		// Both options must have at least one segment, because the first and last segments are
		// read without a size check.
		if (typeOfTrip != null && typeOfTrip.equalsIgnoreCase("ROUNDTRIP") && outBoundOptionVO != null && inBoundOptionVO != null)
		{

			// The outbound trip's first departure is compared with the inbound trip's final
			// arrival. For example, leaving from JFK and returning to EWR shows the
			// different-airport alert.
			String departSrcCode = (((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureAirportVO().getLocationCode());
			String departDesCode = (((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size() - 1)).getArrivalAirportVO()
					.getLocationCode());

			String returnDestCode = (((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size() - 1)).getArrivalAirportVO()
					.getLocationCode());
			String returnSrcCode = (((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureAirportVO().getLocationCode());

			if (!departSrcCode.equalsIgnoreCase(returnDestCode))
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_different_airport.setVisibility(View.VISIBLE);
				String departSrcCodeCity = DatabaseUtility.getCityForAirportCode(instance, departSrcCode);
				String returnDesCodeCity = DatabaseUtility.getCityForAirportCode(instance, returnDestCode);
				String differentAirportText = "Departs from ";
				differentAirportText += departSrcCodeCity + " (" + departSrcCode + ")" + ", ";
				differentAirportText += "Returns to " + returnDesCodeCity + " (" + returnDestCode + ").";
				txtDifferentAirport.setText(differentAirportText);
			}

			// The outbound trip's final arrival is compared with the inbound trip's first
			// departure. For example, arriving at LAX and flying back from SNA shows this alert.
			if (!departDesCode.equalsIgnoreCase(returnSrcCode))
			{
				layout_alertMessage.setVisibility(View.VISIBLE);
				layout_differentReturnAirport.setVisibility(View.VISIBLE);
				String departDesCodeCity = DatabaseUtility.getCityForAirportCode(instance, departDesCode);
				String returnSrcCodeCity = DatabaseUtility.getCityForAirportCode(instance, returnSrcCode);
				String differentAirportText = "Arrives at ";
				differentAirportText += departDesCodeCity + " (" + departDesCode + ")" + ", ";
				differentAirportText += "Returns from " + returnSrcCodeCity + " (" + returnSrcCode + ").";
				txtDifferentReturnAirport.setText(differentAirportText);
			}
		}

		if (outBoundOptionVO != null && outBoundOptionVO.getFlightSegmentVOArray() != null)
		{
			for (int i = 0; i < outBoundOptionVO.getFlightSegmentVOArray().size(); i++)
			{
				// Any flagged segment shows the single baggage alert. Several flagged segments
				// only set the same text again.
				if (((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(i)).isBaggageAlert())
				{
					layout_alertMessage.setVisibility(View.VISIBLE);
					layout_Baggage_Alert.setVisibility(View.VISIBLE);
					txtBaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
		}

		if (inBoundOptionVO != null && inBoundOptionVO.getFlightSegmentVOArray() != null)
		{
			for (int i = 0; i < inBoundOptionVO.getFlightSegmentVOArray().size(); i++)
			{
				if (((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(i)).isBaggageAlert())
				{
					layout_alertMessage.setVisibility(View.VISIBLE);
					layout_Baggage_Alert.setVisibility(View.VISIBLE);
					txtBaggageAlert.setText(hashTable.get("global_screenLabel_baggageAlert"));
				}
			}
		}
	}



}
