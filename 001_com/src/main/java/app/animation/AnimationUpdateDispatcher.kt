/*
 * Routes each ValueAnimator frame to one target, with the constructor's kind choosing both the
 * branch and the type the target is cast to. If kind and target type don't match, the listener
 * throws ClassCastException on the first frame rather than at construction. Kinds 2 and 4 and the
 * fallback read animatedValue themselves, so they need animators that produce Float or Int values.
 * Kinds 0 and 3 pass the whole animator to helper functions.
 */
package app.animation

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.Window
import app.drawable.AsyncUpdateMode
import app.drawable.CompositionDrawable
import app.fade.FadeController
import com.facebook.fresco.animation.drawable.animator.AnimatedDrawable2ValueAnimatorHelper
import com.facebook.react.modules.statusbar.`StatusBarModule$setColor$1`
import com.google.android.material.textfield.d_2

class AnimationUpdateDispatcher(
  val target: Any,
  val kind: Int
  ) : ValueAnimator.AnimatorUpdateListener  {

  override fun onAnimationUpdate(animator: ValueAnimator) {
    when (kind) {
     0 -> {
      AnimatedDrawable2ValueAnimatorHelper.a(target as Drawable, animator)
     }
     1 -> {
      val drawable = target as CompositionDrawable
      val mode = drawable.asyncUpdates
      // A missing mode counts as AUTOMATIC; only ENABLED redraws the whole drawable
      if ((mode ?: AsyncUpdateMode.AUTOMATIC) == AsyncUpdateMode.ENABLED) {
        drawable.invalidateSelf()
      } else {
        val layer = drawable.compositionLayer
        if (layer != null) {
          layer.setProgress(drawable.progressAnimator.currentValue())
        }
      }
     }
     2 -> {
      val delegate = target as d_2
      // The cast requires a float animator, such as one from ValueAnimator.ofFloat, or it throws.
      val floatValue = animator.animatedValue as Float
      delegate.d.setAlpha(floatValue)
     }
     3 -> {
      `StatusBarModule$setColor$1`.a(target as Activity, animator)
     }
     4 -> {
      // The animated Int is written straight to statusBarColor, so it must already be a packed
      // colour int, such as one from ValueAnimator.ofArgb.
      val intValue = animator.animatedValue as Int
      (target as Window).statusBarColor = intValue
     }
     else -> {
      // Every kind above 4, and any negative kind, falls through to this branch.
      val view: View = (target as FadeController).view
      view.setAlpha(animator.animatedValue as Float)
     }
    }
  }
}
