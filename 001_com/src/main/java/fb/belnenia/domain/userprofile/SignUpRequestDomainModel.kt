/*
 * Carries sign-up values in a data class whose fields all default to null, so an instance can
 * start empty and be filled in later.
 */
package fb.belnenia.domain.userprofile

data class SignUpRequestDomainModel(
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var middleName: String? = null,
    var gender: String? = null,
    var dob: String? = null,
    var password: String? = null,
    var signupSource: String? = null,
    var pageReferrer: String? = null,
    var email: String? = null,
    var isNewsletterEnable: Boolean? = null,
    var emailExpressOtherInfoRequest: EmailExpressOtherInfoRequestDomainModel? = null
)
