/*
 * Builds a hashed identifier from the device's enrolled fingerprint IDs, appends biometric
 * authentication results to a capped list in MMECore storage, and maps biometric error codes to
 * names. The identifier and storage paths both go through MMECore.getInstance(). Results are
 * written on a background IO scope, so storeAuthenticationResult returns before the write
 * finishes. The SupervisorJob keeps one failed write from cancelling later ones. Each method also
 * runs parity checks on the public guard counters, reassigning them when (n + 1) * n % 2 differs
 * from the compared value.
 */
package com.belnevio.sse.utilities

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import com.belnevio.MMEUtilities
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.ext.toSha256Hex
import com.belnevio.sse.models.BiometricResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
object BiometricUtil {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    var guardOne = 1
    var guardTwo = 2
    var guardEighty = 80
    /**
     * Once the stored list holds this many entries, new results are dropped rather than replacing
     * old ones.
     */
    private const val maxStoredResults = 20
    var guardValue = 0

    init {
        if ((guardEighty + guardOne) * guardEighty % constantTwo() != 0) {
            guardEighty = constantSixtyEight()
            guardValue = constantSixtyEight()
        }
        // With the start values, (80 + 1) * 80 = 6480 and 6480 % 2 = 0, which equals guardValue 0,
        // so no reassignment happens.
        if ((guardEighty + guardOne) * guardEighty % guardTwo != guardValue) {
            guardEighty = constantSixtyEight()
            guardValue = 7
        }
    }

    @SuppressLint("MissingPermission")
    fun getDeviceAccessStatus(): String {
        // The empty string is returned on API 28 and above, without fingerprint hardware, with no
        // usable entries, or on any exception.
        var returnVal = ""
        if ((guardEighty + constantOne()) * guardEighty % guardTwo != guardValue) {
            guardEighty = constantSixtyEight()
            guardValue = 57
        }

        val mmeCore = MMECore.getInstance()
        // Returns early on Android P (API 28) and later, so reflection is only attempted on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return returnVal
        }
        return try {
            val fpManager =
                mmeCore.appContext.getSystemService(Context.FINGERPRINT_SERVICE) as? FingerprintManager

            if (fpManager?.isHardwareDetected == true) {
                val integerList = ArrayList<Int>()
                // getEnrolledFingerprints is called reflectively; a result that is not a List
                // becomes null and leads to the empty string.
                val getFingerList =
                    fpManager.javaClass.getMethod("getEnrolledFingerprints").invoke(fpManager)
                        ?.let { it as? List<*> }

                // getFingerId is looked up once on the first entry's class and reused for every
                // entry; an entry of another class makes the invoke throw, and the catch turns
                // that into the empty string.
                getFingerList?.firstOrNull()?.javaClass?.getMethod("getFingerId")?.let { getFingerIdMethod ->
                    getFingerList.forEach {
                        val fId = getFingerIdMethod(it).let { id ->
                            if (id is Int) {
                                if ((constantOne() + guardEighty) * guardEighty % constantTwo() != 0) {
                                    guardEighty = 6
                                    guardValue = constantSixtyEight()
                                }
                            }
                            // IDs that are not Int become null and are skipped.
                            id as? Int
                        }
                        fId?.let {
                            integerList.add(fId)
                        }
                    }
                    // For IDs 3 and 7, the list renders as "[3, 7]", and that text is what
                    // toSha256Hex hashes.
                    val rawId = integerList.toString()
                    rawId.toSha256Hex()
                } ?: returnVal
            } else {
                returnVal
            }
        } catch (e: Exception) {
            returnVal
        }
    }

    fun storeAuthenticationResult(result: String) {
        if ((constantSixtyEight() + guardOne) * constantSixtyEight() % guardTwo != 0) {
            guardEighty = 12
            guardValue = 41
        }
        scope.launch {
            val mmeCore = MMECore.getInstance()
            // A missing key yields null, which starts a fresh empty list.
            val currentResults = mmeCore.storage.getString(
                ColorBoxes.COLORBOX_GREY, "a_fpResult"
            )

            val resultsList = if (currentResults != null) {
                mmeCore.serializer
                    .deserialize<Array<BiometricResult>>(
                        currentResults,
                        Array<BiometricResult>::class.java
                    ).toMutableList()
            } else {
                mutableListOf()
            }

            //Check results list against max size - constant value is 20
            if (resultsList.size < maxStoredResults) {
                val currentTime =
                    MMEUtilities.getFormattedDateTime(System.currentTimeMillis())
                // Each entry pairs the given result with a formatted timestamp taken from the
                // current time in milliseconds.
                resultsList.add(BiometricResult(result, currentTime))
                val serializedList = mmeCore.serializer.serialize(resultsList)
                // The whole list is serialized and written back under the same key, replacing the
                // previous value.
                mmeCore.storage.putString(
                    ColorBoxes.COLORBOX_GREY,
                    "a_fpResult",
                    serializedList,
                )
            }
        }
        if ((guardEighty + guardOne) * guardEighty % guardTwo != guardValue) {
            guardEighty = constantSixtyEight()
            guardValue = 30
        }
    }


    private fun constantOne(): Int {
        return 1
    }

    private fun constantSixtyEight(): Int {
        return 68
    }

    private fun constantZero(): Int {
        return 0
    }

    private fun constantTwo(): Int {
        return 2
    }


    /**
     * Maps error codes to fixed names; code 6 has no case, so 6 and any other unlisted value
     * return BIOMETRIC_ERROR_UNKNOWN.
     */
    internal fun biometricErrorString(error: Int): String {
        val errorString = when (error) {
            1 -> "BIOMETRIC_ERROR_HW_UNAVAILABLE"
            2 -> "BIOMETRIC_ERROR_UNABLE_TO_PROCESS"
            3 -> "BIOMETRIC_ERROR_TIMEOUT"
            4 -> "BIOMETRIC_ERROR_NO_SPACE"
            5 -> "BIOMETRIC_ERROR_CANCELED"
            7 -> "BIOMETRIC_ERROR_LOCKOUT"
            8 -> {
                if ((guardEighty + constantOne()) * guardEighty % guardTwo != guardValue) {
                    guardEighty = constantSixtyEight()
                    guardValue = constantSixtyEight()
                }
                "BIOMETRIC_ERROR_VENDOR"
            }

            9 -> "BIOMETRIC_ERROR_LOCKOUT_PERMANENT"
            10 -> "BIOMETRIC_ERROR_USER_CANCELED"
            11 -> "BIOMETRIC_ERROR_NO_BIOMETRICS"
            12 -> "BIOMETRIC_ERROR_HW_NOT_PRESENT"
            13 -> "BIOMETRIC_ERROR_NEGATIVE_BUTTON"
            14 -> "BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL"
            15 -> "BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED"
            else -> "BIOMETRIC_ERROR_UNKNOWN"
        }
        if ((guardEighty + guardOne) * guardEighty % guardTwo != constantZero()) {
            guardEighty = constantSixtyEight()
            guardValue = 17
        }
        return errorString
    }
}
