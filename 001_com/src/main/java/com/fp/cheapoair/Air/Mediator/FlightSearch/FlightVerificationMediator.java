/*
 * Verifies a chosen flight with the air service before booking and routes the user by the result.
 * doInBackground takes a FlightDetailsSO as its first parameter and sends its CNT key and id to
 * AirService.verifyFlight. It parses the XML reply and sets errObj and at most one of three flags:
 * isPriceChange, isSoldOut or isSuccess. onPostExecute reads those fields and pushes the
 * price-changed screen or the price summary screen, or shows a sold-out dialog. That dialog's OK
 * button calls callLisitingScreen, which marks the flight sold out in the stored search results
 * and pops back to the flight list.
 */
package com.fp.cheapoair.Air.Mediator.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightVerification.FlightVerificationRSVO;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Air.View.FlightSearch.FlightPriceSummaryScreen2;
import com.fp.cheapoair.Air.View.FlightSearch.PriceChangedOnBookingScreen;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Raw and unchecked warnings are suppressed for the whole mediator, including the Hashtable and
 * cached-object casts below.
 */
@SuppressWarnings({"rawtypes","unchecked"})
public class FlightVerificationMediator extends AbstractMediator{
	/**
	 * Mediator acts as a bridge b/w Domain Objects & its rendering part.
	 * Used to maintain business logics revolving around Domain Objects.
	 * Domain Objects should be never referred by view part directly.
	 */
	Context 							objContext;		
	// Shared instance from ProgressUpdate.getInstance(); started in onPreExecute only when
	// screenWithProgress is set, but completed in onPostExecute every time.
	ProgressUpdate 						progressUpdate 		= 		null;
	
	// Replaced by the object parseServiceResponse returns, then adjusted by the status branches;
	// its code decides whether onPostExecute navigates at all.
	ErrorReportVO errObj									=	new ErrorReportVO();
	
	// Kept after the background step because onPostExecute and callLisitingScreen still need its
	// CNT id, trip type and verification response.
	FlightDetailsSO 					flightDetailsSO		=		null;
	// Set only on the PRICECHANGED and SUCCESS paths; stays null for sold-out and error outcomes.
	FlightVerificationRSVO				flightVerificationRSVO 			= 		null;
	
	// One code per rejection path: 1 is a price change with no known card, 2 the timeout error
	// code, 3 any other NONE result, and 4 a success with no known card.
	final String ERROR_CODE_1 ="CODE_1";
	final String ERROR_CODE_2 ="CODE_2";
	final String ERROR_CODE_3 ="CODE_3";
	final String ERROR_CODE_4 ="CODE_4";
	
	// hashTable is keyed by these strings, so every hashTable.get below must use an entry from
	// this array exactly.
	String[] content_identifier								=	{				
																	/*0*/	"bookFlightMediator_validate_flightsoldOut",
																	/*1*/   "global_buttonText_back",
																	/*2*/	"base_httpRequest_errorMsg_100",
																	/*3*/	"priceChangedScreen_screenTitle",
																	/*4*/ 	"global_menuLabel_continue",
																	/*5*/	"global_screentitle_cheapoair",
																	/*6*/	"global_menuLabel_submit",
																    /*7*/	"homeScreen_screenTitle_checkBooking",
																	/*8*/	"flightDetailsScreen_screenTitle_flightPriceSummaryScreen",
																	/*9*/	"availableFlightsScreen_screenTitle",
																	/*10*/	"availableFlightsScreen_mainMenuLabel"
																	
																};
	// The status branches are exclusive, so one run sets at most one flag; onPostExecute tests
	// isPriceChange, then isSoldOut, then isSuccess.
	boolean isPriceChange=false,isSoldOut=false,isSuccess=false;
	Hashtable<String,String> hashTable;
	
