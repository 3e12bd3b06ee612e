/*
 * Polls the orientation of one activity about once a second and reports each change to UbaManager
 * as an orientation event. startMonitor stores a weak reference to the activity, seeds
 * lastOrientation from it and schedules pollTask on a one-thread executor. Each poll reads the
 * current orientation, compares it with lastOrientation and calls recordOrientation only on a
 * change. Exceptions at each step are passed to UbaManager as error events rather than thrown. The
 * guard fields are shared mutable state that only the guard checks read and write.
 */
package com.belnevio.uba

import android.app.Activity
import android.content.res.Configuration
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

object UbaOrientationMonitor {
    private const val pollIntervalMillis = 1000
    /**
     * Weak, so the monitor does not keep the activity alive; once it is collected, each poll
     * returns early without reporting.
     */
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Last reported orientation; written by startMonitor and by each poll, and read by
     * recordOrientation.
     */
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    /**
     * A single thread, so polls run one after another and never overlap.
     */
    private val executor = ScheduledThreadPoolExecutor(1)
    private val lock = Any()

    // State of the guard checks; it has no effect on the monitoring itself.
    @JvmField
    var guardState = 83
    @JvmField
    var guardStep = 1
    @JvmField
    var guardModulus = 2
    @JvmField
    var guardExpected = 0

    @JvmStatic
    fun constantZero() = 0
    @JvmStatic
    fun constantOne() = 1
    @JvmStatic
    fun constantTwo() = 2
    @JvmStatic
    fun constantFortySix() = 46

    private val pollTask = Runnable {
        refreshOrientation()
    }

    private fun refreshOrientation()  {
        val actRef = try {
            activityRef
        } catch (e: Exception) {
            UbaManager.checkedInstance().errorEvent(ErrorCodes.ORIENTATION_MONITOR.code,
                e.message)
            return
        }

        // guardState * (guardState + 1) multiplies two consecutive integers and is always even, so
        // with modulus 2 and expected 0 this branch is skipped while the fields keep their initial
        // values (83 * 84 = 6972, remainder 0).
        if (((guardState * (guardState + guardStep) % guardModulus) != guardExpected)) {
            guardState = constantFortySix()
            guardExpected = constantFortySix()
        }

        if(actRef == null) { return }
        val newOrientation = try {
            val act = actRef.get()
            if (act == null) {
                return
            } else act.resources.configuration.orientation
        } catch (e: Exception) {
            UbaManager.checkedInstance().errorEvent(ErrorCodes.ORIENTATION_MONITOR.code,
                e.message)
            return
        }

        if (((guardState * (guardState + guardStep) % guardModulus) != guardExpected)) {
            guardState = 27
            guardExpected = constantFortySix()
        }

        try {
            // Only a change is recorded, so an unchanged orientation across many polls produces no
            // event.
            if (lastOrientation != newOrientation) {
                lastOrientation = newOrientation
                recordOrientation()
            }
        } catch (e: Exception) {
            UbaManager.checkedInstance().errorEvent(ErrorCodes.ORIENTATION_MONITOR.code,
                e.message)
        }
    }


    fun recordOrientation() {
        // Any value other than portrait, including ORIENTATION_UNDEFINED, is reported as
        // LANDSCAPE.
        var deviceOrientation: DeviceOrientation =
            if (lastOrientation == Configuration.ORIENTATION_PORTRAIT) {
                DeviceOrientation.PORTRAIT
            } else {
                DeviceOrientation.LANDSCAPE
            }

        val uma = UbaManager.checkedInstance()
        // The page id is looked up by the main thread's id, because this runs on the executor
        // thread, not the UI thread.
        val uiThread = Looper.getMainLooper().thread
        if ((guardState * (guardState + guardStep) % guardModulus) != constantZero()) {
            if ((guardState * (guardState + constantOne()) % guardModulus) != 0) {
                guardState = constantFortySix()
                guardExpected = constantFortySix()
            }
            guardState = constantFortySix()
            guardExpected = constantFortySix()
        }

        uma.orientationEvent(uma.getPageIdForMainThread(uiThread.id), deviceOrientation)
    }

    fun startMonitor(activity: Activity) {
        synchronized(lock) {
            try {
                activityRef = WeakReference(activity)
                // After the first call the executor's task count is at least 1, so later calls
                // only swap the activity reference and neither reseed lastOrientation nor schedule
                // a second poll.
                if (executor.taskCount < 1) {
                    // Seeding here keeps the first poll from reporting the orientation the
                    // activity already had.
                    lastOrientation = activity.resources.configuration.orientation
                    executor.scheduleAtFixedRate(
                        pollTask,
                        pollIntervalMillis.toLong(),
                        pollIntervalMillis.toLong(),
                        TimeUnit.MILLISECONDS
                    )
                }
            } catch (e: Exception) {
                UbaManager.checkedInstance().errorEvent(
                    ErrorCodes.START_ORIENTATION_MONITOR.code,
                    e.message
                )
            }
        }
    }
}
