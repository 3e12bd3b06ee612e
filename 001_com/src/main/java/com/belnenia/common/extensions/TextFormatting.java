package com.belnenia.common.extensions;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.fp.cheapoair.R;

/**
 * Text with some words in bold, as the booking screens show it.
 */
public final class TextFormatting {

    private TextFormatting() {
    }

    /**
     * "Pick-up: address" and, on the next line, "Drop-off: address"; a drop-off at the pick-up
     * place is not repeated.
     */
    public static Spanned formatAddresses(Context context, String pickup, String dropOff) {
        StringBuilder html = new StringBuilder("<b>").append(TextUtils.htmlEncode(context.getString(R.string.car_map_pickup_label)))
                .append(":</b> ").append(TextUtils.htmlEncode(pickup == null ? "" : pickup));
        if (dropOff != null && !dropOff.isEmpty() && !dropOff.equalsIgnoreCase(pickup)) {
            html.append("<br/><b>").append(TextUtils.htmlEncode(context.getString(R.string.car_map_drop_label)))
                    .append(":</b> ").append(TextUtils.htmlEncode(dropOff));
        }
        return Html.fromHtml(html.toString(), Html.FROM_HTML_MODE_LEGACY);
    }
}
