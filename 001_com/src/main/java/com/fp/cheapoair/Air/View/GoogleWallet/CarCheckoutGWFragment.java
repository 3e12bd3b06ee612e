/*
 * Runs a Google Wallet checkout for a car booking inside a payment screen. onCreate takes the car
 * rate data and total price from the host activity's intent. buyWithGoogleWallet, or a positive
 * pre-authorization check, loads a masked wallet whose email, payment and billing address are then
 * shown, and confirmPurchase requests the full wallet. Every wallet result returns through
 * onActivityResult keyed by request code, and a full wallet is copied into the booking parameters
 * before the car booking mediator is launched. Any error code other than 406 sets a flag that
 * blocks further wallet use.
 */
package com.fp.cheapoair.Air.View.GoogleWallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingBillingDetailsVO;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingParamSO;
import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingPaymentDetailsVO;
import com.fp.cheapoair.Car.Domain.CarDetails.VehicleLocationAndRateDetailsRSVO;
import com.fp.cheapoair.Car.Mediator.CarBookingMediator;
import com.fp.cheapoair.Car.View.CarSearch.CarPaymentDetailsScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

import java.util.Hashtable;
import java.util.Locale;

public class CarCheckoutGWFragment extends GoogleWalletFragment {

	/**
	 * Localized strings keyed by content_identifier, filled in onCreateView and read by the policy
	 * link handlers.
	 */
	Hashtable<String,String> hashTable;
	private TextView mEmail;
	private TextView mPaymentDescriptions;
	private TextView mBillingAddress;

	private CarBookingParamSO bookingParamSO;
	private FullWallet mFullWallet;
	private MaskedWallet mMaskedWallet;
	private VehicleLocationAndRateDetailsRSVO vehicleLocationAndRateDetailsRSVO;
	/**
	 * Total payable from the booking data; stays null when there is no data or the total is not
	 * above zero, which also stops the automatic masked wallet load after pre-authorization.
	 */
	Float totalCarPrice;
	/**
	 * Built by createMaskedWalletRequest and reused by getFullWallet, so both wallet requests
	 * carry the same amounts.
	 */
	ItemInfo itemInfo;
	private TextView mChangeCardButton;
	private TextView paymentPolicyImg;

	private TextView privacyPolicyImg;

	/**
	 * Set by handleError for every code except 406; once true, buyWithGoogleWallet only shows the
	 * unavailable toast.
	 */
	private boolean mGoogleWalletDisabled = false;
	/**
	 * Error code waiting for onResume; a positive value is handled once and then reset to 0.
	 */
	private int mErrorCode;
	private boolean mIsUserPreAuth = false;
	/**
	 * Upper bound on totalCarPrice for loading the masked wallet automatically after a positive
	 * pre-authorization check: 1800.00 qualifies, 1800.01 does not.
	 */
	public static final float MAXIMUM_GOOGLE_WALLET_LIMIT = 1800;

	String[] content_identifier = {"global_buttonText_paymentPolicy","global_buttonText_privacyPolicy","global_screenTitle_paymentPolicy","global_screenTitle_privacyPolicy","global_menuLabel_done"};
	 
