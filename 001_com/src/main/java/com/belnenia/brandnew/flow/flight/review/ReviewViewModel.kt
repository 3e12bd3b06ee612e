package com.belnenia.brandnew.flow.flight.review

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.flow.flight.review.ancillary.baggage.model.BaggageCardModel
import com.belnenia.brandnew.flow.flight.review.model.BaggageOption
import com.belnenia.brandnew.flow.flight.review.model.BaggageRoute
import com.belnenia.brandnew.flow.flight.review.model.NoSeatItem
import com.belnenia.brandnew.flow.flight.review.model.ReviewItem
import com.belnenia.brandnew.flow.flight.review.model.SeatItem
import com.belnenia.brandnew.flow.flight.review.model.SeatSelectionResult
import com.belnenia.brandnew.flow.flight.review.model.SegmentBaggage
import com.belnenia.data.feature.flightbooking.FlightBookingRepository
import com.belnenia.data.feature.flightbooking.TripVerificationResponse
import com.belnenia.feature.other.portal.models.PortalManager
import fb.belnenia.domain.features.soldout.repository.SoldOutRepository
import com.belnenia.di.component.AppComponent
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.domain.entity.ancillary.Ancillaries
import com.belnenia.domain.entity.ancillary.Ancillary
import com.belnenia.domain.entity.ancillary.BasicEconomyRestrictions
import com.belnenia.domain.entity.ancillary.BasicEconomyUpgrade
import com.belnenia.domain.entity.ancillary.FlexibleTicket
import com.belnenia.domain.entity.ancillary.TravelAssistClassic
import com.belnenia.domain.entity.ancillary.TravelProtection
import com.belnenia.domain.entity.ancillary.toAncillaryType
import com.belnenia.domain.entity.price.PriceAncillary
import com.belnenia.domain.entity.price.PriceBaggage
import com.belnenia.domain.entity.price.PriceFee
import com.belnenia.domain.entity.price.PriceItem
import com.belnenia.domain.entity.price.PriceSummary
import com.belnenia.domain.entity.price.PriceSupportPackage
import com.belnenia.domain.entity.price.TripPrice
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType
import com.belnenia.domain.entity.review.BasicEconomyUpgradeClass
import com.belnenia.domain.entity.review.OnlineCheckInType
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.domain.entity.verification.FlightVerificationStatus
import com.belnenia.domain.entity.verification.SupportPackageOption
import com.belnenia.domain.entity.verification.SupportPackageType
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel
import fb.belnenia.domain.features.soldout.model.SoldOutDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import fb.belnenia.domain.flight.createTripCard
import com.fp.cheapoair.R
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.Executor

/** Where the review stands: verifying, verified, or why it cannot go on. */
sealed class ReviewState
object Loading : ReviewState()
object Loaded : ReviewState()
object VerificationFailed : ReviewState()
object Timeout : ReviewState()
class VerificationError(val error: Throwable, val responseHeader: String?) : ReviewState()

/** The trip sold out; the sold-out screen shows it (and similar trips) under [id]. */
class SoldOut(val id: Int) : ReviewState()

/**
 * The review step of a flight booking: the chosen trip is verified (price and seats), then its
 * extras are offered (trip protection, travel assistance, a flexible ticket, support packages,
 * checked bags) and the price follows what is chosen. A sold-out trip goes to the sold-out screen
 * with the search's other trips; a changed price shows beside the old one.
 */
