/*
 * Lists the available portals and, when one is tapped, switches the app over to it. A tap marks
 * the row selected and clears stored portal data only if the choice differs from the current
 * portal. It then saves the new portal configuration, resets language and currency from it,
 * refreshes currencies and restarts at the splash screen. The key-value store and portal
 * configuration are taken from the app dependency component in onCreate. The adapter is built
 * lazily from the available portals, so it must not be touched before those fields are set.
 */
package com.belnenia.feature.other.portal.views.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView

import com.fp.cheapoair.R as AppR
import com.belnenia.brandnew.common.gdpr.GdprConsentListener
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.feature.other.base.BaseActivity
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand
import com.belnenia.feature.other.currency.models.currencies.CurrencyGBP
import com.belnenia.feature.other.language.models.LanguageManager
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum
import com.belnenia.feature.other.portal.views.adapters.PortalSelectorAdapter
import com.belnenia.feature.other.splash.SplashActivity
import com.belnenia.utilities.other.LegacyPrefsHelper
import com.fp.cheapoair.R

import fb.belnenia.domain.portal.IPortalConfiguration
import fb.belnenia.domain.portal.portalsettings.PortalCountryCode
import fb.belnenia.interfaces.KeyValueStore

class PortalManagerActivity : BaseActivity(), AdapterView.OnItemClickListener, GdprConsentListener {
    /**
     * Lazy because portalConfigurations is only assigned in onCreate; the first access is the
     * adapter assignment there, after both fields are set.
     */
    private val portalSelectorAdapter: PortalSelectorAdapter by lazy {
        PortalSelectorAdapter(this, portalConfigurations.availablePortals)
    }
    private lateinit var sharedPreferences: KeyValueStore
    private lateinit var portalConfigurations: IPortalConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_select_portal)
        sharedPreferences = appDependencies.component.keyValueStore
        portalConfigurations = appDependencies.component.portalConfiguration
        val portalListView = findViewById<ListView>(AppR.id.portalsGroup)
        portalListView.adapter = portalSelectorAdapter
        portalListView.onItemClickListener = this
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val selectedItem = portalSelectorAdapter.getPortal(position)
        portalSelectorAdapter.setSelectedPortal(selectedItem)
        // The check runs before setPortalConfiguration, so currentPortal still holds the old
        // portal here; picking the portal already in use keeps its stored data.
        if (selectedItem != portalConfigurations.currentPortal) {
            LegacyPrefsHelper.clearPortalData(this, sharedPreferences)
        }
        portalConfigurations.setPortalConfiguration(selectedItem)
        LanguageManager.setCurrentLanguage(selectedItem.defaultLanguage)
        LanguageManager.refreshLanguage(this)

        // The UK portal gets the GBP currency. Every other country code falls back to the default
        // currency.
        when (selectedItem.countryCode) {
            PortalCountryCode.UK -> CurrencyFormatter.setCurrentCurrency(CurrencyGBP())
            else -> CurrencyFormatter.setCurrentCurrency(CurrencyFormatter.getDefaultCurrency())
        }
        NavigationMediator.ActivityNavigator.execute(CurrencyRefreshCommand(this), false)
        openSplashActivity()
    }

    private fun openSplashActivity() {
        val activity: Activity = this
        // The splash screen is opened with a default screen type, a call-to-action, a menu and a
        // back button visible, and the clear-task flag set.
        val toolBarModel = BaseControllerPropertiesModel().apply {
            setCallToActionVisible(true)
            setMenuVisible(true)
            setScreenType(BaseControllerTypeEnum.DEFAULT)
            setClearTask(true)
            setBackButtonVisible(true)
        }
        NavigationMediator.ActivityNavigator.navigate(activity, SplashActivity::class.java, toolBarModel, null)
    }

}
