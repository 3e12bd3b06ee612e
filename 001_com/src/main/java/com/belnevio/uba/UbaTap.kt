/*
 * Accumulates one touch gesture. startTap sets the start time and point, addMotionEvent moves the
 * last point, and endTap sets the end time. All three keep the highest pressure and finger size
 * and count events. shouldTrack compares the start-to-last distance against a threshold.
 * updateTimeWithOffset turns the absolute times into offsets from a base time.
 * serializeToJsonWriter writes the start point, times, maxima and count under short keys.
 */
package com.belnevio.uba

import android.util.JsonWriter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class UbaTap: SerializeToJson {
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var startX = 0.0f
    private var startY = 0.0f
    private var lastX = 0.0f
    private var lastY = 0.0f
    private var tapCount: Long = 0

    companion object {
        private val minTapDistance = 4.0f
    }

    private var maxPressure: Float = 0.0f
    private var maxFingerSize: Float = 0.0f

    fun getStartTime(): Long {
        return startTime
    }

    fun startTap(
        x: Float,
        y: Float,
        pressure: Float,
        fingerSize: Float,
        timestamp: Long
    ) {

        // Counts every event fed in, not taps: a down, two moves and an up give 4.
        tapCount++
        startTime = timestamp
        // Maxima start at 0 and are never reset, so they span every call on this instance.
        maxPressure = max (maxPressure, pressure)
        maxFingerSize = max( maxFingerSize, fingerSize)
        startX = x
        startY = y
        lastX = x
        lastY = y
    }

    fun addMotionEvent(
        x: Float,
        y: Float,
        pressure: Float,
        fingerSize: Float
    ) {
        tapCount++
        maxPressure = max (maxPressure, pressure)
        maxFingerSize = max( maxFingerSize, fingerSize)
        lastX = x
        lastY = y
    }

    fun endTap(
        x: Float,
        y: Float,
        pressure: Float,
        fingerSize: Float,
        timestamp: Long
    ) {
        tapCount++
        endTime = timestamp
        maxPressure = max(maxPressure, pressure)
        maxFingerSize = max(maxFingerSize, fingerSize)
        lastX = x
        lastY = y
    }

    fun shouldTrack(limit: Float): Boolean {
        val dx = abs(startX - lastX)
        val dy = abs(startY - lastY)
        val d = sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0))
        // The threshold is never below 4: start (0,0) and last (3,4) give distance 5, which fails
        // for limit 2 (threshold 4) but passes for limit 10.
        return (d < max(limit, minTapDistance))
    }

    fun updateTimeWithOffset(baseTimestamp: Long) {
        // Uses the magnitude, e.g. start 1500 with base 1000 gives 500. An endTime never set by
        // endTap (0) becomes the base value itself.
        startTime = abs(startTime - baseTimestamp)
        endTime = abs(endTime - baseTimestamp)
    }

    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()

        writer.name("st").value(startTime)
        writer.name("et").value(endTime)
        // Coordinates written are the start point, not the last one.
        writer.name("x").value(startX.toDouble())
        writer.name("y").value(startY.toDouble())
        writer.name("p").value(maxPressure.toDouble())
        writer.name("f").value(maxFingerSize.toDouble())
        writer.name("c").value(tapCount)
        writer.endObject()
    }
}
