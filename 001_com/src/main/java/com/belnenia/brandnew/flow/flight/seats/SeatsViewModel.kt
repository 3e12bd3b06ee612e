package com.belnenia.brandnew.flow.flight.seats

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.flow.flight.seats.entity.SegmentChange
import com.belnenia.brandnew.flow.flight.seats.entity.SegmentHeader
import com.belnenia.brandnew.flow.flight.seats.entity.SegmentInfo
import com.belnenia.brandnew.flow.flight.seats.entity.SelectedSeatsInfo
import com.belnenia.brandnew.flow.flight.seats.entity.SelectedSegment
import com.belnenia.brandnew.flow.flight.seats.entity.SelectedSegmentInfoChangeState
import com.belnenia.brandnew.flow.flight.seats.entity.SeatsSelectionInfo
import com.belnenia.brandnew.flow.flight.seats.entity.TravelerInfo
import com.belnenia.data.feature.flightbooking.FlightBookingRepository
import com.belnenia.di.component.AppComponent
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.domain.entity.ancillary.seat.Seat
import com.belnenia.domain.entity.ancillary.seat.SeatMapSegment
import com.belnenia.domain.entity.ancillary.seat.SeatRow
import com.belnenia.domain.entity.ancillary.seat.SeatType
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.price.PriceItem
import com.belnenia.domain.entity.price.PriceSeats
import com.belnenia.feature.flight.pricereview.models.FlightType
import java.io.IOException
import java.util.concurrent.Executor

/**
 * The seats step: the seat maps of the trip's flights, and the seat each seated traveller (all but
 * lap infants) takes on each. A seat tapped goes to the only traveller, or to the one picked; a
 * traveller tapping their own seat gives it up. Seats cost what their kind costs; what is chosen is
 * kept for the payment.
 */
