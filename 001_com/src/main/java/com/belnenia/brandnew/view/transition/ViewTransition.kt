package com.belnenia.brandnew.view.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * Animates a view's rotation between the two scenes.
 */
class ViewTransition : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) = capture(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = capture(transitionValues)

    private fun capture(values: TransitionValues) {
        values.values[ROTATION] = values.view.rotation
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        val start = startValues?.values?.get(ROTATION) as? Float ?: return null
        val end = endValues?.values?.get(ROTATION) as? Float ?: return null
        if (start == end) return null
        return ObjectAnimator.ofFloat(endValues.view, View.ROTATION, start, end)
    }

    companion object {
        private const val ROTATION = "belnenia:viewTransition:rotation"
    }
}
