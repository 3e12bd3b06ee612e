/*
 * Carries the disclosure that blocked collection; toString names it, and getDisclosure hands it
 * back to callers.
 */
package com.belnevio.sse.datacollection.providers

import com.belnevio.MMEConstants

/**
 * Indicates that a required disclosure is lacking.
 */
class LackingDisclosure(private val disclosure: MMEConstants.DISCLOSURES) : CollectionResult {
    override fun toString() = "Disclosure required: $disclosure"

    fun getDisclosure(): MMEConstants.DISCLOSURES {
        return disclosure
    }
}
