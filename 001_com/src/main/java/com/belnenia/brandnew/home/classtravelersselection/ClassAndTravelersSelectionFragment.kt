/*
 * A screen where the user picks a travel class and how many travelers of five kinds, backed by a
 * view model that is built lazily from the navigation arguments and the activity's service
 * locator. In onActivityCreated it subscribes to three LiveData streams and then wires the
 * toggles, pickers and buttons. User input only goes to the view model, and the observers redraw
 * the toggles and pickers from whatever the view model publishes. Applying produces an event: on
 * success the selection is handed back as a navigation result and the screen pops; on failure a
 * shaking error label appears. A nested click listener opens a dialog that can dial the support
 * phone number.
 */
package com.belnenia.brandnew.home.classtravelersselection

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.belnenia.application.ViewIds
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.brandnew.home.classtravelersselection.entity.SelectionDirections
import com.belnenia.brandnew.view.AmountPicker
import com.belnenia.common.extensions.IntentUtils
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.domain.entity.search.TravelClass
import com.belnenia.domain.entity.search.TravelersAmount
import com.belnenia.domain.interactor.bookingCriteria.NoAdultForChild
import com.belnenia.domain.interactor.bookingCriteria.NoAdultForInfantOnLap
import com.belnenia.domain.interactor.bookingCriteria.NoAdultForInfantOnSeat
import com.belnenia.domain.interactor.bookingCriteria.NoTravelersSelected
import com.belnenia.domain.interactor.bookingCriteria.NotEnoughAdultsForInfantOnLap
import com.belnenia.domain.interactor.bookingCriteria.TooManyInfants
import com.belnenia.domain.interactor.bookingCriteria.TooManyTravelers
import com.belnenia.domain.interactor.bookingCriteria.ValidationError
import com.fp.cheapoair.R
import androidx.appcompat.app.AlertDialog

