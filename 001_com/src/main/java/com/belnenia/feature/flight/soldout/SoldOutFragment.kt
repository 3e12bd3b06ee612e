/*
 * Shows a sold-out trip: a header summarising route, trip type and dates, the unavailable trip
 * rendered as a greyed, non-clickable card, and a list of alternative trips. Once the host
 * activity exists, it reads the model id from the activity intent, builds the alternatives list,
 * observes SoldOutViewModel's view state and only then asks the view model to load that id. Every
 * exit (missing id, null state, the call-to-action button, an EventBus card click) goes through
 * openListing to AirListingActivity. portalConfig must be assigned before the list is built or any
 * state is bound, because those steps read its formats.
 */
package com.belnenia.feature.flight.soldout

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.belnenia.app.config.appConfigProvider
import com.belnenia.application.ViewIds.alternativeDescriptionView
import com.belnenia.application.ViewIds.alternativeTitleView
import com.belnenia.application.ViewIds.alternativesViewGroup
import com.belnenia.application.ViewIds.arrivalView
import com.belnenia.application.ViewIds.dateView
import com.belnenia.application.ViewIds.departView
import com.belnenia.application.ViewIds.tripCardHeaderView
import com.belnenia.application.ViewIds.tripTypeView
import com.belnenia.core.delegate.lazyProperty
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.listing.models.TripCardApplication
import com.belnenia.feature.flight.listing.other.CustomLinearLayoutManager
import com.belnenia.feature.flight.listing.views.activities.AirListingActivity
import com.belnenia.feature.flight.listing.views.adapters.ListingAdapter
import com.belnenia.feature.flight.listing.views.adapters.viewholders.NormalCardHolderWrapper
import com.belnenia.feature.flight.search.views.decorations.SpacingItemDecoration
import com.belnenia.feature.flight.soldout.models.SoldOutTripInfo
import com.belnenia.feature.flight.soldout.models.SoldOutViewState
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont
import com.fp.cheapoair.R
import fb.belnenia.domain.portal.IPortalConfiguration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.SimpleDateFormat
import java.util.Locale

class SoldOutFragment : Fragment() {

