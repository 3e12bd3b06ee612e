package com.fp.cheapoair.Home.Domain.ApplicationLaunch;

/**
*Holds all the app action related information for "ApplicationLaunch" service 
*/
public class AppActionInfoVO {

	/**
	 * Set from the text of the AppAction element by LaunchApplicationParser.
	 */
	public String AppAction;
	
	public String LaunchMessage;
	
	public String DownloadURL;
}
