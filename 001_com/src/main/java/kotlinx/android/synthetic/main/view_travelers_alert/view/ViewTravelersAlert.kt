package kotlinx.android.synthetic.main.view_travelers_alert.view

import android.widget.ImageView
import android.widget.TextView
import android.view.View
import com.fp.cheapoair.R

// The views of layout view_travelers_alert, looked up in the View.
val View.titleLabel: TextView get() = findViewById(R.id.titleLabel)
val View.iconView: ImageView get() = findViewById(R.id.iconView)
val View.descriptionLabel: TextView get() = findViewById(R.id.descriptionLabel)
