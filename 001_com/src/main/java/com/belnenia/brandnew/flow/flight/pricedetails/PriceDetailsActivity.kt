/*
 * Hosts the price details screen: it inflates its layout and, unless a fragment already occupies
 * the container, adds a PriceDetailsFragment created with false.
 */
package com.belnenia.brandnew.flow.flight.pricedetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fp.cheapoair.R

class PriceDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.price_details_activity)

        // An existing fragment, such as one restored after the activity is recreated, is kept, so
        // a second copy isn't added.
        if (supportFragmentManager.findFragmentById(R.id.price_details_fragment) != null) {
            return
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.price_details_fragment, PriceDetailsFragment.newInstance(false))
            .commit()
    }
}
