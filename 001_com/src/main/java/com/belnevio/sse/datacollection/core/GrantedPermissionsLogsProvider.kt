/*
 * Builds a JSON snapshot of the device's OS API level and of whether the app holds each permission
 * in a fixed list. The base class ties the result to the granted-permissions log identifier.
 * provide() walks the list in order and asks the context's permissionGranted extension about each
 * entry, so the output order matches the list order. It keeps no state between calls beyond the
 * list, so each call re-reads the current grant state.
 */
package com.belnevio.sse.datacollection.core

import android.Manifest
import android.content.Context
import android.os.Build
import com.belnevio.sse.datacollection.providers.DataIdentifiers
import com.belnevio.sse.datacollection.providers.SingleDatumProvider
import com.belnevio.sse.ext.permissionGranted
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

internal class GrantedPermissionsLogsProvider(
    private val appContext: Context
) : SingleDatumProvider<JsonArray>(DataIdentifiers.LogIDs.GRANTED_PERMISSIONS_LOGS) {

    /**
     * The order of entries here is the order of the output objects; entries given as literal
     * strings are checked exactly like the Manifest constants.
     */
    private val requiredPermissions = mutableListOf<String>().apply {
        add(Manifest.permission.READ_PHONE_STATE)
        add(Manifest.permission.ACCESS_WIFI_STATE)
        add(Manifest.permission.ACCESS_NETWORK_STATE)
        add(Manifest.permission.INTERNET)
        add(Manifest.permission.CHANGE_WIFI_STATE)
        add(Manifest.permission.GET_ACCOUNTS)
        add(Manifest.permission.GET_PACKAGE_SIZE)
        add(Manifest.permission.GET_TASKS)
        add(Manifest.permission.ACCESS_FINE_LOCATION)
        add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        add(Manifest.permission.ACCESS_COARSE_LOCATION)
        add(Manifest.permission.BLUETOOTH)
        add(Manifest.permission.BLUETOOTH_ADMIN)
        add(Manifest.permission.READ_CALENDAR)
        add("android.permission.READ_CONTACTS")
        add(Manifest.permission.READ_SMS)
        add(Manifest.permission.READ_EXTERNAL_STORAGE)
        add(Manifest.permission.READ_CALL_LOG)
        add("android.permission.QUERY_ALL_PACKAGES")
        add("com.google.android.providers.gsf.permission.READ_GSERVICES")
        add("android.permission.USE_FINGERPRINT")
    }

    override suspend fun provide(): JsonArray {
        // The array always holds exactly one object, shaped like [{"os_api_level": 33,
        // "permissions_list": [{"permission": "android.permission.READ_PHONE_STATE", "is_granted":
        // false}, ...]}], with one inner object per list entry.
        return buildJsonArray {
            addJsonObject {
                put("os_api_level", Build.VERSION.SDK_INT)
                putJsonArray("permissions_list") {
                    requiredPermissions.forEach { permission ->
                        addJsonObject {
                            put("permission", permission)
                            // Each permission is checked on its own, so adding or removing a list
                            // entry adds or removes exactly one inner object.
                            val isPermissionGranted = appContext.permissionGranted(permission)
                            put("is_granted", isPermissionGranted)
                        }
                    }
                }
            }
        }
    }
}
