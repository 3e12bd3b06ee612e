/*
 * Holds a sign-up response's profile, account and session values in one mutable data class whose
 * properties are all nullable and default to null, so any subset can be set.
 */
package fb.belnenia.domain.userprofile

/**
 * As a data class, equality and hashCode use all twenty-four properties, and because each is var,
 * changing one alters the hash.
 */
data class SignUpResponseDomainModel(
    var title: String? = null,
    var titleCategory: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var middleName: String? = null,
    var gender: String? = null,
    var dob: String? = null,
    var addressInfo: String? = null,
    var usePersonalAddressForBilling: String? = null,
    var moreInformation: String? = null,
    var tsaNumber: String? = null,
    var authType: Int? = null,
    var userName: String? = null,
    var password: String? = null,
    var homeAirport: String? = null,
    var mobileNumber: String? = null,
    var email: String? = null,
    var travelReason: Int? = null,
    var travelFrequency: Int? = null,
    var isActive: String? = null,
    var role: Int? = null,
    var accountNumber: Int? = null,
    var sessionToken: String? = null,
    var personGuid: String? = null
)
