/*
 * Shows a flight's price breakdown. The view model is built from the activity's service locator
 * and flow component, and it loads the price details. Each PriceInfo it emits is mapped through
 * PriceDetailsMapper into PriceDetailsView. Clicks on fare rules, taxes and fees, best-match
 * promise, sign-in and currency open other screens through ReviewRouter. Currency and sign-in
 * results return here with request codes 1234 and 1235 and trigger a refresh. When the view is
 * torn down, the toolbar and price views are handed to the compliance manager for capture.
 */
package com.belnenia.brandnew.flow.flight.pricedetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.fp.cheapoair.R as ApplicationR
import com.belnenia.brandnew.flow.flight.review.helper.ReviewHelper
import com.belnenia.brandnew.flow.flight.review.router.ReviewRouter
import com.belnenia.common.extensions.handleMenuItem
import com.belnenia.common.extensions.setupToolbar
import com.belnenia.common.extensions.setClickableText
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.ServiceLocator

import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit
import com.belnenia.domain.entity.currency.CurrencyCode
import com.belnenia.domain.entity.pricing.PriceInfo
import com.belnenia.feature.flight.price.view.PriceDetailsView
import com.belnenia.feature.flight.pricereview.utility.PriceDetailsMapper
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R
import fb.belnenia.domain.flight.OPAQUE_TYPE

/**
 * The hosting activity must give ServiceLocator a component store holding a FlowComponent, because
 * the view model factory reads it on first access.
 */
class PriceDetailsFragment : androidx.fragment.app.Fragment() {

