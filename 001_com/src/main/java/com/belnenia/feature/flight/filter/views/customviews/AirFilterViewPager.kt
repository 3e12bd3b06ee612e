package com.belnenia.feature.flight.filter.views.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

// Touch handling is disabled, so pages can't be swiped by the user
class AirFilterViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

  override fun onTouchEvent(event: MotionEvent?) = false
  /**
   * Not intercepting lets views inside each page still get their own touches.
   */
  override fun onInterceptTouchEvent(event: MotionEvent?) = false
}
