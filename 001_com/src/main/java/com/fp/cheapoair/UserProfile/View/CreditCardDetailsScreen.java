/*
 * Android screen for entering a new credit card with its billing address, or for editing the
 * billing address of a card already saved in the user's profile, and for submitting the result.
 * onCreate reads a ProfileCreditCardDetailsVO from the "INIT_DATA" extra and copies its billing
 * values into fields. It restores the expiry date and the type, country and logo indices from
 * saved state, looks up the views, and makes the picker fields open lists or a date-picker
 * activity instead of taking typed text. onStart loads the localized strings into hashTable,
 * refills the fields from the copied values and sets hints; every listener and validator reads
 * hashTable, so it depends on onStart having run. The main-menu handler validates the fields and
 * builds a UserAdditionalVO, then launches either the insert or the update mediator, with
 * isMainMenuClicked blocking repeat submits. dInitMemory cancels those mediators and clears the
 * references.
 */
package com.fp.cheapoair.UserProfile.View;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightSearch.CreditCardDatePicker;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.AppPreference;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.ScreenValidityFunctions;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.fp.cheapoair.UserProfile.Domain.ProfileCreditCardDetailsVO;
import com.fp.cheapoair.UserProfile.Domain.UserAdditionalVO;
import com.fp.cheapoair.UserProfile.Mediator.InsertCreditCardDetailsMediator;
import com.fp.cheapoair.UserProfile.Mediator.UpdateCreditCardDetailsMediator;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Fields are shared between onCreate, onStart, the dialog and touch callbacks and
 * onMainMenuClicked; instance, isMainMenuBGWithArrow and SCREEN_WEB_VIEW are inherited from
 * BaseScreen, since this class does not declare them.
 */
public class CreditCardDetailsScreen extends BaseScreen
{
	
	// Constants
	final int REQUEST_CODE_DATE_SCREEN = 1;

	// UI controls.
	EditText
			et_blngDtl_address1,
			et_blngDtl_address2,
			et_blngDtl_zipCode,
			et_blngDtl_billingCity,
			et_blngDtl_billingPhoneNumber,
			et_blngDtl_billingPhoneCode,
			et_blngDtl_internationalCountryState,
			et_blngDtl_domesticCountryState,
			et_blngDtl_billingCountry,
			et_blngDtl_cardHolderNameTxt,
			et_blngDtl_creditCardNumberTxt,
			et_blngDtl_creditCardExpiryDateTxt,
			et_blngDtl_creditCardTypeTxt,
			et_blngDtl_creditCardAliasName;

	// TextView Elements
	TextView
			tv_blng_N_contact_infoHeader,
			tv_blng_payment_info_label,
			tv_blng_paymentPolicyImg,
			tv_blng_privacyPolicyImg,
			tv_top_trancastion_protected_text,
			tv_defaultCreditCard;

	// Checkbox instance
	CheckBox 
		cb_defaultCreditCard;

	// Billing and card details.
	String 
		zipCode,
		state,
		billingPhone,
		country,
		city,
		address1,
		address2,
		selectedExpiryDate,
		addressID,
		CardID;
		
	// ImageView
	ImageView iv_blngDtl_phoneInfoButton;
	/**
	 * Tapping this logo pushes a web view of configuration link 10. The trust logo below opens
	 * link 11, and the payment and privacy policy labels open links 1 and 2.
	 */
	ImageView iv_blngDtl_veriSignImg;
	ImageView iv_blngDtl_trusteLogo;
	/**
	 * Shows the brand drawable chosen by setCreditCardLogo; onCreate starts it as the blank card
	 * until a type is picked or loaded from the profile.
	 */
	ImageView iv_blngDtl_creditcardlogo;

	// Country code lists
	List<String>
			countryList,
			countryPhoneCodeList;

	// String which will hold strings from resource for this activity from DB.
	Hashtable<String, String> hashTable;

	// String which will hold identifier for this activity from DB.
	String content_identifier[] = { "paymentDetailScreen_dialogTitle_creditCardType",
			"paymentDetailScreen_dialogTitle_country", "paymentDetailScreen_dialogTitle_state",
			"paymentDetailScreen_dialogTitle_phoneCode", "paymentDetailScreen_textLabel_billingInfoLabel",
			"paymentDetailScreen_hint_address1", "paymentDetailScreen_hint_address2",
			"paymentDetailScreen_hint_city", "paymentDetailScreen_hint_country",
			"paymentDetailScreen_hint_stateUSorCanada", "paymentDetailScreen_hint_stateOtherCountry",
			"paymentDetailScreen_hint_zip", "paymentDetailScreen_hint_billingPhone",
			"paymentDetailScreen_validate_null_billingAddress1", "paymentDetailScreen_validate_billingAddress",
			"paymentDetailScreen_validate_billingAddress2", "paymentDetailScreen_validate_null_billingCity",
			"paymentDetailScreen_validate_city", "paymentDetailScreen_validate_null_billingZip",
			"paymentDetailScreen_validate_zip", "paymentDetailScreen_validate_null_billingCountry",
			"paymentDetailScreen_validate_null_billingStateUSOrCanada",
			"paymentDetailScreen_validate_null_billingPhone", "paymentDetailScreen_validate_billingPhone",
			"paymentDetailScreen_infoText_billingPhNoInfo", "paymentDetailScreen_hint_countryPhoneCode",
			"paymentDetailScreen_screenTitle_veriSign", "paymentDetailScreen_textLabel_paymentInfoLabel",
			"paymentDetailScreen_hint_creditCardHolderName", "paymentDetailScreen_hint_creditCardNumer",
			"paymentDetailScreen_hint_creditCreditCardType", "paymentDetailScreen_hint_creditCreditCardExpiry",
			"paymentDetailScreen_validate_null_cardHolderName",
			"paymentDetailScreen_validate_null_creditCardNumber",
			"paymentDetailScreen_validate_null_creditCardType",
			"paymentDetailScreen_validate_null_creditCardExpiryDate", "paymentDetailScreen_validate_cardHolderName",
			"paymentDetailScreen_validate_creditCardNumber", "paymentDetailScreen_screenTitle_truste",
			"paymentDetailsScreen_screenText_transaction_protectedBy", "usr_prfl_billingDetails_helpText",
			"userprofile_globelText_signIn", "usr_prfl_alertMsg_signSession_timedOut", "global_menuLabel_submit",
			"global_buttonText_back", "global_buttonText_privacyPolicy", "global_menuLabel_done",
			"global_screentitle_cheapoair", "global_alertText_Ok", "global_textlabel_info",
			"global_validate_invalid_billingState", "global_screenTitle_paymentPolicy",
			"global_screenTitle_privacyPolicy", "global_buttonText_paymentPolicy" };
	String paxType[] = { "1" };

	// Variable for list index selections
	int
			indexCountryPhoneCode,
			indexCountryStringList,
			indexCreditCardTypeStringList,
			indexStateUSStringList,
			indexStateCanadaStringList,
			creditCardLogoIndex = -1;
	
	/**
	 * Submit guard: set to true when onMainMenuClicked starts work, and set back to false on a
	 * validation failure, on session time-out, in onStart, and whenever the window regains focus.
	 */
	boolean isMainMenuClicked;

	// VO objects
	ProfileCreditCardDetailsVO profileCreditCardDetailsVO;
	
	// Instances
	InsertCreditCardDetailsMediator
			insertCreditCardDetailsMediator;
	
	/**
	 * A new insert or update mediator is created on each submit and kept in these fields so
	 * dInitMemory can cancel a request that is still in flight.
	 */
	UpdateCreditCardDetailsMediator
		updateCreditCardDetailsMediator;

