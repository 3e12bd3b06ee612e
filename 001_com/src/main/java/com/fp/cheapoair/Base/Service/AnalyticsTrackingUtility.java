/*
 * Defines the fixed category and action strings the app reports to Google Analytics, plus two
 * static helpers that send them through the EasyTracker singleton. Callers choose an action
 * constant from the groups below and pass it, with a free-form label, to generateGAEvent for user
 * events or to generateGATiming for measured durations. Both helpers hard-code the category, so
 * every event is filed under the Android event category and every timing under the Android
 * time-performance category. The class keeps no state of its own, and each call asks EasyTracker
 * for its tracker afresh.
 */
package com.fp.cheapoair.Base.Service;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * All members are static, so callers use the class directly and never create an instance.
 */
public class AnalyticsTrackingUtility {

    /**
     * generateGAEvent attaches this category to every event, so every EVENT_ACTION_ value sent
     * through it appears under this one heading in the reports.
     */
    public static final String EVENT_CATEGORY_ANDROID = "Android Event";
    /**
     * generateGATiming attaches this category to every timing, and the TIME_ACTION_ values are
     * sent under it as timing names.
     */
    public static final String TIME_CATEGORY_ANDROID = "Android Time Performance";
    /**
     * Neither helper sends under these test categories, so a caller that wants them must pass the
     * category to the tracker itself.
     */
    public static final String EVENT_CATEGORY_TEST_ANDROID = "Test Android Event";
    public static final String TIME_CATEGORY_TEST_ANDROID = "Test Android Time Performance";

    /**
     * Reports match actions by exact text, so changing a value's wording or spelling starts a new
     * series instead of continuing the old one; a constant can be renamed freely as long as its
     * string stays the same.
     */
    public static final String EVENT_ACTION_PUSH_NOTIFICATION_CLICKED = "Push Notification Clicked";
    /**
     * The value begins with a space, and that space is part of the reported text, so report
     * filters must include it to match.
     */
    public static final String EVENT_LABEL_DEVLOPER_SINGLE_ACTIVITY = " Dev single activity";
    
    /**
     * Recorded when the user presses the forced-update control, separately from the optional
     * in-app update actions further down.
     */
    public static final String EVENT_ACTION_FORCE_UPDATE_CLICKED = "Force Update Clicked";
	/**
	 * The yes and no actions are separate strings, so the reports count each answer on its own.
	 */
	public static final String EVENT_ACTION_APP_TENTATIVE_DIALOG_YES_BUTTON_CLICKED = "App Tentative Dialog Yes Button Clicked";
	public static final String EVENT_ACTION_APP_TENTATIVE_DIALOG_NO_BUTTON_CLICKED = "App Tentative Dialog No Button Clicked";
	
	/**
	 * The shown action is paired with one action per button, so each button's count can be read
	 * against the number of times the dialog was shown.
	 */
	public static final String EVENT_ACTION_APP_TENTATIVE_DIALOG_SHOWN = "App Tentative Dialog Show";
	public static final String EVENT_ACTION_APP_TENTATIVE_RATE_CHEAPOAIR_BUTTON_CLICKED = "App Tentative Rate Cheapoair Button Clicked";
	public static final String EVENT_ACTION_APP_TENTATIVE_NO_THANKS_BUTTON_CLICKED = "App Tentative No Thanks Button Clicked";
	public static final String EVENT_ACTION_APP_TENTATIVE_REMIND_ME_LATER_BUTTON_CLICKED = "App Tentative Remind Me Later Button Clicked";
	/**
	 * The success action and the submit-click action are separate series, so the reports can
	 * compare attempts with successes.
	 */
	public static final String EVENT_ACTION_CMB_SUCESS = "CheckMyBooking Sucess";
	public static final String EVENT_ACTION_CMB_SUBMIT_BUTTON_CLICKED = "CheckMyBooking Submit Button Clicked";
	/*
	 * Travellers Protection Insurance
	 */
	public static final String EVENT_ACTION_AIR_INSURANCE_ACCORDION_CLICKED = "Air Insurance Accordion Clicked on New Price Screen";
	/**
	 * The same selection gets a different action on each price summary variant, so the reports can
	 * compare the two screens.
	 */
	public static final String EVENT_ACTION_AIR_INSURANCE_SELECTED_OLD_PRICE_SUMMARY = "Insurance Selected on Old Price Summary";
	public static final String EVENT_ACTION_AIR_INSURANCE_SELECTED_NEW_PRICE_SUMMARY = "Insurance Selected on New Price Summary";
	