class SeatsViewModel(
    private val repository: FlightBookingRepository,
    executor: Executor,
    private val flow: FlowComponent,
    private val totalFare: Float,
    private val selectedBaggagePrice: Float
) : ViewModel() {

    sealed class State {
        object Loading : State()
        object Error : State()
        class Loaded(val segments: List<SegmentInfo>) : State()
    }

    private val cache = flow.airFlowCache()

    val state = MutableLiveData<State>()
    val selectedSeatsInfo = MutableLiveData<SelectedSeatsInfo>()
    val seatsSelectionInfo = MutableLiveData<SeatsSelectionInfo>()
    val isClearAllEnabled = MutableLiveData(false)
    val isSkipDisabled = MutableLiveData(false)

    private val paxTypes = listOf(PaxType.ADULT, PaxType.SENIOR, PaxType.CHILD, PaxType.INFANT_ON_SEAT)
        .flatMap { type -> List(cache.searchCriteria?.passengers?.get(type) ?: 0) { type } }
    private var maps: List<SeatMapSegment?> = emptyList()

    /** Per flight, the seat of each seated traveller. */
    private var seats: List<Array<String?>> = emptyList()
    private var pending: Pair<Int, String>? = null

    /** The trip's price with the seats chosen so far: what the price explanation quotes. */
    val priceExplanationAmount: Float get() = totalFare + seatsPrice()

    init {
        state.value = State.Loading
        executor.execute {
            try {
                val reply = repository.seatMap(cache.cntKey.orEmpty(), cache.trip?.cnt?.id ?: 0)
                maps = reply.segments.map { segment ->
                    if (segment.rows.isEmpty()) null else SeatMapSegment(segment.from, segment.to, segment.airline + segment.flight,
                        segment.rows.map { row ->
                            SeatRow(row.number, row.seats.map { seat ->
                                Seat(seat.letter, if (seat.letter.isEmpty()) SeatType.AISLE
                                else SeatType.values().firstOrNull { it.name == seat.type } ?: SeatType.NORMAL, seat.isAvailable, seat.price)
                            })
                        })
                }
                seats = reply.segments.indices.map { i -> arrayOfNulls<String>(paxTypes.size).also { saved ->
                    cache.seats.getOrNull(i)?.forEachIndexed { t, seat -> if (t < saved.size) saved[t] = seat }
                } }
                state.postValue(State.Loaded(reply.segments.mapIndexed { i, segment ->
                    SegmentInfo(SegmentHeader(if (segment.isReturn) FlightType.RETURN else FlightType.DEPART, segment.from, segment.to), maps[i])
                }))
            } catch (e: IOException) {
                state.postValue(State.Error)
            }
        }
    }

    /** The maps are shown: the seats chosen before are marked on them. */
    fun onSeatMapsLoaded() {
        post(seats.indices.associateWith { segment ->
            seats[segment].withIndex().filter { it.value != null }
                .map { SegmentChange(it.value!!, (it.index + 1).toString(), SelectedSegmentInfoChangeState.ADDED, it.index) }
        })
    }

    /** A seat tapped on flight [segment]'s map: who may take it. */
    fun onSeatClicked(segment: Int, row: Int, seat: Int) {
        val map = maps.getOrNull(segment) ?: return
        val mapRow = map.rows[row]
        val tapped = mapRow.seats[seat]
        if (!tapped.isAvailable || tapped.type == SeatType.AISLE) return
        val number = "${mapRow.number}${tapped.letter}"
        pending = segment to number
        val names = cache.travelers.map { listOfNotNull(it.firstName, it.lastName).joinToString(" ").takeIf { n -> n.isNotBlank() } }
        seatsSelectionInfo.value = SeatsSelectionInfo(number, tapped.type, "${map.origin} - ${map.destination}",
            paxTypes.mapIndexed { index, type ->
                TravelerInfo(names.getOrNull(index), type, paxTypes.take(index).count { it == type }.takeIf { paxTypes.count { t -> t == type } > 1 },
                    seats[segment][index] == number)
            })
    }

    /** The traveller takes the seat last tapped on flight [segment], or gives it up when it is theirs. */
    fun selectTravelerSeat(segment: Int, traveler: Int) {
        val seat = pending?.takeIf { it.first == segment }?.second ?: return
        if (seats[segment][traveler] == seat) assign(segment, null, traveler) else assign(segment, seat, traveler)
    }

    /** The traveller takes [seatNumber] on flight [segment]. */
    fun updateTravelerSeat(segment: Int, seatNumber: String, traveler: Int) = assign(segment, seatNumber, traveler)

    fun completeSegmentSelection(segment: Int) = post(emptyMap())

    fun clearAllSeats() {
        val changes = seats.indices.associateWith { segment ->
            seats[segment].filterNotNull().map { SegmentChange(it, "", SelectedSegmentInfoChangeState.REMOVED, -1) }
        }
        seats.forEach { it.fill(null) }
        post(changes)
    }

    /** Seats are optional: the booking may go on without them. */
    fun canContinueWithoutSeats() = true

    fun saveSelectedSeats() {
        cache.seats = seats.map { it.toList() }
        cache.seatsPrice = seatsPrice()
        cache.priceItems = cache.priceItems.filter { it.kind !is PriceSeats } +
            listOfNotNull(cache.seatsPrice.takeIf { it > 0 }?.let { PriceItem(PriceSeats, it) })
    }

    private fun assign(segment: Int, seat: String?, traveler: Int) {
        val changes = mutableListOf<SegmentChange>()
        if (seat != null) {
            // A seat has one traveller: whoever had it gives it up.
            seats[segment].indexOfFirst { it == seat }.takeIf { it >= 0 && it != traveler }?.let { other ->
                seats[segment][other] = null
                changes.add(SegmentChange(seat, "", SelectedSegmentInfoChangeState.REMOVED, other))
            }
        }
        seats[segment][traveler]?.let { changes.add(SegmentChange(it, "", SelectedSegmentInfoChangeState.REMOVED, traveler)) }
        seats[segment][traveler] = seat
        seat?.let { changes.add(SegmentChange(it, (traveler + 1).toString(), SelectedSegmentInfoChangeState.ADDED, traveler)) }
        post(mapOf(segment to changes))
    }

    private fun post(changes: Map<Int, List<SegmentChange>>) {
        selectedSeatsInfo.value = SelectedSeatsInfo(seats.mapIndexed { index, segmentSeats ->
            val map = maps.getOrNull(index)
            SelectedSegment(map?.origin.orEmpty(), map?.destination.orEmpty(), segmentSeats.filterNotNull(),
                map != null && segmentSeats.all { it != null }, changes[index])
        }, seatsPrice())
        isClearAllEnabled.value = seats.any { segment -> segment.any { it != null } }
    }

    private fun seatsPrice(): Float = seats.withIndex().sumOf { (index, segment) ->
        segment.filterNotNull().sumOf { maps.getOrNull(index)?.seat(it)?.price?.toDouble() ?: 0.0 }
    }.toFloat()
}

/** Makes the seats step's view model from the app's and the flow's components and the trip's price so far. */
object SeatsViewModelFactory {

    fun create(appComponent: AppComponent, flowComponent: FlowComponent, totalFare: Float, selectedBaggagePrice: Float): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = SeatsViewModel(
                appComponent.flightBookingRepository(), appComponent.backgroundExecutor, flowComponent, totalFare, selectedBaggagePrice
            ) as T
        }
}
