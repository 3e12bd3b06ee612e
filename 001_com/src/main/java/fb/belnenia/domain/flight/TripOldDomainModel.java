/*
 * Holds one trip's flights, fare breakdown, sort buckets, alert flags and display values as a
 * Serializable bean. Most members simply store and return a field, while the derived queries read
 * the flights list: the outbound end comes from the first flight's first or last segment and the
 * return end from the last flight's first or last segment. Several queries write their result back
 * into a field that a plain getter later returns, so that getter reflects only the latest call or
 * set. The airline and airport sets are built lazily and cached. flights must be set and
 * non-empty, with every flight holding a segment, before any derived query runs.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;

/*
 * Represents a trip.
 *  
 * Trips are defined as any number of flights en route or returning from a destination
 *  
 */
public class TripOldDomainModel implements Serializable
{
	/**
	 * Initial value of priceForAdapter, kept until either of its two setters replaces it.
	 */
	private static final String DEFAULT_PRICE_STRING_VALUE = "0";
	private ArrayList<FlightDataModel> flights;
	private boolean isInternational;
	private float averagePrice;
	private Boolean insuranceApplicability;
	private boolean isEligibleForAveragePrice;
	private boolean isTripIsCheapest;
	private String contractId;
	private String contractLocatorKey;
	private double totalFare;
	private String transitVisaMessage;
	/**
	 * Starts at -1 and changes only through setPriceTotal; nothing in this class computes it.
	 */
	private int priceTotal = -1;
	/**
	 * Each bucket starts at -1 and is only stored and returned here; nothing in this class derives
	 * a bucket from the flights.
	 */
	private int return_bucket = -1;
	private int depart_bucket = -1;
	private int stops_bucket = -1;
	private int duration_bucket = -1;
	/**
	 * A long, unlike the other buckets, and exposed through two accessor pairs,
	 * getGroupingCriteria/setGroupingCriteria and getGroup_bucket/setGroup_bucket, which both read
	 * and write this one field.
	 */
	private long group_bucket = -1;
	private boolean hasTrainResults;
	private boolean hasBusResults;
	private String providerName;
	private boolean hasBrandedFares;
	private boolean isFusionFare;
	/**
	 * Read back through getOpaqueType, whose name does not match the field.
	 */
	private int opaqueFlightType = 0;
	private String priceForAdapter = DEFAULT_PRICE_STRING_VALUE;
	private int forAdapterAirlinesCount = 0;
	private boolean isBasicEconomy;
	private boolean isAppOnlyFare;
	/**
	 * Overwritten with a fresh sum each time travelTime() runs; getTravelTime returns whatever was
	 * stored last, so it is 0 until travelTime() or setTravelTime is called.
	 */
	private int travelTime;
	/**
	 * Serves as the starting maximum for highestFlightTotalStops() and is never reset there, so a
	 * larger value set earlier through setHighestFlightTotalStops survives the scan.
	 */
	private int highestFlightTotalStops;
	private boolean lastMinuteFlight;
	private int seatLeft;
	/**
	 * Both cheapest counts start at -1 and are only stored here.
	 */
	private int nearbyCheapestCount = -1;
	private int flexiCheapestCount = -1;
	private int price;
	private boolean isFlexi;
	private boolean cheapestAlternateDate;
	private boolean isInterjetFlight = false;
	private boolean isChoiceEssentialSelected;
	private boolean isChoicePlusSelected;
	private boolean isSri;
	private AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel sriDetailsDomainModel;
	private FareBreakdownDomainModel fares;
	private ArrayList<String> segmentOperatedByPartnerAirlineTxts;


	public AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel getSriDetailsDomainModel() {
		return sriDetailsDomainModel;
	}

	public void setSriDetailsDomainModel(AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel sriDetailsDomainModel) {
		this.sriDetailsDomainModel = sriDetailsDomainModel;
	}

	public boolean isAppOnlyFare() {
		return isAppOnlyFare;
	}

	public void setAppOnlyFare(boolean appOnlyFare) {
		isAppOnlyFare = appOnlyFare;
	}

	private String source;

	public boolean isSri() {
		return isSri;
	}

	public void setIsSri(boolean sri) {
		isSri = sri;
	}

	public boolean isForAdapterOvernightFlight() {
		return forAdapterOvernightFlight;
	}