	/**
	 * These follow the same old/new pattern as the insurance actions above, with the accordion
	 * action recorded only for the new screen.
	 */
	public static final String EVENT_ACTION_AIR_TA_SELECTED_NEW_PRICE_SUMMARY = "TA Selected on New Price Summary";
	public static final String EVENT_ACTION_AIR_TA_SELECTED_OLD_PRICE_SUMMARY = "TA Selected on Old Price Summary";
	public static final String EVENT_ACTION_AIR_TA_ACCORDION_CLICKED = "TA Accordion Clicked On New Price Screen";
	
	/**
	 * Display events for each price screen variant, giving the counts that the selection actions
	 * above can be compared against.
	 */
	public static final String EVENT_ACTION_AIR_NEW_PRICE_SCREEN_DISPLAYED = "Air New Price Screen Displayed";
	public static final String EVENT_ACTION_AIR_OLD_PRICE_SCREEN_DISPLAYED = "Air Old Price Screen Displayed";
	/*
	 * Sweepstake Promotion
	 */
	public static final String EVENT_ACTION_AIR_SWEEPSTAKE_PROMOTION_CLICK = "Sweepstake Promotion Clicked";
	/**
	 * The click and the result of the claim details submit are separate actions, so the reports
	 * can count attempts and outcomes apart.
	 */
	public static final String EVENT_ACTION_CLAIM_DETAILS_SUBMIT_CLICKED = "Claim Details Submit Clicked";
	/**
	 * The reported text is "Claim Details Submit Status", so anyone searching the reports must use
	 * that wording rather than the constant's name.
	 */
	public static final String EVENT_ACTION_CLAIM_DETAILS_SUBMIT_ERROR = "Claim Details Submit Status";
	public static final String EVENT_ACTION_CLAIM_PRIZE_CLICKED = "Claim Prize Clicked";

	/*
	 * Flight Search Activity
	 */
	public static final String EVENT_ACTION_AIR_NEARBY_OPTION_ON = "Nearby Option Selected";
	/**
	 * Turning the option on and turning it off are two distinct actions rather than one action
	 * with a label, so each direction has its own count.
	 */
	public static final String EVENT_ACTION_AIR_NEARBY_OPTION_OFF = "Nearby Option Deselected";
	/**
	 * The click that opens the flexible-date option and a later change to it are recorded as
	 * separate actions.
	 */
	public static final String EVENT_ACTION_AIR_FLEXIBLE_DATE_OPTION_CLICKED = "Flexible dates Option Clicked";
	public static final String EVENT_ACTION_AIR_FLEXIBLE_DATE_CHANGED_CLICKED = "Flexible dates changed clicked";
	/**
	 * Both home screen promotion clicks carry "Home Screen" in their text, which tells them apart
	 * from the same promotions clicked elsewhere.
	 */
	public static final String EVENT_ACTION_AIR_PROMO_CODE_DEALS_CLICK = "Home Screen Promo Code Deals Clicked";
	public static final String EVENT_ACTION_GOOGLE_WALLET_PROMOTION_CLICK = "Home Screen Google Wallet Promotion Clicked";
	
