/*
 * Samples the device accelerometer, and optionally the gyroscope, for a short fixed window and
 * turns the readings into data for the two identifiers it advertises. provide picks the sensor set
 * by identifier. collectData registers one listener for those sensors, waits, and then unregisters
 * it. The listener folds every event into a fresh AccelerometerSensorData, which keeps per-axis
 * running means. Those means are read either as raw values or as a rounded acceleration magnitude
 * with a moving flag.
 */
package com.belnevio.sse.datacollection.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.belnevio.sse.datacollection.providers.DataIdentifier
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProvider
import com.belnevio.sse.datacollection.snapshots.models.AccelerometerModel
import com.belnevio.sse.logging.Bio
import com.belnevio.sse.logging.warn
import com.belnevio.sse.models.AccelerometerData
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import kotlin.math.sqrt
import androidx.core.content.ContextCompat
import kotlinx.coroutines.delay

class AccelerometerDataProvider(private val appContext: Context) : DataProvider {

    companion object {
        /**
         * Capture window in milliseconds passed to delay; only events arriving within it are
         * averaged.
         */
        private const val SENSOR_CAPTURE_DURATION = 100L
        /**
         * Open band around the magnitude of gravity; a magnitude strictly inside it counts as not
         * moving.
         */
        private const val IS_MOVING_MIN = 9.4
        private const val IS_MOVING_MAX = 10.2

        private val logger = Bio
    }

    /**
     * Accumulates one capture's events; collectData creates a new instance per call, so means
     * never carry over between calls.
     */
    class AccelerometerSensorData {
        private var aSamples: Int = 0
        private var aCurrentX: Double = 0.0
        private var aPreviousX: Double = 0.0
        private var aCurrentY: Double = 0.0
        private var aPreviousY: Double = 0.0
        private var aCurrentZ: Double = 0.0
        private var aPreviousZ: Double = 0.0
        private var gSamples: Int = 0
        private var gCurrentX: Double = 0.0
        private var gPreviousX: Double = 0.0
        private var gCurrentY: Double = 0.0
        private var gPreviousY: Double = 0.0
        private var gCurrentZ: Double = 0.0
        private var gPreviousZ: Double = 0.0

        private val accelerometerData: AccelerometerData = AccelerometerData()

        private companion object {
            @Deprecated("...")
            private const val PRECISION = 3
        }

        // Incremental running mean per axis
        fun setAccelerometerData(x: Float, y: Float, z: Float) {
            // Count first so the divisor includes this sample: readings 10 then 8 give 10, then 10
            // + (8 - 10) / 2 = 9.
            aSamples++
            aCurrentX = aPreviousX + ((x - aPreviousX) / aSamples)
            aPreviousX = aCurrentX
            aCurrentY = aPreviousY + ((y - aPreviousY) / aSamples)
            aPreviousY = aCurrentY
            aCurrentZ = aPreviousZ + ((z - aPreviousZ) / aSamples)
            aPreviousZ = aCurrentZ
        }

        /**
         * Same running mean as the accelerometer but with its own counter; these axes stay 0.0 if
         * no gyroscope event arrives.
         */
        fun setGyroscopeData(x: Float, y: Float, z: Float) {
            gSamples++
            gCurrentX = gPreviousX + ((x - gPreviousX) / gSamples)
            gPreviousX = gCurrentX
            gCurrentY = gPreviousY + ((y - gPreviousY) / gSamples)
            gPreviousY = gCurrentY
            gCurrentZ = gPreviousZ + ((z - gPreviousZ) / gSamples)
            gPreviousZ = gCurrentZ
        }

        /**
         * Rounds to three significant digits, not decimal places: 9.8066 becomes 9.81. With no
         * accelerometer samples, the value is still the initial 0.0 and is returned unchanged.
         */
        private fun mean(mean: Double): Double {
            if (aSamples == 0) {
                return mean
            } else {
                return BigDecimal(mean).round(MathContext(PRECISION, RoundingMode.HALF_UP)).toDouble()
            }
        }

