package fb.belnenia.domain.flight

/**
 * Extra request parameters of a listing search; none are read yet.
 */
class FlightSearchRequestParamsDomainModel
