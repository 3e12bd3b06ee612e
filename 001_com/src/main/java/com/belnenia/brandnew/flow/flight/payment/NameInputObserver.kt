/*
 * LiveData observer that copies each emitted string, null included, into the nameInput text field
 * found under the given view.
 */
package com.belnenia.brandnew.flow.flight.payment

import android.view.View
import androidx.lifecycle.Observer
import com.fp.cheapoair.R
import com.google.android.material.textfield.TextInputEditText

class NameInputObserver<T>(private val view: View) : Observer<String> {

    override fun onChanged(t: String?) {
        setNameText(t)
    }

    private fun setNameText(nameText: String?) {
        // The field is looked up again on every change, so the view must still contain
        // R.id.nameInput.
        view.findViewById<TextInputEditText>(R.id.nameInput).setText(nameText)
    }
}
