/*
 * DrawerAdapterActivity is a pass-through screen. It reads a LegacyBehaviour from the
 * "legacy_behaviour" extra, starts the matching screen or mediator command once, and then closes
 * itself. onStart does the redirect and sets redirectHandled; onSaveInstanceState saves the flag
 * and onCreate restores it, so a later onStart finishes the activity instead of redirecting again.
 * Most targets open through ActivityNavigator with a model from buildPageModel, while the watch
 * list and trips use the navigator from appDependencies and contact us uses a plain startActivity.
 * The rewards and currency branches run commands held in disposables, and the request callbacks
 * close the activity when a request completes, fails or is cancelled.
 */
package com.belnenia.brandnew.main.drawer

import android.content.Intent
import android.os.Bundle
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.ContactUsEvent
import com.belnenia.brandnew.analytics.event.TermsAndConditionsEvent
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator
import com.belnenia.common.mediator.userprofile.RewardsDetailsRequest
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.feature.flight.watchmyfare.views.activities.WatchMyFareAdapterActivity

import com.belnenia.feature.other.base.BaseActivity
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand
import com.belnenia.feature.other.feedback.FeedbackActivity
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum
import com.belnenia.feature.other.other.views.controller.FlightStatusOptionActivity
import com.belnenia.feature.other.other.views.controller.SettingsActivity
import com.belnenia.feature.other.web.views.activities.WebActivity
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity
import com.belnenia.feature.userprofile.contactus.view.ContactSupportActivity
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity
import com.fp.cheapoair.R
import fb.belnenia.domain.userprofile.PageComponent
import io.reactivex.disposables.CompositeDisposable

class DrawerAdapterActivity : BaseActivity(), BaseActivity.Callbacks {

    /**
     * False until the first onStart finishes. Once it is true, every later onStart closes the
     * activity at once.
     */
    private var redirectHandled = false
    /**
     * Taken from appDependencies on first use, not when the activity is constructed.
     */
    private val navigator by lazyProperty {
        appDependencies.navigator
    }
    /**
     * Read on first use; only the terms and privacy pages need it, for their website URLs.
     */
    private val portalConfiguration by lazyProperty {
        component.portalConfiguration
    }
    /**
     * Holds the commands started by openMyRewards and openCurrencyConverter so that
     * onRequestCancelled can dispose them.
     */
    private val disposables = CompositeDisposable()

    /**
     * With no saved state this is a fresh launch, so the flag starts false and onStart will
     * redirect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // remember whether the redirect was already handled
        redirectHandled = savedInstanceState?.getBoolean(REDIRECT_STATE_KEY) ?: false
    }

    override fun onStart() {
        super.onStart()

        // Covers coming back to this activity from the target screen, and recreation after the
        // state was saved. Either way the redirect already ran, so the activity closes instead of
        // opening the target again.
        if (redirectHandled) {
            finish()
            return
        }

        // Handle the requested legacy behaviour
        intent.getSerializableExtra("legacy_behaviour")?.run {
            // A missing extra skips this block. An extra that is not a LegacyBehaviour casts to
            // null and does nothing. In both cases the flag is still set below, so the next
            // onStart closes the activity.
            when (this as? LegacyBehaviour) {
                LegacyBehaviour.OPEN_MY_WATCH_LIST -> openWatchList()
                LegacyBehaviour.OPEN_MY_WATCH_LIST_WITH_LOGIN -> openWatchListWithLogin()
                LegacyBehaviour.OPEN_MY_REWARDS -> openMyRewards()
                LegacyBehaviour.OPEN_MY_REWARDS_WITH_LOGIN -> openMyRewardsWithLogin()
                LegacyBehaviour.OPEN_FLIGHT_STATUS -> openFlightStatus()
                LegacyBehaviour.OPEN_TERMS_AND_CONDITIONS -> openTermsAndConditions()
                LegacyBehaviour.OPEN_PRIVACY_POLICY -> openPrivacyPolicy()
                LegacyBehaviour.OPEN_CONTACT_US -> openContactUs()
                LegacyBehaviour.OPEN_FEEDBACK -> openFeedback()
                LegacyBehaviour.OPEN_SETTINGS -> openSettings()
                LegacyBehaviour.OPEN_CURRENCY_CONVERTER -> openCurrencyConverter()
                LegacyBehaviour.OPEN_MY_ACCOUNT -> openMyAccount()
                LegacyBehaviour.OPEN_MY_TRIPS -> openMyTrips()
                LegacyBehaviour.OPEN_MY_TRIPS_WITH_LOGIN -> openMyTripsWithLogin()
                null -> Unit
            }
        }

        // Set after the open call returns, whether or not any branch ran.
        redirectHandled = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Saved so that onCreate can restore it in a recreated instance.
        outState.putBoolean(REDIRECT_STATE_KEY, redirectHandled)
    }

    override fun onRequestCompleted() {
        super.onRequestCompleted()
        // exit point
        finish()
    }

    override fun onRequestFailed() {
        super.onRequestFailed()
        // exit point
        finish()
    }

    override fun onRequestCancelled() {
        // Disposes before finishing, so commands from openMyRewards and openCurrencyConverter that
        // are still running are stopped.
        disposables.dispose() // dispose all mediator commands
        // exit point
        finish()
    }

    /**
     * Opens the watch list with a slide-in-from-right and slide-out-to-left transition and no page
     * model.
     */
    private fun openWatchList() {
        navigator.navigate(
            this,
            WatchMyFareAdapterActivity::class.java,
            R.anim.base_anim_from_right_translate,
            R.anim.base_anim_out_to_left_translate
        )
    }

