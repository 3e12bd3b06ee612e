package com.belnenia.brandnew.flow.flight.common.scroll

import android.graphics.Rect
import android.view.View
import com.belnenia.feature.flight.details.view.TripDetailsInfoView

/**
 * Shows a card's attention marker and its label once the card has come into view as the trip
 * details scroll; then removes itself through [onDone].
 */
class AttentionScrollListener(
    private val scrollingView: TripDetailsInfoView,
    private val attentionView: View,
    private val labelView: View,
    private val onDone: (AttentionScrollListener) -> Unit
) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val visible = Rect()
        if (attentionView.getLocalVisibleRect(visible) && visible.height() == attentionView.height) {
            attentionView.visibility = View.VISIBLE
            labelView.visibility = View.VISIBLE
            onDone(this)
        }
    }
}
