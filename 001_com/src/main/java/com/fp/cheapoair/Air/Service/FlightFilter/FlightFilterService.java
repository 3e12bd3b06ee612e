/*
 * Builds and applies flight result filters (airline, airport, price, stops, departure time) over
 * one search result, held in one shared service instance. initFilterService loads pre-sorted
 * result-key lists, encodes each result's airlines, airports and time windows as long bit masks,
 * finds where each stop group starts in the stops-sorted list, sets the price range, then copies
 * the main FlightFilterParams into a working copy. Filter screens change that copy:
 * mergeRestOfFilters intersects the other active filters, applyFilter intersects one filter's keys
 * with that, and clearFilter or clearAllFilters undo them. Results are string keys into the
 * segment reference table, ordered by intersecting with the sorted lists.
 */
package com.fp.cheapoair.Air.Service.FlightFilter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.AirlineFilterVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.AirportFilterParams;
import com.fp.cheapoair.Air.Domain.FlightFilter.AirportFilterVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightFilter.StopsFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.AvailableFlights.SortingListSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightSearch.AirDataBaseProvider;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Service.DataCache;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.Service.FileReadWriteUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class FlightFilterService {

	/**
	 * Filter codes 1 to 5 select the branch in applyFilter and clearFilter and name the filter
	 * that mergeRestOfFilters leaves out of its intersection; any other value falls through to
	 * default and changes no flag.
	 */
	public static final int FLIGHT_FILTER_SERVICE_AIRLINE = 1;
	public static final int FLIGHT_FILTER_SERVICE_PRICE = 2;
	public static final int FLIGHT_FILTER_SERVICE_TIME = 3;
	public static final int FLIGHT_FILTER_SERVICE_STOP = 4;
	public static final int FLIGHT_FILTER_SERVICE_AIRPORT = 5;
	/**
	 * Key under which getAirlineNameForFilter stores the single entry shared by every segment
	 * flagged opaque, so such segments take that entry's bit instead of one for their marketing
	 * airline code.
	 */
	public static final String FLIGHT_OPAQUE = "OPAQUE";
	/**
	 * Largest count of distinct marketing airline codes that get bits; with the opaque entry
	 * appended after them, bit positions run from 0 to at most 63, which fits a long. Above this
	 * count getAirlineNameForFilter hides the airline filter and returns null, and
	 * setResultBitMasks then leaves airline masks out.
	 */
	public static final int AIRLINE_FILTER_MAX_AIRLINE = 63;
	/**
	 * Width of each leg's group in a time bit mask: bit 0 for a departure before the selected
	 * date, bits 1 to 8 for three-hour windows on it, bit 9 for a later date. Leg n takes bits
	 * 10*n to 10*n+9, the outbound leg being 0 and the ith inbound leg i+1; for example inbound
	 * leg 1 leaving at 1430 on its selected date sets bit 15.
	 */
	public static final int TIME_FILTER_CHECKBOX_N = 10;
	/**
	 * Window boundaries as HHmm numbers. Loops compare index j and j+1 for j from 1 to 8, so a
	 * time t lands in window j when bucket[j] <= t < bucket[j+1]; indexes 0 and 9 are used
	 * directly as the before-date and after-date buckets, and the -1 is never read as a boundary.
	 */
	private final int[] time_filter_bucket = {-1, 0, 300, 600, 900, 1200, 1500, 1800, 2100, 2400 };
	/**
	 * Screen-content keys loaded into hashTable: the first gives the label shown when there is no
	 * price, the others are short day names that ServiceUtilityFunctions.getDayName reads when
	 * applyAllBuckets builds date labels.
	 */
	String[] content_identifier = {
			"flightFilterScreen_textLabel_none",
			"dateScreen_dayShort_mon",
			"dateScreen_dayShort_tue",
			"dateScreen_dayShort_wed",
			"dateScreen_dayShort_thu",
			"dateScreen_dayShort_fri",
			"dateScreen_dayShort_sat",
			"dateScreen_dayShort_sun"
		};
	/**
	 * Loaded lazily, once, by initFilterService or applyAllBuckets; getPriceFromCache and
	 * clearFilter read the no-price label from it, so one of those two must have run first.
	 */
	Hashtable<String,String> hashTable = null;
	
	/**
	 * The single shared instance made by getInstance; deinit sets it back to null so the next
	 * getInstance builds a new service with fresh main params.
	 */
	private static FlightFilterService mFlightFilterService = null;
	/**
	 * mFlightFilterParams holds the committed filter state; mTempFlightFilterParams is the working
	 * copy that every apply, clear and merge call changes. The copy is null until
	 * setDataForFilterClass creates it, so those calls need initialisation first;
	 * manageNearByAirports promotes it to the main params when it has results.
	 */
	private FlightFilterParams mFlightFilterParams,mTempFlightFilterParams;
	/**
	 * One entry per leg of the user's search: index 0 is the outbound leg and index i+1 the ith
	 * inbound leg, matching departDateList. Its size sets how many time checkboxes exist, and its
	 * airports seed the airport grouping.
	 */
	ArrayList<AirDepartReturnVO> mAirDepartReturnCities;
	/**
	 * Result keys pre-sorted by price, stops, depart time and return time. Sorting never re-sorts;
	 * it intersects a key set with one of these lists to keep that list's order, and the price and
	 * stops filters read contiguous runs of them.
	 */
	SortingListSO sortingListSO;
	private Context objContext;

	/**
	 * The search result; its segment reference table maps each result key to fares, stop count and
	 * the ids of its outbound and inbound options.
	 */
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;

	//constructor making sure no one else can create object using new operator
	private FlightFilterService(){
		        // Main params exist from construction so the initFilterService steps can write
		        // into them; the working copy stays null until setDataForFilterClass.
		        mFlightFilterParams= new FlightFilterParams();
				mTempFlightFilterParams= null;
	}
	
	/**
	 * Initialize the Filtering Service with oneway, round trip and multicity corresponding parameters.
	 * @param context
	 */
	public void initFilterService(final Context context,final String tripType
			,final String adult, final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO_in, final ArrayList<GregorianCalendar> departDateList){
		// Steps run in a fixed order: load sorting data, set the price sort key and base list,
		// read the fare type, fill stops and price defaults, build airline and airport tables and
		// the time checkbox arrays, compute per-result bit masks, then copy to the working params
		// and apply the nearby-airport default. Every later filter call relies on the masks and
		// the copy made here.
		objContext = context;
		// Sorting data comes from the in-memory cache when present, otherwise from the serialized
		// file; both may be null, and then the method stops at the guard below.
		if(DataCache.getFromCache("flightsearchsortingdata")!= null){
			sortingListSO = (SortingListSO)DataCache.getFromCache("flightsearchsortingdata");
		}else{
			sortingListSO = (SortingListSO)FileReadWriteUtility.readSerilizedData("airSorting");
		}
		final FlightFilterService fs = FlightFilterService.getInstance();
		// The city list is taken from the sorting data before the null check on the search result,
		// so it is set even when the rest of initialisation is skipped.
		if(fs!=null && sortingListSO!=null)
			fs.setAirDepartReturnCities(sortingListSO.getAirDepartReturnCities());

		// An early return leaves the main params without a filtered list, masks or working copy;
		// later filter calls assume those exist.
		if(fpSearch_AirLowFaresRSVO_in == null || sortingListSO == null)
			return;
		fpSearch_AirLowFaresRSVO = fpSearch_AirLowFaresRSVO_in;

		if(hashTable == null) hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		
		// The price key is set before getSortedBaseResult so the base list is the price-sorted
		// list, which that method also records as the filtered list sorted by price.
		mFlightFilterParams.setFlightSortByKey(objContext.getString(R.string.COMPARATOR_PRICE));
		mFlightFilterParams.setFilteredList((ArrayList<String>) getSortedBaseResult(mFlightFilterParams));
		mFlightFilterParams.setFlightTripType(tripType);
		// This flag picks the adult or the senior total fare for every price lookup in this class,
		// so it must be set before the price range below is read. A null adult count selects
		// senior fares; a non-numeric one throws NumberFormatException.
		if(adult!=null && Integer.parseInt(adult) > 0)
			mFlightFilterParams.setAdultBooking(true);
		else
			mFlightFilterParams.setAdultBooking(false);

		// The least price is 0 when the price list is empty, which makes the label the no-price
		// text rather than "$0".
		final int cheapestPrice = getLeastPriceFromCache();
		if(cheapestPrice > 0)
			mFlightFilterParams.setCheapestPrice("$"+Integer.toString(cheapestPrice));
		else
			mFlightFilterParams.setCheapestPrice(hashTable.get("flightFilterScreen_textLabel_none"));
		
		checkAllStops(mFlightFilterParams);
		
		// Stop-group start indexes must exist before filterByStops or getFilterdListByStop read
		// them.
		getStartIndexOfStops(fpSearch_AirLowFaresRSVO);

		//set the left and right price selected for filters.
		mFlightFilterParams.getPriceFilterParams().setRangeLeft(getLeastPriceFromCache());
		mFlightFilterParams.getPriceFilterParams().setRangeRight(getHighestPriceFromCache());
		mFlightFilterParams.getPriceFilterParams().setRangeLeftSelected(getLeastPriceFromCache());
		mFlightFilterParams.getPriceFilterParams().setRangeRightSelected(getHighestPriceFromCache());
		
		// May be null when there are more distinct airlines than AIRLINE_FILTER_MAX_AIRLINE;
		// setResultBitMasks then skips airline masks. The airport call on the next line also
		// stores the airport list on the main params.
		final Hashtable<String, AirlineFilterVO> airlineNameHashtable = getAirlineNameForFilter(fpSearch_AirLowFaresRSVO);
		final Hashtable<String, AirportFilterVO> airportNameHashtable = getAirportNameForFilter(fpSearch_AirLowFaresRSVO);

		mFlightFilterParams.getAirportFilterParams().setUniqueAirportsSelectedByUser(getUniqueAirportList());

		//Create time filter check box array in filter parameters
		initTimeCheckBoxStateAndSize(mFlightFilterParams.getFlightTripType());
		
		if(airportNameHashtable != null){
			// Must follow both name tables, because each result's masks are built from the bits
			// those tables assigned.
			setResultBitMasks(fpSearch_AirLowFaresRSVO,airlineNameHashtable,airportNameHashtable,departDateList,mFlightFilterParams.getFlightTripType());
		}


		// Runs after every mask is on the main params, so the working copy made here carries them.
		setDataForFilterClass(FlightUtility.KEY_SORT_BY_PRICE);


		// Starts with nearby airports unchecked: this applies the airport filter on the working
		// copy and, when results remain, makes that copy the main params.
		manageNearByAirports(false);

	}

	/**
	 * Clearing the static reference makes the next getInstance create a new service; a caller
	 * still holding this object afterwards finds null params and a null search result.
	 */
	public void deinit() {
		mFlightFilterParams = null;
		mTempFlightFilterParams = null;
		fpSearch_AirLowFaresRSVO = null;
		objContext = null;
		mFlightFilterService = null;
	}
	/**
	 * Initialize filter parameters and set time, airline, airport, stop and price parameters to default selected values.
	 * @param param
	 */
	private void initFilterParams(final FlightFilterParams param){
		// Resets a params object to every option selected: all four stop groups, the full price
		// range, every airline, every time and anytime checkbox and every airport. Unlike
		// initFilterService it writes "$" plus the least price even when that price is 0.
		checkAllStops(param);
        
		param.setCheapestPrice("$"+getLeastPriceFromCache());

		param.getPriceFilterParams().setLeftThumbX(-1);
		param.getPriceFilterParams().setRightThumbX(-1);
		param.getPriceFilterParams().setRangeLeft(getLeastPriceFromCache());
		param.getPriceFilterParams().setRangeRight(getHighestPriceFromCache());
		param.getPriceFilterParams().setRangeLeftSelected(getLeastPriceFromCache());
		param.getPriceFilterParams().setRangeRightSelected(getHighestPriceFromCache());

		//initially select all fiter elements
		param.getAirlineFilterParams().setCheckAllradioButtonState(true);
		//set default selection of all airlines
		final ArrayList<AirlineFilterVO> tempList = param.getAirlineFilterParams().getAirlineNameBitMask();
		// The airline list is null when the airline filter was hidden for too many airlines, hence
		// the check.
		if(tempList!=null)
		for(int i=0;i<tempList.size();i++)
			tempList.get(i).setChecked(true);
		
		//set all date and time check boxes to be selected
		final boolean[] cbState = param.getTimeFilterParams().getCheckBoxState();
		final boolean[] anytimeCbState = param.getTimeFilterParams().getAnytimeCheckBoxState();
		// The arrays were sized by initTimeCheckBoxStateAndSize, so this only refills them.
		for(int j=0;j<cbState.length;j++)
			cbState[j] = true;
		for(int j=0;j<anytimeCbState.length;j++)
			anytimeCbState[j] = true;
		
		//set all airport names to be selected
		final ArrayList<AirportFilterVO> aiportList = (ArrayList<AirportFilterVO>) param.getAirportFilterParams().getAirportNameList();
		if(aiportList != null)
		for(int i=0;i<aiportList.size();i++)
			aiportList.get(i).setChecked(true);
	}
	
	/**
	 * Singleton pattern FlightFilterService 
	 * @return FlightFilterService
	 */
	public static FlightFilterService getInstance(){
		// Creates the instance on first use or after deinit has cleared it; every later call
		// returns that same object.
		if(mFlightFilterService == null){
			mFlightFilterService = new FlightFilterService();
		}
		return mFlightFilterService;
	}

	/**
	 * 
	 * @return ArrayList<AirDepartReturnVO>
	 */
	public ArrayList<AirDepartReturnVO> getAirDepartReturnCities() {
		// Set from the sorting data in initFilterService.
		return mAirDepartReturnCities;
	}

	/**
	 * 
	 * @param mAirDepartReturnCities
	 */
	public void setAirDepartReturnCities(
			final ArrayList<AirDepartReturnVO> mAirDepartReturnCities) {
		this.mAirDepartReturnCities = mAirDepartReturnCities;
	}

	/**
	 * Get temporary filter parameter object
	 * @return {@link FlightFilterParams}	 
	 */
	public FlightFilterParams getTempFlightFilterParams() {
		// Null until setDataForFilterClass runs, and null again after manageNearByAirports
		// promotes it.
		return mTempFlightFilterParams;
	}

	/**
	 * Set the temporary flight parameters
	 * @param {@link FlightFilterParams}
	 */
	public void setTempFlightFilterParams(
			final FlightFilterParams mTempFlightFilterParams) {
		this.mTempFlightFilterParams = mTempFlightFilterParams;
	}

	/**
	 * Get main filter params object
	 * @return {@link FlightFilterParams}
	 */
	public FlightFilterParams getFlightFilterParams() {
		// Replaced wholesale by manageNearByAirports when the working copy has results, so a
		// reference taken earlier may no longer be the current params.
		return mFlightFilterParams;
	}

	/**
	 * Set main filter params object
	 * @param {@link FlightFilterParams}
	 */
	public void setFlightFilterParams(final FlightFilterParams mFlightFilterParams) {
		this.mFlightFilterParams = mFlightFilterParams;
	}

	/**
	 * When any filter is applied and filter clear is requested. Since results are merged. This function merges the other results.
	 * This is done so that when clear filter is requested then we can apply other filters.
	 * @param which_filter which filter clear is requested.
	 */
	public void mergeRestOfFilters(final int which_filter){


		// Builds the filteredRestHash of the working params: the intersection of the stored result
		// lists of every applied filter except which_filter, taken in the order airline, airport,
		// price, stops, time. It also sets anyOtherFilterApplied. applyFilter and clearFilter read
		// both, so this must run before them for the same filter. Example: airline keys 1,2,3 and
		// price keys 2,3,4 give {2,3}; if stops then holds only 5, the intersection is empty and
		// the rest hash becomes null.
		Hashtable<Integer, Integer> result = null;
		//boolean to check if result hash is null
		boolean skipMerge = false;
		//set to false during each actions
		mTempFlightFilterParams.setAnyOtherFilterApplied(false);
		
		//check for airline filters
		if(FlightFilterService.FLIGHT_FILTER_SERVICE_AIRLINE != which_filter)
		if(mTempFlightFilterParams.getAirlineFilterParams().isFilterApplied()){
			mTempFlightFilterParams.setAnyOtherFilterApplied(true);
			final ArrayList<String> temp = mTempFlightFilterParams.getAirlineFilterParams().getResultList();
			if(temp!=null && temp.size()>0){
				if(result == null)
					result = createHashFromList(temp);
			}else{
				// An applied filter whose list is empty means no result can pass all filters, so
				// the rest hash is nulled and merging stops at once; callers then see
				// anyOtherFilterApplied true with a null rest hash.
				mTempFlightFilterParams.setFilteredRestHash(null);
				return;
			}
		}
		
		//check for airport filters
		if(FlightFilterService.FLIGHT_FILTER_SERVICE_AIRPORT != which_filter && !skipMerge)
			if(mTempFlightFilterParams.getAirportFilterParams().isFilterApplied()){
				mTempFlightFilterParams.setAnyOtherFilterApplied(true);
				final ArrayList<String> temp = mTempFlightFilterParams.getAirportFilterParams().getResultList();
				if(temp!=null && temp.size()>0){
					if(result == null)
						result = createHashFromList(temp);
					else{
						// mergeResultHash returns null instead of an empty table when nothing
						// overlaps; skipMerge then bypasses the remaining filters, leaving result
						// null.
						result = mergeResultHash(result,temp);
						if(result == null)
							skipMerge = true;
					}
				}else{
					mTempFlightFilterParams.setFilteredRestHash(null);
					return;
				}
			}


		//check for price filters
		if(FlightFilterService.FLIGHT_FILTER_SERVICE_PRICE != which_filter && !skipMerge)
			if(mTempFlightFilterParams.getPriceFilterParams().isFilterApplied()){
				mTempFlightFilterParams.setAnyOtherFilterApplied(true);
				final ArrayList<String> temp = mTempFlightFilterParams.getPriceFilterParams().getResultList();
				if(temp!=null && temp.size()>0){
					if(result == null)
						result = createHashFromList(temp);
					else {
						result = mergeResultHash(result, temp);
						if(result == null)
							skipMerge = true;
					}
				}else{
					mTempFlightFilterParams.setFilteredRestHash(null);
					return;
				}
			}
			
		
		//check for stops filters
		if(FlightFilterService.FLIGHT_FILTER_SERVICE_STOP != which_filter && !skipMerge)
			if(mTempFlightFilterParams.getStopsFilterParams().isFilterApplied()){
				mTempFlightFilterParams.setAnyOtherFilterApplied(true);
				final ArrayList<String> temp = mTempFlightFilterParams.getStopsFilterParams().getResultList();
				if(temp!=null && temp.size()>0){
					if(result == null)
						result = createHashFromList(temp);
					else {
						result = mergeResultHash(result, temp);
						if(result == null)
							skipMerge = true;
					}
				}else{
					mTempFlightFilterParams.setFilteredRestHash(null);
					return;
				}
			}
		
		//check for time filters
		if(FlightFilterService.FLIGHT_FILTER_SERVICE_TIME != which_filter && !skipMerge)
			if(mTempFlightFilterParams.getTimeFilterParams().isFilterApplied()){
				mTempFlightFilterParams.setAnyOtherFilterApplied(true);
				final ArrayList<String> temp = mTempFlightFilterParams.getTimeFilterParams().getResultList();
				if(temp!=null && temp.size()>0){
					if(result == null)
						result = createHashFromList(temp);
					else
						result = mergeResultHash(result,temp);
				}else{
					mTempFlightFilterParams.setFilteredRestHash(null);
					return;
				}
			}
		
		//check if all the result hash has come as NULL then set the filtered rest hash to null
		if(result == null)
			mTempFlightFilterParams.setFilteredRestHash(null);
		else
			mTempFlightFilterParams.setFilteredRestHash(result);


	}

	/**
	 * Helper method to create hash from list
	 * @param list
	 * @return hash of list
	 */
	private Hashtable<Integer,Integer> createHashFromList(final ArrayList<String> list){
		// Each key is parsed as an int and stored as both key and value, so duplicates collapse; a
		// non-numeric key throws NumberFormatException. Null or empty input gives an empty table,
		// not null.
		final Hashtable<Integer,Integer> result = new Hashtable<Integer, Integer>();
		if(list != null && list.size() > 0){
			for(final String key : list){
				result.put(Integer.parseInt(key), Integer.parseInt(key));
			}
			return result;
		}
		return result;
	}
	
	
	/**
	 * Helper method to create a list from hash
	 * @param hash
	 * @return list of hash
	 */
	private ArrayList<String> createListFromHash(final Hashtable<Integer,Integer> hash){
		// Order follows the Hashtable's key enumeration, not any sort order; sorted output comes
		// from mergeResultList instead.
		final ArrayList<String> result = new ArrayList<String>();
		if(hash != null && hash.size() > 0){
			final Enumeration<Integer> enumeration = hash.keys();
			while (enumeration.hasMoreElements()) {
				final Integer name = enumeration.nextElement();
				result.add(name.toString());
			}
			return result;
		}
		return result;
	}
	/**
	 * Method to combine two list and return a subset of both list.
	 * @param hash list
	 * @param normal list
	 * @return return a combined subset of both as hash.
	 */
	Hashtable<Integer,Integer> mergeResultHash(final Hashtable<Integer, Integer> hash, final ArrayList<String> list){
		// Intersection of the table's keys with the list's parsed keys: for table {3,7} and list
		// "7","9" the result is {7}. Returns null rather than an empty table when either input is
		// null or empty or nothing overlaps, which mergeRestOfFilters uses as its stop signal.
		final Hashtable<Integer,Integer> result = new Hashtable<Integer, Integer>();
		if(list != null && list.size() > 0 && 
				hash != null && hash.size() > 0){
			for(final String key : list){
				final int key_int = Integer.parseInt(key);
				if(hash.containsKey(key_int)){
					result.put(key_int, key_int);
				}
			}
			if(result.size() > 0)
				return result;
			return null;
		}
		return null;
	}
	/**
	 * Method to combine two list and return a subset of both list.
	 * @param hash list
	 * @param normal list
	 * @return return a combined subset of both.
	 */
	ArrayList<String> mergeResultList(final Hashtable<Integer, Integer> hash, final ArrayList<String> list){
		// Keeps the list's order, which is how sorting works here: passing a pre-sorted key list
		// returns just the keys present in the table, in sorted order. For table {4,9} and list
		// "9","2","4" the result is "9","4". Returns null when either input is empty or nothing
		// overlaps.
		final ArrayList<String> result = new ArrayList<String>();
		if(list != null && list.size() > 0 && 
				hash != null && hash.size() > 0){
			for(final String key : list){
				final int key_int = Integer.parseInt(key);
				if(hash.containsKey(key_int)){
					result.add(key);
				}
			}
			if(result.size() > 0)
				return result;
			return null;
		}
		return null;
	}


	/**
	 * Apply a specific filter.
	 * @param which_filter the code number from 1-5 corresponding to which filter.
	 * @return a list of result of applied filter search 
	 */
	public List<String> applyFilter(final int which_filter) {
		// Computes the chosen filter's keys only when its applied flag is set, and stores them on
		// that filter's params so a later mergeRestOfFilters can intersect them. The new keys are
		// then intersected with the rest hash when other filters are applied, and ordered first by
		// price and then by the current sort key. When the flag is unset or no key passes, the
		// filtered hash and list become null. Call mergeRestOfFilters(which_filter) first so the
		// rest hash is current.
		ArrayList<String> result = null;
		switch (which_filter) {

		case FLIGHT_FILTER_SERVICE_AIRLINE:
			if (mTempFlightFilterParams.getAirlineFilterParams().isFilterApplied()) {
				mTempFlightFilterParams.setAnyFilterApplied(true);
				result = getFilterdListByAirline();
				mTempFlightFilterParams.getAirlineFilterParams().setResultList(
						result);
			}
			break;

		case FLIGHT_FILTER_SERVICE_PRICE:
			if (mTempFlightFilterParams.getPriceFilterParams().isFilterApplied()) {
				mTempFlightFilterParams.setAnyFilterApplied(true);
				result = (ArrayList<String>) getFilterdListByPrice(
						mTempFlightFilterParams.getPriceFilterParams().getRangeLeftSelected(),
						mTempFlightFilterParams.getPriceFilterParams().getRangeRightSelected());
				mTempFlightFilterParams.getPriceFilterParams().setResultList(
						result);
			}
			break;

		case FLIGHT_FILTER_SERVICE_TIME:
			if (mTempFlightFilterParams.getTimeFilterParams().isFilterApplied()) {
				mTempFlightFilterParams.setAnyFilterApplied(true);
				result = (ArrayList<String>) getFilterdListByTime();
				mTempFlightFilterParams.getTimeFilterParams().setResultList(
						result);
			}
			break;

		case FLIGHT_FILTER_SERVICE_STOP:
			if (mTempFlightFilterParams.getStopsFilterParams().isFilterApplied()) {
				mTempFlightFilterParams.setAnyFilterApplied(true);
				result = (ArrayList<String>) getFilterdListByStop();
				mTempFlightFilterParams.getStopsFilterParams().setResultList(
						result);
			}
			break;

		case FLIGHT_FILTER_SERVICE_AIRPORT:
			if (mTempFlightFilterParams.getAirportFilterParams().isFilterApplied()) {
				mTempFlightFilterParams.setAnyFilterApplied(true);
				result = getFilterdListByAirport();
				mTempFlightFilterParams.getAirportFilterParams().setResultList(
						result);
			}
			break;

		default:
			break;
		}
		if (result != null && result.size() > 0) {
			// A null rest hash makes mergeResultHash return null, so the filtered hash and the
			// list sorted from it are null too.
			if(mTempFlightFilterParams.isAnyOtherFilterApplied()){
				mTempFlightFilterParams.setFilteredHash(mergeResultHash(
						mTempFlightFilterParams.getFilteredRestHash(), result));
				// The price ordering is computed first because sortFilterdListBy stores it as the
				// price-sorted list that the cheapest-price label reads; the second sort replaces
				// the visible list only when another sort key is active.
				mTempFlightFilterParams.setFilteredList((ArrayList<String>) sortFilterdListBy(
						objContext.getString(R.string.COMPARATOR_PRICE),
						mTempFlightFilterParams.getFilteredHash(),mTempFlightFilterParams));
				if(mTempFlightFilterParams.getFlightSortByKey()!=objContext.getString(R.string.COMPARATOR_PRICE))
					mTempFlightFilterParams.setFilteredList((ArrayList<String>) sortFilterdListBy(
							mTempFlightFilterParams.getFlightSortByKey(),
							mTempFlightFilterParams.getFilteredHash(),mTempFlightFilterParams));
					
			}else{
				// With no other filter applied, this filter's keys alone form the filtered set.
				mTempFlightFilterParams.setFilteredHash( createHashFromList(result));
				mTempFlightFilterParams.setFilteredList((ArrayList<String>) sortFilterdListBy(
						objContext.getString(R.string.COMPARATOR_PRICE),
						mTempFlightFilterParams.getFilteredHash(),mTempFlightFilterParams));
				if(mTempFlightFilterParams.getFlightSortByKey()!=objContext.getString(R.string.COMPARATOR_PRICE))
					mTempFlightFilterParams.setFilteredList((ArrayList<String>) sortFilterdListBy(
							mTempFlightFilterParams.getFlightSortByKey(),
							mTempFlightFilterParams.getFilteredHash(),mTempFlightFilterParams));
			}
		} else {
			mTempFlightFilterParams.setFilteredHash(null);
			mTempFlightFilterParams.setFilteredList(null);
		}
		// The cheapest label is updated only when both lists hold keys; otherwise the previous
		// label stays.
		if(mTempFlightFilterParams.getFilteredList()!=null
				&& mTempFlightFilterParams.getFilteredList().size()>0 && mTempFlightFilterParams.getFilteredListSortedByPrice()!=null
				&& mTempFlightFilterParams.getFilteredListSortedByPrice().size()>0)
		mTempFlightFilterParams.setCheapestPrice(getPriceFromCache(mTempFlightFilterParams.getFilteredListSortedByPrice().get(0)));
		
		return mTempFlightFilterParams.getFilteredList();
	}

	/**
	 * Clear a specific filter and reapply the rest of the other filters. 
	 * Each filter has a code number corresponding to which filter has been cleared.
	 * @param which_filter 1:airline, 2:price, 3:time, 4:stops, 5:airport
	 * @return a list of result of applied filter search
	 */
	public List<String> clearFilter(final int which_filter) {
		// Clears the chosen filter's applied flag and rebuilds the filtered set from the others,
		// relying on anyOtherFilterApplied and filteredRestHash left by the last
		// mergeRestOfFilters call for this filter. Three outcomes: no other filter gives the full
		// base list; other filters with a non-empty rest hash give that set, sorted as in
		// applyFilter; other filters with no common key give null lists and the no-price label.
		switch (which_filter) {

		case FLIGHT_FILTER_SERVICE_AIRLINE:
			mTempFlightFilterParams.getAirlineFilterParams()
					.setFilterApplied(false);
			break;

		case FLIGHT_FILTER_SERVICE_PRICE:
			mTempFlightFilterParams.getPriceFilterParams().setFilterApplied(
					false);
			break;

		case FLIGHT_FILTER_SERVICE_TIME:
			mTempFlightFilterParams.getTimeFilterParams().setFilterApplied(false);
			break;

		case FLIGHT_FILTER_SERVICE_STOP:
			mTempFlightFilterParams.getStopsFilterParams().setFilterApplied(false);
			break;

		case FLIGHT_FILTER_SERVICE_AIRPORT:
			mTempFlightFilterParams.getAirportFilterParams().setFilterApplied(
					false);
			break;

		default:
			break;
		}
		// merge the result of this filter with other previous filters set.

		
		
		if (mTempFlightFilterParams.isAnyOtherFilterApplied() == false) {
			mTempFlightFilterParams.setAnyFilterApplied(false);
			mTempFlightFilterParams.setFilteredHash(null);
			mTempFlightFilterParams.setFilteredList((ArrayList<String>) getSortedBaseResult(mTempFlightFilterParams));
			// The working params' price-sorted list is reset to the full price list so the
			// cheapest label below comes from all results.
			mTempFlightFilterParams.setFilteredListSortedByPrice(sortingListSO.getLstSortedKeyByPrice());
		} else if (mTempFlightFilterParams.isAnyOtherFilterApplied() == true
				&& mTempFlightFilterParams.getFilteredRestHash() != null
				&& mTempFlightFilterParams.getFilteredRestHash().size() > 0) {
			mTempFlightFilterParams
					.setFilteredHash(mTempFlightFilterParams.getFilteredRestHash());
			mTempFlightFilterParams.setFilteredList((ArrayList<String>) sortFilterdListBy(
					objContext.getString(R.string.COMPARATOR_PRICE), 
					mTempFlightFilterParams.getFilteredHash(),mTempFlightFilterParams));
			if(mTempFlightFilterParams.getFlightSortByKey()!=objContext.getString(R.string.COMPARATOR_PRICE))
				mTempFlightFilterParams.setFilteredList((ArrayList<String>) sortFilterdListBy(
						mTempFlightFilterParams.getFlightSortByKey(),
						mTempFlightFilterParams.getFilteredHash(),mTempFlightFilterParams));
					
		} else {
			mTempFlightFilterParams.setFilteredHash(null);
			mTempFlightFilterParams.setFilteredList(null);
			mTempFlightFilterParams.setFilteredListSortedByPrice(null);
			// hashTable must have been loaded by initFilterService or applyAllBuckets by now.
			mTempFlightFilterParams.setCheapestPrice(hashTable.get("flightFilterScreen_textLabel_none"));
		}
		if(mTempFlightFilterParams.getFilteredListSortedByPrice()!=null
				&& mTempFlightFilterParams.getFilteredListSortedByPrice().size()>0)
		mTempFlightFilterParams.setCheapestPrice(getPriceFromCache(mTempFlightFilterParams.getFilteredListSortedByPrice().get(0)));
		
		return mTempFlightFilterParams.getFilteredList();
	}
	
	/**
	 * Clear all applied filters.
	 * @return a list for all results.
	 */
	public List<String> clearAllFilters(){
		// Turns every filter off, restores the base list in the current sort order, then reselects
		// every option on the working params through initFilterParams. Stored result lists and
		// checkbox bit masks are left as they are.
		mTempFlightFilterParams.setAnyFilterApplied(false);
		mTempFlightFilterParams.setAnyOtherFilterApplied(false);
		mTempFlightFilterParams.getAirlineFilterParams().setFilterApplied(false);
		mTempFlightFilterParams.getAirportFilterParams().setFilterApplied(false);
		mTempFlightFilterParams.getPriceFilterParams().setFilterApplied(false);
		mTempFlightFilterParams.getStopsFilterParams().setFilterApplied(false);
		mTempFlightFilterParams.getTimeFilterParams().setFilterApplied(false);
		mTempFlightFilterParams.setFilteredHash(null);
		mTempFlightFilterParams.setFilteredList((ArrayList<String>) getSortedBaseResult(mTempFlightFilterParams));
		initFilterParams(mTempFlightFilterParams);
		return mTempFlightFilterParams.getFilteredList();
	}
	/**
	 * Helper method to sort a list based on last sorting index
	 * @param which_sort_key which sort key is applied last.
	 * @param filterd_hash result filtered hash to be sorted and retrieved as result.
	 * @return result list of sorting applied.
	 */
	public List<String> sortFilterdListBy(final String which_sort_key, 
			final Hashtable<Integer, Integer> filterd_hash, final FlightFilterParams param){
		// Dispatches on the sort key, case-insensitively; any key other than return time, depart
		// time or stops sorts by price, and only that branch stores its result on param as the
		// price-sorted list. A null or empty filtered hash gives null.
		ArrayList<String> result;
		if(which_sort_key.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_RETURN_TIME))
			result = (ArrayList<String>) sortFilterdListByReturn(filterd_hash);
		else if(which_sort_key.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME))
			result = (ArrayList<String>) sortFilterdListByDepart(filterd_hash);
		else if(which_sort_key.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS))
			result = (ArrayList<String>) sortFilterdListByStop(filterd_hash);
		else{
			result = (ArrayList<String>) sortFilterdListByPrice(filterd_hash);
			param.setFilteredListSortedByPrice(result);
		}
		return result;

	}

	/**
	 * Helper method to sort the list by price
	 * @param result to be sorted hash
	 * @return return the final sorted result as list
	 */
	private List<String> sortFilterdListByPrice(final Hashtable<Integer, Integer> filterd_hash){

		
		// sortingListSO is reloaded from the in-memory cache when it is null.
		if(sortingListSO == null && DataCache.getFromCache("flightsearchsortingdata") != null)
			sortingListSO = (SortingListSO) DataCache.getFromCache("flightsearchsortingdata");
		
		
		//get the original sorted list and merge the result hash for sorting
		return mergeResultList(filterd_hash,sortingListSO.getLstSortedKeyByPrice());
	}
	
	/**
	 * 
	 * Helper method to sort the list by stops
	 * @param result to be sorted hash
	 * @return return the final sorted result as list
	 */
	private List<String> sortFilterdListByStop(final Hashtable<Integer, Integer> filterd_hash){
		//get the original sorted list and merge the result hash for sorting
		return mergeResultList(filterd_hash,sortingListSO.getLstSortedKeyByStops());
	}
	
	/**
	 * Helper method to sort the list by depart time
	 * @param result to be sorted hash
	 * @return return the final sorted result as list
	 */
	private List<String> sortFilterdListByDepart(final Hashtable<Integer, Integer> filterd_hash){
		
		//get the original sorted list and merge the result hash for sorting
		return mergeResultList(filterd_hash,sortingListSO.getLstSortedKeyByDeaprtTime());
	}
	
	/**
	 * Helper method to sort the list by return time
	 * @param result to be sorted hash
	 * @return return the final sorted result as list
	 */
	private List<String> sortFilterdListByReturn(final Hashtable<Integer, Integer> filterd_hash){
		//get the original sorted list and merge the result hash for sorting
		return mergeResultList(filterd_hash,sortingListSO.getLstSortedKeyByReturnTime());
	}

	/**
	 * Get filter object's sort key and then sort the other default sorted list
	 * @param param
	 * @return result list to be sorted and retrieved as result.
	 */
	List<String> getSortedBaseResult(final FlightFilterParams param){

		// Returns the full sorted list matching param's sort key, or null when no sorting data is
		// loaded. The price branch also records the list as the price-sorted list of the main
		// params, whichever params object is passed in.
		ArrayList<String> result = null;
		//get the key of last sort present in the filter object
		final String currentSortingKeys = param.getFlightSortByKey();
		if(sortingListSO != null){

			//check for each key and then return the corresponding list
			if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_DEPART_TIME))
				result = sortingListSO.getLstSortedKeyByDeaprtTime();
			else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_RETURN_TIME))
				result = sortingListSO.getLstSortedKeyByReturnTime();
			else if(currentSortingKeys.equalsIgnoreCase(FlightUtility.KEY_SORT_BY_STOPS))
				result = sortingListSO.getLstSortedKeyByStops();
			else{
				result = sortingListSO.getLstSortedKeyByPrice();
				mFlightFilterParams.setFilteredListSortedByPrice(result);
			}

		}
		return result;
	}


	/**
	 * Gets time filter result for each result of search.
	 * @param fpSearch_AirLowFaresRSVO
	 * @param tripType
	 * @param departDateList
	 * @return result filter as hash for each result.
	 */
	public Hashtable<String, String> getTimeFilterResult(final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO
			, final String tripType, final ArrayList<GregorianCalendar> departDateList){

		// Builds each result's time bit mask, plus the OR of all masks as the visible-checkbox
		// mask on the main params, using the same leg layout as setResultBitMasks. timeArray holds
		// the same boundaries as time_filter_bucket.
		final int[] timeArray = {-1, 0, 300, 600, 900, 1200, 1500, 1800, 2100, 2400 };
		
		long Seg_id;
		long checkBoxVisibleBitMask = 0;		
		OutBoundOptionVO tempOutOp = null;
		Enumeration<String> enumerator;
		InBoundOptionVO vo;
		final Hashtable<String,String> timeFilterResult = new Hashtable<String, String>();



		enumerator = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();
		while(enumerator.hasMoreElements()){
			long result = 0;
			final String key = enumerator.nextElement();
			final SegmentRefDetailsVO tempSegRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);
			if(tempSegRef.getOutBoundOptionId()!=null)
				tempOutOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
						.getOutBoundOptionVOArray().get(tempSegRef.getOutBoundOptionId());
			if(tempSegRef.getInBoundOptionId()!=null)
				vo= fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
							.getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionId());
			if(tempOutOp!=null && tempOutOp.getFlightSegmentVOArray().size() > 0)
			{
				try {
					final GregorianCalendar tempDepartdate = ServiceUtilityFunctions.getDate(ServiceUtilityFunctions.getDateFormatForFlightDuration
							(tempOutOp.getFlightSegmentVOArray().get(0).getDepartureDateTime()));
					// Calendars compare as instants: a selected date after the departure sets bit
					// 0, one before it sets bit 9, and only an exact match reads the departure
					// clock time into windows 1 to 8.
					final int compareResult = departDateList.get(0).compareTo(tempDepartdate);
					if(compareResult > 0){
						Seg_id =0;
						result |= (1L << Seg_id);
					}
					else if(compareResult < 0){
						Seg_id = timeArray.length-1;
						result |= (1L << Seg_id);
					}else{
						final String departTime = ServiceUtilityFunctions.getDateFormatFor24Hour
								(tempOutOp.getFlightSegmentVOArray().get(0).getDepartureDateTime());
						// Example: a departure at 0745 parses to 745, which satisfies 600 <= 745 <
						// 900 at j = 3, so bit 3 is set.
						for(int j=1;j<timeArray.length-1;j++)
			        		  if(Integer.parseInt(departTime) >= timeArray[j] &&
			        				  Integer.parseInt(departTime) < timeArray[j+1]){
			        			  Seg_id = j;
			        			  result |= (1L << Seg_id);
			        			  break;
			        		  }
					}
				} catch (Exception e) {
					// A date that fails to parse puts the leg in bucket 0 instead of leaving it
					// unset.
					e.printStackTrace();
					Seg_id =0;
					result |= (1L << Seg_id);
				}
			}
			for(int i=0;i<tempSegRef.getInBoundOptionIdArray().size();i++)
			{
				Seg_id = i + 1;
				final InBoundOptionVO tempInOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
						.getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionIdArray().get(i));
				if(tempInOp!=null && tempInOp.getFlightSegmentVOArray().size() > 0)
				{
					try {
						final GregorianCalendar tempDepartdate = ServiceUtilityFunctions.getDate(ServiceUtilityFunctions.getDateFormatForFlightDuration
								(tempInOp.getFlightSegmentVOArray().get(0).getDepartureDateTime()));						    
					    // departDateList holds the outbound date at 0, so the ith inbound leg is
					    // compared against entry i+1.
					    if(departDateList.get(i+1)!=null){
					    
					    final int compareResult = departDateList.get(i+1).compareTo(tempDepartdate);
						if(compareResult > 0){
							Seg_id = 0;
							// Inbound buckets shift by ten bits per leg: the first inbound leg (i
							// = 0) in the after-date bucket sets bit 9 + 10 = 19.
							result |= (1L << ((int)(Seg_id+(TIME_FILTER_CHECKBOX_N*(i+1)))));
						}else if(compareResult < 0){
							Seg_id = timeArray.length-1;
							result |= (1L << ((int)(Seg_id+(TIME_FILTER_CHECKBOX_N*(i+1)))));
					    }
						else{
							final String departTime = ServiceUtilityFunctions.getDateFormatFor24Hour
									(tempInOp.getFlightSegmentVOArray().get(0).getDepartureDateTime());
							for(int k=1;k<timeArray.length-1;k++){
									  if(Integer.parseInt(departTime) >= timeArray[k] &&
					        				  Integer.parseInt(departTime) < timeArray[k+1]){			        			 
						        			  Seg_id =  k;
						        			  final long bit = (1L << ((int)(Seg_id+(TIME_FILTER_CHECKBOX_N*(i+1)))));
						        			  result |= bit;
						        			  break;
						        		  }
							}
						} }
					} catch (Exception e) {
						e.printStackTrace();
						Seg_id =0;
						result |= (1L << Seg_id);
					}
				}				
			} 
			// A checkbox bit is visible when at least one result falls in that bucket.
			checkBoxVisibleBitMask |= result;			
			timeFilterResult.put(key, new StringBuilder().append(result).toString());
		}
		mFlightFilterParams.getTimeFilterParams().setCheckBoxVisibleBitMask(checkBoxVisibleBitMask);
		
		return timeFilterResult;
	}
	
	/**
	 * Initialize time filter array for checkboxes on size of [number_of_result_trips(i.e departure + return)
	 * x number_of_time_intervals_to_choose].
	 * while which on each index tells which trip and initial anytime value.
	 */
	public void initTimeCheckBoxStateAndSize(String tripType){
		// Every trip type gets the same sizes: ten checkboxes per leg and one anytime checkbox per
		// leg, so a two-entry city list gives 20 and 2. Both arrays are then filled with true.
		if(tripType.equalsIgnoreCase("ONEWAYTRIP")){
			mFlightFilterParams.getTimeFilterParams().initCheckBoxArraySize(TIME_FILTER_CHECKBOX_N*mAirDepartReturnCities.size(),
					mAirDepartReturnCities.size());
		}
		else if(tripType.equalsIgnoreCase("ROUNDTRIP")){
			mFlightFilterParams.getTimeFilterParams().initCheckBoxArraySize(TIME_FILTER_CHECKBOX_N*mAirDepartReturnCities.size(),
					mAirDepartReturnCities.size());
		}
		else{
			mFlightFilterParams.getTimeFilterParams().initCheckBoxArraySize(TIME_FILTER_CHECKBOX_N*mAirDepartReturnCities.size(),
					mAirDepartReturnCities.size());
		}
		//sets all checkbox and anytime checkboxes to be selected
		final boolean[] cbtemp = mFlightFilterParams.getTimeFilterParams().getCheckBoxState();
		final boolean[] anytime = mFlightFilterParams.getTimeFilterParams().getAnytimeCheckBoxState();
		for(int i=0;i<cbtemp.length;i++)
			cbtemp[i] = true;
        for(int i=0;i<anytime.length;i++)
        	anytime[i] = true;
		
	}

	/**
	 * Recreates the time filter array based on existing result and combining with the TimeFilterActivity result.
	 * @param cbTimeBitMask check box bit mask for each trip row of TimeFilterActivity
	 */
	public void initTimeFilterCheckBoxArray(final long cbTimeBitMask){

		// Rebuilds the main params' checkbox array from a mask, bit i to checkbox i; for example
		// 0b1010 checks boxes 1 and 3 only. It returns without change when there are no legs, and
		// it installs a new array rather than editing the old one.
		if(mAirDepartReturnCities==null || mAirDepartReturnCities.size()<=0)
			return;		
		final int cbSize = TIME_FILTER_CHECKBOX_N*mAirDepartReturnCities.size();
		final boolean[] checkBoxState = new boolean[cbSize];
		mFlightFilterParams.getTimeFilterParams().setCheckBoxState(checkBoxState);
		long tempCBTimeBit,nextCBTimeBitInteger;

		nextCBTimeBitInteger = cbTimeBitMask;

		//extract each bit from the bit mask and go according to number of checkbox
		for(int i=0;i<cbSize;i++){

			tempCBTimeBit = (1L << i);
			//if the corresponding bit_position seems to be on
			if((tempCBTimeBit & nextCBTimeBitInteger) == 0)
				mFlightFilterParams.getTimeFilterParams().getCheckBoxState()[i] = false;
			else
					mFlightFilterParams.getTimeFilterParams().getCheckBoxState()[i] = true;
		}
	}

	/**
	 * Applies the time filter based on current check box, anytime and radio button check box config.
	 * @return resulting list after applying time filter
	 */
	private List<String> getFilterdListByTime() {

		// A result passes when every bit in its mask is among the checked bits, tested as
		// (~checked & mask) == 0. With checked 0b0110, mask 0b0100 passes and 0b0101 fails because
		// bit 0 is unchecked; since each leg adds its own bit, every leg's bucket must be checked.
		// A mask of 0 passes anything.
		final ArrayList<String> timeFilterResult = new ArrayList<String>();
		final long checkBitMask_NOT =   ~ mTempFlightFilterParams.getTimeFilterParams().getCheckBoxTimeFilterBitMask();

		@SuppressWarnings("unchecked")
		final Enumeration<String> enumertion = mTempFlightFilterParams.getTimeFilterParams().getTimeResultBitMask().keys();
		while(enumertion.hasMoreElements()){
			final String key = enumertion.nextElement();
			final long resultBitMask = Long.parseLong(
					mTempFlightFilterParams.getTimeFilterParams().getTimeResultBitMask().get(key));

			if((checkBitMask_NOT & resultBitMask) == 0)
				timeFilterResult.add(key);
		}
		return timeFilterResult;

	}
	/**
	 * Set all checkboxes to be active
	 * @param param
	 */
	private void checkAllStops(final FlightFilterParams param){
		// Stop groups 0 to 3 are stored as strings; getFilterdListByStop reads them back through
		// toString and parseInt. Group 3 stands for more than two stops.
		final ArrayList<Object> ck_box_selected = param.getStopsFilterParams().getSelectedCheckbox();
		ck_box_selected.clear();
		ck_box_selected.add("0");
		ck_box_selected.add("1");
		ck_box_selected.add("2");
		ck_box_selected.add("3");
	}

	/**
	 * Helper method to get if stop should be filterd or not based on selection
	 * @param stopSelected which stop selected
	 * @param param the filter object
	 * @return true / false to filter or not.
	 */
	public boolean filterByStops(final int stopSelected,final FlightFilterParams param){
		// Tells whether a stop group has any results, from the start indexes set by
		// getStartIndexOfStops: group 0 exists when its index is not -1, and each later group when
		// its start differs from the previous group's. With stops 0,0,1,3,3 the indexes are
		// 0,2,2,3, so groups 0, 1 and 3 exist and group 2, whose start equals group 1's, is empty.
		final StopsFilterParams sfp = param.getStopsFilterParams();
		if(	( stopSelected == 0 && sfp.getIndexNonstop()!=-1 
				)||				
				( stopSelected == 1 && (sfp.getIndexOnestop()-sfp.getIndexNonstop()) !=0
				)||
				( stopSelected == 2 && (sfp.getIndexTwostop()-sfp.getIndexOnestop()) !=0 
				)||
				( stopSelected == 3 && (sfp.getIndexTwoPlusStop()-sfp.getIndexTwostop()) !=0
				))
			return true;
		else
			return false;
	}

	/**
	 *  Applies the stops filter based on current stops filter object
	 * @return resulting list after applying stops filter
	 */
	public List<String> getFilterdListByStop() {
		// Appends, for each selected non-empty stop group, the run of the stops-sorted list from
		// that group's start to the next distinct start, or to the end when every later group
		// collapses onto this start. With indexes 0,2,2,3 over five keys, group 0 takes keys 0 and
		// 1 and group 3 takes keys 3 and 4. Any exception is printed and whatever was collected so
		// far is returned.
		int checboxSelectedIndex;
		final ArrayList<String> resultArray = new ArrayList<String>();
		final ArrayList<String> stopsList = sortingListSO.getLstSortedKeyByStops();
		final StopsFilterParams sfp = mTempFlightFilterParams.getStopsFilterParams();
		resultArray.clear();
		Iterator<Object> itr;
		try {
			itr = sfp.getSelectedCheckbox().iterator();

			// collect the keys of every selected stop group
			while (itr.hasNext()) {
				checboxSelectedIndex = Integer.parseInt(itr.next().toString());
				if (filterByStops(checboxSelectedIndex, mTempFlightFilterParams) && stopsList != null) {
					if (checboxSelectedIndex == 0) {
						int lastIndex;
						// Equal start indexes mean the later groups are empty, so the run ends at
						// the first later start that differs, or at the list size.
						if (sfp.getIndexNonstop() == sfp.getIndexTwoPlusStop()) {
							lastIndex = stopsList.size();
						} else if (sfp.getIndexNonstop() == sfp.getIndexTwostop()) {
							lastIndex = sfp.getIndexTwoPlusStop();
						} else if (sfp.getIndexNonstop() == sfp.getIndexOnestop()) {
							lastIndex = sfp.getIndexTwostop();
						} else {
							lastIndex = sfp.getIndexOnestop();
						}
						for (int i = sfp.getIndexNonstop(); i < lastIndex; i++) {
							final String key = stopsList.get(i);
							resultArray.add(key);
						}
					} else if (checboxSelectedIndex == 1) {
						int lastIndex;
						if (sfp.getIndexOnestop() == sfp.getIndexTwostop()) {
							if (sfp.getIndexTwostop() == sfp.getIndexTwoPlusStop()) {
								lastIndex = stopsList.size();
							} else {
								lastIndex = sfp.getIndexTwoPlusStop();
							}
						} else {
							lastIndex = sfp.getIndexTwostop();
						}
						for (int i = sfp.getIndexOnestop(); i < lastIndex; i++) {
							final String key = stopsList.get(i);
							resultArray.add(key);
						}
					} else if (checboxSelectedIndex == 2) {
						int lastIndex;
						if (sfp.getIndexTwostop() == sfp.getIndexTwoPlusStop()) {
							lastIndex = stopsList.size();
						} else {
							lastIndex = sfp.getIndexTwoPlusStop();
						}
						for (int i = sfp.getIndexTwostop(); i < lastIndex; i++) {
							final String key = stopsList.get(i);
							resultArray.add(key);
						}
					} else if (checboxSelectedIndex == 3) {
						for (int i = sfp.getIndexTwoPlusStop(); i < stopsList.size(); i++) {
							final String key = stopsList.get(i);
							resultArray.add(key);
						}
					}
				}
			}
			return resultArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultArray;

	}
	/**
	 * Set the cheapest price for each number of stops.
	 * @param restFiltersHashResult all cheapest price result from this result hash.
	 */
	public void getCheapestPriceForAllStops(final Hashtable<Integer,Integer> restFiltersHashResult){
		// Sets each stop group's cheapest fare among keys in its run of the stops-sorted list,
		// counting only keys in restFiltersHashResult when another filter is applied. Groups that
		// are empty or have no surviving key get -1, and all four get -1 when other filters leave
		// no common key. The runs use the same end rules as getFilterdListByStop.
		int lastCheapestPrice,newprice,lastIndex,i;
		final boolean isfilterApplied = mTempFlightFilterParams.isAnyOtherFilterApplied();
		final StopsFilterParams stopsFilterParams = mTempFlightFilterParams.getStopsFilterParams();
		final ArrayList<String> stopsList = sortingListSO.getLstSortedKeyByStops();
		// Other filters applied with no common key means no group can show a price.
		if(stopsList == null || (mTempFlightFilterParams.isAnyOtherFilterApplied() &&
				(restFiltersHashResult == null
				||restFiltersHashResult.size() < 1))){
			stopsFilterParams.setNonStopCheapestPrice(-1);
			stopsFilterParams.setOneStopCheapestPrice(-1);
			stopsFilterParams.setTwoStopCheapestPrice(-1);
			stopsFilterParams.setTwoPlusStopCheapestPrice(-1);
			return;
		}else{
			String key;
			try {
			for(int stops=0;stops<4;stops++){
				if(filterByStops(stops,mTempFlightFilterParams)){
					switch (stops) {
					case 0:
						lastCheapestPrice = -1;
						if(stopsFilterParams.getIndexNonstop()==stopsFilterParams.getIndexTwoPlusStop())
							lastIndex = stopsList.size();
						else if(stopsFilterParams.getIndexNonstop()==stopsFilterParams.getIndexTwostop())
							lastIndex =  stopsFilterParams.getIndexTwoPlusStop();
						else if(stopsFilterParams.getIndexNonstop()==stopsFilterParams.getIndexOnestop())
							lastIndex =  stopsFilterParams.getIndexTwostop();
						else
							lastIndex =  stopsFilterParams.getIndexOnestop();
						for (i = stopsFilterParams.getIndexNonstop(); i < lastIndex; i++) {
							key = sortingListSO.getLstSortedKeyByStops().get(i);
							// Keys outside the rest hash are skipped only when another filter is
							// applied; otherwise every key in the run counts.
							if(isfilterApplied && !restFiltersHashResult.containsKey(Integer.parseInt(key)))
								continue;
							newprice = getIntPriceFromCache(key);
							// -1 marks that no fare has been seen yet, so the first surviving fare
							// is taken and later ones replace it only when lower.
							if(lastCheapestPrice < 0)
								lastCheapestPrice = newprice;
							else if(lastCheapestPrice > newprice)
								lastCheapestPrice = newprice;
						}
						setCheapestPrice(stops, lastCheapestPrice);
						break;
					case 1:
						lastCheapestPrice = -1;
						if(stopsFilterParams.getIndexOnestop()==stopsFilterParams.getIndexTwostop())
							if(stopsFilterParams.getIndexTwostop()==stopsFilterParams.getIndexTwoPlusStop())
								lastIndex = stopsList.size();
							else
								lastIndex = stopsFilterParams.getIndexTwoPlusStop();
						else
							lastIndex =  stopsFilterParams.getIndexTwostop();
						for (i = stopsFilterParams.getIndexOnestop(); i < lastIndex; i++) {
							key = sortingListSO.getLstSortedKeyByStops().get(i);
							if(isfilterApplied && !restFiltersHashResult.containsKey(Integer.parseInt(key)))
								continue;
							newprice = getIntPriceFromCache(key);
							if(lastCheapestPrice < 0)
								lastCheapestPrice = newprice;
							else if(lastCheapestPrice > newprice)
								lastCheapestPrice = newprice;
						}
						setCheapestPrice(stops, lastCheapestPrice);
						break;
					case 2:
						lastCheapestPrice = -1;
						if(stopsFilterParams.getIndexTwostop()==stopsFilterParams.getIndexTwoPlusStop())
							lastIndex = stopsList.size();
						else
							lastIndex =  stopsFilterParams.getIndexTwoPlusStop();
						for (i = stopsFilterParams.getIndexTwostop(); i < lastIndex; i++) {
							key = sortingListSO.getLstSortedKeyByStops().get(i);
							if(isfilterApplied && !restFiltersHashResult.containsKey(Integer.parseInt(key)))
								continue;
							newprice = getIntPriceFromCache(key);
							if(lastCheapestPrice < 0)
								lastCheapestPrice = newprice;
							else if(lastCheapestPrice > newprice)
								lastCheapestPrice = newprice;
						}
						setCheapestPrice(stops, lastCheapestPrice);
						break;
					case 3:
						lastCheapestPrice = -1;
						for (i = stopsFilterParams.getIndexTwoPlusStop(); i < stopsList.size(); i++) {
							key = sortingListSO.getLstSortedKeyByStops().get(i);
							if(isfilterApplied && !restFiltersHashResult.containsKey(Integer.parseInt(key)))
								continue;
							newprice = getIntPriceFromCache(key);
							if(lastCheapestPrice < 0)
								lastCheapestPrice = newprice;
							else if(lastCheapestPrice > newprice)
								lastCheapestPrice = newprice;
						}
						setCheapestPrice(stops, lastCheapestPrice);
						break;
					default:
						break;
					}
				}else{
					setCheapestPrice(stops, -1);
				}
			}
			}catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	/**
	 * Writes a stop group's cheapest fare on the working params; group numbers outside 0 to 3 are
	 * ignored.
	 */
	private void setCheapestPrice(int noOfStops, int price){
		final StopsFilterParams stopsFilterParams = mTempFlightFilterParams.getStopsFilterParams();
		switch (noOfStops) {
		case 0:
			stopsFilterParams.setNonStopCheapestPrice(price);
			break;
		case 1:
			stopsFilterParams.setOneStopCheapestPrice(price);
			break;
		case 2:
			stopsFilterParams.setTwoStopCheapestPrice(price);
			break;
		case 3:
			stopsFilterParams.setTwoPlusStopCheapestPrice(price);
			break;
		default:
			break;
		}
	}

	/**
	 * Get start index of stops as fast array traversal reference and store them in the stops filter params.
	 * @param fpSearch_AirLowFaresRSVO
	 */
	public void getStartIndexOfStops(final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO){

		// Walks the stops-sorted list once. When a new stop count appears, it sets that group's
		// index and every later group's index to the current position, so groups not present yet
		// collapse onto this start and read as empty in filterByStops. The walk stops at the first
		// result with more than two stops. Keys missing from the segment reference table are
		// skipped, and the indexes go on the main params.
		final StopsFilterParams sfp = mFlightFilterParams.getStopsFilterParams();
		final ArrayList<String> stopsList = sortingListSO.getLstSortedKeyByStops();

		// Start index of each stop group in the stops-sorted list. Groups before the first result
		// present stay -1. Example: stops 0,0,1,3,3 give 0, 2, 2, 3.
		int nonstopIndex = -1;
		int oneStopIndex = -1;
		int twoStopIndex = -1;
		int twoPlusStopIndex = -1;
		String key;
		int stops;
		int lastStop = -1;


		for(int i=0;i<stopsList.size();i++){
			key = stopsList.get(i);
			final Hashtable<String, SegmentRefDetailsVO> hash_segref = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray();
			final SegmentRefDetailsVO temp = hash_segref.get(key);
			if(temp != null){
				stops = temp.getStops();
				if(stops == 0 && lastStop!= 0){
					//non stop
					lastStop = 0;
					nonstopIndex = i;
					oneStopIndex = i;
					twoStopIndex = i;
					twoPlusStopIndex = i;
				}else if(stops == 1 && lastStop != 1){
					if(lastStop !=-1 && stops - lastStop > 1)
						nonstopIndex = i;
					lastStop = 1;
					oneStopIndex = i;
					twoStopIndex = i;
					twoPlusStopIndex = i;
				}else if(stops == 2 && lastStop != 2){
					if(lastStop !=-1 && stops - lastStop > 1)
						oneStopIndex = i;
					lastStop = 2;
					twoStopIndex = i;
					twoPlusStopIndex = i;
				}else if(stops > 2 && lastStop <= 2){
					if(lastStop !=-1 && stops - lastStop > 1)
						twoStopIndex= oneStopIndex;
					//2 plus stops
					twoPlusStopIndex = i;
					break;
				}
			}
		}

		sfp.setIndexNonstop(nonstopIndex);
		sfp.setIndexOnestop(oneStopIndex);
		sfp.setIndexTwostop(twoStopIndex);
		sfp.setIndexTwoPlusStop(twoPlusStopIndex);
	}



	
	/**
	 * Applies the airport filter based on current check box, anytime and radio button check box config.
	 * @return resulting list after applying airport filter
	 */
	public ArrayList<String> getFilterdListByAirport() {

		// Uses the same subset test as the time filter, on airport masks. When the nearby flag is
		// off, results marked as using a nearby airport are dropped even if all their airports are
		// checked.
		final ArrayList<String> result = new ArrayList<String>();
		final long checkBitMask_NOT =   ~ mTempFlightFilterParams.getAirportFilterParams().getCheckBoxAirportBitMask();

		@SuppressWarnings("unchecked")
		final Enumeration<String> enumertion = mTempFlightFilterParams.getAirportFilterParams().getAirportResultBitMask().keys();

		while(enumertion.hasMoreElements()){
			final String key = enumertion.nextElement();
			final SegmentRefDetailsVO tempSegRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);
			final long resultBitMask = Long.parseLong(
					mTempFlightFilterParams.getAirportFilterParams().getAirportResultBitMask().get(key));

			if((checkBitMask_NOT & resultBitMask) == 0)
				if(mTempFlightFilterParams.getAirportFilterParams().isNearByAirportFlag())
					result.add(key);
				else if(!tempSegRef.isNearByAirport())
					result.add(key);
		}

		return result;

	}
	/**
	 * Get airport vs resultant bit mask for each result.
	 * @param fpSearch_AirLowFaresRSVO
	 * @param airportNameList
	 * @return airport vs result bit mask as hash.
	 */
	public Hashtable<String,String> getAirportResult(final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO,
			final Hashtable<String,AirportFilterVO> airportNameList){

		// Each leg contributes only its first departure and last arrival airport, so connection
		// airports never set bits; codes missing from airportNameList add nothing. The mask is
		// stored as a decimal string per result key.
		OutBoundOptionVO tempOutOp = null;
		InBoundOptionVO tempInOp;
		final Hashtable<String,String> airportFilterResult = new Hashtable<String, String>();

		final Enumeration<String> enumerator = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();

		while(enumerator.hasMoreElements()){
			long result = 0;
			final String key = enumerator.nextElement();
			final SegmentRefDetailsVO tempSegRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);

			if(tempSegRef.getOutBoundOptionId()!=null)
				tempOutOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
						.getOutBoundOptionVOArray().get(tempSegRef.getOutBoundOptionId());
			if(tempOutOp!=null){
				String airportCode = tempOutOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
				AirportFilterVO airportFilterVo = airportNameList.get(airportCode);
				if(airportFilterVo != null)
					result |= airportFilterVo.getAirportBitMaskCode();
				airportCode = tempOutOp.getFlightSegmentVOArray().get(tempOutOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
				airportFilterVo = airportNameList.get(airportCode);
				if(airportFilterVo != null)
					result |= airportFilterVo.getAirportBitMaskCode();

			}
			for(int i=0;i<tempSegRef.getInBoundOptionIdArray().size();i++)
			{
				tempInOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
						.getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionIdArray().get(i));

				if(tempInOp!=null){
					String airportCode = tempInOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
					AirportFilterVO airportFilterVo = airportNameList.get(airportCode);
					if(airportFilterVo != null)
						result |= airportFilterVo.getAirportBitMaskCode();
					airportCode = tempInOp.getFlightSegmentVOArray().get(tempInOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
					airportFilterVo = airportNameList.get(airportCode);
					if(airportFilterVo != null)
						result |= airportFilterVo.getAirportBitMaskCode();
				}

			}
			airportFilterResult.put(key, new StringBuilder().append(result).toString());
		}		
		return airportFilterResult;

	}	

	/**
	 * Set the cheapest price for each airport of the results.
	 */
	public void getCheapestPriceForAllAirport(){
		// Resets every airport's cheapest fare to -1 and, unless other filters leave no common
		// key, walks the price-sorted keys, skipping keys outside the rest hash when another
		// filter is applied, and lowers the fare of each airport whose bit is in that result's
		// airport mask. An airport whose bit no counted result carries keeps -1.
		final boolean isfilterApplied = mTempFlightFilterParams.isAnyOtherFilterApplied();
		mTempFlightFilterParams.getAirportFilterParams().isFilterApplied();
		mTempFlightFilterParams.getFilteredHash();
		Hashtable<Integer,Integer> restHashResult = mTempFlightFilterParams.getFilteredRestHash();
		final AirportFilterParams airportFilterParams = mTempFlightFilterParams.getAirportFilterParams();


		if(isfilterApplied && (
				restHashResult == null
				||restHashResult.size() < 1)){
			final ArrayList<AirportFilterVO> airportList = (ArrayList<AirportFilterVO>) airportFilterParams.getAirportNameList();
			AirportFilterVO airportVo;
			for(int i=0;i<airportList.size();i++){
				airportVo = airportList.get(i);
				if(airportVo!=null)
					airportVo.setCheapestPrice(-1);
			}
			return;
		}else{
			final ArrayList<String> resultKeyList = sortingListSO.getLstSortedKeyByPrice();
			final ArrayList<AirportFilterVO> airportList = (ArrayList<AirportFilterVO>) airportFilterParams.getAirportNameList();
			final Hashtable<String, String> resultBitmaskHT = airportFilterParams.getAirportResultBitMask();

			AirportFilterVO airportVo;
			for(int i=0;i<airportList.size();i++){
				airportVo = airportList.get(i);
				if(airportVo!=null)
					airportVo.setCheapestPrice(-1);
			}
			String key;
			int newprice;
			long bitmaskForResult;
			for(int i=0;i<resultKeyList.size();i++){
				key = resultKeyList.get(i);
				//skip results outside the current filtered list.
				if(isfilterApplied && !restHashResult.containsKey(Integer.parseInt(key)))
					continue;
				newprice = getIntPriceFromCache(key);
				// The per-result airport masks are the decimal strings stored by
				// setResultBitMasks.
				bitmaskForResult = Long.parseLong(resultBitmaskHT.get(key));
				
				for(int j=0;j<airportList.size();j++){
					airportVo = airportList.get(j);
					// An airport counts for a result when their bits overlap, that is when one of
					// the result's legs departs from or arrives at it.
					if(airportVo!=null && (airportVo.getAirportBitMaskCode() & bitmaskForResult) > 0){							
						if(airportVo.getCheapestPrice()<0)
							airportVo.setCheapestPrice(newprice);
						else if(airportVo.getCheapestPrice() > newprice)
							airportVo.setCheapestPrice(newprice);
					}
				}
			}
		}		
	}
	/**
	 * Get list of all unique airport list. This is used to check different city names or metropoliton areas based on list for airports.
	 * @return set of the user selected depart and return airports
	 */
	public Set<String> getUniqueAirportList(){
		// Depart and return codes of every leg, sorted and deduplicated by the TreeSet; an empty
		// set when the city list is null.
		final Set<String> uniqueAirports = new TreeSet<String>();
		AirDepartReturnVO temp;
		if(mAirDepartReturnCities!=null){
			for(int i=0;i<mAirDepartReturnCities.size();i++){
				temp = mAirDepartReturnCities.get(i);
				uniqueAirports.add(temp.getDepart());
				uniqueAirports.add(temp.getReturn());
			}
			return uniqueAirports;
		}
		return uniqueAirports;
	}
	/**
	 * Helper method to get airport city information from code
	 * @param airportCode
	 * @return airport city name information
	 */
	Hashtable<String,String> getAirportInfoForAirportCode(final String airportCode){
		
		// Reads the first matching DTAirportCity row through a bound parameter. Null columns are
		// left out of the table; when no row matches or SQLite throws, the code itself serves as
		// both the city detail and the search key.
		final Hashtable<String,String> airportInfo = new Hashtable<String,String>();
		final StringBuilder stringBuilder = new StringBuilder();
		Cursor c = null;

		try{
			stringBuilder.append("SELECT AirportCityName, Latitude, Longitude,SearchKey FROM DTAirportCity ");
			stringBuilder.append("WHERE AirportCode = ?");

			c = Database.getDBConnection(objContext).rawQuery(stringBuilder.toString(), new String[]{String.valueOf(airportCode)});


			if(c != null){
				if(c.getCount() > 0){
					c.moveToFirst();
					if(c.getString(0) != null){
						final String cityName = c.getString(0);
						airportInfo.put("AirportCityDetail", cityName);
					}
					if(c.getString(1) != null){
						airportInfo.put("Latitude",c.getString(1));
					}
					if(c.getString(2) != null){
						airportInfo.put("Longitude",c.getString(2));
					}
					if(c.getString(3) != null){
						airportInfo.put("SearchKey",c.getString(3));
					}
					c.close();
				}else{
					airportInfo.put("AirportCityDetail", airportCode);
					airportInfo.put("SearchKey", airportCode);
				}
			}
		} catch (SQLiteException SE) {
			airportInfo.put("AirportCityDetail", airportCode);
			airportInfo.put("SearchKey", airportCode);
		}
		return airportInfo;		
	}
	/**
	 * Get the main city code as airport city file from airport code
	 * @param airportCode
	 * @return main city code
	 */
	String getMainCityCodeFormAirportCode(final String airportCode){
		// Returns the row's MCity value when it is non-empty and not "NUL" in any letter case,
		// otherwise the airport code itself, so an airport without a main city forms its own
		// group.
		String mcity;
		String cityCode = airportCode;
		final StringBuilder stringBuilder = new StringBuilder();
		Cursor c = null;



		try{
			stringBuilder.append("SELECT MCity FROM DTAirportCity ");
			stringBuilder.append("WHERE AirportCode = ?");

			c = Database.getDBConnection(objContext).rawQuery(stringBuilder.toString(), new String[]{String.valueOf(airportCode)});
			if(c != null && c.getCount() > 0){
				c.moveToFirst();
				if(c.getString(0) != null){
					mcity = c.getString(0);
					if(mcity != null && mcity.length() > 0 && !mcity.equalsIgnoreCase("NUL"))
						cityCode = mcity;
				}
				c.close();
			}
		}catch (SQLiteException SE) {
		}
		return cityCode;
	}
	/**
	 * Get the main airport name folm main city code
	 * @param mCity the main city code corresponding to each airport.
	 * @return main airport city name as string.
	 */
	String getMainAirportNameFormMCity(final String mCity){
		// Looks the main city code up as an AirportCode and returns its AirportCityName, falling
		// back to the code itself when there is no row, no name or a SQLite error.
		String cityName = mCity;
		final StringBuilder stringBuilder = new StringBuilder();
		Cursor c = null;



		try{
			stringBuilder.append("SELECT AirportCityName FROM DTAirportCity ");
			stringBuilder.append("WHERE AirportCode = ?");

			c = Database.getDBConnection(objContext).rawQuery(stringBuilder.toString(), new String[]{String.valueOf(mCity)});
			if(c != null && c.getCount() > 0){
				c.moveToFirst();
				if(c.getString(0) != null)
					cityName = c.getString(0);
				c.close();
			}
		}catch (SQLiteException SE) {
			cityName = mCity;
		}
		return cityName;
	}

	/**
	 * Get airport names grouped by main city and give each a bit position.
	 * @param fpSearch_AirLowFaresRSVO
	 * @return airport code vs airport filter object as hash
	 */
	public Hashtable<String,AirportFilterVO> getAirportNameForFilter(final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO){
		// Four stages: seed one airport set per main city from the user's legs and record each leg
		// airport's main city; for every result leg, add its first departure and last arrival
		// airports to their city's set, giving an unseen airport the main city of the matching
		// requested airport; build one filter entry per airport, grouped by city in insertion
		// order and sorted by code within a city, flagging the first of each city; then give entry
		// n the bit 1 << n. Cities A with X, Y and B with Z give X 1, Y 2, Z 4.
		Set<String> airportNameSet = new TreeSet<String>();		
		OutBoundOptionVO tempOutOp = null;
		InBoundOptionVO tempInOp;
		List<AirportFilterVO> airportNameList = new ArrayList<AirportFilterVO>();		
		LinkedHashMap<String,Set> hashTableOfSets = new LinkedHashMap<String,Set>();
		HashMap<String,String> mainCityCodeHT = new HashMap<String,String>();
		String mainCityCode;

		if(mAirDepartReturnCities!=null){
			for(int i=0;i<mAirDepartReturnCities.size();i++){
				final AirDepartReturnVO temp = mAirDepartReturnCities.get(i);
				String airportCode = temp.getDepart();
				mainCityCode = getMainCityCodeFormAirportCode(airportCode);
				// Only the first main city seen for an airport code is kept.
				if(!mainCityCodeHT.containsKey(airportCode))
					mainCityCodeHT.put(airportCode,mainCityCode);
				if(!hashTableOfSets.containsKey(mainCityCode)){
					airportNameSet = new TreeSet<String>();
					hashTableOfSets.put(mainCityCode, airportNameSet);
				}
				airportCode = temp.getReturn();
				mainCityCode = getMainCityCodeFormAirportCode(airportCode);
				if(!mainCityCodeHT.containsKey(airportCode))
					mainCityCodeHT.put(airportCode,mainCityCode);
				if(!hashTableOfSets.containsKey(mainCityCode)){
					airportNameSet = new TreeSet<String>();
					hashTableOfSets.put(mainCityCode, airportNameSet);
				}
			}
		}

		try{
			String key;			
			final Enumeration<String> enumeration = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();

			for(Enumeration<String> enumerator = enumeration;enumerator.hasMoreElements();){
				key = enumerator.nextElement();
				final SegmentRefDetailsVO tempSegRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);
				if(tempSegRef.getOutBoundOptionId()!=null)
					tempOutOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
							.getOutBoundOptionVOArray().get(tempSegRef.getOutBoundOptionId());
				if(tempSegRef.getInBoundOptionId()!=null)
					tempInOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
							.getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionId());	

				if(tempOutOp!=null){
					String airportCode = tempOutOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
					if(!mainCityCodeHT.containsKey(airportCode)){
						// An outbound airport not yet known takes the main city of the first leg's
						// requested depart or return airport; the ith inbound leg below uses leg
						// i+1 in the same way.
						mainCityCode = mainCityCodeHT.get(mAirDepartReturnCities.get(0).getDepart());
						mainCityCodeHT.put(airportCode, mainCityCode);
					}
					airportCode = tempOutOp.getFlightSegmentVOArray().get(tempOutOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
					if(!mainCityCodeHT.containsKey(airportCode)){
						mainCityCode = mainCityCodeHT.get(mAirDepartReturnCities.get(0).getReturn());
						mainCityCodeHT.put(airportCode, mainCityCode);
					}
					mainCityCode = mainCityCodeHT.get(tempOutOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
					airportNameSet = hashTableOfSets.get(mainCityCode);
					airportNameSet.add(tempOutOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
					mainCityCode = mainCityCodeHT.get(tempOutOp.getFlightSegmentVOArray().get(tempOutOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
					airportNameSet = hashTableOfSets.get(mainCityCode);
					airportNameSet.add(tempOutOp.getFlightSegmentVOArray().get(tempOutOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
					hashTableOfSets.put(mainCityCode, airportNameSet);
				}
				for(int i=0;i<tempSegRef.getInBoundOptionIdArray().size();i++){
					tempInOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
							.getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionIdArray().get(i));
					if(tempInOp!=null){				
						String airportCode = tempInOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
						if(!mainCityCodeHT.containsKey(airportCode)){
							mainCityCode = mainCityCodeHT.get(mAirDepartReturnCities.get(i+1).getDepart());
							mainCityCodeHT.put(airportCode, mainCityCode);
						}
						airportCode = tempInOp.getFlightSegmentVOArray().get(tempInOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
						if(!mainCityCodeHT.containsKey(airportCode)){
							mainCityCode = mainCityCodeHT.get(mAirDepartReturnCities.get(i+1).getReturn());
							mainCityCodeHT.put(airportCode, mainCityCode);
						}
						mainCityCode = mainCityCodeHT.get(tempInOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						airportNameSet = hashTableOfSets.get(mainCityCode);
						airportNameSet.add(tempInOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
						mainCityCode = mainCityCodeHT.get(tempInOp.getFlightSegmentVOArray().get(tempInOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						airportNameSet = hashTableOfSets.get(mainCityCode);
						airportNameSet.add(tempInOp.getFlightSegmentVOArray().get(tempInOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
						hashTableOfSets.put(mainCityCode, airportNameSet);
					}					
				}				
			}

			// The LinkedHashMap keeps cities in the order the user's legs introduced them, which
			// fixes the grouping order of the entries.
			Set<String> keyset = hashTableOfSets.keySet();
			Iterator<String> itrr1 = keyset.iterator();
			boolean isFirstAirport;
			String mainAirportCode,mainAirportName,airportCode;
			Hashtable<String,String> airportInfo;
			
			while(itrr1.hasNext())
			{
				isFirstAirport = true;
				airportInfo = new Hashtable<String, String>();
				mainAirportCode = itrr1.next();
				mainAirportName = getMainAirportNameFormMCity(mainAirportCode);
				airportNameSet = hashTableOfSets.get(mainAirportCode);
				Iterator<String> iterator = airportNameSet.iterator();
				while (iterator.hasNext()) {
					airportCode = iterator.next();
					AirportFilterVO airportFilterVo = new AirportFilterVO();
					airportInfo = getAirportInfoForAirportCode(airportCode);
					airportFilterVo.setAirportDetails(airportInfo.get("AirportCityDetail"));
					airportFilterVo.setAirportCode(airportCode);
					airportFilterVo.setLatitude(airportInfo.get("Latitude"));
					airportFilterVo.setLongitude(airportInfo.get("Longitude"));
					airportFilterVo.setAirportCityName(mainAirportName);
					airportFilterVo.setChecked(true);
					// Codes come out of each city's TreeSet in sorted order, so the first airport
					// flagged is the lowest code of its city.
					if(isFirstAirport){
						airportFilterVo.setFirstAirport(isFirstAirport);
						isFirstAirport = false;
					}else
						airportFilterVo.setFirstAirport(isFirstAirport);
					airportNameList.add(airportFilterVo);
				}
				
			}

		}catch (IllegalArgumentException e) {
			// Only IllegalArgumentException is caught; entries built before it are still numbered
			// and stored below.
			e.printStackTrace();
		}

		AirportFilterVO airportFilterVo;
		final Hashtable<String, AirportFilterVO> airportHashTable = new Hashtable<String, AirportFilterVO>();
		for(int i=0; i<airportNameList.size();i++){
			airportFilterVo = airportNameList.get(i);
			// Bit position follows list position, so the grouping order above fixes which bit each
			// airport gets; the same bits fill the result masks in setResultBitMasks.
			airportFilterVo.setAirportBitMaskCode(1L << i);
			airportHashTable.put(airportFilterVo.getAirportCode(), airportFilterVo);
		}
		mFlightFilterParams.getAirportFilterParams().setAirportNameList(airportNameList);
		return airportHashTable;		
	}
	/**
	 * Get airline vs resultant bit mask for airlines result.
	 * @param fpSearch_AirLowFaresRSVO
	 * @param airlineNameList
	 * @param tripType
	 * @return airline vs result bit mask as hash.
	 */
	public Hashtable<String,String> getAirlineFilterResult(final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO,
			final Hashtable<String,AirlineFilterVO> airlineNameList,String tripType){

		// ORs the bit of every segment's marketing airline, or the opaque entry for opaque
		// segments, over the outbound option and each inbound option of a result. A result passes
		// the airline filter only if all these bits are checked, so one connection on an unchecked
		// airline excludes it.
		OutBoundOptionVO tempOutOp = null;
		InBoundOptionVO tempInOp;
		final Hashtable<String,String> airlineFilterResult = new Hashtable<String, String>();

		final Enumeration<String> enumerator = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();

		while(enumerator.hasMoreElements()){
			long result = 0;
			final String key = enumerator.nextElement();
			final SegmentRefDetailsVO tempSegRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);

			if(tempSegRef.getOutBoundOptionId()!=null)
				tempOutOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
						.getOutBoundOptionVOArray().get(tempSegRef.getOutBoundOptionId());
			if(tempOutOp!=null){
				for(int i=0;i<tempOutOp.getFlightSegmentVOArray().size();i++){
					if(tempOutOp.getFlightSegmentVOArray().get(i).isOpaque()){
						final AirlineFilterVO airlineFilterVo = airlineNameList.get(FLIGHT_OPAQUE);
						result |= airlineFilterVo.getAirlineBitMaskCode();
					}else{						
						final String airlineCode = tempOutOp.getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode();						
						final AirlineFilterVO airlineFilterVo = airlineNameList.get(airlineCode);
						result |= airlineFilterVo.getAirlineBitMaskCode();
					}
				}				
			}
			for(int i=0;i<tempSegRef.getInBoundOptionIdArray().size();i++){
				tempInOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
						.getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionIdArray().get(i));				
				if(tempInOp!=null){
					for(int j=0;j<tempInOp.getFlightSegmentVOArray().size();j++){
						if(tempInOp.getFlightSegmentVOArray().get(j).isOpaque()){
							final AirlineFilterVO airlineFilterVo = airlineNameList.get(FLIGHT_OPAQUE);
							result |= airlineFilterVo.getAirlineBitMaskCode();
						}else{
							final String airlineCode = tempInOp.getFlightSegmentVOArray().get(j).getMarketingAirlineVO().getCode();
							final AirlineFilterVO airlineFilterVo = airlineNameList.get(airlineCode);
							result |= airlineFilterVo.getAirlineBitMaskCode();
						}
					}									
				} 


			}
			airlineFilterResult.put(key, new StringBuilder().append(result).toString());
		}		
		return airlineFilterResult;

	}	
	/**
	 * Get airline names and give each a bit position. This works with airportNameHashtable object used later.
	 * @param fpSearch_AirLowFaresRSVO
	 * @return airline code vs airline filter object as hash, or null when there are too many airlines
	 */
	public Hashtable<String,AirlineFilterVO> getAirlineNameForFilter(final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO){
		// Collects marketing airline codes from every outbound and inbound option in the response,
		// not just those referenced by results, and notes whether any segment is opaque. Entries
		// are sorted by airline name from the database, the opaque entry is appended last, and
		// entry n gets bit 1 << n. For three airlines and an opaque segment, the airlines get 1, 2
		// and 4 by name and the opaque entry 8.
		Set<String> airlineNameSet = new TreeSet<String>();

		boolean hasOpaqueFlight = false;

		String key;
		key = null;
		Enumeration<String> enum1;
		enum1 = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
				.getOutBoundOptionVOArray().keys();

		while(enum1.hasMoreElements()){				
			key = enum1.nextElement();				
			for(int i=0;i<fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
					.getOutBoundOptionVOArray().get(key).getFlightSegmentVOArray().size();i++)
				if(fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
					.getOutBoundOptionVOArray().get(key).getFlightSegmentVOArray().get(i).isOpaque())
					hasOpaqueFlight = true;
				else
					airlineNameSet.add(fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
							.getOutBoundOptionVOArray().get(key).getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode());
		}

		enum1 = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
				.getInBoundOptionVOArray().keys();

		while(enum1.hasMoreElements()){
			key = enum1.nextElement();				
			for(int i=0;i<fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
					.getInBoundOptionVOArray().get(key).getFlightSegmentVOArray().size();i++)
				if(fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
					.getInBoundOptionVOArray().get(key).getFlightSegmentVOArray().get(i).isOpaque())
					hasOpaqueFlight = true;
				else
					airlineNameSet.add(fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
							.getInBoundOptionVOArray().get(key).getFlightSegmentVOArray().get(i).getMarketingAirlineVO().getCode());
		}

		final List<AirlineFilterVO> airlineNameList = new ArrayList<AirlineFilterVO>();

		Iterator<String> itr = airlineNameSet.iterator();

		//not display airline filter if there are more airlines than the limit.
		if(airlineNameSet.size() > AIRLINE_FILTER_MAX_AIRLINE){
			mFlightFilterParams.getAirlineFilterParams().setAirlineFilterVisible(false);
			mFlightFilterParams.getAirlineFilterParams().setFilterApplied(false);
			return null;
		}
		while (itr.hasNext()) {
			final AirlineFilterVO airlineFilterVo = new AirlineFilterVO();
			final String airlineCode = itr.next();
			airlineFilterVo.setAirlineName(DatabaseUtility.getAirlineNameForAirlineCode
					(objContext,airlineCode));
			airlineFilterVo.setAirlineCode(airlineCode);
			airlineFilterVo.setChecked(true);
			airlineNameList.add(airlineFilterVo);
		}
		Collections.sort(airlineNameList, new Comparator<AirlineFilterVO>() { 
			public int compare(final AirlineFilterVO object1,final AirlineFilterVO object2) { 
				// A null name on either side makes the pair compare equal.
				return (object1.getAirlineName() == null || 
						object2.getAirlineName() == null)
						?0:object1.getAirlineName().compareTo(object2.getAirlineName());
			} 
		}); 
		AirlineFilterVO airlineFilterVo;
		final Hashtable<String, AirlineFilterVO> airlineHashTable = new Hashtable<String, AirlineFilterVO>();
		// The opaque entry is added after sorting so it takes the highest bit whenever it is
		// present.
		if(hasOpaqueFlight){
			airlineFilterVo = new AirlineFilterVO();
			final String airlineCode = FLIGHT_OPAQUE;
			airlineFilterVo.setAirlineName("Super Saver Fare");
			airlineFilterVo.setAirlineCode(airlineCode);
			airlineFilterVo.setChecked(true);
			airlineNameList.add(airlineFilterVo);
		}

		for(int i=0; i<airlineNameList.size();i++){
			airlineFilterVo = airlineNameList.get(i);
			airlineFilterVo.setAirlineBitMaskCode(1L << i);
			airlineHashTable.put(airlineFilterVo.getAirlineCode(), airlineFilterVo);
		}
		mFlightFilterParams.getAirlineFilterParams().setHasOpaqueFlight(hasOpaqueFlight);
		mFlightFilterParams.getAirlineFilterParams().setAirlineNameBitMask(
				(ArrayList<AirlineFilterVO>) airlineNameList);
		return airlineHashTable;
		
	}

	/**
	 * Applies the airline filter based on current check box config.
	 * @return resulting list after applying airline filter
	 */
	public ArrayList<String> getFilterdListByAirline() {

		// Same subset test as the time filter: with checked airlines 0b011, a result flying
		// airlines with bits 1 and 4 (mask 0b101) fails because bit 4 is unchecked.
		final ArrayList<String> airlineFilterResult = new ArrayList<String>();
		final long checkBitMask_NOT =   ~ mTempFlightFilterParams.getAirlineFilterParams().getCheckBoxAirlineBitMask();

		@SuppressWarnings("unchecked")
		final Enumeration<String> enumertion = mTempFlightFilterParams.getAirlineFilterParams().getAirlineResultBitMask().keys();

		while(enumertion.hasMoreElements()){
			final String key = enumertion.nextElement();
			final long resultBitMask = Long.parseLong(
					mTempFlightFilterParams.getAirlineFilterParams().getAirlineResultBitMask().get(key));

			if((checkBitMask_NOT & resultBitMask) == 0)
				airlineFilterResult.add(key);
		}
		return airlineFilterResult;

	}



	/**
	 * Applies the price filter based on current left and right filter config.
	 * @param left leftmost filter value
	 * @param right rightmost filter value
	 * @return resulting list after applying price filter
	 */
	private List<String> getFilterdListByPrice(final int left,final int right) {
		// Because keys are sorted by fare, the results within [left, right] form one run; two
		// binary searches find its first and last index and the run is copied in order. Fares 100,
		// 150, 200, 250 with left 120 and right 220 give indexes 1 and 2. Either search returning
		// -1 gives an empty list, and any exception from the searches or fare lookups is printed
		// and also leaves it empty.
		final ArrayList<String> resultArray = new ArrayList<String>();
		final ArrayList<String> sortedlistByPrice = sortingListSO.getLstSortedKeyByPrice();
		resultArray.clear();

		try {
			if(sortedlistByPrice!=null){

				final int listSize = sortedlistByPrice.size();

				//do a binary search for left price to get the index near that price.
				final int left_index = searchPriceRangeIndexLeft(sortedlistByPrice,listSize,left);

				//do a binary search for right price to get the index near that price.
				final int right_index = searchPriceRangeIndexRight(sortedlistByPrice,listSize,right);

				//check if any valid entry is there, if yes then add to result.
				if(left_index != -1 && right_index != -1 && right_index-left_index>=0){

					//by knowing the left and right index all entry under this can be scanned and added to result list

					for(int i=left_index;i<=right_index;i++){
						resultArray.add(sortedlistByPrice.get(i));			        		
					}
					return resultArray;
				}
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return resultArray;
	}
	/**
	 * Binary search the index on left for price
	 * @param array list of prices
	 * @param size of the array
	 * @param match sort price to be searched
	 * @return left index found for price.
	 */
	private int searchPriceRangeIndexLeft(final ArrayList<String> array,final int size,final int match){

		// Finds the first index whose fare is at least match, recognised by the fare before it
		// being below match. Index 0 is returned when its fare already reaches match, -1 when
		// nothing qualifies; fares are the truncated ints from getIntPriceFromCache. For fares
		// 100, 150, 200, 250 and match 120: middle 2 is too high, middle 0 too low, then middle 1
		// has 150 >= 120 and 100 < 120, so 1.
		String key=null;
		String last_key=null;
		int last_fare;
        int lower=0;
        int upper=size;
        int middle;
        int fare;

		while(upper >= lower){
			middle = ( upper + lower )/2;
			key = array.get(middle);

			if(middle > 0)
				last_key = array.get(middle-1);

			fare = getIntPriceFromCache(key);

			if(middle > 0){
				last_fare = getIntPriceFromCache(last_key);

				if(fare >= match && last_fare < match)
					return middle;
				else if(fare < match)
					lower = middle + 1;
				else
					upper  = middle -1;

			}else{
				if(fare < match){
					if(middle < upper){
						lower= middle + 1;
						continue;
					}
					middle = -1;
				}
				return middle;
			}
		} 


		return -1;
	}

	/**
	 * Binary search the index on right for price
	 * @param array list of prices
	 * @param size of the array
	 * @param match sort price to be searched
	 * @return right index found for price.
	 */
	private int searchPriceRangeIndexRight(final ArrayList<String> array,final int size,final int match){

		// Mirror of the left search: the last index whose fare is at most match, recognised by the
		// next fare exceeding it; the last index is returned when its fare is within match, and -1
		// when none is. For fares 100, 150, 200, 250 and match 220, the first probe at index 2 has
		// 200 <= 220 and 250 > 220, so 2.
		String key=null;
		String next_key=null;
		int next_fare;
        int lower=0;
        int upper=size;
        int middle;

        int fare;

		while(upper >= lower){
			middle = ( upper + lower )/2;
			key = array.get(middle);

			if(middle < size-1)
				next_key = array.get(middle+1);

			fare = getIntPriceFromCache(key);

			if(middle < size - 1){
				next_fare = getIntPriceFromCache(next_key);

				if(fare <= match && next_fare > match)
					return middle;
				else if(fare <= match)
					lower = middle + 1;
				else
					upper = middle - 1;
			}else{

				if(fare > match){
					if(lower < middle){
						upper  =middle - 1;
						continue;
					}
					middle = -1;
				}
				return middle;
			}
		} 
		return -1;
	}

	/**
	 * helper method to get price from cache for a particular result key.
	 * @param key the key of the result in the price sorted results.
	 * @return price for that result.
	 */
	private int getIntPriceFromCache(final String key){

		// Truncates the float fare toward zero, so 199.99 gives 199. The fare type follows the
		// adult flag on the singleton's main params, not the working copy. A null key gives -1.
		int fare_int=0;

		if(key != null){
			if(getInstance().getFlightFilterParams().isAdultBooking())
				fare_int = (int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
											.get(key).getPTC_FareBreakdownVO().
											getAdultVO().getTotalAdultFareFloat();
			else
				fare_int = (int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
											.get(key).getPTC_FareBreakdownVO().
											getSeniorsVO().getTotalSeniorFareFloat();
		}else{
			fare_int = -1;
		}
        return fare_int;
	}
	
	/**
	 * helper method to get price for print from cache for a particular result key.
	 * @param key the key of the result in the price sorted results.
	 * @return price for that result.
	 */
	private String getPriceFromCache(final String key){
		
		// Formats the truncated fare after a dollar sign; missing result or fare data gives "$0",
		// and a null key gives the no-price label, which needs hashTable loaded.
		String fare = "$";
		int fare_int=0;
		if(key != null){
			if(getInstance().getFlightFilterParams().isAdultBooking()){
				if(fpSearch_AirLowFaresRSVO != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO() != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray() != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key) != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).getPTC_FareBreakdownVO() != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).getPTC_FareBreakdownVO().getAdultVO() != null)
					fare_int = (int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
							.get(key).getPTC_FareBreakdownVO().
							getAdultVO().getTotalAdultFareFloat();
			}else{
				if(fpSearch_AirLowFaresRSVO != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO() != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray() != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key) != null &&						
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).getPTC_FareBreakdownVO() != null &&
						fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key).getPTC_FareBreakdownVO().getSeniorsVO() != null)
				fare_int = (int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
						.get(key).getPTC_FareBreakdownVO().
						getSeniorsVO().getTotalSeniorFareFloat();
				}
			fare = new StringBuilder().append(fare).append(fare_int).toString();
		}else{
			fare = hashTable.get("flightFilterScreen_textLabel_none");
		}
        return fare;
	}
	
	

	/**
	 * helper method to get price from cache for the first key of the price sorted results.
	 * @return least price for that result.
	 */
	private int getLeastPriceFromCache(){
		// Truncated fare of the first price-sorted key, or 0 when the list is empty;
		// getHighestPriceFromCache rounds up instead, so the pair brackets every truncated fare.
		int i = 0;
		if(sortingListSO.getLstSortedKeyByPrice()!=null && sortingListSO.getLstSortedKeyByPrice().size()>0){
			final String key = (sortingListSO.getLstSortedKeyByPrice().get(0));
			if(getInstance().getFlightFilterParams().isAdultBooking())
				i=(int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
				.get(key).getPTC_FareBreakdownVO().
				getAdultVO().getTotalAdultFareFloat();
			else
				i=(int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
				.get(key).getPTC_FareBreakdownVO().
				getSeniorsVO().getTotalSeniorFareFloat();
		}
		return i;
	}
	/**
	 * helper method to get price from cache for the last key of the price sorted results.
	 * @return highest price for that result.
	 */
	private int getHighestPriceFromCache(){
		// Rounds the top fare up with Math.ceil, so 450.20 gives 451, and returns 1000 when there
		// is no price list.
		int i;
		if(sortingListSO.getLstSortedKeyByPrice()!=null && sortingListSO.getLstSortedKeyByPrice().size()>0){
			final int size = sortingListSO.getLstSortedKeyByPrice().size();
			final String key = (sortingListSO.getLstSortedKeyByPrice().get(size-1));			
			Float fare=null;
			if(getInstance().getFlightFilterParams().isAdultBooking())
				fare = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
						.get(key).getPTC_FareBreakdownVO().
						getAdultVO().getTotalAdultFareFloat();
			else
				fare = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
						.get(key).getPTC_FareBreakdownVO().
				getSeniorsVO().getTotalSeniorFareFloat();
			i = (int) Math.ceil(fare);
		}else{
			i = 1000;
		}
		return i;
	}

	/**
	 * Apply all buckets (i.e date filter buckets and price buckets)
	 * @param context
	 * @param fpSearch_AirLowFaresRSVO result set
	 * @param isAdultBooking if booking is adult or senior
	 * @param isMutlicity is booking multicity or not.
	 * @param selectedDepartDate user original selected depart date 
	 * @param selectedReturnDate user original selected return date 
	 * @param sortinListSo result sorting object.
	 */
	public void applyAllBuckets(final Context context,final FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO, final boolean isAdultBooking,final boolean isMutlicity
			,final GregorianCalendar selectedDepartDate,final GregorianCalendar selectedReturnDate, final SortingListSO sortinListSo){
		// For each result in price order, sets depart and return time buckets (0 before the
		// selected date, 9 after it, 1 to 8 by clock time on it), marks results off the selected
		// dates as alternate, builds "Day MM/DD" labels and a price bucket, and flags the first
		// alternate-date result whose fare equals the cheapest. The updated result is then stored
		// in the in-memory cache and written to file. Return buckets are skipped for multi-city
		// trips or a missing return date.
		objContext = context;
		boolean isShowFlexiCROMessage = false;
		int flightPrice;
		if(hashTable == null) hashTable = RetrieveScreenContent.getContent(content_identifier,objContext);
		if(fpSearch_AirLowFaresRSVO==null || sortinListSo==null || sortinListSo.getLstSortedKeyByPrice()==null
				|| sortinListSo.getLstSortedKeyByPrice().isEmpty())
			 return;
		
				// The cheapest fare comes from the first price-sorted key, with the fare type
				// picked by isAdultBooking.
				final String CheapestPriceKey = sortinListSo.getLstSortedKeyByPrice().get(0);
				final SegmentRefDetailsVO currentItem = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().
							getSegmentRefDetailsVOArray().get(CheapestPriceKey);
				final int cheapestPrice = isAdultBooking ? (int) currentItem.getPTC_FareBreakdownVO().
						getAdultVO().getTotalAdultFareFloat() : (int) currentItem.getPTC_FareBreakdownVO().
								getSeniorsVO().getTotalSeniorFareFloat();
		//start with sorted list and assign buckets one by one.
		for(int i=0;i<sortinListSo.getLstSortedKeyByPrice().size();i++){
			final String key = sortinListSo.getLstSortedKeyByPrice().get(i);
			
			SegmentRefDetailsVO currentItem1 = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().
						getSegmentRefDetailsVOArray().get(key);
			
			if(currentItem1!=null){

			final GregorianCalendar tempDepart = ServiceUtilityFunctions.getDate(currentItem1.getDepartDate());
			final GregorianCalendar tempReturn = ServiceUtilityFunctions.getDate(currentItem1.getReturnDate());
				try {
					//set the depart date bucket as 0 or any other
					final int result = selectedDepartDate.compareTo(tempDepart);

					if(result > 0){
						currentItem1.getCNTVO().setDepart_bucket(0);
						currentItem1.setAlternateDate(true);
					}
					else if(result >= 0){
						String tempDate;
						try{
							tempDate = ServiceUtilityFunctions.getDateFormatFor24Hour(currentItem1.getDepartDate());
						}catch (Exception e) {
							// An unreadable time becomes 0, which lands in bucket 1.
							tempDate = "0";
						}
						boolean set = false;
						for(int j=1;j<time_filter_bucket.length-1;j++)
						if(Integer.parseInt(tempDate) >= time_filter_bucket[j] &&
								Integer.parseInt(tempDate) < time_filter_bucket[j+1]){
							currentItem1.getCNTVO().setDepart_bucket(j);
							set = true;
							break;
						}
						// A time matching no window, such as 2400 or above, goes to the last
						// bucket.
						if(!set)
							currentItem1.getCNTVO().setDepart_bucket(time_filter_bucket.length-1);
					}	   						
					else{						    	  						    		
						currentItem1.getCNTVO().setDepart_bucket(time_filter_bucket.length-1);
						currentItem1.setAlternateDate(true);
					}
					final String day = ServiceUtilityFunctions.getDayName(tempDepart.get(GregorianCalendar.DAY_OF_WEEK),hashTable);
					// Calendar months count from 0, hence the +1; day and month are zero-padded,
					// so month 3, day 5 gives "03/05" after the day name.
					String departMonth = new StringBuilder().append(tempDepart.get(GregorianCalendar.MONTH)+1).toString();
					String deaprtDay = new StringBuilder().append(tempDepart.get(GregorianCalendar.DAY_OF_MONTH)).toString();

					if(deaprtDay.length()<2)
						deaprtDay = new StringBuilder().append("0").append(deaprtDay).toString();
					if(departMonth.length()<2)
						departMonth = new StringBuilder().append("0").append(departMonth).toString();
					currentItem1.setDepartAlternateDate(new StringBuilder().append(day).append(" ").
							append(departMonth).append("/").
							append(deaprtDay).toString());

				} catch (Exception e) {
					e.printStackTrace();
				}

				//set return date bucket
				if(!isMutlicity && selectedReturnDate!=null &&
						currentItem1.getReturnDate()!=null &&
						tempReturn!=null)
					try {
						final int result = selectedReturnDate.compareTo(tempReturn);
						if(result > 0){
							currentItem1.getCNTVO().setReturn_bucket(0);
							currentItem1.setAlternateDate(true);
						}
						else if(result >= 0){
							String tempDate;
							try{
								tempDate = ServiceUtilityFunctions.getDateFormatFor24Hour(currentItem1.getReturnDate());
							}catch (Exception e) {
								tempDate = "0";
							}
							boolean set = false;
							for(int j=1;j<time_filter_bucket.length-1;j++)
							if(Integer.parseInt(tempDate) >= time_filter_bucket[j] &&
									Integer.parseInt(tempDate) < time_filter_bucket[j+1]){
								currentItem1.getCNTVO().setReturn_bucket(j);
								set = true;
								break;
							}
							if(!set)
								currentItem1.getCNTVO().setReturn_bucket(time_filter_bucket.length-1);
						}	   						
						else{						    	  						    		
							currentItem1.getCNTVO().setReturn_bucket(time_filter_bucket.length-1);
							currentItem1.setAlternateDate(true);
						}

						final String day = ServiceUtilityFunctions.getDayName(tempReturn.get(GregorianCalendar.DAY_OF_WEEK),hashTable);
						String returnMonth = new StringBuilder().append(tempReturn.get(GregorianCalendar.MONTH)+1).toString();
						String returnDay = new StringBuilder().append(tempReturn.get(GregorianCalendar.DAY_OF_MONTH)).toString();

						if(returnDay.length()<2)
							returnDay = new StringBuilder().append("0").append(returnDay).toString();
						if(returnMonth.length()<2)
							returnMonth = new StringBuilder().append("0").append(returnMonth).toString();
						currentItem1.setReturnAlternateDate(new StringBuilder().append(day).append(" ").
								append(returnMonth).append("/").
								append(returnDay).toString());
					} catch (Exception e) {
						e.printStackTrace();
					}

					//set price bucket of current item
					if(isAdultBooking){
						currentItem1.getCNTVO().setPrice_bucket(assignPriceDisplayBucket
								((int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
										.get(key).getPTC_FareBreakdownVO().
										getAdultVO().getTotalAdultFareFloat()));
					}else{
						currentItem1.getCNTVO().setPrice_bucket(assignPriceDisplayBucket
								((int)fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray()
										.get(key).getPTC_FareBreakdownVO().
										getSeniorsVO().getTotalSeniorFareFloat()));
					}
					// Only the first match is flagged, since the flag stops further checks. The
					// fare compared here prefers the adult fare when present and otherwise the
					// senior fare, whatever isAdultBooking says.
					if(!isShowFlexiCROMessage){
						flightPrice = 0;
						if((currentItem1!=null && currentItem1.getPTC_FareBreakdownVO()!=null && 
								currentItem1.getPTC_FareBreakdownVO().getAdultVO()!=null) ||
								currentItem1.getPTC_FareBreakdownVO().getSeniorsVO()!=null){
							if(currentItem1.getPTC_FareBreakdownVO().getAdultVO()!=null && currentItem1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null)
								flightPrice = (int)currentItem1.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFareFloat();
							else if(currentItem1.getPTC_FareBreakdownVO().getSeniorsVO()!=null && currentItem1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null)
								flightPrice = (int)currentItem1.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFareFloat();
						}
						if(currentItem1.isAlternateDate() && flightPrice == cheapestPrice){
							currentItem1.setShowFlexiCROMessage(true);
							isShowFlexiCROMessage = true;
						}
					}
			}
		}
		
		DataCache.addOrUpdateCache("flightsearchdata", fpSearch_AirLowFaresRSVO);
		FileReadWriteUtility.writeFPSearchAirLowFaresRSVOObject(fpSearch_AirLowFaresRSVO);
		
	}
	
	/**
	 * Map a price to its display bucket: one bucket per hundred up to 2000, then coarser buckets 20-23.
	 * @param price
	 * @return price display bucket
	 */
	private int assignPriceDisplayBucket(final int price){
		
		// Prices up to 2099 map to price / 100 (450 gives 4, 2099 gives 20); 2100 to 2499 give 20,
		// 2500 to 2999 give 21, 3000 to 4999 give 22 and 5000 or more give 23. Zero and negative
		// prices give 0.
		int result = 0;
		
		if(price > 0){
			result = price / 100;
			if(result > 20){
				if(result > 20  && result < 25){
					result = 20;
				}else if(result >= 25 && result < 30){
					result = 21;
				}else if(result >= 30 && result < 50){
					result = 22;
				}else{
					result = 23;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Compute and store the time bucket bit mask of an inbound option.
	 * @param inboundOption
	 * @param resultDepartDate
	 * @param userSelectedDepartDate
	 */
private void CheckandSetTimeInboundBitMask(InBoundOptionVO inboundOption,String resultDepartDate,GregorianCalendar userSelectedDepartDate) {
		
		// Computes an inbound option's unshifted ten-bit time mask against its leg's selected
		// date; setResultBitMasks shifts it by ten bits per leg. A departure at 2230 on the
		// selected date sets bit 8; an unreadable date sets bit 0, and a clock time in no window
		// leaves the mask 0.
		long timeBitmask = 0;
		
			
			try {
				final GregorianCalendar tempDepartdate = ServiceUtilityFunctions.getDate(ServiceUtilityFunctions.getDateFormatForFlightDuration
						(resultDepartDate));
				final int compareResult = userSelectedDepartDate.compareTo(tempDepartdate);
				if(compareResult > 0){					
					timeBitmask |= (1L << 0);
				}
				else if(compareResult >= 0){
					final String departTime = ServiceUtilityFunctions.getDateFormatFor24Hour
							(resultDepartDate);
					for(int j=1;j<time_filter_bucket.length-1;j++){
		        		  if(Integer.parseInt(departTime) >= time_filter_bucket[j] &&
		        				  Integer.parseInt(departTime) < time_filter_bucket[j+1]){		        			  		        			  
		        			  timeBitmask |= (1L << j);
		        			  break;
		        		  }
					}
				}else{					
					timeBitmask |= (1L << time_filter_bucket.length-1);
				}
				inboundOption.setTimeBitmask(timeBitmask);
			} catch (Exception e) {
					timeBitmask |= (1L << 0);
					inboundOption.setTimeBitmask(timeBitmask);
			}
		
	}
	/**
	 * Set airline,airport and time filter bit mask on all result sets.
	 * @param searchResult result set (the stored search result is used)
	 * @param airlineNameHashtable airline filter hash
	 * @param airportNameHashtable airport filter hash
	 * @param departDateList user original selected depart date
	 * @param flightTripType multicity, oneway or round trip booking.
	 */
	private void setResultBitMasks(FpSearch_AirLowFaresRSVO searchResult, Hashtable<String, AirlineFilterVO> airlineNameHashtable, Hashtable<String, AirportFilterVO> airportNameHashtable, ArrayList<GregorianCalendar> departDateList, String flightTripType) {
		// Three passes over the stored result: each outbound option gets airline, airport and time
		// masks and a nearby flag; each inbound option gets airline and airport masks and a nearby
		// flag, with time left as -1; then each result ORs its options' masks, shifting inbound
		// time masks into their leg's ten-bit group. The per-result masks, stored as decimal
		// strings, and the OR of all time masks go on the main params.
		Enumeration<String> enumerator;
		long Seg_id;
		long checkBoxVisibleBitMask = 0;		
		OutBoundOptionVO tempOutOp = null;
		InBoundOptionVO tempInOp = null;
		Enumeration<String> enumOutBound;
		Enumeration<String> enumInBound;
		final Hashtable<String,String> timeFilterResult = new Hashtable<String, String>();
		long result_airline,result_airport;
		Hashtable<String,String> airlineFilterResult = new Hashtable<String, String>();
		Hashtable<String,String> airportFilterResult = new Hashtable<String, String>();
		HashMap<String, String> nearByCitiesHash = new HashMap<String,String>();
		
		String outboundKey,inboundKey;
		
		if(mAirDepartReturnCities!=null){
			// Airports found in this map count as requested ones; any other first-departure or
			// last-arrival airport marks the option as nearby. With no city list the map stays
			// empty and every option is marked nearby.
			nearByCitiesHash = AirDataBaseProvider.getMultiCityNearByCitiesHashFormAirportCode(objContext, mAirDepartReturnCities);
		}
		
		enumerator = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().keys();
		enumOutBound = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().keys();

		while(enumOutBound.hasMoreElements())
		{
			long airlineBitmask = 0;
			long airportBitmask = 0;
			long timeBitmask = 0;
			
			boolean isNearbyAirport = false;
			
			outboundKey = enumOutBound.nextElement();
			final OutBoundOptionVO outBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO().getOutBoundOptionVOArray().get(outboundKey);
			if(outBoundOptionVO!=null){
				for(int i=0;i<outBoundOptionVO.getFlightSegmentVOArray().size();i++)
				{
					FlightSegmentVO flightSegmentVo;
					flightSegmentVo = outBoundOptionVO.getFlightSegmentVOArray().get(i);
					// With no airline table (too many airlines) airline masks stay 0 and are not
					// stored.
					if(airlineNameHashtable != null){
						if(flightSegmentVo.isOpaque()){
							final AirlineFilterVO airlineFilterVo = airlineNameHashtable.get(FLIGHT_OPAQUE);
							airlineBitmask |= airlineFilterVo.getAirlineBitMaskCode();
						}else{						
							final String airlineCode = flightSegmentVo.getMarketingAirlineVO().getCode();						
							final AirlineFilterVO airlineFilterVo = airlineNameHashtable.get(airlineCode);
							airlineBitmask |= airlineFilterVo.getAirlineBitMaskCode();
						}
					}
				}

				String airportCode = outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
				AirportFilterVO airportFilterVo = airportNameHashtable.get(airportCode);
				 
				// An endpoint outside the map marks the whole option as nearby; one inside it
				// marks its airport entry as not nearby, which manageNearByAirports uses to decide
				// which checkboxes to change.
				if(!nearByCitiesHash.containsKey(airportCode))
					isNearbyAirport = true;
				else
					if(airportFilterVo!=null){
						airportFilterVo.isNotNearByAirport();
						airportFilterVo.setNotNearByAirport(true);
					}
				if(airportFilterVo != null)
					airportBitmask |= airportFilterVo.getAirportBitMaskCode();
				airportCode = outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
				airportFilterVo = airportNameHashtable.get(airportCode);
				
				if(!nearByCitiesHash.containsKey(airportCode))
					isNearbyAirport = true;
				else
					if(airportFilterVo!=null){
						airportFilterVo.isNotNearByAirport();
						airportFilterVo.setNotNearByAirport(true);
					}
				if(airportFilterVo != null)
					airportBitmask |= airportFilterVo.getAirportBitMaskCode();

				/* Time Filter */
				try {
					final GregorianCalendar tempDepartdate = ServiceUtilityFunctions.getDate(ServiceUtilityFunctions.getDateFormatForFlightDuration
							(outBoundOptionVO.getFlightSegmentVOArray()
									.get(0).getDepartureDateTime()));
					final int compareResult = departDateList.get(0).compareTo(tempDepartdate);
					if(compareResult > 0){
						Seg_id =0;
						timeBitmask |= (1L << Seg_id);
					}else if(compareResult < 0){
						Seg_id = time_filter_bucket.length-1;
						timeBitmask |= (1L << Seg_id);
					}
					else{
						final String departTime = ServiceUtilityFunctions.getDateFormatFor24Hour
								(outBoundOptionVO.getFlightSegmentVOArray()
										.get(0).getDepartureDateTime());
						for(int j=1;j<time_filter_bucket.length-1;j++)
							if(Integer.parseInt(departTime) >= time_filter_bucket[j] &&
									Integer.parseInt(departTime) < time_filter_bucket[j+1]){
								Seg_id =  j;
								timeBitmask |= (1L << Seg_id);
								break;
							}
					}
				} catch (final Exception e) {				
					Seg_id =0;
					timeBitmask |= (1L << Seg_id);
				}
				outBoundOptionVO.setAirlineBitmask(airlineBitmask);
				outBoundOptionVO.setAirportBitmask(airportBitmask);
				outBoundOptionVO.setTimeBitmask(timeBitmask);
				outBoundOptionVO.setNearbyAirport(isNearbyAirport);
			}
		}

		
		enumInBound = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().keys();
		while(enumInBound.hasMoreElements())
		{
			long airlineBitmask = 0;
			long airportBitmask = 0;
			boolean isNearbyAirport = false;
			
			inboundKey = enumInBound.nextElement();
			
			if(fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()!=null && fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray() != null)
				tempInOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO().getInBoundOptionVOArray().get(inboundKey);
			
			if(tempInOp!=null){
				for(int i=0;i<tempInOp.getFlightSegmentVOArray().size();i++)
				{
					FlightSegmentVO flightSegmentVo;
					flightSegmentVo = tempInOp.getFlightSegmentVOArray().get(i);
					if(airlineNameHashtable != null){
						if(flightSegmentVo.isOpaque()){
							final AirlineFilterVO airlineFilterVo = airlineNameHashtable.get(FLIGHT_OPAQUE);
							airlineBitmask |= airlineFilterVo.getAirlineBitMaskCode();
						}else{						
							final String airlineCode = flightSegmentVo.getMarketingAirlineVO().getCode();						
							final AirlineFilterVO airlineFilterVo = airlineNameHashtable.get(airlineCode);
							airlineBitmask |= airlineFilterVo.getAirlineBitMaskCode();
						}
					}
				}

				String airportCode = tempInOp.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode();
				AirportFilterVO airportFilterVo = airportNameHashtable.get(airportCode);
				
				if(!nearByCitiesHash.containsKey(airportCode))
					isNearbyAirport = true;
				else
					if(airportFilterVo!=null){
						airportFilterVo.isNotNearByAirport();
						airportFilterVo.setNotNearByAirport(true);
					}
				
				if(airportFilterVo != null)
					airportBitmask |= airportFilterVo.getAirportBitMaskCode();
				airportCode = tempInOp.getFlightSegmentVOArray().get(tempInOp.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode();
				airportFilterVo = airportNameHashtable.get(airportCode);
				
				if(!nearByCitiesHash.containsKey(airportCode))
					isNearbyAirport = true;
				else
					if(airportFilterVo!=null){
						airportFilterVo.isNotNearByAirport();
						airportFilterVo.setNotNearByAirport(true);
					}
				
				if(airportFilterVo != null)
					airportBitmask |= airportFilterVo.getAirportBitMaskCode();
				tempInOp.setAirlineBitmask(airlineBitmask);
				tempInOp.setAirportBitmask(airportBitmask);
				//time bit mask is computed later against the matching depart date
				tempInOp.setTimeBitmask(-1);
				tempInOp.setNearByAirport(isNearbyAirport);
			} 

		}
		while(enumerator.hasMoreElements()){


			result_airline = 0;
			result_airport = 0;
			long result_time = 0;
			boolean isNearByAirport = false;
			final String key = enumerator.nextElement();
			final SegmentRefDetailsVO tempSegRef = fpSearch_AirLowFaresRSVO.getSegmentReferenceVO().getSegmentRefDetailsVOArray().get(key);

			if(tempSegRef.getOutBoundOptionId()!=null)
			{
				tempOutOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getOutBoundOptionsVO()
						.getOutBoundOptionVOArray().get(tempSegRef.getOutBoundOptionId());
			
			}
			if(tempOutOp != null){
				if(airlineNameHashtable != null)
					result_airline |= tempOutOp.getAirlineBitmask();
				result_airport |= tempOutOp.getAirportBitmask();
				result_time |= tempOutOp.getTimeBitmask();
			}
			for(int i=0;i<tempSegRef.getInBoundOptionIdArray().size();i++)
			{
				tempInOp = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO().getInBoundOptionsVO()
						.getInBoundOptionVOArray().get(tempSegRef.getInBoundOptionIdArray().get(i));
				Seg_id = i + 1;
				if(tempInOp!=null){
					if(airlineNameHashtable != null)
					result_airline |= tempInOp.getAirlineBitmask();
					result_airport |= tempInOp.getAirportBitmask();
					// An option shared by several results is bucketed once, against the date of
					// the leg where it was first met.
					if(tempInOp.getTimeBitmask()==-1){
						try {
							CheckandSetTimeInboundBitMask(tempInOp,tempInOp.getFlightSegmentVOArray().get(0).getDepartureDateTime(),departDateList.get((int)Seg_id));
						} catch (final Exception e) {				
						}
					}
					// Seg_id is the leg number, so the second inbound option (i = 1, Seg_id 2) in
					// window 3 sets bit 23.
					result_time |= tempInOp.getTimeBitmask() << (10*Seg_id);
					if(tempInOp.isNearByAirport())
						isNearByAirport = true;
				}
			}
			// A result is marked nearby when its outbound or any inbound option touches a nearby
			// airport; the airport filter drops these when its nearby flag is off.
			if(tempOutOp.isNearbyAirport() || isNearByAirport)
				tempSegRef.setNearByAirport(true);
			if(airlineNameHashtable != null)
				airlineFilterResult.put(key, new StringBuilder().append(result_airline).toString());
			airportFilterResult.put(key, new StringBuilder().append(result_airport).toString());
			timeFilterResult.put(key, new StringBuilder().append(result_time).toString());
			checkBoxVisibleBitMask |= result_time; 
		}

		mFlightFilterParams.getTimeFilterParams().setCheckBoxVisibleBitMask(checkBoxVisibleBitMask);
		mFlightFilterParams.getTimeFilterParams().setTimeResultBitMask(timeFilterResult);	
		if(airlineNameHashtable != null)
			mFlightFilterParams.getAirlineFilterParams().setAirlineResultBitMask(airlineFilterResult);	
		mFlightFilterParams.getAirportFilterParams().setAirportResultBitMask(airportFilterResult);

	}
	/**
	 * Set up the filter class for future access based on last sort Key.
	 * @param currentSortingKeys - the key that should be used to sort the result
	 */
	public void setDataForFilterClass(final String currentSortingKeys){

		// Turns filters on, stores the sort key and, on first call, makes the working params as a
		// copy from ServiceUtilityFunctions.copyObject; if that returns null the working params
		// stay null. Later calls only update the copy's sort key, so the copy keeps its filters
		// until manageNearByAirports promotes it and clears the working reference.
		getInstance().getFlightFilterParams().setFiltersEnabled(true);
		getInstance().getFlightFilterParams().setFlightSortByKey(currentSortingKeys);
		
		//copy the filter all params as temp filter data.
		if(getInstance().getTempFlightFilterParams() == null){
			final FlightFilterParams tempffp = (FlightFilterParams) ServiceUtilityFunctions.copyObject
					(getInstance().getFlightFilterParams());
			if(tempffp!=null)
				getInstance().setTempFlightFilterParams(tempffp);
		}else{
			getInstance().getTempFlightFilterParams().setFlightSortByKey(currentSortingKeys);
		}
		
	}

	/**
	 * Manage the near by airports to be displayed or not
	 * @param isNearBy show / hide near by airport
	 */
	public void manageNearByAirports(final boolean isNearBy){
    	// Sets the nearby flag on the working params and rebuilds the airport checkbox mask:
    	// starting from all airports when the airport filter is off, nearby airports (those never
    	// marked not-nearby) are unchecked when the flag is false and checked when true. The
    	// difference from the full mask is saved as the nearby mask, and the airport filter is
    	// then cleared or applied. Example: three airports with bits 1, 2 and 4, bit 4 nearby and
    	// the flag false give 7, then 3, nearby mask 4, and the filter is applied.
    	long checkBoxAirportBitMask,totalCheckBoxAirportBitMask = 0;
		AirportFilterVO airportFilterVO;
		long airportBitMaskCode;
		if(mTempFlightFilterParams != null){
			mTempFlightFilterParams.getAirportFilterParams().setNearByAirportFlag(isNearBy);
			final AirportFilterParams airportFilterParams = mTempFlightFilterParams.getAirportFilterParams();
			airportFilterParams.setNearByAirportFlag(isNearBy);
        	final ArrayList<AirportFilterVO> airportName = (ArrayList<AirportFilterVO>) airportFilterParams.getAirportNameList();
        	if(!airportFilterParams.isFilterApplied()){
				// (1L << n) - 1 sets the low n bits, one per airport; three airports give 7.
				airportFilterParams.setCheckBoxAirportBitMask((1L << airportName.size()) - 1L);
				totalCheckBoxAirportBitMask = airportFilterParams.getCheckBoxAirportBitMask();
			}
        	
			// Must run before the apply or clear below, which read the rest hash and
			// anyOtherFilterApplied it sets for the other filters.
			getInstance().mergeRestOfFilters(FlightFilterService.FLIGHT_FILTER_SERVICE_AIRPORT);
			checkBoxAirportBitMask = airportFilterParams.getCheckBoxAirportBitMask();
			
			if(!mTempFlightFilterParams.getAirportFilterParams().isNearByAirportFlag()){
				for(final Iterator<AirportFilterVO> itr = airportName.iterator();itr.hasNext();){
        			airportFilterVO = itr.next();
        			if(!airportFilterVO.isNotNearByAirport()){
        				airportFilterVO.setChecked(false);
        				airportBitMaskCode = airportFilterVO.getAirportBitMaskCode();
        				checkBoxAirportBitMask &= ~airportBitMaskCode;        			
        			}
        		}

			}else{
				for(final Iterator<AirportFilterVO> itr = airportName.iterator();itr.hasNext();){
        			airportFilterVO = itr.next();
        			if(!airportFilterVO.isNotNearByAirport()){
        				airportFilterVO.setChecked(true);
        				airportBitMaskCode = airportFilterVO.getAirportBitMaskCode();
        				checkBoxAirportBitMask |= airportBitMaskCode;        			
        			}
        		}
			}
			airportFilterParams.setNearbyCheckBoxAirportBitMask(totalCheckBoxAirportBitMask-checkBoxAirportBitMask);
			if(isNearBy)
				airportFilterParams.setCalculatedNearByBitMask(totalCheckBoxAirportBitMask-checkBoxAirportBitMask);
			
			// All bits set means no airport is unchecked, so the airport filter is cleared rather
			// than applied.
			if(checkBoxAirportBitMask == ((1L << airportName.size()) - 1L)){
				airportFilterParams.setFilterApplied(false);
				airportFilterParams.setCheckBoxAirportBitMask(
						checkBoxAirportBitMask);
				getInstance().clearFilter(FlightFilterService.FLIGHT_FILTER_SERVICE_AIRPORT);
			}else{
				airportFilterParams.setFilterApplied(true);
				airportFilterParams.setCheckBoxAirportBitMask(
						checkBoxAirportBitMask);
				getInstance().applyFilter(FlightFilterService.FLIGHT_FILTER_SERVICE_AIRPORT);
			}

		}

		//every time after any filter action set the temporary result as Main result
		if(	mTempFlightFilterParams!=null && 
				mTempFlightFilterParams.getFilteredList()!=null 
				&& mTempFlightFilterParams.getFilteredList().size()>0){
            // The working params become the main params only when they hold results, and the
            // working reference is cleared so the next setDataForFilterClass makes a fresh copy.
            getInstance().setFlightFilterParams(mTempFlightFilterParams);
            getInstance().setTempFlightFilterParams(null);
	}

	}

}
