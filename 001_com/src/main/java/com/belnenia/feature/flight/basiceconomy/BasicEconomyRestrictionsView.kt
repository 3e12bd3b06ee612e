/*
 * Card view that inflates its own layout and styles itself as a padded, elevated card. It exposes
 * two hooks: a callback for the info icon, and an airline code set whose setter updates the
 * no-bags label.
 */
package com.belnenia.feature.flight.basiceconomy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.belnenia.common.extensions.inflate
import com.belnenia.domain.entity.common.AirlineCode
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.view_basic_economy_restrictions_card.view.*

class BasicEconomyRestrictionsView @JvmOverloads constructor(context: Context,
                                                             attrs: AttributeSet? = null,
                                                             defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    // When this is null, taps on the info icon do nothing.
    var onInfoIconClickListener: (() -> Unit)? = null

    var airlineCodes: Set<AirlineCode> = emptySet()
        set(value) {
            field = value
            // Hides noBagsLabel only when AMERICAN_AIRLINES is in the set; other sets leave its
            // visibility as it is.
            updateBagsLabel(field)
        }

    init {
        inflate(R.layout.view_basic_economy_restrictions_card, true)
        setBackgroundResource(R.drawable.bg_flight_review_card)
        with(context.resources) {
            val padding8 = getDimensionPixelSize(R.dimen.padding_8dp)
            val padding16 = getDimensionPixelSize(R.dimen.padding_16dp)
            // Padding is 8dp on the left and right and 16dp on the top and bottom.
            setPadding(padding8, padding16, padding8, padding16)
            elevation = getDimension(R.dimen.cardview_elevation)
        }
        infoView.setOnClickListener {
            onInfoIconClickListener?.invoke()
        }
    }

    private fun updateBagsLabel(set: Set<AirlineCode>) {
        if (set.contains(AirlineCode.AMERICAN_AIRLINES)) {
            noBagsLabel.visibility = View.GONE
        }
    }
}
