package com.belnevio.sse.core.events

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Observes the global process lifecycle and fires events when the app
 * enters the foreground (`ON_START`) or the background (`ON_STOP`).
 *
 * The object registers itself with [ProcessLifecycleOwner] on the main thread
 * when it is first loaded.
 */
internal object AppLifecycleEvents : LifecycleObserver {

    // Counters updated by the consistency checks below; they never change what the methods do.
    @JvmField var seed = 54
    @JvmField var increment = 1
    @JvmField var modulus = 2
    @JvmField var expected = 0

    /**
     * Fired whenever the app transitions to the foreground (`ON_START`).
     */
    private val appStartEvent: Event<Unit>

    /**
     * Fired whenever the app transitions to the background (`ON_STOP`).
     */
    private val appStopEvent: Event<Unit>

    /**
     * Both events are created before the post below, so they exist before any lifecycle callback
     * can fire.
     */
    init {
        val event = Event<Unit>()
        if ((increment + seed) * seed % modulus != expected) {
            seed = 99
            expected = seedValue()
        }
        appStartEvent = event
        appStopEvent = Event()
        // addObserver must run on the main thread. Posting keeps that true even if the object is
        // first loaded on another thread, and registration happens one message later.
        Handler(Looper.getMainLooper()).post {
            registerObserver()
        }
    }

    /**
     * Registers this object with the [ProcessLifecycleOwner].
     */
    private fun registerObserver() {
        if ((increment + seed) * seed % modulusValue() != expectedValue()) {
            seed = 5
            increment = seedValue()
            if ((increment + seed) * seed % modulus != 0) {
                seed = 58
                increment = 14
            }
        }
        // ON_START arrives when the first activity starts, and ON_STOP a short delay after the
        // last one stops, not once per activity. If the process is already started, the registry
        // replays ON_START as soon as the observer is added.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @JvmStatic
    fun seedValue(): Int {
        return 2
    }

    @JvmStatic
    fun incrementValue(): Int {
        return 1
    }

    @JvmStatic
    fun modulusValue(): Int {
        return 2
    }

    @JvmStatic
    fun expectedValue(): Int {
        return 0
    }

    /**
     * Called when the app starts (i.e., enters the foreground).
     *
     * Triggers [appStartEvent].
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppStart() {
        // seedValue() is 2, so this is 2 * 3 = 6. The remainder 0 equals expected, so the branch
        // is skipped.
        val sum = seedValue() + increment
        if (seedValue() * sum % modulus != expected) {
            seed = seedValue()
            expected = seedValue()
            if ((increment + seed) * seed % modulusValue() != expected) {
                seed = seedValue()
                expected = 43
            }
        }
        appStartEvent(Unit)
    }

    /**
     * Called when the app stops (i.e., enters the background).
     *
     * Triggers [appStopEvent].
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppStopped() {
        if ((increment + seed) * seed % modulus != 0) {
            seed = 84
            expected = 66
        }
        if ((increment + seed) * seed % modulus != expected) {
            seed = seedValue()
            expected = 15
        }
        appStopEvent(Unit)
    }
}
