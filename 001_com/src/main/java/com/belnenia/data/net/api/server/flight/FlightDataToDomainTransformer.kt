/*
 * Converts server entities for flight search, search registration, error reports and location
 * suggestions into domain models. For a search result, outbound and inbound options first become
 * maps from segment id to converted segments. Each segment reference then becomes a trip whose
 * flights are looked up in those maps and ordered against the searched legs. Each trip is filled
 * with airports, fares and flags, placed into the normal, alternate, nearby, multi-stop and super
 * saver lists, and compared for the cheapest ones. Top-level fields that read those lists, such as
 * the maximum trip duration and the clearing of listTrips, are computed only after the trips are
 * built. Date strings are parsed by hand and cached in a map shared by every call on the same
 * instance, and airport objects taken from the wrapper's map get their group codes and nearby
 * flags written in place.
 */
package com.belnenia.data.net.api.server.flight

import android.text.TextUtils
import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse
import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse.IFlightResponse
import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IFlightSegment.IStopAirports.IStopDetails
import com.belnenia.data.entity.flights.search.interfaces.IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails
import com.belnenia.data.entity.flights.search.response.FlightSearchRegistrationEntity
import com.belnenia.data.entity.flights.search.response.FlightSearchResponseJsonEntity
import com.belnenia.data.entity.flights.search.response.LocationSuggestEntity
import com.belnenia.data.entity.flights.search.response.SearchErrorReport
import com.belnenia.data.common.extension.SearchExtensions
import com.belnenia.data.utils.ListUtils
import com.belnenia.data.utils.DateUtils
import com.belnenia.domain.entity.common.BoundType
import com.belnenia.domain.entity.search.TripType
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.search.TripLeg
import com.belnenia.logger.Logger
import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import fb.belnenia.domain.flight.AircraftDomainModel
import fb.belnenia.domain.flight.AirlineDomainModel
import fb.belnenia.domain.flight.AirportDomainModel
import fb.belnenia.domain.flight.FlightSearchRegistrationDomainModel
import fb.belnenia.domain.flight.LocationSuggestionDomainModel
import fb.belnenia.domain.flight.OPAQUE_TYPE
import fb.belnenia.domain.flight.ServerErrorDomainModel
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedList

class FlightDataToDomainTransformer {

    /**
     * Caches parsed dates by their raw string for the life of this transformer. parseDate stores
     * only successful parses, so a string that fails is parsed again on every call. Entries are
     * never removed, so the map grows with each distinct date string seen.
     */
    private val dateCache = mutableMapOf<String, Date?>()

    /**
     * Builds the result in a fixed order: flags from the criteria first, then the segment maps,
     * then buildTrips, and only after that the fields that read the built trip lists. When the
     * response has no flight data or no low-fare block, the result carries only the completion
     * flag, the average-price flag and the contract ids.
     */
    fun transformSearchResponse(
        flightSearchResponse: IFlightSearchResponse,
        criteria: SearchCriteria,
        flightSearchWrapper: FlightSearchWrapper,
        isNearByAirport: Boolean,
        isAppOnlyFareEnabled: Boolean
    ): AirSearchResponseDomainModel {
        val result = AirSearchResponseDomainModel()
        result.isCompleted = flightSearchResponse.isSearchCompleted
        // Only leg origins are checked, so a one-way trip from a US or Canadian airport to an
        // overseas one counts as domestic here.
        val isInternationalSearch = hasNonDomesticAirport(criteria.tripLegs, flightSearchWrapper.airports())
        // All three conditions are needed. Two adults from a non-US/CA origin with no infants give
        // true, while adding one infant or travelling alone gives false. The flag later chooses,
        // for each trip's price, between averageFarePerPax and getPrimaryFare.
        result.isNeedToShowAveragePrice =
            isInternationalSearch && criteria.passengersCount() > 1 && SearchExtensions.infantsCount(criteria) == 0

        // A missing list becomes an empty array, which makes isContractToDrop return false for
        // every reference, so nothing is dropped.
        val contractsToDrop = flightSearchResponse.contractIdsToDrop ?: IntArray(0)
        result.contractsIdToDrop = contractsToDrop

        val response = flightSearchResponse.flightResponse
        response?.fpSearchAirLowFaresRS?.let { lowFares ->
            lowFares.loyaltyFactorDetails?.let { details ->
                result.loyaltyFactorDetails = details.loyaltyFactor
            }

            // Everything below needs the origin/destination options. Without them, the loyalty
            // factor is the only low-fare value copied.
            lowFares.originDestinationOptions?.let { options ->
                val inBound = options.inBoundOptions
                val outBound = options.outBoundOptions
                val referenceDetails = lowFares.segmentReference.fpSegmentRefDetailsList

                // Both maps are built before any trip, because buildTrips finds a trip's flights
                // by segment id. Every trip that names the same id receives the same segment list
                // object from the map.
                val inBoundSegments = mapInBoundSegments(flightSearchWrapper, inBound)
                val outBoundSegments = mapOutBoundSegments(flightSearchWrapper, outBound)

                buildTrips(
                    referenceDetails,
                    inBoundSegments,
                    outBoundSegments,
                    criteria,
                    contractsToDrop,
                    flightSearchWrapper,
                    result,
                    isNearByAirport,
                    isAppOnlyFareEnabled
                )

                result.banner = lowFares.banner
                result.taxCode = lowFares.segmentReference.taxCode

                lowFares.cardFeeDetails?.cardFeeDetailList?.let {
                    result.cardFeeDetails = it.toCardFeeDomains()
                }

                result.cheapestFare = lowFares.cheapestFare
                result.cntKey = lowFares.cntKey
                result.currency = lowFares.currency.currencyCode
                result.isCurrencySpecified = lowFares.isCurrencySpecified
                // Must run after buildTrips, since it reads result.listTrips.
                result.maxTripDuration = getLastTripDuration(result)

                lowFares.flexiDateOptions.listFlexiOption?.let {
                    result.flexiDateOptions = it.toFlexiOptionDomains()
                }

                result.isInsuranceApplicability = lowFares.isInsuranceApplicability
                // Splitting on commas and then dropping trailing empty parts turns "A,B," into [A,
                // B] and an empty string into an empty array.
                result.passportRequired = (
                    lowFares.passportRequired.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
                )
                result.tAAmount = lowFares.gettAAmount()
                result.tAAmountSpecified = lowFares.istAAmountSpecified()

                // Uses the same split, but each part must be an integer: "3,7" gives [3, 7]. A
                // part such as "x", or the empty middle part in "3,,7", makes toInt throw
                // NumberFormatException out of this method.
                val engines = lowFares.verificationEngines
                    .split(",")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                val engineIds = IntArray(engines.size)
                engines.forEachIndexed { index, value ->
                    engineIds[index] = value.toInt()
                }

                Logger.log("airSearchResponseDomainModel = alternates ${result.alternateListTrips.size}, normal trips = ${result.listTrips.size}")

                // buildTrips writes cheapestPriceExcludeAlternateAndNearByTrips only when it saw a
                // trip that was neither alternate nor nearby, so an unchanged -1.0 means every
                // non-alternate trip in listTrips is nearby. If alternates exist and
                // hasAllNearbyAndNonAlternateTrips is false, listTrips is emptied. The cast relies
                // on listTrips holding the LinkedList that buildTrips assigned.
                if (result.cheapestPriceExcludeAlternateAndNearByTrips == -1.0) {
                    if (result.hasAlternates && !result.hasAllNearbyAndNonAlternateTrips) {
                        Logger.log("clearTrips")
                        (result.listTrips as MutableList).clear()
                    }
                }

                result.verificationEngines = engineIds
            }
        }

        return result
    }

    /**
     * Turns each outbound option into an entry from its segmentId to its converted segments. When
     * two options share an id, the later one replaces the earlier. Null options give an empty map.
     */
    private fun mapOutBoundSegments(
        flightSearchWrapper: FlightSearchWrapper,
        options: IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IOutBoundOptions?
    ): HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>> {

        val segmentsById = HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>>()
        options?.let {
            it.listOutBoundOption.forEach { item ->
                val key: String = item.segmentId
                val flights = item.listFlightSegment
                val segmentDomains = flights.mapTo(mutableListOf()) {
                    it.toSegmentDomain(flightSearchWrapper)
                }
                segmentsById[key] = segmentDomains
            }
        }
        return segmentsById
    }

    /**
     * Same mapping for inbound options. Here a null option list, as well as null options, yields
     * an empty map.
     */
    private fun mapInBoundSegments(
        flightSearchWrapper: FlightSearchWrapper,
        options: IFlightSearchResponse.IFlightResponse.IOriginDestinationOptions.IInBoundOptions?
    ): HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>> {

        val segmentsById = HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>>()
        options?.let {
            it.listInBoundOption?.forEach { item ->
                val key: String = item.segmentId
                val flights = item.listFlightSegment
                val segmentDomains = flights.mapTo(mutableListOf()) {
                    it.toSegmentDomain(flightSearchWrapper)
                }
                segmentsById[key] = segmentDomains
            }
        }
        return segmentsById
    }

