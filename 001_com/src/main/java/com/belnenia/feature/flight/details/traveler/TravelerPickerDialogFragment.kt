package com.belnenia.feature.flight.details.traveler

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import java.io.Serializable

/** A choice of the picker: a traveller's name and a line about them. */
class TravelerPickerItem(val title: String, val subtitle: String?) : Serializable

/** Told which item the picker's user chose, under the picker's request code. */
interface TravelerPickerListener {
    fun onPickerResult(requestCode: Int, value: Int)
}

/**
 * Picks one of a list of travellers; the choice goes to the parent fragment (or the activity) as a
 * [TravelerPickerListener].
 */
class TravelerPickerDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST")
        val items = args.getSerializable(KEY_ITEMS) as List<TravelerPickerItem>
        val labels = items.map { item -> item.subtitle?.let { "${item.title}\n$it" } ?: item.title }.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString(KEY_TITLE))
            .setItems(labels) { _, which ->
                val listener = parentFragment as? TravelerPickerListener ?: activity as? TravelerPickerListener
                listener?.onPickerResult(args.getInt(KEY_REQUEST_CODE), which)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_REQUEST_CODE = "request_code"
        private const val KEY_TITLE = "title"
        private const val KEY_ITEMS = "items"

        /** [description] heads the list under [title]. */
        fun newInstance(requestCode: Int, title: String, description: String, items: List<TravelerPickerItem>) =
            TravelerPickerDialogFragment().apply {
                arguments = bundleOf(KEY_REQUEST_CODE to requestCode, KEY_TITLE to "$title\n$description", KEY_ITEMS to ArrayList(items))
            }
    }
}
