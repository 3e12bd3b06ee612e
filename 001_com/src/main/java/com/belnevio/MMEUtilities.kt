package com.belnevio

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object MMEUtilities {
    private const val DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    /**
     * Reads the server keys message the host ships as the asset [fileName].
     */
    @JvmStatic
    fun readServerKeysMessage(application: Application, fileName: String): String =
        application.assets.open(fileName).use { String(it.readBytes(), Charsets.UTF_8) }

    @JvmStatic
    fun isPermissionEnabled(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isWifiEnabled(context: Context): Boolean =
        (context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.isWifiEnabled == true

    @JvmStatic
    fun isGPSEnabled(context: Context): Boolean =
        (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)
            ?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true

    /**
     * Formats [millis] as UTC date and time, e.g. 2024-01-31T12:00:00Z.
     */
    @JvmStatic
    fun getFormattedDateTime(millis: Long): String = utcFormat().format(Date(millis))

    /**
     * Reads a date and time written by [getFormattedDateTime] back into milliseconds.
     */
    @JvmStatic
    fun getEpochFromDateTime(dateTime: String): Long = utcFormat().parse(dateTime)?.time ?: 0L

    private fun utcFormat() = SimpleDateFormat(DATE_TIME_FORMAT, Locale.ENGLISH).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