	/**
	 * Sent as an event action, while the four TIME_ACTION_ names below go through generateGATiming
	 * instead.
	 */
	public static final String EVENT_ACTION_AIR_SEARCH = "Air Search";
	/**
	 * These four timing names split one flight search into total time, client download, client
	 * processing and server time; pass the measured milliseconds to generateGATiming with one of
	 * them as strLabelName.
	 */
	public static final String TIME_ACTION_FLIGHT_SEARCH_TOTAL_TIME = "Flight Search Total Time";
	public static final String TIME_ACTION_FLIGHT_SEARCH_CLIENT_DOWNLOADING_TIME = "Flight Search Client Downloading Time";
	public static final String TIME_ACTION_FLIGHT_SEARCH_CLIENT_PROCESS_TIME = "Flight Search Client Processing Time";
	public static final String TIME_ACTION_FLIGHT_SEARCH_SERVER_TIME = "Flight Search Server Time";
	
	
	/**
	 * The offer being available and the offer being submitted are separate actions, so the reports
	 * can show how many shown discounts were used.
	 */
	public static final String EVENT_ACTION_AIR_SEARCH_DISCOUNT_AVAILABLE = "Air Discount Available";
	public static final String EVENT_ACTION_AIR_SEARCH_DISCOUNT_AVAILABLE_SUBMITED = "Air Discount Available Submited";
	/**
	 * The click on share app and each completed share channel have their own actions, so the
	 * reports can count clicks that never led to a share.
	 */
	public static final String EVENT_ACTION_AIR_SHAREAPP_CLICKED = "Air Clicked Share App";
	public static final String EVENT_ACTION_AIR_SHAREAPP_SHARE_EMAIL = "Air Shared App Via Email";
	public static final String EVENT_ACTION_AIR_SHAREAPP_SHARE_FB= "Air Shared App Via FB";
	/**
	 * These search variants are separate actions from the plain Air Search, so searches that came
	 * through share app or a promo code are counted on their own.
	 */
	public static final String EVENT_ACTION_AIR_SEARCH_WITH_SHARE_APP = "Air Search - Share App";
	public static final String EVENT_ACTION_AIR_PROMOCODE_CLICKED = "Air Clicked Promo Code";
	public static final String EVENT_ACTION_AIR_SEARCH_WITH_PROMOCODE = "Air Search - Promo Code";


	/*
	 * Flight Booking Process Activities
	 */
	public static final String EVENT_ACTION_AIR_FLIGHT_WATCHER_CLICKED = "Flight Watcher Clicked";
	/**
	 * The subscribe and unsubscribe actions report success only; the click on the feature is the
	 * separate action just above.
	 */
	public static final String EVENT_ACTION_AIR_FLIGHT_WATCHER_SUBSCRIBED = "Flight Watcher Subscribe Success";
	public static final String EVENT_ACTION_AIR_FLIGHT_WATCHER_UNSUBSCRIBED = "Flight Watcher Unsubscribe Success";

	// seatmap
	public static final String EVENT_ACTION_AIR_SEATMAP_ENTERED = "Seat Map Entered";
	/**
	 * Entering the seat map, modifying a seat and requesting a seat are three separate steps, each
	 * with its own count.
	 */
	public static final String EVENT_ACTION_AIR_SEATMAP_MODIFIED = "Seat Modified";
	public static final String EVENT_ACTION_AIR_SEATMAP_REQUESTED = "Seat Requested";
	
	/**
	 * The price change event is followed by either accept or decline, so the two outcome counts
	 * can be checked against the change count.
	 */
	public static final String EVENT_ACTION_AIR_PRICE_CHANGE = "Air Price Changed";
	public static final String EVENT_ACTION_AIR_PRICE_CHANGE_ACCEPT = "Air Price Change Accepted";
	public static final String EVENT_ACTION_AIR_PRICE_CHANGE_DECLINE = "Air Price Change Declined";

	/**
	 * Enabling and disabling the save-card option on the payment screen are recorded as separate
	 * actions.
	 */
	public static final String EVENT_ACTION_AIR_SAVE_CREDIT_CARD_ENABLED = "Credit Card Option Selected On Payment Screen";
	public static final String EVENT_ACTION_AIR_SAVE_CREDIT_CARD_DISABLED = "Credit Card Option Deselected On Payment Screen";

