package com.belnevio.sse.core

import android.content.Context

internal object CoreHelper {
    /**
     * Starts the core with [context] (once) and returns it.
     */
    fun coreStartup(context: Context): MMECore = MMECore.initializeCore(context)
}
