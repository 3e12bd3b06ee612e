package com.belnevio.sse.datacollection.providers

import kotlin.reflect.KType

/**
 * A [DataIdentifier] identifies a data point
 *
 * @property name used to identify the data point
 * @property type type of data that the identifier will wrap
 */
data class DataIdentifier<T>(
    val name: String,
    val type: KType
) {

    /**
     * Leaves out type, so identifiers sharing a name print alike yet stay unequal.
     */
    override fun toString(): String = "DataIdentifier(\"$name\")"

}