class ClassAndTravelersSelectionFragment :
    Fragment(R.layout.fragment_class_and_travelers_selection) {

    /**
     * The block runs on first access, which is in observeViewModel. It reads the initial class and
     * traveler counts from the navigation arguments. Because it calls requireArguments and
     * requireActivity, it must not run before the fragment has arguments and is attached.
     */
    private val viewModel: ClassAndTravelersSelectionViewModel by lazyProperty {
        val args = ClassAndTravelersSelectionFragmentArgs.fromBundle(requireArguments())

        val appComponent = ServiceLocator.from(requireActivity())
        ClassAndTravelersSelectionViewModelFactory.create(
            appComponent,
            args.travelClass,
            args.travelersAmount
        )
    }

    /**
     * This runs after the view is created, so requireView and viewLifecycleOwner are available to
     * everything called here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeViewModel()

        bindClassToggles()

        bindAmountPickers()

        // Apply only asks the view model to validate and commit; the outcome arrives later as an
        // event in observeViewModel.
        requireView().findViewById<Button>(ViewIds.applyButton).setOnClickListener {
            viewModel.applyChanges()
        }

        // Up navigation leaves without setting a navigation result, so the previous screen
        // receives nothing from this path.
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }

        requireView().findViewById<ImageView>(ViewIds.childInfoButton)
            .setOnClickListener(ChildInfoClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {

        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and their requireView calls never run without a view.
        viewModel.travelclass.observe(viewLifecycleOwner, Observer { travelClass ->
            updateTravelClassToggles(travelClass)
        })

        viewModel.travelersAmount.observe(viewLifecycleOwner, Observer { travelersAmount ->
            updateTravelersAmounts(travelersAmount)
        })

        // A Success event returns the selection; a ValidationFailed event keeps the user on this
        // screen with a message.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is SelectionEvent.Success -> {
                    // Clears any error shown by an earlier failed attempt before the screen is
                    // left.
                    requireView().findViewById<TextView>(ViewIds.errorLabel).apply {
                        visibility = View.GONE
                    }
                    // The result must be set before navigateUp so the previous destination can
                    // read it when it resumes.
                    NavigationHelper.setNavigationResult(this, SelectionDirections.toDirections(event.selection))
                    NavHostFragment.findNavController(this).navigateUp()
                }
                is SelectionEvent.ValidationFailed -> {
                    showValidationError(event.error)
                }
            }
        })
    }

    /**
     * Each toggle is checked only when it matches the class, so at most one stays checked; for
     * example, PREMIUM_ECONOMY checks only the second toggle and unchecks the other three.
     */
    private fun updateTravelClassToggles(travelClass: TravelClass) {
        requireView().findViewById<ToggleButton>(ViewIds.classCoachToggle).apply {
            isChecked = travelClass == TravelClass.COACH
        }

        requireView().findViewById<ToggleButton>(ViewIds.classPremiumEconomyToggle).apply {
            isChecked = travelClass == TravelClass.PREMIUM_ECONOMY
        }

        requireView().findViewById<ToggleButton>(ViewIds.classBusinessToggle).apply {
            isChecked = travelClass == TravelClass.BUSINESS
        }

        requireView().findViewById<ToggleButton>(ViewIds.classFirstToggle).apply {
            isChecked = travelClass == TravelClass.FIRST
        }
    }

    private fun updateTravelersAmounts(travelersAmount: TravelersAmount) {
        // The cap applies to the total, so reaching it disables the increase control on all five
        // pickers at once; only increasing is touched here, so lowering any count still works.
        val increasingEnabled = !travelersAmount.isMaxReached
        requireView().findViewById<AmountPicker>(ViewIds.adultAmountPicker).increasingEnabled = increasingEnabled
        requireView().findViewById<AmountPicker>(ViewIds.childAmountPicker).increasingEnabled = increasingEnabled
        requireView().findViewById<AmountPicker>(ViewIds.seniorAmountPicker).increasingEnabled = increasingEnabled
        requireView().findViewById<AmountPicker>(ViewIds.infantOnSeatAmountPicker).increasingEnabled = increasingEnabled
        requireView().findViewById<AmountPicker>(ViewIds.infantOnLapAmountPicker).increasingEnabled = increasingEnabled

        requireView().findViewById<AmountPicker>(ViewIds.adultAmountPicker).apply {
            amount = travelersAmount.adults
        }
        requireView().findViewById<AmountPicker>(ViewIds.childAmountPicker).apply {
            amount = travelersAmount.children
        }
        requireView().findViewById<AmountPicker>(ViewIds.seniorAmountPicker).apply {
            amount = travelersAmount.seniors
        }
        requireView().findViewById<AmountPicker>(ViewIds.infantOnSeatAmountPicker).apply {
            amount = travelersAmount.infantsOnSeat
        }
        requireView().findViewById<AmountPicker>(ViewIds.infantOnLapAmountPicker).apply {
            amount = travelersAmount.infantsOnLap
        }

        // The count only chooses the plural form of each resource, so a count of 1 and a count of
        // 2 can give different titles.
        requireView().findViewById<TextView>(ViewIds.adultTitle).apply {
            text = resources.getQuantityString(
                R.plurals.number_of_adults, travelersAmount.adults
            )
        }

        requireView().findViewById<TextView>(ViewIds.childTitle).apply {
            text = resources.getQuantityString(
                R.plurals.number_of_children, travelersAmount.children
            )
        }

        requireView().findViewById<TextView>(ViewIds.seniorTitle).apply {
            text = resources.getQuantityString(
                R.plurals.number_of_seniors, travelersAmount.seniors
            )
        }

        requireView().findViewById<TextView>(ViewIds.infantOnSeatTitle).apply {
            text = resources.getQuantityString(
                R.plurals.number_of_seat_infants, travelersAmount.infantsOnSeat
            )
        }

        requireView().findViewById<TextView>(ViewIds.infantOnLapTitle).apply {
            text = resources.getQuantityString(
                R.plurals.number_of_lap_infants, travelersAmount.infantsOnLap
            )
        }
    }

    /**
     * The click listeners only report the chosen class; the checked state shown afterwards comes
     * from updateTravelClassToggles.
     */
    private fun bindClassToggles() {
        requireView().findViewById<ToggleButton>(ViewIds.classCoachToggle).setOnClickListener {
            viewModel.selectTravelClass(TravelClass.COACH)
        }

        requireView().findViewById<ToggleButton>(ViewIds.classPremiumEconomyToggle)
            .setOnClickListener {
                viewModel.selectTravelClass(TravelClass.PREMIUM_ECONOMY)
            }

        requireView().findViewById<ToggleButton>(ViewIds.classBusinessToggle).setOnClickListener {
            viewModel.selectTravelClass(TravelClass.BUSINESS)
        }

        requireView().findViewById<ToggleButton>(ViewIds.classFirstToggle).setOnClickListener {
            viewModel.selectTravelClass(TravelClass.FIRST)
        }
    }

    /**
     * Each picker reports to its own view model handler, and the resulting counts come back
     * through the travelersAmount observer.
     */
    private fun bindAmountPickers() {
        requireView().findViewById<AmountPicker>(ViewIds.adultAmountPicker).amountChangeListener = {
            viewModel.onAdultAmountChanged(it)
        }

        requireView().findViewById<AmountPicker>(ViewIds.childAmountPicker).amountChangeListener = {
            viewModel.onChildAmountChanged(it)
        }

        requireView().findViewById<AmountPicker>(ViewIds.seniorAmountPicker).amountChangeListener = {
            viewModel.onSeniorAmountChanged(it)
        }

        requireView().findViewById<AmountPicker>(ViewIds.infantOnSeatAmountPicker).amountChangeListener = {
                viewModel.onInfantOnSeatAmountChanged(it)
            }

        requireView().findViewById<AmountPicker>(ViewIds.infantOnLapAmountPicker).amountChangeListener = {
                viewModel.onInfantOnLapAmountChanged(it)
            }
    }

    /**
     * Used as an expression, this when must be exhaustive, so a new ValidationError subtype needs
     * its own message here.
     */
    private fun showValidationError(error: ValidationError) {
        val messageRes = when (error) {
            is NoTravelersSelected -> R.string.class_travelers_selection_error_no_travelers_selected
            is TooManyTravelers -> R.string.class_travelers_selection_error_too_many_selected_travelers
            is NoAdultForInfantOnSeat -> R.string.class_travelers_selection_error_no_adult_for_infants_on_seat_error
            is NoAdultForInfantOnLap -> R.string.class_travelers_selection_error_no_adult_for_infants_on_lap_error
            is NoAdultForChild -> R.string.class_travelers_selection_error_no_adult_for_child_error
            is TooManyInfants -> R.string.class_travelers_selection_error_too_many_infants_error
            is NotEnoughAdultsForInfantOnLap -> R.string.class_travelers_selection_error_not_enough_adults_for_infants_on_lap_error
        }
        // The shake animation restarts on every failure, so a repeated error is still noticeable
        // when the text does not change.
        requireView().findViewById<TextView>(ViewIds.errorLabel).apply {
            visibility = View.VISIBLE
            text = getString(messageRes)
            startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.shake_anim
                )
            )
        }
    }

    /**
     * Holds the fragment so that on click it can reach its context, strings and the view model's
     * support phone number.
     */
    private class ChildInfoClickListener(private val fragment: ClassAndTravelersSelectionFragment) :
        View.OnClickListener {

        /**
         * The dialog is built anew on each click; the negative button only closes it, while the
         * positive button dials the support number first.
         */
        override fun onClick(anchor: View?) {
            AlertDialog.Builder(fragment.requireContext())
                .setMessage(fragment.getString(R.string.class_travelers_selection_children_info_description))
                .setTitle(fragment.getString(R.string.class_travelers_selection_children_info_title))
                .setNegativeButton(R.string.close) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.class_travelers_selection_call_support) { dialog, _ ->
                    IntentUtils.dialPhoneNumber(
                        fragment.requireContext(),
                        fragment.viewModel.supportPhoneNumber
                    )
                    // Dismisses the dialog after the dial intent has been handed off, so it is not
                    // still showing when the user returns.
                    dialog.dismiss()
                }.show()
        }
    }
}