    /**
     * Returns true at the first leg whose origin airport is in the map and has a country code
     * other than US or CA, compared case-insensitively. Origins missing from the map are skipped,
     * and a null map or empty leg list gives false. Legs starting at airports coded US and then MX
     * give true on the second leg.
     */
    private fun hasNonDomesticAirport(legs: List<TripLeg>, airports: Map<String, AirportDomainModel>?): Boolean {
        if (airports == null) {
            return false
        }
        var hasNonDomestic = false
        for (leg in legs) {
            val airport = airports[leg.originCode] ?: continue
            val isUs = airport.countryCode.equals("US", ignoreCase = true)
            val isCa = airport.countryCode.equals("CA", ignoreCase = true)

            if (!isUs && !isCa) {
                hasNonDomestic = true
                break
            }
        }
        return hasNonDomestic
    }

    /**
     * Returns the largest positive trip duration in the list. Durations 300, 0, 240 give 300, and
     * no qualifying trip gives 0.
     */
    private fun getLastTripDuration(result: AirSearchResponseDomainModel): Int {
        var duration = 0
        // listTrips holds only non-alternate trips, so alternate trips never set the maximum.
        result.listTrips
            .filter { it.totalTripDuration > 0 }
            .onEach {
                duration = maxOf(duration, it.totalTripDuration)
            }
        return duration
    }

    /**
     * Copies each flexi-date option, in order, into a new FlexiOptionDomain list.
     */
    private fun List<IFlightResponse.IFlexiDateOptions.IFlexiOption>.toFlexiOptionDomains():
            MutableList<AirSearchResponseDomainModel.FlexiOptionDomain> {
        val result = mutableListOf<AirSearchResponseDomainModel.FlexiOptionDomain>()
        this.forEach {
            val item = AirSearchResponseDomainModel.FlexiOptionDomain()
            item.departureDate = it.departureDate
            item.fare = it.fare
            item.returnDate = it.returnDate
            result.add(item)
        }
        return result
    }

    /**
     * Copies each card fee, in order, into a new CardFeeDomain list.
     */
    private fun List<IFlightResponse.ICardFeeDetails.ICardFee>.toCardFeeDomains():
            MutableList<AirSearchResponseDomainModel.CardFeeDomain> {
        val result = mutableListOf<AirSearchResponseDomainModel.CardFeeDomain>()
        this.forEach {
            val item = AirSearchResponseDomainModel.CardFeeDomain()
            item.fee = it.fee
            item.source = it.source
            item.type = it.type
            result.add(item)
        }
        return result
    }

    /**
     * Turns each segment reference into a trip and skips references whose contract is excluded or
     * whose flight count does not match the requested legs. Kept trips have their flights sorted
     * by departure, are enriched and classified, and are checked for the cheapest ones. All
     * collections are assigned to the result only after the loop. The isDomestic parameter
     * receives the caller's isNearByAirport value.
     */
    private fun buildTrips(
        referenceDetails: List<IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails>,
        inBoundSegments: HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>>,
        outBoundSegments: HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>>,
        criteria: SearchCriteria,
        contractIdsToDrop: IntArray,
        flightSearchWrapper: FlightSearchWrapper,
        result: AirSearchResponseDomainModel,
        isDomestic: Boolean,
        isAppOnlyFare: Boolean
    ) {

        // Starts at Double.MAX_VALUE so the first qualifying price always replaces it. It is
        // copied to the result only if some trip lowered it.
        var minimumTripPrice = Double.MAX_VALUE
        val trips = LinkedList<AirSearchResponseDomainModel.TripDomainModel>()
        val alternateTrips = LinkedList<AirSearchResponseDomainModel.TripDomainModel>()
        val nearByTrips = LinkedList<AirSearchResponseDomainModel.TripDomainModel>()
        val multiStopsTrips = LinkedList<AirSearchResponseDomainModel.TripDomainModel>()
        val superSaverTrips = LinkedList<AirSearchResponseDomainModel.TripDomainModel>()
        // Collects the distinct per-flight stop counts of every kept trip, alternates included.
        // collectStopCounts adds to it.
        val stops = hashSetOf<Int>()
        // Keyed by contract id. When two references share an id, the later trip replaces the
        // earlier one in this map, while both stay in the lists.
        val tripMap = hashMapOf<Int, AirSearchResponseDomainModel.TripDomainModel>()

        var cheapestTrip: AirSearchResponseDomainModel.TripDomainModel? = null
        var cheapestNearByTrip: AirSearchResponseDomainModel.TripDomainModel? = null
        var cheapestAlternateTrip: AirSearchResponseDomainModel.TripDomainModel? = null

        // Starts true and is set false by the first trip that is not nearby, so a response with no
        // kept trips leaves it true.
        result.hasAllNearbyTrips = true

        // Built once from the criteria and reused for every trip's alternate check.
        val searchDates = createSearchDates(criteria)

        referenceDetails.forEach { details ->
            if (isContractToDrop(isDomestic, contractIdsToDrop, details)) {
                return@forEach
            }

            val trip = AirSearchResponseDomainModel.TripDomainModel()
            populateTripFares(details, trip, isAppOnlyFare)
            val tripFlights = mutableListOf<AirSearchResponseDomainModel.FlightDomainModel>()
            // Outbound flights are added before inbound ones, but the sort below reorders them by
            // departure time.
            addOutboundFlights(outBoundSegments, details, tripFlights)
            addInboundFlights(inBoundSegments, details, tripFlights)

            // A trip must have exactly one flight per requested leg. For a two-leg round trip, a
            // reference that names only an outbound id yields one flight and is skipped. The
            // index-based lookups into criteria.tripLegs depend on this match.
            if (tripFlights.size != criteria.tripLegs.size) {
                return@forEach
            }

            // Orders flights by the departure of their first segment, so flight i lines up with
            // leg i. A null departure time sorts as 0, ahead of every real time.
            tripFlights.sortWith { first, second ->
                val firstTime = first.listFlightsSegment[0].departureDateTime?.time ?: 0L
                val secondTime = second.listFlightsSegment[0].departureDateTime?.time ?: 0L
                firstTime.compareTo(secondTime)
            }

            // After the size check passes, this only triggers when the criteria has no legs.
            if (ListUtils.isEmpty(tripFlights)) {
                return@forEach
            }

            trip.listFlights = tripFlights
            // Runs before markNearbyAirports and the international check, which read the airport
            // objects that this call sets on each flight.
            assignAirportGroupCodes(tripFlights, flightSearchWrapper.airports(), criteria.tripLegs)

            val isNearBy = markNearbyAirports(tripFlights, result, flightSearchWrapper.searchAirportCodes())
            if (!isNearBy) {
                result.hasAllNearbyTrips = false
            }

            // With average pricing on, an adult fare of 200 for two adults plus a child fare of
            // 140 for one child gives (400 + 140) / 3 = 180, when passengersCount() is 3. With it
            // off, the price is the adult fare, or the seniors fare when the adult total is zero
            // or absent.
            val price = if (result.isNeedToShowAveragePrice) {
                averageFarePerPax(criteria, trip).toDouble()
            } else {
                getPrimaryFare(trip)
            }

            // totalFare adds the per-type totals without multiplying by passenger counts, so it
            // can differ from tripPrice even when average pricing is off.
            trip.totalFare = getTotalFare(trip)
            trip.listAirlines = collectAirlines(trip)
            trip.isNearBy = isNearBy
            trip.tripPrice = price
            // tripReturnTime is the departure of the last flight's first segment, not an arrival.
            // For a one-flight trip, both times are the same instant.
            trip.tripDepartureTime = firstDepartureTime(tripFlights)
            trip.tripReturnTime = lastDepartureTime(tripFlights)

            // Must follow the assignment of both trip times, because the round-trip branch of
            // hasDateMismatch compares them with the searched dates.
            val isAlternate = hasDateMismatch(trip, searchDates, criteria.tripLegs)
            if (isAlternate) {
                result.hasAlternates = true
            }
            if (!isNearBy && !isAlternate) {
                result.hasAllNearbyTrips = false
            }
            trip.isAlternate = isAlternate
            // Copies the loyalty value that transformSearchResponse set before calling buildTrips.
            trip.loyaltyFactorDetails = result.loyaltyFactorDetails
            // totalStops adds stops over all flights, while maxTotalStops keeps the largest
            // single-flight count. Flights with 1 and 2 stops give 3 and 2.
            trip.totalStops = sumTotalStops(tripFlights)
            val maxStops = collectStopCounts(tripFlights, stops)
            trip.maxTotalStops = maxStops

            val lastFlightIndex = tripFlights.size - 1
            val firstArrivalAirport = tripFlights[0].flightArrivalAirport
            val lastArrivalAirport = tripFlights[lastFlightIndex].flightArrivalAirport
            val lastFlightSegments = tripFlights[lastFlightIndex].listFlightsSegment
            val firstAirline = lastFlightSegments[0].airline
            val lastAirlineIndex = lastFlightSegments.size - 1
            val lastAirline = lastFlightSegments[lastAirlineIndex].airline

            trip.tripAirlineArrival = lastAirline
            trip.tripAirlineDeparture = firstAirline
            trip.tripArrivalAirport = lastArrivalAirport
            trip.tripDepartureAirport = firstArrivalAirport

            val firstFlight = tripFlights.firstOrNull()
            val originAirport = firstFlight?.flightDepartureAirport
            // Falls back to a value that never equals a country code, so every flight counts as foreign
            val originCountryCode: Any = originAirport?.countryCode ?: false

            // A trip is international when any flight departs from or arrives at a country code
            // other than the first flight's departure country. An airport from
            // orPlaceholderAirport has an empty country code, so one unknown airport on an
            // otherwise single-country trip makes it international.
            val isInternational = tripFlights.any {
                it.flightDepartureAirport.countryCode != originCountryCode
                        || it.flightArrivalAirport.countryCode != originCountryCode
            }

            trip.isInternational = isInternational
            // Needs listFlights already set, since every attribute it fills is derived from the
            // trip's flights or contract.
            populateTripAttributes(trip, flightSearchWrapper.airlines())
            // Reads trip.cnt, which populateTripFares set at the top of the loop.
            trip.isFusionFare = trip.cnt.isFusionFare
            trip.fareBasis = trip.cnt.fareBasis

            // The cheapest alternate and cheapest nearby trips are tracked separately, so a trip
            // that is both can win both. cheapestTrip considers only trips that are neither. On
            // equal prices the earlier trip stays, because pickCheaperTrip uses a strict
            // comparison.
            if (trip.isAlternate) {
                cheapestAlternateTrip = pickCheaperTrip(cheapestAlternateTrip, trip)
            }

            if (isNearBy) {
                cheapestNearByTrip = pickCheaperTrip(cheapestNearByTrip, trip)
            }

            if (!trip.isAlternate && !isNearBy) {
                cheapestTrip = pickCheaperTrip(cheapestTrip, trip)
            }

            // Covers the same trips as cheapestTrip, so its final value equals cheapestTrip's
            // tripPrice.
            if (!trip.isAlternate && !trip.isNearBy
                && trip.tripPrice < minimumTripPrice) {
                minimumTripPrice = trip.tripPrice
            }

            // listTrips gets every non-alternate trip, nearby ones included. Nearby trips are also
            // added to nearByTrips, so one trip can sit in several lists.
            if (trip.isAlternate) {
                alternateTrips.add(trip)
            } else {
                trips.add(trip)
            }

            if (isNearBy) {
                nearByTrips.add(trip)
            }

            // Any opaque type declared after NONE in the enum makes the trip a super saver trip.
            if (trip.tripOpaqueType.ordinal > OPAQUE_TYPE.NONE.ordinal) {
                superSaverTrips.add(trip)
            }

            // A trip joins this list when one of its flights has two or more stops, not when stops
            // only reach two when added across flights.
            if (maxStops >= 2) {
                multiStopsTrips.add(trip)
            }

            val cnt = trip.cnt
            tripMap[cnt.id] = trip
        }

        // Only the overall cheapest trip is flagged. The cheapest alternate and nearby trips are
        // stored without the flag.
        if (cheapestTrip != null) {
            cheapestTrip!!.isTripCheapest = true
            result.cheapestTrip = cheapestTrip
        }

        result.cheapestAlternate = cheapestAlternateTrip
        result.cheapestNearBy = cheapestNearByTrip
        // Left unwritten when every kept trip was alternate or nearby; transformSearchResponse
        // checks for that case.
        if (minimumTripPrice != Double.MAX_VALUE) {
            result.cheapestPriceExcludeAlternateAndNearByTrips = minimumTripPrice
        }
        result.listTrips = trips
        result.alternateListTrips = alternateTrips
        result.nearByTrips = nearByTrips
        result.moreThatTwoStopsTrips = multiStopsTrips
        result.superSaverFareTrips = superSaverTrips
        result.stopsSet = stops
        result.tripMapByCnt = tripMap
    }

