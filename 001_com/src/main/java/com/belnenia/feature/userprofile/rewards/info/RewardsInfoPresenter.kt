package com.belnenia.feature.userprofile.rewards.info

import com.belnenia.base.Presenter
import com.belnenia.data.common.settings.GlobalSettings

/**
 * Answers the "how rewards work" screen's buttons: back closes it, help opens the rewards FAQ
 * (its address is the app setting REWARDS_FAQ_URL), start earning closes it with a result.
 */
class RewardsInfoPresenter(private val globalSettings: GlobalSettings) : Presenter {

    private var view: RewardsInfoView? = null

    override fun attachView(view: Any) {
        this.view = view as RewardsInfoView
    }

    override fun detachView() {
        view = null
    }

    fun onBackClicked() {
        view?.finish()
    }

    fun onHelpClicked() {
        view?.showFaq(globalSettings.getValue(FAQ_URL_KEY))
    }

    fun onStartEarningClicked() {
        view?.closeWithResult()
    }

    companion object {
        const val FAQ_URL_KEY = "REWARDS_FAQ_URL"
    }
}
