/*
 * Receives the outcome of the Facebook login dialog started by FacebookUtility.loginAndPostToWall.
 * It carries the message, product type and composed flag captured at that call through to the
 * post. On success it saves the new credentials and, when there is a message, posts it and
 * notifies the LoginAndPostListener. Cancel and both kinds of error are forwarded to that listener
 * when one was given.
 */
package com.fp.cheapoair.Base.Service.Facebook;

import android.content.Context;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * This class is responsible for facebook login dialog
 */
public class LoginDialogListener  implements Facebook.DialogListener {
	LoginAndPostListener loginAndPostListener=null;
	Context objContext;
	Facebook facebook;
	String messageToPost;
	boolean postCompossedMessage;
	String productType;

	public LoginDialogListener(Facebook facebook,Context objContext,String messageToPost,boolean postCompossedMessage,String productType ,LoginAndPostListener loginAndPostListener) {
		this.facebook=facebook;
		this.objContext=objContext;
		this.messageToPost=messageToPost;
		this.postCompossedMessage=postCompossedMessage;
		this.productType = productType;
		this.loginAndPostListener=loginAndPostListener;
	}

	@Override
	public void onComplete(Bundle values) {
		// onLoginSuccess is reported only when a message was supplied. A login with no message
		// saves the credentials and notifies nobody.
		try
		{
			FacebookUtility.saveCredentials(facebook,objContext);
			if (messageToPost != null) 
			{
				FacebookUtility.postToWall(facebook,objContext,messageToPost,postCompossedMessage,productType);
				if(loginAndPostListener!=null){
					loginAndPostListener.onLoginSuccess();
				}
			}
		} 
		catch (Exception error) {
			error.printStackTrace();
		}
	}

	@Override
	public void onCancel() {
		if(loginAndPostListener!=null){
			loginAndPostListener.onCancel();
		}
	}

	@Override
	public void onError(DialogError e) {
		if(loginAndPostListener!=null){
			loginAndPostListener.onLoginFail();
		}
	}
	@Override
	public void onFacebookError(FacebookError e) {
		if(loginAndPostListener!=null){
			loginAndPostListener.onLoginFail();
		}
	}

}
