package com.belnenia.feature.userprofile.bookings.views.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.belnenia.feature.userprofile.bookings.interfaces.IMyBookingsView
import com.belnenia.feature.userprofile.bookings.views.fragments.MyBookingsListFragment

/**
 * One page of bookings per kind, titled like its tab.
 */
class MyBookingsPagerAdapter(
    private val flowTypes: List<IMyBookingsView.FlowTypeItem>,
    fragmentManager: FragmentManager,
    private val context: Context
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment = MyBookingsListFragment.newInstance(flowTypes[position])

    override fun getCount(): Int = flowTypes.size

    override fun getPageTitle(position: Int): CharSequence = context.getString(flowTypes[position].titleResId)
}
