package com.belnenia.common.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Puts the layout in place of what the group shows.
 */
fun ViewGroup.replaceWithLayout(@LayoutRes layout: Int) {
    removeAllViews()
    LayoutInflater.from(context).inflate(layout, this, true)
}

/**
 * Inflates the layout, into the given parent when asked.
 */
fun Context.inflateLayout(@LayoutRes layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    LayoutInflater.from(this).inflate(layout, parent, attachToParent)
