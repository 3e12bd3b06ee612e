/*
 * A sign-in prompt for a confirmation screen. Tapping its link opens LoginActivity set up for the
 * sign-up confirmation page and logs an analytics event. While attached, the view is registered on
 * the default EventBus. A posted LoginFormState either hides the whole prompt or rewrites it into
 * a registration-complete message with a gift icon and a colored middle phrase. Registering in
 * onAttachedToWindow and unregistering in onDetachedFromWindow must stay paired.
 */
package com.belnenia.feature.other.other.views.customview

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.belnenia.analitycs.AnalyticsTracker
import com.belnenia.brandnew.analytics.event.SignUpConfirmationEvent
import com.belnenia.common.extensions.inflateLayout
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity
import com.fp.cheapoair.R
import fb.belnenia.domain.userprofile.PageComponent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Intent
import com.belnenia.common.mediator.NavigationMediator

class SignInConfirmationView @JvmOverloads constructor(
        ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(ctx,attrs,defStyle) {
    /**
     * Property initializers run in order, so the child lookups below depend on this inflation
     * happening first.
     */
    private val contentView = ctx.inflateLayout(R.layout.item_sign_in_configuration_screen,this,true)
    private val createAccountView =   findViewById<TextView>(R.id.tv_create_account)
    private val confirmationIcon = findViewById<TextViewCOAFont>(R.id.sign_in_confirmation_icon)
    private val headerView = findViewById<TextView>(R.id.tv_sign_in_confirmation_header)
    private val descriptionView = findViewById<TextView>(R.id.tv_sign_In_confirmation_description)

    init {
        createAccountView.setOnClickListener { navigateToLogin() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregister in onDetachedFromWindow, so the default bus stops delivering to
        // this view once it is detached.
        EventBus.getDefault().register(this)
    }

    private fun navigateToLogin() {
        // These settings are not applied here; they travel to LoginActivity as an intent extra
        // under NavigationMediator.PROPERTIES_KEY.
        val properties = BaseControllerPropertiesModel()
        properties.setCallToActionVisible(true)
        properties.callToActionLabel = resources.getString(R.string.SubmitLabelText)
        properties.setMenuVisible(true)
        properties.screenTitle =  resources.getString(R.string.signInOrRegisterLabelText)
        properties.screenType = BaseControllerTypeEnum.COMPENDIUM
        properties.setBackButtonVisible(true)

        val initData = LoginViewModel()
        // Marks the login data as started from this confirmation screen; it is sent as the
        // INIT_DATA extra.
        initData.isFromConfirmationScreenSignIn = true

        // The cast requires this view to have been inflated with an Activity context.
        val activity = context as Activity
        val bundle = LoginActivity.bundleForPage(PageComponent.Page.SIGN_UP_CONFIRMATION)
        // The page bundle from bundleForPage is merged into the same intent after the two named
        // extras.
        activity.startActivity(Intent(context, LoginActivity::class.java).putExtra("INIT_DATA", initData).putExtra(NavigationMediator.PROPERTIES_KEY, properties).apply { putExtras(bundle) })
        // Called right after startActivity so the right-to-left slide applies to this launch.
        activity.overridePendingTransition(R.anim.base_anim_from_right_translate, R.anim.base_anim_out_to_left_translate)

        AnalyticsTracker.track(SignUpConfirmationEvent())
    }

    fun setUserSignInVisibility(visible :Boolean){
        // Hides or shows all of the inflated content, including the create-account link.
        contentView.visibility = if(visible) View.VISIBLE else View.GONE
    }


    @Subscribe
    fun confirmationSuccess(loginSuccess :LoginActivity.LoginFormState){
        // Without keep-signed-in, the prompt is hidden outright and its text stays unchanged.
        if(!loginSuccess.isKeepSignedIn){
            contentView.visibility = View.GONE
            return
        }
        val spannableStringBuilder = SpannableStringBuilder()
        val boldSpan = SpannableString(resources.getString(R.string.confirmation_registration_complete2))
        // The color span covers the whole middle string, from index 0 to its length.
        boldSpan.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,R.color.green_dark)), 0, boldSpan.length, 0)

        // The message is built as part one, then the colored part two, then part three, in that
        // order.
        spannableStringBuilder.append(context.getString(R.string.confirmation_registration_complete))
        spannableStringBuilder.append(boldSpan)
        spannableStringBuilder.append(context.getString(R.string.confirmation_registration_complete3))

        confirmationIcon.setText(R.string.font_icon_gift)
        descriptionView.text = spannableStringBuilder
        // Only the link is hidden; the header, icon and description remain visible with their new
        // content.
        createAccountView.visibility = View.GONE
        headerView.text = resources.getString(R.string.confirmation_earn_points_description_complete)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }
}
