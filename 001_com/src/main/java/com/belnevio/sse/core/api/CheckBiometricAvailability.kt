/*
 * Reports whether biometric authentication is available on the device, using the application
 * context held by the MMECore singleton.
 */
package com.belnevio.sse.core.api

import androidx.biometric.BiometricManager
import com.belnevio.sse.InMobileResult
import com.belnevio.sse.core.MMECore
import kotlinx.coroutines.CoroutineScope

internal class CheckBiometricAvailability() {
   suspend operator fun invoke(scope: CoroutineScope): InMobileResult<Boolean> {
      val ctx = MMECore.instance.appContext
      val status = BiometricManager.from(ctx).canAuthenticate()
      // Any status other than BIOMETRIC_SUCCESS yields a successful result holding false, not an
      // error.
      return InMobileResult(true, status == BiometricManager.BIOMETRIC_SUCCESS)
   }
}
