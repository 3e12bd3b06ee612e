/*
 * Runs the home screen: a bottom navigation bar that drives a nested NavController, a side drawer,
 * a notification-center icon and a gift-card dialog. onViewCreated builds the menu from feature
 * flags and adds a destination listener that reports each tab to HomeViewModel. onActivityCreated
 * then observes the view model's selectedTab, events, searchState and notificationState, which
 * push changes back into the bar and the icon. Tabs that need an account store a pending
 * SignInAction and start sign-in. A successful result with request code 0 maps that action back to
 * a tab.
 */
package com.belnenia.brandnew.home

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI

import com.belnenia.analitycs.track
import com.belnenia.application.ViewIds
import com.belnenia.brandnew.analytics.event.DoNotSellEvent
import com.belnenia.brandnew.analytics.event.HomeLoadedEvent
import com.belnenia.brandnew.analytics.event.HomeViewedEvent
import com.belnenia.brandnew.analytics.event.NotificationCenterEvent
import com.belnenia.brandnew.common.navigation.NavigationHelper
import com.belnenia.brandnew.main.drawer.DoNotSellDialogFactory
import com.belnenia.brandnew.main.drawer.DrawerFragment
import com.belnenia.brandnew.search.flight.FlightSearchResult
import com.belnenia.brandnew.search.flight.FlightSearchSuccess
import com.belnenia.brandnew.search.session.state.Idle
import com.belnenia.brandnew.search.session.state.SignedOut
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.core.fragment.isShown
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.flow.userprofile.session.SessionReader
import com.belnenia.feature.flight.pricereview.utility.formatPriceSpan
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.belnenia.utilities.device.DeviceUtils
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity
import com.belnenia.feature.userprofile.rateapp.view.RateAppBottomSheetFactory
import com.fp.cheapoair.R
import com.google.android.material.bottomnavigation.BottomNavigationView

import fb.belnenia.domain.userprofile.PageComponent

