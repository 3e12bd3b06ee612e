/*
 * Produces EmulatorData by passing the core's Android context to EmulatorDetection.getEmulatorData
 * and returning its result unchanged.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.models.EmulatorData
import com.belnevio.sse.utilities.EmulatorDetection
import kotlinx.coroutines.CoroutineScope
internal class EmulatorDataFetcher(private val core: OpaqueObjectCore) {
    suspend operator fun invoke(scope: CoroutineScope): EmulatorData = EmulatorDetection.getEmulatorData(core.context)
}
