/*
 * Supplies the ReviewViewModel scoped to fragment. Each call builds a ReviewViewModelFactory from
 * the activity's service locator and its FlowComponent. It then asks ViewModelProviders for the
 * model, so only the first call per scope creates it and later calls get the same instance.
 */
package com.belnenia.brandnew.flow.flight.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.ServiceLocator
import kotlin.jvm.internal.Lambda

class ReviewViewModelLambda(
    private val fragment: Fragment,
    private val reviewFragment: ReviewFragment
) : Lambda<ReviewViewModel>(0), () -> ReviewViewModel {

    override fun invoke(): ReviewViewModel {
        // requireActivity throws IllegalStateException when reviewFragment is detached, so this
        // may only run while it is attached.
        val reviewViewModelFactory =
            ReviewViewModelFactory.create(
                ServiceLocator.from(reviewFragment.requireActivity()),
                ServiceLocator.from(reviewFragment.requireActivity())
                    .componentStore()
                    .get(FlowComponent::class)
            )
        return ViewModelProviders.of(
            fragment,
            reviewViewModelFactory
        ).get(ReviewViewModel::class.java)
    }
}
