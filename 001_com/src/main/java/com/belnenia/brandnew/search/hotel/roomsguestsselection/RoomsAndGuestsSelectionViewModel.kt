package com.belnenia.brandnew.search.hotel.roomsguestsselection

import android.os.Bundle
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.search.hotel.roomsguestsselection.entity.RoomGuestsUiModel
import com.belnenia.di.component.AppComponent
import com.belnenia.domain.entity.search.hotel.InvalidRoomsAndGuestsAmount
import com.belnenia.domain.entity.search.hotel.RoomGuests
import com.belnenia.domain.entity.search.hotel.RoomsAndGuestsLimits
import com.belnenia.domain.interactor.common.result.InteractorFailure
import com.belnenia.domain.interactor.common.result.InteractorResult
import com.belnenia.domain.interactor.common.result.InteractorSuccess

/**
 * The picker's arguments, and its result: the guests of each room.
 */
class RoomsAndGuestsSelectionFragmentArgs(val roomGuestsList: Array<RoomGuestsUiModel>) {

    fun toBundle() = Bundle().apply { putParcelableArray(ROOM_GUESTS_LIST, roomGuestsList) }

    class Builder(private val roomGuestsList: Array<RoomGuestsUiModel>) {
        fun build() = RoomsAndGuestsSelectionFragmentArgs(roomGuestsList)
    }

    companion object {
        private const val ROOM_GUESTS_LIST = "roomGuestsList"

        @JvmStatic
        fun fromBundle(bundle: Bundle) = RoomsAndGuestsSelectionFragmentArgs(
            bundle.getParcelableArray(ROOM_GUESTS_LIST)!!.map { it as RoomGuestsUiModel }.toTypedArray()
        )
    }
}

/**
 * Rooms, adults and children counted over all rooms, and each child's age (null until picked);
 * applying checks them and spreads the guests over the rooms.
 */
class RoomsAndGuestsSelectionViewModel(rooms: Array<RoomGuestsUiModel>) : ViewModel() {

    class ScreenState(
        val roomsAmount: Int,
        val adultsAmount: Int,
        val childrenAmount: Int,
        val adultsMinAmount: Int,
        val childAges: List<Int?>
    )

    val screenState: LiveData<ScreenState> = MutableLiveData(
        state(rooms.size.coerceAtLeast(1), rooms.sumOf { it.adultsCount.toInt() }.coerceAtLeast(1),
            rooms.flatMap { room -> room.childrenAges.map { it.toInt() } })
    )
    val results: LiveData<InteractorResult<List<RoomGuests>, InvalidRoomsAndGuestsAmount.TypeOfError>> = MutableLiveData()

    private val current get() = screenState.value!!

    fun onRoomsAmountChanged(amount: Int) = update(state(amount, current.adultsAmount.coerceAtLeast(amount), current.childAges))
    fun onAdultsAmountChanged(amount: Int) = update(state(current.roomsAmount, amount, current.childAges))
    fun onChildrenAmountChanged(amount: Int) =
        update(state(current.roomsAmount, current.adultsAmount, List(amount) { current.childAges.getOrNull(it) }))

    fun onChildAgeChanged(index: Int, age: Int?) =
        update(state(current.roomsAmount, current.adultsAmount, current.childAges.mapIndexed { i, old -> if (i == index) age else old }))

    fun onApplyClicked() {
        val state = current
        val invalid = RoomsAndGuestsLimits.validate(state.roomsAmount, state.adultsAmount, state.childAges) as? InvalidRoomsAndGuestsAmount
        (results as MutableLiveData).value = if (invalid != null) InteractorFailure(invalid.error)
        else InteractorSuccess(RoomsAndGuestsLimits.spread(state.roomsAmount, state.adultsAmount, state.childAges.map { it!! }))
    }

    private fun state(rooms: Int, adults: Int, childAges: List<Int?>) = ScreenState(rooms, adults, childAges.size, rooms, childAges)

    private fun update(state: ScreenState) {
        (screenState as MutableLiveData).value = state
    }
}

object RoomsAndGuestsSelectionViewModelFactory {
    @Suppress("UNUSED_PARAMETER")
    fun create(appComponent: AppComponent, rooms: Array<RoomGuestsUiModel>) = RoomsAndGuestsSelectionViewModel(rooms)
}

/**
 * One age picker per child: "?" until an age is picked, then 0 to 17.
 */
class ChildAgeAdapter(private val onAgeChanged: (Int, Int?) -> Unit) : RecyclerView.Adapter<ChildAgeAdapter.AgeHolder>() {

    class AgeHolder(val spinner: Spinner) : RecyclerView.ViewHolder(spinner)

    private var ages: List<Int?> = emptyList()

    fun submitAges(ages: List<Int?>) {
        if (ages == this.ages) return
        this.ages = ages
        notifyDataSetChanged()
    }

    override fun getItemCount() = ages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AgeHolder {
        val options = listOf("?") + (RoomsAndGuestsLimits.childAge.min..RoomsAndGuestsLimits.childAge.max).map { it.toString() }
        return AgeHolder(Spinner(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adapter = ArrayAdapter(parent.context, android.R.layout.simple_spinner_item, options)
        })
    }

    override fun onBindViewHolder(holder: AgeHolder, position: Int) {
        holder.spinner.onItemSelectedListener = null
        holder.spinner.setSelection(ages[position]?.let { it + 1 } ?: 0, false)
        holder.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, selected: Int, id: Long) {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) onAgeChanged(index, if (selected == 0) null else selected - 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }
}
