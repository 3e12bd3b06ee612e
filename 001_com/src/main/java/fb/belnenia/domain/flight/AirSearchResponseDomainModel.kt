/*
 * Holds the result of one flight search as plain mutable fields, with a few helpers, and nests the
 * types it is built from. The response holds summary values (prices, currency, flags) and several
 * lists of trips. A trip has one main CNTDomain, one optional fare breakdown per passenger type,
 * and a list of flights. A flight holds its segments in order, and its stop count, end airports
 * and dates all come from the first and last segment. Every non-nullable field starts at a
 * default, so a new or empty() instance can be read without null checks.
 */
package fb.belnenia.domain.flight

import com.belnenia.domain.entity.common.AirlineCode
import com.belnenia.domain.entity.common.BoundType

import fb.belnenia.domain.filter.FilterAlternateDateDomainModel
import fb.belnenia.domain.filter.FilterDurationDomainModel
import fb.belnenia.domain.filter.SpecialFareType

import java.io.Serializable
import java.util.Date
import java.util.LinkedList

class AirSearchResponseDomainModel {

    companion object {
        /**
         * Starting value of cheapestPriceExcludeAlternateAndNearByTrips. Because it is negative,
         * it cannot be confused with a real price of zero.
         */
        const val DEFAULT_PRICE_VALUE = -1.0
        /**
         * Int codes 0 to 4, with -1 for none. The trip and segment fields in this file store the
         * OPAQUE_TYPE enum rather than these numbers.
         */
        const val OPAQUE_TYPE_ONE = 0
        const val OPAQUE_TYPE_PARTIAL = 1
        const val OPAQUE_TYPE_MEDIUM = 2
        const val OPAQUE_TYPE_FULL = 3
        const val OPAQUE_TYPE_FULL_PARTIAL = 4
        const val OPAQUE_TYPE_NONE = -1

        /**
         * Builds a new instance whose fields all keep their defaults except isEmpty, which is
         * true. Callers can test that flag instead of handling null.
         */
        fun empty() = AirSearchResponseDomainModel().apply { setIsEmpty() }
    }

    var minPrice: Double = 0.0
    var isFirst: Boolean = false
    /**
     * The JvmName pair fixes the Java getter and setter names to exactly istAAmountSpecified and
     * settAAmountSpecified, instead of the names Kotlin would derive from the property.
     */
    @get:JvmName("istAAmountSpecified")
    @set:JvmName("settAAmountSpecified")
    var tAAmountSpecified: Boolean = false
    var maxPrice: Double = 0.0
    /**
     * Defaults to a fresh Any, so the property is never null even before a real value is assigned.
     */
    var serverStamp: Any = Any()
    var taxCode: String = ""
    var isCurrencySpecified: Boolean = false
    var isNeedToShowAveragePrice: Boolean = false
    var isCompleted: Boolean = false
    @get:JvmName("gettAAmount")
    @set:JvmName("settAAmount")
    var tAAmount: Double = 0.0
    @get:JvmName("hasAllNearbyTrips")
    var hasAllNearbyTrips: Boolean = false
    @get:JvmName("hasAlternates")
    var hasAlternates: Boolean = false
    var verificationEngines: IntArray = IntArray(0)
    var isEmpty: Boolean = false
    var isFromCache: Boolean = false
    @get:JvmName("hasNearByAirports")
    var hasNearByAirports: Boolean = false
    var cntKey: String = ""
    var banner: String = ""
    var maxTripDuration: Int = 0
    var cheapestAlternate: TripDomainModel? = null
    var cheapestNearBy: TripDomainModel? = null
    var passportRequired: Array<String> = emptyArray()
    /**
     * The default is a LinkedList, but it is exposed as a read-only List. Kotlin code therefore
     * assigns a new list rather than adding to this one, as with the other List fields here.
     */
    var flexiDateOptions: List<FlexiOptionDomain> = LinkedList()
    var cheapestFare: Int = 0
    var isInsuranceApplicability: Boolean = false
    var cheapestTrip: TripDomainModel? = null
    var currency: String = ""
    var cardFeeDetails: List<CardFeeDomain> = LinkedList()
    var loyaltyFactorDetails: Int = 0
    /**
     * Trips are held in five separate lists. Nothing in this class links them to one another or to
     * the per-trip isAlternate and isNearBy flags; the code that fills them decides which trip
     * goes where.
     */
    var listTrips: List<TripDomainModel> = LinkedList()
    var alternateListTrips: List<TripDomainModel> = LinkedList()
    var nearByTrips: List<TripDomainModel> = LinkedList()
    var moreThatTwoStopsTrips: List<TripDomainModel> = LinkedList()
    var superSaverFareTrips: List<TripDomainModel> = LinkedList()
    var recommendedTripsIds: List<Int> = ArrayList()


