package com.fp.cheapoair.Air.View.FlightSearch;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Mediator.FlightSearch.GetFareRulesMediator;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardsVO;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Checkout screen for a flight chosen earlier. onCreate reads the booking from the "INIT_DATA"
 * extra, lists saved passengers who fit the requested traveler counts, shows the default saved
 * card, and wires the price, insurance, travel-assist, coupon and policy controls.
 */
public class ExpressCheckoutScreen extends BaseScreen
{
	private ArrayAdapter<TravelerIconDetails> listAdapter;
	FlightDetailsSO flightDetailsSO;
	EditText usrProfileCVVNumber;
	float totalCharges,totalTravelAssistCost,totalInsuranceCost;
	ImageView usrProfileCCVInfoIcon;
	private LinearLayout add_traveler_layout;
	String selectedSegment, CntKey;
	int total_travelers = 0;
	InBoundOptionVO inBoundOptionVO, inBoundOptionVO1, inBoundOptionVO2,
			inBoundOptionVO3, inBoundOptionVO4, inBoundOptionVO5;
	private TextView tv_traveler_label;
	SegmentRefDetailsVO segmentRefDetailsVO;
	private ArrayList<TravelerIconDetails> userProfilePassengerList;
	TextView basePriceTxtAdult,basePriceTxtChild,basePriceTxtSenior,basePriceTxtSeatInfant,basePriceTxtLapInfant,
	        taxesTxtAdult,taxesTxtChild,taxesTxtSenior,taxesTxtSeatInfant,taxesTxtLapInfant,
	        insuranceAdult,insuranceChild,insuranceSenior,insuranceInfantOnSeat,insuranceInfantOnLap, tvtotalFees;

	int countSeniors,countAdults,countChild,countInfantInLap,countInfantOnSeat;
	TextView totalChargeValue;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	int indexCreditCardAliasList;

	String numAdults, numChild, numSeniors, numInfantInLap, numInfantOnSeat, taAmount;

	Hashtable<String, String> hashTable;
	String departAirportCode, returnAirportCode, typeOfTrip;
	String couponCode, discountCouponKey, promoDiscount, noInsuranceCost;
	OutBoundOptionVO outBoundOptionVO;
	GregorianCalendar selectedDepartDate;
	float couponCodeDiscountAmount;
	public String[] creditCardAliasNameStringList;
	GetFareRulesMediator fareRulemediator;
	ArrayList<ProfileCreditCardDetailsVO> profileCreditCardDetailsVOList;
	ProfileCreditCardsVO profilecreditCardVO;
	LinearLayout layoutAdult, layoutChild, layoutDiscount, layoutInfantLap, layoutInfantSeat, layoutSenior;
	LinearLayout layout_AirportChange_alert, layout_Baggage_Alert, layout_alertMessage, layout_alternateDate,
			layout_differentReturnAirport, layout_different_airport;
	TextView passengerDescTxtAdult, passengerDescTxtChild, passengerDescTxtLapInfant, passengerDescTxtSeatInfant,
			passengerDescTxtSenior;
	TextView taxes_fee_icon, textView_baggage_fee_link, textView_baggage_msg, textView_fare_rules_link,
			textView_terms_condition_text_dates, textView_terms_condition_text_names;
	CheckBox toggleInsurance, toggleTravelAssist;
	TextView travelAssitPrice, tvBasePriceLabel, tvCouponCodeLabel, tvDiscountAmount, tvDiscountLabel,
			tvInsuranceAmount, tvInsuranceLabel, tvPriceDetailLabel, tvPriceDetailSublabel, tvShareAppLabelDiscount,
			tvTaxesFessLabel, tvTrvlAssistLabel, tvTrvlInsuranceLabel;
	ImageView tvTrvlAssistInfo, tvTrvlInsuranceInfo;
	TextView tv_I_have_read, tv_paymentInfoLabel, tv_termsAndCondition, tv_terms_condition_text;
	TextView txtAirportChange, txtAlternateDate, txtBaggageAlert, txtDifferentAirport, txtDifferentReturnAirport;
	TextView usrPrflBillingAddress1, usrPrflBillingAddress2, usrPrflBillingPhone, usrPrflBillingZipCode,
			usrPrflEmailAddress, usrPrflPaymentPolicy, usrPrflPrivacyPolicy;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// This overload sets the layout, so every findViewById below depends on this call coming
		// first.
		super.onCreate(savedInstanceState, R.layout.air_express_checkout_screen);
		// Labels are loaded before any listener is registered, because the listeners and popups
		// read their titles and text from hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);
		

