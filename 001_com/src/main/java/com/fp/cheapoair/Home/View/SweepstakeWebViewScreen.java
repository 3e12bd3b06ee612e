/*
 * Shows a web page in a WebView with a localized loading message that is blanked once load
 * progress reaches 40 percent. onCreate sets up two clients. The WebChromeClient drives the title
 * and progress and shows JavaScript alerts as native dialogs. The WebViewClient intercepts in-app
 * share links and clears the cache after each page. Back first walks the WebView's history before
 * leaving the screen, and dInitMemory drops the field references at teardown.
 */
package com.fp.cheapoair.Home.View;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.Social.ShareOnSocialMedia;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class SweepstakeWebViewScreen extends BaseScreen
{
	Hashtable<String, String> hashTable;
	String content_identifier[]	=	{"websiteDisplayScreen_msg_loading"};
	WebView webview;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState, R.layout.homescreen_sweepstake_webview);
	    // The loading text is looked up by the single key in content_identifier, and the same key
	    // is read back a few lines below.
	    hashTable	=	RetrieveScreenContent.getContent(content_identifier, this);
			
		WindowManager mWinMgr	=	(WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
		// Used only to push the loading message down a third of the screen: on a display 1200
		// pixels tall the top padding is 400 pixels.
		int displayheight		=	mWinMgr.getDefaultDisplay().getHeight();	
	    webview					=	(WebView) findViewById(R.id.sweepstake_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setSupportZoom(true);
		webview.getSettings().setBuiltInZoomControls(false);
		
		final TextView loadingMessage	=	(TextView)findViewById(R.id.sweepstake_webview_message_box);
		loadingMessage.setText(hashTable.get("websiteDisplayScreen_msg_loading"));
		loadingMessage.setTextColor(Color.BLACK);
		loadingMessage.setPadding(0, displayheight/3, 0, 0);
		
		// Together with clearCache in onPageFinished, this makes every visit fetch the page again
		// instead of reusing stored content.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.getSettings().setUseWideViewPort(false);
		webview.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		final Context context		=	this;
	    webview.setWebChromeClient(new WebChromeClient() 
	    {
	    	public void onProgressChanged(WebView view, int progress) 
	    	{
	    		// Activities and WebViews measure progress with different scales.
	    		((Activity)context).setProgress(progress * 1000);
	    		((Activity)context).setTitle("Loading..." + progress + "%");
	    		
	    		// Below 40 the title shows the running percentage, for example "Loading...25%".
	    		// From 40 on, the title switches to a fixed site address and the loading text is
	    		// cleared, and later callbacks simply set both again.
	    		if(progress >= 40)
	    		{
	    			((Activity)context).setTitle("http://www.travel-deals.example");
	    			loadingMessage.setText("");
	    		}
	       }
	    	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) 
	    	{
	    		// Returning true tells the WebView that the alert is handled here. The page's
	    		// script waits until result.confirm runs from the OK button, and
	    		// setCancelable(false) keeps the dialog from being dismissed any other way.
	    		new AlertDialog.Builder(instance)
	    			.setTitle("Travel Deals")
	    			.setMessage(message)
	    			.setPositiveButton(android.R.string.ok,
	    					new AlertDialog.OnClickListener() 
	    					{
	    						public void onClick(DialogInterface dialog, int which) 
	    						{
	    							result.confirm();
	    						}
	    					})
	    					.setCancelable(false)
	    					.create()
	    					.show();
	    		return true;
	    		};
	    		});
	    		webview.setWebViewClient(new WebViewClient() 
	    		{
	    			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
    				{
    				}
	    			// Returning true stops the WebView from loading the URL, while any URL without
	    			// the in-app prefix returns false and loads normally.
	    			public boolean shouldOverrideUrlLoading(WebView view, String url)
    				{
	    				boolean status	=	false;
	    				String link_medium,link_url,link_title;
	    				// In-app share links: m = medium, u = url, t = title
	    				if( url.startsWith("inapp://cheapoair") )
	    				{
	    					Uri uri		=	Uri.parse(url);
	    					link_medium	=	uri.getQueryParameter("m");
	    					link_url	=	uri.getQueryParameter("u");
	    					link_title	=	uri.getQueryParameter("t");

	    					if( link_medium.equalsIgnoreCase("twitter") )
	    					{
	    						new ShareOnSocialMedia(instance).tweet(instance, link_title + " " + link_url);
	    					}
	    					else if( link_medium.equalsIgnoreCase("facebook") )
	    					{
	    						new ShareOnSocialMedia(instance).facebookPost(instance, link_url, link_title);
	    					}
	    					status = true;
	    				}
	    				return status;
    				}	
    				public void onPageFinished(WebView view, String url) 
    				{
	    				super.onPageFinished(view, url);
	    				view.clearCache(true);
    				}
	    		});

	    webview.loadUrl(urlPath);
	}

	@Override
	protected void onStart() 
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	/**
	 * The back button goes back to the previous page of the webview if it can go back,
	 * else to the previous screen.
	 * */
	@Override
	protected void manageBackButtonClicked()
	{
		/** This is to manage the back button of Webview */
		if(webview.canGoBack())
		{
			webview.goBack();
		}
		else
		{
			super.manageBackButtonClicked();
		}
	}
	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		AbstractMediator.popScreen(this);
	}
	@Override
	public void dInitMemory()
	{
		// After this the webview field is null, so manageBackButtonClicked must not run once
		// memory is released.
		unbindDrawables(findViewById(R.id.homescreen_sweepstake_webview_main_layout));
		hashTable						=	null;
		content_identifier				=	null;
		webview							=	null;
	}
}
