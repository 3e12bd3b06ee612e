/*
 * Handles the error dialog's OK press by reaching the fragment through its ErrorDialogBuilder and
 * calling retry on that fragment's view model.
 */
package com.belnenia.brandnew.flow.flight.payment

import android.content.DialogInterface

class ErrorOkListener(private val dialogBuilder: ErrorDialogBuilder) :
    (DialogInterface) -> Unit {

    override fun invoke(iface: DialogInterface) {
        onOkClicked(iface)
    }

    private fun onOkClicked(iface: DialogInterface) {
        dialogBuilder.fragment.viewModel.retry()
    }
}
