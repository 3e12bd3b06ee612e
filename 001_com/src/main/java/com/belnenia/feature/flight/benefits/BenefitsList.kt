package com.belnenia.feature.flight.benefits

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lists a benefits package's lines, one text row each.
 */
fun RecyclerView.setItems(items: List<String>) {
    if (layoutManager == null) {
        layoutManager = LinearLayoutManager(context)
    }
    adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = "\u2713 " + items[position]
        }

        override fun getItemCount() = items.size
    }
}
