/*
 * Holds compile-time string constants that name portal feature settings, one per setting, with no
 * logic of their own. Most values spell the JVM accessor of a matching IPortalFeatureSettings
 * member. A Kotlin property countryCode compiles to getCountryCode(), and a Boolean property named
 * isX keeps isX as its getter, so GET_COUNTRY_CODE_KEY and IS_USER_PROFILE_AVAILABLE_KEY line up
 * with those members. Because const val values are inlined at each use site, a changed string here
 * takes effect in other modules only after they are recompiled.
 */
package fb.belnenia.domain.portal

const val APP_RATE_BUTTON_ON_TOP_KEY = "appRateButtonOnTop"
const val FLEXIBLE_TICKET_AVAILABLE_KEY = "flexibleTicketAvailable"
const val FLEXIBLE_TICKET_POST_BOOKING_AVAILABLE_KEY = "flexibleTicketPostBookingAvailable"
/**
 * Lacks the _KEY suffix, as do IS_CUBA_PAYMENT_APPLICABLE and SHOULD_USE_MIDDLE_NAME, yet it is
 * the same kind of key; its value matches the getter of carHotelSupportNumber.
 */
const val GET_CAR_HOTEL_SUPPORT_NUMBER = "getCarHotelSupportNumber"
const val GET_COUNTRY_CODE_KEY = "getCountryCode"
const val GET_COUNTRY_NAME_KEY = "getCountryName"
const val GET_DAY_COMMA_MONTH_DATE_FORMAT_KEY = "getDayCommaMonthDateFormat"
const val GET_DAY_MONTH_DATE_YEAR_FORMAT_KEY = "getDayMonthDateYearFormat"
const val GET_DAY_MONTH_SLASH_DATE_FORMAT_KEY = "getDayMonthSlashDateFormat"
const val GET_DEFAULT_COUNTRY_LABEL_KEY = "getDefaultCountryLabel"
const val GET_DEFAULT_CURRENCY_KEY = "getDefaultCurrency"
const val GET_DEFAULT_LANGUAGE_KEY = "getDefaultLanguage"
const val GET_DEVICE_TYPE_ID_KEY = "getDeviceTypeId"
const val GET_FLIGHT_ERROR_SUPPORT_NUMBER = "getFlightErrorSupportNumber"
const val GET_GOOGLE_ANALYTICS_ID_KEY = "getGoogleAnalyticsId"
const val GET_HOUR_MINUTE_FORMAT_KEY = "getHourMinuteFormat"
const val GET_HOUR_MINUTE_FORMAT_OPAQUE_KEY = "getHourMinuteFormatOpaque"
const val GET_HOUR_MINUTE_WITH12_HOUR_SPACE_FORMAT_KEY = "getHourMinuteWith12HourSpaceFormat"
const val GET_MONTH_DATE_YEAR_FORMAT_KEY = "getMonthDateYearFormat"
const val GET_MONTH_DATE_YEAR_HOUR_MINUTE_FORMAT_KEY = "getMonthDateYearHourMinuteFormat"
const val GET_PAGE_REFERRER_KEY = "getPageReferrer"
const val GET_PORTAL_ENUM_KEY = "getPortalEnum"
const val GET_SEARCH_SERVICE_VERSION_KEY = "getSearchServiceVersion"
const val GET_SUPPORT_NUMBER_KEY = "getSupportNumber"
const val GET_WEBSITE_KEY = "getWebsite"
const val IS_ADVANCED_FILTER_WIDGET_APPLICABLE_KEY = "isAdvancedFilterWidgetApplicable"
const val IS_BAGGAGE_PURCHASE_AVAILABLE_KEY = "isBaggagePurchaseAvailable"
const val IS_BOOKING_NEXT_INSURANCE_APPLICABLE_KEY = "isBookingNextInsuranceApplicable"
const val IS_BOOKING_NEXT_SEAT_MAP_AVAILABLE_KEY = "isBookingNextSeatMapAvailable"
const val IS_CAR_SERVICE_AVAILABLE_KEY = "isCarServiceAvailable"
const val IS_CHANGE_CURRENCY_AVAILABLE_KEY = "isChangeCurrencyAvailable"
const val IS_CUBA_PAYMENT_APPLICABLE = "isCubaPaymentApplicable"
const val IS_DEAL_SCORE_ENABLED_KEY = "isDealScoreEnabled"
/**
 * Unlike its neighbours, the value is upper snake case, and the matching IPortalFeatureSettings
 * member is isEmailOnTravellerScreenApplicable, so the string follows neither the camel-case
 * pattern nor that member's accessor name.
 */
