/*
 * Gson model of a custom event: its name (default "CustomEvent"), occurred_at time string and
 * string vars.
 */
package com.belnevio.sse.models.appobjectdata

import com.google.gson.annotations.SerializedName

data class CustomLogAppObjData(
    val name: String = "CustomEvent",

    @SerializedName("occurred_at")
    val occurredAt: String,

    val vars: Map<String, String>
)
