package com.belnenia.brandnew.flow.flight.payment

import android.content.DialogInterface
import com.fp.cheapoair.R
import org.jetbrains.anko.AlertBuilder

class AffirmErrorDialogBuilder(val fragment: PaymentFragment) : (AlertBuilder<DialogInterface>) -> Unit {

    override fun invoke(p1: AlertBuilder<DialogInterface>) {
        buildAffirmErrorDialog(p1)
    }

    /**
     * One-button dialog; pressing OK resets the card toggle rather than retrying.
     */
    private fun buildAffirmErrorDialog(builder: AlertBuilder<DialogInterface>) {
        builder.titleResource = R.string.affirm_error_title
        builder.messageResource = R.string.affirm_error_message
        builder.positiveButton(android.R.string.ok, SelectCardToggleListener(this))
    }
}
