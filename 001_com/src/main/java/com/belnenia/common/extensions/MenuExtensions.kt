package com.belnenia.common.extensions

import android.app.Activity
import android.view.MenuItem

/**
 * Handles the up arrow and the call-support item as every screen does; false for other items.
 */
fun Activity.handleMenuItem(item: MenuItem): Boolean = SupportMenuHelper.handleMenuItem(this, item)
