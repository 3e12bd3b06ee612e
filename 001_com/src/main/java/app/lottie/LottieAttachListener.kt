package app.lottie

import android.view.View
import app.lottieactions.PlayOption
import com.airbnb.lottie.LottieAnimationView

/**
 * Starts playback the first time the view joins a window, then stops listening.
 */
class LottieAttachListener(
        val lottieView: LottieAnimationView,
        val playImmediately: Boolean
) : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
          val lottieViewRef = view as LottieAnimationView
          // When playImmediately is false, PLAY_OPTION is recorded in p0 before j0 is started.
          if (playImmediately) {
              lottieView.f()
          } else {
              lottieView.p0.add(PlayOption.PLAY_OPTION)
              lottieView.j0.n()
          }
          // Removing the listener here means a later detach and re-attach never starts playback
          // again.
          lottieViewRef.removeOnAttachStateChangeListener(this)
      }

      /**
       * A detach before any attach also drops the listener, so nothing plays afterwards.
       */
      override fun onViewDetachedFromWindow(view: View) {
          val lottieViewRef = view as LottieAnimationView
          lottieViewRef.removeOnAttachStateChangeListener(this)
      }
}
