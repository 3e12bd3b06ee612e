/*
 * Shows a price calendar where the user picks one date, two dates, two date-times or one
 * multi-city segment date, and hands the choice back to the previous screen. The view model is
 * built from the navigation arguments' config and exposes state and dates. State drives
 * renderState, which fills labels and calendar fields for each case, and dates feeds prices into
 * the calendar. Date taps go back through selectDate and time picker changes through selectTime. A
 * lifecycle observer attaches the calendar callbacks on resume and removes them on pause, and
 * apply reads viewModel.criteria() for both the analytics event and the navigation result.
 */
package com.belnenia.brandnew.feature.calendar

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.application.ViewIds
import com.belnenia.brandnew.analytics.event.home.CalendarSelectedEvent
import com.belnenia.brandnew.common.extension.setStatusBarColor
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.brandnew.feature.calendar.entity.CalendarOption
import com.belnenia.brandnew.feature.calendar.entity.CalendarSelection
import com.belnenia.brandnew.feature.calendar.view.PricesCalendarView
import com.belnenia.brandnew.view.transition.ViewTransition
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.common.extension.daysBetween
import com.belnenia.di.locator.ServiceLocator
import com.fp.cheapoair.R
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

class CalendarFragment : Fragment(R.layout.fragment_calendar_new) {

