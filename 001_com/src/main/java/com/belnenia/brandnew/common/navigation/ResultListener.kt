/*
 * Replays stored results to a fragment each time it starts. If the hosting activity implements
 * BundleResultHost, every listed request code that has a stored bundle is delivered through the
 * fragment's onActivityResult as RESULT_OK, with the bundle copied into the intent's extras.
 */
package com.belnenia.brandnew.common.navigation

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class ResultListener(
    private val fragment: Fragment,
    private vararg val requestCodes: Int
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val activity = fragment.requireActivity()

        if (activity !is BundleResultHost) return

        for (requestCode in requestCodes) {
            activity.getResultBundle(requestCode)?.let {
                val data = Intent().apply {
                    putExtras(it)
                }

                fragment.onActivityResult(requestCode, Activity.RESULT_OK, data)
            }
        }
    }
}
