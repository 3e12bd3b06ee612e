/*
 * Exposes one process-wide Event typed on Context, shared through this object.
 */
package com.belnevio.sse.core.events

import android.content.Context

object SdkLifecycleEvents {
    val onAppContextSet: Event<Context> = Event()

}
