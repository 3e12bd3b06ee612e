package com.belnenia.brandnew.feature.calendar

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.feature.calendar.entity.CalendarConfig
import com.belnenia.di.component.AppComponent
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.io.Serializable

/**
 * The calendar's arguments.
 */
class CalendarFragmentArgs(val calendarConfig: CalendarConfig) {

    fun toBundle() = Bundle().apply { putParcelable(CALENDAR_CONFIG, calendarConfig) }

    companion object {
        private const val CALENDAR_CONFIG = "calendarConfig"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = CalendarFragmentArgs(bundle.getParcelable(CALENDAR_CONFIG)!!)
    }
}

/**
 * The dates picked on the calendar. A tap picks one date, or in two-date mode the first date, then
 * the second; a tap before the first date, or after both are picked, starts over. Two dates may
 * open with none picked yet.
 */
class CalendarViewModel(selection: CalendarViewModel.State) : ViewModel() {

    sealed class State : Parcelable, Serializable {
        class OneDate(val date: LocalDate, val subtitle: String) : State()
        class TwoDates(val first: LocalDate?, val second: LocalDate?) : State()
        class TwoDatesWithTime(val first: LocalDateTime, val second: LocalDateTime?) : State()
        class MultiCity(
            val origin: String,
            val destination: String,
            val subtitle: String,
            val date: LocalDate,
            val firstDate: LocalDate?,
            val selectedDates: List<LocalDate>
        ) : State()

        override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeSerializable(this)

        override fun describeContents(): Int = 0

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<State> {
                override fun createFromParcel(parcel: Parcel) = parcel.readSerializable() as State
                override fun newArray(size: Int) = arrayOfNulls<State>(size)
            }
        }
    }

    /**
     * Prices by date; none are fetched for the calendar, so it shows dates only.
     */
    class Dates(val prices: Map<LocalDate, Int>)

    val state: LiveData<State> = MutableLiveData(selection)
    val dates: LiveData<Dates> = MutableLiveData(Dates(emptyMap()))

    fun criteria(): State = state.value!!

    fun selectDate(date: LocalDate) {
        (state as MutableLiveData).value = when (val current = criteria()) {
            is State.OneDate -> State.OneDate(date, current.subtitle)
            is State.TwoDates ->
                if (current.first == null || current.second != null || date.isBefore(current.first)) State.TwoDates(date, null)
                else State.TwoDates(current.first, date)
            is State.TwoDatesWithTime ->
                if (current.second != null || date.isBefore(current.first.toLocalDate())) State.TwoDatesWithTime(date.atTime(current.first.toLocalTime()), null)
                else State.TwoDatesWithTime(current.first, date.atTime(current.first.toLocalTime()))
            is State.MultiCity -> State.MultiCity(current.origin, current.destination, current.subtitle, date, current.firstDate, current.selectedDates)
        }
    }

    fun selectTime(time: LocalDateTime, isFirst: Boolean) {
        val current = criteria() as? State.TwoDatesWithTime ?: return
        (state as MutableLiveData).value =
            if (isFirst) State.TwoDatesWithTime(time, current.second) else State.TwoDatesWithTime(current.first, time)
    }
}

object CalendarViewModelFactory {
    fun create(appComponent: AppComponent, config: CalendarConfig): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CalendarViewModel(config.selectionData) as T
    }
}
