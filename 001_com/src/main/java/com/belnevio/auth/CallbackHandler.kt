package com.belnevio.auth

import androidx.lifecycle.LifecycleCoroutineScope
import com.belnevio.InMobileException

/**
 * Forwards FIDO registration and authentication results to [callbacks],
 * launching each callback on the given lifecycle [scope].
 */
class CallbackHandler(
    val scope: LifecycleCoroutineScope,
    val callbacks: InMobileFIDO.Callback
) {
    /**
     * This function is used to fire authentication successful callback with given arguments.
     * @param userAccountId [ByteArray] User account id which authentication request was successful.
     * @param username [String] Username of user account which authentication request was made.
     */
    fun fireAuthenticationSuccessful(userAccountId: ByteArray, username: String) {
        // userAccountId is passed on as the same array, not a copy, so any later change by the
        // caller or the callback is visible to the other.
        scope.launchWhenStarted { callbacks.authenticationDidSucceed(userAccountId, username) }
    }

    /**
     * This function is used to fire registration successful callback with given arguments.
     * @param userAccountId [ByteArray] User account id which registration request was successful.
     * @param username [String] Username of user account which registration request was made.
     */
    fun fireRegistrationSuccessful(userAccountId: ByteArray, username: String) {
        // As with authentication, registrationDidSucceed receives the caller's own array
        // reference.
        scope.launchWhenStarted { callbacks.registrationDidSucceed(userAccountId, username) }
    }

    /**
     * This function is used to fire authentication failed callback with given exception.
     * @param exception [InMobileException] Exception to notify for the failure reason.
     */
    fun fireAuthenticationFailed(exception: InMobileException) {
        // The callback runs inside the lambda given to scope.b, so when it runs depends on b, not
        // on this method returning.
        scope.launchWhenStarted { callbacks.authenticationDidFail(exception) }
    }

    /**
     * This function is used to fire registration failed callback with given exception.
     * @param exception [InMobileException] Exception to notify for the failure reason.
     */
    fun fireRegistrationFailed(exception: InMobileException) {
        // The exception reaches registrationDidFail unchanged, with no wrapping here.
        scope.launchWhenStarted { callbacks.registrationDidFail(exception) }
    }
}
