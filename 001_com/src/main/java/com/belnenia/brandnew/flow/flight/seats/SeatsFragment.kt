/*
 * Drives seat selection for a flight booking across several flight segments, with one seat-map
 * page per segment in a ViewPager2 and a matching TabLayout tab, kept in step by two listeners.
 * Data flows one way from SeatsViewModel LiveData (load state, selected seats, traveler-picker
 * requests, button flags) into the views. User actions flow back as view-model calls: seat taps
 * come from the pager adapter, and traveler choices come from the picker dialog callbacks. The
 * continue button acts as NEXT on every page but the last, where it becomes CONFIRM. Every exit to
 * payment goes through goToPayment, which saves the seats before navigating. The view model is
 * built lazily, so the fragment needs arguments from createArguments before anything touches it.
 */
package com.belnenia.brandnew.flow.flight.seats

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.SeatsConfirmEvent
import com.belnenia.brandnew.analytics.event.SeatsLoadedEvent
import com.belnenia.brandnew.analytics.event.SeatsSkipEvent
import com.belnenia.brandnew.analytics.event.SeatsSkipNoticeEvent
import com.belnenia.brandnew.common.loading.LoadingDialogHelper
import com.belnenia.brandnew.flow.flight.seats.entity.SegmentChange
import com.belnenia.brandnew.flow.flight.seats.entity.SegmentInfo
import com.belnenia.brandnew.flow.flight.seats.entity.SelectedSeatsInfo
import com.belnenia.brandnew.flow.flight.seats.entity.SelectedSegment
import com.belnenia.brandnew.flow.flight.seats.entity.SelectedSegmentInfoChangeState
import com.belnenia.brandnew.flow.flight.seats.entity.SeatsSelectionInfo
import com.belnenia.brandnew.flow.flight.seats.entity.TravelerInfo
import com.belnenia.brandnew.flow.flight.seats.seatmap.SeatMapMapper
import com.belnenia.brandnew.flow.flight.seats.seatmap.entity.SeatSelectionState
import com.belnenia.brandnew.flow.flight.seats.traveler.TravelerPickerDialogFragment
import com.belnenia.brandnew.flow.flight.seats.traveler.TravelerPickerListener
import com.belnenia.common.extensions.formatPrice
import com.belnenia.common.extensions.handleMenuItem
import com.belnenia.core.fragment.isShown
import com.belnenia.data.analytics.events.SeatsErrorEvent
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.domain.entity.ancillary.seat.SeatMapSegment
import com.belnenia.domain.entity.ancillary.seat.SeatType
import com.belnenia.domain.entity.common.PaxType
import com.belnenia.feature.flight.pricereview.models.FlightType
import com.belnenia.feature.other.currency.models.CurrencyFormatter
import com.fp.cheapoair.R
import com.google.android.material.tabs.TabLayout

class SeatsFragment : Fragment(), TravelerPickerListener {

  //region Initializers
  private val viewModel: SeatsViewModel by lazy {
    // Both components come from the activity's ServiceLocator. The flow component is looked up in
    // the component store by its class, so the first access to viewModel must happen while the
    // fragment is attached.
    val appComponent = ServiceLocator.from(requireActivity())
    val flightComponent = ServiceLocator.from(requireActivity())
      .componentStore()
      .get(FlowComponent::class)

    // The keys must match createArguments. A missing Bundle throws, while a missing key makes
    // Bundle.getFloat return 0f.
    val totalFare = (arguments ?: throw IllegalArgumentException("No arguments provided!"))
      .getFloat("key_total_fare")
    val selectedBaggagePrice = (arguments ?: throw IllegalArgumentException("No arguments provided!"))
      .getFloat("key_selected_baggage_price")

    val factory = SeatsViewModelFactory.create(
      appComponent,
      flightComponent,
      totalFare,
      selectedBaggagePrice
    )

    // The view model is scoped to this fragment, so it outlives view recreation. The factory is
    // used only when no instance exists yet.
    ViewModelProviders.of(this, factory)[SeatsViewModel::class.java]
  }

