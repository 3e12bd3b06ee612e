/*
 * Runs the travelers step of the flight booking flow: it shows trip details, a price summary and
 * one editable row per traveler, and passes validation, saving and traveler data to
 * TravelersViewModel. The view model's LiveData streams drive the screen; they are observed from
 * onActivityCreated once the adapter exists, while onStart asks the view model to load travelers
 * and the trip. collectTravelersInfo reads row contents straight from the bound view holders, and
 * saveTravelers pushes them back to the view model before pickers, sign-in and view teardown.
 * Picker dialogs and sign-in report back through request codes, and selectedTravelerIndex
 * remembers which row they target. After validation passes, navigateForward goes to seats or
 * payment depending on stepsVisible.
 */
package com.belnenia.brandnew.flow.flight.travelers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.analitycs.AnalyticsTracker
import com.fp.cheapoair.R.id as ViewIds
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.brandnew.analytics.event.ContinueToPaymentEvent
import com.belnenia.brandnew.analytics.event.ReviewNavigationEvent
import com.belnenia.brandnew.analytics.event.ScreenViewEvent
import com.belnenia.brandnew.analytics.event.SignInCompletedEvent
import com.belnenia.brandnew.analytics.event.SignInPromptEvent
import com.belnenia.brandnew.analytics.event.TravelerDetailsEvent
import com.belnenia.brandnew.analytics.event.TravelersScreenEvent
import com.belnenia.brandnew.common.web.WebActivity
import com.belnenia.brandnew.flow.flight.common.binder.PriceSummaryBinder
import com.belnenia.brandnew.flow.flight.review.router.ReviewRouter
import com.belnenia.brandnew.flow.flight.seats.SeatsFragment
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerConfig
import com.belnenia.brandnew.flow.flight.travelers.entity.TravelerInfo
import com.belnenia.brandnew.flow.flight.travelers.mapper.TravelerLabelFormatter
import com.belnenia.brandnew.flow.flight.travelers.helper.PaxTypeLabels
import com.belnenia.brandnew.flow.flight.travelers.helper.TravelersViewModel
import com.belnenia.brandnew.view.PriceSummaryView
import com.belnenia.common.constants.AirConstants
import com.belnenia.common.extensions.handleMenuItem
import com.belnenia.common.extensions.hideKeyboard
import com.belnenia.common.extensions.setStyledMessage
import com.belnenia.core.fragment.isShown
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.feature.advisory.DataFeatureChecker
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit
import com.belnenia.domain.entity.price.PriceFee
import com.belnenia.domain.entity.price.TripPrice
import com.belnenia.domain.entity.traveler.Traveler
import com.belnenia.feature.flight.details.navigation.openBaggageAlert
import com.belnenia.feature.flight.details.navigation.openBasicEconomyAlert
import com.belnenia.feature.flight.details.navigation.openBookWithConfidenceInfo
import com.belnenia.feature.flight.details.navigation.openFusionFareInfo
import com.belnenia.feature.flight.details.navigation.openSuperSaverInfo
import com.belnenia.feature.flight.details.navigation.openValueDealsInfo
import com.belnenia.feature.flight.details.navigation.openVisaAlert
import com.belnenia.feature.flight.details.traveler.TravelerPickerDialogFragment
import com.belnenia.feature.flight.details.traveler.TravelerPickerListener
import com.belnenia.feature.flight.details.traveler.TravelerPickerItem
import com.belnenia.feature.flight.details.view.TripDetailsInfoView
import com.belnenia.feature.flight.details.view.TripDetailsView
import com.belnenia.feature.flight.pricereview.utility.buildTripInfo
import com.belnenia.feature.flight.pricereview.utility.buildTripModel
import com.belnenia.feature.flight.search.views.decorations.SpacingItemDecoration
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.feature.other.other.VisaDisclosureVisibility
import com.belnenia.feature.other.other.views.customview.TravelerAndPriceDetailStepsWidget
import com.belnenia.utilities.analytics.helper.AnalyticsHelper
import com.belnenia.utilities.flight.visa.VisaDisclosureType
import com.belnenia.utilities.flight.visa.rules.VisaRuleChecker
import com.belnenia.utilities.flight.visa.resolver.VisaDisclosureResolver
import com.belnenia.utilities.mapper.visa.VisaDisclosureMapper
import com.fp.cheapoair.R