	/**
	 * Checking and unchecking the promo code for air are separate actions; the hotel flow has its
	 * own pair further down.
	 */
	public static final String EVENT_ACTION_AIR_GW_PROMO_CHECKED = "Air Google Wallet Promo Code Checked";
	public static final String EVENT_ACTION_AIR_GW_PROMO_UNCHECKED = "Air Google Wallet Promo Code Unchecked";
	
	
	/**
	 * The payment method chosen for air is reported as one of these two option clicks.
	 */
	public static final String EVENT_ACTION_AIR_CREDIT_CARD_OPTION_CLICKED = "Air Credit Card Option Clicked";
	public static final String EVENT_ACTION_AIR_GOOGLE_WALLET_OPTION_CLICKED = "Air Google Wallet Option Clicked";
	/**
	 * Re-booking success and failure form their own pair, apart from the booking outcomes below.
	 */
	public static final String EVENT_ACTION_AIR_REBOOKING_SUCCESS = "Air Re-Booking Success";
	public static final String EVENT_ACTION_AIR_REBOOKING_FAIL = "Air Re-Booking Fail";
	/**
	 * These card actions report successful results; the matching button clicks are defined in the
	 * payment procedure group further down.
	 */
	public static final String EVENT_ACTION_AIR_ADD_CREDIT_CARD_SUCCESS = "Credit Card Added Success";
	public static final String EVENT_ACTION_AIR_DELETE_CREDIT_CARD_SUCCESS = "Credit Card Delete Success";
	public static final String EVENT_ACTION_AIR_UPDATE_CREDIT_CARD_SUCCESS = "Credit Card Update Success";
	public static final String EVENT_ACTION_AIR_BPG_CLICK = "Best Price Guarantee Clicked";
	/**
	 * Each booking success variant is its own action, so the reports count every variant as a
	 * separate series next to the plain success action.
	 */
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS = "Air Booking Success";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_REFERRAL = "Air Booking Success with referral";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_SIGNIN = "Air Booking Success with User Signed-In";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_DISCOUNT = "Air Booking Success with Discount";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_EXPRESS_CHECKOUT = "Air Booking Success with Express Checkout";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_PROMOCODE = "Air Booking Success with PromoCode";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_SHAREAPP = "Air Booking Success with Share App";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_SAVE_CREDIT_CARD = "Air Booking Success with Save Credit Card";

	/**
	 * LMF bookings have their own success and fail actions, and the generic air failure is a
	 * third, separate action.
	 */
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_LMF = "Air Booking Success with LMF";
	public static final String EVENT_ACTION_AIR_BOOKING_FAIL_LMF = "Air Booking Fail with LMF";
	public static final String EVENT_ACTION_AIR_BOOKING_FAIL = "Air Booking Fail";
	
	/**
	 * Bookings paid by wallet report success with or without the promo code, and failure, each
	 * under its own action.
	 */
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_GOOGLE_WALLET = "Air Booking Success with Google Wallet";
	public static final String EVENT_ACTION_AIR_BOOKING_SUCCESS_WITH_GOOGLE_WALLET_PROMOTION = "Air Booking Success with Google Wallet Promo Code";
	public static final String EVENT_ACTION_AIR_BOOKING_FAIL_GOOGLE_WALLET = "Air Booking Fail Google Wallet";
	
	
	
	
	/**
	 * These general actions carry no product prefix, so the reports do not split them by air, car
	 * or hotel.
	 */
	public static final String EVENT_ACTION_LMF_CLICKED = "Last Minute Flight Clicked";
	public static final String EVENT_ACTION_WHATS_THIS_CLICKED = "Whats This Clicked";
	public static final String EVENT_ACTION_PHONE_CLICKED = "Phone Clicked";
	/**
	 * The click and the completed call are separate actions, so the reports can show how many
	 * clicks led to a connected call.
	 */
	public static final String EVENT_ACTION_PHONE_CALLED = "Phone Connected";
	public static final String EVENT_ACTION_FlIGHT_STATUS_CLICKED = "Flight Status Clicked";
	/**
	 * The value has a double space after "opened", and that space is part of the reported text, so
	 * filters must keep it.
	 */
	public static final String EVENT_ACTION_RICH_NOTIFICATION_CLICKED = "Search Screen opened  from Xtify RichNotification";
	public static final String EVENT_ACTION_FLIGHT_STATUS_SCREEN_SEARCH_CLICKED = "Flight Status check now clicked";
	public static final String EVENT_ACTION_TELL_A_FRIEND_CLICKED = "Tell a Friend Clicked";
	public static final String EVENT_ACTION_TERMINAL_MAP_CLICKED = "Terminal Map Clicked";
	
	/**
	 * Reported when the search screen is opened through a deep link, next to the
	 * notification-opened action above.
	 */
	public static final String EVENT_ACTION_CRITEO_DEEP_LINK_CLICKED = "Search Screen opened from Criteo DeepLink";

	/**
	 * Started and cancelled are a pair, so the cancellations can be read against the starts.
	 */
	public static final String EVENT_ACTION_MEDIATOR_STARTED = "Mediator Started";
	public static final String EVENT_ACTION_MEDIATOR_CANCELLED = "Mediator Cancelled";

