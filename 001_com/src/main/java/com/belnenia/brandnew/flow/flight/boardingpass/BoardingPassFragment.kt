/*
 * Runs the boarding pass form inside the host activity. It builds a view model from the
 * BoardingPassModel in the activity's intent and observes four LiveData streams: trip model,
 * traveler list, submission state and single-field updates. A TravelerFieldView is created for
 * each traveler, and every edit sends the full current list of TravelerInfo back through
 * onFieldChanged. The apply button submits the same collected list. Loading shows a progress
 * dialog, Success returns RESULT_OK and closes the activity, and Failure shows an alert while the
 * form stays open.
 */
package com.belnenia.brandnew.flow.flight.boardingpass

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.common.extensions.SupportMenuHelper
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.feature.boardingpass.analytics.BoardingPassPriceEvent
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.domain.entity.boardingpass.Failure
import com.belnenia.domain.entity.boardingpass.Loading
import com.belnenia.domain.entity.boardingpass.Success
import com.belnenia.domain.entity.boardingpass.Traveler
import com.belnenia.domain.entity.boardingpass.TravelerInfo
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.feature.other.ui.dialog.progress.ProgressDialogFragment
import com.fp.cheapoair.R

import kotlinx.android.synthetic.main.boarding_pass_fragment.*

import java.util.Date

class BoardingPassFragment : Fragment() {

    /**
     * This is built on first access, in onActivityCreated. The extra is read under the same key
     * that BoardingPassActivity.createIntent writes. If the extra is absent, the non-null cast
     * throws.
     */
    private val viewModel: BoardingPassViewModel by lazy {
        val boardingData = requireActivity().intent.getParcelableExtra<Parcelable>(
            "KEY_BOARDING_DATA"
        ) as BoardingPassModel
        lazyProperty {
            ViewModelProviders.of(
                this,
                BoardingPassViewModelFactory.of(ServiceLocator.from(this), boardingData)
            ).get(BoardingPassViewModel::class.java)
        }.value
    }

    /**
     * This is set only when the traveler list first emits. Reading it earlier, from fieldUpdates
     * or the apply button, throws UninitializedPropertyAccessException. Each position matches a
     * traveler index.
     */
    private lateinit var travelerViewList: List<TravelerFieldView>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.boarding_pass_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Each model emission logs an analytics event flagging whether the price is missing, then
        // redraws the header and price.
        viewModel.model.observe(this, Observer { model ->
            AnalyticsTracker.track(BoardingPassPriceEvent(model.price == null))

            val tripInfo = model.tripInfo

            bindTripHeader(tripInfo)

            // apply returns the non-null price, so the elvis branch runs only when price is null,
            // which shows the "free" text.
            model.price?.apply {
                boardingPassPriceLabel.text = CurrencyFormatter.formatPrice(this, false)
            } ?: boardingPassPriceLabel.setText(R.string.free)
        })

        viewModel.travelers.observe(viewLifecycleOwner, TravelerListObserver())

        // Success and Failure both hide the progress dialog. Only Success ends the activity; after
        // Failure the user can edit and submit again.
        viewModel.state.observe(viewLifecycleOwner, Observer {
            when (it) {
                Loading -> showProgressDialog()
                Success -> {
                    hideProgressDialog()
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
                Failure -> {
                    hideProgressDialog()
                    AlertDialog.Builder(requireActivity()).setMessage(
                        R.string.boarding_pass_failed_message
                    ).setTitle(R.string.boarding_pass_application_failed)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }.show()
                }
            }
        })
        // it.index selects the view that bindTravelers created for the traveler at that same
        // position.
        viewModel.fieldUpdates.observe(viewLifecycleOwner, Observer {
            travelerViewList[it.index].bindField(it.field, it.value)
        })
    }

    /**
     * Returns one TravelerInfo per traveler view, in list order. Both submit and onFieldChanged
     * rely on this.
     */
    private fun collectTravelerInfos(): List<TravelerInfo> =
        travelerViewList.map { it.getTravelerInfo() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar: Toolbar = toolbarView
        SupportMenuHelper.setupToolbar(this, toolbar, R.string.boarding_pass)

        applyButton.setOnClickListener {
            viewModel.submit(collectTravelerInfos())
        }
    }

    /**
     * Shows only the departure date for ONE_WAY, and "departure - return" otherwise. Any trip type
     * other than ONE_WAY or ROUND_TRIP gets the multi-trip icon. Returns its argument unchanged.
     */
    private fun bindTripHeader(tripInfo: TripInfo): TripInfo {
        tripDepartureCodeLabel.text =
            tripInfo.departureCode
        tripArrivalCodeLabel.text = tripInfo.arrivalCode
        val formattedDepartureDate = DateFormats.shortDate().format(Date(tripInfo.dateMillis))
        tripDatesLabel.text =
            if (tripInfo.tripType == TripType.ONE_WAY) {
                formattedDepartureDate
            } else
                formattedDepartureDate + " - " +
                        DateFormats.shortDate().format(
                            Date(tripInfo.returnDateMillis)
                        )
        //set type of flight
        flightTypeView.setImageResource(
            when (tripInfo.tripType) {
                TripType.ONE_WAY -> {
                    R.drawable.ic_one_way_arrow
                }
                TripType.ROUND_TRIP -> {
                    R.drawable.ic_round_trip_arrow
                }
                else -> {
                    R.drawable.ic_multi_trip_arrow
                }
            }
        )
        return tripInfo
    }

    private inner class TravelerListObserver :
        Observer<List<Traveler>> {
        override fun onChanged(t: List<Traveler>?) {
            bindTravelers(t!!)
        }

        /**
         * Replaces travelerViewList and appends a new view to boardingTravelerListView for each
         * traveler. Each view receives its index, its traveler, and the names of all stored
         * passengers. Its change callback passes every view's current info along with the edited
         * field and value.
         */
        fun bindTravelers(travelers: List<Traveler>) {
            travelerViewList = travelers.mapIndexed { index, traveler ->
                TravelerFieldView(requireContext())
                    .apply {
                        bind(
                            index,
                            traveler,
                            ServiceLocator.from(this@BoardingPassFragment)
                                .passengerDao().getAll().map { passenger ->
                                    passenger.name
                                }
                        ) { field, value ->
                            viewModel.onFieldChanged(collectTravelerInfos(), field, value)
                        }
                        boardingTravelerListView
                            .addView(this)
                    }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The tag lookup means repeated Loading states show at most one progress dialog.
     */
    private fun showProgressDialog() {
        val existingProgress: Fragment? = childFragmentManager.findFragmentByTag(
            "ProgressDialogFragment.TAG"
        )
        if (existingProgress == null) {
            ProgressDialogFragment
                .create(getString(R.string.common_loading_title_moment_more),
                    getString(R.string.air_verify_flight_loading_message), true)
                .show(childFragmentManager, "ProgressDialogFragment.TAG")
        }
    }

    /**
     * Does nothing if no dialog with that tag exists, so it is harmless when Success or Failure
     * arrives without a prior Loading.
     */
    private fun hideProgressDialog() {
        val existingProgress: Fragment? = childFragmentManager.findFragmentByTag(
            "ProgressDialogFragment.TAG"
        )
        (existingProgress as? ProgressDialogFragment)?.dismiss()
    }
}