	/**
	 * The order of steps matters here. The flag must be set before the BaseScreen call, and every
	 * findViewById lookup below depends on the layout passed to that call, because this class
	 * never sets a content view itself.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		isMainMenuBGWithArrow = false;

		super.onCreate(savedInstanceState, R.layout.home_user_profile_billing_details_screen);

		// Getting intent
		Intent intent = getIntent();
		// getExtras() must not be null or this line throws. A missing INIT_DATA leaves the VO
		// null, so the billing fields stay null and the screen opens empty.
		profileCreditCardDetailsVO = (ProfileCreditCardDetailsVO) intent.getExtras().get("INIT_DATA");

		// An empty bundle is treated the same as no bundle. Only the expiry string and the card
		// type, country and logo indices are restored; the state and phone-code indices are not.
		if (savedInstanceState != null && savedInstanceState.size() > 0)
		{
			selectedExpiryDate = savedInstanceState.getString("SelectedExpiryDate");
			
			indexCreditCardTypeStringList = savedInstanceState.getInt("IndexCreditCardTypeStringList");
			indexCountryStringList = savedInstanceState.getInt("IndexCountryStringList");
			
			// Restored so the setCreditCardLogo call at the end of onCreate redraws the chosen
			// brand after a recreate; the field's initial value of -1 shows the blank card.
			creditCardLogoIndex = savedInstanceState.getInt("creditCardLogoIndex");
		}
		
		// The billing values are copied out once, here. setBillingDetailsOnScreen refills the
		// fields from these copies on every onStart, and addressID and CardID are sent back only
		// on the update path.
		if(profileCreditCardDetailsVO != null)
		{
			// Assigning data to string variables
			address1 = profileCreditCardDetailsVO.getAddress1();
			address2 = profileCreditCardDetailsVO.getAddress2();
			city = profileCreditCardDetailsVO.getCity();
			country = profileCreditCardDetailsVO.getCountry();
			billingPhone = profileCreditCardDetailsVO.getBillingPhone();
			state = profileCreditCardDetailsVO.getState();
			zipCode = profileCreditCardDetailsVO.getPostalCode();
			addressID = profileCreditCardDetailsVO.getAddressId();
			CardID = profileCreditCardDetailsVO.getCardId();
		}
		
		// EditText Elements
		// Creditcard Details
		et_blngDtl_cardHolderNameTxt = (EditText) findViewById(R.id.usr_prfl_billing_dtl_credit_card_holder_name);
		et_blngDtl_creditCardNumberTxt = (EditText) findViewById(R.id.usr_prfl_billing_dtl_credit_card_holder_number);
		et_blngDtl_creditCardExpiryDateTxt = (EditText) findViewById(R.id.usr_prfl_billing_dtl_card_validate_date);
		et_blngDtl_creditCardTypeTxt = (EditText) findViewById(R.id.usr_prfl_billing_dtl_credit_card_type);
		et_blngDtl_creditCardAliasName = (EditText) findViewById(R.id.usr_prfl_billing_dtl_ccv_aliasName);
		
		// TextView Elements
		tv_blng_paymentPolicyImg = (TextView) findViewById(R.id.usr_prfl_billing_dtl_payment_policy);
		tv_blng_privacyPolicyImg = (TextView) findViewById(R.id.usr_prfl_billing_dtl_privacy_policy);
		tv_top_trancastion_protected_text = (TextView) findViewById(R.id.usr_prfl_billing_dtl_transaction_secured_tv);
		tv_blng_payment_info_label = (TextView) findViewById(R.id.usr_prfl_billing_dtl_info_label);
		iv_blngDtl_veriSignImg = (ImageView) findViewById(R.id.usr_prfl_billing_dtl_verisign);
		iv_blngDtl_creditcardlogo = (ImageView) findViewById(R.id.usr_prfl_billing_dtl_cc_logo);
		// This blank placeholder stays until a card type is picked, restored, or loaded in
		// setBillingDetailsOnScreen.
		iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_blank);
		iv_blngDtl_trusteLogo = (ImageView) findViewById(R.id.usr_prfl_billing_dtl_truste_icon_iv);
		
		// Billing Details
		tv_blng_N_contact_infoHeader = (TextView) findViewById(R.id.usr_prfl_billing_dtl_contact_billingInfo_drop_down);
		et_blngDtl_billingPhoneCode = (EditText) findViewById(R.id.usr_prfl_billing_dtl_billingPhone_code_et);
		et_blngDtl_billingPhoneNumber = (EditText) findViewById(R.id.usr_prfl_billing_dtl_billingPhone_et);
		et_blngDtl_address1 = (EditText) findViewById(R.id.usr_prfl_billing_dtl_address1_et);
		et_blngDtl_address2 = (EditText) findViewById(R.id.usr_prfl_billing_dtl_address2_et);
		et_blngDtl_billingCity = (EditText) findViewById(R.id.usr_prfl_billing_dtl_city_et);
		et_blngDtl_zipCode = (EditText) findViewById(R.id.usr_prfl_billing_dtl_zip_et);
		et_blngDtl_billingCountry = (EditText) findViewById(R.id.usr_prfl_billing_dtl_country_et);
		et_blngDtl_domesticCountryState = (EditText) findViewById(R.id.usr_prfl_billing_dtl_state_et);
		et_blngDtl_internationalCountryState = (EditText) findViewById(R.id.usr_prfl_billing_dtl_stateOthers_et);
		
		// ImageView Elements
		iv_blngDtl_phoneInfoButton = (ImageView) findViewById(R.id.usr_prfl_billing_dtl_billingPhone_info_icon);
		
		// Checkbox instance
		tv_defaultCreditCard = (TextView) findViewById(R.id.usr_prfl_billing_dtl_tv_default_creditCard);
		cb_defaultCreditCard = (CheckBox) findViewById(R.id.usr_prfl_billing_dtl_defaultCard_checkbox);

		// Phone number info button event listener.
		iv_blngDtl_phoneInfoButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The message comes from hashTable, which onStart fills, so a tap works only after
				// onStart has run at least once.
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_textlabel_info"),
						hashTable.get("paymentDetailScreen_infoText_billingPhNoInfo"),
						hashTable.get("global_alertText_Ok"));
			}
		});

		// Set up select country phone code onetouch event listener.
		et_blngDtl_billingPhoneCode.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Acting only on ACTION_UP and returning true consumes every touch event, so the
				// EditText's own touch handling (cursor placement, selection) never runs. Focus is
				// moved by hand and the phone-code list opens instead.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					et_blngDtl_billingPhoneCode.requestFocus();
					managePhoneCode();
				}
				return true;
			}
		});

		// Set up select country in billing details onetouch event listener.
		et_blngDtl_billingCountry.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Same touch pattern as above. Picking a country also rewrites the phone code and
				// switches which state field is visible.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					et_blngDtl_billingCountry.requestFocus();
					manageBillingCountryTxt();
				}
				return true;
			}
		});

		// Set up select state in billing details onetouch event listener.
		et_blngDtl_domesticCountryState.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Which state list opens depends on indexCountryStringList; see
				// manageBillingState.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					et_blngDtl_domesticCountryState.requestFocus();
					manageBillingState();
				}
				return true;
			}
		});

		// Set up select month and year or expiry date in credit card details onetouch event listener.
		et_blngDtl_creditCardExpiryDateTxt.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Opens the date-picker activity. The chosen value returns asynchronously through
				// onActivityResult, not from this call.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					et_blngDtl_creditCardExpiryDateTxt.requestFocus();
					manageCardExpiryDate();
				}
				return true;
			}
		});

		// Set up select credit card type in credit card details onetouch event listener.
		et_blngDtl_creditCardTypeTxt.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// The picked type also drives the logo and, on submit, the server card code and
				// the type-specific number check.
				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					et_blngDtl_creditCardTypeTxt.requestFocus();
					manageCreditCardType();
				}
				return true;
			}
		});

		// Set up payment policy onclick event listener.
		tv_blng_paymentPolicyImg.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View v)
			{
				// Each tap builds a new WebsiteDisplayScreen. The localized title is passed for
				// both title arguments, and the zoom hint is a fixed English string rather than an
				// entry from hashTable.
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(
						instance,
						webScreen,
						SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(1),
						hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.",
						null);
			}
		});

		// Set up privacy policy onclick event listener.
		tv_blng_privacyPolicyImg.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View v)
			{
				// Same as the payment-policy handler but with configuration link 2 and the
				// privacy-policy titles.
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(
						instance,
						webScreen,
						SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(2),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer text.",
						null);
			}
		});

		// Set up veri sign logo onclick event listener.
		iv_blngDtl_veriSignImg.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View v)
			{
				// Link 10, with the localized VeriSign title used as both titles.
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(
						instance,
						webScreen,
						SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(10),
						hashTable.get("paymentDetailScreen_screenTitle_veriSign"),
						hashTable.get("paymentDetailScreen_screenTitle_veriSign"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.",
						null);
			}
		});

		// Set up truste logo onclick event listener.
		iv_blngDtl_trusteLogo.setOnClickListener(new View.OnClickListener()
		{			
			public void onClick(View v)
			{
				// Link 11, with the localized TRUSTe title used as both titles.
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen(
						instance,
						webScreen,
						SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(11),
						hashTable.get("paymentDetailScreen_screenTitle_truste"),
						hashTable.get("paymentDetailScreen_screenTitle_truste"),
						hashTable.get("global_buttonText_back"),
						hashTable.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.",
						null);
			}
		});
		
		// Runs after all views are found. With no saved state creditCardLogoIndex is still -1, so
		// the card stays blank here; onStart may then replace it from the VO's card type.
		setCreditCardLogo(creditCardLogoIndex);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		// The keys must match the ones read back in onCreate. The worked selectedExpiryDate string
		// is kept, so a recreate does not need to call the picker again.
		savedInstanceState.putString("SelectedExpiryDate", selectedExpiryDate);
		savedInstanceState.putInt("IndexCreditCardTypeStringList", indexCreditCardTypeStringList);
		savedInstanceState.putInt("IndexCountryStringList", indexCountryStringList);
		savedInstanceState.putInt("creditCardLogoIndex", creditCardLogoIndex);
		
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		// onStart runs on every return to this screen, so strings are reloaded and the fields are
		// refilled from the onCreate copies each time. This overwrites any text typed into those
		// fields before the screen went to the background.
		super.onStart();

		isMainMenuClicked = false;
		
		// Get strings from resource for this activity from DB.
		hashTable = RetrieveScreenContent.getContent(content_identifier, instance);

		setHelpText(hashTable.get("usr_prfl_billingDetails_helpText"));

		setBillingDetailsOnScreen();
		
		// Two-letter values are treated as country codes and longer ones as names; both branches
		// store the dialing code found at getSelectedCountryCodeIndex(country). The VO is non-null
		// here, because country is only ever set from it in onCreate.
		if (country != null && country.length() == 2)
		{ 
			profileCreditCardDetailsVO.setBillingPhoneCode(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
		}
		else if(country != null && country.length() > 2)
		{
			profileCreditCardDetailsVO.setBillingPhoneCode(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
		}

		// Hints and labels are applied after the values, and they also read hashTable.
		initScreenData();
    }
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		// Regaining focus, for example after a popup is dismissed, re-enables submit so the user
		// can try again.
		if (hasFocus)
		{
			isMainMenuClicked = false;
		}
		
		super.onWindowFocusChanged(hasFocus);
	}
	
	@Override
	protected void onStop()
    {
		super.onStop();
    }
	
	// Dialogs
	AlertDialog.Builder
			alertCreditCardTypeList = null, dialogBillingCountryList = null, dialogCountryList = null, dialogBillingPhoneCode = null;
	
	/**
	 * Show credit card types alert to select
	 */
	void manageCreditCardType()
	{
		// The builder stays non-null while its list is showing, so a second tap does not stack
		// another dialog. Both the item handler and the cancel handler clear it.
		if (null == alertCreditCardTypeList)
		{
			alertCreditCardTypeList = new AlertDialog.Builder(instance);
			alertCreditCardTypeList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_creditCardType"));
			alertCreditCardTypeList.setItems(FlightUtility.creditCardTypeStringList, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// The picked position is saved for onSaveInstanceState and passed straight to
					// setCreditCardLogo, so the drawable shown is whatever switch case 0 to 5 maps
					// that position to.
					indexCreditCardTypeStringList = which;
					et_blngDtl_creditCardTypeTxt.setText(FlightUtility.creditCardTypeStringList[which]);
					setCreditCardLogo(which);
					// Stored so onSaveInstanceState can carry the logo across a recreate.
					creditCardLogoIndex = which;
					
					// Clearing the builder lets the next tap open the list again.
					alertCreditCardTypeList = null;
				}
			});

