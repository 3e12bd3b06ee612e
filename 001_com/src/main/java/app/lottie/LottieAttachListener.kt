/*
 * One-shot attach listener: when the view attaches, it starts the held Lottie view, either with
 * playAnimation or by resuming, and then removes itself; a detach removes it without starting
 * playback.
 */
package app.lottie

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LottieAttachListener(
        val lottieView: LottieAnimationView,
        val playImmediately: Boolean
) : View.OnAttachStateChangeListener {
      override fun onViewAttachedToWindow(view: View) {
          val lottieViewRef = view as LottieAnimationView
          // When playImmediately is false, playback resumes from the current frame.
          if (playImmediately) {
              lottieView.playAnimation()
          } else {
              lottieView.resumeAnimation()
          }
          // Removing itself here means each registration fires at most once, so later re-attaches
          // do not start playback again.
          lottieViewRef.removeOnAttachStateChangeListener(this)
      }

      override fun onViewDetachedFromWindow(view: View) {
          val lottieViewRef = view as LottieAnimationView
          lottieViewRef.removeOnAttachStateChangeListener(this)
      }
}