const val IS_EMAIL_ON_TRAVELLER_SCREEN_AVAILABLE_KEY = "IS_EMAIL_ON_TRAVELLER_SCREEN_AVAILABLE"
const val IS_FLIGHT_SEARCH_WIDGET_AVAILABLE_KEY = "isFlightSearchWidgetAvailable"
const val IS_FLIGHT_WATCHER_AVAILABLE_KEY = "isFlightWatcherAvailable"
const val IS_GOOGLE_PAY_ENABLED_KEY = "isGooglePayEnabled"
const val IS_HOTEL_SERVICE_AVAILABLE_KEY = "isHotelServiceAvailable"
const val IS_HOTEL_TRAVEL_PROTECTION_AVAILABLE_KEY = "isHotelTravelProtectionAvailable"
const val IS_IBOTTA_DEEPLINK_APPLICABLE_KEY = "isIbottaDeeplinkApplicable"
const val IS_MANAGE_MY_BOOKING_APPLICABLE_KEY = "isManageMyBookingApplicable"
const val IS_NET_CAR_BLOCKED_KEY = "isNetCarBlocked"
/**
 * The value drops the is prefix, so it does not equal the isPowerXmlEnabled accessor; any lookup
 * must use this exact string.
 */
const val IS_POWER_XML_ENABLED_KEY = "powerXmlEnabled"
const val IS_PROMO_CODE_ON_LOADING_ENABLED_KEY = "isPromoCodeOnLoadingEnabled"
/**
 * Lower snake case, as are SECRET_KEY and VECTOR_KEY; these values do not mirror an accessor name.
 */
const val IS_QA_KEY = "is_qa"
const val IS_RECOMMENDED_EXPLANATION_ENABLED = "isRecommendedExplanationEnabled"
const val IS_REWARDS_AVAILABLE_KEY = "isRewardsAvailable"
const val IS_SEAT_SELECTOR_AVAILABLE_KEY = "isSeatSelectorAvailable"
const val IS_SEARCH_WIDGET_APPLICABLE_KEY = "isSearchWidgetApplicable"
const val IS_SOCIAL_PROOFING_APPLICABLE_KEY = "isSocialProofingApplicable"
const val IS_TRAVELER_FAST_ACCOUNT_CREATION_ENABLED = "isTravelerFastAccountCreationEnabled"
const val IS_TRAVEL_ASSIST_AVAILABLE_KEY = "isTravelAssistAvailable"
const val IS_TRAVEL_ASSIST_CLASSIC_AVAILABLE_KEY = "isTravelAssistClassicAvailable"
const val IS_TRAVEL_INSURANCE_AVAILABLE_KEY = "isTravelInsuranceAvailable"
const val IS_USER_PROFILE_AVAILABLE_KEY = "isUserProfileAvailable"
const val IS_USE_CACHE_FOR_FLIGHTS_REQUEST_KEY = "isUseCacheForFlightsRequest"
const val IS_VERIFICATION_ON_BACKGROUND = "isVerificationOnBackgroundEnabled"
const val IS_WATCH_MY_FARE_ENABLED_KEY = "isWatchMyFareEnabled"
/**
 * The constant's name says lazy loading while the value ends in Variant; no member of the two
 * interfaces here carries that name.
 */
const val LAZY_LOADING_KEY = "getLazyLoadingVariant"
const val LISTING_SCREEN_DATE_FORMAT_KEY = "getListingScreenDateFormat"
const val OPTIMIZELY_EXPERIMENTS_KEY = "optimizelyExperiments"
const val SECRET_KEY = "secret_key"
const val SHOW_CURRENCY_INSTEAD_SETTINGS_KEY = "showCurrencyInsteadSettings"
const val TV_PASSWORD_KEY = "tvPassword"
const val TV_USERNAME_KEY = "tvUsername"
const val USE_NEW_CEP_POLICY_KEY = "useNewCepPolicy"
const val VECTOR_KEY = "vector_key"
/**
 * The value lacks the is prefix, unlike the isZendeskEnabled accessor.
 */
const val ZENDESK_AVAILABLE_KEY = "zendeskEnabled"
const val SHOULD_USE_MIDDLE_NAME = "shouldUseMiddleName"
