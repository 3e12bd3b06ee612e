/*
 * Shows the user's fare watch list, a panel for the latest recent search and an undo bar for
 * removals, and passes every tap to WatchMyFarePresenter. The presenter drives the screen back
 * through the contract methods: loading, list or empty state, dialogs and navigation to search or
 * listing. setUpWatchList must run before showWatchList, removeWatchFare or restoreWatchFare,
 * because all three use the lateinit adapter. On a removal, removeWatchFare runs first, then
 * showRemoveUndo; the bar's action calls undo, any other dismissal calls proceed, and scrolling
 * the list dismisses the bar.
 */
package com.belnenia.feature.flight.watchmyfare.views.activities

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belnenia.feature.other.base.BaseActivity
import com.belnenia.base.WatchMyFareViewContract
import com.belnenia.common.extensions.DismissCause
import com.belnenia.common.extensions.actionWithDismiss
import com.belnenia.di.component.ActivityComponent
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity
import com.belnenia.feature.flight.recentsearch.models.RecentSaveSearchViewModelSO
import com.belnenia.feature.flight.search.views.activities.AirSearchActivity
import com.belnenia.feature.flight.watchmyfare.contract.WatchMyFareContract
import com.belnenia.feature.flight.watchmyfare.model.WatchFare
import com.belnenia.feature.flight.watchmyfare.presenter.WatchFareAction
import com.belnenia.feature.flight.watchmyfare.presenter.WatchMyFarePresenter
import com.belnenia.feature.flight.watchmyfare.views.adapter.WatchMyFareAdapter
import com.belnenia.feature.flight.watchmyfare.views.adapter.WatchMyFareView
import com.belnenia.feature.flight.watchmyfare.views.decoration.WatchFareItemDecoration
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont
import com.belnenia.utilities.analytics.GoogleAnalyticsTrackerHelper
import com.belnenia.utilities.other.DateUtils
import com.belnenia.utilities.other.DialogHelper
import com.fp.cheapoair.R
import com.google.android.material.snackbar.Snackbar

import kotlinx.android.synthetic.main.activity_watch_my_fare.*

import org.jetbrains.anko.bundleOf

class WatchMyFareActivity : BaseActivity(), WatchMyFareContract, WatchMyFareView {

    /**
     * Assigned only in setUpWatchList; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var watchMyFareAdapter: WatchMyFareAdapter
    /**
     * The undo bar currently on screen, or null; the scroll listener and the bar's own dismiss
     * callback both set it back to null.
     */
    private var snackbar: Snackbar? = null
    /**
     * Kept as a field so restoreWatchFare can scroll the same manager that watchListView lays out
     * with.
     */
    private val layoutManager = LinearLayoutManager(this)

