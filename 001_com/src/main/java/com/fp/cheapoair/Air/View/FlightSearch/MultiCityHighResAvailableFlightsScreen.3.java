package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.MulticityAvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightDetails.FlightDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;
import com.kahuna.sdk.KahunaAnalytics;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Hashtable;

/**
 * Lists multi-city search results from the cached search response, using the cached sort order or
 * the filter result, and passes the chosen itinerary to the flight details screen.
 */
public class MultiCityHighResAvailableFlightsScreen extends BaseScreen {
	

		/**
		 * Static, so every instance of this screen shares it; onResume reads it to pick the open
		 * or closed nearby-airport icons.
		 */
		public static boolean isNearByAirports = false;

		Button txtSortByOption;
		TextView txtNearByAirportOption, txtSaveNearbyAmount;
		ImageView imgNearByAirportOption;
		
		boolean isMainButtonClicked = false;
		boolean isNearByClicked = false;
	   
		Hashtable<String,String> hashTable;
		
		/**
		 * One label per price bucket. The loop reads AIR_FLIGHT_PRICE_FILTER_BUCKET up to index
		 * 23, so that array needs at least 24 entries.
		 */
		private final String[] priceDisplayBucket = new String[24];
		/**
		 * Indexes 0 to 3 are non-stop, 1 stop, 2 stops and more than 2 stops.
		 */
		private String [] stopDisplayBucket = new String [4];

		TextView  textView_departAirportCode, textView_DepartDayMonth, textView_returnAirportCode, textView_ReturnDayMonth;
		private MyCustomAdapter mAdapter;
		
		int previousItemSelectedPosition = -1;
		
		float saveNearbyAmount = 0.0f;
		
		OutBoundOptionVO outBoundOptionVO;

		InBoundOptionVO inBoundOptionVO = null;
		SortingListSO sortingListSO;

		
		FlightFilterParams flightFilterParams;
		FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
		MulticityAvailableFlightsScreenSO availableFlightsScreenSO;
		TextView textView_saparetor;
		
		 String currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;

		String departAirportCode, departDay, departMonth;
		String returnAirportCode, returnDay, returnMonth;
		String numAdults, numChild, numInfantInLap, numInfantOnSeat, numSeniors;
		String typeOfTrip;
		GregorianCalendar selectedDepartDate;
		SegmentRefDetailsVO tempSemgRefDtl;
		int selectedSegment = 2;
		boolean CheapestNearbyBanner = true;
		private ArrayList<Object> mData = null;

			/**
			 * The content table is loaded here, before initScreenData and onResume, because
			 * labels, alerts and screen titles all read from it.
			 */
			protected void onStart() {
				super.onStart();
			
				hashTable = RetrieveScreenContent.getContent(content_identifier, this);
				initScreenData();
			}

