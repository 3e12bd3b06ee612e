/*
 * Passes the end and cancel of an animation to LottieViewUtils.updateState for the held view, with
 * false on end and true on cancel; start and repeat are ignored.
 */
package app.lottie

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

class LottieAnimatorListener(
        val lottieView: LottieAnimationView
): Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        LottieViewUtils.updateState(lottieView, false)
    }

    override fun onAnimationCancel(animation: Animator) {
        LottieViewUtils.updateState(lottieView, true)
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
