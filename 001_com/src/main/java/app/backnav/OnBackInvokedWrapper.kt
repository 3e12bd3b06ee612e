/*
 * Adapts one of several targets to the platform back callback: callbackType picks how target is
 * cast and invoked on back, so a mismatched pair throws ClassCastException only when back fires.
 */
package app.backnav

import android.window.OnBackInvokedCallback
import androidx.appcompat.app.b_2

class OnBackInvokedWrapper(
        val target: Any,
        val callbackType: Int
) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        // Values 3 and above, and negative values, all reach the else branch.
        when (callbackType)
        {
            0 -> {
                val fragment = target as BackTarget
                fragment.c()
            }
            1 -> {
                val launcher = target as (() -> Unit)
                launcher()
            }
            2 -> {
                val routing = target as Runnable
                routing.run()
            }
            else -> {
                val session = target as b_2
                session.E()
            }
        }
    }
}
