/*
 * Runs a hotel search as a background job and, on success, opens HotelAvailableListScreen.
 * doInBackground either reuses result lists already stored on the device, which happens only for
 * the AirHotel entry point when both stored objects exist, or calls HotelService and parses the
 * reply with HotelSearchResponseParser. Failures are mapped to messages that depend on whether the
 * entry point is Hotel or AirHotel. A successful live search writes the raw list and pre-sorted
 * copies to device storage under hotelSearchData and hotelSortedSearchData, while the list screen
 * is handed only the criteria. onPostExecute then completes the progress indicator and dinitMemory
 * clears the fields.
 */
package com.fp.cheapoair.Hotel.Mediator;

import android.content.Context;
import android.os.Handler;

import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelInformationListSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelInformationSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotel.HotelSortingListSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;
import com.fp.cheapoair.Hotel.Service.HotelService;
import com.fp.cheapoair.Hotel.View.HotelAvailableListScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

public class HotelSearchMediator extends AbstractMediator {

	/**
	 * Keys read into hashTable by the constructor; the code 100 message and both button labels are
	 * looked up from it.
	 */
	private String[] content_identifier = { "global_buttonText_back", "global_menuLabel_continue", "base_httpRequest_errorMsg_100" };
	private Context objContext;
	private String response;
	private ErrorReportVO errorReportVO = new ErrorReportVO();
	private Hashtable<String, String> hashTable;
	private HotelSearchCriteriaSO hotelSearchCriteriaSO;
	/**
	 * True only when this run started the progress indicator, so onPostExecute completes only
	 * progress it began.
	 */
	boolean isShowDialog = false;
	ProgressUpdate progressUpdate = null;