        /**
         * Copies the current means into one reused AccelerometerData, so every read returns the
         * same object with updated values.
         */
        val data: AccelerometerData
            get() {
                accelerometerData.accelerometerX = aCurrentX
                accelerometerData.accelerometerY = aCurrentY
                accelerometerData.accelerometerZ = aCurrentZ
                accelerometerData.gyroscopeX = gCurrentX
                accelerometerData.gyroscopeY = gCurrentY
                accelerometerData.gyroscopeZ = gCurrentZ
                return accelerometerData
            }

        /**
         * Euclidean norm of the rounded mean vector; for example, means 0, 0, 9.8066 give 9.81.
         */
        val totalAcceleration: Double
            get() {
                val localX = this.mean(this.aCurrentX)
                val localY = this.mean(this.aCurrentY)
                val localZ = this.mean(this.aCurrentZ)
                return sqrt(localY * localY + localX * localX + localZ * localZ)
            }
    }

    override val dataProvided = listOf<DataIdentifier<*>>(
        DataIdentifiers.ACCELEROMETER_SNAPSHOT,
        DataIdentifiers.ACCELEROMETER_GYRO_DATA
    )

    override suspend fun invalidate() = Unit
    /**
     * Identifiers other than the two advertised ones yield null rather than throwing.
     */
    override suspend fun provide(id: DataIdentifier<*>): Any? = when (id) {
        DataIdentifiers.ACCELEROMETER_SNAPSHOT -> {
            val result = collectData(listOf(Sensor.TYPE_ACCELEROMETER))
            val acceleration = result.totalAcceleration
            // The moving flag is the negation of being inside the band: magnitude 9.81 gives
            // "false", while 11.0 or exactly 9.4 gives "true". Both fields are passed as strings.
            AccelerometerModel(
                acceleration.toString(),
                (!(acceleration > IS_MOVING_MIN && acceleration < IS_MOVING_MAX)).toString()
            )
        }
        DataIdentifiers.ACCELEROMETER_GYRO_DATA -> {
            // Both sensors feed the same holder, and the listener routes each event by sensor
            // type.
            val result = collectData(listOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE))
            result.data
        }
        else -> null
    }

    private suspend fun collectData(sensorTypes: List<Int>): AccelerometerSensorData {
        // Fails the whole call when the system service is unavailable.
        val sensorManager = ContextCompat.getSystemService(appContext, SensorManager::class.java)
            ?: throw IllegalStateException("SensorManager unavailable")

        val accelData = AccelerometerSensorData()

        val listener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                logger.warn { "Event type ${event.sensor.stringType}: ${event.values.contentToString()}" }
                // Exceptions while reading event values are logged and that event is dropped, so
                // one bad event does not end the capture.
                try {
                    when (event.sensor.type) {
                        Sensor.TYPE_ACCELEROMETER -> accelData.setAccelerometerData(event.values[0], event.values[1], event.values[2])
                        Sensor.TYPE_GYROSCOPE -> accelData.setGyroscopeData(event.values[0], event.values[1], event.values[2])
                    }
                } catch (e: Throwable) {
                    logger.warn(e) { "Failed to process Sensor event" }
                }
            }
            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
        }

        try {
            for (sensorType in sensorTypes) {
                // The same listener is registered once per requested sensor type, at game rate.
                sensorManager.registerListener(listener, sensorManager.getDefaultSensor(sensorType), SensorManager.SENSOR_DELAY_GAME)
            }
            // Suspends for the window while events keep updating accelData.
            delay(SENSOR_CAPTURE_DURATION)
        } finally {
            // Runs even if delay is cancelled, and removes the listener from every sensor it was
            // registered for.
            sensorManager.unregisterListener(listener)
        }
        return accelData
    }
}
