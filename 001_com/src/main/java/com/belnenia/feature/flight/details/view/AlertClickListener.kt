/*
 * Forwards a view click to an optional callback, and does nothing when the callback is null.
 */
package com.belnenia.feature.flight.details.view

import android.view.View

internal class AlertClickListener(private val clickListener: (() -> Unit)?) : View.OnClickListener {

    override fun onClick(v: View) {
        clickListener?.invoke()
    }
}
