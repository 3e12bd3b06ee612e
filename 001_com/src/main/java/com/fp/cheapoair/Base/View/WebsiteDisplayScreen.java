package com.fp.cheapoair.Base.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.R;

import java.util.Hashtable;

/**
 * Screen that shows a website in a web view.
 *
 */
public class WebsiteDisplayScreen extends BaseScreen {
	// Initialization of objects
	/**
	 * hashTable holds the screen content read from the database
	 * 
	 */
	Hashtable<String, String> hashTable ;

	/**
	 * content_identifier holds the keys of the screen content
	 * 
	 */
	String[] content_identifier = {"websiteDisplayScreen_msg_loading"};

	WebView webview;
	
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.base_webview_screen_main_layout));
		hashTable = null;
		content_identifier =null;
		webview = null;
	}
	
	// on create method for web view
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.base_webview);
		// Content is loaded before the message is set. A missing key leaves the text null, while
		// hashTable itself is never null.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		WindowManager   mWinMgr = (WindowManager)   getSystemService(Context.WINDOW_SERVICE);
		final int displayheight = mWinMgr.getDefaultDisplay().getHeight();
		webview=(WebView)findViewById(R.id.webview);

		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setSupportZoom(true);
        webview.getSettings().setBuiltInZoomControls(false);
		
		final TextView loadingMessage = (TextView) findViewById(R.id.webview_message_box);
		loadingMessage.setText(hashTable.get("websiteDisplayScreen_msg_loading"));
		loadingMessage.setTextColor(Color.BLACK);
		// This pushes the message down by a third of the display height.
		loadingMessage.setPadding(0, displayheight/3, 0, 0);
		final Activity screen = this;
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// WebView progress is 0-100, and the activity's progress bar runs 0-10000, hence
				// the factor of 1000.
				screen.setProgress(progress * 1000);
				screen.setTitle("Loading..."+ progress + "%");
				
				// From 40% on, the title is replaced and the loading message is cleared.
				if(progress>=40){
				screen.setTitle("http://www.travelportal.example");
				loadingMessage.setText("");
				}
			}
		});

		// Setting a WebViewClient keeps link navigation inside this WebView, and load errors are
		// ignored.
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			  }
			});
		webview.loadUrl(urlPath);
		}

	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		super.onStart();
		
	}
	
	/*
	 * 
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * This function call when back button pressed manageBackButtonClicked
	 */
	@Override
	protected void manageBackButtonClicked() {
		// Back first walks the WebView's history and leaves the screen only when there is none.
		if(webview.canGoBack()){
			webview.goBack();
		}else{
			super.manageBackButtonClicked();
		}
	}
	
	/**
	 * This function call when View main menu button clicked
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(this);
		
	}

}
