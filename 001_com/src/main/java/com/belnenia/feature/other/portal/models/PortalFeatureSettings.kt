package com.belnenia.feature.other.portal.models

import com.belnenia.feature.other.currency.models.CurrencyFormatter
import fb.belnenia.domain.portal.*
import fb.belnenia.domain.portal.currency.ICurrency
import fb.belnenia.domain.portal.language.ILanguage
import fb.belnenia.domain.portal.portalsettings.PortalCode
import fb.belnenia.domain.portal.portalsettings.PortalCountryCode
import org.json.JSONObject
import java.util.Locale

/**
 * One portal's settings, read from its entry in the portals file (keys as in FeatureSettingKeys).
 * Service and website URLs are a base URL plus the path the file gives for each id; the service
 * base URL is a setting, so it can point at another server.
 */
class PortalFeatureSettings(
    private val settings: JSONObject,
    private val servicePaths: JSONObject,
    private val websitePaths: JSONObject,
    private val serviceBaseUrl: () -> String
) : IPortalFeatureSettings {

    val portalId: Int get() = settings.optInt("portalId")

    private fun text(key: String) = settings.optString(key, "")
    private fun flag(key: String) = settings.optBoolean(key, false)

    override val defaultCurrency: ICurrency get() = CurrencyFormatter.fromCurrencyCode(text(GET_DEFAULT_CURRENCY_KEY))
    override val defaultLanguage: ILanguage
        get() = object : ILanguage {
            override fun getCode() = text(GET_DEFAULT_LANGUAGE_KEY)
            override fun getLocale(): Locale = Locale.forLanguageTag(getCode())
            override fun getName(): String = getLocale().displayName
        }
    override val countryCode: PortalCountryCode get() = PortalCountryCode.valueOf(text(GET_COUNTRY_CODE_KEY))
    override val countryName: String get() = text(GET_COUNTRY_NAME_KEY)
    override val deviceTypeId: String? get() = settings.optString(GET_DEVICE_TYPE_ID_KEY, null)
    override val googleAnalyticsId: String get() = text(GET_GOOGLE_ANALYTICS_ID_KEY)
    override val pageReferrer: String get() = text(GET_PAGE_REFERRER_KEY)
    override val portalEnum: PortalCode? get() = PortalCode.getPortalById(portalId)
    override val tvUsername: String get() = text(TV_USERNAME_KEY)
    override val tvPassword: String get() = text(TV_PASSWORD_KEY)
    override val supportNumber: String get() = text(GET_SUPPORT_NUMBER_KEY)
    override val carHotelSupportNumber: String get() = text(GET_CAR_HOTEL_SUPPORT_NUMBER)
    override val flightErrorSupportNumber: String get() = text(GET_FLIGHT_ERROR_SUPPORT_NUMBER)
    override val airUsername: String get() = text("airUsername")
    override val airPassword: String get() = text("airPassword")
    override val hotelUsername: String get() = text("hotelUsername")
    override val hotelPassword: String get() = text("hotelPassword")
    override val popularDestinationClientId: String? get() = settings.optString("popularDestinationClientId", null)
    override val popularDestinationSecret: String? get() = settings.optString("popularDestinationSecret", null)
    override val carUsername: String get() = text("carUsername")
    override val carPassword: String get() = text("carPassword")
    override val website: String get() = text(GET_WEBSITE_KEY)

    override fun getWebsiteUrl(ID: Int): String = website + websitePaths.optString(ID.toString(), "")

    override fun getServiceUrl(serviceID: String?): String =
        serviceBaseUrl() + servicePaths.optString(serviceID ?: "", "")

    override fun getServiceUrl(serviceID: Int): String = getServiceUrl(serviceID.toString())

    override val dayMonthDateYearFormat: String get() = text(GET_DAY_MONTH_DATE_YEAR_FORMAT_KEY)
    override val dayCommaMonthDateFormat: String get() = text(GET_DAY_COMMA_MONTH_DATE_FORMAT_KEY)
    override val dayMonthSlashDateFormat: String get() = text(GET_DAY_MONTH_SLASH_DATE_FORMAT_KEY)
    override val listingScreenDateFormat: String get() = text(LISTING_SCREEN_DATE_FORMAT_KEY)
    override val monthDateYearFormat: String get() = text(GET_MONTH_DATE_YEAR_FORMAT_KEY)
    override val hourMinuteFormat: String get() = text(GET_HOUR_MINUTE_FORMAT_KEY)
    override val hourMinuteFormatForOpaque: String? get() = settings.optString(GET_HOUR_MINUTE_FORMAT_OPAQUE_KEY, null)
    override val monthDateYearHourMinuteFormat: String get() = text(GET_MONTH_DATE_YEAR_HOUR_MINUTE_FORMAT_KEY)
    override val hourMinuteWith12HourSpaceFormat: String get() = text(GET_HOUR_MINUTE_WITH12_HOUR_SPACE_FORMAT_KEY)
    override val searchServiceVersion: String get() = text(GET_SEARCH_SERVICE_VERSION_KEY)
    override val airCMBPostBookingVersion: String? get() = settings.optString("airCMBPostBookingVersion", null)
    override val seatMapUsername: String get() = text("seatMapUsername")
    override val seatMapPassword: String get() = text("seatMapPassword")
    override val commonServiceUsername: String get() = text("commonServiceUsername")
    override val commonServicePassword: String get() = text("commonServicePassword")
    override val defaultCountryLabel: Int get() = settings.optInt(GET_DEFAULT_COUNTRY_LABEL_KEY)

    override val isUseButtonAvailable: Boolean get() = flag("isUseButtonAvailable")
    override val isTravelInsuranceAvailable: Boolean get() = flag(IS_TRAVEL_INSURANCE_AVAILABLE_KEY)
    override val isTravelAssistAvailable: Boolean get() = flag(IS_TRAVEL_ASSIST_AVAILABLE_KEY)
    override val isTravelAssistClassicAvailable: Boolean get() = flag(IS_TRAVEL_ASSIST_CLASSIC_AVAILABLE_KEY)
    override val isSynchronyAvailable: Boolean get() = flag("isSynchronyAvailable")
    override val isUserProfileAvailable: Boolean get() = flag(IS_USER_PROFILE_AVAILABLE_KEY)
    override val isAdvancedFilterWidgetApplicable: Boolean get() = flag(IS_ADVANCED_FILTER_WIDGET_APPLICABLE_KEY)
    override val isFlightSearchWidgetAvailable: Boolean get() = flag(IS_FLIGHT_SEARCH_WIDGET_AVAILABLE_KEY)
    override val isFlightWatcherAvailable: Boolean get() = flag(IS_FLIGHT_WATCHER_AVAILABLE_KEY)
    override val isBaggagePurchaseAvailable: Boolean get() = flag(IS_BAGGAGE_PURCHASE_AVAILABLE_KEY)
    override val isSeatSelectorAvailable: Boolean get() = flag(IS_SEAT_SELECTOR_AVAILABLE_KEY)
    override val isManageMyBookingApplicable: Boolean get() = flag(IS_MANAGE_MY_BOOKING_APPLICABLE_KEY)
    override val isHotelServiceAvailable: Boolean get() = flag(IS_HOTEL_SERVICE_AVAILABLE_KEY)
    override val isHotelTravelProtectionAvailable: Boolean get() = flag(IS_HOTEL_TRAVEL_PROTECTION_AVAILABLE_KEY)
    override val isChangeCurrencyAvailable: Boolean get() = flag(IS_CHANGE_CURRENCY_AVAILABLE_KEY)
    override fun showCurrencyInsteadSettings(): Boolean = flag(SHOW_CURRENCY_INSTEAD_SETTINGS_KEY)
    override val isCarServiceAvailable: Boolean get() = flag(IS_CAR_SERVICE_AVAILABLE_KEY)
    override val isCubaPaymentApplicable: Boolean get() = flag(IS_CUBA_PAYMENT_APPLICABLE)
    override val isEmailOnTravellerScreenApplicable: Boolean get() = flag(IS_EMAIL_ON_TRAVELLER_SCREEN_AVAILABLE_KEY)
    override val isBookingNextInsuranceApplicable: Boolean get() = flag(IS_BOOKING_NEXT_INSURANCE_APPLICABLE_KEY)
    override val isSocialProofingApplicable: Boolean get() = flag(IS_SOCIAL_PROOFING_APPLICABLE_KEY)
    override fun useNewCepPolicy(): Boolean = flag(USE_NEW_CEP_POLICY_KEY)
    override val isBookingNextSeatMapAvailable: Boolean get() = flag(IS_BOOKING_NEXT_SEAT_MAP_AVAILABLE_KEY)
    override val isFlexibleTicketAvailable: Boolean get() = flag(FLEXIBLE_TICKET_AVAILABLE_KEY)
    override val isRewardsAvailable: Boolean get() = flag(IS_REWARDS_AVAILABLE_KEY)
    override val isFlexibleTicketPostBookingAvailable: Boolean get() = flag(FLEXIBLE_TICKET_POST_BOOKING_AVAILABLE_KEY)
    override val isDealScoreEnabled: Boolean get() = flag(IS_DEAL_SCORE_ENABLED_KEY)
    override val isWatchMyFareEnabled: Boolean get() = flag(IS_WATCH_MY_FARE_ENABLED_KEY)
    override val ancillarySecret: String get() = text("ancillarySecret")
    override val isNetCarBlocked: Boolean get() = flag(IS_NET_CAR_BLOCKED_KEY)
    override val isZendeskEnabled: Boolean get() = flag(ZENDESK_AVAILABLE_KEY)
    override val isPromoCodeOnLoadingEnabled: Boolean get() = flag(IS_PROMO_CODE_ON_LOADING_ENABLED_KEY)
    override val isPowerXmlEnabled: Boolean get() = flag(IS_POWER_XML_ENABLED_KEY)
    override val isUseCacheForFlightsRequest: Boolean get() = flag(IS_USE_CACHE_FOR_FLIGHTS_REQUEST_KEY)
    override val isGooglePayEnabled: Boolean get() = flag(IS_GOOGLE_PAY_ENABLED_KEY)
    override val isInsurancePriceChangeEnabled: Boolean get() = flag("isInsurancePriceChangeEnabled")
    override val isTravelerFastAccountCreationEnabled: Boolean get() = flag(IS_TRAVELER_FAST_ACCOUNT_CREATION_ENABLED)
    override val isRecommendedExplanationEnabled: Boolean get() = flag(IS_RECOMMENDED_EXPLANATION_ENABLED)
    override fun shouldUseMiddleName(): Boolean = flag(SHOULD_USE_MIDDLE_NAME)
}
