package kotlinx.android.synthetic.main.view_amount_picker.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fp.cheapoair.R

// The views of layout view_amount_picker, looked up from the view that holds them.
val View.amountLabel: TextView get() = findViewById(R.id.amountLabel)
val View.lessButton: ImageView get() = findViewById(R.id.lessButton)
val View.moreButton: ImageView get() = findViewById(R.id.moreButton)
