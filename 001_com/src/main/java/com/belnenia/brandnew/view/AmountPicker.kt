/*
 * A compound view that shows an integer between a less button and a more button, kept within
 * minAmount..maxAmount. Every property setter calls refreshViews, which rewrites the label as a
 * plain number or a plural string. It also tints the buttons and the text to show which steps are
 * still possible. A tap changes amount by one and then passes the new value to
 * amountChangeListener. Setting amount from code does not notify the listener.
 */
package com.belnenia.brandnew.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.belnenia.application.ViewIds
import com.belnenia.common.extensions.inflate
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.view_amount_picker.view.*

class AmountPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : ConstraintLayout(context, attrs, defAttrs) {

    var amount: Int = 0
        set(value) {
            // An out-of-range value is dropped and the old amount is kept, but the views still
            // refresh. For example, with min 1 and max 4, setting 7 leaves amount unchanged.
            if (minAmount <= value && maxAmount >= value) field = value
            refreshViews()
        }

    var minAmount: Int = 0
        set(value) {
            if (value > maxAmount) throw Exception("minAmount cannot be more than maxAmount")
            else field = value
            // Raising the minimum above the current amount pulls the amount up to it. For example,
            // amount 0 with the minimum set to 2 gives amount 2.
            if (amount < minAmount) amount = minAmount
            refreshViews()
        }

    var maxAmount: Int = Int.MAX_VALUE
        set(value) {
            if (value < minAmount) throw Exception("maxAmount cannot be less than minAmount")
            else field = value
            // Lowering the maximum below the current amount clamps the amount down. For example,
            // amount 5 with the maximum set to 3 gives 3.
            if (amount > maxAmount) amount = maxAmount
            refreshViews()
        }

    // When false, taps on more are ignored and its icon is dimmed, even while amount is below
    // maxAmount.
    var increasingEnabled: Boolean = true
        set(value) {
            field = value
            refreshViews()
        }

    // plurals resource used for the amount label; 0 shows the plain number
    var customPluralRes = 0
        set(value) {
            field = value
            refreshViews()
        }

    // When true, the label is dimmed whenever amount is at or below minAmount.
    var disableTextForMinAmount = true
        set(value) {
            field = value
            refreshViews()
        }

    init {
        inflate(R.layout.view_amount_picker, true)

        attrs?.let {
            val styledAttributes = context.obtainStyledAttributes(it, ViewIds.StyleableAttrs.AmountPicker)
            // amount is read first, while the bounds are still 0 and Int.MAX_VALUE, so a negative
            // styled value is ignored. The bound setters that follow then clamp it, and a styled
            // maximum below the minimum throws.
            amount = styledAttributes.getInt(0, amount)
            minAmount = styledAttributes.getInt(4, minAmount)
            maxAmount = styledAttributes.getInt(3, maxAmount)
            customPluralRes = styledAttributes.getResourceId(1, customPluralRes)
            disableTextForMinAmount = styledAttributes.getBoolean(2, disableTextForMinAmount)
            styledAttributes.recycle()
        }

        this.amountLabel.setText(amount.toString())

        this.lessButton.setOnClickListener {
            // At the minimum the tap does nothing and the listener is not called.
            if (amount <= minAmount) return@setOnClickListener
            else {
                amount--
                refreshViews()
                amountChangeListener?.invoke(amount)
            }
        }

        this.moreButton.setOnClickListener {
            if (amount >= maxAmount) return@setOnClickListener
            else {
                // Checked after the max test. A disabled increase swallows the tap without
                // notifying the listener.
                if (!increasingEnabled) return@setOnClickListener
                amount++
                refreshViews()
                amountChangeListener?.invoke(amount)
            }
        }

        refreshViews()
    }

    var amountChangeListener: ((Int) -> Unit)? = null

    private fun refreshViews() {

        with(amountLabel) {
            if (customPluralRes != 0) {
                try {
                    // The plural form is chosen by amount, and amount is also passed as the format
                    // argument. For example, 2 might render as "2 adults".
                    text = this@AmountPicker.context.resources.getQuantityString(customPluralRes, amount, amount)
                } catch (e: Resources.NotFoundException) {
                    throw Exception("customPlural was not found")
                }
            } else text = amount.toString()
        }

        // Less is active only above the minimum. More is active only below the maximum while
        // increasing is enabled.
        if (amount <= minAmount) lessButton.dimIcon() else lessButton.activateIcon()

        if (amount <= minAmount && disableTextForMinAmount) amountLabel.dimText() else amountLabel.activateText()

        if (amount < maxAmount && increasingEnabled) moreButton.activateIcon() else moreButton.dimIcon()

    }

    private fun ImageView.dimIcon() = setColorFilter(this.context.getColor(R.color.black32))

    private fun ImageView.activateIcon() = setColorFilter(this.context.getColor(R.color.search_active_color_100))

    private fun TextView.dimText() = setTextColor(ContextCompat.getColor(this.context, R.color.black48))

    private fun TextView.activateText() = setTextColor(ContextCompat.getColor(this.context, R.color.black100))

}
