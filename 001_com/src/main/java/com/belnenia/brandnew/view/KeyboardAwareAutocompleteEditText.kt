/*
 * An autocomplete text field that reports the Back key to onKeyboardBackPressedEventListener
 * before the input method handles it, so callers can react when Back closes the keyboard.
 */
package com.belnenia.brandnew.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

class KeyboardAwareAutocompleteEditText : AppCompatAutoCompleteTextView {

    var onKeyboardBackPressedEventListener: ((View) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release fires the listener, so one press gives one call.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            onKeyboardBackPressedEventListener?.invoke(this)
        }
        // The event is always passed on, so the default Back handling still runs.
        return super.onKeyPreIme(keyCode, event)
    }
}
