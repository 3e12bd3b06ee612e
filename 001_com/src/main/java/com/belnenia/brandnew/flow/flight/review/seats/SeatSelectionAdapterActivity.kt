/*
 * Stands between a caller that waits for an activity result and the seat selection screen opened
 * through ReviewRouter. newIntent packs the prices and add-on flags into an ExtraConfig parcel. On
 * its first start, onStart unpacks that parcel, reads the booking data from the flow cache held by
 * FlowComponent and opens the seat screen. The chosen seats come back as a new intent: onNewIntent
 * writes them into the same cache, tracks analytics, builds a per-segment SeatSelectionResult and
 * finishes with a result.
 */
package com.belnenia.brandnew.flow.flight.review.seats

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.SeatChangedEvent
import com.belnenia.brandnew.analytics.event.SeatSelectedEvent
import com.belnenia.brandnew.flow.flight.review.model.SeatSelectionResult
import com.belnenia.brandnew.flow.flight.review.router.ReviewRouter
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.feature.other.base.BaseActivity
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.fp.cheapoair.R

class SeatSelectionAdapterActivity : BaseActivity() {
    /**
     * Set on the first onStart; any later onStart sees it and finishes, so one instance opens the
     * seat screen at most once.
     */
    private var started: Boolean = false

    override fun onStart() {
        super.onStart()
        if (this.started) {
            this.finish()
            return
        }
        this.started = true
        // Without extras or without the config parcel, nothing is opened.
        val extras = this.getIntent().getExtras()
        if (extras != null) {
            val config = extras.getParcelable<ExtraConfig>("extra_config_parcel")
            if (config != null) {
                // runCatching turns any failure to look up FlowComponent into null, so a missing
                // component finishes the activity just like a missing cache.
                val flightFlowCache = runCatching { ServiceLocator.from(this).componentStore().get(FlowComponent::class) }
                    .getOrNull()?.airFlowCache()
                if (flightFlowCache == null) {
                    this.finish()
                    return
                }

                val verification = flightFlowCache.tripVerification
                // Seat selection is only opened when the cache holds a trip verification. The
                // booking details, criteria and earlier seat choice come from the cache, while
                // prices and flags come from the parcel.
                if (verification != null) {
                    ReviewRouter.openSeatSelection(
                        this,
                        flightFlowCache.bookingDetails,
                        flightFlowCache.airBookingCriteria,
                        verification,
                        config.discountAmount,
                        config.totalAmount,
                        config.isTravelAssistSelected,
                        config.isTravelInsuranceSelected,
                        config.isUpgradedBasicEconomy,
                        flightFlowCache.selectedSeatModel
                    )
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra, an extra of another type or a null selectedSeatModel all lead to
        // RESULT_CANCELED in the else branch.
        val airBookingCriteria =
            intent?.getSerializableExtra("seat_selection_result_key") as? AirBookingCriteria
        if (airBookingCriteria?.selectedSeatModel != null) {
            val selectedSeats = airBookingCriteria.selectedSeatModel ?: return

            // The new seats and booked-seat criteria go into the shared flow cache before the
            // result is built.
            val cache = ServiceLocator.from(this).componentStore()
                .get(FlowComponent::class).airFlowCache()
            cache.selectedSeatModel = selectedSeats
            cache.bookedSeatsCriteria = airBookingCriteria.bookedSeatsCriteria

            // True when at least one segment holds a seat; it decides below whether any
            // SeatSelectionResult is built.
            val hasSelectedSeats =
                selectedSeats.flightSegmentList.entries.any { it.value.isNotEmpty() }

            // Infants in lap do not get a seat of their own
            val passengersCount = cache.searchCriteria!!.passengers
                .filter { it.key != PaxType.INFANT_IN_LAP }
                .toList()
                .sumBy { it.second }

            // A segment counts as fully seated only when its seat count equals passengersCount.
            // With 2 adults, 1 child and 1 lap infant that count is 3, so segments holding 3 and 2
            // seats make this false while anySeatSelected is true. With no segments at all, this
            // is true and anySeatSelected is false.
            val allSeatsSelected = selectedSeats.flightSegmentList.all {
                it.value != null && it.value.size == passengersCount
            }
            val anySeatSelected = selectedSeats.flightSegmentList.any {
                it.value != null && it.value.size > 0
            }

            // Both events can fire for one result: a full selection tracks SeatSelectedEvent and
            // then SeatChangedEvent.
            if (allSeatsSelected) {
                AnalyticsTracker.track(SeatSelectedEvent())
            }
            if (anySeatSelected) {
                AnalyticsTracker.track(SeatChangedEvent())
            }

            // The result holds one string per segment, in the map's iteration order. An empty
            // segment gets the localized no-seats text, otherwise its seat numbers are joined with
            // joinToString's default ", ", e.g. 12A and 12B give "12A, 12B". If no segment has
            // seats, the result is null but RESULT_OK is still set.
            val selectionResult = if (hasSelectedSeats) {
                SeatSelectionResult(selectedSeats.flightSegmentList.map {
                    if (it.value.isEmpty()) {
                        getString(R.string.seat_selection_no_seats_available)
                    } else {
                        it.value.joinToString(transform = SelectionSeatNumber)
                    }
                })
            } else {
                null
            }

            val resultIntent = Intent()
            // The cast picks the Parcelable overload of putExtra, which also lets a null result
            // through.
            resultIntent.putExtra("seat_selection_result_key", selectionResult as Parcelable?)
            this.setResult(Activity.RESULT_OK, resultIntent)
        } else {
            this.setResult(Activity.RESULT_CANCELED)
        }

        // Both branches end here, which hands the result set above back to the caller.
        this.finish()
    }

    /**
     * Closes the activity after the base handling; if no result was set, the caller gets the
     * default RESULT_CANCELED.
     */
    public override fun onBackNavigation() {
        super.onBackNavigation()
        this.finish()
    }

    /**
     * Carries the values given to newIntent into onStart inside the launch intent; being private,
     * only this activity writes and reads it.
     */
    private class ExtraConfig(
        val discountAmount: Float,
        val totalAmount: Float,
        val isTravelAssistSelected: Boolean,
        val isTravelInsuranceSelected: Boolean,
        val isUpgradedBasicEconomy: Boolean
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes two floats, then three booleans as 0 or 1 ints. createFromParcel must read them
         * in exactly this order, because a reordering would swap values without any error.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(this.discountAmount)
            parcel.writeFloat(this.totalAmount)
            parcel.writeInt(if (this.isTravelAssistSelected) 1 else 0)
            parcel.writeInt(if (this.isTravelInsuranceSelected) 1 else 0)
            parcel.writeInt(if (this.isUpgradedBasicEconomy) 1 else 0)
        }

        /**
         * Float.compare treats NaN as equal to NaN and 0.0f as unequal to -0.0f, matching
         * floatToIntBits in hashCode so equal configs hash alike; this matters because newIntent
         * turns a zero discount into -0.0f.
         */
        override fun equals(other: Any?): Boolean {
            if (this !== other) {
                if (other is ExtraConfig) {
                    if (java.lang.Float.compare(this.discountAmount, other.discountAmount) == 0
                        && java.lang.Float.compare(this.totalAmount, other.totalAmount) == 0
                        && this.isTravelAssistSelected == other.isTravelAssistSelected
                        && this.isTravelInsuranceSelected == other.isTravelInsuranceSelected
                        && this.isUpgradedBasicEconomy == other.isUpgradedBasicEconomy
                    ) {
                        return true
                    }
                }

                return false
            } else {
                return true
            }
        }

        /**
         * Combines the same five fields that equals compares, with the usual multiplier of 31.
         */
        override fun hashCode(): Int {
            var result = java.lang.Float.floatToIntBits(this.discountAmount)
            result = result * 31 + java.lang.Float.floatToIntBits(this.totalAmount)
            result = result * 31 + (if (this.isTravelAssistSelected) 1 else 0)
            result = result * 31 + (if (this.isTravelInsuranceSelected) 1 else 0)
            return result * 31 + (if (this.isUpgradedBasicEconomy) 1 else 0)
        }

        public override fun toString(): String {
            return "Config(discountAmount=" + this.discountAmount + ", totalAmount=" + this.totalAmount + ", isTravelAssistSelected=" + this.isTravelAssistSelected + ", isTravelInsuranceSelected=" + this.isTravelInsuranceSelected + ", isUpgradedBasicEconomy=" + this.isUpgradedBasicEconomy + ")"
        }

        class ConfigCreator : Parcelable.Creator<ExtraConfig> {
            /**
             * Reads back in writeToParcel's order; any nonzero int becomes true.
             */
            public override fun createFromParcel(source: Parcel): ExtraConfig {
                return ExtraConfig(
                    source.readFloat(),
                    source.readFloat(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
                )
            }

            public override fun newArray(size: Int): Array<ExtraConfig?> {
                return arrayOfNulls<ExtraConfig>(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExtraConfig> = ConfigCreator()
        }
    }

    companion object {
        /**
         * Builds the only intent onStart knows how to read.
         */
        fun newIntent(
            ctx: Context,
            discountAmount: Float,
            totalAmount: Float,
            isTravelAssistSelected: Boolean,
            isTravelInsuranceSelected: Boolean,
            isUpgradedBasicEconomy: Boolean
        ): Intent {
            // The discount is always passed on as a negative amount
            val negativeDiscount = Math.copySign(discountAmount, -1.0f)
            // copySign keeps the magnitude and forces a minus sign: 15.0f and -15.0f both become
            // -15.0f, and 0.0f becomes -0.0f.
            val config = ExtraConfig(
                negativeDiscount,
                totalAmount,
                isTravelAssistSelected,
                isTravelInsuranceSelected,
                isUpgradedBasicEconomy
            )
            return Intent(ctx, SeatSelectionAdapterActivity::class.java).putExtra("extra_config_parcel", config)
        }
    }
}
