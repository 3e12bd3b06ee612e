/*
 * Shows a password-change form for a signed-in user: it fills the labels, hints and help text from
 * content looked up by key, and on the main-menu action it validates the three fields and then
 * passes a PasswordChangeSO to ChangePasswordMediator. onCreate copies the user's guid, id and
 * name from the launching Intent, and they are written onto the outgoing object at submit. onStart
 * loads the text table that both initScreenData and every validation popup read, so it must run
 * before any submit. A flag blocks a second submit until the window regains focus or the screen
 * starts again. dInitMemory cancels the mediator and drops the screen's references.
 */
package com.fp.cheapoair.UserProfile.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.PasswordChangeSO;
import com.fp.cheapoair.UserProfile.Mediator.ChangePasswordMediator;

import java.util.Hashtable;

public class ChangePasswordScreen extends BaseScreen{

	EditText et_currentPswrd;
	EditText et_newPswrd;
	EditText et_reenterNewPswrd;
	TextView tv_screen_info,tv_screenInfo_heading;
	Hashtable<String, String> hashTable;
	/**
	 * Keys requested from RetrieveScreenContent in onStart; each hashTable.get in this class reads
	 * one of these keys.
	 */
	String[] content_identifier = {
			"global_screentitle_cheapoair",
			"global_alertText_Ok",
			"change_pswrd_validate_empty_currentPswd",
			"usr_prfl_changePswd_info_msg",
			"usr_prfl_changePswd_info_heading",
			"usr_prfl_changePswd_hintText_currentPswd",
			"usr_prfl_changePswd_hintText_newPswd",
			"usr_prfl_changePswd_hintText_reenterNewPswd",
			"usr_prfl_changePswd_validate_null_currentPwsd",
			"usr_prfl_changePswd_validate_null_newPwsd",
			"usr_prfl_changePwsd_validate_null_reenterNewPswd",
			"usr_prfl_changePswd_validate_invalid_currentPwsd",
			"usr_prfl_changePswd_validate_invalid_newPswd",
			"usr_prfl_changePswd_validate_invalid_reenteredPswd",
			"usr_prfl_changePasswordScreen_helpText",
			"usr_prfl_changePswd_errorCode_CP001",
			"usr_prfl_alertMsg_signSession_timedOut",
			"userprofile_globelText_signIn",
			"global_menuLabel_submit",
			"global_buttonText_back"
			}; 
	/**
	 * Set when the menu action begins. It is cleared when validation fails, when the window
	 * regains focus, and in onStart.
	 */
	boolean isMainMenuClicked = false;
	ChangePasswordMediator userProfileChangePasswordMediator = null;

	String userGuid,userId,userName;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		isMainMenuBGWithArrow = false;
		super.onCreate(savedInstanceState, R.layout.home_user_profile_change_password_screen);

		Intent myIntent = getIntent(); 
		// getExtras() must not be null here. If "INIT_DATA" is absent, userGuid, userId and
		// userName stay null and are later sent as null.
		PasswordChangeSO passwordChangeSO = (PasswordChangeSO) myIntent.getExtras().get("INIT_DATA"); 
		if(passwordChangeSO!=null){
			
			userGuid = passwordChangeSO.getUserGuid();
			userId = passwordChangeSO.getUserId();
			userName = passwordChangeSO.getUserName();
		}
		

		et_currentPswrd = (EditText)findViewById(R.id.home_user_profile_change_password_currentPswrd);
		et_newPswrd = (EditText)findViewById(R.id.home_user_profile_change_password_newPswrd);
		et_reenterNewPswrd = (EditText)findViewById(R.id.home_user_profile_change_password_reEnterNewPswrd);

