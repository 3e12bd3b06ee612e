package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppTotalPromotionalDiscountSO;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

import java.io.StringReader;
import java.util.Hashtable;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ExpressCheckoutScreen extends BaseScreen {

	/**
	 * The request code shares the value 100 with the email-success result code. The two are
	 * compared against different arguments, so they do not clash.
	 */
	static int REQUEST_CODE_FOR_SHARE_APP_OPTIONS = 100;
	static int RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL = 100;
	static int RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL = 200;

	Hashtable<String, String> hashTable;
	SegmentRefDetailsVO segmentRefDetailsVO;
	String CntKey;
	float totalCharges;
	
	float totalInsuranceCost, totalTravelAssistCost;
	boolean isInsuranceSelected = false, isTravelAssistSelected = false, isShareAppDiscountApplied = false;
	float totalDiscountAmount = 0;
	float couponCodeDiscountAmount;

	String numAdults, numChild, numInfantOnSeat, numInfantInLap, numSeniors;

	LinearLayout layoutDiscount, layoutAdult, layoutSenior, layoutChild,
			layoutInfantSeat, layoutInfantLap;
	TextView tvShareAppLabelDiscount, tvDiscountAmount, tvCouponCodeLabel;
	TextView passengerDescTxtAdult, basePriceTxtAdult, taxesTxtAdult;
	TextView passengerDescTxtSenior, basePriceTxtSenior, taxesTxtSenior;
	TextView passengerDescTxtChild, basePriceTxtChild, taxesTxtChild;
	TextView passengerDescTxtSeatInfant, basePriceTxtSeatInfant,
			taxesTxtSeatInfant;
	TextView passengerDescTxtLapInfant, basePriceTxtLapInfant,
			taxesTxtLapInfant;
	TextView totalChargeValue;

	String couponCode, promoDiscount, discountCouponKey, taAmount;
	ClsCouponCode clsCouponCode;

	public boolean errorWithParsing;

	/**
	 * Asks for a promo code in a dialog that can only be closed with its buttons. A blank or
	 * whitespace-only entry shows validateCouponCode, whose button reopens this dialog, so the
	 * user goes round until a code is entered or Cancel is pressed.
	 */
	void manageCouponCode()
	{
		LayoutInflater factory = LayoutInflater.from(instance);
		final View promocode_input_screen = factory.inflate(
				R.layout.base_promocode_input, null);

		AlertDialog.Builder alert = new AlertDialog.Builder(instance);

		alert.setTitle(hashTable
				.get("priceSummaryScreen_infoHeading_promoCode"));
		alert.setMessage(hashTable
				.get("priceSummaryScreen_infoText_havePromoCode"));
		// Set an EditText view to get user input
		alert.setView(promocode_input_screen);

		alert.setCancelable(false);

		final EditText input = (EditText) promocode_input_screen
				.findViewById(R.id.edittext_promocode);

		alert.setPositiveButton(
				hashTable.get("global_menuLabel_submit"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						if (input.getEditableText().toString() != null
								&& input.getEditableText().toString().trim()
										.length() > 0) {

							PromoCouponSO couponCodeSO = new PromoCouponSO();
							couponCodeSO
									.setContractId(segmentRefDetailsVO
											.getCNTVO().getID());
							couponCodeSO.setContractLocatorKey(CntKey);
							couponCodeSO.setCouponCode(input
									.getEditableText().toString().trim());
							// The trimmed code is stored before the network check, so it is kept
							// even when no request is sent.
							couponCode = input.getEditableText()
									.toString().trim();

							// With no network, only a message is shown and the dialog is not
							// reopened.
							if (DeviceInfoManager
									.isNetworkAvailable(instance)) {
								clsCouponCode = new ClsCouponCode();
								clsCouponCode.execute(couponCodeSO);
							} else {
								AbstractMediator
										.showPopupForMessageDisplay(
												instance,
												hashTable
														.get("global_screentitle_cheapoair"),
												hashTable
														.get("base_httpRequest_errorMsg_101"),
												hashTable
														.get("global_alertText_Ok"));
							}
						} else {
							validateCouponCode(
									instance,
									hashTable
											.get("priceSummaryScreen_infoHeading_promoCode"),
									hashTable
											.get("priceSummaryScreen_infoText_enterPromoCode"),
									hashTable
											.get("global_alertText_Ok"));

						}

					}
				});

		alert.setNegativeButton(
				hashTable.get("baseScreen_btntxt_cancel"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Canceled.
					}
				});

		alert.show();
	}

	/**
	 * Shows the message in a dialog that cannot be cancelled; its only button goes back to the
	 * promo code input.
	 */
	public void validateCouponCode(final Context context, final String title,
			final String message, final String buttonText) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						manageCouponCode();
					}
				});

		alertDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// The coupon amount is read from the result extras whatever the result code is, but it is
		// applied only on an email or Facebook success. An empty amount leaves the previous
		// couponCodeDiscountAmount in place.
		if (requestCode == REQUEST_CODE_FOR_SHARE_APP_OPTIONS) {

			String temp = "";

			if (intent != null) {
				ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO = (ShareAppTotalPromotionalDiscountSO) intent
						.getExtras().getSerializable("INIT_DATA");
				temp = shareAppTotalPromotionalDiscountSO
						.getCouponCodeDiscountAmount();
				if (temp != null && temp.length() > 0)
					couponCodeDiscountAmount = Float.parseFloat(temp);
			}

			if (resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL
					|| resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
				isShareAppDiscountApplied = true;
				manageShareAppDiscount();
				
				if(resultCode == RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Air Shared App Via Email", "AB TEST", 0L);
				}
				else if(resultCode == RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL) {
					AnalyticsTrackingUtility.generateGAEvent("Air Shared App Via FB", "AB TEST", 0L);
				}
			} else {
				discountCouponKey = couponCode = "";
				promoDiscount = "0";
			}
		} else {
			discountCouponKey = couponCode = "";
			promoDiscount = "0";
		}
	}

	/**
	 * Swaps the per-passenger discount for the share-app coupon amount. It works on totalCharges
	 * in place, so each call lowers it by couponCodeDiscountAmount again until
	 * showPriceDetailsAndComputeCharges rebuilds it.
	 */
	void manageShareAppDiscount() {
		tvCouponCodeLabel.setVisibility(View.GONE);
		tvShareAppLabelDiscount.setVisibility(View.GONE);

		// Adds the accumulated discount back and zeroes it, so the coupon replaces that discount
		// instead of stacking with it.
		totalCharges += totalDiscountAmount;
		totalDiscountAmount = 0;

		totalCharges -= couponCodeDiscountAmount;
		tvDiscountAmount.setText("-$"
				+ convertStringToFloat(couponCodeDiscountAmount));
		layoutDiscount.setVisibility(LinearLayout.VISIBLE);

		// Insurance and travel assist are added only to the displayed total; totalCharges itself
		// excludes them.
		Float temp = totalCharges;

		if (isInsuranceSelected) {
			temp += totalInsuranceCost;
		}

		if (isTravelAssistSelected) {
			temp += totalTravelAssistCost;
		}

		totalChargeValue.setText("$"
				+ convertStringToFloat((temp.floatValue())));

		// Stored as the float's string form, e.g. 15f becomes "15.0".
		promoDiscount = couponCodeDiscountAmount + "";

	}
	
	/**
	 * Returns true only when the response parsed and passed checkServiceResponseSanity. A parse
	 * exception sets errorWithParsing and returns false. errorWithParsing is never set back to
	 * false here.
	 */
	public boolean parseServerResponse(String serverResp, BaseParser parseHandler) {
		
		boolean errorWithValidation = false;	
		try {

			SAXParserFactory factory = SAXParserFactory.newInstance();
			SAXParser parser = factory.newSAXParser();
			XMLReader reader = parser.getXMLReader();
			// Keep external entities out of the server response
			try {
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
				// parser does not support these features
			}
			reader.setContentHandler(parseHandler);
			InputSource insSource = new InputSource();
			insSource.setCharacterStream(new StringReader(serverResp));
			reader.parse(insSource);
			errorWithValidation = checkServiceResponseSanity(parseHandler.domainBase);
		} catch (Exception e) {
			e.printStackTrace();
			errorWithParsing = true;
		}

		return errorWithValidation;

	}
	
	/**
	 * Error codes "100" and "101" (case-insensitive) show the server's error description and fail
	 * the check. A null response, a missing error report or any other code passes.
	 */
	public boolean checkServiceResponseSanity(DomainBase respObj) {
		boolean sanity = true;
		if(respObj != null &&  respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null && respObj.errorReportVO.getErrorCode().equalsIgnoreCase("101")) {
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), respObj.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
			sanity = false;
		}
		else if(respObj != null && respObj.errorReportVO != null && respObj.errorReportVO.getErrorCode() != null && respObj.errorReportVO.getErrorCode().equalsIgnoreCase("100")){
			AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), respObj.errorReportVO.getErrorDescription(), hashTable.get("global_alertText_Ok"));
			sanity = false;
		}

		return sanity;
	}

	/**
	 * Recomputes every total from the per-passenger fare breakdown. The cost fields are reset
	 * first because each passenger block adds to them with +=, so a second call would otherwise
	 * double them. Passenger counts are numeric strings; "0" skips a block, and any non-numeric
	 * count makes parseInt or parseFloat throw. A row layout is only ever made visible here, never
	 * hidden again.
	 */
	void showPriceDetailsAndComputeCharges() {
		
		totalTravelAssistCost = 0;
		totalInsuranceCost = 0;
		totalDiscountAmount = 0;
		
		totalCharges = 0;
		if (!numAdults.equalsIgnoreCase("0")) {
			layoutAdult.setVisibility(LinearLayout.VISIBLE);

			if (Integer.parseInt(numAdults) == 1)
				passengerDescTxtAdult
						.setText(numAdults
								+ " "
								+ hashTable
										.get("global_textLabel_adult"));
			else
				passengerDescTxtAdult
						.setText(numAdults
								+ " "
								+ hashTable
										.get("global_textLabel_adults"));

			basePriceTxtAdult
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "adult")));
			taxesTxtAdult
					.setText("$"
							+ convertStringToFloat(getCalculatedTaxNFee(
									segmentRefDetailsVO, "adult")));

			// Each passenger pays base fare plus fees plus taxes. For example, 2 adults with base
			// "200", fees "10" and taxes "30" add 2 * (210 + 30) = 480.
			totalCharges += (Float.parseFloat(numAdults) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "adult") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "adult")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getInsAmt()) * Float.parseFloat(numAdults) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numAdults) );
			// The discount is only collected here and is not subtracted from totalCharges.
			// manageShareAppDiscount adds it back before applying the coupon amount.
			totalDiscountAmount += (Float.parseFloat(numAdults) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getDiscount()));
		}

		if (!numSeniors.equalsIgnoreCase("0")) {
			layoutSenior.setVisibility(LinearLayout.VISIBLE);

			if (Integer.parseInt(numSeniors) == 1)
				passengerDescTxtSenior
						.setText(numSeniors
								+ " "
								+ hashTable
										.get("global_textLabel_senior"));
			else
				passengerDescTxtSenior
						.setText(numSeniors
								+ " "
								+ hashTable
										.get("global_textLabel_seniors"));

			basePriceTxtSenior.setText("$"
					+ convertStringToFloat(getCalculatedBaseFare(
							segmentRefDetailsVO, "senior")));

			taxesTxtSenior
					.setText("$"
							+ convertStringToFloat(getCalculatedTaxNFee(
									segmentRefDetailsVO, "senior")));

			totalCharges += (Float.parseFloat(numSeniors) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "senior") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "senior")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getInsAmt()) * Float.parseFloat(numSeniors) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numSeniors) );
			totalDiscountAmount += (Float.parseFloat(numSeniors) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getDiscount()));
		}

		if (!numChild.equalsIgnoreCase("0")) {
			layoutChild.setVisibility(LinearLayout.VISIBLE);

			// Unlike the other passenger types, the singular label is chosen by string comparison
			// with "1", not by parsing the count.
			if (numChild.equalsIgnoreCase("1"))
				passengerDescTxtChild
						.setText(numChild
								+ " "
								+ hashTable
										.get("global_textLabel_child"));
			else
				passengerDescTxtChild
						.setText(numChild
								+ " "
								+ hashTable
										.get("global_textLabel_children"));

			basePriceTxtChild
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "child")));
			taxesTxtChild.setText("$"
					+ convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, "child")));

			totalCharges += (Float.parseFloat(numChild) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "child") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "child")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getInsAmt()) * Float.parseFloat(numChild) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numChild) );
			totalDiscountAmount += (Float.parseFloat(numChild) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getDiscount()));
		}

		if (!numInfantOnSeat.equalsIgnoreCase("0")) {
			layoutInfantSeat.setVisibility(LinearLayout.VISIBLE);

			if (Integer.parseInt(numInfantOnSeat) == 1)
				passengerDescTxtSeatInfant
						.setText(numInfantOnSeat
								+ " "
								+ hashTable
										.get("global_textLabel_infantOnSeat"));
			else
				passengerDescTxtSeatInfant
						.setText(numInfantOnSeat
								+ " "
								+ hashTable
										.get("global_textLabel_infantsOnSeat"));

			basePriceTxtSeatInfant
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "infantonseat")));
			taxesTxtSeatInfant.setText("$"
					+ convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, "infantonseat")));

			totalCharges += (Float.parseFloat(numInfantOnSeat) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "infantonseat") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "infantonseat")));
			
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getInsAmt()) * Float.parseFloat(numInfantOnSeat) );
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numInfantOnSeat) );
			totalDiscountAmount += (Float.parseFloat(numInfantOnSeat) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getDiscount()));
		}

		if (!numInfantInLap.equalsIgnoreCase("0")) {
			layoutInfantLap.setVisibility(LinearLayout.VISIBLE);

			if (Integer.parseInt(numInfantInLap) == 1)
				passengerDescTxtLapInfant
						.setText(numInfantInLap
								+ " "
								+ hashTable
										.get("global_textLabel_infantInLap"));
			else
				passengerDescTxtLapInfant
						.setText(numInfantInLap
								+ " "
								+ hashTable
										.get("global_textLabel_infantsInLap"));

			basePriceTxtLapInfant
					.setText("$"
							+ convertStringToFloat(getCalculatedBaseFare(
									segmentRefDetailsVO, "infantonlap")));

			taxesTxtLapInfant.setText("$"
					+ convertStringToFloat(getCalculatedTaxNFee(
							segmentRefDetailsVO, "infantonlap")));

			totalCharges += (Float.parseFloat(numInfantInLap) * (getCalculatedBaseFare(
					segmentRefDetailsVO, "infantonlap") + getCalculatedTaxNFee(
					segmentRefDetailsVO, "infantonlap")));
			
			totalTravelAssistCost += ( Float.parseFloat(taAmount) * Float.parseFloat(numInfantInLap) );
			totalInsuranceCost += ( Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getInsAmt()) * Float.parseFloat(numInfantInLap) );
			totalDiscountAmount += (Float.parseFloat(numInfantInLap) * Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getDiscount()));
		}
	}

	// Base fare plus Fees
	private float getCalculatedBaseFare(SegmentRefDetailsVO segmentRefDetailsVO, String type) {
		float baseFare = 0;
		if (type.equalsIgnoreCase("adult")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getFees());
		} else if (type.equalsIgnoreCase("senior")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getFees());
		} else if (type.equalsIgnoreCase("child")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getChildVO().getFees());
		}
		else if (type.equalsIgnoreCase("infantonseat")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeatInfantVO().getFees());
		}
		else if (type.equalsIgnoreCase("infantonlap")) {
			baseFare = Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getBaseFare());
			baseFare += Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getLapInfantVO().getFees());
		}

		return baseFare;
	}

}
