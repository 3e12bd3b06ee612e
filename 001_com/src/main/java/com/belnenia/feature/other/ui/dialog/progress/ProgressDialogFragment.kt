package com.belnenia.feature.other.ui.dialog.progress

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * A progress dialog with a title and a message, kept across configuration changes.
 */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        ProgressDialog(requireContext()).apply {
            setTitle(requireArguments().getString(KEY_TITLE))
            setMessage(requireArguments().getString(KEY_MESSAGE))
            isIndeterminate = true
        }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        fun create(title: String, message: String, cancelable: Boolean): ProgressDialogFragment =
            ProgressDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                }
                isCancelable = cancelable
            }
    }
}
