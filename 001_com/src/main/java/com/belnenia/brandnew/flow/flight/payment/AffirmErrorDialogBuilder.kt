/*
 * Fills an AlertDialog.Builder with the Affirm error title and message; pressing OK runs
 * SelectCardToggleListener, which sets a card radio button in the held payment fragment.
 */
package com.belnenia.brandnew.flow.flight.payment

import com.fp.cheapoair.R
import androidx.appcompat.app.AlertDialog

class AffirmErrorDialogBuilder(val fragment: PaymentFragment) : (AlertDialog.Builder) -> Unit {

    override fun invoke(builder: AlertDialog.Builder) {
        buildAffirmErrorDialog(builder)
    }

    private fun buildAffirmErrorDialog(builder: AlertDialog.Builder) {
        builder.setTitle(R.string.affirm_error_title)
        builder.setMessage(R.string.affirm_error_message)
        builder.setPositiveButton(android.R.string.ok) { dialog, _ -> SelectCardToggleListener(this)(dialog) }
    }
}
