package com.fp.cheapoair.Base.Service.Facebook;

/**
 * This Interface is responsible for login and post functionality callback
 * 
 */
public interface LoginAndPostListener {
	
	/**
	 * This methods will get called when user cancel the facebook login dialog 
	 */
	public void onCancel();
	
	/**
	 * This methods will get called when user login successfully. 
	 * Override this methods if you want to do some action after success login 
	 */
	public void onLoginSuccess();
	
	/**
	 * This methods will get called when user failed to login. 
	 * Override this methods if you want to do some action after login fail 
	 */
	public void onLoginFail();
}
