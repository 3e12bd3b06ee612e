/*
 * A ConstraintLayout alert with an icon, a title and a description, whose initial values can come
 * from XML attributes. A tap anywhere on the view calls onClick. In UK advisory mode, a tap on the
 * trailing link text of the description calls onSeeMoreDetailClicked instead. Both callbacks are
 * nullable vars read only when an event fires, so they can be assigned after construction.
 */
package com.belnenia.brandnew.flow.flight.travelers

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnenia.brandnew.view.extensions.setDrawableStart
import com.belnenia.common.extensions.inflate
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.view_travelers_alert.view.*

class TravelersAlertView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    var onClick: (() -> Unit)? = null
    var onSeeMoreDetailClicked: (() -> Unit)? = null

    // Keeps the link's default styling from super but drops the underline. The blue colour comes
    // from a separate span.
    private val seeMoreSpan: ClickableSpan = object : ClickableSpan() {
        override fun onClick(textWidget: View) {
            onSeeMoreDetailClicked?.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    fun showInfoIcon() {
        titleLabel.setDrawableStart(R.drawable.ic_info_icon_blue_unfilled)
    }

    fun showUkTravelAdvisory() {
        titleLabel.text = ctx.getString(R.string.uk_travel_advisory_title)
        iconView.setImageResource(R.drawable.ic_visa_disclosure_alert)
        descriptionLabel.setText(getSpannableUKTravelAdvisoryMessage(), TextView.BufferType.SPANNABLE)
        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        descriptionLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setDescription(description: String) {
        descriptionLabel.text = description
    }

    private fun getSpannableUKTravelAdvisoryMessage(): SpannableStringBuilder {
        val seeMoreDetailMessage = ctx.getString(R.string.uk_travel_advisory_before_you_book_message)
        val spannable = SpannableStringBuilder(ctx.getString(R.string.uk_travel_advisory_message))
        // Links everything from the first occurrence of the before-you-book text to the end of the
        // message. That text must appear in the message, because indexOf returns -1 otherwise and
        // setSpan rejects a negative start.
        spannable.setSpan(seeMoreSpan, spannable.indexOf(seeMoreDetailMessage), spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(ctx.getColor(R.color.blue)), spannable.indexOf(seeMoreDetailMessage), spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    init {
        // Inflation must come before the attribute reads below, because they touch the inflated
        // child views.
        inflate(R.layout.view_travelers_alert, true)
        attrs?.let { attributeSet ->
            val styledAttributes = ctx.obtainStyledAttributes(attributeSet, R.styleable.TravelersAlertView)
            // styleable indices: 0 = description, 1 = icon, 2 = title
            val iconId = styledAttributes.getResourceId(1, -1)
            // -1 is the default when no icon attribute is given, and in that case the layout's own
            // image stays.
            if (iconId > -1) {
                iconView.setImageResource(iconId)
            }
            // getText yields null for a missing attribute, which leaves the label empty.
            titleLabel.text = styledAttributes.getText(2)
            descriptionLabel.text = styledAttributes.getText(0)
            // The typed array is recycled once all three attributes are read.
            styledAttributes.recycle()
        }
        // The whole view forwards clicks to onClick, which is looked up at tap time.
        setOnClickListener { onClick?.invoke() }
    }
}
