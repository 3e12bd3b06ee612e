package com.belnevio.sse.core.api

import android.app.KeyguardManager
import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.belnevio.InMobileException
import com.belnevio.MMEConstants
import com.belnevio.sse.core.crypto.ICrypto
import com.belnevio.sse.core.ids.DeviceIdRepository
import com.belnevio.sse.core.ids.IDs
import com.belnevio.sse.core.payload.OpaqueObjectCore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.datacollection.providers.DataManager
import com.belnevio.sse.ext.toSha256Hex
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.serialization.JsonSerializationService
import com.belnevio.sse.utilities.BiometricUtil
import java.util.concurrent.Executors
import kotlin.text.Regex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class ApiCore(
    private val context: Context,
    private val crypto: ICrypto,
    private val opaqueObjectCore: OpaqueObjectCore,
    private val serializer: JsonSerializationService,
    private val storage: SecurePreferencesImpl,
    private val deviceIdRepo: DeviceIdRepository,
    private val dataManager: DataManager,
    private val entitlementsService: EntitlementsService,
    private val scope: CoroutineScope
) {

    private suspend fun ensureDeviceIdStored() {
        val domain = ColorBoxes.COLORBOX_BLACK
        val androidIdProvider = deviceIdRepo[IDs.Android]
        // The Android id is written only once. Later calls keep the stored value even if the live
        // id changes.
        if (!storage.exists(domain, androidIdProvider.storageKey)) {
            // With nothing stored and no id available, initialization cannot go on, so this throws
            // code 25209.
            if (androidIdProvider.idOrNull() == null) {
                throw InMobileException(
                    "EXCEPTION: INITIALIZATION FAILED",
                    "25209",
                    "Failed to initialize"
                )
            }
            storage.putString(domain, androidIdProvider.storageKey, androidIdProvider.idFromCache())
        }

        coroutineScope {
            try {
                val drmIdProvider = deviceIdRepo[IDs.Drm]
                // The DRM id is stored as a SHA-256 hex digest, not raw. Any failure here is
                // swallowed so that the anomaly id below is still stored.
                storage.putString(domain, drmIdProvider.storageKey, drmIdProvider.id().toSha256Hex())
            } catch (e: Exception) {
                // A failure to store the DRM id is ignored.
            }

            storeIdIfNeeded(domain, deviceIdRepo[IDs.Anomaly])
        }
    }

    private fun storeFingerprintList() {
        Bio.trace()

        if (!storage.exists(
                ColorBoxes.COLORBOX_GREY,
                "a_fingerprintList"
            )
        ) {
            Bio.trace()
            val fingerprint = BiometricUtil.deviceAccessStatus
            // An empty status is not stored, so the next call tries again. Once a value is stored,
            // it is never refreshed here.
            if (fingerprint.isNotEmpty()) {
                Bio.trace()
                storage.putString(ColorBoxes.COLORBOX_GREY, "a_fingerprintList", fingerprint)
            }
        }
    }

    private fun requireEntitlement() {
        // Either entitlement is enough. The call throws 7001 only when both are missing.
        if (!hasEntitlement(Entitlements.INMOBILE) && !hasEntitlement(Entitlements.INAUTHENTICATE)) {
            throw InMobileException(
                "SDK_LICENSE: INMOBILE_NOT_PROVISIONED",
                "7001",
                "Entitlement for InMobile or InAuthentication could not be confirmed"
            )
        }
    }

    fun authenticate(
        activity: FragmentActivity,
        promptInfo: BiometricPrompt.PromptInfo,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        requireInitialized()
        requireRegistered()
        requireEntitlement()
        val authenticationCallback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
                callback.onAuthenticationError(errorCode, errorString)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                callback.onAuthenticationSucceeded(result)
            }

            override fun onAuthenticationFailed() {
                callback.onAuthenticationFailed()
            }
        }

        // Callbacks run on this new single-thread executor, not the main thread. The wrapper below
        // forwards each event unchanged.
        val executorService = Executors.newSingleThreadExecutor()
        val biometricPrompt = BiometricPrompt(activity, executorService, authenticationCallback)

        val biometricManager = BiometricManager.from(context)

        // The checks run in a fixed order: missing hardware (1469) first, then lock screen (1470),
        // then enrollment (1471). A device with no hardware reports 1469 even if it has no lock
        // screen.
        when (val status = biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                throw InMobileException(
                    "HW_UNAVAILABLE_OR_UNSUPPORTED_DEVICE",
                    "1469",
                    "Biometric hardware is not available"
                )
            }

            else -> {
                // A missing KeyguardManager counts as an unsecured lock screen.
                if ((context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isKeyguardSecure != true) {
                    throw InMobileException(
                        "LOCK_SCREEN_SECURITY_NOT_ENABLED",
                        "1470",
                        "Lock screen is not enabled"
                    )
                }

                if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    throw InMobileException(
                        "NO_ENROLLED_BIOMETRIC",
                        "1471",
                        "There is no enrolled supported biometrics on the device"
                    )
                }

                // BiometricPrompt.authenticate must be called on the main thread, and every check
                // above has already passed by this point.
                scope.launch(Dispatchers.Main) { biometricPrompt.authenticate(promptInfo) }
            }
        }
    }

    companion object {
        private const val nullLiteral = "null"
        const val PREF_ACCOUNT_GUID = "K9M4b(q"
        const val PREF_SERVER_KEYS_MSG = "Q@843cU"
        /**
         * The alternatives are tried longest first, so "1.2.3" matches the three-part group and
         * not just "1.2".
         */
        private val versionPattern =
            Regex("((\\d+)\\.(\\d+)\\.(\\d+))|((\\d+)\\.(\\d+))|(\\d+)")

        private lateinit var misDisclosures: Map<MMEConstants.DISCLOSURES, Boolean>
        private val emptyBytes = ByteArray(0)
    }
}
