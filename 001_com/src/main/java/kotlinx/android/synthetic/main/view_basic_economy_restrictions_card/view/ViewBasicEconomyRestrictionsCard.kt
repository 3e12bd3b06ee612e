package kotlinx.android.synthetic.main.view_basic_economy_restrictions_card.view

import android.view.View
import com.fp.cheapoair.R

// The views of layout view_basic_economy_restrictions_card, looked up in the View.
val View.infoView: View get() = findViewById(R.id.infoView)
val View.noBagsLabel: View get() = findViewById(R.id.noBagsLabel)
