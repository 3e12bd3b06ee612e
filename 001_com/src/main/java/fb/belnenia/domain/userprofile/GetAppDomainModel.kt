/*
 * Carries the tripTOADetails and tripTOAExpire strings as an immutable pair.
 */
package fb.belnenia.domain.userprofile

data class GetAppDomainModel(val tripTOADetails: String,val tripTOAExpire: String)
