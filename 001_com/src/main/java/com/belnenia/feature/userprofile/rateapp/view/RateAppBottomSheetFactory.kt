package com.belnenia.feature.userprofile.rateapp.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.belnenia.feature.userprofile.rateapp.RateAppDialog
import com.belnenia.utilities.other.StoreUtils
import com.fp.cheapoair.R

/**
 * Builds the prompt that asks the user to rate the app.
 */
object RateAppBottomSheetFactory {
    @JvmStatic
    fun create(isController: Boolean): DialogFragment = RatePrompt().apply {
        arguments = bundleOf("is_controller" to isController)
    }
}

/**
 * Rating opens the store page; feedback is reported to the activity.
 */
class RatePrompt : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setMessage(R.string.rate_app_prompt_message)
            .setPositiveButton(R.string.rate_app_prompt_rate) { _, _ ->
                StoreUtils.openStorePage(requireActivity(), requireContext().packageName)
            }
            .setNegativeButton(R.string.rate_app_prompt_feedback) { _, _ ->
                (activity as? RateAppDialog.RateFeedbackReceiver)?.onRateAppFeedbackReceived()
            }
            .create()
}
