package com.fp.cheapoair.Air.View.FlightSearch;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Express checkout screen: checks that the checked profile travelers match the searched passenger
 * counts and that a CVV is entered, and builds the bold dates and names review texts.
 */
public class ExpressCheckoutScreen extends BaseScreen{

	private ArrayList<TravelerIconDetails> userProfilePassengerList;
	private TextView tv_traveler_label;
	int total_travelers = 0;
	EditText usrProfileCVVNumber ;
	TextView tv_I_have_read,tv_termsAndCondition,usrPrflPaymentPolicy,usrPrflPrivacyPolicy;
	TextView tvTaxesFessLabel,tvBasePriceLabel,tvInsuranceLabel,tvPriceDetailLabel,tvPriceDetailSublabel,tvShareAppLabelDiscount,tvCouponCodeLabel,tvDiscountLabel,
	tv_terms_condition_text,textView_terms_condition_text_names,textView_terms_condition_text_dates,tvtotalFees,tv_paymentInfoLabel;

	TextView tvTrvlAssistLabel,tvTrvlInsuranceLabel,textView_baggage_msg;
	TextView textView_baggage_fee_link;
	TextView taxes_fee_icon;
	String typeOfTrip;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO;
	SegmentRefDetailsVO segmentRefDetailsVO;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	int countAdults,countSeniors,countChild,countInfantInLap,countInfantOnSeat;
	Hashtable<String,String> hashTable;

