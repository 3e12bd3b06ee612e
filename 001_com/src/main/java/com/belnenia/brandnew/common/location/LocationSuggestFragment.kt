/*
 * Screen where the user types to search locations, picks one from a list and hands the choice back
 * to the previous screen. Each text change calls viewModel.search, and the view model's locations
 * LiveData refills the RecyclerView adapter. Tapping an item calls onLocationSelected. The state
 * LiveData then either shows a same-airport snackbar or stores a navigation result and navigates
 * up. Title, search-field drawable and hint come from the bundle built by createArguments, which
 * also carries the LocationConfig entries passed to the view model factory.
 */
package com.belnenia.brandnew.common.location

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.brandnew.common.itemdecoration.LocationDividerItemDecoration
import com.belnenia.brandnew.common.location.entity.LocationConfig
import com.belnenia.brandnew.common.location.navigation.LocationSuggestArguments
import com.belnenia.brandnew.common.location.navigation.LocationSuggestNavigation
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.common.extensions.FragmentKeyboardUtils
import com.belnenia.common.extensions.TextWatcherExtensions
import com.belnenia.core.delegate.lazyProperty
import com.fp.cheapoair.R
import com.google.android.material.snackbar.Snackbar

class LocationSuggestFragment : Fragment(R.layout.fragment_location_suggest) {

    /**
     * The factory is given this fragment's arguments, so the LocationConfig placed there by
     * createArguments reaches the view model. ViewModelProviders returns the same instance for
     * this fragment on later lookups.
     */
    private val viewModel by lazyProperty {
        val factory = LocationViewModelFactory.createFactory(arguments, ServiceLocator.from(requireActivity()))
        ViewModelProviders.of(this, factory).get(LocationSuggestViewModel::class.java)
    }

    /**
     * Uses the activity's nav host, so every navigation here goes through R.id.nav_host_fragment.
     */
    private val navController by lazyProperty {
        requireActivity().findNavController(R.id.nav_host_fragment)
    }

    companion object {
        private const val TITLE_KEY = "title"
        private const val DRAWABLE_ID_KEY = "drawable_id"
        private const val HINT_ID_KEY = "hint"

        /**
         * Builds the bundle this screen expects: title, leading drawable id and hint under private
         * keys, plus the LocationConfig entries. putAll runs last, so a config key equal to one of
         * those three would overwrite it.
         */
        fun createArguments(
            config: LocationConfig,
            title: String,
            @DrawableRes drawableId: Int,
            hint: String
        ) = bundleOf(
            TITLE_KEY to title,
            DRAWABLE_ID_KEY to drawableId,
            HINT_ID_KEY to hint)
                .apply { putAll(LocationSuggestArguments.createBundle(config)) }
    }

