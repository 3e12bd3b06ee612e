/*
 * Decides whether a data provider may run by checking three requirements in a fixed order: the
 * device's API level, then each listed runtime permission, then each listed disclosure.
 * checkRejection returns the first failing requirement's result, or null when all pass, and
 * ifPermitted builds on it to run a block only when nothing rejects. Rejection results are cached
 * per permission and per disclosure.
 */
package com.belnevio.sse.datacollection.providers

import android.content.Context
import android.os.Build
import com.belnevio.MMEConstants
import com.belnevio.sse.core.api.ApiCore
import com.belnevio.sse.ext.permissionGranted

internal class DataProviderRequirementsHelper(
    private val appContext: Context,
    private val apiLevel: Int = Build.VERSION_CODES.BASE,
    private val permissions : Collection<String>? = null,
    private val disclosures : Collection<MMEConstants.DISCLOSURES>? = null
) {
    private val apiLevelRejection : CollectionResult = CollectionResult.notApplicable()

    private val permissionRejections = mutableMapOf<String, CollectionResult>()
    private val disclosureRejections = mutableMapOf<MMEConstants.DISCLOSURES, CollectionResult>()

    fun checkRejection() : CollectionResult? {
        // Check the api level
        if (Build.VERSION.SDK_INT < apiLevel)
            return apiLevelRejection

        // Validate the permissions
        permissions?.forEach { permission ->
            if (!appContext.permissionGranted(permission))
                // getOrPut caches one result per permission, so repeated denials of the same
                // permission return the same instance.
                return permissionRejections.getOrPut(permission) {
                    CollectionResult.permissionDenied(permission) }
        }

        // Validate the disclosures
        disclosures?.forEach { disclosure ->
            ApiCore.getDisclosureMap()?.let { map ->
                if (map[disclosure] == false)
                    return disclosureRejections.getOrPut(disclosure) {
                        CollectionResult.disclosureRequired(disclosure) }
            }
        }

        return null
    }

    fun ifPermitted(resume: () -> Any?) : Any? {
        return checkRejection() ?: resume()
    }
}
