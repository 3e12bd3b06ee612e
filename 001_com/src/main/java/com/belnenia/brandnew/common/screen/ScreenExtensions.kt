package com.belnenia.brandnew.common.screen

import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.belnenia.brandnew.common.loading.LoadingDialogHelper

/** A booking step's window: the keyboard resizes the screen instead of covering its fields. */
fun Fragment.setupScreen() {
    requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/** A loading dialog over the screen until [hideLoading]. */
fun Fragment.showLoading(title: String, message: String) = LoadingDialogHelper.show(this, title, message)

fun Fragment.hideLoading() = LoadingDialogHelper.hide(this)
