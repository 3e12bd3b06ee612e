package com.belnenia.feature.flight.soldout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.di.component.AppComponent
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.listing.models.ListingTripCard
import com.belnenia.feature.flight.search.models.SearchCardModel
import com.belnenia.feature.flight.soldout.models.SoldOutTripInfo
import com.belnenia.feature.flight.soldout.models.SoldOutViewState
import fb.belnenia.domain.features.soldout.repository.SoldOutRepository
import fb.belnenia.domain.flight.ITripCardDomainModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Date

/**
 * Loads the sold-out model kept under an id into the screen's state; null when there is none.
 */
class SoldOutViewModel(private val repository: SoldOutRepository) : ViewModel() {

    private val job = Job()
    private val state = MutableLiveData<SoldOutViewState?>()

    val viewState: LiveData<SoldOutViewState?> get() = state

    fun loadState(id: Int) {
        CoroutineScope(Dispatchers.Main + job).launch {
            val model = try {
                repository.fetchSoldOutModel(id)
            } catch (e: NoSuchElementException) {
                null
            }
            val legs = model?.searchRequest?.tripLegs
            state.value = if (model == null || legs.isNullOrEmpty()) null else {
                val roundTrip = model.searchRequest.tripType == TripType.ROUND_TRIP
                SoldOutViewState(
                    SoldOutTripInfo(
                        legs.first().originName,
                        if (roundTrip) legs.first().destinationName else legs.last().destinationName,
                        model.searchRequest.tripType,
                        Date(legs.first().dateInMillis),
                        Date(legs.last().dateInMillis)
                    ),
                    card(model.soldOutTrip, roundTrip),
                    model.alternativeTrips.map { card(it, roundTrip) }
                )
            }
        }
    }

    private fun card(trip: ITripCardDomainModel, roundTrip: Boolean) = ListingTripCard(SearchCardModel(trip.tripDomainModel, roundTrip))

    override fun onCleared() {
        job.cancel()
    }
}

fun createFactory(provider: AppComponent): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SoldOutViewModel(provider.soldOutRepository()) as T
}
