package com.belnenia.feature.other.pager

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Tells [onPageChanged] the page a pager settled on and how many pages its adapter has.
 */
class PageChangeListener(
    private val viewPager: ViewPager,
    private val stepsPageAdapter: PagerAdapter,
    private val onPageChanged: (page: Int, max: Int) -> Unit
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        if (viewPager.adapter === stepsPageAdapter) {
            onPageChanged(position, stepsPageAdapter.count)
        }
    }
}
