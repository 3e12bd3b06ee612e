/*
 * Extension functions on Context that answer device-state questions: the WiFi DHCP address,
 * whether permissions are granted, whether installs from outside the store are allowed, and
 * whether any last known location fix is marked as mock. Permission checks gate the other queries,
 * so getINetAddress, canInstallNonMarketApps and detectMockLocation each call permissionGranted or
 * permissionGrantedAnyOf first and return null or false when that check fails. Several functions
 * resolve a class and method by reflection and invoke it, unwrapping InvocationTargetException so
 * the underlying exception surfaces. No state is shared between calls, and each reflective lookup
 * is redone on every call.
 */
package com.belnevio.sse.ext

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import textcodec.FirstKeySource
import textcodec.FourthKeySource
import textcodec.SecondKeySource
import textcodec.TextCodec
import textcodec.ThirdKeySource
import java.lang.reflect.InvocationTargetException
import java.math.BigInteger
import java.net.InetAddress
import androidx.core.content.ContextCompat

/**
 * Returns null when ACCESS_WIFI_STATE is missing, when the WiFi service or DHCP info is
 * unavailable, or when any step fails; otherwise it passes the address bytes to a reflectively
 * found static method and returns its result as an InetAddress.
 */
fun Context.getINetAddress(): InetAddress? {
    if (!permissionGranted(Manifest.permission.ACCESS_WIFI_STATE))
        return null
    // Read the address that DHCP assigned on the WiFi interface; any failure here yields null.
    val bytes = try {
        val wm = applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        val dhcpInfo = wm.dhcpInfo ?: return null
        // DHCP reports the address as an Int, and BigInteger.toByteArray gives its minimal
        // big-endian two's-complement bytes, so 0x0100A8C0 becomes the four bytes 01 00 A8 C0.
        BigInteger.valueOf(dhcpInfo.ipAddress.toLong()).toByteArray() ?: return null
    } catch (e: Exception) {
        return null
    }
    val method = Class.forName(
        TextCodec.decodeWithThreeKeys(
            "",
            (ThirdKeySource.key() xor 0x13775299).toChar(),
            (FirstKeySource.key() xor 0xf885e530.toInt()).toChar(),
            (ThirdKeySource.key() xor 0x1377524d).toChar()
        )
    ).getMethod(
        TextCodec.decodeWithThreeKeys(
            "",
            (SecondKeySource.key() xor 0x63e398c1).toChar(),
            (FirstKeySource.key() xor 0xf885e590.toInt()).toChar(),
            (ThirdKeySource.key() xor 0x1377524c).toChar()
        ),
        Class.forName(
            TextCodec.decodeWithTwoKeys(
                "",
                (FirstKeySource.key() xor 0xf885e520.toInt()).toChar(),
                (FirstKeySource.key() xor 0xf885e5ac.toInt()).toChar()
            )
        )
    )
    // Exceptions thrown inside the invoked method are unwrapped and then caught with the rest, so
    // any failure here returns null rather than propagating.
    return (try {
        try {
            method.invoke(null, bytes)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }
    } catch (e: Exception) {
        null
    }) as InetAddress?
}

/**
 * Resolves a PackageManager reflectively from this Context, then delegates to its
 * permissionGranted check with this app's package name.
 */
fun Context.permissionGranted(permission: String): Boolean {
    val mContext = this
    // The package manager is obtained reflectively through encoded class and method names.
    val method = Class.forName(
        TextCodec.decodeWithTwoKeys(
            "",
            (SecondKeySource.key() xor 0x63e39879).toChar(),
            (ThirdKeySource.key() xor 0x1377524d).toChar()
        )
    ).getMethod(
        TextCodec.decodeWithTwoKeys(
            "",
            (SecondKeySource.key() xor 0x63e398be).toChar(),
            (FourthKeySource.key() xor 0x8b206e22.toInt()).toChar()
        )
    )
    val packageManager = (try {
        method.invoke(mContext)
    } catch (e: InvocationTargetException) {
        // Unlike getINetAddress, the unwrapped cause is rethrown, so a failing lookup reaches the
        // caller instead of reading as not granted.
        throw e.cause!!
    }) as PackageManager
    return packageManager.permissionGranted(permission, packageName)
}