    /**
     * Order matters: initLocationsView installs the adapter before the locations observer casts it
     * to LocationSuggestAdapter. Without an adapter that cast would throw when the first list
     * arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        initLocationsView()
        initSearchView()
        setupClearSearch()

        viewModel.locations.observe(viewLifecycleOwner, Observer {
            (view.findViewById<RecyclerView>(R.id.locationsView).adapter as LocationSuggestAdapter).setItems(it)
        })

        viewModel.state.observe(viewLifecycleOwner, Observer {
            // NoAction shows the same-airport alert and keeps this screen open. LocationSelected
            // stores the location as the navigation result and then leaves.
            when(it) {
                NoAction -> showSameAirportAlert()
                is LocationSelected -> {
                    // The result is stored before navigateUp, so it is in place when the previous
                    // destination comes back.
                    NavigationHelper.setNavigationResult(this, LocationSuggestNavigation.toDirections(it.location))
                    navController.navigateUp()
                }
            }
        })

        val searchView = view.findViewById<EditText>(R.id.searchView)
        // Opens the keyboard on the search field as soon as the screen appears; onPause hides it
        // again.
        FragmentKeyboardUtils.showKeyboard(searchView)
    }

    private fun showSameAirportAlert() {
        Snackbar.make(requireView(), getString(R.string.AlertSameSourceDestinationAirport), Snackbar.LENGTH_LONG).show()
    }

    private fun setupToolbar() {
        val toolbarView = requireView().findViewById<Toolbar>(R.id.toolbarView)
        toolbarView.setNavigationOnClickListener {
            // Going back from the toolbar pops the stack without setting any result, unlike a
            // selection.
            navController.popBackStack()
        }
        val titleLabel = requireView().findViewById<TextView>(R.id.toolbarTitleLabel)
        // A missing title argument shows an empty string rather than null.
        titleLabel.text = arguments?.getString(TITLE_KEY).orEmpty()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the screen pauses, so it does not stay open over the next
        // screen.
        FragmentKeyboardUtils.hideKeyboard(this)
    }

    private fun setupClearSearch() {
        requireView().findViewById<ImageView>(R.id.clearSearchView).setOnClickListener {
            // Clearing the text fires the text watcher set in initSearchView, which hides this
            // button and searches with an empty query.
            requireView().findViewById<EditText>(R.id.searchView).setText("")
        }
    }

    private fun initSearchView() {
        // -1 means no icon. A missing key reads as 0, which also leaves the field without a left
        // drawable.
        arguments?.getInt(DRAWABLE_ID_KEY)?.let {
            if (it != -1) {
                val searchView = view?.findViewById<EditText>(R.id.searchView)
                searchView?.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
            }
        }

        // Results already update while typing, so the search action only drops focus and closes
        // the keyboard. It returns true to consume that action; any other action id returns false.
        view?.findViewById<EditText>(R.id.searchView)?.setOnEditorActionListener { v, actionId, _ ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                view?.findViewById<EditText>(R.id.searchView)?.clearFocus()
                view?.findViewById<EditText>(R.id.searchView)?.let { FragmentKeyboardUtils.hideKeyboard(it) }
                return@setOnEditorActionListener true
            }
            false
        }

        view?.findViewById<EditText>(R.id.searchView)?.apply {
            hint = arguments?.getString(HINT_ID_KEY).orEmpty()
            // Each change shows the clear button only while there is text, then searches the full
            // text, so typing "LA" searches "L" and then "LA". The search call sits inside the
            // clear-button lookup, so it runs only when that view is found.
            addTextChangedListener(TextWatcherExtensions.afterTextChanged {
                view?.findViewById<ImageView>(R.id.clearSearchView)?.apply {
                    visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
                    viewModel.search(it.toString())
                }
            })
        }
    }

    private fun initLocationsView() {
        val locationsView = requireView().findViewById<RecyclerView>(R.id.locationsView)
        locationsView.layoutManager = LinearLayoutManager(context)
        // Each tapped item goes to the view model, whose state LiveData then drives the result
        // handling in onViewCreated.
        locationsView.adapter = LocationSuggestAdapter { viewModel.onLocationSelected(it) }

        // Dividers are drawn only between two adjacent LocationItemViewHolder rows; other row
        // types get none.
        val dividerItemDecoration = LocationDividerItemDecoration(requireContext(), R.drawable.location_suggest_item_divider) { current, next ->
            current is LocationItemViewHolder && next is LocationItemViewHolder
        }
        requireView().findViewById<RecyclerView>(R.id.locationsView).addItemDecoration(dividerItemDecoration)

        requireView().findViewById<RecyclerView>(R.id.locationsView).addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true once the list has moved away from the top. The
                // header views then get the elevation dimension in pixels, with the search field
                // and clear button one pixel higher so they stay above the overlay: a dimension of
                // 8 gives 8 and 9. Back at the top, all four return to 0.
                if (requireView().findViewById<RecyclerView>(R.id.locationsView).canScrollVertically(-1)) {
                    val elevationValue = requireContext().resources.getDimension(R.dimen.location_suggest_elevation)
                    view?.findViewById<View>(R.id.overlayView)?.elevation = elevationValue
                    view?.findViewById<Toolbar>(R.id.toolbarView)?.elevation = elevationValue
                    view?.findViewById<EditText>(R.id.searchView)?.elevation = elevationValue + 1
                    view?.findViewById<ImageView>(R.id.clearSearchView)?.elevation = elevationValue + 1
                } else {
                    view?.findViewById<View>(R.id.overlayView)?.elevation = 0f
                    view?.findViewById<Toolbar>(R.id.toolbarView)?.elevation = 0f
                    view?.findViewById<EditText>(R.id.searchView)?.elevation = 0f
                    view?.findViewById<ImageView>(R.id.clearSearchView)?.elevation = 0f
                }

            }
        })
    }
}
