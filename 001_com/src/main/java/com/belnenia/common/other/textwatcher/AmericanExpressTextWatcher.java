package com.belnenia.common.other.textwatcher;

import android.text.Editable;
import android.text.TextWatcher;

import com.belnenia.feature.other.other.views.customview.CustomEditText;

/**
 * Formats an American Express number in groups of four, six and five (3782 822463 10005).
 */
public class AmericanExpressTextWatcher extends CreditCardBaseTextWatcher implements TextWatcher {

    private static final int[] SEPARATOR_POSITIONS = {4, 11};

    public AmericanExpressTextWatcher(CustomEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (isEditing || !switchWatcher(editable, this)) {
            return;
        }
        isEditing = true;
        spaceInserted = false;
        // Only when text was added: a deleted separator stays deleted.
        if (editable.length() > previousText.length()) {
            for (int position : SEPARATOR_POSITIONS) {
                if (editable.length() > position && editable.charAt(position) != separator) {
                    insertSpace(editable, position, editable.charAt(position - 1));
                }
            }
        }
        isEditing = false;
    }
}
