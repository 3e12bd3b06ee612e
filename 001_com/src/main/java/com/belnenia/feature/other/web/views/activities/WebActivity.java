/*
 * Acts as a general in-app browser: reads a title and URL from intent extras, loads the URL in a
 * WebView, and keeps the screen title in step with the page. When started with the booking flag,
 * it passes the booking guid to the shared BookingTaskHandler and sets a five-minute session
 * timeout; onDestroy sets the timeout to one minute. The view client sends mailto and tel links to
 * other apps and closes the screen on one cross-sell URL. Downloads are reloaded in the same
 * WebView, with PDFs routed through a Google Docs viewer.
 */
package com.belnenia.feature.other.web.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belnenia.common.extensions.IntentUtils;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.flight.booking.views.task.BookingTaskHandler;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.logger.Logger;
import com.fp.cheapoair.R;

public class WebActivity extends BaseActivity {

    private WebView webView;
    /**
     * The handler comes from the service locator, so the timeouts set here change shared state
     * that other screens see.
     */
    private BookingTaskHandler sessionTimer;
    private String screenTitle;
    /**
     * True when the last finished page's URL equals webUrl exactly. It decides whether the default
     * title or the page title is shown.
     */
    private boolean launchingPage;
    private boolean sensitiveInfo = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.base_webview_layout);

        sessionTimer = ServiceLocator.from(this).bookingTaskHandler();

        // Runs before webUrl is used. It does nothing if webUrl already has a value.
        this.readIntentExtras();
        launchingPage = true;

        // Restored values replace the defaults. The intent extra read a few lines below then
        // overwrites the restored sensitiveInfo, because the intent still carries its extras on
        // recreation.
        if (savedInstanceState != null) {
            launchingPage = savedInstanceState.getBoolean("isLaunchingPage");
            screenTitle = savedInstanceState.getString("screenTitle");
            sensitiveInfo = savedInstanceState.getBoolean("isSensitiveInfo", false);
        }


        boolean enterBookingZone = getIntent().getBooleanExtra("CcdReceiver.Ccd.Action", false);
        sensitiveInfo = getIntent().getBooleanExtra("isSensitiveInfo", false);

        if (enterBookingZone) {
            String bookingGuid = getIntent().getStringExtra("guid.key");

            if (!TextUtils.isEmpty(bookingGuid)) {
                sessionTimer.setBookingGuid(bookingGuid);
            }

            // 5 * 60 * 1000 = 300000 ms, or five minutes. The timeout is set even when no guid was
            // passed.
            sessionTimer.setSessionTimeout(5 * 60 * 1000L);
        }

        webView = findViewById(R.id.base_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);

        final ProgressBar progressBar = findViewById(R.id.base_webview_progressbar);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress >= 60) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                String title = view.getTitle();
                launchingPage = url.equals(webUrl);

                if (title.matches("^([^.]+)$")) {
                    screenTitle = view.getTitle();

                    if (!launchingPage) {
                        setScreenTitle(screenTitle);
                    } else {
                        // On the launch page the default title is shown instead of the page's own
                        // title.
                        setScreenTitle(defaultTitle);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl() != null) {
                    String url = request.getUrl().toString();

                    // The message/rfc822 type and the link's recipient are set on the intent. If starting it throws,
                    // returning false lets the WebView handle the link.
                    if (url.startsWith("mailto:")) {
                        Intent emailIntent;

                        try {
                            emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                            emailIntent.setType("message/rfc822");
                            // MailTo.parse pulls the recipient from the link. Any exception during
                            // parsing or launching falls through to return false.
                            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{android.net.MailTo.parse(url).getTo()});
                            startActivity(emailIntent);
                            return true;

                        } catch (Exception e) {
                            return false;
                        }

                    } else if (url.startsWith("tel:")) {
                        // Every "tel:" is removed, so "tel:123" becomes "123" before it is passed
                        // to the dialer helper.
                        String tel = url.replace("tel:", "");
                        IntentUtils.dialPhoneNumber(WebActivity.this, tel);
                        return true;

                    } else if (!TextUtils.isEmpty(url) && url.contains("https://www.travel.example/crosssellfpnext/")) {
                        WebActivity.this.finish();
                        return true;
                    }
                }

                // For every other link the default result is returned, which lets the WebView load
                // it.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> loadDownload(url, userAgent, contentDisposition, mimeType, contentLength));

        webView.loadUrl(webUrl);
    }

    private void loadDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        try {
            if (url != null && url.endsWith(".pdf")) {
                // The ".pdf" check is case-sensitive, so "a.pdf" goes to the viewer but "A.PDF" is
                // loaded directly. The URL is appended to the viewer address as it stands.
                webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
            } else {
                webView.loadUrl(url);
            }
        } catch (Exception ex) {
            // A failed load is only logged; the current page stays as it is.
            Logger.logException(ex);
        }
    }

    /**
     * Fills webUrl and the title from the extras, defaulting to an empty string when a key is
     * absent. It returns early if webUrl is already set, the intent is null or there are no
     * extras.
     */
    private void readIntentExtras() {
        if (!TextUtils.isEmpty(webUrl))
            return;

        if (this.getIntent() == null)
            return;

        Bundle extras = this.getIntent().getExtras();
        if (extras == null)
            return;

        this.setScreenTitle(extras.getString("OneTravelweb.title", ""));
        this.webUrl = extras.getString("OneTravelweb.url", "");
    }


    @Override
    protected void onDestroy() {
        // Lowers the shared session timeout to 60000 ms, one minute, whether or not the booking
        // flag was set at launch.
        sessionTimer.setSessionTimeout(60 * 1000L);
        super.onDestroy();
    }

    @Override
    protected void onBackNavigation() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackNavigation();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read back in onCreate.
        outState.putBoolean("isLaunchingPage", launchingPage);
        outState.putString("screenTitle", screenTitle);
        outState.putBoolean("isSensitiveInfo", sensitiveInfo);
    }

}
