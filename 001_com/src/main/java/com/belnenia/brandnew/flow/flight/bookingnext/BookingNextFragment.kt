/*
 * Runs the post-booking screen: a status header driven by view-model events, and a container that
 * shows one offered extra at a time (travel protection, travel assist or support packages) until
 * the flow is finished. The view model is built lazily from the app and flow components plus
 * payment info read from the fragment arguments. Its three LiveData streams (events,
 * purchaseResults and alerts) are observed against the view lifecycle. Each purchase result clears
 * the container and inflates a new layout: LOADING gives a passive layout that only shows prices,
 * and READY gives an interactive one whose Skip, Add and package clicks call back into the view
 * model. A back-press callback swallows Back until showFinished disables it.
 */
package com.belnenia.brandnew.flow.flight.bookingnext

import android.app.AlertDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.analitycs.AnalyticsTracker
import com.fp.cheapoair.R.id as ViewIds
import com.belnenia.brandnew.flow.flight.payment.PaymentMethodType
import com.belnenia.brandnew.flow.flight.review.router.goToTravelAssistDialog
import com.belnenia.brandnew.flow.flight.review.router.goToTravelProtectionDialog
import com.belnenia.brandnew.view.extensions.setDrawableStart
import com.belnenia.common.extensions.formatPrice
import com.belnenia.common.extensions.inflate
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.domain.entity.currency.CurrencyCode
import com.belnenia.domain.entity.verification.SupportPackageType
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R

class BookingNextFragment : Fragment(R.layout.booking_next_base_screen) {

    /**
     * Resolved on the first read of viewModel, which happens in onViewCreated, so the activity and
     * arguments are already attached. The app component and the FlowComponent come from the same
     * service locator, fetched through two separate requireActivity calls.
     */
    private val viewModelDelegate = lazyProperty {
        val context = requireActivity()
        val appComponent = ServiceLocator.from(context)
        val context1 = requireActivity()
        val flowComponent = ServiceLocator.from(context1).componentStore().get(FlowComponent::class)

        // The factory also receives the payment details parsed from the arguments, which
        // formatChargeMessage later turns into the charge text.
        val factory = BookingNextViewModelFactory.create(
            appComponent,
            flowComponent,
            parsePaymentArgs(arguments)
        )
        // Scoped to this fragment, so the provider returns the existing instance across
        // configuration changes and uses the factory only when none exists yet.
        return@lazyProperty ViewModelProviders.of(this, factory)
            .get(BookingNextViewModel::class.java)
    }

    /**
     * Navigation.findNavController walks up from the fragment's root view, so the first read must
     * come after the view exists; requireView throws before that or after the view is destroyed.
     */
    private val navControllerDelegate = lazyProperty {
        return@lazyProperty Navigation.findNavController(requireView())
    }

    private val viewModel : BookingNextViewModel by viewModelDelegate
    /**
     * One instance lives as long as the fragment. Once showFinished sets isEnabled to false, it
     * stays disabled even if the view is recreated and the same instance is registered again.
     */
    private val backPressBlocker = BackPressBlocker(true)
    /**
     * Internal so that ExtrasNotAddedObserver can pop the back stack through the fragment.
     */
    internal val navController : NavController by navControllerDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sent on every view creation, so a recreated view reports the screen again.
        AnalyticsTracker.track(FLBookingNextScreenEvent())