	/**
	 * These navigation and seat map status actions are shared by several screens, and each uses
	 * one fixed string.
	 */
	public static final String EVENT_ACTION_BACK_BUTTON_CLICKED = "Back Button Clicked";
	public static final String EVENT_ACTION_SEATMAP_STATUS_SCREEN_ASSIGN_BTN_CLICKED = "Seatmap Status Screen Assign Btn Clicked";
	public static final String EVENT_ACTION_SEATMAP_AIRLINE_SEAT_STATUS_BTN_CLICKED = "Seatmap Airline Seat Status Btn Clicked";
	public static final String EVENT_ACTION_SEATMAP_CREDENTIALS_SCREEN_MAINMENU_CLICKED = "Credentials Screen Main Menu Clicked";
	public static final String EVENT_ACTION_OPTIONS_MENU_CLICKED = "Options Menu Clicked";

	/*
	 * cheapo pass
	 */
	public static final String EVENT_ACTION_CP_SIGNOUT_CLICKED = "Signout Clicked";
	/**
	 * Sign-in from anywhere has click, success and failure actions; success from the main screen
	 * is a separate action.
	 */
	public static final String EVENT_ACTION_CP_SUCCESSFUL_SIGNIN_FROM_ANYWHERE = "Successfull Signin From Anywhere";
	public static final String EVENT_ACTION_CP_SIGNIN_FROM_ANYWHERE_FAILURE = "Failure in Signin From Anywhere";
	public static final String EVENT_ACTION_CP_SIGNIN_FROM_ANYWHERE_CLICKED = "Signin From Anywhere Clicked";
	public static final String EVENT_ACTION_CP_SUCCESSFUL_SIGNIN_FROM_MAINSCREEN = "Successfull Signin From Main Screen";

	/*
	 * Car Search Activity
	 */
	public static final String EVENT_ACTION_CAR_SEARCH = "Car Search";

	/*
	 * Car Booking Process Activities
	 */
	public static final String EVENT_ACTION_CAR_SHAREAPP_CLICKED = "Car Clicked Share App";
	/**
	 * Car share actions copy the air share set, with "Car" in front, so the two products have
	 * separate series.
	 */
	public static final String EVENT_ACTION_CAR_SHAREAPP_SHARE_EMAIL = "Car Shared App Via Email";
	public static final String EVENT_ACTION_CAR_SHAREAPP_SHARE_FB = "Car Shared App Via FB";
	
	
	/**
	 * Car search timings copy the four flight timing names and are sent the same way through
	 * generateGATiming in milliseconds.
	 */
	public static final String TIME_ACTION_CAR_SEARCH_TOTAL_TIME = "Car Search Total Time";
	public static final String TIME_ACTION_CAR_SEARCH_CLIENT_DOWNLOADING_TIME = "Car Search Client Downloading Time";
	public static final String TIME_ACTION_CAR_SEARCH_CLIENT_PROCESS_TIME = "Car Search Client Processing Time";
	public static final String TIME_ACTION_CAR_SEARCH_SERVER_TIME = "Car Search Server Time";
	
	
	

	/**
	 * The car promo code click uses its own action, apart from the air and hotel ones.
	 */
	public static final String EVENT_ACTION_CAR_PROMOCODE_CLICKED = "Car Clicked Promo Code";

	/**
	 * The car phone actions form their own clicked/connected pair, apart from the general phone
	 * actions above.
	 */
	public static final String EVENT_ACTION_CAR_PHONE_CLICKED = "Car SE Phone Clicked";
	public static final String EVENT_ACTION_CAR_PHONE_CALLED = "Car SE Phone Connected";

	public static final String EVENT_ACTION_CAR_CREDIT_CARD_OPTION_CLICKED = "Car Credit Card Option Clicked";
	public static final String EVENT_ACTION_CAR_GOOGLE_WALLET_OPTION_CLICKED = "Car Google Wallet Option Clicked";	

	/**
	 * The car booking outcomes follow the air pattern: plain success, success with wallet, plain
	 * failure and wallet failure.
	 */
	public static final String EVENT_ACTION_CAR_BOOKING_SUCCESS = "Car Booking Success";
	public static final String EVENT_ACTION_CAR_BOOKED_WITH_GW = "Car Booking Success with Google Wallet";
	public static final String EVENT_ACTION_CAR_BOOKING_FAIL = "Car Booking Fail";
	
	public static final String EVENT_ACTION_CAR_BOOKING_FAIL_GOOGLE_WALLET = "Car Booking Fail Google Wallet";
	
