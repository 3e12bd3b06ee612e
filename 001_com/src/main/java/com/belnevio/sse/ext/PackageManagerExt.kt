/*
 * Reports whether a package holds a permission by comparing the check result with
 * PERMISSION_GRANTED.
 */
package com.belnevio.sse.ext

import android.content.pm.PackageManager

fun PackageManager.permissionGranted(permission: String, packageName: String): Boolean {
    return this.checkPermission(permission, packageName) ==
        PackageManager.PERMISSION_GRANTED
}