    /**
     * The view model comes from ViewModelProviders, with a factory given the service locator and
     * the current config, so its state outlives configuration changes under the same provider.
     */
    private val viewModel: CalendarViewModel by lazyProperty {
        ViewModelProviders.of(
            this,
            CalendarViewModelFactory.create(
                ServiceLocator.from(this),
                config
            )
        )[CalendarViewModel::class.java]
    }
    /**
     * This is a getter, not a stored value: each read parses the fragment arguments again, and
     * requireArguments throws if the fragment was created without arguments.
     */
    private val config get() = CalendarFragmentArgs.fromBundle(requireArguments()).calendarConfig
    /**
     * This is the first Copies option in the config, or null when there is none; its text
     * resources override the default title and subtitles in renderState.
     */
    private val copiesOptions: CalendarOption.Copies? by lazyProperty {
        config.options.filterIsInstance(CalendarOption.Copies::class.java).firstOrNull()
    }
    /**
     * Formats dates as short weekday, short month and two-digit day with US names, whatever the
     * device locale.
     */
    private val dateFormatter = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US)
    /**
     * KK is the 0-11 hour, so 14:05 shows as 02:05 PM and 12:30 as 00:30 PM.
     */
    private val selectedTimeFormatter: DateTimeFormatter by lazyProperty {
        DateTimeFormatter.ofPattern(
            "KK:mm a",
            Locale.US
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The observer is registered here so it sees ON_RESUME and ON_PAUSE for the whole fragment
        // life.
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow pops the activity's nav host stack and sets no navigation result.
        view.findViewById<Toolbar>(ViewIds.toolbarView).setNavigationOnClickListener {
            requireActivity().findNavController(R.id.nav_host_fragment).popBackStack()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setStatusBarColor(R.color.white)

        // Both observers use viewLifecycleOwner, so they stop with the view and are not added
        // twice when the view is recreated from the back stack.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            renderState(it)
        })
        viewModel.dates.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<PricesCalendarView>(ViewIds.calendarView)
                .setDatePrices(it.prices, 0..Companion.TOTAL_MONTHS)
        })

        // The event and the result both read criteria() at tap time, and the result is stored
        // before navigateUp leaves this screen.
        requireView().findViewById<Button>(ViewIds.applyButton).setOnClickListener {
            sendSelectionEvent()
            NavigationHelper.setNavigationResult(this, CalendarSelection.from(viewModel.criteria()))
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun sendSelectionEvent() {
        AnalyticsTracker.track(CalendarSelectedEvent(viewModel.criteria(), config))
    }

    /**
     * The calendar callbacks follow resume and pause rather than view creation, so taps and month
     * changes reach the view model and toolbar only while the fragment is resumed.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun assignListeners() {
            requireView().run {
                // A tapped date is only passed on to viewModel.selectDate; the fragment does not
                // change the calendar here.
                findViewById<PricesCalendarView>(ViewIds.calendarView)
                    .onDateClickListener = {
                    viewModel.selectDate(it)
                }
                // The calendar reports the text for the month it is showing, and that text is
                // copied into the toolbar month label.
                findViewById<PricesCalendarView>(ViewIds.calendarView)
                    .displayMonthActionCallback = {
                    findViewById<TextView>(ViewIds.toolbarMonthLabel).text = it
                }
            }
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun clearListeners() {
            requireView().run {
                val calendarView = findViewById<PricesCalendarView>(ViewIds.calendarView)

                // With both callbacks null, nothing the calendar reports while paused reaches the
                // view model or the toolbar.
                calendarView.onDateClickListener = null
                calendarView.displayMonthActionCallback = null
            }
        }
    }

    /**
     * Draws one state onto the shared layout. Each branch shows its visibility group, sets the
     * toolbar title, labels and apply text, then pushes the selected dates into the calendar and
     * scrolls to them. Title resources from the Copies option win over the defaults when present.
     */
    private fun renderState(it: CalendarViewModel.State) {
        when (it) {
            is CalendarViewModel.State.OneDate -> {
                requireView().findViewById<TextView>(ViewIds.toolbarTitleLabel)
                    .setText(copiesOptions?.titleRes ?: R.string.calendar_toolbar_text_select_date)
                requireView().findViewById<Group>(ViewIds.oneDayVisibilityGroup).visibility =
                    View.VISIBLE
                requireView().findViewById<TextView>(ViewIds.oneDateSubtitleLabel).text = it.subtitle
                requireView().findViewById<TextView>(ViewIds.oneDateTitleLabel).text =
                    it.date.format(dateFormatter)
                requireView().findViewById<Button>(ViewIds.applyButton)
                    .setText(R.string.calendar_apply_date)
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).departDate = it.date
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).scrollToDate(it.date)
            }

            is CalendarViewModel.State.TwoDates -> {
                requireView().findViewById<TextView>(ViewIds.toolbarTitleLabel)
                    .setText(copiesOptions?.titleRes ?: R.string.calendar_toolbar_text_select_dates)
                requireView().findViewById<Group>(ViewIds.twoDatesVisibilityGroup).visibility =
                    View.VISIBLE
                // Subtitles are only overwritten when Copies supplies them; otherwise the labels
                // keep the text they already hold.
                copiesOptions?.firstDateSubtitleRes?.let {
                    requireView().findViewById<TextView>(ViewIds.twoDatesFirstDateSubtitleLabel).setText(it)
                }
                copiesOptions?.secondDateSubtitleRes?.let {
                    requireView().findViewById<TextView>(ViewIds.twoDatesSecondDateSubtitleLabel)
                        .setText(it)
                }
                // A missing first or second date shows a long dash instead of a formatted date.
                requireView().findViewById<TextView>(ViewIds.twoDatesFirstDateTitleLabel).text =
                    it.first?.format(dateFormatter) ?: getString(R.string.long_dash)
                requireView().findViewById<TextView>(ViewIds.twoDatesSecondDateTitleLabel).text =
                    it.second?.format(dateFormatter) ?: getString(R.string.long_dash)
                requireView().findViewById<Button>(ViewIds.applyButton)
                    .setText(R.string.calendar_apply_dates)
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).departDate = it.first
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).returnDate =
                    it.second
                // The day count uses the return date as its far end; updateDaysDiff hides the
                // label when it cannot be shown.
                updateDaysDiff(it, it.second)
                // With no depart date yet, the calendar scrolls to today.
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).scrollToDate(it.first ?: LocalDate.now())
            }

            is CalendarViewModel.State.TwoDatesWithTime -> {
                requireView().findViewById<TextView>(ViewIds.toolbarTitleLabel)
                    .setText(copiesOptions?.titleRes ?: R.string.calendar_toolbar_text_select_dates)
                requireView().findViewById<Group>(ViewIds.twoDatesVisibilityGroup).visibility =
                    View.VISIBLE
                // Here the subtitle labels carry the formatted dates and the title labels carry
                // the KK:mm a times.
                requireView().findViewById<TextView>(ViewIds.twoDatesFirstDateSubtitleLabel).text =
                    it.first.format(dateFormatter)
                requireView().findViewById<TextView>(ViewIds.twoDatesSecondDateSubtitleLabel).text =
                    it.second?.format(dateFormatter) ?: getString(R.string.long_dash)
                requireView().findViewById<TextView>(ViewIds.twoDatesFirstDateTitleLabel).text =
                    it.first.format(selectedTimeFormatter)
                requireView().findViewById<ImageView>(ViewIds.twoDatesFirstDateTimePickerIcon).visibility = View.VISIBLE
                // The title and its icon both toggle the picker for the first time with isFirst
                // true. Each passes the other view, so toggleTimePicker always gets the label as
                // title and the icon as icon. it.first is captured when this state is rendered.
                requireView().findViewById<TextView>(ViewIds.twoDatesFirstDateTitleLabel).run {
                    requireView().findViewById<ImageView>(ViewIds.twoDatesFirstDateTimePickerIcon)
                        .let { anchorView ->
                            setOnClickListener { _ ->
                                toggleTimePicker(
                                    this,
                                    anchorView,
                                    it.first,
                                    true
                                )
                            }
                        }
                }
                requireView().findViewById<ImageView>(ViewIds.twoDatesFirstDateTimePickerIcon)
                    .run {
                        requireView().findViewById<TextView>(ViewIds.twoDatesFirstDateTitleLabel)
                            .let { anchorView ->
                                setOnClickListener { _ ->
                                    toggleTimePicker(
                                        anchorView,
                                        this,
                                        it.first,
                                        true
                                    )
                                }
                            }
                    }
                requireView().findViewById<TextView>(ViewIds.twoDatesSecondDateTitleLabel).text =
                    it.second?.format(selectedTimeFormatter) ?: getString(R.string.long_dash)
                // Without a return time the icon is hidden, and no click listeners are set on the
                // second title or icon during this render.
                requireView().findViewById<ImageView>(ViewIds.twoDatesSecondDateTimePickerIcon).visibility = if(it.second == null) View.GONE else View.VISIBLE
                it.second?.let { second ->
                    requireView().findViewById<TextView>(ViewIds.twoDatesSecondDateTitleLabel).run {
                        // These listener objects call toggleTimePicker with isFirst false and the
                        // second time captured at this render.
                        setOnClickListener(SecondDateTitleClickListener(second, this@CalendarFragment))
                    }
                    requireView().findViewById<ImageView>(ViewIds.twoDatesSecondDateTimePickerIcon).run {
                        setOnClickListener(SecondDateIconClickListener(second, this@CalendarFragment))
                    }
                }

                requireView().findViewById<Button>(ViewIds.applyButton)
                    .setText(R.string.calendar_apply_dates)
                // The calendar takes LocalDate values, so each date-time is reduced to its date.
                val firstDate = it.first.toLocalDate()
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).departDate =
                    firstDate
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).returnDate =
                    it.second?.toLocalDate()
                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).scrollToDate(firstDate)
            }

            is CalendarViewModel.State.MultiCity -> {
                // The segment title resource is formatted with origin and destination as its two
                // arguments.
                requireView().findViewById<TextView>(ViewIds.toolbarTitleLabel).text =
                    getString(copiesOptions?.titleRes ?: R.string.calendar_toolbar_text_select_segment_date, it.origin, it.destination)
                requireView().findViewById<Group>(ViewIds.oneDayVisibilityGroup).visibility =
                    View.VISIBLE
                requireView().findViewById<Button>(ViewIds.applyButton)
                    .setText(R.string.calendar_apply_date)
                requireView().findViewById<TextView>(ViewIds.oneDateSubtitleLabel).text = it.subtitle
                requireView().findViewById<TextView>(ViewIds.oneDateTitleLabel).text =
                    it.date.format(dateFormatter)

                // firstDate and multiCitySelectedDates are filled only while the calendar's own
                // value is null. The first MultiCity render sets them, and later renders keep
                // them.
                if (requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).firstDate == null) {
                    requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).firstDate =
                        it.firstDate
                }

                if (requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).multiCitySelectedDates == null) {
                    // The date of the segment being edited is dropped from the selected dates
                    // using isEqual, leaving only the other segments' dates; the edited date is
                    // shown through departDate instead.
                    requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).multiCitySelectedDates = it.selectedDates.filterNot { date -> date.isEqual(it.date) }
                }

                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).departDate =
                    it.date

                requireView().findViewById<PricesCalendarView>(ViewIds.calendarView).scrollToDate(it.date)
            }
        }
    }

    /**
     * Shows the day count only when the config has a Days option and both dates are set; otherwise
     * the label is hidden. For example, if daysBetween gives 3, the label reads "3 " followed by
     * the Days option's plural form for a count of 3.
     */
    private fun updateDaysDiff(
        it: CalendarViewModel.State.TwoDates,
        date: LocalDate?
    ) {
        val daysOptions =
            config.options.filterIsInstance(CalendarOption.Days::class.java).firstOrNull()
        if (daysOptions != null && date != null && it.first != null) {
            requireView().findViewById<TextView>(ViewIds.datesDiffLabel).visibility = View.VISIBLE
            val diff = it.first.daysBetween(date).toInt()
            val suffix =
                resources.getQuantityString(daysOptions.titleRes, diff)
            requireView().findViewById<TextView>(ViewIds.datesDiffLabel).text =
                "$diff $suffix"
        } else {
            requireView().findViewById<TextView>(ViewIds.datesDiffLabel).visibility =
                View.GONE
        }
    }

    /**
     * Opens the time picker if its group is hidden and closes it otherwise, animating the change,
     * and points the picker at the given time. isFirst tells selectTime whether a change applies
     * to the first or the second date-time.
     */
    internal fun toggleTimePicker(
        title: TextView,
        icon: View,
        time: LocalDateTime,
        isFirst: Boolean
    ) {
        // True means the picker is hidden now and this call opens it.
        val isOpenedTimePicker =
            requireView().findViewById<Group>(ViewIds.timePickerVisibilityGroup).visibility != View.VISIBLE

        // The icon gets ViewTransition and every other view in the section gets AutoTransition,
        // and both run together.
        TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(ViewTransition().apply {
                addTarget(icon)
            })
            addTransition(AutoTransition().apply {
                removeTarget(icon)
            })
        }.also {
                val selectionSection = requireView().findViewById<ConstraintLayout>(ViewIds.selectionSectionGroup)
                // Any running transition in the section is ended first, so quick repeated taps
                // start from a settled layout. beginDelayedTransition must come before the
                // visibility change below for that change to be animated.
                TransitionManager.endTransitions(selectionSection)
                TransitionManager.beginDelayedTransition(selectionSection, it)
            }

        requireView().findViewById<Group>(ViewIds.timePickerVisibilityGroup).visibility =
            if (isOpenedTimePicker) View.VISIBLE else View.GONE
        // Each toggle turns the icon half a turn, so it points the opposite way after every call.
        icon.rotation += 180f
        // The title turns blue while its picker is open and goes back to black when the picker
        // closes.
        title.setTextColor(ContextCompat.getColor(requireContext(), if (isOpenedTimePicker) R.color.calendar_blue_color else R.color.black100))

        requireView().findViewById<TimePicker>(ViewIds.timePickerView).apply {
            // This replaces any earlier listener, so picker changes update the date-time toggled
            // last, built from the captured time with the new hour and minute.
            setOnTimeChangedListener { _, hourOfDay, minute ->
                viewModel.selectTime(time.withHour(hourOfDay).withMinute(minute), isFirst)
            }
            hour = time.hour
            minute = time.minute
        }
    }

    companion object {
        private const val TOTAL_MONTHS = 0
    }
}
