package com.belnenia.brandnew.common.tabs

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener that reports each selected tab's position (and the tab).
 */
fun tabSelectedListener(onSelected: (position: Int, tab: TabLayout.Tab) -> Unit): TabLayout.OnTabSelectedListener =
    object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab.position, tab)
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit
        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    }
