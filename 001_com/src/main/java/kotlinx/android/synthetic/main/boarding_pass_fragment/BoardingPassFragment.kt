package kotlinx.android.synthetic.main.boarding_pass_fragment

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.fp.cheapoair.R

// The views of layout boarding_pass_fragment, looked up in the fragment's view.
val Fragment.toolbarView: Toolbar get() = requireView().findViewById(R.id.toolbarView)
val Fragment.applyButton: Button get() = requireView().findViewById(R.id.applyButton)
val Fragment.boardingPassPriceLabel: TextView get() = requireView().findViewById(R.id.boardingPassPriceLabel)
val Fragment.tripDepartureCodeLabel: TextView get() = requireView().findViewById(R.id.tripDepartureCodeLabel)
val Fragment.tripArrivalCodeLabel: TextView get() = requireView().findViewById(R.id.tripArrivalCodeLabel)
val Fragment.tripDatesLabel: TextView get() = requireView().findViewById(R.id.tripDatesLabel)
val Fragment.flightTypeView: ImageView get() = requireView().findViewById(R.id.flightTypeView)
val Fragment.boardingTravelerListView: LinearLayout get() = requireView().findViewById(R.id.boardingTravelerListView)