    /**
     * Builds the same model, login flags and MY_REWARDS landing page as openMyRewardsWithLogin, so
     * both behaviours open the same sign-in screen.
     */
    private fun openWatchListWithLogin() {
        val title = getString(R.string.SignInTitle)
        val signInRegisterTitle = getString(R.string.signInOrRegisterLabelText)

        val model = buildPageModel(
            callToActionVisible = true,
            callToActionLabel = title,
            screenTitle = signInRegisterTitle
        ).apply {
            // Every sign-in page here uses the COMPENDIUM screen type with request code 0.
            screenType = BaseControllerTypeEnum.COMPENDIUM
            compendiumScreenRequestCode = 0
        }

        val loginViewModel = LoginViewModel().apply {
            isNavigateToMyAccountRequired = false
            isSignInFromHomeScreenMyRewardsTag = true
            setFromHomeScreen(true)
        }
        val landingPage = LoginActivity.bundleForPage(PageComponent.Page.MY_REWARDS)

        ActivityNavigator.navigate(
            this,
            LoginActivity::class.java,
            model,
            loginViewModel,
            landingPage
        )
    }

    /**
     * Sets loading texts on this activity before navigating; the other screens that skip login
     * (watch list) set none.
     */
    private fun openMyTrips() {
        setLoadingTitle(getString(R.string.common_loading_title_moment_more))

        setLoadingMessages(resources.getString(R.string.GlobalCMBLoadingMessage))

        navigator.navigate(
            this,
            MyBookingsAdapterActivity::class.java,
            R.anim.base_anim_from_right_translate,
            R.anim.base_anim_out_to_left_translate
        )
    }

    /**
     * Differs from the rewards sign-in in its flags: it turns on the hotel loyalty and CMB checks
     * instead of the rewards tag, and it lands on MY_TRIPS.
     */
    private fun openMyTripsWithLogin() {
        val title = resources.getString(R.string.SignInTitle)
        val signInRegisterTitle = getString(R.string.signInOrRegisterLabelText)

        val model = buildPageModel(
            callToActionVisible = true,
            callToActionLabel = title,
            screenTitle = signInRegisterTitle
        ).apply {
            screenType = BaseControllerTypeEnum.COMPENDIUM
            compendiumScreenRequestCode = 0
        }

        val loginViewModel = LoginViewModel().apply {
            isNavigateToMyAccountRequired = false
            isCheckForHotelSignUpLoyalty = true
            isLoginViewModelToCheckCMB = true
            setFromHomeScreen(true)
        }
        val landingPage = LoginActivity.bundleForPage(PageComponent.Page.MY_TRIPS)

        ActivityNavigator.navigate(
            this,
            LoginActivity::class.java,
            model,
            loginViewModel,
            landingPage
        )
    }

