/*
 * Shows a fare-change prompt that compares the struck-through old price with the new one and lets
 * the user accept or decline it. onCreate reads the init data, which is either a PaymentDetailsSO
 * or a FlightDetailsSO, and sets the matching flag. It then derives both prices and the cnt_ID
 * that identifies the booked fare. onStart loads the localized labels into hashTable and fills the
 * text views. The main-menu and back handlers use that state to rebook, open the price summary, or
 * mark the fare as changed in the cached search results and return to the available-flights list;
 * they read hashTable, so they rely on onStart having run.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.IncreasedPriceBreakDownVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.BookFlightMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Handles the view for displaying the Price Changed screen if the price changes after selecting the price.
 * <br><br><font size="2" color="red"><b>Note:</b></font> Developer should pass a PaymentDetailsSO or FlightDetailsSO object as the screen's init data.
 *
 */
public class PriceChangedOnBookingScreen extends BaseScreen
{
	/**
	 * Old price is shown struck through and the new price beside it. On the flight-details path
	 * the old price is rounded up through Math.ceil and an int cast, so 412.3 becomes 413.0.
	 */
	float oldPrice;
	float increasednewPrice;
	TextView tv_oldPrice;
	TextView tv_newPrice;
	RadioButton rb_AcceptPrice;
	RadioButton rb_Decline;
	TextView tv_label_callsupport;
	TextView tv_label_details;
	TextView tv_label_fareChanged;
	TextView tv_label_newPrice;
	TextView tv_label_newPriceInfo;
	TextView tv_label_oldPrice;
	PaymentDetailsSO paymentDetailsSO;
	FlightDetailsSO flightDetailsSO;
	/**
	 * Dollar cap for wallet bookings on the payment path. The comparison with increasednewPrice is
	 * strict, so a total of exactly 2000 still proceeds to booking.
	 */
	private final float MAXIMUM_GOOGLE_WALLET_LIMIT = 2000;
	Hashtable<String, String> hashTable;
	/**
	 * ID of the CNT entry of the fare being booked. updatePriceChnangeInMainData compares it,
	 * ignoring case, to find the matching segment in the cached search results.
	 */
	String cnt_ID;
	IncreasedPriceBreakDownVO increasedPricBreakDownVO;
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	/**
	 * onCreate sets at most one of these flags, based on the runtime type of the init data. If the
	 * extra is neither type, both stay false and both prices stay 0.
	 */
	boolean isPaymentDetailsScreen=false;
	boolean isFlighDetailsScreen=false;
	/**
	 * Keys handed to RetrieveScreenContent in onStart. Any key later read from hashTable must
	 * appear here, otherwise the lookup returns null.
	 */
	String[] content_identifier;
	BookFlightMediator bookFlightMediator;
	public PriceChangedOnBookingScreen()
    {
		// Content Identifiers
		content_identifier = new String[]{
				// Screen Title
				"availableFlightsScreen_screenTitle",
				
				// Menu Label
				"availableFlightsScreen_mainMenuLabel",
				"priceChangedScreen_helpText",
				
				// Text Labels
				"priceChangedScreen_textLabel_acceptPrice",
				"priceChangedScreen_textLabel_declinePrice",
				"priceChangedScreen_textLabel_fareChange",
				"priceChangedScreen_textLabel_callSupport",
				"priceChangedScreen_textLabel_newPriceInfo",
				"priceChangedScreen_textLabel_oldPrice",
				"priceChangedScreen_textLabel_newPrice",
				"priceChangedScreen_textLabel_details",
				
				// Global Messages Labels
				"global_screentitle_cheapoair", // Title Value for the Alert dialog
				"global_alertText_Ok",
				
				// Price summary screen labels
				"flightDetailsScreen_screenTitle_flightPriceSummaryScreen",
				"global_menuLabel_continue",
				"global_buttonText_back"
		};
    }

