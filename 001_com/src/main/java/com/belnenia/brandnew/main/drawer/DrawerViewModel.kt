package com.belnenia.brandnew.main.drawer

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belnenia.common.mediator.userprofile.ProfileSession
import com.belnenia.common.preferences.PreferenceManager
import com.belnenia.di.component.AppComponent
import fb.belnenia.domain.portal.IPortalConfiguration

/**
 * The side menu's state: the signed-in user, the sections the portal offers, and whether the
 * account sections are unfolded.
 */
class DrawerViewModel(
    private val portal: IPortalConfiguration,
    private val preferences: PreferenceManager
) : ViewModel() {

    var isAdditionalSectionsExpanded = false

    val isSignedIn: Boolean get() = preferences.isUserLoggedIn

    /**
     * The header leads to sign-in or the account sections only where the portal has user profiles.
     */
    val isHeaderClickable: Boolean get() = portal.isUserProfileAvailable

    /**
     * Portals that show the currency in place of the settings item.
     */
    val isCurrencyEnabled: Boolean get() = portal.currentPortal.showCurrencyInsteadSettings()

    val isRewardsEnabled: Boolean get() = portal.currentPortal.isRewardsAvailable

    val isWatchlistEnabled: Boolean get() = portal.currentPortal.isWatchMyFareEnabled

    val userName: String? get() = preferences.getString("user_full_name", null)

    val avatarUrl: String? get() = preferences.getString("profile_pic_link", null)

    fun signOut(context: Context) {
        ProfileSession.signOut()
    }
}

fun createViewModelFactory(appComponent: AppComponent): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        DrawerViewModel(appComponent.portalConfiguration, PreferenceManager(appComponent.preferences)) as T
}
