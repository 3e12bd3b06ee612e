package com.belnenia.brandnew.flow.flight.payment

import android.content.DialogInterface
import com.fp.cheapoair.R
import org.jetbrains.anko.AlertBuilder

/**
 * Holds no state, so a single object builds every timer dialog.
 */
object TimerDialogBuilder : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        buildTimerDialog(p1)
    }

    private fun buildTimerDialog(p1: AlertBuilder<DialogInterface>) {
        // Message only, no title; OK needs no action beyond closing.
        p1.messageResource = R.string.payment_timer_info
        p1.positiveButton(android.R.string.ok, TimerOkListener)
    }
}
