/*
 * Runs a car availability search, turns the parsed rates into three precomputed sort orders,
 * stores both on disk and opens the available-car list screen. Results travel through serialized
 * storage rather than the return value: manageCarSearchResult writes the cleaned
 * VehicleAvailabilityRSVO under "carSearchData" and a CarSortingListSO under "carSorting", and
 * doInBackground reads those same keys to skip the request for an "AirCar" entry. errorReportVO
 * carries the outcome from the background step to onPostExecute, which also reports timing
 * figures. The entry point, "Car" or "AirCar", chooses the error text and whether the screen
 * opens.
 */
package com.fp.cheapoair.Car.Mediator;

import android.content.Context;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.PerformanceUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Car.Domain.AvailableCar.CarSortingListSO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateVO;
import com.fp.cheapoair.Car.Domain.CarSearch.VehicleAvailabilityRSVO;
import com.fp.cheapoair.Car.Service.CarService;
import com.fp.cheapoair.Car.Service.CarUtility;
import com.fp.cheapoair.Car.View.CarSearch.CarAvailableListScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;

/**
 * This class perform the operation to show the Car related information at Car
 * Search Screen
 * <p>
 * This is mediator for Car Search. This validates the response send by Car
 * search request class and refers that to Car Selection Screen. It also
 * validates the response for errors
 */

public class CarSearchMediator extends AbstractMediator {

	/**
	 * Error code used in case of Car search failure.
	 */
	public static final String ERROR_CODE_CAR_SEARCH = "Car_search_Error";

	private String response;
	private Context objContext;
	private Hashtable<String, String> hashTable;
	private AvailableCarScreenSO availableCarScreenSO;
	/**
	 * Starts as an empty report so the cache path can set NO_ERROR without parsing anything; a
	 * parse replaces this object.
	 */
	private ErrorReportVO errorReportVO = new ErrorReportVO();

	/**
	 * Records whether onPreExecute started the progress indicator, so that onPostExecute completes
	 * only a progress it began.
	 */
	boolean isShowDialog = false;

	private String[] content_identifier = { "carAvailableScreen_mainMenuLabel",
			"global_buttonText_back", "carAvailableListScreen_title",
			"carSearchMediator_errorMsg_cantFindCar",
			"base_httpRequest_errorMsg_100", };

	/**
	 * Reference to ProgressUpdate class.
	 */
	ProgressUpdate progressUpdate = null;

	/**
	 * Public Constructor.
	 * 
	 * @param inContext
	 */
	public CarSearchMediator(Context inContext) {
		super(inContext);
		this.objContext = inContext;
		// The start of "TotalTime" is marked at construction, so the total measured in
		// onPostExecute includes content loading and the whole request.
		PerformanceUtility.setStartTime("TotalTime",
				System.currentTimeMillis());
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (screenWithProgress) {
			isShowDialog = true;
			progressUpdate.startProgress(this);
		} else {
			isShowDialog = false;
		}
	}