    /**
     * The only MutableList property in the response, so filter airlines can be added or removed in
     * place.
     */
    var filterAirlineList: MutableList<AirlineDomainModel> = LinkedList()
    var filterAirportList: List<AirportDomainModel> = LinkedList()
    var filterFilterDurationList: List<FilterDurationDomainModel> = ArrayList()
    var filterSpecialFareTypeList: Set<SpecialFareType> = emptySet()
    var filterAlternateDateList: Set<FilterAlternateDateDomainModel> = HashSet()
    var stopsSet: Set<Int> = HashSet()
    @get:JvmName("hasAllNearbyAndNonAlternateTrips")
    var hasAllNearbyAndNonAlternateTrips: Boolean = true
    var cheapestPriceExcludeAlternateAndNearByTrips: Double = DEFAULT_PRICE_VALUE


    var contractsIdToDrop: IntArray = IntArray(0)
    var tripMapByCnt: Map<Int, TripDomainModel> = emptyMap()

    /**
     * Private, so outside this class isEmpty gets set through the public property or through
     * empty().
     */
    private fun setIsEmpty() {
        isEmpty = true
    }

    /**
     * The dates are kept as nullable strings and are not parsed here. A one-way option can leave
     * returnDate null.
     */
    class FlexiOptionDomain {
        var departureDate: String? = null
        var fare: Double = 0.toDouble()
        var returnDate: String? = null
    }

    /**
     * Class of card fee
     */
    class CardFeeDomain {
        var fee: Int = 0
        var source: Int = 0
        var type: String? = null
    }

    /**
     * Class of trip
     */
    class TripDomainModel {

        companion object {
            /**
             * isEmpty has a private setter, so this factory is the only way to get a trip with
             * isEmpty set to true.
             */
            fun emptyTrip() = TripDomainModel().apply { isEmpty = true }
        }

        var isEmpty: Boolean = false
            private set
        var fareBasis: Array<String> = emptyArray()
        var maxTotalStops: Int = 0
        var tripDepartureTime: Date? = null
        var tripReturnTime: Date? = null
        var tripDepartureAirport: AirportDomainModel? = null
        var tripArrivalAirport: AirportDomainModel? = null
        var tripFirstDepartureAirport: AirportDomainModel? = null
        var tripFirstArrivalAirport: AirportDomainModel? = null
        var tripLastDepartureAirport: AirportDomainModel? = null
        var tripLastArrivalAirport: AirportDomainModel? = null
        /**
         * Starts at NONE, the same default each flight segment uses for opaqueType.
         */
        var tripOpaqueType: OPAQUE_TYPE = OPAQUE_TYPE.NONE
        var multipleTripAirlineNames: String = ""
        var tripAirlineDeparture: AirlineDomainModel? = null
        var tripAirlineArrival: AirlineDomainModel? = null
        var listAirlines: List<AirlineDomainModel> = emptyList()
        /**
         * Defaults to a new CNTDomain, so trip.cnt can be read straight away, while each passenger
         * breakdown below stays null until it is set.
         */
        var cnt: CNTDomain = CNTDomain()
        /**
         * One nullable fare breakdown per passenger type. Null means no breakdown was set for that
         * type.
         */
        var seatInfant: SeatInfantDomain? = null
        var lapInfant: LapInfantDomain? = null
        var kid: KidDomain? = null
        var youth: YouthDomain? = null
        var child: ChildDomain? = null
        var adult: AdultDomain? = null
        var seniors: SeniorsDomain? = null
        var isTripCheapest: Boolean = false
        var totalTripDuration: Int = 0
        var isHasChangeAirport: Boolean = false
        var totalStops: Int = 0
        var eachWayOriginalPrice: Double = 0.toDouble()
        var isInternational: Boolean = false
        var isRoundTrip: Boolean = false
        var isBasicEconomy: Boolean = false
        var isBusResult: Boolean = false
        var isTrainResult: Boolean = false
        var isAlternate: Boolean = false
        var isNearBy: Boolean = false
        var isSeatLeft: Boolean = false
        var isFusionFare: Boolean = false
        var operatedByText: String? = null
        var tripPrice: Double = 0.toDouble()
        var totalSeatsCount: Int = 0
        var loyaltyFactorDetails: Int = 0
        var totalFare: Double = 0.toDouble()
        var listFlights: List<FlightDomainModel> = ArrayList()
        var sriDetails: SriDetailsDomainModel? = null
        var isBrandedFares: Boolean = false
        var specialFareType: SpecialFareType = SpecialFareType.NORMAL
        var hasBaggageAlert: Boolean = false
        var isTripLastMinuteFlight: Boolean = false
        /**
         * Defaults to NONE; the enum's scoreName supplies the text for each level.
         */
        var dealScore: DealScore = DealScore.NONE

