/*
 * Models three kinds of ancillary offer as a sealed hierarchy. They share a mutable LOADING or
 * READY state, which each variant defaults to READY.
 */
package com.belnenia.brandnew.flow.flight.bookingnext

import com.belnenia.domain.entity.verification.SupportPackageOption

sealed class BookingNextAncillary(var state: State) {

    class SupportPackages(
            val availableSupportPackages: List<SupportPackageOption>,
            var selectedSupportPackage: SupportPackageOption,
            private val packageCount: Int,
            state: State = State.READY
    ) : BookingNextAncillary(state) {
        /**
         * Both getters read selectedSupportPackage at call time, so reassigning it changes their
         * values.
         */
        val selectedPackagePrice: Float
            get() = selectedSupportPackage.price
        /**
         * Splits the selected price evenly over packageCount; for example, 30.0 over 3 gives 10.0.
         * A count of 0 gives Infinity or NaN, following Float division.
         */
        val pricePerUnit: Float
            get() = selectedSupportPackage.price / packageCount
    }

    class FlatAmount(
            val first: Float,
            val second: Float,
            state: State = State.READY
    ) : BookingNextAncillary(state)

    class WeightedAmount(
            val first: Float,
            val second: Float,
            state: State = State.READY
    ) : BookingNextAncillary(state)

    enum class State {
        LOADING,
        READY
    }
}
