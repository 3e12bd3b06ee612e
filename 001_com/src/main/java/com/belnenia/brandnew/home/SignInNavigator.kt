package com.belnenia.brandnew.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.belnenia.common.mediator.NavigationMediator
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum
import com.belnenia.feature.userprofile.auth.signin.models.LoginViewModel
import com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity
import com.fp.cheapoair.R
import fb.belnenia.domain.userprofile.PageComponent

/**
 * Opens sign-in for a result (request code 0), naming the page to go on to after it.
 */
object SignInNavigator {

    /** The profile part's sign-in screen. */
    const val SIGN_IN_SCREEN = "com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity"

    fun signIn(signInFragment: Fragment, page: PageComponent.Page? = null) {
        val context = signInFragment.requireContext()
        // The screen's properties and its login model, as the other callers of sign-in send them.
        val properties = BaseControllerPropertiesModel().apply {
            screenType = BaseControllerTypeEnum.COMPENDIUM
            compendiumScreenRequestCode = 0
            isCallToActionVisible = true
            callToActionLabel = context.getString(R.string.SignInTitle)
            screenTitle = context.getString(R.string.signInOrRegisterLabelText)
            screenSubTitle = ""
            isBackButtonVisible = true
        }
        val loginViewModel = LoginViewModel().apply {
            isNavigateToMyAccountRequired = false
            setFromHomeScreen(true)
        }
        val intent = Intent(context, LoginActivity::class.java)
            .putExtra(NavigationMediator.PROPERTIES_KEY, properties)
            .putExtra(NavigationMediator.INIT_DATA_KEY, loginViewModel)
        page?.let { intent.putExtras(LoginActivity.bundleForPage(it)) }
        signInFragment.startActivityForResult(intent, 0)
    }
}
