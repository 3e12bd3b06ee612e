/*
 * Shows fare rules in a WebView, below the HTML header carried in the FareRulesCriteria that
 * arrives as the "INIT_DATA" extra. If the criteria already hold a fare-rule response, that text
 * is loaded at once. Otherwise FareRulesResponseHandler is run with this activity as the listener,
 * and onResponse loads the result. On back navigation the activity first steps back through the
 * WebView history. After that, if it has rules text, it returns that text with result code 3.
 */
package com.belnenia.feature.other.other.views.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.FareRulesScreenEvent;
import com.belnenia.common.events.listeners.TextResponseListener;
import com.belnenia.common.mediator.handlers.FareRulesResponseHandler;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.fp.cheapoair.R;

public class FareRulesWebViewActivity extends BaseActivity implements TextResponseListener {

	WebView webView;
	String rulesText;
	ProgressBar progressBar;
	FareRulesCriteria criteria;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.air_fare_rules_webview);

		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			criteria = (FareRulesCriteria)extras.getSerializable("INIT_DATA");
			// Assumes the extra is present whenever extras exist. A null response here starts the
			// fetch below.
			rulesText = criteria.getFareRuleResponse();

			if(rulesText == null)
			{
				// The response arrives later in onResponse, which is why the progress bar stays
				// visible in that case.
				ActivityNavigator.execute(new FareRulesResponseHandler(this , this) , criteria);
			}

		}

		webView = findViewById(R.id.base_webview_screen_webview);

		webView.getSettings().setJavaScriptEnabled(true);

		webView.getSettings().setSupportZoom(true);

		webView.getSettings().setBuiltInZoomControls(false);

		progressBar = findViewById(R.id.base_webview_screen_progressbar);

		final Activity activity = this;

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				// Activities and WebViews measure progress with different scales.
				// The progress meter will automatically disappear when we reach 100%
				activity.setProgress(progress * 1000);
			}
		});
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}
		});

		if(rulesText != null)
		{

			if(webView != null)
			{
				// Loads the header followed by the stored rules in a small-font div, as HTML in
				// UTF-8. The progress bar is hidden because no fetch is pending.
				webView.loadData(criteria.getUrlPath() + "<div style=\"font-size: 12px!important; margin-left: -15px\">" +
						rulesText + "</div>", "text/html", "UTF-8");
			}
			progressBar.setVisibility(View.GONE);

		}

		AnalyticsTracker.track(new FareRulesScreenEvent());
	}


	@Override
	protected void onBackNavigation() {

		// WebView history comes first, so links followed inside the rules are undone before the
		// screen closes.
		if (webView.canGoBack()) {
			webView.goBack();
		}
		else if(this.rulesText != null){
			// Sends the fetched text back under "INIT_DATA" with result code 3, through the parent
			// activity when there is one. A caller can reuse the text instead of fetching it
			// again.
			Intent data = new Intent();
			data.putExtra("INIT_DATA", this.rulesText);
			if (getParent() == null) {
				setResult(3, data);
			} else {
				getParent().setResult(3, data);
			}
			ActivityNavigator.finishActivity(this);
		}
		else {
			super.onBackNavigation();
		}
	}


	@Override
	public void onResponse(String response) {
		// Three outcomes: a null response, or "NO INTERNET" in any letter case, loads only the
		// header; any other text is parsed with Html.fromHtml and appended inside a small-font ol
		// element. The progress bar is hidden in every branch.
		rulesText = response;
		if(rulesText != null)
		{
			if(rulesText.equalsIgnoreCase("NO INTERNET"))
			{
				if(webView != null){
					webView.loadData(criteria.getUrlPath(), "text/html", "UTF-8");

				}progressBar.setVisibility(View.GONE);

			}
			else
			{


				if(webView != null){

					// Concatenating the Spanned result with strings calls its toString, so the
					// response reaches the WebView as plain text without its original tags.
					webView.loadData( criteria.getUrlPath() +
							"<ol style=\"font-size: 12px!important; margin-left: -15px\">" +
							Html.fromHtml(rulesText, Html.FROM_HTML_MODE_COMPACT)+ "</ol>", "text/html", "UTF-8");

				}progressBar.setVisibility(View.GONE);

			}
		}

		else
		{
			if(webView != null){
				webView.loadData(criteria.getUrlPath(), "text/html", "UTF-8");

			}progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefreshScreen() {

	}
}
