package com.belnenia.brandnew.home

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.brandnew.search.flight.FlightSearchResult
import com.belnenia.brandnew.search.session.state.Idle
import com.belnenia.brandnew.search.session.state.SearchState
import com.belnenia.brandnew.search.session.state.SignedOut
import com.belnenia.common.preferences.PreferenceManager
import com.belnenia.data.feature.notification.NotificationRepository
import com.belnenia.di.component.AppComponent
import com.belnenia.logger.Logger
import fb.belnenia.domain.portal.IPortalConfiguration
import java.io.IOException
import java.util.concurrent.Executor

/**
 * Which home tabs the portal and the remote config turn on.
 */
class FeatureFlags(val isDiscoverEnabled: Boolean, val isDiscoverNew: Boolean, val isWatchlistEnabled: Boolean)

sealed class TabState
class TabSelected(val tab: LastSelectedFragment) : TabState()

sealed class HomeEvent
class SignInChanged(val signedIn: Boolean) : HomeEvent()
object ArgumentsReady : HomeEvent()
class RateAppPrompt(val isController: Boolean) : HomeEvent()

sealed class NotificationState
object NotificationHidden : NotificationState()
class NotificationBadge(val count: Int, val limit: Int) : NotificationState()

/**
 * The home screen's state: the tab to show first (the one the screen was opened on, else the one
 * used last), whether the user is signed in, the inbox badge, and the feature flags.
 */
class HomeViewModel(
    private val portal: IPortalConfiguration,
    private val sharedPreferences: SharedPreferences,
    private val remoteFlag: (String) -> Boolean,
    private val notifications: NotificationRepository,
    private val executor: Executor,
    initialTab: String?
) : ViewModel() {

    private val preferences = PreferenceManager(sharedPreferences)

    /**
     * Sign-in happens on another screen: the state follows it at once, so that the tab replayed on
     * the way back from sign-in already finds the user signed in.
     */
    private val signInListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == SIGNED_IN_KEY) refreshUser()
    }

    var featureFlags = readFlags()
        private set

    val giftCardResult: LiveData<FlightSearchResult> = MutableLiveData()
    val selectedTab: LiveData<TabState> = MutableLiveData(TabSelected(firstTab(initialTab)))
    val events: LiveData<HomeEvent> = MutableLiveData(ArgumentsReady)
    val searchState: LiveData<SearchState> = MutableLiveData(stateOfUser())
    val notificationState: LiveData<NotificationState> = MutableLiveData()

    private fun readFlags() = FeatureFlags(
        isDiscoverEnabled = remoteFlag(DISCOVER_ENABLED_KEY),
        isDiscoverNew = remoteFlag(DISCOVER_NEW_KEY),
        isWatchlistEnabled = portal.currentPortal.isWatchMyFareEnabled
    )

    private fun firstTab(initialTab: String?): LastSelectedFragment = when {
        initialTab == "deals" -> LastSelectedFragment.DISCOVER
        initialTab != null -> LastSelectedFragment.SEARCH
        else -> preferences.getString(LAST_TAB_KEY, null)
            ?.let { name -> LastSelectedFragment.values().firstOrNull { it.name == name } }
            ?: LastSelectedFragment.SEARCH
    }

    init {
        sharedPreferences.registerOnSharedPreferenceChangeListener(signInListener)
    }

    override fun onCleared() {
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(signInListener)
    }

    private fun stateOfUser(): SearchState = if (preferences.isUserLoggedIn) Idle else SignedOut

    fun selectTab(tab: LastSelectedFragment) {
        preferences.putString(LAST_TAB_KEY, tab.name)
    }

    fun setGiftCardAcknowledged(acknowledged: Boolean) {
        preferences.putBoolean(GIFT_CARD_ACKNOWLEDGED_KEY, acknowledged)
    }

    /**
     * Reports a change of sign-in through the search state. SignInChanged is not sent for it: the
     * screen reads that event as a call to open my trips or to resume the sign-in flow.
     */
    fun refreshUser() {
        (searchState as MutableLiveData).value = stateOfUser()
    }

    /**
     * Counts the unread inbox messages for the badge.
     */
    fun refreshNotifications() {
        executor.execute {
            try {
                // Only the messages the inbox lists (the unexpired ones) count.
                val now = System.currentTimeMillis()
                val unread = notifications.fetchMessages().count { it.isNew && it.expiredOn > now }
                (notificationState as MutableLiveData).postValue(NotificationBadge(unread, BADGE_LIMIT))
            } catch (e: IOException) {
                Logger.logException(e)
                (notificationState as MutableLiveData).postValue(NotificationHidden)
            }
        }
    }

    fun refreshFeatures() {
        featureFlags = readFlags()
    }

    companion object {
        const val LAST_TAB_KEY = "home_last_selected_tab"
        const val SIGNED_IN_KEY = "isUserSignedIn"
        const val GIFT_CARD_ACKNOWLEDGED_KEY = "gift_card_acknowledged"
        const val DISCOVER_ENABLED_KEY = "discover_enabled"
        const val DISCOVER_NEW_KEY = "discover_new"
        const val BADGE_LIMIT = 9
    }
}

object ViewModelFactory {
    fun create(appComponent: AppComponent, initialTab: String?): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(
            appComponent.portalConfiguration,
            appComponent.preferences,
            { key -> appComponent.remoteConfig.getBoolean(key) },
            appComponent.notificationRepository,
            appComponent.backgroundExecutor,
            initialTab
        ) as T
    }
}
