/*
 * Returns the Boolean from detectMockLocation, called on the core's application context, as a
 * snapshot value.
 */
package com.belnevio.sse.datacollection.snapshots

import com.belnevio.sse.core.IMMECore
import com.belnevio.sse.ext.detectMockLocation

internal suspend fun mockLocation(core: IMMECore): Boolean = core.appContext.detectMockLocation()
