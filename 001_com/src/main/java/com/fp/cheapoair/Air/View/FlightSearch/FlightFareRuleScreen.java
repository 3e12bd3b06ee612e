/*
 * Displays the fare rules for a flight in a WebView. The page is a fixed HTML list of booking,
 * change and refund policies, followed by the rule text from the FareRulesResponseSO passed as
 * INIT_DATA when that response is present. The WebView has JavaScript, zoom and both scroll bars
 * enabled, and its progress and error callbacks do nothing. Back presses step through the WebView
 * history before leaving the screen, and the main menu pops this screen off the stack.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fp.cheapoair.Air.Domain.FlightSearch.GetFareRules.FareRulesResponseSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

public class FlightFareRuleScreen extends BaseScreen {
	
	WebView fareRuleWebView;
	Bundle bundle;
	FareRulesResponseSO fareRuleResponse;
	
	protected void onCreate(Bundle bundle) {
		
		// Unlike the pop-up screens, this one uses the base layout, which has the standard screen
		// frame.
		super.onCreate(bundle, R.layout.flight_fare_rule_screen);
		fareRuleWebView=(WebView) findViewById(R.id.fare_rules_webview);
		fareRuleWebView.setVerticalScrollBarEnabled(true);
        fareRuleWebView.setHorizontalScrollBarEnabled(true);
        // Gives the WebView focus from touch so that it receives input and scroll events straight
        // away.
        fareRuleWebView.requestFocusFromTouch();
        fareRuleWebView.getSettings().setJavaScriptEnabled(true);
        fareRuleWebView.getSettings().setSupportZoom(true);
        fareRuleWebView.getSettings().setBuiltInZoomControls(true);
        // Load progress is ignored, and the empty error handler below means a failed load shows no
        // message.
        fareRuleWebView.setWebChromeClient(new WebChromeClient() {
     	   public void onProgressChanged(WebView view, int progress) {

           }
        });
        fareRuleWebView.setWebViewClient(new WebViewClient() {
        	public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
                
            }
        });
               
        Intent myIntent = getIntent();
    	this.bundle=myIntent.getExtras();
        
        // The response can be null; the branch below then shows only the policy list.
        fareRuleResponse=(FareRulesResponseSO) this.bundle.get("INIT_DATA");
        
        // Styles are inline because the page is loaded from a string with no base URL, so relative
        // stylesheets could not be resolved.
        String staticText="<ol style=\"font-size: 12px!important; margin-left: -15px\" >" +
        		"<li><b>Book with confidence: We offer a 4 hour Full Refund Guarantee. Details:</b><div class=\"tooltip f11 cblk none out-sdw lh-n\" style=\"margin: 3px 0px; display: block;font-size: 11px\">If you are not " +
        		"100% satisfied with your purchase, you can call our customer support for a full refund. We believe that " +
        		"in order to have the best possible online shopping experience, our customers should not have to pay any " +
        		"service fee for cancelling their booking within the first four hours. So if for whatever reason you are " +
        		"not happy with your booking, just call our customer service for full refund. " +
        		"Some restrictions may apply, offer not valid on airtran, spirit airlines, non re-fundable hotels, " +
        		"and some low cost airlines. You can cancel only through the call center over the phone, not by way of " +
        		"email or online chat." +
        		"</div></li>" +
        		"<li>Fare is non-refundable, name change is not permitted and ticket is non-transferable.</li>" +
        		"<li>Date changes will incur penalty and fees (airline penalty plus any fare difference plus our processing service fee) and is based on availability of flight at the time of change.</li>" +
        		"<li>Date change after departure must be done by the airline directly (airline penalty plus any fare " +
        		"difference will apply and is based on availability of flight at the time of change).</li>" +
        		"<li>Routing change will incur penalty and fees (airline penalty plus any fare difference plus our processing service fee will apply and is based on availability of flight at the time of change). </li>" +
        		"<li>Contact our 24/7 toll free customer service to make any changes.</li>" +
        		"<li>Prior to completing the booking in the 'terms and conditions' link, you should review our service fees for exchanges, changes, refunds and cancellations.</li>" +
        		"<li>Compassion Exception Policy: (CEP) - In certain documented cases, we will waive all our fees for changes and exchanges only." +
        		" Airline penalties, fees and fare difference will still apply and generally cannot be waived. In order to" +
        		" qualify for this, you must be able to prove that you are in active military duty, handicapped or are affected by a Major " +
        		"natural disaster. " +
        		"For our clients who are senior citizens [over 65 years of age] we offer a 100% discount on CheapOair\u2019s cancellation and refund fees and" +
        		" a 50% discount on our change fees." +
        		" For Youths (between the ages of 16 and 25) we offer a 25% discount on CheapOair\u2019s change fees." +
        		" If we are not able to determine definitely that you are in one of the afore mentioned categories, we may be unable to extend this relief to you and our usual fees will apply. <br>" +
        		"In order to be eligible for the CEP you must contact us by phone and request for the CEP waiver with the our customer service agent as well as provide proof of eligibility. </li></ol>" +
        		"<p style=\"padding: 0px 0 0px 0px; font-size: 12px!important;\">Please note that our Service fees are in addition to any Airline refund penalty, exchange fees and/or fare difference. " +
        		"Please refer to our fees section in the booking <a target=\"_blank\" href=\"http://m.travel-site.example/flights/generaltermsandconditions\" title=\"Terms\" &=\"\" conditions=\"\">Terms &amp; Conditions</a> for details.</p>";
        // When rule text is present, it is appended after the policy list in its own 12px div. An
        // absent response or empty text shows the policy list alone.
        if (fareRuleResponse != null && !"".equals(fareRuleResponse.getFareRulesText()))
        	fareRuleWebView.loadDataWithBaseURL(null, staticText+"<div style=\"font-size: 12px!important; \">"+fareRuleResponse.getFareRulesText()+"</div>", "text/html", "UTF-8", null);
        else
        	fareRuleWebView.loadDataWithBaseURL(null, staticText, "text/html", "UTF-8", null);
        	
	}
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// Pops this screen after the base class has handled the menu click.
		AbstractMediator.popScreen(this);
	}
	
	@Override
	protected void manageBackButtonClicked() {
		// A link followed inside the WebView adds a history entry, so Back returns to the previous
		// page before leaving the screen.
		if (fareRuleWebView.canGoBack()) 
			fareRuleWebView.goBack();
		else
			super.manageBackButtonClicked();
	}

	/**
	 * This screen releases nothing here.
	 */
	@Override
	public void dInitMemory() {
		
		
	}

}
