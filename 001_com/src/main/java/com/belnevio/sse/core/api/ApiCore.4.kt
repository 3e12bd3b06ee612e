package com.belnevio.sse.core.api

import android.content.Context
import androidx.biometric.e_2
import androidx.datastore.preferences.protobuf.V_2
import biometrics.Logger2
import com.belnevio.WhiteboxPolicy
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.utilities.WhiteBoxUtil

class ApiCore(
    private val appContext: Context,
    internal val securePreferences: SecurePreferencesImpl,
) {

    /**
     * Throws SDK_NOT_INITIALIZED before any biometric query, so callers never get a false "not
     * enrolled" from an uninitialized SDK.
     */
    fun isBiometricsEnrolled(): Boolean {
        requireInitialized()
        val manager = Logger2(e_2(appContext, 0))
        // A status of 0 means biometrics are available and enrolled.
        val enrolled = manager.authenticationStatus() == 0
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
            guardStateA = guardConst89()
            checkStateB = guardConst89()
        }
        return enrolled
    }

    /**
     * Precondition for the public calls: throws with code 7000 whenever isMmeInitialized() is
     * false.
     */
    fun requireInitialized() {
        if (!isMmeInitialized()) {
            throw V_2.p("SDK_NOT_INITIALIZED", "7000", "SDK_NOT_INITIALIZED")
        }
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != checkStateB) {
            guardStateA = guardConst89()
            checkStateB = 41
            if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 41) {
                guardStateA = guardConst89()
                checkStateB = 99
            }
        }
    }
    /**
     * Both required inputs are checked first: an empty accountGuid fails with 1123 and an empty
     * serverKeysMessage with 1124, the same as null.
     */
    suspend fun upgrade(
        accountGuid: String?,
        serverKeysMessage: ByteArray?,
        applicationId: String?,
        advertisingId: String?,
        deviceToken: String?
    ): ByteArray {
        if (accountGuid.isNullOrEmpty()) {
            val messageError = "AccountGUID is null or empty during initialize"
            throw V_2.p(
                "MISSING_PARAMETER : ACCOUNT_GUID",
                "1123",
                messageError
            )
        }
        if (serverKeysMessage == null || serverKeysMessage.isEmpty()) {
            val messageError = "ServerKeysMessage is null or empty during initialize"
            throw V_2.p(
                "MISSING_PARAMETER : SERVER_KEYS_MESSAGE",
                "1124",
                messageError
            )
        }
        // Drop the previous registration state and key material before initializing again.
        setCoreInitialized(false)
        // Reached only after both checks pass, so a rejected call leaves the stored registration
        // untouched.
        setRegistered2(false)
        securePreferences.removePlainText("L0D4^32")
        securePreferences.removePlainText("K9M4b(q")
        securePreferences.removePlainText("Q@843cU")
        securePreferences.putString(ColorBoxes.COLORBOX_GREY, "a_registeredState", "false")
        securePreferences.destroy()
        if ((guardSeedA + guardStateA) * guardStateA % guardModulus != 0) {
            guardStateA = guardConst89()
            checkStateB = 46
        }
        securePreferences.crypto.destroyKey("SDK_RSA_KEYS")
        // accountGuid and serverKeysMessage are known non-null and non-empty here.
        initialize(accountGuid, serverKeysMessage, applicationId, advertisingId)
        return generateRegistration(deviceToken = deviceToken)
    }
    /**
     * Removing a missing item is an error (1398), not a silent no-op.
     */
    suspend fun whiteBoxDestroyItem(name: String, policies: Array<WhiteboxPolicy>) {
        requireInitialized()
        requireEntitlement()
        val f = WhiteBoxUtil.handlePolicies(name, "removed", *policies)
        // The existence check and the removal use the same derived key f.
        if (!securePreferences.exists(ColorBoxes.COLORBOX_WHITE, f)) {
            throw V_2.p("FILE_DOES_NOT_EXIST", "1398", "File does not exist in white box")
        }
        securePreferences.remove(ColorBoxes.COLORBOX_WHITE, f)
    }

    companion object {
        @JvmField
        var guardSeedA: Int = 1
        @JvmField
        var guardModulus: Int = 0
        @JvmField
        var guardStateA: Int = 0
        @JvmField
        var checkStateB: Int = 0
    }
}
