/*
 * Declares the app-wide portal configuration: the active IPortalFeatureSettings in currentPortal,
 * the list of availablePortals, the format strings and flags callers read through this interface,
 * and helpers that format dates and times. Three entry points select a portal: an explicit
 * settings object, a country code, or stored preferences through setPortalFromSharedPreferences
 * and portalFromSharedPreferences.
 */
package fb.belnenia.domain.portal

interface IPortalConfiguration {
    val currentPortal: IPortalFeatureSettings
    val portalID: Int
    val portalWebsite: String
    /**
     * Nullable here, although the same-named members on IPortalFeatureSettings are non-null, so
     * callers must handle null.
     */
    val flightErrorSupportNumber: String?
    val carHotelSupportNumber: String?
    val applicationCallUSSupportNumber: String?
    val dayMonthDateYearFormatString: String
    val dayCommaMonthDateFormatString: String
    val dayMonthSlashDateFormatString: String
    val monthDateYearFormatString: String
    val monthDateYearHourMinuteFormatString: String
    val hourMinuteFormatString: String
    val hourMinuteWith12HourSpaceFormatString: String
    val airCMBPostBookingVersion: String?
    val carSearchAPIVersion: String?
    val defaultCountryLabel: Int
    val availablePortals: List<IPortalFeatureSettings>

    fun setPortalConfiguration(featureSettings: IPortalFeatureSettings)
    /**
     * Accepts a null carTime but promises a non-null String, whereas getFormattedTimeCar may
     * return null.
     */
    fun checkPortalConfigAndGetTimeToDisplayForCar(carTime: String?): String
    fun getFormattedDOB(day: Int, month: Int, year: Int): String
    fun getFormattedDateHotel(day: Int, month: Int, year: Int): String
    fun getFormattedTimeCar(timeString: String?): String?
    fun setPortalFromSharedPreferencesByCountryCode(countryCode: String)

    val portalFromSharedPreferences: IPortalFeatureSettings

    fun setPortalFromSharedPreferences()
    fun shouldUseMiddleName(): Boolean

    val isUserProfileAvailable: Boolean
    val isFlightWatcherAvailable: Boolean
    val isBaggagePurchaseAvailable: Boolean
    val isManageMyBookingApplicable: Boolean
    val isHotelServiceAvailable: Boolean
    val isChangeCurrencyAvailable: Boolean

    fun isTestEnvironment(): Boolean
    fun isDebug(): Boolean
    fun isQa() : Boolean
    val isTravelerFastAccountCreationEnabled: Boolean
    val isSeatSelectorAvailable: Boolean
    val isTravelInsuranceAvailable : Boolean
    val isTravelAssistAvailable : Boolean
    val isNetCarsBlocked: Boolean
    val isHotelTravelProtectionAvailable: Boolean

}
