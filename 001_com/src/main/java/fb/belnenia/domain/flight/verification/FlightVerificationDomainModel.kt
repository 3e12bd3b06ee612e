/*
 * Holds a flight verification outcome as one immutable value: an integer status, nullable fee,
 * sold-out, fare, baggage and error sections, lists of insurance and third-party payment entries,
 * and several amounts kept as Float.
 */
package fb.belnenia.domain.flight.verification

/**
 * As a data class with only val properties, it gets equals, hashCode, toString and copy generated
 * from every constructor parameter, so callers change a field by copying the instance.
 */
data class FlightVerificationDomainModel(
    val flightVerificationStatus : Int,
    val cardFeeDetails : CardFeeDetailsDomainModel?,
    val soldOutFlights : SoldOutFlightsDomainModel?,
    val brandedFares : BrandedFaresDomainModel?,
    val flightInsuranceList : List<FlightInsuranceDomainModel>,
    val splitPaymentOption: SplitPaymentOptionDomainModel,
    val enabledModeOfPayment : String,
    val thirdPartyPaymentDetails : List<ThirdPartyPaymentDetailsDomainModel>,
    val transitVisa : String,
    val isSeatMapEnabled : Boolean,
    val providerName : String,
    val promotionalDiscountMessage  : String?,
    val providerCurrency : String?,
    val conversionRatio : Float,
    val isPassportManditory : Boolean,
    val travelAssistAmount : Float,
    val travelAssistClassicAmount: Float,
    val isBookingReasonRequired:Boolean,
    val upsellDetails : UpsellDetailsDomainModel,
    val ocashPoints : Float,
    val hasAdditionalSecure : Boolean,
    val baggageFeeDetails: BaggageFeeDetailsDomainModel?,
    val isFareFamilyFare : Boolean,
    val baggageOption: BaggageOptionsDomainModel?,
    val flexibleTicketAmount : Float,
    val serverName : String,
    val errorAtNode : String?,
    val errorCode : String?
)
