/*
 * Shows a fixed information screen: it inflates the info layout through the base activity, renders
 * the sold-out info string as HTML and puts it in the single text view.
 */
package com.belnenia.feature.other.other.views.controller;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belnenia.feature.other.base.BaseActivity;
import com.fp.cheapoair.R;

public class SoldOutInfoActivity extends BaseActivity {

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_info);
        // API 24 and later use the flags-based Html.fromHtml overload in legacy mode. Older
        // releases fall back to the one-argument form, which is why the deprecation warning is
        // suppressed.
        Spanned html = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(getString(R.string.soldout_info_text), Html.FROM_HTML_MODE_LEGACY)
                : Html.fromHtml(getString(R.string.soldout_info_text));
        TextView tvInfo = (TextView) findViewById(R.id.tv_info);
        tvInfo.setText(html);
    }
}
