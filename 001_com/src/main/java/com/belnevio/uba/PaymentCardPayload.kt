package com.belnevio.uba

import android.util.JsonWriter

/**
 * The [Payload] that records how a payment card is used.
 *
 * @param paymentCardUse the [UbaPaymentCardUse] that was set.
 */
data class PaymentCardPayload(var paymentCardUse: UbaPaymentCardUse = UbaPaymentCardUse.OTHER) :
    Payload() {

    /**
     * Outside the constructor, so equals, copy and hashCode ignore it; stays 0 until set
     * in-module.
     */
    var timestamp: Long = 0L
        internal set

    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.run {
            beginObject()

            name("t").value(timestamp)

            name("r").value(paymentCardUse.type)

            endObject()

        }
    }
}