			alertCreditCardTypeList.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog)
				{
					alertCreditCardTypeList = null;
				}
			});

			alertCreditCardTypeList.show();
		}
	}
	
	/**
	 * Shows the logo for the given credit card type index, or a blank card for an unknown index.
	 * @param which
	 */
	private void setCreditCardLogo(int which)
	{
		// Example: 2 shows the amex drawable. The -1 used before any pick, or any value above 5,
		// falls to the blank card.
		switch (which)
		{
		case 0:
			iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_visa);
			break;
		case 1:
			iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_mastercard);
			break;
		case 2:
			iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_amex);
			break;
		case 3:
			iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_dinnerclub);
			break;
		case 4:
			iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_discover);
			break;
		case 5:
			iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_carteblanche);
			break;
		default:
			iv_blngDtl_creditcardlogo.setImageResource(R.drawable.cc_blank);
			break;
		}
	}
	
	/**
	 * Holds the country name last picked from the list; the dialog callback compares it with the
	 * field text to decide whether to clear the state.
	 */
	String strBillingCountry = "";
	
	/**
	 * Show country alert to select
	 */
	void manageBillingCountryTxt()
	{
		// Same single-dialog guard as manageCreditCardType.
		if (null == dialogBillingCountryList)
		{
			dialogBillingCountryList = new AlertDialog.Builder(instance);
			dialogBillingCountryList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_country"));
			dialogBillingCountryList.setItems(FlightUtility.countryStringList, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// Two parameter sets are built. Zero width with weight 0 collapses the hidden
					// state field; zero width with weight 0.5 lets the visible one take its share
					// of the row by weight.
					LinearLayout.LayoutParams
							paramsInternational = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT),
							params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

					paramsInternational.weight = 0.0f;
					paramsInternational.width = 0;
					
					params.weight = 0.5f;
					params.width = 0;

					// Remembered because manageBillingState picks its list from this index.
					indexCountryStringList = which;
					strBillingCountry = FlightUtility.countryStringList[which];

					// The state is cleared only when the country actually changes, so picking the
					// same country again keeps the chosen state.
					if (!strBillingCountry.equalsIgnoreCase(et_blngDtl_billingCountry.getEditableText().toString()))
					{
						et_blngDtl_domesticCountryState.setText("");
					}

					et_blngDtl_billingCountry.setText(strBillingCountry);
					// Picking a country overwrites any phone code chosen earlier with the entry at
					// the same index, which relies on countryPhoneCode running parallel to
					// countryStringList.
					et_blngDtl_billingPhoneCode.setText(FlightUtility.countryPhoneCode[which]);

					// United States and Canada use the domestic state field, filled from a
					// pick-list; every other country shows the free-text state field. The string
					// tests match the same literals used in validation and submit.
					if (FlightUtility.countryStringList[indexCountryStringList].equalsIgnoreCase("United States") || FlightUtility.countryStringList[indexCountryStringList]
							.equalsIgnoreCase("Canada"))
					{
						et_blngDtl_internationalCountryState.setLayoutParams(paramsInternational);
						et_blngDtl_internationalCountryState.setVisibility(LinearLayout.GONE);
						et_blngDtl_domesticCountryState.setLayoutParams(params);
						et_blngDtl_domesticCountryState.setVisibility(LinearLayout.VISIBLE);

					}
					else
					{
						et_blngDtl_internationalCountryState.setLayoutParams(params);
						et_blngDtl_internationalCountryState.setVisibility(LinearLayout.VISIBLE);
						et_blngDtl_domesticCountryState.setLayoutParams(paramsInternational);
						et_blngDtl_domesticCountryState.setVisibility(LinearLayout.GONE);
					}
					
					// Clearing the builder lets the next tap open the country list again.
					dialogBillingCountryList = null;
				}
			});

			dialogBillingCountryList.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog)
				{
					dialogBillingCountryList = null;
				}
			});

			dialogBillingCountryList.show();
		}
	}

	/**
	 * Show state list alert to select
	 */
	void manageBillingState()
	{
		// The list depends on indexCountryStringList, which only a country pick or restored state
		// sets. A country loaded from the profile does not change it.
		if (null == dialogCountryList)
		{
			dialogCountryList = new AlertDialog.Builder(instance);
			dialogCountryList.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_state"));

			if (FlightUtility.countryStringList[indexCountryStringList].equalsIgnoreCase("United States"))
			{
				dialogCountryList.setItems(FlightUtility.stateUSStringList, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						indexStateUSStringList = which;

						// The dialog shows the names from stateUSStringList, but the field
						// receives the entry at the same index of stateServerReqUSStringList. That
						// value is what onMainMenuClicked sends as the state.
						et_blngDtl_domesticCountryState.setText(FlightUtility.stateServerReqUSStringList[which]);
						dialogCountryList = null;
					}
				});
			}
			else if (FlightUtility.countryStringList[indexCountryStringList].equalsIgnoreCase("Canada"))
			{
				dialogCountryList.setItems(FlightUtility.stateCanadaStringList, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						indexStateCanadaStringList = which;

						// Same as the US branch, using the Canada display and server-request
						// lists.
						et_blngDtl_domesticCountryState.setText(FlightUtility.stateServerReqCanadaStringList[which]);
						dialogCountryList = null;
					}
				});
			}
			
			dialogCountryList.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog)
				{
					dialogCountryList = null;
				}
			});

			// Cancelling the dialog clears the builder, as does picking an entry in either branch.
			dialogCountryList.show();
		}
	}
	
	/**
	 * Show country code list alert to select
	 */
	void managePhoneCode()
	{
		// The list items are the dialing codes themselves, so the picked text is the value that is
		// stored.
		if (null == dialogBillingPhoneCode)
		{
			dialogBillingPhoneCode = new AlertDialog.Builder(instance);
			dialogBillingPhoneCode.setTitle(hashTable.get("paymentDetailScreen_dialogTitle_phoneCode"));
			dialogBillingPhoneCode.setItems(FlightUtility.countryPhoneCode, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					indexCountryPhoneCode = which;

					// Only this field's text is used at submit; onMainMenuClicked trims it and
					// sends it as the billing phone code.
					et_blngDtl_billingPhoneCode.setText(FlightUtility.countryPhoneCode[indexCountryPhoneCode]);
					dialogBillingPhoneCode = null;
				}
			});

			dialogBillingPhoneCode.setOnCancelListener(new DialogInterface.OnCancelListener()
			{
				public void onCancel(DialogInterface dialog)
				{
					dialogBillingPhoneCode = null;
				}
			});

			dialogBillingPhoneCode.show();
		}
	}

	/**
	 * Passed to the picker as its starting value and replaced by whatever the picker returns;
	 * "N/A" means no date has been chosen yet.
	 */
	String creditCardExpiryDate = "N/A";
	
	/**
	 * Opens the date picker for the credit card expiry date.
	 */
	public void manageCardExpiryDate()
	{
		// The last returned value goes back to the picker under the same "CreditCardDate" key that
		// onActivityResult reads.
		Intent ccintent = new Intent(this, CreditCardDatePicker.class);
		ccintent.putExtra("CreditCardDate", creditCardExpiryDate);

		startActivityForResult(ccintent, REQUEST_CODE_DATE_SCREEN);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// A cancelled picker or another request code leaves the field and selectedExpiryDate
		// unchanged.
		if ((requestCode == REQUEST_CODE_DATE_SCREEN) && (resultCode == RESULT_OK))
		{
			creditCardExpiryDate = intent.getExtras().getString("CreditCardDate");
			if (!creditCardExpiryDate.equalsIgnoreCase("N/A"))
			{
				// The returned text is split on "-" into three parts: month, a middle part, and
				// year. A first part that is not an integer, or fewer than three parts, throws
				// here.
				String dateFiledArray[] = creditCardExpiryDate.split("-");
				int monthOfYear = Integer.parseInt(dateFiledArray[0]);
				String month = "" + monthOfYear;
				 
				// Single-digit months are zero-padded; for example month 3 becomes "03", while 10
				// to 12 pass through unchanged.
				if(monthOfYear < 10)
					month = "0" + monthOfYear;

				// With parts 3, x and yyyy, the stored value is yyyy-03-xT00:00:00 and the field
				// shows 03/yyyy. Submit sends the stored value as the expiration date, not the
				// field text.
				selectedExpiryDate = dateFiledArray[2] + "-" + month + "-" + dateFiledArray[1] + "T00:00:00";
				et_blngDtl_creditCardExpiryDateTxt.setText(month + "/" + dateFiledArray[2]);
			}
		}
	}

	@Override
	protected void onMainMenuClicked()
	{
		// BaseScreen's handling runs first. After that the guard lets only one submit proceed
		// until it is reset.
		super.onMainMenuClicked();
		
		if (!isMainMenuClicked)
		{
			isMainMenuClicked = true;
			
			// A stored "user_guid" preference is taken as a live session; a null value goes to the
			// session-timeout popup at the end of this method.
			if (AppPreference.getAppPreference(instance,"user_guid",null) != null)
			{
				UserAdditionalVO
					userAdditionalVO = new UserAdditionalVO();
				
				// CreditCardListScreen.newCreditCard is a static flag set outside this class. True
				// adds a card, running card and billing checks and the insert mediator. False
				// edits the shown card, running only billing checks and the update mediator with
				// addressID and CardID.
				if (CreditCardListScreen.newCreditCard)
				{
					// Card checks run first, and because of && the billing checks and their popups
					// are skipped when the card checks fail.
					if (validateCreditCardData() && validateScreenData())
					{
						String ccType = et_blngDtl_creditCardTypeTxt.getEditableText().toString().trim();
						// The display name in the field becomes its index in the display list,
						// then the server-request code at that same index.
						ccType = FlightUtility.creditCardServerReqStringList[FlightUtility.getSelectedCardNameIndex(ccType)];
						userAdditionalVO.setCardType(ccType);
						userAdditionalVO.setCardNumber(et_blngDtl_creditCardNumberTxt.getEditableText().toString().trim());
						userAdditionalVO.setFirstName((et_blngDtl_cardHolderNameTxt.getEditableText().toString().trim()) + "");
						userAdditionalVO.setExpirationDate(selectedExpiryDate);
						userAdditionalVO.setUserID("0");
						
						userAdditionalVO.setGuid(AppPreference.getAppPreference(instance,"user_guid",null));

						// A typed alias is sent as entered. Otherwise a default alias is built
						// from the card type and the number.
						if (et_blngDtl_creditCardAliasName.getEditableText().toString().trim() != null && et_blngDtl_creditCardAliasName.length() > 0)
						{
							userAdditionalVO.setCardAlias((et_blngDtl_creditCardAliasName.getEditableText().toString().trim()) + "");
						}
						else
						{
							// Default alias is the card type followed by the last four digits.
							String creditCardNumer = et_blngDtl_creditCardNumberTxt.getEditableText().toString().trim();
							// For a server type code T and a number ending in 4321, the alias
							// becomes T followed by 4321. substring needs a number of at least
							// four characters; validation has only ensured it is non-empty and
							// accepted by ScreenValidityFunctions.
							creditCardNumer = creditCardNumer.substring(creditCardNumer.length() - 4);
							userAdditionalVO.setCardAlias(ccType + creditCardNumer);
						}

						boolean isDefaultCreditCard= cb_defaultCreditCard.isChecked();
						// The flag is sent as the string "true" or "false".
						userAdditionalVO.setIsDefaultCard(isDefaultCreditCard+"");

						userAdditionalVO.setAddress1((et_blngDtl_address1.getEditableText().toString().trim()) + "");
						userAdditionalVO.setAddress2((et_blngDtl_address2.getEditableText().toString().trim()) + "");
						userAdditionalVO.setBillingPhone(et_blngDtl_billingPhoneNumber.getEditableText().toString().trim());
						userAdditionalVO.setCity(et_blngDtl_billingCity.getEditableText().toString().trim());
						String country = et_blngDtl_billingCountry.getEditableText().toString().trim();
						// The country is sent as the server-request entry at the display name's
						// index, not as the displayed text.
						userAdditionalVO.setCountry(FlightUtility.countryServerReqStringList[FlightUtility.getSelectedCountryNameIndex(country)]);

						// United States and Canada send the domestic field, which holds a server
						// state code from the pick-list or the profile. Other countries send the
						// free-text field.
						if (et_blngDtl_billingCountry.getEditableText().toString().trim().equalsIgnoreCase("United States") || et_blngDtl_billingCountry.getEditableText().toString()
								.trim().equalsIgnoreCase("Canada"))
						{
							userAdditionalVO.setState(et_blngDtl_domesticCountryState.getEditableText().toString().trim());
						}
						else
						{
							userAdditionalVO.setState(et_blngDtl_internationalCountryState.getEditableText().toString().trim());
						}

						userAdditionalVO.setPostalCode(et_blngDtl_zipCode.getEditableText().toString().trim());
						userAdditionalVO.setBillingPhoneCode(et_blngDtl_billingPhoneCode.getEditableText().toString().trim());

						// The session preference is read again right before launching, so a
						// sign-out during validation shows the timeout popup instead.
						if ((AppPreference.getAppPreference(instance,"user_guid",null) != null))
						{
							insertCreditCardDetailsMediator = new InsertCreditCardDetailsMediator(instance);
							// The mediator is kept so dInitMemory can cancel it. The guard stays
							// true, so further taps are ignored until the window regains focus or
							// onStart runs.
							AbstractMediator.launchMediator(insertCreditCardDetailsMediator, userAdditionalVO, false);
						}
						else
						{
							// Reset so the user can submit again after signing in.
							isMainMenuClicked = false;
							
							AbstractMediator.showPopupForCPSessionTimeOut(instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), 
									hashTable.get("global_alertText_Ok"),
									hashTable.get("userprofile_globelText_signIn"),
									hashTable.get("global_menuLabel_submit"),
									hashTable.get("global_buttonText_back"));
						}
					}
					else
					{
						// A validation check failed and has shown its alert; clearing the guard
						// lets the next tap validate again.
						isMainMenuClicked = false;
					}
				}
				else
				{
					// On the edit path setBillingDetailsOnScreen disabled the card fields, so only
					// billing data is validated. Card type, number and expiry are not sent.
					if (validateScreenData())
					{
						userAdditionalVO.setFirstName((et_blngDtl_cardHolderNameTxt.getEditableText().toString().trim()) + "");
						userAdditionalVO.setUserID("0");
						userAdditionalVO.setGuid(AppPreference.getAppPreference(instance,"user_guid",null));
						boolean isDefaultCreitCard= cb_defaultCreditCard.isChecked();
						userAdditionalVO.setIsDefaultCard(isDefaultCreitCard+"");
						userAdditionalVO.setAddress1((et_blngDtl_address1.getEditableText().toString().trim()) + "");
	
						userAdditionalVO.setAddress2((et_blngDtl_address2.getEditableText().toString().trim()) + "");
						userAdditionalVO.setBillingPhone(et_blngDtl_billingPhoneNumber.getEditableText().toString().trim());
						userAdditionalVO.setCity(et_blngDtl_billingCity.getEditableText().toString().trim());
						
						String country = et_blngDtl_billingCountry.getEditableText().toString().trim();
						userAdditionalVO.setCountry(FlightUtility.countryServerReqStringList[FlightUtility.getSelectedCountryNameIndex(country)]);
	
						if (et_blngDtl_billingCountry.getEditableText().toString().trim().equalsIgnoreCase("United States") || et_blngDtl_billingCountry.getEditableText().toString().trim()
								.equalsIgnoreCase("Canada"))
						{
							userAdditionalVO.setState(et_blngDtl_domesticCountryState.getEditableText().toString().trim());
						}
						else
						{
							userAdditionalVO.setState(et_blngDtl_internationalCountryState.getEditableText().toString().trim());
						}
	
						userAdditionalVO.setPostalCode(et_blngDtl_zipCode.getEditableText().toString().trim());
						userAdditionalVO.setBillingPhoneCode(et_blngDtl_billingPhoneCode.getEditableText().toString().trim());
						// These IDs, copied from the VO in onCreate, tell the update which stored
						// address and card to change; they are null if the VO was missing.
						userAdditionalVO.setAddressID(addressID);
						userAdditionalVO.setCardID(CardID);
						if ((AppPreference.getAppPreference(instance,"user_guid",null) != null))
						{
							updateCreditCardDetailsMediator = new UpdateCreditCardDetailsMediator(instance);
							AbstractMediator.launchMediator(updateCreditCardDetailsMediator, userAdditionalVO, false);
						}
						else
						{
							isMainMenuClicked = false;
							
							AbstractMediator.showPopupForCPSessionTimeOut(instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), 
									hashTable.get("global_alertText_Ok"),
									hashTable.get("userprofile_globelText_signIn"),
									hashTable.get("global_menuLabel_submit"),
									hashTable.get("global_buttonText_back"));
						}
					}
					else
					{
						isMainMenuClicked = false;
					}
				}
			}
			else
			{	
				// No session at all: the popup is shown and the guard is cleared so a later tap
				// tries again.
				AbstractMediator.showPopupForCPSessionTimeOut(instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("usr_prfl_alertMsg_signSession_timedOut"), 
						hashTable.get("global_alertText_Ok"),
						hashTable.get("userprofile_globelText_signIn"),
						hashTable.get("global_menuLabel_submit"),
						hashTable.get("global_buttonText_back"));
				
				isMainMenuClicked = false;
			}
		}
	}
	
	/**
	 * Displays the saved credit card and billing details on screen.
	 */
	public void setBillingDetailsOnScreen()
	{
		// These are the same two parameter sets as in the country dialog, rebuilt here because
		// that method keeps them local.
		LinearLayout.LayoutParams
				paramsInternational = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT),
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		paramsInternational.weight = 0.0f;
		paramsInternational.width = 0;

		params.weight = 0.5f;
		params.width = 0;

		countryPhoneCodeList = Arrays.asList(FlightUtility.countryPhoneCode);

		String countryName = null;

		// Assigning country name
		if (country != null && country.length() == 2)
		{
			// A two-letter country is a code, and its index gives both the display name and the
			// dialing code.
			int index = FlightUtility.getSelectedCountryCodeIndex(country);
			countryName = FlightUtility.countryStringList[index];
			
			et_blngDtl_billingPhoneCode.setText(FlightUtility.countryPhoneCode[index]);  
		}
		else if(country != null && country.length() > 2)
		{ 
			// A longer value is shown as-is as the name. A null country sets neither the name nor
			// the phone code, so the country field ends up empty.
			countryName = country;
			et_blngDtl_billingPhoneCode.setText(FlightUtility.countryPhoneCode[FlightUtility.getSelectedCountryCodeIndex(country)]);
		}
		
		if(profileCreditCardDetailsVO != null)
		{			
			// Assigning credit card name
			if(profileCreditCardDetailsVO.getCardType()!=null)
			{
				String cardType  = profileCreditCardDetailsVO.getCardType();
				// Types of two or more characters are treated as server codes and mapped through
				// one index to both a display name and a logo. Shorter values are shown unchanged
				// and leave the logo as it was.
				if (cardType != null && cardType.length() >= 2) 
				{
					int index = FlightUtility.getSelectedCardCodeIndex(cardType);
					et_blngDtl_creditCardTypeTxt.setText(FlightUtility.creditCardTypeStringList[index]);
					setCreditCardLogo(index);
				}
				else
				{
					et_blngDtl_creditCardTypeTxt.setText(profileCreditCardDetailsVO.getCardType());
				}

				// A stored card's type, number, holder name, alias and expiry are shown read-only,
				// so an edit can change only the billing details.
				et_blngDtl_creditCardTypeTxt.setEnabled(false);
			}
			
			// Assigning card number
			if(profileCreditCardDetailsVO.getCardNumber()!=null)
			{
				et_blngDtl_creditCardNumberTxt.setEnabled(false);
				et_blngDtl_creditCardNumberTxt.setText(profileCreditCardDetailsVO.getCardNumber());
			}

			// Assigning card holder's name
			if(profileCreditCardDetailsVO.getFirstName()!=null)
			{
				et_blngDtl_cardHolderNameTxt.setEnabled(false);
			    et_blngDtl_cardHolderNameTxt.setText(profileCreditCardDetailsVO.getFirstName());
			}
			
			if(profileCreditCardDetailsVO.getAlias()!=null)
			{
				et_blngDtl_creditCardAliasName.setEnabled(false);
				et_blngDtl_creditCardAliasName.setText(profileCreditCardDetailsVO.getAlias());
			}
			
			// Setting default credit card is checked or not
			if(profileCreditCardDetailsVO.getIsDefault()!=null)
			{
				try
				{
					// Boolean.parseBoolean returns true only for "true" in any letter case and
					// never throws, so any other text unchecks the box.
					boolean isDefault = Boolean.parseBoolean(profileCreditCardDetailsVO.getIsDefault());
					cb_defaultCreditCard.setChecked(isDefault);
				} 
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}
			
			// setting expiration dates.
			String expirationDate = profileCreditCardDetailsVO.getExpirationDate();

			// The expiry field is disabled even when no date is stored.
			et_blngDtl_creditCardExpiryDateTxt.setEnabled(false);
			
			try
			{
				// Parts 0 and 2 of the formatted date are joined with "/". Any exception, for
				// instance from a null or unexpected date, is swallowed and the field keeps its
				// previous text.
				String expirationDateArr[] = ServiceUtilityFunctions.getDOBFormatForCarSearch(expirationDate).split("-");
				et_blngDtl_creditCardExpiryDateTxt.setText(expirationDateArr[0]+ "/" + expirationDateArr[2]);
			} 
			catch (Exception e)
			{
				
			}
			
		}

		// These fields use the copies made in onCreate, not the VO; a null value gives an empty
		// field, because setText treats null as empty.
		et_blngDtl_billingPhoneNumber.setText(billingPhone);
		et_blngDtl_address1.setText(address1);
		et_blngDtl_address2.setText(address2);
		et_blngDtl_billingCity.setText(city);
		et_blngDtl_zipCode.setText(zipCode);
		// countryName is still null when country was null, which leaves the country field empty.
		et_blngDtl_billingCountry.setText(countryName);
		
		// For US or Canada the state from the server is an abbreviation
		if(country !=null && ((country.equalsIgnoreCase("US")|| country.equalsIgnoreCase("United States"))
				|| ( country.equalsIgnoreCase("CA")|| country.equalsIgnoreCase("CANADA"))))
		{
			// Matches both the codes and the full names. For US or Canada the stored state goes
			// into the domestic field and the free-text field is hidden; any other country,
			// including a null one, takes the else branch.
			et_blngDtl_internationalCountryState.setVisibility(LinearLayout.GONE);
			et_blngDtl_internationalCountryState.setLayoutParams(paramsInternational);
			et_blngDtl_domesticCountryState.setVisibility(LinearLayout.VISIBLE);
			et_blngDtl_domesticCountryState.setLayoutParams(params);
			et_blngDtl_domesticCountryState.setText(state);
		}
		else
		{
			et_blngDtl_domesticCountryState.setVisibility(LinearLayout.GONE);
			et_blngDtl_domesticCountryState.setLayoutParams(paramsInternational);
			et_blngDtl_internationalCountryState.setVisibility(LinearLayout.VISIBLE);
			et_blngDtl_internationalCountryState.setLayoutParams(params); 
			et_blngDtl_internationalCountryState.setText(state);
		} 
	}

	/**
	 * This function will validate values from payment details screen fields.
	 * 
	 * @return True if validation is successful, false if validation is unsuccessful.
	 */
	public boolean validateScreenData()
	{
		// Fields are checked in a fixed order: address 1, address 2, city, zip, country, state
		// (US/Canada only), then phone. The first failure shows one popup and focuses its field.
		// Most failures return the flag, but state and country failures return false directly
		// through their own alerts.
		boolean isValid = true;

		// Validate Billing Address 1
		if (et_blngDtl_address1.getEditableText().toString().trim() != null && et_blngDtl_address1.getEditableText().toString().trim().length() > 0)
		{
			// Address 1 is required. Address 2 is optional, but it is checked with the same rule
			// when it has text.
			if (!ScreenValidityFunctions.isValidBillingAddress(et_blngDtl_address1.getEditableText().toString().trim()))
			{
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_billingAddress"),
						hashTable.get("global_alertText_Ok"));
				et_blngDtl_address1.requestFocus();
				isValid = false;
			}
			// Validate Billing Address 2
			else if (et_blngDtl_address2.getEditableText().toString().trim() != null && et_blngDtl_address2.getEditableText().toString().trim().length() > 0
					&& !ScreenValidityFunctions.isValidBillingAddress(et_blngDtl_address2.getEditableText().toString().trim()))
			{
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_billingAddress2"),
						hashTable.get("global_alertText_Ok"));
				et_blngDtl_address2.requestFocus();
				isValid = false;
			}
			else
			{
				// Validate Billing City
				if (et_blngDtl_billingCity.getEditableText().toString().trim() != null && et_blngDtl_billingCity.getEditableText().toString().trim().length() > 0)
				{
					// City text must pass isValidCityName; an empty city reaches the null-city
					// message further down instead.
					if (!ScreenValidityFunctions.isValidCityName(et_blngDtl_billingCity.getEditableText().toString().trim()))
					{
						AbstractMediator.showPopupForMessageDisplay(
								instance,
								hashTable.get("global_screentitle_cheapoair"),
								hashTable.get("paymentDetailScreen_validate_city"),
								hashTable.get("global_alertText_Ok"));
						et_blngDtl_billingCity.requestFocus();
						isValid = false;
					}
					else
					{
						// Validate Billing Zip code
						if (et_blngDtl_zipCode.getEditableText().toString().trim() != null && et_blngDtl_zipCode.getEditableText().toString().trim().length() > 0)
						{
							// The country text is passed along with the zip, so the same zip can
							// pass for one country and fail for another. An empty country is only
							// reported after this check.
							if (!ScreenValidityFunctions.isValidZipCode((et_blngDtl_billingCountry.getEditableText().toString().trim()), et_blngDtl_zipCode.getEditableText().toString()
									.trim()))
							{
								AbstractMediator.showPopupForMessageDisplay(
										instance,
										hashTable.get("global_screentitle_cheapoair"),
										hashTable.get("paymentDetailScreen_validate_zip"),
										hashTable.get("global_alertText_Ok"));
								et_blngDtl_zipCode.requestFocus();
								isValid = false;
							}
							else
							{
								// Validate Billing Country
								if (et_blngDtl_billingCountry.getEditableText().toString().trim() != null && et_blngDtl_billingCountry.getEditableText().toString().trim().length() > 0)
								{
									// Only United States and Canada require a state, and its text
									// is checked with isValidCityName.
									if (et_blngDtl_billingCountry.getEditableText().toString().trim().equalsIgnoreCase("United States") || (et_blngDtl_billingCountry.getEditableText()
											.toString().trim().equalsIgnoreCase("Canada")))
									{
										if (et_blngDtl_domesticCountryState.getEditableText().toString().trim() != null && et_blngDtl_domesticCountryState.getEditableText().toString().trim()
												.length() > 0)
										{
											if (!ScreenValidityFunctions.isValidCityName(et_blngDtl_domesticCountryState.getEditableText().toString().trim()))
											{
												// showStateAlert is not cancellable, and its button
												// returns focus to the domestic state field.
												showStateAlert(
														hashTable.get("global_screentitle_cheapoair"),
														hashTable.get("global_validate_invalid_billingState"),
														hashTable.get("global_alertText_Ok"));
												return false;
											}
										}
										else
										{
											showStateAlert(
													hashTable.get("global_screentitle_cheapoair"),
													hashTable.get("paymentDetailScreen_validate_null_billingStateUSOrCanada"),
													hashTable.get("global_alertText_Ok"));
											return false;
										}
									}

									// Validate Billing Phone
									if (et_blngDtl_billingPhoneNumber.getEditableText().toString().trim() != null && et_blngDtl_billingPhoneNumber.getEditableText().toString().trim()
											.length() > 0)
									{
										// The phone must be digits only and then 8 to 15
										// characters long. "12345678" passes, "1234567" fails the
										// length test, and "123-4567890" fails the digit test;
										// both failures show the same message.
										if ((et_blngDtl_billingPhoneNumber.getEditableText().toString().trim().matches("^[0-9]+$")))
										{
											if ((et_blngDtl_billingPhoneNumber.getEditableText().toString().trim().matches("[^\\s]{8,15}")))
											{
											}
											else
											{
												AbstractMediator.showPopupForMessageDisplay(
														instance,
														hashTable.get("global_screentitle_cheapoair"),
														hashTable.get("paymentDetailScreen_validate_billingPhone"),
														hashTable.get("global_alertText_Ok"));
												et_blngDtl_billingPhoneNumber.requestFocus();
												isValid = false;
											}
										}
										else
										{
											AbstractMediator.showPopupForMessageDisplay(
													instance,
													hashTable.get("global_screentitle_cheapoair"),
													hashTable.get("paymentDetailScreen_validate_billingPhone"),
													hashTable.get("global_alertText_Ok"));
											et_blngDtl_billingPhoneNumber.requestFocus();
											isValid = false;
										}
									}
									else
									{
										AbstractMediator.showPopupForMessageDisplay(
												instance,
												hashTable.get("global_screentitle_cheapoair"),
												hashTable.get("paymentDetailScreen_validate_null_billingPhone"),
												hashTable.get("global_alertText_Ok"));
										et_blngDtl_billingPhoneNumber.requestFocus();
										isValid = false;
									}
								}
								else
								{
									// An empty country returns at once through showCountryAlert,
									// which focuses the country field when dismissed.
									showCountryAlert(
											hashTable.get("global_screentitle_cheapoair"),
											hashTable.get("paymentDetailScreen_validate_null_billingCountry"),
											hashTable.get("global_alertText_Ok"));
									return false;
								}
							}
						}
						else
						{
							AbstractMediator.showPopupForMessageDisplay(
									instance,
									hashTable.get("global_screentitle_cheapoair"),
									hashTable.get("paymentDetailScreen_validate_null_billingZip"),
									hashTable.get("global_alertText_Ok"));
							et_blngDtl_zipCode.requestFocus();
							isValid = false;
						}
					}
				}
				else
				{
					AbstractMediator.showPopupForMessageDisplay(
							instance,
							hashTable.get("global_screentitle_cheapoair"),
							hashTable.get("paymentDetailScreen_validate_null_billingCity"),
							hashTable.get("global_alertText_Ok"));
					et_blngDtl_billingCity.requestFocus();
					isValid = false;
				}
			}
		}
		else
		{
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_billingAddress1"),
					hashTable.get("global_alertText_Ok"));
			et_blngDtl_address1.requestFocus();
			isValid = false;
		}

		return isValid;
	}

	/**
	 * This function will validate the credit card fields.
	 * 
	 * @return True if validation is successful, false if validation is unsuccessful.
	 */
	public boolean validateCreditCardData()
	{
		// Checks run in this order: type, number (empty, format, then the type-specific check),
		// holder name, expiry. Each failure shows its alert and returns false at once. The == null
		// tests never match because trim() returns a string, so emptiness is caught by the
		// equalsIgnoreCase("") branches.
		boolean isValid = true;

		// Validate card type
		if (et_blngDtl_creditCardTypeTxt.getEditableText().toString().trim() == null)
		{
			showCardTypeAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardType"),
					hashTable.get("global_alertText_Ok"));
			return false;
		}
		else if (et_blngDtl_creditCardTypeTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
		{
			showCardTypeAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardType"),
					hashTable.get("global_alertText_Ok"));
			return false;
		}

		// Validate credit card number
		if (et_blngDtl_creditCardNumberTxt.getEditableText().toString().trim() == null)
		{
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardNumber"),
					hashTable.get("global_alertText_Ok"));
			et_blngDtl_creditCardNumberTxt.requestFocus();
			return false;

		}
		else if (et_blngDtl_creditCardNumberTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
		{
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardNumber"),
					hashTable.get("global_alertText_Ok"));
			et_blngDtl_creditCardNumberTxt.requestFocus();
			return false;
		}
		else if (!ScreenValidityFunctions.isValidCreditCardNumber(et_blngDtl_creditCardNumberTxt.getEditableText().toString().trim()))
		{
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_creditCardNumber"),
					hashTable.get("global_alertText_Ok"));
			et_blngDtl_creditCardNumberTxt.requestFocus();
			return false;
		}
		else
		{
			// The number is checked again together with the type code from
			// manageCreditCardTypeValidate; a type not in that list is passed as -1.
			if (!ScreenValidityFunctions.validate(et_blngDtl_creditCardNumberTxt.getEditableText().toString().trim(), manageCreditCardTypeValidate()))
			{
				AbstractMediator.showPopupForMessageDisplay(
						instance,
						hashTable.get("global_screentitle_cheapoair"),
						hashTable.get("paymentDetailScreen_validate_creditCardNumber"),
						hashTable.get("global_alertText_Ok"));
				et_blngDtl_creditCardNumberTxt.requestFocus();
				return false;
			}
		}

		// Validate credit card holder name
		if (et_blngDtl_cardHolderNameTxt.getEditableText().toString().trim() == null)
		{
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_cardHolderName"),
					hashTable.get("global_alertText_Ok"));
			et_blngDtl_cardHolderNameTxt.requestFocus();
			return false;
		}
		else if (et_blngDtl_cardHolderNameTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
		{
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_cardHolderName"),
					hashTable.get("global_alertText_Ok"));
			et_blngDtl_cardHolderNameTxt.requestFocus();
			return false;
		}
		else if (!ScreenValidityFunctions.isValidCreditCardHolderName(et_blngDtl_cardHolderNameTxt.getEditableText().toString().trim()))
		{
			AbstractMediator.showPopupForMessageDisplay(
					instance,
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_cardHolderName"),
					hashTable.get("global_alertText_Ok"));
			et_blngDtl_cardHolderNameTxt.requestFocus();
			return false;
		}

		// Validate credit card expiry date
		if (et_blngDtl_creditCardExpiryDateTxt.getEditableText().toString().trim() == null)
		{
			// Only whether the expiry field is empty is checked. Its content is always set by the
			// picker or the profile, because touches on the field cannot edit it.
			showCardDateAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardExpiryDate"),
					hashTable.get("global_alertText_Ok"));
			return false;
		}
		else if (et_blngDtl_creditCardExpiryDateTxt.getEditableText().toString().trim().equalsIgnoreCase(""))
		{
			showCardDateAlert(
					hashTable.get("global_screentitle_cheapoair"),
					hashTable.get("paymentDetailScreen_validate_null_creditCardExpiryDate"),
					hashTable.get("global_alertText_Ok"));
			return false;
		}

		return isValid;
	}

	/**
	 * Display credit card expiry date alert.
	 * @param title
	 * @param message
	 * @param buttonText
	 */
	private void showCardDateAlert(String title, String message, String buttonText)
	{
		// The alert is not cancellable, so the button is the only way out, and it moves focus to
		// the expiry field. The three alert helpers below differ only in the field they focus.
		AlertDialog.Builder
				alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				et_blngDtl_creditCardExpiryDateTxt.requestFocus();
			}
		});
		alertDialog.show();
	}

	/**
	 * Display credit card type alert.
	 * @param title
	 * @param message
	 * @param buttonText
	 */
	private void showCardTypeAlert(String title, String message, String buttonText)
	{
		// Dismissing moves focus to the card type field, which opens the type list on the next
		// touch.
		AlertDialog.Builder
				alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				et_blngDtl_creditCardTypeTxt.requestFocus();
			}
		});
		alertDialog.show();
	}

	/**
	 * Display Billing Country alert.
	 * @param title
	 * @param message
	 * @param buttonText
	 */
	private void showCountryAlert(String title, String message, String buttonText)
	{
		// Dismissing moves focus to the country field.
		AlertDialog.Builder
				alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				et_blngDtl_billingCountry.requestFocus();
			}
		});
		alertDialog.show();
	}

	/**
	 * Display US or Canada state alert.
	 * @param title
	 * @param message
	 * @param buttonText
	 */
	private void showStateAlert(String title, String message, String buttonText)
	{
		// Dismissing moves focus to the domestic state field, used only for United States and
		// Canada.
		AlertDialog.Builder
				alertDialog = new AlertDialog.Builder(instance);
		alertDialog.setInverseBackgroundForced(true);
		alertDialog.setCancelable(false);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setNegativeButton(buttonText, new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				et_blngDtl_domesticCountryState.requestFocus();
			}
		});
		alertDialog.show();
	}

	/**
	 * This method maps the credit card type text to the type code used for number validation.
	 * @return the type code, or -1 for an unknown type
	 */
	public int manageCreditCardTypeValidate()
	{
		// Matches the untrimmed field text, ignoring case. "visa" gives 1, "American Express"
		// gives 2, and an empty field gives -1. This numbering differs from the positions
		// setCreditCardLogo uses (0 is the Visa drawable there), so the two must not be mixed.
		return (et_blngDtl_creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("MasterCard") ? 0
				: (et_blngDtl_creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("VISA") ? 1
						: (et_blngDtl_creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("American Express") ? 2
								: (et_blngDtl_creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("Discover") ? 3
										: (et_blngDtl_creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("Diners Club") ? 4
												: (et_blngDtl_creditCardTypeTxt.getEditableText().toString().equalsIgnoreCase("Carte Blanche") ? 5 : -1))))));
	}

	/**
	 * Called at the end of onStart after hashTable is loaded. The alias hint is the one fixed
	 * English string here; every other hint and label comes from hashTable.
	 */
	public void initScreenData()
	{
		tv_blng_N_contact_infoHeader.setText(hashTable.get("paymentDetailScreen_textLabel_billingInfoLabel"));
		et_blngDtl_address1.setHint(hashTable.get("paymentDetailScreen_hint_address1"));
		et_blngDtl_address2.setHint(hashTable.get("paymentDetailScreen_hint_address2"));
		et_blngDtl_billingCity.setHint(hashTable.get("paymentDetailScreen_hint_city"));
		et_blngDtl_billingCountry.setHint(hashTable.get("paymentDetailScreen_hint_country"));
		et_blngDtl_zipCode.setHint(hashTable.get("paymentDetailScreen_hint_zip"));
		et_blngDtl_domesticCountryState.setHint(hashTable.get("paymentDetailScreen_hint_stateUSorCanada"));
		et_blngDtl_internationalCountryState.setHint(hashTable.get("paymentDetailScreen_hint_stateOtherCountry"));
		et_blngDtl_billingPhoneCode.setHint(hashTable.get("paymentDetailScreen_hint_countryPhoneCode"));
		et_blngDtl_billingPhoneNumber.setHint(hashTable.get("paymentDetailScreen_hint_billingPhone"));
		tv_blng_payment_info_label.setText(hashTable.get("paymentDetailScreen_textLabel_paymentInfoLabel"));
		et_blngDtl_cardHolderNameTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCardHolderName"));
		et_blngDtl_creditCardNumberTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCardNumer"));
		et_blngDtl_creditCardExpiryDateTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCreditCardExpiry"));
		et_blngDtl_creditCardAliasName.setHint("Card Alias Name");
		et_blngDtl_creditCardTypeTxt.setHint(hashTable.get("paymentDetailScreen_hint_creditCreditCardType"));
		tv_blng_paymentPolicyImg.setText(hashTable.get("global_buttonText_paymentPolicy"));
		tv_blng_privacyPolicyImg.setText(hashTable.get("global_buttonText_privacyPolicy"));
		tv_top_trancastion_protected_text.setText(hashTable.get("paymentDetailsScreen_screenText_transaction_protectedBy"));
	}
	
	@Override
	public void dInitMemory()
	{
		// instance is cleared first and the drawables under the main layout are unbound. Any
		// mediator still held is cancelled before the fields are nulled, and any listener that
		// reads instance or hashTable after this would fail.
		instance = null;
		
		unbindDrawables(findViewById(R.id.home_user_profile_billing_details_screen_main_layout));
		
		if (insertCreditCardDetailsMediator != null)
		{
			insertCreditCardDetailsMediator.cancel(true);
		}
		
		if (updateCreditCardDetailsMediator != null)
		{
			updateCreditCardDetailsMediator.cancel(true);
		}
		
		updateCreditCardDetailsMediator = null;
		insertCreditCardDetailsMediator = null;
		hashTable = null;
		// Cleared here, so onStart cannot reload strings after this method has run.
		content_identifier = null;
		profileCreditCardDetailsVO = null;
		
		et_blngDtl_internationalCountryState = null;
		et_blngDtl_domesticCountryState = null;
		et_blngDtl_billingCountry = null;
		et_blngDtl_zipCode = null;
		et_blngDtl_billingCity = null;
		et_blngDtl_address2 = null;
		et_blngDtl_address1 = null;
		et_blngDtl_billingPhoneNumber = null;
		et_blngDtl_billingPhoneCode = null;
		iv_blngDtl_phoneInfoButton = null;
		tv_blng_N_contact_infoHeader = null;

		zipCode = null;
		state = null;
		billingPhone = null;
		country = null;
		city = null;
		address2 = null;
		address1 = null;

		countryPhoneCodeList = null;
		countryList = null;

		dialogBillingPhoneCode = null;
		dialogCountryList = null;
		dialogBillingCountryList = null;
		alertCreditCardTypeList = null;

		strBillingCountry = null;
		selectedExpiryDate = null;
		
		paxType = null;
	}
}
