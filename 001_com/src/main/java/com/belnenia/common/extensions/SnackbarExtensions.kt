package com.belnenia.common.extensions

import androidx.annotation.StringRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * Gives the snackbar an action labelled [action] and tells [callback] why it was dismissed (the
 * action, a swipe, its timeout, a dismiss call or a newer snackbar).
 */
fun Snackbar.setDismissCallback(@StringRes action: Int, callback: (DismissCause) -> Unit): Snackbar =
    setAction(action) {}.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            callback(
                when (event) {
                    DISMISS_EVENT_ACTION -> DismissCause.ACTION
                    DISMISS_EVENT_SWIPE -> DismissCause.SWIPE
                    DISMISS_EVENT_TIMEOUT -> DismissCause.TIMEOUT
                    DISMISS_EVENT_CONSECUTIVE -> DismissCause.CONSECUTIVE
                    else -> DismissCause.MANUAL
                }
            )
        }
    })
