package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean setFocusOnError = true;

    /**
     * Shows the error text with the given id on the field, and moves the focus to it unless told
     * not to.
     */
    public void setError(int messageId) {
        setError(getContext().getString(messageId));
        if (setFocusOnError) {
            requestFocus();
        }
    }

    /**
     * Shows the error text with the given id on the field, leaving the focus where it is.
     */
    public void setErrorWithoutFocus(int messageId) {
        setError(getContext().getString(messageId));
    }

    public void setSetFocusOnError(boolean setFocusOnError) {
        this.setFocusOnError = setFocusOnError;
    }
}