	public void setForAdapterOvernightFlight(boolean forAdapterOvernightFlight) {
		this.forAdapterOvernightFlight = forAdapterOvernightFlight;
	}

	/**
	 * A stored flag set from outside; isOvernightFlight() computes its own answer and neither
	 * reads nor writes this field.
	 */
	private boolean forAdapterOvernightFlight = false;
	private String forAdapterAirlineName = "";
	/**
	 * The alternate-date checks compare the first entry's depart date with the outbound departure
	 * and the last entry's with the return departure, so this must be set and non-empty before
	 * those checks run.
	 */
	private ArrayList<AirSegmentDomainModel> tripCriteriaArray;

	//region TripAlerts
	private boolean isSoldout;
	private boolean isPriceChange;
	private boolean hasDifferentDepartAirport;
	private boolean hasDifferentArrivalAirport;
	/**
	 * The two next-day fields are overwritten whenever hasDepartNextDayArrival() or
	 * hasReturnNextDayArrival() runs, replacing any value a setter put here.
	 */
	private boolean hasDepartNextDayArrival;
	private boolean hasReturnNextDayArrival;
	private boolean isNearby;
	//endregion

	private AlertTypeDomainModel alertTypeDomainModel;

	// Constants
	private static final int AIR_ORDER_TYPE_ASCENDING = -1;
	private static final int AIR_ORDER_TYPE_DESCENDING = 1;
	private static final int AIR_ORDER_TYPE_SAME = 0;

	private String forAdapterRewardsPoints;

	/**
	 * Insertion order is kept, so getAirlines lists carriers in segment order, with a repeated
	 * airline kept at its first position as judged by AirlineDomainModel's equals and hashCode.
	 */
	private LinkedHashSet<AirlineDomainModel> airlines;
	/**
	 * A plain HashSet, so airports() gives no order, unlike the airline set.
	 */
	private HashSet<AirportDomainModel> airports ;
	private boolean hasChangeAirportAlert;
	private boolean forAdapterIsAlternate=false;
	/**
	 * Separate from segmentOperatedByPartnerAirlineTxts; the two lists are stored independently
	 * and nothing here copies one into the other.
	 */
	private ArrayList<String> forAdapterSegmentOperatedByPartnerAirline = new ArrayList<>();
	private boolean forAdapterHasSegmentBaggageAlert =false;
	private boolean forAdapterHasChangeAirports=false;
	private String forAdapterDifferentDepartureAirportName="";
	private String forAdapterDifferentArrivalAirportName="";
	private float cheapestPriceOfTrip;

	public TripOldDomainModel()
	{
		// flights, airlines, airports and tripCriteriaArray stay null here, so the derived queries
		// fail until setFlights is called; the false assignments below only restate Java's
		// defaults.
		fares = new FareBreakdownDomainModel();
		segmentOperatedByPartnerAirlineTxts = new ArrayList<>();
		isPriceChange = false;
		hasDifferentDepartAirport = false;
		hasDifferentArrivalAirport = false;
		hasDepartNextDayArrival = false;
		hasReturnNextDayArrival = false;
		hasChangeAirportAlert = false;
		alertTypeDomainModel = new AlertTypeDomainModel();
	}

	public String getForAdapterAirlineName() {
		return forAdapterAirlineName;
	}

	public void setForAdapterAirlineName(String forAdapterAirlineName) {
		this.forAdapterAirlineName = forAdapterAirlineName;
	}

	public String getForAdapterRewardsPoints() {
		return forAdapterRewardsPoints;
	}

	public void setForAdapterRewardsPoints(String forAdapterRewardsPoints) {
		this.forAdapterRewardsPoints = forAdapterRewardsPoints;
	}

	public boolean isForAdapterIsAlternate() {
		return forAdapterIsAlternate;
	}

	public void setForAdapterIsAlternate(boolean forAdapterIsAlternate) {
		this.forAdapterIsAlternate = forAdapterIsAlternate;
	}

	public int getForAdapterAirlinesCount() {
		return forAdapterAirlinesCount;
	}

	public void setForAdapterAirlinesCount(int forAdapterAirlinesCount) {
		this.forAdapterAirlinesCount = forAdapterAirlinesCount;
	}

