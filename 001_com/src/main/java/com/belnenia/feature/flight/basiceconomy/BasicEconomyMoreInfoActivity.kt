/*
 * Shows a restriction explanation screen whose content depends on a set of EconomyRestrictionType
 * values. createIntent packs the set as a list of enum ordinals under one extra key.
 * getRestrictionTypes unpacks that list in onCreate, which then picks one display variant by
 * changing view visibility, label text and the toolbar title. Both sides rely on the same
 * declaration order of EconomyRestrictionType.
 */
package com.belnenia.feature.flight.basiceconomy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.ScreenViewEvent
import com.belnenia.common.extensions.SupportMenuHelper
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType.ALASKA
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType.AMERICAN_AIRLINES
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType.UNITED_AIRLINES
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.activity_basic_economy_more_info.*

class BasicEconomyMoreInfoActivity : AppCompatActivity() {

    companion object {

        /**
         * Shared by createIntent and getRestrictionTypes; if it changes on only one side, the
         * screen gets an empty set.
         */
        private const val EXTRA_AIRLINES_KEY = "extra_airline_codes_key"

        /**
         * Ordinals are stored because the extra is an integer list. An empty set gives an empty
         * list, and onCreate then matches no branch.
         */
        @JvmStatic
        fun createIntent(ctx: Context, restrictionTypes: Set<EconomyRestrictionType>): Intent =
                Intent(ctx, BasicEconomyMoreInfoActivity::class.java).putIntegerArrayListExtra(EXTRA_AIRLINES_KEY, ArrayList(restrictionTypes.map { it.ordinal }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basic_economy_more_info)
        setSupportActionBar(toolbarView)
        toolbarView.setNavigationOnClickListener { onBackPressed() }
        // Branch order matters. The paired checks come first, so {ALASKA, AMERICAN_AIRLINES} takes
        // the first branch and never reaches the AMERICAN_AIRLINES-only branch. A set holding all
        // three also takes the first branch, and a set with none of them leaves the inflated
        // layout and title unchanged.
        val restrictionsToDisplay = getRestrictionTypes()
        when {
            restrictionsToDisplay.contains(ALASKA) && restrictionsToDisplay.contains(AMERICAN_AIRLINES) -> {
                showBagsRestrictions()
                toolbarView.title = getString(R.string.saver_be_more_info_title)
            }
            restrictionsToDisplay.contains(ALASKA) && restrictionsToDisplay.contains(UNITED_AIRLINES) -> {
                showBagsRestrictions()
                // Only this pairing replaces the bags label text and shows the extra baggage
                // explanation.
                bagsLabel.text = getString(R.string.basic_economy_more_bags_alaska_title)
                toolbarView.title = getString(R.string.saver_be_more_info_title)
                alaskaBaggageExplanationView.visibility = View.VISIBLE
            }
            // In this branch the restriction explanation and the explanation group stay visible,
            // and the title is not set.
            restrictionsToDisplay.contains(AMERICAN_AIRLINES) -> hideNoBagsLabels()
            restrictionsToDisplay.contains(ALASKA) -> {
                showBagsRestrictions()
                toolbarView.title = getString(R.string.saver_more_info_title)
            }
            restrictionsToDisplay.contains(UNITED_AIRLINES) -> {
                restrictionsExplanationLabel.visibility = View.GONE
            }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showBagsRestrictions() {
        hideNoBagsLabels()
        restrictionsExplanationLabel.visibility = View.GONE
        explanationGroup.visibility = View.GONE
        bagsLabel.visibility = View.VISIBLE
    }

    private fun hideNoBagsLabels() {
        noBagsLabel.visibility = View.GONE
        noBagsRestrictionLabel.visibility = View.GONE
    }

    // Both the toolbar navigation icon and system back reach this method, so either one leaves
    // with the same slide animation.
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.base_anim_from_left_translate, R.anim.base_anim_out_to_right_translate)
    }

    private fun getRestrictionTypes(): Set<EconomyRestrictionType> {
        // A missing extra gives an empty set. An index outside the enum's range, such as -1,
        // becomes DEFAULT, and repeated indices collapse in toSet.
        intent.getIntegerArrayListExtra(EXTRA_AIRLINES_KEY)?.run {
            val values = EconomyRestrictionType.values()
            return map {
                if (it in 0..values.lastIndex) values[it] else EconomyRestrictionType.DEFAULT
            }.toSet()
        }
        return emptySet()
    }

    /**
     * @param item - Menu item tapped by user
     * */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = SupportMenuHelper.handleMenuItem(this, item)

    /**
     * This method will fire analytics event with current activity name
     *
     * @param featureId feature id of event
     * @param menu menu which is open
     *
     * @return whether the panel should open
     */

    override fun onMenuOpened(featureId: Int, menu: Menu?): Boolean {
        // A screen view named with this class's simple name is tracked only when a menu is passed.
        menu?.run { AnalyticsTracker.track(ScreenViewEvent(this@BasicEconomyMoreInfoActivity::class.java.simpleName)) }
        return super.onMenuOpened(featureId, menu)
    }

}
