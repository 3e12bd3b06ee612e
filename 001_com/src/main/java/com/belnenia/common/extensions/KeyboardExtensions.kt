package com.belnenia.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.belnenia.utilities.other.KeyboardUtils

/** Hides the soft keyboard over the fragment's view. */
fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
}

/** Hides the soft keyboard this view's window shows. */
fun View.hideKeyboard() {
    KeyboardUtils.hideKeyboard(context, this)
}
