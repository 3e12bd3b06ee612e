package com.belnenia.brandnew.common.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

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

    /**
     * Keeps a picker's result on its BundleResultHost activity under the picker's destination id;
     * the screen it returns to gets it as that request code's result when it starts again.
     */
    @JvmStatic
    fun setResult(fragment: Fragment, data: Bundle) {
        val host = fragment.activity as? BundleResultHost ?: return
        NavHostFragment.findNavController(fragment).currentDestination?.let { host.setResultBundle(it.id, data) }
    }

    @JvmStatic
    fun setNavigationResult(fragment: Fragment, directions: NavDirections) = setResult(fragment, directions.arguments)

    private fun targets(manager: FragmentManager): List<Fragment> {
        val navHost = manager.primaryNavigationFragment
        return if (navHost != null) {
            listOfNotNull(navHost.childFragmentManager.primaryNavigationFragment)
        } else {
            manager.fragments
        }
    }
}
