/*
 * Pairs one optional alert item with a count of items.
 */
package fb.belnenia.domain.features.watchmyfare.manager

data class WatchMyFareInfoDomainModel(
        var watchMyFareAlertItemManagerDomainModel: WatchMyFareAlertItemManagerDomainModel? = null,
        var itemCount: Int = 0) {
}
