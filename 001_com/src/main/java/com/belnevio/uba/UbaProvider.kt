/*
 * Gates UBA setup behind two checks on the MMECore singleton: the device must be registered and
 * must hold the UBA entitlement, or init throws before UbaManager is touched. Only after both pass
 * does it hand UbaManager the core's data manager and coroutine scope, while getInstance just
 * forwards to UbaManager.
 */
package com.belnevio.uba

import android.content.Context
import com.belnevio.SDKLicenseException
import com.belnevio.SdkNotRegisteredException
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.api.Entitlements
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

object UbaProvider {

    @JvmStatic
    fun getInstance(): Uba? = UbaManager.getInstance()

    /**
     * Initialize UBA with the given [context].
     */
    internal fun init(
        context: Context
    ) {
        if (!MMECore.getInstance().isRegistered) {
            throw SdkNotRegisteredException(
                "INMOBILE_SDK_NOT_REGISTERED",
                "60001",
                "Device is not registered. Please ensure InMobile is registered before using Uba."
            )
        }

        // runBlocking holds the calling thread until the entitlement lookup returns, so init
        // finishes synchronously.
        val hasUba = runBlocking(EmptyCoroutineContext) {
            MMECore.getInstance().api.hasEntitlement(Entitlements.UBA, false)
        }
        if (!hasUba) {
            throw SDKLicenseException(
                "SDK_LICENSE: UBA_NOT_PROVISIONED",
                "60002",
                "Uba is not provisioned for the SDK"
            )
        }

        UbaManager.init(
            context = context,
            dataManager = MMECore.getInstance().dataManager,
            sessionScope = MMECore.getInstance().scope
        )
    }
}