    /**
     * True only when the flag is false, the drop list is not empty and the reference's contract id
     * is in that list.
     */
    private fun isContractToDrop(
        isDomestic: Boolean,
        contractIdsToDrop: IntArray,
        details: IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails
    ): Boolean {
        return !isDomestic && contractIdsToDrop.isNotEmpty()
                && details.cnt.id.containsContractId(contractIdsToDrop)
    }

    /**
     * Returns the new trip when there is no current choice or the new trip is strictly cheaper; a
     * tie keeps the current one. The trip argument is dereferenced with !!, and every caller here
     * passes a non-null trip.
     */
    private fun pickCheaperTrip(
        cheapestTrip: AirSearchResponseDomainModel.TripDomainModel?,
        trip: AirSearchResponseDomainModel.TripDomainModel?
    ): AirSearchResponseDomainModel.TripDomainModel? {
        return if (cheapestTrip == null || trip!!.tripPrice < cheapestTrip.tripPrice) trip else cheapestTrip
    }

    /**
     * Records the trip type and the dates of the first and last legs. With no legs, both dates
     * become the current time. For a single-leg search, both dates come from the same leg.
     */
    private fun createSearchDates(criteria: SearchCriteria): SearchDates {
        val dates = SearchDates()
        dates.setMultiTrip(criteria.tripType == TripType.MULTI_TRIP)
        dates.setOneWayTrip(criteria.tripType == TripType.ONE_WAY)
        dates.setFirstLegDate(Date(criteria.tripLegs.firstOrNull()?.dateInMillis
            ?: System.currentTimeMillis()))
        dates.setLastLegDate(Date(criteria.tripLegs.lastOrNull()?.dateInMillis
            ?: System.currentTimeMillis()))
        return dates
    }

    /**
     * Returns the largest per-flight stop count. It also adds each flight's count to the set
     * shared across all trips.
     */
    private fun collectStopCounts(
        flights: MutableList<AirSearchResponseDomainModel.FlightDomainModel>,
        stopsSet: HashSet<Int>
    ): Int {
        var maxStops = 0
        flights.forEach {
            val stops = it.totalStops
            stopsSet.add(stops)
            if (stops > maxStops) {
                maxStops = stops
            }
        }
        return maxStops
    }

    /**
     * Resolves each flight's airport codes through the airports map and builds a blank airport
     * when a code is unknown. It then sets the group code from the matching leg's origin or
     * destination. Flight i uses leg i, so the flights must be sorted and their count must equal
     * the leg count, as buildTrips ensures. The object from the map is changed in place, so
     * flights in one trip that share an airport code keep the group code written last.
     */
    private fun assignAirportGroupCodes(
        flights: MutableList<AirSearchResponseDomainModel.FlightDomainModel>,
        airports: Map<String, AirportDomainModel>?,
        legs: List<TripLeg>
    ) {
        flights.forEachIndexed { index, flight ->
            val departureCode = flight.flightDepartureAirportCode
            val departureAirport = legs[index].originCode
            val flightDepartureAirport = airports?.get(departureCode)
            val finalDepartureAirport = flightDepartureAirport.orPlaceholderAirport(departureCode)
            finalDepartureAirport.setGroupCode(departureAirport)
            flight.flightDepartureAirport = finalDepartureAirport

            val arrivalCode = flight.flightArrivalAirportCode
            val arrivalAirport = legs[index].destinationCode
            val flightArrivalAirport = airports?.get(arrivalCode)
            val finalArrivalAirport = flightArrivalAirport.orPlaceholderAirport(arrivalCode)
            finalArrivalAirport.setGroupCode(arrivalAirport)
            flight.flightArrivalAirport = finalArrivalAirport
        }
    }

    /**
     * The returned airport has only its code filled and empty strings elsewhere; its empty country
     * code feeds the international check in buildTrips.
     */
    private fun AirportDomainModel?.orPlaceholderAirport(
        code: String
    ): AirportDomainModel {
        return if (this != null) {
            this
        } else {
            val placeholder = AirportDomainModel()
            placeholder.setCode(code)
            placeholder.setName("")
            placeholder.setCountryCode("")
            placeholder.setCity("")
            placeholder.setFullName("")
            placeholder.setGroupCode("")
            placeholder
        }
    }

    private fun Int.containsContractId(contractIdsToDrop: IntArray): Boolean {
        // binarySearch finds ids reliably only when the array is sorted ascending. A non-negative
        // result means the id is present.
        return contractIdsToDrop.binarySearch(this) >= 0
    }

    /**
     * Builds one inbound flight per id listed in the reference, in list order. An id missing from
     * the map gives an empty segment list. isFlightBasicEconomy is true only when every segment is
     * upgradable.
     */
    private fun addInboundFlights(
        inBoundSegments: HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>>,
        details: IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails,
        tripFlights: MutableList<AirSearchResponseDomainModel.FlightDomainModel>
    ) {
        details.inBoundOptionIdList?.run {
            forEach {
                val segments = inBoundSegments[it] ?: arrayListOf()
                val flight = segments.toFlightDomain()
                flight.boundType = BoundType.INBOUND
                flight.segmentId = it
                flight.isFlightBasicEconomy = segments.all { it.isUpgradable }
                flight.listFlightsSegment = segments
                segments.sortedWith(Comparator { first, second ->
                    compareValues(first.departureDateTime, second.departureDateTime)
                })
                tripFlights.add(flight)
            }
        }
    }