    /**
     * Opens no sign-in screen. It sets loading texts and then runs RewardsDetailsRequest through
     * the mediator with a login view model that has the rewards tag set.
     */
    private fun openMyRewards() {
        val loadingTitleMessage = getString(R.string.text_loader_header_processing_request)
        setLoadingMessages(resources.getString(R.string.text_loading_message_gather_account_details))
        setLoadingTitle(loadingTitleMessage)
        val loginViewModel = LoginViewModel().apply {
            isNavigateToMyAccountRequired = false
            isSignInFromHomeScreenMyRewardsTag = true
        }
        // Added to disposables before execute so that a cancel can dispose it even while it is
        // running.
        RewardsDetailsRequest(this, loginViewModel).also {
            disposables.add(it)
            ActivityNavigator.execute(it, true)
        }
    }

    private fun openMyRewardsWithLogin() {
        val title = getString(R.string.SignInTitle)
        val signInRegisterTitle = getString(R.string.signInOrRegisterLabelText)

        val model = buildPageModel(
            callToActionVisible = true,
            callToActionLabel = title,
            screenTitle = signInRegisterTitle
        ).apply {
            screenType = BaseControllerTypeEnum.COMPENDIUM
            compendiumScreenRequestCode = 0
        }

        val loginViewModel = LoginViewModel().apply {
            isNavigateToMyAccountRequired = false
            isSignInFromHomeScreenMyRewardsTag = true
            setFromHomeScreen(true)
        }
        val landingPage = LoginActivity.bundleForPage(PageComponent.Page.MY_REWARDS)

        ActivityNavigator.navigate(
            this,
            LoginActivity::class.java,
            model,
            loginViewModel,
            landingPage
        )
    }

    /**
     * Uses the DEFAULT screen type with a visible call-to-action labelled for checking flight
     * status.
     */
    private fun openFlightStatus() {
        val title = getString(R.string.label_call_to_action_check_flight_status)
        val subTitle = getString(R.string.screen_title_flight_status_home)

        val model = buildPageModel(
            callToActionVisible = true,
            callToActionLabel = title,
            screenTitle = subTitle
        ).apply { screenType = BaseControllerTypeEnum.DEFAULT }

        ActivityNavigator.navigate(
            this,
            FlightStatusOptionActivity::class.java,
            model,
            null
        )
    }

    private fun openTermsAndConditions() {
        val subTitle = getString(R.string.GlobalTermsAndConditions)
        val model = buildPageModel(
            callToActionVisible = false,
            callToActionLabel = "",
            screenTitle = subTitle
        ).apply {
            // Web pages hide the call to action and load the URL that the current portal
            // configuration gives them.
            screenType = BaseControllerTypeEnum.WEB_VIEW
            websiteURL = portalConfiguration.currentPortal.getWebsiteUrl(12)
        }

        ActivityNavigator.navigate(
            this,
            WebActivity::class.java,
            model,
            null
        )

        // The analytics event is tracked after the navigation call, and only for terms and
        // conditions, not for the privacy policy.
        AnalyticsTracker.track(
            TermsAndConditionsEvent()
        )
    }

    private fun openPrivacyPolicy() {
        val subTitle = getString(R.string.GlobalPrivacyPolicy)
        val model = buildPageModel(
            callToActionVisible = false,
            callToActionLabel = "",
            screenTitle = subTitle
        ).apply {
            screenType = BaseControllerTypeEnum.WEB_VIEW
            websiteURL = portalConfiguration.currentPortal.getWebsiteUrl(11)
        }

        ActivityNavigator.navigate(
            this,
            WebActivity::class.java,
            model,
            null
        )
    }