        // SRC_IN replaces the colour of each drawable while keeping its alpha. The indeterminate
        // spinner gets orange and the determinate progress drawable gets the toolbar background
        // colour.
        val progressBar = requireView().findViewById<ProgressBar>(ViewIds.progressView)
        progressBar.indeterminateDrawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.orange400), PorterDuff.Mode.SRC_IN)
        progressBar.progressDrawable.setColorFilter(ContextCompat.getColor(requireContext(), R.color.base_toolbar_background), PorterDuff.Mode.SRC_IN)

        // The events stream drives only the header: status text, subtitle text, subtitle icon and
        // spinner visibility.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                // InProgress has no data and is matched by equality; Completed and AddingExtras
                // carry the booking number shown in the subtitle.
                BookingNextEvent.InProgress -> showInProgress()
                is BookingNextEvent.Completed -> showCompleted(event.bookingNumber)
                is BookingNextEvent.AddingExtras -> showAddingExtras(event.bookingNumber)
            }
        })

        // The purchaseResults stream drives only the container: an extra to offer, or Finished.
        viewModel.purchaseResults.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is BookingNextPurchaseResult.Ancillary -> bindAncillary(result)
                BookingNextPurchaseResult.Finished -> showFinished()
            }
        })

        // Alerts go to a separate observer that ends the screen by popping the back stack.
        viewModel.alerts.observe(viewLifecycleOwner, ExtrasNotAddedObserver(this))

        // The blocker is enabled from the start and tied to the view lifecycle. Until the booking
        // is finished, the system back button never leaves this screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressBlocker)
    }

    /**
     * The warning icon and the "do not close" subtitle go with a visible spinner while the booking
     * is still running.
     */
    private fun showInProgress() {
        requireView().findViewById<TextView>(ViewIds.statusTextView).text = getString(R.string.booking_next_in_progress)
        requireView().findViewById<TextView>(ViewIds.subtitleLabel).text = getString(R.string.booking_next_do_not_close_app)
        requireView().findViewById<ImageView>(ViewIds.subtitleIcon).setImageResource(R.drawable.error_outline_24dp)
        requireView().findViewById<ProgressBar>(ViewIds.progressView).visibility = View.VISIBLE
    }

    /**
     * Same subtitle format as showAddingExtras; the only difference is that the spinner is hidden
     * here and stays visible while extras are added.
     */
    private fun showCompleted(bookingNumber : Long) {
        requireView().findViewById<TextView>(ViewIds.statusTextView).text = getString(R.string.booking_next_completed)
        // The number is passed as a string, so the resource placeholder gets its plain digits, for
        // example "123456".
        requireView().findViewById<TextView>(ViewIds.subtitleLabel).text = getString(R.string.booking_next_your_booking_number, bookingNumber.toString())
        requireView().findViewById<ImageView>(ViewIds.subtitleIcon).setImageResource(R.drawable.ic_check_circle)
        requireView().findViewById<ProgressBar>(ViewIds.progressView).visibility = View.GONE
    }

    private fun showAddingExtras(bookingNumber : Long) {
        requireView().findViewById<TextView>(ViewIds.statusTextView).text = getString(R.string.booking_next_adding_extras)
        requireView().findViewById<TextView>(ViewIds.subtitleLabel).text = getString(R.string.booking_next_your_booking_number, bookingNumber.toString())
        requireView().findViewById<ImageView>(ViewIds.subtitleIcon).setImageResource(R.drawable.ic_check_circle)
        requireView().findViewById<ProgressBar>(ViewIds.progressView).visibility = View.VISIBLE
    }

    /**
     * Replaces whatever ancillary layout is showing with the finished layout; Back leaves from now on.
     */
    private fun showFinished() {
        // With the callback disabled, the dispatcher falls through to the next enabled callback or
        // to the activity's default back handling.
        backPressBlocker.isEnabled = false
        requireView().findViewById<FrameLayout>(ViewIds.container).removeAllViews()
        requireView().findViewById<FrameLayout>(ViewIds.container).addView(requireContext().inflate(R.layout.booking_next_finished))
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it; the null listener just dismisses it.
     * bindPackageClicks uses it to show explanation texts.
     */
    private fun showErrorDialog(messageId : Int) {
        AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setCancelable(false)
            .setMessage(messageId)
            .setPositiveButton(R.string.GlobalOK, null)
            .show()
    }

    /**
     * Dispatches on the ancillary subtype. An ancillary of any other type leaves the container as
     * it is.
     */
    private fun bindAncillary(result : BookingNextPurchaseResult.Ancillary) {
        val ancillary = result.ancillary
        val paymentInfo = result.paymentInfo
        if (ancillary is BookingNextAncillary.WeightedAmount) {
            bindTravelProtectionState(ancillary, paymentInfo)
        } else if (ancillary is BookingNextAncillary.FlatAmount) {
            bindTravelAssistState(ancillary, paymentInfo)
        } else if (ancillary is BookingNextAncillary.SupportPackages) {
            bindSupportPackageState(ancillary, paymentInfo)
        }
    }

    /**
     * Only LOADING and READY are rendered. Any other state keeps whatever layout is already in the
     * container.
     */
    private fun bindTravelProtectionState(ancillary: BookingNextAncillary.WeightedAmount, paymentInfo: PaymentInfo) {
        when (ancillary.state) {
            BookingNextAncillary.State.LOADING -> showTravelProtectionInactive(ancillary)
            BookingNextAncillary.State.READY -> bindTravelProtection(ancillary, paymentInfo)
            else -> {}
        }
    }

    /**
     * The passive layout gets no click listeners and logs no impression. Only the Add button's
     * price label is set.
     */
    private fun showTravelProtectionInactive(ancillary: BookingNextAncillary.WeightedAmount) {
        requireView().findViewById<FrameLayout>(ViewIds.container).removeAllViews()

        val viewRoot = requireContext().inflate(R.layout.booking_next_travel_protection_inactive)

        val buttonAdd = viewRoot.findViewById<Button>(R.id.buttonAdd)
        // ancillary.first feeds the per-traveler button label, while ancillary.second feeds the
        // charge message in the READY layout.
        buttonAdd.text = formatPriceWithPrefix(ancillary.first)

        requireView().findViewById<FrameLayout>(ViewIds.container).addView(viewRoot)
    }

    /**
     * The impression is logged every time a READY result is bound, so a repeated READY result logs
     * it again.
     */
    private fun bindTravelProtection(ancillary : BookingNextAncillary.WeightedAmount, paymentInfo : PaymentInfo) {
        requireView().findViewById<FrameLayout>(ViewIds.container).removeAllViews()

        BookingNextAnalytics.impression(ancillary)

        val viewRoot = requireContext().inflate(R.layout.booking_next_travel_protection)

        // Each click first logs analytics for the captured ancillary and then tells the view
        // model. The screen only changes when a later result or alert arrives.
        viewRoot.findViewById<View>(R.id.buttonSkip).setOnClickListener {
            BookingNextAnalytics.skip(ancillary)
            viewModel.skip()
        }

        val buttonAdd = viewRoot.findViewById<Button>(R.id.buttonAdd)
        buttonAdd.setOnClickListener {
            BookingNextAnalytics.add(ancillary)
            viewModel.add()
        }

        buttonAdd.text = formatPriceWithPrefix(ancillary.first)

        val paymentInfoLabel = viewRoot.findViewById<TextView>(R.id.paymentInfo)
        // The charge text uses ancillary.second, not the per-traveler price shown on the button.
        paymentInfoLabel.text = formatChargeMessage(paymentInfo, ancillary.second)

        // The Learn more button opens the travel protection explanation through the review router.
        viewRoot.findViewById<View>(R.id.buttonLearnMore).setOnClickListener {
            BookingNextAnalytics.learnMore(ancillary)
            goToTravelProtectionDialog(requireActivity())
        }

        requireView().findViewById<FrameLayout>(ViewIds.container).addView(viewRoot)
    }

    /**
     * Same state dispatch as travel protection: only LOADING and READY render anything.
     */
    private fun bindTravelAssistState(ancillary : BookingNextAncillary.FlatAmount, paymentInfo : PaymentInfo) {
        when (ancillary.state) {
            BookingNextAncillary.State.LOADING -> showTravelAssistInactive(ancillary)
            BookingNextAncillary.State.READY -> bindTravelAssist(ancillary, paymentInfo)
            else -> {}
        }
    }

    /**
     * Passive travel assist layout: only the button price is set and no listeners are attached.
     */
    private fun showTravelAssistInactive(ancillary: BookingNextAncillary.FlatAmount) {
        requireView().findViewById<FrameLayout>(ViewIds.container).removeAllViews()

        val viewRoot = requireContext().inflate(R.layout.booking_next_travel_assist_classic_inactive)

        val buttonAdd = viewRoot.findViewById<Button>(R.id.buttonAdd)
        buttonAdd.text = formatPriceWithPrefix(ancillary.first)

        requireView().findViewById<FrameLayout>(ViewIds.container).addView(viewRoot)
    }

    /**
     * Same structure as bindTravelProtection, but with the travel assist layouts and dialog.
     */
    private fun bindTravelAssist(ancillary: BookingNextAncillary.FlatAmount, paymentInfo : PaymentInfo) {
        requireView().findViewById<FrameLayout>(ViewIds.container).removeAllViews()

        BookingNextAnalytics.impression(ancillary)

        val viewRoot = requireContext().inflate(R.layout.booking_next_travel_assist_classic)

        viewRoot.findViewById<View>(R.id.buttonSkip).setOnClickListener {
            BookingNextAnalytics.skip(ancillary)
            viewModel.skip()
        }

        val buttonAdd = viewRoot.findViewById<Button>(R.id.buttonAdd)
        buttonAdd.setOnClickListener {
            BookingNextAnalytics.add(ancillary)
            viewModel.add()
        }

        buttonAdd.text = formatPriceWithPrefix(ancillary.first)

        val paymentInfoLabel = viewRoot.findViewById<TextView>(R.id.paymentInfo)
        paymentInfoLabel.text = formatChargeMessage(paymentInfo, ancillary.second)

        viewRoot.findViewById<View>(R.id.buttonLearnMore).setOnClickListener {
            BookingNextAnalytics.learnMore(ancillary)
            goToTravelAssistDialog(requireActivity())
        }

        requireView().findViewById<FrameLayout>(ViewIds.container).addView(viewRoot)
    }

    /**
     * Same state dispatch; for support packages, the LOADING layout still shows every package and
     * the current selection.
     */
    private fun bindSupportPackageState(ancillary: BookingNextAncillary.SupportPackages, paymentInfo : PaymentInfo) {
        when (ancillary.state) {
            BookingNextAncillary.State.LOADING -> showSupportPackageInactive(ancillary)
            BookingNextAncillary.State.READY -> bindSupportPackage(ancillary, paymentInfo)
            else -> {}
        }
    }

    /**
     * The inactive layout reuses the price and selection styling with bold set to false, so no
     * colours, tints or info icons are applied and no clicks are bound.
     */
    private fun showSupportPackageInactive(ancillary: BookingNextAncillary.SupportPackages) {
        requireView().findViewById<FrameLayout>(ViewIds.container).removeAllViews()

        val viewRoot = requireContext().inflate(R.layout.booking_next_support_package_inactive)

        // The DEFAULT package is labelled free; any other selection shows pricePerUnit per
        // traveler.
        viewRoot.findViewById<Button>(R.id.buttonAdd).text = when {
            ancillary.selectedSupportPackage.type == SupportPackageType.DEFAULT -> getString(R.string.booking_next_add_free)
            else -> formatPriceWithPrefix(ancillary.pricePerUnit)
        }

        applyPackagePrices(viewRoot, ancillary, bold = false)
        applyPackageSelection(viewRoot, ancillary.selectedSupportPackage.type, bold = false)

        requireView().findViewById<FrameLayout>(ViewIds.container).addView(viewRoot)
    }

    /**
     * Unlike the other two extras, the price and charge text depend on which package is currently
     * selected.
     */
    private fun bindSupportPackage(ancillary: BookingNextAncillary.SupportPackages, paymentInfo : PaymentInfo) {
        requireView().findViewById<FrameLayout>(ViewIds.container).removeAllViews()

        BookingNextAnalytics.impression(ancillary)

        val viewRoot = requireContext().inflate(R.layout.booking_next_support_package)

        viewRoot.findViewById<View>(R.id.buttonSkip).setOnClickListener {
            BookingNextAnalytics.skip(ancillary)
            viewModel.skip()
        }

        val buttonAdd = viewRoot.findViewById<Button>(R.id.buttonAdd)
        buttonAdd.setOnClickListener {
            BookingNextAnalytics.add(ancillary)
            viewModel.add()
        }

        buttonAdd.text = when {
            ancillary.selectedSupportPackage.type == SupportPackageType.DEFAULT -> getString(R.string.booking_next_add_free)
            else -> formatPriceWithPrefix(ancillary.pricePerUnit)
        }

        val paymentInfoLabel = viewRoot.findViewById<TextView>(R.id.paymentInfo)
        // The charge line is hidden for DEFAULT because that package is offered free. Other
        // packages are charged selectedPackagePrice, not pricePerUnit.
        when {
            ancillary.selectedSupportPackage.type == SupportPackageType.DEFAULT -> paymentInfoLabel.visibility = View.GONE
            else -> {
                paymentInfoLabel.visibility = View.VISIBLE
                paymentInfoLabel.text = formatChargeMessage(paymentInfo, ancillary.selectedPackagePrice)
            }
        }

        // The selection styling is taken from ancillary.selectedSupportPackage. A package click
        // only notifies the view model, so the styling changes only when a new result is bound.
        applyPackagePrices(viewRoot, ancillary, bold = true)
        applyPackageSelection(viewRoot, ancillary.selectedSupportPackage.type, bold = true)

        bindPackageClicks(viewRoot, ancillary)

        requireView().findViewById<FrameLayout>(ViewIds.container).addView(viewRoot)
    }

    /**
     * With bold set, the three feature headers get an info icon, which marks them as the tappable
     * items wired in bindPackageClicks.
     */
    private fun applyPackagePrices(container: View, ancillary: BookingNextAncillary.SupportPackages, bold : Boolean) {
        if (bold) {
            container.findViewById<TextView>(R.id.cancellationFeeLabel).setDrawableStart(R.drawable.ic_info)
            container.findViewById<TextView>(R.id.responseTimeLabel).setDrawableStart(R.drawable.ic_info)
            container.findViewById<TextView>(R.id.reschedulingHelpLabel).setDrawableStart(R.drawable.ic_info)
        }

        // Only the first package of each type is used. The standard row has no group toggled, so
        // its label keeps the layout's text if there is no DEFAULT package.
        ancillary.availableSupportPackages.firstOrNull { it.type == SupportPackageType.DEFAULT }?.let { package1 ->
            container.findViewById<TextView>(R.id.standardPackagePriceLabel).text = CurrencyFormatter.formatPrice(package1.price, false).formatPrice()
        }
        // The let block ends in an assignment, so it yields Unit, which is non-null; run executes
        // only when no PREMIUM package exists. For example, packages [DEFAULT, PLATINUM] hide
        // premiumGroup and show platinumGroup.
        ancillary.availableSupportPackages.firstOrNull { it.type == SupportPackageType.PREMIUM }?.let { package1 ->
            container.findViewById<Group>(R.id.premiumGroup).visibility = View.VISIBLE
            container.findViewById<TextView>(R.id.premiumPackagePriceLabel).text = CurrencyFormatter.formatPrice(package1.price, false).formatPrice()
        } ?: run {
            container.findViewById<Group>(R.id.premiumGroup).visibility = View.GONE
        }
        ancillary.availableSupportPackages.firstOrNull { it.type == SupportPackageType.PLATINUM }?.let { package1 ->
            container.findViewById<Group>(R.id.platinumGroup).visibility = View.VISIBLE
            container.findViewById<TextView>(R.id.platinumPackagePriceLabel).text = CurrencyFormatter.formatPrice(package1.price, false).formatPrice()
        } ?: run {
            container.findViewById<Group>(R.id.platinumGroup).visibility = View.GONE
        }
    }

    /**
     * The selected package's three labels get the medium typeface, its radio button is checked and
     * its background is shown; the other two packages get the default typeface, are unchecked and
     * have their backgrounds hidden. With bold set, text colours (black100 against black64) and
     * radio tints are also applied.
     */
    private fun applyPackageSelection(container : View, packageType : SupportPackageType, bold : Boolean) {
        val standardPackageLabels = listOf(
            container.findViewById<TextView>(R.id.standardPackageCancellationFeeLabel),
            container.findViewById<TextView>(R.id.standardPackageResponseTimeLabel),
            container.findViewById<TextView>(R.id.standardPackageReschedulingHelpLabel)
        )
        val premiumPackageLabels = listOf(
            container.findViewById<TextView>(R.id.premiumPackageCancellationFeeLabel),
            container.findViewById<TextView>(R.id.premiumPackageResponseTimeLabel),
            container.findViewById<TextView>(R.id.premiumPackageReschedulingHelpLabel)
        )
        val platinumPackageLabels = listOf(
            container.findViewById<TextView>(R.id.platinumPackageCancellationFeeLabel),
            container.findViewById<TextView>(R.id.platinumPackageResponseTimeLabel),
            container.findViewById<TextView>(R.id.platinumPackageReschedulingHelpLabel)
        )

        // For example, PREMIUM makes the premium labels medium, checks only the premium radio
        // button and shows only premiumPackageBg. Any type outside these three changes nothing.
        when (packageType) {
            SupportPackageType.DEFAULT -> {
                for (label in standardPackageLabels) {
                    // Resources.getColor with a null theme resolves the colour without theme
                    // attributes.
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black100, null))
                    label.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }
                for (label in premiumPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black64, null))
                    label.typeface = Typeface.DEFAULT
                }
                for (label in platinumPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black64, null))
                    label.typeface = Typeface.DEFAULT
                }

                container.findViewById<AppCompatRadioButton>(R.id.selectStandardPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.search_active_color_100)
                    isChecked = true
                }
                container.findViewById<AppCompatRadioButton>(R.id.selectPremiumPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.black48)
                    isChecked = false
                }
                container.findViewById<AppCompatRadioButton>(R.id.selectPlatinumPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.black48)
                    isChecked = false
                }

                container.findViewById<View>(R.id.standardPackageBg).visibility = View.VISIBLE
                container.findViewById<View>(R.id.premiumPackageBg).visibility = View.GONE
                container.findViewById<View>(R.id.platinumPackageBg).visibility = View.GONE
            }
            SupportPackageType.PREMIUM -> {
                for (label in standardPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black64, null))
                    label.typeface = Typeface.DEFAULT
                }
                for (label in premiumPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black100, null))
                    label.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }
                for (label in platinumPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black64, null))
                    label.typeface = Typeface.DEFAULT
                }

                container.findViewById<AppCompatRadioButton>(R.id.selectStandardPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.black48)
                    isChecked = false
                }
                container.findViewById<AppCompatRadioButton>(R.id.selectPremiumPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.search_active_color_100)
                    isChecked = true
                }
                container.findViewById<AppCompatRadioButton>(R.id.selectPlatinumPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.black48)
                    isChecked = false
                }

                container.findViewById<View>(R.id.standardPackageBg).visibility = View.GONE
                container.findViewById<View>(R.id.premiumPackageBg).visibility = View.VISIBLE
                container.findViewById<View>(R.id.platinumPackageBg).visibility = View.GONE
            }
            SupportPackageType.PLATINUM -> {
                for (label in standardPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black64, null))
                    label.typeface = Typeface.DEFAULT
                }
                for (label in premiumPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black64, null))
                    label.typeface = Typeface.DEFAULT
                }
                for (label in platinumPackageLabels) {
                    if (bold) label.setTextColor(container.resources.getColor(R.color.black100, null))
                    label.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }

                container.findViewById<AppCompatRadioButton>(R.id.selectStandardPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.black48)
                    isChecked = false
                }
                container.findViewById<AppCompatRadioButton>(R.id.selectPremiumPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.black48)
                    isChecked = false
                }
                container.findViewById<AppCompatRadioButton>(R.id.selectPlatinumPackageRadioButton).apply {
                    if (bold) supportButtonTintList = ContextCompat.getColorStateList(context, R.color.search_active_color_100)
                    isChecked = true
                }

                container.findViewById<View>(R.id.standardPackageBg).visibility = View.GONE
                container.findViewById<View>(R.id.premiumPackageBg).visibility = View.GONE
                container.findViewById<View>(R.id.platinumPackageBg).visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Each feature header logs a learnMore event and opens its explanation in a non-cancellable
     * dialog. The three clickable areas pass their package type to the view model.
     */
    private fun bindPackageClicks(container : View, ancillary: BookingNextAncillary.SupportPackages) {
        container.findViewById<TextView>(R.id.cancellationFeeLabel).setOnClickListener {
            BookingNextAnalytics.learnMore(ancillary)
            showErrorDialog(R.string.support_package_explanation_cancellation_fee)
        }
        container.findViewById<TextView>(R.id.responseTimeLabel).setOnClickListener {
            BookingNextAnalytics.learnMore(ancillary)
            showErrorDialog(R.string.support_package_explanation_response_time)
        }
        container.findViewById<TextView>(R.id.reschedulingHelpLabel).setOnClickListener {
            BookingNextAnalytics.learnMore(ancillary)
            showErrorDialog(R.string.support_package_explanation_rescheduling_help)
        }

        container.findViewById<View>(R.id.standardPackageClickableArea).setOnClickListener {
            viewModel.selectPackage(SupportPackageType.DEFAULT)
        }
        container.findViewById<View>(R.id.premiumPackageClickableArea).setOnClickListener {
            viewModel.selectPackage(SupportPackageType.PREMIUM)
        }
        container.findViewById<View>(R.id.platinumPackageClickableArea).setOnClickListener {
            viewModel.selectPackage(SupportPackageType.PLATINUM)
        }
    }

    /**
     * Builds "<add for> <price>/<traveler>" from two string resources and the formatted price.
     * TextUtils.concat keeps any spans that the parts carry.
     */
    private fun formatPriceWithPrefix(price : Float) : CharSequence {
        val format = CurrencyFormatter.formatPrice(price, false)
        return TextUtils.concat(
            SpannableString(getString(R.string.booking_next_add_for)),
            " ",
            format.formatPrice(), "/",
            SpannableString(getString(R.string.booking_next_traveler))
        )
    }

    /**
     * The when is used as an expression with no else, so the compiler requires NewCard and Saved
     * to cover every PaymentInfo. Only Saved adds the card ending and expiry to the message.
     */
    private fun formatChargeMessage(paymentInfo: PaymentInfo, price: Float): String {
        val paymentInfoText = CurrencyFormatter.formatPrice(price, false)

        return when (paymentInfo) {
            is PaymentInfo.NewCard -> {
                getString(R.string.booking_next_your_card_will_be_charged_generic, paymentInfoText)
            }
            is PaymentInfo.Saved -> {
                getString(
                    R.string.booking_next_your_card_will_be_charged,
                    paymentInfo.cardNumberEnding,
                    paymentInfo.cardExpirationDate,
                    paymentInfoText
                )
            }
        }
    }

    /**
     * Saved is built only when both the card ending and the expiry are present. For example, an
     * ending with a null expiry gives NewCard with the argument's payment type. With no arguments
     * at all, the result is NewCard with NEW_CARD.
     */
    private fun parsePaymentArgs(args : Bundle?) : PaymentInfo {
        if (args != null) {
            val paymentArgs = BookingNextFragmentArgs.fromBundle(args)

            return if ((paymentArgs.cardNumberEnding != null) && (paymentArgs.cardExpirationDate != null))
                PaymentInfo.Saved(paymentArgs.paymentType, paymentArgs.cardNumberEnding!!, paymentArgs.cardExpirationDate!!)
            else
                PaymentInfo.NewCard(paymentArgs.paymentType)
        }

        return PaymentInfo.NewCard(PaymentMethodType.NEW_CARD)
    }

}
