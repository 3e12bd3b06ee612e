/*
 * Abstract activity base that screens extend to get a shared header and footer, a sign-in/sign-out
 * control, help and "more actions" dialogs, a call-support dialog, and a loading dialog driven by
 * mediator progress callbacks. A subclass calls onCreate(Bundle, int) or onCreateWithoutBaseLayout
 * from its own onCreate to set its layout. The full variant reads intent extras (screen type,
 * titles, flags, INIT_DATA) and wires the header controls to overridable hooks. Display strings
 * come from a Hashtable filled from the content_identifier keys, loaded at creation and reloaded
 * in every onStart. The ProgressUpdate singleton is given the active screen in onCreate and
 * onResume and calls back onProgressStart, onProgressComplete and onProgressCancelled, which
 * build, show and close one reusable CustomDialog. onDestroy cancels that dialog, calls the
 * subclass's dInitMemory and then clears the base references.
 */
package com.fp.cheapoair.Base.View;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AppEventsLogger;
import com.fp.cheapoair.Air.View.FlightSearch.PaymentDetailsScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.CustomDialog;
import com.fp.cheapoair.Base.Mediator.ProgressUpdate;
import com.fp.cheapoair.Base.Mediator.ProgressUpdateListener;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Car.View.CarSearch.CarPaymentDetailsScreen;
import com.solletor.MainApplication;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.GoogleSignInSO;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.google.analytics.tracking.android.EasyTracker;
import com.kahuna.sdk.KahunaAnalytics;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Subclasses must implement dInitMemory and may override manageBackButtonClicked,
 * onMainMenuClicked, manageSubMenuItems, manageGlobalSignIn and manageGlobalSignOut to change the
 * default behaviour of the shared controls.
 */
public abstract class BaseScreen extends FragmentActivity implements ProgressUpdateListener{
	public static final String FB_APP_ID = "YOUR_FACEBOOK_APP_ID";
	/**
	 * Static, so the value is shared by every screen instance rather than kept per activity;
	 * manageGlobalSignOut reads it and then resets it to APP_ENTRY_POINT_NONE.
	 */
	private static int app_entry_point = 0;
	public final String FLURRY_APP_KEY = "YOUR_FLURRY_APP_KEY";
	
// These screen types are used in BaseScreen to manage the look and functionality of the screen.
// SCREEN_WITH_HELP_MENU (1): Right menu shows the help dialog
// SCREEN_WITH_POPUP_MENU (2): Right menu button shows the dots icon for a popup menu
// SCREEN_WEB_VIEW (3): Web view screen, the URL is read from the extras
// SCREEN_TYPE_COMPENDIUM (4): Main menu label is shown without its background image
	public static final int SCREEN_WITH_HELP_MENU = 1;
	public static final int SCREEN_WITH_POPUP_MENU = 2;	
	public static final int SCREEN_WEB_VIEW = 3;
	public static final int SCREEN_TYPE_COMPENDIUM = 4;
	/**
	 * Values stored in the static app_entry_point through setAppEntryPoint.
	 */
	public static final int APP_ENTRY_POINT_NONE=0;
	public static final int APP_ENTRY_POINT_USER_PROFILE=1;
	
	/**
	 * Flight and profile codes run from 0 to 36 and the car and hotel codes from 100 to 102, so
	 * every code in these two groups is distinct.
	 */
	public static final int REQUEST_CODE_TRAVEL_CLASS_SCREEN=0;
	public static final int REQUEST_CODE_TRAVELERS_SCREEN=1;
	public static final int REQUEST_CODE_ORGANIZE_FLIGHT_SEARCH=2;
	public static final int REQUEST_CODE_ROUND_TRIP_DATE_N_TIME=3;
	public static final int REQUEST_CODE_ROUND_TRIP_SELECT_DEPART_AIRPORT=4;
	public static final int REQUEST_CODE_ROUND_TRIP_SELECT_RETURN_AIRPORT=5;
	public static final int REQUEST_CODE_ONEWAY_DATE_N_TIME=6;
	public static final int REQUEST_CODE_ONEWAY_SELECT_DEPART_AIRPORT=7;
	public static final int REQUEST_CODE_ONEWAY_SELECT_RETURN_AIRPORT=8;
	public static final int REQUEST_CODE_MULTICITY_DATE_N_TIME1=9;
	public static final int REQUEST_CODE_MULTICITY_SELECT_DEPART_AIRPORT1=10;
	public static final int REQUEST_CODE_MULTICITY_SELECT_RETURN_AIRPORT1=11;
	public static final int REQUEST_CODE_MULTICITY_DATE_N_TIME2=12;
	public static final int REQUEST_CODE_MULTICITY_SELECT_DEPART_AIRPORT2=13;
	public static final int REQUEST_CODE_MULTICITY_SELECT_RETURN_AIRPORT2=14;
	public static final int REQUEST_CODE_MULTICITY_DATE_N_TIME3=15;
	public static final int REQUEST_CODE_MULTICITY_SELECT_DEPART_AIRPORT3=16;
	public static final int REQUEST_CODE_MULTICITY_SELECT_RETURN_AIRPORT3=17;
	public static final int REQUEST_CODE_MULTICITY_DATE_N_TIME4=18;
	public static final int REQUEST_CODE_MULTICITY_SELECT_DEPART_AIRPORT4=19;
	public static final int REQUEST_CODE_MULTICITY_SELECT_RETURN_AIRPORT4=20;
	public static final int REQUEST_CODE_MULTICITY_DATE_N_TIME5=21;
	public static final int REQUEST_CODE_MULTICITY_SELECT_DEPART_AIRPORT5=22;
	public static final int REQUEST_CODE_MULTICITY_SELECT_RETURN_AIRPORT5=23;
	public static final int REQUEST_CODE_MULTICITY_DATE_N_TIME6=24;
	public static final int REQUEST_CODE_MULTICITY_SELECT_DEPART_AIRPORT6=25;
	public static final int REQUEST_CODE_MULTICITY_SELECT_RETURN_AIRPORT6=26;
	public static final int REQUEST_CODE_RECENT_SEARCH=27;
	public static final int REQUEST_CODE_FLIGHT_FILTER_SCREEN=28;
	public static final int REQUEST_CODE_FREQ_FLYER_AIRLINE_SCREEN=29;
	public static final int REQUEST_CODE_USER_PROFILE_UPDATE_COTRAVELERS_SCREEN=30;
	public static final int REQUEST_CODE_USER_PROFILE_ADD_COTRAVELERS_SCREEN=31;
	public static final int REQUEST_CODE_USER_PROFILE_CREATE_ACC_SCREEN=32;
	public static final int REQUEST_CODE_USER_PROFILE_ADD_CREDIT_CARD_SCREEN=33;
	public static final int REQUEST_CODE_USER_PROFILE_UPDATE_CREDIT_CARD_SCREEN=34;
	public static final int REQUEST_CODE_FLEXIBLE_DATE_SCREEN=35;
	public static final int REQUEST_CODE_PAYMENT_DETAILS_SCREEN=36;
	