		Intent myIntent = getIntent();

		flightDetailsSO = (FlightDetailsSO)myIntent.getExtras().get("INIT_DATA");

		if(flightDetailsSO != null)
		{
		        segmentRefDetailsVO = flightDetailsSO.getSegmentRefDetailsVO();

			numAdults = flightDetailsSO.getNumAdults();
			numChild = flightDetailsSO.getNumChild();
			numSeniors = flightDetailsSO.getNumSeniors();
			numInfantInLap = flightDetailsSO.getNumInfantInLap();
			numInfantOnSeat = flightDetailsSO.getNumInfantOnSeat();
			taAmount = flightDetailsSO.getTAAmount();

			CntKey = flightDetailsSO.getCntKey();
			departAirportCode = flightDetailsSO.getDepartAirportCode();
			returnAirportCode = flightDetailsSO.getReturnAirportCode();
			outBoundOptionVO = flightDetailsSO.getOutBoundOptionVO();
			inBoundOptionVO = flightDetailsSO.getInBoundOptionVO();
			inBoundOptionVO1 =  flightDetailsSO.getInBoundOptionVO1();
			inBoundOptionVO2 = flightDetailsSO.getInBoundOptionVO2();
			inBoundOptionVO3 = flightDetailsSO.getInBoundOptionVO3();
			inBoundOptionVO4 = flightDetailsSO.getInBoundOptionVO4();
			inBoundOptionVO5 = flightDetailsSO.getInBoundOptionVO5();
			selectedSegment = flightDetailsSO.getSelectedSegment();
			typeOfTrip = flightDetailsSO.getTypeOfTrip();
			selectedDepartDate = flightDetailsSO.getSelectedDepartDate();
			
			// Each count string must be a plain decimal integer. Integer.parseInt throws
			// NumberFormatException on null or other text. If flightDetailsSO is null, all counts
			// stay 0.
			countAdults=Integer.parseInt(numAdults);
			countChild=Integer.parseInt(numChild);
			countSeniors=Integer.parseInt(numSeniors);
			countInfantInLap=Integer.parseInt(numInfantInLap);
			countInfantOnSeat=Integer.parseInt(numInfantOnSeat);

		}

		// The in-memory cache is tried first. If it is empty, the search result is read back from
		// the serialized "airSearchData" file.
		if (DataCache.getFromCache("flightsearchdata") != null)
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
		else
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");

		//adding traveler labels starts
		total_travelers = countAdults + countChild + countInfantInLap + countInfantOnSeat + countSeniors;
		tv_traveler_label = (TextView) findViewById(R.id.air_exp_checkout_traveler_detail_section);
		add_traveler_layout = (LinearLayout) findViewById(R.id.air_exp_checkout_trvl_detail_layout);
		if(add_traveler_layout != null)
		{
			// Clearing the container first means it holds only the traveler rows added below.
			add_traveler_layout.removeAllViews();
		}

		userProfilePassengerList = DatabaseUtility.getPreviousPassengersFromDB(this);

