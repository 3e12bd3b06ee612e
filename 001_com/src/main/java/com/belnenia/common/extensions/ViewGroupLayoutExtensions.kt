package com.belnenia.common.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Puts the layout in place of what the group shows.
 */
fun ViewGroup.replaceWithLayout(@LayoutRes layout: Int) {
    removeAllViews()
    LayoutInflater.from(context).inflate(layout, this, true)
}