	public void setAirlines(LinkedHashSet<AirlineDomainModel> airlines) {
		this.airlines = airlines;
	}

	public boolean isHasDifferentArrivalAirport() {
		return hasDifferentArrivalAirport;
	}

	public String getForAdapterDifferentArrivalAirportName() {
		return forAdapterDifferentArrivalAirportName;
	}

	public void setForAdapterDifferentArrivalAirportName(String forAdapterDifferentArrivalAirportName) {
		this.forAdapterDifferentArrivalAirportName = forAdapterDifferentArrivalAirportName;
	}

	public String getForAdapterDifferentDepartureAirportName() {
		return forAdapterDifferentDepartureAirportName;
	}

	public void setForAdapterDifferentDepartureAirportName(String forAdapterDifferentDepartureAirportName) {
		this.forAdapterDifferentDepartureAirportName = forAdapterDifferentDepartureAirportName;
	}

	public void setHasDifferentArrivalAirport(boolean hasDifferentArrivalAirport) {
		this.hasDifferentArrivalAirport = hasDifferentArrivalAirport;
	}

	public boolean isHasDifferentDepartAirport() {
		return hasDifferentDepartAirport;
	}

	public void setHasDifferentDepartAirport(boolean hasDifferentDepartAirport) {
		this.hasDifferentDepartAirport = hasDifferentDepartAirport;
	}

	public ArrayList<String> getForAdapterSegmentOperatedByPartnerAirline() {
		return forAdapterSegmentOperatedByPartnerAirline;
	}

	public void setForAdapterSegmentOperatedByPartnerAirline(ArrayList<String> forAdapterSegmentOperatedByPartnerAirline) {
		this.forAdapterSegmentOperatedByPartnerAirline = forAdapterSegmentOperatedByPartnerAirline;
	}

	/*
	 * Only trips with at most two flights can count as overnight
	 */
	public boolean isOvernightFlight()
	{
		// The || short-circuits, so when the outbound arrives on a later day the return check is
		// skipped and hasReturnNextDayArrival keeps its previous value.
		if ( flights.size() <= 2 )
		{
			return hasDepartNextDayArrival() || hasReturnNextDayArrival();
		}
		return false;
	}

	public boolean isForAdapterHasSegmentBaggageAlert() {
		return forAdapterHasSegmentBaggageAlert;
	}

	public void setForAdapterHasSegmentBaggageAlert(boolean forAdapterHasSegmentBaggageAlert) {
		this.forAdapterHasSegmentBaggageAlert = forAdapterHasSegmentBaggageAlert;
	}

	public boolean isForAdapterHasChangeAirports() {
		return forAdapterHasChangeAirports;
	}

	public void setForAdapterHasChangeAirports(boolean forAdapterHasChangeAirports) {
		this.forAdapterHasChangeAirports = forAdapterHasChangeAirports;
	}

	/**
	 * Returns opaqueFlightType, whose setter is setOpaqueFlightType.
	 */
	public int getOpaqueType() {
		return opaqueFlightType;
	}

	public void setOpaqueFlightType(int opaqueFlightType) {
		this.opaqueFlightType = opaqueFlightType;
	}

	public String getContractId() {
		return contractId;
	}

	public void setContractId(String contractId) {
		this.contractId = contractId;
	}

	public float getAveragePrice() {
		return averagePrice;
	}

	public void setAveragePrice(float averagePrice) {
		this.averagePrice = averagePrice;
	}

	public String getTransitVisaMessage() {
		return transitVisaMessage;
	}

	public void setTransitVisaMessage(String transitVisaMessage) {
		this.transitVisaMessage = transitVisaMessage;
	}

	public int getPriceTotal() {
		return priceTotal;
	}

	public void setPriceTotal(int priceTotal) {
		this.priceTotal = priceTotal;
	}

	public int getReturn_bucket() {
		return return_bucket;
	}

	public void setReturn_bucket(int return_bucket) {
		this.return_bucket = return_bucket;
	}

	public int getDepart_bucket() {
		return depart_bucket;
	}

	public void setDepart_bucket(int depart_bucket) {
		this.depart_bucket = depart_bucket;
	}

	public int getStops_bucket() {
		return stops_bucket;
	}

	public void setStops_bucket(int stops_bucket) {
		this.stops_bucket = stops_bucket;
	}

