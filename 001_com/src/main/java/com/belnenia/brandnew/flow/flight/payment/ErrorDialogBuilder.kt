package com.belnenia.brandnew.flow.flight.payment

import android.content.DialogInterface
import com.fp.cheapoair.R
import org.jetbrains.anko.AlertBuilder

class ErrorDialogBuilder(val fragment: PaymentFragment) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        buildErrorDialog(p1)
    }

    /**
     * OK asks the view model to retry the failed step; Cancel only closes the dialog.
     */
    private fun buildErrorDialog(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(R.string.GlobalOK, ErrorOkListener(this))
        builder.negativeButton(R.string.GlobalCancel, ErrorCancelListener)
    }
}