class ReviewViewModel(
    private val context: Context,
    private val repository: FlightBookingRepository,
    private val soldOutRepository: SoldOutRepository,
    private val executor: Executor,
    private val flow: FlowComponent
) : ViewModel() {

    /** The trip under review, its search, and whether its fare is refundable. */
    class FlightDetails(val trip: TripDomainModel, val searchCriteria: SearchCriteria, val fareInfo: Boolean)

    private val cache = flow.airFlowCache()

    val flightDetails = FlightDetails(
        cache.trip ?: throw IllegalStateException("no trip chosen"),
        cache.searchCriteria ?: throw IllegalStateException("no search"),
        false
    )

    /** The trip's contract, as the verification asks for it. */
    val request: Int get() = flightDetails.trip.cnt.id

    val state = MutableLiveData<ReviewState>()
    val ancillaries = MutableLiveData<Set<Ancillary>>()
    val priceSummary = MutableLiveData<PriceSummary>()
    val baggage = MutableLiveData<BaggageCardModel>()
    val seatSelectionAvailable = MutableLiveData<Boolean>()
    val supportPackages = MutableLiveData<List<SupportPackageOption>>()
    val selectedSupportPackage = MutableLiveData<SupportPackageType>()
    val selectedSeats = MutableLiveData<List<ReviewItem>?>()
    val onlineCheckIn: LiveData<OnlineCheckInType> = MutableLiveData()
    val seatReset: LiveData<Boolean> = MutableLiveData()
    val tripDetailsUpdate = MutableLiveData<Boolean>()
    val dynamicInfoMessage = MutableLiveData<String?>()

    /** Seats are chosen in their own step after the travellers, unless the portal offers the booking-next seat map from the review. */
    val isOldSeatMap get() = !PortalManager.getInstance().currentPortal.isBookingNextSeatMapAvailable
    val oldSelectedSeats: SelectedSeatModel? get() = cache.selectedSeatModel
    val newSelectedSeats: List<Map<String, Int>>? = null
    val isUsdCurrency = true

    var isBaggageAppliedToAll = false
        private set
    var shouldShowBasicEconomyOffer = false
        private set

    val isPriceChanged: Boolean get() = cache.oldTotalPrice != null

    val selectedAncillaryTypes: Set<Ancillaries> get() = cache.ancillaries.map { it.toAncillaryType() }.toSet()

    private var bags: List<IntArray> = cache.baggage

    fun onScreenCreated() {
        val verification = cache.tripVerification
        if (verification == null) verify() else show(verification)
    }

    fun onScreenStarted() {}

    fun retry() = verify()

    fun reloadReview() = verify()

    private fun verify() {
        state.value = Loading
        executor.execute {
            try {
                val reply = repository.verify(cache.cntKey.orEmpty(), request)
                when (FlightVerificationStatus.values().getOrNull(reply.status)) {
                    FlightVerificationStatus.SUCCESS, FlightVerificationStatus.PRICE_CHANGED -> {
                        cache.tripVerification = reply
                        cache.oldTotalPrice = reply.oldTotal
                        show(reply)
                    }
                    FlightVerificationStatus.SOLD_OUT -> state.postValue(SoldOut(soldOut()))
                    else -> state.postValue(VerificationFailed)
                }
            } catch (e: SocketTimeoutException) {
                state.postValue(Timeout)
            } catch (e: IOException) {
                state.postValue(VerificationError(e, null))
            }
        }
    }

    /** Keeps the sold-out trip with the search's three cheapest other trips for the sold-out screen. */
    private fun soldOut(): Int {
        val trip = flightDetails.trip
        val others = cache.list.filter { it.cnt.id != trip.cnt.id }.sortedBy { it.tripPrice }.take(3)
        val model = SoldOutDomainModel(trip.createTripCard(), others.map { it.createTripCard() }, flightDetails.searchCriteria)
        soldOutRepository.putSoldOutModel(model)
        return model.hashCode()
    }

    private fun show(reply: TripVerificationResponse) {
        if (bags.size != reply.baggage?.segments?.size) {
            bags = reply.baggage?.segments.orEmpty().map { IntArray(seatedTravelers()) }
        }
        // A basic economy fare offers its upgrade, or shows its restrictions when none is offered.
        val restrictions = reply.basicEconomyRestrictions.orEmpty().map { EconomyRestrictionType.valueOf(it) }.toSet()
        val upgrade = reply.basicEconomyUpgrade?.takeIf { reply.isBasicEconomy }?.let { offer ->
            BasicEconomyUpgrade(offer.price, offer.fromClasses.map { BasicEconomyUpgradeClass.valueOf(it) },
                BasicEconomyUpgradeClass.valueOf(offer.toClass), restrictions, offer.flights.map { it.from to it.to })
        }
        shouldShowBasicEconomyOffer = upgrade != null && Ancillaries.BASIC_ECONOMY_UPGRADE !in selectedAncillaryTypes
        ancillaries.postValue(
            linkedSetOf<Ancillary>().apply {
                if (reply.travelProtection > 0) add(TravelProtection(reply.travelProtection))
                if (reply.travelAssistClassic > 0) add(TravelAssistClassic(reply.travelAssistClassic))
                if (reply.flexibleTicket > 0) add(FlexibleTicket(reply.flexibleTicket))
                if (upgrade != null) add(upgrade) else if (reply.isBasicEconomy) add(BasicEconomyRestrictions(restrictions))
            }
        )
        supportPackages.postValue(reply.supportPackages.orEmpty().mapNotNull { option ->
            SupportPackageType.values().firstOrNull { it.name == option.type }?.let { SupportPackageOption(it, option.price) }
        })
        selectedSupportPackage.postValue(cache.supportPackage?.type ?: SupportPackageType.DEFAULT)
        seatSelectionAvailable.postValue(reply.isSeatMapEnabled)
        dynamicInfoMessage.postValue(reply.oldTotal?.let { old ->
            context.getString(R.string.review_price_changed_message, CurrencyFormatter.formatPrice(old, false),
                CurrencyFormatter.formatPrice(reply.baseFare + reply.taxes, false))
        })
        postBaggage()
        postPrice()
        state.postValue(Loaded)
    }

    fun addAncillary(ancillary: Ancillary) {
        cache.ancillaries.removeAll { it.toAncillaryType() == ancillary.toAncillaryType() }
        // An upgrade chosen on the offer sheet costs and covers what the review's upgrade offers.
        cache.ancillaries.add(ancillaries.value?.firstOrNull { ancillary is BasicEconomyUpgrade && it is BasicEconomyUpgrade } ?: ancillary)
        if (ancillary is BasicEconomyUpgrade) shouldShowBasicEconomyOffer = false
        postPrice()
    }

    fun removeAncillary(ancillary: Ancillary) {
        cache.ancillaries.removeAll { it.toAncillaryType() == ancillary.toAncillaryType() }
        postPrice()
    }

    fun onBasicEconomyUpgradeChanged() {
        selectedSeats.value = null
    }

    fun onBasicEconomyOfferShown() {
        shouldShowBasicEconomyOffer = false
    }

    fun selectSupportPackage(type: SupportPackageType) {
        cache.supportPackage = supportPackages.value?.firstOrNull { it.type == type }
        selectedSupportPackage.value = type
        postPrice()
    }

    fun setBaggageAppliedToAll(applied: Boolean) {
        isBaggageAppliedToAll = applied
    }

    fun addBaggage(segment: Int, passenger: Int, applyToAll: Boolean) = setBag(segment, passenger, applyToAll, 1)

    fun removeBaggage(segment: Int, passenger: Int, applyToAll: Boolean) = setBag(segment, passenger, applyToAll, 0)

    /** Every flight gets the bags chosen on flight [segment]. */
    fun applyBaggageToAll(segment: Int) {
        val chosen = bags.getOrNull(segment) ?: return
        bags.forEach { chosen.copyInto(it) }
        postBaggage()
        postPrice()
    }

    /** Keeps the bags chosen in the flow. */
    fun updateBaggage() {
        cache.baggage = bags
        cache.baggagePrice = bagsPrice()
    }

    /** Seats chosen on the seat map: one line per flight. */
    fun setSeatSelectionResult(result: SeatSelectionResult?) {
        selectedSeats.value = result?.passengers?.mapIndexed { index, seats ->
            val title = flightDetails.trip.listFlights.getOrNull(index)
                ?.let { "${it.flightDepartureAirportCode} - ${it.flightArrivalAirportCode}" }.orEmpty()
            if (seats.isEmpty()) NoSeatItem(title) else SeatItem(title, seats)
        }
    }

    /** The review is done: what it chose is kept for the steps after it. */
    fun onContinue() {
        cache.priceItems = priceItems()
    }

    private fun setBag(segment: Int, passenger: Int, applyToAll: Boolean, count: Int) {
        bags.forEachIndexed { index, segmentBags ->
            if ((index == segment || applyToAll) && passenger < segmentBags.size) segmentBags[passenger] = count
        }
        if (applyToAll) postBaggage()
        postPrice()
    }

    private fun postBaggage() {
        val offer = cache.tripVerification?.baggage ?: return
        baggage.postValue(BaggageCardModel(offer.segments.mapIndexed { index, segment ->
            SegmentBaggage(BaggageRoute(segment.from, segment.to), bags[index].indices.map { passenger ->
                BaggageOption(passenger, (passenger + 1).toString(), segment.options.firstOrNull()?.price ?: 0f, bags[index][passenger] > 0)
            })
        }, offer.serviceFee))
    }

    private fun postPrice() {
        priceSummary.postValue(TripPrice(priceItems(), cache.oldTotalPrice))
    }

    private fun priceItems(): List<PriceItem> {
        val verification = cache.tripVerification ?: return emptyList()
        return listOf(PriceItem(PriceFee, verification.baseFare + verification.taxes)) +
            cache.ancillaries.map { PriceItem(PriceAncillary(it.toAncillaryType()), it.price) } +
            listOfNotNull(
                bagsPrice().takeIf { it > 0 }?.let { PriceItem(PriceBaggage, it) },
                cache.supportPackage?.takeIf { it.price > 0 }?.let { PriceItem(PriceSupportPackage, it.price) }
            )
    }

    /** Each bag costs its flight's price plus the service fee. */
    private fun bagsPrice(): Float {
        val offer = cache.tripVerification?.baggage ?: return 0f
        return bags.withIndex().sumOf { (index, segmentBags) ->
            val price = (offer.segments.getOrNull(index)?.options?.firstOrNull()?.price ?: 0f) + offer.serviceFee
            segmentBags.sum() * price.toDouble()
        }.toFloat()
    }

    private fun seatedTravelers() = flightDetails.searchCriteria.passengers.filterKeys { it != com.belnenia.domain.entity.common.PaxType.INFANT_IN_LAP }.values.sum()
}

/** Makes the review's view model from the app's and the flow's components. */
object ReviewViewModelFactory {

    fun create(appComponent: AppComponent, flowComponent: FlowComponent): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = ReviewViewModel(
                appComponent.context, appComponent.flightBookingRepository(), appComponent.soldOutRepository(), appComponent.backgroundExecutor, flowComponent
            ) as T
        }
}
