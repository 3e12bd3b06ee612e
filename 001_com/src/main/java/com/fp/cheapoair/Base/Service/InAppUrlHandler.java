package com.fp.cheapoair.Base.Service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fp.cheapoair.Air.View.FlightSearch.FlightSearchScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;

import java.util.Hashtable;

/**
 * <p>
 * In app url which is required to navigate to Search pages
 * </p>
 */
public class InAppUrlHandler {
	/**
	 * This pass bundle data to its successor
	 * */
	public static final String BUNDLE_DATA_IN_APP_URL = "bundle_data_inapp_url";
	
	private Context context = null;
	
	public static final String SEARCH_TYPE_PARAM_AIR = "f";

	public static final String SEARCH_TYPE_PARAM_CAR = "c";

	public static final String SEARCH_TYPE_PARAM_HOTEL = "h";

	String content_identifier[] = {"global_menuLabel_search",
	"homeScreen_label_flightSearch",  "global_buttonText_back"
	};

	private Hashtable<String,String> hashTable;



	/**
	 *  Constructs a new instance of this <code>InAppUrlHandler</code>
	 * @param context
	 */
	public InAppUrlHandler(Context context) {
		this.context = context;
	}

	/**
	 * This handle in app urls to navigate to respective pages
	 * */
	public boolean handleUrl(String stringUrl){
		boolean handleStatus = false;
		if (validateUrl(stringUrl)) {
			selectAndPerformAction(stringUrl);
			handleStatus = true;
		} 
		return handleStatus;
	}

	/**
	 * During navigation this check wat type of in app url which has been entered
	 * So based on that it navigates to respective page 
	 * */
	private void selectAndPerformAction(String stringUrl) {
		Uri url = Uri.parse(stringUrl);
		if(InAppUrlAction.SEARCH.getValue().equalsIgnoreCase(url.getPath())){
			if(SEARCH_TYPE_PARAM_AIR.equalsIgnoreCase(url.getQueryParameter("t"))){
				launchSearchScreen(stringUrl);
			}
		}
	}

	/**
	 * This method launch to the respective search module
	 * @param stringUrl its inapp url which will be sent ot the next page
	 * */
	private void launchSearchScreen(String stringUrl) {
		hashTable = RetrieveScreenContent.getContent(content_identifier, context);
		Intent ObjIntent = new Intent(context,FlightSearchScreen.class);
		ObjIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle objBundle = new Bundle();
		objBundle.putInt("SCREEN_TYPE", 1);
		objBundle.putString("SCREEN_TITLE", "");
		objBundle.putString("MENU_LABEL", hashTable.get("global_menuLabel_search"));
		objBundle.putString("SCREEN_HEADING", hashTable.get("homeScreen_label_flightSearch"));
		objBundle.putBoolean("NAVIGATE_TO_HOME",false);
		objBundle.putString("NAVIGATION_LABEL", hashTable.get("global_buttonText_back"));
		objBundle.putBoolean("HIDE_BACK_BUTTON", false);
		objBundle.putString(BUNDLE_DATA_IN_APP_URL, stringUrl);
		ObjIntent.putExtras(objBundle);
		context.startActivity(ObjIntent);
	}

	/**
	 * Validate in app url
	 * */
	private boolean validateUrl(String stringUrl){
		Uri url = Uri.parse(stringUrl);
		url.getPath();
		if (InAppUrlScheme.containsValue(InAppUrlScheme.class, url.getScheme())
				&& InAppUrlAction.containsValue(InAppUrlAction.class,url.getPath()) ){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * <p>
	 * This specifies the supported in app url actions (paths)
	 * </p>
	 */
	public enum InAppUrlAction {
		SEARCH("/remotesearchhandler"), SHARE("/share");


		private InAppUrlAction(String value){
			this.value = value;
		}

		private String value;

		public String getValue(){
			return value;
		}

		public static boolean containsValue(Class<? extends Enum> clazz, String value){
			for (Object name : clazz.getEnumConstants())
				if (((InAppUrlAction)name).getValue().equals(value))
					return true;
			return false;	
		}

		public static int ordinalForValue(Class<? extends Enum> clazz, String value){
			for (Object name : clazz.getEnumConstants())
				if (((InAppUrlAction)name).getValue().equals(value)){
					return ((Enum) name).ordinal();
				}

			return -1;	
		}
	}

	public enum InAppUrlScheme {

		FP_IN_APP("fpinapp");

		private InAppUrlScheme(String value){
			this.value = value;
		}

		private String value;

		public String getValue(){
			return value;
		}

		public static boolean containsValue(Class<? extends Enum> clazz, String value){
			for (Object name : clazz.getEnumConstants())
				if (((InAppUrlScheme)name).getValue().equals(value))
					return true;
			return false;	
		}

	}
}
