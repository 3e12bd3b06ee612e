/*
 * Describes one portal's settings: default currency, language and country, service credentials,
 * date and time format patterns, service URLs and a long set of Boolean feature flags. Many
 * members share their JVM accessor names with the string keys in FeatureSettingKeys.
 */
package fb.belnenia.domain.portal

import fb.belnenia.domain.portal.currency.ICurrency
import fb.belnenia.domain.portal.language.ILanguage
import fb.belnenia.domain.portal.portalsettings.PortalCode
import fb.belnenia.domain.portal.portalsettings.PortalCountryCode

interface IPortalFeatureSettings {
    val defaultCurrency: ICurrency
    val defaultLanguage: ILanguage
    val countryCode: PortalCountryCode
    val countryName: String


    val deviceTypeId: String?
    val googleAnalyticsId: String
    val pageReferrer: String
    /**
     * Nullable, so a settings object may carry no PortalCode.
     */
    val portalEnum: PortalCode?
    val tvUsername: String
    val tvPassword: String

    val supportNumber: String
    val carHotelSupportNumber: String
    val flightErrorSupportNumber: String
    val airUsername: String
    val airPassword: String
    val hotelUsername: String
    val hotelPassword: String
    val popularDestinationClientId: String?
    val popularDestinationSecret: String?
    val carUsername: String
    val carPassword: String
    val website: String
    /**
     * Takes an Int ID, while website is a plain String property; how the ID picks a URL is left to
     * implementations.
     */
    fun getWebsiteUrl(ID: Int): String
    /**
     * Overloaded on a nullable String and on an Int; a Kotlin null literal resolves to this String
     * version, since Int is non-nullable.
     */
    fun getServiceUrl(serviceID: String?): String
    fun getServiceUrl(serviceID: Int): String
    val dayMonthDateYearFormat: String
    val dayCommaMonthDateFormat: String
    val dayMonthSlashDateFormat: String
    val listingScreenDateFormat: String
    val monthDateYearFormat: String
    val hourMinuteFormat: String
    /**
     * The only nullable format pattern here, so callers must handle its absence.
     */
    val hourMinuteFormatForOpaque: String?
    val monthDateYearHourMinuteFormat: String
    val hourMinuteWith12HourSpaceFormat: String
    val searchServiceVersion: String
    val airCMBPostBookingVersion: String?
    val seatMapUsername: String
    val seatMapPassword: String
    val commonServiceUsername: String
    val commonServicePassword: String
    /**
     * An Int rather than a String, matching defaultCountryLabel on IPortalConfiguration.
     */
    val defaultCountryLabel: Int

    val isUseButtonAvailable: Boolean
    val isTravelInsuranceAvailable: Boolean
    val isTravelAssistAvailable: Boolean
    val isTravelAssistClassicAvailable: Boolean
    val isSynchronyAvailable: Boolean
    val isUserProfileAvailable: Boolean
    val isAdvancedFilterWidgetApplicable: Boolean
    val isFlightSearchWidgetAvailable: Boolean
    val isFlightWatcherAvailable: Boolean
    val isBaggagePurchaseAvailable: Boolean
    val isSeatSelectorAvailable: Boolean
    val isManageMyBookingApplicable: Boolean
    val isHotelServiceAvailable: Boolean
    val isHotelTravelProtectionAvailable: Boolean
    val isChangeCurrencyAvailable: Boolean

    /**
     * Declared as a function rather than a property, like useNewCepPolicy and shouldUseMiddleName,
     * so Kotlin callers invoke it with parentheses; its JVM name still equals the
     * showCurrencyInsteadSettings key.
     */
    fun showCurrencyInsteadSettings(): Boolean
    val isCarServiceAvailable: Boolean
    val isCubaPaymentApplicable: Boolean
    val isEmailOnTravellerScreenApplicable: Boolean
    val isBookingNextInsuranceApplicable: Boolean
    val isSocialProofingApplicable: Boolean
    fun useNewCepPolicy(): Boolean
    val isBookingNextSeatMapAvailable: Boolean
    val isFlexibleTicketAvailable: Boolean
    val isRewardsAvailable: Boolean
    val isFlexibleTicketPostBookingAvailable: Boolean
    val isDealScoreEnabled: Boolean
    val isWatchMyFareEnabled: Boolean
    val ancillarySecret: String
    val isNetCarBlocked: Boolean
    val isZendeskEnabled: Boolean
    val isPromoCodeOnLoadingEnabled: Boolean
    val isPowerXmlEnabled: Boolean
    val isUseCacheForFlightsRequest: Boolean
    val isGooglePayEnabled: Boolean
    val isInsurancePriceChangeEnabled: Boolean
    val isTravelerFastAccountCreationEnabled: Boolean
    val isRecommendedExplanationEnabled: Boolean
    fun shouldUseMiddleName(): Boolean
}
