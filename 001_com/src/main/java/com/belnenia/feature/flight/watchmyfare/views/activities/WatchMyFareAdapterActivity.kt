/*
 * Hosts the watch-my-fare screen. It makes the toolbar the action bar with up navigation and shows
 * the title in a custom label. It then places a WatchMyFareFragment in the fragment group and
 * forwards the sign-up dialog flag from the launching intent. A back press, including one
 * triggered by the account menu item, also tells that fragment to hide its recent-search panel.
 * All other menu items go to handleMenuItem.
 */
package com.belnenia.feature.flight.watchmyfare.views.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.application.ViewIds
import com.belnenia.brandnew.analytics.event.ScreenViewEvent
import com.belnenia.common.extensions.handleMenuItem
import com.fp.cheapoair.R

class WatchMyFareAdapterActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watch_my_fare)

        val toolbarGroup = findViewById<View>(ViewIds.toolbar)

        setSupportActionBar(toolbarGroup.findViewById<Toolbar>(ViewIds.toolbarView))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            // The built-in title is turned off because the text is written into the
            // toolbarTitleLabel view below.
            setDisplayShowTitleEnabled(false)
        }

        val titleLabel = (findViewById<View>(ViewIds.toolbar) as View).findViewById(ViewIds.toolbarTitleLabel) as TextView
        titleLabel.text = getString(R.string.watch_my_fare_title)

        val arguments = Bundle().also {
            // A missing extra or a null intent gives false; comparing with true turns the nullable
            // result into a plain Boolean.
            it.putBoolean("show_sign_up_dialog_key", intent?.getBooleanExtra("show_sign_up_dialog_key", false) == true)
        }

        // replace swaps out any fragment already in the group, so a second run of onCreate does
        // not stack two fragments.
        supportFragmentManager.beginTransaction()
            .replace((findViewById<View>(ViewIds.fragmentGroup) as View).id, WatchMyFareFragment().apply { this.arguments = arguments })
            .commit()
    }

    override fun onBackPressed() {
        // super runs first. The as? cast gives null when the group holds some other fragment, and
        // then dismissRecentSearch is skipped.
        super.onBackPressed()

        val watchMyFareFragment =
            supportFragmentManager.findFragmentById((findViewById<View>(ViewIds.fragmentGroup) as View).id) as? WatchMyFareFragment

        watchMyFareFragment?.dismissRecentSearch()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_base_controller, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The account item is handled as a back press rather than being passed to handleMenuItem.
        return if (item.itemId == R.id.base_my_account_menu_item) {
            onBackPressed()
            true
        } else {
            handleMenuItem(item)
        }
    }

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        if (menu != null) {
            // A screen-view event is logged every time the options menu opens with a non-null
            // menu.
            AnalyticsTracker.track(ScreenViewEvent(javaClass.simpleName))
        }

        return super.onMenuOpened(featureId, menu)
    }
}
