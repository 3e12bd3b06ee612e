/*
 * Draws a horizontal line with one stop marker per stop, with the markers spread evenly across the
 * view's width. Setting stopsCount triggers a redraw. onDraw always draws the line at a fixed
 * offset from the top, then hands marker placement to drawStops when there is at least one stop.
 */
package com.belnenia.brandnew.flow.flight.listing.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.fp.cheapoair.R

class StopsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    private val stopDrawable: Drawable
    var stopsCount: Int = 0
            set(value) {
                field = value
                invalidate()
            }

    init {
        paint.color = ContextCompat.getColor(context, R.color.black100)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = context.resources.getDimensionPixelSize(R.dimen.size_1).toFloat()
        paint.isAntiAlias = true

        stopDrawable = ContextCompat.getDrawable(context, R.drawable.flight_listing_stop_view) as Drawable
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val middleY = context.resources.getDimensionPixelSize(R.dimen.size_5).toFloat()
        canvas.drawLine(0f, middleY, width.toFloat(), middleY, paint)

        // With zero or a negative count only the line is drawn, which also keeps drawStops from
        // dividing by zero.
        if (stopsCount > 0) {
            drawStops(canvas)
        }
    }

    private fun drawStops(canvas: Canvas) {
        val stopWidth = context.resources.getDimensionPixelSize(R.dimen.size_10)
        val width = width
        // Each stop is centered in an equal share of the width
        val distance = (width - stopsCount * stopWidth) / (2 * stopsCount)

        for (stopIndex in 0 until stopsCount) {
            // Example: width 300, stop size 20 and two stops give distance (300 - 40) / 4 = 65, so
            // the markers start at 65 and 215 and leave 65 px at each edge. Integer division can
            // leave a few pixels unused on the right.
            val left = distance + stopIndex * distance * 2 + stopIndex * stopWidth
            stopDrawable.setBounds(left, 0, left + stopWidth, stopWidth)
            stopDrawable.draw(canvas)
        }
    }
}
