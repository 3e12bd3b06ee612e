/*
 * Shows a web page in a WebView and turns in-app share links into social posts. onCreate wires up
 * two clients and then loads webUrl, which this class reads but does not declare, so it must be
 * set before onCreate reaches the load call. The chrome client hides the spinner and shows
 * JavaScript alerts as native dialogs. The view client catches share links and clears the cache
 * after each page. Back navigation walks the WebView history before falling back to the base
 * activity.
 */
package com.belnenia.feature.other.sweepstakes.views.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.utilities.other.SocialShareHelper;
import com.fp.cheapoair.R;

public class SweepStakesActivity extends BaseActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.base_webview_layout);

        webView = findViewById(R.id.base_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(false);

        final Activity activity = this;
        final ProgressBar progressBar = findViewById(R.id.base_webview_progressbar);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                activity.setProgress(progress * 1000);

                // The spinner is hidden once the page reports 60 percent, without waiting for 100;
                // nothing in this class makes it visible again for later pages.
                if (progress >= 60)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // The dialog cannot be cancelled, so its OK button is the only way out, and it
                // confirms the JsResult so the page script can continue. Returning true tells the
                // WebView the alert was handled here, so it shows no dialog of its own.
                new AlertDialog.Builder(SweepStakesActivity.this, R.style.AppCompatAlertDialogStyle)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                (dialog, which) -> result.confirm())
                        .setCancelable(false)
                        .create()
                        .show();

                return true;
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // In-app share links carry the network (m), the shared url (u) and the text (t)
                if (url.startsWith("inapp://app.example")) {
                    Uri uri = Uri.parse(url);
                    String pathuri = uri.getQueryParameter("m");
                    String viginationUrl = uri.getQueryParameter("u");
                    String title = uri.getQueryParameter("t");

                    // Twitter gets one string, the title, a space and the url. Facebook gets the
                    // url and title separately. Any other m value shares nothing, but the link is
                    // still consumed.
                    if (pathuri.equalsIgnoreCase("twitter")) {
                        SocialShareHelper message = new SocialShareHelper(SweepStakesActivity.this);
                        message.shareOnTwitter(title + " " + viginationUrl);
                    } else if (pathuri.equalsIgnoreCase("facebook")) {
                        SocialShareHelper message = new SocialShareHelper(SweepStakesActivity.this);
                        message.shareOnFacebook(viginationUrl, title);
                    }

                    // Returning true keeps the WebView from loading the inapp link. Every other
                    // URL returns false and loads normally.
                    return true;
                }

                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The argument true clears cached disk files as well as memory after each page
                // finishes, so every later page is fetched again.
                view.clearCache(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

        });


        webView.loadUrl(webUrl);
    }

    @Override
    protected void onBackNavigation() {

        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackNavigation();
        }
    }
}
