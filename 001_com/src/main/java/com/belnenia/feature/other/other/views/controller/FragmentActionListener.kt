package com.belnenia.feature.other.other.views.controller

/**
 * A screen's primary and secondary actions as a dialog or bottom sheet over it reports them: the
 * host activity passes them on to the fragment it shows, which answers them as a continue or as a
 * continue without the offer.
 */
interface FragmentActionListener {

    fun notifyPrimaryAction() = onContinueClicked()

    fun notifySecondaryAction() = onDisabledButtonClicked()

    fun onContinueClicked() {}

    fun onDisabledButtonClicked() {}
}
