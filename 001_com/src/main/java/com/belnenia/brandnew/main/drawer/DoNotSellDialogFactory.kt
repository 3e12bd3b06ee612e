package com.belnenia.brandnew.main.drawer

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.belnenia.di.locator.ServiceLocator
import com.fp.cheapoair.R

/**
 * Builds the "do not sell my information" dialog.
 */
object DoNotSellDialogFactory {
    fun create(): DialogFragment = DoNotSellDialog()
}

/**
 * Confirming withdraws the consent to share the user's data with partners.
 */
class DoNotSellDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setTitle(R.string.do_not_sell_title)
            .setMessage(R.string.do_not_sell_message)
            .setPositiveButton(R.string.do_not_sell_confirm) { _, _ ->
                ServiceLocator.from(requireContext()).preferences.edit().putBoolean(DO_NOT_SELL_KEY, true).apply()
            }
            .setNegativeButton(R.string.GlobalCancel, null)
            .create()

    companion object {
        const val DO_NOT_SELL_KEY = "do_not_sell_my_info"
    }
}
