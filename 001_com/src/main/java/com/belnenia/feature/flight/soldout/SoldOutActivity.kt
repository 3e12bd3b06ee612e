/*
 * Screen shown when a flight is sold out: it sets up the toolbar, records a sold-out analytics
 * event on creation, and records a screen-view event whenever the overflow menu opens. Menu
 * selections go to SupportMenuHelper along with the portal's flight support number. Both the
 * hardware back key and onBackPressed send the user to AirListingActivity with a refresh flag
 * instead of finishing normally. createIntent is how callers pass the sold-out model id that
 * SoldOutFragment later reads from this activity's intent.
 */
package com.belnenia.feature.flight.soldout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.app.config.appConfigProvider
import com.belnenia.application.ViewIds
import com.belnenia.brandnew.analytics.event.ScreenViewEvent
import com.belnenia.brandnew.analytics.event.SoldOutScreenEvent
import com.belnenia.common.extensions.SupportMenuHelper
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity
import com.fp.cheapoair.R

class SoldOutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sold_out_activity)

        val toolbar = findViewById<Toolbar>(ViewIds.toolbarView)

        SupportMenuHelper.setupToolbar(this, toolbar, R.string.sold_out_toolbar_title)

        AnalyticsTracker.track(SoldOutScreenEvent())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_base_controller, menu)
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        if (menu != null) {
            // The screen name sent to analytics is the runtime class's simple name, so renaming
            // the class changes the tracked value.
            val screenName = this@SoldOutActivity.javaClass.simpleName
            AnalyticsTracker.track(ScreenViewEvent(screenName))
        }
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The portal's flight error support number is passed through so the helper can act on
        // support-related items.
        val handleResult = SupportMenuHelper.handleMenuItem(this@SoldOutActivity, item,
                appConfigProvider(this@SoldOutActivity).portalConfiguration.flightErrorSupportNumber)

        return handleResult
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here and returns true so the default key handling never runs;
        // all back navigation goes through onBackPressed.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * super is not called, so this activity is not finished directly; if an AirListingActivity is
     * already in the task, FLAG_ACTIVITY_CLEAR_TOP finishes every activity above it, including
     * this one.
     */
    override fun onBackPressed() {
        val intent = Intent(this, AirListingActivity::class.java).putExtra("IS_NEED_TO_REFRESH_KEY", true)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)

        overridePendingTransition(R.anim.base_anim_fade_in, R.anim.base_anim_fade_out)
    }

    companion object {
        /**
         * SoldOutFragment reads this extra with a default of -1, so callers should pass a real
         * model id.
         */
        fun createIntent(ctx: Context, soldOutModelId: Int) =
                Intent(ctx, SoldOutActivity::class.java).putExtra("SOLD_OUT_MODEL_ID_KEY", soldOutModelId)
    }
}
