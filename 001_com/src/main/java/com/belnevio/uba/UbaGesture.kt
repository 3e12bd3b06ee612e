/*
 * Accumulates statistics for one touch gesture and writes them as a compact JSON object: timing,
 * start and end points, bounding box, pressure, finger size and per-step movement. Callers feed it
 * in order: startGesture once, addMotionEvent for each intermediate point, then endGesture. Only
 * endGesture computes the averages, the straight-line distance and the bounds array. After that,
 * shouldTrack decides from the path length whether to keep the gesture, updateTimeWithOffset can
 * rebase its timestamps, and serializeToJsonWriter emits the results.
 */
package com.belnevio.uba

import android.util.JsonWriter

import java.io.IOException

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class UbaGesture : SerializeToJson {
    private var startTimestamp: Long = 0
    private var endTime: Long = 0

    private var startX = 0f
    private var startY = 0f
    private var endX = 0f
    private var endY = 0f

    private var minPressure = 0f
    private var maxPressure = 0f
    private var avgPressure = 0f
    private var sumPressure = 0f

    private var minFingerSize = 0f
    private var maxFingerSize = 0f
    private var avgFingerSize = 0f
    private var sumFingerSize = 0f

    private var startEndDistance = 0f
    private var totalDistance = 0f
    private var avgDistance = 0f
    private var lastX = 0f
    private var lastY = 0f

    private var minDist = 0f
    private var maxDist = 0f

    /**
     * Number of points seen, including the start and end points; it is the divisor for all three
     * averages.
     */
    private var count: Long = 0

    private var minX = 0f
    private var minY = 0f
    private var maxX = 0f
    private var maxY = 0f
    /**
     * Holds minX, minY, maxX and maxY, but only endGesture copies them in, so the JSON shows all
     * zeros here if endGesture was never called.
     */
    private val bounds = FloatArray(4)

    /**
     * Records the first point of a new gesture.
     */
    fun startGesture(x: Float, y: Float, pressure: Float, fingerSize: Float, timestamp: Long) {
        count++

        this.startTimestamp = timestamp

        minPressure = pressure
        maxPressure = pressure
        avgPressure = pressure
        // startGesture resets the minimum, maximum and position fields. It adds to sumPressure,
        // sumFingerSize and count rather than clearing them, and it leaves totalDistance as it is.
        sumPressure += pressure

        minFingerSize = fingerSize
        maxFingerSize = fingerSize
        avgFingerSize = fingerSize
        sumFingerSize += fingerSize

        startX = x
        startY = y

        // These are sentinels, so the first step length computed by addMotionEvent or endGesture
        // replaces both.
        minDist = Float.MAX_VALUE
        maxDist = -1.0f

        minX = x
        minY = y
        maxX = x
        maxY = y

        lastX = x
        lastY = y
    }

    /**
     * Records additional points of a gesture as they happen
     */
    fun addMotionEvent(x: Float, y: Float, pressure: Float, fingerSize: Float) {
        count++

        minPressure = min(minPressure, pressure)
        maxPressure = max(maxPressure, pressure)
        sumPressure += pressure

        minFingerSize = min(minFingerSize, fingerSize)
        maxFingerSize = max(maxFingerSize, fingerSize)
        sumFingerSize += fingerSize

        val dx = abs(x-lastX)
        val dy = abs(y-lastY)
        // Euclidean length of the step from the previous point; for example, a step from (0,0) to
        // (3,4) gives 5.
        val delta = sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0))
        totalDistance += delta.toFloat()
        minDist = min(minDist.toDouble(), delta).toFloat()
        maxDist = max(maxDist.toDouble(), delta).toFloat()

        minX = min(minX, x)
        minY = min(minY, y)
        maxX = max(maxX, x)
        maxY = max(maxY, y)

        lastX = x
        lastY = y
    }

    /**
     * Records the last point of a gesture
     */
    fun endGesture(x: Float, y: Float, pressure: Float, fingerSize: Float, timestamp: Long) {
        count++

        endTime = timestamp

        minPressure = min(minPressure, pressure)
        maxPressure = max(maxPressure, pressure)
        sumPressure += pressure
        // Example: pressures 0.4, 0.6 and 0.5 over the start, one move and the end give sum 1.5
        // and count 3, so avgPressure is 0.5.
        avgPressure = sumPressure / count

        minFingerSize = min(minFingerSize, fingerSize)
        maxFingerSize = max(maxFingerSize, fingerSize)
        sumFingerSize = sumFingerSize + fingerSize
        avgFingerSize = sumFingerSize / count

        val dx = abs(x-lastX)
        val dy = abs(y-lastY)
        val delta = sqrt(dx.toDouble().pow(2.0) + dy.toDouble().pow(2.0))
        totalDistance += delta.toFloat()
        minDist = min(minDist.toDouble(), delta).toFloat()
        maxDist = max(maxDist.toDouble(), delta).toFloat()

        // Divides path length by points, not steps: a start at (0,0) and an end at (3,4) give
        // totalDistance 5 and count 2, so avgDistance is 2.5.
        avgDistance = totalDistance / count

        endX = x
        endY = y
        // Straight-line displacement, independent of the path taken; in the example above it is 5,
        // equal to totalDistance because the path was straight.
        startEndDistance = sqrt(abs(startX-endX).toDouble().pow(2.0) + abs(startY-endY).toDouble().pow(2.0)).toFloat()

        minX = min(minX, x)
        minY = min(minY, y)
        maxX = max(maxX, x)
        maxY = max(maxY, y)
        bounds[0] = minX
        bounds[1] = minY
        bounds[2] = maxX
        bounds[3] = maxY
    }

    /**
     * Returns whether the total movement distance has reached the given limit (at least MIN_TRACK_DISTANCE)
     */
    fun shouldTrack(limit: Float): Boolean {
        // The threshold never drops below 4: shouldTrack(2f) compares against 4, so the 5-unit
        // gesture above passes, while shouldTrack(10f) rejects it.
        return totalDistance >= max(limit.toDouble(), MIN_TRACK_DISTANCE.toDouble()).toFloat()
    }

    /**
     * Get the time that this gesture started.
     */
    fun getStartTime(): Long {
        return startTimestamp
    }

    /**
     * Makes the start and end timestamps relative to the given base timestamp.
     */
    fun updateTimeWithOffset(baseTimestamp: Long) {
        // abs makes each result a non-negative distance from the base, so a timestamp 10 before
        // the base and one 10 after it both become 10.
        startTimestamp = abs(startTimestamp - baseTimestamp)
        endTime = abs(endTime - baseTimestamp)
    }

    /**
     * @see SerializeToJson
     */
    @Throws(IOException::class)
    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()

        writer.name("st").value(startTimestamp)
        writer.name("et").value(endTime)
        writer.name("sx").value(startX.toDouble())
        writer.name("sy").value(startY.toDouble())
        writer.name("ex").value(endX.toDouble())
        writer.name("ey").value(endY.toDouble())

        writer.name("bb")
        writer.beginArray()
        writer.value(bounds[0])
        writer.value(bounds[1])
        writer.value(bounds[2])
        writer.value(bounds[3])
        writer.endArray()


        writer.name("mnp").value(minPressure.toDouble())
        writer.name("mxp").value(maxPressure.toDouble())
        writer.name("ap").value(avgPressure.toDouble())

        writer.name("mnf").value(minFingerSize.toDouble())
        writer.name("mxf").value(maxFingerSize.toDouble())
        writer.name("af").value(avgFingerSize.toDouble())

        writer.name("mn").value(minDist.toDouble())
        writer.name("mx").value(maxDist.toDouble())
        writer.name("a").value(avgDistance.toDouble())
        writer.name("fd").value(totalDistance.toDouble())
        writer.name("sd").value(startEndDistance.toDouble())
        writer.name("c").value(count)

        writer.endObject()
    }

    companion object {
        private const val MIN_TRACK_DISTANCE = 4.0f
    }
}
