package com.belnenia.brandnew.flow.flight.review.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belnenia.brandnew.common.web.WebActivity
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.data.feature.flightbooking.TripVerificationResponse
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria
import com.belnenia.feature.other.other.model.datamodel.BookingDetails
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel
import com.belnenia.feature.other.other.views.controller.FareRulesWebViewActivity
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/**
 * Where the booking steps lead outside the flow: sign-in, currency, fare rules, the taxes and
 * price-promise pages, the older seat map.
 */
object ReviewRouter {

    fun openSignIn(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), LoginActivity::class.java), requestCode)
    }

    fun openCurrencySelection(fragment: Fragment, requestCode: Int) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), CurrencyConverterActivity::class.java), requestCode)
    }

    /** The contract's fare rules, as the fare-rules screen reads them from the air service. */
    fun openFareRules(
        activity: Activity,
        requestCode: Int,
        contractId: String,
        searchParameters: SearchCriteria,
        flightSegments: List<String>,
        airlines: List<String>,
        fareRules: String,
        isFusionFare: Boolean,
        isPostBooking: Boolean
    ) {
        val criteria = FareRulesCriteria()
        criteria.contractId = contractId
        criteria.contractLocatorKey = searchParameters.tripLegs.joinToString("/") { it.originCode + "-" + it.destinationCode }
        criteria.urlPath = fareRules
        activity.startActivityForResult(
            Intent(activity, FareRulesWebViewActivity::class.java).putExtra(NavigationMediator.INIT_DATA_KEY, criteria),
            requestCode
        )
    }

    fun openTaxesAndFees(activity: Activity, url: String) {
        activity.startActivity(WebActivity.createIntent(activity, activity.getString(R.string.price_details_taxes_and_fees), url = url))
    }

    fun openBestMatchPromise(activity: Activity, url: String) {
        activity.startActivity(WebActivity.createIntent(activity, activity.getString(R.string.global_price_match_promise), url = url))
    }

    /** The older seat map, on the flow's booking as it stands. */
    fun openSeatSelection(
        activity: Activity,
        bookingDetails: BookingDetails?,
        airBookingCriteria: AirBookingCriteria,
        verification: TripVerificationResponse,
        discountAmount: Float,
        totalAmount: Float,
        isTravelAssistSelected: Boolean,
        isTravelInsuranceSelected: Boolean,
        isUpgradedBasicEconomy: Boolean,
        selectedSeatModel: SelectedSeatModel?
    ) {
        airBookingCriteria.bookingDetailsSO = bookingDetails
        airBookingCriteria.selectedSeatModel = selectedSeatModel
        airBookingCriteria.totalPreSeatSelectionAmount = totalAmount
        NavigationMediator.ActivityNavigator.navigate(activity,
            "com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity", null, airBookingCriteria)
    }
}

/*
 * The review's extras explain themselves in a dialog.
 */

fun goToTravelProtectionDialog(activity: Activity) = explain(activity, R.string.travel_protection_info)

fun goToTravelAssistDialog(activity: Activity) = explain(activity, R.string.travel_assist_classic_info)

fun goToFlexibleTicketDialog(context: Context) = explain(context, R.string.flexible_ticket_info)

/** Basic economy's restrictions, for the trip's airline. */
fun goToBasicEconomyDialog(activity: Activity, trip: TripDomainModel) {
    AlertDialog.Builder(activity)
        .setTitle(trip.tripAirlineDeparture?.name ?: trip.multipleTripAirlineNames)
        .setMessage(R.string.basic_economy_info)
        .setPositiveButton(R.string.GlobalOK, null)
        .show()
}

private fun explain(context: Context, message: Int) {
    AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.GlobalOK, null).show()
}