    // Dismisses the undo snackbar as soon as the list is scrolled.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // RecyclerView also calls onScrolled with 0,0 after a layout pass, such as an item
            // being removed or inserted, and skipping those stops the bar closing on its own
            // change.
            if (!(dx == 0 && dy == 0)) {
                snackbar?.let {
                    if (it.isShown) {
                        it.dismiss()
                    }
                    // Cleared even when the bar was no longer shown, so later scrolls find nothing
                    // to dismiss.
                    snackbar = null
                }
            }
        }
    }

    /**
     * Cast of the base presenter; it holds because createPresenter returns a WatchMyFarePresenter.
     */
    private val presenter: WatchMyFarePresenter
        get() = mPresenter as WatchMyFarePresenter

    override fun createPresenter(): WatchMyFareViewContract = createWatchMyFarePresenter()

    /**
     * The criteria go under "INIT_DATA" and the watch entry id, possibly null, under
     * "watch_my_fare_id".
     */
    override fun navigateToListing(airBookingCriteria: AirBookingCriteria, watchMyFareId: String?) {
        val bundle = bundleOf(
                Pair("INIT_DATA", airBookingCriteria),
                Pair("watch_my_fare_id", watchMyFareId)
        )
        navigator.navigate(this, AirListingActivity::class.java,
                R.anim.base_anim_fade_in,
                R.anim.base_anim_fade_out,
                bundle)
    }

    fun createWatchMyFarePresenter(): WatchMyFarePresenter = WatchMyFarePresenter(provideComponent())

    override fun showLoading(visible: Boolean) {
        loadingScreenGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showRecentSearchError() {
        Snackbar.make(watchListView, R.string.search_result_resent_search_error, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * A null viewModel leaves the codes empty and takes the round-trip branch, since null never
     * equals ONE_WAY.
     */
    override fun showRecentSearch(viewModel: RecentSaveSearchViewModelSO?) {
        recentSearchGroup.apply {
            val tvDepartureCode = findViewById<TextView>(R.id.tv_depart_code)
            val tvArrivalCode = findViewById<TextView>(R.id.tv_arrival_code)
            val tvDate = findViewById<TextView>(R.id.tv_date)
            val tvTripType = findViewById<TextView>(R.id.tv_trip_type)
            val font = findViewById<TextViewCOAFont>(R.id.tv_image_destination)

            tvDepartureCode.text = viewModel?.departureCode
            tvArrivalCode.text = viewModel?.arrivalCode
            // The departure date is formatted as "MMM dd" and the return date only as "dd", so a
            // round trip string gets both, with the month written once.
            val firstDate = DateUtils.formatDate(viewModel?.departureDate, "MMM dd", this@WatchMyFareActivity)

            if (viewModel?.tripType == TripType.ONE_WAY) {
                tvTripType.text = getString(R.string.watch_my_fare_one_way)
                tvDate.text = getString(R.string.watch_my_fare_resent_search_one_way, firstDate)
                font.setText(R.string.font_icon_trip_type_one_way)
            } else {
                val secondDate = DateUtils.formatDate(viewModel?.returnDate, "dd", this@WatchMyFareActivity)
                tvTripType.text = getString(R.string.watch_my_fare_round_trip)
                tvDate.text = getString(R.string.watch_my_fare_resent_search_round_trip, firstDate, secondDate)
                font.setText(R.string.font_icon_trip_type_round)
            }
        }
    }

    /**
     * Adding to the watch list makes two presenter calls, the click notice first and then the add
     * itself.
     */
    override fun initializeView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_watch_my_fare)
        iv_close.setOnClickListener { showRecentSearchGroup(false) }
        tv_add_to_watch_list.setOnClickListener {
            presenter.onAddToWatchListClicked()
            presenter.addRecentSearchToWatchList()
        }
        startNewSearchView.setOnClickListener {
            presenter.onStartNewSearchClicked()
        }

    }

    override fun onResume() {
        super.onResume()
        val bundleFromIntent = this.intent?.extras
        // With no extras this passes null; with extras but no key, getBoolean gives false.
        presenter.onViewResumed(bundleFromIntent?.getBoolean("show_sign_up_dialog_key"))
    }

    override fun getToolbarTitle(): String = getString(R.string.watch_my_fare_title)

    override fun hasBackNavigation(): Boolean = true

    override fun hasToolbar(): Boolean = true

    override fun provideComponent(): ActivityComponent = mComponent


    /**
     * Returning true without inflating anything leaves an empty options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    override fun setUpWatchList() {
        watchListView.apply {
            layoutManager = this@WatchMyFareActivity.layoutManager
            addItemDecoration(WatchFareItemDecoration())
            watchMyFareAdapter = WatchMyFareAdapter(this@WatchMyFareActivity)
            adapter = watchMyFareAdapter
        }
    }

    /**
     * The adapter must exist here, so setUpWatchList has to have run first.
     */
    override fun showWatchList(items: List<WatchFare>) {
        emptyGroup.visibility = View.GONE
        watchListView.visibility = View.VISIBLE
        watchMyFareAdapter.updateItems(items)
    }

    /**
     * Uses INVISIBLE, so the hidden view keeps its space, while showWatchList hides emptyGroup
     * with GONE.
     */
    override fun showEmptyState(z: Boolean) {
        emptyGroup.visibility = if (z) View.VISIBLE else View.INVISIBLE
        watchListView.visibility = if (z) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The parent back handling runs first, then the panel is hidden, which also tells the
     * presenter.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        showRecentSearchGroup(false)
    }

    /**
     * Sliding up takes 300 ms and sliding down 500 ms; visibility changes only in the end action,
     * so the panel stays visible during its slide-down.
     */
    override fun showRecentSearchGroup(z: Boolean) {
        val translation = recentSearchGroup
        if (z) {
            translation.animation = AnimationUtils.loadAnimation(translation.context, R.anim.slide_up_short)
            translation.animation.duration = 300
        } else {
            translation.animation = AnimationUtils.loadAnimation(translation.context, R.anim.slide_down_short)
            translation.animation.duration = 500
        }
        translation.animate().withStartAction {

        }.withEndAction {
            when (z) {
                true -> recentSearchGroup.visibility = View.VISIBLE
                else -> recentSearchGroup.visibility = View.GONE
            }
        }.start()
        // The presenter hears of the hide right away, without waiting for the animation's end.
        if (!z) {
            presenter.onRecentSearchHidden()
        }
    }

    /**
     * Logs the analytics event, then passes the fare and its position so the presenter can act on
     * that exact row.
     */
    override fun onWatchFareClick(watchFare: WatchFare, position: Int) {
        GoogleAnalyticsTrackerHelper.trackEvent(this@WatchMyFareActivity, GoogleAnalyticsTrackerHelper.Category.FEATURE, GoogleAnalyticsTrackerHelper.buildAction(" MyWatchList_Card_Clicking"))
        presenter.onWatchFareSelected(WatchFareAction(watchFare, position))
    }

    override fun onWatchFareRemoveClick(watchFare: WatchFare, position: Int) {
        presenter.onWatchFareRemoveRequested(WatchFareAction(watchFare, position))
    }

    /**
     * The flag "navigate_to_watchlist_key" is set to true in the bundle for the search screen; the
     * subtitle is turned visible, but with empty text.
     */
    override fun navigateToSearch() {
        val airPropertiesModel = BaseControllerPropertiesModel().apply {
            setCallToActionVisible(true)
            setTitleVisible(true)
            setCallToActionText(getString(R.string.label_call_to_action_search_screen))
            setTitle(getString(R.string.title_search_screen))
            setSubtitle("")
            setSubtitleVisible(true)
            setControllerType(BaseControllerTypeEnum.DEFAULT)
        }
        val bundle = Bundle().apply {
            putSerializable("PROPERTIES", airPropertiesModel)
            putBoolean("navigate_to_watchlist_key", true)
        }
        navigator.navigate(this@WatchMyFareActivity, AirSearchActivity::class.java,
                R.anim.base_anim_fade_in,
                R.anim.base_anim_fade_out,
                bundle)
    }

    /**
     * When this removes the last item, the presenter learns the list is empty so it can switch to
     * the empty state.
     */
    override fun removeWatchFare(position: Int): WatchFare {
        val watchFare = watchMyFareAdapter.removeItem(position)
        if (watchMyFareAdapter.items.isEmpty()) {
            presenter.onWatchListEmptied()
        }
        return watchFare
    }

    override fun restoreWatchFare(position: Int, item: WatchFare) {
        // Checked before inserting, so the presenter learns the list is no longer empty only when
        // the first item comes back.
        if (watchMyFareAdapter.items.isEmpty()) {
            presenter.onWatchListRestored()
        }
        watchMyFareAdapter.insertItem(position, item)
        // Scrolls only for an item put back at either end, which may lie outside the visible rows;
        // for example, with 3 items an insert at 3 gives itemCount 4, so 3 equals 4 - 1 and the
        // list scrolls.
        if (position == 0 || position == watchMyFareAdapter.itemCount - 1) {
            layoutManager.scrollToPosition(position)
        }
    }

    /**
     * The presenter supplies both branches; which one runs depends on how the bar is dismissed.
     */
    override fun showRemoveUndo(undo: () -> Unit, proceed: () -> Unit) {
        val snackbarInner = Snackbar.make(watchListView, R.string.watch_fare_search_removed, Snackbar.LENGTH_LONG)
        snackbar = snackbarInner.actionWithDismiss(R.string.watch_fare_undo_remove) {
            // On dismissal the field is cleared and the scroll listener removed before undo or
            // proceed runs, so a scroll cannot reach a closed bar.
            snackbar = null
            watchListView.removeOnScrollListener(scrollListener)
            if (it == DismissCause.ACTION) {
                undo()
            } else {
                proceed()
            }
        }
        snackbar?.show()
        // Added after show, so only scrolls from this point on can close the bar.
        watchListView.addOnScrollListener(scrollListener)
    }

    override fun showSignUpDialog() {
        DialogHelper.showSignUpDialog(this, true)
    }

    /**
     * Remove runs the callback; cancel only closes the dialog.
     */
    override fun showOutdatedFareDialog(callback: () -> Unit) {
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(getString(R.string.watch_fare_click_outdated))
                .setPositiveButton(getString(R.string.RemoveCapsText)) { _, _ -> callback() }
                .setNegativeButton(getString(R.string.global_cancel_caps), null)
                .show()
    }

}