			/**
			 * The dialog cannot be cancelled, so its OK button, which pops this screen, is the
			 * only way out.
			 */
			void showSeesionTimeOutAlert() {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
				alertDialog.setInverseBackgroundForced(true);
				alertDialog.setCancelable(false);
				alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
				alertDialog.setMessage(hashTable.get("availableFlightsScreen_ErrorMsg_SeesionTimeOut"));

				alertDialog.setPositiveButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						AbstractMediator.popScreen(instance);
					}
				});

				alertDialog.show();
			}


			protected void onStop() {
				super.onStop();
			}

			private void initBucketDisplayArrays() {
				String Currency = "$";

				stopDisplayBucket[0] = hashTable.get("flightFilterScreen_textLabel_nonStops");
				stopDisplayBucket[1] = hashTable.get("flightFilterScreen_textLabel_1Stops");
				stopDisplayBucket[2] = hashTable.get("flightFilterScreen_textLabel_2Stops");
				stopDisplayBucket[3] = hashTable.get("flightFilterScreen_textLabel_2plusStops");
				

				// Each label covers this bucket up to the next one. If entries i and i+1 were 100
				// and 200, the label would be "$100 - $200". The last label has no upper bound, so
				// it reads "$<value>+".
				for (int i = 0; i < priceDisplayBucket.length; i++) {
					if (i < priceDisplayBucket.length - 1) {
						String price_display = Currency + FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i] + " - " + Currency + FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i+1];
						priceDisplayBucket[i] = price_display;
					} else {
						String price_display = Currency + FlightUtility.AIR_FLIGHT_PRICE_FILTER_BUCKET[i] + "+";
						priceDisplayBucket[i] = price_display;
					}
				}
			}

			/**
			 * The click flags are cleared on every resume, so a user coming back from a pushed
			 * screen can tap again.
			 */
			protected void onResume() {
				isMainButtonClicked = false;
				isNearByClicked = false;
				super.onResume();
				
				textView_departAirportCode.setText(departAirportCode);
				// Pads a one-digit day, so "5" becomes "05". The field itself is changed, so later
				// resumes see two digits and do not pad it again.
				if(departDay.length() < 2)
					departDay = "0" + departDay;
				
				textView_DepartDayMonth.setText(getMonthNumber(departMonth)+"/"+departDay);
				
				textView_returnAirportCode.setText(returnAirportCode);
				if(returnDay.length() < 2)
					returnDay = "0" + returnDay;
				
				textView_ReturnDayMonth.setText(getMonthNumber(returnMonth)+"/"+returnDay);
			
				setHelpText(hashTable.get("availableFlightsScreen_helpText_multicity"));
			
				if(isNearByAirports) 
				{
					txtNearByAirportOption.setText("Nearby Airport");
					txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_open, 0, 0, 0);
					imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_on);
				
				} else {
					txtNearByAirportOption.setText("Nearby Airport");
					txtNearByAirportOption.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_avail_flt_nearby_close, 0, 0, 0);
					imgNearByAirportOption.setImageResource(R.drawable.air_avail_flt_nearby_off);
				
				}
				
				if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) 
					txtSortByOption.setText("Sort By\nDepart Time");
				else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_RETURN_TIME)) 
					txtSortByOption.setText("Sort By\nReturn Time");
				else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS)) 
					txtSortByOption.setText("Sort By\nStops");
				else txtSortByOption.setText("Sort By\nPrice");// any other sort key is shown as price
				
			
				
				// After a price change or sold-out flag, the response and sort lists are reloaded.
				// The cache is used only when both entries are there; otherwise both come from the
				// serialized files, so the two always come from the same source. The flags are
				// then cleared, so one flag causes only one reload.
				if (AppPreference.getAppPreference(this, "price_change", false) || AppPreference.getAppPreference(this, "sold_out", false)) {
					// reload search results from the cache, falling back to the serialized copy
					if (DataCache.getFromCache("flightsearchdata") != null && DataCache.getFromCache("flightsearchsortingdata") != null) {
						fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
						 sortingListSO = (SortingListSO) DataCache.getFromCache("flightsearchsortingdata");
					} else {
						fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
						 sortingListSO = (SortingListSO) FileReadWriteUtility.readSerilizedData("airSorting");
						
					}
					
				
					AppPreference.setAppPreference(this, "price_change", false);
					AppPreference.setAppPreference(this, "sold_out", false);
				}
				updateListingScreen();
				
				
			}


			/**
			 * Rebuilds the adapter from scratch on each call. If the response or the screen data
			 * is missing, it shows the session-timeout alert instead.
			 */
			public void updateListingScreen() {

				if (availableFlightsScreenSO != null && fpSearch_AirLowFaresRSVO != null) {
					mAdapter.removeAll();

					// The filtered path needs both sorted lists. If either is null, it falls back
					// to the timeout alert.
					if (flightFilterParams.isAnyFilterApplied()) {
						if(sortingListSO.getLstSortedKeyByDeaprtTime() != null && sortingListSO.getLstSortedKeyByPrice() != null){
							if(CheapestNearbyBanner) {	
							
								// This takes the first price-sorted key as the cheapest overall,
								// so the price list must not be empty here.
								String CheapestPriceKey = (String) sortingListSO.getLstSortedKeyByPrice().get(0);
								SegmentRefDetailsVO segmentRefDetailsVO = (SegmentRefDetailsVO) fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
										.get(CheapestPriceKey);
								
								// This compares the cheapest overall fare with the first filtered
								// result. Only when the overall fare is lower is the saving shown
								// and that itinerary added ahead of the filtered rows.
								if(flightFilterParams.getFilteredList() != null && flightFilterParams.getFilteredList().size() > 0){
									
									String CheapestFilterPricekey = (String) flightFilterParams.getFilteredList().get(0);
									SegmentRefDetailsVO segmentRefDetailsVO1= (SegmentRefDetailsVO) fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
											.get(CheapestFilterPricekey);
									// Adult bookings compare adult totals; any other booking
									// compares senior totals.
									if(availableFlightsScreenSO.getIsAdultBooking()) {
										if(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() < segmentRefDetailsVO1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() ){
												
											saveNearbyAmount = segmentRefDetailsVO1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat() - segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat();
										
											txtSaveNearbyAmount.setVisibility(View.VISIBLE);
											// The saving is truncated, not rounded: 312.80 -
											// 250.40 = 62.40 shows as "Save\n$62".
											txtSaveNearbyAmount.setText("Save\n$"+(int)saveNearbyAmount);
												mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestPriceKey));
										
									
										}
									}else{
										
										if( segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() < segmentRefDetailsVO1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() ) {
											saveNearbyAmount = segmentRefDetailsVO1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat() - segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat();
												
											txtSaveNearbyAmount.setVisibility(View.VISIBLE);
											txtSaveNearbyAmount.setText("Save\n$"+(int)saveNearbyAmount);
											
												mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestPriceKey));
											
											}
									}	
								}
							}
							
							if (flightFilterParams.getFilteredList() != null && flightFilterParams.getFilteredList().size() > 0) {
								for (int i = 0; i < flightFilterParams.getFilteredList().size(); i++) {

										String key = (String) flightFilterParams.getFilteredList().get(i);
										mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));

								}
							} else if((flightFilterParams.getFilteredList() != null  && flightFilterParams.getFilteredList().size() != 0) || !flightFilterParams.isAnyFilterApplied()){
							 showSeesionTimeOutAlert();	
							}
						}else{
							
								 showSeesionTimeOutAlert();
						}
						
					} else {
						
						// Once turned off here, the savings banner stays off, including on later
						// filtered listings.
						CheapestNearbyBanner = false;
						// Only depart time has its own sorted list; return-time and stops keys
						// reach the price branch below.
						if (currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME)) {
							
							
							if(sortingListSO.getLstSortedKeyByDeaprtTime()!=null){
								
								for (int i = 0; i < sortingListSO.getLstSortedKeyByDeaprtTime().size(); i++) {

										String key = (String) sortingListSO.getLstSortedKeyByDeaprtTime().get(i);
										mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));

								}
							}else{
								 showSeesionTimeOutAlert();
							}

						} else {// any other sort key uses the price order
							
							if(sortingListSO.getLstSortedKeyByPrice() !=null){
							
								for (int i = 0; i < sortingListSO.getLstSortedKeyByPrice().size(); i++) {

										String key = (String) sortingListSO.getLstSortedKeyByPrice().get(i);
										mAdapter.addItem(fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key));

								}
							}else{
								 showSeesionTimeOutAlert();
							}
						}

					}
					
					// The adapter is notified once, after all the rows are added.
					mAdapter.notifyDataSetChanged();
					
					
					
					
				} else {
				
					 showSeesionTimeOutAlert();

				}

			}
			

			/**
			 * Continue action. It uses the last selected row, or the first row when nothing was
			 * selected or the stored position is past the end of mData.
			 */
			protected void onMainMenuClicked() {
				super.onMainMenuClicked();
				if (!isMainButtonClicked) {
					SegmentRefDetailsVO tempSemgRefDtl = null;
					if (mData != null && mData.size() > 0) {
						if (previousItemSelectedPosition == -1) {
							tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(0);

						} else if (mData.size() > previousItemSelectedPosition) {
							tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(previousItemSelectedPosition);
						
						} else {
							tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(0);

						}
					}
				

					// A sold-out itinerary, or an empty list, does nothing.
					if (tempSemgRefDtl != null && !tempSemgRefDtl.isSoldOut()) {
						outBoundOptionVO = (OutBoundOptionVO) fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
								.getOutBoundOptionVOArray().get(tempSemgRefDtl.getOutBoundOptionId());

						FlightDetailsSO multiCityFlightDetailsSO = new FlightDetailsSO();
						multiCityFlightDetailsSO.setSegmentRefDetailsVO(tempSemgRefDtl);
						multiCityFlightDetailsSO.setOutBoundOptionVO(outBoundOptionVO);
						
						
						// A search with selectedSegment legs has selectedSegment-1 inbound
						// options. For example, 4 gives i = 0..2 and fills VO1 to VO3. There are
						// setters only up to VO5, and getInBoundOptionIdArray must hold at least
						// selectedSegment-1 ids.
						for (int i = 0; i < selectedSegment-1; i++) {
							InBoundOptionVO inBoundOptionVO = (InBoundOptionVO) fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray()
									.get(tempSemgRefDtl.getInBoundOptionIdArray().get(i));

							if(i == 0) multiCityFlightDetailsSO.setInBoundOptionVO1(inBoundOptionVO);
							else if(i == 1) multiCityFlightDetailsSO.setInBoundOptionVO2(inBoundOptionVO);
							else if(i == 2) multiCityFlightDetailsSO.setInBoundOptionVO3(inBoundOptionVO);
							else if(i == 3) multiCityFlightDetailsSO.setInBoundOptionVO4(inBoundOptionVO);
							else if(i == 4) multiCityFlightDetailsSO.setInBoundOptionVO5(inBoundOptionVO);

						}
						
						multiCityFlightDetailsSO.setCntKey(fpSearch_AirLowFaresRSVO.getCntKey());
						multiCityFlightDetailsSO.setNumAdults(numAdults);
						multiCityFlightDetailsSO.setNumChild(numChild);
						multiCityFlightDetailsSO.setNumSeniors(numSeniors);
						multiCityFlightDetailsSO.setNumInfantInLap(numInfantInLap);
						multiCityFlightDetailsSO.setNumInfantOnSeat(numInfantOnSeat);
						multiCityFlightDetailsSO.setTypeOfTrip(typeOfTrip);
						multiCityFlightDetailsSO.setSelectedSegment(selectedSegment+"");
						multiCityFlightDetailsSO.setSelectedDepartDate(selectedDepartDate);
						multiCityFlightDetailsSO.setTAAmount(fpSearch_AirLowFaresRSVO.getTAAmount());
						multiCityFlightDetailsSO.setPassportRequireCity(fpSearch_AirLowFaresRSVO.getPassportRequired());
						multiCityFlightDetailsSO.setVerificationEngines(fpSearch_AirLowFaresRSVO.getVerificationEngines());
						multiCityFlightDetailsSO.setMulticityAvailableFlightsScreenSO(availableFlightsScreenSO);
						
						// The insurance flag is left unset when the response has none.
						// parseBoolean gives true only for "true", ignoring case.
						if(fpSearch_AirLowFaresRSVO.getInsuranceApplicability() != null){
							multiCityFlightDetailsSO.setInsuranceApplicability(Boolean .parseBoolean(fpSearch_AirLowFaresRSVO.getInsuranceApplicability()));
						}

					
						
						
						MultiCityFlightDetailsScreen flightDetailsScreen = new MultiCityFlightDetailsScreen();
						AbstractMediator.pushScreen(instance, flightDetailsScreen, 2, hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"), hashTable.get("availableFlightsScreen_screenTitle_flightDetailsScreen"),
								hashTable.get("global_menuLabel_continue"), false, false, hashTable.get("global_buttonText_back"), multiCityFlightDetailsSO);
						
						// The event is tracked only after the details screen has been pushed.
						KahunaAnalytics.trackEvent("flight_selected");
					}

				}
			}

			protected void manageBackButtonClicked()
			{
				// The shared filter service is deinitialised before the screen is left.
				FlightFilterService.getInstance().deinit();
				super.manageBackButtonClicked();
			}
			
		
			public void callSuperSaverPopupScreen() {
				 
				SuperSaverFlightPopupScreen superSaverFlightPopupScreen = new SuperSaverFlightPopupScreen ();
				  AbstractMediator.pushScreenWithHelpMenu(MultiCityHighResAvailableFlightsScreen.this, superSaverFlightPopupScreen, 1, "Super Saver",hashTable.get("global_menuLabel_continue"), "Super Saver",
				    false,hashTable.get("global_buttonText_back"), null);
				 }
			

				/**
				 * Blank separator text leaves the previous header in place rather than clearing
				 * it.
				 */
				private void updateListHeader(String sortBy, SegmentRefDetailsVO firstVisibleItem)
				{
					if(!getSeparatorText(sortBy, firstVisibleItem).trim().equalsIgnoreCase(""))
						textView_saparetor.setText(getSeparatorText(sortBy, firstVisibleItem));
				}
}
