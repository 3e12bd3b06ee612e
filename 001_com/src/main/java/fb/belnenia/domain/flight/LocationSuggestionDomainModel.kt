package fb.belnenia.domain.flight

/**
 * Location suggestions for a typed search text.
 */
class LocationSuggestionDomainModel {
    var location: LocationDomain? = null

    class LocationDomain {
        var listAutoSuggest: List<AutoSuggestDomain> = ArrayList()

        class AutoSuggestDomain {
            var code: String? = null
            var countryCode: String? = null
            var countryName: String? = null
            var hotelLocationId: String? = null
            var iataCode: String? = null
            var misspellMatchWord: String? = null
            var city: String? = null
            var source: String? = null
            var subText: String? = null
            var subType: String? = null
            var text: String? = null
            var timezone: String? = null
            var type: String? = null
            var stateCode: String? = null
            var airport: List<String>? = null
        }
    }
}
