package com.belnenia.common.extensions

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.belnenia.di.locator.ServiceLocator
import com.fp.cheapoair.R

/**
 * Titles the fragment's toolbar, gives it the back arrow and the call-support action.
 */
fun Fragment.setupToolbar(toolbar: Toolbar, title: String) {
    toolbar.title = title
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
    toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
    if (toolbar.menu.findItem(R.id.action_call_support) == null) {
        toolbar.inflateMenu(R.menu.menu_support)
    }
}

/**
 * The call-support action dials the portal's support number; other items are not handled here.
 */
fun Fragment.handleMenuItem(item: MenuItem): Boolean {
    if (item.itemId != R.id.action_call_support) return false
    val number = ServiceLocator.from(requireContext()).portalConfiguration.applicationCallUSSupportNumber ?: return false
    IntentUtils.dialPhoneNumber(requireContext(), number)
    return true
}
