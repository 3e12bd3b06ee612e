package com.belnenia.common.extensions;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;

/**
 * A formatted price for display, its cents in a smaller size (e.g. "$129" and a smaller ".50").
 */
public final class PriceFormatter {

    private PriceFormatter() {
    }

    public static CharSequence format(String price) {
        if (price == null) {
            return "";
        }
        SpannableString text = new SpannableString(price);
        int cents = price.lastIndexOf('.');
        if (cents > 0 && cents < price.length() - 1) {
            text.setSpan(new RelativeSizeSpan(0.7f), cents, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
