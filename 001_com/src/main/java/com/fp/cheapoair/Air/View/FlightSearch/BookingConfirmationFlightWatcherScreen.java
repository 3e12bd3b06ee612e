/*
 * Shows the post-booking travel tools: a flight status row, a terminal map row, a weather row and
 * a disclaimer with a terms link. onCreate reads the INIT_DATA extra, which is either a
 * BookingConfirmationSO for a new booking or a BookingDetailsSO for an existing one. It pulls out
 * the per-leg segment lists or the flight array, finds the views and installs the click listeners.
 * onStart then loads the content labels into hashTable and fills the text views, and the listeners
 * read those labels too. Each listener branches on isPostBookingScreen to pick its data source,
 * and the flight status and terminal map rows also log an analytics event that depends on whether
 * a user_guid preference exists.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookFlightAvailibilty20ResultVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight.BookingConfirmationSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightStatus.TerminalMap.TerminalMapSO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.TerminalMapMediator;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightsListScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.View.BookingConfirmationBaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.FlightDetailsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.WeatherInfo.WeatherInfoScreenSO;
import com.fp.cheapoair.CheckMyBooking.Mediator.WeatherInfoMediator;
import com.fp.cheapoair.CheckMyBooking.View.Air.FlightWatcher.CMBFlightsListScreen;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Extends BookingConfirmationBaseScreen, which supplies the instance, setHelpText, unbindDrawables
 * and SCREEN_WEB_VIEW members used here, along with the two-argument onCreate that takes the
 * layout id.
 */