	public static final int REQUEST_CODE_CAR_SELECT_PICKUP=100;
	public static final int REQUEST_CODE_CAR_SELECT_SORTBY=101;
	public static final int REQUEST_CODE_HOTEL_SELECT_SORT_BY=102;
	
	public static final int CODE_FOR_AIR_BOOKING=0;
	public static final int CODE_FOR_CAR_BOOKING=1;	
	
	/**
	 * Static and shared across screens; it is set to the local class name of the screen whose
	 * sign-in control was tapped, just before the sign-in screen is pushed.
	 */
	public static String SignedInFromWhere;
	
	/**
	 * Last mediator passed to onProgressStart; onResume hands it back to
	 * manageMediatorDialogDisplay so a rebuilt loading dialog keeps the same cancel behaviour.
	 */
	AbstractMediator abstractMediatorInstance;
	
	
	// Back button on the screen
	protected ImageView backButtonRightImage;
		
	// Instance
	protected BaseScreen instance;
	
	// Base layout specific variables
	Button backButton;
	ImageButton layout_menu_right;
	ImageButton layout_menu_left;
	
	
	protected TextView tvGlobalSignIn;
	
	// Content map
    private Hashtable<String, String> hashTableBase;
	
	/**
	 * Taken from MainApplication; a non-null value counts as signed in, just like a stored
	 * "user_guid" preference.
	 */
	String accountName;
	
	protected int screenType;
	
	// Background image for main menu label
	protected ImageView imageBGMainMenu;
		
	// Screen specific variables
	boolean blnNavigationToHome;
	boolean blnHideBackButton = false;
	/**
	 * While this is empty, rightMenuClicked shows the help dialog; addMoreActionsOption fills it
	 * so the same button opens the options list instead.
	 */
	String[] subMenuItems = new String[0];
		
	/**
	 * Payload passed in by the previous screen under the "INIT_DATA" extra; both onCreate variants
	 * read it.
	 */
	Serializable serializableObject;
	
	// These variables are act as alternate titles and labels of the screen which can be used by various screens as per the requirements.
	// These variable are used in BaseScreen
	String navigationText;
	String screenTitle, mainMenuLabel, screenHeading, helpScreenText, moreActionsButtonLabels[];
	public String urlPath;
	
	// Text views defined in BaseScreen layout
	protected TextView tvScreenHeading, tvMainMenuLabel;
	
	// To flag whether the background image for main menu label should be display action bar icon or not
	protected boolean isMainMenuBGWithArrow = true;
	
	/**
	 * True from onCreate or onResume until onPause; manageMediatorDialogDisplay checks it so no
	 * loading dialog is built or shown for a paused or destroyed screen.
	 */
	protected boolean activity_is_running=true;
	
	/**
	 * Replaced by a new Handler every time the loading dialog is shown; onDestroy removes
	 * updateTimeTask from it.
	 */
	public Handler handler;
	
	// To mark the layout type as base layout or not
	boolean isBaseLayout = true;
	
	/**
	 * Set when sign-in is tapped from a PaymentDetailsScreen or CarPaymentDetailsScreen; the first
	 * flag is passed to GoogleSignInSO.setBlnShowAccountScreen.
	 */
	protected boolean isPaymentDetailsPopulated=false;
	protected boolean isCarPaymentDetailsPopulated=false;
	//Custom loading dialoge 
	CustomDialog dialog;
	ImageView loadingImageView;
	TextView dynamicMessageTextView;
    Button stopSearchButton;
	TextView loadingMessageTextView;
	