	public HotelSearchMediator(Context context) {
		super(context);
		objContext = context;
		hashTable = RetrieveScreenContent.getContent(content_identifier, objContext);
		progressUpdate = ProgressUpdate.getInstance();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (screenWithProgress) {
			isShowDialog = true;
			// Passes a loading text and a stop button label to the shared progress indicator.
			progressUpdate.startProgress(this, "Loading...", "Stop Search");
		} else {
			isShowDialog = false;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {

		if (params != null) {

			// Only the first parameter is read, and it must be a HotelSearchCriteriaSO or the cast
			// throws ClassCastException.
			hotelSearchCriteriaSO = (HotelSearchCriteriaSO) params[0];
			HotelInformationListSO hotelsList = (HotelInformationListSO) ServiceUtilityFunctions
					.readSerilizableData("hotelSearchData");
			HotelSortingListSO hotelSortedList = (HotelSortingListSO) ServiceUtilityFunctions
					.readSerilizableData("hotelSortedSearchData");

			// Reuse the stored results for the Air/Hotel flow
			if (hotelsList != null && hotelSortedList != null
					&& hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase("AirHotel")) {

				// Stored results are reused only when both stored objects exist and the entry
				// point is AirHotel; with entry point Hotel and both present, a fresh search still
				// runs. Marking NO_ERROR lets onPostExecute open the list screen without any
				// request.
				errorReportVO.setErrorCode("NO_ERROR");

			} else {
				HotelService hotelService = new HotelService();
				setAssociatedService(hotelService);
				// The reply is a raw string; null and empty are both treated as no usable reply.
				response = hotelService.searchAvailableHotels(objContext, hotelSearchCriteriaSO);

				if (response != null) {
					// Dump the returned XML
					ServiceUtilityFunctions.drawXml(response, "hotel_output_Search.xml");
				}

				if (response != null && !response.equals("")) {

					HotelSearchResponseParser hotelParser = new HotelSearchResponseParser();
					errorReportVO = parseServiceResponse(response, hotelParser);

					// When parsing itself reported an error, that report goes to onPostExecute
					// unchanged.
					if (errorReportVO.getErrorCode().equalsIgnoreCase("NO_ERROR")) {

						// An error carried inside the reply wins over any hotels parsed. Its
						// message depends on the entry point: Hotel asks the user to modify the
						// search, AirHotel says search is unavailable, and both outcomes of the
						// "No results found" test set the same text.
						if (hotelParser.domainBase != null && hotelParser.domainBase.errorReportVO != null
								&& hotelParser.domainBase.errorReportVO.getErrorCode() != null
								&& hotelParser.domainBase.errorReportVO.getErrorDescription() != null) {
							// Hotel-only flow
							if (hotelSearchCriteriaSO != null && hotelSearchCriteriaSO.getEntryPoint_forHotels() != null
									&& hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase(
											"Hotel")) {

								if (hotelParser.domainBase.errorReportVO.getErrorDescription().contains(
										"No results found")) {
									errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
									errorReportVO.setErrorDescription("Cannot find hotels for specified search criteria. Please modify your search.");
								} else {
									errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
									errorReportVO.setErrorDescription("Cannot find hotels for specified search criteria. Please modify your search.");
								}
							} // Air/Hotel flow
							else if (hotelSearchCriteriaSO != null
									&& hotelSearchCriteriaSO.getEntryPoint_forHotels() != null
									&& hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase(
											"AirHotel")) {

								if (hotelParser.domainBase.errorReportVO.getErrorDescription().contains(
										"No results found")) {
									errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
									errorReportVO.setErrorDescription("Hotel search is currently unavailable at this time.");
								} else {
									errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
									errorReportVO.setErrorDescription("Hotel search is currently unavailable at this time.");
								}
							}

						} else if (hotelParser.hotelsList != null && hotelParser.hotelsList.getHotelsList() != null
								&& hotelParser.hotelsList.getHotelsList().size() > 0) {
							// Reached only with at least one hotel; an empty or missing list
							// instead gets the entry point message from the branches below.
							manageHotelSearchResult(hotelParser.hotelsList);
						} else if (hotelSearchCriteriaSO != null
								&& hotelSearchCriteriaSO.getEntryPoint_forHotels() != null
								&& hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase(
										"Hotel")) {

							errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
							errorReportVO.setErrorDescription("Cannot find hotels for specified search criteria. Please modify your search.");
						}

						else if (hotelSearchCriteriaSO != null
								&& hotelSearchCriteriaSO.getEntryPoint_forHotels() != null
								&& hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase("AirHotel")) {

							// With any other entry point none of these branches applies and the
							// NO_ERROR report stands, though onPostExecute opens the screen only
							// for Hotel or AirHotel.
							errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
							errorReportVO.setErrorDescription("Hotel search is currently unavailable at this time.");
						}

					}

				} else {

					// Both branches set code 100 with the message from the lookup table.
					if (hotelSearchCriteriaSO != null) {
						errorReportVO.setErrorCode("100");
						errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
					} else {
						errorReportVO.setErrorCode("100");
						errorReportVO.setErrorDescription(hashTable.get("base_httpRequest_errorMsg_100"));
					}
				}
			}
		} else {

			// Nothing in this branch assigns hotelSearchCriteriaSO, so the message depends on its
			// current value; when it is null the report is left as initialised.
			if (hotelSearchCriteriaSO != null && hotelSearchCriteriaSO.getEntryPoint_forHotels() != null
					&& hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase("Hotel")) {

				errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
				errorReportVO.setErrorDescription("Cannot find hotels for specified search criteria. Please modify your search.");
			}

			else if (hotelSearchCriteriaSO != null && hotelSearchCriteriaSO.getEntryPoint_forHotels() != null
					&& hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase("AirHotel")) {

				errorReportVO.setErrorCode("ERROR_CODE_HOTEL_SEARCH");
				errorReportVO.setErrorDescription("Hotel search is currently unavailable at this time.");
			}

		}

		return null;
	}

	@Override
	protected void onPostExecute(Object postFunction) {
		super.onPostExecute(postFunction);

		// The list opens only for the Hotel or AirHotel entry points and only when the sanity
		// check accepts the report. The screen is handed the criteria, while the hotels themselves
		// sit in device storage.
		if (super.checkServiceResponseSanity(errorReportVO)
				&& hotelSearchCriteriaSO != null
				&& hotelSearchCriteriaSO.getEntryPoint_forHotels() != null
				&& (hotelSearchCriteriaSO.getEntryPoint_forHotels().equalsIgnoreCase("Hotel") || hotelSearchCriteriaSO
						.getEntryPoint_forHotels().equalsIgnoreCase("AirHotel"))) {

			// continue with Hotel flow results view
			HotelAvailableListScreen hotelAvailableList = new HotelAvailableListScreen();
			pushScreenWithHelpMenu((BaseScreen) objContext, hotelAvailableList, BaseScreen.SCREEN_WITH_HELP_MENU,
					"Hotels", hashTable.get("global_menuLabel_continue"),
					"Hotels", false, hashTable.get("global_buttonText_back"),
					hotelSearchCriteriaSO);
		}

		if (screenWithProgress && isShowDialog) {
			// TO handle loading dialog
			Handler handler = new Handler();
			handler.post(new Runnable() {
				@Override
				public void run() {
					progressUpdate.completeProgress();
				}
			});
		}
		// Runs last because it nulls objContext, hashTable and the criteria, all of which the
		// screen push above reads.
		dinitMemory();
	}

	/**
	 * Writes the unsorted list first, then builds four orderings, each on its own ArrayList copy,
	 * so sorting one leaves the others and the stored original in service order. The sorted holder
	 * is written whenever hotelsList is non-null, even if its lists were never filled.
	 */
	private void manageHotelSearchResult(HotelInformationListSO hotelsList) {
		// Storing hotel list data in device memory
		if (hotelsList != null) {
			ServiceUtilityFunctions.writeSerializeData(hotelsList, "hotelSearchData");
			// Sorting and storing the sorted hotels list in device memory
			HotelSortingListSO hotelSortingList = new HotelSortingListSO();

			if (hotelsList.getHotelsList() != null && hotelsList.getHotelsList().size() > 0) {

				// Sorting by price
				ArrayList<HotelInformationSO> unsortedHotelList = new ArrayList<HotelInformationSO>(
						hotelsList.getHotelsList());
				// Price ascending: rates 120 and 90 compare as 1, so 90 comes first.
				// Collections.sort is stable, so hotels with equal rates keep their service order.
				Collections.sort(unsortedHotelList, hotelPriceComparator);
				hotelSortingList.setPriceSortedHotelList(unsortedHotelList);

				// Sorting by star rating
				ArrayList<HotelInformationSO> unsortedHotelList1 = new ArrayList<HotelInformationSO>(
						hotelsList.getHotelsList());
				// Star rating descending: the comparator returns -1 when the first hotel rates
				// higher, so 5 stars sorts before 3.
				Collections.sort(unsortedHotelList1, hotelStarRatingComparator);
				hotelSortingList.setStarRatingSortedHotelList(unsortedHotelList1);

				// Guest Rating
				ArrayList<HotelInformationSO> unsortedHotelList2 = new ArrayList<HotelInformationSO>(
						hotelsList.getHotelsList());
				// Guest rating descending, with the same sign rule as star rating: 4.5 against 3.0
				// gives -1, so 4.5 comes first.
				Collections.sort(unsortedHotelList2, hotelGuestRatingComparator);
				hotelSortingList.setGuestRatingSortedHotelList(unsortedHotelList2);

				// Most popular keeps the order returned by the service
				ArrayList<HotelInformationSO> unsortedHotelList3 = new ArrayList<HotelInformationSO>(
						hotelsList.getHotelsList());
				hotelSortingList.setMostPopularSortedHotelList(unsortedHotelList3);
			}

			if (hotelSortingList != null) {
				ServiceUtilityFunctions.writeSerializeData(hotelSortingList,
						"hotelSortedSearchData");
			}
		}
	}

	// Comparator for Hotel Price sorting
	private Comparator<HotelInformationSO> hotelPriceComparator = new Comparator<HotelInformationSO>() {
		@Override
		public int compare(HotelInformationSO hotel1, HotelInformationSO hotel2) {
			return (hotel1.getDisplayAverageNightlyRate() > hotel2.getDisplayAverageNightlyRate() ? 1 : (hotel1
					.getDisplayAverageNightlyRate() < hotel2.getDisplayAverageNightlyRate() ? -1 : 0));
		}
	};

	// Comparator for Star Rating sorting
	private Comparator<HotelInformationSO> hotelStarRatingComparator = new Comparator<HotelInformationSO>() {
		@Override
		public int compare(HotelInformationSO hotel1, HotelInformationSO hotel2) {
			return (hotel1.getStarRating() > hotel2.getStarRating() ? -1 : (hotel1.getStarRating() < hotel2
					.getStarRating() ? 1 : 0));
		}
	};

	// Comparator for Guest Rating
	private Comparator<HotelInformationSO> hotelGuestRatingComparator = new Comparator<HotelInformationSO>() {
		@Override
		public int compare(HotelInformationSO hotel1, HotelInformationSO hotel2) {
			return (hotel1.getTripAdvisorReviewRating() > hotel2.getTripAdvisorReviewRating() ? -1 : (hotel1
					.getTripAdvisorReviewRating() < hotel2.getTripAdvisorReviewRating() ? 1 : 0));
		}
	};

	// Comparator for Most Popular (currently unused)
	private Comparator<HotelInformationSO> hotelPopularityComparator = new Comparator<HotelInformationSO>() {
		@Override
		public int compare(HotelInformationSO hotel1, HotelInformationSO hotel2) {
			// Ascending by rank, so rank 1 sorts before rank 4.
			return (hotel1.getSortByRank() > hotel2.getSortByRank() ? 1 : (hotel1.getSortByRank() < hotel2
					.getSortByRank() ? -1 : 0));
		}
	};

	@Override
	public void dinitMemory() {
		// Base cleanup runs first, then this mediator drops its own references, including the
		// lookup table and its keys.
		super.dinitMemory();

		objContext = null;
		response = null;
		content_identifier = null;
		hashTable = null;
		errorReportVO = null;
		hotelSearchCriteriaSO = null;

	}
}
