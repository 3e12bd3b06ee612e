package androidx.biometric

import android.os.Build
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.Executor

// BiometricFragment's, FingerprintDialogFragment's and BiometricViewModel's package-private
// members under the short names the app's grab-bag callbacks (app.encoding, app.dispatch) call
// them by.

val BiometricFragment.v: BiometricViewModel
    get() = mViewModel

val FingerprintDialogFragment.w: BiometricViewModel
    get() = mViewModel

// Whether the fingerprint dialog is used: always below Android P.
fun BiometricFragment.e(): Boolean = Build.VERSION.SDK_INT < 28

fun BiometricFragment.f(errorCode: Int, errorMessage: CharSequence) = sendErrorAndDismiss(errorCode, errorMessage)

fun BiometricFragment.d(canceledFrom: Int) = cancelAuthentication(canceledFrom)

// Shows the error text in the fingerprint dialog.
fun BiometricFragment.h(errorMessage: CharSequence) {
    mViewModel.setFingerprintDialogState(2)
    mViewModel.setFingerprintDialogHelpMessage(errorMessage)
}

fun BiometricViewModel.f(pending: Boolean) = setNegativeButtonPressPending(pending)

fun BiometricViewModel.e(state: Int) = setFingerprintDialogState(state)

fun BiometricViewModel.d(helpMessage: CharSequence) = setFingerprintDialogHelpMessage(helpMessage)

val BiometricViewModel.h: Boolean
    get() = isAwaitingResult

val BiometricViewModel.d: Executor
    get() = clientExecutor

// The view model creates its live data on first read, so a value set here is never needed.
var BiometricViewModel.m: MutableLiveData<Boolean>?
    get() = isAuthenticationFailurePending as MutableLiveData<Boolean>
    set(value) {}

var BiometricViewModel.e: BiometricPrompt.AuthenticationCallback?
    get() = clientCallback
    set(value) { setClientCallback(value!!) }
