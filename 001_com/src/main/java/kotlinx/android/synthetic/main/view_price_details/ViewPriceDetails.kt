package kotlinx.android.synthetic.main.view_price_details

import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import android.view.View
import com.fp.cheapoair.R

// The views of layout view_price_details, looked up in the View.
val View.priceListView: RecyclerView get() = findViewById(R.id.priceListView)
val View.priceMatchPromiseView: TextView get() = findViewById(R.id.priceMatchPromiseView)
val View.currencyView: TextView get() = findViewById(R.id.currencyView)
val View.taxAndFeesIconView: View get() = findViewById(R.id.taxAndFeesIconView)
val View.basePriceView: View get() = findViewById(R.id.basePriceView)
val View.taxesAndFeesViewGroup: View get() = findViewById(R.id.taxesAndFeesViewGroup)
