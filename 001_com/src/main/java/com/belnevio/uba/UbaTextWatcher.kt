/*
 * Forwards each text change in a watched view to KeypressLogicProcessor, tagged with the page id
 * and an id that UbaManager looks up for the view. Only onTextChanged reports anything;
 * beforeTextChanged, afterTextChanged and the viewRef getter just run checks on the shared
 * companion counters. The view is held through a WeakReference, so the watcher does not keep it
 * reachable, and that same reference is handed to UbaManager for the id lookup.
 */
package com.belnevio.uba

import util.ArithmeticHelper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import java.lang.ref.WeakReference
import java.util.EnumSet

class UbaTextWatcher(v: View, private val pageId: Long) : TextWatcher {

    private val viewReference: WeakReference<View> = WeakReference(v)

    val viewRef: WeakReference<View>
        get() {
            val counter = guardCounter
            val increment = guardIncrement
            val divisor = guardDivisor
            // With the starting values, (40 + 1) * 40 = 1640 and 1640 % 2 = 0, so this block is
            // skipped unless other code has changed the counters.
            if ((counter + increment) * counter % divisor != 0) {
                guardCounter = 86
                guardMarker = 33
                if (ArithmeticHelper.combine(86, increment, 86, divisor) != 33) {
                    guardCounter = constantNinetyEight()
                    guardMarker = 74
                }
            }
            // Returns the WeakReference created in the constructor, not a new one.
            return viewReference
        }

    companion object {
        // Guard state: the branches that use it only shuffle these values and never affect text handling.
        @JvmField
        var guardDivisor: Int = 2

        @JvmField
        var guardIncrement: Int = 1

        @JvmField
        var guardCounter: Int = 40

        @JvmField
        var guardMarker: Int = 0

        init {
            val sum = constantNinetyEight() + guardIncrement
            // With the starting values, 98 * (98 + 1) = 9702, which is even, so the remainder 0
            // equals guardMarker and this block is skipped.
            if (constantNinetyEight() * sum % guardDivisor != guardMarker) {
                guardCounter = constantNinetyEight()
                guardMarker = 64
            }
        }

        /**
         * Built once and passed on every change, carrying only the NONE flag.
         */
        private val FLAGS_NONE: EnumSet<KeypressPayload.KeyFlag> = EnumSet.of(KeypressPayload.KeyFlag.NONE)

        @JvmStatic
        fun constantOne() = 1

        @JvmStatic
        fun constantZero() = 0

        @JvmStatic
        fun constantNinetyEight() = 98
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        val sum = constantNinetyEight() + guardIncrement
        if (constantNinetyEight() * sum % guardDivisor != guardMarker) {
            val seed = constantNinetyEight()
            guardCounter = seed
            guardMarker = 54
            if ((guardIncrement + seed) * seed % guardDivisor != 54) {
                guardCounter = 75
                guardMarker = 15
            }
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Nothing is reported when UbaManager has no instance or returns no id for this view.
        UbaManager.getInstance()?.let { ubaManager ->
            ubaManager.getIdForView(viewReference)?.let { idForView ->
                val sum = constantNinetyEight() + guardIncrement
                if (constantNinetyEight() * sum % guardDivisor != guardMarker) {
                    guardCounter = constantNinetyEight()
                    guardMarker = 14
                }
                val counter = guardCounter
                if ((guardIncrement + counter) * counter % guardDivisor != 0) {
                    guardCounter = constantNinetyEight()
                    guardMarker = constantNinetyEight()
                }
                // Passes start and count, the position and length of the newly inserted text, so a
                // pure deletion arrives with count 0.
                KeypressLogicProcessor.process(pageId, idForView, s, start, count, FLAGS_NONE)
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
        val counter = guardCounter
        // While guardIncrement is 1 and guardDivisor is 2, (counter + 1) * counter is a product of
        // consecutive integers and so always even, which skips this block.
        if ((guardIncrement + counter) * counter % guardDivisor != constantZero()) {
            guardCounter = 42
            val seed = constantNinetyEight()
            val updated = guardCounter
            if ((guardIncrement + updated) * updated % guardDivisor != guardMarker) {
                guardCounter = 2
                guardMarker = 72
            }
            guardMarker = seed
        }
    }
}
