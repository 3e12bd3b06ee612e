/*
 * Shows a web page in a WebView, with a loading message taken from the screen-content table. The
 * message is cleared once loading passes 40 percent. The back button steps through the page
 * history before leaving the screen, and the main-menu action pops this screen through
 * AbstractMediator.
 */
package com.fp.cheapoair.Hotel.View;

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
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class HotelWebsiteDisplayScreen extends  HotelBaseScreen
{
	WebView webview;
	/**
	 * Keys looked up through RetrieveScreenContent; their text is stored in hashTable.
	 */
	String[] content_identifier = { 
			"websiteDisplayScreen_msg_loading"
	};
	Hashtable<String, String> hashTable;
	 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState,R.layout.base_webview);
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);

		WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		// The display height places the loading message a third of the way down the screen; for a
		// 1200 px display, the top padding is 400.
		int displayheight = mWinMgr.getDefaultDisplay().getHeight();

		webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setSupportZoom(true); 
		webview.getSettings().setBuiltInZoomControls(false);
		final TextView loadingMessage = (TextView)findViewById(R.id.webview_message_box);
		loadingMessage.setText(hashTable.get("websiteDisplayScreen_msg_loading"));
		loadingMessage.setTextColor(Color.BLACK);
		loadingMessage.setPadding(0, displayheight/3, 0, 0);

		final Activity screen = this;

		webview.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public void onProgressChanged(WebView view, int progress)
			{
				// Activities and WebViews measure progress with different scales.
				screen.setProgress(progress * 1000);
				screen.setTitle("Loading..." + progress + "%");
				// Below 40 the title shows the percentage, such as "Loading...25%". From 40 on,
				// the title becomes a fixed address and the loading message is emptied.
				if(progress >=40)
				{
					screen.setTitle("http://www.travelsite.example");
					loadingMessage.setText("");
				}

			}
		});
		webview.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
			{ 
			}
		});

		webview.loadUrl(urlPath);

	}


	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void manageBackButtonClicked() {
		// Back moves through the WebView's history first and uses the base back handling only when
		// there is no earlier page.
		if (webview.canGoBack()) 
			webview.goBack();
		else
			super.manageBackButtonClicked();
	}
	


	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		// After the base handling, this screen is removed through the mediator.
		AbstractMediator.popScreen(this);
	}

	@Override
	public void dInitMemory() {
		// Unbinds the drawables under the root layout and then nulls the fields, so nothing may
		// use webview after this call.
		unbindDrawables(findViewById(R.id.base_webview_screen_main_layout));
		hashTable = null;
		content_identifier = null;
		webview = null;
	}
}
