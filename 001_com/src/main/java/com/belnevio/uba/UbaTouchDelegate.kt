/*
 * Records how the user touches one view by installing itself as that view's touch delegate, then
 * passes every event on to the delegate that was there before. For each pointer id it starts a
 * UbaGesture (and, for views other than Button or ImageButton, a UbaTap) on down, feeds it samples
 * on move and closes it on up. A closed gesture that passes its check is reported to UbaManager,
 * and the tap is checked only when no gesture was reported. For buttons it also follows whether
 * the finger stays inside the view's screen rect, widened by the touch slop, and reports a click
 * on release inside.
 */
package com.belnevio.uba

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewConfiguration
import android.widget.Button
import android.widget.ImageButton
import java.lang.ref.WeakReference
import kotlin.math.min

/**
 * The empty Rect given to the base class is never used, because onTouchEvent is overridden and
 * never calls super.
 */
class UbaTouchDelegate(val view: View, val pageId: Long) :
    TouchDelegate(Rect(), view) {
    /**
     * setTouchDelegate builds this object before assigning it, so this still reads the delegate
     * that was on the view before.
     */
    private val originalDelegate: TouchDelegate? = view.touchDelegate
    /**
     * If the view has been collected, getScreenVisibleRect gives an empty rect, so a button click
     * can no longer land inside it.
     */
    private val viewReference = WeakReference(view)
    private val isButton = view is Button || view is ImageButton
    private var isTouchInside = false
    /**
     * Looked up once at construction and sent with every click, gesture and tap report.
     */
    private val viewId = UbaManager.checkedInstance().getIdForView(viewReference)
    /**
     * In pixels; it widens the button bounds and is the threshold passed to shouldTrack.
     */
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    /**
     * Scratch buffer filled by getLocationOnScreen and reused on each call.
     */
    private val location = IntArray(2)
    /**
     * Both arrays are indexed by pointer id, so only ids 0 to 9 have slots.
     */
    private val gestures = arrayOfNulls<UbaGesture>(MAX_POINTERS)
    private val taps = arrayOfNulls<UbaTap>(MAX_POINTERS)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            val motionEventAction = event.action and MotionEvent.ACTION_MASK
            // For a second finger going down, action 0x0105 gives masked action 5
            // (ACTION_POINTER_DOWN) and pointer index 1.
            val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
            val pointerId = event.getPointerId(pointerIndex)
            when(motionEventAction) {
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN ->
                {
                    if (isButton) {
                        isTouchInside = true
                    }
                    if (pointerId < MAX_POINTERS || pointerIndex < MAX_POINTERS) {
                        val startX = event.getX(pointerIndex)
                        val startY = event.getY(pointerIndex)
                        val startTime = System.currentTimeMillis()
                        val startPressure = event.getPressure(pointerIndex)
                        val startSize = event.getSize(pointerIndex)
                        // A new down replaces any earlier record for the same id.
                        gestures[pointerId] = UbaGesture().apply {
                            startGesture(startX, startY, startPressure, startSize, startTime)
                        }
                        // Buttons get no tap record, because their release is reported as a click
                        // instead.
                        if (!isButton) {
                            taps[pointerId] = UbaTap().apply {
                                startTap(startX, startY, startPressure, startSize, startTime)
                            }
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isButton && isTouchInside) {
                        // The rect is recomputed on every move, so the test follows scrolling or
                        // layout changes.
                        val currentGlobalRect = getScreenVisibleRect()
                        val currentPosition = mapEventToPoint(event, currentGlobalRect)
                        // Example: rect (100, 200, 300, 260) with slop 16 becomes (84, 184, 316,
                        // 276).
                        currentGlobalRect.apply {
                            set(
                                left - touchSlop,
                                top - touchSlop,
                                right + touchSlop,
                                bottom + touchSlop
                            )
                        }
                        // Once this turns false it stays false until the next down, because this
                        // block runs only while it is true. Dragging out and back in therefore
                        // reports no click.
                        isTouchInside = currentGlobalRect.contains(
                            currentPosition.first.toInt(), currentPosition.second.toInt()
                        )
                    }
                    if (pointerId < MAX_POINTERS || pointerIndex < MAX_POINTERS) {
                        val historySize = event.historySize
                        // Pointers past index 9 are ignored.
                        val pointerCount = min(event.pointerCount, MAX_POINTERS)
                        // Batched historical samples are fed first, oldest first, and then the
                        // current sample, so records get their points in time order.
                        for (historicalIndex in 0 until historySize) {
                            for (i in 0 until pointerCount) {
                                val moveX = event.getHistoricalX(i, historicalIndex)
                                val moveY = event.getHistoricalY(i, historicalIndex)
                                val movePressure = event.getHistoricalPressure(i, historicalIndex)
                                val moveSize = event.getHistoricalSize(i, historicalIndex)
                                val movePointerId = event.getPointerId(i)
                                // getOrNull skips ids beyond the array, and the safe call skips
                                // slots where nothing was started.
                                gestures.getOrNull(movePointerId)?.addMotionEvent(moveX, moveY, movePressure, moveSize)
                                taps.getOrNull(movePointerId)?.addMotionEvent(moveX, moveY, movePressure, moveSize)
                            }
                        }
                        for (i in 0 until pointerCount) {
                            val moveX = event.getX(i)
                            val moveY = event.getY(i)
                            val movePressure = event.getPressure(i)
                            val moveSize = event.getSize(i)
                            val movePointerId = event.getPointerId(i)
                            gestures.getOrNull(movePointerId)?.addMotionEvent(moveX, moveY, movePressure, moveSize)
                            taps.getOrNull(movePointerId)?.addMotionEvent(moveX, moveY, movePressure, moveSize)
                        }
                    }
                }
                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                    if (isButton && isTouchInside) {
                        val currentGlobalRect = getScreenVisibleRect()
                        val currentPosition = mapEventToPoint(event, currentGlobalRect)
                        currentGlobalRect.apply {
                            set(
                                left - touchSlop,
                                top - touchSlop,
                                right + touchSlop,
                                bottom + touchSlop
                            )
                        }
                        // The click is reported only if the release point is still inside the
                        // widened rect.
                        if (currentGlobalRect.contains(
                                currentPosition.first.toInt(), currentPosition.second.toInt())) {
                            UbaManager.checkedInstance().processButtonClick(
                                pageId, viewId,
                                currentPosition.first.toInt(), currentPosition.second.toInt())
                        }
                    }
                    if (pointerId < MAX_POINTERS || pointerIndex < MAX_POINTERS) {
                        val endX = event.getX(pointerIndex)
                        val endY = event.getY(pointerIndex)
                        val endSize = event.getSize(pointerIndex)
                        val endPressure = event.getPressure(pointerIndex)
                        val endTime = System.currentTimeMillis()
                        // True when either obscured flag is set; it is passed only with taps.
                        val putOfEvent = (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0)
                                || (event.flags and MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED != 0)
                        // False when no gesture was started for this id or it fails shouldTrack.
                        // Records are not cleared here; the next down for the id overwrites them.
                        val swipeWasFound = gestures[pointerId]?.let { gesture ->
                            gesture.endGesture(endX, endY, endPressure, endSize, endTime)
                            if (gesture.shouldTrack(touchSlop.toFloat())) {
                                UbaManager.checkedInstance().processGesture(pageId, viewId, gesture)
                                true
                             } else { false }
                        } ?: false
                        // A tap is checked only when no gesture was reported for the same pointer,
                        // so one touch is not reported as both.
                        if (!isButton && !swipeWasFound) {
                            taps[pointerId]?.let { tap ->
                                tap.endTap(endX, endY, endPressure, endSize, endTime)
                                if (tap.shouldTrack(touchSlop.toFloat())) {
                                    UbaManager.checkedInstance().processTap(pageId, viewId, putOfEvent, tap)
                                }
                            }
                        }
                    }
                }
                // Cancel drops both records, so the later up or move finds nothing to report for
                // that pointer.
                MotionEvent.ACTION_CANCEL -> {
                    if (isButton) {
                        isTouchInside = false
                    }
                    if (pointerId < MAX_POINTERS || pointerIndex < MAX_POINTERS) {
                        gestures[pointerId] = null
                        taps[pointerId] = null
                    }
                }
                else -> {}
            }
        } catch (e: Exception) {
            // Any exception is reported as an error event through the safe call on instance, and
            // forwarding below still runs.
            UbaManager.instance?.errorEvent(errorCode = ErrorCodes.ON_TOUCH_EVENT.code, errorMsg = e.message)
        }
        // Returns false when there was no earlier delegate, so this class never claims the touch
        // itself.
        return originalDelegate?.onTouchEvent(event) ?: false
    }

    /**
     * Calculates the bounds in screen coordinates, taking into consideration
     * the view and its parents.
     */
    private fun getScreenVisibleRect(): Rect {
        val rect = Rect()
        val referencedView = viewReference.get()
        if (referencedView != null) {
            // getGlobalVisibleRect fills rect in root-view coordinates; offsetting by the root's
            // screen position turns it into screen coordinates.
            referencedView.getGlobalVisibleRect(rect)
            val rootView = referencedView.rootView
            rootView.getLocationOnScreen(location)
            rect.offset(location[0], location[1])
        }
        return rect
    }

    /**
     * Translates the event position from view coordinates into the coordinate system of the given rect
     */
    private fun mapEventToPoint(motionEvent: MotionEvent, rect: Rect): Pair<Int, Int> {
        // actionIndex is the lifting pointer on a pointer up and 0 on a move.
        val pointerIndex = motionEvent.actionIndex
        // Example: getX 20.7 becomes 20, and with rect.left 84 the result x is 104.
        val x = motionEvent.getX(pointerIndex).toInt() + rect.left
        val y = motionEvent.getY(pointerIndex).toInt() + rect.top
        return Pair(x, y)
    }

    companion object {
        private const val MAX_POINTERS = 10

        /**
         * Returns false and changes nothing if the view already has this delegate, so it never
         * wraps itself and counts touches twice; otherwise it installs a new one and returns true.
         */
        fun setTouchDelegate(v: View, pageId: Long): Boolean {
            return if (v.touchDelegate is UbaTouchDelegate) {
                false
            } else v.run {
                touchDelegate = UbaTouchDelegate(v, pageId)
                true
            }
        }
    }
}
