/*
 * A vertical container with a fixed trip summary header (infoView) above a scrolling content area
 * (contentView). Every child added through addView, including children declared in XML, is sent
 * into contentView. bindTripInfo fills the header. If the first content child is set as
 * expandableTripDetailsView, tapping the header expands or collapses it with an arrow rotation and
 * a vertical slide. The expanded flag is shared by the setter, toggleExpansion and state
 * save/restore. Scroll listeners are fanned out through one dispatcher, because the scroll
 * container accepts only one.
 */
package com.belnenia.feature.flight.details.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.belnenia.common.extensions.hideKeyboard
import com.belnenia.common.extensions.inflate
import com.belnenia.domain.entity.search.TripType
import com.belnenia.feature.flight.pricereview.models.TripInfoModel
import com.fp.cheapoair.R
import com.fp.cheapoair.R as ApplicationR

class TripDetailsInfoView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    /**
     * These getters look up views inside infoView on every access, so they need infoView to have
     * been inflated in init.
     */
    private val detailsArrowView get() = infoView.findViewById<ImageView>(ApplicationR.id.detailsArrowView)
    private val flightTypeView get() = infoView.findViewById<ImageView>(ApplicationR.id.flightTypeView)
    private val tripDepartureCodeLabel get() = infoView.findViewById<TextView>(ApplicationR.id.tripDepartureCodeLabel)
    private val tripArrivalCodeLabel get() = infoView.findViewById<TextView>(ApplicationR.id.tripArrivalCodeLabel)
    private val tripDatesLabel get() = infoView.findViewById<TextView>(ApplicationR.id.tripDatesLabel)
    private val ticketsLeftLabel get() = infoView.findViewById<TextView>(ApplicationR.id.ticketsLeftLabel)
    private val detailsGroupView get() = infoView.findViewById<Group>(ApplicationR.id.detailsGroupView)
    private val detailsInfoView get() = infoView.findViewById<ConstraintLayout>(ApplicationR.id.detailsInfoView)
    private val scrollView: ViewGroup
    /**
     * These listeners are called, in insertion order, by the single dispatcher that
     * addOnScrollChangeListener installs on scrollView.
     */
    private val scrollListeners: ArrayList<View.OnScrollChangeListener> = ArrayList()

    val infoView: View
    val contentView: ViewGroup

    private var expanded: Boolean = false
    private var expandAnimator: AnimatorSet? = null

    /**
     * The view must already be child 0 of contentView when it is assigned, so it has to be added
     * before this is set. Assigning null only clears the field and leaves the header click handler
     * in place.
     */
    var expandableTripDetailsView: TripDetailsView? = null
        set(value) {
            field = value
            value?.let { expandableTripDetailsView ->
                if (isFirstInContent(expandableTripDetailsView)) {
                    detailsGroupView.visibility = View.VISIBLE
                    // While a details view is expandable, the tickets-left label stays hidden, and
                    // bindTripInfo will not show it again.
                    ticketsLeftLabel.visibility = View.GONE

                    detailsInfoView.setOnClickListener { toggleExpansion() }

                    if (!expanded) {
                        value.visibility = View.GONE
                    }
                } else {
                    throw IllegalStateException("Expandable Trip Details View is supported only when it's on the first place in the view!")
                }

            }

        }

    /**
     * All external adds go into the scrolling content. The header and scroll container are
     * attached in init through super.addView, which bypasses this redirect.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        contentView.addView(child, index, params)
    }
    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as Bundle?)?.let { savedInstanceState ->
            super.onRestoreInstanceState(savedInstanceState.getParcelable(KEY_PARENT_STATE))

            expanded = savedInstanceState.getBoolean(KEY_IS_EXPANDED)
            // The arrow is reset to 0 or 180 degrees here, whereas toggling keeps adding 180
            // degrees.
            detailsArrowView.rotation = if (expanded) 180f else 0f

            expandableTripDetailsView?.visibility = if (expanded) View.VISIBLE else View.GONE
        }
    }
    /**
     * Wraps the parent's state together with the expanded flag in a Bundle, which
     * onRestoreInstanceState unwraps.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(KEY_PARENT_STATE, super.onSaveInstanceState())
            putBoolean(KEY_IS_EXPANDED, expanded)
        }
    }

    init {
        orientation = VERTICAL

        // Inflate info view.
        infoView = inflate(R.layout.view_flight_details_info)
        super.addView(infoView, -1, infoView.layoutParams)

        // Create container for content with vertical scrolling (to inflate details view)
        val type = if (attrs != null) {
            val typedArray = ctx.obtainStyledAttributes(attrs, ApplicationR.styleable.TripDetailsInfoView)
            val rawScrollingType =
                typedArray.getInt(
                    0,
                    ScrollingType.NORMAL.ordinal
                )
            // The stored int is used as an ordinal: 0 gives NORMAL and 1 gives NESTED. When no
            // attributes are given, the default is NORMAL.
            val type = ScrollingType.values()[rawScrollingType]
            typedArray.recycle()
            type
        } else {
            ScrollingType.NORMAL
        }

        scrollView = createScrollContainer(type).apply {
            layoutParams =
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        // The content keeps WRAP_CONTENT height so that it can grow taller than the full-size
        // scroll container and scroll.
        contentView = LinearLayout(scrollView.context).apply {
            val layoutParams =
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            this.layoutParams = layoutParams
            orientation = VERTICAL
        }
        scrollView.addView(contentView)

        super.addView(scrollView, -1, scrollView.layoutParams)
    }

    /**
     * Runs with detailsInfoView as the receiver, so resources comes from that view.
     */
    fun bindTripInfo(infoModel: TripInfoModel): Unit = with(detailsInfoView) {
        tripDepartureCodeLabel.text = infoModel.departureCode
        tripArrivalCodeLabel.text = infoModel.arrivalCode
        tripDatesLabel.text = infoModel.dates
        flightTypeView.setImageResource(
            when (infoModel.tripType) {
                TripType.ONE_WAY -> R.drawable.ic_one_way_arrow
                // Any trip type other than one-way or round trip, including multi-city, gets the
                // multi-trip arrow.
                TripType.ROUND_TRIP -> R.drawable.ic_round_trip_arrow
                else -> R.drawable.ic_multi_trip_arrow
            }
        )
        // The label is only shown when no expandable details view has made the details group
        // visible, and a null count leaves it untouched. For example, 3 tickets picks the plural
        // form for 3 and formats 3 into it.
        infoModel.ticketsLeft?.let { ticketsLeft ->
            if (detailsGroupView.visibility != VISIBLE) {
                ticketsLeftLabel.visibility = View.VISIBLE
                ticketsLeftLabel.text = resources.getQuantityString(R.plurals.tickets_left_amount, ticketsLeft, ticketsLeft)
            }
        }
    }

    fun addOnScrollChangeListener(listener: View.OnScrollChangeListener) {
        // The dispatcher is installed only once, when the first listener arrives, and later adds
        // just append to the list. The same listener added twice is called twice.
        if (scrollListeners.isEmpty()) {
            scrollView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                var i = 0
                // The index only moves forward when the list did not shrink. For [A, B, C], if B
                // removes itself at i=1, the size drops from 3 to 2 and i stays at 1, so C, which
                // moved into slot 1, is still called.
                while (i < scrollListeners.size) {
                    val prevListenersCount = scrollListeners.size
                    scrollListeners[i].onScrollChange(
                        view,
                        scrollX,
                        scrollY,
                        oldScrollX,
                        oldScrollY
                    )
                    // Stay on the same index if the current listener removed itself.
                    if (scrollListeners.size >= prevListenersCount) {
                        i++
                    }
                }
            }
        }
        scrollListeners.add(listener)
    }

    fun removeOnScrollChangeListener(listener: View.OnScrollChangeListener) {
        // ArrayList.remove drops only the first matching entry. Once the list is empty, the
        // dispatcher is detached.
        scrollListeners.remove(listener)
        if (scrollListeners.isEmpty()) {
            scrollView.setOnScrollChangeListener(null)
        }
    }

    private fun isFirstInContent(view: View) =
        contentView.childCount >= 1 && contentView.getChildAt(0) == view

    private fun toggleExpansion() {
        val tripDetailsView = expandableTripDetailsView ?: return

        // Ending a running animation jumps it to its final values and runs its end listener, which
        // resets translation, scroll and visibility before the next toggle starts.
        cancelAnimation()

        expanded = !expanded
        val detailsViewHeight = getViewHeightWithMargins(tripDetailsView).toFloat()

        // If the details view is scrolled fully above the top edge, collapsing just removes it and
        // moves scrollY up by the same amount so the visible content stays put. For example, with
        // height 300 and scrollY 450, the new scrollY is 150.
        if (!expanded && scrollView.scrollY > detailsViewHeight) { // There is no need to animate in case of collapsing of the above-hidden view.
            detailsArrowView.rotation = 0f
            tripDetailsView.visibility = View.GONE
            scrollView.scrollY = scrollView.scrollY - detailsViewHeight.toInt()

            return
        }

        var startDelay = 0L

        if (expanded && hasFocus()) {
            clearFocus()
            // Focused view should be made not focused to clean up its actual bounds before following animations are done.
            hideKeyboard()
            // Wait for the implicit keyboard hiding animation to be completed before starting own animations.
            startDelay = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        }

        val animatorSet = AnimatorSet()
        // The arrow keeps turning in the same direction, so the rotation grows by 180 on each
        // toggle, for example 0 to 180 to 360.
        val arrowAnimator =
            ObjectAnimator.ofFloat(
                detailsArrowView,
                View.ROTATION,
                detailsArrowView.rotation,
                detailsArrowView.rotation + (180f - detailsArrowView.rotation % 180) // Round up to the next 180 degrees, e.g. 180f if rotation is between 0 and 180, 360f if between 180 and 360
            )
        val translationAnimator =
            // When expanding, contentView moves from the -detailsViewHeight offset (details view hidden above the top border) to its current offset.
            // When collapsing, it moves from its current offset to the point at which it should be to not break the scrollView.scrollY and scroll view position in general.
            ObjectAnimator.ofFloat(
                contentView,
                View.TRANSLATION_Y,
                if (expanded) -detailsViewHeight else contentView.translationY,
                if (expanded) contentView.translationY else -detailsViewHeight + scrollView.scrollY
            )

        animatorSet.startDelay = startDelay
        animatorSet.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animatorSet.interpolator = AccelerateDecelerateInterpolator()

        if (expanded) {
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Showing the details view at the top pushes the other content down by its
                    // height. Shifting contentView up by the same amount keeps everything in place
                    // until the slide starts.
                    contentView.translationY = -detailsViewHeight
                    tripDetailsView.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    contentView.translationY = 0f
                    // Scrolling to the top makes the newly expanded details view fully visible.
                    scrollView.scrollTo(0, 0)

                    // The listeners are dropped after they run once, so a later end() call from
                    // cancelAnimation cannot run them again.
                    animation?.removeAllListeners()
                }
            })
        } else {
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    contentView.translationY = 0f
                    scrollView.scrollTo(0, 0)
                    tripDetailsView.visibility = View.GONE

                    animation?.removeAllListeners()
                }
            })
        }

        // The arrow rotation and the slide run at the same time, with the shared duration, delay
        // and interpolator.
        animatorSet.play(arrowAnimator).with(translationAnimator)
        animatorSet.start()

        // The animator is kept so that cancelAnimation can finish it if the user toggles again
        // mid-animation.
        expandAnimator = animatorSet
    }

    private fun cancelAnimation() {
        expandAnimator?.let { animator ->
            if (animator.isRunning) {
                animator.end()
            }
        }
    }

    private fun getViewHeightWithMargins(view: View): Int {
        val margins = (view.layoutParams as? MarginLayoutParams)?.let { layoutParams ->
            layoutParams.topMargin + layoutParams.bottomMargin
        } ?: 0

        // A measured height of 0, for example on a GONE view that was never laid out, triggers a
        // measure at this container's exact width with unbounded height. For example, a height of
        // 240 with margins of 8 and 8 returns 256.
        val height = if (view.measuredHeight > 0) {
            view.measuredHeight
        } else {
            view.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
            view.measuredHeight
        }

        return height + margins
    }

    /**
     * Both options are FrameLayout subclasses with scrollbars off. NestedScrollView also takes
     * part in nested scrolling with its parents.
     */
    private fun createScrollContainer(type: ScrollingType): FrameLayout =
        when (type) {
            ScrollingType.NORMAL -> ScrollView(context).apply {
                isVerticalScrollBarEnabled = false
            }
            ScrollingType.NESTED -> androidx.core.widget.NestedScrollView(context).apply {
                isVerticalScrollBarEnabled = false
            }
        }

    private companion object {
        const val KEY_PARENT_STATE = "key_parent_state"
        const val KEY_IS_EXPANDED = "key_is_expanded"
    }
}
