/*
 * Shows a three-page "how rewards work" explainer in a view pager with a step indicator, and can
 * overlay an FAQ fragment. onInit builds the page data from string and drawable resources, hands
 * it to StepsPagerAdapter and ties the indicator to page changes through a PageChangeListener. A
 * lifecycle observer attaches the button and page listeners on resume and removes them on pause,
 * forwarding taps to RewardsInfoPresenter. showFaq and closeWithResult are this activity's
 * RewardsInfoView implementation, and back presses go first to a shown FAQ fragment.
 */
package com.belnenia.feature.userprofile.rewards.info

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.belnenia.base.BaseActivity2
import com.belnenia.di.locator.ServiceLocator
import com.belnenia.data.common.settings.GlobalSettings
import com.belnenia.feature.other.pager.PageChangeListener
import com.belnenia.feature.other.web.views.fragment.FaqFragment
import com.fp.cheapoair.R
import kotlinx.android.synthetic.main.activity_how_rewards_work.*

class HowRewardsWorkActivity : BaseActivity2<RewardsInfoPresenter, RewardsInfoView>(), RewardsInfoView {
    // Resolved lazily, so the service locator is queried only when getPresenter first reads it,
    // not during construction.
    private val globalSettings: GlobalSettings by lazy { ServiceLocator.from(this).settings }
    // Both lateinit fields are assigned in onInit, and the lifecycle observer reads
    // onPageChangedListener, so it must be set before ON_RESUME is dispatched.
    private lateinit var pagerAdapter: StepsPagerAdapter
    private lateinit var onPageChangedListener: PageChangeListener

    override fun getPresenter(): RewardsInfoPresenter = RewardsInfoPresenter(globalSettings)

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_how_rewards_work)
        pagerAdapter = StepsPagerAdapter()
        // The callback ignores max and only moves the indicator to the newly selected page.
        onPageChangedListener = PageChangeListener(viewPager = stepsGroup,
            stepsPageAdapter = pagerAdapter) { page, max ->
            stepsIndicatorView.setSelectedIndex(page)
        }
        stepsGroup.adapter = pagerAdapter

        setupPages()
        // Added last because addObserver replays missed events at once, so onPageChangedListener
        // and the views must already exist.
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        val count = fm.backStackEntryCount

        // In the shown code only showFaq adds back-stack entries, so a non-zero count means the
        // FAQ is up; if the fragment handles the press itself (returns true), nothing is popped.
        if (count > 0) {
            val faqFragment = fm.findFragmentById(R.id.faqView) as? FaqFragment
            if (faqFragment != null && !faqFragment.onBackPressed()) {
                fm.popBackStack()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun showFaq(url: String) {
        faqView.visibility = View.VISIBLE
        // The enter animation slides up and the pop-exit animation slides down, while the two
        // zeros leave exit and pop-enter unanimated; the back-stack entry lets onBackPressed pop
        // the FAQ.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_up_short, 0, 0, R.anim.slide_down_short)
            .addToBackStack(FaqFragment::class.java.simpleName)
            .replace(R.id.faqView, FaqFragment.newInstance(getString(R.string.faq), url))
            .commit()
    }

    override fun closeWithResult() {
        // Tells the launching activity that the screen closed with RESULT_OK, not a cancel.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun setupPages() {
        val data = buildPages()

        pagerAdapter.setPages(data)
        // Opens on the middle page (index 1) without a smooth scroll, and the indicator then reads
        // currentItem, so with three pages it shows a count of 3 and selects 1.
        stepsGroup.setCurrentItem(1, false)
        stepsIndicatorView.setPageCount(data.size)
        stepsIndicatorView.setSelectedIndex(stepsGroup.currentItem)
    }

    // List order is page order; each Pair holds a page title and that page's steps.
    private fun buildPages(): List<Pair<String, List<RewardStep>>> {
        return listOf(firstPage(), secondPage(), thirdPage())
    }

    private fun firstPage(): Pair<String, List<RewardStep>> {
        return getString(R.string.rewards_first_page_title) to
                listOf(
                    RewardStep(R.drawable.rewards_first_page_book,
                        getString(R.string.rewards_first_page_book_title),
                        getString(R.string.rewards_first_page_book_text)),
                    RewardStep(R.drawable.rewards_first_page_earn,
                        getString(R.string.rewards_first_page_earn_title),
                        getString(R.string.rewards_first_page_earn_text)),
                    RewardStep(R.drawable.rewards_first_page_redeem,
                        getString(R.string.rewards_first_page_redeem_title),
                        getString(R.string.rewards_first_page_redeem_text))
                )
    }

    private fun secondPage(): Pair<String, List<RewardStep>> {
        return getString(R.string.rewards_second_page_title) to
                listOf(
                    RewardStep(R.drawable.member_status_bronze,
                        "",
                        getString(R.string.rewards_second_page_bronze_text)),
                    RewardStep(R.drawable.member_status_silver,
                        getString(R.string.rewards_second_page_silver_title),
                        getString(R.string.rewards_second_page_silver_text)),
                    RewardStep(R.drawable.member_status_gold,
                        getString(R.string.rewards_second_page_gold_title),
                        getString(R.string.rewards_second_page_gold_text)),
                    RewardStep(R.drawable.member_status_platinum,
                        getString(R.string.rewards_second_page_platinum_title),
                        getString(R.string.rewards_second_page_platinum_text))
                )
    }

    private fun thirdPage(): Pair<String, List<RewardStep>> {
        // The last step's text is a format string filled with the GlobalAppName string.
        return getString(R.string.rewards_third_page_title) to
                listOf(
                    RewardStep(R.drawable.rewards_third_page_sign_up,
                        getString(R.string.rewards_third_page_sign_up_title),
                        getString(R.string.rewards_third_page_sign_up_text)),
                    RewardStep(R.drawable.rewards_third_page_booking,
                        getString(R.string.rewards_third_page_booking_title),
                        getString(R.string.rewards_third_page_booking_text)),
                    RewardStep(R.drawable.rewards_third_page_refer,
                        getString(R.string.rewards_third_page_refer_title),
                        getString(R.string.rewards_third_page_refer_text)),
                    RewardStep(R.drawable.rewards_third_page_app,
                        getString(R.string.rewards_third_page_app_title),
                        getString(R.string.rewards_third_page_app_text)),
                    RewardStep(R.drawable.rewards_third_page_credit_card,
                        getString(R.string.rewards_third_page_credit_card_title),
                        getString(R.string.rewards_third_page_credit_card_text,
                            getString(R.string.GlobalAppName)))
                )
    }

    // The property initializer runs at construction, so the observer exists before onInit
    // registers it, even though it is declared further down.
    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun assignListeners() {
            backButton.setOnClickListener { presenter.onBackClicked() }
            helpButton.setOnClickListener { presenter.onHelpClicked() }
            startEarningButton.setOnClickListener { presenter.onStartEarningClicked() }

            stepsGroup.addOnPageChangeListener(onPageChangedListener)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun clearListeners() {
            // Clearing the click handlers on pause keeps taps made while the activity is not
            // resumed from reaching the presenter.
            backButton.setOnClickListener(null)
            helpButton.setOnClickListener(null)
            startEarningButton.setOnClickListener(null)

            stepsGroup.removeOnPageChangeListener(onPageChangedListener)
        }
    }

    // These overrides of BaseActivity2 turn off the home and search options and give an empty
    // title.
    override val isHomeEnabled: Boolean
        get() = false
    override val isSearchEnabled: Boolean
        get() = false
    override val titleText: String
        get() = ""
}