	/**
	 * Each cross-sell has click, failure and success actions, and the hotel cross-sell below
	 * follows the same pattern.
	 */
	public static final String EVENT_ACTION_CAR_CROSS_SELL_CLICKED = "Car Cross Sell Clicked";
	public static final String EVENT_ACTION_CAR_CROSS_SELL_BOOKING_FAILURE = "Car Cross Sell Booking Failure";
	public static final String EVENT_ACTION_CAR_CROSS_SELL_BOOKING_SUCCESS = "Car Cross Sell Booking Successful";

	/**
	 * Recorded when the express checkout option is available, as opposed to the express checkout
	 * clicked action under Payment Activity.
	 */
	public static final String EVENT_ACTION_USER_EXPRESS_CHECKOUT_AVAILABLE = "Express Checkout Option Available";

	/*
	 * Hotel Search Activity
	 */

	public static final String EVENT_ACTION_HOTEL_SEARCH = "Hotel Search Screen Button Clicked";
	/*
	 * Hotel Booking Process Activity
	 */

	public static final String EVENT_ACTION_HOTEL_CROSS_SELL_CLICKED = "Hotel Cross Sell Clicked";
	public static final String EVENT_ACTION_HOTEL_CROSS_SELL_BOOKING_FAILURE = "Hotel Cross Sell Booking Failure";
	public static final String EVENT_ACTION_HOTEL_CROSS_SELL_BOOKING_SUCCESS = "Hotel Cross Sell Booking Successful";

	/**
	 * The hotel selected action marks a step in the hotel booking flow before the booking outcomes
	 * that follow.
	 */
	public static final String EVENT_ACTION_HOTEL_SELECTED = "Hotel Selected";
	public static final String EVENT_ACTION_HOTEL_BOOKING_SUCCESS = "Hotel Booking Success";
	public static final String EVENT_ACTION_HOTEL_BOOKED_WITH_GW = "Hotel Booking Success with Google Wallet";
	public static final String EVENT_ACTION_HOTEL_BOOKED_WITH_GW_PROMO = "Hotel Booking Success with Google Wallet Promo Code";

	/**
	 * The hotel promo code check and uncheck actions mirror the air pair and are counted
	 * separately from it.
	 */
	public static final String EVENT_ACTION_HOTEL_GW_PROMO_CHECKED = "Hotel Google Wallet Promo Code Checked";
	public static final String EVENT_ACTION_HOTEL_GW_PROMO_UNCHECKED = "Hotel Google Wallet Promo Code Unchecked";
	
	public static final String EVENT_ACTION_HOTEL_BOOKING_FAIL_GOOGLE_WALLET = "Hotel Booking Fail Google Wallet";
	
	/**
	 * This value ends in "Failed" while the other failure values end in "Fail", so report filters
	 * must use the exact wording for each.
	 */
	public static final String EVENT_ACTION_HOTEL_BOOKING_FAIL = "Hotel Booking Failed";
	public static final String EVENT_ACTION_HOTEL_CREDIT_CARD_OPTION_CLICKED = "Hotel Credit Card Option Clicked";
	public static final String EVENT_ACTION_HOTEL_GOOGLE_WALLET_OPTION_CLICKED = "Hotel Google Wallet Option Clicked";

	public static final String EVENT_ACTION_HOTEL_PROMOCODE_CLICKED = "Hotel PromoCode Clicked";

	/*
	 * Home Screen
	 */
	public static final String EVENT_ACTION_HOME_SCREEN_FLIGHT_SEARCH_CLICKED = "Flight clicked on Home Screen";
	/**
	 * Each home screen product button has its own action, so the reports can compare which entry
	 * point is used.
	 */
	public static final String EVENT_ACTION_HOME_SCREEN_HOTEL_SEARCH_CLICKED = "Hotel clicked on Home Screen";
	public static final String EVENT_ACTION_HOME_SCREEN_CAR_SEARCH_CLICKED = "Car clicked on Home Screen";
	public static final String EVENT_ACTION_HOME_SCREEN_FLIGHT_STATUS_CLICKED = "Flight Status clicked on Home Screen";
	public static final String EVENT_ACTION_HOME_SCREEN_MY_BOOKINGS_CLICKED = "My Bookings clicked on Home Screen";

