/*
 * Lists portal country codes as strings, matches them against raw names and prints the stored
 * code.
 */
package fb.belnenia.domain.portal.portalsettings

enum class PortalCountryCode constructor( private val countryCode: String) {
    USA("USA"),
    UK("UK"),
    CA("CA"),
    GB("GB"),
    US("US"),
    AU("AU"),
    MX("MX"),
    AE("AE");

    fun equalsName(otherName: String?): Boolean {
        // The comparison is case-sensitive, and null never matches.
        return if (otherName == null) false else this.countryCode == otherName
    }

    override fun toString(): String {
        return this.countryCode
    }


}