	public FlightVerificationMediator(Context objContext) {
		super(objContext);
		this.objContext			=	objContext;
		progressUpdate			=	ProgressUpdate.getInstance();
		// Localized texts are loaded once here and reused by the background step, the result step
		// and the dialog callback.
		hashTable				=	RetrieveScreenContent.getContent(content_identifier, this.objContext);
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(screenWithProgress){
			progressUpdate.startProgress(this);
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		
		// Missing parameters, an empty reply and an unknown status all end with the same generic
		// code "100" and its localized message.
		if(params!=null){
			
			/*
			 * flightDetailsSO will be having all details about a particular flight among
			 * various number of flights available,which needs to be verified. 
			 */
			flightDetailsSO						=		(FlightDetailsSO) params[0];
			
			/*
			 * Calling service to verify a flight.
			 * The flight's CNT key and CNT id are passed in verifyFlight function.
			 */
			AirService objAirService			=		new AirService();
			setAssociatedService(objAirService);
			
			
			String strFlightVerificationXML =		objAirService.verifyFlight(flightDetailsSO.getCntKey(), flightDetailsSO.getCntId(),false,objContext);
								
			
			FlightVerificationParser parser = null;
			ServiceUtilityFunctions.drawXml(strFlightVerificationXML,"cheapoair_verification_res.xml");
			
			// A null or zero-length reply is not parsed.
			if(strFlightVerificationXML!=null&&strFlightVerificationXML.length()!=0){
				parser= new FlightVerificationParser();
				// The parser fills parser.flightVerificationRSVO; the status checks run only when
				// the returned code is NO_ERROR, otherwise errObj keeps the parse error.
				errObj 								=		parseServiceResponse(strFlightVerificationXML, parser);
				if(errObj.getErrorCode().equalsIgnoreCase("NO_ERROR")){
					// The error code stays NO_ERROR on sold-out so the sanity check in
					// onPostExecute passes and the dialog can be shown.
					if(parser.flightVerificationRSVO!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus()!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus().equalsIgnoreCase("SOLDOUT")){
						
						errObj.setErrorCode("NO_ERROR");
						errObj.setErrorDescription(hashTable.get("bookFlightMediator_validate_flightsoldOut"));
						isSoldOut=true;
						
					}
					else if(parser.flightVerificationRSVO!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus()!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus().equalsIgnoreCase("PRICECHANGED")){
						
						flightVerificationRSVO=parser.flightVerificationRSVO;
						// Must run before the loop, which reads the card type codes this call
						// assigns. The loop sets isNavigating when any card is not NOCARD: cards
						// ["Diners", "Maestro"] become ["Diners Club", "NOCARD"], so the result is
						// true. An empty or null list leaves it false.
						associateCardTypeID();
						boolean isNavigating = false; 
						if(flightVerificationRSVO!=null&&flightVerificationRSVO.getCardDetailsVO()!=null){
							for(int j=0;j<flightVerificationRSVO.getCardDetailsVO().size();j++){
								if(!flightVerificationRSVO.getCardDetailsVO().get(j).getCardTypeCode().equals("NOCARD")){
									isNavigating = true;
									break;
								}else
									isNavigating = false;
							}
						}
						
						if(isNavigating){
							// The increased price breakdown is serialized under "priceChangeData"
							// for the next screen; if it is null, no flag is set and errObj stays
							// NO_ERROR, so no screen is pushed.
							if(parser.flightVerificationRSVO!=null&&parser.flightVerificationRSVO.getIncreasedPriceBreakDownVO()!=null){
								isPriceChange=true;
								FileReadWriteUtility.writeSerializedObject(parser.flightVerificationRSVO.getIncreasedPriceBreakDownVO(), "priceChangeData");
							}	
						}else{
							errObj.setErrorCode(ERROR_CODE_1);
							errObj.setErrorDescription("This flight cannot be booked at this time. Please select another flight.");
						}
						
					}else if(parser.flightVerificationRSVO!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus()!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus().equalsIgnoreCase("NONE")){
						// A NONE status is always turned into an error; only the exact error code
						// "FPWB A9111" (ignoring case) selects the timeout message.
						if(parser.flightVerificationRSVO.getErrorCode()!=null&&parser.flightVerificationRSVO.getErrorCode().equalsIgnoreCase("FPWB A9111")){
							errObj.setErrorCode(ERROR_CODE_2);
							errObj.setErrorDescription("Sorry - your search timed out. Let's go back to your search results!");
							
						}else{
							errObj.setErrorCode(ERROR_CODE_3);
							errObj.setErrorDescription("We are Sorry unable to proceed at this point of time. Please try some other flight.");
						}
					}else if(parser.flightVerificationRSVO!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus()!=null&&parser.flightVerificationRSVO.getFlightVerificationStatus().equalsIgnoreCase("SUCCESS")){
						
						// Same card check as the price-change path: success is accepted only if at
						// least one card maps to a known type.
						flightVerificationRSVO=parser.flightVerificationRSVO;
						boolean isNavigating = false;
						associateCardTypeID();
						if(flightVerificationRSVO!=null&&flightVerificationRSVO.getCardDetailsVO()!=null){
							for(int j=0;j<flightVerificationRSVO.getCardDetailsVO().size();j++){
								if(!flightVerificationRSVO.getCardDetailsVO().get(j).getCardTypeCode().equals("NOCARD")){
									isNavigating = true;
									break;
								}else
									isNavigating = false;
							}
						}
						if(isNavigating)
							isSuccess = true;
						else{
							isSuccess = false;
							errObj.setErrorCode(ERROR_CODE_4);
							errObj.setErrorDescription("This flight cannot be booked at this time. Please select another flight.");
						}
						
						
					}else{
						errObj.setErrorCode("100");
						errObj.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
					}
				}
			}else{
				errObj.setErrorCode("100");
				errObj.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
			}
		}else {
			errObj.setErrorCode("100");
			errObj.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
		}
		
		// Results pass to onPostExecute through the fields, not the return value.
		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);
		progressUpdate.completeProgress();
		// Navigation happens only when the base class accepts errObj; the sold-out case relies on
		// its code still being NO_ERROR.
		if(super.checkServiceResponseSanity(errObj)){
			if(isPriceChange){
				
				// The response is attached to the flight before the push, because flightDetailsSO
				// is the data handed to the new screen.
				flightDetailsSO.setFlightVerificationRSVO(flightVerificationRSVO);
				/*
				 * PriceChangedOnBookingScreen is instantiated
				 * pushScreenWithHelpMenu is called refering current screen as context and the PriceChangedOnBookingScreen as new
				 * screen.
				 */
				PriceChangedOnBookingScreen objPriceChangedOnBookingScreen = new PriceChangedOnBookingScreen();
				AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext,objPriceChangedOnBookingScreen,BaseScreen.SCREEN_TYPE_COMPENDIUM,hashTable.get("priceChangedScreen_screenTitle"),hashTable.get("global_menuLabel_continue"),hashTable.get("priceChangedScreen_screenTitle"),false,hashTable.get("global_buttonText_back"),flightDetailsSO);
				
			}else if(isSoldOut)
				showPopupForSoldOut(objContext,hashTable.get("global_screentitle_cheapoair"), "This flight is sold out. Please select a different flight or call customer service.");
			else if(isSuccess){

				flightDetailsSO.setFlightVerificationRSVO(flightVerificationRSVO);
				/*
				 * FlightPriceSummaryScreen2 is instantiated
				 * pushScreenWithHelpMenu is called refering current screen as context and the FlightPriceSummaryScreen2 as new
				 * screen.
				 */
				FlightPriceSummaryScreen2 objFlightPriceSummaryScreen = new FlightPriceSummaryScreen2();
				AbstractMediator.pushScreenWithHelpMenu((BaseScreen)objContext,objFlightPriceSummaryScreen,BaseScreen.SCREEN_WITH_HELP_MENU,hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),hashTable.get("global_menuLabel_continue"),hashTable.get("flightDetailsScreen_screenTitle_flightPriceSummaryScreen"),false,hashTable.get("global_buttonText_back"),flightDetailsSO);
				// The analytics event fires only when the price summary screen is pushed.
				KahunaAnalytics.trackEvent("flight_book_step1_price");
			}
		}
		
		// Runs after every outcome, including rejected responses.
		dinitMemory();
	}
	
	@Override
	public void dinitMemory() {
		super.dinitMemory();
		
	}
	
	// The dialog is not cancelable, so the user must press OK, which returns to the flight list,
	// or Cancel, which only closes it and stays on the current screen. Any exception while
	// building or showing it is printed and swallowed.
	public void showPopupForSoldOut(final Context objContext, String title, String message) {
		try {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(objContext);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(false);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);

			alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, final int which) {
					callLisitingScreen();
				}
			});

			alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					return;
				}
			});

			alertDialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void callLisitingScreen(){
		// With no segment reference on the flight, objFpSearch_AirLowFaresRSVO stays null, no
		// result is marked, and the method goes straight to the preference and the pop.
		String cnt_ID=""; FpSearch_AirLowFaresRSVO objFpSearch_AirLowFaresRSVO=null;
		if(flightDetailsSO!=null&&flightDetailsSO.getSegmentRefDetailsVO()!=null){
			cnt_ID=flightDetailsSO.getSegmentRefDetailsVO().getCNTVO().getID();
			// The in-memory cache is preferred; the serialized "airSearchData" file is the
			// fallback when the cache entry is gone.
			if(DataCache.getFromCache("flightsearchdata")!=null){
				 objFpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
			}else{
				 objFpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
			}
		}
		
		if(objFpSearch_AirLowFaresRSVO!=null&&objFpSearch_AirLowFaresRSVO.getSegmentReferenceVO()!=null){
			// Keys are scanned until the first result whose CNT id equals the flight's, ignoring
			// case; only that one is marked sold out.
			Enumeration<String> enum1 = objFpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();
			while(enum1.hasMoreElements()) {
				String key = enum1.nextElement();
				if(objFpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).getCNTVO().getID().equalsIgnoreCase(cnt_ID)){
					objFpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).setSoldOut(true);
					break;
					}
			}
			// The updated results are written back to both the cache and the file so that either
			// source shows the sold-out mark.
			DataCache.addOrUpdateCache("flightsearchdata", objFpSearch_AirLowFaresRSVO);
			FileReadWriteUtility.writeFPSearchAirLowFaresRSVOObject(objFpSearch_AirLowFaresRSVO);
		}
		// The "sold_out" preference is set even when no result was found or marked.
		AppPreference.setAppPreference(objContext, "sold_out", true);
		AbstractMediator.popToAvailabelFlightScreen((BaseScreen)objContext,BaseScreen.SCREEN_WITH_HELP_MENU,hashTable.get("availableFlightsScreen_screenTitle"),hashTable.get("availableFlightsScreen_screenTitle"),hashTable.get("availableFlightsScreen_mainMenuLabel"),flightDetailsSO.getTypeOfTrip(),objContext);
	}
	
	
	/*
	 * Maps each card name from the verification response to its card type code;
	 * unknown cards are marked "NOCARD".
	 */
	public void associateCardTypeID(){
		if(flightVerificationRSVO!=null&&flightVerificationRSVO.getCardDetailsVO()!=null){
			for(int k=0;k<flightVerificationRSVO.getCardDetailsVO().size();k++){
				
				// Names are matched ignoring case, and the codes keep mixed styles: "visa credit"
				// becomes "VISA", "Mastercard Credit" becomes "MasterCard", "Diners" becomes
				// "Diners Club", and "American Express" and "Discover" keep their names.
				if(flightVerificationRSVO.getCardDetailsVO().get(k).getCardName().equalsIgnoreCase("Visa Credit")){
					flightVerificationRSVO.getCardDetailsVO().get(k).setCardTypeCode("VISA");
				}else if(flightVerificationRSVO.getCardDetailsVO().get(k).getCardName().equalsIgnoreCase("Mastercard Credit")){
					flightVerificationRSVO.getCardDetailsVO().get(k).setCardTypeCode("MasterCard");
				}else if(flightVerificationRSVO.getCardDetailsVO().get(k).getCardName().equalsIgnoreCase("American Express")){
					flightVerificationRSVO.getCardDetailsVO().get(k).setCardTypeCode("American Express");
				}else if(flightVerificationRSVO.getCardDetailsVO().get(k).getCardName().equalsIgnoreCase("Diners")){
					flightVerificationRSVO.getCardDetailsVO().get(k).setCardTypeCode("Diners Club");
				}else if(flightVerificationRSVO.getCardDetailsVO().get(k).getCardName().equalsIgnoreCase("Discover")){
					flightVerificationRSVO.getCardDetailsVO().get(k).setCardTypeCode("Discover");
				}else{
					// Any other name, for example "Visa Debit", becomes NOCARD, which the
					// verification branches treat as a card that cannot be used for booking.
					flightVerificationRSVO.getCardDetailsVO().get(k).setCardTypeCode("NOCARD");
				}
			}
			
		}
	}
}
