/*
 * Answers location queries for four data identifiers, either from the platform's cached last-known
 * fix or by requesting a fresh fix from the GPS or network provider. Every query first checks the
 * fine location permission and returns a permission-denied result if it is missing. Fresh fixes
 * come from `getCurrentLocation` on Android R and later, and from a one-shot listener bounded by a
 * timeout on older releases. In both paths a platform callback is turned into a suspending call,
 * and cancelling that call releases the platform request.
 */
package com.belnevio.sse.datacollection.location

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Looper
import com.belnevio.sse.datacollection.providers.CollectionResult
import com.belnevio.sse.datacollection.providers.DataIdentifier
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.DataProvider
import com.belnevio.sse.ext.permissionGranted
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import androidx.core.content.ContextCompat

/**
 * A [DataProvider] that returns the device location
 *
 * Some of the API calls made here require the `android.permission.ACCESS_FINE_LOCATION`
 * permission. If that permission is not granted, the data returned for accessing the location
 * will be [CollectionResult.permissionDenied].
 *
 * This provider provides ([DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK],
 * [DataIdentifiers.LOCATION_LAST_KNOWN_GPS], [DataIdentifiers.LOCATION_POLLED_NETWORK],
 * and [DataIdentifiers.LOCATION_POLLED_GPS])
 *
 * @param appContext The application context
 */
class LocationDataProvider(private val appContext: Context) : DataProvider {
    /**
     * Identifiers this provider answers; `provide` returns null for any identifier not in this
     * list.
     */
    override val dataProvided = listOf(
        DataIdentifiers.LOCATION_LAST_KNOWN_GPS,
        DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK,
        DataIdentifiers.LOCATION_POLLED_GPS,
        DataIdentifiers.LOCATION_POLLED_NETWORK
    )

    /**
     * The permission check runs before the `LocationManager` lookup, so a denied permission never
     * reaches the system service. The result is a `Location`, null, or the permission-denied
     * result.
     */
    override suspend fun provide(id: DataIdentifier<*>): Any? {
        // Check for the fine location permission, this is needed for all flows
        if (!appContext.permissionGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Returned as a value rather than thrown, so callers get one shared result for all
            // four identifiers.
            return missingLocationPermission
        }
        // A missing location service is treated as a caller error and thrown, not returned as
        // null.
        val locationManager = ContextCompat.getSystemService(appContext, LocationManager::class.java) as LocationManager?
            ?: throw IllegalArgumentException("Access to ${LocationManager::class.qualifiedName} is required")
        return when (id) {
            // Last-known lookups return the cached fix straight away without waiting, and give
            // null if the provider has no cached fix.
            DataIdentifiers.LOCATION_LAST_KNOWN_GPS -> {
                @SuppressLint("MissingPermission")
                locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            }
            DataIdentifiers.LOCATION_LAST_KNOWN_NETWORK -> {
                @SuppressLint("MissingPermission")
                locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            }
            DataIdentifiers.LOCATION_POLLED_GPS -> {
                // Android R and later use the platform one-shot request, which has no local
                // timeout; older releases take the listener path, which is capped at
                // `GPS_SENSOR_TIMEOUT`.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    getLocationAndroidR(locationManager, LocationManager.GPS_PROVIDER)
                } else {
                    getLocationFromProvider(locationManager, LocationManager.GPS_PROVIDER)
                }
            }
            DataIdentifiers.LOCATION_POLLED_NETWORK -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    getLocationAndroidR(locationManager, LocationManager.NETWORK_PROVIDER)
                } else {
                    getLocationFromProvider(locationManager, LocationManager.NETWORK_PROVIDER)
                }
            }
            else -> null
        }
    }

    /**
     * Suspends until the platform delivers its single callback, and resumes with whatever it
     * passes, which may be null.
     */
    @SuppressLint("MissingPermission")
    @TargetApi(Build.VERSION_CODES.R)
    private suspend fun getLocationAndroidR(
        locationManager: LocationManager,
        locationProvider: String
    ): Location? = coroutineScope {
        suspendCancellableCoroutine { cont ->
            val cancellationSignal = CancellationSignal()
            try {
                locationManager.getCurrentLocation(
                    locationProvider,
                    cancellationSignal,
                    appContext.mainExecutor
                ) { location ->
                    cont.resume(location)
                }
            } catch (t: Throwable) {
                // A failure when starting the request is rethrown to the caller of `provide`.
                cont.resumeWithException(t)
            }
            // Cancelling the coroutine cancels the signal, so the platform abandons the pending
            // request.
            cont.invokeOnCancellation {
                cancellationSignal.cancel()
            }
        }
    }

    /**
     * Returns null if no fix arrives within 5000 ms. A minimum time of 0 ms and a minimum distance
     * of 0 m ask for the first fix as soon as the provider has one.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getLocationFromProvider(
        locationManager: LocationManager,
        locationProvider: String
    ): Location? = withTimeoutOrNull(GPS_SENSOR_TIMEOUT) {
        suspendCancellableCoroutine { cont ->
            val listener = object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    cont.resume(location)
                    // Unregistering after the first fix stops further updates, so the continuation
                    // is resumed only once.
                    locationManager.removeUpdates(this)
                }

                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                    // No-op
                }

                override fun onProviderEnabled(provider: String) {
                    // No-op
                }

                override fun onProviderDisabled(provider: String) {
                    // No-op
                }
            }

            try {
                // Callbacks run on the main looper, which is also the thread that calls
                // `removeUpdates`.
                locationManager.requestLocationUpdates(
                    locationProvider,
                    0L,
                    0f,
                    listener,
                    Looper.getMainLooper()
                )
            } catch (t: Throwable) {
                cont.resumeWithException(t)
            }

            // When the timeout expires, `withTimeoutOrNull` cancels this coroutine, and this
            // handler unregisters the listener.
            cont.invokeOnCancellation {
                locationManager.removeUpdates(listener)
            }
        }
    }

    override suspend fun invalidate() {
        // no op
    }

    companion object {
        /**
         * Timeout in milliseconds, used only on the listener path before Android R.
         */
        private const val GPS_SENSOR_TIMEOUT = 5000L
        private val missingLocationPermission = CollectionResult.permissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    }
}