	@Override
	protected Object doInBackground(Object... parameters) {
		if (parameters != null) {

			// Only the first parameter is read, and it must be an AvailableCarScreenSO.
			availableCarScreenSO = (AvailableCarScreenSO) parameters[0];
			final VehicleAvailabilityRSVO vehicleAvailabilityRSVO = (VehicleAvailabilityRSVO) ServiceUtilityFunctions
					.readSerilizableData("carSearchData");
			final CarSortingListSO carSortingListSO = (CarSortingListSO) ServiceUtilityFunctions
					.readSerilizableData("carSorting");
			// Cached data is reused only when both stored objects exist and the entry point is
			// "AirCar"; a "Car" entry sends a new request even when cached data exists.
			if (vehicleAvailabilityRSVO != null && carSortingListSO != null
					&& availableCarScreenSO.getEntryPoint_forCars().equalsIgnoreCase("AirCar")) {
				// cached search data is reused, no need to make an xml download call
				this.errorReportVO.setErrorCode("NO_ERROR");
			} else {

				CarService carService = new CarService();
				setAssociatedService(carService);
				response = carService.SearchAvailableCars(objContext,
						availableCarScreenSO);
				ServiceUtilityFunctions.drawXml(response,
						"car_output_Search.xml");
				if (response != null && response != "") {
					CarSearchParser carSearchParser = new CarSearchParser();
					// A NO_ERROR parse is still checked below, both for an error reported inside
					// the reply and for a missing contract locator key.
					errorReportVO = parseServiceResponse(response,
							carSearchParser);
					if (errorReportVO.getErrorCode().equalsIgnoreCase(
							"NO_ERROR")) {
						if ((carSearchParser.domainBase != null)
								&& (carSearchParser.domainBase.errorReportVO != null)
								&& (carSearchParser.domainBase.errorReportVO
										.getErrorCode() != null)
								&& ((carSearchParser.domainBase.errorReportVO
										.getErrorDescription() != null))) {

							// error on availability request sending the error
							// screen to user
							if (availableCarScreenSO != null
									&& availableCarScreenSO
											.getEntryPoint_forCars() != null
									&& availableCarScreenSO
											.getEntryPoint_forCars()
											.equalsIgnoreCase("Car")) {
								errorReportVO.setErrorCode(ERROR_CODE_CAR_SEARCH);
								errorReportVO.setErrorDescription(hashTable
										.get("carSearchMediator_errorMsg_cantFindCar"));
							} else if (availableCarScreenSO != null
									&& availableCarScreenSO
											.getEntryPoint_forCars() != null
									&& availableCarScreenSO
											.getEntryPoint_forCars()
											.equalsIgnoreCase("AirCar")) {
								errorReportVO.setErrorCode(ERROR_CODE_CAR_SEARCH);
								errorReportVO.setErrorDescription("Car search is currently unavailable at this time.");
							}

						} else {
							// Results count only with a non-empty ContractLocatorKey, and only
							// then are the rates cleaned, sorted and written to storage.
							if ((carSearchParser.vehicleAvailabilityRSVO != null)
									&& (carSearchParser.vehicleAvailabilityRSVO
											.getContractLocatorKey() != null)
									&& (carSearchParser.vehicleAvailabilityRSVO
											.getContractLocatorKey().length() > 0)) {
								manageCarSearchResult(carSearchParser.vehicleAvailabilityRSVO);
							} else {

								if (availableCarScreenSO != null
										&& availableCarScreenSO
												.getEntryPoint_forCars() != null
										&& availableCarScreenSO
												.getEntryPoint_forCars()
												.equalsIgnoreCase("Car")) {
									errorReportVO
											.setErrorCode(ERROR_CODE_CAR_SEARCH);
									errorReportVO.setErrorDescription(hashTable
											.get("carSearchMediator_errorMsg_cantFindCar"));

								} else if (availableCarScreenSO != null
										&& availableCarScreenSO
												.getEntryPoint_forCars() != null
										&& availableCarScreenSO
												.getEntryPoint_forCars()
												.equalsIgnoreCase("AirCar")) {
									errorReportVO
											.setErrorCode(ERROR_CODE_CAR_SEARCH);
									errorReportVO
											.setErrorDescription("Car search is currently unavailable at this time.");
								}

							}
						}
					}
				} else {

					// With no reply, only a "Car" entry gets code "100"; for "AirCar" the report
					// keeps what it held, which is the empty report created with the field.
					if (availableCarScreenSO != null
							&& availableCarScreenSO.getEntryPoint_forCars() != null
							&& availableCarScreenSO.getEntryPoint_forCars()
									.equalsIgnoreCase("Car")) {

						this.errorReportVO.setErrorCode("100");
						this.errorReportVO.setErrorDescription(hashTable
								.get("base_httpRequest_errorMsg_100"));
					}
				}
			}
		} else {

			// error on availability request sending the error screen to user

			if (availableCarScreenSO != null
					&& availableCarScreenSO.getEntryPoint_forCars() != null
					&& availableCarScreenSO.getEntryPoint_forCars()
							.equalsIgnoreCase("Car")) {
				errorReportVO.setErrorCode("ERROR_CODE_CAR_SEARCH");
				errorReportVO.setErrorDescription(hashTable
						.get("carSearchMediator_errorMsg_cantFindCar"));
			} else if (availableCarScreenSO != null
					&& availableCarScreenSO.getEntryPoint_forCars() != null
					&& availableCarScreenSO.getEntryPoint_forCars()
							.equalsIgnoreCase("AirCar")) {
				errorReportVO.setErrorCode(ERROR_CODE_CAR_SEARCH);
				errorReportVO
						.setErrorDescription("Car search is currently unavailable at this time.");

			}

		}
		return null;
	}

