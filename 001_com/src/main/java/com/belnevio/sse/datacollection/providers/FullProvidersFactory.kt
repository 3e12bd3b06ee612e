package com.belnevio.sse.datacollection.providers

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.datacollection.snapshots.DeviceAccessSnapshot

/**
 * Builds the full standard list of data providers from the core's
 * context, storage and serializer.
 */
object FullProvidersFactory {

    /**
     * Builds new provider instances on each call; the list order is fixed as written here.
     */
    fun buildProviders(core: MMECore): List<DataProvider> {
        return listOf(
            AppActivityHistoryLogsProvider(core.appContext),
            AugmentedDeviceInfoLogProvider(core.appContext),
            DeviceAccessSnapshot(core.storage, core.serializer),
            TelephoneNumberDataProvider(core.appContext),
            TelephonyPrivilegedDataProvider(core.appContext),
            WhiteboxPolicyLogsProvider(core.storage, core.serializer),
            WifiConnectionLogsProvider(core.appContext),
            WifiNeighborLogsProvider(core.appContext)
            )
    }
}
