/*
 * Shows a vertical price calendar as a flat list of entities in a seven-column grid: month
 * headers, weekday labels, blank padding cells and day cells. buildCalendarItems lays out every
 * date from the start of the current month to the end of the month holding today plus 329 days.
 * updateEntityStates then stamps prices, cheapest flags and selection types onto the day cells.
 * Each date setter and setDatePrices rebuilds the whole list from the shared fields and submits
 * it, and a scroll listener reports the month at the top to displayMonthActionCallback.
 */
package com.belnenia.brandnew.feature.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.utilities.other.DateUtils
import com.fp.cheapoair.R
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit
import java.util.Locale

class PricesCalendarView : RecyclerView {

    var displayMonthActionCallback: ((String) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                value.invoke(flightPricesAdapter.getItem(0).date.format(monthDateFormatter))
            }
            removeOnScrollListener(monthScrollListener)
            addOnScrollListener(monthScrollListener)
        }
    var onDateClickListener: ((LocalDate) -> Unit)? = null
    /**
     * Lower bound of the selectable days, where null means today; earlier days are built as
     * inactive.
     */
    var firstDate: LocalDate? = null
        set(value) {
            field = value
            // Stops any running scroll before the rebuilt list is submitted. The same sequence
            // repeats in each setter below and in setDatePrices.
            this.stopScroll()
            flightPricesAdapter.submitList(updateEntityStates(
                departDate = departDate,
                returnDate = returnDate,
                firstDate = firstDate,
                multiCitySelectedDates = multiCitySelectedDates,
                prices = datePrices,
                priceFilter = priceFilter
            ))
        }
    var multiCitySelectedDates: List<LocalDate>? = null
        set(value) {
            field = value
            this.stopScroll()
            flightPricesAdapter.submitList(updateEntityStates(
                departDate = departDate,
                returnDate = returnDate,
                firstDate = firstDate,
                multiCitySelectedDates = multiCitySelectedDates,
                prices = datePrices,
                priceFilter = priceFilter
            ))
        }
    var departDate: LocalDate? = null
        set(value) {
            field = value
            this.stopScroll()
            flightPricesAdapter.submitList(updateEntityStates(
                departDate = departDate,
                returnDate = returnDate,
                firstDate = firstDate,
                multiCitySelectedDates = multiCitySelectedDates,
                prices = datePrices,
                priceFilter = priceFilter
            ))
        }
    var returnDate: LocalDate? = null
        set(value) {
            field = value
            this.stopScroll()
            flightPricesAdapter.submitList(updateEntityStates(
                departDate = departDate,
                returnDate = returnDate,
                firstDate = firstDate,
                multiCitySelectedDates = multiCitySelectedDates,
                prices = datePrices,
                priceFilter = priceFilter
            ))
        }
    /**
     * Inclusive range; a day whose price falls inside it is flagged isCheapestPrice.
     */
    private var priceFilter: IntRange? = null
    /**
     * Only setDatePrices changes this map, and it clears it first, so the map holds only the
     * latest prices.
     */
    private val datePrices = mutableMapOf<LocalDate, Int>()
    private val monthDateFormatter = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.US)
    private val monthScrollListener = object : RecyclerView.OnScrollListener() {

        // Becomes true after the first report. From then on only a weekday-label row or a
        // month-header row at the top starts a new report, which keeps the callbacks to month
        // boundaries.
        private var monthHeaderShown: Boolean = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val firstVisiblePosition =
                    (this@PricesCalendarView.layoutManager as GridLayoutManager).findFirstVisibleItemPosition()

            // findFirstVisibleItemPosition returns -1 when nothing is visible, and getItem can
            // throw for that or any out-of-range index; such scroll events are skipped.
            val item = runCatching {
                flightPricesAdapter.getItem(
                        firstVisiblePosition
                )
            }.getOrNull() ?: return
            if (monthHeaderShown && item.type != PricesCalendarViewEntity.Type.DAY_OF_WEEK
                    && item.type != PricesCalendarViewEntity.Type.MONTH
            ) {
                return
            }
            monthHeaderShown = true
            // At position 0 the date moves to the 1st of the next month: for 10 March, 31 - 10 + 1
            // = 22 days gives 1 April. Otherwise the date of the item just above is used; above a
            // weekday row that is the month header dated the 1st, and above a month header it is
            // the last day of the previous month.
            val actualDate =
                    if (firstVisiblePosition == 0) {
                        item.date.plusDays(
                                item.date.month.length(item.date.isLeapYear) - item.date.dayOfMonth + 1.toLong()
                        )
                    } else if (item.type == PricesCalendarViewEntity.Type.DAY_OF_WEEK) {
                        flightPricesAdapter.getItem(firstVisiblePosition - 1).date
                    } else {
                        flightPricesAdapter.getItem(
                                firstVisiblePosition - 1
                        ).date
                    }
            displayMonthActionCallback?.invoke(actualDate.format(monthDateFormatter))
        }
    }
    private lateinit var flightPricesAdapter: MonthAdapter
    /**
     * Time of the last accepted date click; init also sets it, so a click within 100 ms of setup
     * is ignored too.
     */
    private var lastClickTime: Long = 0L

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    /**
     * Replaces the price map instead of merging into it; null prices leave no day priced.
     */
    fun setDatePrices(prices: Map<LocalDate, Int>?, priceFilter: IntRange?) {
        datePrices.clear()
        prices?.let { this.datePrices.putAll(prices) }
        this.priceFilter = priceFilter
        this.stopScroll()
        flightPricesAdapter.submitList(updateEntityStates(
                departDate = departDate,
                returnDate = returnDate,
                firstDate = firstDate,
                multiCitySelectedDates = multiCitySelectedDates,
                prices = datePrices,
                priceFilter = this.priceFilter
        ))
    }

    /**
     * Brings the date's position to the top, shifted by the vertical_calendar_scroll_offset
     * dimension; does nothing unless the layout manager is a GridLayoutManager.
     */
    fun scrollToDate(date: LocalDate) {
        (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(
                flightPricesAdapter.getPositionOf(date),
                resources.getDimensionPixelSize(
                        R.dimen.vertical_calendar_scroll_offset
                )
        )
    }

    private fun updateEntityStates(
            departDate: LocalDate?,
            returnDate: LocalDate?,
            firstDate: LocalDate?,
            multiCitySelectedDates: List<LocalDate>?,
            prices: Map<LocalDate, Int>,
            priceFilter: IntRange?
    ): List<PricesCalendarViewEntity> {
        // Works on freshly built entities each time, so states from an earlier selection do not
        // carry over.
        val adaptedPrices = buildCalendarItems(firstDate, multiCitySelectedDates)
        // only day cells carry prices and selection states; headers and placeholders stay as built
        adaptedPrices.filter { isDayType(it.type) }.forEach {
            it.price = prices[it.date]
            // Stays false when there is no filter or the day has no price.
            it.isCheapestPrice = priceFilter != null && it.price != null && it.price!! in priceFilter
            // Branch order sets priority: depart and return come before multi-city selection,
            // which comes before FIRST and BETWEEN. A day equal to both dates, or to one date
            // while the other is null, becomes SINGLE.
            it.type = when {
                it.date == departDate && it.date == returnDate -> PricesCalendarViewEntity.Type.SINGLE
                it.date == departDate && returnDate == null -> PricesCalendarViewEntity.Type.SINGLE
                it.date == departDate && returnDate != null -> PricesCalendarViewEntity.Type.DEPART
                it.date == returnDate && departDate == null -> PricesCalendarViewEntity.Type.SINGLE
                it.date == returnDate && departDate != null -> PricesCalendarViewEntity.Type.RETURN
                multiCitySelectedDates?.any { multiCitySelectedDate -> multiCitySelectedDate.isEqual(it.date) } == true -> PricesCalendarViewEntity.Type.SELECTED_ACTIVE
                it.date == firstDate -> PricesCalendarViewEntity.Type.FIRST
                // BETWEEN needs both dates and leaves out the two endpoints themselves.
                departDate != null && returnDate != null && it.date.isAfter(departDate) && it.date.isBefore(returnDate) -> PricesCalendarViewEntity.Type.BETWEEN
                else -> it.type
            }
        }
        return adaptedPrices
    }

    /**
     * Each month starts with weekday labels and padding cells, plus a MONTH header from the second
     * month on, and then has one entity per day.
     */
    private fun buildCalendarItems(firstDate: LocalDate?, multiCitySelectedDates: List<LocalDate>?): List<PricesCalendarViewEntity> {
        val firstDateToUse = firstDate ?: LocalDate.now()
        // Days past today plus 329 are inactive, yet the grid runs on to the end of that month.
        val lastActiveDate = LocalDate.now().plusDays(329)
        val today = LocalDate.now()
        val firstVisibleDate = today.minusDays(today.dayOfMonth - 1L)
        // Last day of lastActiveDate's month: 20 June plus (30 - 20) days gives 30 June.
        val lastYearPlus1 = lastActiveDate.plusDays(lastActiveDate.month.length(lastActiveDate.isLeapYear).toLong() - lastActiveDate.dayOfMonth)
        // Counts the gaps between the two dates; the range below is inclusive, so lastYearPlus1
        // itself is built too.
        val items = (ChronoUnit.DAYS.between(firstVisibleDate, lastYearPlus1))
        val res = ArrayList<PricesCalendarViewEntity>(items.toInt())

        (0..items).forEach {
            val day = firstVisibleDate.plusDays(it)
            val isBeforeFirstDate = day.isBefore(firstDateToUse)
            val isAfterLastDate = day.isAfter(lastActiveDate)
            // Days outside firstDateToUse..lastActiveDate are split into selected, today and plain
            // inactive. Inside the range, the day equal to firstDateToUse is typed TODAY even when
            // it is not today's date.
            val itemType = if ((isBeforeFirstDate || isAfterLastDate) && multiCitySelectedDates?.any { multiCitySelectedDate -> multiCitySelectedDate.isEqual(day) } == true) {
                PricesCalendarViewEntity.Type.SELECTED_INACTIVE
            } else if ((isBeforeFirstDate || isAfterLastDate) && day.isEqual(today)) {
                PricesCalendarViewEntity.Type.TODAY_INACTIVE
            } else if (isBeforeFirstDate || isAfterLastDate) {
                PricesCalendarViewEntity.Type.INACTIVE
            } else if (day.isEqual(firstDateToUse)) {
                PricesCalendarViewEntity.Type.TODAY
            } else {
                PricesCalendarViewEntity.Type.DEFAULT
            }
            if (day.dayOfMonth == 1) {
                if (day.month != firstVisibleDate.month) {
                    res.add(PricesCalendarViewEntity(date = day, type = PricesCalendarViewEntity.Type.MONTH))
                }
                res.addAll(DateUtils.getWeekDays(day, context).map { PricesCalendarViewEntity(date = it, type = PricesCalendarViewEntity.Type.DAY_OF_WEEK) })
                // empty cells before the first day of the month
                var daysToAdd = day.dayOfWeek.value - DateUtils.getFirstDayOfWeek(context).value
                if (daysToAdd < 0) {
                    daysToAdd += 7
                }
                (0 until daysToAdd).forEach { _ ->
                    res.add(PricesCalendarViewEntity(date = LocalDate.MIN, type = PricesCalendarViewEntity.Type.NONE))
                }
            }
            // The day cell is added after any header, labels and padding, so it lands in its
            // weekday column.
            res.add(PricesCalendarViewEntity(date = day, type = itemType))
        }
        return res
    }

    private fun init() {
        // Drops a click that arrives within 100 ms of the last accepted one; lastClickTime moves
        // forward only when a click is accepted.
        flightPricesAdapter = MonthAdapter("MMMM yyyy") {
            val clickTimeDiff = (System.currentTimeMillis() - lastClickTime)
            if (clickTimeDiff > 100) { // safety to avoid double click
                onDateClickListener?.invoke(it)
                lastClickTime = System.currentTimeMillis()
            }
        }

        adapter = flightPricesAdapter
        val getItemAction = { position: Int -> flightPricesAdapter.getItem(position) }
        // Seven spans, one for each weekday.
        layoutManager = GridLayoutManager(context, 7).apply {
            spanSizeLookup = MonthSpanSizeLookup(getItemAction)
        }
        addItemDecoration(VerticalCalendarItemDecorator(context, this.paddingBottom, getItemAction))
        // Without an item animator, each full-list submission redraws with no change animations.
        itemAnimator = null
        this.stopScroll()
        // First list, with no prices or selections; firstDate is still null here, so days before
        // today are built as inactive.
        flightPricesAdapter.submitList(buildCalendarItems(firstDate, null))
        lastClickTime = System.currentTimeMillis()

        setHasFixedSize(true)
        overScrollMode = View.OVER_SCROLL_NEVER
        // Lets items scroll through the padding area; the bottom padding is also passed to the
        // item decorator above.
        clipToPadding = false
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
    }
}
