package com.belnenia.brandnew.flow.flight.travelers.membership

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.domain.entity.traveler.TravelerMembership
import com.fp.cheapoair.R

/** A traveller's frequent-flyer memberships, each with its number to edit. */
class MembershipAdapter : ListAdapter<TravelerMembership, MembershipViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MembershipViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_traveler_membership, parent, false))

    override fun onBindViewHolder(holder: MembershipViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun itemAt(position: Int): TravelerMembership = getItem(position)

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<TravelerMembership>() {
            override fun areItemsTheSame(oldItem: TravelerMembership, newItem: TravelerMembership) = oldItem.code == newItem.code
            override fun areContentsTheSame(oldItem: TravelerMembership, newItem: TravelerMembership) = oldItem == newItem
        }
    }
}

class MembershipViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {

    /** The number as entered, null when none. */
    val number: String?
        get() = itemView.findViewById<EditText>(R.id.membershipNumberInput).text?.toString()?.takeIf { it.isNotBlank() }

    fun bind(membership: TravelerMembership) {
        itemView.findViewById<EditText>(R.id.membershipNumberInput).setText(membership.number)
    }
}