    /**
     * Created on first access and scoped to this fragment through the factory built from the app
     * config; requireContext means it can only be touched after attach.
     */
    private val viewModel: SoldOutViewModel by lazyProperty {
        ViewModelProviders
                .of(this, createFactory(appConfigProvider(requireContext())))
                .get(SoldOutViewModel::class.java)
    }
    /**
     * Null until setupRecyclerView runs, which is why bindList is called through a safe call.
     */
    private var adapter: ListingAdapter? = null
    /**
     * Assigned in onActivityCreated; setupRecyclerView, bindTripCard and bindTripInfo all read it
     * and would throw if run before that.
     */
    private lateinit var portalConfig: IPortalConfiguration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sold_out_fragment, container, false)
    }

    /**
     * Runs before onActivityCreated, so the header stub and button exist before any view state is
     * delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTripCardHeader()
        setupCallToAction(view)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        portalConfig = appConfigProvider(requireContext()).portalConfiguration

        // -1 is the fallback when the extra is absent and is treated as "nothing to show".
        val soldOutModelId = requireActivity().intent.getIntExtra("SOLD_OUT_MODEL_ID_KEY", -1)

        if (soldOutModelId == -1) {
            openListing("IS_NEED_TO_REFRESH_KEY" to true)
        }

        setupRecyclerView()

        // Tied to viewLifecycleOwner so the observer is dropped with the view; a null state is
        // also treated as nothing to show and sends the user back to the listing.
        viewModel.viewState.observe(viewLifecycleOwner, Observer<SoldOutViewState?> {
            if (it == null) {
                openListing("IS_NEED_TO_REFRESH_KEY" to true)
                return@Observer
            }

            bindTripInfo(it.tripInfo)

            bindTripCard(it)

            // Visibility is only ever set to VISIBLE here, so when there are no alternatives the
            // layout's own defaults decide whether the titles show.
            if (it.alternatives.isNotEmpty()) {
                requireView().findViewById<TextView>(alternativeTitleView).visibility = View.VISIBLE
                requireView()
                        .findViewById<TextView>(alternativeDescriptionView).visibility = View.VISIBLE
            }

            // The trip type is supplied at bind time because the adapter was created with
            // TripType.NONE.
            adapter?.bindList(
                    it.alternatives,
                    requireView().findViewById(alternativesViewGroup),
                    it.tripInfo.tripType)
        })

        viewModel.loadState(soldOutModelId)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so card clicks are received only while
        // the fragment is started.
        EventBus.getDefault().register(this)
    }


    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * EventBus calls this reflectively for each CardClickEvent posted on the default bus, hence
     * the UNUSED suppression; the clicked card's section type is forwarded to the listing.
     */
    @Subscribe
    @Suppress("UNUSED")
    fun tripCardClick(tripCardClick: NormalCardHolderWrapper.CardClickEvent) {
        openListing("ITEM_ACTIONED_CNT_KEY" to tripCardClick.sectionType)
    }

    /**
     * The layout resource must be set before the visibility change, because making a ViewStub
     * visible inflates it; in the other order the stub's declared layout would be inflated
     * instead.
     */
    private fun setupTripCardHeader() {
        requireView()
                .findViewById<ViewStub>(tripCardHeaderView).layoutResource = R.layout.sold_out_flight_card_header
        requireView().findViewById<ViewStub>(tripCardHeaderView).visibility = View.VISIBLE
    }

    private fun setupCallToAction(view: View) {
        val callToAction = view.findViewById<Button>(R.id.baseCallToActionButton)

        with(callToAction) {
            text = getString(R.string.sold_out_button_text)
            setOnClickListener { openListing("IS_NEED_TO_REFRESH_KEY" to true) }
        }
    }

    private fun setupRecyclerView() {
        // Starts with an empty list; the three format strings come from the portal config and
        // control time and date text in each alternative card.
        adapter = ListingAdapter(context, mutableListOf<TripCardApplication>(),
                TripType.NONE,
                portalConfig.hourMinuteFormatString,
                portalConfig.currentPortal.hourMinuteFormatForOpaque,
                portalConfig.currentPortal.listingScreenDateFormat)

        // Scrolling and nested scrolling are disabled so the list moves with the surrounding page
        // instead of scrolling on its own.
        val layoutManager = CustomLinearLayoutManager(context)
        layoutManager.setScrollEnabled(false)

        requireView().findViewById<RecyclerView>(alternativesViewGroup).layoutManager =
                layoutManager
        requireView().findViewById<RecyclerView>(alternativesViewGroup).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(alternativesViewGroup).isNestedScrollingEnabled =
                false
        requireView()
                .findViewById<RecyclerView>(alternativesViewGroup)
                .addItemDecoration(SpacingItemDecoration())
        requireView().findViewById<RecyclerView>(alternativesViewGroup).adapter = adapter
    }

    /**
     * Reuses the listing card binder to draw the sold-out trip into the static cv_trip view, then
     * changes that view so it reads as unavailable.
     */
    private fun bindTripCard(viewState: SoldOutViewState) {
        val trip = viewState.tripCard.trip
        // The trip may be null; its card index is fixed to 0 only when it exists.
        trip?.cardIndex = 0

        view?.let { rootView ->
            val cardView: ViewGroup = rootView.findViewById(R.id.cv_trip)
            val oldCardHolder = NormalCardHolderWrapper.CardViewHolder(cardView)

            NormalCardHolderWrapper(
                    context,
                    oldCardHolder,
                    portalConfig.hourMinuteFormatString,
                    portalConfig.currentPortal.hourMinuteFormatForOpaque,
                    portalConfig.currentPortal.listingScreenDateFormat).bindCard(
                    trip,
                    viewState.tripInfo.tripType)

            // Cleared after bindCard, so any listener the bind attached is replaced and the card
            // ignores taps.
            cardView.setOnClickListener(null)

            view?.let {
                val divider: View = it.findViewById(R.id.v_vertical_divider)
                // INVISIBLE rather than GONE keeps the divider's space, so the card's layout does
                // not shift.
                divider.visibility = View.INVISIBLE
            }
            view?.let {
                val priceTextView: TextView = it.findViewById(R.id.tv_trip_price)
                priceTextView.setTextColor(resources.getColor(R.color.grey500, null))
                alignPriceConstraint(priceTextView)
            }
        }
    }

    /**
     * Clones the container's current constraints and pins the price's bottom to the parent's
     * bottom, using its top margin as the bottom margin; with a 12px top margin the price gets
     * 12px below it too, which keeps it vertically balanced. applyTo replaces the container's
     * constraints with the modified set.
     */
    private fun alignPriceConstraint(priceTextView: TextView) {

        (requireView().findViewById<ConstraintLayout>(R.id.cl_price_container)).let {
            val cs = ConstraintSet()
            cs.clone(it)

            cs.connect(R.id.tv_trip_price, ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM,
                    (priceTextView.layoutParams as ConstraintLayout.LayoutParams).topMargin)

            cs.applyTo(it)
        }
    }

    private fun bindTripInfo(tripInfo: SoldOutTripInfo) {
        requireView().findViewById<TextView>(departView).text = tripInfo.departure.trim()

        // Any trip type other than one-way or round trip, including NONE, gets the multi-city
        // icon.
        val iconId = when (tripInfo.tripType) {
            TripType.ONE_WAY -> R.string.font_icon_trip_type_one_way
            TripType.ROUND_TRIP -> R.string.font_icon_trip_type_round
            else -> R.string.font_icon_trip_type_multi_city
        }

        requireView().findViewById<TextViewCOAFont>(tripTypeView).text = getString(iconId)

        requireView().findViewById<TextView>(arrivalView).text = tripInfo.arrival.trim()

        // Locale.US fixes month and day names to English whatever the device locale.
        val simpleDateFormat = SimpleDateFormat(portalConfig.dayCommaMonthDateFormatString,
                Locale.US)

        // Only ONE_WAY shows a single date; round-trip and multi-city both show "departure -
        // return", each formatted with the same pattern.
        val dateFormatted = if (tripInfo.tripType == TripType.ONE_WAY)
            simpleDateFormat.format(tripInfo.departureDate)
        else "${simpleDateFormat.format(tripInfo.departureDate)} " +
                "- ${simpleDateFormat.format(tripInfo.returnDate)}"

        requireView().findViewById<TextView>(dateView).text = dateFormatted

    }

    /**
     * The pairs become intent extras through bundleOf, so each value must be a type a Bundle
     * accepts.
     */
    private fun openListing(vararg params: Pair<String, Any?>) {
        val activityIntent = Intent(requireActivity(), AirListingActivity::class.java).putExtras(bundleOf(*params))

        activityIntent
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        startActivity(activityIntent)

        // overridePendingTransition takes effect only when called right after startActivity, which
        // is why it follows that call.
        requireActivity()
                .overridePendingTransition(R.anim.base_anim_fade_in,
                        R.anim.base_anim_fade_out)
    }
}
