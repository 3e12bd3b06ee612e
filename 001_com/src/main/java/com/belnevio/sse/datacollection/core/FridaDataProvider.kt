package com.belnevio.sse.datacollection.core

import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import java.io.File

/**
 * Looks for Frida: its server binary in the usual places, or its agent mapped into this process.
 */
internal class FridaDataProvider : SingleDatumProvider<Boolean>(DataIdentifiers.FRIDA_DETECTED) {

    override suspend fun provide(): Boolean =
        serverPaths.any { File(it).exists() } ||
            runCatching { File("/proc/self/maps").useLines { lines -> lines.any { "frida" in it } } }.getOrDefault(false)

    private companion object {
        val serverPaths = listOf("/data/local/tmp/frida-server", "/data/local/tmp/re.frida.server")
    }
}