	/**
	 * Reads and writes group_bucket, the same field as getGroup_bucket/setGroup_bucket.
	 */
	public long getGroupingCriteria() {
		return group_bucket;
	}

	public void setGroupingCriteria(long group_bucket) {
		this.group_bucket = group_bucket;
	}

	public int getDuration_bucket() {
		return duration_bucket;
	}

	public void setDuration_bucket(int duration_bucket) {
		this.duration_bucket = duration_bucket;
	}

	public boolean isSoldout() {
		return isSoldout;
	}

	public void setSoldout(boolean soldout) {
		isSoldout = soldout;
	}

	public boolean isPriceChange() {
		return isPriceChange;
	}

	public void setPriceChange(boolean priceChange) {
		isPriceChange = priceChange;
	}

	public void setTripIsCheapest(boolean tripIsCheapest) {
		isTripIsCheapest = tripIsCheapest;
	}

	public boolean isEligibleForAveragePrice() {
		return isEligibleForAveragePrice;
	}

	public void setEligibleForAveragePrice(boolean eligibleForAveragePrice) {
		isEligibleForAveragePrice = eligibleForAveragePrice;
	}

	public boolean isHasTrainResults() {
		return hasTrainResults;
	}

	public void setHasTrainResults(boolean hasTrainResults) {
		this.hasTrainResults = hasTrainResults;
	}

	public boolean isHasBusResults() {
		return hasBusResults;
	}

	public void setHasBusResults(boolean hasBusResults) {
		this.hasBusResults = hasBusResults;
	}

	public boolean isHasBrandedFares() {
		return hasBrandedFares;
	}

	public void setHasBrandedFares(boolean hasBrandedFares) {
		this.hasBrandedFares = hasBrandedFares;
	}

	/*
	 * Trip data
	 */
	public Calendar departDateTime()
	{
		// Outbound departure from the first segment of the first flight; an empty flights list or
		// segment list throws IndexOutOfBoundsException, and a null list throws
		// NullPointerException.
		return flights.get( 0 ).getFlightSegments().get( 0 ).getDepartureDateTime();
	}

	public boolean isLastMinuteFlight() {
		return lastMinuteFlight;
	}

	public void setIsLastMinuteFlight(boolean lastMinuteFlight) {
		this.lastMinuteFlight = lastMinuteFlight;
	}

	public int getNearbyCheapestCount() {
		return nearbyCheapestCount;
	}

	public void setNearbyCheapestCount(int nearbyCheapestCount) {
		this.nearbyCheapestCount = nearbyCheapestCount;
	}

	public int getFlexiCheapestCount() {
		return flexiCheapestCount;
	}

