/*
 * Returns SpoofHistorySnapshot.screenSize as it stands, possibly null, and keeps no state of its
 * own.
 */
package com.belnevio.sse.datacollection.snapshots

import android.graphics.Point
import kotlinx.coroutines.CoroutineScope

internal class ScreenSizeLookup {

    /* Screen size */

    suspend fun CoroutineScope.load(): Point? {
        return SpoofHistorySnapshot.screenSize
    }
}
