/*
 * Holds the uid string that identifies an anonymous user.
 */
package fb.belnenia.domain.userprofile

data class AnonymousIdDomainModel(val uid: String)
