package fb.belnenia.usecase.filter

import fb.belnenia.domain.filter.FilterOptionsDomainModel
import fb.belnenia.domain.flight.AirSearchResponseDomainModel
import fb.belnenia.interfaces.IAirListingManager
import fb.belnenia.usecase.UseCase
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * The listing's trips that pass [filterOptions].
 */
class FilterTripsUseCase(
    workScheduler: Scheduler,
    resultScheduler: Scheduler,
    private val manager: IAirListingManager,
    private val filterOptions: FilterOptionsDomainModel
) : UseCase<@JvmSuppressWildcards List<AirSearchResponseDomainModel.TripDomainModel>>(workScheduler, resultScheduler) {

    override fun buildUseCaseObservable(): Observable<List<AirSearchResponseDomainModel.TripDomainModel>> =
        manager.getFilteredTrips(filterOptions).toObservable()
}
