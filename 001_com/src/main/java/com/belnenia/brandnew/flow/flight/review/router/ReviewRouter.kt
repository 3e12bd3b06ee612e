package com.belnenia.brandnew.flow.flight.review.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.belnenia.brandnew.common.web.WebActivity
import com.belnenia.common.extensions.toStorageValue
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.common.mediator.flight.seatmap.SeatMapMediator
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.data.feature.flightbooking.TripVerificationResponse
import com.belnenia.domain.entity.search.SearchCriteria
import com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria
import com.belnenia.feature.other.other.model.datamodel.BookingDetails
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightSegmentDetailsSO
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRequestSO
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel
import com.belnenia.feature.other.other.model.datamodel.seatmap.TravellerSeatDetailsSO
import com.belnenia.feature.other.other.views.controller.FareRulesWebViewActivity
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.AirSearchResponseDomainModel.TripDomainModel

/**
 * Where the booking steps lead outside the flow: sign-in, currency, fare rules, the taxes and
 * price-promise pages, the booking-next seat map.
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
        criteria.contractLocatorKey = ServiceLocator.from(activity).componentStore().get(FlowComponent::class).airFlowCache().cntKey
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

    /** The booking-next seat map of the flow's trip before booking, from its first flight; picks made before are kept. */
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
        airBookingCriteria.totalPreSeatSelectionAmount = totalAmount
        // The request carries no booking criteria: the seat map then hands its picks back in new ones.
        val cache = ServiceLocator.from(activity).componentStore().get(FlowComponent::class).airFlowCache()
        val trip = cache.trip ?: return
        val request = SeatMapRequestSO()
        request.tripType = cache.searchCriteria?.tripType?.toStorageValue()
        request.selectedSeatModel = selectedSeatModel ?: SelectedSeatModel().apply {
            // One entry per flight of the trip, in travel order, with no seats yet.
            flightSegmentList = LinkedHashMap(trip.listFlights.flatMap { it.listFlightsSegment }.mapIndexed { index, segment ->
                FlightSegmentDetailsSO().apply {
                    airlineName = segment.marketingAirline
                    departureCityCode = segment.departureAirportCode
                    arrivalCityCode = segment.arrivalAirportCode
                    flightNumber = segment.flightNumber.toString()
                    segmentId = index.toString()
                } to ArrayList<TravellerSeatDetailsSO>()
            }.toMap())
        }
        request.totalFlightSegments = request.selectedSeatModel.flightSegmentList.size
        NavigationMediator.ActivityNavigator.execute(SeatMapMediator(activity,
            SeatMapMediator.Params(false, isTravelInsuranceSelected, 0f, "${cache.cntKey}#${trip.cnt.id}", cache.cntKey)), request, true)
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
