/*
 * Turns scroll movement of the wrapped ViewGroup into 0–100 percentages and reports them to
 * UbaManager as scroll events tagged with pageId. One of the attach methods installs a
 * scroll-change callback. Each callback computes percentages with toPercent and passes them to
 * dispatchScroll. dispatchScroll keeps only the newest value and reschedules a main-thread task,
 * so only the position after a one-second pause is reported. Exceptions thrown while attaching are
 * sent as error events instead.
 */
package com.belnevio.uba

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class UbaScrollListener(val v: ViewGroup, val pageId: Long) {

    companion object {
        @JvmStatic
        private fun onScrollChange(
            listener: UbaScrollListener,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            var xPercent = 0
            var yPercent: Int
            val viewGroup = listener.v
            // A HorizontalScrollView is measured only horizontally; any other view only
            // vertically, using its first child as the content. The range is child size minus
            // viewport, e.g. child height 3000, view height 1000 and scrollY 500 give 500 / 2000 =
            // 25%.
            if (viewGroup is HorizontalScrollView) {
                xPercent = listener.toPercent(
                    scrollX,
                    viewGroup.getChildAt(0).width - viewGroup.width
                )
                yPercent = 0
            } else {
                yPercent = listener.toPercent(
                    scrollY,
                    viewGroup.getChildAt(0).height - viewGroup.height
                )
            }
            listener.dispatchScroll(xPercent, yPercent)
        }

        @JvmStatic
        private fun onRecyclerScrollChange(
            listener: UbaScrollListener,
            recyclerView: RecyclerView,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int,
        ) {
            // Uses RecyclerView's computed offset, range and extent rather than the callback's
            // scrollY, and reports vertical movement only.
            listener.dispatchScroll(
                0,
                listener.toPercent(
                    recyclerView.computeVerticalScrollOffset(),
                    recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                )
            )
        }
    }

    private val scrollDebounceMillis = 1000L
    private val handler = Handler(Looper.getMainLooper())
    private var lastScroll: UbaScroll? = null

    // Reports the latest scroll position once scrolling has paused for the debounce interval.
    private val pendingScrollTask = object : Runnable {
        override fun run() {
            val last = lastScroll
            if (last != null) {
                // The view's id is looked up when the report fires, not when the scroll happened.
                val idForView = UbaManager.checkedInstance().getIdForView(WeakReference(v))
                UbaManager.checkedInstance().scrollEvent(
                    pageId,
                    idForView,
                    last
                )
            }
        }
    }

    private fun dispatchScroll(xPercent: Int, yPercent: Int) {
        lastScroll = UbaScroll(xPercent, yPercent)
        // Removing the queued task before posting restarts the timer: scrolls at 0 ms and 600 ms
        // produce one report at 1600 ms carrying the 600 ms value.
        handler.removeCallbacks(pendingScrollTask)
        handler.postDelayed(pendingScrollTask, scrollDebounceMillis)
    }

    /**
     * Float division keeps a zero range from throwing: 0 / 0 gives NaN, which converts to 0, and a
     * positive offset over 0 gives infinity, which clamps to 100.
     */
    private fun toPercent(offset: Int, range: Int): Int = (offset / range.toFloat() * 100).toInt().coerceAtLeast(0).coerceAtMost(100)

    fun attachRecyclerViewListener() {
        try {
            // If v is not a RecyclerView, the cast throws and the catch below reports it.
            val recyclerView = v as RecyclerView
            recyclerView.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onRecyclerScrollChange(this, recyclerView, view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        } catch (e: Exception) {
            // With no UbaManager instance, the error is dropped silently.
            UbaManager.instance?.errorEvent(ErrorCodes.ON_TOUCH_EVENT.code, e.message)
        }
    }

    fun attachScrollListener() {
        try {
            v.setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChange(this, view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        } catch (e: Exception) {
            UbaManager.instance?.errorEvent(ErrorCodes.ON_SCROLL_EVENT.code, e.message)
        }
    }
}
