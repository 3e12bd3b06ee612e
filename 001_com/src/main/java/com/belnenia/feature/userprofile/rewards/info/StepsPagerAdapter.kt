package com.belnenia.feature.userprofile.rewards.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.fp.cheapoair.R

/**
 * The pages of "how rewards work": each a title over its steps.
 */
class StepsPagerAdapter : PagerAdapter() {

    private var pages: List<Pair<String, List<RewardStep>>> = emptyList()

    fun setPages(pages: List<Pair<String, List<RewardStep>>>) {
        this.pages = pages
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val page = inflater.inflate(R.layout.layout_rewards_steps_page, container, false)
        val (title, steps) = pages[position]
        page.findViewById<TextView>(R.id.rewards_steps_page_title).text = title
        val stepsLayout = page.findViewById<LinearLayout>(R.id.rewards_steps_layout)
        for (step in steps) {
            val row = inflater.inflate(R.layout.layout_rewards_step_row, stepsLayout, false)
            row.findViewById<ImageView>(R.id.rewards_step_icon).setImageResource(step.icon)
            row.findViewById<TextView>(R.id.rewards_step_title).apply {
                text = step.title
                visibility = if (step.title.isEmpty()) View.GONE else View.VISIBLE
            }
            row.findViewById<TextView>(R.id.rewards_step_text).text = step.text
            stepsLayout.addView(row)
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
