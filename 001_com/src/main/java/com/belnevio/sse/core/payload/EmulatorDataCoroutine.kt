/*
 * Reads the application context from the shared MMECore instance and passes it to
 * EmulatorDetection, returning the EmulatorData it builds.
 */
package com.belnevio.sse.core.payload

import com.belnevio.sse.core.MMECore
import com.belnevio.sse.models.EmulatorData
import com.belnevio.sse.utilities.EmulatorDetection
import kotlinx.coroutines.CoroutineScope
/**
 * Collects the emulator data for the application context
 */
internal class EmulatorDataCoroutine {

    suspend operator fun invoke(scope: CoroutineScope): EmulatorData {
        // The context comes from the core singleton rather than from the caller.
        val context = MMECore.getInstance().appContext
        return EmulatorDetection.getEmulatorData(context)
    }
}
