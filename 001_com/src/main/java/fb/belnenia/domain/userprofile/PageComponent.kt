/*
 * Describes a brand, an app page and a signup system, and renders them as one dash-separated tag
 * through toString.
 */
package fb.belnenia.domain.userprofile

data class PageComponent @JvmOverloads constructor(val brand: String, val page: Page, val signupSystem: SignupSystem = SignupSystem.EMAIL) {
    /**
     * Because it is declared in the body, the data-class equals, hashCode and copy ignore it.
     */
    private val system = "Android"

    enum class Page(val pageName: String) {
        ONBOARDING("OnBoarding"),
        MY_TRIPS("MyTrips"),
        DISCOVER("Discover"),
        SPLASH("SplashPopUp"),
        MY_ACCOUNT("MyAccount"),
        HOME_SCREEN("HomeScreen"),
        MY_WATCHLIST("MyWatchlist"),
        MY_REWARDS("MyRewards"),
        WATCH_MY_FARE("WatchMyFare"),
        FASTER_CHECKOUT("TravelersFasterCheckout"),
        AUTO_CREATE("TravelersAutoCreate"),
        SMART_ADVERTISEMENT("SmartAdListing"),
        SIGN_UP_CONFIRMATION("SignUpOnConfirmation"),
        LOYALTY_HOW_IT_WORKS("LoyaltyHowItWorks"),
    }

    enum class SignupSystem(val systemName :String) {
        EMAIL("Email"),
        FACEBOOK("Facebook"),
        G_PLUS("Google+")
    }

    /**
     * For example, brand "X" with MY_TRIPS and EMAIL gives "X-Android-MyTrips-Email".
     */
    override fun toString(): String {
        return "$brand-$system-" + page.pageName +"-"+signupSystem.systemName
    }
}
