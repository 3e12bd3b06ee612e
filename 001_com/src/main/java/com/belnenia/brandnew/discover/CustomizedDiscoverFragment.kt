/*
 * Extends DealsFragment so that a DiscoverScreenEvent goes to AnalyticsTracker each time the
 * screen resumes, and so that its optional map is emptied when the view is destroyed.
 */
package com.belnenia.brandnew.discover

import com.dealsuilibrary.DealsFragment
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.discover.DiscoverScreenEvent

class CustomizedDiscoverFragment : DealsFragment(){
    private var cache: HashMap<*,*>? = null

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(DiscoverScreenEvent())
    }

    fun clearCache(){
        this.cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
