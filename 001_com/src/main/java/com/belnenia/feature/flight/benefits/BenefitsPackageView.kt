/*
 * Shows a selectable benefits package: a title with an icon, a list of benefit items, a price with
 * a checkbox, and an info icon. When it is created, the layout is inflated and title, icon and
 * items are read from XML attributes. After that, code can update the title, price and checked
 * state through properties. Checkbox changes and info taps are passed to the two nullable callback
 * properties. Those callbacks are read when each event fires, so they can be assigned at any time
 * after construction.
 */
package com.belnenia.feature.flight.benefits

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.common.extensions.inflate
import com.belnenia.common.extensions.toPriceString
import com.belnenia.utilities.view.setDebouncedClickListener
import com.fp.cheapoair.R
import com.fp.cheapoair.R as ApplicationR

class BenefitsPackageView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Each of these getters runs findViewById on every access instead of caching the view, so they
     * only work after the inflate call in init.
     */
    private val titleLabel get() = findViewById<TextView>(ApplicationR.id.benefitsTitleLabel)
    private val withLabel get() = findViewById<RecyclerView>(ApplicationR.id.benefitsViewGroup)
    private val priceLabel get() = findViewById<TextView>(ApplicationR.id.priceLabel)
    private val priceCheckbox get() = findViewById<CheckBox>(ApplicationR.id.priceCheckboxView)
    private val infoView get() = findViewById<ImageView>(ApplicationR.id.infoView)

    init {
        inflate(R.layout.view_benefits, true)

        if (attrs != null) {
            val typedArray = ctx.obtainStyledAttributes(attrs, ApplicationR.styleable.BenefitsPackageView)

            // Attribute indices: 0 - title icon, 1 - title, 2 - benefits list.
            titleLabel.text = typedArray.getString(1)
            titleLabel.setCompoundDrawablesWithIntrinsicBounds(
                typedArray.getDrawable(0), null, null, null
            )

            // The text items are converted to strings and passed to the RecyclerView as a list.
            val items = typedArray.getTextArray(2)
            withLabel.setItems(items.map { it.toString() }.toList())

            typedArray.recycle()
        }

        // Setting isChecked from code also reaches this listener when the state changes, because a
        // CompoundButton notifies its change listener on programmatic changes too.
        priceCheckbox.setOnCheckedChangeListener { _, isChecked -> onCheckedChangedListener?.invoke(isChecked) }

        infoView.setDebouncedClickListener { onInfoClickListener?.invoke() }
    }

    var title: String = ""
        set(value) {
            field = value
            titleLabel.text = field
        }

    var price: String = ""
        set(value) {
            field = value
            // The raw string is kept in the field, while the label shows it formatted by
            // toPriceString.
            priceLabel.text = value.toPriceString()
        }

    var onInfoClickListener: (() -> Unit)? = null

    var onCheckedChangedListener: ((Boolean) -> Unit)? = null

    /**
     * The getter reads the checkbox directly, so user taps show up here even though they never
     * update the backing field.
     */
    var isChecked: Boolean = false
        get() = priceCheckbox.isChecked
        set(value) {
            field = value
            priceCheckbox.isChecked = field
        }
}
