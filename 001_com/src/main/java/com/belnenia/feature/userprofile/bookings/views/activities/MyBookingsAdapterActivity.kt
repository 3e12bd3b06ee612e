/*
 * Hosts MyBookingsHostFragment under a toolbar titled with the trips label, and hands every intent
 * extra to the fragment as its arguments. onCreate sets the toolbar as the action bar with an up
 * button and no default title. It then replaces the fragment container's content with a new host
 * fragment. The options menu is inflated from the base controller menu, and opening it logs a
 * screen view event. A selected item either triggers back navigation, for the account item, or is
 * passed to SupportMenuHelper.
 */
package com.belnenia.feature.userprofile.bookings.views.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belnenia.analitycs.AnalyticsTracker
import com.fp.cheapoair.R as AppR
import com.belnenia.brandnew.analytics.event.ScreenViewEvent
import com.belnenia.common.extensions.SupportMenuHelper
import com.belnenia.feature.userprofile.bookings.views.fragments.MyBookingsHostFragment
import com.fp.cheapoair.R

class MyBookingsAdapterActivity : AppCompatActivity() {
    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_trips)
        val toolbar = findViewById<View>(AppR.id.toolbar)
                .findViewById<Toolbar>(AppR.id.toolbarView)
        setSupportActionBar(toolbar)
        // The default title is hidden because the toolbar's own label view shows the title set
        // below.
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        findViewById<View>(AppR.id.toolbar).findViewById<TextView>(AppR.id.toolbarTitleLabel).text = getString(R.string.MyTripsLabel)
        val fragmentArgs = Bundle()
        val extras = intent.extras
        if (extras != null) {
            fragmentArgs.putAll(extras)
        }
        // This replace also runs on recreation, so a new host fragment takes the place of any
        // restored one.
        supportFragmentManager. beginTransaction()
                .replace(findViewById<FrameLayout>(AppR.id.fragmentGroup).id, MyBookingsHostFragment().apply { arguments = fragmentArgs })
                .commit()
    }

    //share menu
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_base_controller, menu)
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        menu?.run{AnalyticsTracker.track(ScreenViewEvent(this@MyBookingsAdapterActivity.javaClass.simpleName))}
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.base_my_account_menu_item) {
            onBackPressed()
            return true
        } else if (SupportMenuHelper.handleMenuItem(this, item))
            return true
        return false
    }
}
