package com.belnenia.data.feature.flightbooking

import com.google.gson.annotations.SerializedName

/**
 * The verification service's answer for a listed trip: its status (a FlightVerificationStatus
 * ordinal), its price now (and before, when it changed), whether it is basic economy (with its
 * restrictions and the upgrade offered), the seats left, and the extras offered with it.
 */
class TripVerificationResponse(
    @SerializedName("Status") val status: Int,
    @SerializedName("BaseFare") val baseFare: Float,
    @SerializedName("Taxes") val taxes: Float,
    @SerializedName("OldTotal") val oldTotal: Float?,
    @SerializedName("IsBasicEconomy") val isBasicEconomy: Boolean,
    @SerializedName("BasicEconomyRestrictions") val basicEconomyRestrictions: List<String>?,
    @SerializedName("BasicEconomyUpgrade") val basicEconomyUpgrade: BasicEconomyUpgradeResponse?,
    @SerializedName("SeatsLeft") val seatsLeft: Int,
    @SerializedName("TravelProtection") val travelProtection: Float,
    @SerializedName("TravelAssistClassic") val travelAssistClassic: Float,
    @SerializedName("FlexibleTicket") val flexibleTicket: Float,
    @SerializedName("SupportPackages") val supportPackages: List<SupportPackageResponse>?,
    @SerializedName("Baggage") val baggage: BaggageResponse?,
    @SerializedName("SeatMapEnabled") val isSeatMapEnabled: Boolean,
    @SerializedName("PassportRequired") val isPassportRequired: Boolean
)

/** Leaving basic economy: its price for all travellers, the fare's brands, the brand upgraded to, and the flights it covers. */
class BasicEconomyUpgradeResponse(
    @SerializedName("Price") val price: Float,
    @SerializedName("From") val fromClasses: List<String>,
    @SerializedName("To") val toClass: String,
    @SerializedName("Flights") val flights: List<FlightRouteResponse>
)

/** A flight by its airports. */
class FlightRouteResponse(@SerializedName("From") val from: String, @SerializedName("To") val to: String)

class SupportPackageResponse(
    @SerializedName("Type") val type: String,
    @SerializedName("Price") val price: Float
)

/** Checked bags: the service fee, and per flight the bag counts a traveller may add with their prices. */
class BaggageResponse(
    @SerializedName("ServiceFee") val serviceFee: Float,
    @SerializedName("Segments") val segments: List<BaggageSegmentResponse>
)

class BaggageSegmentResponse(
    @SerializedName("From") val from: String,
    @SerializedName("To") val to: String,
    @SerializedName("Options") val options: List<BaggageOptionResponse>
)

class BaggageOptionResponse(
    @SerializedName("Bags") val bags: Int,
    @SerializedName("Price") val price: Float
)

/** The seat maps of a trip's flights, in travel order. */
class SeatMapResponse(@SerializedName("Segments") val segments: List<SeatMapSegmentResponse>)

class SeatMapSegmentResponse(
    @SerializedName("From") val from: String,
    @SerializedName("To") val to: String,
    @SerializedName("Airline") val airline: String,
    @SerializedName("Flight") val flight: String,
    @SerializedName("Return") val isReturn: Boolean,
    @SerializedName("Rows") val rows: List<SeatRowResponse>
)

class SeatRowResponse(
    @SerializedName("Number") val number: Int,
    @SerializedName("Seats") val seats: List<SeatResponse>
)

/** A seat; an empty letter is the aisle. */
class SeatResponse(
    @SerializedName("Letter") val letter: String,
    @SerializedName("Type") val type: String,
    @SerializedName("Available") val isAvailable: Boolean,
    @SerializedName("Price") val price: Float
)

/** A booking as the payment screen sends it. */
class BookingRequest(
    @SerializedName("ContractId") val contractId: Int,
    @SerializedName("ContractLocatorKey") val contractLocatorKey: String,
    @SerializedName("Travelers") val travelers: List<BookingTraveler>,
    @SerializedName("Seats") val seats: List<String>,
    @SerializedName("Extras") val extras: List<String>,
    @SerializedName("Card") val card: BookingCard,
    @SerializedName("Email") val email: String,
    @SerializedName("Total") val total: Float
)

class BookingTraveler(
    @SerializedName("Type") val type: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("MiddleName") val middleName: String?,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("BirthDate") val birthDate: String?,
    @SerializedName("Gender") val gender: String?
)

class BookingCard(
    @SerializedName("Number") val number: String,
    @SerializedName("Expiry") val expiry: String,
    @SerializedName("SecurityCode") val securityCode: String,
    @SerializedName("Holder") val holder: String
)

/** The booking service's answer: a booking number, or an error code and message. */
class BookingResponse(
    @SerializedName("Status") val status: String,
    @SerializedName("BookingNumber") val bookingNumber: Long,
    @SerializedName("Code") val code: String?,
    @SerializedName("Message") val message: String?,
    @SerializedName("Total") val total: Float
)

/** An extra bought after the booking, for the booking's travellers. */
class PostBookingRequest(
    @SerializedName("BookingNumber") val bookingNumber: Long,
    @SerializedName("Extra") val extra: String,
    @SerializedName("Amount") val amount: Float
)
