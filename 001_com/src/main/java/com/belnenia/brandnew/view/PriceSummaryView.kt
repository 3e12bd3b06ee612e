/*
 * A bottom bar with a total-charges label, a price, an old-price label, an info icon and a
 * continue button. The initial texts and the price colour come from XML attributes. Afterwards,
 * the label, buttonLabel, price and oldPrice properties write straight into the child views.
 * setEnabled also restyles the button, and a button click is routed to one of two listeners
 * depending on whether the view is enabled.
 */
package com.belnenia.brandnew.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.belnenia.common.extensions.inflate
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.view_summary_confirmation.view.*

class PriceSummaryView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private var buttonText = ""

    init {
        inflate(R.layout.view_summary_confirmation, true)
        // Keeps the bar at least the size_72 dimension tall even when its content is shorter.
        minHeight = context.resources.getDimensionPixelSize(R.dimen.size_72)
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))

        attrs?.let {

            // Indexes are positions in R.styleable.PriceSummaryView. The array must be
            // recycled after the last read.
            context.obtainStyledAttributes(it, R.styleable.PriceSummaryView).run {
                totalChargesLabel.text =
                        this.getString(1)

                // getString returns null when the attribute is absent; orEmpty turns that into an
                // empty button text.
                buttonText =
                        this.getString(0).orEmpty()
                continueButton.text = buttonText

                // Falls back to blue500 when no price colour is given in XML.
                priceLabel.setTextColor(
                        this.getColor(
                                2,
                                ContextCompat.getColor(context, R.color.blue500)
                        )
                )
                this.recycle()
            }
        }

        infoIconClickableAreaView.setOnClickListener {
            onInfoIconClickListener?.invoke()
        }

        continueButton.setOnClickListener {
            // isEnabled follows setEnabled below. The button is disabled along with the view, so a
            // touch no longer reaches this listener. clickContinueButton still can reach the
            // disabled branch.
            if (isEnabled) {
                onContinueButtonClickListener?.invoke()
            } else {
                onDisabledButtonClickListener?.invoke()
            }
        }
    }

    var onInfoIconClickListener: (() -> Unit)? = null

    var onContinueButtonClickListener: (() -> Unit)? = null

    var onDisabledButtonClickListener: (() -> Unit)? = null

    private var isButtonEnabled = true

    // The view, the inner button and the button style all switch together, so they stay in step.
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        continueButton.isEnabled = enabled
        updateButtonStyle(enabled)
    }

    // Swaps the button background and text colour between the active orange look and the inactive
    // look.
    private fun updateButtonStyle(enabled: Boolean) {
        isButtonEnabled = enabled
        continueButton.setBackgroundResource(
                if (enabled) R.drawable.orange_button_background
                else R.drawable.see_baggage_layout_default_background
        )

        continueButton.setTextColor(
                ContextCompat.getColor(
                        context,
                        if (enabled) {
                            R.color.white
                        } else {
                            R.color.base_primary_rounded_circle_color
                        }))
    }

    var label: String = ""
        set(value) {
            field = value
            this.totalChargesLabel.text = value
        }

    var buttonLabel = ""
        set(value) {
            field = value
            this.buttonText = value
            this.continueButton.text = value
        }

    var price: CharSequence = ""
        set(value) {
            field = value
            this.priceLabel.text = value
        }

    var oldPrice: CharSequence = ""
        set(value) {
            field = value
            // Any assignment, even an empty string, makes the old-price label visible. Nothing in
            // this view hides it again.
            this.oldPriceLabel.isVisible = true
            this.oldPriceLabel.text = value

        }
    // callOnClick invokes the listener directly, without a touch, so the enabled or disabled
    // branch runs as the current state dictates.
    fun clickContinueButton() {
        continueButton.callOnClick()
    }
}
