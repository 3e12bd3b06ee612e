/*
 * Holds one flight verification result decoded by Gson, with each property filled from the JSON
 * key named in its SerializedName annotation rather than from the property name. Because of this,
 * a Kotlin property can be renamed without changing the keys that are read: hasAdditionalSecure is
 * still read from IsThreeDSecure. Gson matches keys case-sensitively, so keys such as
 * Conversionratio and TravelAssistCLassicAmount must keep their exact spelling to be read at all.
 */
package com.belnenia.data.entity.flights.verification

import com.google.gson.annotations.SerializedName

/**
 * Nested blocks such as price changes, fees and upsell details are nullable, so callers must
 * handle their absence. Being a data class, two responses with equal fields compare equal, and
 * copy can derive a changed response without mutating this one. A numeric or boolean key missing
 * from the JSON leaves its field at 0 or false under Gson's default reflective decoding.
 */
data class FlightVerificationResponse(
    @SerializedName("ChangedPriceDetails")
    val changedPriceDetailsResponse: ChangedPriceDetailsResponse?,
    @SerializedName("FlightVerificationStatus")
    val flightVerificationStatus: Int,
    @SerializedName("CardFeeDetails")
    val cardFeeDetails: CardFeeDetailsResponse?,
    @SerializedName("SoldOutFlights")
    val soldOutFlights: SoldOutFlightsResponse?,
    @SerializedName("BrandedFares")
    val brandedFares: BrandedFaresResponse?,
    @SerializedName("FlightInsurance")
    val flightInsuranceList: List<FlightInsuranceResponse?>?,
    @SerializedName("SplitPaymentOption")
    val splitPaymentOption: SplitPaymentOptionResponse,
    @SerializedName("EnabledModeOfPayment")
    val enabledModeOfPayment: String,
    @SerializedName("ThirdPartyPaymentDetails")
    val thirdPartyPaymentDetails: List<ThirdPartyPaymentDetailsResponse>,
    @SerializedName("TransitVisa")
    val transitVisa: String,
    @SerializedName("IsSeatMapEnabled")
    val isSeatMapEnabled: Boolean,
    @SerializedName("ProviderName")
    val providerName: String,
    @SerializedName("PromotionalDiscountMessage")
    val promotionalDiscountMessage: String?,
    @SerializedName("ProviderCurrency")
    val providerCurrency: String?,
    @SerializedName("Conversionratio")
    val conversionRatio: Float,
    @SerializedName("IsPassportManditory")
    val isPassportManditory: Boolean,
    @SerializedName("TravelAssistAmount")
    val travelAssistAmount: Float,
    @SerializedName("TravelAssistCLassicAmount")
    val travelAssistClassicAmount: Float,
    @SerializedName("RequireBookingReason")
    val requireBookingReason: Boolean,
    @SerializedName("UpsellDetails")
    val upsellDetails: UpsellDetailsResponse?,
    @SerializedName("OcashPoints")
    val ocashPoints: Float,
    @SerializedName("IsThreeDSecure")
    val hasAdditionalSecure: Boolean,
    @SerializedName("BaggageFeeDetails")
    val baggageFeeDetails: BaggageFeeDetailsResponse?,
    @SerializedName("IsFareFamilyFare")
    val isFareFamilyFare: Boolean,
    @SerializedName("BaggageOption")
    val baggageOption: BaggageOptionsResponse?,
    @SerializedName("FlexibleTicketAmount")
    val flexibleTicketAmount: Float,
    @SerializedName("ServerName")
    val serverName: String,
    @SerializedName("ErrorAtNode")
    val errorAtNode: String?,
    @SerializedName("ErrorCode")
    val errorCode: String?,
    @SerializedName("SegmentDetailsResponse")
    val segmentDetailsResponse: SegmentDetailsResponse?
)
