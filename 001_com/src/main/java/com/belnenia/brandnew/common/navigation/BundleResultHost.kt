package com.belnenia.brandnew.common.navigation

import android.os.Bundle

/**
 * An activity that keeps results for its fragments until they start again.
 */
interface BundleResultHost {
    fun setResultBundle(requestCode: Int, data: Bundle)
    fun getResultBundle(requestCode: Int): Bundle?
}
