package com.belnenia.brandnew.notificationcenter

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.data.feature.notification.InboxMessage
import com.fp.cheapoair.R

/**
 * The inbox rows: message, when it was sent, and a mark on unread ones.
 */
class NotificationListAdapter(private val onClick: (InboxMessage) -> Unit) :
    ListAdapter<InboxMessage, NotificationListAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val message: TextView = view.findViewById(R.id.notificationMessageLabel)
        val sentOn: TextView = view.findViewById(R.id.notificationSentOnLabel)
        val newMark: View = view.findViewById(R.id.notificationNewMarkView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.notification_center_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.message.text = item.message
        holder.sentOn.text = DateUtils.getRelativeTimeSpanString(item.sentOn)
        holder.newMark.visibility = if (item.isNew) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onClick(item) }
    }

    private object Diff : DiffUtil.ItemCallback<InboxMessage>() {
        override fun areItemsTheSame(oldItem: InboxMessage, newItem: InboxMessage) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: InboxMessage, newItem: InboxMessage) = oldItem == newItem
    }
}