	//Loading animation
	AnimationDrawable frameAnimation;
		
	/**
	 * Keys fetched through RetrieveScreenContent; each key this class passes to hashTableBase.get
	 * is in this list.
	 */
	String[] content_identifier= new String[]
			{
				"global_alertText_Ok",
				"global_menuLabel_home",
				"global_menuLabel_search",
				"global_screentitle_cheapoair",
				"baseScreen_btntxt_cancel",
				"baseScreen_btntxt_connect",
				"baseScreen_btntxt_close",
				"baseScreen_infoTxt_connectCustomer",
				"baseScreen_dialogTitle_moreOption",
				"baseScreen_dialogTitle_help",			
				"global_infoText_marketReview",
				"global_menuLabel_continue",
				"global_infoText_amazone_marketReview",
				"global_buttonText_back",		
				"userprofile_globelText_signOut",
				"userprofile_globelText_signIn",
				"userProfile_signOut_confirmation",
				"global_alertText_Yes"
			};
	
	//Default loading messages
	String loadingDisplayMessage="Loading...";
	/**
	 * Defaults for the loading dialog texts; the three-argument onProgressStart replaces both, and
	 * onResume reuses the latest pair when it shows the dialog again.
	 */
	String loadingCancelMessage="Cancel";
	
	
	/**
	 * updateTimeTask posts itself again only while this is true; onProgressComplete and
	 * onProgressCancelled set it to false.
	 */
	boolean isLoadingActive;
	ProgressUpdate progressUpdate=null;
	
	
	/**
	 * Registers this screen with the ProgressUpdate singleton so progress callbacks reach the
	 * screen that was created most recently.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity_is_running=true;
		progressUpdate=ProgressUpdate.getInstance();
		progressUpdate.setActiveScreen(this);
		    
		
	}
	
	/**
	 * Registers again on resume, because another screen may have become the active one meanwhile.
	 * If a job is still below 100 percent, it shows the loading dialog again with the last
	 * mediator and messages.
	 */
	@Override
	protected void onResume() {
		
			super.onResume();
			activity_is_running=true;
		    progressUpdate=ProgressUpdate.getInstance();
		    progressUpdate.setActiveScreen(this);
			manageMediatorDialogDisplay(abstractMediatorInstance,loadingDisplayMessage,loadingCancelMessage);
			AppEventsLogger.activateApp(this,FB_APP_ID);
	}

	/**
	 * Reloads the strings on every start. The sign-in label is updated only while the control is
	 * visible, and here it depends only on the "user_guid" preference.
	 */
	@Override 
	protected void onStart() { 
		super.onStart(); 
		hashTableBase=null;
		hashTableBase= RetrieveScreenContent.getContent(content_identifier, getApplicationContext());
		KahunaAnalytics.start(); 
		EasyTracker.getInstance().activityStart(this);
		
		if(tvGlobalSignIn!=null)
		   { 
		    if(tvGlobalSignIn.getVisibility()==ViewGroup.VISIBLE)
		       {
		       	if(AppPreference.getAppPreference(instance, "user_guid", null)==null)
		    	tvGlobalSignIn.setText(hashTableBase.get("userprofile_globelText_signIn"));
		    else
		    	tvGlobalSignIn.setText(hashTableBase.get("userprofile_globelText_signOut"));
		       }
		  }
	}
	
