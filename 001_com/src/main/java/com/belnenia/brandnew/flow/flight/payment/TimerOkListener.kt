/*
 * Stateless click target for the timer dialog's OK button, called from TimerDialogBuilder.
 */
package com.belnenia.brandnew.flow.flight.payment

import android.content.DialogInterface

object TimerOkListener : (DialogInterface) -> Unit {

    override fun invoke(iface: DialogInterface) {
        onTimerOk(iface)
    }

    private fun onTimerOk(iface: DialogInterface) {
    }
}