	/**
	 * Reads the rate details from the intent's "INIT_DATA" extra. bookingParamSO is taken whenever
	 * the details exist, but totalCarPrice only for a positive total, so 245.5 is kept while 0
	 * leaves it null. An error code passed in the same extras is kept for onResume.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle cartData = getActivity().getIntent().getExtras();
		if (cartData != null) {
			vehicleLocationAndRateDetailsRSVO = (VehicleLocationAndRateDetailsRSVO) cartData.get("INIT_DATA");
			if(vehicleLocationAndRateDetailsRSVO != null){
				bookingParamSO = vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO();
				
			}
			if(vehicleLocationAndRateDetailsRSVO!=null && vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO()!=null && vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalAmountPayable()>0){
				try{
					totalCarPrice = vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalAmountPayable();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			
			mErrorCode = cartData.getInt("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0); 
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The progress dialog must exist before any wallet call, because loading, confirming and
		// result handling all show or hide it.
		initializeProgressDialog();
		View realContentView = inflater.inflate(R.layout.goolge_wallet_confirmation_fragment, container, false);
		// Must run before the setText calls below, which take their labels from this table.
		hashTable =  RetrieveScreenContent.getContent(content_identifier, getActivity());
		mEmail = (TextView) realContentView.findViewById(R.id.air_gw_text_username);
		mPaymentDescriptions = (TextView) realContentView.findViewById(R.id.air_gw_text_payment_descriptions);
		mBillingAddress = (TextView) realContentView.findViewById(R.id.air_gw_text_shipping_address);
		mChangeCardButton = (TextView) realContentView.findViewById(R.id.air_gw_button_change_payment_detail);

		// The change-card button reopens the masked wallet selection, so a masked wallet must
		// already be loaded.
		mChangeCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				changeMaskedWallet();
			}
		});

		paymentPolicyImg = (TextView)realContentView.findViewById(R.id.air_google_wallet_payment_policy);
		paymentPolicyImg.setText(hashTable.get("global_buttonText_paymentPolicy"));
		paymentPolicyImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Both policy links push a web view screen with a URL from CheapoairConfiguration,
				// index 1 for the payment policy and 2 for privacy, passing the policy title as
				// both title arguments.
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen((BaseScreen)getActivity(), webScreen,BaseScreen.SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(1),hashTable.get("global_screenTitle_paymentPolicy"),hashTable.get("global_screenTitle_paymentPolicy"),hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer print.",null);

			}
		});

		privacyPolicyImg = (TextView)realContentView.findViewById(R.id.air_google_wallet_privacy_policy);
		privacyPolicyImg.setText(hashTable.get("global_buttonText_privacyPolicy"));
		privacyPolicyImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
				AbstractMediator.pushWebViewScreen((BaseScreen)getActivity(), webScreen,BaseScreen.SCREEN_WEB_VIEW,CheapoairConfiguration.getWeblinkURL(2),hashTable.get("global_screenTitle_privacyPolicy"),hashTable.get("global_screenTitle_privacyPolicy"),hashTable.get("global_buttonText_back"),hashTable.get("global_menuLabel_done"),"You can use pinch to zoom to view finer text.",null);
			}
		});	

		return realContentView;
	}

	/**
	 * Takes one step per call, in this order: a disabled wallet only shows a toast, an existing
	 * masked wallet is shown again, a stored failed connection result is resolved, and only
	 * otherwise is a masked wallet requested.
	 */
	public void buyWithGoogleWallet() {        
		if (mGoogleWalletDisabled) {
			displayGoogleWalletUnavailableToast();
		} else if (mMaskedWallet != null) {
			launchConfirmationPage();
		} else if (mConnectionResult != null) {
			resolveUnsuccessfulConnectionResult();
		} else {
			loadMaskedWallet();
		}
	}



	/**
	 * With a connected client the request goes out at once and its result arrives in
	 * onActivityResult under 1001. Otherwise the client is connected unless already connecting,
	 * and the flag makes onConnected call this method again.
	 */
	private void loadMaskedWallet() {
		if (mWalletClient.isConnected()) {
			// connected, just get the MaskedWallet
			mProgressDialog.show();
			mWalletClient.loadMaskedWallet(createMaskedWalletRequest(),
					1001);
		} else {            
			// not connected, need to connect 1st which will then load the
			// MaskedWallet. Set a flag that the MaskedWallet should be
			// loaded once connected in onConnected
			if (!mWalletClient.isConnected() && !mWalletClient.isConnecting()) {
				mWalletClient.connect();
			}

			mHandleMaskedWalletWhenReady = true;
		}
	}

	/**
	 * Sets the error code to use in {@link #onResume()}.
	 */
	public void setErrorCode(final int errorCode) {
		mErrorCode = errorCode;
	}

	/**
	 * Handle a non-zero error code stored earlier.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mErrorCode > 0) {
			handleError(mErrorCode);
			// Resetting to 0 keeps the same error from being shown again on every later resume.
			mErrorCode = 0;
		}
	}

	/**
	 * Checks for pre-authorization and loads the MaskedWallet if it was
	 * requested before the connection was made.
	 */

	@Override
	public void onConnected(final Bundle connectionHint) {
		// The pre-authorization answer arrives in onActivityResult under 1010, where it may itself
		// start loadMaskedWallet.
		mWalletClient.checkForPreAuthorization(1010);
		if (mHandleMaskedWalletWhenReady) {
			loadMaskedWallet();
		}
		isDoubleTapIssue = false;
	}
	
	

