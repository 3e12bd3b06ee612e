package com.belnenia.brandnew.flow.flight.pricedetails

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.belnenia.core.fragment.containsFragment
import com.fp.cheapoair.R

class PriceDetailsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.price_details_activity)

        // After recreation the fragment manager has already restored this fragment; adding another
        // would stack a duplicate.
        if (containsFragment(supportFragmentManager, R.id.price_details_fragment)) {
            return
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.price_details_fragment, PriceDetailsFragment.factory.newInstance(false))
            .commit()
    }
}
