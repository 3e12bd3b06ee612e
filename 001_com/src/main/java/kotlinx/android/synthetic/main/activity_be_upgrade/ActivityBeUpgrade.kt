package kotlinx.android.synthetic.main.activity_be_upgrade

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fp.cheapoair.R

// The views of layout activity_be_upgrade, looked up in the activity.
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.toolbarLabel: TextView get() = findViewById(R.id.toolbarLabel)
val Activity.upgradePriceLabel: TextView get() = findViewById(R.id.upgradePriceLabel)
val Activity.updatedTripPriceLabel: TextView get() = findViewById(R.id.updatedTripPriceLabel)
val Activity.basicPriceLabel: TextView get() = findViewById(R.id.basicPriceLabel)
val Activity.regularTripPriceLabel: TextView get() = findViewById(R.id.regularTripPriceLabel)
val Activity.mainCabinLabel: TextView get() = findViewById(R.id.mainCabinLabel)
val Activity.upgradeButton: Button get() = findViewById(R.id.upgradeButton)
val Activity.proceedWithBasicButton: Button get() = findViewById(R.id.proceedWithBasicButton)
val Activity.baggageLabel: TextView get() = findViewById(R.id.baggageLabel)
val Activity.noBaggageLabel: TextView get() = findViewById(R.id.noBaggageLabel)
val Activity.upgradeFlightsLabel: TextView get() = findViewById(R.id.upgradeFlightsLabel)
