/*
 * Runs the GDPR check for the given activity each time that activity reaches ON_START, once this
 * observer is registered on a lifecycle.
 */
package com.belnenia.common.gdpr

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class GdprLifecycleObserver(
    private val activity: AppCompatActivity,
    private val gdprController: GdprController
) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun checkGdprStatus() {
        gdprController.checkGdpr(activity)
    }
}