        /**
         * Scans listAirlines in order and returns true at the first airline whose code string
         * equals airlineCode.code. With airlines with codes AA and DL and an input code of DL, it
         * returns true on the second element. An empty list returns false. Only trip-level
         * airlines are checked, not each flight's airlines set.
         */
        fun hasAirline(airlineCode: AirlineCode): Boolean {
            listAirlines.forEach { airline ->
                if (airline.code == airlineCode.code) return true
            }
            return false
        }

        /**
         * Class of cnt
         */
        class CNTDomain {

            var sri: Boolean = false
            var engine: EngineDomain? = null
            var isBorderCity: Boolean = false
            var fareBasis: Array<String> = emptyArray()
            var validatingCarrier: String? = null
            var id: Int = 0
            /**
             * An Int count kept separately from the trip's isSeatLeft and totalSeatsCount; nothing
             * here keeps them in step.
             */
            var seatsLeft: Int = 0
            var exclusiveAmountPerPax: Float = 0.toFloat()
            var isCheapest: Boolean = false
            var source: Int = 0
            var isGw: Boolean = false
            var isAllowBrandedFare: Boolean = false
            var isFlexi: Boolean = false
            /**
             * Keeps the Java accessor names iseTicket and seteTicket instead of the ones Kotlin
             * would derive.
             */
            @get:JvmName("iseTicket")
            @set:JvmName("seteTicket")
            var eTicket: Boolean = false
            var isFusionFare: Boolean = false
            var isUpdateEnable: Boolean = false
            var isAppOnlyFare: Boolean = false
            var isHiddenDeal: Boolean = false
            var isLastMinuteFlight: Boolean = false

            /**
             * Gives the same result as assigning id directly. It compiles under the Java name
             * setiD, alongside the setter the property already generates.
             */
            fun setiD(id: Int) {
                this.id = id
            }

            /**
             * Has no members, so engine carries only whether a value is present.
             */
            class EngineDomain
        }

        /**
         * Class of SriDetailsDomainModel
         */
        class SriDetailsDomainModel(
            var segments: List<SegmentDomainModel> = ArrayList(),
            var connectionRef: List<ConnectionRefDomainModel> = ArrayList(),
            var isHaveLcc: Boolean = false,
            var sriQuality: Double = 0.0
        ) : Serializable

        /**
         * Class of segments
         */
        class SegmentDomainModel : Serializable

        /**
         * Class of flightRef
         */
        class FlightRefDomainModel(var ref: Int = 0) : Serializable

        /**
         * Class of connectionRef
         */
        class ConnectionRefDomainModel(var ref: Int = 0) : Serializable

        /**
         * Class of Adult
         */
        class AdultDomain {