	@Override
	public void onCreate(Bundle savedInstanceState)
    {
		super.onCreate(savedInstanceState, R.layout.air_price_changed_booking_screen);

		Intent myIntent = getIntent(); // gets the previously created intent
		// The screen's input arrives as the "INIT_DATA" extra of the launching intent.
		Object obj = myIntent.getExtras().get("INIT_DATA");
		if (obj instanceof PaymentDetailsSO)
		{
			this.paymentDetailsSO = (PaymentDetailsSO) obj;
			isPaymentDetailsScreen = true ;
		}
		else if(obj instanceof FlightDetailsSO)
		{
			this.flightDetailsSO = (FlightDetailsSO) obj ;
			isFlighDetailsScreen = true ;
		}

		tv_oldPrice = (TextView) findViewById(R.id.price_changed_booking_tv_oldPrice);
		tv_newPrice = (TextView) findViewById(R.id.price_changed_booking_tv_newPrice);
		rb_AcceptPrice = (RadioButton) findViewById(R.id.price_changed_booking_rb_accept);
		rb_Decline = (RadioButton) findViewById(R.id.price_changed_booking_rb_decline);
		tv_label_fareChanged = (TextView) findViewById(R.id.price_changed_booking_label_fareChanged);
		tv_label_callsupport = (TextView) findViewById(R.id.price_changed_booking_label_callsupport);
		tv_label_newPriceInfo = (TextView) findViewById(R.id.price_changed_booking_label_newPriceInfo);
		tv_label_oldPrice = (TextView) findViewById(R.id.price_changed_booking_label_oldPrice);
		tv_label_newPrice = (TextView) findViewById(R.id.price_changed_booking_label_newPrice);
		tv_label_details = (TextView) findViewById(R.id.price_changed_booking_tv_details);
		// On the payment path both totals come directly from the SO. The search results come from
		// the in-memory cache, with the serialized file as a fallback, and the price breakdown is
		// read back from stored "priceChangeData".
		if(this.paymentDetailsSO!=null && isPaymentDetailsScreen)
		{
			this.oldPrice = this.paymentDetailsSO.getOldPriceTotal();
			this.increasednewPrice = this.paymentDetailsSO.getIncreasedPriceTotal();
			this.cnt_ID = this.paymentDetailsSO.getSegmentRefDetailsVO().getCNTVO().getID();
			if(DataCache.getFromCache("flightsearchdata") != null)
			{
				fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
			} else {
				fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO)FileReadWriteUtility.readSerilizedData("airSearchData");
			}
			this.increasedPricBreakDownVO = (IncreasedPriceBreakDownVO)ServiceUtilityFunctions.readSerilizableData("priceChangeData");
		} else if(flightDetailsSO!=null && isFlighDetailsScreen){
			if(flightDetailsSO.getSegmentRefDetailsVO() != null){
				this.increasedPricBreakDownVO = (IncreasedPriceBreakDownVO)ServiceUtilityFunctions.readSerilizableData("priceChangeData");
				// The counts default to 0. If the adult count fails to parse, the senior count is
				// never parsed and also stays 0.
				int numAdult = 0, numSenior = 0;
				try {
					numAdult = Integer.parseInt(flightDetailsSO.getNumAdults());
					numSenior = Integer.parseInt(flightDetailsSO.getNumSeniors());
				} catch (Exception e) {
					e.printStackTrace();
				}
				// If the segment was flagged earlier, the old price is the increased total stored
				// by a previous updatePriceChnangeInMainData call. Otherwise it is the adult fare
				// when there are adults, or else the senior fare. With no adults or seniors,
				// oldPrice stays 0.
				if (flightDetailsSO.getSegmentRefDetailsVO().isPriceChanged()) {
					if (numAdult > 0) {
						oldPrice = (int) Math.ceil(flightDetailsSO
								.getSegmentRefDetailsVO()
								.getIncreasedPriceTotalPriceChange());
					} else if (numSenior > 0) {
						oldPrice = (int) Math.ceil(flightDetailsSO
								.getSegmentRefDetailsVO()
								.getIncreasedPriceTotalPriceChange());
					}
				} else {
					if (numAdult > 0 && flightDetailsSO.getSegmentRefDetailsVO().getPTC_FareBreakdownVO().getAdultVO()!=null) {
						oldPrice = (int) Math.ceil(Float.parseFloat(flightDetailsSO.getSegmentRefDetailsVO().getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare()));
					} else if (numSenior > 0 && flightDetailsSO.getSegmentRefDetailsVO().getPTC_FareBreakdownVO().getSeniorsVO()!=null) {
						oldPrice = (int) Math.ceil(Float.parseFloat(flightDetailsSO.getSegmentRefDetailsVO().getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare()));
					}
				}
				this.cnt_ID = flightDetailsSO.getSegmentRefDetailsVO().getCNTVO().getID();
				// The new price is computed only when the verification response carries a
				// breakdown. The breakdown actually passed in is the one read from
				// "priceChangeData", not the one on the response.
				if(flightDetailsSO.getFlightVerificationRSVO() != null && flightDetailsSO.getFlightVerificationRSVO().getIncreasedPriceBreakDownVO() != null ){
					this.increasednewPrice = getIncreasePrice(this.increasedPricBreakDownVO,numAdult,numSenior);
				}
				if(DataCache.getFromCache("flightsearchdata") != null)
				{
					fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
				} else {
					fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO)FileReadWriteUtility.readSerilizedData("airSearchData");
				}
			}
		}
		// Float concatenation always yields a decimal, e.g. "$413.0". The strike-through flag is
		// OR-ed in so the view's other paint flags are kept.
		tv_oldPrice.setText("$"+oldPrice);
		tv_oldPrice.setPaintFlags(tv_oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		tv_newPrice.setText("$"+increasednewPrice);
		AnalyticsTrackingUtility.generateGAEvent("Air Price Changed", "", 0);
	}

	@Override
	protected void onStart()
    {
		super.onStart();
		// Labels are reloaded on every onStart, and initScreenData must run after this because it
		// reads hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("priceChangedScreen_helpText"));
		initScreenData();
	}

	@Override
	protected void onStop()
    {
		super.onStop();
	}

	/**
	* Action for the "Main Menu" button.
	*/
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// When neither radio button is checked, only the base menu action runs.
		if(rb_AcceptPrice.isChecked())
		{
			if(isPaymentDetailsScreen && this.paymentDetailsSO != null)
			{
				// A wallet booking above the cap shows the limit dialog instead of rebooking.
				if(this.paymentDetailsSO.isGoogleWalletBooking() && increasednewPrice > MAXIMUM_GOOGLE_WALLET_LIMIT)
				{
					GoogleWalletMaxLimitCrossed();
				} else {
					AnalyticsTrackingUtility.generateGAEvent("Air Price Change Accepted", "",0);
					// The rebook flag is set before the mediator launches. The mediator is kept in
					// a field so that dInitMemory can cancel it.
					this.paymentDetailsSO.setRebook(true);
					bookFlightMediator = new BookFlightMediator(instance);
					AbstractMediator.launchMediator(bookFlightMediator, this.paymentDetailsSO, false);
				}
			} else if (this.flightDetailsSO != null && isFlighDetailsScreen){
				// The breakdown is copied onto the SO's segment before the summary screen is
				// pushed, so that screen sees the changed fare. The cached results are then
				// updated and this screen is popped, leaving the summary on top.
				flightDetailsSO.getSegmentRefDetailsVO().setPriceChanged(true);
				flightDetailsSO.getSegmentRefDetailsVO().setIncreasedPriceBreakDownVO(this.increasedPricBreakDownVO);

				AnalyticsTrackingUtility.generateGAEvent("Air Price Change Declined", "", 0);
				AppPreference.setAppPreference(this, "price_change", true);
				FlightPriceSummaryScreen2 flightPriceSummaryScreen = new FlightPriceSummaryScreen2();
				AbstractMediator.pushScreenWithHelpMenu(this,flightPriceSummaryScreen, SCREEN_WITH_HELP_MENU,
						hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),
						hashTable.get("global_menuLabel_continue"),
						hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),false, hashTable.get("global_buttonText_back"),
						flightDetailsSO);
				updatePriceChnangeInMainData();
				AbstractMediator.popScreen(instance);
			}

		} else if(rb_Decline.isChecked()) {
			// The price_change preference is set and the cached search results are updated before
			// returning to the available flights. The trip type comes from whichever SO is
			// present, or is empty if neither is.
			AnalyticsTrackingUtility.generateGAEvent("Air Price Change Declined", "", 0);
			AppPreference.setAppPreference(this, "price_change", true);
			updatePriceChnangeInMainData();
			String tripType="";
			if(isFlighDetailsScreen && flightDetailsSO!=null){
				tripType = flightDetailsSO.getTypeOfTrip();
			} else if(isPaymentDetailsScreen && paymentDetailsSO!=null){
				tripType = paymentDetailsSO.getTypeOfTrip();
			}
			AbstractMediator.popToAvailabelFlightScreen(instance,SCREEN_WITH_HELP_MENU,
					hashTable.get("availableFlightsScreen_screenTitle"),
					hashTable.get("availableFlightsScreen_screenTitle"),
					hashTable.get("availableFlightsScreen_mainMenuLabel"),
					tripType,this);
		}
	}

	@Override
	protected void manageBackButtonClicked()
	{
        // Back follows the same steps as the decline choice: it records the decline, updates the
        // cached fare and returns to the available flights.
        AnalyticsTrackingUtility.generateGAEvent("Air Price Change Declined", "", 0);
		AppPreference.setAppPreference(this, "price_change", true);
		updatePriceChnangeInMainData();
		String tripType="";
		if(isFlighDetailsScreen && flightDetailsSO!=null){
			tripType = flightDetailsSO.getTypeOfTrip();
		} else if(isPaymentDetailsScreen && paymentDetailsSO!=null){
			tripType = paymentDetailsSO.getTypeOfTrip();
		}
		AbstractMediator.popToAvailabelFlightScreen(instance,SCREEN_WITH_HELP_MENU,
				hashTable.get("availableFlightsScreen_screenTitle"),
				hashTable.get("availableFlightsScreen_screenTitle"),
				hashTable.get("availableFlightsScreen_mainMenuLabel"),
				tripType,this);
	}

	/**
	 * This method will set the screen name data
	 */
	void initScreenData()
	{
		// Radio Button Set
		rb_AcceptPrice.setText(" " +hashTable.get("priceChangedScreen_textLabel_acceptPrice"));
		rb_Decline.setText(" " +hashTable.get("priceChangedScreen_textLabel_declinePrice"));
		// Set Text to Label
		tv_label_fareChanged.setText(hashTable.get("priceChangedScreen_textLabel_fareChange"));
		tv_label_callsupport.setText(hashTable.get("priceChangedScreen_textLabel_callSupport"));
		tv_label_newPriceInfo.setText(hashTable.get("priceChangedScreen_textLabel_newPriceInfo"));
		tv_label_oldPrice.setText(hashTable.get("priceChangedScreen_textLabel_oldPrice"));
		tv_label_newPrice.setText(hashTable.get("priceChangedScreen_textLabel_newPrice"));
		// Bold starts at the first "Accept" and the first "Decline" in the localized text and runs
		// 24 characters past the end of each word. For example, "Accept" at index 10 is bold from
		// 10 to 40. The text must contain both words with at least 24 characters after each, or
		// setSpan rejects the range.
		String details = hashTable.get("priceChangedScreen_textLabel_details");
		SpannableString str = new SpannableString(details);
		int end = details.indexOf("Accept")+"Accept".length()+24;
		str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), details.indexOf("Accept"), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		end = details.indexOf("Decline")+"Decline".length()+24;
		str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), details.indexOf("Decline"), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_label_details.setText(str, TextView.BufferType.SPANNABLE);
	}

	/**
	 * If Google wallet and Maximum limit crossed
	 */
	public void GoogleWalletMaxLimitCrossed()
	{
		 // The dialog is cancelable and its message is fixed text. Pressing OK pops this screen
		 // through CallPaymentScreen, returning to the screen beneath it.
		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		 alertDialog.setCancelable(true);
		 alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
		 alertDialog.setMessage("Google wallet does not allow purchases over $2000. Please pay with a credit or debit card.");
		 alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which)
			{
				CallPaymentScreen();
			}
		});
		 // Open Dialog
		 alertDialog.show();
	}

	public void CallPaymentScreen()
	{
		// Popping this screen returns to whatever screen pushed it.
		AbstractMediator.popScreen(this);
	}

	/**
	 * Uses the adult fare when adults are booked and the adult base price is present; otherwise it
	 * uses the senior fare. The discount is made positive before it is subtracted, so its sign in
	 * the data does not matter. Example: base 300, tax 45.5 and discount -20 give 325.5. If no
	 * branch applies, it returns 0.
	 */
	public float getIncreasePrice(IncreasedPriceBreakDownVO increasedPricBreakDownVO, int numAdults, int numSeniors){
		float increasedPrice = 0 ;
		if(increasedPricBreakDownVO.getAdultFareVO() != null || increasedPricBreakDownVO.getSeniorFareVO() != null ){

			if(numAdults > 0 && increasedPricBreakDownVO.getAdultFareVO().getBasePrice()!= null){
				 float baseFare = Float.parseFloat(increasedPricBreakDownVO.getAdultFareVO().getBasePrice());
				 float tax = Float.parseFloat(increasedPricBreakDownVO.getAdultFareVO().getTax());
				 float discount = Float.parseFloat(increasedPricBreakDownVO.getAdultFareVO().getDisount());
				 if(discount < 0){
					discount = discount *(-1);
				}
				 increasedPrice = (baseFare + tax) - discount;
			} else if(numSeniors > 0 && increasedPricBreakDownVO.getSeniorFareVO().getBasePrice()!= null){
                float baseFare = Float.parseFloat(increasedPricBreakDownVO.getSeniorFareVO().getBasePrice());
                float tax = Float.parseFloat(increasedPricBreakDownVO.getSeniorFareVO().getTax());
                float discount = Float.parseFloat(increasedPricBreakDownVO.getSeniorFareVO().getDisount());
				if(discount < 0){
					discount = discount *(-1);
				}
				 increasedPrice = (baseFare + tax) - discount ;
			}
		 }
		return increasedPrice ;
	}

	public void updatePriceChnangeInMainData()
	{
		// Walks the segment table and stops at the first entry whose CNT ID matches cnt_ID. That
		// entry is flagged as changed, given the breakdown, and given the recomputed increased
		// total, which onCreate later reads as the old price. The cache and the file are written
		// whether or not a match was found.
		if(fpSearch_AirLowFaresRSVO != null && fpSearch_AirLowFaresRSVO.getSegmentReferenceVO()!= null)
		{
			Enumeration<String> enum1 = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();
			while (enum1.hasMoreElements()){
				String key = enum1.nextElement();
				SegmentRefDetailsVO segmentRefDetailsVO = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);
				if(segmentRefDetailsVO.getCNTVO().getID().equalsIgnoreCase(cnt_ID))
				{
					fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).setPriceChanged(true);
					fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).setIncreasedPriceBreakDownVO(increasedPricBreakDownVO);
					// Passenger counts come from whichever SO this screen received; a parse
					// failure leaves the remaining counts at 0.
					int numAdult = 0, numSenior = 0;
					if(isFlighDetailsScreen && flightDetailsSO !=null){
						try {
							numAdult = Integer.parseInt(flightDetailsSO.getNumAdults());
							numSenior = Integer.parseInt(flightDetailsSO.getNumSeniors());
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else if(isPaymentDetailsScreen && paymentDetailsSO != null){
						try {
							numAdult = Integer.parseInt(paymentDetailsSO.getNumAdults());
							numSenior = Integer.parseInt(paymentDetailsSO.getNumSeniors());
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					float increasedPrice = getIncreasePrice(increasedPricBreakDownVO,numAdult,numSenior);
					fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).setIncreasedPriceTotalPriceChange(increasedPrice);
					break;
				}
			}
			// Writing to both the in-memory cache and the file keeps them in step, because
			// onCreate reads from the cache first and uses the file only as a fallback.
			DataCache.addOrUpdateCache("flightsearchdata", fpSearch_AirLowFaresRSVO);
			FileReadWriteUtility.writeFPSearchAirLowFaresRSVOObject(fpSearch_AirLowFaresRSVO);
		}
	}

	/**
	 * Cancels the booking mediator and releases the views and member data
	 */
	@Override
	public void dInitMemory()
	{
		// Views are unbound before the field references are dropped. Cancelling the booking
		// mediator stops a pending rebook after the screen goes away.
		unbindDrawables(findViewById(R.id.air_price_changed_booking_screen_main_layout));
		if (bookFlightMediator != null)
		{
			bookFlightMediator.cancel(true);
		}
		bookFlightMediator = null;
		hashTable = null;
		content_identifier = null;
		cnt_ID = null;
		tv_label_details = null;
		tv_label_newPrice = null;
		tv_label_oldPrice = null;
		tv_label_newPriceInfo = null;
		tv_label_callsupport = null;
		tv_label_fareChanged = null;
		tv_newPrice = null;
		tv_oldPrice = null;
		rb_Decline = null;
		rb_AcceptPrice = null;
		paymentDetailsSO = null;
		fpSearch_AirLowFaresRSVO = null;
	}
}
