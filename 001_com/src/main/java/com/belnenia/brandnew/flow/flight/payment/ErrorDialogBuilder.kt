/*
 * Adds OK and Cancel buttons to an error dialog builder without setting title or message; OK asks
 * the fragment's view model to retry through ErrorOkListener, while Cancel dismisses.
 */
package com.belnenia.brandnew.flow.flight.payment

import com.fp.cheapoair.R
import androidx.appcompat.app.AlertDialog

class ErrorDialogBuilder(val fragment: PaymentFragment) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        buildErrorDialog(builder)
    }

    private fun buildErrorDialog(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.GlobalOK) { dialog, _ -> ErrorOkListener(this)(dialog) }
        builder.setNegativeButton(R.string.GlobalCancel) { dialog, _ -> ErrorCancelListener(dialog) }
    }
}
