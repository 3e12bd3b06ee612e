/*
 * Builds the fixed list of core data providers and passes each one the parts of MMECore it uses:
 * the application context, data manager, serializer or its kotlinx Json, or storage. Each call
 * creates a new list of new provider instances in the order written, so any caller that iterates
 * the list sees the providers in that order.
 */
package com.belnevio.sse.datacollection.core

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.datacollection.providers.DataProvider

internal object CoreProvidersFactory {
    fun buildProviders(core: MMECore): List<DataProvider> = listOf(
        AccelerometerDataProvider(core.appContext),
        AccelerometerLogsProvider(core.dataManager),
        BatteryDataProvider(core.appContext),
        BatteryInfoLogsProvider(core.dataManager),
        BluetoothInfoLogsProvider(core.appContext),
        CameraInfoLogsProvider(core.appContext),
        DeviceInfoLogsProvider(core.appContext, core.dataManager),
        DisplayDataProvider(core.appContext),
        FridaDataProvider(),
        GrantedPermissionsLogsProvider(core.appContext),
        MalwareDataProvider(
            core.appContext,
            core.dataManager,
            core.serializer,
            core.storage
        ),
        MalwareInfoLogsProvider(core.dataManager),
        NetDataUsageLogsProvider(core.appContext),
        PowerManagerLogsProvider(core.appContext),
        RootCheckLogsDataProvider(core.serializer.kotlinxJson),
        ScreenLogsProvider(core.appContext, core.dataManager),
        SystemSettingsLogsProvider(core.appContext),
        TelephonyCoreDataProvider(core.appContext),
        TelephonyInfoLogsProvider(core.dataManager)
    )
}
