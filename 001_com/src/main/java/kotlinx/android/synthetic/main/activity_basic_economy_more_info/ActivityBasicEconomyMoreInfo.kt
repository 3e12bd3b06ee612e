package kotlinx.android.synthetic.main.activity_basic_economy_more_info

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.fp.cheapoair.R

// The views of layout activity_basic_economy_more_info, looked up in the activity.
val Activity.toolbarView: Toolbar get() = findViewById(R.id.toolbarView)
val Activity.bagsLabel: TextView get() = findViewById(R.id.bagsLabel)
val Activity.alaskaBaggageExplanationView: View get() = findViewById(R.id.alaskaBaggageExplanationView)
val Activity.restrictionsExplanationLabel: View get() = findViewById(R.id.restrictionsExplanationLabel)
val Activity.explanationGroup: View get() = findViewById(R.id.explanationGroup)
val Activity.noBagsLabel: View get() = findViewById(R.id.noBagsLabel)
val Activity.noBagsRestrictionLabel: View get() = findViewById(R.id.noBagsRestrictionLabel)
