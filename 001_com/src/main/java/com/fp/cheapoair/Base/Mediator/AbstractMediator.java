/*
 * Runs background service calls as an AsyncTask and also provides the static navigation and
 * alert-dialog helpers that screens share. A caller starts a subclass with launchMediator or
 * launchMediatorWithoutProgress; these set static flags for progress and the cancel button, then
 * execute the task. onPreExecute takes a screen-dim wake lock, and onPostExecute or onCancelled
 * releases it. Subclasses implement doInBackground and hand server XML to parseServerResponse or
 * parseServiceResponse, which run a SAX parse into a BaseParser and turn its error report into a
 * popup or a returned ErrorReportVO. The push and pop helpers all fill the same bundle keys, so
 * target screens read title, menu label, heading and flags the same way.
 */
package com.fp.cheapoair.Base.Mediator;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.Spanned;

import com.fp.cheapoair.Air.View.FlightSearch.HighResAvailableFlightsScreen;
import com.fp.cheapoair.Air.View.FlightSearch.MultiCityHighResAvailableFlightsScreen;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Home.View.HomeScreen;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.fp.cheapoair.UserProfile.View.SignInScreen;

import java.io.Serializable;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Params, progress and result are Object, Integer and Object, so subclasses cast their own input
 * and output.
 */
public abstract class AbstractMediator extends AsyncTask<Object, Integer, Object> {
	
	/**
	 * Set once at construction and also cast to BaseScreen, so a mediator has to be built with a
	 * BaseScreen activity.
	 */
	protected Context objContext;
	public boolean flagForHotel = false;
	/**
	 * Becomes true when the task finishes or the request is aborted; cancelMediatorHttpRequest
	 * reads it both to avoid starting a poll and to stop an ongoing one.
	 */
	public boolean isHttpRequestCancelled=false;
	/**
	 * Localized strings looked up once in the constructor; the error popups take their title, OK
	 * label and generic error text from here.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Keys of the extras every push and pop helper writes, so a target screen reads all of them
	 * back under the same names.
	 */
	public static final String BUNDLE_DATA_SCREEN_TYPE = "SCREEN_TYPE";
	public static final String BUNDLE_DATA_URL_PATH = "URL_PATH";
	public static final String BUNDLE_DATA_SCREEN_TITLE = "SCREEN_TITLE";
	public static final String BUNDLE_DATA_SCREEN_HEADING = "SCREEN_HEADING";
	public static final String BUNDLE_DATA_MENU_LABEL = "MENU_LABEL";
	public static final String BUNDLE_DATA_NAVIGATION_TEXT = "NAVIGATION_LABEL";
	public static final String BUNDLE_DATA_SERLIZABLE_DATA = "INIT_DATA";
	public static final String BUNDLE_DATA_HELP_TEXT = "HELP_TEXT";
	public static final String BUNDLE_DATA_NAVIGATE_TO_HOME = "NAVIGATE_TO_HOME";
	public static final String BUNDLE_DATA_HIDE_BACK_BUTTON = "HIDE_BACK_BUTTON";
	public static final String BUNDLE_DATA_HIDE_GLOBAL_SIGNIN_BUTTON = "HIDE_GLOBAL_SIGNIN_BUTTON";
	/**
	 * Error code that triggers the logout dialog and sign-in navigation in
	 * checkServiceResponseSanity(ErrorReportVO).
	 */
	public static final String ERROR_CODE_SESSION_TIME_OUT = "USER_PROFILE_SESSION_TIME_OUT";
	/**
	 * Code that checkServiceResponse writes when the response carries neither of the two
	 * recognised error codes; it counts as success.
	 */
	public static final String ERROR_CODE_NO_ERROR_FOUND = "NO_ERROR";
	/**
	 * Service doing the HTTP work; it must be set through setAssociatedService for
	 * cancelMediatorHttpRequest to abort anything.
	 */
	AbstractService AssociatedService;

	/**
	 * Static, so the most recent launch call decides it for every mediator: launchMediator sets
	 * true, launchMediatorWithoutProgress sets false.
	 */
	protected static boolean screenWithProgress;
	
	/**
	 * Static like screenWithProgress; only launchMediator and setCancelButtonVisibility change it.
	 */
	static boolean cancelButtonVisibile=false;
	/**
	 * Held from onPreExecute until onPostExecute or onCancelled.
	 */
	PowerManager.WakeLock wl;
	
	/**
	 * The same object as objContext, used to get the screen's Handler when cancellation starts.
	 */
	BaseScreen baseContext;
	/**
	 * Set in cancelMediatorHttpRequest and used to post the polling runnable.
	 */
	Handler handler;