    /**
     * Built lazily and scoped to this fragment by ViewModelProviders, so it is kept across
     * configuration changes. It is first touched at loadPriceDetails in onViewCreated, when
     * requireActivity can succeed.
     */
    private val viewModel by lazyProperty {
        val appComponent = ServiceLocator.from(requireActivity())
        val reviewHelpingComponent =
            ServiceLocator.from(requireActivity()).componentStore().get(FlowComponent::class)

        ViewModelProviders.of(
            this,
            PriceDetailsViewModelFactory.create(
                appComponent,
                reviewHelpingComponent
            )
        ).get(PriceDetailsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework never invokes onCreateOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_base_controller, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return handleMenuItem(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_price_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = view.findViewById<Toolbar>(ApplicationR.id.toolbarView)
        setupToolbar(toolbar, getString(R.string.ScreenTxtPriceDetails))

        // The lambda reads reviewData only when tapped, so the trip id, segments, airlines and
        // fare rules are whatever the view model holds at that moment.
        view.findViewById<TextView>(ApplicationR.id.fareRulesLabel).setClickableText(getString(R.string.text_fare_rules)) {
            ReviewRouter.openFareRules(
                requireActivity(),
                0,
                viewModel.reviewData().trip().cnt.id.toString(), viewModel.reviewData().searchParameters(),
                viewModel.reviewData().flightSegments(), viewModel.reviewData().airlines(), viewModel.reviewData().fareRules(),
                viewModel.reviewData().trip().isFusionFare,
                false
            )
        }
        view.findViewById<PriceDetailsView>(ApplicationR.id.priceDetailsViewGroup)
            .taxAndFeesClickListener = {
                ReviewRouter.openTaxesAndFees(requireActivity(), viewModel.reviewData().taxesAndFees())
            }
        view.findViewById<PriceDetailsView>(ApplicationR.id.priceDetailsViewGroup)
            .bestMatchPromise = {
                ReviewRouter.openBestMatchPromise(requireActivity(), viewModel.reviewData().bestMatchPromise())
            }
        // Started from the fragment rather than the activity, so the result arrives in this
        // fragment's onActivityResult under code 1235.
        view.findViewById<PriceDetailsView>(ApplicationR.id.priceDetailsViewGroup)
            .signInClickListener = {
                ReviewRouter.openSignIn(
                    this,
                    1235
                )
            }

        // The gift card can be removed unless the arguments say otherwise
        if (arguments?.getBoolean("is_gift_card_deletable", true) ?: true) {
            // This branch also runs when arguments is null or lacks the key, since both cases fall
            // back to true. Otherwise the gift card listener is simply never set.
            view.findViewById<PriceDetailsView>(ApplicationR.id.priceDetailsViewGroup)
                .giftCardClickListener = { viewModel.removeGiftCard() }
        }

        // Uses code 1234, which onActivityResult maps to a refresh with false.
        view.findViewById<PriceDetailsView>(ApplicationR.id.priceDetailsViewGroup)
            .currencyClickListener = {
                ReviewRouter.openCurrencySelection(
                    this,
                    1234
                )
            }

        // Runs after every listener is attached. The result comes back through priceInfo, observed
        // in onActivityCreated. That callback fires later, but LiveData gives the latest value to
        // a newly active observer, so an early result is not lost.
        viewModel.loadPriceDetails()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tied to viewLifecycleOwner, so updatePriceView only runs while a view exists, which its
        // requireView call needs.
        viewModel.priceInfo().observe(viewLifecycleOwner, Observer { updatePriceView(it) })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1234: currency selection, 1235: sign in
        if (requestCode == 1234) {
            // A cancelled or failed screen leaves the shown prices untouched; only RESULT_OK
            // triggers a refresh.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshPriceDetails(false)
            }
        }
        if (requestCode == 1235) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshPriceDetails(true)
            }
        }
    }


    /**
     * The opaque flag is true for ONE or NONE and false for any other type. If verification is
     * null, the conversion gets rate 1f and a null currency. For example, a total of 250 with no
     * verification is passed as 250 at rate 1.
     */
    private fun updatePriceView(result: PriceInfo) {

        requireView()
            .findViewById<PriceDetailsView>(ApplicationR.id.priceDetailsViewGroup)
            .setPriceDetails(
                PriceDetailsMapper.map(
                    result, requireContext(),
                    CurrencyFormatter.getSelectedCurrency().getCurrencyCode(),
                    viewModel.reviewData().trip().tripOpaqueType == OPAQUE_TYPE.ONE || viewModel.reviewData().trip().tripOpaqueType == OPAQUE_TYPE.NONE,
                    viewModel.isSignedIn(),
                    viewModel.isGiftCardApplied(),
                    ReviewHelper.buildCurrencyConversion(
                        requireContext(),
                        viewModel.verification()?.exchangeRate() ?: 1f,
                        result.totalPrice(),
                        viewModel.verification()?.exchangeCurrency()
                    ),
                    ::convertCurrency
                )
            )
    }

    /**
     * Passed by reference to the mapper, so every amount it renders goes through
     * CurrencyFormatter.formatPrice.
     */
    private fun convertCurrency(price: Float, forOverview: Boolean): String {
        return CurrencyFormatter.formatPrice(price, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Captured under PRICE_BREAK_UP and keyed by the trip's cnt id, using the toolbar and
        // price views as they look when the screen is left.
        ServiceLocator.from(requireContext()).complianceManager()
            .captureScreen(
                ComplianceEnabledUnit.PRICE_BREAK_UP,
                viewModel.reviewData().trip().cnt.id.toString(),
                listOf(
                    requireView().findViewById<View>(ApplicationR.id.toolbar),
                    requireView().findViewById<View>(ApplicationR.id.priceDetailsViewGroup)
                )
            )
    }

    companion object Factory {
        /**
         * Writes the same "is_gift_card_deletable" key that onViewCreated reads to decide whether
         * the gift card can be removed.
         */
        fun newInstance(isAnOfferGifCardDeletable: Boolean): Fragment {
            return PriceDetailsFragment().apply {
                arguments = bundleOf("is_gift_card_deletable" to isAnOfferGifCardDeletable)
            }
        }
    }
}