		// filtering the passengers that doesn't meet the requirement
		if (userProfilePassengerList != null) {
			// After each removal, remove(incremt--) steps the index back so that the loop's
			// increment lands on the element that moved into the freed slot. Without the
			// decrement, the passenger after each removed one would never be checked.
			for (int incremt = 0 ; incremt < userProfilePassengerList.size(); incremt++) {
				TravelerIconDetails passengerToBeAdded = userProfilePassengerList.get(incremt);
				String actualDateTime = passengerToBeAdded.getDob();
				// Passengers with a null or blank date of birth skip every filter and always stay
				// in the list.
				if (actualDateTime != null && actualDateTime.trim().length() > 0) {
					// age in years, from the seconds between birth and departure
					double passengerAge = ServiceUtilityFunctions
							.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(),
									actualDateTime)/3.1556952E07;

					// Seniors requested with no adults removes every passenger under 65. Because
					// this check runs first and continues, it also removes children and infants,
					// even when children or infants were requested.
					if (countAdults == 0 && countSeniors != 0 && passengerAge <65) {
						userProfilePassengerList.remove(incremt--);
						continue;
					}
					
					// Ages above 108 match none of these filters, so they are kept.
					if (passengerAge > 12 && passengerAge <= 108 && countAdults == 0 && countSeniors == 0) {
						userProfilePassengerList.remove(incremt--);
						continue;
					}
					if (passengerAge >  2 && passengerAge <= 12 && countChild == 0) {
						userProfilePassengerList.remove(incremt--);
						continue;
					}
					if(passengerAge >= 0 && passengerAge <=2 && countInfantInLap == 0 && countInfantOnSeat == 0){
						userProfilePassengerList.remove(incremt--);
						continue;
					}
				}
			}
		}

		if (userProfilePassengerList != null) {
			listAdapter = new TravelerArrayAdapter(instance, userProfilePassengerList);
		}
		// assigning the traveler type by age and adding the traveler views
		if (userProfilePassengerList != null) {
			for (int incremt = 0 ; incremt < userProfilePassengerList.size(); incremt++) {
				TravelerIconDetails passengerToBeAdded = userProfilePassengerList.get(incremt);
				String actualDateTime = passengerToBeAdded.getDob();
				
				double passengerAge = ServiceUtilityFunctions
						.getTimeDifferenceinSeconds(segmentRefDetailsVO.getDepartDate(),
								actualDateTime)/3.1556952E07;
		
				 // Passengers over 12 and up to 108 become SENIOR only when both seniors and
				 // adults were requested and the age is over 65. Exactly 65 becomes ADULT. When
				 // only one of the two kinds was requested, everyone in this range gets that kind.
				 if (passengerAge > 12 && passengerAge <= 108){
					 if (countSeniors > 0 && countAdults > 0) {
						if (passengerAge > 65)
						    passengerToBeAdded.setTravelerType("SENIOR");
						else
						   	passengerToBeAdded.setTravelerType("ADULT");
					}
					else if (countAdults > 0 ) {
					    passengerToBeAdded.setTravelerType("ADULT");
					}
					else if (countSeniors > 0) {
					    passengerToBeAdded.setTravelerType("SENIOR");
					}
				}
				else if(passengerAge >  2 && passengerAge <= 12) {
					passengerToBeAdded.setTravelerType("CHILD");
				}
				else if(passengerAge >  0 && passengerAge <= 2){
					passengerToBeAdded.setTravelerType("INFANTINLAP");
				}
				else if(passengerAge >  0 && passengerAge <= 2){
					passengerToBeAdded.setTravelerType("INFANTONSEAT");
				}
				// The row for this index is built after its traveler type was set just above. The
				// view position and list index are the same because the adapter was created over
				// this list.
				add_traveler_layout.addView(listAdapter.getView(incremt, null, add_traveler_layout));
			}
		}
		//Adding traveler labels ends

		layout_alertMessage = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_alters_meesage);
		layout_alternateDate = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_for_alternate_date);
		layout_different_airport = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_different_airport);
		layout_differentReturnAirport = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_different_return_airport);
		layout_Baggage_Alert = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_baggage_alert);
		layout_AirportChange_alert = (LinearLayout) findViewById(R.id.air_exp_checkout_layout_for_airport_change);
		txtAlternateDate = (TextView) findViewById(R.id.air_exp_checkout_txt_alternate_date_txt);
		txtDifferentAirport = (TextView) findViewById(R.id.air_exp_checkout_txt_different_airport_txt);
		txtDifferentReturnAirport = (TextView) findViewById(R.id.air_exp_checkout_txt_different_return_airport_txt);
		txtBaggageAlert = (TextView) findViewById(R.id.air_exp_checkout_txt_BaggageAlert);
		txtAirportChange = (TextView) findViewById(R.id.air_exp_checkout_txt_airport_change_txt);

		tv_paymentInfoLabel = (TextView) findViewById(R.id.air_exp_checkout_payment_detail_section);

		tv_terms_condition_text = (TextView) findViewById(R.id.air_exp_chkout_terms_condition_text);
		tv_I_have_read = (TextView) findViewById(R.id.air_exp_chkout_I_have_read);
		tv_termsAndCondition = (TextView) findViewById(R.id.air_exp_chkout_terms_conditions_button);
		textView_terms_condition_text_dates = (TextView) findViewById(R.id.air_exp_chkout_terms_condition_text_dates);
		textView_terms_condition_text_names = (TextView) findViewById(R.id.air_exp_chkout_terms_condition_text_names);

		// Input Text for Credit Card Info
		usrProfileCreditCardType = (EditText) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_card_type);
		usrProfileCreditCardLogo= (ImageView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_cc_logo);
		usrProfileCVVNumber = (EditText) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_ccvNumber);
		usrProfileCCVInfoIcon = (ImageView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_ccv_info_icon);

		usrProfileCardholderName = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_card_holder_name);
		usrProfileCreditCardNumber = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_credit_card_holder_number);
		usrProfileCardExpDate = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_card_validate_date);

		// Input Text for Billing details
		usrPrflBillingAddress1 = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_address1);
		usrPrflBillingAddress2 = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_address2);
		usrPrflBillingZipCode = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_zip_code);
		usrPrflBillingPhone = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_phone);
		usrPrflEmailAddress = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_billing_email);
		usrPrflPaymentPolicy = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_payment_policy);
		usrPrflPrivacyPolicy = (TextView) findViewById(R.id.air_exp_chkout_pmt_dtl_save_card_privacy_policy);

		profilecreditCardVO = (ProfileCreditCardsVO) ServiceUtilityFunctions.readSerilizableData("userprofiledata"); 
		// Saved cards are shown only when a "user_guid" preference exists and the stored profile
		// has at least one card.
		if (AppPreference.getAppPreference(instance, "user_guid", null) != null && profilecreditCardVO !=null && profilecreditCardVO.getProfileCreditCardDetailsVOArray() != null  && profilecreditCardVO.getProfileCreditCardDetailsVOArray().size() > 0)
		{
			profileCreditCardDetailsVOList = profilecreditCardVO.getProfileCreditCardDetailsVOArray();
			for(int count=0; count<profileCreditCardDetailsVOList.size(); count++)
			{
				// Only cards with both a number and an alias are offered. currentSaveCardIndex
				// holds the index in profileCreditCardDetailsVOList, which no longer matches the
				// position in the alias list once an earlier card is skipped.
				if(profileCreditCardDetailsVOList.get(count).getCardNumber() != null && profileCreditCardDetailsVOList.get(count).getCardNumber().length()>0 && profileCreditCardDetailsVOList.get(count).getAlias() != null && profileCreditCardDetailsVOList.get(count).getAlias().length()>0 )
				{
					creditCardAliasNameList.add(profileCreditCardDetailsVOList.get(count).getAlias());

					// getIsDefault() must not be null here. If several cards are marked default,
					// the last one wins.
					if(profileCreditCardDetailsVOList.get(count).getIsDefault().equalsIgnoreCase("true"))
						currentSaveCardIndex = count;
				}
			}
			// The array is sized exactly to the number of aliases collected.
			creditCardAliasNameStringList = creditCardAliasNameList.toArray(new String[creditCardAliasNameList.size()]);
			showDefaultCreditCardInfo(currentSaveCardIndex);
		}

		// Selecting the saved credit card
		usrProfileCreditCardType.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				// The picker opens on finger-up only, so it runs once per tap. Returning true
				// consumes every touch, so the EditText's normal touch handling, such as placing a
				// cursor, never runs.
				if(event.getAction() == MotionEvent.ACTION_UP) {
					usrProfileCreditCardType.requestFocus();
					manageCreditCardTypeForUserProfileSaveCard();
				}
				return true;
			}
		});

		// Popup on CCV info Icon
		usrProfileCCVInfoIcon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_textlabel_info"), hashTable.get("paymentDetailScreen_infoText_ccvInfo"), hashTable.get("global_alertText_Ok"));
			}
		});

		usrPrflPaymentPolicy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, 3, CheapoairConfiguration.getWeblinkURL(1), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});

		usrPrflPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, 3, CheapoairConfiguration.getWeblinkURL(2), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer text.", null);
			}
		});

		//// on clicking term and condition
		tv_termsAndCondition.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, 3, CheapoairConfiguration.getWeblinkURL(3), hashTable.get("global_screenTitle_termCondition"), hashTable.get("global_screenTitle_termCondition"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});

		tvPriceDetailLabel = (TextView)findViewById(R.id.air_exp_chkout_price_details_label);
		tvPriceDetailSublabel = (TextView)findViewById(R.id.air_exp_chkout_price_details_subLabel);
		taxes_fee_icon = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_tax_fees_btn);

		textView_baggage_msg = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_baggage_messgae);
		textView_baggage_fee_link = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_baggage_link);
		textView_fare_rules_link = (TextView)findViewById(R.id.air_exp_chkout_fare_rules_link);

		tvBasePriceLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtl_base_price_label);
		tvTaxesFessLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_tax_fees);
		tvInsuranceLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_insurance_label);
		tvTrvlInsuranceLabel = (TextView)findViewById(R.id.air_exp_checkout_tv_insurance_label);
		tvInsuranceAmount = (TextView)findViewById(R.id.air_exp_checkout_tv_insurance_amount);
		tvTrvlInsuranceInfo = (ImageView)findViewById(R.id.air_exp_chkout_insurance_info_icon);
		toggleInsurance=(CheckBox) findViewById(R.id.air_exp_checkout_cb_insuracne);

		tvTrvlAssistLabel = (TextView)findViewById(R.id.air_exp_checkout_tv_trvl_asssit_label);
		travelAssitPrice = (TextView)findViewById(R.id.air_exp_checkout_tv_trvl_assist_amount);
		// "(" is a String, so '$' is appended as a character, not added as a number. A taAmount of
		// "29.00" shows "($29.00)". A null taAmount shows "($null)".
		travelAssitPrice.setText("(" + '$' + taAmount + ")");

		tvTrvlAssistInfo = (ImageView)findViewById(R.id.air_exp_chkout_trvl_assist_info_icon);
		toggleTravelAssist=(CheckBox) findViewById(R.id.air_exp_checkout_cb_trvl_assist);

		layoutAdult = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_adult_layout);
		passengerDescTxtAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_label);
		basePriceTxtAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_base_price);
		taxesTxtAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_taxes);
		insuranceAdult = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_adult_insurance);

		layoutSenior = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_senior_layout);
		passengerDescTxtSenior = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_senior_label);
		basePriceTxtSenior = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_senior_base_price);
		taxesTxtSenior = (TextView)findViewById(R.id.air_exp_chkout_prc_dtls_senior_taxes);
		insuranceSenior = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_senior_insurance);

		layoutChild = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_child_layout);
		passengerDescTxtChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_label);
		basePriceTxtChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_base_price);
		taxesTxtChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_taxes);
		insuranceChild = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_children_insurance);

		layoutInfantSeat = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_infant_on_seat_layout);
		passengerDescTxtSeatInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_label);
		basePriceTxtSeatInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_base_price);
		taxesTxtSeatInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_taxes);
		insuranceInfantOnSeat = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_seat_insurance);

		layoutInfantLap = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_infant_on_lap_layout);
		passengerDescTxtLapInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_label);
		basePriceTxtLapInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_base_price);
		taxesTxtLapInfant = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_taxes);
		insuranceInfantOnLap = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_infant_lap_insurance);

		layoutDiscount = (LinearLayout)findViewById(R.id.air_exp_chkout_price_dtls_discount_layout);
		tvDiscountLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_discount_label);
		tvDiscountAmount = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_discount_amount);
		tvShareAppLabelDiscount = (TextView) findViewById(R.id.air_exp_chkout_price_dtls_get_discount_label);
		tvCouponCodeLabel = (TextView)findViewById(R.id.air_exp_chkout_price_dtls_coupon_code_btn);

		tvtotalFees=(TextView) findViewById(R.id.air_exp_chkout_price_dtls_total_charges_label);
		totalChargeValue=(TextView) findViewById(R.id.air_exp_chkout_price_dtls_total_charge_value);
			noInsuranceCost = "0.00";
		if(!flightDetailsSO.isInsuranceApplicability())
		{
			toggleInsurance.setEnabled(false);
			toggleInsurance.setClickable(false);
			tvInsuranceAmount.setText("");
			tvInsuranceAmount.setVisibility(View.GONE);
		}
		else if(segmentRefDetailsVO.isPriceChanged()){
			// The shown insurance price is the adult fare's, or the senior fare's when numAdults
			// is "0". When the price changed, it comes from the increased breakdown instead of the
			// original one. The test is a string compare, so only the exact text "0" counts as no
			// adults.
			tvInsuranceAmount.setText(!numAdults.equalsIgnoreCase("0") ? "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getAdultFareVO().getInsuranceFees()) + ")" : "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getIncreasedPriceBreakDownVO().getSeniorFareVO().getInsuranceFees()) + ")");
		}
		else{
			tvInsuranceAmount.setText(!numAdults.equalsIgnoreCase("0") ? "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()) + ")" : "(" + '$'+ convertStringToFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()) + ")");
		}

		// Only the adult price row can stay visible here. The senior, child and both infant rows
		// are always hidden at this point.
		if(numAdults.equalsIgnoreCase("0")){
			layoutAdult.setVisibility(View.GONE);
		}
		layoutSenior.setVisibility(View.GONE);

		layoutChild.setVisibility(View.GONE);


		layoutInfantSeat.setVisibility(View.GONE);

		layoutInfantLap.setVisibility(View.GONE);


		textView_baggage_fee_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, 3, CheapoairConfiguration.getWeblinkURL(4), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_screenTitle_baggageFess"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		// on clicking fare rules
		textView_fare_rules_link.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is set before any request or screen push, so further taps do nothing.
				// It is not reset in this listener.
				if(!isFareRulesSelected){
				isFareRulesSelected = true;
				// A fare-rules response already fetched with non-empty text is shown directly.
				// Otherwise a new mediator fetches it.
				if(fareRulemediator != null && fareRulemediator.fareRuleResponse != null  && !"".equals(fareRulemediator.fareRuleResponse.getFareRulesText()))
				{
					FlightFareRuleScreen fareRuleScreen = new FlightFareRuleScreen();
					AbstractMediator.pushCompendiumScreen(instance, fareRuleScreen, 4, "Fare Rules", hashTable.get("global_menuLabel_done"), "Fare Rules", hashTable.get("global_buttonText_back"), fareRulemediator.fareRuleResponse, 0, "You can use pinch to zoom to view finer print.");
				}
				else
				{
					fareRulemediator = new GetFareRulesMediator(instance);
				 	AbstractMediator.launchMediator(fareRulemediator, flightDetailsSO,false);
				}
				}
			}
		});

		taxes_fee_icon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
			   WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
			   AbstractMediator.pushWebViewScreen(instance, webScreen, 3, CheapoairConfiguration.getWeblinkURL(6), hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"), hashTable.get("flightPriceSummaryScreen_screenTitle_taxFessWebScreen"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		// on clicking travel protection show content screen
		tvTrvlInsuranceInfo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, 3, CheapoairConfiguration.getWeblinkURL(7), "Travel Protection", "Travel Protection", hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		// on clicking travel assist show content screen
		tvTrvlAssistInfo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(instance, webScreen, 3, CheapoairConfiguration.getWeblinkURL(8), hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen"), hashTable.get("flightPriceSummaryScreen_screenTitle_tvlAssistWebScreen"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.", null);
			}
		});
		toggleInsurance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The listener flips isInsuranceSelected instead of reading isChecked. The flag
				// must stay in step with the checkbox, or the two will disagree from then on. The
				// flag changes before the draw call, so that call runs with the new value.
				if(!isInsuranceSelected){
					isInsuranceSelected=true;
					if(segmentRefDetailsVO.isPriceChanged()){
						manageDrawInsurenceOnPriceChange();
				}else{
					manageDrawInsurence();
				}
				// The parentheses make the two floats add before string concatenation. Without
				// them the values would be joined as text. For example, 250.5f and 20.0f show as
				// "$270.5". Float text is not padded to two decimals.
				totalChargeValue.setText("$" +(totalCharges + totalInsuranceCost));
				}else{
					isInsuranceSelected=false;
				if(segmentRefDetailsVO.isPriceChanged()){
						manageDrawInsurenceOnPriceChange();
					}else{
						manageDrawInsurence();
					}
					totalChargeValue.setText("$" +totalCharges);
				}
				displayTAandInsurence();
			}
		});

		toggleTravelAssist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {

				// This uses the same flag-toggling rule as insurance: isTravelAssistSelected must
				// track the checkbox, and it changes before the draw call.
				if(!isTravelAssistSelected)
				{
					isTravelAssistSelected = true;
					if(segmentRefDetailsVO.isPriceChanged())
						manageDrawTAOnPriceChange();
					else
						manageDrawTA();
				}
				else{
					isTravelAssistSelected = false;
					if(segmentRefDetailsVO.isPriceChanged())
						manageDrawTAOnPriceChange();
					else
					manageDrawTA();
				}
				displayTAandInsurence();
			}
		});

		tvCouponCodeLabel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View arg0)
			{
				// When the "app_with_share_feature" preference is false or absent, the coupon flow
				// runs. Otherwise the share-app flow runs. Each path logs its own analytics event.
				if(!AppPreference.getAppPreference(instance, "app_with_share_feature",false))
				{
					manageCouponCode();
					AnalyticsTrackingUtility.generateGAEvent("Air Clicked Promo Code", "AB TEST", 0L);
				}
				else{
					
					manageShareApp();

					AnalyticsTrackingUtility.generateGAEvent("Air Clicked Share App", "AB TEST", 0L);
				}
			}
		});

		// Defaults
		totalCharges = 0.0f;
		totalInsuranceCost = 0.0f;
		totalTravelAssistCost = 0.0f;
		totalDiscountAmount = 0.0f;
		couponCode = "";
		discountCouponKey = "";
		promoDiscount = "0";
		isInsuranceSelected = false;
		isTravelAssistSelected = false;
	 	couponCodeDiscountAmount = 0.0f;
		// State is restored only on API level 11 and above. Bundle.getString returns null for a
		// missing key, so couponCode and related strings can be null after a restore.
		if(savedInstanceState != null && DeviceInfoManager.getDeviceAPILevel() >= 11) // Applied for api level 11 (Honeycomb) and above
		{
			couponCode = savedInstanceState.getString("couponCode");
			discountCouponKey = savedInstanceState.getString("discountCouponKey");
			promoDiscount = savedInstanceState.getString("promoDiscount");
			isInsuranceSelected = savedInstanceState.getBoolean("isInsuranceSelected");
			isTravelAssistSelected = savedInstanceState.getBoolean("isTravelAssistSelected");
		 	isShareAppDiscountApplied = savedInstanceState.getBoolean("isShareAppDiscountApplied");
		 	prevCouponCodeAmount = savedInstanceState.getFloat("prevCouponCodeAmount");
		 	couponCodeDiscountAmount = savedInstanceState.getFloat("couponCodeDiscountAmount");
		 	indexCreditCardAliasList = savedInstanceState.getInt("indexCreditCardAliasList");
		 }
        txtBaggageAlert.setOnClickListener(new View.OnClickListener() {

			@Override	
			public void onClick(View view) {
				try 
				{
				// Starting from "" keeps baggageAlert non-null. A return-only message begins with
				// "<br><br>", which Html.fromHtml renders as line breaks.
				String baggageAlert = ""; 
				if(segmentRefDetailsVO != null && segmentRefDetailsVO.getBaggageAlertMessageDepart() != null && segmentRefDetailsVO.getBaggageAlertMessageDepart().length() > 0)
					baggageAlert += segmentRefDetailsVO.getBaggageAlertMessageDepart();

				if(segmentRefDetailsVO != null && segmentRefDetailsVO.getBaggageAlerMessageReturn() != null && segmentRefDetailsVO.getBaggageAlerMessageReturn().length() > 0)
				{
					baggageAlert += "<br><br>" +segmentRefDetailsVO.getBaggageAlerMessageReturn() ;
				}
				// The built-in text is used only when neither leg supplied a message.
				if(baggageAlert != null && baggageAlert.length() > 1)
				{
					AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !", Html.fromHtml(baggageAlert), "OK");
				}
				else  // this is the default message
				{
					AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !","This particular flight requires you to claim your baggage at the connecting airport and check it again for your next flight. If you have excess or checked-in baggage, there may be an applicable fee from the airline.","Ok");
				}
				}
				catch(Exception e) {
					e.printStackTrace();
				}
			}
		});
        
		// showing alert messages
		showAlertsMessage();

		// Traveler preferences are set up last, after all views and listeners exist.
		FlightUtility.initTravelerPrefernceArray(this);
	}


}
