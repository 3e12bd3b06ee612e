/*
 * A WebView that switches itself to a software layer type when it is created on a device whose
 * Build.PRODUCT matches one of four listed product names; on every other device it behaves as a
 * plain WebView.
 */
package com.belnenia.feature.other.web.views.customviews

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView

class HackedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : WebView(context, attrs, defStyleAttr) {
    init {
       useSoftwareLayerForDevice()
    }

    // These devices render the web view with software layers only.
    private fun useSoftwareLayerForDevice() {
        val product = Build.PRODUCT
        if (listOf("starqltesq", "star2qltesq", "starqlteue", "star2qlteue").contains(product)) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }
}
