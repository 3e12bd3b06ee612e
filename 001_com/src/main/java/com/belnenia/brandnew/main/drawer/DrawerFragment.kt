/*
 * Runs a navigation drawer: it binds custom row views for the main menu items, shows a signed-in
 * or signed-out header, and launches the chosen destination. Tapping a menu item only records its
 * id and closes the drawer. The drawer toggle's onDrawerClosed then refreshes the menu and either
 * starts DrawerAdapterActivity with a LegacyBehaviour extra or invokes one of the host-supplied
 * callback properties. Menu state lives in selectedMenuId and in
 * viewModel.isAdditionalSectionsExpanded, which toggleAdditionalSections flips. The lateinit
 * header views must be looked up in onActivityCreated before refreshMenu or any header method
 * runs.
 */
package com.belnenia.brandnew.main.drawer

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belnenia.brandnew.home.SignInNavigator
import com.belnenia.brandnew.main.drawer.DrawerAdapterActivity.LegacyBehaviour
import com.belnenia.brandnew.main.drawer.DrawerAdapterActivity.LegacyBehaviour.*
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.data.common.extension.toBoolean
import com.belnenia.di.locator.appComponent
import com.belnenia.di.locator.serviceLocator
import com.belnenia.feature.other.currency.models.CurrencyFormatter.getSelectedCurrency
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont
import com.belnenia.utilities.imageloader.ImageLoader2
import com.belnenia.utilities.network.NetworkUtils
import com.belnenia.utilities.other.ActivityUtils
import com.fp.cheapoair.R
import fb.belnenia.domain.userprofile.PageComponent
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_drawer.*
import kotlin.math.max
import kotlin.random.Random

/**
 * Needs a host activity whose layout contains R.id.drawerLayout, because the drawer is looked up
 * on the activity rather than in this fragment's view.
 */
class DrawerFragment : Fragment(R.layout.fragment_drawer) {

    /**
     * Built on first access, scoped to this fragment, with a factory taken from the activity's
     * appComponent, so the fragment must be attached before the first access.
     */
    private val viewModel: DrawerViewModel by lazyProperty {
        ViewModelProviders
            .of(this, createViewModelFactory(requireActivity().appComponent))
            .get(DrawerViewModel::class.java)
    }

    /**
     * Disposed in onDestroy, before super.onDestroy runs.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned in onActivityCreated; reading any of these earlier throws
     * UninitializedPropertyAccessException, which is safe for onResume because it always runs
     * after onActivityCreated.
     */
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var headerView: ConstraintLayout
    private lateinit var headerProfileMenu: LinearLayout
    private lateinit var headerSignInTitle: TextView
    private lateinit var headerDefaultMenu: TextViewCOAFont
    private lateinit var headerUserName: TextView
    private lateinit var headerAvatarImage: ImageView
    private lateinit var headerPictureBackground: ImageView
    private lateinit var headerArrowIcon: TextViewCOAFont
    private var drawerToggle: ActionBarDrawerToggle? = null

    /**
     * -1 means no pending selection, so closing the drawer without tapping an item skips all
     * dispatch and refresh work.
     */
    private var selectedMenuId = -1

    /**
     * Set by the host; while one is null, choosing its item just closes the drawer and refreshes
     * the menu.
     */
    var contactAction: (() -> Unit)? = null
    var watchlistAction: (() -> Unit)? = null
    var myTripsAction: (() -> Unit)? = null
    var doNotSellAction: (() -> Unit)? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        drawerLayout = requireActivity().findViewById(R.id.drawerLayout)
        // The header layout sits inside the NavigationView's first header view, not in the
        // fragment's own layout.
        headerView = navigationView.getHeaderView(0).findViewById(R.id.menu_screen_signed_in_layout)
        headerProfileMenu = headerView.findViewById(R.id.ll_profile_menu_header)
        headerSignInTitle = headerView.findViewById(R.id.tv_sign_in_title)
        headerDefaultMenu = headerView.findViewById(R.id.default_menu_panel_icon)
        headerUserName = headerView.findViewById(R.id.menu_screen_signed_in_profile_name)
        headerAvatarImage = headerView.findViewById(R.id.menu_avatar_icon)
        headerPictureBackground = headerView.findViewById(R.id.pictureBackground)
        headerArrowIcon = headerView.findViewById(R.id.menu_screen_signed_in_arrow_down_icon)

        // Order matters: the rows are bound and the toggle is installed before refreshMenu, which
        // reads the header fields assigned just above.
        addMenuItems()
        setupDrawerToggle()
        refreshMenu()

