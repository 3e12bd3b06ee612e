package com.belnenia.brandnew.flow.flight.bookingnext

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.analitycs.AnalyticsEvent
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.analitycs.annotation.EventName
import com.belnenia.analitycs.annotation.EventProperty
import com.belnenia.brandnew.flow.flight.payment.PaymentMethodType
import com.belnenia.data.feature.flightbooking.FlightBookingRepository
import com.belnenia.data.feature.flightbooking.PostBookingRequest
import com.belnenia.di.component.AppComponent
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.domain.entity.ancillary.Ancillaries
import com.belnenia.domain.entity.ancillary.toAncillaryType
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.verification.SupportPackageOption
import com.belnenia.domain.entity.verification.SupportPackageType
import java.io.IOException
import java.util.concurrent.Executor

/** Where the booking stands: being made, made (with its number), or made with extras being added. */
sealed class BookingNextEvent {
    object InProgress : BookingNextEvent()
    class Completed(val bookingNumber: Long) : BookingNextEvent()
    class AddingExtras(val bookingNumber: Long) : BookingNextEvent()
}

/** The extra offered now (with the card it would be charged to), or the end of the offers. */
sealed class BookingNextPurchaseResult {
    class Ancillary(val ancillary: BookingNextAncillary, val paymentInfo: PaymentInfo) : BookingNextPurchaseResult()
    object Finished : BookingNextPurchaseResult()
}

/** The offers were closed, dismissed, or an extra could not be added. */
sealed class BookingNextAlertEvent {
    object Closed : BookingNextAlertEvent()
    object Dismissed : BookingNextAlertEvent()
    class ExtrasNotAdded(val ancillary: BookingNextAncillary) : BookingNextAlertEvent()
}

/** The card the booking was paid with: a saved one (its ending and expiry) or one entered. */
sealed class PaymentInfo(val paymentType: PaymentMethodType) {
    class NewCard(paymentType: PaymentMethodType) : PaymentInfo(paymentType)
    class Saved(paymentType: PaymentMethodType, val cardNumberEnding: String, val cardExpirationDate: String) : PaymentInfo(paymentType)
}

/** The post-booking screen's arguments, as the payment screen passes them. */
class BookingNextFragmentArgs(val paymentType: PaymentMethodType, val cardNumberEnding: String?, val cardExpirationDate: String?) {

    fun toBundle(): Bundle = bundleOf("paymentType" to paymentType.name, "cardNumberEnding" to cardNumberEnding,
        "cardExpirationDate" to cardExpirationDate)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = BookingNextFragmentArgs(
            PaymentMethodType.valueOf(bundle.getString("paymentType") ?: PaymentMethodType.NEW_CARD.name),
            bundle.getString("cardNumberEnding"), bundle.getString("cardExpirationDate"))
    }
}

/**
 * After the booking: its number, then the extras not chosen on the review (trip protection, travel
 * assistance, a support package), one at a time, each bought on the booking's card or skipped.
 */
