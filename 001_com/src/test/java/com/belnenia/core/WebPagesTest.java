package com.belnenia.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.belnenia.brandnew.common.web.WebActivity;
import com.belnenia.brandnew.common.web.WebType;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.belnenia.di.locator.ServiceLocatorInitializer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @org.junit.Before
    public void setUp() {
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
    }

    @Test
    public void aPageTypeOpensThePortalsPageInItsLanguage() {
        Intent intent = WebActivity.Fabric.createIntent(RuntimeEnvironment.getApplication(), "Terms", WebType.TERMS_AND_CONDITIONS, null);
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        assertEquals("https://www.belnenia.example/terms?lang=en-US", shadowOf(webView).getLastLoadedUrl());
        // The taxes page is the one the price screens open by its number (15).
        intent = WebActivity.Fabric.createIntent(RuntimeEnvironment.getApplication(), "Taxes", WebType.TAX_AND_FEES, null);
        webView = Robolectric.buildActivity(WebActivity.class, intent).setup().get().findViewById(R.id.webView);
        assertEquals("https://www.belnenia.example/taxes-and-fees?lang=en-US", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void aPhoneLinkOpensTheDialerInsteadOfLoading() {
        Intent intent = WebActivity.Fabric.createIntent(RuntimeEnvironment.getApplication(), "Help", null, "https://www.belnenia.example/help");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                request(Uri.parse("tel:18005550100")));
        assertEquals(true, handled);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:18005550100"), dial.getData());
    }

    private static android.webkit.WebResourceRequest request(Uri url) {
        return new android.webkit.WebResourceRequest() {
            @Override public Uri getUrl() { return url; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
    }
}
