/*
 * Renders one trip as a vertical stack: an optional card holding the trip alerts, an optional
 * super saver banner, then one FlightCardView per flight. showTrip clears every child first, so it
 * can be called again with a new model. Clicks on alerts inside flight cards are passed to the
 * public callbacks, wrapped in AlertPosition together with the flight's index. Clicks on rows in
 * the alerts card go through AlertClickListener to the no-argument callbacks. Those callbacks are
 * read while the rows are built, so they must be assigned before showTrip.
 */
package com.belnenia.feature.flight.details.view

import android.content.Context
import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.belnenia.common.extensions.inflate
import com.belnenia.feature.flight.pricereview.models.TripAlert
import com.belnenia.feature.flight.pricereview.models.TripAlertType
import com.belnenia.feature.flight.pricereview.models.TripModel
import com.belnenia.feature.other.other.DecimalPartSpan
import com.belnenia.utilities.flight.FlightUtils
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.OPAQUE_TYPE

/**
 * This view will represent one round trip, one-way trip or multi city trip.
 * Include the flight alert card, basic economy marketing messages and visa info.
 */
class TripDetailsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * These four get an AlertPosition and are read only when a flight card reports a click, so
     * they may be assigned before or after showTrip.
     */
    var onBasicEconomyAlertClickListener: ((AlertPosition) -> Unit)? = null
    var onVisaAlertClickListener: ((AlertPosition) -> Unit)? = null
    var onBaggageAlertClickListener: ((AlertPosition) -> Unit)? = null
    var onSuperSaverClickListener: ((AlertPosition) -> Unit)? = null
    /**
     * These three are read once, when createAlertView builds each alert row. Assigning them after
     * showTrip does not change rows that already exist.
     */
    var onFusionFareClick: (() -> Unit)? = null
    var onValueDealsClick: (() -> Unit)? = null
    var onBookWithConfidenceClickListener: (() -> Unit)? = null

    fun showTrip(tripModel: TripModel) {
        // Without this, each call would add a second set of cards below the first.
        removeAllViews()

        if (tripModel.tripAlerts.isNotEmpty()) {
            addAlertsCard(tripModel.tripAlerts)
        }

        val topMargin = resources.getDimensionPixelSize(R.dimen.margin_16dp)
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.margin_8dp)

        // The banner appears only when the feature check passes and the trip has an opaque type
        // other than NONE. It sits above the flight cards and has no top margin.
        if (FlightUtils.isSuperSaverNewDesignEnabled(context) && tripModel.opaqueType !== OPAQUE_TYPE.NONE) {
            val superSaverNewDesignTextView = TextView(context)
            val layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(horizontalMargin,0, horizontalMargin, horizontalMargin)
            superSaverNewDesignTextView.layoutParams = layoutParams
            superSaverNewDesignTextView.background = context.getDrawable(com.fp.cheapoair.R.drawable.super_saver_new_design_background)
            superSaverNewDesignTextView.text = Html.fromHtml(context.getString(com.fp.cheapoair.R.string.super_saver_new_design_message), Html.FROM_HTML_MODE_COMPACT)
            superSaverNewDesignTextView.textSize = 13f
            addView(superSaverNewDesignTextView)
        }

        tripModel.list.forEachIndexed { flightIndex, flightModel ->
            val flightCardView = FlightCardView(context)
            // childCount also counts the alerts card and the banner. With alerts present,
            // childCount is 1 before the first flight, so that card gets the 8dp margin instead of
            // the 16dp one.
            val layoutParams = MarginLayoutParams(
                MarginLayoutParams.MATCH_PARENT,
                MarginLayoutParams.WRAP_CONTENT
            )
            // The first card gets the larger top margin, the others the smaller one
            layoutParams.topMargin = if (childCount == 0) {
                topMargin
            } else {
                horizontalMargin
            }
            flightCardView.layoutParams = layoutParams
            flightCardView.showFlight(flightModel)
            // Each lambda captures flightIndex and reads the TripDetailsView property at click
            // time. For example, alert 2 of the second flight produces AlertPosition(1, 2).
            flightCardView.onBasicEconomyAlertClickListener = {
                onBasicEconomyAlertClickListener?.invoke(AlertPosition(flightIndex, it))
            }
            flightCardView.onVisaAlertClickListener = {
                onVisaAlertClickListener?.invoke(AlertPosition(flightIndex, it))
            }
            flightCardView.onBaggageAlertClickListener = {
                onBaggageAlertClickListener?.invoke(AlertPosition(flightIndex, it))
            }
            flightCardView.onSuperSaverClickListener = {
                onSuperSaverClickListener?.invoke(AlertPosition(flightIndex, it))
            }
            addView(flightCardView)
        }
    }

    /**
     * Builds a rounded, elevated card with a 12dp top margin and 8dp on the other sides. Inside is
     * a vertical layout with one row per alert, in list order.
     */
    private fun addAlertsCard(tripAlertList: List<TripAlert>) {
        val topMargin = resources.getDimensionPixelSize(R.dimen.margin_12dp)
        val horizontalMargin = resources.getDimensionPixelSize(R.dimen.margin_8dp)
        val radius = resources.getDimensionPixelSize(R.dimen.rounded_corner_radius)
        val elevation = resources.getDimensionPixelSize(R.dimen.cardview_elevation)
        val cardView = CardView(context)
        val layoutParams = MarginLayoutParams(
            MarginLayoutParams.MATCH_PARENT,
            MarginLayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = topMargin
        layoutParams.bottomMargin = horizontalMargin
        layoutParams.leftMargin = horizontalMargin
        layoutParams.rightMargin = horizontalMargin
        cardView.layoutParams = layoutParams
        cardView.radius = radius.toFloat()
        cardView.cardElevation = elevation.toFloat()

        val linearLayout = LinearLayout(cardView.context)
        linearLayout.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        linearLayout.orientation = VERTICAL
        tripAlertList.forEach { tripAlert ->
            val alertView = createAlertView(tripAlert)
            linearLayout.addView(alertView)
        }
        cardView.addView(linearLayout)
        addView(cardView)
    }

    private fun createAlertView(tripAlert: TripAlert): View {
        val alertTextView =
            inflate(
                R.layout.view_flight_details_alert_textview,
                false
            ) as TextView
        val source = tripAlert.alertText
        // Alerts of these three types get their highlighted text in blue500. All other alerts use
        // the alternate date color.
        val boldPriceDollarAndCents = setOf(TripAlertType.SUPER_SAVER, TripAlertType.VALUE_DEALS, TripAlertType.FUSION_FARE)
        val spannableString = SpannableString(source)

        val primaryColor = if (boldPriceDollarAndCents.contains(tripAlert.tripAlertType)) {
            R.color.blue500
        } else R.color.flight_details_alternate_date_color

        // Null entries are skipped. Only the first occurrence of each linkified substring in the
        // alert text is colored and bolded.
        tripAlert.linkifiedTexts.filterNotNull().forEach {
            val index = source.indexOf(it)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        alertTextView.context,
                        primaryColor
                    )
                ),
                index,
                index + it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(StyleSpan(Typeface.BOLD), index, index + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The whole price is bolded, and DecimalPartSpan covers the dot and the digits after it.
        // For example, with text "Save $12.50 today" and price "$12.50": index is 5 and dotIndex
        // is 3. DecimalPartSpan then covers 8..11 (".50") and bold covers 5..11.
        tripAlert.priceText?.let {
            val index = source.indexOf(it)
            val dotIndex = it.indexOf('.')
            spannableString.setSpan(
                DecimalPartSpan(),
                index + dotIndex,
                index + it.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(StyleSpan(Typeface.BOLD), index, index + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        alertTextView.text = spannableString
        // The icon is drawn at the start of the row. Any type not listed here gets the alternate
        // date icon.
        val drawableRes = when (tripAlert.tripAlertType) {
            TripAlertType.NEARBY -> R.drawable.ic_flight_details_nearby_airport
            TripAlertType.MIXED_CABIN -> R.drawable.ic_flight_details_mixed_cabin
            TripAlertType.SUPER_SAVER ->  com.fp.cheapoair.R.drawable.ic_flight_details_info
            TripAlertType.FUSION_FARE, TripAlertType.VALUE_DEALS ->  com.fp.cheapoair.R.drawable.ic_fusion_fare_value_deals_icon
            else -> R.drawable.ic_flight_details_alternate_date
        }
        alertTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
        // Only SUPER_SAVER, FUSION_FARE and VALUE_DEALS map to a callback, and it is the value
        // current at this moment. Every other type gets null, so tapping the row does nothing.
        val clickListener: (() -> Unit)? = when (tripAlert.tripAlertType) {
            TripAlertType.SUPER_SAVER -> {
                onBookWithConfidenceClickListener
            }
            TripAlertType.FUSION_FARE -> {
                onFusionFareClick
            }
            TripAlertType.VALUE_DEALS ->  {
                onValueDealsClick
            }
            else -> null
        }
        // Every row gets a listener, even when the callback is null. setOnClickListener also makes
        // the row clickable.
        alertTextView.setOnClickListener(AlertClickListener(clickListener))
        return alertTextView
    }

    /**
     * Position of a clicked alert: the index of the flight and the index of the alert within it.
     */
    class AlertPosition(val flightIndex: Int, val alertIndex: Int)
}