public class BookingConfirmationFlightWatcherScreen extends
		BookingConfirmationBaseScreen {
	TextView tvFlightWatcherLabel, tvWeatherInfo,tvTerminalMapLabel,tv_disclaimer,clickHereButton;
	LinearLayout ll_FlightWatcherBg, ll_weatherInfoBG,ll_TerminalMapBG;
	/**
	 * Holds this activity so the anonymous listeners and the mediators can receive it as their
	 * Context; dInitMemory clears it.
	 */
	Context objContext;
	BookingConfirmationSO bookingConfirmationSO;

	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;

	PaymentData paymentInfo;
	private ArrayList<FlightDetailsVO> flightDataDepart;
	/**
	 * Set only when the weather row is tapped while the network is available, and kept so
	 * dInitMemory can cancel it.
	 */
	WeatherInfoMediator weatherinfoMediator = null;

	/**
	 * Maps each content_identifier key to its label text; it is filled in onStart, so it is null
	 * before the first start and after dInitMemory.
	 */
	Hashtable<String, String> hashTable;
	BookingDetailsSO bookingDetailsSO;
	private ArrayList<FlightDetailsVO> MyFlightArray;
	/**
	 * True when the extra is a BookingConfirmationSO, and false for a BookingDetailsSO or any
	 * other extra; every click listener except the terms link branches on it.
	 */
	boolean isPostBookingScreen = false;
	
	/* flight segments of each leg, used for the terminal map and weather info */
	ArrayList<FlightSegmentVO> departFlightSegmentVOList = null,returnFlightSegmentVOList = null, multicityFlightSegmentVOList1 = null,
	multicityFlightSegmentVOList2 = null, multicityFlightSegmentVOList3 = null, multicityFlightSegmentVOList4 = null, multicityFlightSegmentVOList5 = null ;

	/**
	 * Counts the MyFlightArray entries whose bound type equals "2", ignoring case, and sets how
	 * many leading entries are copied into flightDataDepart.
	 */
	int departCount = 0;

	/**
	 * Contains the list of content labels identifiers used on the screen.
	 */
	String[] content_identifier = { "global_buttonText_back",// 0
			"global_menuLabel_done",// 1
			"global_screenTitle_termCondition", // 2
			"global_FlightStatus_screenTitle", // 3
			"FlightStatusScreen_helpText", // 4
			"FlightStausScreen_textLabel_DisclaimerText", // 5
			"global_screentitle_cheapoair",// 6
			"base_httpRequest_errorMsg_101",// 7
			"global_alertText_Ok",// 8
			"weatherInfoScreen_validate_ErrorMsg",// 9
			"weatherInfoScreen_screenTitle" , // 10
			"bookingConfirmationTravelCheck_textlabel_terminal"//11
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_booking_confirm_flight_watcher_screen
				);
		objContext = this;
		Intent myIntent = getIntent();
		// getExtras() returns null when the intent carries no extras, so this screen must be
		// started with an INIT_DATA extra.
		Object obj = myIntent.getExtras().get("INIT_DATA");

		// The runtime type of the extra picks the mode. Any other type leaves both source objects
		// null and isPostBookingScreen false.
		if (obj instanceof BookingConfirmationSO) {
			bookingConfirmationSO = (BookingConfirmationSO) obj;
			isPostBookingScreen = true;
		} else if (obj instanceof BookingDetailsSO) {
			bookingDetailsSO = (BookingDetailsSO) obj;
			MyFlightArray = bookingDetailsSO.getMyFlightArray();
			isPostBookingScreen = false;
		}

		// Only the post-booking path fills these fields. For a BookingDetailsSO every segment list
		// stays null, and the terminal map and weather listeners use MyFlightArray or
		// flightDataDepart instead.
		if (bookingConfirmationSO != null) {
			if (bookingConfirmationSO.getPaymentDetailsSO() != null) {
				paymentInfo = bookingConfirmationSO.getPaymentDetailsSO()
						.getPaymentInfo();
			}
			if (bookingConfirmationSO.getBookFlightAvailibilty20ResultVO() != null) {
				bookFlightAvailibilty20ResultVO = bookingConfirmationSO
						.getBookFlightAvailibilty20ResultVO();
			}
			
			// The outbound and inbound options feed the depart and return lists, and
			// InBoundOptionVO1 to InBoundOptionVO5 feed the five multi-city lists. A null option
			// leaves its list null, and each reader checks for that.
			if (bookingConfirmationSO.getPaymentDetailsSO() != null) {
			if (bookingConfirmationSO.getPaymentDetailsSO().getOutBoundOptionVO() != null) {
				departFlightSegmentVOList = bookingConfirmationSO.getPaymentDetailsSO().getOutBoundOptionVO().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO() != null) {
				returnFlightSegmentVOList = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO1() != null) {
				multicityFlightSegmentVOList1 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO1().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO2() != null) {
				multicityFlightSegmentVOList2  = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO2().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO3() != null) {
				multicityFlightSegmentVOList3 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO3().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO4() != null) {
				multicityFlightSegmentVOList4 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO4().getFlightSegmentVOArray();
			}
			if (bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO5() != null) {
				multicityFlightSegmentVOList5 = bookingConfirmationSO.getPaymentDetailsSO().getInBoundOptionVO5().getFlightSegmentVOArray();
			}
			}
		}
		
		// Example: bound types [2, 2, 1, 1] give a departCount of 2, so entries 0 and 1 are
		// copied. If no entry matches, flightDataDepart stays empty and a weather tap shows the
		// validation popup.
		if (MyFlightArray != null) {
			this.flightDataDepart = new ArrayList<FlightDetailsVO>();
			// count the flights of bound type "2" and take that many from the start of the list
			for (int k = 0; k < MyFlightArray.size(); k++) {

				if (MyFlightArray.get(k).getBoundType() != null
						&& MyFlightArray.get(k).getBoundType()
								.equalsIgnoreCase("2")) {
					departCount++;
				}
			}
			// departCount can never exceed MyFlightArray.size(), so get(x) stays in range.
			for (int x = 0; x < departCount; x++) {
				flightDataDepart.add(MyFlightArray.get(x));
			}
		}

		tvFlightWatcherLabel = (TextView) findViewById(R.id.air_book_cnf_flt_status_tv);
		ll_FlightWatcherBg = (LinearLayout) findViewById(R.id.air_book_cnf_flt_status_layout);
		ll_TerminalMapBG = (LinearLayout) findViewById(R.id.air_book_cnf_terminal_map_layout);
		tvTerminalMapLabel = (TextView) findViewById(R.id.air_book_cnf_terminal_map_tv);
		ll_weatherInfoBG = (LinearLayout) findViewById(R.id.chk_book_dtl_weatherInfo_layout);
		tvWeatherInfo = (TextView) findViewById(R.id.chk_book_dtl_weather_info_tv);
		tv_disclaimer = (TextView) findViewById(R.id.air_book_cnf_flt_status_tv_disclaimer);
		clickHereButton = (TextView) findViewById(R.id.air_book_cnf_flt_status_tv_clickhere); 
		// The flight status row opens the flight list screen for the current mode, handing it
		// bookingConfirmationSO or bookingDetailsSO, and then logs an analytics event.
		ll_FlightWatcherBg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				{
					if (isPostBookingScreen) {

						FlightsListScreen flightlistScreen = new FlightsListScreen();
						AbstractMediator.pushCompendiumScreen(instance,
								flightlistScreen, 4,
								hashTable.get("global_FlightStatus_screenTitle"),
								hashTable.get("global_menuLabel_done"),
								hashTable.get("global_FlightStatus_screenTitle"),
								hashTable.get("global_buttonText_back"),
								bookingConfirmationSO,
								1, "help text goes here");

						// A stored user_guid preference counts as signed in. The event label
						// records both the mode and the sign-in state, which gives this row four
						// possible labels.
						if (AppPreference.getAppPreference(instance,
								"user_guid", null) != null) {

							AnalyticsTrackingUtility
									.generateGAEvent(
											"Flight Status Clicked",
											"Post Booking With SignIn",
											0L);

						} else {

							AnalyticsTrackingUtility
									.generateGAEvent(
											"Flight Status Clicked",
											"Post Booking Without SignIn",
											0L);

						}

					} else {
						CMBFlightsListScreen flightlistScreen = new CMBFlightsListScreen();
						AbstractMediator.pushCompendiumScreen(instance,
								flightlistScreen, 4,
								hashTable.get("global_FlightStatus_screenTitle"),
								hashTable.get("global_menuLabel_done"),
								hashTable.get("global_FlightStatus_screenTitle"),
								hashTable.get("global_buttonText_back"),
								bookingDetailsSO, 1,
								"help text goes here");

						if (AppPreference.getAppPreference(instance,
								"user_guid", null) != null) {

							AnalyticsTrackingUtility
									.generateGAEvent(
											"Flight Status Clicked",
											"CheckMyBooking With SignIn",
											0L);

						} else {

							AnalyticsTrackingUtility
									.generateGAEvent(
											"Flight Status Clicked",
											"CheckMyBooking Without SignIn",
											0L);

						}

					}

				}
			}
		});
		// The terminal map row gathers every airport in the booking into one comma-separated code
		// string and launches TerminalMapMediator with it.
		ll_TerminalMapBG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(isPostBookingScreen){

					if (AppPreference.getAppPreference(instance,
							"user_guid", null) != null) {

						AnalyticsTrackingUtility
								.generateGAEvent(
										"Terminal Map Clicked",
										"Post Booking With SignIn",
										0L);

					} else {

						AnalyticsTrackingUtility
								.generateGAEvent(
										"Terminal Map Clicked",
										"Post Booking Without SignIn",
										0L);

					}
					
					TerminalMapSO terminalMapSO = new TerminalMapSO();
					
					// The map is used as an ordered set: key and value are the same code, so
					// repeated airports collapse and codes keep their first-seen order. Example:
					// outbound JFK-ORD and ORD-LAX with return LAX-JFK give JFK, ORD, LAX.
					LinkedHashMap<String,String> airportCodeSet = new LinkedHashMap<String, String>();
					
					// Legs are read in a fixed order (outbound, return, then multi-city 1 to 5),
					// and that order sets the order of the codes sent.
					if (departFlightSegmentVOList != null && departFlightSegmentVOList.size() > 0) {
						for (FlightSegmentVO flightSegmentVO : departFlightSegmentVOList) {
							airportCodeSet.put(flightSegmentVO.getDepartureAirportVO().getLocationCode(),flightSegmentVO.getDepartureAirportVO().getLocationCode() );
							airportCodeSet.put(flightSegmentVO.getArrivalAirportVO().getLocationCode(),flightSegmentVO.getArrivalAirportVO().getLocationCode() );
                            
						}
					}
					
					if (returnFlightSegmentVOList != null && returnFlightSegmentVOList.size() > 0) {
						for (FlightSegmentVO flightSegmentVO : returnFlightSegmentVOList) {
							airportCodeSet.put(flightSegmentVO.getDepartureAirportVO().getLocationCode(),flightSegmentVO.getDepartureAirportVO().getLocationCode() );
							airportCodeSet.put(flightSegmentVO.getArrivalAirportVO().getLocationCode(),flightSegmentVO.getArrivalAirportVO().getLocationCode() );
                            
						}
					}
					
					if (multicityFlightSegmentVOList1 != null && multicityFlightSegmentVOList1.size() > 0) {
						for (FlightSegmentVO flightSegmentVO : multicityFlightSegmentVOList1) {
							airportCodeSet.put(flightSegmentVO.getDepartureAirportVO().getLocationCode(),flightSegmentVO.getDepartureAirportVO().getLocationCode() );
							airportCodeSet.put(flightSegmentVO.getArrivalAirportVO().getLocationCode(),flightSegmentVO.getArrivalAirportVO().getLocationCode() );
                            
						}
					}
					
					if (multicityFlightSegmentVOList2 != null && multicityFlightSegmentVOList2.size() > 0) {
						for (FlightSegmentVO flightSegmentVO : multicityFlightSegmentVOList2) {
							airportCodeSet.put(flightSegmentVO.getDepartureAirportVO().getLocationCode(),flightSegmentVO.getDepartureAirportVO().getLocationCode() );
							airportCodeSet.put(flightSegmentVO.getArrivalAirportVO().getLocationCode(),flightSegmentVO.getArrivalAirportVO().getLocationCode() );
                            
						}
					}
					if (multicityFlightSegmentVOList3 != null && multicityFlightSegmentVOList3.size() > 0) {
						for (FlightSegmentVO flightSegmentVO : multicityFlightSegmentVOList3) {
							airportCodeSet.put(flightSegmentVO.getDepartureAirportVO().getLocationCode(),flightSegmentVO.getDepartureAirportVO().getLocationCode() );
							airportCodeSet.put(flightSegmentVO.getArrivalAirportVO().getLocationCode(),flightSegmentVO.getArrivalAirportVO().getLocationCode() );
                            
						}
					}
					
					if (multicityFlightSegmentVOList4 != null && multicityFlightSegmentVOList4.size() > 0) {
						for (FlightSegmentVO flightSegmentVO : multicityFlightSegmentVOList4) {
							airportCodeSet.put(flightSegmentVO.getDepartureAirportVO().getLocationCode(),flightSegmentVO.getDepartureAirportVO().getLocationCode() );
							airportCodeSet.put(flightSegmentVO.getArrivalAirportVO().getLocationCode(),flightSegmentVO.getArrivalAirportVO().getLocationCode() );
                            
						}
					}
					
					if (multicityFlightSegmentVOList5 != null && multicityFlightSegmentVOList5.size() > 0) {
						for (FlightSegmentVO flightSegmentVO : multicityFlightSegmentVOList5) {
							airportCodeSet.put(flightSegmentVO.getDepartureAirportVO().getLocationCode(),flightSegmentVO.getDepartureAirportVO().getLocationCode() );
							airportCodeSet.put(flightSegmentVO.getArrivalAirportVO().getLocationCode(),flightSegmentVO.getArrivalAirportVO().getLocationCode() );
                            
						}
					}
					
					// join the unique airport codes with commas
						String airportCode = "";
		                  // For the example above this yields "JFK,ORD,LAX"; with no segments at
		                  // all the string stays empty.
		                  Set<String> keyset = airportCodeSet.keySet();
		                  Iterator<String>itr1 = keyset.iterator();
		                  while(itr1.hasNext()){
		                        
		                        String s = itr1.next();
		                        if(airportCode.length() > 0){
		                              
		                              airportCode = airportCode + "," + s;
		                              
		                        }else{
		                              airportCode = s;
		                        }
		                  }
						
					
					terminalMapSO.setAirportCode(airportCode);
					// The image size comes from the display width, bucketed by getImageSize.
					terminalMapSO.setImageSizes(getImageSize());
					terminalMapSO.setMapType("All");
					terminalMapSO.setWithLegend("false");
					terminalMapSO.setImageFormat("PNG");
					TerminalMapMediator terminalMapMediator = new TerminalMapMediator(objContext);
					AbstractMediator.launchMediator(terminalMapMediator, terminalMapSO, true);
					
				}
				else {
					{

						if (AppPreference.getAppPreference(instance,
								"user_guid", null) != null) {

							AnalyticsTrackingUtility
									.generateGAEvent(
											"Terminal Map Clicked",
											"CheckMyBooking With SignIn",
													0L);

						} else {

							AnalyticsTrackingUtility
									.generateGAEvent(
											"Terminal Map Clicked",
											"CheckMyBooking Without SignIn",
													0L);

						}

						TerminalMapSO terminalMapSO = new TerminalMapSO();
						
						LinkedHashMap<String,String> airportCodeSet = new LinkedHashMap<String, String>();
						
						// In booking-details mode the codes come from each flight's source and
						// destination city values across the whole MyFlightArray, not only
						// flightDataDepart.
						if (MyFlightArray != null && MyFlightArray.size() > 0) {
							for (FlightDetailsVO flightDetailsVO : MyFlightArray) {
								airportCodeSet.put(flightDetailsVO.getSourceCity(),flightDetailsVO.getSourceCity());
								airportCodeSet.put(flightDetailsVO.getDestinationCity(),flightDetailsVO.getDestinationCity() );
                                
							}
						}
						
						// join the unique airport codes with commas
							String airportCode = "";
			                  Set<String> keyset = airportCodeSet.keySet();
			                  Iterator<String>itr1 = keyset.iterator();
			                  while(itr1.hasNext()){
			                        
			                        String s = itr1.next();
			                        if(airportCode.length() > 0){
			                              
			                              airportCode = airportCode + "," + s;
			                              
			                        }else{
			                              airportCode = s;
			                        }
			                  }
							
						terminalMapSO.setAirportCode(airportCode);
						terminalMapSO.setImageSizes(getImageSize());
						terminalMapSO.setMapType("All");
						terminalMapSO.setWithLegend("false");
						TerminalMapMediator terminalMapMediator = new TerminalMapMediator(objContext);
						AbstractMediator.launchMediator(terminalMapMediator, terminalMapSO, true);
					
					}
				}
			}
		});
		
		// With no network, the weather row shows the base_httpRequest_errorMsg_101 popup.
		// Otherwise it sends the origin and final destination of the outbound journey to
		// WeatherInfoMediator.
		ll_weatherInfoBG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (DeviceInfoManager.isNetworkAvailable(objContext) == false) {
					AbstractMediator.showPopupForMessageDisplay(
							objContext,
							hashTable
									.get("global_screentitle_cheapoair"),
							hashTable
									.get("base_httpRequest_errorMsg_101"),
							hashTable.get("global_alertText_Ok"));
				}

				else {
					weatherinfoMediator = new WeatherInfoMediator(instance);
					WeatherInfoScreenSO weatherinfoScreenSO = new WeatherInfoScreenSO();

					// The origin is the first segment's departure and the destination is the last
					// segment's arrival, so JFK-ORD then ORD-LAX gives JFK to LAX. The
					// isPostBookingScreen test keeps each mode on its own data.
					if (departFlightSegmentVOList != null && departFlightSegmentVOList.size() > 0 && isPostBookingScreen) {
						
						String departAirportCode = departFlightSegmentVOList.get(0).getDepartureAirportVO().getLocationCode();
						String arrivalAirportCode = departFlightSegmentVOList.get(departFlightSegmentVOList.size()-1).getArrivalAirportVO().getLocationCode();
						weatherinfoScreenSO.setOriginCode(departAirportCode);
						weatherinfoScreenSO.setDestinationCode(arrivalAirportCode);
						AbstractMediator
						.launchMediator(weatherinfoMediator,
								weatherinfoScreenSO, true);
						
					} 
					else if (flightDataDepart != null
							&& flightDataDepart.size() > 0 && !isPostBookingScreen) {
						weatherinfoScreenSO.setOriginCode(flightDataDepart
								.get(0).getSourceCity());
						weatherinfoScreenSO
								.setDestinationCode(flightDataDepart.get(
										flightDataDepart.size() - 1)
										.getDestinationCity());

						AbstractMediator
								.launchMediator(weatherinfoMediator,
										weatherinfoScreenSO, true);

					} else {
						// Reached when the active mode has no outbound flights, for example a
						// BookingDetailsSO with no bound type "2" entries.
						AbstractMediator
								.showPopupForMessageDisplay(
										objContext,
										hashTable
												.get("global_screentitle_cheapoair"),
										hashTable
												.get("weatherInfoScreen_validate_ErrorMsg"),
										hashTable.get("global_alertText_Ok"));

					}
				}

			}

		});
		// Opens a web page in WebsiteDisplayScreen, titled with the terms-and-conditions label.
		// Any exception is printed and the tap then does nothing else.
		clickHereButton.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				try {
					WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
					AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(3), hashTable
							.get("global_screenTitle_termCondition"), 
							hashTable.get("global_screenTitle_termCondition"),
							hashTable.get("global_buttonText_back"),
							hashTable.get("global_menuLabel_done"),
							"You can use pinch to zoom to view finer print.",null);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Labels are reloaded on every start, before initScreenData reads them. The click
		// listeners also rely on this having run.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("FlightStatusScreen_helpText"));
		initScreenData();

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onMainMenuClicked() {
		// Runs the base main-menu handling and then the back-button handling.
		super.onMainMenuClicked();
		manageBackButtonClicked();
	}
	
	@Override
	public void onBackPressed() {
		// Runs the base back-press handling first and then manageBackButtonClicked.
		super.onBackPressed();
		manageBackButtonClicked();

	}
	
	@Override
	protected void manageBackButtonClicked() {
		super.manageBackButtonClicked();

	}
	
	/**
	 * Fills the three row labels and the disclaimer, bolding the first occurrence of "Disclaimer"
	 * and of "Beta" in the disclaimer text.
	 */
	void initScreenData() {

		tvFlightWatcherLabel.setText(hashTable
				.get("global_FlightStatus_screenTitle"));
		tvWeatherInfo.setText(hashTable.get("weatherInfoScreen_screenTitle"));
		tvTerminalMapLabel.setText(hashTable.get("bookingConfirmationTravelCheck_textlabel_terminal"));
		String details = hashTable.get("FlightStausScreen_textLabel_DisclaimerText");
		
		SpannableStringBuilder ssb = new SpannableStringBuilder(details); 		
		// 10 and 4 are the lengths of "Disclaimer" and "Beta", so each span covers exactly the
		// word. The label must contain both words, because indexOf returns -1 otherwise and
		// setSpan rejects a negative start.
		int end = details.indexOf("Disclaimer")+10;
		ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), details.indexOf("Disclaimer") , end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		end = details.indexOf("Beta")+4;
		ssb.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), details.indexOf("Beta") , end , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		tv_disclaimer.setText(ssb, TextView.BufferType.SPANNABLE);
		// This text is fixed here rather than read from hashTable.
		clickHereButton.setText("Click here");
	}

	// maps the display width to the terminal map image size
	public String getImageSize(){
        
        // The display width, stored in height, is bucketed as follows: 240–299 becomes 200,
        // 300–449 becomes 300, 450–539 becomes 360, 540–599 becomes 450, and 600 or more becomes
        // 540. Below 240 the width is returned unchanged. Example: a width of 480 gives "360".
        Display mDisplay = instance.getWindowManager().getDefaultDisplay();
         int height = mDisplay.getWidth();
         if(height >= 240 && height < 300){
                   height = 200;
             }else if(height >= 300 && height < 360){
                   height = 300;
             }else if(height >= 360 && height < 450){
                   height = 300;
             }else if(height >= 450 && height < 540){
                   height = 360;
             }else if(height >= 540 && height < 600){
                   height = 450;
             }else if(height >= 600){
            	 height = 540;
             }
         
         // Concatenating with an empty string turns the number into the String that setImageSizes
         // receives.
         return height+ "";
	}
   
	@Override
	public void dInitMemory() {

		// Unbinds drawables from the root layout, cancels any weather request that was started,
		// and then nulls the held references. The listeners and initScreenData dereference these
		// fields, so they must not run after this.
		unbindDrawables(findViewById(R.id.air_booking_confirm_flight_watcher_screen_main_layout));
		if (weatherinfoMediator != null)
			weatherinfoMediator.cancel(true);

		weatherinfoMediator = null;
		bookingConfirmationSO = null;
		bookFlightAvailibilty20ResultVO = null;
		paymentInfo = null;
		objContext = null;
		ll_FlightWatcherBg = null;
		tvFlightWatcherLabel = null;
		tvWeatherInfo = null;
		ll_weatherInfoBG = null;
		content_identifier = null;
		hashTable = null;
		bookingDetailsSO = null;
		flightDataDepart = null;
		MyFlightArray = null;
		ll_TerminalMapBG = null;
		tvTerminalMapLabel = null;
		tv_disclaimer = null;
		clickHereButton = null;
		departFlightSegmentVOList = null;
		returnFlightSegmentVOList = null; 
		multicityFlightSegmentVOList1 = null;
		multicityFlightSegmentVOList2 = null; 
		multicityFlightSegmentVOList3 = null; 
		multicityFlightSegmentVOList4 = null; 
		multicityFlightSegmentVOList5 = null ;

	}

}
