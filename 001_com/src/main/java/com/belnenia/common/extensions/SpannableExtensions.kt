package com.belnenia.common.extensions

import android.text.Spannable
import android.text.style.URLSpan

/**
 * Phone links written with spaces, dots, dashes or brackets ("tel:1-800 555.0100") dial as digits
 * ("tel:18005550100"), keeping a leading plus.
 */
fun Spannable.fixTelLinks() {
    for (span in getSpans(0, length, URLSpan::class.java)) {
        val url = span.url
        if (url.startsWith("tel:")) {
            val start = getSpanStart(span)
            val end = getSpanEnd(span)
            val flags = getSpanFlags(span)
            removeSpan(span)
            setSpan(URLSpan("tel:" + url.substring(4).replace(Regex("[^0-9+]"), "")), start, end, flags)
        }
    }
}