            /**
             * The per-passenger classes all share this shape and differ only in the name of their
             * last total. None of them computes anything, so whatever fills the fields decides how
             * totalFare, baseFare, taxesandFees, fees and discount add up.
             */
            var totalFare: Double = 0.toDouble()
            var fees: Double = 0.toDouble()
            var baseFare: Double = 0.toDouble()
            var discount: Double = 0.toDouble()
            var taxesandFees: Double = 0.toDouble()
            /**
             * Kept as a Float next to a separate isInsAmtSpecified flag. Only the flag can tell a
             * zero amount apart from one that was never given.
             */
            var insAmt: Float = 0.toFloat()
            var isInsAmtSpecified: Boolean = false
            var totalAdultFare: Double = 0.toDouble()
        }

        /**
         * Class of Child
         */
        class ChildDomain {

            var totalFare: Double = 0.toDouble()
            var fees: Double = 0.toDouble()
            var baseFare: Double = 0.toDouble()
            var discount: Double = 0.toDouble()
            var taxesandFees: Double = 0.toDouble()
            var insAmt: Float = 0.toFloat()
            var isInsAmtSpecified: Boolean = false
            var totalChildFare: Double = 0.toDouble()
        }

        /**
         * Class of Kid
         */
        class KidDomain {

            var totalFare: Double = 0.toDouble()
            var fees: Double = 0.toDouble()
            var baseFare: Double = 0.toDouble()
            var discount: Double = 0.toDouble()
            var taxesandFees: Double = 0.toDouble()
            var insAmt: Float = 0.toFloat()
            var isInsAmtSpecified: Boolean = false
            var totalKidFare: Double = 0.toDouble()
        }

        /**
         * Class of Youth
         */
        class YouthDomain {
            var totalFare: Double = 0.toDouble()
            var fees: Double = 0.toDouble()
            var baseFare: Double = 0.toDouble()
            var discount: Double = 0.toDouble()
            var taxesandFees: Double = 0.toDouble()
            var insAmt: Float = 0.toFloat()
            var isInsAmtSpecified: Boolean = false
            var totalYouthFare: Double = 0.toDouble()
        }

        /**
         * Class of LapInfant
         */
        class LapInfantDomain {

            var totalFare: Double = 0.toDouble()
            var fees: Double = 0.toDouble()
            var baseFare: Double = 0.toDouble()
            var discount: Double = 0.toDouble()
            var taxesandFees: Double = 0.toDouble()
            var insAmt: Float = 0.toFloat()
            var isInsAmtSpecified: Boolean = false
            var totalLapInflantFare: Double = 0.toDouble()
        }

        /**
         * Class of SeatInfant
         */
        class SeatInfantDomain {
            var totalFare: Double = 0.toDouble()
            var fees: Double = 0.toDouble()
            var baseFare: Double = 0.toDouble()
            var discount: Double = 0.toDouble()
            var taxesandFees: Double = 0.toDouble()
            var insAmt: Float = 0.toFloat()
            var isInsAmtSpecified: Boolean = false
            var totalSeatInflantFare: Double = 0.toDouble()
        }

        /**
         * Class of Seniors
         */
        class SeniorsDomain {
            var totalFare: Double = 0.toDouble()
            var fees: Double = 0.toDouble()
            var baseFare: Double = 0.toDouble()
            var discount: Double = 0.toDouble()
            var taxesandFees: Double = 0.toDouble()
            var insAmt: Float = 0.toFloat()
            var isInsAmtSpecified: Boolean = false
            var totalSeniorsFare: Double = 0.toDouble()
        }

        /**
         * scoreName holds the display text, for example GOOD maps to "Good". Trips start at NONE.
         */
        enum class DealScore(val scoreName: String) {
            NONE("None"),
            GREAT("Great"),
            GOOD("Good"),
            FAIR("Fair"),
            BACKPACKER("Backpacker"),
            POOR("Poor")
        }

    }

    /**
     * Class of Flight
     */
    class FlightDomainModel {

