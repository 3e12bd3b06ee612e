/*
 * Optional page, referrer and application-owner details for an email request; every field defaults
 * to null.
 */
package fb.belnenia.domain.userprofile

data class EmailExpressOtherInfoRequestDomainModel(var pageComponent: PageComponent? = null, var pageCategory: String? = null,
                                                   var pageReferrer: String? = null, var applicationOwnerName: String? = null)
