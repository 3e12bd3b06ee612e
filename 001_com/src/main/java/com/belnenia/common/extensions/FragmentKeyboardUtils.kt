package com.belnenia.common.extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.belnenia.utilities.other.KeyboardUtils

/**
 * Shows and hides the soft keyboard for a field or a fragment's view.
 */
object FragmentKeyboardUtils {
    fun showKeyboard(view: View) {
        view.requestFocus()
        KeyboardUtils.showKeyboard(view.context, view)
    }

    fun hideKeyboard(fragment: Fragment) = fragment.hideKeyboard()

    fun hideKeyboard(view: View) = view.hideKeyboard()
}

/**
 * A TextWatcher that reports the text once it has changed.
 */
object TextWatcherExtensions {
    fun afterTextChanged(block: (android.text.Editable) -> Unit) = object : android.text.TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: android.text.Editable) = block(s)
    }
}