	public void setFlexiCheapestCount(int flexiCheapestCount) {
		this.flexiCheapestCount = flexiCheapestCount;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Calendar departArrivalDateTime()
	{
		// Outbound arrival uses the last segment of the first flight, so a flight of JFK to ORD to
		// LAX yields the arrival time at LAX.
		FlightDataModel first = flights.get( 0 );
		return first.getFlightSegments().get(first.getFlightSegments().size()-1).getArrivalDateTime();
	}

	public Calendar returnDateTime()
	{
		// For a one-flight trip the last flight is also the first, so returnDateTime equals
		// departDateTime and the return next-day check repeats the outbound one.
		FlightDataModel last = flights.get( flights.size() - 1 );
		return last.getFlightSegments().get( 0 ).getDepartureDateTime();
	}

	public Calendar returnArrivalDateTime()
	{
		FlightDataModel last = flights.get( flights.size() - 1 );
		return last.getFlightSegments().get(last.getFlightSegments().size()-1).getArrivalDateTime();
	}

	public AirportDomainModel firstDepartAirport()
	{
		FlightDataModel first = flights.get( 0 );
		return first.getFlightSegments().get( 0 ).getDepartureAirport();
	}

	public AirportDomainModel lastDepartAirport()
	{
		FlightDataModel last = flights.get( flights.size() - 1 );
		return last.getFlightSegments().get(0).getDepartureAirport();
	}

	public AirportDomainModel firstReturnAirport()
	{
		FlightDataModel first = flights.get( 0 );
		return first.getFlightSegments().get(first.getFlightSegments().size()-1).getArrivalAirport();
	}

	public AirportDomainModel lastReturnAirport()
	{
		FlightDataModel last = flights.get( flights.size() - 1 );
		return last.getFlightSegments().get(last.getFlightSegments().size()-1).getArrivalAirport();
	}

	public boolean isDepartureDateDifferentThanOriginalSearch()
	{
		// Only the calendar day is compared, so a criterion of the 5th at 00:00 and a departure of
		// the 5th at 22:10 count as the same date.
		return !isSameDay(tripCriteriaArray.get(0).getDepartDate().getTime(), departDateTime().getTime() );
	}

	public boolean isReturnDateIsDifferentThanOriginal() {
		// A one-way search with a single criterion and a single flight compares the same date pair
		// as the departure check, so both checks give the same answer.
		return !isSameDay(tripCriteriaArray.get(tripCriteriaArray.size()-1).getDepartDate().getTime(), returnDateTime().getTime() );
	}

	public boolean hasDiffDepartArrivalAirport()
	{
		// Compares the trip's origin with its final arrival, ignoring case; outbound JFK to LHR
		// and return LHR to EWR gives true. The result is stored for isHasDifferentDepartAirport.
		hasDifferentDepartAirport = !firstDepartAirport().getCode().equalsIgnoreCase( lastReturnAirport().getCode() );
		return hasDifferentDepartAirport;
	}

	public boolean hasDiffArrivalDepartAirport()
	{
		// Compares where the outbound lands with where the return leaves; landing at LHR and
		// returning from LGW gives true and is stored for isHasDifferentArrivalAirport.
		hasDifferentArrivalAirport = !firstReturnAirport().getCode().equalsIgnoreCase( lastDepartAirport().getCode() );
		return hasDifferentArrivalAirport;
	}

	/**
	 * Derived from the dates each time, apart from the stored forAdapterIsAlternate flag, which
	 * this does not touch.
	 */
	public boolean isAlternate() {
		return isDepartureDateDifferentThanOriginalSearch() || isReturnDateIsDifferentThanOriginal();
	}

	public boolean hasDepartNextDayArrival() {
		// Next day means a different calendar date, not 24 hours later, so a 23:00 departure
		// landing at 01:00 counts. Calendar.getTime() drops the Calendar's zone, so the day is
		// judged in the JVM default zone, not in each airport's local time.
		hasDepartNextDayArrival = !(isSameDay(departDateTime().getTime(), departArrivalDateTime().getTime()));
		return hasDepartNextDayArrival;
	}

	public boolean hasReturnNextDayArrival()
	{
		hasReturnNextDayArrival = !(isSameDay(returnDateTime().getTime(), returnArrivalDateTime().getTime()));
		return hasReturnNextDayArrival;
	}

	public boolean isInsuranceApplicability() {
		// A null value means not yet decided; the first call then fixes it to true and stores it,
		// so later calls return true until a setter changes it.
		if (insuranceApplicability != null) {
			return insuranceApplicability;
		}
		insuranceApplicability = true;
		return insuranceApplicability;
	}

	public void setInsuranceApplicability(boolean insuranceApplicability) {
		this.insuranceApplicability = insuranceApplicability;
	}

	public boolean isChoiceEssentialSelected() {
		return isChoiceEssentialSelected;
	}

	public void setChoiceEssentialSelected(boolean choiceEssentialSelected) {
		isChoiceEssentialSelected = choiceEssentialSelected;
	}

	public boolean isChoicePlusSelected() {
		return isChoicePlusSelected;
	}

	public void setChoicePlusSelected(boolean choicePlusSelected) {
		isChoicePlusSelected = choicePlusSelected;
	}

	public boolean isInterjetFlight() {
		return isInterjetFlight;
	}

	public void setInterjetFlight(boolean interjetFlight) {
		isInterjetFlight = interjetFlight;
	}

	public int highestFlightTotalStops() {
		// Running maximum of each flight's getTotalStops; an empty list returns the stored value
		// unchanged.
		for (FlightDataModel flight : flights) {
			int currentStops = flight.getTotalStops();
			if (currentStops > highestFlightTotalStops) {
				highestFlightTotalStops = currentStops;
			}
		}

		return highestFlightTotalStops;
	}

	/*
	 * Trip set of Airlines
	 */
	public LinkedHashSet<AirlineDomainModel> getAirlines()
	{
		// The cache is kept once non-null, even when empty, so setAirlines replaces it and setting
		// null makes the next call rebuild from the flights.
		if ( airlines != null )
		{
			return airlines;
		}

		airlines = new LinkedHashSet<AirlineDomainModel>();

		for ( FlightDataModel flight : flights )
		{
			for ( FlightSegmentOldDomainModel segment : flight.getFlightSegments() )
			{
				airlines.add( segment.getAirline() );
			}
		}
		return airlines;
	}

	/*
	 * Trip set of all airports
	 */
	public HashSet<AirportDomainModel> airports()
	{
		// Unlike getAirlines, an empty cached set is rebuilt, so an empty set from setAirports
		// does not stick; getAirports returns the field without building it.
		if(airports != null && airports.size() > 0)
			return airports;

		airports = new HashSet<AirportDomainModel>();
		for ( FlightDataModel flight : flights )
		{
			for ( FlightSegmentOldDomainModel segment : flight.getFlightSegments() )
			{
				// Each segment adds both ends, so a connection airport appears once even though it
				// is the arrival of one segment and the departure of the next.
				airports.add( segment.getDepartureAirport() );
				airports.add( segment.getArrivalAirport() );
			}
		}
		return airports;
	}

	/*
	 * Trip sum of travel time
	 */
	public int travelTime()
	{
		// Reset first so repeated calls do not accumulate; the total is the sum of each flight's
		// getDurationInMinutes, 0 for an empty list, and is stored for getTravelTime.
		travelTime = 0;
		for ( FlightDataModel flight : flights )
		{
			travelTime += flight.getDurationInMinutes();
		}
		return travelTime;
	}

	/*
	 * Trip fare
	 */
	public FareDomainModel fare()
	{

		// The adult fare is used only when present with a nonzero rounded total; a null adult fare
		// or one rounding to 0 falls back to whatever getSeniorFare returns.
		return (fares.getAdultFare() != null && fares.getAdultFare().roundedTotalFare()!=0) ?
				fares.getAdultFare() : fares.getSeniorFare();
	}

	public boolean hasSegmentWithBaggageAlert() {

		// The break leaves only the segment loop; the remaining flights are still walked but
		// cannot change the result once it is true.
		boolean hasBaggageAlert=false;
		for ( FlightDataModel flight : flights )
		{
			for ( FlightSegmentOldDomainModel segment : flight.getFlightSegments() )
			{
				if(segment.isHasBaggageAlert()){
					hasBaggageAlert=true;
					break;
				}
			}
		}
		return hasBaggageAlert;
	}

	public boolean hasChangeAirport()
	{
		for ( FlightDataModel flight : flights )
		{
			// Only consecutive segments within one flight are compared; arriving at LGA then
			// departing JFK gives true, while the gap between separate flights is not checked. The
			// result is stored for isHasChangeAirportAlert.
			if(flight.getFlightSegments().size()>1){
				for(int i=0;i<flight.getFlightSegments().size()-1;i++){
					if(!flight.getFlightSegments().get(i).getArrivalAirport().getCode().equalsIgnoreCase(flight.getFlightSegments().get(i+1).getDepartureAirport().getCode())){
						hasChangeAirportAlert = true;
						return true;
					}
				}
			}
		}

		hasChangeAirportAlert = false;
		return false;
	}

	/*
	 * Compare two trip's price, by average price when eligible, otherwise by fare total
	 */
	public int compareTripPrices(TripOldDomainModel other)
	{
		// Only this trip's eligibility flag chooses the rule. When it is set, the other trip's
		// averagePrice is compared whatever the other trip's own flag says. Returns -1 when this
		// trip is cheaper, so sorting with it puts the lowest price first. A NaN average falls
		// through to 0.
		if ( isEligibleForAveragePrice )
		{
			if ( averagePrice < other.averagePrice )
			{
				return AIR_ORDER_TYPE_ASCENDING;
			}
			else if ( averagePrice > other.averagePrice )
			{
				return AIR_ORDER_TYPE_DESCENDING;
			}
			else
			{
				return AIR_ORDER_TYPE_SAME;
			}
		}
		else
		{
			// Each side's fare is picked by its own adult-or-senior rule in fare(), so a trip with
			// a zero adult total is ranked by its senior fare. The separately stored totalFare
			// field is not read here.
			if ( fare().totalFare() < other.fare().totalFare() )
			{
				return AIR_ORDER_TYPE_ASCENDING;
			}
			else if ( fare().totalFare() > other.fare().totalFare() )
			{
				return AIR_ORDER_TYPE_DESCENDING;
			}
			else
			{
				return AIR_ORDER_TYPE_SAME;
			}
		}
	}

	//------------ Getters / Setters -----------------//

	public boolean descriptionForFare()
	{
		// Returns the same flag as isEligibleForAveragePrice, which selects the average-price
		// branch of compareTripPrices.
		return isEligibleForAveragePrice;
	}

	public boolean isTripIsCheapest()
	{
		return isTripIsCheapest;
	}

	public boolean isInternational()
	{
		return isInternational;
	}

	public FareBreakdownDomainModel getFares()
	{
		return fares;
	}

	public void setFares( FareBreakdownDomainModel fares )
	{
		this.fares = fares;
	}

	public void setFlights( ArrayList<FlightDataModel> flights )
	{
		this.flights = flights;
	}

	public ArrayList<FlightDataModel> getFlights()
	{
		return flights;
	}

	/*
	 * Sum of stops over all flights
	 */
	public int getTotalStopsInTrip()
	{
		// Sums the stops, while highestFlightTotalStops takes the largest; flights with 1 and 2
		// stops give 3 here and 2 there.
		int totalStops = 0;
		for ( FlightDataModel flight : flights )
		{
			totalStops += flight.getTotalStops();
		}
		return totalStops;
	}

	public AlertTypeDomainModel getAlertTypeDomainModel() {
		return alertTypeDomainModel;
	}

	public void setAlertTypeDomainModel(AlertTypeDomainModel alertTypeDomainModel) {
		this.alertTypeDomainModel = alertTypeDomainModel;
	}

	public String getProviderName() {
		return providerName;
	}

	public void setProviderName(String providerName) {
		this.providerName = providerName;
	}

	public boolean isFusionFare() {
		return isFusionFare;
	}

	public void setFusionFare(boolean isFusionFare) {
		this.isFusionFare = isFusionFare;
	}

	public String getPriceForAdapter() {
		return priceForAdapter;
	}

	public void setForAdapterPrice(String fareNonGST) {
		this.priceForAdapter = fareNonGST;
	}

	public void setCheapestPriceOfTrip(float cheapestPriceOfTrip) {
		this.cheapestPriceOfTrip = cheapestPriceOfTrip;
	}

	public float getCheapestPriceOfTrip() {
		return cheapestPriceOfTrip;
	}

	/**
	 * Determines if two date objects represent the same day/month/year.
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		// A null date is never the same day, so a null departure makes the alternate-date and
		// next-day checks report a difference.
		if (date1 == null || date2 == null) {
			return false;
		}
		// The day, month and year read below come from the deprecated Date accessors, which use
		// the default time zone, so 23:30 on the 5th and 00:30 on the 6th compare as different
		// days.
		return date1.getDate() == date2.getDate() &&
				date1.getMonth() == date2.getMonth() &&
				date1.getYear() == date2.getYear();
	}

	/**
	 * Reports only the value stored by the last hasDepartNextDayArrival() call or setter; it is
	 * false until one of them runs.
	 */
	public boolean isHasDepartNextDayArrival() {
		return hasDepartNextDayArrival;
	}

	/**
	 * A value set here lasts only until hasDepartNextDayArrival() or isOvernightFlight()
	 * recomputes it.
	 */
	public void setHasDepartNextDayArrival(boolean hasDepartNextDayArrival) {
		this.hasDepartNextDayArrival = hasDepartNextDayArrival;
	}

	public boolean isHasReturnNextDayArrival() {
		return hasReturnNextDayArrival;
	}

	public void setHasReturnNextDayArrival(boolean hasReturnNextDayArrival) {
		this.hasReturnNextDayArrival = hasReturnNextDayArrival;
	}

	/**
	 * Unlike isInsuranceApplicability, this returns the raw field and can be null before any
	 * decision is made.
	 */
	public Boolean getInsuranceApplicability() {
		return insuranceApplicability;
	}

	/**
	 * Overloads the boolean setter; a primitive argument binds to the other one, so only a Boolean
	 * value, including null, reaches this one, and null restores the default-to-true behaviour.
	 */
	public void setInsuranceApplicability(Boolean insuranceApplicability) {
		this.insuranceApplicability = insuranceApplicability;
	}

	/**
	 * Holds the result of the last hasChangeAirport() call or setter.
	 */
	public boolean isHasChangeAirportAlert() {
		return hasChangeAirportAlert;
	}

	public void setHasChangeAirportAlert(boolean hasChangeAirportAlert) {
		this.hasChangeAirportAlert = hasChangeAirportAlert;
	}

	/**
	 * Writes the same field as setIsLastMinuteFlight.
	 */
	public void setLastMinuteFlight(boolean lastMinuteFlight) {
		this.lastMinuteFlight = lastMinuteFlight;
	}

	public int getSeatLeft() {
		return seatLeft;
	}

	public void setSeatLeft(int seatLeft) {
		this.seatLeft = seatLeft;
	}

	/**
	 * Returns the stored maximum without scanning the flights; call highestFlightTotalStops()
	 * first for a fresh value.
	 */
	public int getHighestFlightTotalStops() {
		return highestFlightTotalStops;
	}

	public void setHighestFlightTotalStops(int highestFlightTotalStops) {
		this.highestFlightTotalStops = highestFlightTotalStops;
	}

	public int getTravelTime() {
		return travelTime;
	}

	public void setTravelTime(int travelTime) {
		this.travelTime = travelTime;
	}


	public long getGroup_bucket() {
		return group_bucket;
	}

	public void setGroup_bucket(long group_bucket) {
		this.group_bucket = group_bucket;
	}

	public String getContractLocatorKey() {
		return contractLocatorKey;
	}

	public void setContractLocatorKey(String contractLocatorKey) {
		this.contractLocatorKey = contractLocatorKey;
	}

	/**
	 * Writes the same field as setForAdapterPrice.
	 */
	public void setPriceForAdapter(String priceForAdapter) {
		this.priceForAdapter = priceForAdapter;
	}

	public ArrayList<AirSegmentDomainModel> getTripCriteriaArray() {
		return tripCriteriaArray;
	}

	public void setTripCriteriaArray(ArrayList<AirSegmentDomainModel> tripCriteriaArray) {
		this.tripCriteriaArray = tripCriteriaArray;
	}

	public ArrayList<String> getSegmentOperatedByPartnerAirlineTxts() {
		return segmentOperatedByPartnerAirlineTxts;
	}

	public void setSegmentOperatedByPartnerAirlineTxts(ArrayList<String> segmentOperatedByPartnerAirlineTxts) {
		this.segmentOperatedByPartnerAirlineTxts = segmentOperatedByPartnerAirlineTxts;
	}

	/**
	 * Returns the field as is, so it is null until airports() has built the set or setAirports has
	 * run.
	 */
	public HashSet<AirportDomainModel> getAirports() {
		return airports;
	}

	public void setAirports(HashSet<AirportDomainModel> airports) {
		this.airports = airports;
	}

	public boolean isBasicEconomy() {
		return isBasicEconomy;
	}

	public void setIsBasicEconomy(boolean basicEconomy) {
		isBasicEconomy = basicEconomy;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public int getPrice() {
		return price;
	}

	public void setFlexi(boolean flexi) {
		isFlexi = flexi;
	}

	public boolean isFlexi() {
		return isFlexi;
	}

	public void setCheapestAlternateDate(boolean cheapestAlternateDate) {
		this.cheapestAlternateDate = cheapestAlternateDate;
	}

	public boolean isCheapestAlternateDate() {
		return cheapestAlternateDate;
	}

	/**
	 * Stored independently of fare().totalFare(); compareTripPrices never reads it.
	 */
	public void setTotalFare(double totalFare) {
		this.totalFare = totalFare;
	}

	public double getTotalFare() {
		return totalFare;
	}

	public boolean isNearby() {
		return isNearby;
	}

	public void setNearby(boolean nearby) {
		isNearby = nearby;
	}

	public void setInternational(boolean international) {
		isInternational = international;
	}

}