	/**
	 * Drops incomplete rates, then sets integer prices, buckets and sort indexes on each remaining
	 * RateVO, and writes both the cleaned response and the three key orders. The RateVO objects
	 * are changed in place inside the response's own table.
	 */
	private void manageCarSearchResult(
			VehicleAvailabilityRSVO vehicleAvailabilityRSVO) {
		CarSortingListSO carSortingListSO = new CarSortingListSO();

		// The response must carry both a rates and a locations section; each rate's pick-up and
		// drop-off IDs are checked against the keys of the locations table.
		Hashtable<String, RateVO> ratesHashTable = vehicleAvailabilityRSVO
				.getRatesVO().getRatesVOArray();
		Hashtable<String, LocationVO> locationsHashTable = vehicleAvailabilityRSVO
				.getLocationsVO().getLocationsVOArray();

		ArrayList<String> invalidRatesList = new ArrayList<String>(
				ratesHashTable.size());

		RateVO tempRateVO;

		// Invalid keys are collected and removed after the loop, so the table does not change
		// while its keys are being enumerated.
		Enumeration<String> enumerator = ratesHashTable.keys();
		while (enumerator.hasMoreElements()) {
			String key = enumerator.nextElement();

			tempRateVO = ratesHashTable.get(key);
			// rates lacking vehicle, company, rate details or known locations are dropped
			if (tempRateVO.getVehicleType() == null
					|| tempRateVO.getCompanyCode() == null
					|| tempRateVO.getRateDetails() == null
					|| (!locationsHashTable.containsKey(tempRateVO
							.getPickUpLocationID()))
					|| (!locationsHashTable.containsKey(tempRateVO
							.getDropOffLocationID()))) {
				invalidRatesList.add(key);
				continue;
			}

			// Prices are truncated, not rounded: an EstimatedTotal of "249.99" gives 249. A
			// non-numeric value throws NumberFormatException, which nothing here catches.
			tempRateVO.setPriceInt((int) Float.parseFloat(tempRateVO
					.getRateDetails().getEstimatedTotal()));
			tempRateVO.setPrice_Daily_Int((int) Float.parseFloat(tempRateVO
					.getRateDetails().getCarRateToDisplay()));

			// The total price uses hundred-wide buckets and the daily price uses ten-wide ones;
			// both cap at 23.
			tempRateVO.setPriceBucket(assignPriceBucket(tempRateVO.getPriceInt()));

			tempRateVO.setPrice_Daily_Bucket(assignDailyPriceBucket(tempRateVO
					.getPrice_Daily_Int()));

			// Indexes are computed once here so that the comparators compare plain ints.
			tempRateVO.setCarTypeIndex(CarUtility
					.getCarTypeIndexByCode(tempRateVO.getVehicleType()
							.getCarTypeGroupCode()));

			tempRateVO.setCarCompanyIndex(CarUtility.getVendorIndexByCode(tempRateVO
					.getCompanyCode()));
		}

		for (int i = 0; i < invalidRatesList.size(); i++) {
			ratesHashTable.remove(invalidRatesList.get(i));
		}
		// Written after invalid rates are removed, so the stored response holds only the rates
		// that appear in the sort lists.
		ServiceUtilityFunctions.writeSerializeData(vehicleAvailabilityRSVO,
				"carSearchData");

		LinkedList<Map.Entry<String, RateVO>> rateList_price = new LinkedList<Map.Entry<String, RateVO>>(
				ratesHashTable.entrySet());

		// priceComparator orders by daily price, cheapest first, so listSortedKeyByPrice follows
		// Price_Daily_Int rather than the total.
		Collections.sort(rateList_price, priceComparator);
		ArrayList<String> listSortedKeyByPrice = new ArrayList<String>();
		for (Map.Entry<String, RateVO> entry : rateList_price) {
			listSortedKeyByPrice.add(entry.getKey());
		}
		carSortingListSO.setLstSortedKeyByPrice(listSortedKeyByPrice);

		// car type and company orderings start from the price order, so ties stay sorted by price
		LinkedList<Map.Entry<String, RateVO>> rateList_carType = new LinkedList<Map.Entry<String, RateVO>>(
				rateList_price);
		LinkedList<Map.Entry<String, RateVO>> rateList_company = new LinkedList<Map.Entry<String, RateVO>>(
				rateList_price);

		Collections.sort(rateList_carType, carTypeComparator);
		ArrayList<String> listSortedKeyByCarType = new ArrayList<String>();
		for (Map.Entry<String, RateVO> entry : rateList_carType) {
			listSortedKeyByCarType.add(entry.getKey());
		}
		carSortingListSO.setListSortedKeyByCarType(listSortedKeyByCarType);

		Collections.sort(rateList_company, carCompanyComparator);
		ArrayList<String> listSortedKeyByCarCompany = new ArrayList<String>();
		for (Map.Entry<String, RateVO> entry : rateList_company) {
			listSortedKeyByCarCompany.add(entry.getKey());
		}
		carSortingListSO.setListSortedKeyByCarCompany(listSortedKeyByCarCompany);

		// Stored under the key that doInBackground reads back for an "AirCar" entry.
		ServiceUtilityFunctions.writeSerializeData(carSortingListSO, "carSorting");

	}

