/*
 * Shows a promotion screen that, for a winning device, also collects the winner's name, email and
 * mailing address and sends them to the server. onCreate reads a PromotionDetailsSO from the
 * launching intent, and its win status sets isClaimPrize. That flag either hides the form and
 * rules sections or leaves them visible. Country and state are chosen from list dialogs opened by
 * touch, and picking a new country empties the state. On the main-menu action a non-winner just
 * leaves the screen, while a winner's entries must pass validateScreenData before a
 * SaveContestWinnerAddressSO is filled and handed to SaveContestWinnerAddressMediator.
 */
package com.fp.cheapoair.Home.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Home.Domain.Home.PromotionDetailsSO;
import com.fp.cheapoair.Home.Domain.Home.SaveContestWinnerAddressSO;
import com.fp.cheapoair.Home.Mediator.SaveContestWinnerAddressMediator;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class PromotionClaimDetailsScreen extends BaseScreen{
	
	TextView tv_about_promotion,tv_screen_description, tv_promotion_rules, tv_promotion_rule1,tv_promotion_rule2 
	,tv_promotion_rule3 ,tv_promotion_rule4 ,tv_promotion_rule5 ,tv_promotion_rule6 ,tv_promotion_rule7,tv_webView_promotion_details;
	
	/**
	 * Form inputs read by validateScreenData and copied into the request; country and state get
	 * their text from the picker dialogs.
	 */
	EditText et_full_name,et_email_address,et_address1,et_address2,et_city,et_zip_code,et_country,et_state;
	
	int indexCountryStringList;
	/**
	 * Display names offered in the country picker; index 0 is the default written into the country
	 * field.
	 */
	final String[] countryStringList = { "United States", "Canada"};
	final String[] serverReqCountryStringList = { "US","CA"};
	/**
	 * Last index picked in the US and Canadian state lists; each is set only by its own picker.
	 */
	int indexStateUSStringList,indexStateCanadaStringList;
	
	   /**
	    * Keys looked up through RetrieveScreenContent into hashTable; the trailing numbers are
	    * only positions in this array.
	    */
	   final String[] content_identifier = {
			   "paymentDetailScreen_dialogTitle_country",//0
			   "paymentDetailScreen_dialogTitle_state",//1
		       "global_screentitle_cheapoair",//2
		       "global_alertText_Ok",//3
		       "paymentDetailScreen_validate_email",//4
		       "global_buttonText_back",//5
		       "global_menuLabel_done"//6
	}; 
	   
	   /**
	    * Localized texts keyed by the content_identifier entries and filled in onCreate; dialogs,
	    * popups and the rules link all read their titles and labels from it, so they rely on
	    * onCreate having run first.
	    */
	   Hashtable<String,String> hashTable = null;
	   
	@Override
	public void dInitMemory() 
	{	
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState,R.layout.promotion_claim_contact_details_screen);
		
		 hashTable = RetrieveScreenContent.getContent(content_identifier,instance);
		
		Intent myIntent = getIntent();
		// The promotion details arrive as the INIT_DATA extra; when it is absent, isClaimPrize
		// stays false and deviceUID stays empty, so the screen uses the non-claim layout.
		PromotionDetailsSO promotionDetailsSO = (PromotionDetailsSO)myIntent.getExtras().get("INIT_DATA");
		if(promotionDetailsSO != null)
		{
			// Only a win status of "true", in any letter case, turns on claim mode; null or any
			// other text leaves it off.
			if(promotionDetailsSO.getBlnWinStatus() != null && promotionDetailsSO.getBlnWinStatus().equalsIgnoreCase("true"))
				isClaimPrize = true;
			
			if(promotionDetailsSO.getUniqueDeviceID() != null)
				deviceUID = promotionDetailsSO.getUniqueDeviceID();
		}
		
		tv_about_promotion = (TextView) findViewById(R.id.promotion_claim_contact_details_about_promo_tv) ;
		tv_screen_description = (TextView) findViewById(R.id.promotion_claim_contact_details_screen_description_tv);
		tv_promotion_rules = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rules_tv);
		tv_promotion_rule1 = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rule1_tv);
		tv_promotion_rule2 = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rule2_tv);
		tv_promotion_rule3 = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rule3_tv);
		tv_promotion_rule4 = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rule4_tv);
		tv_promotion_rule5 = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rule5_tv);
		tv_promotion_rule6 = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rule6_tv);
		tv_promotion_rule7 = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_rule7_tv);
		tv_webView_promotion_details = (TextView) findViewById(R.id.promotion_claim_contact_details_promotion_link);
		
		et_full_name = (EditText) findViewById(R.id.promotion_claim_contact_details_full_name_et);
		et_email_address = (EditText) findViewById(R.id.promotion_claim_contact_details_email_id_et);
		et_address1 = (EditText) findViewById(R.id.promotion_claim_contact_details_address1_et);
		et_address2 = (EditText) findViewById(R.id.promotion_claim_contact_details_address2_et);
		et_city = (EditText) findViewById(R.id.promotion_claim_contact_details_city_et);
		et_zip_code = (EditText) findViewById(R.id.promotion_claim_contact_details_zip_et);
		et_country = (EditText) findViewById(R.id.promotion_claim_contact_details_country_et);
		et_state = (EditText) findViewById(R.id.promotion_claim_contact_details_state_et);
		
		// The country starts as United States, so the state picker offers US states until another
		// country is picked.
		et_country.setText(countryStringList[0]);
		
		// country and state are picked from a list dialog instead of typed
		et_country.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View View, MotionEvent event)
			{		
				boolean isHandled = true;

				// Only the finger-up event opens the picker and is consumed; returning false for
				// other events leaves them to the view's own handling.
				if(event.getAction() == MotionEvent.ACTION_UP)
				{	
					et_country.requestFocus();
					manageBillingCountryTxt();
				} 
				
				else
				{
					isHandled = false;
				}			
				
				return isHandled;
					
			}	

		});

		// Same pattern for the state field, whose list depends on the current country text.
		et_state.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View View, MotionEvent event)
			{		
				boolean isHandled = true;

				if(event.getAction() == MotionEvent.ACTION_UP)
				{	
					et_state.requestFocus();
					manageBillingState();
				} 
				
				else
				{
					isHandled = false;
				}			
				
				return isHandled;
					
			}	

		});
		
		// For a non-winner every form field and the rules block are hidden, leaving the about text
		// and the rules link.
		if(!isClaimPrize){
				
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_screen_description_tv_bg)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.promotion_claim_contact_details_screen_description_tv)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_full_name_et)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_email_id_et)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_address1_et)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_address2_et)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_city_et)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_zip_et)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_country_et)).setVisibility(View.GONE);
				((EditText)findViewById(R.id.promotion_claim_contact_details_state_et)).setVisibility(View.GONE);
				
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rules_tv_bg)).setVisibility(View.GONE);
				((TextView)findViewById(R.id.promotion_claim_contact_details_promotion_rules_tv)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule1_tv_bg)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule2_tv_bg)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule3_tv_bg)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule4_tv_bg)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule5_tv_bg)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule6_tv_bg)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule7_tv_bg)).setVisibility(View.GONE);
				((LinearLayout)findViewById(R.id.promotion_claim_contact_details_promotion_rule8_tv_bg)).setVisibility(View.GONE);
			
		}
		
		tv_webView_promotion_details.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				// Opens the promotion rules page in a web view screen, with back and done labels
				// taken from hashTable.
				AbstractMediator.pushWebViewScreen(instance, webScreen, SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(14),"Promotion Rules","Promotion Rules", hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"),"Here, you'll find the Promotion Rules.",null);
				
			}
		});
		
	}
	
	/**
	 * Field initializers run at construction, before onCreate, so these defaults are already in
	 * place when onCreate reads the intent.
	 */
	boolean isMainMenuClicked = false;
	String deviceUID = "";
	boolean isClaimPrize = false;
	
	protected void onStart()
	{
		super.onStart();
	}
	
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onMainMenuClicked() 
	{
		super.onMainMenuClicked();
		
		// The flag is set on entry and cleared before returning, so it only blocks a call made
		// while this one is still running.
		if(isMainMenuClicked == false)
		{	
			isMainMenuClicked = true;
			// A non-winner has nothing to submit, so the action just pops this screen.
			if(!isClaimPrize)
				AbstractMediator.popScreen(instance);
			else{
				// A failed check has already shown its message, so nothing is sent and the user
				// stays on the form.
				if(validateScreenData()){

					AnalyticsTrackingUtility.generateGAEvent("Claim Details Submit Clicked","",0L);
					//launch server call
					SaveContestWinnerAddressMediator saveContestWinnerAddressMediator = new SaveContestWinnerAddressMediator(instance) ;
					SaveContestWinnerAddressSO saveContestWinnerAddressSO = new SaveContestWinnerAddressSO();
					
					// Each value is trimmed; the country is sent as its display name, such as
					// Canada, taken straight from the field.
					saveContestWinnerAddressSO.setAddress1(et_address1.getEditableText().toString().trim());
	            	saveContestWinnerAddressSO.setAddress2(et_address2.getEditableText().toString().trim());
	            	saveContestWinnerAddressSO.setCity(et_city.getEditableText().toString().trim());
	            	saveContestWinnerAddressSO.setCountry(et_country.getEditableText().toString().trim());
	            	// deviceUID is the value from the intent, or the empty string if none came.
	            	saveContestWinnerAddressSO.setDeviceUID(deviceUID);
	            	saveContestWinnerAddressSO.setEmail(et_email_address.getEditableText().toString().trim());
	            	saveContestWinnerAddressSO.setFullname(et_full_name.getEditableText().toString().trim());
	            	saveContestWinnerAddressSO.setState(et_state.getEditableText().toString().trim());
	            	saveContestWinnerAddressSO.setZipcode(et_zip_code.getEditableText().toString().trim());
	           
	            	AbstractMediator.launchMediator(saveContestWinnerAddressMediator, saveContestWinnerAddressSO,false);
				}
			}
			
			isMainMenuClicked = false;
		}
		
	}
	
	protected void onStop()
	{
		super.onStop();
	}
	
	 /**
	  * Opens the country picker unless one is already showing: a non-null builder marks an open
	  * dialog and is reset to null on pick or cancel, so repeated touches never stack a second
	  * dialog.
	  */
	 void manageBillingCountryTxt()
     {
		
		 if(dialogBillingCountryList == null)
		 {
                  dialogBillingCountryList = new AlertDialog.Builder(instance);
                  dialogBillingCountryList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_country"));
                  
     			  dialogBillingCountryList.setItems(countryStringList, new DialogInterface.OnClickListener()
     			  {
     					public void onClick(DialogInterface dialog, int which) 
     					{			
     						indexCountryStringList = which;
     						strBillingCountry = countryStringList[indexCountryStringList];
     						et_country.setText(strBillingCountry);  
     						
     						// State lists differ per country, so a state picked under the old
     						// country is cleared and must be chosen again.
     						et_state.setText("");
     						dialogBillingCountryList = null;
     					}	        	  
     			  });
     			  
     			 dialogBillingCountryList.setOnCancelListener(new DialogInterface.OnCancelListener()
    		  		 	{
    						  @Override
    						  public void onCancel(DialogInterface dialog) 
    						  {
    								 dialogBillingCountryList=null;
    						  }			
    		  	    });	
     	
     			dialogBillingCountryList.show();
		 }
		
    }
     AlertDialog.Builder dialogBillingCountryList = null;
     /**
      * Name of the last picked country, written together with et_country by the picker.
      */
     String strBillingCountry = "";

     /**
      * Holds the open state picker; null means none is showing.
      */
     AlertDialog.Builder dialogCountryList = null;
     
     
     /**
      * Opens the state picker for the country now in et_country, guarded through dialogCountryList
      * the same way as the country picker.
      */
     void manageBillingState()
     {
		
		 if(dialogCountryList == null)
		 {
			 dialogCountryList = new AlertDialog.Builder(instance);
			 dialogCountryList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_state"));
                  
			 // United States and Canada are matched by display name, ignoring case; any other text
			 // sets no items, so the dialog shows only its title.
			 if(et_country != null && et_country.getEditableText().toString().length() > 0 
					&& et_country.getEditableText().toString().trim().equalsIgnoreCase("United States"))
			 {
				 dialogCountryList.setItems(FlightUtility.stateUSStringList, new DialogInterface.OnClickListener()
     			  {
     					public void onClick(DialogInterface dialog, int which) 
     					{			
     						indexStateUSStringList = which;
     						// The list shows one array, but the field gets the entry at the same
     						// index in the server-request array. For example, picking item 0
     						// writes element 0 of stateServerReqUSStringList, so the two arrays
     						// must stay in the same order.
     						et_state.setText(FlightUtility.stateServerReqUSStringList[indexStateUSStringList]);  
     						dialogCountryList = null;
     					}	        	  
     			  });
     			  
			 }

			 else if(et_country != null && et_country.getEditableText().toString().length() > 0 
						&& et_country.getEditableText().toString().trim().equalsIgnoreCase("Canada"))
				 {
					 dialogCountryList.setItems(FlightUtility.stateCanadaStringList, new DialogInterface.OnClickListener()
					 {
		     					public void onClick(DialogInterface dialog, int which) 
		     					{			
		     						indexStateCanadaStringList = which;
		     						// Same parallel-array rule as the US list, using the Canadian
		     						// arrays.
		     						et_state.setText(FlightUtility.stateServerReqCanadaStringList[indexStateCanadaStringList]);  
		     						dialogCountryList = null;
		     					}	        	  
		     		});
				}
     			 
     			 dialogCountryList.setOnCancelListener(new DialogInterface.OnCancelListener()
    		  		{
    					  @Override
    					  public void onCancel(DialogInterface dialog) 
    					  {
    						  dialogCountryList=null;
    					  }			
    		  	     });	
     			 
     			dialogCountryList.show();
		 }
		
    }
     
     /**
      * Checks fields top to bottom and stops at the first problem. It shows one popup with the app
      * title and OK label, usually moves focus to the failing field, and returns false; true means
      * every check passed.
      */
     public boolean validateScreenData()
	    {
	    	if(et_full_name != null && (et_full_name.getEditableText().toString().trim() == null || et_full_name.getEditableText().toString().trim().length() <= 0))
			{
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter your name.",hashTable.get("global_alertText_Ok"));
				et_full_name.requestFocus();
				return false;
			}
	    	else if(!ScreenValidityFunctions.isValidCreditCardHolderName(et_full_name.getEditableText().toString().trim()))
            {
               AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter a valid name.",hashTable.get("global_alertText_Ok"));
               et_full_name.requestFocus();
               return false;
            }
	    	else if(et_email_address != null && (et_email_address.getEditableText().toString().trim() == null || et_email_address.getEditableText().toString().trim().length() <= 0))
			{
				// An empty email shows its message without moving focus.
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter your preferred email address",hashTable.get("global_alertText_Ok"));
				return false;
			}
			else if(!ScreenValidityFunctions.isValidEmail(et_email_address.getEditableText().toString().trim()))
            {
               AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), hashTable.get("paymentDetailScreen_validate_email"),hashTable.get("global_alertText_Ok"));
               et_email_address.requestFocus();
               return false;
            }
			else if(et_address1 != null && (et_address1.getEditableText().toString().trim() == null || et_address1.getEditableText().toString().trim().length() <= 0))
			{
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter your mailing address.",hashTable.get("global_alertText_Ok"));
				et_address1.requestFocus();
				return false;
			}
			else if(!ScreenValidityFunctions.isValidBillingAddress(et_address1.getEditableText().toString().trim()))
            {
               AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "Please enter a valid mailing address.",hashTable.get("global_alertText_Ok"));
               et_address1.requestFocus();
               return false;
            }
			else if(et_address2 != null && et_address2.getEditableText().toString().trim() != null 
					&& et_address2.getEditableText().toString().trim().length() > 0 && !ScreenValidityFunctions.isValidBillingAddress(et_address2.getEditableText().toString().trim()))
            {
               // Address 2 is optional: it is checked only when non-empty after trimming, so
               // leaving it blank passes.
               AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "Please enter a valid address 2.",hashTable.get("global_alertText_Ok"));
               et_address2.requestFocus();
               return false;
            }
			else if(et_city != null && (et_city.getEditableText().toString().trim() == null || et_city.getEditableText().toString().trim().length() <= 0))
			{
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter your city of residence",hashTable.get("global_alertText_Ok"));
				et_city.requestFocus();
				return false;
			}
			else if(!ScreenValidityFunctions.isValidCityName(et_city.getEditableText().toString().trim()))
            {
               AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "Please enter a valid city.",hashTable.get("global_alertText_Ok"));
               et_city.requestFocus();
               return false;
            }
			else if(et_zip_code != null && (et_zip_code.getEditableText().toString().trim() == null || et_zip_code.getEditableText().toString().length() <= 0))
			{
				// This emptiness test counts untrimmed length, so a zip of only spaces passes here
				// and is left to the isValidZipCode check at the end.
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter your zip code.",hashTable.get("global_alertText_Ok"));
				et_zip_code.requestFocus();
				return false;
			}
			
			else if(et_country != null && (et_country.getEditableText().toString().trim() == null || et_country.getEditableText().toString().trim().length() <= 0))
			{
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter your country.",hashTable.get("global_alertText_Ok"));
				et_country.requestFocus();
				return false;
			}
			
			else if(et_state != null && (et_state.getEditableText().toString().trim() == null || et_state.getEditableText().toString().trim().length() <= 0))
			{
				// A country change empties this field, so this check forces a state to be picked
				// for the new country.
				AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),"Please enter your state of residence.",hashTable.get("global_alertText_Ok"));
				et_state.requestFocus();
				return false;
			}
			else if(!ScreenValidityFunctions.isValidZipCode(et_country.getEditableText().toString().trim(), et_zip_code.getEditableText().toString().trim()))
	        {
	       	   // The zip format is checked last because its rule takes the country, which by this
	       	   // point is known to be non-empty.
	       	   AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"), "Please enter a valid zip code.",hashTable.get("global_alertText_Ok"));
	           et_zip_code.requestFocus();
	           return false;
	        }
			
			
	    	else
	    		return true;
	    }
}