        // Returning true marks the item as handled; the real action is deferred to onDrawerClosed,
        // so it runs only after the close finishes.
        navigationView.setNavigationItemSelectedListener {
            selectedMenuId = it.itemId
            drawerLayout.closeDrawers()
            true
        }

        // Signed out and clickable opens sign-in for the MY_ACCOUNT page; signed in and clickable
        // expands or collapses the extra sections; a non-clickable header ignores the tap.
        headerView.setOnClickListener {
            if (!viewModel.isSignedIn && viewModel.isHeaderClickable) {
                SignInNavigator.signIn(this, PageComponent.Page.MY_ACCOUNT)
            } else if (viewModel.isHeaderClickable) {
                toggleAdditionalSections()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up sign-in or setting changes made while another screen
        // was in front.
        refreshMenu()
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    /**
     * Reads the flag before flipping it. Example: with the flag false, the extra sections are
     * shown, the arrow points up, the options group is hidden, and the flag becomes true.
     * setOptionsVisible runs while the flag still holds its old value.
     */
    private fun toggleAdditionalSections() {
        if (!viewModel.isAdditionalSectionsExpanded) {
            headerArrowIcon.text = getString(R.string.font_icon_triangle_up)
            navigationView.menu.setGroupVisible(R.id.menu_group_addition_sections, true)
            setOptionsVisible(false)
        } else {
            headerArrowIcon.text = getString(R.string.font_icon_triangle_down)
            navigationView.menu.setGroupVisible(R.id.menu_group_addition_sections, false)
            setOptionsVisible(true)
        }
        viewModel.isAdditionalSectionsExpanded = !viewModel.isAdditionalSectionsExpanded
    }

    private fun setupDrawerToggle() {
        // syncState aligns the toggle's indicator with the current drawer state, and adding it as
        // a listener is what makes onDrawerClosed fire.
        drawerToggle = object : ActionBarDrawerToggle(requireActivity(), drawerLayout, R.string.navigationDrawerOpen, R.string.navigationDrawerClose) {

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                if (selectedMenuId == -1) return
                // Refreshing before dispatch leaves the extra sections collapsed the next time the
                // drawer opens.
                refreshMenu()
                when (selectedMenuId) {
                    R.id.item_my_trips -> myTripsAction?.invoke()
                    R.id.item_flight_status -> startLegacyActivity(LegacyBehaviour.OPEN_FLIGHT_STATUS)
                    R.id.item_my_watchlist -> watchlistAction?.invoke()
                    R.id.item_my_rewards -> {
                        // Signed in with network opens rewards; signed in without network shows an
                        // alert; signed out opens the login variant.
                        if (viewModel.isSignedIn) {
                            if (NetworkUtils.isNetworkAvailable(requireContext())) startLegacyActivity(OPEN_MY_REWARDS)
                            else showNetworkError()
                        } else {
                            startLegacyActivity(LegacyBehaviour.OPEN_MY_REWARDS_WITH_LOGIN)
                        }
                    }
                    R.id.item_contact_us -> startLegacyActivity(OPEN_CONTACT_US)

                    R.id.item_my_account -> {
                        startLegacyActivity(OPEN_MY_ACCOUNT)
                    }

                    // With currency enabled, the settings row opens the currency converter
                    // instead; its title is rewritten in refreshMenu to match.
                    R.id.item_settings -> if (viewModel.isCurrencyEnabled) startLegacyActivity(OPEN_CURRENCY_CONVERTER) else startLegacyActivity(OPEN_SETTINGS)

                    R.id.item_feedback -> startLegacyActivity(OPEN_FEEDBACK)

                    R.id.item_temps_and_conditions -> startLegacyActivity(OPEN_TERMS_AND_CONDITIONS)

                    R.id.item_private_policy -> startLegacyActivity(OPEN_PRIVACY_POLICY)

                    R.id.item_do_not_sell_my_info -> doNotSellAction?.invoke()

                    // The header is reset directly here; refreshMenu already ran above, while the
                    // user was still signed in.
                    R.id.item_sign_out -> {
                        viewModel.signOut(requireContext())
                        showSignedOutHeader()
                    }
                }
                // Cleared so a later close without a tap does nothing.
                selectedMenuId = -1
            }
        }.also {
            it.syncState()
            drawerLayout.addDrawerListener(it)
        }
    }

    private fun startLegacyActivity(behaviour: LegacyBehaviour) {
        startActivity(Intent(requireContext(), DrawerAdapterActivity::class.java).putExtra("legacy_behaviour", behaviour))
    }

    private fun showNetworkError() {
        NavigationMediator.ActivityNavigator.showAlert(requireContext(), ActivityUtils.getTitle(requireActivity()), getString(R.string.network_error_description_101), getString(R.string.GlobalOk))
    }

    /**
     * Every path ends collapsed with the flag false: the forced toggle collapses once, and
     * syncSignInState collapses again for a signed-in user. hideAdditionalSections makes sure the
     * group is hidden even if a toggle showed it.
     */
    private fun refreshMenu() {
        // marking the sections as expanded makes the toggle below collapse them
        viewModel.isAdditionalSectionsExpanded = true
        toggleAdditionalSections()
        updateVisibilityForSignedState()
        updateHeaderState()
        hideAdditionalSections()
        syncSignInState()
        if (viewModel.isCurrencyEnabled) updateSettingsTitle()
    }

    /**
     * Hides the group and restores the options without touching the arrow text or the expanded
     * flag.
     */
    private fun hideAdditionalSections() {
        navigationView.menu.setGroupVisible(R.id.menu_group_addition_sections, false)
        setOptionsVisible(true)
    }

    /**
     * Watchlist visibility follows the options group, and the do-not-sell row follows the service
     * locator setting.
     */
    private fun setOptionsVisible(visible: Boolean) {
        navigationView.menu.setGroupVisible(R.id.menu_group_options, visible)
        updateVisibilityForSignedState()
        updateWatchlistItem(visible)
        updateDoNotSellItem()
    }

    /**
     * Only ever hides the rewards row and never shows it again. An enabled watchlist is shown only
     * when signed in and collapsed. In toggleAdditionalSections, the updateWatchlistItem call
     * after this one in setOptionsVisible overrides this result: expanding passes false, so the
     * watchlist ends hidden.
     */
    private fun updateVisibilityForSignedState() {
        if (!viewModel.isRewardsEnabled) {
            setMenuItemVisible(false, R.id.item_my_rewards)
        }
        if (!viewModel.isWatchlistEnabled) {
            setMenuItemVisible(false, R.id.item_my_watchlist)
        } else {
            updateWatchlistItem(!viewModel.isAdditionalSectionsExpanded)
        }
    }

    /**
     * Setting the flag to true makes the toggle collapse, so a signed-in user always ends with the
     * flag false.
     */
    private fun syncSignInState() {
        if (viewModel.isSignedIn) {
            viewModel.isAdditionalSectionsExpanded = true
            toggleAdditionalSections()
        }
    }

    /**
     * For a signed-out user with a clickable header, nothing changes here; showSignedOutHeader is
     * what restores that layout after sign-out.
     */
    private fun updateHeaderState() {
        if (viewModel.isSignedIn) {
            headerProfileMenu.visibility = VISIBLE
            headerSignInTitle.visibility = GONE
            headerDefaultMenu.visibility = GONE
            // A null name falls back to the text_member string.
            val userName = viewModel.userName ?: getString(R.string.text_member)
            val avatarUrl = viewModel.avatarUrl
            headerUserName.text = getString(R.string.menu_signed_in_screen_profile_name, userName)
            if (!avatarUrl.isNullOrBlank()) {
                headerAvatarImage.visibility = VISIBLE
                loadAvatar(avatarUrl)
            } else {
                headerAvatarImage.visibility = GONE
            }
            randomizeHeaderPicture()
        } else if (!viewModel.isHeaderClickable) {
            // The check on GONE applies the vacation drawable only once, while the avatar is still
            // hidden.
            if (headerAvatarImage.visibility == GONE) {
                headerSignInTitle.visibility = GONE
                headerDefaultMenu.visibility = GONE
                headerAvatarImage.visibility = VISIBLE
                headerAvatarImage.background = ContextCompat.getDrawable(requireContext(), R.drawable.sign_in_vacation_cb)
            }
        }
    }

    private fun loadAvatar(url: String?) {
        // Requests a square image with the size_64 dimension on both sides.
        ImageLoader2.load(url)
            .resize(resources.getDimensionPixelOffset(R.dimen.size_64), resources.getDimensionPixelOffset(R.dimen.size_64))
            .onSuccess {
                // Reads the drawable that the loader has just placed in the view.
                val drawable = headerAvatarImage.drawable

                if (drawable is BitmapDrawable) {
                    val imageBitmap = drawable.bitmap
                    val roundedDrawable = RoundedBitmapDrawableFactory.create(resources, imageBitmap)
                    roundedDrawable.isCircular = true
                    // Half of the longer side; for a 128x96 bitmap the radius is 64f.
                    roundedDrawable.cornerRadius = max(imageBitmap.width, imageBitmap.height) / 2f
                    headerAvatarImage.setImageDrawable(roundedDrawable)
                }
            }.onError {
                // A failed load hides the avatar instead of leaving an empty frame.
                headerAvatarImage.visibility = GONE
            }.into(headerAvatarImage)
    }

    private fun randomizeHeaderPicture() {
        // nextInt(3) yields 0 to 2; the else branch exists only because when must be exhaustive.
        val pictureResource = when (Random.nextInt(3)) {
            0 -> R.drawable.home_sign_in_image_one
            1 -> R.drawable.home_sign_in_image_two
            2 -> R.drawable.home_sign_in_image_three
            else -> R.drawable.home_sign_in_image_one
        }

        headerPictureBackground.visibility = VISIBLE
        headerPictureBackground.setImageResource(pictureResource)
    }

    private fun showSignedOutHeader() {
        headerView.apply {
            // Height goes back to WRAP_CONTENT and width to MATCH_PARENT, then the params are
            // reassigned so the new size is applied.
            val layoutParams = layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            headerView.layoutParams = layoutParams
        }
        headerPictureBackground.apply {
            visibility = GONE
            // Clearing the drawable drops the reference to the signed-in background picture.
            setImageDrawable(null)
        }
        headerProfileMenu.visibility = GONE
        headerSignInTitle.visibility = VISIBLE
        headerAvatarImage.visibility = GONE
        headerDefaultMenu.visibility = VISIBLE
        navigationView.menu.setGroupVisible(R.id.menu_group_addition_sections, false)
        setOptionsVisible(true)
    }

    private fun addMenuItems() {
        // Each call needs the item to exist in the menu with an action view that holds the
        // base_menu_panel row views.
        bindMenuItem(getString(R.string.MyTripsLabel), getString(R.string.MyTripsDescriptionLabel), getString(R.string.font_icon_suitcase), R.id.item_my_trips)
        bindMenuItem(getString(R.string.watchlist_menu_item), getString(R.string.watchlist_menu_item_description), getString(R.string.font_icon_watchlist), R.id.item_my_watchlist)
        bindMenuItem(getString(R.string.text_rewards_details), getString(R.string.text_book_and_earn_rewards_static_text), getString(R.string.font_icon_hotel_star_icon), R.id.item_my_rewards)
        bindMenuItem(getString(R.string.FlightStatusLabel), getString(R.string.FlightStatusDescriptionLabel), getString(R.string.font_icon_flight_status), R.id.item_flight_status)
        bindMenuItem(getString(R.string.contact_support_title), getString(R.string.contact_support_item_description), getString(R.string.font_icon_chat), R.id.item_contact_us)
    }

    private fun updateWatchlistItem(visible: Boolean) {
        // A disabled watchlist is left as is; updateVisibilityForSignedState already hides it.
        if (viewModel.isWatchlistEnabled) {
            if (viewModel.isSignedIn && visible) {
                setMenuItemVisible(true, R.id.item_my_watchlist)
            } else {
                setMenuItemVisible(false, R.id.item_my_watchlist)
            }
        }
    }

    private fun updateDoNotSellItem() {
        // doNotSellSetting is converted with the project's toBoolean extension and is re-read on
        // every call.
        setMenuItemVisible(serviceLocator.doNotSellSetting.toBoolean(), R.id.item_do_not_sell_my_info)
    }

    private fun setMenuItemVisible(visible: Boolean, @IdRes itemId: Int) {
        // The safe call means a missing item id is ignored instead of crashing.
        navigationView.menu.findItem(itemId)?.isVisible = visible
    }

    private fun updateSettingsTitle() {
        // The formatted title includes the code of the currently selected currency.
        getString(R.string.currency_with_options, getSelectedCurrency().getCode()).also {
            navigationView.menu.findItem(R.id.item_settings)?.title = it
        }
    }

    private fun bindMenuItem(title: String, subTitle: String, icon: String, @IdRes itemId: Int) {
        // findItem and actionView are used without null checks, and only the icon lookup lacks a
        // safe call, so the icon view must exist in the action view.
        val item = navigationView.menu.findItem(itemId)
        item.actionView.apply {
            findViewById<TextView>(R.id.base_menu_panel_text)?.text = title
            findViewById<TextView>(R.id.base_menu_panel_description_text)?.text = subTitle
            findViewById<TextViewCOAFont>(R.id.base_menu_panel_icon).also {
                it.text = icon
                // Titles are compared case-insensitively with localized strings. The px value of
                // the dimension is passed with COMPLEX_UNIT_PX, so it is not scaled twice.
                if (title.equals(getString(R.string.CreditcardLabel), ignoreCase = true)) {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@DrawerFragment.resources.getDimensionPixelOffset(R.dimen.font_size_26sp).toFloat())
                }
                if (title.equals(getString(R.string.watchlist_menu_item), ignoreCase = true)) {
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@DrawerFragment.resources.getDimensionPixelOffset(R.dimen.font_size_16sp).toFloat())
                }
            }
        }
    }
}