	// /////////////////
	// Compare classes
	// /////////////////
	/**
	 * Comparator class designed for sorting car packages according to price,
	 * cheapest first.
	 */
	private Comparator<Map.Entry<String, RateVO>> priceComparator = new Comparator<Map.Entry<String, RateVO>>() {

		/**
		 * Method designed to compare two car package objects on the basis of
		 * daily price.
		 */
		public int compare(Map.Entry<String, RateVO> objL,
				Map.Entry<String, RateVO> objR) {
			// Equal daily prices return 0; Collections.sort is stable, so such entries keep their
			// Hashtable enumeration order, which has no defined sequence.
			int resultValue = 0;
			if (objL.getValue().getPrice_Daily_Int() > objR.getValue()
					.getPrice_Daily_Int()) {
				resultValue = 1;
			} else if (objL.getValue().getPrice_Daily_Int() < objR.getValue()
					.getPrice_Daily_Int()) {
				resultValue = -1;
			}
			return resultValue;
		}
	};

	/**
	 * Comparator class designed for sorting car package according to car type,
	 */
	private Comparator<Map.Entry<String, RateVO>> carTypeComparator = new Comparator<Map.Entry<String, RateVO>>() {

		/**
		 * Method designed to compare two car package objects on the basis of car
		 * type.
		 */
		public int compare(Map.Entry<String, RateVO> objL,
				Map.Entry<String, RateVO> objR) {

			// A lower car type index sorts first; the index is set from the car type group code in
			// manageCarSearchResult.
			int resultValue = 0;
			if (objL.getValue().getCarTypeIndex() > objR.getValue()
					.getCarTypeIndex()) {
				resultValue = 1;
			} else if (objL.getValue().getCarTypeIndex() < objR.getValue()
					.getCarTypeIndex()) {
				resultValue = -1;
			}
			return resultValue;
		}
	};

	/**
	 * Comparator class designed for sorting car package according to car
	 * company.
	 */
	private Comparator<Map.Entry<String, RateVO>> carCompanyComparator = new Comparator<Map.Entry<String, RateVO>>() {

		/**
		 * Method designed to compare two car package objects on the basis of car
		 * company.
		 */
		public int compare(Map.Entry<String, RateVO> objL,
				Map.Entry<String, RateVO> objR) {

			// A lower vendor index sorts first; the index comes from the company code through
			// CarUtility.getVendorIndexByCode.
			int resultValue = 0;
			if (objL.getValue().getCarCompanyIndex() > objR.getValue()
					.getCarCompanyIndex()) {
				resultValue = 1;
			} else if (objL.getValue().getCarCompanyIndex() < objR.getValue()
					.getCarCompanyIndex()) {
				resultValue = -1;
			}
			return resultValue;
		}
	};

