package com.belnenia.feature.flight.price.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fp.cheapoair.R

/** A line of the price details: a section's heading, a priced line, or the total at the foot. */
sealed class PriceDetailsItem {
    class Section(val title: String) : PriceDetailsItem()

    /** A priced line; base fares and taxes hide when the trip's fare may not be broken up. */
    class Item(val label: String, val price: String, val isBasePrice: Boolean = false, val isGiftCard: Boolean = false) : PriceDetailsItem()

    class Footer(val label: String, val price: String, val showsSignIn: Boolean) : PriceDetailsItem()
}

/**
 * The price details' lines. A gift card's line removes the card when tapped; the foot offers
 * sign-in to a signed-out traveller.
 */
class PriceAdapter(
    private val onSignIn: () -> Unit,
    private val onGiftCard: () -> Unit,
    private val onInfoIcon: () -> Unit
) : ListAdapter<PriceDetailsItem, RecyclerView.ViewHolder>(DIFF) {

    var shouldShowBasePrice: Boolean = true

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is PriceDetailsItem.Section -> 0
        is PriceDetailsItem.Item -> 1
        is PriceDetailsItem.Footer -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_price_details_line, parent, false)
        return when (viewType) {
            0 -> SectionHolder(view)
            1 -> ItemHolder(view)
            else -> FooterHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = holder.itemView.findViewById<TextView>(R.id.priceLineLabel)
        val price = holder.itemView.findViewById<TextView>(R.id.priceLineAmount)
        holder.itemView.setOnClickListener(null)
        holder.itemView.visibility = View.VISIBLE
        when (val item = getItem(position)) {
            is PriceDetailsItem.Section -> {
                label.text = item.title
                price.text = ""
            }
            is PriceDetailsItem.Item -> {
                label.text = item.label
                price.text = item.price
                if (item.isBasePrice && !shouldShowBasePrice) holder.itemView.visibility = View.GONE
                if (item.isGiftCard) holder.itemView.setOnClickListener { onGiftCard() }
            }
            is PriceDetailsItem.Footer -> {
                label.text = item.label
                price.text = item.price
                holder.itemView.setOnClickListener { if (item.showsSignIn) onSignIn() else onInfoIcon() }
            }
        }
    }

    class SectionHolder(view: View) : RecyclerView.ViewHolder(view)
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view)
    class FooterHolder(view: View) : RecyclerView.ViewHolder(view)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PriceDetailsItem>() {
            override fun areItemsTheSame(oldItem: PriceDetailsItem, newItem: PriceDetailsItem) = oldItem === newItem
            override fun areContentsTheSame(oldItem: PriceDetailsItem, newItem: PriceDetailsItem) = false
        }
    }
}
