package com.belnenia.feature.flight.watchmyfare.views.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.application.ViewIds
import com.belnenia.base.BaseFragment
import com.belnenia.base.Presenter
import com.belnenia.brandnew.analytics.event.WatchMyFareViewEvent
import com.belnenia.common.extensions.DismissCause
import com.belnenia.common.extensions.setDismissCallback
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity
import com.belnenia.feature.flight.recentsearch.models.RecentSaveSearchViewModelSO
import com.belnenia.feature.flight.watchmyfare.contract.WatchMyFareView
import com.belnenia.feature.flight.watchmyfare.model.WatchFare
import com.belnenia.feature.flight.watchmyfare.presenter.WatchFareAction
import com.belnenia.feature.flight.watchmyfare.presenter.WatchMyFarePresenter
import com.belnenia.feature.flight.watchmyfare.views.adapter.WatchMyFareAdapter
import com.belnenia.feature.flight.watchmyfare.views.adapter.WatchMyFareListener
import com.belnenia.feature.flight.watchmyfare.views.decoration.WatchMyFareItemDecoration
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont
import com.belnenia.utilities.other.DateFormatter
import com.belnenia.utilities.other.DialogHelper
import com.fp.cheapoair.R
import com.google.android.material.snackbar.Snackbar
import org.jetbrains.anko.bundleOf

/**
 * Shows the watch list and the last recent search. It is the view for WatchMyFarePresenter and
 * receives click and remove events from WatchMyFareAdapter.
 */
class WatchMyFareFragment : BaseFragment(), WatchMyFareView, WatchMyFareListener {
    private lateinit var watchMyFareAdapter: WatchMyFareAdapter

    private var snackbar: Snackbar? = null
    private val scrollListener = WatchMyFareScrollListener()

