/*
 * Returns the camera count from SpoofHistorySnapshot.getNumberOfCameras as a snapshot value.
 */
package com.belnevio.sse.datacollection.snapshots

import kotlinx.coroutines.CoroutineScope

internal suspend fun numOfCameras(scope: CoroutineScope): Int = SpoofHistorySnapshot.getNumberOfCameras()
