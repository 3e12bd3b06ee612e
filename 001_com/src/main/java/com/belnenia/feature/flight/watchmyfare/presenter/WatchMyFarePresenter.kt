package com.belnenia.feature.flight.watchmyfare.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.belnenia.base.Presenter
import com.belnenia.data.entity.flights.watchmyfare.WatchMyFareAlertRequest
import com.belnenia.data.entity.flights.watchmyfare.WatchMyFareItemResponse
import com.belnenia.data.feature.watchmyfare.WatchFareRepository
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.listing.models.FlightListingState
import com.belnenia.feature.flight.recentsearch.models.RecentSaveSearchViewModelSO
import com.belnenia.feature.flight.search.models.AirSearchCriteriaOld
import com.belnenia.feature.flight.watchmyfare.contract.WatchMyFareView
import com.belnenia.feature.flight.watchmyfare.model.WatchFare
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.logger.Logger
import com.belnenia.utilities.device.DeviceUtils
import fb.belnenia.domain.flight.AirSegmentDomainModel
import fb.belnenia.domain.portal.IPortalConfiguration
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor

/**
 * The watch list: the fares this device watches (from the service), the last one-way or round-trip
 * search offered for watching, opening a watched fare's flights (or, once it has left, offering to
 * remove it), and removing one with a chance to undo.
 */
class WatchMyFarePresenter(
    private val apiService: Executor,
    private val applicationContext: Context,
    private val temporaryState: FlightListingState,
    private val configuration: IPortalConfiguration,
    private val repository: WatchFareRepository
) : Presenter {

    private var view: WatchMyFareView? = null
    private val main = Handler(Looper.getMainLooper())
    private val deviceId get() = DeviceUtils.getDeviceId(applicationContext)

    override fun attachView(view: Any) {
        this.view = view as WatchMyFareView
        view.setupWatchList()
    }

    override fun detachView() {
        view = null
    }

    fun onResumed(showSignUpDialog: Boolean?) {
        recentSearch()?.let {
            view?.showRecentSearch(it)
            view?.animateRecentSearch(true)
        }
        loadWatchFares()
    }

    fun addToWatchList() {
        val search = recentSearch() ?: return
        val alert = WatchMyFareAlertRequest(
            origincode = search.sourceAirportCode,
            destinationcode = search.destinationAirportCode,
            departuredate = day().format(search.departDate),
            returndate = search.arrivalDate?.let(day()::format),
            originalfare = temporaryState.searchResponse?.listTrips?.minOfOrNull { it.tripPrice } ?: 0.0,
            triptype = if (search.tripType == TripType.ONE_WAY) ONE_WAY else ROUND_TRIP,
            deviceId = deviceId,
            platform = "Android",
            applicationname = configuration.currentPortal.countryName ?: ""
        )
        view?.showLoading(true)
        background({ repository.send(alert) }) { answer ->
            view?.showLoading(false)
            if (answer?.status == "success") {
                view?.animateRecentSearch(false)
                loadWatchFares()
            } else {
                view?.showSearchError()
            }
        }
    }

    fun startNewSearch() {
        view?.openSearch()
    }

    fun onWatchFareClick(action: WatchFareAction) {
        val fare = action.watchFare
        if (fare.isOutdated(today())) {
            view?.showOutdatedDialog { onWatchFareRemove(action) }
            return
        }
        view?.openAirListing(criteriaOf(fare), fare.id)
    }

    fun onWatchFareRemove(action: WatchFareAction) {
        val fare = view?.getWatchFare(action.position) ?: return
        view?.showRemoveUndo(
            undo = { view?.insertWatchFare(action.position, fare) },
            proceed = {
                val stop = WatchMyFareAlertRequest(recentsearchid = fare.id, origincode = fare.origin, destinationcode = fare.destination,
                    departuredate = day().format(fare.departDate), stopwatching = true, deviceId = deviceId)
                background({ repository.send(stop) }) {}
            }
        )
    }

    fun onListEmpty() {
        view?.showEmptyState(true)
    }

    fun onListNotEmpty() {
        view?.showEmptyState(false)
    }

    private fun loadWatchFares() {
        background({ repository.watchedFares(deviceId).mapNotNull(::watchFareOf) }) { fares ->
            when {
                fares == null -> view?.showSearchError()
                fares.isEmpty() -> view?.showEmptyState(true)
                else -> view?.showWatchFares(fares)
            }
        }
    }

    /** The last search, when it was one-way or round trip. */
    private fun recentSearch(): RecentSaveSearchViewModelSO? {
        val criteria = temporaryState.searchCriteria ?: return null
        if (criteria.tripType != TripType.ONE_WAY && criteria.tripType != TripType.ROUND_TRIP) {
            return null
        }
        return RecentSaveSearchViewModelSO().apply {
            sourceAirportCode = criteria.tripLegs.first().originCode
            destinationAirportCode = criteria.tripLegs.first().destinationCode
            departDate = Date(criteria.tripLegs.first().dateInMillis)
            arrivalDate = if (criteria.tripType == TripType.ROUND_TRIP) Date(criteria.tripLegs.last().dateInMillis) else null
            tripType = criteria.tripType
        }
    }

    private fun watchFareOf(item: WatchMyFareItemResponse): WatchFare? = try {
        WatchFare(
            item.recentsearchid, item.origincode, item.destinationcode, day().parse(item.departuredate)!!,
            item.returndate?.takeIf { it.isNotEmpty() }?.let { day().parse(it) },
            if (item.triptype == ONE_WAY) TripType.ONE_WAY else TripType.ROUND_TRIP, item.originalfare, item.currentfare
        )
    } catch (e: Exception) {
        Logger.logException(e)
        null
    }

    /** A search for the watched trip, as the search form would hand it to the listing. */
    private fun criteriaOf(fare: WatchFare): AirBookingCriteria {
        val legs = listOfNotNull(
            leg(fare.origin, fare.destination, fare.departDate),
            fare.returnDate?.let { leg(fare.destination, fare.origin, it) }
        )
        val search = AirSearchCriteriaOld().apply {
            tripType = fare.tripType
            numAdults = 1
            travelClass = "Coach"
            flights = ArrayList(legs)
        }
        return AirBookingCriteria().apply { airSearchCriteriaOld = search }
    }

    private fun leg(from: String, to: String, date: Date) = AirSegmentDomainModel().apply {
        departCode = from
        arrivalCode = to
        departDate = Calendar.getInstance().apply { time = date }
    }

    private fun <T> background(work: () -> T, done: (T?) -> Unit) {
        apiService.execute {
            val result = try {
                work()
            } catch (e: Exception) {
                Logger.logException(e)
                null
            }
            main.post { done(result) }
        }
    }

    private fun today(): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun day() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    companion object {
        private const val ONE_WAY = "OneWay"
        private const val ROUND_TRIP = "RoundTrip"
    }
}