		tv_screenInfo_heading = (TextView)findViewById(R.id.home_user_profile_change_password_info_heading);
		tv_screen_info = (TextView)findViewById(R.id.home_user_profile_change_password_info_message);

	}

	protected void onStart() {
		super.onStart();
		isMainMenuClicked= false;
		// The table is reloaded on every start, so it is fetched before initScreenData and before
		// anything else reads it.
		hashTable=RetrieveScreenContent.getContent(content_identifier,instance);
		setHelpText(hashTable.get("usr_prfl_changePasswordScreen_helpText"));
		initScreenData();
	}


	/**
	 * Regaining focus, for example after a popup closes, re-enables the menu action.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		if(hasFocus)
			isMainMenuClicked= false;
		super.onWindowFocusChanged(hasFocus);
	};

	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		if(!isMainMenuClicked)
		{
			isMainMenuClicked = true;
			// On failure, validateScreenData has already shown its own popup.
			if(validateScreenData()){

				// The stored "user_guid" preference serves only as the signed-in check. The guid
				// actually sent is the one taken from the Intent in onCreate.
				if(AppPreference.getAppPreference(instance, "user_guid", null)!=null){
					PasswordChangeSO passwordChangeSO = new PasswordChangeSO();
					// Both passwords are sent trimmed, so " abc123 " goes out as "abc123". This
					// matches the trimmed values that validation checked.
					passwordChangeSO.setCurrentPassword(et_currentPswrd.getEditableText().toString().trim());
					passwordChangeSO.setNewPassword(et_newPswrd.getEditableText().toString().trim());
					passwordChangeSO.setUserGuid(userGuid);
					passwordChangeSO.setUserId(userId);
					passwordChangeSO.setUserName(userName);
					userProfileChangePasswordMediator = new ChangePasswordMediator(this);
					
					AbstractMediator.launchMediator(userProfileChangePasswordMediator, passwordChangeSO, false);

				}else{
					// With no stored guid, nothing is submitted. Instead a session-timeout popup
					// offers sign-in, submit and back labels.
					AbstractMediator.showPopupForCPSessionTimeOut(instance, hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), 
							hashTable.get("global_alertText_Ok"),
							hashTable.get("userprofile_globelText_signIn"),
							hashTable.get("global_menuLabel_submit"),
							hashTable.get("global_buttonText_back"));
				}
			}else
			{
				// Cleared here so the user can correct the fields and submit again.
				isMainMenuClicked=false;
			}
		}
	}

	/**
	 * Runs seven checks in a fixed order and stops at the first failure, showing one popup for it.
	 * The order is: current empty, current format, current-versus-new via isValidNewPassword
	 * (message CP001), new empty, new format, retype empty, and retype matching new. The CP001
	 * comparison runs before the new field's empty check, so the message for an empty new field
	 * depends on what isValidNewPassword returns for an empty string.
	 */
	public boolean validateScreenData(){
		if((et_currentPswrd.getEditableText().toString().trim()==null)||(et_currentPswrd.getEditableText().toString().trim().length()<=0)){
			AbstractMediator.showPopupForMessageDisplay(instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("usr_prfl_changePswd_validate_null_currentPwsd"), 
					hashTable.get("global_alertText_Ok"));
			return false;
		}else{ 
			if(!ScreenValidityFunctions.isValidPassword(et_currentPswrd.getEditableText().toString().trim())){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("usr_prfl_changePswd_validate_invalid_currentPwsd"), 
						hashTable.get("global_alertText_Ok"));
				return false;
			}else{
				// The trimmed current and new values are passed together, so this check can depend
				// on both fields.
				if(!ScreenValidityFunctions.isValidNewPassword(et_currentPswrd.getEditableText().toString().trim(), et_newPswrd.getEditableText().toString().trim())){
					AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("usr_prfl_changePswd_errorCode_CP001"), 
							hashTable.get("global_alertText_Ok"));
					return false;
				}
				else{
					if((et_newPswrd.getEditableText().toString().trim()==null)||(et_newPswrd.getEditableText().toString().trim().trim().length()<=0)){
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("usr_prfl_changePswd_validate_null_newPwsd"),
								hashTable.get("global_alertText_Ok"));
						return false;
					}else{ 
						if(!ScreenValidityFunctions.isValidPassword(et_newPswrd.getEditableText().toString().trim())){
							AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
									hashTable.get("usr_prfl_changePswd_validate_invalid_newPswd"), 
									hashTable.get("global_alertText_Ok"));
							return false;
						}else{
							if((et_reenterNewPswrd.getEditableText().toString().trim()==null)||(et_reenterNewPswrd.getEditableText().toString().trim().trim().length()<=0)){
								AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
										hashTable.get("usr_prfl_changePwsd_validate_null_reenterNewPswd"),
										hashTable.get("global_alertText_Ok"));
								return false;
							}else{ 
								// Both sides are trimmed before comparing, so "abc123" and "abc123
								// " are treated alike.
								if(!ScreenValidityFunctions.isValidRetypedPassword(et_newPswrd.getEditableText().toString().trim(),
										et_reenterNewPswrd.getEditableText().toString().trim())){
									AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),
											hashTable.get("usr_prfl_changePswd_validate_invalid_reenteredPswd"),
											hashTable.get("global_alertText_Ok"));
									return false;
								}
							}
						}
					}	
				}
			}
		}
		return true;
	}

	/**
	 * Requires hashTable, which onStart loads first. The hints set here are replaced whenever the
	 * screen starts again.
	 */
	public void initScreenData(){
		tv_screen_info.setText(hashTable.get("usr_prfl_changePswd_info_msg"));
		tv_screenInfo_heading.setText(hashTable.get("usr_prfl_changePswd_info_heading"));
		et_currentPswrd.setHint(hashTable.get("usr_prfl_changePswd_hintText_currentPswd"));
		et_newPswrd.setHint(hashTable.get("usr_prfl_changePswd_hintText_newPswd"));
		et_reenterNewPswrd.setHint(hashTable.get("usr_prfl_changePswd_hintText_reenterNewPswd"));
	}

	/**
	 * Clears instance first. It then unbinds drawables from the root layout and cancels any
	 * launched mediator with interruption allowed. Finally it nulls the fields, so these members
	 * must not be used after this call.
	 */
	@Override
	public void dInitMemory() {
		instance = null;

		unbindDrawables(findViewById(R.id.home_user_profile_change_password_screen_main_layout));

		if(userProfileChangePasswordMediator != null ){
			userProfileChangePasswordMediator.cancel(true);
		}
		userProfileChangePasswordMediator = null;

		hashTable = null;
		content_identifier = null;
		et_reenterNewPswrd = null;
		et_newPswrd = null;
		et_currentPswrd = null;
		tv_screen_info = null;
		tv_screenInfo_heading = null;
		
		userName = null;
		userId = null;
		userGuid = null;
	}

}
