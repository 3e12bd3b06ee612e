package com.belnenia.brandnew.view.textinput

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText

/**
 * Date fields typed as digits: the slashes of MM/DD/YYYY come in as the digits are typed.
 */
object EditTextFormatter {

    fun format(editText: EditText) {
        editText.inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE
        editText.addTextChangedListener(object : TextWatcher {
            private var editing = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (editing || s == null) return
                val digits = s.filter { it.isDigit() }.take(8)
                val text = StringBuilder()
                digits.forEachIndexed { i, c ->
                    if (i == 2 || i == 4) text.append('/')
                    text.append(c)
                }
                if (text.toString() != s.toString()) {
                    editing = true
                    s.replace(0, s.length, text)
                    editing = false
                }
            }
        })
    }
}