	/*
	 * Cheapopass Payment procedure Page
	 */
	public static final String EVENT_ACTION_USER_ADD_CREDIT_CARD_CLICKED = "Credit Card Add Button Clicked";
	/**
	 * These record button clicks; whether the card operation then succeeded is reported through
	 * the success actions in the air booking group.
	 */
	public static final String EVENT_ACTION_USER_DELETE_CREDIT_CARD_CLICKED = "Credit Card Delete Button Clicked";
	public static final String EVENT_ACTION_USER_UPDATE_CREDIT_CARD_CLICKED = "Credit Card Update Button Clicked";

	/*
	 * Payment Activity
	 */

	public static final String EVENT_ACTION_USER_EXPRESS_CHECKOUT_CLICKED = "Express Checkout Clicked";
	/**
	 * Express and standard checkout clicks are separate actions, and the sign-in and sign-up
	 * requests that follow are two more separate actions.
	 */
	public static final String EVENT_ACTION_USER_STANDARD_CHECKOUT_CLICKED = "Standard Checkout Clicked";

	public static final String EVENT_ACTION_USER_SIGN_IN = "Sign-in Request";
	public static final String EVENT_ACTION_USER_SIGN_UP = "Sign-up Request";
	
	/*
	 * Payment Activity Signin activity
	 */

	public static final String EVENT_ACTION_RECOVER_PASSWORD_BUTTON_CLICKED = "Recover Password Button Clicked";
	/**
	 * The recover password click, success and failure are separate actions, so every attempt can
	 * be matched with its result.
	 */
	public static final String EVENT_ACTION_RECOVER_PASSWORD_SUCCESS_EVENT = "Recover Password Successfully";
	public static final String EVENT_ACTION_RECOVER_PASSWORD_FAILED_EVENT = "Recover Password Failed";
	public static final String EVENT_ACTION_SIGN_IN_WITH_GOOGLE_CLICKED = "Sign In With Google Clicked";
	public static final String EVENT_ACTION_FORGOT_PASSWORD_BUTTON_CLICKED = "Forgot Password Button Clicked";

	/*
	 * FeedbackScreenActivity
	 */

	public static final String EVENT_ACTION_FEEDBACK_SCREEN_FACEBOOK_LIKE_CLICKED = "Feedback Screen Facebook Like Clicked";

	/*
	 * EcommerceActivity
	 */

	public static final String EVENT_ACTION_ECOMMERCE_TRANSACTION_FAIL = "ECommerce Transaction Fail";

	/**
	 * The in-app update layout appearing, being clicked and being closed form one group, so clicks
	 * and closes can be read against the number of times it appeared.
	 */
	public static final String EVENT_ACTION_IN_APP_UPDATE_APPEAR = "In App Update Layout Appear";
	public static final String EVENT_ACTION_IN_APP_UPDATE_CLICKED = "In App Update Layout Clicked";
	public static final String EVENT_ACTION_IN_APP_UPDATE_CLOSED = "In App Update Layout Closed";
	
	/*
	 * Specialoffer campaign reporting
	 */
	public static final String EVENT_ACTION_CAMPAIGN_DOWNLOADS = "Campaign - Application Downloads";
	/**
	 * The downloads and updates campaign actions are sent with a "Campaign - " prefix, which
	 * groups them in the reports.
	 */
	public static final String EVENT_ACTION_CAMPAIGN_UPDATEDS = "Campaign - Application Updates";
	
	
	/**
	 * Sends an event with the fixed Android category: strLabelName becomes the action,
	 * strLableValue the label and value the event value. For example,
	 * generateGAEvent(EVENT_ACTION_AIR_SEARCH, "x", 1) reports category "Android Event", action
	 * "Air Search", label "x" and value 1.
	 */
	public static void generateGAEvent(String strLabelName,String strLableValue,long value) {
		EasyTracker.getTracker().sendEvent(EVENT_CATEGORY_ANDROID, strLabelName, strLableValue, value);
	}

	/**
	 * Sends a timing with the fixed Android time category. The parameter order differs from
	 * generateGAEvent: time comes first and is the interval in milliseconds, strLabelName is the
	 * timing name and strLableValue the label. For example, generateGATiming(1500,
	 * TIME_ACTION_FLIGHT_SEARCH_TOTAL_TIME, "x") reports 1500 ms as "Flight Search Total Time".
	 */
	public static void generateGATiming(long time,String strLabelName, String strLableValue) {
		EasyTracker.getTracker().sendTiming(TIME_CATEGORY_ANDROID, time, strLabelName, strLableValue);
		
	}
}
