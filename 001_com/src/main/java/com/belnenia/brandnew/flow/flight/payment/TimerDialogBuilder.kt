/*
 * Builds a dialog that shows the payment timer message and a single OK button, whose click is
 * forwarded to TimerOkListener.
 */
package com.belnenia.brandnew.flow.flight.payment

import com.fp.cheapoair.R
import androidx.appcompat.app.AlertDialog

object TimerDialogBuilder : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        buildTimerDialog(builder)
    }

    private fun buildTimerDialog(builder: AlertDialog.Builder) {
        builder.setMessage(R.string.payment_timer_info)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> TimerOkListener(dialog) }
    }
}