    /**
     * Outbound counterpart of addInboundFlights; it differs only in the bound type it sets.
     */
    private fun addOutboundFlights(
        outBoundSegments: HashMap<String, MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>>,
        details: IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails,
        tripFlights: MutableList<AirSearchResponseDomainModel.FlightDomainModel>
    ) {
        details.outBoundOptionIdList?.run {
            forEach {
                val segments = outBoundSegments[it] ?: arrayListOf()
                val flight = segments.toFlightDomain()
                flight.boundType = BoundType.OUTBOUND
                flight.isFlightBasicEconomy = segments.all { it.isUpgradable }
                flight.segmentId = it
                flight.listFlightsSegment = segments
                segments.sortedWith(Comparator { first, second ->
                    compareValues(first.departureDateTime, second.departureDateTime)
                })
                tripFlights.add(flight)
            }
        }
    }

    /**
     * Wraps one option's segments as a flight with its airline set, a flag for ending on a
     * different day than it starts, the duration from createFlight, and the departure and arrival
     * minute of day. An empty list throws NoSuchElementException from last() before the isNotEmpty
     * check is reached.
     */
    private fun MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel>
            .toFlightDomain(): AirSearchResponseDomainModel.FlightDomainModel {

        val result = AirSearchResponseDomainModel.FlightDomainModel()

        result.listFlightsSegment = this
        result.airlines = getAirlineSet(result.listFlightsSegment)

        val lastSegmentArrivalTime =
            result.listFlightsSegment.last().arrivalDateTime
        val firstSegmentDepartureTime =
            result.listFlightsSegment.first().departureDateTime

        // Compares the first segment's departure with the last segment's arrival, so an evening
        // departure that lands after midnight marks the flight as spanning days.
        val isMoreThanOneDay = !DateUtils.isSameDay(firstSegmentDepartureTime, lastSegmentArrivalTime)

        result.isMoreThanOneDay = isMoreThanOneDay

        if (result.listFlightsSegment.isNotEmpty()) {
            val flightDuration = createFlight(result.listFlightsSegment)
            result.flightDurationInMinutes = flightDuration.durationInMinutes
            result.isDurationFlightIsSame = flightDuration.isDurationSame
            // Minute of day is hours * 60 + minutes in the device's default time zone, so a 14:35
            // departure gives 875.
            result.departureTimeMinutesOfDay = result.departureMinuteOfDay()
            result.arrivalTimeMinutesOfDay = result.arrivalMinuteOfDay()
        }

        return result
    }


    /**
     * Computes a flight's total minutes from the segments' duration strings. When
     * ListUtils.areAllSame reports all strings equal, the first parsed value is used and layovers
     * are not added. Otherwise the parsed durations are added up together with the gaps between
     * segments. Durations "2:00" and "1:30" with a 75-minute gap give 120 + 90 + 75 = 285, while
     * "2:00" and "2:00" give 120 with isDurationSame true.
     */
    private fun createFlight(
        flightSegments: List<AirSearchResponseDomainModel.FlightSegmentDomainModel>
    ): FlightDuration {
        val durationsMinutes = Array(flightSegments.size) {
            flightSegments[it].duration ?: ""
        }

        var totalDiff = 0

        // Adds the layover time between consecutive segments
        for (i in 1 until flightSegments.size) {
            // Each gap is the next segment's departure minus the previous arrival, truncated to
            // whole minutes. A null time is taken as 0 milliseconds, so that gap counts from the
            // epoch.
            totalDiff +=
                ((flightSegments[i].departureDateTime?.time ?: 0L)
                        - (flightSegments[i - 1].arrivalDateTime?.time ?: 0L))
                    .div(60000)
                    .toInt()
        }

        val allDurationSame = ListUtils.areAllSame(durationsMinutes)
        var minutes = if (allDurationSame) {
            parseDurationOrDefault(0, durationsMinutes[0])
        } else {
            sumDurations(0, durationsMinutes)
        }

        // A zero total, such as when the first duration string is empty, stays zero instead of
        // becoming just the sum of the layovers.
        minutes = if (minutes == 0 || allDurationSame) minutes else (minutes + totalDiff)

        return FlightDuration(minutes, allDurationSame)
    }

    /**
     * An empty or null string returns the default instead of being parsed.
     */
    private fun parseDurationOrDefault(
        defaultTotal: Int,
        value: String?
    ): Int {
        return if (!TextUtils.isEmpty(value)) parseDurationMinutes(value) else defaultTotal
    }

    /**
     * Returns 0 as soon as the first string is empty, so ["", "1:00"] gives 0. An empty later
     * entry parses to 0, so ["1:00", ""] gives 60.
     */
    private fun sumDurations(
        defaultTotal: Int,
        flightDurations: Array<String>
    ): Int {
        var total = defaultTotal
        for (duration in flightDurations) {
            if (TextUtils.isEmpty(flightDurations[0])) {
                return 0
            }
            total += parseDurationMinutes(duration)
        }
        return total
    }

