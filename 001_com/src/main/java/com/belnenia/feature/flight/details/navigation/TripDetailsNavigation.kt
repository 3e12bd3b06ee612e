package com.belnenia.feature.flight.details.navigation

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.belnenia.feature.flight.details.view.TripDetailsView.AlertPosition
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/*
 * What the trip details card's alerts open: each explains itself in a dialog, naming the flight
 * it is about.
 */

fun openBasicEconomyAlert(context: Context, position: AlertPosition, trip: TripDomainModel) =
    explain(context, R.string.trip_details_basic_economy_info, flightOf(trip, position))

fun openVisaAlert(context: Context, trip: TripDomainModel, position: AlertPosition) =
    explain(context, R.string.trip_details_visa_info, flightOf(trip, position))

fun openBaggageAlert(context: Context, trip: TripDomainModel, position: AlertPosition) =
    explain(context, R.string.trip_details_baggage_info, flightOf(trip, position))

fun openSuperSaverInfo(context: Context) = explain(context, R.string.trip_details_super_saver_info)

fun openBookWithConfidenceInfo(context: Context) = explain(context, R.string.trip_details_book_with_confidence_info)

fun openFusionFareInfo(activity: Activity) = explain(activity, R.string.trip_details_fusion_fare_info)

fun openValueDealsInfo(fragmentManager: FragmentManager) {
    fragmentManager.fragments.firstOrNull()?.context?.let { explain(it, R.string.trip_details_value_deals_info) }
}

/** "JFK - LAX" for the flight the alert belongs to. */
private fun flightOf(trip: TripDomainModel, position: AlertPosition): String =
    trip.listFlights.getOrNull(position.flightIndex)?.let { "${it.flightDepartureAirportCode} - ${it.flightArrivalAirportCode}" }.orEmpty()

private fun explain(context: Context, message: Int, vararg args: String) {
    AlertDialog.Builder(context)
        .setMessage(context.getString(message, *args))
        .setPositiveButton(R.string.GlobalOK, null)
        .show()
}