    // Any scroll of the list dismisses the pending undo snackbar
    private inner class WatchMyFareScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView also calls onScrolled with 0,0 after a layout pass, so only a real
            // scroll dismisses the snackbar.
            if (dx != 0 || dy != 0)
                dismissSnackbar()
        }
    }

    /**
     * Each read of this property builds a new presenter.
     */
    override val presenterBase: Presenter
        get() = createPresenter()

    override val fragmentName: String
        get() = WatchMyFareFragment::class.java.simpleName

    fun createPresenter(): WatchMyFarePresenter {
        return WatchMyFarePresenter(
            apiService = appComponent.apiService(),
            appSession = appComponent.sessionStore(),
            preferenceStore = appComponent.preferenceStore(),
            session = appComponent.services().keyValueStore(),
            applicationContext = requireContext(),
            temporaryState = appComponent.services().flightListingState(),
            criteria = appComponent.services().listingOptions(),
            configuration = appComponent.services().configuration(),
            deviceIdRepository = appComponent.services().deviceIdRepository(),
            repository = appComponent.services().watchFareRepository()
        )
    }

    override fun onStop() {
        super.onStop()

        // Leaving the screen ends any pending undo. The dismiss callback set in showRemoveUndo
        // then chooses between undo and proceed.
        dismissSnackbar()
    }

    override fun showLoading(show: Boolean) {
        requireView().findViewById<FrameLayout>(ViewIds.loadingScreenGroup).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showSearchError() {
        Snackbar.make(
            requireView().findViewById<RecyclerView>(ViewIds.watchListView),
            R.string.search_result_resent_search_error,
            Snackbar.LENGTH_SHORT
        ).show()
    }

    override fun showRecentSearch(lastResentSearch: RecentSaveSearchViewModelSO) {
        val groupView = requireView().findViewById<View>(ViewIds.recentSearchGroup)
        val departCodeView = groupView.findViewById<TextView>(R.id.tv_depart_code)
        val arrivalCodeView = groupView.findViewById<TextView>(R.id.tv_arrival_code)
        val dateView = groupView.findViewById<TextView>(R.id.tv_date)
        val typeView = groupView.findViewById<TextView>(R.id.tv_trip_type)
        val tripImageView = groupView.findViewById<TextViewCOAFont>(R.id.tv_image_destination)

        departCodeView.text = lastResentSearch.sourceAirportCode
        arrivalCodeView.text = lastResentSearch.destinationAirportCode

        val departDateText = DateFormatter.format(lastResentSearch.departDate, "MMM dd", requireContext())

        // Any trip type other than ONE_WAY is shown as a round trip. The return date shows only
        // the day, so a depart of "Mar 05" with a return on the 9th reads with "09".
        if (lastResentSearch.tripType == TripType.ONE_WAY) {
            typeView.text = getString(R.string.watch_my_fare_one_way)
            dateView.text = getString(R.string.watch_my_fare_resent_search_one_way, departDateText)

            tripImageView.setText(R.string.font_icon_trip_type_one_way)
        } else {
            val returnDateText = DateFormatter.format(lastResentSearch.arrivalDate, "dd", requireContext())
            typeView.text = getString(R.string.watch_my_fare_round_trip)
            dateView.text = getString(R.string.watch_my_fare_resent_search_round_trip, departDateText, returnDateText)

            tripImageView.setText(R.string.font_icon_trip_type_round)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_watch_my_fare, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnalyticsTracker.track(WatchMyFareViewEvent())

        requireView().findViewById<ImageView>(ViewIds.iv_close).setOnClickListener {
            animateRecentSearch(false)
        }

        requireView().findViewById<TextView>(ViewIds.tv_add_to_watch_list).setOnClickListener {
            (presenter as WatchMyFarePresenter).addToWatchList()
        }

        requireView().findViewById<TextView>(ViewIds.startNewSearchView).setOnClickListener {
            (presenter as WatchMyFarePresenter).startNewSearch()
        }
    }

    override fun onResume() {
        super.onResume()
        (presenter as WatchMyFarePresenter).onResumed(arguments?.getBoolean("show_sign_up_dialog_key"))
    }

    override fun setupWatchList() {
        requireView().findViewById<RecyclerView>(ViewIds.watchListView).addItemDecoration(WatchMyFareItemDecoration())

        watchMyFareAdapter = WatchMyFareAdapter(this)
        requireView().findViewById<RecyclerView>(ViewIds.watchListView).adapter = watchMyFareAdapter
    }

    override fun showWatchFares(items: List<WatchFare>) {
        requireView().findViewById<LinearLayout>(ViewIds.emptyGroup).visibility = View.GONE
        requireView().findViewById<RecyclerView>(ViewIds.watchListView).visibility = View.VISIBLE

        watchMyFareAdapter.setItems(items)
    }

    override fun showEmptyState(show: Boolean) {
        // INVISIBLE keeps the hidden view's layout space, while showWatchFares removes the empty
        // group with GONE.
        requireView().findViewById<LinearLayout>(ViewIds.emptyGroup).visibility = if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<RecyclerView>(ViewIds.watchListView).visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    fun dismissRecentSearch() {
        animateRecentSearch(false)
    }

    override fun animateRecentSearch(show: Boolean) {
        view?.findViewById<View>(ViewIds.recentSearchGroup)?.let { recentSearchGroup ->
            if (show) {
                // Showing takes 300 ms and hiding takes 500 ms.
                recentSearchGroup.animation = AnimationUtils.loadAnimation(recentSearchGroup.context, R.anim.slide_up_short).apply {
                    duration = 300
                }

                // Visibility changes only in the end action, so the group keeps its current state
                // until the animator finishes.
                recentSearchGroup
                    .animate()
                    .withStartAction {}
                    .withEndAction {
                        recentSearchGroup.visibility = View.VISIBLE
                    }
                    .start()
            } else {
                recentSearchGroup.animation = AnimationUtils.loadAnimation(recentSearchGroup.context, R.anim.slide_down_short).apply {
                    duration = 500
                }

                recentSearchGroup
                    .animate()
                    .withStartAction {}
                    .withEndAction {
                        recentSearchGroup.visibility = View.GONE
                    }
                    .start()
            }
        }
    }

    override fun onWatchFareClick(watchFare: WatchFare, position: Int) {
        (presenter as WatchMyFarePresenter).onWatchFareClick(WatchFareAction(watchFare, position))
    }

    override fun onWatchFareRemove(watchFare: WatchFare, position: Int) {
        (presenter as WatchMyFarePresenter).onWatchFareRemove(WatchFareAction(watchFare, position))
    }

    override fun openSearch() {
        findNavController().navigate(R.id.searchFragment)
    }

    override fun openAirListing(airBookingCriteria: AirBookingCriteria, flightSearchId:String?) {
        val bundle = bundleOf("INIT_DATA" to airBookingCriteria, "watch_my_fare_id" to flightSearchId)
        appComponent.navigator().openActivity(requireActivity(), AirListingActivity::class.java, R.anim.base_anim_fade_in, R.anim.base_anim_fade_out, bundle)
    }

    override fun getWatchFare(position: Int): WatchFare {
        val watchFare = watchMyFareAdapter.getItem(position)

        // This check runs after getItem, so it sees the adapter list as getItem leaves it.
        if (watchMyFareAdapter.items.isEmpty())
            (presenter as WatchMyFarePresenter).onListEmpty()

        return watchFare
    }

    override fun insertWatchFare(position: Int, item: WatchFare) {
        // The check runs before inserting. An empty list here means this item is the first one
        // back, and the presenter is told the list is no longer empty.
        if (watchMyFareAdapter.items.isEmpty())
            (presenter as WatchMyFarePresenter).onListNotEmpty()

        watchMyFareAdapter.insertItem(position, item)

        // Keep the restored item visible when it lands at either end of the list
        if (position == 0 || position == watchMyFareAdapter.itemCount - 1)
            requireView().findViewById<RecyclerView>(ViewIds.watchListView).scrollToPosition(position)
    }

    override fun showRemoveUndo(undo: () -> Unit, proceed: () -> Unit) {
        // The reference is kept so that a scroll or onStop can dismiss the snackbar early.
        snackbar = Snackbar.make(
            requireView().findViewById<RecyclerView>(ViewIds.watchListView),
            R.string.watch_fare_search_removed,
            Snackbar.LENGTH_LONG
        ).setDismissCallback(R.string.watch_fare_undo_remove) {
            // This runs on every dismissal. The view may already be gone by then, so the listener
            // is removed only if the view still exists.
            snackbar = null

            view?.findViewById<RecyclerView>(ViewIds.watchListView)?.removeOnScrollListener(scrollListener)

            // Only the undo action restores the item; every other dismiss cause runs proceed.
            if (it == DismissCause.ACTION)
                undo()
            else
                proceed()
        }

        snackbar?.show()

        // The listener is attached once the snackbar is showing and is detached again in the
        // dismiss callback.
        requireView().findViewById<RecyclerView>(ViewIds.watchListView).addOnScrollListener(scrollListener)
    }

    override fun showProgressDialog() {
        DialogHelper.showAccountCreatedDialog(requireActivity(), true)
    }

    override fun showOutdatedDialog(callback: () -> Unit) {
        // The callback runs only when Remove is pressed; Cancel just closes the dialog.
        AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            .setMessage(getString(R.string.watch_fare_click_outdated))
            .setPositiveButton(getString(R.string.RemoveCapsText)) { _, _ ->
                callback()
            }
            .setNegativeButton(getString(R.string.global_cancel_caps), null)
            .show()
    }

    private fun dismissSnackbar() {
        snackbar?.let {
            // The reference is cleared even when the snackbar is no longer shown, so a later
            // dismissal does not act on it again.
            if (it.isShown)
                it.dismiss()

            snackbar = null
        }
    }
}
