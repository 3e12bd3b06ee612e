package com.fp.cheapoair.UserProfile.View;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Mediator.ForgotPasswordMediator;

import java.util.Hashtable;

/** A simple User Profile Forgot Password Screen Popup. */
public class ForgotPasswordScreen extends BaseScreen {

	/** This screen UI components are. */
	ImageView closeButton;
	EditText et_userEmail;
	Button btnSubmit;
	TextView tv_screenInfo_heading;
	
	Hashtable<String, String> hashTable;
	
	/**
	 * Array indicates content data to load on screen from compendium.
	 */
	String[] content_identifier = new String[] {
 		    	"global_screentitle_cheapoair",
			    "global_alertText_Ok",
			    "paymentDetailScreen_validate_null_billingEmail",
				"paymentDetailScreen_validate_email"};
	
	boolean isMainMenuClicked = false;
	/**
	 * Holds the last launched mediator so dInitMemory can cancel it.
	 */
	ForgotPasswordMediator userProfileFrogotPasswordMediator= null;

	/**
	 * @Description: override android callback and carry out on screen initiation and invoke or implements super class operation.
	 * 
	 * @param savedInstanceState
	 * 
	 * @return: void
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must run before the super call sets the layout, because window features cannot be
		// requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Popup layout, without the base screen frame.
		super.onCreateWithoutBaseLayout(savedInstanceState, R.layout.home_user_profile_forgot_password_popup_screen);
		
		isMainMenuBGWithArrow = false;
		
		et_userEmail = (EditText) findViewById(R.id.air_home_user_profile_popup_screen_edittext_email);
		tv_screenInfo_heading = (TextView) findViewById(R.id.air_home_user_profile_popup_screen_heading);
		btnSubmit = (Button) findViewById(R.id.air_home_user_profile_popup_screen_btn_submit);
		closeButton=(ImageView) findViewById(R.id.air_home_user_profile_popup_screen_btn_close);
		
		// Onclick Submit button generating event in GA
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				recoverForgotPassword();
			}
		});
		
		//Clicking on cross button.
		
		closeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AbstractMediator.popScreen(instance);
				
			}
		});

	}

	/**
	 * @Description: override android callback, load the compendium content and display it.
	 * 
	 * @return: void
	 */
	@Override
	protected void onStart(){
		super.onStart();
		
		isMainMenuClicked = false;
		
		// validateScreenData reads its messages from hashTable, which is loaded only here.
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);
		
		initScreenData();
	}
	
	/**
	 * @Description: override Android system callback OnWindowFocusChanged(),and performs the screen to lose/gain focus
	 * e.g while pushing another screen or returning to same screen.
	 * 
	 * @param 
	 *        hasFocus - while switching between activities.
	 *        
	 * @return: void
     */
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		if(hasFocus){
			isMainMenuClicked = false;
		}
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// Pops at once; isMainMenuClicked is not consulted on this path.
		AbstractMediator.popScreen(instance);
	}
	
	/**
	 * @Description: validate the email from the screen and launch forgotPasswordMediator to perform forgetPassword service operation.
	 * 
	 * @return: void
     */
	public void recoverForgotPassword(){
		
		// isMainMenuClicked doubles as a submit guard. It blocks a second launch while one is
		// pending, and it is cleared by a failed validation, by onStart, or by the window
		// regaining focus.
		if(!isMainMenuClicked){
			isMainMenuClicked = true;
		
		if (validateScreenData()) {
			
			PasswordChangeSO passwordChangeSO = new PasswordChangeSO();
			// The same trimmed address that passed validation is sent.
			passwordChangeSO.setEmailId(et_userEmail.getEditableText().toString().trim());

			userProfileFrogotPasswordMediator = new ForgotPasswordMediator(instance);

			AbstractMediator
					.launchMediator(userProfileFrogotPasswordMediator,
							passwordChangeSO, false);
			
			//GA Tracking of Recover Password Button.
			 
			AnalyticsTrackingUtility.generateGAEvent(
					"Recover Password Button Clicked",
					"Recover Password Button Clicked", 0L);
			
		} else{
			// Releases the guard so the user can correct the address and submit again.
			isMainMenuClicked = false;
		}
	  }
	}
	
	/**
	 * @Description: Validate the data from the screen.
	 * 
	 * @return:boolean
  	 */
	public boolean validateScreenData(){

		// Only the first failing check shows a popup. An empty address and a malformed one get
		// different messages.
		boolean isValid = false;
		
		if (et_userEmail.getText().toString().trim() == null){
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingEmail"),
					hashTable.get("global_alertText_Ok"));
			
		}else if (et_userEmail.getText().toString().trim().equalsIgnoreCase("")){
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingEmail"),
					hashTable.get("global_alertText_Ok"));
			
		}else if (!ScreenValidityFunctions.isValidUserProfileEmailId(et_userEmail.getText().toString().trim())){
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_email"),
					hashTable.get("global_alertText_Ok"));
			
		}else {
			isValid = true;
		}
		return isValid; 
	}
	
	/**
	 * @Description: initialize screen data and display.
	 * 
	 * @return: void
     */
	public void initScreenData()
	{
		// Fixed English texts, not taken from the compendium.
		tv_screenInfo_heading.setText("Forgot Your Password?");
		et_userEmail.setHint("Email");
		btnSubmit.setText("Recover My Password");
		
	}
	
	/**
	 * @Description: unbind Drawable resources, cancel the mediator and release references.
	 * 
	 */
	@Override
	public void dInitMemory()
	{
		instance = null;
		unbindDrawables(findViewById(R.id.air_home_user_profile_popup_screen_main_layout));
		// A pending request is cancelled before the reference is dropped.
		if(userProfileFrogotPasswordMediator!=null)
			userProfileFrogotPasswordMediator.cancel(true);
		
		userProfileFrogotPasswordMediator = null;
		hashTable = null;
		content_identifier = null;
		tv_screenInfo_heading = null;
	}

	
}