	//Check No. of travellers on passenger details and user profile is same, else show error popup
	boolean validateScreenData()
	{
		int userProfileAdult = 0,userProfileSenior = 0,userProfileChild = 0,userProfileInfantonlap = 0,userProfileInfantonseat = 0;
		// When the list is null the traveler count check is skipped entirely and only the CVV is
		// validated.
		if(userProfilePassengerList != null)
		{
             for(int i=0;i<userProfilePassengerList.size();i++)
             {
            	TravelerIconDetails travelerDetails=((TravelerIconDetails)userProfilePassengerList.get(i));
     			if(travelerDetails!=null){
	    			// Only checked travelers with a non-null type are counted, matched
	    			// case-insensitively. A type outside these five adds to no count and so never
	    			// satisfies the search.
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("ADULT"))){
	    				userProfileAdult++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("SENIOR"))){
	    				userProfileSenior++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("CHILD"))){
	    				userProfileChild++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("INFANTONSEAT"))){
	    				userProfileInfantonseat++;
	    			}
	    			if(travelerDetails.isChecked() && ((travelerDetails.getTravelerType()!=null)) && (travelerDetails.getTravelerType().equalsIgnoreCase("INFANTINLAP"))){
	    				userProfileInfantonlap++;
	    			}
    			}
             }

             int tempCountAdultSenior = countAdults+countSeniors;
             int tempUserProfileAdultSenior = userProfileAdult+userProfileSenior;
             int tempCountInfant = countInfantInLap+countInfantOnSeat;
             int tempUserProfileInfant = userProfileInfantonlap+userProfileInfantonseat;

             int total_selected_passenger = userProfileAdult+userProfileSenior+userProfileChild+userProfileInfantonlap+userProfileInfantonseat;

			 String validationNoPassengerSelect;
			 String validationSomePassengerSelect = "You searched for ";

			 //part of no & some passenger selected.
			 if(countAdults!=0){
				 validationSomePassengerSelect += countAdults+ " adult ";
			 }
			 if(countSeniors!=0){
				 if(countAdults!=0){
					 validationSomePassengerSelect += "and "+ countSeniors+ " senior ";
				 }else{
					 validationSomePassengerSelect += ""+ countSeniors+ " senior ";
				 }
			 }
			 if(countChild!=0){
				 validationSomePassengerSelect +="and "+ countChild+ " child ";
			 }
			 if(countInfantInLap!=0){
				 validationSomePassengerSelect +="and "+ countInfantInLap+ " infant ";
			 }
			 if(countInfantOnSeat!=0){
				 validationSomePassengerSelect +="and "+ countInfantOnSeat+ " infant ";
			 }

			 // When no passenger selected message
			 if(total_travelers>1){
				 // The no-selection message branches off here from the shared "You searched for
				 // ..." prefix, before the "but you have selected" part is appended, so these two
				 // steps must stay in this order.
				 validationNoPassengerSelect = validationSomePassengerSelect + " passengers, please select ";
			 }else{
				 validationNoPassengerSelect = validationSomePassengerSelect + " passenger, please select ";
			 }
			 // When some passengers selected but not equal to passenger searched selected
			 if(total_travelers>1){
				 validationSomePassengerSelect+=" passengers, but you have selected ";
			 }else{
				 validationSomePassengerSelect+=" passenger, but you have selected ";
			 }

			// The no-selection message lists searched counts only for types with nothing selected.
			// The mismatch message lists only the selected counts.
			if(userProfileAdult!=0){
				 validationSomePassengerSelect +=""+ userProfileAdult+ " adult ";
			}
			else{
				if(userProfileAdult==0){
					if(countAdults!=0){
						validationNoPassengerSelect+=""+ countAdults+ " adult ";
					}
			   }
			}
			if(userProfileSenior!=0){
				if(userProfileAdult!=0){
					validationSomePassengerSelect +="and "+ userProfileSenior+ " senior ";
				}else{
					validationSomePassengerSelect +=""+ userProfileSenior+ " senior ";
				}
			}else{
				if(userProfileSenior==0){
					if(countSeniors!=0){
						if(countAdults!=0){
							validationNoPassengerSelect +="and "+ countSeniors+ " senior ";
						}else{
							validationNoPassengerSelect +=""+ countSeniors+ " senior ";
						}
					}
				}
			}
			if(userProfileChild!=0){
				validationSomePassengerSelect +="and "+ userProfileChild+ " child ";
			}
			else {
				if(userProfileChild==0){
					if(countChild!=0){
						validationNoPassengerSelect +="and "+ countChild+ " child ";
					}
				}
			}
			if(tempUserProfileInfant!=0){
				validationSomePassengerSelect +="and "+ tempUserProfileInfant+"infant";
			}
			else{
				if(tempUserProfileInfant==0){
					if(tempCountInfant!=0){
						validationNoPassengerSelect +="and "+ tempCountInfant+"infant ";
					}
				}
			}

			if(total_selected_passenger>1){
				validationSomePassengerSelect+=" passengers.";
			}else{
				validationSomePassengerSelect+=" passenger.";
			}

			if(total_travelers>1){
				validationNoPassengerSelect+=" passengers.";
			}else{
				validationNoPassengerSelect+=" passenger.";
			}

			//No traveler of any type is selected in the profile
			if(tempUserProfileAdultSenior==0 && userProfileChild==0 && tempUserProfileInfant==0){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
						 validationNoPassengerSelect, hashTable.get("global_alertText_Ok"));
				return false;
			}


			// Adults and seniors are compared as one combined count, and in-lap and on-seat
			// infants as another. So a search for 1 adult and 1 senior passes with 2 checked
			// adults, while children must match exactly.
			if(tempCountAdultSenior!=tempUserProfileAdultSenior || countChild!=userProfileChild || tempCountInfant!=tempUserProfileInfant){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
						 validationSomePassengerSelect,hashTable.get("global_alertText_Ok"));
				return false;
			}
        }

		if(usrProfileCVVNumber.getEditableText().toString().trim() == null){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_ccv"),hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		} else if (usrProfileCVVNumber.getEditableText().toString().trim().equalsIgnoreCase("")){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_ccv"),
					hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		} else if (ScreenValidityFunctions.isValidCCVNumber(manageCreditCardTypeValidate(), usrProfileCVVNumber.getEditableText().toString().trim())==false) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_ccv"),
					hashTable.get("global_alertText_Ok"));
			usrProfileCVVNumber.requestFocus();
			return false;
		}
		return true;
	}
	/**
	 * Fills the review texts for dates and names, choosing the names wording by whether the fare
	 * is flexible.
	 */
	void setVerificationInformation(boolean isFlexible) {

		String date_text=hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_dates");
		if(isFlexible){
			String name_text=hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_names");
			textView_terms_condition_text_dates.setText(getTextForDatesFoReview(date_text), TextView.BufferType.SPANNABLE);
			textView_terms_condition_text_names.setText(getTextForNamesFoReview(name_text), TextView.BufferType.SPANNABLE);
		}else{

			String name_text=hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text_names_non_flex");
			//dates are not shown for non-flexible fares
			textView_terms_condition_text_dates.setText(getTextForDatesFoReview(date_text), TextView.BufferType.SPANNABLE);
			textView_terms_condition_text_dates.setVisibility(View.GONE);
			textView_terms_condition_text_names.setText(getTextForNamesFoReview(name_text), TextView.BufferType.SPANNABLE);
		}

	}


	// Builds the travel dates sentence with each departure date in bold
	private CharSequence getTextForDatesFoReview(String date_text) {
		SpannableStringBuilder spanBuilder=new SpannableStringBuilder();

		spanBuilder.append(date_text).append(" ");
		// Any trip type other than one-way or round trip is built as a multi-city list of flights.
		if(typeOfTrip.equalsIgnoreCase("ONEWAYTRIP"))
		{
			spanBuilder.append(hashTable.get("global_imageLabel_depart")).append(" (");
			int start=spanBuilder.length();
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureDateTime()));
			} catch (ParseException e) {
			}
			// The bold span starts after " (" so only the date is bold. If parsing fails nothing
			// is appended, the span is empty, and the parentheses are left empty.
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append(").");
		}else
		if(typeOfTrip.equalsIgnoreCase("ROUNDTRIP"))
		{
			spanBuilder.append(hashTable.get("global_imageLabel_depart")).append(" (");
			int start=spanBuilder.length();
			try {
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureDateTime()));
			} catch (ParseException e) {
			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append("), ");


			spanBuilder.append(hashTable.get("global_imageLabel_return")).append(" (");
			start=spanBuilder.length();
			try {
				// The return date is the departure time of the first segment of the inbound
				// option.
				spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(((FlightSegmentVO) inBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureDateTime()));
			} catch (ParseException e) {

			}
			spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanBuilder.append(").");
		}else {
			if(fpSearch_AirLowFaresRSVO!=null){
				//out
				spanBuilder.append(hashTable.get("global_screenText_flight")).append(" 1").append(" (");
				int start=spanBuilder.length();
				try {
					spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(((FlightSegmentVO) outBoundOptionVO.getFlightSegmentVOArray().get(0)).getDepartureDateTime()));
				} catch (ParseException e) {
					// Unlike the one-way and round trip branches, a parse failure here shows "NA"
					// in bold.
					spanBuilder.append("NA");
				}
				spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spanBuilder.append(")");

				// The outbound option is always flight 1, and the inbound ID at index i becomes
				// flight i+2. Numbering follows the position in the ID list, not the count of
				// flights appended.
				ArrayList<String> inboundIDs = segmentRefDetailsVO.getInBoundOptionIdArray();
				Hashtable<String, InBoundOptionVO> inboundHash = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray();
				for (int i = 0; i < inboundIDs.size(); i++) {
					if(inboundHash.containsKey(inboundIDs.get(i))){
						InBoundOptionVO inbound = inboundHash.get(inboundIDs.get(i));
						// Every flight but the last is preceded by ", " and the last by " and ".
						// For example, with three inbound IDs the text reads "Flight 1 (..),
						// Flight 2 (..), Flight 3 (..) and Flight 4 (..)."
						if(i<inboundIDs.size()-1){
							spanBuilder.append(", ");
						}else if(i==inboundIDs.size()-1){
							spanBuilder.append(" and ");
						}
						int flightno = i+2;

						spanBuilder.append(hashTable.get("global_screenText_flight")).append(" "+flightno).append(" (");
						start=spanBuilder.length();
						try {
							spanBuilder.append(ServiceUtilityFunctions.getDateFormatedbyDayAndDate(((FlightSegmentVO) inbound.getFlightSegmentVOArray().get(0)).getDepartureDateTime()));
						} catch (ParseException e) {
							spanBuilder.append("NA");
						}
						spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spanBuilder.append(")");

					}
				}

				spanBuilder.append(".");
			}else{

				// Clearing also removes date_text, so the dates line comes out empty when there is
				// no search response.
				spanBuilder.clear();
			}
		}



		return spanBuilder;
	}
	/**
	 * Builds the names sentence: each checked traveler adds a space, the bold non-empty name parts
	 * and a comma. The final comma then becomes a period.
	 */
	private CharSequence getTextForNamesFoReview(String name_text) {
		SpannableStringBuilder spanBuilder=new SpannableStringBuilder();

		spanBuilder.append(name_text);

		// userProfilePassengerList must be non-null here, although validateScreenData tolerates
		// null.
		for (int i = 0; i < userProfilePassengerList.size(); i++) {
			if(userProfilePassengerList.get(i).isChecked()){
				spanBuilder.append(" ");
				int start=spanBuilder.length();
				if(userProfilePassengerList.get(i).getFirstName()!=null && userProfilePassengerList.get(i).getFirstName().length()>0){
					spanBuilder.append(userProfilePassengerList.get(i).getFirstName());
				}
				if(userProfilePassengerList.get(i).getMiddleName()!=null && userProfilePassengerList.get(i).getMiddleName().length()>0){
					spanBuilder.append(" ").append(userProfilePassengerList.get(i).getMiddleName());
				}
				if(userProfilePassengerList.get(i).getLastName()!=null && userProfilePassengerList.get(i).getLastName().length()>0){
					spanBuilder.append(" ").append(userProfilePassengerList.get(i).getLastName());
				}
				spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				spanBuilder.append(",");
			}
		}
		// If no traveler is checked, this looks at the last character of name_text itself.
		if(spanBuilder.charAt(spanBuilder.length()-1)==','){
			spanBuilder.replace(spanBuilder.length()-1, spanBuilder.length(), ".");
		}
		return spanBuilder;
	}

	/**
	 * Sets label texts, mostly from hashTable, then fills the review texts. segmentRefDetailsVO
	 * must be set before this runs.
	 */
	private void initScreenData() {
		tv_traveler_label.setText("Travelers");

		tv_paymentInfoLabel.setText(hashTable.get("paymentDetailScreen_textLabel_paymentInfoLabel"));
		usrProfileCVVNumber.setHint(hashTable.get("paymentDetailScreen_hint_creditCCV"));

		usrPrflPaymentPolicy.setText(hashTable.get("global_buttonText_paymentPolicy"));
		usrPrflPrivacyPolicy.setText(hashTable.get("global_buttonText_privacyPolicy"));
		tv_terms_condition_text.setText(hashTable.get("paymentDetailScreen_textLabel_terms_and_condition_text"));
		tv_I_have_read.setText(hashTable.get("paymentDetailScreen_textLabel_IHaveRead"));
		tv_termsAndCondition.setText(hashTable.get("global_buttonText_termsNConditions"));
		tvTrvlInsuranceLabel.setText("Traveler Protection");
		tvTrvlAssistLabel.setText("Traveler Assistance");
		tvPriceDetailLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetail"));
		tvPriceDetailSublabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_priceDetailSunLabel"));
		tvtotalFees.setText(hashTable.get("flightPriceSummaryScreen_textlabel_totalFees"));
		tvBasePriceLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_basePrice"));
		tvTaxesFessLabel.setText(hashTable.get("flightPriceSummaryScreen_textlabel_taxesFess"));
		tvInsuranceLabel.setText(hashTable.get("global_textlabel_protection"));
		taxes_fee_icon.setText(hashTable.get("global_buttonText_taxesNFees"));
		textView_baggage_fee_link.setText(hashTable.get("global_imageLabel_baggageFees"));
		textView_baggage_msg.setText(hashTable.get("global_textLabel_baggagemsg"));
		// The preference defaults to false, so the promo code label is shown unless the share
		// feature is set.
		if(AppPreference.getAppPreference(instance, "app_with_share_feature", false)){
			tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_shareApp"));
			tvShareAppLabelDiscount.setText(hashTable.get("priceSummaryScreen_label_shareApp_discount")+" ");
		}
		else{
			tvCouponCodeLabel.setText(hashTable.get("priceSummaryScreen_btnText_applyPromoCode"));
			tvShareAppLabelDiscount.setText("");
		}

		// The alternate-date flag selects the flexible wording, which shows both dates and names.
		// Otherwise the non-flexible names wording is used and the dates line is hidden.
		setVerificationInformation(segmentRefDetailsVO.isAlternateDate());
		tvDiscountLabel.setText("Total Discount");
	}

}
