/*
 * Stateless dialog listener that dismisses the dialog it receives; ErrorDialogBuilder wires it to
 * the Cancel button.
 */
package com.belnenia.brandnew.flow.flight.payment

import android.content.DialogInterface

object ErrorCancelListener : (DialogInterface) -> Unit {

    override fun invoke(iface: DialogInterface) {
        onCancelClicked(iface)
    }

    private fun onCancelClicked(iface: DialogInterface) {
        iface.dismiss()
    }
}