class BookingNextViewModel(
    private val repository: FlightBookingRepository,
    private val executor: Executor,
    private val flow: FlowComponent,
    private val paymentInfo: PaymentInfo
) : ViewModel() {

    private val cache = flow.airFlowCache()

    val events = MutableLiveData<BookingNextEvent>()
    val purchaseResults = MutableLiveData<BookingNextPurchaseResult>()
    val alerts = MutableLiveData<BookingNextAlertEvent>()

    private val offers: MutableList<BookingNextAncillary>

    init {
        val verification = cache.tripVerification
        val chosen = cache.ancillaries.map { it.toAncillaryType() }
        val travelers = cache.searchCriteria?.passengers?.filterKeys { it != PaxType.INFANT_IN_LAP }?.values?.sum() ?: 1
        offers = mutableListOf()
        if (verification != null) {
            if (Ancillaries.TRAVEL_PROTECTION !in chosen && verification.travelProtection > 0) {
                offers.add(BookingNextAncillary.WeightedAmount(verification.travelProtection / travelers, verification.travelProtection))
            }
            if (Ancillaries.TRAVEL_ASSIST_CLASSIC !in chosen && verification.travelAssistClassic > 0) {
                offers.add(BookingNextAncillary.FlatAmount(verification.travelAssistClassic / travelers, verification.travelAssistClassic))
            }
            val packages = verification.supportPackages.orEmpty().mapNotNull { option ->
                SupportPackageType.values().firstOrNull { it.name == option.type }?.let { SupportPackageOption(it, option.price) }
            }
            if (cache.supportPackage == null && packages.size > 1) {
                offers.add(BookingNextAncillary.SupportPackages(packages, packages.first { it.type != SupportPackageType.DEFAULT }, travelers))
            }
        }
        events.value = BookingNextEvent.Completed(cache.bookingNumber)
        next()
    }

    /** The package shown is chosen in its place. */
    fun selectPackage(type: SupportPackageType) {
        val offer = offers.firstOrNull() as? BookingNextAncillary.SupportPackages ?: return
        offer.selectedSupportPackage = offer.availableSupportPackages.firstOrNull { it.type == type } ?: return
        purchaseResults.value = BookingNextPurchaseResult.Ancillary(offer, paymentInfo)
    }

    fun skip() {
        offers.removeAt(0)
        next()
    }

    /** Buys the extra shown on the booking's card; one that cannot be added is reported. */
    fun add() {
        val offer = offers.firstOrNull() ?: return
        offer.state = BookingNextAncillary.State.LOADING
        purchaseResults.value = BookingNextPurchaseResult.Ancillary(offer, paymentInfo)
        events.value = BookingNextEvent.AddingExtras(cache.bookingNumber)
        val (name, amount) = when (offer) {
            is BookingNextAncillary.WeightedAmount -> "TRAVEL_PROTECTION" to offer.second
            is BookingNextAncillary.FlatAmount -> "TRAVEL_ASSIST_CLASSIC" to offer.second
            is BookingNextAncillary.SupportPackages -> "SUPPORT_PACKAGE_" + offer.selectedSupportPackage.type.name to offer.selectedPackagePrice
        }
        executor.execute {
            val added = try {
                repository.buyExtra(PostBookingRequest(cache.bookingNumber, name, amount)).status == "OK"
            } catch (e: IOException) {
                false
            }
            events.postValue(BookingNextEvent.Completed(cache.bookingNumber))
            if (added) {
                offers.removeAt(0)
                offer.state = BookingNextAncillary.State.READY
                executorNext()
            } else {
                offer.state = BookingNextAncillary.State.READY
                executorNext()
                alerts.postValue(BookingNextAlertEvent.ExtrasNotAdded(offer))
            }
        }
    }

    private fun executorNext() {
        purchaseResults.postValue(offers.firstOrNull()?.let { BookingNextPurchaseResult.Ancillary(it, paymentInfo) }
            ?: BookingNextPurchaseResult.Finished)
    }

    private fun next() {
        purchaseResults.value = offers.firstOrNull()?.let { BookingNextPurchaseResult.Ancillary(it, paymentInfo) }
            ?: BookingNextPurchaseResult.Finished
    }
}

/** Makes the post-booking view model from the app's and the flow's components and the card paid with. */
object BookingNextViewModelFactory {

    fun create(appComponent: AppComponent, flowComponent: FlowComponent, paymentInfo: PaymentInfo): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = BookingNextViewModel(
                appComponent.flightBookingRepository(), appComponent.backgroundExecutor, flowComponent, paymentInfo
            ) as T
        }
}

/** The post-booking screen was shown. */
@EventName("FLBookingNextScreen")
class FLBookingNextScreenEvent : AnalyticsEvent

/** What was done with an extra offered after the booking. */
@EventName("BookingNextAncillary")
class BookingNextAncillaryEvent(
    @EventProperty("Action") private val action: String,
    @EventProperty("Ancillary") private val ancillary: String
) : AnalyticsEvent

/** The post-booking offers' events: shown, skipped, added, read about. */
object BookingNextAnalytics {
    fun impression(ancillary: BookingNextAncillary) = track("impression", ancillary)
    fun skip(ancillary: BookingNextAncillary) = track("skip", ancillary)
    fun add(ancillary: BookingNextAncillary) = track("add", ancillary)
    fun learnMore(ancillary: BookingNextAncillary) = track("learn_more", ancillary)

    private fun track(action: String, ancillary: BookingNextAncillary) =
        AnalyticsTracker.track(BookingNextAncillaryEvent(action, ancillary.javaClass.simpleName))
}
