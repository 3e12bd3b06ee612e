package com.belnevio

import android.content.Context
import android.os.Build
import com.belnevio.sse.core.MMECore
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.datacollection.providers.FullProvidersFactory
import com.belnevio.sse.datacollection.snapshots.Snapshots

/**
 * What the full flavor of the SDK adds to the core: its providers, the logs an InAuthenticate-only
 * licence may send, and the logs a withheld disclosure holds back.
 */
internal object FlavorHelper {
    /** Whether root logs may carry the package names found. */
    const val uploadPackageInfo: Boolean = true

    /** The logs sent when the licence lacks the InMobile entitlement. */
    val inAuthenticateLogs: Set<String> = setOf(
        Snapshots.DEVICE_INFO_LOGS.clientLogName,
        Snapshots.ROOT_CHECK_LOGS.clientLogName,
        Snapshots.ROOT_DEEP_CHECK_LOGS.clientLogName,
        Snapshots.MALWARE_INFO_LOGS.clientLogName,
    )

    private val disclosed: Map<MMEConstants.DISCLOSURES, List<Snapshots>> = mapOf(
        MMEConstants.DISCLOSURES.LOCATION to listOf(
            Snapshots.SPOOF_HISTORY_LOGS,
            Snapshots.WIFI_NEIGHBOR_LOGS,
        ),
        MMEConstants.DISCLOSURES.PHONE_STATE to listOf(Snapshots.TELEPHONY_INFO_LOGS),
    )

    suspend fun onInit(core: MMECore) {
        core.dataManager.registerProviders(FullProvidersFactory.buildProviders(core))
    }

    /** Drops the logs whose disclosure the host has withheld. */
    fun handleDisclosures(snapshots: List<Snapshots>): List<Snapshots> {
        val withheld = disclosed.filterKeys { ApiCore.getDisclosureMap()?.get(it) == false }.values.flatten()
        return snapshots.filter { it !in withheld }
    }

    /** The package that installed the app, if the system knows it. */
    fun getAppSource(context: Context): String? = runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getInstallerPackageName(context.packageName)
        }
    }.getOrNull()
}
