/*
 * Shows a web page in an embedded WebView with JavaScript and zoom enabled, covering it with a
 * "Loading..." label until the page reports 40 percent progress. The back button walks the
 * WebView's history before leaving the screen, and dInitMemory releases the views.
 */
package com.fp.cheapoair.Air.View.FlightWatcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;

/**
 * This class is used to display the Terminal Map.
 */

public class TerminalMapScreen extends BaseScreen {
	WebView webview;
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_flight_wathcer_terminal_map_webview);
		// The display height is read only to push the loading label a third of the way down; a
		// 1200-pixel display gives a top padding of 400.
		WindowManager mWinMgr = (WindowManager)TerminalMapScreen.this.getSystemService(Context.WINDOW_SERVICE);  
		int displayheight=mWinMgr.getDefaultDisplay().getHeight();  
		webview = (WebView) findViewById(R.id.terminal_map_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		
		final TextView loadingMessage = (TextView)findViewById(R.id.terminal_map_webview_message_box);
		loadingMessage.setText("Loading...");
		loadingMessage.setTextColor(Color.BLACK);
		loadingMessage.setPadding(0, (displayheight/3), 0, 0);
		
		
		final TerminalMapScreen screen = this;
		webview.setWebChromeClient(new WebChromeClient() {
			   // Activity progress runs from 0 to 10000, so the WebView's 0–100 percent is
			   // multiplied by 1000; 40 percent becomes 4000.
			   public void onProgressChanged(WebView view, int progress) {
				   ((Activity) screen).setProgress(progress * 1000);
				   ((Activity)screen).setTitle("Loading..."+ progress + "%");
				   // From 40 percent on, each further callback sets the same fixed title and
				   // empties the loading label again.
				   if(progress>=40){	
					   ((Activity)screen).setTitle("http://www.booking-site.example");
					   loadingMessage.setText("");					 
				   }	   
			   }
			  });
		
		    webview.setWebViewClient(new WebViewClient() {

				@Override
				public void onReceivedError(WebView view, int errorCode,
						String description, String failingUrl) {
					// Load errors are ignored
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

	/**
	 * Back first steps through the WebView's page history, so links followed inside the page
	 * return to earlier pages; only when there is no history does the screen's normal back
	 * handling run.
	 */
	@Override
	protected void manageBackButtonClicked() {
		if(webview.canGoBack())	{
			webview.goBack();
		} else	{
			super.manageBackButtonClicked();
		}
	}

	/**
	 * After the base menu handling, the screen passes itself to AbstractMediator.popScreen.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		AbstractMediator.popScreen(this);
	}
	
	/**
	 * Unbinds the view tree under the main layout and drops the WebView reference;
	 * manageBackButtonClicked dereferences webview, so it must not run after this.
	 */
	@Override
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.terminal_map_webview_screen_main_layout));
		webview = null;
	}	
}
