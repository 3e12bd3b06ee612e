/*
 * Enumerates three error kinds: overload, server error and already existing.
 */
package fb.belnenia.domain.features.watchmyfare

enum class WatchMyFareError {
    OVERLOAD,
    SERVER_ERROR,
    ALREADY_EXIST
}
