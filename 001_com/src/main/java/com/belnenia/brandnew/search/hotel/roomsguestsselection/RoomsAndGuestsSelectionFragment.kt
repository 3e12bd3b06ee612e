/*
 * Lets the user pick how many rooms, adults and children to search for, plus each child's age, and
 * returns the choice to the previous screen. Picker and age changes go straight to the view model.
 * Its screenState LiveData is drawn back onto the pickers, plural titles and age list. Tapping
 * apply asks the view model to validate, and the outcome arrives on results. Success is packed
 * into the same argument type this fragment is opened with, stored through NavigationHelper, and
 * followed by navigating up. Failure shows a shaking error label.
 */
package com.belnenia.brandnew.search.hotel.roomsguestsselection

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.brandnew.search.hotel.roomsguestsselection.entity.RoomGuestsUiModelMapper
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.di.locator.appComponent
import com.belnenia.domain.entity.search.hotel.InvalidRoomsAndGuestsAmount
import com.belnenia.domain.entity.search.hotel.RoomsAndGuestsLimits
import com.belnenia.domain.interactor.common.result.InteractorFailure
import com.belnenia.domain.interactor.common.result.InteractorSuccess
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.fragment_rooms_and_guests_selection.*

class RoomsAndGuestsSelectionFragment : Fragment(R.layout.fragment_rooms_and_guests_selection) {

    // Built on first access from the navigation argument roomGuestsList and the activity's
    // appComponent; requireArguments and requireActivity throw if that access comes before the
    // fragment has arguments and an activity.
    private val viewModel: RoomsAndGuestsSelectionViewModel by lazyProperty {
        val args = RoomsAndGuestsSelectionFragmentArgs.fromBundle(requireArguments())
        val appComponent = requireActivity().appComponent

        RoomsAndGuestsSelectionViewModelFactory.create(appComponent, args.roomGuestsList)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Static bounds come from RoomsAndGuestsLimits; renderState later replaces the adults
        // minimum with a value from each state.
        setupAmountPickers()
        observeViewModel()
        setupAmountPickerListeners()

        // Each age edit reports the child's index and new age; renderState submits ages only when
        // this adapter is a ChildAgeAdapter.
        childAgeList.adapter = ChildAgeAdapter { index, childAge ->
            viewModel.onChildAgeChanged(index, childAge)
        }

        childAgeList.addItemDecoration(TopMarginDecoration())

        // Validation is left to the view model; the outcome comes back through the results
        // observer.
        applyButton.setOnClickListener {
            viewModel.onApplyClicked()
        }

        // Leaves without setting a result.
        toolbar.setNavigationOnClickListener {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }

    private fun setupAmountPickers() {
        roomsAmountPicker.minAmount = RoomsAndGuestsLimits.rooms.min
        roomsAmountPicker.maxAmount = RoomsAndGuestsLimits.rooms.max

        adultsAmountPicker.minAmount = RoomsAndGuestsLimits.adults.min
        adultsAmountPicker.maxAmount = RoomsAndGuestsLimits.adults.max

        childrenAmountPicker.minAmount = RoomsAndGuestsLimits.children.min
        childrenAmountPicker.maxAmount = RoomsAndGuestsLimits.children.max
    }

    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop with the view rather than with
        // the fragment.
        viewModel.screenState.observe(viewLifecycleOwner, Observer { state -> renderState(state) })

        viewModel.results.observe(viewLifecycleOwner, Observer { result ->
            when (result) {
                is InteractorSuccess -> {

                    errorLabel.visibility = View.GONE

                    // Each domain item is mapped to a UI model and packed as an array into the
                    // same args class this fragment reads on entry, so the caller reads the result
                    // in the shape it sent.
                    val args = RoomsAndGuestsSelectionFragmentArgs.Builder(
                        result.data.map {
                            RoomGuestsUiModelMapper.map(
                                it
                            )
                        }.toTypedArray()
                    ).build().toBundle()

                    // The result is stored before navigating up, while this fragment is still the
                    // current destination.
                    NavigationHelper.setResult(this, args)

                    NavHostFragment.findNavController(this).navigateUp()
                }
                is InteractorFailure -> showError(result.error)
            }
        })
    }

    private fun renderState(screenState: RoomsAndGuestsSelectionViewModel.ScreenState) {
        roomsAmountPicker.amount = screenState.roomsAmount
        adultsAmountPicker.amount = screenState.adultsAmount
        childrenAmountPicker.amount = screenState.childrenAmount

        // The count only chooses the plural form; no format arguments are passed.
        roomsTitle.text = resources.getQuantityString(
            R.plurals.number_of_rooms,
            screenState.roomsAmount
        )

        adultsTitle.text = resources.getQuantityString(
            R.plurals.number_of_adults,
            screenState.adultsAmount
        )

        childrenTitle.text = resources.getQuantityString(
            R.plurals.number_of_children,
            screenState.childrenAmount
        )

        // The adults minimum follows the state, overriding the static limit set in
        // setupAmountPickers.
        adultsAmountPicker.minAmount = screenState.adultsMinAmount

        (childAgeList.adapter as? ChildAgeAdapter)?.submitAges(screenState.childAges)
    }

    private fun setupAmountPickerListeners() {
        roomsAmountPicker.amountChangeListener =
            { newAmount -> viewModel.onRoomsAmountChanged(newAmount) }
        adultsAmountPicker.amountChangeListener =
            { newAmount -> viewModel.onAdultsAmountChanged(newAmount) }
        childrenAmountPicker.amountChangeListener =
            { newAmount -> viewModel.onChildrenAmountChanged(newAmount) }
    }

    // Five validation errors share one general message, and the two per-room limits get their own
    // text; the when is an expression, so a new enum constant will not compile until it is handled
    // here.
    private fun showError(error: InvalidRoomsAndGuestsAmount.TypeOfError) {
        val generalErrorMessage = getString(R.string.rooms_guests_selection_general_error)

        errorLabel.also {
            it.visibility = View.VISIBLE
            it.text = when (error) {
                InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_AMOUNT_OF_ROOMS,
                InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_AMOUNT_OF_ADULTS,
                InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_AMOUNT_OF_CHILDREN,
                InvalidRoomsAndGuestsAmount.TypeOfError.INVALID_CHILDREN_AGE,
                InvalidRoomsAndGuestsAmount.TypeOfError.NOT_ENOUGH_ADULTS -> generalErrorMessage

                InvalidRoomsAndGuestsAmount.TypeOfError.TOO_MANY_ADULTS_PER_ROOM ->
                    getString(R.string.rooms_guests_selection_too_many_adults_error)

                InvalidRoomsAndGuestsAmount.TypeOfError.TOO_MANY_CHILDREN_PER_ROOM ->
                    getString(R.string.rooms_guests_selection_too_many_children_error)
            }

            // The shake replays on every failure, even when the label is already showing the same
            // text.
            it.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.shake_anim))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