  /**
   * This is assigned only when a Loaded state arrives. Until then it stays null, and
   * applySegmentChanges does nothing.
   */
  private var pagerAdapter: SeatsPagerAdapter? = null
  //endregion

  //region Inner classes
  private enum class PositiveActionMode {
    NEXT, CONFIRM
  }
  //endregion

  //region Object
  companion object {
    /**
     * These keys are the ones the viewModel initializer reads back with getFloat.
     */
    fun createArguments(totalFare: Float, selectedBaggagePrice: Float): Bundle =
      bundleOf(
        "key_total_fare" to totalFare,
        "key_selected_baggage_price" to selectedBaggagePrice
      )
  }
  //endregion

  private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

    // Selecting the tab fires tabSelectedListener, which sets the pager item. Both listeners
    // return early when positions already match, which stops the two from calling each other in a
    // loop. After syncing, the bottom info is redrawn for the new page.
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)

      val tabLayout = requireView().findViewById<TabLayout>(R.id.seatsSelectionTabsView)

      if (tabLayout.selectedTabPosition == position) return

      tabLayout.getTabAt(position)?.select()

      viewModel.selectedSeatsInfo.value?.let {
        updateSelectedSeats(it)
      }
    }
  }

  private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    // This mirrors onPageSelected. Tab index equals page index because setupTabs adds one tab per
    // segment, in segment order.
    override fun onTabSelected(tab: TabLayout.Tab) {
      val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

      if (pager.currentItem == tab.position) return

      pager.currentItem = tab.position

      viewModel.selectedSeatsInfo.value?.let {
        updateSelectedSeats(it)
      }
    }
  }

  /**
   * The field survives view recreation, and onViewCreated reapplies its label to the continue
   * button.
   */
  private var positiveActionMode: PositiveActionMode = PositiveActionMode.NEXT

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
    inflater.inflate(R.layout.fragment_seats, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    requireView()
      .findViewById<TextView>(R.id.toolbarTitleLabel)
      .setText(R.string.label_call_to_select_seat)

    // The fallback runs when the nav controller has no up destination. It delegates to the
    // activity's back handling and returns true to mark the event handled.
    val appBarConfiguration = AppBarConfiguration.Builder()
      .setFallbackOnNavigateUpListener {
        requireActivity().onBackPressed()
        true
      }
      .build()

    requireView().findViewById<Toolbar>(R.id.toolbarView).apply {
      inflateMenu(R.menu.menu_base_controller)
      setOnMenuItemClickListener { menuItem ->
        handleMenuItem(menuItem)
      }
      NavigationUI.setupWithNavController(this, Navigation.findNavController(requireView()), appBarConfiguration)
    }

    // This sets the continue button label for the stored mode before any data has arrived.
    setPositiveActionMode(positiveActionMode)

    requireView()
      .findViewById<Button>(R.id.clearAllButton)
      .setOnClickListener {
        // Confirming the dialog clears seats in every segment through the view model, and the
        // observers then redraw.
        showAlertDialog(
          title = getString(R.string.seats_selection_clear_all_title),
          message = getString(R.string.seats_selection_clear_all_message),
          positiveText = getString(R.string.seats_selection_action_confirm),
          negativeText = getString(R.string.GlobalCancel),
          positiveListener = DialogInterface.OnClickListener { _, _ -> viewModel.clearAllSeats() },
          negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
      }

    requireView()
      .findViewById<Button>(R.id.skipButton)
      .setOnClickListener {
        // The decision works on the non-null segments. If there are none, or none holds a seat,
        // the skip is tracked as false and the user goes to payment. If every segment has
        // isAllSelected, it is tracked as true. Otherwise the user is asked first. For example,
        // two segments that both have empty seats skip straight through with
        // SeatsSkipEvent(false).
        val selectedSeats = viewModel.selectedSeatsInfo.value?.segments
        val seatList = selectedSeats?.filterNotNull()
        val noSeatsSelected = seatList?.isEmpty() ?: true
        val applyToAllNotSelected = seatList?.all { it.seats.isEmpty() } ?: false
        val applyToAllSelected = seatList?.all { it.isAllSelected } ?: false
        val seatsSelectedToAll = applyToAllSelected && !noSeatsSelected

        if (noSeatsSelected || applyToAllNotSelected) {
          AnalyticsTracker.track(SeatsSkipEvent(false))

          goToPayment()
        } else {
          if (seatsSelectedToAll) {
            AnalyticsTracker.track(SeatsSkipEvent(true))

            goToPayment()
          } else {
            showAlertDialog(
              title = getString(R.string.seats_selection_skip_title),
              message = getString(R.string.seats_selection_skip_message),
              positiveText = getString(R.string.GlobalYes),
              negativeText = getString(R.string.GlobalNo),
              positiveListener = DialogInterface.OnClickListener { _, _ ->
                val hasNotSelectedSeats = selectedSeats?.all { it != null && !it.isAllSelected } ?: false

                // hasNotSelectedSeats is true only when every entry is non-null and none
                // isAllSelected. Inside this branch seatsSelectedToAll is always false, so the
                // flag sent equals !hasNotSelectedSeats.
                AnalyticsTracker.track(SeatsSkipEvent(!hasNotSelectedSeats && !seatsSelectedToAll))

                goToPayment()
              },
              negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
          }
        }
      }

    requireView()
      .findViewById<Button>(R.id.continueButton)
      .setOnClickListener {
        // Segments are read at click time, so the latest selection decides the branch.
        val selectedSeats = viewModel.selectedSeatsInfo.value?.segments

        when (positiveActionMode) {
          PositiveActionMode.CONFIRM -> {
            val seatList = selectedSeats?.filterNotNull()

            val noSeatsSelected = seatList?.isEmpty() ?: true
            val applyToAllSelected = seatList?.all { it.isAllSelected } ?: false
            val seatsSelectedToAll = applyToAllSelected && !noSeatsSelected

            // When every non-null segment is fully selected, this is a plain confirm. A partial
            // selection triggers the skip warning, and a selection with no segments at all goes
            // straight to payment with no event.
            if (seatsSelectedToAll) {
              AnalyticsTracker.track(SeatsConfirmEvent())

              goToPayment()
            } else if (!noSeatsSelected) {
              // Answering yes records both a skip event and a skip-notice event before leaving.
              showAlertDialog(
                title = getString(R.string.seats_selection_skip_title),
                message = getString(R.string.seats_selection_skip_message),
                positiveText = getString(R.string.GlobalYes),
                negativeText = getString(R.string.GlobalNo),
                positiveListener = DialogInterface.OnClickListener { _, _ ->
                  val hasNotSelectedSeats = selectedSeats?.all { it != null && !it.isAllSelected } ?: false

                  AnalyticsTracker.track(SeatsSkipEvent(!hasNotSelectedSeats))
                  AnalyticsTracker.track(SeatsSkipNoticeEvent())

                  goToPayment()
                },
                negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
              )
            } else {
              goToPayment()
            }
          }
          PositiveActionMode.NEXT -> {
            val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

            // The segment for the current page is null when the value is unset or that entry is
            // null. In those cases, and when the segment isAllSelected, the pager advances at
            // once.
            val selectedSegment = selectedSeats?.get(pager.currentItem)

            if (selectedSegment == null || selectedSegment.isAllSelected) {
              scrollToNextSeat()
            } else {
              // This warns that travelers on this segment still lack seats. Yes advances one page
              // anyway, and No keeps the user here.
              showAlertDialog(
                title = getString(R.string.seats_selection_title_forgot),
                message = getString(R.string.seats_selection_message_forgot),
                positiveText = getString(R.string.GlobalYes),
                negativeText = getString(R.string.GlobalNo),
                positiveListener = DialogInterface.OnClickListener { _, _ -> pager.setCurrentItem(pager.currentItem + 1) },
                negativeListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
              )
            }
          }
        }
      }

    // The amount comes from the view model and is formatted by CurrencyFormatter into the
    // explanation text. The dialog shows only the default OK button.
    requireView().findViewById<ImageView>(R.id.infoView).setOnClickListener {
      val title = getString(R.string.seats_selection_price_explanation_title)

      val price = viewModel.priceExplanationAmount

      val priceMessage = CurrencyFormatter.formatPrice(price, false)

      val message = getString(
        R.string.seats_selection_price_explanation_message,
        priceMessage
      )

      showAlertDialog(
        title = title,
        message = message
      )
    }

    // Handling device's back button
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
      object : OnBackPressedCallback(true) {
        // The state is recorded first. The callback then disables and removes itself, so the
        // activity's back press falls through to the next handler instead of re-entering this one.
        // Registering it with viewLifecycleOwner also drops it when the view is destroyed.
        override fun handleOnBackPressed() {
          trackSeatSelectionState()

          isEnabled = false

          remove()

          requireActivity().onBackPressed()
        }
      }
    )
  }

  /**
   * Advances by exactly one page from the current one.
   */
  private fun scrollToNextSeat() {
    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

    pager.currentItem += 1
  }

  /**
   * Observers are bound to viewLifecycleOwner here, after the view exists, so requireView inside
   * them refers to the live view.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    viewModel.selectedSeatsInfo.observe(viewLifecycleOwner, Observer { selectedSeatsInfo ->
      updateSelectedSeats(selectedSeatsInfo)
    })

    // Each emission either opens the traveler picker or auto-assigns the seat when there is a
    // single traveler.
    viewModel.seatsSelectionInfo.observe(viewLifecycleOwner, Observer { selectedTravelerInfo ->
      showTravelerPicker(selectedTravelerInfo)
    })

    viewModel.isClearAllEnabled.observe(viewLifecycleOwner, Observer {
      requireView().findViewById<Button>(R.id.clearAllButton).isEnabled = it
    })

    // The flag is inverted: true disables the skip button.
    viewModel.isSkipDisabled.observe(viewLifecycleOwner, Observer {
      requireView().findViewById<Button>(R.id.skipButton).isEnabled = !it
    })

    viewModel.state.observe(viewLifecycleOwner, Observer { state ->
      when (state) {
        is SeatsViewModel.State.Loading -> {
          // Loading shows a blocking dialog, which the Loaded branch hides.
          val title = getString(R.string.common_loading_title_moment_more)
          val message = getString(R.string.text_loading_message_fetch_seats)

          LoadingDialogHelper.show(
            fragment = this,
            title = title,
            message = message
          )
        }
        is SeatsViewModel.State.Error -> {
          // The error dialog offers only OK. On OK, the user goes to payment if the view model
          // allows continuing without seats, and goes back otherwise. The error event is tracked
          // as soon as the dialog opens.
          showAlertDialog(
            message = getString(R.string.seatmap_error_desc_no_interactive_selection),
            positiveListener = DialogInterface.OnClickListener { _, _ ->
              if (viewModel.canContinueWithoutSeats()) {
                goToPayment()
              } else {
                requireActivity().onBackPressed()
              }
            }
          )

          AnalyticsTracker.track(SeatsErrorEvent())
        }
        is SeatsViewModel.State.Loaded -> {
          // Each segment's seat map becomes one pager page through SeatMapMapper. Taps on a page
          // pass their segment, row and seat indices back to the view model.
          LoadingDialogHelper.hide(this)

          AnalyticsTracker.track(SeatsLoadedEvent(true))

          val pages = state.segments
            .map { SeatMapMapper.map(it.seatMap) }

          pagerAdapter = SeatsPagerAdapter(pages) {
            viewModel.onSeatClicked(it.segmentIndex, it.rowIndex, it.seatIndex)
          }

          requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView).apply {
            adapter = pagerAdapter

            // Keeps one page on each side of the current one bound.
            offscreenPageLimit = 1
          }

          requireView().findViewById<TabLayout>(R.id.seatsSelectionTabsView)
            .apply {
              // Three or more segments get scrollable tabs. For example, a round trip with 2
              // segments stays fixed, while 4 segments scroll.
              tabMode = if (state.segments.size >= 3) {
                TabLayout.MODE_SCROLLABLE
              } else {
                TabLayout.MODE_FIXED
              }
            }

          // Tabs are built after the adapter is set, so page and tab counts match.
          // onSeatMapsLoaded follows before the pager jumps to the first segment that has a seat
          // map.
          setupTabs(state)

          viewModel.onSeatMapsLoaded()

          scrollToFirstSeat(state.segments)
        }
      }
    })
  }

  /**
   * Saving comes before navigation, so payment sees the final selection.
   */
  private fun goToPayment() {
    viewModel.saveSelectedSeats()

    NavHostFragment.findNavController(this@SeatsFragment)
      .navigate(R.id.action_seatsFragment_to_paymentFragment)
  }

  private fun scrollToFirstSeat(segments: List<SegmentInfo>) {
    // indexOfFirst returns -1 when no segment has a SeatMapSegment, and 0 means the first page is
    // already shown. Both cases return. For example, with a seat map only from index 1, the pager
    // moves to page 1.
    val firstSeatIndex = segments.indexOfFirst { it.seatMap is SeatMapSegment }

    if (firstSeatIndex <= 0) {
      return
    }

    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)
    pager.currentItem = firstSeatIndex
  }

  private fun setupTabs(state: SeatsViewModel.State.Loaded) {
    val tabLayout = requireView().findViewById<TabLayout>(R.id.seatsSelectionTabsView)

    // Tabs are rebuilt from scratch on each Loaded state, one per segment, so tab index always
    // equals segment and page index.
    tabLayout.addOnTabSelectedListener(tabSelectedListener)

    tabLayout.removeAllTabs()

    repeat(state.segments.size) {
      tabLayout.addTab(tabLayout.newTab())
    }

    // Updating tabs with custom view
    (0 until requireView().findViewById<TabLayout>(R.id.seatsSelectionTabsView).tabCount).forEach {
      val selectedIndex = requireView().findViewById<TabLayout>(R.id.seatsSelectionTabsView)
        .getTabAt(it)

      val segment = state.segments[it].segment

      selectedIndex?.apply {
        // DEPART shows the plane unrotated and RETURN shows it rotated 180°. The label number is
        // the tab index plus one, so the second tab reads as flight 2.
        val tabView = View.inflate(context, R.layout.item_seat_selection_tab, null)

        when (segment.flightType) {
          FlightType.DEPART -> {
            tabView.findViewById<View>(R.id.airplaneView).rotation = 0F

            tabView.findViewById<TextView>(R.id.flightIndexLabel)
              .text = getString(R.string.seats_selection_type_depart, it + 1)
          }
          FlightType.RETURN -> {
            tabView.findViewById<View>(R.id.airplaneView).rotation = 180F

            tabView.findViewById<TextView>(R.id.flightIndexLabel)
              .text = getString(R.string.seats_selection_type_return, it + 1)
          }
        }

        tabView.findViewById<TextView>(R.id.fromLabel).text = segment.origin
        tabView.findViewById<TextView>(R.id.toLabel).text = segment.destination

        // The check mark starts from the current selection. The tag set below lets
        // updateSelectedSeats find the view later with findViewWithTag.
        val isApplyToAllSelected =
          viewModel.selectedSeatsInfo.value?.segments?.get(it)?.isAllSelected ?: false

        tabView.findViewById<View>(R.id.allSeatsSelectedCheckView)
          .apply {
            isVisible = isApplyToAllSelected
            tag = "tab_tag"
          }

        customView = tabView
      }
    }
  }

  /**
   * The page callback is registered here and unregistered in onPause, so it receives page changes
   * only while the fragment is resumed.
   */
  override fun onResume() {
    super.onResume()

    requireView()
      .findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)
      .registerOnPageChangeCallback(pageChangeListener)

    requireView()
      .findViewById<TabLayout>(R.id.seatsSelectionTabsView)
      .addOnTabSelectedListener(tabSelectedListener)
  }

  /**
   * Picker positions are 1-based because passengerId is index + 1, so subtracting 1 gives the
   * traveler index. For example, position 2 maps to traveler 1 on the current page.
   */
  override fun onSeatCleared(position: Int) {
    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

    viewModel.selectTravelerSeat(pager.currentItem, position - 1)
  }

  /**
   * Uses the same 1-based-to-0-based shift as onSeatCleared, and assigns seatNumber on the current
   * page's segment.
   */
  override fun onSeatSelected(position: Int, seatNumber: String) {
    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

    viewModel.updateTravelerSeat(pager.currentItem, seatNumber, position - 1)
  }

  /**
   * The current segment is completed first. The pager then advances only when that segment is
   * fully selected and the mode is NEXT, which never happens on the last page.
   */
  override fun onSeatAllocated(isCleared: Boolean) {
    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

    viewModel.completeSegmentSelection(pager.currentItem)

    if (shouldAdvanceSeat()) {
      scrollToNextSeat()
    }
  }

  /**
   * The == true comparison turns a missing value or a null segment into false.
   */
  private fun shouldAdvanceSeat(): Boolean {
    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

    return viewModel.selectedSeatsInfo.value?.segments?.get(pager.currentItem)?.isAllSelected == true &&
      positiveActionMode == PositiveActionMode.NEXT
  }

  override fun onPause() {
    super.onPause()

    requireView()
      .findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)
      .unregisterOnPageChangeCallback(pageChangeListener)
  }

  /**
   * The method returns early when the picker is already showing under its tag. With one traveler
   * no dialog appears: that traveler's current seat is reapplied if it differs from the tapped
   * seatNumber, then traveler 0 is selected for the current page.
   */
  private fun showTravelerPicker(seatsSelectionInfo: SeatsSelectionInfo) {
    if (childFragmentManager.isShown("TravelerPickerDialogFragment")) return

    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)

    val position = pager.currentItem

    if (seatsSelectionInfo.travelers.size == 1) {
      val currentSelectedTraveler = viewModel.selectedSeatsInfo.value?.segments
        ?.getOrNull(position)
        ?.seats
        ?.getOrNull(0)

      if (currentSelectedTraveler != seatsSelectionInfo.seatNumber && currentSelectedTraveler != null) {
        viewModel.updateTravelerSeat(pager.currentItem, currentSelectedTraveler, 0)
      }

      viewModel.selectTravelerSeat(pager.currentItem, 0)
    } else {
      // Only three seat types have a plural label here, and any other type throws.
      val seatTypeNamePlural = when (seatsSelectionInfo.seatType) {
        SeatType.NORMAL -> getString(R.string.seats_selection_seat_type_normal)
        SeatType.PREFERRED -> getString(R.string.seats_selection_seat_type_preferred)
        SeatType.CABIN_EXTRA -> getString(R.string.seats_selection_seat_type_main_cabin)
        else -> throw IllegalArgumentException("${seatsSelectionInfo.seatType} is not expected here!")
      }

      // passengerId starts at 1, which is why the picker callbacks subtract 1.
      val travelers = seatsSelectionInfo.travelers.mapIndexed { index, traveler ->
        TravelerPickerDialogFragment.TravelerItem(
          passengerId = index + 1,
          name = getPassengerLabel(traveler),
          isSelected = traveler.isSelected
        )
      }

      val dialog = TravelerPickerDialogFragment.newInstance(
        seatSelectedPosition = seatsSelectionInfo.seatNumber,
        seatType = seatTypeNamePlural,
        route = seatsSelectionInfo.route,
        travelers = travelers
      )

      dialog.show(childFragmentManager, "TravelerPickerDialogFragment")
    }
  }

  /**
   * A real name wins, then an indexed label by passenger type, then a generic label. paxTypeIndex
   * 0 becomes label number 1. Any type other than adult, senior or child uses the infant-on-seat
   * strings.
   */
  private fun getPassengerLabel(traveler: TravelerInfo): String =
    when {
      traveler.name != null -> traveler.name!!
      traveler.paxTypeIndex != null -> {
        val labelRes = when (traveler.paxType) {
          PaxType.ADULT -> R.string.seats_selection_dialog_adult_passenger_with_index
          PaxType.SENIOR -> R.string.seats_selection_dialog_senior_passenger_with_index
          PaxType.CHILD -> R.string.seats_selection_dialog_child_passenger_with_index
          else -> R.string.seats_selection_dialog_infant_on_seat_passenger_with_index
        }

        getString(labelRes, traveler.paxTypeIndex!! + 1)
      }
      else -> {
        val labelRes = when (traveler.paxType) {
          PaxType.ADULT -> R.string.seats_selection_dialog_adult_passenger
          PaxType.SENIOR -> R.string.seats_selection_dialog_senior_passenger
          PaxType.CHILD -> R.string.seats_selection_dialog_child_passenger
          else -> R.string.seats_selection_dialog_infant_on_seat_passenger
        }

        getString(labelRes)
      }
    }

  /**
   * Everything here is keyed to the current page, and segments must hold an entry at that index.
   * isLast compares against the adapter size. With 3 pages and index 2, the mode becomes CONFIRM.
   * With no adapter, the count is 0, the comparison yields -1, and the mode stays NEXT.
   */
  private fun updateSelectedSeats(selectedSeatsInfo: SelectedSeatsInfo) {
    val pager = requireView().findViewById<ViewPager2>(R.id.seatsSelectionSeatsView)
    val currentIndex = pager.currentItem

    val selectedSegmentInfo = selectedSeatsInfo.segments[currentIndex]

    // Seat-map changes are posted to the pager's message queue, so they run after the current UI
    // work instead of during it.
    selectedSegmentInfo?.changes?.let { segmentsChanges ->
      pager.post {
        applySegmentChanges(segmentsChanges, currentIndex)
      }
    }

    val isLast = (pager.adapter?.itemCount ?: 0) - 1 == currentIndex

    val bottomInfoContentView = requireView().findViewById<ConstraintLayout>(R.id.bottomInfoContentView)
    // Any running transition on the bottom panel is ended first so updates don't stack. The new
    // delayed transition then animates the label and visibility changes made below.
    TransitionManager.endTransitions(bottomInfoContentView)

    AutoTransition().apply {
      duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }.also { transition ->
      TransitionManager.beginDelayedTransition(bottomInfoContentView, transition)
    }

    setPositiveActionMode(
      if (isLast) PositiveActionMode.CONFIRM
      else PositiveActionMode.NEXT
    )

    val selectedSegment = selectedSeatsInfo.segments.getOrNull(currentIndex)
    // Counts seats across every segment, with null entries counting as 0. For example, segments
    // holding 2, null and 1 seats give 3.
    val selectedSegmentsCount = selectedSeatsInfo.segments
      .sumBy { it?.seats?.size ?: 0 }

    updateSelectedSeatsInfo(
      segment = selectedSegment,
      totalSeatsSelected = selectedSegmentsCount,
      totalSeatsPrice = selectedSeatsInfo.totalPrice
    )

    // Tabs
    requireView().findViewById<TabLayout>(R.id.seatsSelectionTabsView)
      .getTabAt(currentIndex)
      ?.apply {
        // Only the current tab's check mark is refreshed, found through the tag set in setupTabs.
        customView?.let { view ->
          val isApplyToAllSelected = selectedSegmentInfo?.isAllSelected ?: false

          view.findViewWithTag<View>("tab_tag")?.apply {
            isVisible = isApplyToAllSelected
          }

          customView = view
        }
      }
  }

  /**
   * Every change targets the given page. An ADDED change carries the traveler index plus one, so
   * traveler 0 is shown as 1. Nothing is applied before the adapter exists.
   */
  private fun applySegmentChanges(changes: List<SegmentChange>, pagePosition: Int) {
    changes.forEach { segmentChange ->
      pagerAdapter?.also { pagerAdapter ->
        val segment = segmentChange.segment
        val label = segmentChange.label

        val changeState =
          when (segmentChange.state) {
            SelectedSegmentInfoChangeState.ADDED -> {
              SeatSelectionState.Added(segmentChange.travelerIndex + 1)
            }
            SelectedSegmentInfoChangeState.REMOVED -> SeatSelectionState.Removed
            SelectedSegmentInfoChangeState.FOCUSED -> SeatSelectionState.Focused()
          }

        pagerAdapter.applyChange(
          index = pagePosition,
          change = SeatsPagerAdapter.Change(
            segment = segment,
            label = label,
            changeState = changeState
          )
        )
      }
    }
  }

  /**
   * The panel shows only when the current segment exists and at least one seat is selected in any
   * segment. More than 4 seats show a count, from 1 to 4 seats they are listed joined with ", ",
   * and with no seats the text depends on isAllSelected. The disclaimer's plural uses the total
   * count as both quantity and argument.
   */
  private fun updateSelectedSeatsInfo(segment: SelectedSegment?, totalSeatsSelected: Int, totalSeatsPrice: Float) {
    if (segment != null && totalSeatsSelected != 0) {
      requireView().findViewById<Group>(R.id.selectedSeatsInfoVisibilityGroup)
        .isVisible = true

      requireView()
        .findViewById<TextView>(R.id.selectedSeatsLabel)
        .text = when {
        segment.seats.size > 4 ->
          getString(R.string.seats_selection_selected_seats_more_than_four, segment.seats.size)
        segment.seats.isNotEmpty() -> segment.seats.joinToString()
        segment.isAllSelected -> getString(R.string.seats_selection_selected_seats_all)
        else -> getString(R.string.seats_selection_selected_seats_nothing)
      }

      val directionLabelRes = when {
        segment.seats.isNotEmpty() ->
          R.string.seats_selection_selected_seats_direction_explanation
        else ->
          R.string.seats_selection_selected_seats_direction_explanation_empty
      }

      requireView()
        .findViewById<TextView>(R.id.segmentSelectionLabel)
        .text = getString(directionLabelRes, segment.origin, segment.destination)

      requireView()
        .findViewById<TextView>(R.id.totalPriceDisclaimerLabel)
        .text = resources.getQuantityString(
        R.plurals.seats_selection_total_price_disclaimer,
        totalSeatsSelected,
        totalSeatsSelected
      )

      // The price passes through CurrencyFormatter and then the formatPrice extension before
      // display.
      val priceText = CurrencyFormatter.formatPrice(totalSeatsPrice, false)

      requireView()
        .findViewById<TextView>(R.id.seatsPriceLabel)
        .text = priceText.formatPrice()
    } else {
      requireView().findViewById<Group>(R.id.selectedSeatsInfoVisibilityGroup)
        .isGone = true
    }
  }

  /**
   * The continue click handler branches on this field, so setting the mode and the label together
   * keeps behavior and text in step.
   */
  private fun setPositiveActionMode(mode: SeatsFragment.PositiveActionMode) {
    positiveActionMode = mode

    val labelRes = when (mode) {
      PositiveActionMode.NEXT -> R.string.seats_selection_action_next_flight
      PositiveActionMode.CONFIRM -> R.string.seats_selection_action_confirm
    }

    requireView()
      .findViewById<Button>(R.id.continueButton)
      .setText(labelRes)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Dialogs can't be cancelled by back or an outside tap, so only a button closes them. The title
   * and negative button appear only when given.
   */
  private fun showAlertDialog(
    message: String,
    positiveText: String = getString(R.string.GlobalOK),
    title: String? = null,
    negativeText: String? = null,
    positiveListener: DialogInterface.OnClickListener? = null,
    negativeListener: DialogInterface.OnClickListener? = null
  ): AlertDialog {

    val builder = AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)

    with(builder) {
      setCancelable(false)
      setMessage(message)
      setPositiveButton(positiveText, positiveListener)

      title?.let { setTitle(title) }

      negativeText?.let { text ->
        setNegativeButton(text, negativeListener)
      }
    }

    return builder.show()
  }

  /**
   * The flag is true unless all segments are fully selected or all are not. A null list or null
   * entries make both checks false, so it reports true. For example, one fully selected segment
   * plus one unselected segment also reports true.
   */
  private fun trackSeatSelectionState() {
    val selectedSeats = viewModel.selectedSeatsInfo.value?.segments

    val applyToAllSelected = selectedSeats?.all { it != null && it.isAllSelected } ?: false
    val applyToAllNotSelected = selectedSeats?.all { it != null && !it.isAllSelected } ?: false

    AnalyticsTracker.track(SeatsSkipEvent(!applyToAllNotSelected && !applyToAllSelected))
  }
}
