/*
 * Shows a flexible-date fare picker: a strip of seven dates around the requested departure, a
 * second strip around the requested return for round trips, and a grid of fares for each date or
 * date pair. onCreate reads the search request from the intent's INIT_DATA extra and builds the
 * date headers. It then loads the last flight search results from DataCache or a serialized file,
 * keys each flexible-date option by its day offsets, blanks out dates outside the bookable window,
 * and flags up to three fares cheaper than the main search's fare. GridCellAdapter renders the
 * resulting flat list. Tapping a clickable cell hands its option to callSearchMediator, which
 * writes the chosen dates into the shared AvailableFlightsScreenSO and launches a new search. The
 * trip_type, depart_date and return_date fields steer all of this and are saved across orientation
 * changes on API level 11 and up.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.AvailableFlightsScreenSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiDateOptionsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlexiOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.SearchFlightsMediator;
import com.fp.cheapoair.Air.Mediator.FlightSearch.SearchOneWayFlightsMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class FlexibleDateScreen extends BaseScreen
{
	private GridCellAdapter adapter;
	private GridView flexiDateFaeView;
	/**
	 * Width in pixels given to the divider, the one-way cell and every date header image: one
	 * eighth of the display width, set in onCreate before any header is built.
	 */
	int imageWidth;
	ImageView img_gridview_divider;
	ImageView img_oneway_depart;
	/**
	 * Localized strings keyed by the content_identifier entries; getMonthName and getDayName read
	 * from it, so it must be loaded before they run, which onCreate and onStart both do.
	 */
	public Hashtable<String, String> hashTable;
	LayoutInflater mInflater;
	/**
	 * Search request passed in as INIT_DATA; callSearchMediator writes the chosen dates into this
	 * same object before launching the next search.
	 */
	AvailableFlightsScreenSO availableFlightsScreenSO;
	/**
	 * Read only by internationalDateCheck; when null, that check passes every date.
	 */
	String departCountryCode;
	TextView tv_flexi_date_msg;
	TextView tv_selectdate_label;
	TextView tv_price_quote;

	/**
	 * Every branch below tests for ROUNDTRIP or ONEWAYTRIP; any other value shows no return strip
	 * and builds an empty fare list.
	 */
	String trip_type = "ROUNDTRIP"; // Default.
	/**
	 * N/A marks an absent date, and onCreate builds no header strip for a date holding it.
	 */
	String return_date = "N/A";
	String depart_date = "N/A";

	/**
	 * Keys looked up through RetrieveScreenContent; the month and day keys must stay in this array
	 * for getMonthName and getDayName to find their labels.
	 */
	String[] content_identifier =
	{ "global_screentitle_cheapoair", "global_alertText_Ok", "global_imageLabel_depart", "global_imageLabel_return", "global_imageLabel_departCaps", "global_imageLabel_returnCaps",
			"dateScreen_monthShort_jan", "dateScreen_monthShort_feb", "dateScreen_monthShort_mar", "dateScreen_monthShort_apr", "dateScreen_monthShort_may", "dateScreen_monthShort_jun",
			"dateScreen_monthShort_jul", "dateScreen_monthShort_aug", "dateScreen_monthShort_sep", "dateScreen_monthShort_oct", "dateScreen_monthShort_nov", "dateScreen_monthShort_dec",
			"dateScreen_dayShort_mon", "dateScreen_dayShort_tue", "dateScreen_dayShort_wed", "dateScreen_dayShort_thu", "dateScreen_dayShort_fri", "dateScreen_dayShort_sat",
			"dateScreen_dayShort_sun" };

	@SuppressWarnings(
	{ "unused", "unchecked" })
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.air_flexible_date_screen);
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		Intent myIntent = getIntent();
		Bundle b = myIntent.getExtras();
		// The extras bundle is dereferenced without a check, so the launching screen must pass an
		// INIT_DATA extra.
		availableFlightsScreenSO = (AvailableFlightsScreenSO) b.get("INIT_DATA");

		tv_selectdate_label = (TextView) findViewById(R.id.air_flexi_date_select_your_date);
		tv_flexi_date_msg = (TextView) findViewById(R.id.air_flexi_date_msg);
		tv_price_quote = (TextView) findViewById(R.id.air_flexi_date_price_quote);

		if (availableFlightsScreenSO != null)
		{
			trip_type = availableFlightsScreenSO.getTypeOfTrip();
			depart_date = availableFlightsScreenSO.getDepart_date();
			return_date = availableFlightsScreenSO.getReturn_date();
			departCountryCode = availableFlightsScreenSO.getDepartCountryCode();
		}
		// Initialization Screen Data from the Saved Bundle, which may
		// have been stored during an orientation change
		if ((savedInstanceState != null) && (DeviceInfoManager.getDeviceAPILevel() >= 11))
		{
			// A saved trip type replaces only a non-round-trip value; a ROUNDTRIP taken from the
			// intent is kept.
			if (!trip_type.equalsIgnoreCase("ROUNDTRIP"))
				trip_type = savedInstanceState.getString("trip_type");

			// A missing or N/A saved date resets the field to N/A rather than keeping the intent's
			// date.
			if ((null != savedInstanceState.getString("return_date")) && !(savedInstanceState.getString("return_date").equalsIgnoreCase("N/A")))
				return_date = savedInstanceState.getString("return_date");
			else
				return_date = "N/A";

			if ((null != savedInstanceState.getString("depart_date")) && !(savedInstanceState.getString("depart_date").equalsIgnoreCase("N/A")))
				depart_date = savedInstanceState.getString("depart_date");
			else
				depart_date = "N/A";
		}

		ArrayList<Calendar> departFlexiDateList = new ArrayList<Calendar>();
		ArrayList<Calendar> returnFlexiDateList = new ArrayList<Calendar>();

		// Builds seven calendars at offsets -3 to +3 days, so index 3 is the requested date
		// itself; both the header highlight and the fare keys below rely on that position.
		if ((null != depart_date) && !(depart_date.equalsIgnoreCase("N/A")))
		{
			for (int i = 0; i < 7; i++)
			{
				// The date string is month-day-year, and its month goes unchanged into
				// Calendar.set, whose month is zero-based; callSearchMediator writes dates in that
				// same form. For example 5-10-2014 gives 10 June 2014 at index 3 and 7 June at
				// index 0.
				String[] departDateMonthYear = depart_date.split("-");

				Calendar DepartFlexiDate = Calendar.getInstance();
				DepartFlexiDate.set(Integer.parseInt(departDateMonthYear[2]) // year
						, Integer.parseInt(departDateMonthYear[0]) // month
						, Integer.parseInt(departDateMonthYear[1]));// date

				if (i == 0)
				{
					DepartFlexiDate.add(Calendar.DATE, -3);
					departFlexiDateList.add(DepartFlexiDate);
				}

				if (i == 1)
				{
					DepartFlexiDate.add(Calendar.DATE, -2);
					departFlexiDateList.add(DepartFlexiDate);
				}

				if (i == 2)
				{
					DepartFlexiDate.add(Calendar.DATE, -1);
					departFlexiDateList.add(DepartFlexiDate);
				}
				if (i == 3)
				{
					departFlexiDateList.add(DepartFlexiDate);
				}
				if (i == 4)
				{
					DepartFlexiDate.add(Calendar.DATE, +1);
					departFlexiDateList.add(DepartFlexiDate);

				}
				if (i == 5)
				{
					DepartFlexiDate.add(Calendar.DATE, +2);
					departFlexiDateList.add(DepartFlexiDate);
				}
				if (i == 6)
				{
					DepartFlexiDate.add(Calendar.DATE, +3);
					departFlexiDateList.add(DepartFlexiDate);
				}
			}
		}
		// Same seven-offset build for the return date, giving offsets 0 to 6 for the return strip.
		if ((null != return_date) && !(return_date.equalsIgnoreCase("N/A")))

		{
			for (int i = 0; i < 7; i++)
			{
				Calendar ReturnFlexiDate = Calendar.getInstance();
				String[] returnDateMonthYear = return_date.split("-");
				ReturnFlexiDate.set(Integer.parseInt(returnDateMonthYear[2]) // year
						, Integer.parseInt(returnDateMonthYear[0]) // month
						, Integer.parseInt(returnDateMonthYear[1])); // date

				if (i == 0)
				{
					ReturnFlexiDate.add(Calendar.DATE, -3);
					returnFlexiDateList.add(ReturnFlexiDate);
				}

				if (i == 1)
				{
					ReturnFlexiDate.add(Calendar.DATE, -2);
					returnFlexiDateList.add(ReturnFlexiDate);
				}

				if (i == 2)
				{
					ReturnFlexiDate.add(Calendar.DATE, -1);
					returnFlexiDateList.add(ReturnFlexiDate);
				}
				if (i == 3)
				{
					returnFlexiDateList.add(ReturnFlexiDate);
				}
				if (i == 4)
				{
					ReturnFlexiDate.add(Calendar.DATE, +1);
					returnFlexiDateList.add(ReturnFlexiDate);
				}
				if (i == 5)
				{
					ReturnFlexiDate.add(Calendar.DATE, +2);
					returnFlexiDateList.add(ReturnFlexiDate);
				}
				if (i == 6)
				{
					ReturnFlexiDate.add(Calendar.DATE, +3);
					returnFlexiDateList.add(ReturnFlexiDate);
				}
			}
		}

		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		imageWidth = width / 8;
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout ll_flexi_date_deaprt_layout = (LinearLayout) findViewById(R.id.air_flexi_date_depart_date_layout);

		ImageView flexi_date_oneway_temp_cell = (ImageView) findViewById(R.id.air_flexi_date_oneway_cell);
		img_gridview_divider = (ImageView) findViewById(R.id.air_flexi_date_gridcell_divider);
		img_oneway_depart = (ImageView) findViewById(R.id.air_flexi_date_oneway_cell);

		img_gridview_divider.getLayoutParams().width = imageWidth;
		img_oneway_depart.getLayoutParams().width = imageWidth;

		// The one-way placeholder cell beside the depart strip is visible only for one-way trips.
		if ((null != departFlexiDateList) && (departFlexiDateList.size() > 0))
		{
			if (trip_type.equalsIgnoreCase("ONEWAYTRIP"))
				flexi_date_oneway_temp_cell.setVisibility(View.VISIBLE);
			else
				flexi_date_oneway_temp_cell.setVisibility(View.GONE);

			for (int i = 0; i < departFlexiDateList.size(); i++)
			{
				View convertView = getView(i, departFlexiDateList.get(i), "DEPART");
				ll_flexi_date_deaprt_layout.addView(convertView);
			}
		}

		if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
		{
			LinearLayout ll_flexi_date_return_layout = (LinearLayout) findViewById(R.id.air_flexi_date_return_date_layout);
			if ((null != returnFlexiDateList) && (returnFlexiDateList.size() > 0))
			{
				for (int i = 0; i < returnFlexiDateList.size(); i++)
				{
					View convertView = getView(i, returnFlexiDateList.get(i), "RETURN");
					ll_flexi_date_return_layout.addView(convertView);
				}
			}
		}

		// Anchors for the offset keys: index 0, three days before the request, turns a date into a
		// column number 0 to 6 via getTimeDiff, and index 3, the request itself, gives distance
		// from the request for tie-breaking. These reads need the depart list to hold seven
		// entries.
		Calendar firstPostionDepartFlexiDate = departFlexiDateList.get(0);
		Calendar thirdPostionDepartFlexiDate = departFlexiDateList.get(3);

		Calendar firstPostionRetrunFlexiDate = null;
		Calendar thirdPostionReturnFlexiDate = null;

		// Return anchors are set only for round trips and stay null otherwise.
		if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
		{
			firstPostionRetrunFlexiDate = returnFlexiDateList.get(0);
			thirdPostionReturnFlexiDate = returnFlexiDateList.get(3);
		}

		FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO = null;
		SortingListSO sortingListSO = null;
		// Uses the in-memory cache only when both entries are present, otherwise reads both
		// serialized copies, so results and sort order always come from the same source.
		if ((DataCache.getFromCache("flightsearchdata") != null) && (DataCache.getFromCache("flightsearchsortingdata") != null))
		{
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) DataCache.getFromCache("flightsearchdata");
			sortingListSO = (SortingListSO) DataCache.getFromCache("flightsearchsortingdata");
		}
		else
		{
			fpSearch_AirLowFaresRSVO = (FpSearch_AirLowFaresRSVO) FileReadWriteUtility.readSerilizedData("airSearchData");
			sortingListSO = (SortingListSO) FileReadWriteUtility.readSerilizedData("airSorting");
		}

		FlexiDateOptionsVO flexiDateOptionsVO = null;
		ArrayList<FlexiOptionVO> flexiOptionVOArraylist = null;

		SegmentRefDetailsVO segmentRefDetailsVO = null;

		if (null != fpSearch_AirLowFaresRSVO)
			flexiDateOptionsVO = fpSearch_AirLowFaresRSVO.getFlexiDateOptionsVO();

		if (null != flexiDateOptionsVO)
			flexiOptionVOArraylist = flexiDateOptionsVO.getFlexiOptionVOArray();

		Hashtable<String, FlexiOptionVO> flexiFareHashtable = new Hashtable<String, FlexiOptionVO>();
		Hashtable<String, Long> cheapestFlexiPriceHashtable = new Hashtable<String, Long>();
		Hashtable<String, String> CheapestFlexiPriceKeyTable = new Hashtable<String, String>();

		// Walks the price-sorted key list and stops at the first itinerary not flagged as an
		// alternate date, taking its fare as the baseline for the requested dates. If none
		// qualifies, the loop ends holding the last entry examined.
		if (null != sortingListSO)
		{
			String CheapestPriceKey;
			if ((null != sortingListSO.getLstSortedKeyByPrice()) && (sortingListSO.getLstSortedKeyByPrice() != null))
			{
				for (int i = 0; i < sortingListSO.getLstSortedKeyByPrice().size(); i++)
				{
					CheapestPriceKey = sortingListSO.getLstSortedKeyByPrice().get(i);
					if ((null != fpSearch_AirLowFaresRSVO) && (null != fpSearch_AirLowFaresRSVO.getSegmentReferenceVO()))
					{

						segmentRefDetailsVO = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(CheapestPriceKey);
						if (!(segmentRefDetailsVO.isAlternateDate()))
							break;
					}
				}
			}
		}

		// Baseline fare: the adult total if present, else the senior total, rounded up to a whole
		// number, e.g. 199.20 becomes 200. It stays 0 if nothing parses, and then no flexible fare
		// can count as cheaper below.
		long cheapestPrice = 0;

		if ((null != segmentRefDetailsVO) && (null != segmentRefDetailsVO.getPTC_FareBreakdownVO()) && ((null != segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO())

		|| (null != segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO())))
		{

			if ((null != segmentRefDetailsVO) && (null != segmentRefDetailsVO.getPTC_FareBreakdownVO()) && (null != segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO())
					&& (null != segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare()))

			{
				try
				{
					cheapestPrice = (long) Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare()));
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}

			}

			else if ((null != segmentRefDetailsVO) && (null != segmentRefDetailsVO.getPTC_FareBreakdownVO()) && (null != segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO())
					&& (null != segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare()))
			{
				try
				{
					cheapestPrice = (long) Math.ceil(Float.parseFloat(segmentRefDetailsVO.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare()));
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}

			}

		}

		// Each option is parsed, validated, keyed by its offsets and stored in flexiFareHashtable;
		// options cheaper than the baseline also go into the two candidate tables.
		FlexiOptionVO flexiOptionVO = null;
		if (null != flexiOptionVOArraylist)
		{
			for (int i = 0; i < flexiOptionVOArraylist.size(); i++)
			{
				flexiOptionVO = flexiOptionVOArraylist.get(i);

				String departDate = flexiOptionVO.getDepartureDate();
				try
				{
					// The split below reads the reformatted string as year-month-day with a
					// one-based month; if reformatting throws, the raw string is split as is.
					departDate = ServiceUtilityFunctions.getFlexibleDateFormat(departDate);
				}
				catch (UnsupportedOperationException e1)
				{
					e1.printStackTrace();
				}
				catch (ParseException e1)
				{
					e1.printStackTrace();
				}
				// Days from the first header column, 0 to 6 for dates inside the window.
				// getTimeDiff drops the sign, so a date three days before column 0 also yields 3.
				long departDatediff = getTimeDiff(departDate, firstPostionDepartFlexiDate);
				String[] departDateArray = departDate.split("-");

				Calendar flexiOptionVODepartDate = Calendar.getInstance();
				flexiOptionVODepartDate.set(Integer.parseInt(departDateArray[0]) // year
						, Integer.parseInt(departDateArray[1]) - 1 // month
						, Integer.parseInt(departDateArray[2]));// date

				long returnDatediff = 0;
				String returnDate = "";

				Calendar flexiOptionVOReturnDate = null;
				if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
				{
					returnDate = flexiOptionVO.getReturnDate();
					try
					{
						returnDate = ServiceUtilityFunctions.getFlexibleDateFormat(returnDate);
					}
					catch (UnsupportedOperationException e1)
					{
						e1.printStackTrace();
					}
					catch (ParseException e1)
					{
						e1.printStackTrace();
					}
					String[] returnDateArray = returnDate.split("-");

					flexiOptionVOReturnDate = Calendar.getInstance();
					flexiOptionVOReturnDate.set(Integer.parseInt(returnDateArray[0]) // year
							, Integer.parseInt(returnDateArray[1]) - 1 // month
							, Integer.parseInt(returnDateArray[2]));// date

					returnDatediff = getTimeDiff(returnDate, firstPostionRetrunFlexiDate);
				}

				// Fare rounded up and written back as a whole-number string, so 249.10 shows as
				// 250; an unparseable fare becomes 0.
				long fare = 0;
				try
				{
					fare = (long) Math.ceil(Float.parseFloat(flexiOptionVO.getFare()));
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}

				flexiOptionVO.setFare("" + fare);

				// Grid key: the depart offset for one-way; for round trip the return offset
				// followed by the depart offset as text, e.g. return offset 2 and depart offset 5
				// give "25". The fill loops below rebuild the same strings to place each option.
				String dateKey = "" + departDatediff;

				if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
					dateKey = "" + returnDatediff + departDatediff;

				// A one-way date keeps its fare only if it is no more than 330 days ahead, not in
				// the past, and, for origins outside US and Canada, at least a day out; otherwise
				// the fare becomes "-", which disables the cell.
				if (trip_type.equalsIgnoreCase("ONEWAYTRIP"))
				{
					boolean isAfter11Month = ElevenMonthInCurrentDate(flexiOptionVODepartDate);
					boolean isBeforeCurrentDate = LessMonthInCurrentDate(flexiOptionVODepartDate);
					boolean isInternationalDate = internationalDateCheck(flexiOptionVODepartDate);

					if (isAfter11Month && isBeforeCurrentDate && isInternationalDate)

					{

					}
					else
					{
						flexiOptionVO.setFare("-");
					}

				}

				// Round trip applies the 330-day and not-in-the-past checks to both dates but the
				// origin check only to the departure.
				if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
				{
					boolean isAfter11MonthDepart = ElevenMonthInCurrentDate(flexiOptionVODepartDate);
					boolean isAfter11MonthReturn = ElevenMonthInCurrentDate(flexiOptionVOReturnDate);

					boolean isBeforeCurrentDateDepart = LessMonthInCurrentDate(flexiOptionVODepartDate);
					boolean isBeforeCurrentDateReturn = LessMonthInCurrentDate(flexiOptionVOReturnDate);
					boolean isInternationalDate = internationalDateCheck(flexiOptionVODepartDate);

					if (isAfter11MonthDepart && isAfter11MonthReturn)
					{
						if (isBeforeCurrentDateDepart && isBeforeCurrentDateReturn)
						{
							if (isInternationalDate)
							{

							}
							else
							{
								flexiOptionVO.setFare("-");
							}
						}
						else
						{
							flexiOptionVO.setFare("-");
						}
					}
					else
					{
						flexiOptionVO.setFare("-");
					}

				}

				// Only valid fares strictly below the baseline become highlight candidates. Each
				// also gets a second key built the same way but measured from the requested dates
				// at index 3, so it holds distance from the request; e.g. a one-way depart one day
				// before the request gives "1".
				if (!flexiOptionVO.getFare().equalsIgnoreCase("-"))
				{
					if (fare < cheapestPrice)
					{
						cheapestFlexiPriceHashtable.put(dateKey, fare);

						long tempdepartDateDiff = getTimeDiff(departDate, thirdPostionDepartFlexiDate);

						long tempreturnDateDiff = 0;

						if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
						{
							tempreturnDateDiff = getTimeDiff(returnDate, thirdPostionReturnFlexiDate);
						}

						String cheapsetPriceKey;

						if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
						{
							cheapsetPriceKey = "" + tempreturnDateDiff + tempdepartDateDiff;
						}
						else
						{
							cheapsetPriceKey = "" + tempdepartDateDiff;
						}

						CheapestFlexiPriceKeyTable.put(dateKey, cheapsetPriceKey);
					}
				}

				// Stores the parsed calendars so callSearchMediator can rebuild the search dates
				// from a tapped cell; the return calendar is null for one-way trips.
				flexiOptionVO.setDepartCalendar(flexiOptionVODepartDate);
				flexiOptionVO.setReturnCalendar(flexiOptionVOReturnDate);
				// A later option with the same key replaces an earlier one.
				flexiFareHashtable.put(dateKey, flexiOptionVO);

			}

		}
		long cheapeastPrice = 0;
		String cheapestPricekey = "00";

		ArrayList<String> cheapeastPriceKeyArray = new ArrayList<String>();

		// Picks up to three highlighted fares, one per pass, removing each winner so the next pass
		// finds the next cheapest; an empty candidate table runs no pass.
		int flexiCount = 3;
		if (cheapestFlexiPriceHashtable.size() < 3)
			flexiCount = cheapestFlexiPriceHashtable.size();

		for (int k = 0; k < flexiCount; k++)
		{

			cheapeastPrice = 0;
			cheapestPricekey = "00";
			Enumeration<String> keys = cheapestFlexiPriceHashtable.keys();

			while (keys.hasMoreElements())
			{
				String key = keys.nextElement();

				long fare = cheapestFlexiPriceHashtable.get(key);

				// A zero running price means nothing is chosen yet in this pass, so the key just
				// read becomes the first choice.
				if (cheapeastPrice == 0)
				{
					cheapeastPrice = fare;
					cheapestPricekey = key;
				}

				// On a strictly lower fare the key takes over; on an equal fare the date closer to
				// the request wins.
				if ((cheapeastPrice >= fare) && (!cheapestPricekey.equalsIgnoreCase(key)))
				{
					if (cheapeastPrice == cheapestFlexiPriceHashtable.get(key))
					{
						String cheapestPriceKeyTableValue1;
						String cheapestPriceKeyTableValue2;

						int chepeastKeyTotal;
						int keyTotal;
						if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
						{
							cheapestPriceKeyTableValue1 = CheapestFlexiPriceKeyTable.get(cheapestPricekey);
							cheapestPriceKeyTableValue2 = CheapestFlexiPriceKeyTable.get(key);

							// Round-trip ties add the character codes of the first two distance
							// characters; both sums carry the same '0' offset, so they order as
							// digit sums do, e.g. "12" (99) beats "22" (100).
							chepeastKeyTotal = cheapestPriceKeyTableValue1.charAt(0) + cheapestPriceKeyTableValue1.charAt(1);
							keyTotal = cheapestPriceKeyTableValue2.charAt(0) + cheapestPriceKeyTableValue2.charAt(1);
						}
						else
						{

							// One-way ties compare the column keys themselves, so the earlier date
							// wins.
							keyTotal = Integer.parseInt(key);
							chepeastKeyTotal = Integer.parseInt(cheapestPricekey);
						}

						if (keyTotal < chepeastKeyTotal)
						{
							cheapestPricekey = key;
						}

					}
					else
					{
						cheapeastPrice = cheapestFlexiPriceHashtable.get(key);
						cheapestPricekey = key;
					}
				}
			}

			cheapeastPriceKeyArray.add(cheapestPricekey);
			if (cheapestFlexiPriceHashtable.containsKey(cheapestPricekey))
			{
				cheapestFlexiPriceHashtable.remove(cheapestPricekey);
			}
		}

		// Flags the chosen options; the adapter paints flagged cells orange and leaves them
		// clickable.
		for (int i = 0; i < cheapeastPriceKeyArray.size(); i++)
		{
			String cheapeastKey = cheapeastPriceKeyArray.get(i);
			flexiOptionVO = flexiFareHashtable.get(cheapeastKey);
			if (flexiOptionVO != null)
				flexiOptionVO.setCheapestPrice(true);
		}

		// Flattens the fares into grid order: seven cells for one-way, and for round trip 49 cells
		// in runs of seven that share a return offset while the depart offset steps from 0 to 6.
		ArrayList<FlexiOptionVO> flexiDateFarelist = new ArrayList<FlexiOptionVO>();
		if (trip_type.equalsIgnoreCase("ONEWAYTRIP"))
		{
			for (int j = 0; j < 7; j++)
			{
				String key = "" + j;
				flexiOptionVO = flexiFareHashtable.get(key);
				if (flexiOptionVO != null)
					flexiDateFarelist.add(flexiOptionVO);
				else
				{
					// A missing requested-date cell, key "3", shows the baseline fare; any other
					// missing cell shows "-".
					if (key.equalsIgnoreCase("3"))
					{
						FlexiOptionVO tempFlexiOptionVO = new FlexiOptionVO();
						tempFlexiOptionVO.setFare("" + cheapestPrice);
						flexiDateFarelist.add(tempFlexiOptionVO);
					}
					else
					{
						FlexiOptionVO tempFlexiOptionVO = new FlexiOptionVO();
						tempFlexiOptionVO.setFare("-");
						flexiDateFarelist.add(tempFlexiOptionVO);
					}
				}
			}

		}

		if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
		{
			for (int i = 0; i < 7; i++)
			{
				for (int j = 0; j < 7; j++)
				{
					String key = "" + i + j;
					flexiOptionVO = flexiFareHashtable.get(key);
					if (flexiOptionVO != null)
						flexiDateFarelist.add(flexiOptionVO);
					else
					{
						// Key "33" is the requested pair and lands at position 24, the index the
						// adapter styles as the requested cell.
						if (key.equalsIgnoreCase("33"))
						{
							FlexiOptionVO tempFlexiOptionVO = new FlexiOptionVO();
							tempFlexiOptionVO.setFare("" + cheapestPrice);
							flexiDateFarelist.add(tempFlexiOptionVO);
						}
						else
						{
							FlexiOptionVO tempFlexiOptionVO = new FlexiOptionVO();
							tempFlexiOptionVO.setFare("-");
							flexiDateFarelist.add(tempFlexiOptionVO);
						}
					}
				}

			}

		}
		// GRIDVIEW for Flexi Fare
		flexiDateFaeView = (GridView) findViewById(R.id.air_flexi_date_screen_price_picker);

		adapter = new GridCellAdapter(getApplicationContext(), flexiDateFarelist);
		adapter.notifyDataSetChanged();
		flexiDateFaeView.setAdapter(adapter);
	}

	/**
	 * Builds one date header cell, inflating a fresh view on every call because convertView starts
	 * null. Position 3, the requested date, gets the dark background, white text and the DEPART or
	 * RETURN label passed in text. Month and weekday labels come from hashTable and are
	 * upper-cased, so a Tuesday 10 June shows the June label over the Tuesday label followed by
	 * 10.
	 */
	public View getView(int position, Calendar calendar, String text)
	{

		ViewHolder holder = null;
		View convertView = null;
		boolean isNewView = false;
		if ((null == convertView) || isNewView)
		{
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.air_flexible_date_depart_return_view, null);
			holder.image_flexidate = (ImageView) convertView.findViewById(R.id.air_flexi_date_img_depart_date);
			holder.tv_depart_return_label = (TextView) convertView.findViewById(R.id.air_flexi_date_depart_tv_lable);
			holder.tv_monthName = (TextView) convertView.findViewById(R.id.air_flexi_date_depart_tv_month);
			holder.tv_date_n_day = (TextView) convertView.findViewById(R.id.air_flexi_date_depart_tv_day_n_date);

		}

		int deaprtMonth = calendar.get(Calendar.MONTH);
		int departDate = calendar.get(Calendar.DATE);
		int departDay = calendar.get(Calendar.DAY_OF_WEEK);

		if (position == 3)
		{
			holder.tv_monthName.setTextColor(Color.WHITE);
			holder.tv_date_n_day.setTextColor(Color.WHITE);
			holder.image_flexidate.setImageResource(R.drawable.air_flexi_date_dark_grey_bg);
			holder.tv_depart_return_label.setVisibility(View.VISIBLE);
			holder.tv_depart_return_label.setText(text);
		}
		holder.image_flexidate.getLayoutParams().width = imageWidth;

		holder.tv_monthName.setText(getMonthName(deaprtMonth).toUpperCase());
		holder.tv_date_n_day.setText(getDayName(departDay).toUpperCase() + " " + departDate);

		return convertView;

	}

	/**
	 * Returns false only when the date falls after today plus 330 days; a null date passes.
	 * Today's year, month and day are copied onto a fresh calendar, which keeps the current time
	 * of day.
	 */
	public boolean ElevenMonthInCurrentDate(Calendar calDepartDate)
	{
		GregorianCalendar gc = new GregorianCalendar();
		int year = gc.get(Calendar.YEAR);
		int month = gc.get(Calendar.MONTH);
		int day = gc.get(Calendar.DATE);

		Calendar calNextDate = Calendar.getInstance();
		calNextDate.set(year, month, day);
		calNextDate.add(Calendar.DAY_OF_YEAR, 330);

		if (calDepartDate != null && calDepartDate.after(calNextDate))
		{
			return false;
		}

		return true;
	}

	/**
	 * Returns false only when the date is before the current moment; set re-applies today's date
	 * without clearing the time fields, so the comparison includes time of day. A null date
	 * passes.
	 */
	public boolean LessMonthInCurrentDate(Calendar calDepartDate)
	{

		Calendar calCurrentDate = Calendar.getInstance();
		int Year = calCurrentDate.get(Calendar.YEAR);
		int Month = calCurrentDate.get(Calendar.MONTH);
		int day_of_month = calCurrentDate.get(Calendar.DAY_OF_MONTH);

		calCurrentDate.set(Year, Month, day_of_month);

		if (calDepartDate != null && calDepartDate.before(calCurrentDate))
		{
			return false;
		}

		return true;
	}

	/**
	 * Applies only when departCountryCode is set and is none of US, CA, United States or Canada;
	 * then a date earlier than this moment plus one day fails. A null code or date passes.
	 */
	public boolean internationalDateCheck(Calendar calDepartDate)
	{

		if ((departCountryCode != null) && !(departCountryCode.equalsIgnoreCase("US") || departCountryCode.equalsIgnoreCase("CA") || departCountryCode.equalsIgnoreCase("United States") || departCountryCode
				.equalsIgnoreCase("Canada")))
		{
			Calendar AlteredSelectedDepartDate = Calendar.getInstance();
			AlteredSelectedDepartDate.add(Calendar.DAY_OF_MONTH, 1);

			if (calDepartDate != null && AlteredSelectedDepartDate.after(calDepartDate))
			{

				return false;
			}

		}

		return true;
	}

	/**
	 * Whole days between a year-month-day string with a one-based month and a calendar's date,
	 * with the sign dropped. Both sides become noon Dates through the same deprecated constructor,
	 * so its year offset cancels and a one-hour daylight-saving shift cannot change the floored
	 * day count. For example 2014-06-12 against a calendar on 9 June gives 3, and so does
	 * 2014-06-06. Returns 0 when either input is null.
	 */
	public long getTimeDiff(String date1, Calendar tempCalendar)
	{

		Date tempdate1 = null;
		Date tempdate2 = null;

		if (date1 != null)
		{
			String[] dateTime = date1.trim().split("-");
			int year = Integer.parseInt(dateTime[0]);
			int month = Integer.parseInt(dateTime[1]);
			int day = Integer.parseInt(dateTime[2]);
			tempdate1 = new Date(year, month - 1, day, 12, 0, 0);

		}
		if (tempCalendar != null)
		{

			int year = tempCalendar.get(Calendar.YEAR);
			int month = tempCalendar.get(Calendar.MONTH);
			int day = tempCalendar.get(Calendar.DATE);
			tempdate2 = new Date(year, month, day, 12, 0, 0);
		}

		Calendar calendar1 = Calendar.getInstance();
		Calendar calendar2 = Calendar.getInstance();
		long diffDays = 0;

		if ((null != tempdate1) && (null != tempdate2))
		{
			calendar1.setTime(tempdate1);
			calendar2.setTime(tempdate2);

			long milliseconds1 = calendar1.getTimeInMillis();
			long milliseconds2 = calendar2.getTimeInMillis();
			long diff = milliseconds1 - milliseconds2;
			diffDays = Math.abs(diff) / (24 * 60 * 60 * 1000);
		}
		return diffDays;

	}

	/**
	 * Saves the three trip fields for onCreate to restore; below API level 11 nothing is saved and
	 * super is not called.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		if (DeviceInfoManager.getDeviceAPILevel() >= 11)
		{
			savedInstanceState.putString("trip_type", trip_type);
			savedInstanceState.putString("return_date", return_date);
			savedInstanceState.putString("depart_date", depart_date);
			super.onSaveInstanceState(savedInstanceState);
		}
	}

	/**
	 * clear memory resources and unbind drawables
	 */
	@Override
	public void dInitMemory()
	{
		// Releases the main layout's drawables, then drops the references to strings, grid,
		// adapter, dates and inflater.
		unbindDrawables(findViewById(R.id.air_flexi_date_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		flexiDateFaeView = null;
		adapter = null;
		return_date = null;
		depart_date = null;

		hashTable = null;
		mInflater = null;
	}

	@Override
	protected void onStart()
	{

		super.onStart();
		hashTable = null;
		// Reloads the strings on every start, then sets the help text and the trip-dependent
		// labels; initScreenData reads trip_type, which onCreate sets first.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		setHelpText(
				"Here, you can see a selection of flights within 3 days of your desired travel date. The cheapest fares are highlighted in orange. Tap on a fare and we'll find several flight options for that date.");
		initScreenData();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// Leaves this screen through the mediator stack after the base menu handling.
		AbstractMediator.popScreen(this);
	}

	/**
	 * Maps a zero-based Calendar.MONTH value to its localized short name; an out-of-range value
	 * returns "...", and a key missing from hashTable returns null.
	 */
	public String getMonthName(int month)
	{
		String monthName = "...";

		switch (month)
		{
		case java.util.Calendar.JANUARY:
			monthName = hashTable.get("dateScreen_monthShort_jan");
			break;
		case java.util.Calendar.FEBRUARY:
			monthName = hashTable.get("dateScreen_monthShort_feb");
			break;
		case java.util.Calendar.MARCH:
			monthName = hashTable.get("dateScreen_monthShort_mar");
			break;
		case java.util.Calendar.APRIL:
			monthName = hashTable.get("dateScreen_monthShort_apr");
			break;
		case java.util.Calendar.MAY:
			monthName = hashTable.get("dateScreen_monthShort_may");
			break;
		case java.util.Calendar.JUNE:
			monthName = hashTable.get("dateScreen_monthShort_jun");
			break;
		case java.util.Calendar.JULY:
			monthName = hashTable.get("dateScreen_monthShort_jul");
			break;
		case java.util.Calendar.AUGUST:
			monthName = hashTable.get("dateScreen_monthShort_aug");
			break;
		case java.util.Calendar.SEPTEMBER:
			monthName = hashTable.get("dateScreen_monthShort_sep");
			break;
		case java.util.Calendar.OCTOBER:
			monthName = hashTable.get("dateScreen_monthShort_oct");
			break;
		case java.util.Calendar.NOVEMBER:
			monthName = hashTable.get("dateScreen_monthShort_nov");
			break;
		case java.util.Calendar.DECEMBER:
			monthName = hashTable.get("dateScreen_monthShort_dec");
			break;
		}
		return monthName;

	}

	/**
	 * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 Saturday, to its localized short name;
	 * any other value returns "Day".
	 */
	public String getDayName(int day)
	{

		String dayName = "Day";

		switch (day)
		{
		case 1:
			dayName = hashTable.get("dateScreen_dayShort_sun");
			break;
		case 2:
			dayName = hashTable.get("dateScreen_dayShort_mon");
			break;
		case 3:
			dayName = hashTable.get("dateScreen_dayShort_tue");
			break;
		case 4:
			dayName = hashTable.get("dateScreen_dayShort_wed");
			break;
		case 5:
			dayName = hashTable.get("dateScreen_dayShort_thu");
			break;
		case 6:
			dayName = hashTable.get("dateScreen_dayShort_fri");
			break;
		case 7:
			dayName = hashTable.get("dateScreen_dayShort_sat");
			break;
		}
		return dayName;

	}

	private void initScreenData()
	{
		// Singular or plural prompt depending on whether one date or two are chosen.
		if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
			tv_selectdate_label.setText("Select your dates");
		else
			tv_selectdate_label.setText("Select your date");

		tv_flexi_date_msg.setText("Here are the best fares we could find within 3 days of your desired departure and arrival dates.");
		tv_price_quote.setText("*All fares are quoted in USD");

	}

	/**
	 * Turns a tapped option into a new search. Its calendars are written back as month-day-year
	 * strings using the zero-based Calendar.MONTH, the form onCreate parses, e.g. a depart
	 * calendar on 14 March 2014 becomes "2-14-2014". Day number, month name and a
	 * GregorianCalendar from ServiceUtilityFunctions.getDate are stored too, and the round-trip or
	 * one-way mediator is launched with the updated request. A missing calendar leaves the
	 * matching strings empty.
	 */
	public void callSearchMediator(FlexiOptionVO flexiVO)
	{
		// For round Trip
		if (trip_type.equalsIgnoreCase("ROUNDTRIP"))
		{
			String roundTripDepart_date = "";
			String roundTripDepart_date_day = "";
			String roundTripDepart_date_month_name = "";
			String roundTripReturn_date = "";
			String roundTripReturn_date_day = "";
			String roundTripReturn_date_month_name = "";

			if (flexiVO != null && flexiVO.getDepartCalendar() != null)
			{
				int month = flexiVO.getDepartCalendar().get(Calendar.MONTH);
				int day = flexiVO.getDepartCalendar().get(Calendar.DATE);
				int year = flexiVO.getDepartCalendar().get(Calendar.YEAR);

				roundTripDepart_date = "" + month + "-" + day + "-" + year;
				roundTripDepart_date_day = "" + flexiVO.getDepartCalendar().get(Calendar.DATE);
				roundTripDepart_date_month_name = getMonthName(flexiVO.getDepartCalendar().get(Calendar.MONTH));

			}
			if (flexiVO != null && flexiVO.getReturnCalendar() != null)
			{
				int month = flexiVO.getReturnCalendar().get(Calendar.MONTH);
				int day = flexiVO.getReturnCalendar().get(Calendar.DATE);
				int year = flexiVO.getReturnCalendar().get(Calendar.YEAR);
				roundTripReturn_date = "" + month + "-" + day + "-" + year;

				roundTripReturn_date_day = "" + flexiVO.getReturnCalendar().get(Calendar.DATE);
				roundTripReturn_date_month_name = getMonthName(flexiVO.getReturnCalendar().get(Calendar.MONTH));

			}

			availableFlightsScreenSO.setDepart_date(roundTripDepart_date);
			availableFlightsScreenSO.setReturn_date(roundTripReturn_date);
			availableFlightsScreenSO.setDepartDay(roundTripDepart_date_day);
			availableFlightsScreenSO.setDepartMonth(roundTripDepart_date_month_name);
			availableFlightsScreenSO.setReturnDay(roundTripReturn_date_day);
			availableFlightsScreenSO.setReturnMonth(roundTripReturn_date_month_name);

			GregorianCalendar selectedDepartDate = ServiceUtilityFunctions.getDate(roundTripDepart_date, "-");
			availableFlightsScreenSO.setSelectedDepartDate(selectedDepartDate);

			GregorianCalendar selectedReturnDate = ServiceUtilityFunctions.getDate(roundTripReturn_date, "-");
			availableFlightsScreenSO.setSelectedReturnDate(selectedReturnDate);

			// Marks the request as coming from this screen before it is passed to the mediator.
			availableFlightsScreenSO.setFlexiDateScreen(true);
			SearchFlightsMediator searchFlightsMediator = new SearchFlightsMediator(this);

			AbstractMediator.launchMediator(searchFlightsMediator, availableFlightsScreenSO, true);

			AnalyticsTrackingUtility.generateGAEvent("Flexible dates changed clicked", "From Flexible date Screen", 0L);

		}
		// FOR One Way Trip
		if (trip_type.equalsIgnoreCase("ONEWAYTRIP"))
		{
			String oneWayDepart_date = "";
			String depart_date_day = "";
			String depart_date_month_name = "";

			if (flexiVO.getDepartCalendar() != null)
			{
				int month = flexiVO.getDepartCalendar().get(Calendar.MONTH);
				int day = flexiVO.getDepartCalendar().get(Calendar.DATE);
				int year = flexiVO.getDepartCalendar().get(Calendar.YEAR);
				oneWayDepart_date = "" + month + "-" + day + "-" + year;
				depart_date_day = "" + flexiVO.getDepartCalendar().get(Calendar.DATE);
				depart_date_month_name = getMonthName(flexiVO.getDepartCalendar().get(Calendar.MONTH));
			}

			availableFlightsScreenSO.setDepartDay(depart_date_day);
			availableFlightsScreenSO.setDepartMonth(depart_date_month_name);
			availableFlightsScreenSO.setDepart_date(oneWayDepart_date);

			GregorianCalendar selectedDepartDate = ServiceUtilityFunctions.getDate(oneWayDepart_date, "-");
			availableFlightsScreenSO.setSelectedDepartDate(selectedDepartDate);
			availableFlightsScreenSO.setFlexiDateScreen(true);
			SearchOneWayFlightsMediator searchOneWayFlightsMediator = new SearchOneWayFlightsMediator(this);
			AbstractMediator.launchMediator(searchOneWayFlightsMediator, availableFlightsScreenSO, true);
			AnalyticsTrackingUtility.generateGAEvent("Flexible dates changed clicked", "From Flexible date Screen", 0L);

		}

	}

	// ~ Inner Static Class

	public static class ViewHolder
	{
		/**
		 * Views of one date header cell, filled in by the outer getView.
		 */
		ImageView image_flexidate;
		TextView tv_monthName;
		TextView tv_depart_return_label;
		TextView tv_date_n_day;
	}

	/**
	 * Adapter over the flattened fare list; each cell's image carries its FlexiOptionVO as a tag
	 * and this adapter as click listener, so onClick can pass the option to callSearchMediator.
	 */
	public class GridCellAdapter extends BaseAdapter implements View.OnClickListener
	{
		private final Context _context;
		private final ArrayList<FlexiOptionVO> list;
		/**
		 * Scratch references reassigned on every getView call; they hold only the most recently
		 * bound cell.
		 */
		private ImageView gridcell;
		private TextView grid_item_text;

		public GridCellAdapter(Context context, ArrayList<FlexiOptionVO> flexiFareList)
		{
			this._context = context;
			this.list = flexiFareList;
		}

		@Override
		public FlexiOptionVO getItem(int position)
		{
			return list.get(position);
		}

		@Override
		public int getCount()
		{
			return list.size();
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View row = convertView;
			// Inflates a new cell only when the grid offers no recycled one; a recycled cell is
			// fully restyled below.
			if (row == null)
			{

				LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				row = inflater.inflate(R.layout.air_flexible_date_gridcell, parent, false);
			}

			gridcell = (ImageView) row.findViewById(R.id.air_flexi_date_gridcell_img);
			gridcell.setOnClickListener(this);
			grid_item_text = (TextView) row.findViewById(R.id.text_on_grid_item);

			FlexiOptionVO flexiOptionVO = list.get(position);
			if (flexiOptionVO != null)
			{
				grid_item_text.setText("" + flexiOptionVO.getFare());

				// Style order matters: a flagged cheap fare is orange and clickable, even on the
				// requested cell. Otherwise position 24 for round trip or position 3 for one-way
				// is the requested date, shown blue and not clickable. "-" cells are disabled, and
				// all others are plain and clickable.
				if (flexiOptionVO.isCheapestPrice())
				{
					gridcell.setClickable(true);
					gridcell.setBackgroundResource(R.drawable.air_flexi_date_orange_bg);
					grid_item_text.setTextColor(Color.WHITE);
					grid_item_text.setTypeface(null, Typeface.BOLD);
				}
				else if (position == 24 && trip_type.equalsIgnoreCase("ROUNDTRIP"))
				{
					gridcell.setClickable(false);
					gridcell.setBackgroundResource(R.drawable.air_flexi_date_blue_bg);
					grid_item_text.setTextColor(Color.WHITE);
					grid_item_text.setTypeface(null, Typeface.BOLD);
				}
				else if (position == 3 && trip_type.equalsIgnoreCase("ONEWAYTRIP"))
				{
					gridcell.setClickable(false);
					gridcell.setBackgroundResource(R.drawable.air_flexi_date_blue_bg);
					grid_item_text.setTextColor(Color.WHITE);

				}
				else if (flexiOptionVO.getFare().equalsIgnoreCase("-"))
				{

					gridcell.setClickable(false);
					gridcell.setBackgroundResource(R.drawable.air_flexi_date_white_bg);
					grid_item_text.setTextColor(Color.rgb(102, 102, 102));
				}
				else
				{

					gridcell.setClickable(true);
					gridcell.setBackgroundResource(R.drawable.air_flexi_date_white_bg);
					grid_item_text.setTextColor(Color.rgb(102, 102, 102));

				}
				// The tag is what onClick reads, so every cell with an option carries it.
				gridcell.setTag(flexiOptionVO); // tag set for click operation
			}

			return row;
		}

		@Override
		public void onClick(View v)
		{
			// Reads the option set as tag in getView; non-clickable cells never reach this.
			FlexiOptionVO flexiVO = (FlexiOptionVO) v.getTag();
			callSearchMediator(flexiVO);

		}

	}
}