	/**
	 * Handles the results of the Wallet requests.
	 */
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {

		// The dialog is hidden for every result, including cancellations and unknown request
		// codes, before dispatching.
		mProgressDialog.hide();
		switch (requestCode) {
		case 1001: // masked wallet request
			switch (resultCode) {
			case Activity.RESULT_OK:
				// The masked wallet is stored first because launchConfirmationPage reads it to
				// fill the text views.
				mMaskedWallet = data
				.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				launchConfirmationPage();
				break;
			case Activity.RESULT_CANCELED:
				break;
			default:
				// A missing code reads as 0 and, like any code but 406, disables the wallet in
				// handleError.
				final int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0);
				handleError(errorCode);                   
				break;
			}
			break;

		case 1002: // full wallet request
			switch (resultCode) {
			case Activity.RESULT_OK : {
				// A full wallet goes straight to booking; a result holding only a new masked
				// wallet refreshes the shown details instead, and the user has to confirm again.
				if (data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")) {
					mFullWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");
					callBook();

				} else if (data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
					mMaskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
					updateUiForNewMaskedWallet();
				}
				break;
			}
			case Activity.RESULT_CANCELED : {
				break;
			}
			default:
				// A missing code reads as -1, which falls to handleError's default branch and
				// disables the wallet.
				int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
				handleError(errorCode);
				break;
			}
			break;

		case 1000: // connection error resolution
			// Retry connection
			mWalletClient.connect();
			break;
		case 1003: // masked wallet change request
			switch (resultCode) {
			case Activity.RESULT_OK : {
				mMaskedWallet = data.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				launchConfirmationPage();
				break;
			}
			case Activity.RESULT_CANCELED : {
				break;
			}
			default :
				if (data != null) {
					int errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
					handleError(errorCode);
				}
				break;
			}
			break;
		case 1010: // user pre-authorization check
			switch (resultCode) {
			case Activity.RESULT_OK:
				mIsUserPreAuth = data.getBooleanExtra("com.google.android.gm.wallet.EXTRA_IS_USER_PREAUTHORIZED", false);
				// The automatic load needs all three: a pre-authorized user, a known total, and a
				// total within MAXIMUM_GOOGLE_WALLET_LIMIT; a total of 2000.00 waits for the user
				// to start checkout.
				if(mIsUserPreAuth && totalCarPrice != null && totalCarPrice <= MAXIMUM_GOOGLE_WALLET_LIMIT) {
					loadMaskedWallet();
				} 
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Code 406 shows the spending-limit toast but leaves the wallet enabled, so the user can try
	 * again; every other code disables it.
	 */
	@Override
	protected void handleError(final int errorCode) {
		switch (errorCode) {
		// Spending limit exceeded
		case 406:
			Toast.makeText(
					getActivity(),
					getString(R.string.spending_limit_exceeded, errorCode),
					Toast.LENGTH_LONG).show();
			break;
		default:
			// All other error codes indicate an problem with Wallet,
			// we will not be able to continue with Wallet purchase for now
			mGoogleWalletDisabled = true;
			displayGoogleWalletErrorToast(errorCode);
			break;
		}
	}

	private void launchConfirmationPage() {
		// Take mMaskedWallet and update the UI to reflect the information.
		updateUiForNewMaskedWallet();
	}

	/**
	 * Each amount becomes a two-decimal string. Absent or empty values give "0.00", and an
	 * insurance total of "12.5" gives "12.50" only when insurance is required. An exception in the
	 * insurance or fee step skips every later amount, but the product type is still set and the
	 * request still built.
	 */
	private MaskedWalletRequest createMaskedWalletRequest() {
		itemInfo = new ItemInfo();
		try {
			if(vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().isIsInsuranceRequired() &&(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTotalInsurance()!=null&&vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTotalInsurance().length()>0)){
				itemInfo.setTotalInsuranceAmount(convertFloatToString(Float.parseFloat(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTotalInsurance())));  
			}else{
				itemInfo.setTotalInsuranceAmount(convertFloatToString(0.0f));  
			}
			if(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTransactionFee()!=null&& vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTransactionFee().length()>0 ){
				itemInfo.setTransactionFee(convertFloatToString(Float.parseFloat(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTransactionFee())));
			}else{
				itemInfo.setTransactionFee(convertFloatToString(0.0f));
			}	
			
			// Discount and total price have their own try blocks, so a discount string that fails
			// to parse still leaves the total price set.
			float promoDiscountAmount = 0.0f;
			try{
			if(vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalDiscount()!=null&& vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalDiscount().length()>0){
				promoDiscountAmount = Float.parseFloat(vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalDiscount());
			}
			itemInfo.setDiscount((promoDiscountAmount > 0.0f) ? convertFloatToString(promoDiscountAmount) : convertFloatToString(0.0f));
			}catch (Exception e) {
				e.printStackTrace();
			}
			try{
				// Locale.US keeps a dot as the decimal separator whatever the device locale.
				itemInfo.setTotalPrice(String.format(Locale.US, "%.2f", totalCarPrice));
			}catch (Exception e) {
				e.printStackTrace();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		itemInfo.setProductType(ItemInfo.PRODUCT_TYPE_CAR);
		MaskedWalletRequest maskedWalletRequest = WalletUtil.createMaskedWalletRequest(getActivity(),itemInfo);
		return maskedWalletRequest;
	}

	/**
	 * Update the UI fields for a new MaskedWallet
	 */
	private void updateUiForNewMaskedWallet() {
		// Requires a non-null mMaskedWallet and a host activity that is a CarPaymentDetailsScreen;
		// the host's layout is made visible only after the wallet details are filled in.
		mEmail.setText(mMaskedWallet.getEmail());
		mPaymentDescriptions.setText(Util.formatPaymentDescriptions(mMaskedWallet));                
		mBillingAddress.setText(Util.formatAddress(getActivity(), mMaskedWallet.getBillingAddress()));
		((CarPaymentDetailsScreen)getActivity()).setLayoutVisible(true);
		
	}
	private void changeMaskedWallet() {
		if (mConnectionResult != null) {
			resolveUnsuccessfulConnectionResult();
		} else {
			// The two transaction ids of the current masked wallet name the selection to change;
			// the result returns under 1003.
			mWalletClient.changeMaskedWallet(mMaskedWallet.getGoogleTransactionId(),
					mMaskedWallet.getMerchantTransactionId(),
					1003);
		}
	}

	/**
	 * The full wallet request is sent, then the dialog is made non-cancelable and shown, so back
	 * cannot dismiss it; onActivityResult hides it when the 1002 result returns.
	 */
	public void confirmPurchase() {
		if (mConnectionResult != null) {
			resolveUnsuccessfulConnectionResult();
		} else {
			getFullWallet();
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			mHandleFullWalletWhenReady = true;
		}
	}



	/**
	 * Reuses the amounts from createMaskedWalletRequest. When that never ran, it builds them with
	 * the same rules, so both requests agree.
	 */
	private void getFullWallet() {
		if(itemInfo == null){
			itemInfo = new ItemInfo();
			try {
				if(vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().isIsInsuranceRequired() &&(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTotalInsurance()!=null&&vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTotalInsurance().length()>0)){
					itemInfo.setTotalInsuranceAmount(convertFloatToString(Float.parseFloat(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTotalInsurance())));  
				}else{
					itemInfo.setTotalInsuranceAmount(convertFloatToString(0.0f));  
				}
				if(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTransactionFee()!=null&& vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTransactionFee().length()>0 ){
					itemInfo.setTransactionFee(convertFloatToString(Float.parseFloat(vehicleLocationAndRateDetailsRSVO.getRateDetailsVO().getTransactionFee())));
				}else{
					itemInfo.setTransactionFee(convertFloatToString(0.0f));
				}	
				
				float promoDiscount = 0.0f;
				try{
				if(vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalDiscount()!=null&& vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalDiscount().length()>0){
					promoDiscount = Float.parseFloat(vehicleLocationAndRateDetailsRSVO.getCarBookingParamSO().getTotalDiscount());
				}
				itemInfo.setDiscount((promoDiscount > 0.0f) ? convertFloatToString(promoDiscount) : convertFloatToString(0.0f));
				
				
				}catch (Exception e) {
					e.printStackTrace();
				}
				try{
					itemInfo.setTotalPrice(String.format(Locale.US, "%.2f", totalCarPrice));
				}catch (Exception e) {
					e.printStackTrace();
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			itemInfo.setProductType(ItemInfo.PRODUCT_TYPE_CAR);
		}

		// The request is tied to the masked wallet's Google transaction id, so a masked wallet
		// must be loaded first.
		mWalletClient.loadFullWallet(WalletUtil.createFullWalletRequest(getActivity(),itemInfo, mMaskedWallet.getGoogleTransactionId()), 1002);
	}

	/**
	 * Always two decimals with a dot: 7.0f gives "7.00" and 3.456f gives "3.46".
	 */
	private String convertFloatToString(final float floatValue) {
		return String.format(Locale.US, "%.2f", floatValue);
	}

	/**
	 * The wallet data is written into bookingParamSO before the mediator is launched with it;
	 * without a full wallet the parameters go on unchanged.
	 */
	public void callBook(){

		savePaymentAndBookingDataWithGW();
		CarBookingMediator carBookingMediator = new CarBookingMediator(getActivity());
		AbstractMediator.launchMediator(carBookingMediator,bookingParamSO,false);

	}

	private void savePaymentAndBookingDataWithGW(){

		CarBookingPaymentDetailsVO carBookingPaymentDetailsVO = new CarBookingPaymentDetailsVO();
		CarBookingBillingDetailsVO carBookingBillingDetailsVO = new CarBookingBillingDetailsVO();
		// The proxy card supplies the card number, security code and expiry; the billing address
		// supplies the holder name, address and phone.
		if(mFullWallet != null){
			String mAccountNumber = mFullWallet.getProxyCard().getPan();
			String mSecurityCvv = mFullWallet.getProxyCard().getCvn();
			int mExpirationYear = mFullWallet.getProxyCard().getExpirationYear();
			int mExpirationMonth = mFullWallet.getProxyCard().getExpirationMonth();
			Address address = mFullWallet.getBillingAddress();
			String phoneNo = "";
			try{
				String phoneNo1 = address.getPhoneNumber();
				// "+1 555-0100" splits into "+1" and "555-0100", giving "5550100". A number with
				// no space gives one element, so temp[1] throws and the catch keeps the whole
				// number.
				String temp[] = phoneNo1.split(" "); 
				int length = temp.length;
				if(length > 0){
					phoneNo = temp[1].trim().replace("-","");
				}

			}catch (Exception e) {
				e.printStackTrace();
				phoneNo = address.getPhoneNumber();
			}

			// Month, day 1 and year are joined by hyphens; month 7 gives "7-1-" followed by the
			// year.
			String mCardExpiryDate = mExpirationMonth+ "-" + "1" + "-" + mExpirationYear;

			carBookingPaymentDetailsVO.setCardHolder(address.getName());
			carBookingPaymentDetailsVO.setCardNumber(mAccountNumber);    
			carBookingPaymentDetailsVO.setCardType(FlightUtility.creditCardServerReqStringList[1]);
			carBookingPaymentDetailsVO.setExpirationDate(mCardExpiryDate);
			carBookingPaymentDetailsVO.setVerificationNumber(mSecurityCvv);
			carBookingPaymentDetailsVO.setGoogleTransactionID(mFullWallet.getGoogleTransactionId());
			carBookingPaymentDetailsVO.setMwalletClient(mWalletClient);
			carBookingPaymentDetailsVO.setCardName("");
			carBookingPaymentDetailsVO.setIsBookingCCD("false");

			carBookingBillingDetailsVO.setAddressLine1(address.getAddress1());
			carBookingBillingDetailsVO.setAddressLine2(address.getAddress2());

			carBookingBillingDetailsVO.setBillingPhone(phoneNo);
			carBookingBillingDetailsVO.setCityName(address.getCity());
			carBookingBillingDetailsVO.setContactPhone(phoneNo);
			carBookingBillingDetailsVO.setStateCode(address.getState());
			carBookingBillingDetailsVO.setCountryCode(address.getCountryCode());
			carBookingBillingDetailsVO.setEmail(mFullWallet.getEmail());
			carBookingBillingDetailsVO.setMobilePhone("");
			carBookingBillingDetailsVO.setZipCode(address.getPostalCode());

			bookingParamSO.setCarBookingBillingDetails(carBookingBillingDetailsVO);
			bookingParamSO.setCarBookingPaymentDetails(carBookingPaymentDetailsVO);
			bookingParamSO.setClientIPAdress("127.0.0.1");
			bookingParamSO.setAffiliateCode("ca_com_android_fpwebboxcar");
			// Insurance is switched off for billing countries other than US and CA; for those two
			// the earlier choice stays. The country code must be non-null here.
			if(!((address.getCountryCode().equalsIgnoreCase("US"))||(address.getCountryCode().equalsIgnoreCase("CA")))){
				bookingParamSO.setIsInsuranceRequired(false);
			}
			// Sets the wallet-booking flag, which travels with the rest of bookingParamSO to the
			// car booking mediator.
			bookingParamSO.setGoogleWalletBooking(true);
		}
	}
	private void displayGoogleWalletUnavailableToast() {
		Toast.makeText(getActivity(), R.string.google_wallet_unavailable,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Display an error toast for the given error code.
	 */
	private void displayGoogleWalletErrorToast(final int errorCode) {
		// Adds the numeric error code on a second line below the generic unavailable message.
		String message = getString(R.string.google_wallet_unavailable) + "\n"
				+ getString(R.string.error_code, errorCode);
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}	
}
