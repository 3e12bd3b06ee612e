package com.belnenia.brandnew.flow.flight.pricedetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.data.flow.userprofile.session.SessionReader
import com.belnenia.di.component.AppComponent
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.price.PriceFee
import com.belnenia.domain.entity.pricing.PriceInfo
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.feature.other.portal.models.PortalManager
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel
import fb.belnenia.interfaces.KeyValueStore

/**
 * The price details of the trip being booked: the fare by traveller type (as verified), the extras
 * chosen so far, and a gift card when one is applied; with the pages its links open.
 */
class PriceDetailsViewModel(
    private val context: Context,
    private val flow: FlowComponent,
    private val store: KeyValueStore
) : ViewModel() {

    private val cache = flow.airFlowCache()
    private val priceInfo = MutableLiveData<PriceInfo>()
    private var giftCard = 0f

    /** What the price details' links need from the booking. */
    inner class ReviewData {
        fun trip(): TripDomainModel = cache.trip ?: throw IllegalStateException("no trip chosen")
        fun searchParameters(): SearchCriteria = cache.searchCriteria ?: throw IllegalStateException("no search")
        fun flightSegments(): List<String> = trip().listFlights.flatMap { it.listFlightsSegment }
            .map { "${it.departureAirportCode}-${it.arrivalAirportCode}" }
        fun airlines(): List<String> = trip().listAirlines.mapNotNull { it.name }
        fun fareRules(): String = context.getString(R.string.ScreenContentFareRule, "", "", context.getString(R.string.price_details_fare_rules_terms))
        fun taxesAndFees(): String = PortalManager.getInstance().currentPortal.getWebsiteUrl(15)
        fun bestMatchPromise(): String = PortalManager.getInstance().currentPortal.getWebsiteUrl(10006)
    }

    /** The currency the booking is charged in, when it is another than the one shown. */
    class Verification(private val rate: Float, private val currency: String?) {
        fun exchangeRate() = rate
        fun exchangeCurrency() = currency
    }

    private val reviewData = ReviewData()

    fun reviewData() = reviewData

    fun priceInfo(): LiveData<PriceInfo> = priceInfo

    fun isSignedIn() = SessionReader.read(store).token().isNotEmpty()

    fun isGiftCardApplied() = giftCard > 0

    fun verification(): Verification? = cache.tripVerification?.let { Verification(1f, null) }

    fun loadPriceDetails() {
        val trip = reviewData.trip()
        val passengers = reviewData.searchParameters().passengers
        val adults = (passengers[PaxType.ADULT] ?: 0) + (passengers[PaxType.SENIOR] ?: 0)
        val children = passengers[PaxType.CHILD] ?: 0
        val fares = listOfNotNull(
            trip.adult?.takeIf { adults > 0 }?.let { PriceInfo.FareLine(PaxType.ADULT, adults, it.baseFare.toFloat(), it.taxesandFees.toFloat()) },
            trip.child?.takeIf { children > 0 }?.let { PriceInfo.FareLine(PaxType.CHILD, children, it.baseFare.toFloat(), it.taxesandFees.toFloat()) }
        )
        // The verified fare stands over the searched one (it may have changed since).
        val verified = cache.tripVerification?.let { it.baseFare + it.taxes }
        val searched = fares.sumOf { (it.baseFare + it.taxes).toDouble() }.toFloat()
        val ratio = if (verified != null && searched > 0) verified / searched else 1f
        priceInfo.value = PriceInfo(
            fares.map { PriceInfo.FareLine(it.paxType, it.count, it.baseFare * ratio, it.taxes * ratio) },
            cache.priceItems.filter { it.kind !is PriceFee },
            giftCard
        )
    }

    fun refreshPriceDetails(afterSignIn: Boolean) = loadPriceDetails()

    fun removeGiftCard() {
        giftCard = 0f
        loadPriceDetails()
    }
}

/** Makes the price details' view model from the app's and the flow's components. */
object PriceDetailsViewModelFactory {

    fun create(appComponent: AppComponent, flowComponent: FlowComponent): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                PriceDetailsViewModel(appComponent.context, flowComponent, appComponent.keyValueStore) as T
        }
}
