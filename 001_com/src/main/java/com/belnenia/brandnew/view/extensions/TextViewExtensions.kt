package com.belnenia.brandnew.view.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

/**
 * Runs the action with the new text each time the text changes.
 */
fun TextView.onTextChanged(action: (CharSequence?) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = action(s)
        override fun afterTextChanged(s: Editable?) {}
    })
}
