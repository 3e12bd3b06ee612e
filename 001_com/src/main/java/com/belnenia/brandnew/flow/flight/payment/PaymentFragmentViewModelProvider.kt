package com.belnenia.brandnew.flow.flight.payment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.belnenia.di.component.common.FlowComponent
import com.belnenia.di.locator.ServiceLocator

/**
 * Supplies the payment screen's view model from a factory built from the app and flow components.
 */
class PaymentFragmentViewModelProvider(
    private val fragment: Fragment,
    private val owner: PaymentFragment
) : () -> PaymentViewModel {

    override fun invoke(): PaymentViewModel = createViewModel()

    private fun createViewModel(): PaymentViewModel {
        // The flow component is the one the app component's component store keeps for this flow;
        // the store throws when the flow has none.
        val appComponent = owner.requireActivity().run { ServiceLocator.from(this) }
        val flowComponent =
            owner.requireActivity().run {
                ServiceLocator.from(this)
                    .componentStore()
                    .get(FlowComponent::class)
            }
        // Scoped to the fragment, so the existing instance is returned after recreation and the
        // factory is only used when none exists yet.
        return ViewModelProviders.of(fragment, PaymentViewModelFactory.create(appComponent, flowComponent))
            .get(PaymentViewModel::class.java)
    }
}