/**
 * Implements TravelerPickerListener so that choices from the picker dialogs come back through
 * onPickerResult, told apart by request code.
 */
class TravelersFragment : Fragment(), TravelerPickerListener {

    /**
     * Created on first access, so it must not be touched before the fragment is attached, because
     * requireActivity() would throw. The factory gets the service locator and the FlowComponent
     * held in its component store.
     */
    private val viewModel: TravelersViewModel by lazyProperty {
        ViewModelProviders.of(
            this,
            TravelersViewModelFactory.create(
                ServiceLocator.from(requireActivity()),
                ServiceLocator.from(requireActivity()).componentStore().get(FlowComponent::class)
            )
        ).get(TravelersViewModel::class.java)
    }
    /**
     * Assigned in onActivityCreated before assignListeners and the observers use it; any earlier
     * access throws UninitializedPropertyAccessException.
     */
    private lateinit var travelersAdapter: TravelersAdapter
    /**
     * Row that the open picker or validation applies to; -1 means no row has been chosen yet. It
     * is written to the saved state and read back so it survives recreation.
     */
    private var selectedTravelerIndex: Int = -1
    /**
     * Filtered list that was last shown in the traveler picker; onPickerResult maps the picked
     * index back through it, so it must match what the dialog displayed.
     */
    private var travelerList: List<Traveler> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The event gets a lambda that resolves its values from the app's key-value store through
        // AnalyticsHelper, rather than getting values fixed at creation time.
        AnalyticsTracker.track(TravelerDetailsEvent { event ->
            AnalyticsHelper.resolveValue(
                event,
                ServiceLocator.from(requireContext()).keyValueStore
            )
        })
        // Uses the runtime class's simple name as the screen name.
        AnalyticsTracker.track(ScreenViewEvent(javaClass.simpleName))

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_travelers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.track(TravelersScreenEvent())

        requireView().findViewById<TextView>(ViewIds.toolbarTitleLabel).text =
            getString(R.string.travelers_screen_name)

        //Toolbar Menu
        requireView().findViewById<Toolbar>(ViewIds.toolbarView).inflateMenu(R.menu.menu_base_controller)
        // Menu clicks are delegated to the shared handleMenuItem extension.
        requireView().findViewById<Toolbar>(ViewIds.toolbarView).setOnMenuItemClickListener { item ->
            handleMenuItem(item)
        }
        val navController = Navigation.findNavController(view)
        // When this fragment is the graph's start destination, Up has no destination to return to,
        // so the fallback listener hands the press to the activity's back handling and returns
        // true to mark it handled. Otherwise the default setup navigates up inside the graph.
        if (navController.graph.startDestination == R.id.travelersFragment) {
            val appBarConfig = AppBarConfiguration.Builder().setFallbackOnNavigateUpListener {
                requireActivity().onBackPressed()
                return@setFallbackOnNavigateUpListener true
            }.build()
            NavigationUI.setupWithNavController(
                requireView().findViewById<Toolbar>(ViewIds.toolbarView),
                navController,
                appBarConfig
            )
        } else {
            NavigationUI.setupWithNavController(
                requireView().findViewById<Toolbar>(ViewIds.toolbarView),
                navController
            )
        }

