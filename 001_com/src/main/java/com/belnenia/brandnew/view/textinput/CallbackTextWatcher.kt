package com.belnenia.brandnew.view.textinput

import android.text.Editable
import android.text.TextWatcher

/** Calls back with the text after each change. */
class CallbackTextWatcher(private val callback: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = callback(s)
}
