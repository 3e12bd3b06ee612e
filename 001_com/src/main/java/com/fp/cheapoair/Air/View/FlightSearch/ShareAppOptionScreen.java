/*
 * Shows two ways to share the app, by email or on Facebook, and reports the outcome to the calling
 * screen through result codes. onCreate reads the discount data, and onStart loads the localized
 * text and builds the discount message. A button tap starts the matching flow. Email goes through
 * a compose screen. Facebook first opens ShareAppFacebookScreen, and its result leads to
 * manageFacebookLogin, which posts to the wall. When sharing succeeds, the screen returns a
 * ShareAppTotalPromotionalDiscountSO with the coupon amount and finishes. The isOptionSelected
 * flag allows only one flow at a time and is cleared when any child screen returns.
 */
package com.fp.cheapoair.Air.View.FlightSearch;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.facebook.android.Facebook;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppDiscountSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppEmailSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppTotalPromotionalDiscountSO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.Facebook.FacebookUtility;
import com.fp.cheapoair.Base.Service.Facebook.LoginAndPostListener;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Hashtable;

public class ShareAppOptionScreen extends BaseScreen {

	TextView tvHeading, tvMessage;
	Button btnEmail, btnFacebook;
	/**
	 * Request codes that onActivityResult uses to tell which child screen has returned.
	 */
	final int REQUEST_CODE_SHARE_APP_VIA_EMAIL = 2;
	final int REQUEST_CODE_SHARE_APP_VIA_FACEBOOK = 1;
	/**
	 * Set by the first button tap and cleared in onActivityResult, so a double tap cannot start
	 * two share flows.
	 */
	boolean isOptionSelected  = false;
	ShareAppDiscountSO shareAppDiscountSO = null;
	String couponCodeDiscountAmount;
	
	Hashtable<String, String> hashTable;
	String[] content_identifier = { "global_screentitle_cheapoair",
			"base_httpRequest_errorMsg_101",
			"global_alertText_Ok", "share_app_options_message",
			"facebook_connention_error", "share_app_via_email_screen_help",
			"globel_btnTxt_email", "globel_btnTxt_send",
			"global_buttonText_back", "facebook_discount_info_message1",
			"facebook_discount_info_message2","facebook_discount_info_message3",
			"facebook_discount_info_message4","share_app_option_email",
			"share_app_option_facebook","air_shareAppOptionsScreen_helpText",
			"car_shareAppOptionsScreen_helpText"};
	
