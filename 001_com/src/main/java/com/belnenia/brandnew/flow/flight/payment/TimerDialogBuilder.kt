package com.belnenia.brandnew.flow.flight.payment

import com.fp.cheapoair.R
import androidx.appcompat.app.AlertDialog

/**
 * Holds no state, so a single object builds every timer dialog.
 */
object TimerDialogBuilder : (AlertDialog.Builder) -> Unit {

    override fun invoke(p1: AlertDialog.Builder) {
        buildTimerDialog(p1)
    }

    private fun buildTimerDialog(p1: AlertDialog.Builder) {
        // Message only, no title; OK needs no action beyond closing.
        p1.setMessage(R.string.payment_timer_info)
        p1.setPositiveButton(android.R.string.ok) { dialog, _ -> TimerOkListener(dialog) }
    }
}