    private fun openFeedback() {
        val title = getString(R.string.GlobalSubmit)
        val subTitle = getString(R.string.title_feedback)

        val model = buildPageModel(
            callToActionVisible = true,
            callToActionLabel = title,
            screenTitle = subTitle
        ).apply { screenType = BaseControllerTypeEnum.DEFAULT }

        ActivityNavigator.navigate(
            this,
            FeedbackActivity::class.java,
            model,
            null
        )
    }

    /**
     * Tracks the contact event first, then starts ContactSupportActivity with a bare intent: no
     * page model and no custom animation.
     */
    private fun openContactUs() {
        AnalyticsTracker.track(
            ContactUsEvent()
        )

        Intent(this, ContactSupportActivity::class.java).also {
            startActivity(it)
        }
    }

    private fun openSettings() {
        val subTitle = getString(R.string.action_settings)

        // Settings is the only page here with a null call-to-action label; the others pass a
        // string, which is empty where the button is hidden or has no text.
        val model = buildPageModel(
            callToActionVisible = false,
            callToActionLabel = null,
            screenTitle = subTitle
        ).apply { screenType = BaseControllerTypeEnum.DEFAULT }

        ActivityNavigator.navigate(
            this,
            SettingsActivity::class.java,
            model,
            null
        )
    }

    private fun openCurrencyConverter() {
        val loadingTitle = getString(R.string.ScreenTxtJustAMinute)
        setLoadingTitle(loadingTitle)

        setLoadingMessages(resources.getString(R.string.ScreenTxtCurrencyConversionSubHeaderMsg))

        // Uses the same pattern as the rewards request: set loading texts, keep the command in
        // disposables, then execute it through the mediator.
        CurrencyRefreshCommand(this).also {
            disposables.add(it)
            ActivityNavigator.execute(
                it,
                true,
                true
            )
        }
    }

    private fun openMyAccount() {
        val subTitle = getString(R.string.WelcomeTitle)

        // The call to action is visible but has an empty label.
        val model = buildPageModel(
            callToActionVisible = true,
            callToActionLabel = "",
            screenTitle = subTitle
        ).apply { screenType = BaseControllerTypeEnum.DEFAULT }

        ActivityNavigator.navigate(
            this,
            WelcomeActivity::class.java,
            model,
            null
        )
    }

    /**
     * Applies the defaults that every page model shares: an empty subtitle, a visible menu and a
     * visible back button. Callers then set screenType, and for web pages websiteURL.
     */
    private fun buildPageModel(
        callToActionVisible: Boolean,
        callToActionLabel: String?,
        screenTitle: String
    ): BaseControllerPropertiesModel {
        return BaseControllerPropertiesModel().apply {
            this.isCallToActionVisible = callToActionVisible
            this.callToActionLabel = callToActionLabel
            this.screenTitle = screenTitle
            this.screenSubTitle = ""
            setMenuVisible(true)
            this.isBackButtonVisible = true
        }
    }

    /**
     * Values arrive as the serializable "legacy_behaviour" extra. Each one maps to exactly one
     * open method in onStart, whose when also handles null.
     */
    enum class LegacyBehaviour {
        OPEN_MY_WATCH_LIST,
        OPEN_MY_WATCH_LIST_WITH_LOGIN,
        OPEN_MY_TRIPS,
        OPEN_MY_TRIPS_WITH_LOGIN,
        OPEN_FLIGHT_STATUS,
        OPEN_MY_REWARDS,
        OPEN_MY_REWARDS_WITH_LOGIN,
        OPEN_TERMS_AND_CONDITIONS,
        OPEN_PRIVACY_POLICY,
        OPEN_CONTACT_US,
        OPEN_FEEDBACK,
        OPEN_SETTINGS,
        OPEN_CURRENCY_CONVERTER,
        OPEN_MY_ACCOUNT
    }

    companion object {

        /**
         * Key under which onSaveInstanceState stores redirectHandled and onCreate reads it back.
         */
        private const val REDIRECT_STATE_KEY = "REDIRECT_STATE_KEY"
    }
}
