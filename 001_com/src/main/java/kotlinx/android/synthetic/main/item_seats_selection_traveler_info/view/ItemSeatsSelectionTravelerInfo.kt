package kotlinx.android.synthetic.main.item_seats_selection_traveler_info.view

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.fp.cheapoair.R

// The views of layout item_seats_selection_traveler_info, looked up in the View.
val View.travelerIndexLabel: TextView get() = findViewById(R.id.travelerIndexLabel)
val View.travelerNameLabel: TextView get() = findViewById(R.id.travelerNameLabel)
val View.travelerSelectedSeatLabel: TextView get() = findViewById(R.id.travelerSelectedSeatLabel)
val View.clearView: ImageView get() = findViewById(R.id.clearView)
val View.selectButton: View get() = findViewById(R.id.selectButton)
