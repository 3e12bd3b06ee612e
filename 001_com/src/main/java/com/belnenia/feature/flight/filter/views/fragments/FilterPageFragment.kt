package com.belnenia.feature.flight.filter.views.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.filter.model.FilterState
import com.belnenia.feature.flight.filter.presenters.AirListingFilterPresenter
import com.belnenia.feature.flight.filter.presenters.AirListingFilterPresenter.SelectedFilterTab
import com.belnenia.feature.flight.filter.presenters.AirlineFilterPresenter
import com.belnenia.feature.flight.filter.presenters.AirportFilterPresenter
import com.belnenia.feature.flight.filter.presenters.PriceFilterPresenter
import com.belnenia.feature.flight.filter.presenters.StopFilterPresenter
import com.belnenia.feature.flight.filter.presenters.TimeFilterPresenter
import com.belnenia.feature.flight.filter.views.activities.AirListingFilterActivity
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale

/**
 * One page of the flight filter screen: the filter items of its kind from the screen's filter
 * state (a price bar, check boxes for stops, airlines and airports, departure windows per leg),
 * drawn again whenever the filters are rebuilt.
 */
class FilterPageFragment : Fragment() {

    private val kind get() = SelectedFilterTab.values()[requireArguments().getInt(KIND_KEY)]
    private val state: FilterState get() = (requireActivity() as AirListingFilterActivity).filterModel
    private lateinit var items: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        items = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        return ScrollView(requireContext()).apply { addView(items) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        draw()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onFiltersRebuilt(event: AirListingFilterPresenter.FilterRefreshedEvent) {
        draw()
    }

    private fun draw() {
        items.removeAllViews()
        when (kind) {
            SelectedFilterTab.PRICE -> state.priceFilter?.let { price ->
                val label = text(getString(R.string.air_filter_price_up_to, CurrencyFormatter.formatPrice(price.selectedMaxPrice.toFloat(), true)))
                items.addView(SeekBar(requireContext()).apply {
                    id = R.id.air_filter_price_bar
                    max = price.maxPrice - price.minPrice
                    progress = price.selectedMaxPrice - price.minPrice
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                            PriceFilterPresenter().onMaxPriceChanged(price, price.minPrice + progress)
                            label.text = getString(R.string.air_filter_price_up_to, CurrencyFormatter.formatPrice(price.selectedMaxPrice.toFloat(), true))
                        }

                        override fun onStartTrackingTouch(bar: SeekBar) = Unit
                        override fun onStopTrackingTouch(bar: SeekBar) = Unit
                    })
                })
            }
            SelectedFilterTab.STOPS -> state.stopFilters.forEach { stop ->
                check(stop.label, stop.isSelected) { StopFilterPresenter().onStopChecked(stop, it) }
            }
            SelectedFilterTab.AIRLINE -> state.airlineFilters.forEach { airline ->
                check(airline.name, airline.isSelected) { AirlineFilterPresenter().onAirlineChecked(airline, it) }
            }
            SelectedFilterTab.AIRPORT -> {
                state.airportFilterGroups.values.forEach { group ->
                    // A searched airport known by its code alone is headed by its code, not "LAX - LAX".
                    text(group.title?.takeUnless { it == "${group.groupCode} - ${group.groupCode}" } ?: group.groupCode)
                    group.airportFilters.forEach { airport ->
                        check("${airport.code} ${airport.name}", airport.isSelected) { AirportFilterPresenter().onAirportChecked(airport, it) }
                    }
                }
                if (state.tripType == TripType.ROUND_TRIP) {
                    check(getString(R.string.air_filter_same_airports), state.isSameDepartureReturnApplied) {
                        AirportFilterPresenter().onSameDepartureReturnChecked(it)
                    }
                }
            }
            SelectedFilterTab.TIME -> state.timeFilters.forEach { leg ->
                text(leg.key)
                listOf(true, false).forEach { isStart ->
                    // Each bar's time above it, as the price bar shows its amount.
                    val label = text(window(isStart, if (isStart) leg.minDepartureTime else leg.maxDepartureTime))
                    items.addView(SeekBar(requireContext()).apply {
                        max = MINUTES_IN_DAY
                        progress = if (isStart) leg.minDepartureTime else leg.maxDepartureTime
                        setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                                val value = if (isStart) minOf(progress, leg.maxDepartureTime) else maxOf(progress, leg.minDepartureTime)
                                if (value != progress) {
                                    bar.progress = value
                                    return
                                }
                                if (isStart) TimeFilterPresenter().onWindowChanged(leg, value, leg.maxDepartureTime)
                                else TimeFilterPresenter().onWindowChanged(leg, leg.minDepartureTime, value)
                                label.text = window(isStart, value)
                            }

                            override fun onStartTrackingTouch(bar: SeekBar) = Unit
                            override fun onStopTrackingTouch(bar: SeekBar) = Unit
                        })
                    })
                }
            }
        }
    }

    /** A bar's end of the departure window, its minutes of the day as a time: "Leaves after 06:30". */
    private fun window(isStart: Boolean, minutes: Int) = getString(if (isStart) R.string.air_filter_leaves_after else R.string.air_filter_leaves_before,
        String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60))

    private fun text(value: String) = TextView(requireContext()).apply {
        text = value
        setPadding(24, 16, 24, 8)
        items.addView(this)
    }

    private fun check(label: String, checked: Boolean, onChecked: (Boolean) -> Unit) {
        items.addView(CheckBox(requireContext()).apply {
            text = label
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked -> onChecked(isChecked) }
        })
    }

    companion object {
        private const val KIND_KEY = "filter_kind"
        private const val MINUTES_IN_DAY = 24 * 60 - 1

        fun newInstance(kind: SelectedFilterTab) = FilterPageFragment().apply { arguments = bundleOf(KIND_KEY to kind.ordinal) }
    }
}