        /**
         * One fewer than the number of segments: one segment gives 0 stops, and three segments
         * give 2. Stops inside a segment, held in stopQuantity, are not counted. An empty segment
         * list gives -1.
         */
        val totalStops: Int
            get() = listFlightsSegment.size - 1
        var segmentId: String = ""
        var boundType: BoundType = BoundType.NONE
        var airlines: Set<AirlineDomainModel> = emptySet()
        var flightDepartureAirport: AirportDomainModel = AirportDomainModel()
        var flightArrivalAirport: AirportDomainModel = AirportDomainModel()
        var arrivalTimeMinutesOfDay: Int = 0
        var departureTimeMinutesOfDay: Int = 0
        var flightDurationInMinutes: Int = 0
        var isDurationFlightIsSame: Boolean = false
        var isMoreThanOneDay: Boolean = false
        var isFlightBasicEconomy: Boolean = false
        var listFlightsSegment: List<FlightSegmentDomainModel> = ArrayList()

        /**
         * Reads the first segment, so with an empty listFlightsSegment this throws
         * IndexOutOfBoundsException. The three getters below have the same requirement.
         */
        val flightDepartureAirportCode: String
            get() = listFlightsSegment[0].departureAirportCode

        /**
         * Uses the last segment, so for segments A to B and B to C the result is C.
         */
        val flightArrivalAirportCode: String
            get() = listFlightsSegment[listFlightsSegment.size - 1].arrivalAirportCode

        /**
         * Passes on the first segment's nullable departure time as is.
         */
        val departureFlightDate: Date?
            get() = listFlightsSegment[0].departureDateTime

        /**
         * Passes on the last segment's nullable arrival time, pairing with departureFlightDate to
         * span the whole flight.
         */
        val arrivalFlightDate: Date?
            get() = listFlightsSegment[listFlightsSegment.size - 1].arrivalDateTime

        /**
         * Equality depends only on segmentId, and hashCode uses the same key, so hash-based sets
         * and maps treat flights with the same id as one entry. Because the default id is an empty
         * string, any two flights whose id was never set are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as FlightDomainModel

            if (segmentId != other.segmentId) return false

            return true
        }

        override fun hashCode() = segmentId.hashCode()
    }

    /**
     * Class of Flight segment
     */
    class FlightSegmentDomainModel {

        var flight: String? = null
        var marketingAirline: String? = null
        var operatedByAirline: String? = null
        var equipment: String? = null
        var aircraft: AircraftDomainModel? = null
        /**
         * Kept private behind getfDType and setfDType. The setter only accepts a non-null String,
         * so once a value is set it cannot be cleared back to null through the setter.
         */
        private var fDType: String? = null
        var arrivalAirportCode: String = ""
        var departureAirportCode: String = ""
        var arrivalDateTime: Date? = null
        var departureDateTime: Date? = null
        var flightClass: String = ""
        var flightCabin: String? = null
        var duration: String? = null
        var flightNumber: Int = 0
        var stopQuantity: Int = 0
        /**
         * Nullable, and separate from stopQuantity. The class does not check that the size of this
         * list matches the count.
         */
        var stopAirports: List<StopDetailsDomain>? = null
        var isUpgradable: Boolean = false
        var upgradedBrandName: String? = null
        var currentBrandName: String? = null
        var isShowBaggageAlert: Boolean = false
        /**
         * Fixes the Java accessor names to getrPH and setrPH.
         */
        @get:JvmName("getrPH")
        @set:JvmName("setrPH")
        var rPH: Int = 0
        var opaqueType: OPAQUE_TYPE = OPAQUE_TYPE.NONE
        /**
         * Departure airport, arrival airport and airline default to new empty objects, so they are
         * never null. companyTextAirline stays nullable.
         */
        var departureAirport: AirportDomainModel = AirportDomainModel()
        var arrivalAirport: AirportDomainModel = AirportDomainModel()
        var airline: AirlineDomainModel = AirlineDomainModel()
        var companyTextAirline: AirlineDomainModel? = null

        fun getfDType(): String? = fDType

        fun setfDType(fDType: String) {
            this.fDType = fDType
        }


        /**
         * Class of stop details
         */
        class StopDetailsDomain {
            /**
             * One stop inside a segment: where it happens and the nullable times of arriving there
             * and leaving again.
             */
            var locationCode: String? = null
            var arrivalDateTime: Date? = null
            var departureDateTime: Date? = null
        }

    }

}
