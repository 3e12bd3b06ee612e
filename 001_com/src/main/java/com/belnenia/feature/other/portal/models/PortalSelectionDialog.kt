package com.belnenia.feature.other.portal.models

import android.app.Dialog
import android.os.Bundle
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.feature.other.portal.views.adapters.PortalSelectorAdapter
import com.fp.cheapoair.R
import org.greenrobot.eventbus.EventBus

/**
 * Asks for the portal (the country) when none is stored yet. The pick is stored as the current
 * portal and told on the event bus as [PortalSelectedEvent].
 */
class PortalSelectionDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val portals = ServiceLocator.from(requireContext()).portalConfiguration
        val adapter = PortalSelectorAdapter(requireContext(), portals.availablePortals)
        val list = ListView(requireContext())
        list.adapter = adapter
        list.setOnItemClickListener { _, _, position, _ ->
            portals.setPortalConfiguration(adapter.getPortal(position))
            EventBus.getDefault().post(PortalSelectedEvent())
            dismiss()
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_portal_title)
            .setView(list)
            .create()
    }

    /**
     * A portal was picked in the dialog.
     */
    class PortalSelectedEvent
}
