package com.belnenia.feature.userprofile.rewards.info

/**
 * The "how rewards work" screen as its presenter drives it.
 */
interface RewardsInfoView {
    fun showFaq(url: String)

    /** Closes the screen telling the caller the user chose to start earning. */
    fun closeWithResult()

    fun finish()
}
