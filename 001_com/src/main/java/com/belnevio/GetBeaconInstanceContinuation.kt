/*
 * Records an API-usage stat for fetching the beacon instance, and does nothing else.
 */
package com.belnevio

import com.belnevio.sse.utilities.ApiStats

@Suppress("RedundantSuspendModifier")
internal class GetBeaconInstanceContinuation {
    suspend operator fun invoke() {
        ApiStats.store("a_apiStatsMMEControllerGetUbaInstance", "MMEController:getBeaconInstance:")
    }
}
