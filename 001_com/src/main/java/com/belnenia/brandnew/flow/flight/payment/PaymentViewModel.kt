package com.belnenia.brandnew.flow.flight.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.flow.flight.bookingnext.BookingNextFragmentArgs
import com.belnenia.data.feature.flightbooking.BookingCard
import com.belnenia.data.feature.flightbooking.BookingRequest
import com.belnenia.data.feature.flightbooking.BookingTraveler
import com.belnenia.data.feature.flightbooking.FlightBookingRepository
import com.belnenia.di.component.AppComponent
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.domain.entity.ancillary.toAncillaryType
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.price.TripPrice
import org.threeten.bp.format.DateTimeFormatter
import java.io.IOException
import java.util.concurrent.Executor

/** Where the payment stands: being filled in, booking, booked, or refused (with the service's reason). */
sealed class PaymentState {
    object Idle : PaymentState()
    object Booking : PaymentState()
    class Booked(val args: BookingNextFragmentArgs) : PaymentState()
    class Refused(val code: String?, val message: String?) : PaymentState()
    object Failed : PaymentState()
}

/**
 * The payment step: the trip's price with everything chosen, and the booking of the trip for the
 * travellers, seats and extras kept in the flow, paid with the card entered.
 */
class PaymentViewModel(
    private val repository: FlightBookingRepository,
    private val executor: Executor,
    private val flow: FlowComponent
) : ViewModel() {

    private val cache = flow.airFlowCache()
    private val savedCard = MutableLiveData(false)
    private var last: Pair<BookingCard, String>? = null

    /** The trip's contract, as the booking's records name it. */
    val contractId: String get() = cache.trip?.cnt?.id.toString()

    val state = MutableLiveData<PaymentState>(PaymentState.Idle)
    val price = MutableLiveData(TripPrice(cache.priceItems, cache.oldTotalPrice))

    /** The first traveller's name, for the card holder. */
    val holderName = MutableLiveData(cache.travelers.firstOrNull()?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }.orEmpty())

    /** Whether a saved card pays (a signed-in traveller's); an entered card pays otherwise. */
    fun savedCardLiveData(): LiveData<Boolean> = savedCard

    fun book(card: BookingCard, email: String) {
        last = card to email
        state.value = PaymentState.Booking
        val trip = cache.trip ?: return
        val passengers = cache.searchCriteria?.passengers.orEmpty()
        val types = listOf(PaxType.ADULT, PaxType.SENIOR, PaxType.CHILD, PaxType.INFANT_ON_SEAT, PaxType.INFANT_IN_LAP)
            .flatMap { type -> List(passengers[type] ?: 0) { type } }
        val request = BookingRequest(
            trip.cnt.id, cache.cntKey.orEmpty(),
            cache.travelers.mapIndexed { index, traveler ->
                BookingTraveler(types.getOrElse(index) { PaxType.ADULT }.name, traveler.firstName.orEmpty(), traveler.middleName, traveler.lastName.orEmpty(),
                    traveler.birthDate?.format(DateTimeFormatter.ISO_LOCAL_DATE), traveler.gender?.name)
            },
            cache.seats.flatMap { it.filterNotNull() },
            cache.ancillaries.map { it.toAncillaryType().name } + listOfNotNull(cache.supportPackage?.let { "SUPPORT_PACKAGE_" + it.type.name }),
            card, email, price.value?.totalPrice ?: 0f
        )
        executor.execute {
            try {
                val reply = repository.book(request)
                if (reply.status == "OK") {
                    cache.bookingNumber = reply.bookingNumber
                    state.postValue(PaymentState.Booked(BookingNextFragmentArgs(PaymentMethodType.NEW_CARD, card.number.takeLast(4), card.expiry)))
                } else {
                    state.postValue(PaymentState.Refused(reply.code, reply.message))
                }
            } catch (e: IOException) {
                state.postValue(PaymentState.Failed)
            }
        }
    }

    /** Tries the last booking again. */
    fun retry() {
        last?.let { (card, email) -> book(card, email) }
    }
}

/** Makes the payment step's view model from the app's and the flow's components. */
object PaymentViewModelFactory {

    fun create(appComponent: AppComponent, flowComponent: FlowComponent): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PaymentViewModel(appComponent.flightBookingRepository(), appComponent.backgroundExecutor, flowComponent) as T
        }
}
