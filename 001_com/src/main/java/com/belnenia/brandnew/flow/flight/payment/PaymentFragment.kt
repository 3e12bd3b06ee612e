package com.belnenia.brandnew.flow.flight.payment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.PaymentPageEvent
import com.belnenia.brandnew.analytics.event.PaymentSubmitEvent
import com.belnenia.brandnew.common.loading.LoadingDialogHelper
import com.belnenia.brandnew.flow.flight.common.binder.PriceSummaryBinder
import com.belnenia.brandnew.view.PriceSummaryView
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.feature.flightbooking.BookingCard
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit
import com.belnenia.feature.flight.booking.model.BasePaymentDetailsViewModel
import com.belnenia.feature.flight.booking.views.customview.payment.BillingCardView
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView
import com.belnenia.feature.flight.booking.views.customview.payment.CardInformationView
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget
import com.belnenia.utilities.validation.PaymentFormValidator
import com.fp.cheapoair.R

/**
 * The payment step of a flight booking: the card and billing forms (the hotel and car payment
 * forms), checked before anything is sent, then the booking; a booked trip goes on to the booking's
 * number and the extras offered after it, a refused one says why and may be tried again.
 */
class PaymentFragment : Fragment(R.layout.fragment_payment) {

    val viewModel: PaymentViewModel by lazyProperty(PaymentFragmentViewModelProvider(this, this))

    private val paymentDetails = BasePaymentDetailsViewModel()
    private lateinit var cardView: CardInformationView
    private lateinit var billingView: BillingInformationView

    fun findChildView(id: Int): View = requireView().findViewById(id)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.track(PaymentPageEvent())

        view.findViewById<TextView>(R.id.toolbarTitleLabel).setText(R.string.GlobalPayment)
        NavigationUI.setupWithNavController(view.findViewById<Toolbar>(R.id.toolbarView), Navigation.findNavController(view))
        view.findViewById<TravelerAndPriceDetailStepsWidget>(R.id.flightFlowStepView).setLabelsWithSeats(getString(R.string.GlobalReview),
            getString(R.string.GlobalTravelersText), getString(R.string.GlobalPayment), getString(R.string.seats))
        view.findViewById<TravelerAndPriceDetailStepsWidget>(R.id.flightFlowStepView).markReviewStepDone()

        val form = view.findViewById<LinearLayout>(R.id.paymentFormContainer)
        cardView = CardInformationView(requireContext(), CardInformationView.LAYOUT_NEW_CARD)
        cardView.setCardInformationViewModel(paymentDetails.cardInformationViewModel)
        billingView = BillingInformationView(requireContext())
        billingView.setLayoutType(1)
        billingView.setBillingInformationViewModel(paymentDetails.billingInformationViewModel)
        form.addView(BillingCardView(requireContext()))
        form.addView(cardView)
        form.addView(billingView)
        paymentDetails.cardInformationViewModel.creditCardHolderName = viewModel.holderName.value
        cardView.refreshViews()

        view.findViewById<View>(R.id.paymentTimerInfoView).setOnClickListener {
            AlertDialog.Builder(requireContext()).also(TimerDialogBuilder).show()
        }

        val summary = view.findViewById<PriceSummaryView>(R.id.summaryButton)
        summary.onContinueButtonClickListener = { submit() }

        viewModel.price.observe(viewLifecycleOwner, Observer { PriceSummaryBinder.bind(summary, it) })
        viewModel.state.observe(viewLifecycleOwner, Observer { render(it) })
    }

    /** The forms are checked first; only a form without errors books. */
    private fun submit() {
        cardView.saveCardData()
        billingView.saveBillingData()
        if (!PaymentFormValidator().validate(cardView, billingView, paymentDetails)) {
            return
        }
        AnalyticsTracker.track(PaymentSubmitEvent())
        val card = paymentDetails.cardInformationViewModel
        viewModel.book(
            BookingCard(card.creditCardNumber, card.creditCardExpiryDate, card.creditCardCCVNumber, card.creditCardHolderName),
            paymentDetails.billingInformationViewModel.emailAddress.orEmpty()
        )
    }

    private fun render(state: PaymentState) {
        when (state) {
            PaymentState.Idle -> Unit
            PaymentState.Booking -> LoadingDialogHelper.show(this, getString(R.string.common_loading_title_moment_more),
                getString(R.string.payment_booking_in_progress))
            is PaymentState.Booked -> {
                LoadingDialogHelper.hide(this)
                viewModel.state.value = PaymentState.Idle
                ServiceLocator.from(requireContext()).complianceManager().captureScreen(ComplianceEnabledUnit.PAYMENT, viewModel.contractId,
                    listOf(requireView().findViewById(R.id.toolbarView), requireView().findViewById(R.id.summaryButton)))
                Navigation.findNavController(requireView()).navigate(R.id.action_paymentFragment_to_bookingNextFragment, state.args.toBundle())
            }
            is PaymentState.Refused -> {
                LoadingDialogHelper.hide(this)
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.payment_refused_title)
                    .setMessage(state.message ?: getString(R.string.payment_refused_message))
                    .setPositiveButton(R.string.GlobalOK, null)
                    .show()
            }
            PaymentState.Failed -> {
                LoadingDialogHelper.hide(this)
                AlertDialog.Builder(requireContext()).setMessage(R.string.payment_failed_message).also(ErrorDialogBuilder(this)).show()
            }
        }
    }
}
