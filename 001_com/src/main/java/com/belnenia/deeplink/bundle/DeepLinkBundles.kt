package com.belnenia.deeplink.bundle

import android.os.Bundle
import com.belnenia.deeplink.entity.SearchType

object DeepLinkBundles {

    /**
     * The arguments that open the home screen on the given search, as a link's "t" would.
     */
    @JvmStatic
    fun createBundle(searchType: SearchType): Bundle = Bundle().apply { putString("t", searchType.code) }
}