class HomeFragment : Fragment(R.layout.fragment_home) {
    /**
     * Built on first access. The fragment must be attached by then, because requireContext and
     * arguments are read at that point. The "t" argument is passed to ViewModelFactory as
     * initialTab.
     */
    private val viewModel by lazyProperty {
        ViewModelProviders.of(
            this,
            ViewModelFactory.create(
                appComponent = ServiceLocator.from(requireContext()),
                initialTab = arguments?.getString("t")
            )
        )[HomeViewModel::class.java]
    }
    /**
     * Looked up again from the nav_host_fragment view on every access, so it works only while the
     * fragment's view exists.
     */
    private val navController: NavController
        get() = Navigation.findNavController(requireView().findViewById(R.id.nav_host_fragment))
    /**
     * Holds the tab that asked for sign-in until onActivityResult reads it. It is written only by
     * requestSignIn.
     */
    private var pendingSignInAction: SignInAction? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before onActivityCreated registers the observers. The menu items and the selection
        // listener therefore exist when the observers set selectedItemId.
        setupBottomNavigation()
        track(HomeLoadedEvent(viewModel.featureFlags.isDiscoverEnabled))
        track(HomeViewedEvent())
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            requireView().findViewById<DrawerLayout>(ViewIds.drawerLayout).openDrawer(GravityCompat.START)
            // The gift-card observer is attached on the first drawer open. The hasObservers check
            // stops later opens from adding more observers, which would show the dialog once per
            // observer.
            if (!viewModel.giftCardResult.hasObservers()) {
                viewModel.giftCardResult.observe(viewLifecycleOwner, { showGiftCardDialog(it) })
            }
        }
        requireView().findViewById<ImageView>(ViewIds.notificationsCenterIcon).setOnClickListener {
            // The badge counts as active only when the label and its container are both visible.
            // updateNotificationCenter hides the container away from the search tab even if the
            // label stays visible.
            val hasActiveBadge = requireView().findViewById<TextView>(ViewIds.notificationCenterBadgeLabel).isVisible &&
                    requireView().findViewById<ConstraintLayout>(ViewIds.notificationsCenterViewGroup).isVisible
            track(NotificationCenterEvent(hasActiveBadge))
            // Single-top stops repeated taps from stacking copies of the notification center on
            // the back stack.
            requireActivity().findNavController(R.id.nav_host_fragment).navigate(
                R.id.notificationCenterFragment,
                null,
                NavOptions.Builder().setLaunchSingleTop(true).build()
            )
        }
    }

    private fun showGiftCardDialog(result: FlightSearchResult) {
        // Any other result type shows no dialog.
        if (result is FlightSearchSuccess) {
            val giftCard = result.giftCard()
            // The amount is formatted through CurrencyFormatter with false as its second argument.
            // The lambda ignores its second parameter.
            val priceSpan = giftCard.amount().formatPriceSpan { value, _ -> CurrencyFormatter.formatPrice(value, false) }
            AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
                .setTitle(R.string.gift_card_popup_title)
                .setMessage(getString(R.string.gift_card_popup_message, giftCard.recipient(), priceSpan))
                .setPositiveButton(R.string.GlobalOK) { dialog, _ ->
                    dialog.dismiss()
                    // Acknowledgement is recorded only through the OK button. Dismissing the
                    // dialog any other way leaves it unrecorded.
                    viewModel.setGiftCardAcknowledged(true)
                }
                .show()
        }
    }

    /**
     * Runs when the view model emits ArgumentsReady. If "t" is "deals", it opens Discover when
     * that flag is on and stops either way. Any other non-null bundle is passed to the search
     * destination.
     */
    private fun navigateFromArguments() {
        arguments?.run {
            if (getString("t") == "deals") {
                if (viewModel.featureFlags.isDiscoverEnabled) {
                    navigateToDiscover()
                }
                return
            }
            // Two levels down the primary-navigation chain is the fragment currently shown inside
            // the nav host.
            val initialFragment = childFragmentManager.primaryNavigationFragment?.childFragmentManager
                ?.primaryNavigationFragment
            // Bundle does not override equals, so this compares identity. Navigation is skipped
            // only when the shown fragment already holds this exact bundle object.
            if (initialFragment?.arguments != this) {
                navController.navigate(
                    R.id.searchFragment,
                    this,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
        }
    }

    /**
     * Each drawer callback changes the bottom bar's selection. Drawer entries therefore pass
     * through the same item-selected listener as taps, including its sign-in checks.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is DrawerFragment) {
            childFragment.contactAction = {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                    R.id.searchFragment
            }
            childFragment.watchlistAction = {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                    R.id.watchlistFragment
            }
            childFragment.myTripsAction = {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                    R.id.myTripsFragment
            }
            childFragment.doNotSellAction = { showDoNotSellDialog() }
        }
    }

    private fun showDoNotSellDialog() {
        // Shown in the child manager under the "doNotSell" tag, then tracked.
        DoNotSellDialogFactory.create().show(childFragmentManager, "doNotSell")
        track(DoNotSellEvent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 0 with RESULT_OK restores a tab; 0 is the code resumeLoginFlow passes
        // with the LoginActivity intent. Selecting the tab runs the item-selected listener again,
        // with the user's new sign-in state.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            pendingSignInAction?.run {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                    when (this) {
                        SignInAction.WATCHLIST -> R.id.watchlistFragment
                        SignInAction.TRIPS -> R.id.myTripsFragment
                        SignInAction.DISCOVER -> R.id.discoverFragment
                    }
            }
        }
        // Every result, matched or not, is forwarded to NavigationHelper afterwards.
        NavigationHelper.dispatchActivityResult(this, requestCode, resultCode, data)
    }

    /**
     * These refreshes run on every resume, so user, notification and feature data are re-requested
     * after returning from sign-in or any other screen.
     */
    override fun onResume() {
        super.onResume()
        viewModel.refreshUser()
        viewModel.refreshNotifications()
        viewModel.refreshFeatures()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // All observers are bound to viewLifecycleOwner and stop when the view is destroyed. Only
        // TabSelected values move the bar.
        viewModel.selectedTab.observe(viewLifecycleOwner, { tab ->
            if (tab is TabSelected) {
                selectBottomTab(tab.tab)
            }
        })
        viewModel.events.observe(viewLifecycleOwner, { event ->
            when (event) {
                is SignInChanged -> onSignInStateChanged(event.signedIn)
                // ArgumentsReady carries no data. It only triggers navigateFromArguments.
                ArgumentsReady -> navigateFromArguments()
                is RateAppPrompt -> showRateAppSheet(event.isController)
            }
        })
        viewModel.searchState.observe(viewLifecycleOwner, { state ->
            when (state) {
                // A sign-out sends the bar back to the search tab. Every other search state is
                // ignored here.
                SignedOut -> {
                    requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                        R.id.searchFragment
                }
                else -> Unit
            }
        })
        viewModel.notificationState.observe(viewLifecycleOwner, { notificationState ->
            updateNotificationCenter(notificationState)
        })
    }

    /**
     * The notification group shows only on the search destination, and a null state or any other
     * destination hides it. Example with limit 99: a count of 120 shows "99+", 5 shows "5", and 0
     * keeps the group visible but hides the label.
     */
    private fun updateNotificationCenter(state: NotificationState?) {
        if (state == null || navController.currentDestination?.id != R.id.searchFragment) {
            requireView().findViewById<ConstraintLayout>(ViewIds.notificationsCenterViewGroup).isVisible = false
            return
        }
        when (state) {
            is NotificationHidden -> {
                requireView().findViewById<ConstraintLayout>(ViewIds.notificationsCenterViewGroup).isVisible = false
            }
            is NotificationBadge -> {
                requireView().findViewById<ConstraintLayout>(ViewIds.notificationsCenterViewGroup).isVisible = true
                requireView().findViewById<TextView>(ViewIds.notificationCenterBadgeLabel).isVisible = state.count > 0

                requireView().findViewById<TextView>(ViewIds.notificationCenterBadgeLabel).text =
                    if (state.count > state.limit) {
                        "${state.limit}+"
                    } else {
                        state.count.toString()
                    }
            }
        }
    }

    /**
     * Setting selectedItemId goes through the item-selected listener, so restored tabs still face
     * its sign-in checks. Values other than these four are ignored.
     */
    private fun selectBottomTab(fragment: LastSelectedFragment) {
        when (fragment) {
            LastSelectedFragment.SEARCH -> {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId = R.id.searchFragment
            }
            LastSelectedFragment.WATCHLIST -> {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                    R.id.watchlistFragment
            }
            LastSelectedFragment.MY_TRIPS -> {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                    R.id.myTripsFragment
            }
            LastSelectedFragment.DISCOVER -> {
                requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).selectedItemId =
                    R.id.discoverFragment
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Signing in routes to my trips, and signing out resumes the login flow.
     */
    private fun onSignInStateChanged(signedIn: Boolean) = if (signedIn) {
        navigateToMyTrips()
    } else {
        resumeLoginFlow()
    }

    /**
     * Acts only when arguments is non-null. Like navigateFromArguments, it skips navigation when
     * the shown fragment already holds this same bundle.
     */
    private fun navigateToMyTrips() {
        arguments?.run {
            val initialFragment = childFragmentManager.primaryNavigationFragment?.childFragmentManager
                ?.primaryNavigationFragment
            if (initialFragment?.arguments != this) {
                navController.navigate(
                    R.id.myTripsFragment,
                    this,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
        }
    }

    private fun resumeLoginFlow() {
        // With a "bguid" argument, LoginActivity starts with request code 0. Without one, the
        // trips sign-in runs through requestSignIn and TRIPS becomes the pending action.
        val bookingGuid = arguments?.getString("bguid")
        if (bookingGuid != null) {
            startActivityForResult(LoginActivity.createLoginIntent(requireActivity(), bookingGuid), 0)
        } else {
            requestSignIn(SignInAction.TRIPS)
        }
    }

    private fun showRateAppSheet(isController: Boolean) {
        // The tag check stops a second sheet from opening if the event repeats while one is still
        // shown.
        if (!childFragmentManager.isShown("RateAppBottomSheet")) {
            RateAppBottomSheetFactory.create(isController).show(childFragmentManager, "RateAppBottomSheet")
        }
    }

    private fun setupBottomNavigation() {
        // Clearing first keeps a rebuild from duplicating items. The add order sets the bar order:
        // search, optional watchlist, optional discover, then my trips.
        val bottomMenu = requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).menu.apply {
            clear()
        }
        addMenuItem(bottomMenu, R.id.searchFragment, R.string.home_menu_item_search, R.drawable.ic_search_white_24dp)
        if (viewModel.featureFlags.isWatchlistEnabled) {
            addMenuItem(bottomMenu, R.id.watchlistFragment, R.string.home_menu_item_watchlist, R.drawable.ic_watchlist_none)
        }
        if (viewModel.featureFlags.isDiscoverEnabled) {
            addMenuItemWithTitle(bottomMenu,
                R.id.discoverFragment,
                buildDiscoverTitle(viewModel.featureFlags.isDiscoverNew), R.drawable.ic_discover)
        }
        addMenuItem(bottomMenu, R.id.myTripsFragment, R.string.home_menu_item_my_trips, R.drawable.ic_trip)

        // Runs on every destination change, including ones that don't come from the bar. It
        // reports the tab to the view model, checks the matching menu item and re-evaluates the
        // notification group for the new destination.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.discoverFragment -> viewModel.selectTab(LastSelectedFragment.DISCOVER)
                R.id.myTripsFragment -> viewModel.selectTab(LastSelectedFragment.MY_TRIPS)
                R.id.searchFragment -> viewModel.selectTab(LastSelectedFragment.SEARCH)
                R.id.watchlistFragment -> viewModel.selectTab(LastSelectedFragment.WATCHLIST)
            }
            requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).menu.children
                .find { menuItem -> menuItem.itemId == destination.id }
                ?.also { selectedDestination -> selectedDestination.isChecked = true }
            updateNotificationCenter(viewModel.notificationState.value)
        }

        requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView)
            .setOnNavigationItemReselectedListener(ItemReselectListener)
        // Returning false leaves the current highlight unchanged. For watchlist while signed out,
        // discover and my trips, the item is checked later by the destination listener, and only
        // if navigation actually happens.
        requireView().findViewById<BottomNavigationView>(ViewIds.homeBottomNavView).setOnNavigationItemSelectedListener {
            when {
                it.itemId == R.id.watchlistFragment
                        && viewModel.searchState.value is SignedOut -> {
                    requestSignIn(SignInAction.WATCHLIST)
                    false
                }
                it.itemId == R.id.discoverFragment -> {
                    navigateToDiscover()
                    false
                }
                it.itemId == R.id.myTripsFragment -> {
                    handleMenuItemClick(it)
                    false
                }
                else -> {
                    // Search, and watchlist when the user is not signed out, navigate directly and
                    // accept the selection.
                    NavigationUI.onNavDestinationSelected(it, navController)
                    true
                }
            }
        }
    }

    /**
     * Example: if the label is "Discover" and the new text is "NEW", the full text is 12
     * characters. The span covers indices 9 to 12, so the badge drawable is drawn in place of
     * "NEW".
     */
    private fun buildDiscoverTitle(isNew: Boolean): CharSequence {
        return if (isNew) {
            val startText = "${getString(R.string.home_menu_item_discover)} "
            val endText = getString(R.string.new_text)
            val completeCopy = "$startText$endText"
            val actualString = SpannableString(completeCopy)
            val startIndex = startText.length
            val endIndex = completeCopy.length
            actualString.setSpan(
                ImageSpan(requireContext(), R.drawable.ic_newbadge, ImageSpan.ALIGN_BASELINE),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            actualString
        } else {
            getString(R.string.home_menu_item_discover)
        }
    }

    private fun navigateToDiscover() {
        // Idle reads the stored session and passes its guid and token, the device id and the app
        // name to Discover. SignedOut asks for sign-in, and any other state does nothing.
        when (viewModel.searchState.value) {
            Idle -> {
                val token = SessionReader.read(
                    appPreferences = ServiceLocator.from(requireActivity()).keyValueStore
                )
                navController.navigate(
                    R.id.discoverFragment,
                    bundleOf(
                        "pGuid" to token.guid(),
                        "sessionToken" to token.token(),
                        "deviceID" to DeviceUtils.getDeviceId(requireActivity()),
                        "appName" to requireActivity().getString(R.string.app_name),
                    ),
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
            SignedOut -> {
                requestSignIn(SignInAction.DISCOVER)
            }
        }
    }

    /**
     * With watchlist disabled, sign-in starts with no page and no pending action. Otherwise a
     * signed-out user goes through requestSignIn with TRIPS, and anyone else navigates directly.
     */
    private fun handleMenuItemClick(item: MenuItem) = if (!viewModel.featureFlags.isWatchlistEnabled) {
        SignInNavigator.signIn(signInFragment = this@HomeFragment)
    } else if (viewModel.searchState.value is SignedOut) {
        requestSignIn(SignInAction.TRIPS)
    } else {
        NavigationUI.onNavDestinationSelected(item, navController)
    }

    private fun requestSignIn(action: SignInAction) {
        // Stored before sign-in starts so the result handler can map it back to a tab. Each action
        // maps to exactly one PageComponent page.
        pendingSignInAction = action
        val page = when (action) {
            SignInAction.WATCHLIST -> PageComponent.Page.MY_WATCHLIST
            SignInAction.TRIPS -> PageComponent.Page.MY_TRIPS
            SignInAction.DISCOVER -> PageComponent.Page.DISCOVER
        }
        SignInNavigator.signIn(signInFragment = this@HomeFragment, page = page)
    }

    /**
     * Adds with no group and order Menu.NONE, so items appear in the order they are added.
     */
    private fun addMenuItem(menuBuilder: Menu, @IdRes itemId: Int, @StringRes title: Int, @DrawableRes icon: Int): MenuItem {
        return menuBuilder
            .add(Menu.NONE, itemId, Menu.NONE, title)
            .apply {
                setIcon(icon.asTintedDrawable(requireContext()))
            }
    }

    /**
     * Same as addMenuItem but takes a prebuilt CharSequence title, such as the spanned Discover
     * label.
     */
    private fun addMenuItemWithTitle(menuBuilder: Menu, @IdRes itemId: Int, title: CharSequence, @DrawableRes icon: Int): MenuItem {
        return menuBuilder
            .add(Menu.NONE, itemId, Menu.NONE, title)
            .apply {
                setIcon(icon.asTintedDrawable(requireContext()))
            }
    }

    /**
     * Every icon gets the same sign_in_base_color tint. If getDrawable returns null, null is
     * passed on and the item gets no icon.
     */
    private fun Int.asTintedDrawable(context: Context): Drawable? {
        val drawable = ContextCompat.getDrawable(context, this)
        drawable?.setTint(
            ContextCompat.getColor(context, R.color.sign_in_base_color)
        )
        return drawable
    }

    // Reselecting the current tab does nothing.
    private object ItemReselectListener : BottomNavigationView.OnNavigationItemReselectedListener {
        override fun onNavigationItemReselected(item: MenuItem) = Unit
    }
}