	private String facebookWallMessage;
	private Facebook facebook;
	private String  messageToPost;
	/**
	 * Starts at 2 and is then overwritten with each result code from the Facebook screen;
	 * manageFacebookLogin reads it to decide whether to log out first.
	 */
	int responseCodeForFacebook = 2;
	private String productType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.air_share_app_options_screen_fullscreen);
		Intent myIntent = getIntent();
		Bundle bundle = myIntent.getExtras();

		// With no extras or no INIT_DATA, shareAppDiscountSO stays null, productType and
		// couponCodeDiscountAmount stay null, and the discount message in onStart is skipped.
		if (bundle != null)
			shareAppDiscountSO = (ShareAppDiscountSO) bundle.get("INIT_DATA");
		
		if(shareAppDiscountSO != null){
			productType = shareAppDiscountSO.getProductType();
			couponCodeDiscountAmount = shareAppDiscountSO.getCouponCodeDiscountAmount();
		}

		// Getting references to widget
		tvMessage = (TextView) findViewById(R.id.air_share_app_option_screen_tv_message);
		
		// Define onClick Listener event on the "Email" button
		btnEmail = (Button) findViewById(R.id.air_share_app_option_screen_btn_email);
		btnEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isOptionSelected)
				{
					isOptionSelected = true;
					sendEmail();
				}
				
			}
		});

		// Define onClick Listener event on the "Facebook" button
		btnFacebook = (Button) findViewById(R.id.air_share_app_option_screen_btn_facebook);
		btnFacebook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!isOptionSelected)
				{
					isOptionSelected = true;
					shareOnFaceBook();
				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The content table is fetched again on every start, so the labels, help text and message
		// are rebuilt each time the screen becomes visible.
		hashTable = null;
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		initScreenData();
		// The match is case-insensitive, so "car" and "Car" both get the car help text; a null or
		// any other type gets the air help text.
		if(productType != null && productType.equalsIgnoreCase("CAR"))
		{
			setHelpText(hashTable.get("car_shareAppOptionsScreen_helpText"));	
		}else{
			setHelpText(hashTable.get("air_shareAppOptionsScreen_helpText"));	
		}
		if(shareAppDiscountSO != null){
			// The discount line appears only when the discount is non-blank, and its value is
			// formatted to two decimals; for example, "5" becomes "$5.00.".
			if(shareAppDiscountSO.getDiscount() != null && shareAppDiscountSO.getDiscount().trim().length() > 0){
				try{
					String message = hashTable.get("share_app_options_message") +" $"+convertFloatToString(Float.parseFloat(shareAppDiscountSO.getDiscount().trim()))+".";
					SpannableString spannableMessage = new SpannableString(message);
			        // Bold and colour run from the first "discount" in the message to its end. If
			        // the word is missing, indexOf gives -1 and setSpan throws. The catch below
			        // then shows the message unstyled, as it also does when the discount fails to
			        // parse as a float.
			        int indexStart = message.indexOf("discount");
			        int indexEnd = message.length();
			        spannableMessage.setSpan(new StyleSpan(Typeface.BOLD), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			        spannableMessage.setSpan(new ForegroundColorSpan(Color.parseColor("#EF4D29")), indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			        tvMessage.setText(spannableMessage, BufferType.SPANNABLE);
				}catch (Exception e) {
					e.printStackTrace();
					// The fallback shows the raw discount string as it was given, with no
					// two-decimal formatting.
					tvMessage.setText(hashTable.get("share_app_options_message")+" $"+shareAppDiscountSO.getDiscount() +".");
				}
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/** handles hard back key press event */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Tells the caller that sharing was cancelled.
		setResult(FlightPriceSummaryScreen.RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the Menu key, so pressing it does nothing on this screen.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	void shareOnFaceBook() {
		Intent intent = new Intent(this, ShareAppFacebookScreen.class);
		Bundle bundle = new Bundle();
		
		// The message picked here is kept in facebookWallMessage so that manageFacebookLogin can
		// use it after the Facebook screen returns.
		facebookWallMessage = hashTable.get("facebook_discount_info_message4");
		
		// pick one of the wall messages at random; 0 keeps message4 set above
		int valueRand = (int) (Math.random() * 4);
		switch(valueRand){
			case 1: 
				facebookWallMessage = hashTable.get("facebook_discount_info_message1");
				break; 
			case 2: 
				facebookWallMessage = hashTable.get("facebook_discount_info_message2");
				break;
			case 3: 
				facebookWallMessage = hashTable.get("facebook_discount_info_message3");
				break;
			case 4: 
				facebookWallMessage = hashTable.get("facebook_discount_info_message4");
				break;
		}
		
		bundle.putString("message", facebookWallMessage);
		
		intent.putExtras(bundle);
		// The result comes back to onActivityResult as REQUEST_CODE_SHARE_APP_VIA_FACEBOOK.
		startActivityForResult(intent, REQUEST_CODE_SHARE_APP_VIA_FACEBOOK);
	}
	
	/** Logs in to Facebook if needed and posts the share message to the wall */
	 void manageFacebookLogin() {
		  try{
			  facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
			  
			  // The post text is chosen in this order: a "facebookMessage" extra on this screen's
			  // own intent, then facebookWallMessage, then message4 if that is null or blank.
			  String facebookMessage = getIntent().getStringExtra("facebookMessage");
			  if(facebookMessage == null)
			  {
				  if(facebookWallMessage == null){
					  facebookMessage = hashTable.get("facebook_discount_info_message4");
				  }else{
					  if(facebookWallMessage.trim().equalsIgnoreCase("")){
						  facebookMessage = hashTable.get("facebook_discount_info_message4");
					  }else{
						  facebookMessage = facebookWallMessage;
					  }
				  }
				  
			  }
			  messageToPost = facebookMessage;
			  
			  		  // When the Facebook screen returned 2, the stored session is logged out and
			  		  // the saved credentials reset before the restore check below. A result of 1
			  		  // skips this step.
			  		  if(responseCodeForFacebook == 2 )
					  {
						  if (facebook != null) {
								try {
									facebook.logout(instance);
									FacebookUtility.resetCredentials(instance);
								} catch (MalformedURLException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
								
							}
					  }
			  		  
			  		// Restored credentials lead to an immediate post. Otherwise the login-and-post
			  		// call reports back through the listener. On this branch nothing happens if
			  		// the post fails: the screen stays open and no result is set.
			  		if (FacebookUtility.restoreCredentials(facebook, instance)) {
						FacebookUtility.postToWall(facebook, instance, messageToPost, true, shareAppDiscountSO.getProductType());
						if(FacebookUtility.isPostSuccessfull)
						{
							ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO = new ShareAppTotalPromotionalDiscountSO();
					    	shareAppTotalPromotionalDiscountSO.setCouponCodeDiscountAmount(couponCodeDiscountAmount);
					    	Intent intent = new Intent();
					    	intent.putExtra("INIT_DATA", shareAppTotalPromotionalDiscountSO);
					    	// isPostSuccessfull is a static flag on FacebookUtility, so it is
					    	// cleared before finishing; otherwise a later share would read it as
					    	// already successful.
					    	FacebookUtility.isPostSuccessfull = false;
							setResult(FlightPriceSummaryScreen.RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL, intent);
							finish();
						}
					}
					else
					{
						// On a failed login, the cancel/fail result is set but the screen stays
						// open, showing the error popup so the user can try again.
						FacebookUtility.loginAndPostToWall(facebook, instance, messageToPost, true, shareAppDiscountSO.getProductType(), new LoginAndPostListener() {
							
							@Override
							public void onLoginSuccess() {
								if(FacebookUtility.isPostSuccessfull)
								{
									ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO = new ShareAppTotalPromotionalDiscountSO();
							    	shareAppTotalPromotionalDiscountSO.setCouponCodeDiscountAmount(couponCodeDiscountAmount);
							    	Intent intent = new Intent();
							    	intent.putExtra("INIT_DATA", shareAppTotalPromotionalDiscountSO);
							    	FacebookUtility.isPostSuccessfull = false;
									setResult(FlightPriceSummaryScreen.RESPONSE_CODE_SHARE_APP_VIA_FACEBOOK_SUCCESSFULL, intent);
									finish();
								}
								
							}
							
							@Override
							public void onLoginFail() {
								
								setResult(FlightPriceSummaryScreen.RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL);
								AbstractMediator.showPopupForMessageDisplay(instance, "Facebook",
										hashTable.get("facebook_connention_error"), hashTable.get("global_alertText_Ok"));
							}
							
							@Override
							public void onCancel() {
								setResult(FlightPriceSummaryScreen.RESPONSE_CODE_SHARE_APP_CANCEL_OR_FAIL);
							}
						});
					}
	         } catch (Exception e) {
	        	Toast.makeText(instance, hashTable.get("facebook_connention_error"), Toast.LENGTH_SHORT).show();
	         }
		}

	/** Compose email screen to send share application message */
	void sendEmail() {
		ShareAppEmailScreen shareAppEmailScreen = new ShareAppEmailScreen();
	   	ShareAppEmailSO shareAppEmailSO=new ShareAppEmailSO();
    	// The email screen gets only the product type; the coupon amount is added to the result
    	// later, in onActivityResult.
    	shareAppEmailSO.setProductType(shareAppDiscountSO.getProductType());
		// The email screen is pushed through the mediator with REQUEST_CODE_SHARE_APP_VIA_EMAIL,
		// so its outcome comes back to onActivityResult under that code.
		AbstractMediator.pushCompendiumScreen(instance, shareAppEmailScreen, 4,
				hashTable.get("globel_btnTxt_email"), hashTable.get("globel_btnTxt_send"), hashTable.get("globel_btnTxt_email"), 
				hashTable.get("global_buttonText_back"), shareAppEmailSO,
				REQUEST_CODE_SHARE_APP_VIA_EMAIL, hashTable.get("share_app_via_email_screen_help"));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The flag is cleared for every returning child, so both buttons work again whatever the
		// result was.
		isOptionSelected = false;
		if (requestCode == REQUEST_CODE_SHARE_APP_VIA_EMAIL) {
			// Any email result other than RESULT_OK leaves the screen open with no result set.
			if (resultCode == RESULT_OK)
			{	
				ShareAppTotalPromotionalDiscountSO shareAppTotalPromotionalDiscountSO = new ShareAppTotalPromotionalDiscountSO();
		    	shareAppTotalPromotionalDiscountSO.setCouponCodeDiscountAmount(couponCodeDiscountAmount);
		    	Intent intent = new Intent();
		    	intent.putExtra("INIT_DATA", shareAppTotalPromotionalDiscountSO);
				setResult(FlightPriceSummaryScreen.RESPONSE_CODE_SHARE_APP_VIA_EMAIL_SUCCESSFULL,intent);
				finish();
			}
		} else if (requestCode == REQUEST_CODE_SHARE_APP_VIA_FACEBOOK) {
			responseCodeForFacebook = resultCode;
			// Only results 1 and 2 go on to posting; any other code from the Facebook screen does
			// nothing. Without a network connection, a popup is shown and posting is skipped.
			if(resultCode == 2 || resultCode == 1)
			{
				if (!DeviceInfoManager.isNetworkAvailable(this)) {
					AbstractMediator.showPopupForMessageDisplay(this,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("base_httpRequest_errorMsg_101"),
							hashTable.get("global_alertText_Ok"));
					return;
				}
				manageFacebookLogin();
					
			}
			
		}
	}

	public void initScreenData() {
		btnEmail.setText(hashTable.get("share_app_option_email"));
		btnFacebook.setText(hashTable.get("share_app_option_facebook"));
	}
	   private String convertFloatToString(Float floatNumber) {
			// Formats with two decimals in the default locale; for example, 7.5 becomes "7.50".
			return String.format("%.2f", floatNumber);
		}
	     @Override
		protected void onMainMenuClicked() {
			super.onMainMenuClicked();
			// The main menu also removes this screen from the mediator's screen stack.
			AbstractMediator.popScreen(instance);
		}
	     
	  	@Override
		public void dInitMemory() {
	  		// The layout's drawables are unbound while the view references are still set, and then
	  		// every reference is cleared. After this, initScreenData and the click handlers would
	  		// dereference nulls, so it suits only teardown.
	  		unbindDrawables(findViewById(R.id.air_share_app_options_screen_main_layout));
			
	  		hashTable = null;
			content_identifier = null;
			facebook = null;
			
			facebookWallMessage = null;
			messageToPost = null;
			shareAppDiscountSO = null;
			btnFacebook = null;
			btnEmail = null;
			tvMessage = null;
			
		}
}
