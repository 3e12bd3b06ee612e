/*
 * Collects alert preferences for a booking's flight status notifications (email, SMS to a chosen
 * mobile carrier, or both) and sends a subscribe or cancel request. onCreate reads the current
 * subscription from the launching Intent's "INIT_DATA" extra, then pre-fills the form and shows
 * the unsubscribe controls when one already exists. Two list dialogs pick the notification type
 * and carrier, and updateScreenView shows only the inputs that type needs. onMainMenuClicked
 * validates the visible inputs and builds a FlightWatcherSO for FlightWatcherSubscribeMediator.
 * The unsubscribe button builds a cancel request for FlightWatcherCheckSubscribeMediator. onStart
 * loads the popup texts into hashTable, which the validators need.
 */
package com.fp.cheapoair.Air.View.FlightWatcher;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherCheckSubscribeVO;
import com.fp.cheapoair.Air.Domain.FlightWatcher.FlightWatcherSO;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherCheckSubscribeMediator;
import com.fp.cheapoair.Air.Mediator.FlightWatcher.FlightWatcherSubscribeMediator;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class FlightWatcherScreen extends BaseScreen{
	
	TextView tv_headerInfo;
	TextView tv_subscribeInfo;
	TextView tv_flight_alerts;
	TextView tv_terminal_alerts;
	TextView tv_notification_header;
	TextView tv_notification_type;
	EditText ed_notification_type;
	EditText ed_email_address;
	EditText ed_mobileNumber;
	EditText ed_carrier;
	Button btn_unsubscribe;
	TextView tv_unsubscribe;
	Context objContext;
	/**
	 * Popup texts keyed by the entries of content_identifier; filled in onStart, so validation
	 * must not run before that.
	 */
	private Hashtable<String, String>			hashTable;
	/**
	 * Selected notification type, an index into notificationTypeList: 0 is email plus SMS, 1 email
	 * only, 2 SMS only. Its default 0 matches the text onCreate first puts in the type field.
	 */
	int indexNotificationTypeList;
	/**
	 * Set when a carrier is picked from the dialog; submission instead finds the carrier again
	 * from the field's text.
	 */
	int indexCarrierTypeList;
	int notification_type=0;
	/**
	 * Booking identifier copied into every subscribe and cancel request; stays empty when no
	 * INIT_DATA value arrives.
	 */
	String bookingGUID ="";
	public final String[] notificationTypeList = {"Email + SMS","Email","SMS"};
	String isAlredyAdded;
	/**
	 * Carrier codes sent to the server, kept in the same order as carrierTypeList so one index
	 * links a display name to its code, e.g. index 11 is "T-Mobile" on screen and "TMOBILE" in the
	 * request.
	 */
	public final String[] carrierTypeServerReqList = {"ALLTEL","ATT","BELL","CELLONE","CINGULAR","NEXTEL","QWEST","ROGERS","SKYTEL","SPRINT","SUNCOM","TMOBILE","USCELLULAR","VERIZON","VIRGIN","VIRGINCA","VODACOM"};
	public final String[] carrierTypeList = {"ALLTEL","AT&T Wireless","Bell","Cellular One","Cingular","Nextel","Qwest","Rogers","Skytel","Sprint PCS","Suncom","T-Mobile","US Cellular","Verizon","Virgin Mobile","Virgin Mobile CA","Vodacom"};
	/**
	 * Current subscription state passed in by the launching screen; read only in onCreate.
	 */
	FlightWatcherCheckSubscribeVO flightWatcherCheckSubscribeVO = null;
	FlightWatcherSO flightWatcherSO = null;
	
	/**
	 * Content keys fetched in onStart: the popup title, the OK button label and the two email
	 * error messages.
	 */
	private String[]	content_identifier = { "global_screentitle_cheapoair","global_alertText_Ok",
											   "paymentDetailScreen_validate_null_billingEmail","paymentDetailScreen_validate_email"
												};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		isMainMenuBGWithArrow=false;
		super.onCreate(savedInstanceState,R.layout.air_flight_watcher_screen);
		
		objContext=this;
		
		tv_headerInfo = (TextView)findViewById(R.id.air_flt_watcher_header_info_tv);
		tv_subscribeInfo = (TextView)findViewById(R.id.air_flt_watcher_subscribe_info_tv);
		tv_flight_alerts = (TextView)findViewById(R.id.air_flt_watcher_flight_alerts_tv);
		tv_terminal_alerts = (TextView)findViewById(R.id.air_flt_watcher_terminal_alerts_tv);
		tv_notification_header = (TextView)findViewById(R.id.air_flt_watcher_notification_info_label);
		tv_notification_type = (TextView)findViewById(R.id.air_flt_watcher_notification_type_tv);
		
		ed_notification_type = (EditText)findViewById(R.id.air_flt_watcher_notification_type_drop_down);
		ed_email_address  = (EditText)findViewById(R.id.air_flt_watcher_email_address_ed);
		ed_mobileNumber  = (EditText)findViewById(R.id.air_flt_watcher_mobilenumebr_ed);
		ed_carrier  = (EditText)findViewById(R.id.air_flt_watcher_carrier_ed);
		btn_unsubscribe = (Button)findViewById(R.id.air_flt_watcher_unsubscribe_button);
		tv_unsubscribe = (TextView)findViewById(R.id.air_flt_watcher_unsubscribe_tv);
		// Unsubscribe controls start hidden and are shown below only when the passed state reports
		// an existing subscription.
		tv_unsubscribe.setVisibility(View.GONE);
		btn_unsubscribe.setVisibility(View.GONE);
		Intent myIntent = getIntent(); 
		flightWatcherCheckSubscribeVO = (FlightWatcherCheckSubscribeVO)myIntent.getExtras().get("INIT_DATA");
		// The type field defaults to "Email + SMS", matching the default index 0.
		ed_notification_type.setText(notificationTypeList[0]);
		
		if(flightWatcherCheckSubscribeVO!=null){
			if(flightWatcherCheckSubscribeVO.isAlreaySubscribe()){
				btn_unsubscribe.setVisibility(View.VISIBLE);
				tv_unsubscribe.setVisibility(View.VISIBLE);
				// Chooses which stored channels to restore. Both channels need an email longer
				// than 5 characters plus a phone number and a carrier other than "NONE". The
				// email-only request below sends carrier "NONE", so an email-only subscription
				// falls through to the next branch.
				if(flightWatcherCheckSubscribeVO.getEmailID()!=null && flightWatcherCheckSubscribeVO.getEmailID().length()>5
						&& flightWatcherCheckSubscribeVO.getPhoneNumber()!=null	&& flightWatcherCheckSubscribeVO.getServiceProvider()!=null
						&& !flightWatcherCheckSubscribeVO.getServiceProvider().equalsIgnoreCase("NONE")){
					
					indexNotificationTypeList = 0;
					updateScreenView(indexNotificationTypeList);
					ed_notification_type.setText(notificationTypeList[0]);
					ed_email_address.setText(flightWatcherCheckSubscribeVO.getEmailID());
					// Dashes are stripped so the value passes the digits-only check on
					// resubmission, e.g. "123-456-7890" becomes "1234567890".
					String mobileNumber = (flightWatcherCheckSubscribeVO.getPhoneNumber()).replaceAll("-", "");
					ed_mobileNumber.setText(mobileNumber);
					// Converts the stored server code to its display name; an unknown code falls
					// back to index 0.
					int carrirCode = getSelectedCarrirCodeIndex(flightWatcherCheckSubscribeVO.getServiceProvider());
					ed_carrier.setText(carrierTypeList[carrirCode]);
								
				}else if(flightWatcherCheckSubscribeVO.getEmailID()!=null && flightWatcherCheckSubscribeVO.getEmailID().length()>5){
					
					indexNotificationTypeList = 1;
					updateScreenView(indexNotificationTypeList);
					ed_notification_type.setText(notificationTypeList[1]);
					ed_email_address.setText(flightWatcherCheckSubscribeVO.getEmailID());
				}else if(flightWatcherCheckSubscribeVO.getPhoneNumber()!=null	&& flightWatcherCheckSubscribeVO.getServiceProvider()!=null){
					
					indexNotificationTypeList = 2;
					updateScreenView(indexNotificationTypeList);
					ed_notification_type.setText(notificationTypeList[2]);
					String mobileNumber = (flightWatcherCheckSubscribeVO.getPhoneNumber()).replaceAll("-", "");
					ed_mobileNumber.setText(mobileNumber); 
					int carrirCode = getSelectedCarrirCodeIndex(flightWatcherCheckSubscribeVO.getServiceProvider());
					ed_carrier.setText(carrierTypeList[carrirCode]);
				}
				
			}
			// Kept whether or not a subscription exists, because both subscribe and cancel
			// requests carry it.
			bookingGUID = flightWatcherCheckSubscribeVO.getBookingGUID();
		}
			
		// Returning true consumes every touch, so the field's own touch handling does not run and
		// it acts as a drop-down; only the finger lift opens the carrier list.
		ed_carrier.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					ed_carrier.requestFocus();
					manageCarrierType();
				}
				return true;
			}
		});
		
		// Same drop-down behaviour for the notification type field, opening the type list on
		// finger lift.
		ed_notification_type.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_UP) {
					ed_notification_type.requestFocus();
					manageNotificationType();
				}
				return true;
			}
		});
		
		btn_unsubscribe.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				unsubscribeFlightWatcherService();
			}
		});
		
	}
	
	/**
	 * Each builder is non-null only while its dialog is open, which keeps a repeated tap from
	 * stacking a second dialog.
	 */
	AlertDialog.Builder	alertNotificationTypeList = null;
	AlertDialog.Builder	alertCarrierTypeList = null;
	
	/**
	 * Shows the notification type list. Picking item which stores it as the current index, writes
	 * its label into the field and shows or hides the inputs to match.
	 */
	void manageNotificationType(){
		if (alertNotificationTypeList == null) {
			alertNotificationTypeList = new AlertDialog.Builder(instance);
			alertNotificationTypeList.setTitle("Notification Type");
			alertNotificationTypeList.setItems(notificationTypeList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					indexNotificationTypeList = which;
					ed_notification_type.setText(notificationTypeList[which]);
					updateScreenView(indexNotificationTypeList);
					// Clearing the builder on selection and on cancel is what lets the next tap
					// open the dialog again; without it the list could open only once.
					alertNotificationTypeList = null;		
				}
			});
			
			alertNotificationTypeList.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					alertNotificationTypeList = null;
				}
			});
			alertNotificationTypeList.show();
		}
	}
	
	/**
	 * Shows the carrier list using the display names; the field keeps the display name, which
	 * submission later maps back to a server code.
	 */
	void manageCarrierType(){
		if (alertCarrierTypeList == null) {
			alertCarrierTypeList = new AlertDialog.Builder(instance);
			alertCarrierTypeList.setTitle("Service Provider");
			alertCarrierTypeList.setItems(carrierTypeList, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The index is stored, but onMainMenuClicked looks the carrier up again by the
					// field's text.
					indexCarrierTypeList = which;
					ed_carrier.setText(carrierTypeList[which]);
					alertCarrierTypeList = null;		
				}
			});
			
			alertCarrierTypeList.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					alertCarrierTypeList = null;
				}
			});
			alertCarrierTypeList.show();
		}
	}
	/**
	 * Shows only the inputs the chosen type needs: 0 shows email, phone and carrier, 1 only email,
	 * 2 phone and carrier. Any other index changes nothing.
	 */
	public void updateScreenView(int index){
		if(index==0){
			ed_email_address.setVisibility(View.VISIBLE);
			ed_mobileNumber.setVisibility(View.VISIBLE);
			ed_carrier.setVisibility(View.VISIBLE);
		}else if(index==1){
			ed_email_address.setVisibility(View.VISIBLE);
			ed_mobileNumber.setVisibility(View.GONE);
			ed_carrier.setVisibility(View.GONE);
		}else if(index==2){
			ed_email_address.setVisibility(View.GONE);
			ed_mobileNumber.setVisibility(View.VISIBLE);
			ed_carrier.setVisibility(View.VISIBLE);
		}
		
	}
	@Override
	protected void onResume() 
	{			
		super.onResume();
	}
	
	@Override
	protected void onStart() 
	{
		super.onStart();

		// Loads the popup texts before any validation can read hashTable.
		hashTable = RetrieveScreenContent.getContent(content_identifier,this);

		// Runs on every start, so the fixed English labels and hints are reapplied each time the
		// screen becomes visible.
		initScreenData();
		
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		
	}
	
	/**
	 * Submits the subscription when the main-menu action fires, after the base handling runs. Each
	 * branch checks only the inputs its type shows; on failure the validator has already shown a
	 * popup and nothing is sent.
	 */
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		if(indexNotificationTypeList==0){
			if(validateEmailSMSData()){
				flightWatcherSO = new FlightWatcherSO();
				flightWatcherSO.setBookingGUID(bookingGUID);
				flightWatcherSO.setEmailID(ed_email_address.getEditableText().toString().trim());
				flightWatcherSO.setMobilenumber(ed_mobileNumber.getEditableText().toString().trim());
				// Maps the carrier display name back to its position; text matching no name yields
				// 0, whose server code is "ALLTEL".
				int carrirCode = getSelectedCarrierNameIndex(ed_carrier.getEditableText().toString().trim());
				flightWatcherSO.setCarrierType(carrierTypeServerReqList[carrirCode]);
				flightWatcherSO.setTypeOfService("FLIGHT_WATCHER");  
				flightWatcherSO.setNotificationType(0);
				FlightWatcherSubscribeMediator flightwatcherMediator = new FlightWatcherSubscribeMediator(instance);
				AbstractMediator.launchMediator(flightwatcherMediator, flightWatcherSO,false);
			}
			
		}else if(indexNotificationTypeList==1){
			// Email-only request: phone is sent empty and carrier as "NONE", the values onCreate
			// treats as no SMS channel.
			if(validateEmailData()){
				 flightWatcherSO = new FlightWatcherSO();
				flightWatcherSO.setBookingGUID(bookingGUID);
				flightWatcherSO.setEmailID(ed_email_address.getEditableText().toString().trim());
				flightWatcherSO.setMobilenumber("");
				flightWatcherSO.setCarrierType("NONE");
				flightWatcherSO.setTypeOfService("FLIGHT_WATCHER");  
				flightWatcherSO.setNotificationType(1);
				FlightWatcherSubscribeMediator flightwatcherMediator = new FlightWatcherSubscribeMediator(instance);
				AbstractMediator.launchMediator(flightwatcherMediator, flightWatcherSO,false);
			}
			
		}else if(indexNotificationTypeList==2){
			// SMS-only request: email is sent empty while phone and carrier come from the form.
			if(validateMobileData()){
				flightWatcherSO = new FlightWatcherSO();
				flightWatcherSO.setBookingGUID(bookingGUID);
				flightWatcherSO.setEmailID("");
				flightWatcherSO.setMobilenumber(ed_mobileNumber.getEditableText().toString().trim());
				int carrirCode = getSelectedCarrierNameIndex(ed_carrier.getEditableText().toString().trim());
				flightWatcherSO.setCarrierType(carrierTypeServerReqList[carrirCode]);
				flightWatcherSO.setTypeOfService("FLIGHT_WATCHER");
				flightWatcherSO.setNotificationType(2);
				FlightWatcherSubscribeMediator flightwatcherMediator = new FlightWatcherSubscribeMediator(instance);
				AbstractMediator.launchMediator(flightwatcherMediator, flightWatcherSO,false);
			}
		}
	}
	
	/**
	 * Sets the help text, labels, hints and button text to fixed English strings rather than
	 * values from hashTable.
	 */
	public void initScreenData() {
		
		setHelpText("With Flight Watcher, you can get trip alerts sent to your email address or mobile device! Simply enter your contact info, and tell us where you'd like to receive your alerts: via SMS, via email, or both. You can unsubscribe from these alerts at anytime by clicking the unsubscribe button.");
		tv_headerInfo.setText("SMS alerts are only for US and Canada customers.");
		tv_subscribeInfo.setText("By subscribing for this service, you will receive the following alerts via email or SMS:");
		tv_flight_alerts.setText("Flight Delay and Cancellation Alerts");
		tv_terminal_alerts.setText("Terminal and Gate Change Alerts");
		tv_notification_header.setText("Notification Preferences");
		tv_notification_type.setText("Notification Type:");
		ed_email_address.setHint("Email*");
		ed_mobileNumber.setHint("Phone Number*");
		ed_carrier.setHint("Service Provider*");
		tv_unsubscribe.setText("To unsubscribe from alerts, click unsubscribe");
		btn_unsubscribe.setText("unsubscribe");
	}
	
	/**
	 * Validates the combined email and SMS form in a fixed order and stops at the first failure,
	 * showing a popup and, for email and phone, moving focus to the bad field. Returns true only
	 * when every check passes.
	 */
	boolean validateEmailSMSData(){
		
		 	if (ed_notification_type.getEditableText().toString().trim() == null){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the notification type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}else if(ed_notification_type.getEditableText().toString().trim().equalsIgnoreCase("")){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the notification type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}else if (ed_email_address.getEditableText().toString().trim() == null){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingEmail"), 
								 hashTable.get("global_alertText_Ok"));
				ed_email_address.requestFocus();
				return false;
			}else if (ed_email_address.getEditableText().toString().trim().equalsIgnoreCase("")){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingEmail"), 
								 hashTable.get("global_alertText_Ok"));
				ed_email_address.requestFocus();
				return false;
			}else if (!ScreenValidityFunctions.isValidEmail(ed_email_address.getEditableText().toString().trim())){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_email"), 
								 hashTable.get("global_alertText_Ok"));
				ed_email_address.requestFocus();
				return false;
			}else if (ed_mobileNumber.getEditableText().toString().trim() == null){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the mobile number.", 
								 hashTable.get("global_alertText_Ok"));
				ed_mobileNumber.requestFocus();
				return false;
			}else if (ed_mobileNumber.getEditableText().toString().trim().equalsIgnoreCase("")){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the mobile number.", 
								 hashTable.get("global_alertText_Ok"));
				ed_mobileNumber.requestFocus();
				return false;
			}else if (!(ed_mobileNumber.getEditableText().toString().trim().matches("^[0-9]+$"))  || !(ed_mobileNumber.getEditableText().toString().trim().matches("[^\\s]{8,15}"))){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),  "Please enter the valid Mobile Number.", 
								 hashTable.get("global_alertText_Ok"));
				ed_mobileNumber.requestFocus();
				return false;
			}else if (ed_carrier.getEditableText().toString().trim() == null){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the carrier type."	, 
								 hashTable.get("global_alertText_Ok"));
				return false;
			}else if(ed_carrier.getEditableText().toString().trim().equalsIgnoreCase("")){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the carrier type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}
		 	
		 
		return true;
	}
	/**
	 * Validates the email-only form: type selected, email non-empty, email format accepted.
	 */
	boolean validateEmailData(){
		
		 		 	
		 	if (ed_notification_type.getEditableText().toString().trim() == null){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the notification type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}else if(ed_notification_type.getEditableText().toString().trim().equalsIgnoreCase("")){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the notification type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}else if (ed_email_address.getEditableText().toString().trim() == null){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingEmail"), 
								 hashTable.get("global_alertText_Ok"));
				ed_email_address.requestFocus();
				return false;
			}else if (ed_email_address.getEditableText().toString().trim().equalsIgnoreCase("")){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_null_billingEmail"), 
								 hashTable.get("global_alertText_Ok"));
				ed_email_address.requestFocus();
				return false;
			}else if (!ScreenValidityFunctions.isValidEmail(ed_email_address.getEditableText().toString().trim())){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_email"), 
								 hashTable.get("global_alertText_Ok"));
				ed_email_address.requestFocus();
				return false;
			}
		return true;
	}
	/**
	 * Validates the SMS-only form with the same checks as the combined form minus the email steps.
	 */
	boolean validateMobileData(){
		 
		 	if (ed_notification_type.getEditableText().toString().trim() == null){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the notification type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}else if(ed_notification_type.getEditableText().toString().trim().equalsIgnoreCase("")){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the notification type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}else if (ed_mobileNumber.getEditableText().toString().trim() == null){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the mobile number.", 
								 hashTable.get("global_alertText_Ok"));
				ed_mobileNumber.requestFocus();
				return false;
			}else if (ed_mobileNumber.getEditableText().toString().trim().equalsIgnoreCase("")){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please enter the mobile number.", 
								 hashTable.get("global_alertText_Ok"));
				ed_mobileNumber.requestFocus();
				return false;
			}else if (!(ed_mobileNumber.getEditableText().toString().trim().matches("^[0-9]+$"))  || !(ed_mobileNumber.getEditableText().toString().trim().matches("[^\\s]{10,15}"))){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"),  "Please enter the valid Mobile Number.", 
								 hashTable.get("global_alertText_Ok"));
				ed_mobileNumber.requestFocus();
				return false;
			}else if (ed_carrier.getEditableText().toString().trim() == null){
				AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the carrier type."	, 
								 hashTable.get("global_alertText_Ok"));
				return false;
			}else if(ed_carrier.getEditableText().toString().trim().equalsIgnoreCase("")){
		 		AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), "Please select the carrier type."	, 
							 hashTable.get("global_alertText_Ok"));
		 		return false;
		 	}
		return true;
	}
	/**
	 * Builds a cancel request for this booking and hands it to the check-subscribe mediator, then
	 * records an analytics event.
	 */
	public void unsubscribeFlightWatcherService() {
		FlightWatcherSO flightWatcherSO = new FlightWatcherSO();
		flightWatcherSO.setBookingGUID(bookingGUID);
		flightWatcherSO.setTypeOfService("FLIGHT_WATCHER");
		flightWatcherSO.setIsSubscribe("CANCEL");
		// Sends the type currently selected on screen, which onCreate set from the restored
		// subscription unless the user changed it since.
		flightWatcherSO.setNotificationType(indexNotificationTypeList); 
		FlightWatcherCheckSubscribeMediator flightwatcherMediator = new FlightWatcherCheckSubscribeMediator(instance);
		AbstractMediator.launchMediator(flightwatcherMediator, flightWatcherSO,true);
		// The event label names the booking confirmation screen as its source.
		AnalyticsTrackingUtility.generateGAEvent("Flight Watcher Clicked", "From BookingConfirmationMainScreen",0L);
	
	}
	
	/**
	 * Finds a server carrier code in carrierTypeServerReqList, ignoring case and surrounding
	 * spaces. No match returns 0, so an unknown code shows as the first carrier. For example
	 * "tmobile" returns 11.
	 */
	public int getSelectedCarrirCodeIndex(String carrierCode) {
		
		for (int i = 0; i < carrierTypeServerReqList.length; i++) {
			if (carrierTypeServerReqList[i].equalsIgnoreCase(carrierCode.trim())) {
				return i;
			}
		}
		return 0;
	}
	
	/**
	 * Finds a carrier display name in carrierTypeList the same way. A null or unmatched name
	 * returns 0, so the request then carries "ALLTEL".
	 */
	public int getSelectedCarrierNameIndex(String carrierName) {
		if(carrierName!=null){
			for (int i = 0; i < carrierTypeList.length; i++) {
				if (carrierTypeList[i].equalsIgnoreCase(carrierName.trim())) {
					return i;
				}
			}
		}
		return 0;
	}
	/**
	 * Releases the layout's drawables and drops references to views, data objects and content so
	 * the finished screen holds less memory.
	 */
	@Override	
	public void dInitMemory() {
		unbindDrawables(findViewById(R.id.air_flight_watcher_screen_main_layout));
		flightWatcherCheckSubscribeVO =null;
		flightWatcherSO=null;
		objContext=null;
		hashTable=null;
		content_identifier=null;
		tv_terminal_alerts = null;
		tv_flight_alerts = null;
		tv_subscribeInfo = null;
		tv_headerInfo = null;
		tv_notification_type = null;
		tv_notification_header = null;
		ed_email_address  = null;
		ed_notification_type = null;
		ed_carrier = null;
		ed_mobileNumber  = null;
	}
}
