/*
 * Drives the flight review screen by binding a ReviewViewModel's LiveData streams to cards
 * inflated lazily from ViewStubs: baggage, seats, support packages, ancillaries, basic economy and
 * online check-in. User choices on those cards go back to the view model. Setup happens once in
 * onActivityCreated, which registers the observers, wires the toolbar, price summary and trip
 * details listeners, and finally pushes any stored seat selection into the view model. Results
 * from launched activities arrive in onActivityResult and reload the review, store a seat
 * selection or add the basic economy upgrade. Continue runs a compliance capture and analytics,
 * then either opens an upgrade offer or navigates to the travelers step.
 */
package com.belnenia.brandnew.flow.flight.review

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.app.di.serviceLocator
import com.belnenia.brandnew.analytics.event.AncillaryAddedEvent
import com.belnenia.brandnew.analytics.event.BaggageShownEvent
import com.belnenia.brandnew.analytics.event.ContinueClickEvent
import com.belnenia.brandnew.analytics.event.FlexibleTicketAddedEvent
import com.belnenia.brandnew.analytics.event.ReviewPageEvent
import com.belnenia.brandnew.analytics.event.ReviewScreenShownEvent
import com.belnenia.brandnew.analytics.event.SeatResetShownEvent
import com.belnenia.brandnew.analytics.event.SeatSelectClickEvent
import com.belnenia.brandnew.analytics.event.SeatSelectionShownEvent
import com.belnenia.brandnew.analytics.event.SupportPackagesShownEvent
import com.belnenia.brandnew.analytics.event.TravelAssistAddedEvent
import com.belnenia.brandnew.analytics.event.TravelProtectionAddedEvent
import com.belnenia.brandnew.common.screen.hideLoading
import com.belnenia.brandnew.common.screen.setupScreen
import com.belnenia.brandnew.common.screen.showLoading
import com.belnenia.brandnew.flow.flight.common.binder.PriceSummaryBinder
import com.belnenia.brandnew.flow.flight.common.scroll.AttentionScrollListener
import com.belnenia.brandnew.flow.flight.common.utils.handleVerificationError
import com.belnenia.brandnew.flow.flight.review.ancillary.baggage.BaggageAdapter
import com.belnenia.brandnew.flow.flight.review.ancillary.baggage.BaggageMapper
import com.belnenia.brandnew.flow.flight.review.ancillary.baggage.hasSingleSegment
import com.belnenia.brandnew.flow.flight.review.ancillary.baggage.model.BaggageCardModel
import com.belnenia.brandnew.flow.flight.review.model.NoSeatItem
import com.belnenia.brandnew.flow.flight.review.model.ReviewItem
import com.belnenia.brandnew.flow.flight.review.model.SeatItem
import com.belnenia.brandnew.flow.flight.review.model.SeatSelectionResult
import com.belnenia.brandnew.flow.flight.review.model.SegmentBaggage
import com.belnenia.brandnew.flow.flight.review.router.goToBasicEconomyDialog
import com.belnenia.brandnew.flow.flight.review.router.goToFlexibleTicketDialog
import com.belnenia.brandnew.flow.flight.review.router.goToTravelAssistDialog
import com.belnenia.brandnew.flow.flight.review.router.goToTravelProtectionDialog
import com.belnenia.brandnew.flow.flight.review.seats.SeatSelectionAdapterActivity
import com.belnenia.brandnew.flow.flight.review.seats.SelectedSeatsAdapter
import com.belnenia.brandnew.flow.flight.review.seats.SelectedSeatsItemDecoration
import com.belnenia.brandnew.view.PriceSummaryView
import com.belnenia.brandnew.view.extensions.findOrInflate
import com.belnenia.brandnew.view.extensions.setDrawableStart
import com.belnenia.common.extensions.handleMenuItem
import com.belnenia.common.extensions.hideKeyboard
import com.belnenia.common.extensions.styleLinks
import com.belnenia.common.extensions.formatPrice
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.common.settings.experiment.provider.experimentSettings
import com.belnenia.data.utilities.experiments.flightreview.SupportPackageExperimentType
import com.belnenia.domain.entity.ancillary.Ancillaries
import com.belnenia.domain.entity.ancillary.Ancillary
import com.belnenia.domain.entity.ancillary.BasicEconomyRestrictions
import com.belnenia.domain.entity.ancillary.BasicEconomyUpgrade
import com.belnenia.domain.entity.ancillary.FlexibleTicket
import com.belnenia.domain.entity.ancillary.TravelAssistClassic
import com.belnenia.domain.entity.ancillary.TravelProtection
import com.belnenia.domain.entity.ancillary.toAncillaryType
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit
import com.belnenia.domain.entity.currency.CurrencyCode
import com.belnenia.domain.entity.flight.common.EconomyRestrictionType
import com.belnenia.domain.entity.price.PriceSummary
import com.belnenia.domain.entity.review.OnlineCheckInType
import com.belnenia.domain.entity.search.TripType
import com.belnenia.domain.entity.verification.SupportPackageOption
import com.belnenia.domain.entity.verification.SupportPackageType
import com.belnenia.feature.flight.details.navigation.openBaggageAlert
import com.belnenia.feature.flight.details.navigation.openBasicEconomyAlert
import com.belnenia.feature.flight.details.navigation.openBookWithConfidenceInfo
import com.belnenia.feature.flight.details.navigation.openFusionFareInfo
import com.belnenia.feature.flight.details.navigation.openSuperSaverInfo
import com.belnenia.feature.flight.details.navigation.openValueDealsInfo
import com.belnenia.feature.flight.details.navigation.openVisaAlert
import com.belnenia.feature.flight.details.view.TripDetailsInfoView
import com.belnenia.feature.flight.details.view.TripDetailsView
import com.belnenia.feature.flight.pricereview.models.TripModel
import com.belnenia.feature.flight.pricereview.utility.buildTripInfo
import com.belnenia.feature.flight.pricereview.utility.buildTripModel
import com.belnenia.feature.flight.soldout.SoldOutActivity
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel
import com.belnenia.feature.other.other.views.controller.BasicEconomyUpgradeBottomSheet
import com.belnenia.feature.other.other.views.controller.FragmentActionListener
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget
import com.belnenia.utilities.analytics.helper.AnalyticsHelper
import com.fp.cheapoair.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import io.supercharge.shimmerlayout.ShimmerLayout
import kotlin.reflect.KClass

/**
 * FragmentActionListener supplies onContinueClicked and onDisabledButtonClicked. Both end by
 * pressing the price summary's Continue button in code rather than by user touch.
 */
class ReviewFragment : Fragment(R.layout.fragment_review), FragmentActionListener {

    /**
     * Read once from remote config on first access. HIDE makes showSupportPackages return before
     * inflating anything, and HIDE_RESPONSE_TIME strips the response-time row from the card.
     */
    private val supportPackageViewType: SupportPackageExperimentType by lazyProperty {
        val remoteConfig = serviceLocator(this).remoteConfig
        val settingsRepository = experimentSettings(remoteConfig)
        settingsRepository.supportPackageExperimentType()
    }

    /**
     * Created lazily through ReviewViewModelLambda, with this fragment passed as both arguments.
     * Every observer and click handler below reads and writes through this one instance.
     */
    private val viewModel: ReviewViewModel by lazyProperty(ReviewViewModelLambda(this, this))

    /**
     * One adapter lives as long as the fragment, so repeated baggage emissions refill the same
     * adapter through setItems instead of building a new one.
     */
    private val baggageAdapter: BaggageAdapter by lazyProperty { BaggageAdapter() }

    // Label resources per ancillary card: first is the "apply" text, second the "applied" text.
    private val ancillaryLabelIds: Map<KClass<out Ancillary>, Pair<Int, Int>> = mapOf(
            TravelProtection::class to (R.string.travel_protection_card_apply to
                    R.string.travel_protection_card_applied),
            TravelAssistClassic::class to (R.string.travel_assist_classic_card_apply to
                    R.string.travel_assist_classic_card_applied),
            FlexibleTicket::class to (R.string.flexible_ticket_card_apply to
                    R.string.flexible_ticket_card_applied)
    )

    /**
     * When true, loading is shown inline (shimmer, disabled Continue, indeterminate progress bar)
     * instead of a blocking loading screen. The same flag is reported in ReviewPageEvent.
     */
    private val isVerificationOnBackground: Boolean by lazyProperty {
        val remoteConfig = serviceLocator(this).remoteConfig
        val settingsRepository = experimentSettings(remoteConfig)
        settingsRepository.isVerificationOnBackground()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root itself.
        return inflater.inflate(R.layout.fragment_review, container, false)
    }

