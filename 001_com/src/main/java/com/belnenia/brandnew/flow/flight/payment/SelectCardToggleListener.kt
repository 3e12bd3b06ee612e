/*
 * Runs after the Affirm error dialog's OK and sets a card choice in the payment fragment: the
 * saved-card radio button is checked when the view model's saved-card value is true, otherwise the
 * add-card one.
 */
package com.belnenia.brandnew.flow.flight.payment

import android.content.DialogInterface
import android.widget.RadioButton
import com.fp.cheapoair.R

class SelectCardToggleListener(private val dialogBuilder: AffirmErrorDialogBuilder) :
    (DialogInterface) -> Unit {

    override fun invoke(iface: DialogInterface) {
        selectCardToggle(iface)
    }

    private fun selectCardToggle(iface: DialogInterface) {
        // A missing value counts as false, so the add-card toggle gets checked.
        val checked = dialogBuilder.fragment.viewModel.savedCardLiveData().value ?: false
        if (checked) {
            val savedCardToggle =
                dialogBuilder.fragment.findChildView(R.id.savedCardToggleView) as RadioButton
            savedCardToggle.isChecked = true
        } else {
            val addCardToggle =
                dialogBuilder.fragment.findChildView(R.id.addCardToggleView) as RadioButton
            addCardToggle.isChecked = true
        }
    }
}
