package com.belnenia.feature.other.portal.views.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.belnenia.feature.other.portal.models.PortalManager
import fb.belnenia.domain.portal.IPortalFeatureSettings

/**
 * The portals by country name, the selected one (at first the current portal) checked.
 */
class PortalSelectorAdapter(private val context: Context, private val portals: List<IPortalFeatureSettings>) : BaseAdapter() {

    private var selected: IPortalFeatureSettings = PortalManager.getInstance().currentPortal

    fun getPortal(position: Int): IPortalFeatureSettings = portals[position]

    fun setSelectedPortal(portal: IPortalFeatureSettings) {
        selected = portal
        notifyDataSetChanged()
    }

    override fun getCount(): Int = portals.size

    override fun getItem(position: Int): Any = portals[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val row = (convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) as CheckedTextView
        row.text = portals[position].countryName
        row.isChecked = portals[position].countryCode == selected.countryCode
        return row
    }
}
