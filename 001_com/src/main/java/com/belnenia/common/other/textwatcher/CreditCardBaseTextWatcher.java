/*
 * Base for card-number watchers on a CustomEditText: it tells American Express numbers from others
 * by their first two digits, inserts separator spaces, and, when the typed prefix stops matching
 * the attached watcher, swaps in the other watcher and its length filter. A subclass passes itself
 * to switchWatcher and keeps handling the change only when that returns true.
 */
package com.belnenia.common.other.textwatcher;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.belnenia.feature.other.other.views.customview.CustomEditText;

public abstract class CreditCardBaseTextWatcher {
    protected enum CARD_TYPE {
        AMERICAN_EXPRESS,
        OTHERS
    }

    protected CustomEditText editText;
    protected final char separator = ' ';
    protected String previousText = "";
    protected boolean spaceInserted = false;
    protected boolean isEditing = false;

    /**
     * Limits count separators too, since they apply to the spaced text: 19 fits 16 digits plus
     * three spaces, 17 fits 15 digits plus two.
     */
    protected final int othersMaxLength = 19;
    protected final int amexMaxLength = 17;

    protected final String amexPrefixFirst = "34";
    protected final String amexPrefixSecond = "37";

    protected void insertSpace(Editable editable, int position, char c) {
        // Adds a space only before a digit while the text has at most three groups, so '1234 5678
        // 9012' can gain one more but '1234 5678 9012 3456' cannot; the flag is set first because
        // the insert notifies the attached watchers again.
        if (Character.isDigit(c) && TextUtils.split(editable.toString(), String.valueOf(separator)).length <= 3) {
            spaceInserted = true;
            editable.insert(position, String.valueOf(separator));
        }
    }

    protected CARD_TYPE detectCardType(String text) {
        // Any other text, including empty, counts as OTHERS.
        if (text.startsWith(amexPrefixFirst) || text.startsWith(amexPrefixSecond)){
            return CARD_TYPE.AMERICAN_EXPRESS;
        }else{
            return CARD_TYPE.OTHERS;
        }
    }

    /**
     * Replaces this watcher with the one matching the typed card number.
     * Returns true when the current watcher already matches.
     */
    protected boolean switchWatcher(Editable editable, TextWatcher watcher) {
        CARD_TYPE currentCardType = currentCardType();
        CARD_TYPE currentSuggestedCardType = detectCardType(editable.toString());
        if (currentSuggestedCardType == currentCardType){
            return true;
        } else {
            if (currentSuggestedCardType == CARD_TYPE.OTHERS) {
                editText.removeTextChangedListener(watcher);
                editText.addTextChangedListener(new OthersTextWatcher(editText));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(othersMaxLength)});
                applyLengthLimit(othersMaxLength);
            } else if (currentSuggestedCardType == CARD_TYPE.AMERICAN_EXPRESS) {
                editText.removeTextChangedListener(watcher);
                editText.addTextChangedListener(new AmericanExpressTextWatcher(editText));
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(amexMaxLength)});
                applyLengthLimit(amexMaxLength);
            }
            return false;
        }
    }

    private CARD_TYPE currentCardType() {
        if (this instanceof AmericanExpressTextWatcher) {
            return CARD_TYPE.AMERICAN_EXPRESS;
        } else if (this instanceof OthersTextWatcher) {
            return CARD_TYPE.OTHERS;
        } else {
            return CARD_TYPE.OTHERS;
        }
    }

    private void applyLengthLimit(int maxLength) {
        int selectionStart = editText.getSelectionStart();
        int selectionEnd = editText.getSelectionEnd();
        // Clamped because the new filter may shorten the text and setSelection past its end
        // throws; a cursor at 19 becomes 17 under the American Express limit.
        selectionEnd = selectionEnd > maxLength ? maxLength : selectionEnd;
        selectionStart = selectionStart > maxLength ? maxLength : selectionStart;
        // Setting the text to itself runs it through the new length filter and also fires the
        // newly added watcher.
        editText.setText(editText.getText());
        editText.setSelection(selectionStart, selectionEnd);
    }
}
