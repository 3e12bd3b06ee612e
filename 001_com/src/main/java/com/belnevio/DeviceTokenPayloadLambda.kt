package com.belnevio

import android.content.pm.PackageManager
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.ext.bio
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.utilities.ApiStats
import kotlinx.coroutines.CoroutineScope

/**
 * Generates the update-device-token payload and delivers it to the host's callback.
 */
internal class DeviceTokenPayloadLambda(
    private val deviceToken: String?,
    private val callback: InMobileCallback<ByteArray>
) {

    suspend operator fun CoroutineScope.invoke(): Unit? {

        Bio.trace()

        val payloadResult = MMECore.instance.mme.generateUpdateDeviceTokenPayload(deviceToken)

        Bio.trace()

        ApiStats.store(
            "MME:generateUpdateDeviceTokenPayload:",
            "MME:generateUpdateDeviceTokenPayload:"
        )

        Bio.trace()

        // Failures while delivering the result are logged and yield null instead of Unit
        return try {
            val payload = payloadResult.result
            val error = payloadResult.error
            // Code 4013 marks errors from this path, setting them apart from root detection's
            // 6013. A null error skips the prefix.
            error?.prependCode("4013")
            // Payload and error go to the callback together. Exceptions thrown by the host's
            // callback are also caught below.
            callback.onComplete(payload, error)
            Unit
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } catch (e: Exception) {
            e.bio()
            null
        }
    }
}
