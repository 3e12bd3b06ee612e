/*
 * Assembles the complete, fixed list of ten data providers from a single MMECore. Each provider
 * takes only the core parts it needs: the app context, storage with the serializer, or, for the
 * spoof history provider, context, ids, storage and the data manager together. Callers receive the
 * providers in the order listed.
 */
package com.belnevio.sse.datacollection.providers

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.datacollection.location.LocationDataProvider
import com.belnevio.sse.datacollection.location.SpoofHistoryLogsProvider
import com.belnevio.sse.datacollection.snapshots.DeviceAccessSnapshot

/**
 * Builds the full standard list of data providers from the core's
 * context, storage and serializer.
 */
internal object FullProvidersFactory {

    fun buildProviders(core: MMECore): List<DataProvider> {
        // Each call builds a fresh list.
        return listOf(
            AppActivityHistoryLogsProvider(core.appContext),
            AugmentedDeviceInfoLogProvider(core.appContext),
            DeviceAccessSnapshot(core.storage, core.serializer),
            TelephoneNumberDataProvider(core.appContext),
            TelephonyPrivilegedDataProvider(core.appContext),
            WhiteboxPolicyLogsProvider(core.storage, core.serializer),
            WifiConnectionLogsProvider(core.appContext),
            WifiNeighborLogsProvider(core.appContext),
            LocationDataProvider(core.appContext),
            SpoofHistoryLogsProvider(core.appContext, core.ids, core.storage, core.dataManager),
            )
    }
}
