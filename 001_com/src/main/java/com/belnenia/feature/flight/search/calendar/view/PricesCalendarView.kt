/*
 * Shows a vertically scrolling calendar, one month after another, in a seven-column grid with trip
 * dates and per-day prices marked. Each change to departDate, returnDate, singleDates or the
 * prices rebuilds the whole entity list and submits it after halting any scroll. The layout
 * manager and item decoration look entities up through the adapter by position. Day clicks reach
 * onDateClickListener unless they come within 100 ms of the last accepted one.
 */
package com.belnenia.feature.flight.search.calendar.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.belnenia.application.ViewIds
import com.belnenia.common.extensions.inflate
import com.belnenia.feature.flight.search.calendar.view.PricesCalendarViewEntity.Type
import com.belnenia.utilities.DateLabels
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.view_vertical_calendar.view.*
import org.jetbrains.anko.dimen
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

class PricesCalendarView @JvmOverloads constructor(ctx: Context,
                                                   attrs:   AttributeSet? = null,
                                                   defStyle:Int = 0)
	: ConstraintLayout(ctx, attrs, defStyle)
{
	var onDateClickListener : ((LocalDate) -> Unit)? = null
	/**
	 * Called once per rebuild; returns a date range and the lowest price in it, or null so that no
	 * day is marked cheapest.
	 */
	var cheapestPriceLookupAction: ((Unit) -> Pair<ClosedRange<LocalDate>,Int>?)? = null

	/**
	 * Also set at the end of init, so a click within 100 ms of construction is dropped.
	 */
	private var lastClickTime = 0L

	var singleDates: Set<LocalDate>? = null
        set(value) {
            field = value
            calendarListView.stopScroll()
            // Each setter rebuilds with the other stored values, so the list reflects all three
            // selections and the current prices together.
            adapter.submitList(createEntities(departDate, returnDate, value, prices))
        }
	var departDate: LocalDate? = null
		set(value) {
			field = value
            calendarListView.stopScroll()
            adapter.submitList(createEntities(field, returnDate, singleDates, prices))
		}
	var returnDate: LocalDate? = null
		set(value) {
			field = value
			calendarListView.stopScroll()
			adapter.submitList(createEntities(departDate, field, singleDates, prices))
		}

	private val prices = mutableMapOf<LocalDate, Int>()
	private val adapter = FlightPricesAdapter(onItemClick = {
		if (System.currentTimeMillis() - lastClickTime > 100) {
			//Avoid inadvertent double clicks
			onDateClickListener?.invoke(it)
			lastClickTime = System.currentTimeMillis()
		}
	})

	init
	{
		this.inflate(R.layout.view_vertical_calendar, true)
		// Only read from attributes; it goes to the item decoration, not to the list's own bottom
		// padding.
		var paddingBottom = 0
		if (attrs != null)
		{
			val ta = ctx.obtainStyledAttributes(attrs, ViewIds.styleable.PricesCalendarView)
			// styleable indices: 2 start padding, 1 end padding, 0 bottom padding
			val paddingStart = ta.getDimensionPixelSize(2, calendarListView.paddingStart)
			val paddingEnd = ta.getDimensionPixelSize(1, calendarListView.paddingEnd)
			paddingBottom = ta.getDimensionPixelSize(0, calendarListView.paddingBottom)
			calendarListView.setPadding(paddingStart, calendarListView.paddingTop, paddingEnd, calendarListView.paddingBottom)
			(firstDayOfWeekLabel.layoutParams as ViewGroup.MarginLayoutParams).marginStart = paddingStart
			(seventhDayOfWeekLabel.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = paddingEnd
			ta.recycle()
		}

		DateLabels.Default.getLabels(ctx)
			.zip(getDayOfWeekLabels())
			.forEach { (date,label) -> label.text = date }

		calendarListView.adapter = adapter
		// Shared by the layout manager and the decoration, so both resolve a position against the
		// adapter's current list.
		val getEntity = { pos: Int -> adapter.entityAt(pos) }
		calendarListView.layoutManager = PricesCalendarViewLayoutManager(ctx, getEntity)
		calendarListView.addItemDecoration(CalendarItemDecoration(ctx,paddingBottom,getEntity))
		calendarListView.itemAnimator = null
		calendarListView.stopScroll()
		adapter.submitList(buildCalendarEntities())
		lastClickTime = System.currentTimeMillis()
		calendarListView.setHasFixedSize(true)
		this.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
	}

	fun updatePrices(prices: Map<LocalDate, Int>?)
	{
		// A null map clears all prices; setHasPrices gets true only for a non-empty map.
		this.prices.clear()
		if (prices != null) this.prices.putAll(prices)
		adapter.setHasPrices(prices?.isNotEmpty() == true)
		calendarListView.stopScroll()
		adapter.submitList(createEntities(departDate, returnDate, singleDates, this.prices))
	}

	fun scrollToDate(date: LocalDate)
	{
		val layoutMgr = calendarListView.layoutManager as? GridLayoutManager?
		layoutMgr?.apply {
			val pos = adapter.positionOf(date)
			scrollToPositionWithOffset(pos, context.dimen(R.dimen.vertical_calendar_scroll_offset))
		}
	}

	private fun getDayOfWeekLabels(): List<TextView>
	{
		return listOf(firstDayOfWeekLabel,
			secondDayOfWeekLabel,
			thirdDayOfWeekLabel,
			fourthDayOfWeekLabel,
			fifthDayOfWeekLabel,
			sixthDayOfWeekLabel,
			seventhDayOfWeekLabel)
	}

	private fun createEntities(departDate: LocalDate?,
	                           returnDate: LocalDate?,
							   singleDates :Set<LocalDate>?,
							   prices: Map<LocalDate,Int>)
		: List<PricesCalendarViewEntity>
	{
		// Starts from a fresh list each time, so earlier DEPART, RETURN, SINGLE and BETWEEN marks
		// never carry over.
		val entities = buildCalendarEntities()
		val cheapestPrice = cheapestPriceLookupAction?.invoke(Unit)
		// The range compares enum order; on a fresh list only DEFAULT and TODAY days fall in it,
		// so INACTIVE, MONTH and NONE entries stay as built.
		entities.filter{ it.type in Type.DEFAULT .. Type.BETWEEN }
			.forEach { entity ->
				applyPrices(entity, prices, cheapestPrice)
				// Checked top to bottom: a date equal to both trip dates, or to the only one set,
				// becomes SINGLE; with depart on the 5th and return on the 9th, the 5th is DEPART,
				// the 9th RETURN and the 6th to 8th BETWEEN.
				entity.type =
					when {
						entity.date == departDate && entity.date == returnDate -> Type.SINGLE
						entity.date == departDate && returnDate == null -> Type.SINGLE
						entity.date == departDate && returnDate != null -> Type.DEPART
						entity.date == returnDate && departDate == null -> Type.SINGLE
						entity.date == returnDate && departDate != null -> Type.RETURN
						singleDates?.contains(entity.date) == true -> Type.SINGLE
						departDate != null && returnDate != null &&
								(entity.date.isAfter(departDate) && entity.date.isBefore(returnDate)) -> {
								Type.BETWEEN
						}
						else -> entity.type
					}
			}
		return entities
	}

	private fun applyPrices(entity: PricesCalendarViewEntity,
	                        prices: Map<LocalDate, Int>,
	                        cheapestPrice: Pair<ClosedRange<LocalDate>, Int>?)
	{
		if (prices.isEmpty()) return
		entity.price = prices[entity.date]
		if (cheapestPrice != null && cheapestPrice.first.contains(entity.date))
		{
			// Days outside the range keep false; inside it, a day is cheapest only when its own
			// price equals the given value, so a day with no price never is.
			entity.isCheapestPrice = cheapestPrice.second == entity.price
		}
	}

	private fun buildCalendarEntities(): MutableList<PricesCalendarViewEntity>
	{
		val todayDate = LocalDate.now()
		// Last selectable day is 329 days ahead; later days of that month are built as INACTIVE.
		val lastActiveDate = LocalDate.now().plusDays(329)
		val firstCalendarDate = todayDate.minusDays(todayDate.dayOfMonth.toLong()-1)
		val lastCalendarDate  = lastActiveDate.plusDays(lastActiveDate.month.length(lastActiveDate.isLeapYear).toLong() - lastActiveDate.dayOfMonth)
		// between excludes the end date, so the inclusive loop covers it: the 1st to the 31st
		// gives 30 here and 31 iterations.
		val daysBetween = ChronoUnit.DAYS.between(firstCalendarDate, lastCalendarDate)
		val entities = ArrayList<PricesCalendarViewEntity>(daysBetween.toInt())
		for (day in 0..daysBetween)
		{
			val date = firstCalendarDate.plusDays(day.toLong())
			val currentType =
				when {
					date.isBefore(todayDate) -> Type.INACTIVE
					date.isAfter(lastActiveDate) -> Type.INACTIVE
					date.isEqual(todayDate) -> Type.TODAY
					else -> Type.DEFAULT
				}
			if (date.dayOfMonth == 1)
			{
				entities.add(PricesCalendarViewEntity(date, type = Type.MONTH))
				// Blank cells equal the ISO day-of-week of the 1st, Monday being 1: a month
				// starting on Wednesday gets 3 NONE cells after its header.
				for (pad in 1..date.dayOfWeek.value)
				{
					entities.add(PricesCalendarViewEntity(LocalDate.MIN, type = Type.NONE))
				}
			}
			entities.add(PricesCalendarViewEntity(date, type = currentType))
		}
		return entities
	}
}
