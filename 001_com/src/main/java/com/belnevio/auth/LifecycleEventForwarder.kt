/*
 * Forwards each lifecycle event to a receiver picked by kind: kinds 0 and 1 call static handlers
 * with the target, and any other kind keeps a foreground flag on a ForegroundTracker.
 */
package com.belnevio.auth

import androidx.lifecycle.B_2
import androidx.lifecycle.o_2
import androidx.lifecycle.z_2
import com.solletor.localnotification.LocalNotificationModule
import appstate.ForegroundTracker

class LifecycleEventForwarder : z_2 {

    @JvmField
    val target: Any

    // Selects which receiver the lifecycle event is forwarded to
    @JvmField
    val kind: Int

    constructor(target: Any, kind: Int) {
        this.kind = kind
        this.target = target
    }

    override fun a(source: B_2, event: o_2) {
        when (kind) {
            0 -> InMobileFIDOImpl.dispatchLifecycleEvent(target as InMobileFIDOImpl, source, event)
            1 -> LocalNotificationModule.onLifecycleEvent(target as LocalNotificationModule, source, event)
            else -> {
                // The target is cast to match kind, so a mismatched pair throws
                // ClassCastException; events other than ON_START and ON_STOP leave the flag
                // unchanged.
                val host = target as ForegroundTracker
                if (event == o_2.ON_START) host.isInForeground = true
                else if (event == o_2.ON_STOP) host.isInForeground = false
            }
        }
    }
}