	@Override
	protected void onPostExecute(Object mediatorResult) {
		super.onPostExecute(mediatorResult);

		// Only "Car" and "AirCar" entries can open the list screen; any other or null entry point
		// still completes progress and clears memory.
		if (availableCarScreenSO != null
				&& availableCarScreenSO.getEntryPoint_forCars() != null
				&& (availableCarScreenSO.getEntryPoint_forCars().equalsIgnoreCase(
						"Car") || availableCarScreenSO.getEntryPoint_forCars()
								.equalsIgnoreCase("AirCar"))) {
			if (super.checkServiceResponseSanity(errorReportVO)) {

				CarAvailableListScreen carAvailableListScreen = new CarAvailableListScreen();
				pushScreenWithHelpMenu((BaseScreen) objContext,
						carAvailableListScreen, BaseScreen.SCREEN_TYPE_COMPENDIUM, hashTable.get("carAvailableListScreen_title"),
						"Continue",
						hashTable.get("carAvailableListScreen_title"), false,
						hashTable.get("global_buttonText_back"),
						availableCarScreenSO);

				// The end of "TotalTime" is recorded only on success, after the screen push.
				PerformanceUtility.setEndTime("TotalTime",
						System.currentTimeMillis());
				// Each timing is sent only when it is positive and below its own limit (30000,
				// 60000 and 120000); for example, a TotalTime of 125000 is not reported.
				if (PerformanceUtility.getValueFromMap("ServerTime") > 0
						&& PerformanceUtility.getValueFromMap("ServerTime") < 30000) {
					AnalyticsTrackingUtility.generateGATiming(
							PerformanceUtility.getValueFromMap("ServerTime"),
							"Car Search Server Time", "Car Search");
				}
				if (PerformanceUtility.getValueFromMap("DownloadingTime") > 0
						&& PerformanceUtility.getValueFromMap("DownloadingTime") < 60000) {
					AnalyticsTrackingUtility.generateGATiming(
							PerformanceUtility
									.getValueFromMap("DownloadingTime"),
							"Car Search Client Downloading Time", "Car Search");
				}
				if (PerformanceUtility.getValueFromMap("TotalTime") > 0
						&& PerformanceUtility.getValueFromMap("TotalTime") < 120000) {
					AnalyticsTrackingUtility.generateGATiming(
							PerformanceUtility.getValueFromMap("TotalTime"),
							"Car Search Total Time", "Car Search");
				}
			}
		}

		// Matches the start in onPreExecute; onCancelled calls cancelledProgress without this
		// check.
		if (screenWithProgress && isShowDialog) {
			progressUpdate.completeProgress();
		}
		dinitMemory();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		progressUpdate.cancelledProgress();
		dinitMemory();
	}

	/**
	 * Returns price / 100, so 750 gives 7 and 2050 gives 20. Quotients 21 to 24 also map to 20, 25
	 * to 29 to 21, 30 to 49 to 22, and 50 or more to 23, so 2750 gives 21 and 6000 gives 23. Zero
	 * or negative prices give 0.
	 */
	private int assignPriceBucket(int _price) {
		int priceBucket = 0;
		if (_price > 0) {
			priceBucket = _price / 100;
			if (priceBucket > 20) {
				if (priceBucket > 20
						&& priceBucket < 25) {
					priceBucket = 20;
				} else if (priceBucket >= 25 && priceBucket < 30) {
					priceBucket = 21;
				} else if (priceBucket >= 30 && priceBucket < 50) {
					priceBucket = 22;
				} else {
					priceBucket = 23;
				}
			}
		}
		return priceBucket;
	}

	/**
	 * Same scheme on the daily price with ten-wide buckets: 45 gives 4, 230 gives 20 (quotient
	 * 23), 270 gives 21 and 600 gives 23.
	 */
	private int assignDailyPriceBucket(int _price) {
		int priceBucket = 0;
		if (_price > 0) {
			priceBucket = _price / 10;
			if (priceBucket > 20) {
				if (priceBucket > 20
						&& priceBucket < 25) {
					priceBucket = 20;
				} else if (priceBucket >= 25 && priceBucket < 30) {
					priceBucket = 21;
				} else if (priceBucket >= 30 && priceBucket < 50) {
					priceBucket = 22;
				} else {
					priceBucket = 23;
				}
			}
		}
		return priceBucket;
	}

	@Override
	public void dinitMemory() {
		// Also nulls the three comparators, so manageCarSearchResult cannot sort again on this
		// instance.
		super.dinitMemory();
		objContext = null;
		response = null;
		content_identifier = null;
		hashTable = null;
		errorReportVO = null;
		availableCarScreenSO = null;
		priceComparator = null;
		carTypeComparator = null;
		carCompanyComparator = null;
	}

}
