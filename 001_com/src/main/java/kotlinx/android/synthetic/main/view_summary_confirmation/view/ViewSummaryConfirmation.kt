package kotlinx.android.synthetic.main.view_summary_confirmation.view

import android.widget.Button
import android.widget.TextView
import android.view.View
import com.fp.cheapoair.R

// The views of layout view_summary_confirmation, looked up in the View.
val View.totalChargesLabel: TextView get() = findViewById(R.id.totalChargesLabel)
val View.continueButton: Button get() = findViewById(R.id.continueButton)
val View.priceLabel: TextView get() = findViewById(R.id.priceLabel)
val View.infoIconClickableAreaView: View get() = findViewById(R.id.infoIconClickableAreaView)
val View.oldPriceLabel: TextView get() = findViewById(R.id.oldPriceLabel)