	/**
	 * This is the base class for all the mediator class. All the common
	 * functionality is placed in the function constructor of the class.
	 * 
	 */
	public AbstractMediator(Context objContext) {
		super();
		this.objContext = objContext;
		// Keys of the strings the shared popups and the sign-in navigation need;
		// RetrieveScreenContent resolves them against the given context.
		String abstrctData[] = { "global_screentitle_cheapoair",
				"global_alertText_Ok", "global_buttonText_back",
				"base_httpRequest_errorMsg_100",
				"userprofile_globelText_signIn" };
		hashTable = RetrieveScreenContent.getContent(abstrctData, objContext);
		// Throws ClassCastException when the context is not a BaseScreen, so the mediator cannot
		// be built from an application or service context.
		baseContext = (BaseScreen) objContext;
	}

	/**
	 * Set the service to which the mediator needs to be associated.
	 * 
	 * @param service
	 */
	protected void setAssociatedService(AbstractService service) {
		this.AssociatedService = service;
	}

	/**
	 * This function return the associated service
	 * 
	 * @return
	 */
	public AbstractService getAssociatedService() {
		return this.AssociatedService;
	}

	/**
	 * This function launches the mediator with the given mediator object and
	 * data
	 * 
	 * @param mediator
	 * @param data
	 * @param cancelButtonVisibile
	 */
	public static void launchMediator(AbstractMediator mediator, Object data, boolean cancelButtonVisibile) {
		// Set before execute so the value is already in place when onPreExecute and the subclass
		// read it.
		screenWithProgress = true;
		try {
			setCancelButtonVisibility(cancelButtonVisibile);
			// An AsyncTask runs only once, so executing an instance again throws
			// IllegalStateException and lands in the catch; data, null, null means doInBackground
			// gets a three-element array with the data in params[0].
			mediator.execute(data, null, null);
		} catch (Exception e) {
			// A null mediator throws at execute and then skips the popup here, so that case does
			// nothing visible.
			if (mediator != null)
				showPopupForMessageDisplay(mediator.objContext,
						mediator.hashTable.get("global_screentitle_cheapoair"),
						mediator.hashTable.get("base_httpRequest_errorMsg_100"),
						mediator.hashTable.get("global_alertText_Ok"));
		}
	}

	/**
	 * Same as launchMediator, but it clears screenWithProgress and leaves the cancel-button flag
	 * at whatever the last caller set.
	 */
	public static void launchMediatorWithoutProgress(
			AbstractMediator mediator, Object data) {
		screenWithProgress = false;
		try {
			mediator.execute(data, null, null);
		} catch (Exception e) {
			if (mediator != null)
				showPopupForMessageDisplay(mediator.objContext,
						mediator.hashTable.get("global_screentitle_cheapoair"),
						mediator.hashTable.get("base_httpRequest_errorMsg_100"),
						mediator.hashTable.get("global_alertText_Ok"));
		}
	}

	public boolean isCancelButtonVisibile() {
		// Reads the static flag, so the answer reflects the latest setCancelButtonVisibility call
		// from any caller, not this instance alone.
		return cancelButtonVisibile;
	}

	/**
	 * This function is used for showing the cancel button.
	 * @param cancelButtonVisibility
	 */
	public static void setCancelButtonVisibility(
			boolean cancelButtonVisibility) {
		AbstractMediator.cancelButtonVisibile = cancelButtonVisibility;
	}

