/*
 * Watches touches passing through a CoordinatorLayout and reports them to registered callbacks as
 * coarse GestureEvent values, without consuming anything. Events reach a GestureDetectorCompat
 * from onInterceptTouchEvent and, once an observer exists, from a touch listener; the detector's
 * callbacks map to TAP, FLING, SCROLL or DEFAULT. Adding the first observer creates the detector
 * and listener, and removing the last one clears the listener. Each observer can list events it
 * does not want to receive.
 */
package com.belnenia.feature.flight.listing.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import java.util.function.Predicate

class GestureObservationalCoordinatorLayout : CoordinatorLayout {

  /**
   * ObserverEntry uses identity equality, so adding the same function twice stores two entries.
   */
  private val observers = mutableSetOf<ObserverEntry>()
  private var gestureDetector: GestureDetectorCompat? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    // Feeding the detector here also sees events headed for children; returning the superclass
    // result leaves interception unchanged.
    gestureDetector?.onTouchEvent(ev)
    return super.onInterceptTouchEvent(ev)
  }

  fun addObserver(ignoredEvents: List<GestureEvent>, observer: (GestureEvent) -> Unit) {
    val isEmpty = observers.isEmpty()
    observers.add(ObserverEntry(observer, ignoredEvents))
    // The detector is installed when the first observer is added
    if (isEmpty) {
      installGestureDetector()
    }
  }

  fun addObserver(observer: (GestureEvent) -> Unit) {
    addObserver(emptyList(), observer)
  }

  fun removeObserver(observer: (GestureEvent) -> Unit) {
    // Matches by equals on the function value, so callers must pass the same function object they
    // registered, and every entry holding it is removed.
    observers.removeIf(ObserverPredicate(observer))

    if (observers.isEmpty()) {
      removeGestureDetector()
    }
  }

  private fun installGestureDetector() {
    // Show-press, down and long-press all map to DEFAULT; each boolean callback returns false so
    // no gesture is reported as handled.
    gestureDetector = GestureDetectorCompat(context, object : GestureDetector.OnGestureListener {
      override fun onShowPress(e: MotionEvent?) {
        notifyObservers(GestureEvent.DEFAULT)
      }

      override fun onSingleTapUp(e: MotionEvent?): Boolean {
        notifyObservers(GestureEvent.TAP)
        return false
      }

      override fun onDown(e: MotionEvent?): Boolean {
        notifyObservers(GestureEvent.DEFAULT)
        return false
      }

      override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        notifyObservers(GestureEvent.FLING)
        return false
      }

      override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        notifyObservers(GestureEvent.SCROLL)
        return false
      }

      override fun onLongPress(e: MotionEvent?) {
        notifyObservers(GestureEvent.DEFAULT)
      }
    })

    // Returning false leaves the event to the layout's own touch handling.
    setOnTouchListener { v, event ->
      gestureDetector?.onTouchEvent(event)
      false
    }
  }

  private fun removeGestureDetector() {
    setOnTouchListener(null)
  }

  private fun notifyObservers(event: GestureEvent) {
    // Filtering happens per event, so an observer is skipped only for events in its ignoredEvents,
    // and observers run in the insertion order of the linked set.
    observers.filter { !it.ignoredEvents.contains(event) }.forEach { it.observer.invoke(event) }
  }

  private class ObserverPredicate(private val observer: (GestureEvent) -> Unit) : Predicate<ObserverEntry> {
    override fun test(entry: ObserverEntry): Boolean = entry.observer == observer
  }

  private class ObserverEntry(val observer: (GestureEvent) -> Unit, val ignoredEvents: List<GestureEvent>)

  enum class GestureEvent { DEFAULT, TAP, FLING, SCROLL }
}
