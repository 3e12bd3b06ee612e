package com.belnenia.brandnew.flow.flight.travelers.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.belnenia.domain.entity.common.PaxType
import com.fp.cheapoair.R

/**
 * The travellers form's labels of traveller types, and its small actions.
 */
object PaxTypeLabels {

    /** A row's heading; the first row is the traveller the booking's contact is. */
    fun getTitle(type: PaxType, context: Context, isFirst: Boolean): String = type.label(context, isFirst)

    /** Travellers are the search's: adding one means searching again. */
    fun handleAddTraveler(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(R.string.travelers_add_traveler_message)
            .setPositiveButton(R.string.GlobalOK, null)
            .show()
    }

    fun openUrl(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

/** The traveller type's label; the first traveller's adds that they are the booking's contact. */
fun PaxType.label(context: Context, isFirst: Boolean): String {
    val type = context.getString(
        when (this) {
            PaxType.ADULT -> R.string.travelers_type_adult
            PaxType.SENIOR -> R.string.travelers_type_senior
            PaxType.CHILD -> R.string.travelers_type_child
            PaxType.INFANT_IN_LAP -> R.string.travelers_type_infant_in_lap
            PaxType.INFANT_ON_SEAT -> R.string.travelers_type_infant_on_seat
        }
    )
    return if (isFirst) context.getString(R.string.travelers_primary_contact, type) else type
}
