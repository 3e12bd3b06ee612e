package com.belnevio.sse.core.ids

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.net.Uri
import android.os.Build
import com.belnevio.sse.core.storage.ColorBoxes
import com.belnevio.sse.core.storage.SecurePreferencesImpl
import com.belnevio.sse.ext.bio
import com.belnevio.sse.ext.toHex
import java.io.File
import java.net.NetworkInterface
import java.util.UUID

/**
 * The device identifiers, one [IDeviceId] per [IDs] entry.
 */
internal class DeviceIdRepository(context: Context, storage: SecurePreferencesImpl) {

    private val ids: Map<IDs, IDeviceId> = mapOf(
        IDs.Android to AndroidIdImpl(context),
        IDs.Advertising to AdvertisingIdImpl(storage),
        IDs.Resilient to ResilientImpl(storage),
        IDs.Anomaly to StoredUuidId(storage, "a_anomalyID"),
        IDs.Gdis to StoredUuidId(storage, "a_gdisID"),
        IDs.Drm to LookupId("a_drmID") { drmId() },
        IDs.Gsf to LookupId("a_gsfID") { gsfId(context) },
        IDs.Hardware to LookupId("a_hardwareID") { hardwareId() },
        IDs.P2PAddressFromOS to LookupId("a_p2pAddressOS") { p2pFromNetInterface() ?: p2pFromFile() },
        IDs.P2PAddressFromIpCmd to LookupId("a_p2pAddressIpCmd") { p2pFromIpCmd() },
        IDs.P2PAddressFromFileLoc to LookupId("a_p2pAddressFile") { p2pFromFile() },
        IDs.P2PAddressFromNetInterface to LookupId("a_p2pAddressNetInterface") { p2pFromNetInterface() },
    )

    operator fun get(id: IDs): IDeviceId = ids.getValue(id)

    /**
     * An identifier read by [lookup]; the last value read is cached.
     */
    private class LookupId(private val key: String, private val lookup: () -> String?) : IDeviceId {
        @Volatile
        private var cachedId: String? = null

        override fun getStorageKey(): String = key

        override fun id(): String = idOrNull() ?: ""

        override fun idOrNull(): String? = try {
            lookup()?.also { cachedId = it }
        } catch (e: Exception) {
            bio(e)
            null
        }

        override fun idFromCache(): String = cachedId ?: id()

        override fun idFromCacheOrNull(): String? = cachedId ?: idOrNull()
    }

    /**
     * A random UUID made on first use and kept in the black box under [key].
     */
    private class StoredUuidId(private val storage: SecurePreferencesImpl, private val key: String) : IDeviceId {
        @Volatile
        private var cachedId: String? = null

        override fun getStorageKey(): String = key

        override fun id(): String =
            (storage.getString(ColorBoxes.COLORBOX_BLACK, key)
                ?: UUID.randomUUID().toString().also { storage.putString(ColorBoxes.COLORBOX_BLACK, key, it) })
                .also { cachedId = it }

        override fun idOrNull(): String? = id()

        override fun idFromCache(): String = cachedId ?: id()

        override fun idFromCacheOrNull(): String? = cachedId ?: idOrNull()
    }

    private companion object {
        val WIDEVINE_UUID: UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
        const val P2P_INTERFACE = "p2p0"

        fun drmId(): String? {
            val drm = MediaDrm(WIDEVINE_UUID)
            return try {
                drm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID).toHex()
            } finally {
                drm.release()
            }
        }

        fun gsfId(context: Context): String? {
            val uri = Uri.parse("content://com.google.android.gsf.gservices")
            context.contentResolver.query(uri, null, null, arrayOf("android_id"), null)?.use { cursor ->
                if (cursor.moveToFirst() && cursor.columnCount >= 2) {
                    return cursor.getString(1)?.toLongOrNull()?.let { java.lang.Long.toHexString(it) }
                }
            }
            return null
        }

        @SuppressLint("HardwareIds", "MissingPermission")
        fun hardwareId(): String? =
            try {
                Build.getSerial()
            } catch (e: SecurityException) {
                null
            }?.takeIf { it.isNotEmpty() && it != Build.UNKNOWN }

        fun p2pFromNetInterface(): String? =
            NetworkInterface.getByName(P2P_INTERFACE)?.hardwareAddress
                ?.joinToString(":") { "%02x".format(it) }

        fun p2pFromFile(): String? =
            File("/sys/class/net/$P2P_INTERFACE/address").takeIf { it.canRead() }?.readText()?.trim()
                ?.takeIf { it.isNotEmpty() }

        fun p2pFromIpCmd(): String? {
            val process = ProcessBuilder("ip", "link", "show", P2P_INTERFACE).redirectErrorStream(true).start()
            val output = process.inputStream.bufferedReader().use { it.readText() }
            process.waitFor()
            return Regex("link/ether ([0-9a-f:]{17})").find(output)?.groupValues?.get(1)
        }
    }
}
