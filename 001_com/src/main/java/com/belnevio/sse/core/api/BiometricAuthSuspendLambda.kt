/*
 * Checks whether the device can do biometric authentication and, if it can, shows the biometric
 * prompt to the user. It first checks the biometric hardware, then the secure lock screen, then
 * enrolled biometrics, and turns the first failed check into a failed InMobileResult that carries
 * an InMobileException. The result only says whether the prompt was started. The outcome of the
 * authentication itself goes to the supplied callback.
 */
package com.belnevio.sse.core.api

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.DeviceAccessBiometricsCallback
import com.belnevio.InMobileException
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.MMECore
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope

private class BiometricAuthSuspendLambda(
    private val activity: FragmentActivity,
    private val callback: DeviceAccessBiometricsCallback,
    private val promptInfo: BiometricPrompt.PromptInfo
) {
    /**
     * The method returns success as soon as authenticate has been called, without waiting for the
     * user. The callback methods run on the single-thread executor created here, not on the
     * caller's coroutine.
     */
    suspend operator fun CoroutineScope.invoke(): InMobileResult<Boolean> {
        return try {
            val executor = Executors.newSingleThreadExecutor()
            val biometricPrompt =
                BiometricPrompt(activity, executor, callback)
            val biometricManager = BiometricManager.from(
                MMECore.instance.appContext
            )
            // This one status is reused by both the hardware check and the enrollment check.
            // Example: a device with no enrolled biometrics and no secure lock screen passes the
            // hardware check, then fails at the keyguard check, so it gets 1470 rather than 1471.
            val canAuth: Int = biometricManager.canAuthenticate()
            if (canAuth == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE || canAuth ==
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
            ) {
                throw InMobileException(
                    "HW_UNAVAILABLE_OR_UNSUPPORTED_DEVICE",
                    "1469",
                    "Biometric hardware is not available"
                )
            }
            // If the keyguard service is missing, the code reports the same 1470 error as an
            // insecure lock screen.
            val keyguardManager =
                MMECore.instance.appContext.getSystemService(Context.KEYGUARD_SERVICE)
                    ?: throw InMobileException(
                        "LOCK_SCREEN_SECURITY_NOT_ENABLED",
                        "1470",
                        "Lock screen is not enabled"
                    )
            if (!(keyguardManager as KeyguardManager).isKeyguardSecure) {
                throw InMobileException(
                    "LOCK_SCREEN_SECURITY_NOT_ENABLED",
                    "1470",
                    "Lock screen is not enabled"
                )
            }
            if (canAuth == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                throw InMobileException(
                    "NO_ENROLLED_BIOMETRIC",
                    "1471",
                    "There is no enrolled supported biometrics on the device"
                )
            }
            biometricPrompt.authenticate(promptInfo)
            InMobileResult(true, true)
        } catch (e: InMobileException) {
            InMobileResult(false, false, e)
        }

    }
}
