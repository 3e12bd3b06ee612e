package com.belnenia.brandnew.flow.flight.review.ancillary.baggage

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.brandnew.flow.flight.review.model.BaggageOption
import com.belnenia.brandnew.flow.flight.review.model.SegmentBaggage
import com.fp.cheapoair.R

/** A traveller's bag as the card shows it. */
class BaggageItem(val label: String, val price: String, val isSelected: Boolean)

object BaggageMapper {
    fun map(option: BaggageOption, context: Context, formatPrice: (Float) -> String) =
        BaggageItem(context.getString(R.string.review_baggage_traveler, option.passengerLabel), formatPrice(option.price), option.isSelected)
}

/** Whether the bags are offered on one flight only. */
fun hasSingleSegment(segments: List<SegmentBaggage>) = segments.size <= 1

/**
 * The checked-bags pages: one per flight, a switch per traveller. A switch turned reports the
 * flight, the traveller and the choice.
 */
class BaggageAdapter : RecyclerView.Adapter<BaggageAdapter.PageHolder>() {

    private var items: List<List<BaggageItem>> = emptyList()
    private var listener: (Int, Int, Boolean) -> Unit = { _, _, _ -> }

    fun setItems(items: List<List<BaggageItem>>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setOnBaggageToggleListener(listener: (segmentIndex: Int, passengerIndex: Int, isSelected: Boolean) -> Unit) {
        this.listener = listener
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(
        LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    )

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val page = holder.itemView as LinearLayout
        page.removeAllViews()
        items[position].forEachIndexed { passenger, item ->
            val row = LayoutInflater.from(page.context).inflate(R.layout.item_review_baggage, page, false)
            row.findViewById<TextView>(R.id.baggageTravelerLabel).text = item.label
            row.findViewById<TextView>(R.id.baggagePriceLabel).text = item.price
            row.findViewById<Switch>(R.id.baggageSwitch).apply {
                isChecked = item.isSelected
                setOnCheckedChangeListener { _, checked -> listener(holder.adapterPosition, passenger, checked) }
            }
            page.addView(row)
        }
    }

    class PageHolder(view: LinearLayout) : RecyclerView.ViewHolder(view)
}
