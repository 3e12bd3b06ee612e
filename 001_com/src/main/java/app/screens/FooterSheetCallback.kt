/*
 * Responds to sheet slide and state events in one of two ways, chosen by kind. Kind 0 only cancels
 * a CancelableSheet when the state becomes 5. Every other kind casts the callback to ScreenFooter
 * and passes it the clamped slide offset and the new states.
 */
package app.screens

import android.view.KeyEvent
import android.view.View
import com.swmansion.rnscreens.ScreenFooter

class FooterSheetCallback(
  val callback: KeyEvent.Callback,
  val kind: Int
  ) : SheetCallback()  {

  private fun applySlide(view: View, f: Float) {
  }

  override fun onSlide(bottomSheet: View, slideOffset: Float) { 
    when (kind) {
     0 -> {
     }
     else -> {
      // Negative offsets are clamped to zero, so a slide of -0.3 stores 0 and a slide of 0.4
      // stores 0.4.
      val max = Math.max(slideOffset, 0f)
      val footer = callback as ScreenFooter
      footer.x = max
      if (!footer.w) {
        footer.d(footer.v, ScreenFooter.b(footer), ScreenFooter.c(footer, footer.x), footer.y)
      }}
    }
  }

  override fun onStateChanged(newState: Int, bottomSheet: View) { 
    val cb = callback
    when (kind) {
     0 -> {
      if (newState == 5) (cb as CancelableSheet).cancel()
     }
     else -> {
      if (newState == 3 || newState == 4 || newState == 5 || newState == 6) {
        val footer = cb as ScreenFooter
        // State 5 passes the outer check but is excluded here, so for these kinds it triggers no
        // footer update.
        if (newState == 3 || newState == 4 || newState == 6) {
          footer.d(footer.v, ScreenFooter.b(footer), footer.g(newState), footer.y)
        }
      }}
    }
  }
}