    /**
     * Splits on a dot when the string has one, otherwise on a colon, and needs exactly two parts.
     * "2:30" gives 150 and "1.45" gives 105, while "150" or "1:2:3" give 0. A non-numeric part
     * throws NumberFormatException, which nothing here catches. A negative total is returned as
     * its absolute value.
     */
    private fun parseDurationMinutes(duration: String?): Int {
        var minutes: Int
        val delimiter = if (duration?.contains(".") == true) "\\." else "\\:"
        val durationArray =
            duration?.split(delimiter.toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()

        minutes = if (durationArray?.size == 2) {
            val hours = Integer.parseInt(durationArray[0].trim())
            val mins = Integer.parseInt(durationArray[1].trim())
            hours * 60 + mins
        } else {
            0
        }

        minutes = Math.abs(minutes)
        return minutes
    }

    /**
     * Copies the contract and each passenger-type fare block that is present onto the trip. Absent
     * blocks leave the trip's fields at their defaults.
     */
    private fun populateTripFares(
        details: IFlightSearchResponse.IFlightResponse.ISegmentReference.IRefDetails,
        trip: AirSearchResponseDomainModel.TripDomainModel,
        isAppOnlyFare: Boolean
    ) {
        details.cnt?.let {
            trip.cnt = it.toCntDomain(isAppOnlyFare)
        }
        val fareBreakdown = details.getpTCFareBreakdown()
        fareBreakdown.adult?.let {
            trip.adult = it.toAdultDomain()
        }
        details.getpTCFareBreakdown().child?.let {
            trip.child = it.toChildDomain()
        }
        details.getpTCFareBreakdown().kid?.let {
            trip.kid = it.toKidDomain()
        }
        details.getpTCFareBreakdown().lapInfant?.let {
            trip.lapInfant = it.toLapInfantDomain()
        }
        details.getpTCFareBreakdown().seatInfant?.let {
            trip.seatInfant = it.toSeatInfantDomain()
        }
        details.getpTCFareBreakdown().seniors?.let {
            trip.seniors = it.toSeniorsDomain()
        }
        details.getpTCFareBreakdown().youth?.let {
            trip.youth = it.toYouthDomain()
        }
        details.sriDetail?.let {
            trip.sriDetails = it.toSriDetailsDomain()
        }
    }

    /**
     * Copies the segments and connection references through their list mappers, along with the
     * haveLcc and sriQuality values.
     */
    private fun FlightSearchResponseJsonEntity.FlightResponseEntity.FpSearchAirLowFaresRSEntity.SegmentReferenceEntity.RefDetailsEntity.SriDetails.toSriDetailsDomain()
            : AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel {
        val sriDetails = AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel()
        sriDetails.segments = this.segments.toSegmentDomains()
        sriDetails.connectionRef = this.connectionRef.toConnectionRefDomains()
        sriDetails.isHaveLcc = this.haveLcc
        sriDetails.sriQuality = this.sriQuality
        return sriDetails
    }

    private fun List<IRefDetails.ISriDetails.IConnectionRef>.toConnectionRefDomains()
            : MutableList<AirSearchResponseDomainModel.TripDomainModel.ConnectionRefDomainModel> {
        return this.map { connectionRef ->
            connectionRef.ConnectionRefMapper()
        }.toMutableList()
    }

    private fun List<IRefDetails.ISriDetails.ISegment>.toSegmentDomains()
            : MutableList<AirSearchResponseDomainModel.TripDomainModel.SegmentDomainModel> {
        return this.map { segment ->
            segment.SegmentMapper()
        }.toMutableList()
    }

    /**
     * Fills the trip's derived attributes from its flights and contract. The first and last
     * airport lookups index directly, so listFlights must be non-empty and every flight must have
     * a segment. isSeatLeft is true for any non-zero seatsLeft.
     */
    private fun populateTripAttributes(
        trip: AirSearchResponseDomainModel.TripDomainModel,
        airlines: Map<String, AirlineDomainModel>?
    ) {
        val tripFlights = trip.listFlights
        trip.tripOpaqueType = findOpaqueType(tripFlights)
        trip.isTripLastMinuteFlight = trip.cnt.isLastMinuteFlight
        trip.totalSeatsCount = trip.cnt.seatsLeft
        trip.isSeatLeft = trip.cnt.seatsLeft != 0
        trip.isHasChangeAirport = hasChangeAirport(tripFlights)
        trip.multipleTripAirlineNames = joinAirlineNames(airlines, tripFlights)
        trip.tripFirstArrivalAirport = firstArrivalAirport(tripFlights)
        trip.tripLastArrivalAirport = lastArrivalAirport(tripFlights)
        trip.tripFirstDepartureAirport = firstDepartureAirport(tripFlights)
        trip.tripLastDepartureAirport = lastDepartureAirport(tripFlights)
        populateBaggageFlags(tripFlights, trip)
        trip.isBasicEconomy = allBasicEconomy(tripFlights)
        trip.isBrandedFares = trip.cnt.isAllowBrandedFare
    }

    /**
     * True only when every flight is basic economy; a flight is marked so when all of its segments
     * are upgradable.
     */
    private fun allBasicEconomy(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>): Boolean {
        return tripFlights.all { it.isFlightBasicEconomy }
    }

    /**
     * Sets each flag if any segment of any flight qualifies: a segment with a baggage alert, or an
     * aircraft code of TRN or BUS, compared case-insensitively.
     */
    private fun populateBaggageFlags(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>, trip: AirSearchResponseDomainModel.TripDomainModel) {
        val tripResult = ResultFlags()

        tripFlights.onEach {
            it.listFlightsSegment.onEach {
                if (it.isShowBaggageAlert) {
                    tripResult.baggageAlert = true
                }

                val aircraft = it.aircraft
                if (aircraft != null) {
                    if (aircraft.code.equals("TRN", ignoreCase = true)) {
                        tripResult.train = true
                    }
                    if (aircraft.code.equals("BUS", ignoreCase = true)) {
                        tripResult.bus = true
                    }
                }
            }
        }

        trip.hasBaggageAlert = tripResult.baggageAlert
        trip.isTrainResult = tripResult.train
        trip.isBusResult = tripResult.bus
    }

    /**
     * Mutable holder for the three flags, so the nested lambdas can set them.
     */
    private class ResultFlags {
        var baggageAlert = false
        var train = false
        var bus = false
    }

    private fun findOpaqueType(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>): OPAQUE_TYPE {
        // The sequence is lazy, so each filter check sees the value last written by forEach rather
        // than the starting NONE.
        var opaqueType = OPAQUE_TYPE.NONE

        // Keeps the highest opaque type found among all segments
        tripFlights.asSequence()
            .map { it.listFlightsSegment }
            .flatMap { it.asSequence() }
            .filter { it.opaqueType.ordinal > opaqueType.ordinal }
            .forEach {
                opaqueType = it.opaqueType
            }

        return opaqueType
    }

    /**
     * Joins the distinct names of the segments' marketing airlines in order of first appearance,
     * separated by a comma and a space. Segments with a blank code, or a code missing from the
     * map, are skipped, and a null map gives an empty string. Segments of airlines X, Y, X give
     * "name of X, name of Y".
     */
    private fun joinAirlineNames(
        airlines: Map<String, AirlineDomainModel>?,
        tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>
    ): String {
        val stringBuilder = StringBuilder()

        val airlineNames = tripFlights.map { it.listFlightsSegment }
            .flatten()
            .mapNotNull { it.airline }
            .filter { !TextUtils.isEmpty(it.code) }
            .mapNotNull { airlines?.get(it.code) }
            .map { it.name }
            .toSet()
            .toMutableList()

        for (i in airlineNames.indices) {
            stringBuilder.append(airlineNames[i])
            if (i != airlineNames.size - 1) {
                stringBuilder.append(", ")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * Reads the first segment's departure; a flight with no segments throws
     * IndexOutOfBoundsException.
     */
    private fun AirSearchResponseDomainModel.FlightDomainModel.departureMinuteOfDay(): Int {
        val flightSegment = listFlightsSegment[0]
        val calendar = Calendar.getInstance()
        calendar.time = flightSegment.departureDateTime
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    /**
     * Uses the last segment's arrival, so for a multi-segment flight this is the final landing
     * time.
     */
    private fun AirSearchResponseDomainModel.FlightDomainModel.arrivalMinuteOfDay(): Int {
        val lastIndex = listFlightsSegment.size - 1
        val flightSegment = listFlightsSegment[lastIndex]
        val calendar = Calendar.getInstance()
        calendar.time = flightSegment.arrivalDateTime
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

    /**
     * True when, in any flight, a segment arrives at an airport code different from the one the
     * next segment departs from. The break ends only the inner loop; the remaining flights are
     * still visited but cannot reset the flag.
     */
    private fun hasChangeAirport(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>): Boolean {
        var hasChangeAirport = false
        tripFlights.onEach {
            val flightSegments = it.listFlightsSegment
            val segmentSize = flightSegments.size

            if (flightSegments.isNotEmpty() && segmentSize > 1) {
                for (i in 0 until segmentSize) {
                    val index = i + 1
                    if (index != segmentSize) {
                        val firstSegment = flightSegments[i]
                        val secondSegment = flightSegments[index]
                        if (firstSegment.arrivalAirport.code != secondSegment.departureAirport.code) {
                            hasChangeAirport = true
                            break
                        }
                    }
                }
            }
        }
        return hasChangeAirport
    }

    /**
     * This and the next three helpers index directly and throw on an empty flight list or an empty
     * segment list.
     */
    private fun firstDepartureAirport(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>)
            : AirportDomainModel {
        val firstFlight = tripFlights[0]
        return firstFlight.listFlightsSegment[0].departureAirport
    }

    private fun lastDepartureAirport(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>)
            : AirportDomainModel {
        val lastFlight = tripFlights[tripFlights.size - 1]
        // Takes the last flight's first segment, so this is where the final flight starts.
        return lastFlight.listFlightsSegment[0].departureAirport
    }

    private fun firstArrivalAirport(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>)
            : AirportDomainModel {
        val firstFlight = tripFlights[0]
        val lastSegmentIndex = firstFlight.listFlightsSegment.size - 1
        return firstFlight.listFlightsSegment[lastSegmentIndex].arrivalAirport
    }

    private fun lastArrivalAirport(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>)
            : AirportDomainModel {
        val lastFlight = tripFlights[tripFlights.size - 1]
        val lastSegmentIndex = lastFlight.listFlightsSegment.size - 1
        return lastFlight.listFlightsSegment[lastSegmentIndex].arrivalAirport
    }

    /**
     * Adds each flight's totalStops; an empty list gives 0.
     */
    private fun sumTotalStops(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>): Int {
        return tripFlights.sumBy { it.totalStops }
    }

    private fun firstDepartureTime(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>): Date? {
        return tripFlights[0]
            .listFlightsSegment[0].departureDateTime
    }

    /**
     * Used as the trip's return time: the departure of the last flight's first segment.
     */
    private fun lastDepartureTime(tripFlights: List<AirSearchResponseDomainModel.FlightDomainModel>): Date? {
        return tripFlights[tripFlights.size - 1]
            .listFlightsSegment[0].departureDateTime
    }

    /**
     * Uses the adult server total when the adult block exists and its computed totalFare is
     * non-zero, otherwise the seniors total, otherwise 0.0. An adult block whose four parts add up
     * to 0 falls through to seniors even when its server total is not zero.
     */
    private fun getPrimaryFare(trip: AirSearchResponseDomainModel.TripDomainModel): Double {
        val adult = trip.adult
        val seniors = trip.seniors
        return if (adult != null && adult.totalFare != 0.0) {
            adult.totalAdultFare
        } else if (seniors != null) {
            seniors.totalSeniorsFare
        } else {
            0.0
        }
    }

    /**
     * Adds the computed totalFare of each adult, seniors, child, kid, seat infant and lap infant
     * block that is present, once each and not scaled by passenger counts. Adult 115 and child 80
     * give 195 whatever the passenger numbers are.
     */
    private fun getTotalFare(trip: AirSearchResponseDomainModel.TripDomainModel): Double {
        var totalPrice = 0.0
        trip.adult?.let {
            totalPrice += trip.adult?.totalFare ?: 0.0
        }
        trip.seniors?.let {
            totalPrice += it.totalFare
        }
        trip.child?.let {
            totalPrice += it.totalFare
        }
        trip.kid?.let {
            totalPrice += it.totalFare
        }
        trip.seatInfant?.let {
            totalPrice += it.totalFare
        }
        trip.lapInfant?.let {
            totalPrice += it.totalFare
        }
        return totalPrice
    }

    /**
     * One entry per segment across all flights, in flight then segment order, with repeats kept.
     */
    private fun collectAirlines(trip: AirSearchResponseDomainModel.TripDomainModel): List<AirlineDomainModel> {
        return trip.listFlights
            .map { it.listFlightsSegment }
            .flatten()
            .map { it.airline }
    }

    /**
     * Weights each passenger type's server total by its count from the criteria and divides by
     * passengersCount(). buildTrips calls this only when there are no infants and more than one
     * passenger, so the infant terms add 0 and the divisor is not zero.
     */
    private fun averageFarePerPax(criteria: SearchCriteria, trip: AirSearchResponseDomainModel.TripDomainModel): Float {
        var totalPrice = 0.0

        trip.adult?.let {
            totalPrice += (it.totalAdultFare * SearchExtensions.adultsCount(criteria))
        }

        trip.child?.let {
            totalPrice += (it.totalChildFare * SearchExtensions.childrenCount(criteria))
        }

        trip.lapInfant?.let {
            totalPrice += (it.totalLapInflantFare * SearchExtensions.infantsCount(criteria))
        }

        trip.seatInfant?.let {
            totalPrice += (it.totalSeatInflantFare * SearchExtensions.infantsCount(criteria))
        }

        trip.seniors?.let {
            totalPrice += (it.totalSeniorsFare * SearchExtensions.seniorsCount(criteria))
        }

        return (totalPrice / criteria.passengersCount()).toFloat()
    }

    /**
     * A null receiver returns a domain with default values. totalAdultFare keeps the server's
     * total, while totalFare is recomputed as taxes and fees + discount + base fare + fees, with
     * the discount added as given. Base 100, taxes 20, fees 5 and discount -10 give 115.
     */
    private fun IRefDetails.IPTCFareBreakdown.IFare?.toAdultDomain(): AirSearchResponseDomainModel.TripDomainModel.AdultDomain {
        val domain = AirSearchResponseDomainModel.TripDomainModel.AdultDomain()
        this?.run {
            domain.baseFare = this.baseFare
            domain.discount = discount
            domain.fees = fees
            domain.insAmt = insAmt
            domain.isInsAmtSpecified = isInsAmtSpecified
            domain.taxesandFees = taxesandFees
            domain.totalAdultFare = totalFare
            domain.totalFare = taxesandFees + discount + baseFare + fees
        }
        return domain
    }

    /**
     * Same mapping as toAdultDomain, with the server total stored in totalChildFare.
     */
    private fun IRefDetails.IPTCFareBreakdown.IFare?.toChildDomain(): AirSearchResponseDomainModel.TripDomainModel.ChildDomain {
        val domain = AirSearchResponseDomainModel.TripDomainModel.ChildDomain()
        this?.run {
            domain.baseFare = baseFare
            domain.discount = discount
            domain.fees = fees
            domain.insAmt = insAmt
            domain.isInsAmtSpecified = isInsAmtSpecified
            domain.taxesandFees = taxesandFees
            domain.totalChildFare = totalFare
            domain.totalFare = domain.taxesandFees + domain.discount + domain.baseFare + domain.fees
        }
        return domain
    }

    /**
     * Same mapping, with the server total stored in totalKidFare.
     */
    private fun IRefDetails.IPTCFareBreakdown.IFare?.toKidDomain(): AirSearchResponseDomainModel.TripDomainModel.KidDomain {
        val domain = AirSearchResponseDomainModel.TripDomainModel.KidDomain()
        this?.run {
            domain.baseFare = baseFare
            domain.discount = discount
            domain.fees = fees
            domain.insAmt = insAmt
            domain.isInsAmtSpecified = isInsAmtSpecified
            domain.taxesandFees = taxesandFees
            domain.totalKidFare = totalFare
            domain.totalFare = domain.taxesandFees + domain.discount + domain.baseFare + domain.fees
        }
        return domain
    }

    /**
     * Same mapping, with the server total stored in totalLapInflantFare, which averageFarePerPax
     * reads.
     */
    private fun IRefDetails.IPTCFareBreakdown.IFare?.toLapInfantDomain(): AirSearchResponseDomainModel.TripDomainModel.LapInfantDomain {
        val domain = AirSearchResponseDomainModel.TripDomainModel.LapInfantDomain()
        this?.run {
            domain.baseFare = baseFare
            domain.discount = discount
            domain.fees = fees
            domain.insAmt = insAmt
            domain.isInsAmtSpecified = isInsAmtSpecified
            domain.taxesandFees = taxesandFees
            domain.totalLapInflantFare = totalFare
            domain.totalFare = domain.taxesandFees + domain.discount + domain.baseFare + domain.fees
        }
        return domain
    }

    /**
     * Same mapping, with the server total stored in totalSeatInflantFare.
     */
    private fun IRefDetails.IPTCFareBreakdown.IFare?.toSeatInfantDomain()
            : AirSearchResponseDomainModel.TripDomainModel.SeatInfantDomain {
        val domain = AirSearchResponseDomainModel.TripDomainModel.SeatInfantDomain()
        this?.run {
            domain.baseFare = baseFare
            domain.discount = discount
            domain.fees = fees
            domain.insAmt = insAmt
            domain.isInsAmtSpecified = isInsAmtSpecified
            domain.taxesandFees = taxesandFees
            domain.totalSeatInflantFare = totalFare
            domain.totalFare = domain.taxesandFees + domain.discount + domain.baseFare + domain.fees
        }
        return domain
    }

    /**
     * Same mapping, with the server total stored in totalSeniorsFare, which getPrimaryFare and
     * averageFarePerPax read.
     */
    private fun IRefDetails.IPTCFareBreakdown.IFare?.toSeniorsDomain(): AirSearchResponseDomainModel.TripDomainModel.SeniorsDomain {
        val domain = AirSearchResponseDomainModel.TripDomainModel.SeniorsDomain()
        this?.run {
            domain.baseFare = baseFare
            domain.discount = discount
            domain.fees = fees
            domain.insAmt = insAmt
            domain.isInsAmtSpecified = isInsAmtSpecified
            domain.taxesandFees = taxesandFees
            domain.totalSeniorsFare = totalFare
            domain.totalFare = domain.taxesandFees + domain.discount + domain.baseFare + domain.fees
        }
        return domain
    }

    /**
     * Same mapping for youth; neither getTotalFare nor averageFarePerPax reads the youth block.
     */
    private fun IRefDetails.IPTCFareBreakdown.IFare?.toYouthDomain(): AirSearchResponseDomainModel.TripDomainModel.YouthDomain {
        val domain = AirSearchResponseDomainModel.TripDomainModel.YouthDomain()
        this?.run {
            domain.baseFare = baseFare
            domain.discount = discount
            domain.fees = fees
            domain.insAmt = insAmt
            domain.isInsAmtSpecified = isInsAmtSpecified
            domain.taxesandFees = taxesandFees
            domain.totalYouthFare = totalFare
            domain.totalFare = domain.taxesandFees + domain.discount + domain.baseFare + domain.fees
        }
        return domain
    }

    /**
     * Copies the contract flags. fareBasis is split on commas, with trailing empty parts dropped,
     * only when it is non-empty, so a null or empty value leaves the domain default. isAppOnlyFare
     * is kept only when the caller's flag is on, and a null exclusiveAmountPerPax becomes 0.
     */
    private fun IRefDetails.ICNT.toCntDomain(isAppOnly: Boolean): AirSearchResponseDomainModel.TripDomainModel.CNTDomain {
        val cntDomain = AirSearchResponseDomainModel.TripDomainModel.CNTDomain()
        cntDomain.isAllowBrandedFare = isAllowBrandedFare
        cntDomain.eTicket = iseTicket()
        cntDomain.engine?.let {
            cntDomain.engine = AirSearchResponseDomainModel.TripDomainModel.CNTDomain.EngineDomain()
        }
        if (this.fareBasis?.isNotEmpty() == true) {
            cntDomain.fareBasis = this.fareBasis.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
        }
        cntDomain.setiD(id)
        cntDomain.isBorderCity = isBorderCity
        cntDomain.isCheapest = isCheapest
        cntDomain.isFlexi = isFlexi
        cntDomain.isFusionFare = isFusionFare
        cntDomain.isGw = isGw
        cntDomain.isHiddenDeal = isHiddenDeal
        cntDomain.isLastMinuteFlight = isLmf
        cntDomain.seatsLeft = seatsLeft
        cntDomain.source = source
        cntDomain.validatingCarrier = validatingCarrier
        cntDomain.isUpdateEnable = isUpdateEnabled
        cntDomain.sri = isSri
        cntDomain.isAppOnlyFare = if (isAppOnly) isAppOnlyFare else false
        cntDomain.exclusiveAmountPerPax = exclusiveAmountPerPax()?.toFloat() ?: 0.0f
        return cntDomain
    }

    /**
     * The set passed in is the wrapper's searched airport codes. Flights are scanned in order, and
     * each searched airport is marked not nearby. The first departure or arrival code outside the
     * set is marked nearby, sets result.hasNearByAirports and ends the scan. With searched {AAA,
     * BBB}, a flight from CCC to BBB returns true with CCC marked. A null or empty set returns
     * false and marks nothing.
     */
    private fun markNearbyAirports(
        tripFlights: MutableList<AirSearchResponseDomainModel.FlightDomainModel>,
        result: AirSearchResponseDomainModel,
        nearByAirports: MutableSet<String>?
    ): Boolean {
        var hasNearbyAirports = false

        if (nearByAirports?.isNotEmpty() == true) {
            for (flight in tripFlights) {
                val flightDepartureAirportCode = flight.flightDepartureAirportCode
                val flightArrivalAirportCode = flight.flightArrivalAirportCode

                if (!nearByAirports.contains(flightDepartureAirportCode)) {
                    flight.flightDepartureAirport.isNearBy = true
                    hasNearbyAirports = true
                    result.hasNearByAirports = hasNearbyAirports
                    break
                }

                flight.flightDepartureAirport.isNearBy = false

                if (!nearByAirports.contains(flightArrivalAirportCode)) {
                    flight.flightArrivalAirport.isNearBy = true
                    hasNearbyAirports = true
                    result.hasNearByAirports = hasNearbyAirports
                    break
                }

                flight.flightArrivalAirport.isNearBy = false
            }
        }

        return hasNearbyAirports
    }

    /**
     * For one-way searches, each leg's date is compared with the departure date of the flight at
     * the same index. All other types, multi-trip included, compare only the first leg's date with
     * tripDepartureTime and the last leg's date with tripReturnTime, so middle legs are not
     * checked. A round trip searched for days 10 and 17 whose last flight leaves on day 18 is an
     * alternate.
     */
    private fun hasDateMismatch(
        trip: AirSearchResponseDomainModel.TripDomainModel,
        searchDates: SearchDates,
        legs: List<TripLeg>
    ): Boolean {
        var mismatchAlternate = false
        if (searchDates.isOneWayTrip()) {
            val tripFlights = trip.listFlights
            for (i in legs.indices) {
                val flightDate = Date(legs[i].dateInMillis)
                if (!DateUtils.isSameDay(flightDate, tripFlights[i].departureFlightDate)) {
                    mismatchAlternate = true
                    break
                }
            }
        } else {
            val isOneWayDifferentDate = !DateUtils.isSameDay(searchDates.firstLegDate(), trip.tripDepartureTime)
            val isReturnWayDifferentDate = !DateUtils.isSameDay(searchDates.lastLegDate(), trip.tripReturnTime)
            mismatchAlternate = isOneWayDifferentDate || isReturnWayDifferentDate
        }

        return mismatchAlternate
    }

    /**
     * Holds the trip-type flags and the first and last leg dates that createSearchDates fills and
     * hasDateMismatch reads.
     */
    private class SearchDates {

        fun setMultiTrip(value: Boolean) {
            isMultiTrip = value
        }

        fun isOneWayTrip(): Boolean {
            return isOneWay
        }

        fun setOneWayTrip(value: Boolean) {
            isOneWay = value
        }

        fun setFirstLegDate(date: Date) {
            startDate = date
        }

        fun firstLegDate(): Date? {
            return startDate
        }

        fun setLastLegDate(date: Date) {
            endDate = date
        }

        fun lastLegDate(): Date? {
            return endDate
        }

        private var isMultiTrip: Boolean = false
        private var isOneWay: Boolean = false
        private var startDate: Date? = null
        private var endDate: Date? = null
    }

    /**
     * Result of createFlight: total minutes and whether all segment duration strings were equal.
     */
    private class FlightDuration(val durationInMinutes: Int = 0, val isDurationSame: Boolean = false)

    /**
     * Converts one server segment, resolving airports, aircraft and airlines through the wrapper's
     * maps. An unknown aircraft gets only its code, and an unknown marketing or operating airline
     * gets its code as both code and name. Times go through parseDate, so a repeated date string
     * is parsed once per transformer.
     */
    private fun IFlightResponse.IOriginDestinationOptions.IFlightSegment.toSegmentDomain(
        flightSearchWrapper: FlightSearchWrapper
    ): AirSearchResponseDomainModel.FlightSegmentDomainModel {

        val arrivalTime = parseDate(arrivalDateTime, DatePatternEnum.DD_MMMYYYY_T_HH_MM_A)

        val segment = AirSearchResponseDomainModel.FlightSegmentDomainModel()
        val arrivalAirportCode = this.arrivalAirport.locationCode
        segment.arrivalAirportCode = arrivalAirportCode
        segment.arrivalDateTime = arrivalTime
        val departureAirportCode = departureAirport.locationCode
        segment.departureAirportCode = departureAirportCode


        val airports = flightSearchWrapper.airports()
        val airlines = flightSearchWrapper.airlines()
        val aircraftMap = flightSearchWrapper.aircrafts()

        val arrivalAirportModel = airports.findAirport(arrivalAirportCode)
        val departureAirportModel = airports.findAirport(departureAirport.locationCode)

        /**
         * A missing equipment type becomes an empty string, which is used both as the lookup key
         * and as the code of the new aircraft.
         */
        val equipmentCode = equipment.airEquipType ?: ""

        var aircraft = aircraftMap[equipmentCode]

        if (aircraft == null) {
            aircraft = AircraftDomainModel()
            aircraft.code = equipmentCode
        }

        val marketingAirlineCode = marketingAirline.code

        var airline = airlines?.get(marketingAirlineCode)
        if (airline == null) {
            airline = AirlineDomainModel()
            airline.code = marketingAirlineCode
            airline.name = marketingAirlineCode
        }

        val operatingCode = operatedByAirline.companyText

        var operatingAirline = airlines?.get(operatingCode)
        if (operatingAirline == null) {
            operatingAirline = AirlineDomainModel()
            operatingAirline.code = operatingCode
            operatingAirline.name = operatingCode
        }

        segment.aircraft = aircraft
        segment.airline = airline
        segment.arrivalAirport = arrivalAirportModel
        segment.departureAirport = departureAirportModel
        segment.companyTextAirline = operatingAirline
        segment.departureDateTime = parseDate(departureDateTime, DatePatternEnum.DD_MMMYYYY_T_HH_MM_A)
        segment.equipment = equipmentCode
        segment.setfDType(getfDType())
        segment.flight = flight.flightType
        segment.flightCabin = flightCabin.cabinType
        segment.flightClass = flightClass.classType
        segment.duration = flightDuration
        segment.flightNumber = flightNumber
        segment.marketingAirline = marketingAirlineCode
        val segmentOpaqueType = toOpaqueType(opaqueType)
        segment.isUpgradable = isUpgradable
        segment.currentBrandName = currentBrandName
        segment.upgradedBrandName = upgradedBrandName
        segment.opaqueType = segmentOpaqueType
        segment.operatedByAirline = operatingCode
        segment.rPH = getrPH()
        segment.isShowBaggageAlert = isShowBaggageAlert

        /**
         * Stop details are mapped only when present; otherwise the segment keeps its default
         * value.
         */
        if (stopAirports != null && stopAirports?.stopAirport != null) {
            segment.stopAirports = stopAirports?.stopAirport?.toStopDetailsDomains()
        }

        segment.stopQuantity = stopQuantity

        return segment
    }

    /**
     * Builds the same blank airport as orPlaceholderAirport when the code is unknown, and always
     * does so when the map is null.
     */
    private fun Map<String, AirportDomainModel>?.findAirport(
        locationCode: String
    ): AirportDomainModel {
        return this?.get(locationCode) ?: AirportDomainModel().apply {
            code = locationCode
            name = ""
            countryCode = ""
            city = ""
            fullName = ""
            groupCode = ""
        }
    }

    /**
     * Maps the server's integer codes -1 through 4 to opaque types; -1 and any value outside that
     * range give NONE.
     */
    private fun toOpaqueType(value: Int): OPAQUE_TYPE {
        return when (value) {
            -1 -> OPAQUE_TYPE.NONE
            0 -> OPAQUE_TYPE.ONE
            1 -> OPAQUE_TYPE.PARTIAL
            2 -> OPAQUE_TYPE.MEDIUM
            3 -> OPAQUE_TYPE.FULL
            4 -> OPAQUE_TYPE.FULL_PARTIAL
            else -> OPAQUE_TYPE.NONE
        }
    }

    /**
     * Each stop's times are parsed through the same cache and pattern as segment times; an
     * unparsable time becomes null.
     */
    private fun List<IStopDetails>.toStopDetailsDomains()
            : MutableList<AirSearchResponseDomainModel.FlightSegmentDomainModel.StopDetailsDomain> {
        val stopDetails
                = mutableListOf<AirSearchResponseDomainModel.FlightSegmentDomainModel.StopDetailsDomain>()

        for (item in this) {
            val arrivalDateTime = parseDate(item.arrivalDateTime, DatePatternEnum.DD_MMMYYYY_T_HH_MM_A)
            val departureTime = parseDate(item.departureDateTime, DatePatternEnum.DD_MMMYYYY_T_HH_MM_A)

            val details = AirSearchResponseDomainModel.FlightSegmentDomainModel.StopDetailsDomain()
            details.arrivalDateTime = arrivalDateTime
            details.departureDateTime = departureTime
            details.locationCode = item.locationCode
            stopDetails.add(details)
        }
        return stopDetails
    }

    /**
     * Copies the key and server name, and converts the embedded error report, which may be null.
     */
    fun toRegistrationDomain(flightSearchRegistrationEntity: FlightSearchRegistrationEntity)
            : FlightSearchRegistrationDomainModel {
        val flightSearchRegistrationDomain =
            FlightSearchRegistrationDomainModel()
        flightSearchRegistrationDomain.cntKey = flightSearchRegistrationEntity.cntKey
        flightSearchRegistrationDomain.serverName = flightSearchRegistrationEntity.serverName
        flightSearchRegistrationDomain.serverError = toServerErrorDomain(flightSearchRegistrationEntity.errorReport)
        return flightSearchRegistrationDomain
    }

    /**
     * A null report gives ServerErrorDomainModel.empty() instead of null, so callers always get an
     * object.
     */
    fun toServerErrorDomain(
        report: SearchErrorReport?
    ): ServerErrorDomainModel {
        val errorReportDomain = if (report != null) {
            ServerErrorDomainModel().apply {
                errorCode = report.errorCode
                errorDescription = report.errorDescription
            }
        } else {
            ServerErrorDomainModel.empty()
        }

        return errorReportDomain
    }

    /**
     * A null location leaves the suggestion model's location at its default.
     */
    fun toLocationSuggestionDomain(locationSuggestEntity: LocationSuggestEntity)
            : LocationSuggestionDomainModel {
        val locationSuggestionDomainModel = LocationSuggestionDomainModel()
        locationSuggestEntity.location?.run {
            locationSuggestionDomainModel.location = toLocationDomain(this)
        }
        return locationSuggestionDomainModel
    }

    private fun toLocationDomain(
        locationEntity: LocationSuggestEntity.LocationEntity
    ): LocationSuggestionDomainModel.LocationDomain {
        val locationDomain = LocationSuggestionDomainModel.LocationDomain()
        locationEntity.listAutoSuggest?.run {
            locationDomain.listAutoSuggest =
                toAutoSuggestDomains(this)
        }
        return locationDomain
    }

    /**
     * Copies every field of each suggestion in order; the airports block supplies its
     * airportCodesList as the airport field.
     */
    private fun toAutoSuggestDomains(
        items: List<LocationSuggestEntity.LocationEntity.AutoSuggestEntity>
    ): MutableList<LocationSuggestionDomainModel.LocationDomain.AutoSuggestDomain> {
        val autoSuggestDomains =
            mutableListOf<LocationSuggestionDomainModel.LocationDomain.AutoSuggestDomain>()
        for (item in items) {
            val domain = LocationSuggestionDomainModel.LocationDomain.AutoSuggestDomain()
            domain.code = item.code
            domain.countryCode = item.countryCode
            domain.countryName = item.countryName
            domain.hotelLocationId = item.hotelLocationId
            domain.iataCode = item.iataCode
            domain.misspellMatchWord = item.misspellMatchWord
            domain.city = item.city
            domain.source = item.source
            domain.subText = item.subText
            domain.subType = item.subType
            domain.text = item.text
            domain.timezone = item.timezone
            domain.type = item.type
            domain.stateCode = item.stateCode
            item.airports.run {
                domain.airport = this.airportCodesList
            }

            autoSuggestDomains.add(domain)
        }
        return autoSuggestDomains
    }

    /**
     * Removes duplicates according to AirlineDomainModel's equality and hashing.
     */
    private fun getAirlineSet(segmentDomainModels: List<AirSearchResponseDomainModel.FlightSegmentDomainModel>):
            Set<AirlineDomainModel> {
        return segmentDomainModels.map { it.airline }
            .toSet()
    }

    /**
     * Returns null for a null or unparsable string. Successful results are cached by the raw
     * string alone, which works because every call in this class uses the same pattern.
     */
    private fun parseDate(
        date: String?,
        dpe: DatePatternEnum
    ): Date? {
        var dateValueWrapperCopy: Date? = null

        if (date != null) {
            if (dateCache.get(date) == null) {
                dateValueWrapperCopy = date.parseDateWithPattern(dpe)
                if (dateValueWrapperCopy != null) {
                    dateCache.put(date, dateValueWrapperCopy)
                }
            } else {
                dateValueWrapperCopy = dateCache.get(date)
            }
        }

        return dateValueWrapperCopy
    }

    /**
     * The when covers both enum values, so adding a pattern needs a new branch here.
     */
    private fun String.parseDateWithPattern(
        patternEnum: DatePatternEnum
    ): Date? {
        return when (patternEnum) {
            DatePatternEnum.YYYY_MM_DD -> {
                return parseYearMonthDay(this)
            }
            DatePatternEnum.DD_MMMYYYY_T_HH_MM_A -> {
                return parseDayMonthYearTime(this)
            }
        }
    }

    /**
     * Names the two layouts the parsers accept; the calls in this class use only
     * DD_MMMYYYY_T_HH_MM_A.
     */
    enum class DatePatternEnum {

        YYYY_MM_DD,
        DD_MMMYYYY_T_HH_MM_A
    }

    /**
     * Reads year, month and day from fixed positions of a yyyy-MM-dd string without checking the
     * separators. The calendar is lenient, so an impossible day rolls into the next month, the
     * read-back differs and null is returned. The time of day stays at the moment getInstance was
     * called. Short or non-numeric input is caught and returns null.
     */
    private fun parseYearMonthDay(date: String): Date? {
        val calendar = Calendar.getInstance()
        var year: Int
        var month: Int
        var day: Int
        try {
            year = Integer.parseInt(date.substring(0, 4))
            month = Integer.parseInt(date.substring(5, 7)) - 1
            day = Integer.parseInt(date.substring(8, 10))
            calendar.set(year, month, day)

            val validDate = !(calendar.get(Calendar.YEAR) != year
                    || calendar.get(Calendar.MONTH) != month
                    || calendar.get(Calendar.DAY_OF_MONTH) != day)

            return if (validDate) calendar.time else null
        } catch (e: Exception) {
            // Ignore
        }

        return null
    }

    /**
     * Reads a fixed layout: a two-digit day, a three-letter month, a four-digit year, one skipped
     * character, the hour, one skipped character and the minutes. When the string ends in AM or
     * PM, the suffix follows another skipped character. With the suffix, 07 PM becomes 19, 12 PM
     * stays 12 and 12 AM becomes 0; without it, the hour is taken as 24-hour. The result uses the
     * device's default time zone, with seconds and milliseconds zeroed.
     */
    private fun parseDayMonthYearTime(date: String): Date? {
        val calendar = Calendar.getInstance()
        var day: Int
        var month: Int
        var year: Int
        var hour: Int
        var min: Int
        var timeSuffix: String?

        val hasHoursAndMinutes: Boolean = date.endsWith("AM") || date.endsWith("PM")

        try {
            day = Integer.parseInt(date.substring(0, 2))
            val monthString = date.substring(2, 5)
            // An unknown month gives -1, which the lenient calendar turns into December of the
            // previous year, so the year check below fails and null is returned.
            month = monthIndex(monthString)
            year = Integer.parseInt(date.substring(5, 9))
            hour = Integer.parseInt(date.substring(10, 12))
            min = Integer.parseInt(date.substring(13, 15))
            timeSuffix = null

            if (hasHoursAndMinutes) {
                timeSuffix = date.substring(16, 18)
                if (timeSuffix == "PM" && hour != 12)
                    hour += 12
                if (timeSuffix == "AM" && hour == 12)
                    hour = 0
            }

            calendar.set(year, month, day, hour, min)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            // Rejects values the lenient calendar would roll over, such as day 31 in a 30-day
            // month, or 13 PM, which becomes hour 25.
            val validDate = (calendar.get(Calendar.YEAR) == year
                    && calendar.get(Calendar.MONTH) == month
                    && calendar.get(Calendar.DAY_OF_MONTH) == day
                    && hour in 0..23
                    && min in 0..59)

            return if (validDate) calendar.time else null
        } catch (e: Exception) {
            // ignore
        }

        return null
    }

    /**
     * Matching is case-sensitive on English three-letter abbreviations, so "JAN" gives -1.
     */
    private fun monthIndex(month: String): Int {
        return when (month) {
            "Jan" -> 0
            "Feb" -> 1
            "Mar" -> 2
            "Apr" -> 3
            "May" -> 4
            "Jun" -> 5
            "Jul" -> 6
            "Aug" -> 7
            "Sep" -> 8
            "Oct" -> 9
            "Nov" -> 10
            "Dec" -> 11
            else -> -1
        }
    }
}
