/*
 * Renders one search result as an each-way flight card. bindTrip writes the converted price, then
 * binds only the first segment through bindFlight, which hands off to helpers for the logo, times,
 * stops, duration, airports and highlight colours. The opaque type drives most branches:
 * FULL_PARTIAL hides arrival time and stop detail, while any type other than NONE replaces the
 * airline logo with a placeholder drawable. Views are looked up by id on every bind, so the same
 * card can be rebound with another trip. A tap on changeDepartureView posts a ChangeDepartureEvent
 * on the event bus.
 */
package com.belnenia.feature.flight.eachway.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.fp.cheapoair.R.id.*
import com.belnenia.brandnew.common.formatting.TripDurationFormatter
import com.belnenia.common.extensions.toPriceString
import com.belnenia.common.extensions.inflate
import com.belnenia.domain.entity.currency.CurrencyCode
import com.belnenia.utilities.flight.DurationFormatter
import com.belnenia.feature.flight.search.models.FlightSegment
import com.belnenia.feature.flight.search.models.SearchCardModel
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.utilities.imageloader.ImageLoader2
import com.belnenia.utilities.other.DateFormatter
import com.belnenia.utilities.other.DateUtils
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.OPAQUE_TYPE
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class EachwayFlightView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle), View.OnClickListener {
  /**
   * Colours are resolved once at construction; grey serves both as unhighlighted date text and as
   * the highlight background, black as unhighlighted airport text.
   */
  private val greyColor = context.resources.getColor(R.color.grey500, null)
  private val blackColor = context.resources.getColor(R.color.black900, null)

  init {
    inflate(R.layout.air_eachway_flight_card_layout, true)
    // Only changeDepartureView gets this listener, which is why onClick never checks which view
    // was clicked.
    findViewById<TextView>(changeDepartureView).setOnClickListener(this)
  }

  fun bindTrip(trip: SearchCardModel, dateFormat: String, hourMinuteFormatOpaque: String, hourMinuteFormat: String) {
    // The template chosen by getCurrencyResId is filled with the selected currency symbol and the
    // converted price, then passed through toPriceString.
    findViewById<TextView>(tripPriceView).text = context.getString(getCurrencyResId(), CurrencyFormatter.getSelectedCurrency().getSymbol(), getPrice(trip)).toPriceString()

    // With no segments the flight views keep whatever the layout or an earlier bind left in them.
    if (trip.segments.isNotEmpty()) {
      // Arguments follow bindFlight's parameter order, so hourMinuteFormat becomes
      // hourMinutesFormat and hourMinuteFormatOpaque becomes hourMinutesDefaultFormat.
      bindFlight(trip.segments[0], trip.opaqueType, dateFormat, hourMinuteFormat, hourMinuteFormatOpaque)
    }
  }

  /**
   * Multiplies by the current conversion rate and formats with Locale.US so the decimal separator
   * is a dot, e.g. 100.0 at rate 1.25 gives "125.00".
   */
  private fun getPrice(trip: SearchCardModel) = String.format(Locale.US, "%.2f", trip.price * CurrencyFormatter.getConversionRate())

  override fun onClick(v: View) {
    EventBus.getDefault().post(ChangeDepartureEvent())
  }

  /**
   * MXN gets its own price string resource; every other currency shares R.string.price.
   */
  private fun getCurrencyResId() = if (CurrencyFormatter.getSelectedCurrency().getCurrencyCode() != CurrencyCode.MXN) R.string.price else R.string.price_mxn

  private fun bindFlight(flight: FlightSegment, opaqueType: OPAQUE_TYPE, dateFormat: String, hourMinutesFormat: String, hourMinutesDefaultFormat: String) {
    // Only FULL_PARTIAL counts as opaque here, while updateAirlineLogo tests against NONE instead.
    val isOpaque = OPAQUE_TYPE.FULL_PARTIAL == opaqueType

    updateAirlineLogo(flight.airlineCode, opaqueType, flight.hasMultipleAirlines)
    findViewById<TextView>(flightDateView).text = DateFormatter.format(flight.departureDate, dateFormat, context)

    updateFlightTimes(isOpaque, flight, hourMinutesFormat, hourMinutesDefaultFormat)

    updateStops(flight.stopsCount, isOpaque)

    val duration = flight.duration
    findViewById<TextView>(flightDurationView).text = if (isOpaque) {
      DurationFormatter.formatDuration(duration)
    } else {
      TripDurationFormatter.format(context, duration)
    }

    findViewById<TextView>(departureAirportView).text = flight.departureAirport
    findViewById<TextView>(arrivalAirportView).text = flight.arrivalAirport

    findViewById<TextView>(plusOneDayView).apply {
      visibility = if (flight.isNextDayArrival) View.VISIBLE else View.GONE
    }

    updateAirportHighlight(flight)
    updateDateHighlight(flight)
  }

  /**
   * Opaque fares only reveal stopsCountView and leave the stop groups as they were; otherwise
   * exactly one group shows per count, e.g. 0 hides all four, 2 shows twoStopsGroup and 5 falls
   * into fourStopsGroup.
   */
  private fun updateStops(stopsCount: Int, isOpaqueFlight: Boolean) {
    if (isOpaqueFlight) {
      findViewById<TextView>(stopsCountView).visibility = View.VISIBLE
    } else {
      findViewById<View>(oneStopGroup).visibility = if (stopsCount == 1) View.VISIBLE else View.GONE

      findViewById<View>(twoStopsGroup).visibility = if (stopsCount == 2) View.VISIBLE else View.GONE

      findViewById<View>(threeStopsGroup).visibility = if (stopsCount == 3) View.VISIBLE else View.GONE

      findViewById<View>(fourStopsGroup).visibility = if (stopsCount > 3) View.VISIBLE else View.GONE
    }
  }

  private fun updateFlightTimes(isOpaqueFlight: Boolean, flight: FlightSegment, hourMinutesFormat: String, hourMinutesDefaultFormat: String) {
    // The opaque case uses hourMinutesDefaultFormat, which bindTrip fills from
    // hourMinuteFormatOpaque.
    val defaultFormat = if (isOpaqueFlight) hourMinutesDefaultFormat else hourMinutesFormat

    findViewById<TextView>(startFlightTimeView).text = DateFormatter.format(flight.departureDate, defaultFormat, context)

    // Opaque fares don't reveal the arrival time
    findViewById<TextView>(endFlightTimeView).text = if (isOpaqueFlight) {
      context.getString(R.string.question_mark)
    } else {
      DateFormatter.format(flight.arrivalDate, defaultFormat, context)
    }
  }

  private fun updateDateHighlight(flight: FlightSegment) {
    val isHighlighted = flight.isDateHighlighted
    // A highlighted date shows white text on grey; otherwise grey text on a transparent
    // background.
    findViewById<TextView>(flightDateView).setTextColor(if (isHighlighted) Color.WHITE else greyColor)
    findViewById<TextView>(flightDateView).setBackgroundColor(if (isHighlighted) greyColor else Color.TRANSPARENT)
  }

  /**
   * Airports follow the same scheme but fall back to black text, and departure and arrival are
   * decided independently.
   */
  private fun updateAirportHighlight(flight: FlightSegment) {
    val isDepHighlighted = flight.isDepartureAirportHighlighted
    findViewById<TextView>(departureAirportView).setTextColor(if (isDepHighlighted) Color.WHITE else blackColor)
    findViewById<TextView>(departureAirportView).setBackgroundColor(if (isDepHighlighted) greyColor else Color.TRANSPARENT)

    val isArrHighlighted = flight.isArrivalAirportHighlighted
    findViewById<TextView>(arrivalAirportView).setTextColor(if (!isArrHighlighted) blackColor else Color.WHITE)
    findViewById<TextView>(arrivalAirportView).setBackgroundColor(if (isArrHighlighted) greyColor else Color.TRANSPARENT)
  }

  private fun updateAirlineLogo(carrier: String, opaqueType: OPAQUE_TYPE, isMultipleAirlines: Boolean) {
    // A single carrier on a NONE fare loads its logo from a URL, several carriers on a NONE fare
    // show ic_multiple_airlines, and any other opaque type shows ic_no_logo; both fallbacks set
    // the background rather than the image.
    if (opaqueType == OPAQUE_TYPE.NONE && !isMultipleAirlines) {
      ImageLoader2.load(DateUtils.getAirlineLogoUrl(carrier)).into(findViewById<ImageView>(airlineLogoView))
    } else if (opaqueType == OPAQUE_TYPE.NONE) {
      findViewById<ImageView>(airlineLogoView).background = context.getDrawable(R.drawable.ic_multiple_airlines)
    } else {
      findViewById<ImageView>(airlineLogoView).background = context.getDrawable(R.drawable.ic_no_logo)
    }
  }
}