    /**
     * All view wiring happens here. requireView() is usable throughout because onCreateView has
     * already returned the layout by this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tracked before any state arrives, so the event fires even if loading later fails.
        AnalyticsTracker.track(ReviewScreenShownEvent())

        // Shared screen setup from the common screen extensions, run before the view model starts
        // its work.
        setupScreen()

        // Runs before any observer is registered. LiveData still hands each observer its latest
        // value when it attaches, so nothing posted in response is missed.
        viewModel.onScreenCreated()

        // The event takes the background-verification flag and a lambda that resolves its values
        // against the key-value store from the service locator.
        AnalyticsTracker.track(
                ReviewPageEvent(isVerificationOnBackground) { event ->
                    AnalyticsHelper.resolveValue(event, serviceLocator(this).keyValueStore)
                }
        )

        // Loading, loaded, error and sold-out states go through handleState while the view
        // lifecycle is at least started.
        viewModel.state.observe(viewLifecycleOwner, Observer { handleState(it) })

        (requireView().findViewById(R.id.toolbarTitleLabel) as TextView)
                .text = getString(R.string.ScreenTxtReview)

        // When the nav controller cannot navigate up, the fallback hands the press to the
        // activity's back handling and returns true to mark it handled.
        val appbarConfiguration = AppBarConfiguration.Builder()
        appbarConfiguration.setFallbackOnNavigateUpListener {
            requireActivity().onBackPressed(); true
        }
        val appBarConfig = appbarConfiguration.build()

        // Menu item clicks go to the shared handleMenuItem extension, whose return value is passed
        // back as the handled flag.
        requireView().findViewById<Toolbar>(R.id.toolbarView).inflateMenu(R.menu.menu_base_controller)
        requireView().findViewById<Toolbar>(R.id.toolbarView).setOnMenuItemClickListener { menuItem ->
            handleMenuItem(menuItem)
        }

        // Binds the toolbar's navigation icon to the nav graph, using the configuration with the
        // back-press fallback.
        NavigationUI.setupWithNavController(
                requireView().findViewById<Toolbar>(R.id.toolbarView),
                Navigation.findNavController(requireView()), appBarConfig)

        // The indeterminate animation is tinted orange and the determinate drawable gets the
        // toolbar background colour. showLoadingState and showLoadedState switch between these two
        // modes when verification runs in the background.
        requireView().findViewById<ProgressBar>(R.id.progressView)
                .indeterminateDrawable
                .setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.orange400),
                        PorterDuff.Mode.SRC_IN
                )

        requireView().findViewById<ProgressBar>(R.id.progressView)
                .progressDrawable
                .setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.base_toolbar_background),
                        PorterDuff.Mode.SRC_IN
                )

        // Labels the four checkout steps. The seats step only appears when the
        // seatSelectionAvailable observer calls showSeatsStep for the old seat map.
        requireView().findViewById<TravelerAndPriceDetailStepsWidget>(R.id.flightFlowStepView)
                .setLabelsWithSeats(
                        getString(R.string.GlobalReview),
                        getString(R.string.GlobalTravelersText),
                        getString(R.string.GlobalPayment),
                        getString(R.string.seats)
                )

        // Starts the step widget from its default colours before any state is applied.
        requireView().findViewById<TravelerAndPriceDetailStepsWidget>(R.id.flightFlowStepView)
                .resetStepColors()

        // Binds the trip summary and details now. The tripDetailsUpdate observer rebinds them
        // later when it emits true.
        initTripDetailsViews()

        // Each emission walks the whole ancillary set and shows or refreshes the matching cards.
        viewModel.ancillaries.observe(viewLifecycleOwner, Observer { showAncillaries(it) })

        // Every new price summary is rebound to the Continue button area.
        viewModel.priceSummary
                .observe(viewLifecycleOwner, Observer { updatePriceSummary(it) })

        // isBaggageAppliedToAll is read at emission time, so the switch shows the view model's
        // current setting each time the card is rebuilt.
        viewModel.baggage.observe(viewLifecycleOwner, Observer {
            showBaggageCard(it, viewModel.isBaggageAppliedToAll)
        })

        // Decides where seat selection lives. True with the old seat map adds a Seats step to the
        // progress widget and hides the in-page card. True with the new map hides the step and
        // shows the card. False hides both. The shown-event is tracked on every true emission.
        viewModel.seatSelectionAvailable.observe(viewLifecycleOwner, Observer {
            if (it) {
                AnalyticsTracker.track(SeatSelectionShownEvent(viewModel.isOldSeatMap))

                if (viewModel.isOldSeatMap) {
                    requireView().findViewById<TravelerAndPriceDetailStepsWidget>(R.id.flightFlowStepView)
                            .showSeatsStep()
                    // Safe-call because the seat card may never have been inflated from its stub.
                    requireView().findViewById<View>(R.id.seatSelectionViewGroup)?.visibility = View.GONE

                } else {
                    requireView().findViewById<TravelerAndPriceDetailStepsWidget>(R.id.flightFlowStepView)
                            .hideSeatsStep()
                    showSeatSelectionCard()
                }
            } else {
                requireView().findViewById<TravelerAndPriceDetailStepsWidget>(R.id.flightFlowStepView)
                        .hideSeatsStep()
                requireView().findViewById<View>(R.id.seatSelectionViewGroup)?.visibility = View.GONE
            }
        }
        )

        // A non-empty list fills the card and tracks that it was shown. An empty list still goes
        // through showSupportPackageSelection, which inflates the card and styles DEFAULT. It then
        // selects DEFAULT in the view model and hides the card, so the view model holds DEFAULT
        // even when nothing is offered.
        viewModel.supportPackages.observe(viewLifecycleOwner, Observer { packages ->
            if (packages.isNotEmpty()) {
                showSupportPackages(packages)
                AnalyticsTracker.track(SupportPackagesShownEvent())
            } else {
                requireView().findViewById<View>(R.id.supportPackageViewGroup)?.apply {
                    showSupportPackageSelection(SupportPackageType.DEFAULT)
                    viewModel.selectSupportPackage(SupportPackageType.DEFAULT)
                    visibility = View.GONE
                }
            }
        })

        // Skips styling while the package list is known to be empty, because the branch above
        // already applied DEFAULT and hid the card. While the list is still null, the selection is
        // drawn anyway.
        viewModel.selectedSupportPackage.observe(viewLifecycleOwner, Observer { type ->
            if (viewModel.supportPackages.value?.isEmpty() == true) {
                return@Observer
            }

            showSupportPackageSelection(type)
        })

        // Only the new seat map lists selected seats in the card. With the old map this emission
        // is ignored.
        viewModel.selectedSeats.observe(viewLifecycleOwner, Observer {
            if (!viewModel.isOldSeatMap) {
                showSeatList(it)
            }
        })

        // Each emission retitles and slides in the online check-in card.
        viewModel.onlineCheckIn.observe(viewLifecycleOwner, Observer { showOnlineCheckIn(it) })

        // The Boolean says whether seat changes were lost and picks the snackbar text.
        viewModel.seatReset.observe(viewLifecycleOwner, Observer { showSeatResetMessage(it) })

        // Only a true emission rebinds the trip views. False does nothing.
        viewModel.tripDetailsUpdate.observe(viewLifecycleOwner, Observer { reloadTripDetails ->
            when (reloadTripDetails) {
                true -> initTripDetailsViews()
                else -> Unit
            }
        })

        // A null message hides the info card. Otherwise the HTML is parsed in legacy mode, links
        // are restyled by the styleLinks extension, and LinkMovementMethod makes the link spans
        // respond to taps.
        viewModel.dynamicInfoMessage.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                requireView().findViewById<View>(R.id.dynamicInfoCard).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.dynamicInfoCard).visibility = View.VISIBLE

                val spanned = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
                val spannable = SpannableString.valueOf(spanned)

                spannable.styleLinks()

                requireView().findViewById<TextView>(R.id.messageView).text = spannable
                requireView().findViewById<TextView>(R.id.messageView).movementMethod =
                        LinkMovementMethod.getInstance()
            }
        })

        // Click handlers for the price summary and trip details views are attached only after all
        // observers are in place.
        registerListeners()

        // Runs last. It rebuilds a SeatSelectionResult from whichever seat format the view model
        // already holds and stores it, so the seat card reflects seats chosen before this view was
        // created.
        loadSeatSelectionResult()
    }

    override fun onStart() {
        super.onStart()

        // Called on every start, including on return from launched activities. onScreenCreated, by
        // contrast, runs once per activity creation callback.
        viewModel.onScreenStarted()
    }

    override fun onPause() {
        super.onPause()

        // Closes the soft keyboard whenever the fragment pauses.
        hideKeyboard()
    }

    /**
     * Builds or refreshes the baggage card. The first call inflates the ViewStub. An inflated stub
     * leaves the view hierarchy, so later calls find no stub and fall back to baggageViewGroup. An
     * empty segment list hides the card and returns before the pager, tabs, switch or adapter are
     * touched.
     */
    private fun showBaggageCard(baggage: BaggageCardModel, applyBoth: Boolean) {
        val stub = view?.findViewById<ViewStub>(R.id.baggageStub)
        val inflated = stub?.inflate() ?: requireView().findViewById<View>(R.id.baggageViewGroup)
        // True only on the call that consumed the stub; only that call plays the slide-in
        // animation.
        val createdNew = stub != null

        val baggages = baggage.segments

        if (baggages.isEmpty()) {
            inflated.visibility = View.GONE; return
        } else {
            inflated.visibility = View.VISIBLE

            if (createdNew) {
                inflated.slideIn()
            }
        }

        // Pager pages and tabs correspond one to one by segment index, so position values pass
        // directly between them.
        val pager = inflated.findViewById<ViewPager2>(R.id.baggageListView)
        pager.adapter = baggageAdapter

        // Keeps the tab row in step with swipes. The equality check stops the tab selection from
        // triggering another setCurrentItem through the tab listener below.
        pager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        val layout = requireView().findViewById<TabLayout>(
                                R.id.baggageSegmentTabView
                        )

                        // Already on the matching tab, so nothing needs selecting.
                        if (layout.selectedTabPosition == position) {
                            return
                        }

                        requireView().findViewById<TabLayout>(
                                R.id.baggageSegmentTabView
                        ).getTabAt(position)?.select()
                    }
                }
        )

        val disclaimerView = inflated.findViewById<TextView>(R.id.disclaimerView)

        // The disclaimer appears only for a positive fee; zero or a negative value hides it. The
        // formatted amount is placed into the string resource, and formatPrice then styles the
        // whole text.
        if (baggage.serviceFee > 0f) {
            val disclaimer = baggage.serviceFee.let {
                getString(
                        R.string.review_baggage_service_fee,
                        CurrencyFormatter.formatPrice(it, false)
                )
            }

            disclaimerView.text = disclaimer.formatPrice()
            disclaimerView.visibility = View.VISIBLE
        } else {
            disclaimerView.visibility = View.GONE
        }

        val tabLayout = inflated.findViewById<TabLayout>(R.id.baggageSegmentTabView)

        // Mirrors the page callback: selecting a tab moves the pager, unless the pager already
        // shows that page.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val currentPage = requireView()
                        .findViewById<ViewPager2>(R.id.baggageListView)
                        .currentItem

                if (currentPage == tab.position) {
                    return
                }

                requireView().findViewById<ViewPager2>(R.id.baggageListView)
                        .setCurrentItem(tab.position)
            }

            // Only selection matters for syncing, so unselect and reselect need no handling.
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })

        // Rebuilds one tab per segment, after the tab listener is in place.
        buildBaggageTabs(tabLayout, baggages)

        val applyBothSelectedView = inflated.findViewById<Switch>(R.id.applyBothView)

        val applyBothGroup = inflated.findViewById<Group>(R.id.applyBothGroup)
        // With a single segment there is nothing to copy across, so the apply-to-all switch and
        // its label are hidden.
        applyBothGroup.visibility = if (hasSingleSegment(baggages)) View.GONE else View.VISIBLE

        // Restores the view model's apply-to-all setting, and the next call locks or unlocks the
        // pager to match it.
        applyBothSelectedView.isChecked = applyBoth

        setBaggagePagerEnabled(tabLayout, pager, applyBoth)

        // Turning the switch on copies baggage from the page currently shown, via
        // applyBaggageToAll with pager.currentItem. Turning it off asks the view model to
        // recompute through updateBaggage. While on, the tabs are hidden and swiping is disabled,
        // so the source page cannot change underneath.
        applyBothSelectedView.setOnCheckedChangeListener { _, applyBoth ->
            setBaggagePagerEnabled(tabLayout, pager, applyBoth)

            viewModel.setBaggageAppliedToAll(applyBoth)

            when {
                applyBoth -> {
                    viewModel.applyBaggageToAll(pager.currentItem)
                }
                else -> {
                    viewModel.updateBaggage()
                }
            }
        }

        // Each option toggle reports its segment and passenger index together with the
        // apply-to-all switch state as read at click time.
        baggageAdapter.setOnBaggageToggleListener { segmentIndex, passengerIndex, isSelected ->
            when (isSelected) {
                true -> viewModel.addBaggage(
                        segmentIndex,
                        passengerIndex,
                        applyBothSelectedView.isChecked
                )

                false -> viewModel.removeBaggage(
                        segmentIndex,
                        passengerIndex,
                        applyBothSelectedView.isChecked
                )
            }
        }

        // Produces one list of mapped option models per segment. Prices use the same
        // CurrencyFormatter call as the other price labels on this screen.
        baggageAdapter.setItems(
                baggages.map { segment ->
                    segment.options.map { baggage ->
                        BaggageMapper.map(baggage, requireContext()) { CurrencyFormatter.formatPrice(it, false) }
                    }
                }
        )

        // Tracked on every non-empty rebuild, not just the first display.
        AnalyticsTracker.track(BaggageShownEvent())
    }

    /**
     * Apply-to-all pins the pager to its current page by hiding the tabs and blocking swipes.
     * Turning it off restores both.
     */
    private fun setBaggagePagerEnabled(
            tabLayout: TabLayout,
            pager: ViewPager2,
            applyBoth: Boolean
    ) {
        when {
            applyBoth -> {
                tabLayout.visibility = View.GONE
                pager.isUserInputEnabled = false
            }
            else -> {
                tabLayout.visibility = View.VISIBLE
                pager.isUserInputEnabled = true
            }
        }
    }

    /**
     * Request codes 1234 and 1237 with RESULT_OK both reload the review; other result codes for
     * them are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1235 is the request started from the seat selection card.
        when {
            requestCode == 1234 && resultCode == Activity.RESULT_OK -> {

                viewModel.reloadReview()
            }
            requestCode == 1237 && resultCode == Activity.RESULT_OK -> {

                viewModel.reloadReview()
            }
            requestCode == 1235
                    && resultCode == Activity.RESULT_OK -> {

                // Null data or a missing extra yields null, which is passed to
                // setSeatSelectionResult as is.
                val result = data?.getParcelableExtra<SeatSelectionResult>("seat_selection_result_key")

                viewModel.setSeatSelectionResult(result)
            }
            // Reacts to any result code. RESULT_OK first adds the basic economy upgrade. In every
            // case, when the price has not changed, Continue is pressed again in code, so
            // declining also moves on.
            requestCode == 1236 -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.addAncillary(BasicEconomyUpgrade.create())
                }

                if (!viewModel.isPriceChanged) {
                    requireView().findViewById<PriceSummaryView>(R.id.summaryButton).clickContinueButton()
                }
            }
        }
    }

    /**
     * Adds the upgrade, then presses Continue in code only when the price is unchanged. With a
     * changed price, nothing further happens here.
     */
    override fun onContinueClicked() {
        viewModel.addAncillary(BasicEconomyUpgrade.create())

        if (!viewModel.isPriceChanged) {
            requireView().findViewById<PriceSummaryView>(R.id.summaryButton).clickContinueButton()
        }
    }

    /**
     * Presses Continue directly, without adding any ancillary.
     */
    override fun onDisabledButtonClicked() {
        requireView().findViewById<PriceSummaryView>(R.id.summaryButton).clickContinueButton()
    }

    /**
     * Fills the basic economy upgrade card and keeps the view model's ancillary set in line with
     * its switch. Choosing the initial label also adds or removes the upgrade, so the view model
     * matches the switch right after display. Single-class upgrades format the toClass brand name
     * into their labels. Mixed upgrades, with more than one source class, use the mixed strings as
     * they are.
     */
    private fun showBasicEconomyUpgrade(basicEconomy: BasicEconomyUpgrade) {
        val labels = resources.getStringArray(R.array.brand_name)

        // One brand label per source class, looked up by enum ordinal. R.array.brand_name must
        // list one entry per constant, in declaration order. "&#47;" is the HTML entity for "/",
        // so two classes render as "A/B" once the message passes through fromHtml.
        val airlines = basicEconomy.fromClasses.joinToString("&#47;") {
            labels[it.ordinal]
        }

        // The target class name uses the same ordinal lookup into brand_name as the source
        // classes.
        val airline = labels[basicEconomy.toClass.ordinal]

        val inflated = findOrInflate(
                R.id.basicEconomyUpgradeViewGroup,
                view?.findViewById<ViewStub>(R.id.basicEconomyUpgradeStub)
        )

        // More than one source class switches every label to its mixed variant, and mixed labels
        // are not formatted with the airline name.
        val isMixedMessage = basicEconomy.fromClasses.size > 1

        val applyView = inflated.findViewById<Switch>(R.id.applyView)

        // Read once here, so the checked state reflects the ancillary types selected at the moment
        // the card is shown.
        val selectedAncillaries = viewModel.selectedAncillaryTypes

        applyView.isChecked = basicEconomy.toAncillaryType() in selectedAncillaries

        // Four cases. Checked and mixed adds the upgrade and shows mixed-applied. Checked and
        // single adds it and shows applied. Unchecked and single removes it and shows apply.
        // Unchecked and mixed reaches else, removes it and shows mixed-apply. Example: two
        // fromClasses with the switch off lands in else.
        inflated.findViewById<TextView>(R.id.applyLabel).text = when {
            applyView.isChecked && isMixedMessage -> {
                viewModel.addAncillary(basicEconomy)
                R.string.basic_economy_upgrade_mixed_card_applied
            }
            applyView.isChecked -> {
                viewModel.addAncillary(basicEconomy)
                R.string.basic_economy_upgrade_card_applied
            }
            !isMixedMessage && !applyView.isChecked -> {
                viewModel.removeAncillary(basicEconomy)
                R.string.basic_economy_upgrade_card_apply
            }
            else -> {
                viewModel.removeAncillary(basicEconomy)
                R.string.basic_economy_upgrade_mixed_card_apply
            }
        }.let {
            var str = getString(it)
            if (!isMixedMessage) {
                str = String.format(str, airline)
            }
            str
        }

        // Each toggle repeats the same four-way mapping, so the label and the view model's
        // ancillaries always change together.
        applyView.setOnCheckedChangeListener { _, applied ->
            inflated.findViewById<TextView>(R.id.applyLabel).text = when {
                applied && isMixedMessage -> {
                    viewModel.addAncillary(basicEconomy)

                    R.string.basic_economy_upgrade_mixed_card_applied
                }
                applied -> {
                    viewModel.addAncillary(basicEconomy)

                    R.string.basic_economy_upgrade_card_applied
                }
                !isMixedMessage && !applied -> {
                    viewModel.removeAncillary(basicEconomy)

                    R.string.basic_economy_upgrade_card_apply
                }
                else -> {
                    viewModel.removeAncillary(basicEconomy)

                    R.string.basic_economy_upgrade_mixed_card_apply
                }
            }.let {
                var str = getString(it)
                if (!isMixedMessage) {
                    str = String.format(str, airline)
                }
                str
            }

            // The view model is told about the change only when a seat selection already exists;
            // with no seats chosen, the toggle touches ancillaries alone.
            if (viewModel.selectedSeats.value != null) {
                viewModel.onBasicEconomyUpgradeChanged()
            }
        }

        val priceLabel = inflated.findViewById<TextView>(R.id.priceLabel)
        // Formatted by CurrencyFormatter, then styled by the formatPrice extension, like every
        // price label here.
        priceLabel.text = basicEconomy.price.let {
            CurrencyFormatter.formatPrice(it, false)
        }.formatPrice()

        val messageView = inflated.findViewById<TextView>(R.id.messageView)
        // The layout's own text is the format template. The joined source-class names fill its
        // placeholder, and the result is rendered as HTML.
        val messageTemplate = messageView.text.toString()
        val message = String.format(messageTemplate, airlines)

        messageView.text = HtmlCompat.fromHtml(message, 63)

        val applyLabel = inflated.findViewById<TextView>(R.id.applyLabel)

        val applyLabelText = applyLabel.text.toString()
        applyLabel.text = String.format(applyLabelText, airline)

        val disclaimerTemplate = inflated.findViewById<TextView>(R.id.disclaimerView)

        // Tapping the title opens the basic economy dialog for the current trip.
        inflated.findViewById<TextView>(R.id.titleView).setOnClickListener {
            goToBasicEconomyDialog(requireActivity(), viewModel.flightDetails.trip)
        }

        // More than one restriction type counts as the combined case. Example: UNITED_AIRLINES
        // alone hides the fifth tick. UNITED_AIRLINES with ALASKA retitles the fifth tick for
        // Alaska bags and shows the explanation. ALASKA alone matches neither branch and leaves
        // both as laid out.
        val isUnitedAirlinesAndAlaska = basicEconomy.restrictionTypes.size > 1
        val isUnitedAirlines = EconomyRestrictionType.UNITED_AIRLINES in basicEconomy.restrictionTypes
        val isAlaska = EconomyRestrictionType.ALASKA in basicEconomy.restrictionTypes

        val isUnitedAirlinesExceptionApplied = isUnitedAirlines && !isUnitedAirlinesAndAlaska

        val fifthTickLabelView = inflated.findViewById<TextView>(R.id.fifthTickLabel)
        val baggageExceptionSubtitle = inflated.findViewById<TextView>(R.id.alaskaBaggageExplanationView)

        when {
            isUnitedAirlinesExceptionApplied -> {
                fifthTickLabelView.visibility = View.GONE
            }

            isAlaska && isUnitedAirlines -> {
                fifthTickLabelView.text = getString(R.string.basic_economy_more_bags_alaska_title)

                baggageExceptionSubtitle.visibility = View.VISIBLE
            }
        }

        // Non-empty eligible flights fill the disclaimer template with the airline and the joined
        // route list. With none, the disclaimer is hidden.
        if (basicEconomy.eligibleFlights.isNotEmpty()) {
            val disclaimer = disclaimerTemplate.text.toString()
            val disclaimerMessage = String.format(
                    disclaimer,
                    airline,
                    getBasicEconomyEligibleFlightsDescription(
                            basicEconomy.eligibleFlights
                    )
            )

            disclaimerTemplate.text = disclaimerMessage
        } else {
            disclaimerTemplate.visibility = View.GONE
        }
    }

    /**
     * Shows the restrictions card. Its fifth tick is hidden whenever AMERICAN_AIRLINES is among
     * the restriction types and visible otherwise.
     */
    private fun showBasicEconomyRestrictions(restrictions: BasicEconomyRestrictions) {
        val inflated = findOrInflate(
                R.id.basicEconomyRestrictionsViewGroup,
                view?.findViewById<ViewStub>(R.id.basicEconomyRestrictionsStub)
        )

        inflated.findViewById<TextView>(R.id.fifthTickLabel).visibility = when {
            EconomyRestrictionType.AMERICAN_AIRLINES in restrictions.restrictionTypes -> View.GONE

            else -> View.VISIBLE
        }

        // Same basic economy dialog as the upgrade card's title.
        inflated.findViewById<TextView>(R.id.titleView).setOnClickListener {
            goToBasicEconomyDialog(requireActivity(), viewModel.flightDetails.trip)
        }

        inflated.slideIn()
    }

    /**
     * Resets the seat card to its unselected look: benefits visible, list hidden, no status icon,
     * and the default button and status text.
     */
    private fun showSeatSelectionCard() {
        val inflated = findOrInflate(
                R.id.seatSelectionViewGroup,
                view?.findViewById<ViewStub>(R.id.seatSelectionStubView)
        )

        inflated.visibility = View.VISIBLE

        inflated.findViewById<View>(R.id.seatsSelectionBenefitsGroup).visibility = View.VISIBLE
        inflated.findViewById<View>(R.id.selectedSeatsListView).visibility = View.GONE

        val statusLabel = inflated.findViewById<TextView>(R.id.seatsStatusLabel)
        statusLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        statusLabel.setText(R.string.seat_selection_card_select_your_seat)

        inflated.findViewById<TextView>(R.id.selectSeatsButton).setText(R.string.seat_selection_card_select_seats)

        // With the new seat map, the click starts seat selection for request code 1235. It passes
        // fare and total from the latest price summary (0f when none has arrived), plus whether
        // travel assist, travel protection and the basic economy upgrade are selected. The click
        // is tracked for either seat map.
        inflated.findViewById<View>(R.id.selectSeatsButton).setOnClickListener {
            if (!viewModel.isOldSeatMap) {
                val trip = viewModel.priceSummary.value
                val ancillaries = viewModel.selectedAncillaryTypes

                startActivityForResult(
                        SeatSelectionAdapterActivity.newIntent(
                                requireContext(),
                                trip?.fare?.amount ?: 0f,
                                trip?.total ?: 0f,
                                ancillaries.any { it == Ancillaries.TRAVEL_ASSIST_CLASSIC },
                                ancillaries.any { it == Ancillaries.TRAVEL_PROTECTION },
                                ancillaries.any { it == Ancillaries.BASIC_ECONOMY_UPGRADE }
                        ),
                        1235
                )
            }

            AnalyticsTracker.track(
                    SeatSelectClickEvent()
            )
        }

        inflated.slideIn()
    }

    /**
     * Converts whichever stored seat format matches isOldSeatMap into a SeatSelectionResult. A
     * null source gives null, which is still passed on.
     */
    private fun loadSeatSelectionResult() {
        val seats = if (viewModel.isOldSeatMap) {
            buildSelectionResultOldSeats(viewModel.oldSelectedSeats)
        } else {
            buildSelectionResultNewSeats(viewModel.newSelectedSeats)
        }

        viewModel.setSeatSelectionResult(seats)
    }

    /**
     * Produces one string per entry of flightSegmentList: that entry's seat numbers joined with ",
     * ", or the no-seats-available text when its list is empty. Example: entries [12A, 12B] and []
     * give "12A, 12B" and the no-seats text.
     */
    private fun buildSelectionResultOldSeats(model: SelectedSeatModel?): SeatSelectionResult? {
        if (model == null) {
            return null
        }

        val segmentsMap = model.flightSegmentList
        val passengers = mutableListOf<String>()

        for (mutableEntry in segmentsMap) {
            val formattedSeats = when (mutableEntry.value.isEmpty()) {
                true -> getString(R.string.seat_selection_no_seats_available)
                false -> mutableEntry.value.joinToString { seat -> seat.seatNo }
            }

            passengers.add(formattedSeats)
        }

        return SeatSelectionResult(passengers)
    }

    /**
     * Each map's keys become one comma-joined string in the map's iteration order; the Int values
     * are not used. An empty map gives an empty string. Example: [{12A=1, 14C=2}, {}] gives ["12A,
     * 14C", ""].
     */
    private fun buildSelectionResultNewSeats(seats: List<Map<String, Int>>?): SeatSelectionResult? {
        if (seats == null) {
            return null
        }

        val passengers = seats.map { seatsMap ->
            when {
                seatsMap.isEmpty() -> ""
                else -> seatsMap.toList().joinToString { seat -> seat.first }
            }
        }

        return SeatSelectionResult(passengers)
    }

    /**
     * A null list restores the unselected look. Otherwise the list is shown, and the status gets a
     * checkmark only if some item is not a NoSeatItem and some SeatItem has a seat number.
     * Example: [SeatItem 12A, NoSeatItem] shows the checkmark. A lone SeatItem with an empty
     * number does not, and neither does an empty list, because all() is true on empty input.
     */
    private fun showSeatList(list: List<ReviewItem>?) {
        val inflated = findOrInflate(
                R.id.seatSelectionViewGroup,
                view?.findViewById<ViewStub>(R.id.seatSelectionStubView)
        )

        if (list == null) {
            inflated.findViewById<View>(R.id.seatsSelectionBenefitsGroup).visibility = View.VISIBLE
            inflated.findViewById<View>(R.id.selectedSeatsListView).visibility = View.GONE

            val statusLabel = inflated.findViewById<TextView>(R.id.seatsStatusLabel)
            statusLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            statusLabel.setText(R.string.seat_selection_card_select_your_seat)

            inflated.findViewById<TextView>(R.id.selectSeatsButton).setText(R.string.seat_selection_card_select_seats)
        } else {
            inflated.findViewById<View>(R.id.seatsSelectionBenefitsGroup).visibility = View.GONE
            inflated.findViewById<View>(R.id.selectedSeatsListView).visibility = View.VISIBLE

            val allSegmentsWithoutSeats = list.all { it is NoSeatItem }
            val noSeatNumbers = list.filterIsInstance(SeatItem::class.java).all { it.seatNumber.isEmpty() }

            val statusLabel = inflated.findViewById<TextView>(R.id.seatsStatusLabel)

            if (!allSegmentsWithoutSeats && !noSeatNumbers) {
                statusLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkmark, 0, 0, 0)

                statusLabel.compoundDrawablePadding = statusLabel.resources
                        .getDimensionPixelSize(R.dimen.padding_8dp)

                statusLabel.setText(R.string.seat_selection_card_seat_selected)
            } else {
                statusLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

                statusLabel.setText(R.string.seat_selection_card_select_your_seat)
            }

            val actionButton = inflated.findViewById<TextView>(R.id.selectSeatsButton)
            // Once a list is present, the button reads change seats even when no seat number was
            // chosen.
            actionButton.setText(R.string.seat_selection_card_change_seats)

            val recyclerView = inflated.findViewById<RecyclerView>(R.id.selectedSeatsListView)

            // Each emission sets a fresh adapter over the given items in a vertical linear layout.
            recyclerView.adapter = SelectedSeatsAdapter(list)
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.addItemDecoration(SelectedSeatsItemDecoration(requireContext()))
        }
    }

    /**
     * Fills the support package card unless the experiment is HIDE, in which case this method
     * returns without inflating or showing anything.
     */
    private fun showSupportPackages(packages: List<SupportPackageOption>) {
        if (supportPackageViewType == SupportPackageExperimentType.HIDE) {
            return
        }

        val inflated = inflateOrFind(
                R.id.supportPackageViewGroup,
                view?.findViewById<ViewStub>(R.id.supportPackageStubView)
        )

        // Made visible explicitly, because the empty-list path of the observer may have hidden the
        // card earlier.
        inflated.visibility = View.VISIBLE

        // HIDE_RESPONSE_TIME removes the response-time row label, its divider and the three
        // per-package response values.
        if (supportPackageViewType == SupportPackageExperimentType.HIDE_RESPONSE_TIME) {
            inflated.findViewById<TextView>(R.id.responseTimeLabel).visibility = View.GONE
            inflated.findViewById<View>(R.id.thirdRowDivider).visibility = View.GONE
            inflated.findViewById<TextView>(R.id.platinumPackageResponseTimeLabel)
                    .visibility = View.GONE
            inflated.findViewById<TextView>(R.id.premiumPackageResponseTimeLabel)
                    .visibility = View.GONE
            inflated.findViewById<TextView>(R.id.standardPackageResponseTimeLabel)
                    .visibility = View.GONE
        }

        // All three row labels get the same info icon at their start, marking them as tappable for
        // an explanation.
        val leftIcon = R.drawable.ic_info

        inflated.findViewById<TextView>(R.id.cancellationFeeLabel).setDrawableStart(leftIcon)
        inflated.findViewById<TextView>(R.id.responseTimeLabel).setDrawableStart(leftIcon)
        inflated.findViewById<TextView>(R.id.reschedulingHelpLabel).setDrawableStart(leftIcon)

        // Each row label opens a non-cancelable dialog with its own explanation string.
        inflated.findViewById<TextView>(R.id.cancellationFeeLabel).setOnClickListener {
            showExplanation(R.string.support_package_explanation_cancellation_fee)
        }

        inflated.findViewById<TextView>(R.id.responseTimeLabel).setOnClickListener {
            showExplanation(R.string.support_package_explanation_response_time)
        }

        inflated.findViewById<TextView>(R.id.reschedulingHelpLabel).setOnClickListener {
            showExplanation(R.string.support_package_explanation_rescheduling_help)
        }

        // Taps on the package already selected do nothing. Other taps update the view model, and
        // the selectedSupportPackage observer then restyles the card.
        inflated.findViewById<TextView>(R.id.selectStandardPackageButton).setOnClickListener {
            when (viewModel.selectedSupportPackage.value) {
                SupportPackageType.DEFAULT -> return@setOnClickListener
                else -> {
                    viewModel.selectSupportPackage(SupportPackageType.DEFAULT)
                }
            }
        }

        // Set after the listener because assigning a click listener makes a view clickable.
        // showSupportPackageSelection later switches clickability per selection.
        with(inflated.findViewById<TextView>(R.id.selectStandardPackageButton)) {
            isClickable = false
        }

        inflated.findViewById<TextView>(R.id.selectPremiumPackageButton).setOnClickListener {
            when (viewModel.selectedSupportPackage.value) {
                SupportPackageType.PREMIUM -> return@setOnClickListener
                else -> {
                    viewModel.selectSupportPackage(SupportPackageType.PREMIUM)
                }
            }
        }

        inflated.findViewById<TextView>(R.id.selectPlatinumPackageButton).setOnClickListener {
            when (viewModel.selectedSupportPackage.value) {
                SupportPackageType.PLATINUM -> return@setOnClickListener
                else -> {
                    viewModel.selectSupportPackage(SupportPackageType.PLATINUM)
                }
            }
        }

        // Each offered option writes its formatted price into its own column. A type missing from
        // the list keeps whatever text its label already has.
        packages.forEach { option ->
            val priceLabel = when (option.type) {
                SupportPackageType.DEFAULT -> inflated.findViewById<TextView>(R.id.standardPackagePriceLabel)
                SupportPackageType.PREMIUM -> inflated.findViewById<TextView>(R.id.premiumPackagePriceLabel)
                SupportPackageType.PLATINUM -> inflated.findViewById<TextView>(R.id.platinumPackagePriceLabel)
            }

            val price = CurrencyFormatter.formatPrice(option.price, false)

            priceLabel.text = price.formatPrice()
        }

        // When the attention icon is already visible, the method returns here without adding
        // another scroll listener.
        val viewTripDetailsInfoAttentionView = inflated.findViewById<ImageView>(R.id.socialNudgeAttentionView)
        if (viewTripDetailsInfoAttentionView.visibility == View.VISIBLE) {
            return
        }

        val tripDetailsInfoView = requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView)

        // AttentionScrollListener receives a callback that detaches it from the trip details view.
        // The safe-call on view avoids a crash if the callback runs after the fragment's view is
        // gone.
        tripDetailsInfoView.addOnScrollChangeListener(
                AttentionScrollListener(
                        requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView),
                        inflated.findViewById<View>(R.id.socialNudgeAttentionView),
                        inflated.findViewById<View>(R.id.socialNudgeLabel)
                ) { listener ->
                    view?.findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView)
                            ?.removeOnScrollChangeListener(listener)
                }
        )
    }

    /**
     * Styles the three package columns for the selected type. Its button reads added, in black,
     * and is not clickable; the other two read add, in blue, and are clickable. Detail labels are
     * black for the chosen package and grey for the rest. The when returns a Quadruple so the four
     * groups destructure in one statement.
     */
    private fun showSupportPackageSelection(selected: SupportPackageType) {
        val inflated = inflateOrFind(
                R.id.supportPackageViewGroup,
                view?.findViewById<ViewStub>(R.id.supportPackageStubView)
        )

        val (selectedOption, disabledOptions, selectedTextViews, nonSelectedTextViews) =
                when (selected) {
                    SupportPackageType.DEFAULT -> {
                        val standardPackageOption =
                                inflated.findViewById<TextView>(R.id.selectStandardPackageButton)

                        val generalPackageOptions = listOf(
                                inflated.findViewById<TextView>(R.id.selectPremiumPackageButton),
                                inflated.findViewById<TextView>(R.id.selectPlatinumPackageButton)
                        )

                        val selectedPackageTextOptions = listOf(
                                inflated.findViewById<TextView>(R.id.standardPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.standardPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.standardPackageReschedulingHelpLabel)
                        )

                        val nonSelectedPackageTextOptions = listOf(
                                inflated.findViewById<TextView>(R.id.premiumPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.premiumPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.premiumPackageReschedulingHelpLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageReschedulingHelpLabel)
                        )

                        Quadruple(
                                standardPackageOption,
                                generalPackageOptions,
                                selectedPackageTextOptions,
                                nonSelectedPackageTextOptions
                        )
                    }
                    SupportPackageType.PREMIUM -> {
                        val premiumPackageOption =
                                inflated.findViewById<TextView>(R.id.selectPremiumPackageButton)

                        val generalPackageOptions = listOf(
                                inflated.findViewById<TextView>(R.id.selectStandardPackageButton),
                                inflated.findViewById<TextView>(R.id.selectPlatinumPackageButton)
                        )

                        val selectedPackageTextOptions = listOf(
                                inflated.findViewById<TextView>(R.id.premiumPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.premiumPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.premiumPackageReschedulingHelpLabel)
                        )

                        val nonSelectedPackageTextOptions = listOf(
                                inflated.findViewById<TextView>(R.id.standardPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.standardPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.standardPackageReschedulingHelpLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageReschedulingHelpLabel)
                        )

                        Quadruple(
                                premiumPackageOption,
                                generalPackageOptions,
                                selectedPackageTextOptions,
                                nonSelectedPackageTextOptions
                        )
                    }
                    SupportPackageType.PLATINUM -> {
                        val platinumPackageOption =
                                inflated.findViewById<TextView>(R.id.selectPlatinumPackageButton)

                        val generalPackageOptions = listOf(
                                inflated.findViewById<TextView>(R.id.selectStandardPackageButton),
                                inflated.findViewById<TextView>(R.id.selectPremiumPackageButton)
                        )

                        val selectedPackageTextOptions = listOf(
                                inflated.findViewById<TextView>(R.id.platinumPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.platinumPackageReschedulingHelpLabel)
                        )

                        val nonSelectedPackageTextOptions = listOf(
                                inflated.findViewById<TextView>(R.id.standardPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.standardPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.standardPackageReschedulingHelpLabel),
                                inflated.findViewById<TextView>(R.id.premiumPackageCancellationFeeLabel),
                                inflated.findViewById<TextView>(R.id.premiumPackageResponseTimeLabel),
                                inflated.findViewById<TextView>(R.id.premiumPackageReschedulingHelpLabel)
                        )

                        Quadruple(
                                platinumPackageOption,
                                generalPackageOptions,
                                selectedPackageTextOptions,
                                nonSelectedPackageTextOptions
                        )
                    }
                }

        // The chosen package cannot be tapped again, matching the early return in its click
        // listener.
        selectedOption.apply {
            text = getString(R.string.support_package_action_added)

            setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            isClickable = false
        }

        // The two other buttons become tappable again in case an earlier selection disabled them.
        disabledOptions.forEach {
            it.apply {
                text = getString(R.string.support_package_action_add)

                setTextColor(ContextCompat.getColor(requireContext(), R.color.blue500))

                isClickable = true
            }
        }

        val blackColor = ContextCompat.getColor(requireContext(), R.color.black)

        selectedTextViews.forEach { it.setTextColor(blackColor) }

        val grey400Color = ContextCompat.getColor(requireContext(), R.color.grey400)

        nonSelectedTextViews.forEach { it.setTextColor(grey400Color) }
    }

    /**
     * A ViewStub removes itself from the hierarchy once inflated. The first call therefore
     * inflates it, and later calls get a null stub and look up the inflated id instead.
     */
    private fun inflateOrFind(id: Int, stub: ViewStub?): View {
        return stub?.inflate() ?: requireView().findViewById<View>(id)
    }

    /**
     * Recreates one tab per baggage segment. Only on round trips is the last tab labelled return;
     * every earlier tab says depart. Example: a round trip with three segments gives depart,
     * depart, return, while a one-way trip with two gives depart, depart.
     */
    private fun buildBaggageTabs(
            tabLayout: TabLayout,
            baggages: List<SegmentBaggage>
    ) {
        // Clearing first keeps the tab count equal to the segment count when the card is rebuilt.
        tabLayout.removeAllTabs()

        baggages.forEach { tabLayout.addTab(tabLayout.newTab()) }

        // Runs over every index from 0 to tabCount minus 1. Because tabCount equals the segment
        // count, baggages[labelIndex] is always in range.
        for (labelIndex in 0..(tabLayout.tabCount - 1)) {
            val segmentType =
                    if (viewModel.flightDetails.searchCriteria.tripType == TripType.ROUND_TRIP
                            && labelIndex == tabLayout.tabCount - 1) {
                        getString(R.string.air_str_return)
                    } else {
                        getString(R.string.air_str_depart)
                    }

            val segment = baggages[labelIndex].route

            val tab = tabLayout.getTabAt(labelIndex)

            // Each tab gets its own inflated view showing departure, arrival and the depart or
            // return title.
            val tabView = View.inflate(requireContext(), R.layout.baggage_title_view, null)

            tabView.findViewById<TextView>(R.id.departView).text = segment.departure
            tabView.findViewById<TextView>(R.id.arrivalView).text = segment.arrival
            tabView.findViewById<TextView>(R.id.titleView).text = segmentType

            tab?.setCustomView(tabView)
        }
    }

    /**
     * Maps each ReviewState to the UI. Loading and loaded switch the loading indicators.
     * Verification failure and timeout show a dialog that goes back on OK. A verification error
     * goes to the shared handler with retry as its callback, and sold out opens the sold-out
     * screen for the given id.
     */
    private fun handleState(state: ReviewState) {
        when (state) {
            Loading -> showLoadingState()
            Loaded -> showLoadedState()
            VerificationFailed -> showBackPressDialog(
                    R.string.GlobalAlertInterjetFlightVerificationResponseNone
            )
            Timeout -> {
                showBackPressDialog(R.string.GlobalAlertAirServiceResultTimeout)
            }
            is VerificationError -> handleVerificationError(
                    this,
                    state.error,
                    state.responseHeader,
                    viewModel.request
            ) { viewModel.retry() }
            is SoldOut -> {
                // Starts the sold-out screen on top of this one, without finishing this fragment.
                startActivity(
                        SoldOutActivity.createIntent(
                                requireContext(),
                                state.id
                        )
                )
            }
        }
    }

    /**
     * With background verification, stops and hides the shimmer, re-enables Continue and returns
     * the progress bar to determinate mode. Otherwise it removes the blocking loading screen.
     */
    private fun showLoadedState() {
        if (isVerificationOnBackground) {
            requireView().findViewById<ShimmerLayout>(R.id.shimmerViewGroup).stopShimmerAnimation()
            requireView().findViewById<ShimmerLayout>(R.id.shimmerViewGroup).visibility = View.GONE
            requireView().findViewById<PriceSummaryView>(R.id.summaryButton).isEnabled = true
            requireView().findViewById<ProgressBar>(R.id.progressView).isIndeterminate = false
        } else {
            hideLoading()
        }
    }

    /**
     * The inverse of showLoadedState. Background verification keeps the page in view with a
     * shimmer and a disabled Continue button; otherwise a blocking loading screen with a title and
     * message is shown.
     */
    private fun showLoadingState() {
        if (isVerificationOnBackground) {
            requireView().findViewById<ShimmerLayout>(R.id.shimmerViewGroup).visibility = View.VISIBLE
            requireView().findViewById<ShimmerLayout>(R.id.shimmerViewGroup).startShimmerAnimation()
            requireView().findViewById<PriceSummaryView>(R.id.summaryButton).isEnabled = false
            requireView().findViewById<ProgressBar>(R.id.progressView).isIndeterminate = true
        } else {
            val title = getString(R.string.common_loading_title_moment_more)
            val message = getString(R.string.air_verify_flight_loading_message)
            showLoading(title, message)
        }
    }

    /**
     * Builds the compact trip summary and the expandable details from the same flightDetails.
     * String lookup and price formatting are passed in as lambdas.
     */
    private fun initTripDetailsViews() {
        requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView)
                .bindTripInfo(
                        buildTripInfo(
                                viewModel.flightDetails.trip,
                                viewModel.flightDetails.searchCriteria,
                                true
                        )
                )

        val openDetailsContent: TripModel = buildTripModel(
                viewModel.flightDetails.trip,
                viewModel.flightDetails.searchCriteria.passengers,
                viewModel.flightDetails.searchCriteria.tripType,
                viewModel.flightDetails.searchCriteria.cabinClass,
                viewModel.flightDetails.fareInfo,
                { getString(it) },
                { CurrencyFormatter.formatPrice(it, false) },
                null,
                viewModel.isUsdCurrency
        )

        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView)
                .showTrip(openDetailsContent)
    }

    /**
     * All price rendering is delegated to PriceSummaryBinder.
     */
    private fun updatePriceSummary(currentPrice: PriceSummary) {
        val summaryButton = requireView().findViewById<PriceSummaryView>(R.id.summaryButton)

        PriceSummaryBinder.bind(summaryButton, currentPrice)
    }

    private fun registerListeners() {
        // Taps on the disabled Continue button are swallowed.
        requireView().findViewById<PriceSummaryView>(R.id.summaryButton)
                .onDisabledButtonClickListener = { }

        // Continue first captures the toolbar and trip info views for the REVIEW compliance unit,
        // keyed by the request's string form, and tracks the click. If the offer should be shown
        // and an upgrade is among the ancillaries, the bottom sheet opens and the view model
        // records that it was shown. If the offer should be shown but no upgrade is found, the tap
        // stops there. Otherwise the view model finalizes, baggage is recomputed and navigation
        // moves to travelers.
        requireView().findViewById<PriceSummaryView>(R.id.summaryButton)
                .onContinueButtonClickListener = {
                    serviceLocator(this)
                            .complianceManager()
                            .captureScreen(
                                    ComplianceEnabledUnit.REVIEW,
                                    viewModel.request.toString(),
                                    listOf(
                                            requireView().findViewById<View>(R.id.toolbar),
                                            requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView).infoView,
                                            requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView).contentView
                                    )
                            )

                    AnalyticsTracker.track(
                            ContinueClickEvent()
                    )

                    if (viewModel.shouldShowBasicEconomyOffer) {
                        val ancillaries = viewModel.ancillaries.value
                        val basicEconomy =
                                ancillaries?.find { it is BasicEconomyUpgrade } as? BasicEconomyUpgrade

                        if (basicEconomy != null) {
                            val airlines = resources.getStringArray(R.array.brand_name)

                            // Uses the same ordinal lookup into brand_name as the upgrade card.
                            val airline = airlines[basicEconomy.toClass.ordinal]

                            BasicEconomyUpgradeBottomSheet().setup(
                                    basicEconomy.price,
                                    basicEconomy.restrictionTypes,
                                    airline,
                                    getBasicEconomyEligibleFlightsDescription(basicEconomy.eligibleFlights)
                            ).show(
                                    childFragmentManager,
                                    "review_fragment_bottom_sheet_dialog_tag"
                            )

                            viewModel.onBasicEconomyOfferShown()
                        }
                    } else {
                        viewModel.onContinue()

                        // Recomputed before leaving, so the baggage choices sent onward match the
                        // final switch and toggle state.
                        viewModel.updateBaggage()

                        NavHostFragment.findNavController(this@ReviewFragment)
                                .navigate(R.id.action_reviewFragment_to_travelersFragment)
                    }
                }

        // The info icon navigates to the price details screen.
        requireView().findViewById<PriceSummaryView>(R.id.summaryButton).onInfoIconClickListener = {
            NavHostFragment.findNavController(this@ReviewFragment).navigate(R.id.action_reviewFragment_to_priceDetailsFragment)
        }

        // Trip details alerts open with the tapped item and the current trip.
        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView).onBasicEconomyAlertClickListener = {
            openBasicEconomyAlert(
                    requireContext(),
                    it,
                    viewModel.flightDetails.trip
            )
        }

        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView).onVisaAlertClickListener = {
            openVisaAlert(
                    requireContext(),
                    viewModel.flightDetails.trip,
                    it
            )
        }

        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView).onBaggageAlertClickListener = {
            openBaggageAlert(
                    requireContext(),
                    viewModel.flightDetails.trip,
                    it
            )
        }

        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView).onSuperSaverClickListener = {
            openSuperSaverInfo(
                    requireContext()
            )
        }

        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView).onBookWithConfidenceClickListener = {
            openBookWithConfidenceInfo(requireContext())
        }

        // Informational links open their screens without touching the view model.
        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView).onFusionFareClick = {
            openFusionFareInfo(requireActivity())
        }

        requireView().findViewById<TripDetailsView>(R.id.tripDetailsView).onValueDealsClick = {
            openValueDealsInfo(childFragmentManager)
        }
    }

    /**
     * Each ancillary in the set shows its card and tracks its own analytics event; continue skips
     * the remaining type checks for that item. Classes that match none of these checks are
     * ignored.
     */
    private fun showAncillaries(
            ancillaries: Set<Ancillary>
    ) {
        for (item in ancillaries) {
            if (item is BasicEconomyRestrictions) {
                showBasicEconomyRestrictions(item)

                continue
            }

            if (item is TravelProtection) {
                showTravelProtection(item)

                AnalyticsTracker.track(
                        TravelProtectionAddedEvent()
                )

                continue
            }

            if (item is TravelAssistClassic) {
                val inflated = findOrInflate(
                        R.id.travelAssistClassicViewGroup,
                        view?.findViewById<ViewStub>(R.id.travelAssistClassicStub)
                )

                val travelAssistViewSwitch = inflated.findViewById<Switch>(R.id.applyView)

                // The listener is attached before isChecked is set. When the stored selection
                // turns the switch on, toggleAncillary runs and syncs both the label and the view
                // model. An unchanged state fires no callback and leaves the layout's label.
                travelAssistViewSwitch.setOnCheckedChangeListener { _, apply ->
                    toggleAncillary(item, inflated, apply)
                }

                travelAssistViewSwitch.isChecked =
                        viewModel.selectedAncillaryTypes.contains(item.toAncillaryType())

                // Shows the price in the same formatted style as the other cards.
                inflated.findViewById<TextView>(R.id.priceLabel).text = item.price
                        .let { CurrencyFormatter.formatPrice(it, false) }.formatPrice()

                inflated.slideIn()

                inflated.findViewById<TextView>(R.id.titleView).setOnClickListener {
                    goToTravelAssistDialog(requireActivity())
                }

                AnalyticsTracker.track(
                        TravelAssistAddedEvent()
                )

                continue
            }

            if (item is FlexibleTicket) {
                val inflated = findOrInflate(
                        R.id.flexibleTicketViewGroup,
                        view?.findViewById<ViewStub>(R.id.flexibleTicketStub)
                )

                val flexibleTicketViewSwitch = inflated.findViewById<Switch>(R.id.applyView)

                // Same listener-then-state order as the travel assist card, with the same effect
                // on the label.
                flexibleTicketViewSwitch.setOnCheckedChangeListener { _, apply ->
                    toggleAncillary(item, inflated, apply)
                }

                flexibleTicketViewSwitch.isChecked =
                        viewModel.selectedAncillaryTypes.contains(item.toAncillaryType())

                inflated.findViewById<TextView>(R.id.priceLabel).text = item.price
                        .let { CurrencyFormatter.formatPrice(it, false) }.formatPrice()

                inflated.slideIn()

                inflated.findViewById<TextView>(R.id.titleView).setOnClickListener {
                    goToFlexibleTicketDialog(requireContext())
                }

                AnalyticsTracker.track(
                        FlexibleTicketAddedEvent()
                )

                continue
            }

            // The basic economy upgrade has its own card logic and tracks the generic
            // ancillary-added event.
            if (item is BasicEconomyUpgrade) {
                showBasicEconomyUpgrade(item)

                AnalyticsTracker.track(
                        AncillaryAddedEvent()
                )
            }
        }
    }

    /**
     * Checked picks the second, applied label; unchecked picks the first, apply label. In the same
     * step the view model gains or loses the ancillary. Example: switching FlexibleTicket on adds
     * it and shows flexible_ticket_card_applied.
     */
    private fun toggleAncillary(
            ancillary: Ancillary,
            view: View,
            apply: Boolean
    ) {
        with(ancillaryLabelIds) {
            if (apply) {
                get(ancillary::class)?.second.let {
                    viewModel.addAncillary(ancillary)
                    it ?: 0
                }
            } else {
                get(ancillary::class)?.first.let {
                    viewModel.removeAncillary(ancillary)
                    it ?: 0
                }
            }
        }.also {
            // The resolved resource id becomes the card's apply label text.
            view.findViewById<TextView>(R.id.applyLabel).text = getString(it)
        }

        // The view model is notified only when the ancillary is a BasicEconomyUpgrade and seats
        // are already chosen.
        if (ancillary is BasicEconomyUpgrade && viewModel.selectedSeats.value != null) {
            viewModel.onBasicEconomyUpgradeChanged()
        }
    }

    /**
     * Same switch and price wiring as the other ancillary cards, plus a self-removing attention
     * scroll listener on the trip details view.
     */
    private fun showTravelProtection(item: TravelProtection) {
        val inflated = findOrInflate(
                R.id.travelProtectionViewGroup,
                view?.findViewById<ViewStub>(R.id.travelProtectionStub)
        )

        val travelProtectionViewSwitch = inflated.findViewById<Switch>(R.id.applyView)

        travelProtectionViewSwitch.setOnCheckedChangeListener { _, apply ->
            toggleAncillary(
                    ancillary = item,
                    view = inflated,
                    apply = apply
            )
        }

        travelProtectionViewSwitch.isChecked = viewModel.selectedAncillaryTypes
                .contains(item.toAncillaryType())

        inflated.findViewById<TextView>(R.id.priceLabel).text = item.price
                .let { CurrencyFormatter.formatPrice(it, false) }.formatPrice()

        inflated.slideIn()

        inflated.findViewById<TextView>(R.id.titleView).setOnClickListener {
            goToTravelProtectionDialog(requireActivity())
        }

        val viewTripDetailsInfoView = requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView)

        viewTripDetailsInfoView.addOnScrollChangeListener(
                AttentionScrollListener(
                        requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView),
                        inflated.findViewById<View>(R.id.attachmentRateAttentionView),
                        inflated.findViewById<View>(R.id.attachmentRateLabel)
                ) { listener ->
                    view?.findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView)
                            ?.removeOnScrollChangeListener(listener)
                }
        )
    }

    /**
     * Tracks the reset and shows a long snackbar. The select-seats action appears only when
     * changes were lost on the new seat map, and it clicks the seat card's button to reuse its
     * launch logic.
     */
    private fun showSeatResetMessage(seatChangesLost: Boolean) {
        AnalyticsTracker.track(
                SeatResetShownEvent()
        )

        val message = if (seatChangesLost) {
            R.string.seat_selection_reset_message_selection_available
        } else {
            R.string.seat_selection_reset_message_selection_not_available
        }

        val snackbar = Snackbar.make(
                requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView),
                message, Snackbar.LENGTH_LONG
        )

        if (seatChangesLost && !viewModel.isOldSeatMap) {
            snackbar.setAction(R.string.seat_selection_reset_action_message) {
                val inflated = findOrInflate(
                        R.id.seatSelectionViewGroup,
                        view?.findViewById<ViewStub>(R.id.seatSelectionStubView)
                )

                inflated.findViewById<View>(R.id.selectSeatsButton).callOnClick()
            }
        }

        snackbar.show()
    }

    /**
     * Non-cancelable, so only OK closes it, and OK does nothing more.
     */
    private fun showExplanation(message: Int) {
        AlertDialog.Builder(requireContext(),
                R.style.AppCompatAlertDialogStyle
        )
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.GlobalOK, null)
                .show()
    }

    /**
     * Non-cancelable. OK triggers the activity back press and leaves the review.
     */
    private fun showBackPressDialog(message: Int) {
        AlertDialog.Builder(requireContext(),
                R.style.AppCompatAlertDialogStyle
        )
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(R.string.GlobalOK) { _, _ ->
                    requireActivity().onBackPressed()
                }
                .show()
    }

    /**
     * Titles the online check-in card for one airline or for both. The both case nests the
     * combined-name string inside the title string.
     */
    private fun showOnlineCheckIn(checkInType: OnlineCheckInType) {
        val inflated = findOrInflate(
                R.id.onlineCheckInViewGroup,
                view?.findViewById<ViewStub>(R.id.onlineCheckInStub)
        )

        val title = inflated.findViewById<TextView>(R.id.onlineCheckinLabel)

        title.text = when (checkInType) {
            OnlineCheckInType.RYANAIR -> {
                val airline = getString(R.string.online_checkin_ryanair)

                getString(R.string.online_checkin_title, airline)
            }
            OnlineCheckInType.LAUDAMOTION -> {
                val airline = getString(R.string.online_checkin_laudamotion)

                getString(R.string.online_checkin_title, airline)
            }
            OnlineCheckInType.RYANAIR_AND_LAUDAMOTION -> {
                val airline1 = getString(R.string.online_checkin_ryanair)
                val airline2 = getString(R.string.online_checkin_laudamotion)

                getString(
                        R.string.online_checkin_title,
                        getString(
                                R.string.online_checkin_title_both,
                                airline1,
                                airline2
                        )
                )
            }
        }

        inflated.slideIn()
    }

    /**
     * Joins route pairs as first plus separator plus second, and separates pairs with the
     * delimiter and a space. Example: with a separator of " to ", [(JFK, LAX), (LAX, SFO)] gives
     * "JFK to LAX, LAX to SFO". An empty list gives an empty string.
     */
    private fun getBasicEconomyEligibleFlightsDescription(
            items: List<Pair<String, String>>,
            separator: String = requireContext().getString(
                    R.string.basic_economy_upgrade_eligible_flights_separator
            ),
            delimiter: String = ","
    ): String {
        return items.joinToString("$delimiter ") {
            "${it.first}$separator${it.second}"
        }
    }

    /**
     * Slides the view in from the right over 300 ms, starting at the trip details view's width. If
     * that view has no width yet, the start is 0 and nothing visibly moves.
     */
    private fun View.slideIn() {
        ObjectAnimator.ofFloat(this,
                View.TRANSLATION_X,
                requireView().findViewById<TripDetailsInfoView>(R.id.tripDetailsInfoView).width
                        .let { width -> width.toFloat() },
                0f
        ).apply {
            duration = 300L
        }.start()
    }
}

/**
 * Holds four values so showSupportPackageSelection can destructure them; as a data class it
 * supplies the component functions.
 */
private data class Quadruple<A, B, C, D>(
        val first: A,
        val second: B,
        val third: C,
        val fourth: D
)
