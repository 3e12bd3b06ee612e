/*
 * Shows an upgrade offer that compares a basic trip price with an upgraded one, then reports the
 * user's choice to the caller as the activity result. Callers build the launch intent with
 * createIntent, and bindTripDetails reads those extras back in onCreate to fill the price, cabin,
 * flight and baggage labels. The upgrade button returns RESULT_OK. The basic button, back press
 * and toolbar up arrow all return RESULT_CANCELED.
 */
package com.belnenia.feature.flight.pricereview.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belnenia.common.extensions.prepareForDisplay
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.activity_be_upgrade.*
import androidx.core.os.bundleOf

class BEUpgradeActivity : AppCompatActivity() {

    companion object {
        /**
         * Stores the values under the keys bindTripDetails reads; the trip type goes in as a
         * Serializable, and a null eligibleFlights hides the flights label.
         */
        fun createIntent(
            tripType: TripType,
            basePrice: Float,
            upgradePrice: Float,
            showBaggage: Boolean,
            eligibleFlights: String?,
            upgradeTo: String,
            ctx: Context
        ) =
            Intent(ctx, BEUpgradeActivity::class.java).putExtras(bundleOf(
                "base_price" to basePrice,
                "upgrade_price" to upgradePrice,
                "trip_type_key" to tripType,
                "show_baggage" to showBaggage,
                "eligible_flights" to eligibleFlights,
                "upgrade_to" to upgradeTo
            ))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_be_upgrade)

        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_action_cancel)

        bindTripDetails()

        // Choosing basic returns the same RESULT_CANCELED as backing out, so both look the same to
        // the caller.
        proceedWithBasicButton.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        upgradeButton.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The result is set before super finishes the activity, so a back press reports cancellation.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    /**
     * The up arrow takes the back path, and every item is reported as consumed because this
     * returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    /**
     * Adds the slide transition to every close that goes through finish, including the button
     * handlers.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.base_anim_from_right_translate, R.anim.base_anim_out_to_left_translate)
    }

    private fun bindTripDetails() {
        // Missing extras throw at once because every label depends on them; an absent price key
        // reads as 0.
        with(intent.extras ?: throw IllegalArgumentException("Start activity with intent created with getStartingIntent()")) {
            val basePrice = getFloat("base_price")
            val upgradePrice = getFloat("upgrade_price")
            val tripType = getSerializable("trip_type_key") as TripType
            val cabinType = getString("upgrade_to")
            // Example: a base of 120 and an upgrade of 35 give an upgraded trip price of 155.
            val updatedTripPrice = upgradePrice + basePrice
            // This resolves to the activity's resource getString because the bundle has no
            // Int-keyed overload; cabinType is null if the extra is absent.
            val upgradeToBasicEconomy = getString(R.string.be_upgrade_to, cabinType)

            bindUpgradePrice(upgradePriceLabel, upgradePrice)
            bindTripPrice(updatedTripPriceLabel, tripType, updatedTripPrice)

            // Update regular trip price
            bindUpgradePrice(basicPriceLabel, 0f)
            // The basic option adds nothing, so its add-on label shows plus zero and its trip
            // label shows the base price alone.
            bindTripPrice(regularTripPriceLabel, tripType, basePrice)

            // Bind eligible flights text
            bindEligibleFlights(getString("eligible_flights"))
            mainCabinLabel.text = cabinType
            toolbarLabel.text = upgradeToBasicEconomy
            upgradeButton.text = upgradeToBasicEconomy

            // Both baggage labels read the same flag, so they are shown or hidden together.
            baggageLabel.visibility = if (getBoolean("show_baggage")) View.VISIBLE else View.GONE
            noBaggageLabel.visibility = if (getBoolean("show_baggage")) View.VISIBLE else View.GONE
        }
    }

    /**
     * Null or empty input hides the label; otherwise the flights are inserted into the main cabin
     * upgrade text.
     */
    private fun bindEligibleFlights(flights: String?) {
        if (flights.isNullOrEmpty()) {
            upgradeFlightsLabel.visibility = View.GONE
        } else {
            upgradeFlightsLabel.text = getString(R.string.be_main_cabin_upgrade, flights)
        }
    }

    /**
     * Prefixes the formatted amount with the plus sign string to mark it as an add-on.
     */
    private fun bindUpgradePrice(view: TextView, price: Float) {
        view.text = (getString(R.string.plus_sign) + CurrencyFormatter.formatPrice(price, false)).prepareForDisplay()
    }

    private fun bindTripPrice(view: TextView, type: TripType, price: Float) {
        view.text = getString(getTripTypeLabelRes(type), CurrencyFormatter.formatPrice(price, false)).prepareForDisplay()
    }

    /**
     * Every trip type except ONE_WAY gets the round-trip wording.
     */
    private fun getTripTypeLabelRes(type: TripType) = when(type) {
        TripType.ONE_WAY -> R.string.be_trip_one_way
        else -> R.string.be_trip_round
    }
}
