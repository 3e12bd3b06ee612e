/*
 * Drives a two-mode fare calendar. It keeps the departure date, return date and trip type, seeded
 * from the shared TravelDateSelectionModel, pushes them to the CalendarView, and fetches per-date
 * fares from GeneralServer. onViewAttach sets up the view and starts the price requests,
 * selectDate routes taps by the current state, and toggleState switches modes. Fares are cached
 * per direction on the post-execution thread and reused when a calendar is shown again.
 * updateTravelModel writes the local dates back and hands the model to the view, and onViewDetach
 * disposes every pending subscription.
 */
package com.belnenia.feature.flight.search.calendar

import com.belnenia.presenter.WatchMyFareViewContract
import com.belnenia.data.common.extension.toLocalDate
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.feature.other.other.model.datamodel.TravelDateSelectionModel
import com.belnenia.logger.Logger
import fb.belnenia.executor.PostExecutionThread
import fb.belnenia.executor.ThreadExecutor
import fb.belnenia.domain.flight.CalendarSearchEntity
import fb.belnenia.interfaces.server.GeneralServer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

/**
 * Presenter for the fare calendar.
 *
 * Two states:
 *
 *  1. [CalendarState.DEPART] — choose the departure date.
 *  2. [CalendarState.RETURN] — choose the return date.
 *
 * Switching to RETURN while [tripType] is ONE_WAY converts the trip to ROUND_TRIP.
 */
