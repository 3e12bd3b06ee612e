package com.belnenia.brandnew.flow.flight.common.utils

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belnenia.logger.Logger
import com.fp.cheapoair.R

/**
 * A failed verification of a trip: its error (and the service's answer header) is logged with the
 * request, and the user may try again or go back to the flights.
 */
fun handleVerificationError(fragment: Fragment, error: Throwable, responseHeader: String?, request: Any, retry: () -> Unit) {
    Logger.log("verification of $request failed: ${error.message} $responseHeader")
    AlertDialog.Builder(fragment.requireContext())
        .setCancelable(false)
        .setMessage(R.string.air_verify_flight_error_message)
        .setPositiveButton(R.string.air_verify_flight_retry) { _, _ -> retry() }
        .setNegativeButton(R.string.GlobalCancel) { _, _ -> fragment.requireActivity().onBackPressed() }
        .show()
}