fun Context.permissionGrantedAnyOf(vararg permissions: String): Boolean {
    val mContext = this
    // any stops at the first granted permission and returns false for an empty list, and the
    // reflective lookup is repeated for each permission tried.
    return permissions.any { permission ->
        val method = Class.forName(
            TextCodec.decodeWithThreeKeys(
                "",
                (FirstKeySource.key() xor 0xf885e5ba.toInt()).toChar(),
                (SecondKeySource.key() xor 0x63e398dd).toChar(),
                (ThirdKeySource.key() xor 0x1377524e).toChar()
            )
        ).getMethod(
            TextCodec.decodeWithThreeKeys(
                "",
                (FirstKeySource.key() xor 0xf885e5a2.toInt()).toChar(),
                (SecondKeySource.key() xor 0x63e3982c).toChar(),
                (FourthKeySource.key() xor 0x8b206e24.toInt()).toChar()
            )
        )
        val packageManager = (try {
            method.invoke(mContext)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }) as PackageManager
        packageManager.permissionGranted(permission, packageName)
    }
}

@SuppressLint("NewApi")
fun Context.canInstallNonMarketApps(): Boolean {
    // The PackageManager query needs API 26 and REQUEST_INSTALL_PACKAGES, and if either is missing
    // the code falls through to the global setting.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
        permissionGranted(Manifest.permission.REQUEST_INSTALL_PACKAGES)
    ) {
        val mContext = this
        val method = Class.forName(
            TextCodec.decodeWithThreeKeys(
                "",
                (FourthKeySource.key() xor 0x8b206e0b.toInt()).toChar(),
                (ThirdKeySource.key() xor 0x1377523a).toChar(),
                (SecondKeySource.key() xor 0x63e39851).toChar()
            )
        ).getMethod(
            TextCodec.decodeWithTwoKeys(
                "",
                (FourthKeySource.key() xor 0x8b206e87.toInt()).toChar(),
                (ThirdKeySource.key() xor 0x13775249).toChar()
            )
        )
        val packageManager = (try {
            method.invoke(mContext)
        } catch (e: InvocationTargetException) {
            throw e.cause!!
        }) as PackageManager
        return packageManager.canRequestPackageInstalls()
    }
    // The setting defaults to 0 when absent, so only a stored value of 1 counts as allowed.
    return Settings.Global.getInt(contentResolver, Settings.Global.INSTALL_NON_MARKET_APPS, 0) == 1
}

@SuppressLint("MissingPermission")
fun Context.detectMockLocation(): Boolean {
    // Without either location permission, or without a LocationManager, the result is false.
    if (permissionGrantedAnyOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
        val lm = ContextCompat.getSystemService(this, LocationManager::class.java)
        if (lm != null) {
            // The sequence is lazy: providers are checked one by one, a provider whose enabled
            // check throws counts as disabled, providers with no last fix are skipped, and
            // evaluation stops at the first mock fix.
            return lm.allProviders.asSequence().filter { provider ->
                kotlin.runCatching { lm.isProviderEnabled(provider) }.getOrDefault(false)
            }.mapNotNull { enabledProvider ->
                lm.getLastKnownLocation(enabledProvider)
            }.any { locationFix ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // API 31 added isMock, and older releases only expose the deprecated
                    // isFromMockProvider flag.
                    locationFix.isMock
                } else {
                    @Suppress("DEPRECATION")
                    locationFix.isFromMockProvider
                }
            }
        }
    }
    return false
}

/**
 * Throws IllegalStateException naming the requested type when the service is unavailable, as with
 * requireSystemService<LocationManager>() on a context that lacks that service.
 */
inline fun <reified T : Any> Context.requireSystemService(): T = ContextCompat.getSystemService(this, T::class.java).let {
    checkNotNull(it) { "Unable to obtain a system service of type ${T::class.qualifiedName}" }
}