class CalendarPresenter(
    private val generalServer: GeneralServer,
    private val postExecutionThread: PostExecutionThread,
    private val threadExecutor: ThreadExecutor,
    private val travelModel: TravelDateSelectionModel
) : WatchMyFareViewContract<CalendarView>() {

    enum class CalendarState { DEPART, RETURN }

    /**
     * Holds each subscription made by fetchFares so that detaching the view drops in-flight fare
     * requests.
     */
    private val disposables = CompositeDisposable()

    /**
     * Fare caches keyed by date, already converted to the selected currency; each response in
     * fetchFares replaces the whole map.
     */
    private val departPrices = mutableMapOf<LocalDate, Int>()
    private val returnPrices = mutableMapOf<LocalDate, Int>()

    /**
     * Starts in DEPART; only toggleState changes it.
     */
    private var state = CalendarState.DEPART
    /**
     * These copies diverge from travelModel as the user edits, and they are written back only by
     * updateTravelModel.
     */
    private var tripType: TripType = travelModel.tripType
    private var departDate: LocalDate? = travelModel.departCalendar?.toLocalDate()
    private var returnDate: LocalDate? = travelModel.returnCalendar?.toLocalDate()

    override fun onViewAttach() {
        when (tripType) {
            TripType.ONE_WAY -> view.showOneWay()
            TripType.ROUND_TRIP -> view.showRoundTrip()
            else -> view.showMultiTrip()
        }

        departDate?.let { view.setDepartDate(it, formatDate(it)) }
        if (tripType == TripType.MULTI_TRIP) {
            // For multi-trip, the last non-null leg date is highlighted.
            travelModel.multiCalendars?.filterNotNull()?.lastOrNull()?.let {
                view.highlightDate(it.toLocalDate())
            }
        } else if (travelModel.mode == 15) {
            (returnDate ?: departDate)?.let { view.highlightDate(it) }
        } else {
            departDate?.let { view.highlightDate(it) }
        }
        if (tripType == TripType.ROUND_TRIP) returnDate?.let { view.setReturnDate(it, formatDate(it)) }
        // The leg at selectedIndex is removed (guarded against an out-of-range index) before
        // mapping, and the first remaining date also gets the single highlight.
        if (tripType == TripType.MULTI_TRIP) {
            // Highlight the dates of the other legs.
            travelModel.multiCalendars
                ?.toMutableList()
                ?.also { if (travelModel.selectedIndex < it.size) it.removeAt(travelModel.selectedIndex) }
                ?.filterNotNull()
                ?.map { it.toLocalDate() }?.toSet()
                ?.also { view.highlightDates(it) }
                ?.firstOrNull()?.also { view.highlightDate(it) }
        }
        // When mode is 15, the calendar opens in RETURN. emitEvent is false because the two
        // requests below already read the new state.
        if (travelModel.mode == 15) {
            toggleState(emitEvent = false)
            view.showReturnHint()
        }

        // Prices are shown only for the calendar of the current state.
        requestDeparturePrices(showOnCalendar = state == CalendarState.DEPART)
        requestReturnPrices(showOnCalendar = state == CalendarState.RETURN)
        // The return prompt is touched only when a departure date exists.
        if (departDate != null) {
            if (returnDate == null && tripType == TripType.ROUND_TRIP) view.showReturnPrompt()
            else view.hideReturnPrompt()
        }
    }

    override fun onViewDetach() {
        // Dispose cancels the requests, and clear empties the container.
        if (!disposables.isDisposed) disposables.dispose()
        disposables.clear()
    }

    fun selectDate(date: LocalDate) = when (state) {
        CalendarState.DEPART -> selectDepartDate(date)
        CalendarState.RETURN -> selectReturnDate(date)
    }

    /**
     * Toggle between DEPART and RETURN.
     *
     * - DEPART → RETURN: if the trip type is ONE_WAY, converts it to ROUND_TRIP.
     * - RETURN → DEPART: back to the departure date selection.
     *
     * When [emitEvent] is set, the prices for the new state are shown.
     */
    fun toggleState(emitEvent: Boolean = true) {
        // Each call flips between the two states.
        state = when (state) {
            CalendarState.DEPART -> CalendarState.RETURN
            CalendarState.RETURN -> CalendarState.DEPART
        }

        // Only the move into RETURN changes the trip type. Going back to DEPART never restores
        // ONE_WAY.
        if (state == CalendarState.RETURN && tripType == TripType.ONE_WAY) {
            tripType = TripType.ROUND_TRIP
            view.showRoundTrip()
            view.showReturnHint()
            departDate?.let { view.setDepartDate(it, formatDate(it)) }

            view.setReturnEnabled(true)
        }

        // With emitEvent false, no request is made and the view's prices stay as they are.
        if (emitEvent) when (state) {
            CalendarState.DEPART -> requestDeparturePrices(showOnCalendar = true)
            CalendarState.RETURN -> requestReturnPrices(showOnCalendar = true)
        }
    }

    /**
     * Returns the window to show and the lowest positive fare in it, or 0 if there is none.
     * Example: in DEPART with departDate D, the window is D..D+14. A fare on D itself is skipped
     * because the filter uses isAfter(start), while a fare on D+14 counts.
     */
    fun getCheapestFareRange(): Pair<ClosedRange<LocalDate>, Int> {
        val prices = when (state) {
            CalendarState.DEPART -> departPrices
            CalendarState.RETURN -> returnPrices
        }
        // Without a usable date, the window starts yesterday.
        val start: LocalDate = when {
            state == CalendarState.DEPART && departDate != null -> departDate!!
            state == CalendarState.RETURN && returnDate != null -> returnDate!!
            state == CalendarState.RETURN && returnDate == null && departDate != null -> departDate!!
            else -> LocalDate.now().minusDays(1)
        }
        val end: LocalDate = when {
            state == CalendarState.DEPART && departDate != null -> departDate!!.plusDays(14)
            state == CalendarState.RETURN && returnDate != null -> returnDate!!.plusDays(14)
            // In RETURN with no return date yet, the search spans six months from the departure
            // date instead of two weeks.
            state == CalendarState.RETURN && returnDate == null && departDate != null -> departDate!!.plusMonths(6)
            else -> LocalDate.now().minusDays(1).plusMonths(6)
        }
        val range = start..end
        val min = prices
            .filterKeys { it.isAfter(start) && (it.isBefore(end) || it.isEqual(end)) }
            .filterValues { it > 0 }
            .minByOrNull { it.value }
            ?.value ?: 0
        return range to min
    }

    /**
     * tripType, state and the fare caches are kept, so prices remain available after clearing.
     */
    fun clear() {
        departDate = null
        returnDate = null
        view.clearDepartDate()
        view.clearHighlights()
        if (tripType == TripType.ROUND_TRIP) view.clearReturnDate()
        view.clearDates()
    }

    /**
     * Writes the selected dates and trip type into [travelModel] and passes it to the view.
     * A missing date is written as the epoch.
     */
    fun updateTravelModel() {
        // Days are converted at start of day in the system zone. A null date becomes epoch
        // millisecond 0.
        travelModel.departCalendar = Calendar.getInstance().apply {
            time = Date(departDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L)
        }
        travelModel.returnCalendar = Calendar.getInstance().apply {
            time = Date(returnDate?.atStartOfDay(ZoneId.systemDefault())?.toInstant()?.toEpochMilli() ?: 0L)
        }
        travelModel.tripType = tripType
        view.sendTravelModel(travelModel)
    }

    private fun requestDeparturePrices(showOnCalendar: Boolean) {
        // The cache is reused only when it will be displayed. Otherwise a fresh request refills
        // it, and the view is updated only if showOnCalendar is set.
        if (departPrices.isNotEmpty() && showOnCalendar) view.showPrices(departPrices)
        else {
            val start = travelModel.startDestination ?: ""
            val end = travelModel.endDestination ?: ""
            if (canRequestPrices()) fetchFares(start, end, departPrices) { if (showOnCalendar) view.showPrices(it) }
        }
    }

    private fun requestReturnPrices(showOnCalendar: Boolean) {
        // Both the cached and the fetched paths pass through this filter. A null map from a failed
        // request is forwarded as null.
        val emit: (Map<LocalDate, Int>?) -> Unit = { m ->
            // Show only return prices on or after the departure date.
            val filtered = departDate?.let { d -> m?.filterKeys { it.isEqual(d) || it.isAfter(d) } } ?: m
            view.showPrices(filtered)
        }
        if (returnPrices.isNotEmpty() && showOnCalendar) emit(returnPrices)
        else {
            // Return fares are requested with origin and destination swapped.
            val start = travelModel.endDestination ?: ""
            val end = travelModel.startDestination ?: ""
            if (canRequestPrices()) fetchFares(start, end, returnPrices) { if (showOnCalendar) emit(it) }
        }
    }

    /**
     * Prices are fetched only for round trips with both endpoints set. So one-way and multi-trip
     * calendars get prices only after toggleState converts a one-way trip.
     */
    private fun canRequestPrices(): Boolean =
        tripType == TripType.ROUND_TRIP && travelModel.startDestination != null && travelModel.endDestination != null

    private fun fetchFares(start: String, end: String, prices: MutableMap<LocalDate, Int>, callback: (Map<LocalDate, Int>?) -> Unit) {
        // The lambda scales an amount by the current conversion rate and truncates with toInt; for
        // example, 100 at rate 0.333 becomes 33. Work runs on threadExecutor and results arrive on
        // the post-execution scheduler. doOnNext updates the cache before the callback. On error,
        // the callback gets null and the cache keeps its previous contents.
        disposables.add(generalServer.getFutureFares(start, end, CurrencyFormatter.getSelectedCurrency().code, { (it * CurrencyFormatter.getConversionRate()).toInt() })
            .map { it.toLocalDateFares() }
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.scheduler)
            .doOnNext { prices.clear(); prices.putAll(it) }
            .subscribe({ callback.invoke(it) }, { callback.invoke(null); Logger.logException(it) })
        )
    }

    /**
     * Each server key is turned into a LocalDate and keeps only its fare.
     */
    private fun CalendarSearchEntity.toLocalDateFares(): Map<LocalDate, Int> =
        faresForDates.mapKeys { it.key.toLocalDate() }.mapValues { it.value.fare }

    /**
     * Gives a short weekday, short month and two-digit day in the default locale. A new formatter
     * is built on every call.
     */
    private fun formatDate(ldt: LocalDate): String = DateTimeFormatter.ofPattern("E, MMM dd").format(ldt)

    /**
     * User picked the departure date.
     *
     * If it falls after the current return date, the return date is moved so that the
     * trip keeps its length in days.
     */
    private fun selectDepartDate(date: LocalDate) {
        // Example: departure D, return D+5, new pick D+8. delta is 5, so the return becomes D+13.
        // With no previous departure, oldDepart is the picked date, which makes the trip keep the
        // distance between the pick and the old return.
        returnDate?.let { ret ->
            if (date.isAfter(ret)) {
                val oldDepart = departDate ?: date
                val delta = abs(ChronoUnit.DAYS.between(oldDepart, ret))
                val newRet = date.plusDays(delta)
                view.setReturnDate(newRet, formatDate(newRet))
                returnDate = newRet

            }
        }
        departDate = date
        // The prompt is shown only for a round trip still lacking a return date.
        if (returnDate == null && tripType == TripType.ROUND_TRIP) {
            view.showReturnPrompt()
        } else {
            view.hideReturnPrompt()
        }
        view.setDepartDate(date, formatDate(date))
        if (tripType == TripType.ROUND_TRIP) view.showReturnHint()
        // Refresh return prices, which are filtered by the departure date.
        requestReturnPrices(showOnCalendar = state == CalendarState.RETURN)
    }

    /**
     * User picked the return date.
     *
     * If it falls before the current departure date, the departure date is moved back by the
     * trip's length in days, but not before today.
     */
    private fun selectReturnDate(date: LocalDate) {
        // Example: departure D, return D+4, pick D-2. The new departure is D-6, and it is raised
        // to today if that is in the past.
        departDate?.let { dep ->

            if (date.isBefore(dep)) {
                val oldRet = returnDate ?: date
                var newDept = date.minusDays(abs(ChronoUnit.DAYS.between(dep, oldRet)))
                if (newDept.isBefore(LocalDate.now())) newDept = LocalDate.now()
                view.setDepartDate(newDept, formatDate(newDept))
                departDate = newDept
                // The return prices are refiltered right away because the departure date moved.
                requestReturnPrices(showOnCalendar = true)
            }
        }
        returnDate = date
        // The shift above runs only when a departure date exists. Without one, the calendar's
        // dates are cleared and the user is prompted.
        if (departDate == null) {
            view.clearDates()
            view.showReturnPrompt()
        } else {
            view.hideReturnPrompt()
        }
        view.setReturnDate(date, formatDate(date))
    }

}
