package com.belnenia.brandnew.home

import android.content.Intent
import androidx.fragment.app.Fragment
import fb.belnenia.domain.userprofile.PageComponent

/**
 * Opens sign-in for a result (request code 0), naming the page to go on to after it.
 */
object SignInNavigator {

    /** The profile part's sign-in screen. */
    const val SIGN_IN_SCREEN = "com.belnenia.feature.userprofile.auth.signin.views.activities.LoginActivity"

    fun signIn(signInFragment: Fragment, page: PageComponent.Page? = null) {
        val intent = Intent().setClassName(signInFragment.requireContext(), SIGN_IN_SCREEN)
        page?.let { intent.putExtra("landing_page", it.pageName) }
        signInFragment.startActivityForResult(intent, 0)
    }
}
