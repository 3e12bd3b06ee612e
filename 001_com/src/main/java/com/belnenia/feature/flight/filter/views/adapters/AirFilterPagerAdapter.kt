package com.belnenia.feature.flight.filter.views.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.belnenia.feature.flight.filter.presenters.AirListingFilterPresenter.SelectedFilterTab
import com.belnenia.feature.flight.filter.views.fragments.FilterPageFragment

/**
 * The filter screen's pages, one per filter kind in [SelectedFilterTab] order, titled by [titles].
 */
class AirFilterPagerAdapter(fragmentManager: FragmentManager, private val titles: Array<String>) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int) = FilterPageFragment.newInstance(SelectedFilterTab.values()[position])

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
