package com.belnevio.sse.datacollection.providers

/**
 * Indicates that a necessary permission was not granted.
 */
class PermissionDenied(
    @Suppress("MemberVisibilityCanBePrivate")
    val permission: String
) : CollectionResult {
    /**
     * Shows the permission string unchanged, so logs name the failed check.
     */
    override fun toString() = "Permission denied: $permission"
}
