package com.belnenia.brandnew.common.navigation

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Passes activity results down to the fragment on screen.
 */
object NavigationHelper {

    /**
     * Hands a result the host received to the fragments it shows: through a navigation host to its
     * current destination, else to each of its fragments.
     */
    @JvmStatic
    fun dispatchActivityResult(host: Any, requestCode: Int, resultCode: Int, data: Intent?) {
        val manager = when (host) {
            is FragmentActivity -> host.supportFragmentManager
            is Fragment -> host.childFragmentManager
            else -> return
        }
        targets(manager).forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    /**
     * The destination the activity's navigation host shows.
     */
    @JvmStatic
    fun currentFragment(activity: FragmentActivity): Fragment? = targets(activity.supportFragmentManager).firstOrNull()

    private fun targets(manager: FragmentManager): List<Fragment> {
        val navHost = manager.primaryNavigationFragment
        return if (navHost != null) {
            listOfNotNull(navHost.childFragmentManager.primaryNavigationFragment)
        } else {
            manager.fragments
        }
    }
}
