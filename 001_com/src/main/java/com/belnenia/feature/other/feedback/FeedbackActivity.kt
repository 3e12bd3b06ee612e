/*
 * Hosts the feedback screen by showing the feedback_activity layout and handing toolbar setup to
 * SupportMenuHelper with the feedback title. It inflates the shared base menu with its feedback
 * entry hidden and routes item selection back through SupportMenuHelper. Each time the options
 * menu opens, it logs a screen-view event.
 */
package com.belnenia.feature.other.feedback

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.ScreenViewEvent
import com.belnenia.common.extensions.SupportMenuHelper
import com.fp.cheapoair.R

class FeedbackActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)

        val toolbar = findViewById<Toolbar>(R.id.toolbarView)
        SupportMenuHelper.setupToolbar(this, toolbar, R.string.feedback_toolbar_title)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_base_controller, menu)
        // Hides the shared menu's feedback entry on this screen, while the other items from
        // menu_base_controller stay as inflated.
        menu.findItem(R.id.base_feedback_menu_item).isVisible = false

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            SupportMenuHelper.handleMenuItem(this, item)

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        menu?.let {
            // Tracked only when a menu is passed in; the event carries the runtime class's simple
            // name.
            AnalyticsTracker.track(ScreenViewEvent(this::class.java.simpleName))
        }
        return super.onMenuOpened(featureId, menu)
    }

}