	/**
	 * Entry point for screens that use the base layout. It calls FragmentActivity.onCreate
	 * directly, which skips BaseScreen.onCreate(Bundle), so it repeats the ProgressUpdate
	 * registration itself. The header views must exist in layoutResID, because they are looked up
	 * and used without null checks.
	 */
	public void  onCreate(Bundle savedInstanceState, int layoutResID)
    {
            super.onCreate(savedInstanceState);
            setContentView(layoutResID);
            
            hashTableBase=null;
            hashTableBase= RetrieveScreenContent.getContent(content_identifier, getApplicationContext());
        
            progressUpdate=ProgressUpdate.getInstance();
            progressUpdate.setActiveScreen(this);
            
            isBaseLayout = true;

            layout_menu_right=(ImageButton)findViewById(R.id.basescreen_bottom_right);
            layout_menu_left=(ImageButton)findViewById(R.id.basescreen_bottom_left);

            instance=this;

            // With no extras, screenType stays 0, the title and label fields stay null, and both
            // navigation flags stay false.
            Bundle extras = getIntent().getExtras();
            if(extras != null)
            {
            	screenType = extras.getInt("SCREEN_TYPE");
            	screenTitle = extras.getString("SCREEN_TITLE");
            	mainMenuLabel = extras.getString("MENU_LABEL");
            	screenHeading = extras.getString("SCREEN_HEADING");
            	blnNavigationToHome = extras.getBoolean("NAVIGATE_TO_HOME");
            	blnHideBackButton = extras.getBoolean("HIDE_BACK_BUTTON");
            	serializableObject = extras.getSerializable("INIT_DATA");
            	helpScreenText = extras.getString("HELP_TEXT");
            	navigationText = extras.getString("NAVIGATION_LABEL");
            	
            	// A web view screen always uses normal back navigation with the back control
            	// shown, takes its URL from "URL_PATH", and drops the arrow beside the menu label,
            	// whatever the other extras say.
            	if(screenType == SCREEN_WEB_VIEW)
            	{
            		blnNavigationToHome = false;
            		blnHideBackButton = false;
            		urlPath = extras.getString("URL_PATH");
            		isMainMenuBGWithArrow = false;
            	}
            	if(screenType == SCREEN_TYPE_COMPENDIUM)
            	{
            		isMainMenuBGWithArrow  = false;
            	}
            	
                // Only the icon changes; rightMenuClicked still chooses between help and options
                // by whether subMenuItems is empty.
                if(screenType == SCREEN_WITH_POPUP_MENU)
               {
            		layout_menu_right.setImageResource(R.drawable.dots);  
               }
            	
            }

        	backButton = (Button)findViewById(R.id.basescreen_backbutton);
        	// Passes null when no extras were supplied.
        	setTitle(screenTitle);
            
        	tvScreenHeading = (TextView)findViewById(R.id.basescreen_screenheading);
        	tvScreenHeading.setText(screenHeading);
            
            tvMainMenuLabel = (TextView)findViewById(R.id.basescreen_menulabel);
            tvMainMenuLabel.setText(mainMenuLabel);
        
            tvGlobalSignIn = (TextView)findViewById(R.id.basescreen_global_signin);
        
            // The back button is set to GONE just below in every case, so this call only matters
            // for overrides of hideBackButton; the device back key still reaches
            // manageBackButtonClicked through onKeyDown.
            if(blnHideBackButton)
            {
            	hideBackButton();
            }
        
        backButton.setVisibility(View.GONE);
        
    	tvMainMenuLabel.setOnClickListener(new View.OnClickListener() {    		
    		@Override
    		public void onClick(View v) {
    			onMainMenuClicked();
    		}
    	});
    	
    	backButton.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				AnalyticsTrackingUtility.generateGAEvent("Back Button Clicked",
											"App Back Button Pressed", 0L);
				manageBackButtonClicked();
			}
		});
        	
        layout_menu_right.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				rightMenuClicked();
			}
		});
        
        layout_menu_left.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				leftMenuClicked();
			}
		});
        
        // Clears every compound drawable, including the arrow, for the web view and compendium
        // types.
        if(!isMainMenuBGWithArrow)
        	tvMainMenuLabel.setCompoundDrawables(null, null, null, null);
        
        accountName = ((MainApplication) getApplication()).getAccountName();
        
        // The user counts as signed out only when there is no "user_guid" preference and no
        // account name. In that case the sign-in screen is pushed; otherwise a sign-out
        // confirmation is shown.
        tvGlobalSignIn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				
				if(AppPreference.getAppPreference(instance, "user_guid", null)==null
						&& accountName==null )
				{
					AnalyticsTrackingUtility.generateGAEvent("Signin From Anywhere Clicked", 
					"From "+instance.getLocalClassName(), 0L);
					
					// These flags are set only on the sign-in path and are not reset here, so they
					// stay true for the life of this screen.
					if(instance instanceof PaymentDetailsScreen)
					isPaymentDetailsPopulated=true;
					
					if(instance instanceof CarPaymentDetailsScreen)
					isCarPaymentDetailsPopulated=true;
					
				  GoogleSignInSO googleSignInSO= new GoogleSignInSO();
				  googleSignInSO.setBlnShowAccountScreen(isPaymentDetailsPopulated);
				  
				  SignedInFromWhere=instance.getLocalClassName();
				
				  // Stored traveler data is deleted before signing in, so none of it carries over
				  // to the account that signs in.
				  UserProfileDatabaseUtility.DeleteTravelersData(instance);
				  
				  BaseSignInScreen signinScreen = new BaseSignInScreen();
				  
				  // The sign-in label fills all three text slots. The last argument carries
				  // googleSignInSO, which tells the sign-in screen whether to show the account
				  // screen afterwards.
				  AbstractMediator.pushScreenAndClearTop(instance, signinScreen, SCREEN_WITH_HELP_MENU, 
							hashTableBase.get("userprofile_globelText_signIn"), 
							hashTableBase.get("userprofile_globelText_signIn"), 
							hashTableBase.get("userprofile_globelText_signIn"),
							true, false, hashTableBase.get("global_buttonText_back"),googleSignInSO);
				}
				else
				{
					
					
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
		    		alertDialog.setCancelable(true);
		    		alertDialog.setTitle(hashTableBase.get("global_screentitle_cheapoair"));
		    		alertDialog.setMessage(hashTableBase.get("userProfile_signOut_confirmation"));
		    		
		    		// Cancel does nothing beyond the dialog closing, so the stored session is
		    		// kept.
		    		alertDialog.setNegativeButton(hashTableBase.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						
							
						}
					});
		    		
		    		// On confirmation, traveler data and the three session preferences are cleared
		    		// before manageGlobalSignOut logs out the application and updates the label.
		    		alertDialog.setPositiveButton(hashTableBase.get("global_alertText_Yes"), new DialogInterface.OnClickListener() {						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
					AnalyticsTrackingUtility.generateGAEvent("Signout Clicked", 
							"From "+instance.getLocalClassName(), 0L);
					
					  UserProfileDatabaseUtility.DeleteTravelersData(instance);
					  
					   AppPreference.setAppPreference(instance, "user_guid", null);
					   AppPreference.setAppPreference(instance, "user_full_name", null);
				       AppPreference.setAppPreference(instance, "session_token", null);
				       
					  manageGlobalSignOut();
							
						}
					});
		    		
		    		
		    		alertDialog.show();
					
				}
				

				
			}
		});
        
        // Sets the initial label. Unlike onStart, this check also counts a non-null account name
        // as signed in.
        if(AppPreference.getAppPreference(instance, "user_guid", null)==null
        		&& accountName==null )
        	tvGlobalSignIn.setText(hashTableBase.get("userprofile_globelText_signIn"));
        else
        	tvGlobalSignIn.setText(hashTableBase.get("userprofile_globelText_signOut"));
    }

    /**
     * Lighter setup for screens with their own layout. Only the content view, instance,
     * isBaseLayout and INIT_DATA are set here; no header views are looked up, no listeners are
     * attached, and no ProgressUpdate registration happens until onResume.
     */
    public void onCreateWithoutBaseLayout(Bundle savedInstanceState, int layoutResID)
    {
            super.onCreate(savedInstanceState);
            setContentView(layoutResID);   
            isBaseLayout = false;
            instance=this;
            Bundle extras = getIntent().getExtras();
            if(extras != null)
            {
            	serializableObject = extras.getSerializable("INIT_DATA");
            }
    }
    
    /**
     * When the screen was opened with NAVIGATE_TO_HOME, back returns to the home screen with the
     * home and search labels; otherwise only this screen is popped.
     */
    protected void manageBackButtonClicked()
    {
    	     	 
    	if (!blnNavigationToHome)
		{
			AbstractMediator.popScreen(this);
		} 
		else
		{
			AbstractMediator.popToHomeScreen(instance, SCREEN_WITH_POPUP_MENU, 
					hashTableBase.get("global_menuLabel_home"), 
					hashTableBase.get("global_menuLabel_home"), 
					hashTableBase.get("global_menuLabel_search"));
		}
    
    }
    
    /**
     * Shows a non-cancelable confirmation before calling customer support. The positive slot
     * carries the cancel label and the negative slot the connect label, so only the negative
     * button places the call.
     */
    protected void leftMenuClicked()
    {
    	
    	AnalyticsTrackingUtility.generateGAEvent("Phone Clicked", 
    								"From "+instance.getLocalClassName(), 0L);
    	
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	alertDialog.setTitle(hashTableBase.get("global_screentitle_cheapoair"));
		alertDialog.setMessage(hashTableBase.get("baseScreen_infoTxt_connectCustomer"));
	 
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		
		alertDialog.setPositiveButton(hashTableBase.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		alertDialog.setNegativeButton(hashTableBase.get("baseScreen_btntxt_connect"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				try {
					
					AnalyticsTrackingUtility.generateGAEvent("Phone Connected", 
							"From "+instance.getLocalClassName(), 0L);
					
					// ACTION_CALL starts the call directly. When no activity can handle it, the
					// catch below shows the support number in a message popup instead.
					Intent call = new Intent(Intent.ACTION_CALL);
    		    	call.setData(Uri.parse("tel:5555550100"));
    		    	startActivity(call); 
    		    	
    		    } catch (ActivityNotFoundException activityException) {
    		        
    		    	AbstractMediator.showPopupForMessageDisplay(BaseScreen.this, hashTableBase.get("global_screentitle_cheapoair"),
    		    			"We cannot locate a calling application on your device. Please contact us 24/7 for live customer support at (555) 555-0100",
    		    			hashTableBase.get("global_alertText_Ok"));
    		    	
    		 	}
			}
		});
		alertDialog.show();
    }
    
    /**
     * The same action runs from the footer's right button and from the device menu key in
     * onKeyDown.
     */
    protected void rightMenuClicked()
    {
    	if(subMenuItems.length <= 0)
    		showHelpScreen();
    	else
			showSubMenu(hashTableBase.get("baseScreen_dialogTitle_moreOption"));
    }
    
    protected void onMainMenuClicked()
    {
    	
    }
       
    public void hideBackButton()
    {
    	if(isBaseLayout)
    	{
    		backButton.setVisibility(View.GONE);
    	}
    }    
    
    /**
     * Copies the entries element by element, so later changes to the caller's array do not alter
     * the menu; a null argument throws a NullPointerException on menuOptions.length.
     */
    protected void addMoreActionsOption(String[] menuOptions)
    {
    	subMenuItems = new String[menuOptions.length];
    	for (int index=0; index<menuOptions.length; index++)
    		subMenuItems[index] = menuOptions[index];
    }
    
    /**
     * Shows helpScreenText, which comes from the "HELP_TEXT" extra or from setHelpText. The dialog
     * cannot be dismissed except through its close button.
     */
    void showHelpScreen()
    {
    	AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
    	
    	alertDialog.setInverseBackgroundForced(true);
    	alertDialog.setCancelable(false);
    	
    	alertDialog.setTitle(hashTableBase.get("baseScreen_dialogTitle_help"));
    	alertDialog.setMessage(helpScreenText);
    	
    	alertDialog.setNegativeButton(hashTableBase.get("baseScreen_btntxt_close"), new DialogInterface.OnClickListener() {
    		
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
    	
    	alertDialog.show();    	
    }

	public void setHelpText(String helpText) {
		helpScreenText = helpText;
	}

	/**
	 * The tapped position in subMenuItems, starting at 0, is passed to manageSubMenuItems;
	 * selecting an item also closes the list.
	 */
	public void showSubMenu(String title) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setItems(subMenuItems, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				manageSubMenuItems(item);
			}
		});

		AlertDialog alert = builder.create();
		alert.show();
	}

	public void manageSubMenuItems(int item) {
		// Implemented by child class as per screen requirement
	}

	/**
	 * Back and menu keys are consumed here and never reach the superclass. Back runs the same
	 * navigation as the on-screen back button; menu runs the same action as the right footer
	 * button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isKeyCodeConsumed;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AnalyticsTrackingUtility.generateGAEvent("Back Button Clicked", 
											"Device Back Button Pressed", 0L);
			manageBackButtonClicked();
			isKeyCodeConsumed = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			AnalyticsTrackingUtility.generateGAEvent("Options Menu Clicked", 
											"Device Options Menu Pressed", 0L);
			rightMenuClicked();
			isKeyCodeConsumed = true;
		}else
			isKeyCodeConsumed = super.onKeyDown(keyCode, event);

		return isKeyCodeConsumed;
	}
	
	/**
	 * Called from onDestroy after the loading dialog is cancelled but before the base fields are
	 * nulled, so a subclass can release its own references while the base state still exists.
	 */
	public abstract void dInitMemory();

 	/**
 	 * Ends the analytics sessions that onStart began, keeping the start and stop calls paired for
 	 * each visible period.
 	 */
 	@Override
    protected void onStop() {
 	   	super.onStop();
 	   KahunaAnalytics.stop();
 	   EasyTracker.getInstance().activityStop(this);
    }
 	
 	/**
 	 * Clearing the flag keeps manageMediatorDialogDisplay from building or showing the loading
 	 * dialog while the screen is not in the foreground.
 	 */
 	@Override
 	protected void onPause() {
 		super.onPause();
 		activity_is_running = false;
 	}
 
 	/**
 	 * When the window regains focus, for example after returning from the sign-in screen, the
 	 * account name is read again and the label switches to sign-out if the user is signed in. This
 	 * method never switches the label back to sign-in.
 	 */
 	@Override
 	public void onWindowFocusChanged(boolean hasFocus) {
 		
 		super.onWindowFocusChanged(hasFocus);
 		
 		if(hasFocus&&tvGlobalSignIn!=null)
 		{
 			accountName = ((MainApplication) getApplication()).getAccountName();
 				
		    if(AppPreference.getAppPreference(instance, "user_guid", null)!=null
		        		|| accountName!=null )//data already saved!
		   {
			 manageGlobalSignIn();
		   }
 		}
 	}
 	
 	/**
 	 * The order matters: pending ticks are removed and the dialog is cancelled first, then
 	 * dInitMemory runs, and only after that are the base references cleared.
 	 */
 	@Override
 	protected void onDestroy() {
 		super.onDestroy();
 		
 		//disable look for updates if hooked to any
 		if( (handler != null) && (updateTimeTask != null) )
 			handler.removeCallbacks(updateTimeTask);
 		
 		if(dialog!=null)
 			   dialog.cancel();//Closing dialog
 	     
 		dInitMemory();
 		activity_is_running = false;
 		
 		instance=null;
 		
		urlPath = null;
		helpScreenText = null;
		navigationText = null;
		screenHeading = null;
		mainMenuLabel = null;
		screenTitle = null;
		
		subMenuItems = null;
		
		backButton = null;
		backButtonRightImage = null;
		imageBGMainMenu = null;
		serializableObject = null;
		
		layout_menu_left = null;
		layout_menu_right = null;
		moreActionsButtonLabels = null;	
		
		content_identifier = null;
		hashTableBase=null;
		tvGlobalSignIn = null;
		dialog=null;
		handler = null;
		frameAnimation = null;
		loadingMessageTextView = null;
		loadingImageView = null;
		dynamicMessageTextView = null;
		stopSearchButton = null;
		
		loadingDisplayMessage=null;
		
   }
 	
 	
 	/**
 	 * Hook run from onWindowFocusChanged when the user is signed in; the default only changes the
 	 * label to sign-out.
 	 */
 	protected void manageGlobalSignIn(){
 		tvGlobalSignIn.setText(hashTableBase.get("userprofile_globelText_signOut"));
 	}
 	
 	/**
 	 * Logs out the application, deletes the "userprofiledata" file and resets the label. If the
 	 * user entered from the user profile, it pops back to the sign-in screen; in every case the
 	 * shared entry point ends as APP_ENTRY_POINT_NONE.
 	 */
 	protected void manageGlobalSignOut(){
 		((MainApplication) getApplication()).logout();
 		ServiceUtilityFunctions.deletefile("userprofiledata");
 		tvGlobalSignIn.setText(hashTableBase.get("userprofile_globelText_signIn"));
 		if(getAppEntryPoint()==APP_ENTRY_POINT_USER_PROFILE)
 			AbstractMediator.popToSignInScreen(instance, SCREEN_WITH_HELP_MENU,
 					hashTableBase.get("userprofile_globelText_signIn"), 
 					hashTableBase.get("userprofile_globelText_signIn"), 
 					hashTableBase.get("userprofile_globelText_signIn"));
 		
 		setAppEntryPoint(APP_ENTRY_POINT_NONE);
 	}
 	
 	/**
 	 * Writes the static field, so the change is seen by every screen, not only this one.
 	 */
 	public void setAppEntryPoint(int i){
 		app_entry_point=i;
 	}
 	
 	public int getAppEntryPoint(){
    		return app_entry_point;
 	}
 	
 	public void hideSignInBtn(){
 		tvGlobalSignIn.setVisibility(View.GONE);
 	}
 	
 	/**
 	 * Walks the view tree depth first, detaching each background drawable's callback and then
 	 * removing the children of each group. AdapterView is skipped because its removeAllViews
 	 * throws UnsupportedOperationException; its children are therefore left attached.
 	 */
 	public void unbindDrawables(View view) {

     	if (view != null) 
     	{
     		if (view.getBackground() != null) 
            	view.getBackground().setCallback(null);
    
     		if (view instanceof ViewGroup && !(view instanceof AdapterView)) 
     		{
     				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
     						unbindDrawables(((ViewGroup) view).getChildAt(i));
                
     				((ViewGroup) view).removeAllViews();
     		}
            
        }
        
    }
 	
 	
 	
	/**
	 * Keeps the current display and cancel messages, whether the defaults or those set by an
	 * earlier three-argument call.
	 */
	@Override
	public void onProgressStart(AbstractMediator source) {
		abstractMediatorInstance = source;
		manageMediatorDialogDisplay(source,loadingDisplayMessage,loadingCancelMessage);
	}

	/**
	 * Stores the messages in fields, so a later onResume or a later one-argument start shows the
	 * same texts.
	 */
	@Override
	public void onProgressStart(AbstractMediator source, String dialogMessage,
			String mediatorCancelMessage) {
		abstractMediatorInstance = source;
		loadingDisplayMessage=dialogMessage;
		loadingCancelMessage=mediatorCancelMessage;
		manageMediatorDialogDisplay(source,loadingDisplayMessage,loadingCancelMessage);
	}

	public Handler getHandler() {
		return handler;
	}
	
	/**
	 * Cancels and drops the dialog even if cancel throws, so the next onProgressStart builds a
	 * fresh one with current views.
	 */
	@Override
	public void onProgressComplete() {
		try {
		if(dialog!=null)
		 dialog.cancel();
		}
		catch(Exception e)
		{
			//failures while closing the dialog are ignored
		}
		finally
		{
		dialog=null;
		}
		isLoadingActive=false;
	}

	/**
	 * Same cleanup as onProgressComplete, so a cancelled job and a finished job leave the screen
	 * in the same state.
	 */
	@Override
	public void onProgressCancelled() {
		try {
			if(dialog!=null)
			 dialog.cancel();
			}
			catch(Exception e)
			{
				//failures while closing the dialog are ignored
			}
			finally
			{
			dialog=null;
			}
			isLoadingActive=false;
	}
	
	 
	/**
	 * Shows the dialog only when the screen is running, instance and progressUpdate are set, and
	 * the progress is at least 0 and below 100. For example, progress 40 shows it, while 100 or -1
	 * does nothing. The dialog and its views are built only while dialog is null; later calls
	 * reuse and show the same one.
	 */
	public void manageMediatorDialogDisplay(final AbstractMediator abstractMediatorInstance,String displayMessage,String CancelMessage)
    {
	  
		if(activity_is_running&&instance!=null)
	    {
		  if(progressUpdate!=null)
		  {
		  
		  if(progressUpdate.getProgress()>=0 && progressUpdate.getProgress()<100)//make sure job queue is not in complete state
	      {
	    	    if(dialog==null)
			    {
				  dialog=new CustomDialog(instance, android.R.style.Theme_Black_NoTitleBar);
				  dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);	
				  dialog.setContentView(R.layout.air_loading_data_screen);
				  // With no mediator the dialog cannot be dismissed by the system back handling;
				  // otherwise it follows the mediator's cancel-button setting.
				  boolean cancelable=abstractMediatorInstance!=null?abstractMediatorInstance.isCancelButtonVisibile():false;
				  dialog.setCancelable(cancelable); 
				  
				  loadingMessageTextView = (TextView) dialog.findViewById(R.id.loading_screen_customized_message_textView);
				  dynamicMessageTextView = (TextView) dialog.findViewById(R.id.loading_screen_dynamic_message_textView);//dynamic text
				  loadingImageView = (ImageView) dialog.findViewById(R.id.loading_screen_animation_imageView);
			      stopSearchButton=(Button)dialog.findViewById(R.id.loading_screen_stop_search_button);
		    
				  loadingImageView.setBackgroundResource(R.drawable.loading_screen_animation);
						
						
				  frameAnimation = (AnimationDrawable) loadingImageView.getBackground();
				  
				  loadingMessageTextView.setText(displayMessage);
				  // The second line of text is a random progress message supplied by
				  // AbstractMediator.
				  dynamicMessageTextView.setText(AbstractMediator.getRandomProgressMessage(instance, false));
				  
				  if(abstractMediatorInstance!=null)
				  {
					  stopSearchButton.setText(CancelMessage);
					  stopSearchButton.setVisibility(abstractMediatorInstance.isCancelButtonVisibile()?View.VISIBLE:View.GONE);
				  }
				  else
			     {
				   stopSearchButton.setVisibility(View.GONE);
			     }
				  
				  if(abstractMediatorInstance != null && abstractMediatorInstance.getClass() != null)
						AnalyticsTrackingUtility.generateGAEvent("Mediator Started", 
								"Mediator: " +String.valueOf(abstractMediatorInstance.getClass()), 0L);
				
					
				  // Back runs cancelDialog but returns false, so the dialog's default back
				  // handling still follows. That handling closes the dialog only if it is
				  // cancelable, which cancelDialog has just synced with the mediator.
				  dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
					
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							cancelDialog(abstractMediatorInstance);
						 }
						return false;
					}
				});
					
				stopSearchButton.setOnClickListener(new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						cancelDialog(abstractMediatorInstance);
					}
				});  
				
				 // The frame animation is started only once the dialog is on screen, not when the
				 // dialog is built.
				 dialog.setOnShowListener(new DialogInterface.OnShowListener()   {
					 @Override
					 public void onShow(DialogInterface dialog) {
						 if(frameAnimation != null)
						 frameAnimation.start();
					 }
				 });
			  }
		
			  // Shown on every qualifying call, including when the dialog already exists from an
			  // earlier start or resume.
			  dialog.show();
			  // The tick is first posted 30 ms after the dialog is shown.
			  handler = new Handler();
			  handler.removeCallbacks(updateTimeTask);//drops any pending run before rescheduling
	         // notifies in 30 ms
	         handler.postDelayed(updateTimeTask, 30);
	      	    
	      }
	      
		  }
	     }
    }
	
	/**
	 * count runs from 1 up to 14 and wraps to 0 on the fifteenth run. The task posts itself every
	 * 90 ms while isLoadingActive is true and stops once that flag is false.
	 */
	private Runnable updateTimeTask = new Runnable() {
		
		int count=0;
		
		@Override
		public void run() {
			++count;
			
			if(count>14)
				 count=0;
			
			if(isLoadingActive)
			{
				// runs again after 90ms while loading is active
				handler.postDelayed(this, 90);  
			}
		}
	}; 
	
    /**
     * First makes the dialog cancelable only if the mediator shows a cancel button. Only in that
     * case does it stop the animation, dismiss the dialog, cancel the mediator and log the event;
     * otherwise the dialog stays up and cannot be cancelled.
     */
    void cancelDialog(AbstractMediator abstractMediatorInstance)
    {
    	updateDialogState(abstractMediatorInstance != null && abstractMediatorInstance.isCancelButtonVisibile());//Sync dialog cancelability with the mediator
   	
    	if( (abstractMediatorInstance != null) && (abstractMediatorInstance.isCancelButtonVisibile()) )
		  {
		       frameAnimation.stop();
       	   
       	   if(dialog!=null)
       		 dialog.dismiss();
       	   
       	   AbstractMediator.cancelMediator(abstractMediatorInstance);
       	   
       	   if(abstractMediatorInstance != null && abstractMediatorInstance.getClass() != null)
       	   		AnalyticsTrackingUtility.generateGAEvent("Mediator Cancelled", 
       	   				"Mediator: " +String.valueOf(abstractMediatorInstance.getClass()), 0L);
           
		  }
    }
    
    /**
     * Does nothing when no dialog exists, for example after onProgressComplete has cleared it.
     */
    void updateDialogState(boolean cancelable)
    {
    	
	 if(dialog!=null)	
	 dialog.setCancelable(cancelable);
    
    }
    
    /**
     * Asks the user to leave a review, picking the message by
     * ServiceUtilityFunctions.isKindleFireDevice. The positive slot carries the cancel label, and
     * only the continue button opens the store listing.
     */
    public void manageSubmitReview(){
    	
    	 AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
    	 alertDialog.setTitle(hashTableBase.get("global_screentitle_cheapoair"));
         if(ServiceUtilityFunctions.isKindleFireDevice())
         {
      		alertDialog.setMessage(hashTableBase.get("global_infoText_amazone_marketReview"));
         }
      	else
      	{
      		alertDialog.setMessage(hashTableBase.get("global_infoText_marketReview"));
      	}
         
   		alertDialog.setInverseBackgroundForced(true);
   		alertDialog.setCancelable(false);
   		
   		alertDialog.setPositiveButton(hashTableBase.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
   			
   			@Override
   			public void onClick(DialogInterface dialog, int which) {
   				
   			}
   		});
   		
   		alertDialog.setNegativeButton(hashTableBase.get("global_menuLabel_continue"), new DialogInterface.OnClickListener() {
   			@Override
   			public void onClick(DialogInterface dialog, int which) {
   				
   				try{
   					// The same device check chooses between a web link and a market: URI. If no
   					// activity handles the intent, the exception is printed and the user sees
   					// nothing.
   					Intent intent;
           		      if(ServiceUtilityFunctions.isKindleFireDevice())
           		           intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.fp.cheapoair"));  
           		      else
           		    	   intent = new Intent(Intent.ACTION_VIEW,
           		    			 	Uri.parse("market://details?id=com.fp.cheapoair"));  
           		    	  
   		    	  instance.startActivity(intent);
   		    	  
   		    	  } catch (Exception e) {
   		    		  e.printStackTrace();
				}
   				
   			}
   		});
   		alertDialog.show();
    	
    }

}
