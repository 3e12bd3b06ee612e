/*
 * Adds one object per recorded session failure to a JSON array builder, holding its attribute and
 * result text. Being a function type, it can be passed as a builder lambda.
 */
package com.belnevio.sse.datacollection.snapshots

import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put

internal class SessionFailuresWriter(
    private val session: SnapshotBuilder.SnapshotUtilSession,
) : (JsonArrayBuilder) -> Unit {
    override fun invoke(builder: JsonArrayBuilder) {
        session.failures.forEach { failure ->
            builder.addJsonObject {
                put("attribute", failure.attribute)
                put("cause", failure.result.toString())
            }
        }
    }
}