	/**
	 * This function is invoked when user press Cancel button.
	 * @param mediator
	 */
	public static void cancelMediator(AbstractMediator mediator){
		
		if (mediator != null) {
			try {
				// cancel(true) interrupts the worker thread and marks the task cancelled; the
				// poller started next waits for that mark before aborting the request.
				mediator.cancel(true);
				mediator.cancelMediatorHttpRequest();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute() {
 
		// A dim wake lock keeps the CPU and screen on while the call runs; creating it requires
		// the WAKE_LOCK permission.
		PowerManager pm = (PowerManager) objContext.getSystemService(Context.POWER_SERVICE); 
		wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "CheapoairWakeLock"); 
		wl.acquire();
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Object postFunction) {
		if (wl != null) {
			wl.release(); 
		}  	
		// Stops a cancellation poll that may still be rescheduling itself, because the request has
		// already completed.
		isHttpRequestCancelled=true;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onCancelled()
	 */
	@Override
	protected void onCancelled() {
		// After cancel, AsyncTask calls onCancelled instead of onPostExecute, so the wake lock
		// must be released here as well.
		super.onCancelled();
		if (wl != null) {
			wl.release(); 
		}
	}
	
	/**
	 * This function is invoked when "back" functionality is invoked on an
	 * screen.
	 * @param context
	 */
	public static void popScreen(BaseScreen context) {
		if (context != null) {	
			// Finishes only the given screen; the one beneath it on the back stack shows again.
			context.finish();
		}
	}

	/**
	 * Navigates back to the home screen, reusing it when it is already
	 * running.
	 *
	 * @param context
	 * @param screenType
	 * @param screenTitle
	 * @param screenHeading
	 * @param mainMenuLabel
	 */
	public static void popToHomeScreen(BaseScreen context, int screenType,
			String screenTitle, String screenHeading, String mainMenuLabel) {

		Intent intent = new Intent(context, HomeScreen.class);
		Bundle bundle = new Bundle();
		// Both flags are false: the home screen neither redirects home nor hides its back button.
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, false);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		intent.putExtras(bundle);
		// If a task is rooted at the home screen, SINGLE_TOP with CLEAR_TOP removes every screen
		// above that instance and hands it this intent instead of creating a new one.
		if(isActivityRunning(HomeScreen.class,context.getBaseContext()))
		{
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);			
		}
		else
		{
			// Otherwise a new home screen becomes the only screen of a cleared task, and the
			// current screen is finished explicitly.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);			
			context.finish();
		}
	
	}
	
	/**
	 * This function is used to check the Activity class is running or not 
	 * @param cls
	 * @param context
	 * @return
	 */
	protected static Boolean isActivityRunning(Class cls, Context context)
	{
	    ActivityManager activityManager = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
	    // From API 21 getRunningTasks returns only the caller's own tasks, which is enough to find
	    // this app's screens.
	    List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

	    for (ActivityManager.RunningTaskInfo task : tasks) {
	        // Checks only the base activity of each task by fully qualified name, ignoring case,
	        // so a home screen sitting higher in a task is reported as not running.
	        if (cls.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
	            return true;
	    }

	    return false;
	}
	
	/**
	 * Navigates back to the available flights screen matching the trip type.
	 *
	 * @param context
	 * @param screenType
	 * @param screenTitle
	 * @param screenHeading
	 * @param mainMenuLabel
	 * @param tripType
	 * @param objcontxt
	 */
	public static void popToAvailabelFlightScreen(BaseScreen context, int screenType,
			String screenTitle, String screenHeading, String mainMenuLabel, String tripType,Context objcontxt) {
		Intent intent;
		// ONEWAYTRIP and ROUNDTRIP, ignoring case, share one screen, MULTICITY gets the multi-city
		// screen, and any other value falls back to the first; a null tripType throws
		// NullPointerException here.
		if(tripType.equalsIgnoreCase("ONEWAYTRIP") || tripType.equalsIgnoreCase("ROUNDTRIP")){
			intent= new Intent(context, HighResAvailableFlightsScreen.class);
		}
		else if(tripType.equalsIgnoreCase("MULTICITY")){
			intent= new Intent(context, MultiCityHighResAvailableFlightsScreen.class);
		}
		else
			intent= new Intent(context, HighResAvailableFlightsScreen.class);
			
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, false);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		intent.putExtras(bundle);
 		// CLEAR_TOP returns to an existing instance of the list on the stack and drops the screens
 		// opened after it.
 		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
 		context.startActivity(intent);

	}

	/**
	 * Navigates back to the sign in screen.
	 *
	 * @param context
	 * @param screenType
	 * @param screenTitle
	 * @param screenHeading
	 * @param mainMenuLabel
	 */
	public static void popToSignInScreen(BaseScreen context, int screenType,
			String screenTitle, String screenHeading, String mainMenuLabel) {

		Intent intent = new Intent(context, SignInScreen.class);
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		// Unlike the home helper, this sets NAVIGATE_TO_HOME and hides the global sign-in button,
		// because the target is the sign-in screen.
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, true);
		bundle.putBoolean(BUNDLE_DATA_HIDE_GLOBAL_SIGNIN_BUTTON, true);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);			

	}

	/**
	 * This method push screen on to the stack when user navigates from Home
	 * Screen. All the compendium screen should be launched using this function.
	 *
	 * @param currentScreen
	 * @param newScreen
	 * @param screenType
	 * @param screenTitle
	 * @param mainMenuLabel
	 * @param screenHeading
	 * @param navigationText
	 * @param data
	 * @param requestCode
	 * @param helpText
	 */
	public static void pushCompendiumScreen(BaseScreen currentScreen,
			BaseScreen newScreen, int screenType, String screenTitle,
			String mainMenuLabel, String screenHeading, String navigationText,
			Serializable data, int requestCode,String helpText) {

		// Only the runtime class of newScreen is used; that instance itself is never started.
		Intent intent = new Intent(currentScreen, newScreen.getClass());
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, false);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		// The Serializable payload goes onto the intent directly under INIT_DATA; putExtras then
		// merges the bundle keys beside it.
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		bundle.putString(BUNDLE_DATA_HELP_TEXT, helpText);
		intent.putExtras(bundle);
		// The new screen's result comes back to currentScreen's onActivityResult with this
		// requestCode.
		currentScreen.startActivityForResult(intent, requestCode);
	}

	/**
	 *
	 * This method push screen on to the stack and waits for its result.
	 *
	 * @param currentScreen
	 * @param newScreen
	 * @param screenType
	 * @param screenTitle
	 * @param mainMenuLabel
	 * @param screenHeading
	 * @param isNavigationToHome
	 * @param navigationText
	 * @param data
	 * @param requestCode
	 */
	public static void pushCompendiumScreenWithHelpMenu(BaseScreen currentScreen,BaseScreen newScreen, int screenType,
			String screenTitle,String mainMenuLabel,String screenHeading,boolean isNavigationToHome,String navigationText,
			Serializable data, 	int requestCode) {

		Intent intent = new Intent(currentScreen, newScreen.getClass());
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		// Unlike pushCompendiumScreen, the caller chooses NAVIGATE_TO_HOME and no help text is
		// sent.
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, isNavigationToHome);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		intent.putExtras(bundle);
		currentScreen.startActivityForResult(intent, requestCode);

	}
		
	
	/**
	 *
	 * This method push screen on to the stack.
	 * 
	 * @param currentScreen
	 * @param newScreen
	 * @param screenType
	 * @param screenTitle
	 * @param mainMenuLabel
	 * @param screenHeading
	 * @param isNavigationToHome
	 * @param navigationText
	 * @param data
	 */
	public static void pushScreenWithHelpMenu(BaseScreen currentScreen,BaseScreen newScreen, int screenType,
			String screenTitle,String mainMenuLabel,String screenHeading,boolean isNavigationToHome,String navigationText, Serializable data) {

		Intent intent = new Intent(currentScreen, newScreen.getClass());
		// Started with NEW_TASK and without a request code, so no result comes back to
		// currentScreen.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, isNavigationToHome);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		intent.putExtras(bundle);
		currentScreen.startActivity(intent);			
	}

	/**
	 *
	 * This method push screen on to the stack. When isRoot is set the task
	 * is cleared and the current screen is finished.
	 * 
	 * @param currentScreen
	 * @param newScreen
	 * @param screenType
	 * @param screenTitle
	 * @param mainMenuLabel
	 * @param screenHeading
	 * @param isNavigationToHome
	 * @param navigationText
	 * @param data
	 * @param isRoot
	 */
	public static void pushScreenWithHelpMenu(BaseScreen currentScreen,BaseScreen newScreen, int screenType,
											  String screenTitle,String mainMenuLabel,String screenHeading,boolean isNavigationToHome,String navigationText, Serializable data, boolean isRoot) {

		Intent intent = new Intent(currentScreen, newScreen.getClass());
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, isNavigationToHome);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		intent.putExtras(bundle);
		// With isRoot the new screen becomes the only screen in a cleared task and currentScreen
		// is finished; otherwise it is pushed like the overload without isRoot.
		if(isRoot){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					|Intent.FLAG_ACTIVITY_CLEAR_TASK);
			currentScreen.startActivity(intent);
			currentScreen.finish();
		}else {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			currentScreen.startActivity(intent);
		}
	}
	/**
	 *
	 * This method push the flight listing screen from the flexible dates
	 * screen, clearing the screens above it.
	 *
	 * @param currentScreen
	 * @param newScreen
	 * @param screenType
	 * @param screenTitle
	 * @param mainMenuLabel
	 * @param screenHeading
	 * @param isNavigationToHome
	 * @param navigationText
	 * @param data
	 */
	public static void pushFlightListingScreenFromFlexiDate(BaseScreen currentScreen,BaseScreen newScreen, int screenType,
											  String screenTitle,String mainMenuLabel,String screenHeading,boolean isNavigationToHome,String navigationText, Serializable data) {

		Intent intent = new Intent(currentScreen, newScreen.getClass());
		// CLEAR_TOP without SINGLE_TOP finishes the screens above an existing list instance and
		// recreates that instance with this intent.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, isNavigationToHome);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		intent.putExtras(bundle);
		currentScreen.startActivity(intent);
	}




	/**
	 * This method validate the data coming from the server
	 * @param data
	 * @param baseParser
	 * @return
	 */
	public boolean parseServerResponse(String data,BaseParser baseParser) {

		// Holds the sanity verdict for whatever the parser built, and is returned even when
		// parsing stops partway.
		boolean checkServiceResponseSanity=false;
		try {
			// A new factory and parser for each call, so mediators running at once share no parser
			// state.
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			// Do not resolve external entities; ignored where the parser lacks these features
			try {
				// Turning off external entities stops a DOCTYPE in the response from making the
				// parser fetch files or URLs; a parser without these features throws, and the
				// empty catch ignores it.
				xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			// baseParser fills its domainBase field during the parse, and that field is checked
			// afterwards.
			xmlR.setContentHandler(baseParser);
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(data));
			xmlR.parse(is);

			checkServiceResponseSanity = checkServiceResponseSanity(baseParser.domainBase);

		} catch (Exception ex) {
			ex.printStackTrace();
			// After a parse failure the partly built domainBase is still checked, so an error
			// element read before the failure still produces its popup; a null domainBase passes
			// as sane.
			checkServiceResponseSanity = checkServiceResponseSanity(baseParser.domainBase);
		}

		return checkServiceResponseSanity;
	}	

	/**
	 * This function validates the sanity for a particular service call.
	 *
	 * @param respObj
	 * @return
	 */
	public boolean checkServiceResponseSanity(DomainBase respObj) {
		// Codes 101 and 100, ignoring case, show the server's description and return false; any
		// other code, or a null object, report or code, returns true with no popup. For example
		// "NO_ERROR" returns true.
		if (respObj != null && respObj.errorReportVO != null
				&& respObj.errorReportVO.getErrorCode() != null
				&& respObj.errorReportVO.getErrorCode().equalsIgnoreCase("101")) {

			showPopupForMessageDisplay(objContext,
					hashTable.get("global_screentitle_cheapoair"),
					respObj.errorReportVO.getErrorDescription(),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else if (respObj != null && respObj.errorReportVO != null
				&& respObj.errorReportVO.getErrorCode() != null
				&& respObj.errorReportVO.getErrorCode().equalsIgnoreCase("100")) {

			showPopupForMessageDisplay(objContext,
					hashTable.get("global_screentitle_cheapoair"),
					respObj.errorReportVO.getErrorDescription(),
					hashTable.get("global_alertText_Ok"));
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This function is used to display the popup with a button on it.
	 *
	 * @param context
	 * @param title
	 * @param message
	 * @param buttonText
	 */
	public static void showPopupForMessageDisplay(Context context, String title,
			String message, String buttonText) {
		try {
			// Needs a live activity context on the UI thread; errors such as showing on a finished
			// activity are caught and printed, not thrown.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(true);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);

			// The only button has an empty listener, so pressing it just dismisses the dialog.
			alertDialog.setNegativeButton(buttonText,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * This function is used to display the popup with a button on it.
	 */
	public static void showPopupForMessageDisplay(Context context, String title,
											  Spanned message, String buttonText) {
		// Same as the String overload, but the message keeps its spans, so styled text or links
		// render in the dialog.
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setInverseBackgroundForced(true);
			alertDialog.setCancelable(true);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);

			alertDialog.setNegativeButton(buttonText,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			alertDialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	public static void showPopupForLinkMessageDisplay(final Context context, String title,
			String message, String buttonText,String button2Text) {
		try {
	
			// The negative button only dismisses; the positive one opens a web view at a
			// configured link.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setCancelable(true);
			alertDialog.setTitle(title);
			alertDialog.setMessage(message);
			
			alertDialog.setNegativeButton(button2Text,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {							
						}
					});
			
			// The back and done labels are fetched when the dialog is built and captured for the
			// click handler.
			String abstrctData[] = { "global_buttonText_back",
					"global_menuLabel_done"};
			final Hashtable<String, String> tempHashTable = RetrieveScreenContent
					.getContent(abstrctData, context);
			alertDialog.setPositiveButton(buttonText,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								WebsiteDisplayScreen webScreen=new WebsiteDisplayScreen();
								// context is cast to BaseScreen here; if it is some other type,
								// the exception is caught and printed, and the click does nothing.
								pushWebViewScreen((BaseScreen)context, webScreen, BaseScreen.SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(17), "Airlines We Search", "Airlines We Search",tempHashTable.get("global_buttonText_back"),
										tempHashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer print.",null);
							
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			
			alertDialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Pushes a web view screen that loads the given URL.
	 *
	 * @param currentScreen
	 * @param newScreen
	 * @param screenType
	 * @param urlPath
	 * @param screenTitle
	 * @param screenHeading
	 * @param navigationText
	 * @param mainMenuLabel
	 * @param helpText
	 * @param data
	 */
	public static void pushWebViewScreen(BaseScreen currentScreen, BaseScreen newScreen,
			int screenType, String urlPath, String screenTitle, String screenHeading,
			String navigationText, String mainMenuLabel,String helpText, Serializable data) {
		
		Intent intent = new Intent(currentScreen, newScreen.getClass());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, false);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, false);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		// URL_PATH holds the address the web view screen loads, and HELP_TEXT holds the helper
		// text passed in.
		bundle.putString(BUNDLE_DATA_URL_PATH, urlPath);
		bundle.putString(BUNDLE_DATA_HELP_TEXT, helpText);
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		intent.putExtras(bundle);
		currentScreen.startActivity(intent);
	}

	/**
	 * This function return a random progress message to be shown.
	 *
	 * @param objContext
	 * @param flagForHotel
	 * @return
	 */
	
	public static String getRandomProgressMessage(Context objContext, boolean flagForHotel) {		
		
		// Table name is DTComment followed by the Language preference, which defaults to English,
		// so each language reads its own table.
		String tableName = "DTComment";
		String query_lang = AppPreference.getAppPreference(objContext, "Language", "English");	
		String temp="";
		tableName += query_lang;
		// Fallback text returned when the query throws or finds no rows.
		temp = "While you wait, here's a travel tip!~~The smoothest place to sit is often over or near the wing. The bumpiest place is to sit in the back.";	
		// Without flagForHotel one random row whose type is not 4 is picked; with it only rows of
		// type 4 qualify, and LIMIT 1 keeps a single row.
		String queryString = "SELECT comment FROM "+tableName+" WHERE type!='4' ORDER BY RANDOM() LIMIT 1";
		if(flagForHotel){
			queryString = "SELECT comment FROM "+tableName+" WHERE type='4' ORDER BY RANDOM() LIMIT 1";
			temp = "While you wait, here's a travel tip!~~The smoothest place to sit is often over or near the wing. The bumpiest place is to sit in the back.";	
		}
		Cursor c=null;  
		try{
			// Only SQLiteException is caught; the finally block closes the cursor whether or not a
			// row was read.
			c = Database.getDBConnection(objContext).rawQuery(queryString, null);		
			if(c!=null && c.getCount()>0){	
			
				c.moveToFirst();
				temp = c.getString(0);
				c.close();
			}								
		}catch(SQLiteException e){			
			e.printStackTrace();
		}
		finally{
			
			if(c!=null)
				c.close();
		}
		// Surrounding whitespace is trimmed from either the stored comment or the fallback.
		return temp.trim();	
	}
	
	/**
	 *
	 * This method push screen on to the stack.
	 *
	 * @param context
	 * @param newScreen
	 * @param screenType
	 * @param screenTitle
	 * @param screenHeading
	 * @param mainMenuLabel
	 * @param isHideBackButton
	 * @param isNavigateToHome
	 * @param navigationText
	 * @param data
	 */
	public static void pushScreen(Context context, BaseScreen newScreen, int screenType,
			String screenTitle, String screenHeading, String mainMenuLabel,
			boolean isHideBackButton, boolean isNavigateToHome, String navigationText,
			Serializable data) {

		Intent intent = new Intent(context, newScreen.getClass());
		// NEW_TASK is what lets startActivity succeed from a plain non-activity Context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, isNavigateToHome);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		// Unlike the help-menu helpers, the caller decides whether the back button is hidden.
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, isHideBackButton);
		
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		intent.putExtras(bundle);
		context.startActivity(intent);
		
	}

	/**
	 * To parse the service response.
	 * @param data
	 * @param baseParser
	 * @return
	 */
	public ErrorReportVO parseServiceResponse(String data, BaseParser baseParser) {
		// Runs the same parse as parseServerResponse but returns the outcome as an ErrorReportVO
		// instead of showing it, so the caller decides how to react.
		ErrorReportVO errorReportVO= new ErrorReportVO();
		try {
			SAXParserFactory saxPF = SAXParserFactory.newInstance();
			SAXParser saxP = saxPF.newSAXParser();
			XMLReader xmlR = saxP.getXMLReader();
			// Do not resolve external entities; ignored where the parser lacks these features
			try {
				xmlR.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xmlR.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			xmlR.setContentHandler(baseParser);
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(data));
			xmlR.parse(is);
			errorReportVO = checkServiceResponse(baseParser.domainBase);

		} catch (Exception ex) {
			ex.printStackTrace();
			// After a parse failure the partly built domainBase is still inspected.
			errorReportVO = checkServiceResponse(baseParser.domainBase);
		}

		return errorReportVO;
	}	

	/**
	 * This function validates the sanity for a particular service call.
	 *
	 * @param respObj
	 * @return
	 */
	public ErrorReportVO checkServiceResponse(DomainBase respObj) {

		// Codes 101 and 100 return the server's own report; every other case, null included, gets
		// a new report coded NO_ERROR. For example, a report coded NO_FLIGHT_FOUND_ERROR is
		// replaced here by a NO_ERROR report.
		ErrorReportVO errorReportVO=null;
		if (respObj != null && respObj.errorReportVO != null
				&& respObj.errorReportVO.getErrorCode() != null
				&& respObj.errorReportVO.getErrorCode().equalsIgnoreCase("101")) {
			errorReportVO = respObj.errorReportVO;
			
		} else if (respObj != null && respObj.errorReportVO != null
				&& respObj.errorReportVO.getErrorCode() != null
				&& respObj.errorReportVO.getErrorCode().equalsIgnoreCase("100")) {
			errorReportVO = respObj.errorReportVO;
		} else {
			errorReportVO = new ErrorReportVO();
			errorReportVO.setErrorCode(ERROR_CODE_NO_ERROR_FOUND);
			errorReportVO.setErrorDescription("No Error found.");
		}
		return errorReportVO;
	}
	
	/**
	 * This function validates the sanity for a particular service call.
	 * 
	 * @param errorReportVO
	 * @return
	 */
	public boolean checkServiceResponseSanity(ErrorReportVO errorReportVO) {
		// Stays true only when the code equals NO_ERROR ignoring case; every other code shows a
		// dialog and returns false.
		boolean isErrorNot = true;
		if (errorReportVO != null && errorReportVO.getErrorCode() != null && !errorReportVO.getErrorCode().equalsIgnoreCase(ERROR_CODE_NO_ERROR_FOUND))
		{
			// Logs each non-success code to standard output.
			System.out.println("ECODE: "+errorReportVO.getErrorCode());
		}

		if (!errorReportVO.getErrorCode().equalsIgnoreCase(ERROR_CODE_NO_ERROR_FOUND)) {
			// A session timeout gets its own dialog; its OK button clears stored traveler data and
			// the user guid, name and session token, then manageSessionTimeOut opens sign-in.
			if (errorReportVO.getErrorCode().equalsIgnoreCase(ERROR_CODE_SESSION_TIME_OUT)) {
				isErrorNot = false;
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						objContext);
				alertDialog.setCancelable(true);
				alertDialog.setTitle(hashTable
						.get("global_screentitle_cheapoair"));
				alertDialog.setMessage("Your session has expired.Please log in again!");
				alertDialog.setPositiveButton(hashTable
						.get("global_alertText_Ok"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								UserProfileDatabaseUtility.DeleteTravelersData(objContext);
								
								AppPreference.setAppPreference(objContext, "user_guid", null);
								AppPreference.setAppPreference(objContext, "user_full_name", null);
								AppPreference.setAppPreference(objContext, "session_token", null);
								manageSessionTimeOut();
								
								
							}
						});
				// show returns at once, so this method returns false before the user presses OK
				// and the cleanup runs.
				alertDialog.show();

			} else {
				isErrorNot = false;
				// NO_FLIGHT_FOUND_ERROR is compared case-sensitively and gets the two-button popup
				// with the View Airlines link; other codes get the plain popup with the server's
				// description.
				if("NO_FLIGHT_FOUND_ERROR".equals(errorReportVO.getErrorCode()))
					showPopupForLinkMessageDisplay(objContext,hashTable.get("global_screentitle_cheapoair"),errorReportVO.getErrorDescription(), "View Airlines",hashTable.get("global_alertText_Ok"));
				else
					showPopupForMessageDisplay(objContext, hashTable.get("global_screentitle_cheapoair"),errorReportVO.getErrorDescription(),	hashTable.get("global_alertText_Ok"));
			}
		}	
		return isErrorNot;
	}

	/**
	 * call the display session expired message screen.
	 */
	protected void manageSessionTimeOut() {
		
		// The stored user profile file is deleted before the sign-in screen opens.
		ServiceUtilityFunctions.deletefile("userprofiledata");
		
		// The same sign-in label fills title, heading and menu label; the method is protected so
		// subclasses can change what a timeout does.
		popToSignInScreen((BaseScreen)objContext, BaseScreen.SCREEN_WITH_HELP_MENU, hashTable
				.get("userprofile_globelText_signIn"), hashTable
				.get("userprofile_globelText_signIn"), hashTable
				.get("userprofile_globelText_signIn"));
	}
	
	/**
	 * This method push screen on to the stack, clearing the screens above it.
	 * 
	 * @param context
	 * @param newScreen
	 * @param screenType
	 * @param screenTitle
	 * @param screenHeading
	 * @param mainMenuLabel
	 * @param isHideBackButton
	 * @param isNavigateToHome
	 * @param navigationText
	 * @param data
	 */
	public static void pushScreenAndClearTop(Context context, BaseScreen newScreen, int screenType,
			String screenTitle, String screenHeading, String mainMenuLabel,
			boolean isHideBackButton, boolean isNavigateToHome, String navigationText,
			Serializable data) {

		Intent intent = new Intent(context, newScreen.getClass());
		// CLEAR_TOP finishes the screens above an existing instance of the target, so back does
		// not return to them.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		Bundle bundle = new Bundle();
		bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
		bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
		bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
		bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
		bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, isNavigateToHome);
		bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
		bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, isHideBackButton);
		
		intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	public static void pushScreenAndClearTask(Context context, BaseScreen newScreen, int screenType,
			  String screenTitle, String screenHeading, String mainMenuLabel,
			  boolean isHideBackButton, boolean isNavigateToHome, String navigationText,
			  Serializable data) {

			Intent intent = new Intent(context, newScreen.getClass());
			// CLEAR_TASK takes effect only together with NEW_TASK; it empties the target task
			// before the new screen starts, so back leaves the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
					|Intent.FLAG_ACTIVITY_NEW_TASK);
			
			Bundle bundle = new Bundle();
			bundle.putInt(BUNDLE_DATA_SCREEN_TYPE, screenType);
			bundle.putString(BUNDLE_DATA_SCREEN_TITLE, screenTitle);
			bundle.putString(BUNDLE_DATA_MENU_LABEL, mainMenuLabel);
			bundle.putString(BUNDLE_DATA_SCREEN_HEADING, screenHeading);
			bundle.putBoolean(BUNDLE_DATA_NAVIGATE_TO_HOME, isNavigateToHome);
			bundle.putString(BUNDLE_DATA_NAVIGATION_TEXT, navigationText);
			bundle.putBoolean(BUNDLE_DATA_HIDE_BACK_BUTTON, isHideBackButton);
			
			intent.putExtra(BUNDLE_DATA_SERLIZABLE_DATA, data);
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	
	public static void showPopupForCPSessionTimeOut(final Context context, String title,
			String message, String buttonText,final String screenTitle,final String screenMenuLabel,
			final String navigationText) {
		// Unlike the other popups, this one has no try/catch, so a failure while building or
		// showing it reaches the caller.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setCancelable(true);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Clears the traveler data and the stored user guid and name, then pushes
						// sign-in with NAVIGATE_TO_HOME set and no payload.
						UserProfileDatabaseUtility.DeleteTravelersData(context);
						AppPreference.setAppPreference(context, "user_guid", null);
						AppPreference.setAppPreference(context, "user_full_name", null);
						SignInScreen signIn = new SignInScreen();
						pushScreenWithHelpMenu((BaseScreen)context, signIn, BaseScreen.SCREEN_WITH_HELP_MENU, screenTitle, screenMenuLabel, screenTitle, true, navigationText, null);
					}
				});
		alertDialog.show();
	}

	public void dinitMemory()
	{
		// Drops these references so the object does not keep a finished screen alive; later calls
		// that use objContext or hashTable throw NullPointerException.
		objContext = null;
		handler=null;
		hashTable=null;
	}
	public void cancelMediatorHttpRequest()
	{
		// The handler belongs to the owning screen, so the polling runnable runs on that screen's
		// thread.
		handler=baseContext.getHandler();
		// Captured in a final local, so the runnable aborts the service that was set when
		// cancellation started.
		final AbstractService associatedService= getAssociatedService();

		// Polls until the task is cancelled, then aborts the running HTTP request
		Runnable cancelMediatorRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				// Once the task reports cancelled, the flag stops further polling and the
				// service's HTTP request is aborted; with a null service polling simply ends.
				if(AbstractMediator.this.isCancelled()){
					isHttpRequestCancelled=true;
					if(associatedService != null)
						associatedService.cancelHttpRequest();
				}else  if(!isHttpRequestCancelled){
					try
					{
						handler.postDelayed(this, 100);
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		};
		// No loop starts when the task has already finished or an earlier call already aborted the
		// request; otherwise the first check runs after 1 ms.
		if(!isHttpRequestCancelled)
		{
			handler.postDelayed(cancelMediatorRunnable, 1);
		}

	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected abstract Object doInBackground(Object... params);

}
