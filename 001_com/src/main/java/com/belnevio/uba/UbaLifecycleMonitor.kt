package com.belnevio.uba

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

object UbaLifecycleMonitor : LifecycleObserver {
    // The first ON_START is not reported
    private var skipForeground = true

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMovedToForeground() {
        // The flag is never set back, so only the first ON_START is dropped and every later one is
        // reported.
        if (skipForeground) {
            skipForeground = false
            return
        }
        // This is always the main thread's id, whichever thread delivers the event, so the page id
        // is looked up for the main thread.
        val currentThreadId = Looper.getMainLooper().thread.id
        val uba = UbaManager.checkedInstance()
        val appSessionId = uba.getPageIdForMainThread(currentThreadId)
        uba.appMovedToForeground(appSessionId)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMovedToBackground() {
        val currentThreadId = Looper.getMainLooper().thread.id
        val uba = UbaManager.checkedInstance()
        val appSessionId = uba.getPageIdForMainThread(currentThreadId)
        uba.appMovedToBackground(appSessionId)
    }

    /**
     * Attach the lifecycle monitor. The registration is posted to the main thread.
     */
    fun attachObserver() {
        // Register with the process lifecycle from the main thread's handler.
        Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(this) }
    }
}
