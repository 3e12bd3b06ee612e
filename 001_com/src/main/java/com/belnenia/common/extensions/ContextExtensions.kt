@file:JvmName("ContextExtensions")

package com.belnenia.common.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes

/**
 * Inflates [layout] without a parent.
 */
fun Context.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(this).inflate(layout, null, false)

/**
 * A price text as shown on screen, its cents smaller.
 */
fun String.formatPrice(): CharSequence = PriceFormatter.format(this)
