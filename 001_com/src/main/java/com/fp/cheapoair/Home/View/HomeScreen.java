/*
 * Runs the app's home screen activity. A grid of tiles pushes the flight, hotel, car, booking,
 * flight-status and seat-map screens through AbstractMediator, and a More dialog maps its item
 * index to about, contact, account, feedback or invite actions. onCreate loads localized labels,
 * binds views and listeners, and may forward a deep-link flight search built from the launch
 * extras. While the app_launch_serice preference is set, onStart reloads labels, rebuilds the More
 * items and starts clsAppLaunchService, which registers the device on a worker thread, parses the
 * XML reply into launchApplicationParser, and then, on the UI thread, records prize and update
 * state in AppPreference and stores appLaunchResponse. displayHeader runs from onResume and after
 * that task; it reads appLaunchResponse to choose the top banner and to set PromoURL and
 * PromoHeader, which the banner click listeners then open in a web view.
 */
package com.fp.cheapoair.Home.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.AdX.tag.AdXConnect;
import com.fp.cheapoair.Air.View.FlightSearch.FlightSearchScreen;
import com.fp.cheapoair.Air.View.FlightWatcher.FlightStatusScreen;
import com.fp.cheapoair.Air.View.SeatMap.SeatMapCredentialScreen;
import com.fp.cheapoair.Base.Domain.DomainBase;
import com.fp.cheapoair.Base.Domain.ErrorReportVO;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.Service.DataManager.Database;
import com.fp.cheapoair.Base.Service.DeviceInfoManager.DeviceInfoManager;
import com.fp.cheapoair.Base.Service.InAppUrlHandler;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.Car.View.CarSearch.CarSearchScreen;
import com.fp.cheapoair.Cheapoair;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.CheckMyBooking.View.CheckMyBookingScreen;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.AppContestVO;
import com.fp.cheapoair.Home.Domain.ApplicationLaunch.AppLaunchResponseVO;
import com.fp.cheapoair.Home.Domain.Feedback.FeedbackScreenSO;
import com.fp.cheapoair.Home.Mediator.LaunchApplicationParser;
import com.fp.cheapoair.Home.Service.HomeScreenService;
import com.fp.cheapoair.Hotel.View.HotelSearch.HotelSearchScreen;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Service.UserProfileDatabaseUtility;
import com.fp.cheapoair.UserProfile.View.MainScreen;
import com.fp.cheapoair.UserProfile.View.SignInScreen;
import com.xtify.location.LocalityTagUtil;
import com.xtify.rn.RichNotifInboxActivity;
import com.xtify.sdk.api.XtifySDK;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class HomeScreen extends BaseScreen
{
	 /**
	  * Compared with the size bits of Configuration.screenLayout in onStart. 4 is the platform
	  * value for the extra-large size class, so the compatibility alert is limited to those
	  * screens.
	  */
	 private final int FP_SCREENLAYOUT_SIZE_XLARGE = 4;
	 
	 /**
	  * Request code that onActivityResult checks together with RESULT_CODE_CLAIM_PRIZE_SCREEN. The
	  * prize is marked claimed only when both values match.
	  */
	 public static int REQUSET_CODE_CLAIM_PRIZE_SCREEN = 100;
	 public static int RESULT_CODE_CLAIM_PRIZE_SCREEN = 100;
	 
	
	/**
	 * Carried across recreation: written in onSaveInstanceState and read back in onCreate, with
	 * menuIndex set to 0 on a fresh start.
	 */
	private int			startAngle		= 0;
	private int			endAngle		= 0;
	private int			menuIndex		= 0;
	/**
	 * Labels of the More dialog, filled by initScreenData. The array position is the index that
	 * showSubMenu passes to manageSubMenuItems, so the entries and the switch cases must stay in
	 * the same order.
	 */
	private String[]					subMenuItem		= new String[5];
	TextView tvPromotionMessage1;
	TextView tvPromotionMessage2;
	/**
	 * Target and title used by both top-banner listeners. onCreate sets defaults, and
	 * displayHeader replaces them from the launch reply.
	 */
	String PromoURL;
	String PromoHeader;
	
	/**
	 * Default banner text. It is also stored as home_screen_promo_msg when the launch reply has no
	 * winning message or when the prize is claimed.
	 */
	String HOME_SCREEN_PROMO_MSG= "Best Price Guarantee";
	
	String HOME_SCREEN_DEALS_MSG= "Deals on 450 Airlines. Use promo codes";
	
	LinearLayout flightsLinearLayout;
	TextView flightsTextView1;
	TextView flightsTextView2;
	
	LinearLayout hotelsLinearLayout;
	TextView hotelsTextView1;
	TextView hotelsTextView2;
	
	LinearLayout carsLinearlayout;
	TextView carsTextView1;
	TextView carsTextView2;
	
	LinearLayout myBookingsLinearLayout;
	TextView myBookingsTextView1;
	TextView myBookingsTextView2;
	
	LinearLayout flightStatusLinearLayout;
	TextView flightStatusTextView1;
	TextView flightStatusTextView2;
	
	LinearLayout seatSelectorLinearLayout;
	TextView seatSelectorTextView1;
	TextView seatSelectorTextView2;
	
	LinearLayout moreOptionsLinearLayout;
	TextView moreOptionsTextView1;
	TextView moreOptionsTextView2;
	
	RelativeLayout top_bpg_relative_layout;
	
	LinearLayout top_promotion_main_linear_layout;
	
	TextView tvBPGMessage;
	private TextView tvPromotionInfo;
	private TextView tvPromotionMessage3;
	
	/**
	 * Set once the deep-link search from the launch extras has been forwarded, and saved in the
	 * instance state, so a recreated activity does not run the same search again.
	 */
	boolean isCriteoDeepLinkSearch;
	

	private String	emailBody;
	
	/**
	 * Keys of the localized labels loaded into hashTable in onCreate and onStart. Every
	 * hashTable.get in the class uses one of these keys, so a new label lookup needs its key added
	 * here.
	 */
	String[] content_identifier={"homeScreen_label_flightSearch","homeScreen_label_checkBooking",
			"homeScreen_screenTitle_aboutUs","homeScreen_screenTitle_checkBooking","homeScreen_screenTitle_feedbackScreen","homeScreen_screenTitle_contactUs",
			"global_alertText_Ok","global_screentitle_cheapoair","global_menuLabel_submit","global_menuLabel_done","global_menuLabel_search","global_buttonText_back",
			"global_menuLabel_home","base_httpRequest_errorMsg_101","homeScreen_subMenuOption_tellFriend","homeScreen_tellFriend_emailContent_greetings",
			"homeScreen_tellFriend_emailContent_content1","homeScreen_tellFriend_emailContent_content2","homeScreen_tellFriend_emailContent_downloadIphoneApp","homeScreen_tellFriend_emailContent_downloadAndroidApp",
			"homeScreen_tellFriend_emailContent_subject","global_alertText_Compatibility","userprofile_globelText_signIn","userprofile_globelText_signOut",
			"baseScreen_btntxt_cancel","global_alertText_Yes","baseScreen_dialogTitle_moreOption","homeScreen_title_startSearch","global_menuLabel_seatmap","usr_prfl_btnTxt_myAccount","homeScreen_tellFriend_emailContent_downloadApp_link",
			"homeScreen_label_carSearch","homeScreen_screenTitle_inviteFriend","usr_prfl_mainScreen_screenTitle"};
	
	
	AppContestVO appContestVO;
	/**
	 * Contest flag from the launch extras, kept as a string. Only a case-insensitive "true" makes
	 * doInBackground start from a contest registration.
	 */
	String blnContest = "false";
	private Hashtable<String, String>	hashTable;
	
	ErrorReportVO						errorReportVO;
	/**
	 * Device identifiers sent with the registration. registrationId falls back to "NA" when no
	 * authentication preference is stored.
	 */
	String strUniqueDeviceID = "";
	String XtifyID = "";
	String registrationId = "";
	
	/**
	 * Shared by the two halves of clsAppLaunchService: doInBackground fills it by parsing on the
	 * worker thread, and onPostExecute reads RegisterDeviceResult and AppLaunchResponse from it
	 * afterwards.
	 */
	LaunchApplicationParser launchApplicationParser = new LaunchApplicationParser();
	/**
	 * Set only after a passing registration that is not an Exit action. While it is null,
	 * displayHeader leaves the banner as onCreate set it.
	 */
	AppLaunchResponseVO appLaunchResponse;
	
	/**
	 * Values stored under the winning_state preference. NOTHING means the reply had no winner
	 * status, NONE is a loss, and WON and CLAIMED are as named. doInBackground reads them to
	 * decide the contest flag.
	 */
	public static final int PRIZE_STATE_NOTHING = 0;
	public static final int PRIZE_STATE_NONE = 1;
	public static final int PRIZE_STATE_WON = 2;
	public static final int PRIZE_STATE_CLAIMED = 3;
	
	/**
	 * Both strings are filled only in onPostExecute when the reply asks for an upgrade. The
	 * message falls back to fixed text when the reply's launch message is empty.
	 */
	String strAppAction="";
	String strAppUpdateMessage="";
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The base class inflates the given layout, so every findViewById below depends on this
		// call running first.
		super.onCreate(savedInstanceState, R.layout.home_main_screen);
		hideSignInBtn();
		hashTable = null;
		// Labels must be loaded before any listener or dialog reads hashTable. onStart loads them
		// again on each start.
		hashTable = RetrieveScreenContent.getContent(content_identifier, HomeScreen.this);
		setAppEntryPoint(0);
		
		Intent myIntent = getIntent();
		// INIT_DATA may be absent, which leaves appContestVO null. Each later use of it checks for
		// null first.
		appContestVO = (AppContestVO) myIntent.getExtras().get("INIT_DATA");
		
		LocalityTagUtil.update(this);
		
		if (appContestVO != null)
		{
			blnContest = appContestVO.getBlnContest();
		}
		// A restored instance keeps its deep-link flag, which stops the search below from being
		// forwarded a second time.
		if (savedInstanceState != null)
		{
			menuIndex = savedInstanceState.getInt("menuIndex");
			startAngle = savedInstanceState.getInt("startAngle");
			endAngle = savedInstanceState.getInt("endAngle");
			isCriteoDeepLinkSearch = savedInstanceState.getBoolean("isCriteoDeepLinkSearch");
		}
		else
		{
			menuIndex = 0;
			
		}
		
		// Both flags are reset on every create. They become true again only when a new launch
		// reply asks for an update or runs a GWCONTEST promotion.
		AppPreference.setAppPreference(instance,"show_app_update", false);
		AppPreference.setAppPreference(instance, "run_gw_play_promotion",false);
		
		strUniqueDeviceID = DeviceInfoManager.getUniqueDeviceIDWithEncrypted(instance);
		XtifyID = XtifySDK.getXidKey(getApplicationContext());
		registrationId = AppPreference.getAppPreference(instance,"authentication","NA");
		
		top_promotion_main_linear_layout = (LinearLayout)findViewById(R.id.home_main_screen_top_sub_layout_promotion);
		tvPromotionMessage1 = (TextView) findViewById(R.id.home_main_screen_tv_promotion_msg1);
		tvPromotionMessage2 = (TextView) findViewById(R.id.home_main_screen_tv_promotion_msg2);
		
		top_bpg_relative_layout = (RelativeLayout) findViewById(R.id.home_main_screen_bpg_relative_layout);
		top_bpg_relative_layout.setVisibility(View.VISIBLE);
		
		tvBPGMessage = (TextView) findViewById(R.id.home_main_screen_tv_best_price_guarntee);
		tvBPGMessage.setText(HOME_SCREEN_PROMO_MSG);
		
		// Default banner target and title. displayHeader overrides them once a launch reply is
		// stored.
		PromoURL=CheapoairConfiguration.getWeblinkURL(15);
		PromoHeader=" Best Price Guarantee";
		
		tvPromotionMessage3 = (TextView) findViewById(R.id.home_main_screen_promotion_message);
		tvPromotionMessage3.setText("Use promo code (i) for savings");
		
		tvPromotionInfo = (TextView) findViewById(R.id.home_main_screen_btn_promotion_info);
		tvPromotionInfo.setText("(i)");
		
		flightsLinearLayout = (LinearLayout)findViewById(R.id.home_main_screen_flights_linearlayout);
		hotelsLinearLayout = (LinearLayout)findViewById(R.id.home_main_screen_hotel_linearlayout);
		carsLinearlayout = (LinearLayout)findViewById(R.id.home_main_screen_car_linearlayout);
		myBookingsLinearLayout = (LinearLayout)findViewById(R.id.home_main_screen_mybookings_linearlayout);
		flightStatusLinearLayout = (LinearLayout)findViewById(R.id.home_main_screen_flightstatus_linearlayout);
		seatSelectorLinearLayout = (LinearLayout)findViewById(R.id.home_main_screen_seatselector_linearlayout);
		moreOptionsLinearLayout = (LinearLayout)findViewById(R.id.home_main_screen_more_linearlayout);
		
		flightsTextView1 = (TextView)findViewById(R.id.home_main_screen_flights_textview1);
		flightsTextView2 = (TextView)findViewById(R.id.home_main_screen_flights_textview2);
		
		hotelsTextView1 = (TextView)findViewById(R.id.home_main_screen_hotel_textview1);
		hotelsTextView2 = (TextView)findViewById(R.id.home_main_screen_hotel_textview2);
		
		carsTextView1 = (TextView)findViewById(R.id.home_main_screen_car_textview1);
		carsTextView2 = (TextView)findViewById(R.id.home_main_screen_car_textview2);
		
		myBookingsTextView1 = (TextView)findViewById(R.id.home_main_screen_mybookings_textview1);
		myBookingsTextView2 = (TextView)findViewById(R.id.home_main_screen_mybookings_textview2);
		
		flightStatusTextView1 = (TextView)findViewById(R.id.home_main_screen_flightstatus_textview1);
		flightStatusTextView2 = (TextView)findViewById(R.id.home_main_screen_flightstatus_textview2);
		
		seatSelectorTextView1 = (TextView)findViewById(R.id.home_main_screen_seatselector_textview1);
		seatSelectorTextView2 = (TextView)findViewById(R.id.home_main_screen_seatselector_textview2);
		
		moreOptionsTextView1 = (TextView)findViewById(R.id.home_main_screen_more_textview1);
		moreOptionsTextView2 = (TextView)findViewById(R.id.home_main_screen_more_textview2);
		
		
		// Displays 480 pixels wide or more get larger fonts for the banner texts.
		if(getWindowManager().getDefaultDisplay().getWidth() >= 480){
			tvPromotionMessage1.setTextSize(16);
			tvPromotionMessage2.setTextSize(16);
			tvPromotionMessage3.setTextSize(16);
			tvPromotionInfo.setTextSize(14);
			tvBPGMessage.setTextSize(20);
		}
		// The info label gets text and a size above but is hidden here.
		tvPromotionInfo.setVisibility(View.GONE);
		
		
		// On displays 320 pixels tall or less, the base layout's top bar is removed to leave room
		// for the tiles.
		if(getWindowManager().getDefaultDisplay().getHeight() <= 320){
			((LinearLayout) findViewById(R.id.layout_Basescreen_top)).setVisibility(View.GONE);
		}
		
		// Listeners are attached only after all views are found, because manageViewClicks
		// dereferences each of them.
		manageViewClicks();
		addAdxHomePageEvent();
		
		// Builds an in-app flight-search link from the product ID, read as origin and destination
		// split on a slash. For "JFK/LAX" the link gains &from=JFK&to=LAX. "JFK/" splits into one
		// part and adds only from, while "/LAX" has an empty first part and adds only to. An ID
		// made only of slashes splits into an empty array and takes the plain link, as does a
		// missing or empty ID.
		if(!isCriteoDeepLinkSearch && appContestVO!=null && appContestVO.getCriteoDeepLinkSearchCriteria()!=null){
			isCriteoDeepLinkSearch = true;
			if(appContestVO.getCriteoDeepLinkSearchCriteria()!=null && appContestVO.getCriteoDeepLinkSearchCriteria().getProductID()!=null && appContestVO.getCriteoDeepLinkSearchCriteria().getProductID().length()>0){
				String productId= appContestVO.getCriteoDeepLinkSearchCriteria().getProductID();
				String []airportCode = productId.split("/");
				if(airportCode!=null && airportCode.length>0){
					StringBuilder sbCriteoDeeplink = new StringBuilder();
					sbCriteoDeeplink.append("fpinapp://cheapoair/remotesearchhandler?t=f&tt=1");
					
					if(airportCode[0]!=null && airportCode[0].trim().length()>0)
						sbCriteoDeeplink.append("&from="+airportCode[0].trim());
					
					if(airportCode.length>1){
						if(airportCode[1]!=null && airportCode[1].trim().length()>0)
							sbCriteoDeeplink.append("&to="+airportCode[1].trim());
					}
					
					sbCriteoDeeplink.append("&ad=1&ch=0&referral=criteo");
					String criteoDeepLink = sbCriteoDeeplink.toString();
					InAppUrlHandler inAppUrlHandler =new InAppUrlHandler(instance);
					inAppUrlHandler.handleUrl(criteoDeepLink);
				}else{
					String criteoDeepLink="fpinapp://cheapoair/remotesearchhandler?t=f&tt=1&ad=1&ch=0&referral=criteo";
					InAppUrlHandler inAppUrlHandler =new InAppUrlHandler(instance);
					inAppUrlHandler.handleUrl(criteoDeepLink);
				}
			}else{
				String criteoDeepLink="fpinapp://cheapoair/remotesearchhandler?t=f&tt=1&ad=1&ch=0&referral=criteo";
				InAppUrlHandler inAppUrlHandler =new InAppUrlHandler(instance);
				inAppUrlHandler.handleUrl(criteoDeepLink);
			}
			
		}
	}
	
	/**
	 * Wires each home view to its action. It must run after onCreate has bound the fields, since
	 * each listener is set on one of them.
	 */
	public void manageViewClicks(){
		
		// Both banner views open PromoURL under PromoHeader, so whichever banner displayHeader
		// shows leads to the page it last chose.
		top_promotion_main_linear_layout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				
				AnalyticsTrackingUtility.generateGAEvent("Home Screen Google Wallet Promotion Clicked", "Google Wallet Promotion Clicked", 0);
				
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				
				AbstractMediator.pushWebViewScreen(instance, 
						webScreen, 
						 SCREEN_WEB_VIEW, 
						 PromoURL, 
						 PromoHeader, 
						 PromoHeader, 
						 hashTable.get("global_buttonText_back"), 
						 hashTable.get("global_menuLabel_done"), 
						 "You can use pinch to zoom to view finer print.", 
						 null);
			}
		});
		
		top_bpg_relative_layout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				AnalyticsTrackingUtility.generateGAEvent("Best Price Guarantee Clicked", PromoURL, 0);
				
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				
				AbstractMediator.pushWebViewScreen(instance, 
						webScreen, 
						 SCREEN_WEB_VIEW, 
						 PromoURL, 
						 PromoHeader, 
						 PromoHeader, 
						 hashTable.get("global_buttonText_back"), 
						 hashTable.get("global_menuLabel_done"), 
						 "You can use pinch to zoom to view finer print.", 
						 null);
			}
		});
		
		// The promo-code line opens a fixed configured page rather than PromoURL, so launch
		// replies never change where it leads.
		tvPromotionMessage3.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				
				AbstractMediator.pushWebViewScreen(instance, webScreen,  
						SCREEN_WEB_VIEW, 
						 CheapoairConfiguration.getWeblinkURL(16), 
						 "Promo Code", 
						 "Promo Code", 
						 hashTable.get("global_buttonText_back"), 
						 hashTable.get("global_menuLabel_done"), 
						 "You can use pinch to zoom to view finer print.", 
						 null);
		
				
				AnalyticsTrackingUtility.generateGAEvent("Home Screen Promo Code Deals Clicked", "Home Screen Promo Code Deals Clicked", 0);
			}
		});

		// Unlike the other tiles, this one uses a touch listener, so onMainMenuClicked is called
		// from onTouch for the touch events it receives rather than from a click callback.
		// Returning false leaves each event unconsumed.
		flightsLinearLayout.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				onMainMenuClicked();
				AnalyticsTrackingUtility.generateGAEvent("Flight clicked on Home Screen", "Flight clicked on Home Screen", 0);
				return false;
			}
			
		});
		
		hotelsLinearLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				hotelSearchClicked();			}
		});	
		
		carsLinearlayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				carSearchClicked();			}
		});	
		
		myBookingsLinearLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				manageCheckMyBooking();			}
		});	
		
		flightStatusLinearLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				flightStatusClicked();			}
		});
		
		seatSelectorLinearLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				seatMapClicked();			}
		});	
		
		// The More tile opens the dialog built from subMenuItem, which relies on initScreenData
		// having filled it; onStart does this before the screen is shown.
		moreOptionsLinearLayout.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				showSubMenu(hashTable.get("baseScreen_dialogTitle_moreOption"));			}
		});
		
		
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		
		// The registration runs on each start until onPostExecute clears app_launch_serice. The
		// preference defaults to true, so a first start always runs it.
		if(AppPreference.getAppPreference(instance, "app_launch_serice", true))
		{
			clsAppLaunchService objAppLaunchService = new clsAppLaunchService();
			objAppLaunchService.execute();
		}
		
		hashTable = null;
		// Reloaded here as well as in onCreate, so initScreenData below rebuilds the More items
		// from current labels.
		hashTable = RetrieveScreenContent.getContent(content_identifier, HomeScreen.this);
		
		if(!AppPreference.getAppPreference(HomeScreen.this, "compatibility_alert_done", false))
		{
			// The alert appears only on extra-large screens and keeps appearing on each start
			// until OK is pressed. Cancelling the dialog does not set compatibility_alert_done.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == FP_SCREENLAYOUT_SIZE_XLARGE) 
			{
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeScreen.this);
				alertDialog.setInverseBackgroundForced(true);
				alertDialog.setCancelable(true);
				alertDialog.setTitle(hashTable.get("global_screentitle_cheapoair"));
				alertDialog.setMessage(hashTable.get("global_alertText_Compatibility"));
				alertDialog.setNegativeButton(hashTable.get("global_alertText_Ok"), new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						AppPreference.setAppPreference(instance, "compatibility_alert_done", true);
					}
				});
				alertDialog.show();
			}
		}
		initScreenData();

		
		// When no signed-in user GUID is stored, saved traveler data is removed through
		// UserProfileDatabaseUtility on every start.
		if(AppPreference.getAppPreference(instance, "user_guid", null) == null){
			UserProfileDatabaseUtility.DeleteTravelersData(instance);
		}
		
		setAppEntryPoint(0);
		
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Runs on every resume, so a reply stored while the screen was away is applied on return.
		displayHeader();
		
	}
	
	/**
	 * Chooses the top banner from PromotionInfo.PromoAction, compared ignoring case. CONTEST and
	 * GWCONTEST with content show the colored promotion layout and its one or two lines. BPG shows
	 * the price banner, with the first content line as its text and header. Any other action, or
	 * CONTEST with null content, restores the default banner and URL. CONTEST with an empty
	 * content list changes nothing, and nothing happens while no response or PromotionInfo is
	 * stored.
	 */
	void displayHeader(){
		if(appLaunchResponse!=null && appLaunchResponse.PromotionInfo!=null){
			
			if(appLaunchResponse.PromotionInfo.PromoAction!=null && 
		    			appLaunchResponse.PromotionInfo.PromoAction.equalsIgnoreCase("CONTEST") && 
		    			appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent != null)
		    	{
		    		if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.size()>0){
		    			
		    			top_bpg_relative_layout.setVisibility(View.GONE);
		    			top_promotion_main_linear_layout.setVisibility(View.VISIBLE);
		    			
		    			if(appLaunchResponse.PromotionInfo.NewPromoInfo!=null &&
	    	    				appLaunchResponse.PromotionInfo.NewPromoInfo.PromoColor!=null && appLaunchResponse.PromotionInfo.NewPromoInfo.PromoColor.length()>0)
			    		{
							try {
								// getColorCode maps the color name to a hex string, and an unknown
								// name gets the grey code. The catch sets the blue code if
								// applying the color still throws.
								String colorString = getColorCode(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoColor);
								top_promotion_main_linear_layout.setBackgroundColor(Color.parseColor(colorString));
							} catch (Exception e) {
								top_promotion_main_linear_layout.setBackgroundColor(Color.parseColor("#118acb"));
								e.printStackTrace();
							}
			    		}
		    			
		    			if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(0) != null){
			    			tvPromotionMessage1.setText(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(0));
		    			}
		    			// The second line is optional. With only one content entry,
		    			// tvPromotionMessage2 keeps its previous text.
		    			if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.size()>1 && appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(1) != null){
		    				tvPromotionMessage2.setText(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(1));
		    			}
		    			
		    			if(appLaunchResponse.PromotionInfo.PromoURL != null){
			    			// Rebuilt from the reply each time, so repeated resumes do not stack
			    			// parameters. The device ID, dt=1, the display width and a random
			    			// cache value from 0 to 9999 are appended; a 720-pixel-wide display
			    			// adds &width=720.
			    			PromoURL=appLaunchResponse.PromotionInfo.PromoURL;
			    			PromoURL = PromoURL+"&did="+strUniqueDeviceID+"&dt=1&width="+getWindowManager().getDefaultDisplay().getWidth()+"&cache="+(int)(Math.random()*10000);
			    			PromoHeader="Promotion";
		    			}
		    		}
		    		
		    	}
		    	else if(appLaunchResponse.PromotionInfo.PromoAction!=null && 
		    			appLaunchResponse.PromotionInfo.PromoAction.equalsIgnoreCase("GWCONTEST") && 
		    			appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent != null)
		    	{
		    		if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.size()>0){
		    			
		    			top_bpg_relative_layout.setVisibility(View.GONE);
		    			top_promotion_main_linear_layout.setVisibility(View.VISIBLE);
		    			
		    			if(appLaunchResponse.PromotionInfo.NewPromoInfo!=null &&
	    	    				appLaunchResponse.PromotionInfo.NewPromoInfo.PromoColor!=null && appLaunchResponse.PromotionInfo.NewPromoInfo.PromoColor.length()>0)
			    		{
							try {
								String colorString = getColorCode(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoColor);
								top_promotion_main_linear_layout.setBackgroundColor(Color.parseColor(colorString));
							} catch (Exception e) {
								top_promotion_main_linear_layout.setBackgroundColor(Color.parseColor("#118acb"));
								e.printStackTrace();
							}
			    		}
		    			
		    			if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(0) != null){
			    			tvPromotionMessage1.setText(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(0));
		    			}
		    			if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.size()>1 && appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(1) != null){
		    				tvPromotionMessage2.setText(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(1));
		    			}
		    			
		    			// Unlike CONTEST, the GWCONTEST URL is used exactly as sent, with no
		    			// device, width or cache parameters.
		    			if(appLaunchResponse.PromotionInfo.PromoURL != null){
			    			PromoURL=appLaunchResponse.PromotionInfo.PromoURL;
			    			PromoHeader="Terms & Conditions";
		    			}
		    			
		    			// Set only in this branch. onCreate resets it to false on every create.
		    			AppPreference.setAppPreference(instance, "run_gw_play_promotion", true);
		    		}
		    		
		    	}else if(appLaunchResponse.PromotionInfo!=null && appLaunchResponse.PromotionInfo.PromoAction!=null && appLaunchResponse.PromotionInfo.PromoAction.equalsIgnoreCase("BPG")){
		    		
		    		top_bpg_relative_layout.setVisibility(View.VISIBLE);
		    		top_promotion_main_linear_layout.setVisibility(View.GONE);
		    		// The hidden promotion layout is reset to light grey, so a later CONTEST reply
		    		// without a color does not keep a previous promotion's color.
		    		top_promotion_main_linear_layout.setBackgroundColor(Color.parseColor("#f6f6f6"));
		    		tvBPGMessage.setText(HOME_SCREEN_PROMO_MSG);
		    		
		    		if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.size()>0){
		    			
		    			if(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(0) != null){
		    				tvBPGMessage.setText(appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(0));
		    				PromoHeader=appLaunchResponse.PromotionInfo.NewPromoInfo.PromoContent.get(0);
		    			}
		    			
		    			if(appLaunchResponse.PromotionInfo.PromoURL != null){
			    			PromoURL=appLaunchResponse.PromotionInfo.PromoURL;
		    			}
		    			
		    		}
		    		
		    	}else
		    	{
		    		top_bpg_relative_layout.setVisibility(View.VISIBLE);
		    		top_promotion_main_linear_layout.setVisibility(View.GONE);
		    		top_promotion_main_linear_layout.setBackgroundColor(Color.parseColor("#f6f6f6"));
		    		tvBPGMessage.setText(HOME_SCREEN_PROMO_MSG);
		    		
		    		// This fallback resets PromoURL, but PromoHeader keeps whatever an earlier
		    		// branch set.
		    		PromoURL=CheapoairConfiguration.getWeblinkURL(15);
		    	}
			
		}
		
		AppPreference.getAppPreference(instance,"show_app_update", false);
	}
 
	/**
	 * Maps a color name, ignoring case, to a hex string for Color.parseColor. Blue, Navy Blue,
	 * Teal and Orange have fixed codes, and anything else, null included, gives grey, so the
	 * result is never null or empty.
	 */
	public String getColorCode(String colorString) {
		String colorCode="";
		if(colorString!=null && colorString.equalsIgnoreCase("Blue")){
			colorCode = "#118acb";
		}else if(colorString!=null && colorString.equalsIgnoreCase("Navy Blue")){
			colorCode = "#2f5ca2";
		}else if(colorString!=null && colorString.equalsIgnoreCase("Teal")){
			colorCode = "#07c6d9";
		}else if(colorString!=null && colorString.equalsIgnoreCase("Orange")){
			colorCode = "#ff9600";
		}else{
			colorCode = "#656464";
		}
		return colorCode;
	}
	
	
	

	@Override
	protected void onStop()
	{
		super.onStop();
		
	}

	/**
	 * More index 3. Pushes the feedback screen with a service object marked as not post-booking.
	 */
	public void feedbackScreenClicked()
	{
		FeedbackScreen feedbackScreen = new FeedbackScreen();
		FeedbackScreenSO feedbackScreenSO=new FeedbackScreenSO();
		feedbackScreenSO.setPostBooking(false);
		
		AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
				feedbackScreen, 
				SCREEN_WITH_HELP_MENU, 
				hashTable.get("homeScreen_screenTitle_feedbackScreen"), 
				hashTable.get("global_menuLabel_submit"), 
				hashTable.get("homeScreen_screenTitle_feedbackScreen"), 
				false,
				hashTable.get("global_buttonText_back"), 
				feedbackScreenSO);
	}
	
	/**
	 * More index 2. A stored user_guid decides the target: no GUID pushes the sign-in screen, and
	 * a GUID pushes the profile main screen.
	 */
	public void userProfileSignInClicked()
	{
		
		if(AppPreference.getAppPreference(instance, "user_guid", null)==null )
		{
			SignInScreen signInScreen = new SignInScreen();
			AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
					signInScreen, 
					SCREEN_WITH_HELP_MENU, 
					hashTable.get("userprofile_globelText_signIn"), 
					hashTable.get("userprofile_globelText_signIn"), 
					hashTable.get("userprofile_globelText_signIn"), 
					true,
					hashTable.get("global_buttonText_back"),
					null);
		}
		else
		{
			MainScreen userProfileMainScreen = new MainScreen();
			AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
	        		userProfileMainScreen, 
	        		SCREEN_WITH_HELP_MENU, 
	        		hashTable.get("usr_prfl_mainScreen_screenTitle"), 
	        		hashTable.get("global_menuLabel_done"), 
	        		hashTable.get("usr_prfl_mainScreen_screenTitle"), 
	        		true,
	        		hashTable.get("global_buttonText_back"), 
	        		null);
		}
		
	}
	
	
	/**
	 * More index 1. Pushes the contact screen with localized titles and back and done labels.
	 */
	public void contectUsScreenClicked()
	{
		ContactUsScreen contactUsScreen = new ContactUsScreen();
		AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
				contactUsScreen, 
				SCREEN_WITH_HELP_MENU, 
				hashTable.get("homeScreen_screenTitle_contactUs"), 
				hashTable.get("global_menuLabel_done"), 
				hashTable.get("homeScreen_screenTitle_contactUs"), 
				false,
				hashTable.get("global_buttonText_back"), 
				null);
	}
	
	/**
	 * The hotel titles are fixed English strings rather than hashTable labels. The analytics event
	 * is logged after the push.
	 */
	public void hotelSearchClicked()
	{
		HotelSearchScreen hotelSearchScreen = new HotelSearchScreen();
		AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
				hotelSearchScreen, 
				SCREEN_WITH_HELP_MENU, 
				"Search Hotels", 
				hashTable.get("global_menuLabel_search"), 
				"Search Hotels", 
				false,
				hashTable.get("global_buttonText_back"), 
				null);
		AnalyticsTrackingUtility.generateGAEvent("Hotel clicked on Home Screen", "Hotel clicked on Home Screen", 0);
	}
	
	
	/**
	 * Removes stored traveler rows: memberships of passengers with PaxType 1, passengers whose
	 * TravelerID is not 0, and payments with PaxType 1. Any database error is swallowed, so the
	 * steps before the failing one stay applied.
	 */
	void DeleteTravelersData()
	{
		try
		{
			SQLiteDatabase mDb = Database.getDBConnection(instance);
			if (mDb != null)
			{
				// Membership rows go first because their IDs are selected from DtPassengerInfo,
				// which the next step deletes from.
				SQLiteStatement stmt = mDb.compileStatement("Delete FROM DtTravelerMembership where ID in ( Select ID from DtPassengerInfo where PaxType = '1')");
				stmt.executeInsert();
				mDb.delete("DtPassengerInfo", "TravelerID <> ?", new String[]{"0"});
				mDb.delete("DtPaymentInfo", "PaxType = ?", new String[]{"1"});
			}
		}
		catch (Exception e)
		{
			
		}
		
	}
	
	
	/**
	 * More index 0. Opens a fixed page in the web-view screen with a pinch-to-zoom hint.
	 */
	public void aboutUsScreenClicked()
	{
		WebsiteDisplayScreen aboutUsScreen = new WebsiteDisplayScreen();
		AbstractMediator.pushWebViewScreen(instance, 
				aboutUsScreen,  
				SCREEN_WEB_VIEW, 
				"http://m.travelsite.example/portals/92/en-US/apps/HTML/about-us.html", 
				hashTable.get("homeScreen_screenTitle_aboutUs"), 
				hashTable.get("homeScreen_screenTitle_aboutUs"), 
				hashTable.get("global_buttonText_back"), 
				hashTable.get("global_menuLabel_done"), 
				"You can use pinch to zoom to view finer print.", 
				null);
	}
	
	/**
	 * The case numbers follow the subMenuItem order set in initScreenData. Indices outside 0 to 4
	 * do nothing beyond the base call.
	 */
	@Override
	public void manageSubMenuItems(int itemSelected) {
		
		super.manageSubMenuItems(itemSelected);
		
		switch (itemSelected) {
		
			case 0 :
				aboutUsScreenClicked();
				break;
			
			case 1 : 
				contectUsScreenClicked();
				break;
			
			case 2:
				userProfileSignInClicked();
				break;
				
			case 3 :
				feedbackScreenClicked();
				break;
				
			case 4 :
				tellAFriendClicked();
				break;
			
			default:
				break;
		}
	}

	/**
	 * Called from the flights tile's touch listener after the base handling. Opens flight search
	 * with an empty first title and the localized flight-search label.
	 */
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		FlightSearchScreen flightSearchScreen = new FlightSearchScreen();
		AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
				flightSearchScreen, 
				SCREEN_WITH_HELP_MENU, 
				"", 
				hashTable.get("global_menuLabel_search"), 
				hashTable.get("homeScreen_label_flightSearch"), 
				false,
				hashTable.get("global_buttonText_back"), 
				null);
	}
	
	
	/**
	 * Pushes the booking-lookup screen with a submit label, then logs the tap.
	 */
	void manageCheckMyBooking()
	{
		CheckMyBookingScreen checkMyBookingScreen = new CheckMyBookingScreen();
		AbstractMediator.pushScreenWithHelpMenu(instance,
				checkMyBookingScreen, 
				SCREEN_WITH_HELP_MENU, 
				"", 
				hashTable.get("global_menuLabel_submit"), 
				hashTable.get("homeScreen_screenTitle_checkBooking"), 
				false,
				hashTable.get("global_buttonText_back"), 
				null);
		
		AnalyticsTrackingUtility.generateGAEvent("My Bookings clicked on Home Screen", "My Bookings clicked on Home Screen", 0);
	}



	
	/**
	 * More index 4. Without a network connection it shows the localized error popup instead of
	 * building share intents.
	 */
	void tellAFriendClicked()
	{
		AnalyticsTrackingUtility.generateGAEvent("Tell a Friend Clicked", "From HomeScreen", 0);
		if(!DeviceInfoManager.isNetworkAvailable(HomeScreen.this)){
			AbstractMediator.showPopupForMessageDisplay(HomeScreen.this, hashTable.get("global_screentitle_cheapoair"),	hashTable.get("base_httpRequest_errorMsg_101"), hashTable.get("global_alertText_Ok"));
		}else{
			inviteFriends();
		}		
	}
	
	/**
	 * Opens the Xtify rich-notification inbox activity after logging the event.
	 */
	void pushNotificationClicked()
	{
		AnalyticsTrackingUtility.generateGAEvent("Push Notification Clicked", "From HomeScreen", 0);
		Intent intent = new Intent(this, RichNotifInboxActivity.class);
	    startActivity(intent);
	}
	
	
	
	public void seatMapClicked()
	{
		SeatMapCredentialScreen seatMapCredentialScreen = new SeatMapCredentialScreen();
		AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
				seatMapCredentialScreen, 
				SCREEN_WITH_HELP_MENU, 
				hashTable.get("global_menuLabel_seatmap"), 
				hashTable.get("global_menuLabel_submit"), 
				hashTable.get("global_menuLabel_seatmap"), 
				false,
				hashTable.get("global_buttonText_back"), 
				null);
		
		AnalyticsTrackingUtility.generateGAEvent("Seat Map Entered", "From HomeScreen", 0);
	}
	
	
	
	public void carSearchClicked()
	{
		CarSearchScreen carSearchScreen = new CarSearchScreen();
		AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
				carSearchScreen, 
				SCREEN_WITH_HELP_MENU, 
				"", 
				hashTable.get("global_menuLabel_search"), 
				hashTable.get("homeScreen_label_carSearch"), 
				false,
				hashTable.get("global_buttonText_back"), 
				null);
		AnalyticsTrackingUtility.generateGAEvent("Car clicked on Home Screen", "Car clicked on Home Screen", 0);
	}
	
	
	
	/**
	 * The titles are fixed English strings, including the trailing space in the button text.
	 */
	public void flightStatusClicked()
	{
		FlightStatusScreen flightStatusScreen = new FlightStatusScreen();
		
		AbstractMediator.pushScreenWithHelpMenu(HomeScreen.this,
				flightStatusScreen, 
				SCREEN_WITH_HELP_MENU, 
				"",
				"Check Now ",
				"Flight Status",
				false,
				hashTable.get("global_buttonText_back"), 
				null);
		AnalyticsTrackingUtility.generateGAEvent("Flight Status clicked on Home Screen", "Flight Status clicked on Home Screen", 0);
	}
	
		
	/**
	 * Builds one text/plain share intent for each activity that can receive one, so the chooser
	 * lists those apps with tailored content. Three mail-client package names get the subject, an
	 * empty recipient list and the HTML body. Every other package gets a randomly chosen short
	 * message.
	 */
	void inviteFriends()
	{
		
		String[] mailto = new String[0];
		// Must run before the loop, because the mail intents read the emailBody it builds.
		displayComposerSheet();
		
		List<Intent> targetedShareIntents = new ArrayList<Intent>(); 

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);  
		shareIntent.setType("text/plain");  
		
		// With no matching activity, the method ends without showing a chooser.
		List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);  
		if (!resInfo.isEmpty())
		{
			for (ResolveInfo resolveInfo : resInfo) { 
				String packageName = resolveInfo.activityInfo.packageName;  
				
				
				Intent targetedShareIntent = new Intent(android.content.Intent.ACTION_SEND);  
				targetedShareIntent.setType("text/plain");  
				if (packageName.equalsIgnoreCase("com.android.email") || packageName.equals("com.google.android.gm") || packageName.equalsIgnoreCase("com.yahoo.mobile.client.android.mail"))
				{
					String emailSubject =  hashTable.get("homeScreen_tellFriend_emailContent_subject");	
					targetedShareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);  
					targetedShareIntent.putExtra(android.content.Intent.EXTRA_EMAIL, mailto);
					targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml(emailBody));
				}
				else if (packageName.equalsIgnoreCase("com.facebook.katana"))
				{
					
					String shortText =displayShortText();
					targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shortText);
				}
				else
				{

					String shortText = displayShortText();
					targetedShareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shortText);

				}
				targetedShareIntent.setPackage(packageName);  
				targetedShareIntents.add(targetedShareIntent);  
			}
			// The first targeted intent becomes the chooser's base, and the rest go in as extra
			// initial intents, so each app appears once. With three handlers, one is the base and
			// two are extras.
			Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), hashTable.get("homeScreen_screenTitle_inviteFriend"));  
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));  
			startActivity(chooserIntent); 
		}
	}
	
	
	/**
	 * Builds the HTML invite body from localized lines joined with <br> tags and stores it in
	 * emailBody. isKindleFireDevice picks one of two fixed download links. If building throws,
	 * emailBody keeps its earlier value, which is null on first use.
	 */
	void displayComposerSheet()
	{
		StringBuffer sb = new StringBuffer();
		try
		{

			sb.append(hashTable.get("homeScreen_tellFriend_emailContent_greetings") + " ");
			sb.append("<br><br>" + hashTable.get("homeScreen_tellFriend_emailContent_content1") + "<br>");
			sb.append("<br>" + hashTable.get("homeScreen_tellFriend_emailContent_content2") + "<br>");

			if (ServiceUtilityFunctions.isKindleFireDevice())
			{
				sb.append("<br>" + hashTable.get("homeScreen_tellFriend_emailContent_downloadApp_link") + "<br><br>"
						+ "<A href='http://m.travelsite.example/tracker.aspx?s=Email&c=COAKindleTellaFriend&t=download'>http://m.travelsite.example/tracker.aspx?s=Email&c=COAKindleTellaFriend&t=download</A><br>");
			}
			else
			{
				sb.append("<br>" + hashTable.get("homeScreen_tellFriend_emailContent_downloadApp_link") + "<br><br>"
						+ "<A href='http://m.travelsite.example/tracker.aspx?s=Email&c=COAAndroidTellaFriend&t=download'>http://m.travelsite.example/tracker.aspx?s=Email&c=COAAndroidTellaFriend&t=download</A><br>");
			}

			emailBody = sb.toString();
		} 
		catch (Exception e)
		{
		}
	}

	
	/**
	 * Math.random() lies in [0, 1), so times 5 it lies in [0, 5), and the cast gives an index from
	 * 0 to 4 for the five messages; for example, 0.73 gives index 3.
	 */
	private String displayShortText()
	{
		String message[] =
		{
				"I just downloaded CheapOair's travel App.. And you thought I wasn't going places. Download Now - http://goo.gl/ZHgGT",
				"First step in booking dream vacation? Downloading CheapOair's travel App. Download Now - http://goo.gl/ZHgGT",
				"Best part about traveling the world? Doing it for less with CheapOair's travel App. Download Now - http://goo.gl/ZHgGT",
				"The CheapOair travel App put worldwide flights in the palm of my hand. Download Now - http://goo.gl/ZHgGT",
				"Who needs a computer? With my CheapOair travel app, I can book flights on the go. Download Now - http://goo.gl/ZHgGT" };
		
		int randomMessgae =(int)(Math.random()* 5);
		String msg="";
		try
		{
			msg = message[randomMessgae];
		}
		catch (Exception e)
		{
		}
		return msg;
		
		
	}
	
	/**
	 * Closes and releases the shared database connection after the base finish, so leaving home
	 * this way also ends database access.
	 */
	public void finish()
	{
		super.finish();
		Database.closeDBConnection();
		Database.deinitDBConnection();
	}

	/**
	 * Back closes the database, pops this screen and then the root screen, and consumes the key so
	 * the base class never sees it. Every other key goes to the base class.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean isConsumed = false;
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			Database.closeDBConnection();
			Database.deinitDBConnection();
			AbstractMediator.popScreen(HomeScreen.this);
			AbstractMediator.popScreen((BaseScreen) Cheapoair.getRoot());
			isConsumed = true;
		}
		else
			isConsumed = super.onKeyDown(keyCode, event);
		return isConsumed;
	}
	

   /**
    * Fills the five More labels from hashTable in the order manageSubMenuItems expects and hands
    * them to the base class. It needs hashTable loaded, which onStart does just before.
    */
   void initScreenData()
   {
	   	subMenuItem[0] = hashTable.get("homeScreen_screenTitle_aboutUs");
		subMenuItem[1] = hashTable.get("homeScreen_screenTitle_contactUs");
		subMenuItem[2] = hashTable.get("usr_prfl_btnTxt_myAccount");
		subMenuItem[3] = hashTable.get("homeScreen_screenTitle_feedbackScreen");
		subMenuItem[4] = hashTable.get("homeScreen_screenTitle_inviteFriend");
		addMoreActionsOption(subMenuItem);

   }
    
   /**
    * Gives the angle in degrees of (x, y) around the centre, measured clockwise from 3 o'clock
    * with screen y growing downward. For centre (0,0), (1,1) gives 45, (-1,0) gives 180 and (0,-1)
    * gives 270. A point straight to the right gives 360, not 0: atan2 returns 0 and the else
    * branch maps it to 2π. Results lie in (0, 360].
    */
   public double getAngle(int mCentreX, int mCentreY, int x, int y) {

       double inRads = 0;
       double dx = (double) (x - mCentreX);
       // Minus to correct for coord re-mapping
       double dy = -(y - mCentreY);

       inRads = Math.atan2(dy, dx);

       // We need to map to coord system when 0 degree is at 3 O'clock, 270 at 12 O'clock
       if (inRads < 0)
           inRads = Math.abs(inRads);
       else
           inRads = 2 * Math.PI - inRads;

       return Math.toDegrees(inRads);
   }
	
	/**
	 * Shows subMenuItem as a list. The tapped position goes to manageSubMenuItems, and cancelling
	 * does nothing.
	 */
	public void showSubMenu(String title) { 
		new AlertDialog.Builder(this).setTitle(title).setItems(subMenuItem,new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						manageSubMenuItems(which);
					}
				}).setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {
					}
				}).create().show();

	}
	
	/**
	 * Uppercases the text and turns each space into a line break, so "my trips" becomes MY and
	 * TRIPS on two lines. Two spaces in a row give two breaks, and null is returned unchanged.
	 */
	String getFormattedString(String text)
	{
		if (text != null)
		{
			text = text.toUpperCase();
			text = text.replaceAll(" ", "\n");
		}
		return text;
	}
	
	/**
	 * Deletes the cached search, sorting and price-change files, unbinds the layout's drawables
	 * and drops references. Afterwards hashTable, content_identifier and subMenuItem are null, so
	 * it may only run once the screen will no longer show labels or the More dialog.
	 */
	@SuppressWarnings("static-access")
	public void dInitMemory()
	{

		ServiceUtilityFunctions.deletefile("airSearchData");
		ServiceUtilityFunctions.deletefile("airSorting");
		ServiceUtilityFunctions.deletefile("priceChangeData");
		ServiceUtilityFunctions.deletefile("carSearchData");
		ServiceUtilityFunctions.deletefile("carSorting");
		
		unbindDrawables(findViewById(R.id.home_main_screen_main_layout));

		hashTable=null;
		content_identifier=null;
		tvPromotionInfo=null;
		tvPromotionMessage3=null;
		tvPromotionMessage2=null;
		tvPromotionMessage1=null;
		emailBody=null;
		subMenuItem=null;
			
	}
	
	/**
	 * The key names must match those read back in onCreate.
	 */
	@Override 
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{ 
		 savedInstanceState.putInt("menuIndex", menuIndex);
		 savedInstanceState.putInt("startAngle", startAngle);
		 savedInstanceState.putInt("endAngle", endAngle);
		 savedInstanceState.putBoolean("isCriteoDeepLinkSearch", isCriteoDeepLinkSearch);
		 super.onSaveInstanceState(savedInstanceState); 
	}  

	/**
	 * Parses the XML string with a SAX reader into the given parser, then judges the parser's
	 * domainBase with checkServiceResponseSanity. Any exception during setup or parsing yields
	 * false.
	 */
	public boolean parseServerResponse(String str, BaseParser parser) {
		boolean isParsingSuccess = false;

		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			SAXParser sp = spf.newSAXParser();
			XMLReader xr = sp.getXMLReader();
			xr.setContentHandler(parser);
			// Resolve external entities to nothing so the response cannot pull in outside content
			xr.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new StringReader(""));
				}
			});
			InputSource is = new InputSource();// Create InputSource from java.io.Reader
			is.setCharacterStream(new StringReader(str));
			xr.parse(is); // read input data

			// The parser fills domainBase while it handles the content events, so it is read only
			// after parse returns.
			DomainBase resultResp = parser.domainBase;
			isParsingSuccess = checkServiceResponseSanity(resultResp);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return isParsingSuccess;

	}

	/**
	 * Fails only when the error report's code is 100 or 101. A null response, a missing report or
	 * any other code passes; for example, "101" gives false and "200" gives true.
	 */
	public boolean checkServiceResponseSanity(DomainBase response) {
		boolean isParsingSuccess = true;
		if ((response != null) && (response.errorReportVO != null) && (response.errorReportVO.getErrorCode() != null) && (response.errorReportVO.getErrorCode().equalsIgnoreCase("101"))) {
			isParsingSuccess = false;
		} else if ((response != null) && (response.errorReportVO != null) && (response.errorReportVO.getErrorCode() != null) && (response.errorReportVO.getErrorCode().equalsIgnoreCase("100"))) {
			isParsingSuccess = false;
		}
		return isParsingSuccess;
	}
	
	
	
	/**
	 * Registers the device off the UI thread and applies the result on it. doInBackground returns
	 * "pass" or "fail", and only "pass" leads to state changes in onPostExecute.
	 */
	private class clsAppLaunchService extends AsyncTask<Void, Void, String>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
		}

		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			try
			{
				if(result!=null && result.equalsIgnoreCase("pass"))
				{
					if(launchApplicationParser!=null)
					{
						if(launchApplicationParser.RegisterDeviceResult!=null)
						{
							if(launchApplicationParser.RegisterDeviceResult.getRegisterWinnerStatus()!=null)
							{
								// The winner status maps onto winning_state: Win to WON, none to
								// NONE, claimed to CLAIMED, and a null status to NOTHING. Any
								// other text leaves the stored state unchanged.
								if(launchApplicationParser.RegisterDeviceResult.getRegisterWinnerStatus().equalsIgnoreCase("Win"))
								{
									AppPreference.setAppPreference(instance,"winning_state", PRIZE_STATE_WON);
									AnalyticsTrackingUtility.generateGAEvent("Campaign - Application Downloads","Status- Win",0);
								}
								else if(launchApplicationParser.RegisterDeviceResult.getRegisterWinnerStatus().equalsIgnoreCase("none"))
								{
									AppPreference.setAppPreference(instance,"winning_state", PRIZE_STATE_NONE);
									// The block just below always writes home_screen_promo_msg, so
									// this loss text is replaced there.
									AppPreference.setAppPreference(instance, "home_screen_promo_msg","You missed by a whisker.");
									AnalyticsTrackingUtility.generateGAEvent("Campaign - Application Downloads","Status- Loss",0);
								}
								else if(launchApplicationParser.RegisterDeviceResult.getRegisterWinnerStatus().equalsIgnoreCase("claimed"))
								{
									AppPreference.setAppPreference(instance,"winning_state", PRIZE_STATE_CLAIMED);
								}
							}
							else
							{
								AppPreference.setAppPreference(instance,"winning_state", PRIZE_STATE_NOTHING);
							}
							
							// A non-empty winning message is stored. Otherwise the default text is
							// stored, so an empty message stores HOME_SCREEN_PROMO_MSG.
							if(launchApplicationParser.RegisterDeviceResult.getWinningMessage()!=null && 
									launchApplicationParser.RegisterDeviceResult.getWinningMessage().length()>0)
							{
								AppPreference.setAppPreference(instance, "home_screen_promo_msg", launchApplicationParser.RegisterDeviceResult.getWinningMessage());
							}
							else
							{
								AppPreference.setAppPreference(instance, "home_screen_promo_msg", HOME_SCREEN_PROMO_MSG);
							}
						}
						
						// Update handling runs only when check_app_update is set. It defaults to
						// false, and nothing in this class sets it.
						if(AppPreference.getAppPreference(instance, "check_app_update", false))
						{
							if(launchApplicationParser.AppLaunchResponse!=null)
							{
								// upgrade and Update, compared ignoring case, only arm the
								// optional update prompt. Exit instead pushes the force-upgrade
								// screen and stops before the reply is stored or the banner
								// refreshed.
								if(launchApplicationParser.AppLaunchResponse.AppActionInfo!=null && 
										launchApplicationParser.AppLaunchResponse.AppActionInfo.AppAction!=null && 
										(launchApplicationParser.AppLaunchResponse.AppActionInfo.AppAction.equalsIgnoreCase("upgrade") || launchApplicationParser.AppLaunchResponse.AppActionInfo.AppAction.equalsIgnoreCase("Update")))
								{
									
									// These strings are filled only here, and show_app_update is
									// set to true with them.
									strAppAction = "Tap Here for the Latest Update!";
									if(launchApplicationParser.AppLaunchResponse.AppActionInfo.LaunchMessage!=null && 
											launchApplicationParser.AppLaunchResponse.AppActionInfo.LaunchMessage.length()>0)
									{
										strAppUpdateMessage = launchApplicationParser.AppLaunchResponse.AppActionInfo.LaunchMessage; 
									}
									else
									{
										strAppUpdateMessage = "New upgrade is available";
									}
									
									
									AppPreference.setAppPreference(instance,"show_app_update", true);
									
									AnalyticsTrackingUtility.generateGAEvent("In App Update Layout Appear", "", 0);
								}
								else if(launchApplicationParser.AppLaunchResponse.AppActionInfo!=null && 
										launchApplicationParser.AppLaunchResponse.AppActionInfo.AppAction!=null && 
										launchApplicationParser.AppLaunchResponse.AppActionInfo.AppAction.equalsIgnoreCase("Exit"))
								{
									launchForceUpdateScreen();
									// The registration flag stays set, so every start asks again
									// and the upgrade stays forced until the app is upgraded.
									return;
								}
							}
						}
						
						// Stored before displayHeader, so the banner reflects this reply at once
						// rather than at the next resume.
						if(launchApplicationParser.AppLaunchResponse!=null)
						{
							appLaunchResponse = launchApplicationParser.AppLaunchResponse;
						}
						
						// onPostExecute runs on the UI thread, so the banner views can be changed
						// directly here.
						displayHeader();
					}
					
					// Cleared only after a "pass" result without a forced upgrade. A failed or
					// unparsable call leaves the flag set, so onStart retries the registration on
					// the next start.
					AppPreference.setAppPreference(instance, "app_launch_serice", false);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Pushes the force-upgrade screen with the reply's launch message, or a fixed text when
		 * that message is missing or empty. The caller has already checked that AppLaunchResponse
		 * and its AppActionInfo are non-null.
		 */
		private void launchForceUpdateScreen() {
			String AppUpgradeMessage = "This version of the cheapoair app is not suppported. Please to to Google Play Store and install the new version"; 

			if(launchApplicationParser.AppLaunchResponse.AppActionInfo.LaunchMessage!=null && 
					launchApplicationParser.AppLaunchResponse.AppActionInfo.LaunchMessage.length()>0){
				AppUpgradeMessage=launchApplicationParser.AppLaunchResponse.AppActionInfo.LaunchMessage;
			}
			ForceUpgradeScreen upgradeScreen = new ForceUpgradeScreen();
			AbstractMediator.pushScreenWithHelpMenu(instance,upgradeScreen,
					SCREEN_WITH_HELP_MENU,
					"Upgrade", 
					hashTable.get("global_menuLabel_submit"),
					"Upgrade", 
					false, 
					hashTable.get("global_buttonText_back"), 
					AppUpgradeMessage,true);
		}
		

		/**
		 * Decides the contest flag, registers the device with the platform name Kindle or Android,
		 * and parses a non-empty reply into launchApplicationParser. A stored state overrides the
		 * launch flag: with CLAIMED, blnContest "true" still registers as not a contest, and WON
		 * forces a contest entry even when blnContest is "false".
		 */
		@Override
		protected String doInBackground(Void... params)
		{
			HomeScreenService splashScreenService = new HomeScreenService();
			String serverResponse=null;
			boolean isContest = false;
			if(blnContest!=null && blnContest.equalsIgnoreCase("true"))
			{
				isContest =true;
			}
			
			if(AppPreference.getAppPreference(instance, "winning_state", PRIZE_STATE_NOTHING) == PRIZE_STATE_WON)
			{
				isContest =true;
			}
			else if(AppPreference.getAppPreference(instance, "winning_state", PRIZE_STATE_NOTHING) == PRIZE_STATE_CLAIMED)
			{
				isContest =false;
			}
			
			if(ServiceUtilityFunctions.isKindleFireDevice())
			{
				serverResponse = splashScreenService.registerDevice(instance,isContest,true,strUniqueDeviceID,"Kindle",XtifyID,registrationId);
			}
			else
			{
				serverResponse = splashScreenService.registerDevice(instance,isContest,true,strUniqueDeviceID,"Android",XtifyID,registrationId);
			}
			
			boolean isResponseValid = false;
			// A null or empty reply skips parsing, so isResponseValid stays false and "fail" is
			// returned.
			if(serverResponse!=null && serverResponse.length()>0)
			{	
				if(launchApplicationParser!=null)
				{
					isResponseValid = parseServerResponse(serverResponse, launchApplicationParser);
				}
			}
			
			if(isResponseValid)
			{
				return "pass";
			}
			else
			{
				return "fail";
			}
		}
	}
	
	/**
	 * When the claim-prize screen reports success, the prize becomes CLAIMED, so the next
	 * registration is sent as not a contest, and the banner text returns to the default.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		super.onActivityResult(requestCode, resultCode, intent);
		if(requestCode==REQUSET_CODE_CLAIM_PRIZE_SCREEN && resultCode == RESULT_CODE_CLAIM_PRIZE_SCREEN )
		{
			AppPreference.setAppPreference(instance,"winning_state", PRIZE_STATE_CLAIMED);
			AppPreference.setAppPreference(instance, "home_screen_promo_msg",HOME_SCREEN_PROMO_MSG);
			tvBPGMessage.setVisibility(View.VISIBLE);
			// The text is read back from the preference just written, so it shows
			// HOME_SCREEN_PROMO_MSG.
			tvBPGMessage.setText(AppPreference.getAppPreference(instance, "home_screen_promo_msg", HOME_SCREEN_PROMO_MSG));
		}
	}
	
	@Override 
	protected void manageBackButtonClicked() 
	{
		super.manageBackButtonClicked();
		// Finalizes the AdX instance after the base back handling.
		AdXConnect.getAdXConnectInstance(getApplicationContext(),false,0).finalize();
	}
	
	/**
	 * Creates the AdX instance with an update flag, then sends a Launch event and an extended
	 * event. isUpdate starts true; it becomes false, and the current version code is stored, when
	 * the app_version_code check below matches the "NULL" default.
	 */
	public void addAdxHomePageEvent()
	{
		
		boolean isUpdate = true;
		
		int verCode = DeviceInfoManager.getApplicationVersionCode(getApplicationContext());
		
		if(AppPreference.getAppPreference(instance, "app_version_code", "NULL")=="NULL"){
			isUpdate = false;
			AppPreference.setAppPreference(instance, "app_version_code", ""+verCode);
		}
		
		AdXConnect.getAdXConnectInstance(getApplicationContext(),isUpdate,0);

        try
        {
        // A failure of the Launch event is caught and printed, so the extended event below is
        // still sent.
        AdXConnect.getAdXConnectEventInstance(getApplicationContext(), "Launch", "", "");
        }
        catch (Exception e)
        {
        e.printStackTrace();
        }
        // adding custom event parameters to event
        AdXConnect.startNewExtendedEvent(getApplicationContext());
        AdXConnect.setEventParameterOfName("a", 5827);
        // submit the event
        AdXConnect.sendExtendedEvent(0);
	}
	
	
	
}