        // The steps widget gets all four labels, including seats; whether the seats step is shown
        // is decided later by the stepsVisible observer.
        requireView().findViewById<TravelerAndPriceDetailStepsWidget>(ViewIds.flightFlowStepView).
                setLabelsWithSeats(getString(R.string.GlobalReview),getString(R.string.GlobalTravelersText), getString(R.string.GlobalPayment),
                    getString(R.string.seats))
        requireView().findViewById<TravelerAndPriceDetailStepsWidget>(ViewIds.flightFlowStepView).markTravelerStepDone()
        // Links the info header to the expandable trip details view so the header can control it.
        requireView().findViewById<TripDetailsInfoView>(ViewIds.tripDetailsInfoView).expandableTripDetailsView =
            requireView().findViewById(ViewIds.tripDetailsView)
    }

    override fun onPause() {
        super.onPause()

        // Closes the soft keyboard whenever the screen loses focus, for example when a dialog or
        // another screen takes over.
        hideKeyboard()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Falls back to -1 on a fresh start; when there is a saved bundle, the value written by
        // onSaveInstanceState is restored.
        selectedTravelerIndex = savedInstanceState?.getInt(SELECTED_TRAVELER_INDEX_KEY) ?: -1

        bindTripDetails()

        requireView().findViewById<View>(ViewIds.signInGroup).visibility =
                if (viewModel.config.showSignInPrompt && !viewModel.isSignedIn) {
                    AnalyticsTracker.track(
                        SignInPromptEvent()
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }

        initVisaAlert()
        initUkTravelAdvisory()

        // With meal preferences switched off, the rows get an empty list of options.
        val mealPreferences = if (viewModel.config.showMealPreferences) {
            AirConstants.getMealPrefList(requireContext()).map { it.label }
        } else {
            emptyList()
        }
        val genders = AirConstants.getGender(requireContext()).map { it.label }
        val seatPreferences = AirConstants.getSeatPrefernce(requireContext()).map { it.label }
        val specialRequests = AirConstants.getSpecialRequest(requireContext()).map { it.label }
        // Passport countries are sorted by label in natural String order; the other option lists
        // keep the order that AirConstants returns.
        val passportCountries = AirConstants.getPassportIssueCountryList().map { it.label }.sorted()
        val config = TravelerConfig(
            viewModel.config.requiresBirthDate,
            viewModel.config.requiresPassport,
            viewModel.config.requiresEmail,
            genders,
            seatPreferences,
            mealPreferences,
            specialRequests,
            passportCountries
        )

        // Stable ids are switched on before the adapter is attached to the list.
        travelersAdapter = TravelersAdapter(config).also {
            it.setHasStableIds(true)
        }
        requireView().findViewById<RecyclerView>(ViewIds.travelersListView).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(ViewIds.travelersListView).adapter = travelersAdapter
        requireView().findViewById<RecyclerView>(ViewIds.travelersListView).addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.margin_12dp)
            )
        )

        // Must run after the adapter is created, because it registers row callbacks on
        // travelersAdapter.
        assignListeners()

        // The adapter only learns whether any saved travelers exist, which is presumably what
        // decides if rows offer the picker; the list itself is filtered later in
        // showTravelerPicker.
        viewModel.travelers.observe(viewLifecycleOwner, Observer { travelers ->
            travelersAdapter.setHasTravelers(travelers.isNotEmpty())
        })

        viewModel.travelerModels.observe(viewLifecycleOwner, Observer {
            travelersAdapter.setTravelers(it)
        })

        viewModel.tripPrice.observe(viewLifecycleOwner, Observer {
            renderSummary(it)
        })

        // A passed validation is delivered here, from either validateAll or validateTraveler. When
        // a youth notice is required, navigation waits until the user confirms the dialog.
        viewModel.validationState.observe(viewLifecycleOwner, Observer {
            if (it.requiresYouthNotice) {
                showYouthNotice()
            } else {
                navigateForward()
            }
        })

        // Shows an informational dialog whose OK button does nothing, so the user stays on the
        // screen to fix the entries.
        viewModel.duplicateError.observe(viewLifecycleOwner, Observer {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.travel_duplicate_error_title)
                .setMessage(R.string.travel_duplicate_error_message)
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .show()
        })

        viewModel.infantOnLap.observe(viewLifecycleOwner, Observer {
            // The infant's name is used only when both first and last name are non-empty; if
            // either is missing, the generic description is shown.
            val description =
                    if (it.infantData.firstName.isNullOrEmpty()) {
                        getString(R.string.travelers_infant_on_lap_association_picker_empty_description)
                    } else if (it.infantData.lastName.isNullOrEmpty()) {
                        getString(
                            R.string.travelers_infant_on_lap_association_picker_empty_description
                        )
                    } else {
                        getString(
                            R.string.travelers_infant_on_lap_association_picker_name_description_placeholder,
                            it.infantData.firstName,
                            it.infantData.lastName
                        )
                    }

            showInfantOnLapPicker(
                description,
                TravelerLabelFormatter.toInfantPickerItems(it.travelers, requireContext())
            )
        })

        // Also decides the route in navigateForward, which reads the current value of this stream.
        viewModel.stepsVisible.observe(viewLifecycleOwner, Observer { visible ->
            if (visible) {
                requireView().findViewById<TravelerAndPriceDetailStepsWidget>(ViewIds.flightFlowStepView).showSeatsStep()
            } else {
                requireView().findViewById<TravelerAndPriceDetailStepsWidget>(ViewIds.flightFlowStepView).hideSeatsStep()
            }
        })
    }

    override fun onStart() {
        super.onStart()

        // Runs on every start, not only the first, so travelers and the trip are requested again
        // after returning from another screen.
        viewModel.loadTravelers()
        viewModel.observeTrip()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when {
            // Results for other request codes are ignored, and so are sign-in results other than
            // RESULT_OK.
            requestCode != SIGN_IN_REQUEST_CODE -> return
            resultCode == Activity.RESULT_OK -> onSignInResult()
        }
    }

    override fun onPickerResult(requestCode: Int, value: Int) {
        when (requestCode) {
            TRAVELERS_PICKER_REQUEST_CODE -> {
                // value is an index into the filtered travelerList built in showTravelerPicker,
                // not into the view model's full list; an index out of range is ignored.
                val traveler = travelerList.getOrNull(value) ?: return
                viewModel.updateTraveler(selectedTravelerIndex, traveler)
            }
            INFANT_ON_LAP_PICKER_REQUEST_CODE -> {
                // Here value is passed on unchanged as the picked item's index in the infant
                // picker list.
                viewModel.associateInfant(selectedTravelerIndex, value)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putInt(SELECTED_TRAVELER_INDEX_KEY, selectedTravelerIndex)
    }

    override fun onDestroyView() {
        // Saves the entered rows before the superclass tears down the view, while the list's view
        // holders can still be read.
        saveTravelers()

        super.onDestroyView()
    }

        /**
         * Fills the collapsed trip header and the expandable trip details from the same booking
         * and search criteria. The model builder gets lambdas for string resource lookup and price
         * formatting.
         */
        private fun bindTripDetails() {
            requireView().findViewById<TripDetailsInfoView>(ViewIds.tripDetailsInfoView).bindTripInfo(
                buildTripInfo(
                    viewModel.bookingCriteria,
                    viewModel.searchCriteria,
                    true
                )
            )

            val model = buildTripModel(
                viewModel.bookingCriteria,
                viewModel.searchCriteria.passengers,
                viewModel.searchCriteria.tripType,
                viewModel.searchCriteria.cabinClass,
                viewModel.config.isRefundable,
                { resId -> getString(resId) },
                { price -> CurrencyFormatter.formatPrice(price, false) },
                null,
                viewModel.isUsdCurrency
            )
            requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).showTrip(model)
        }

    /**
     * Called once validation passes, either directly or from the youth notice dialog. Both routes
     * then record a compliance capture of the toolbar and the trip header views, keyed by the
     * booking criteria's cnt id.
     */
    private fun navigateForward() {
        //Forward with Seats
        if (viewModel.stepsVisible.value == true) {
            val navController = NavHostFragment.findNavController(this@TravelersFragment)
            val price = viewModel.tripPrice.value
            // Missing price data becomes 0f. Example: items [tax 40, PriceFee 250] with a total of
            // 290 pass totalPrice 290 and basePrice 250, because the first item whose kind is
            // PriceFee is used.
            val totalPrice = price?.totalPrice ?: 0f
            val basePrice = price?.items?.firstOrNull {
                it.kind is PriceFee
            }?.amount ?: 0f

            navController.navigate(
                R.id.action_travelersFragment_to_seatsFragment,
                SeatsFragment.createArguments(totalPrice, basePrice)
            )
        } else {
            // Forward without Seats
            AnalyticsTracker.track(ContinueToPaymentEvent())
            // Only this payment route tracks ContinueToPaymentEvent.
            NavHostFragment.findNavController(this@TravelersFragment).navigate(R.id.action_travelersFragment_to_paymentFragment)
        }

        ServiceLocator.from(requireContext()).complianceManager().captureScreen(
            ComplianceEnabledUnit.TRAVELERS,
            viewModel.bookingCriteria.cnt.id.toString(),
            listOf(
                requireView().findViewById<Toolbar>(ViewIds.toolbarView),
                requireView().findViewById<TripDetailsInfoView>(ViewIds.tripDetailsInfoView)
                    .infoView,
                requireView().findViewById<TripDetailsInfoView>(ViewIds.tripDetailsInfoView)
                    .contentView
            )
        )
    }

    private fun assignListeners() {

        // Each alert listener passes the tapped position together with the booking criteria, so
        // the opened alert refers to that segment.
        requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).onBasicEconomyAlertClickListener = { pos ->
            openBasicEconomyAlert(
                requireContext(),
                pos,
                viewModel.bookingCriteria
            )
        }

        requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).onVisaAlertClickListener = { pos ->
            openVisaAlert(
                requireContext(),
                viewModel.bookingCriteria,
                pos
            )
        }

        requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).onBaggageAlertClickListener = { position ->
            openBaggageAlert(
                requireContext(),
                viewModel.bookingCriteria,
                position
            )
        }

        requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).onSuperSaverClickListener =
            {
                openSuperSaverInfo(requireContext())
            }

        requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).onBookWithConfidenceClickListener =
            {
                openBookWithConfidenceInfo(requireContext())
            }

        requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).onFusionFareClick = {
            openFusionFareInfo(requireActivity())
        }

        requireView().findViewById<TripDetailsView>(ViewIds.tripDetailsView).onValueDealsClick = {
            openValueDealsInfo(childFragmentManager)
        }

        requireView().findViewById<TextView>(ViewIds.signInButton).setOnClickListener {
            openSignIn()
        }

        requireView().findViewById<PriceSummaryView>(ViewIds.summaryButton).onInfoIconClickListener = {
            NavHostFragment.findNavController(this@TravelersFragment).navigate(R.id.action_travelersFragment_to_priceDetailsFragment)
        }

        // Remembers the row for onPickerResult. The passenger type falls back to ADULT when the
        // models are not loaded or the row's model is null; an index beyond the list would still
        // throw from get.
        travelersAdapter.setOnTravelerClick { position ->
            selectedTravelerIndex = position
            val paxType = viewModel.travelerModels.value?.get(position)?.paxType ?: PaxType.ADULT
            showTravelerPicker(paxType, position)
        }
        // Validates the edited row in the context of all collected rows; a pass arrives through
        // the validationState observer.
        travelersAdapter.setOnTravelerEdit { index ->
            selectedTravelerIndex = index
            viewModel.validateTraveler(collectTravelersInfo().filterNotNull(), index)
        }
        // Adding a traveler is delegated entirely to PaxTypeLabels.
        travelersAdapter.setOnAddTraveler {
            PaxTypeLabels.handleAddTraveler(requireContext())
        }

        // Validates every row at once; the observer of validationState then continues or shows the
        // youth notice.
        requireView().findViewById<PriceSummaryView>(ViewIds.summaryButton).onContinueButtonClickListener = {
            viewModel.validateAll(collectTravelersInfo().filterNotNull())
        }
    }

    /**
     * Only the Continue button goes forward; dismissing the dialog leaves the user on this screen.
     */
    private fun showYouthNotice() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bookingUmnr)
            .setStyledMessage(R.string.singleYouthNotice)
            .setPositiveButton(R.string.ScreenTxtContinue) { _, _ -> navigateForward() }
            .show()
    }

    /**
     * Shows the visa disclosure only when its visibility is ALL or TRAVELERS; other values hide
     * the view and stop.
     */
    private fun initVisaAlert() {
        val calculatedVisa = VisaDisclosureResolver.resolve(viewModel.bookingCriteria)
        val singleVisaDisclosure = VisaDisclosureMapper.map(
            calculatedVisa,
            requireContext()
        )

        if (singleVisaDisclosure.visibility !in listOf(
                VisaDisclosureVisibility.ALL,
                VisaDisclosureVisibility.TRAVELERS
            )
        ) {
            requireView().findViewById<TravelersAlertView>(ViewIds.visaAlertView).visibility = View.GONE
            return
        } else {
            requireView().findViewById<TravelersAlertView>(ViewIds.visaAlertView).visibility = View.VISIBLE
        }

        requireView().findViewById<TravelersAlertView>(ViewIds.visaAlertView).setDescription(singleVisaDisclosure.description)

        // Without a URL the description stays visible, but no info icon or click action is added.
        if (singleVisaDisclosure.url.isEmpty()) {
            return
        }

        requireView().findViewById<TravelersAlertView>(ViewIds.visaAlertView).showInfoIcon()
        requireView().findViewById<TravelersAlertView>(ViewIds.visaAlertView).onClick = {
            PaxTypeLabels.openUrl(requireActivity(), singleVisaDisclosure.url)
        }
    }

    /**
     * Shows the UK advisory only when the portal feature is enabled and the rule checker matches
     * the booked flights; otherwise the view is left as the layout defines it.
     */
    private fun initUkTravelAdvisory() {
        if (!DataFeatureChecker.isEnabled(ServiceLocator.from(requireContext()).portalConfiguration)) {
            return
        }

        if (!VisaRuleChecker().matches(viewModel.bookingCriteria.listFlights)) {
            return
        }

        val visaDisclosureType = VisaDisclosureType.UK_TRAVEL_ADVISORY
        val singleVisaDisclosure = VisaDisclosureMapper.map(
            visaDisclosureType,
            requireContext()
        )

        requireView().findViewById<TravelersAlertView>(ViewIds.ukTravelDisclaimerView).visibility = View.VISIBLE
        requireView().findViewById<TravelersAlertView>(ViewIds.ukTravelDisclaimerView).showUkTravelAdvisory()
        // See more opens the URL of the mapped advisory disclosure in WebActivity.
        requireView().findViewById<TravelersAlertView>(ViewIds.ukTravelDisclaimerView).onSeeMoreDetailClicked = {
            val intent = WebActivity.createIntent(
                ctx = requireContext(),
                title = getString(R.string.cuba_travel_policy),
                url = singleVisaDisclosure.url
            )
            requireActivity().startActivity(intent)
        }
    }

    private fun renderSummary(tripPrice: TripPrice) {
        // Binding of the price view is delegated to PriceSummaryBinder; this runs on every
        // tripPrice emission.
        requireView().findViewById<PriceSummaryView>(ViewIds.summaryButton).run { PriceSummaryBinder.bind(this, tripPrice) }
    }

    private fun showTravelerPicker(type: PaxType, position: Int) {
        val fragmentManager = childFragmentManager
        // Both pickers share one dialog tag, so repeated taps cannot stack dialogs, and an open
        // infant picker also blocks this one.
        val isPickerVisible = fragmentManager.isShown(TRAVELER_PICKER_DIALOG_TAG)

        if (isPickerVisible) return
        // Current entries are pushed to the view model before the duplicate keys are computed from
        // travelerModels.
        saveTravelers()

        // The title's flag is true only for the first row.
        val title = "${PaxTypeLabels.getTitle(type, requireContext(), position == 0)}"
        // Travelers already entered on the screen (the rows just saved) are left out of the picker
        val duplicationKeys = viewModel.travelerModels.value.orEmpty().map {
            // Key per entered row: firstName's hash, then times 31 plus lastName's hash, then
            // times 31 plus birthDate's hash; a null field or model contributes 0. Saved travelers
            // whose own hashCode() is in this set are removed from the picker.
            var hash = it?.firstName.hashCode()
            hash = hash * 31 + it?.lastName.hashCode()
            hash * 31 + it?.birthDate.hashCode()
        }.toSet()
        // Stored in the field so that the index picked in the dialog can be mapped back in
        // onPickerResult.
        travelerList = viewModel.travelers.value?.filter { it.hashCode() !in duplicationKeys }?.toList() ?: emptyList()
        // The dialog title numbers rows from 1, so position 0 is shown as traveler 1.
        TravelerPickerDialogFragment.newInstance(
            TRAVELERS_PICKER_REQUEST_CODE,
            getString(R.string.traveler).format(position + 1),
            title,
            TravelerLabelFormatter.toTravelerPickerItems(travelerList, requireContext())
        ).show(childFragmentManager, TRAVELER_PICKER_DIALOG_TAG)
    }

    /**
     * Unlike the traveler picker, nothing is saved before this picker opens, and the list of items
     * is already prepared by the caller.
     */
    private fun showInfantOnLapPicker(description: String, items: List<TravelerPickerItem>) {
        val fragmentManager = childFragmentManager
        val isPickerVisible = fragmentManager.isShown(TRAVELER_PICKER_DIALOG_TAG)

        if (isPickerVisible) return

        TravelerPickerDialogFragment.newInstance(
            INFANT_ON_LAP_PICKER_REQUEST_CODE,
            getString(R.string.travelers_infant_on_lap_association_label),
            description,
            items
        ).show(childFragmentManager, TRAVELER_PICKER_DIALOG_TAG)
    }

    private fun openSignIn() {
        // Entries are saved first so the typed data is handed to the view model before the sign-in
        // screen takes over; the result comes back in onActivityResult under SIGN_IN_REQUEST_CODE.
        saveTravelers()
        AnalyticsTracker.track(ReviewNavigationEvent())
        ReviewRouter.openSignIn(this, SIGN_IN_REQUEST_CODE)
    }

    private fun saveTravelers() {
        val travelers = collectTravelersInfo().filterNotNull()
        // When no row can be read, nothing is sent to the view model.
        if (travelers.isEmpty()) {
            return
        }

        viewModel.saveTravelers(travelers)
    }

    private fun onSignInResult() {
        // The completion event is tracked only if the user is now signed in; the prompt is hidden
        // and the view model is notified in either case.
        if (viewModel.isSignedIn) {
            AnalyticsTracker.track(
                SignInCompletedEvent()
            )
        }

        requireView().findViewById<View>(ViewIds.signInGroup).visibility = View.GONE
        viewModel.onSignInCompleted()
    }

    // Positions whose view holder is not bound yield null
    private fun collectTravelersInfo(): List<TravelerInfo?> {
        // Visits positions 0 up to itemCount - 1; with three items it yields 0, 1 and 2. Because
        // the sequence seed is 0, position 0 is visited even when the adapter has no items.
        return generateSequence(0) { if (it + 1 < travelersAdapter.itemCount) it + 1 else null }
            .map { position ->
                val vh = requireView().findViewById<RecyclerView>(ViewIds.travelersListView)
                    .findViewHolderForAdapterPosition(position)
                // Any holder that is not a TravelerViewHolder also yields null. Whether passport
                // fields are read depends on the config flag.
                return@map (vh as? TravelerViewHolder)
                    ?.collectTraveler(viewModel.config.requiresPassport)
            }
            .toList()
    }

    companion object {
        /**
         * Shared by both picker dialogs, which is what lets isShown block either one while the
         * other is open.
         */
        private const val TRAVELER_PICKER_DIALOG_TAG = "TravelerPickerDialogFragment"
        private const val SELECTED_TRAVELER_INDEX_KEY = "TravelersFragment.selectedTravelerIndex"
        /**
         * Request codes keep sign-in results and the two picker results apart in onActivityResult
         * and onPickerResult.
         */
        private const val SIGN_IN_REQUEST_CODE = 1025
        private const val TRAVELERS_PICKER_REQUEST_CODE = 1028
        private const val INFANT_ON_LAP_PICKER_REQUEST_CODE = 1029
    }

}
