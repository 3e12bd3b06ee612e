package kotlinx.android.synthetic.main.activity_how_rewards_work

import android.app.Activity
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.belnenia.feature.other.other.views.customview.NavigationIndicator
import com.fp.cheapoair.R

// The views of layout activity_how_rewards_work, looked up in the activity.
val Activity.stepsGroup: ViewPager get() = findViewById(R.id.stepsGroup)
val Activity.stepsIndicatorView: NavigationIndicator get() = findViewById(R.id.stepsIndicatorView)
val Activity.faqView: View get() = findViewById(R.id.faqView)
val Activity.backButton: View get() = findViewById(R.id.backButton)
val Activity.helpButton: View get() = findViewById(R.id.helpButton)
val Activity.startEarningButton: View get() = findViewById(R.id.startEarningButton)
