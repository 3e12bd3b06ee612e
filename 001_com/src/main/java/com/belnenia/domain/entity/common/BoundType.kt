/*
 * Marks a flight leg as inbound, outbound, or tied to neither direction.
 */
package com.belnenia.domain.entity.common

enum class BoundType {
    INBOUND,
    OUTBOUND,
    NONE
}
