/*
 * Handles alert events from the view model. Closed and Dismissed pop the back stack at once, while
 * ExtrasNotAdded first shows a dialog naming the extra that was not added and pops the back stack
 * when it is confirmed or cancelled. It navigates through the fragment's navController, which
 * needs the fragment's view to exist.
 */
package com.belnenia.brandnew.flow.flight.bookingnext

import androidx.lifecycle.Observer
import com.fp.cheapoair.R
import androidx.appcompat.app.AlertDialog

internal class ExtrasNotAddedObserver(private val fragment : BookingNextFragment) : Observer<BookingNextAlertEvent> {

    override fun onChanged(event: BookingNextAlertEvent?) {
        handleAlertEvent(event)
    }

    /**
     * A null event matches no branch and is ignored.
     */
    private fun handleAlertEvent(event : BookingNextAlertEvent?) {
        if (event == BookingNextAlertEvent.Closed) {
            fragment.navController.popBackStack()
        }
        else if (event == BookingNextAlertEvent.Dismissed) {
            fragment.navController.popBackStack()
        }
        else if (event is BookingNextAlertEvent.ExtrasNotAdded) {
            // The when covers the three ancillary subtypes and picks the name that fills the
            // singular message.
            val ancillary = when (event.ancillary) {
                is BookingNextAncillary.WeightedAmount -> fragment.getString(R.string.booking_next_extras_not_added_alert_ancillary_travel_protection)
                is BookingNextAncillary.FlatAmount -> fragment.getString(R.string.booking_next_extras_not_added_alert_ancillary_travel_assist)
                is BookingNextAncillary.SupportPackages -> fragment.getString(R.string.booking_next_extras_not_added_alert_ancillary_support_package)
            }
            // The builder stays cancelable, so Back or a tap outside fires the cancel listener,
            // which pops the back stack the same way OK does.
            AlertDialog.Builder(fragment.requireContext())
                .setTitle(fragment.getString(R.string.booking_next_extras_not_added_alert_title))
                .setMessage(fragment.getString(R.string.booking_next_extras_not_added_alert_text_singular, ancillary))
                .setOnCancelListener {
                    fragment.navController.popBackStack()
                }
                .setPositiveButton(android.R.string.ok) { _, _ -> fragment.navController.popBackStack() }
                .show()
        }
    }
}
