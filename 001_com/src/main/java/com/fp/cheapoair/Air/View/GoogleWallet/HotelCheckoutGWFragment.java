/*
 * Runs the hotel checkout payment through the Google Wallet client. It reads the booking data from
 * the host activity's intent and builds an ItemInfo price breakdown for a masked wallet request.
 * It then shows the chosen account's email, payment description and billing address, and on
 * confirmation it loads a full wallet whose proxy card and billing address become a hotel booking
 * request. Each wallet call carries a request code (1001, 1002, 1003, 1010), and onActivityResult
 * dispatches on that code to store mMaskedWallet or mFullWallet and take the next step. A masked
 * wallet must be loaded before changeMaskedWallet or getFullWallet run, since both read its
 * transaction ids.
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
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingBillingDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingPaymentDetailsSO;
import com.fp.cheapoair.Hotel.Domain.HotelGuestInformation.HotelDetailsCouponAndGuestInfoSO;
import com.fp.cheapoair.Hotel.Mediator.HotelBookingMediator;
import com.fp.cheapoair.Hotel.View.HotelPaymentDetailsScreen;
import com.fp.cheapoair.R;
import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

import java.util.Hashtable;
import java.util.Locale;

public class HotelCheckoutGWFragment extends GoogleWalletFragment {

	private TextView mChangeCardButton;
	private TextView mBillingAddress;
	private TextView mEmail;
	private TextView mPaymentDescriptions;
	/**
	 * Set by a successful 1001 or 1003 result, or by a 1002 result that carries a masked wallet;
	 * while it is null, buyWithGoogleWallet goes on to load one.
	 */
	private MaskedWallet mMaskedWallet;
	private FullWallet mFullWallet;
	/**
	 * Set to true only in the default branch of handleError and never reset here, so after one
	 * unrecoverable error buyWithGoogleWallet only shows the unavailable toast.
	 */
	private boolean mGoogleWalletDisabled = false; 
	/**
	 * Pending error from the intent extra or setErrorCode; onResume reports it once when it is
	 * positive and then clears it to 0.
	 */
	private int mErrorCode;
	private HotelBookingCriteriaSO hotelBookingCriteria;
	
	/**
	 * Localized texts keyed by content_identifier, loaded in onCreateView and read later by both
	 * policy click handlers.
	 */
	Hashtable<String, String> hashTable;
	private TextView paymentPolicyImg;
	private TextView privacyPolicyImg;
	
	
	

	private HotelDetailsCouponAndGuestInfoSO hotelDetailsAndCouponAndGuestInfo;
	/**
	 * Stays null when reading it from the booking data throws; a null total stops the automatic
	 * masked wallet load after the pre-authorization check.
	 */
	Float totalHotelPrice;
	/**
	 * Price breakdown built by createMaskedWalletRequest and reused by getFullWallet, which builds
	 * its own only when this is still null.
	 */
	ItemInfo itemInfo;
	
	private boolean mIsUserPreAuth = false;
	
	String[] content_identifier = { "global_buttonText_paymentPolicy","global_buttonText_privacyPolicy","global_screenTitle_paymentPolicy","global_screenTitle_privacyPolicy",
			"global_menuLabel_done"};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without extras, no booking data is read and mErrorCode keeps its previous value.
		Bundle bundle = getActivity().getIntent().getExtras();
		if (bundle != null) {
			hotelDetailsAndCouponAndGuestInfo = (HotelDetailsCouponAndGuestInfoSO) bundle
					.get("INIT_DATA");
			if (hotelDetailsAndCouponAndGuestInfo != null) {
				// Any failure along the price chain is caught here and leaves totalHotelPrice null
				// instead of stopping onCreate.
				try {
					totalHotelPrice = hotelDetailsAndCouponAndGuestInfo
							.getRoomPriceAndCouponDetails()
							.getTotalReservationPriceToBePaid();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			// A missing extra yields 0, which onResume treats as no error.
			mErrorCode = bundle.getInt("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initializeProgressDialog();
		View view = inflater.inflate(R.layout.goolge_wallet_confirmation_fragment,
				container, false);

		// Must be loaded before the click listeners below run, since they read titles and labels
		// from it.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				getActivity());
		
		mEmail = (TextView) view.findViewById(R.id.air_gw_text_username);
		mPaymentDescriptions = (TextView) view
				.findViewById(R.id.air_gw_text_payment_descriptions);
		mBillingAddress = (TextView) view.findViewById(R.id.air_gw_text_shipping_address);
		mChangeCardButton = (TextView) view
				.findViewById(R.id.air_gw_button_change_payment_detail);
		// Lets the user pick another card or address; the answer comes back through request code
		// 1003.
		mChangeCardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeMaskedWallet();
			}
		});
		paymentPolicyImg = (TextView) view.findViewById(R.id.air_google_wallet_payment_policy);
		paymentPolicyImg.setText(hashTable
				.get("global_buttonText_paymentPolicy"));
		paymentPolicyImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();

				// Opens the payment policy page from configuration link 1 in a web view screen;
				// the host activity must be a BaseScreen for the cast to hold.
				AbstractMediator.pushWebViewScreen(
						(BaseScreen) HotelCheckoutGWFragment.this.getActivity(),
						webScreen, BaseScreen.SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(1), hashTable
								.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_screenTitle_paymentPolicy"),
						hashTable.get("global_buttonText_back"), hashTable
								.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer print.", null);

			}

		});
		
		privacyPolicyImg = (TextView) view.findViewById(R.id.air_google_wallet_privacy_policy);
		privacyPolicyImg.setText(hashTable
				.get("global_buttonText_privacyPolicy"));
		privacyPolicyImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();

				// Same as the payment policy handler, but with configuration link 2 and the
				// privacy policy title.
				AbstractMediator.pushWebViewScreen(
						(BaseScreen) HotelCheckoutGWFragment.this.getActivity(),
						webScreen, BaseScreen.SCREEN_WEB_VIEW,
						CheapoairConfiguration.getWeblinkURL(2), hashTable
								.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_screenTitle_privacyPolicy"),
						hashTable.get("global_buttonText_back"), hashTable
								.get("global_menuLabel_done"),
						"You can use pinch to zoom to view finer text.", null);

			}

		});
		
		return view;
	}

	/**
	 * Checks in a fixed order: a disabled wallet only shows a toast; an existing masked wallet
	 * just refreshes the UI; a stored failed connection is resolved first; only otherwise is a new
	 * masked wallet requested.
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
	 * When the client is not connected, it starts a connection unless one is already in progress
	 * and sets a flag, so onConnected repeats this call once the client is ready.
	 */
	private void loadMaskedWallet() {
		if (mWalletClient.isConnected()) {
			mProgressDialog.show();
			// 1001: load masked wallet request
			mWalletClient.loadMaskedWallet(createMaskedWalletRequest(),
					1001);
		} else {
			if (!mWalletClient.isConnected() && !mWalletClient.isConnecting()) {
				mWalletClient.connect();
			}
			mHandleMaskedWalletWhenReady = true;
		}

	}

	/**
	 * The code is only stored here; the error is shown on the next onResume.
	 */
	public void setErrorCode(int errorCode) {
		this.mErrorCode = errorCode;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mErrorCode > 0) {
			handleError(mErrorCode);
			// Clearing the code stops the same error from showing again on every later resume.
			mErrorCode = 0;
		}
	}

	/**
	 * Every connection starts a pre-authorization check whose answer arrives as request code 1010,
	 * then resumes any masked wallet load that was waiting for the connection.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		// 1010: pre-authorization check request
		mWalletClient.checkForPreAuthorization(1010);
		if (mHandleMaskedWalletWhenReady) {
			loadMaskedWallet();
		}
		isDoubleTapIssue = false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hides the progress dialog for every result code, including the pre-authorization result.
		mProgressDialog.hide();

		int errorCode = 0;

		switch (requestCode) {
		case 1000: // resolve connection
			
			  // Reconnects after a connection resolution screen returns, whatever its result code.
			  mWalletClient.connect(); 
			 
			break;
		case 1001: // load masked wallet
			switch (resultCode) {
			case Activity.RESULT_OK:
				mMaskedWallet = data
						.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				launchConfirmationPage();
				break;
			case Activity.RESULT_CANCELED:
				break;
			default:
				// With no error extra the code is 0, and handleError sends it to its default
				// branch, which disables the wallet.
				errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE",
						0);
				handleError(errorCode);
				break;
			}
			break;
		case 1002: // load full wallet
			switch (resultCode) {
			case Activity.RESULT_OK:
				// A full wallet goes straight to booking; if only a masked wallet came back, the
				// UI is refreshed and no booking is made.
				if (data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")) {
					mFullWallet = data
							.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");
					callBook();
				} else if (data.hasExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET")) {
					mMaskedWallet = data
							.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
					updateUiForNewMaskedWallet();
				}
				break;
			case Activity.RESULT_CANCELED:
				break;
			default:
				errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE",
						-1);
				handleError(errorCode);
				break;
			}
			break;
		case 1003: // change masked wallet
			switch (resultCode) {
			case Activity.RESULT_OK:
				mMaskedWallet = data
						.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				launchConfirmationPage();
				break;
			case Activity.RESULT_CANCELED:
				break;
			default:
				// With no result data no error is handled, so a failed change leaves the old
				// masked wallet in place.
				if (data != null) {

					errorCode = data.getIntExtra(
							"com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
					handleError(errorCode);
				}
			}
			break;
		
		case 1010: // pre-authorization check
			
			switch(resultCode){
			case Activity.RESULT_OK:
				mIsUserPreAuth = data.getBooleanExtra(
					"com.google.android.gm.wallet.EXTRA_IS_USER_PREAUTHORIZED", false);
				// The masked wallet loads on its own only for a pre-authorized user with a known
				// total at or below 1800: a total of 1500.00 loads it, 1800.01 does not, and a
				// null total never does.
				if(mIsUserPreAuth && totalHotelPrice != null && totalHotelPrice <= 1800){
					loadMaskedWallet();
				}
				break;
			default:
				
			
			}
		}
	}

	@Override
	protected void handleError(int errorCode) {
		// Code 406 only shows the spending limit toast and keeps the wallet usable; every other
		// code, 0 and -1 included, disables the wallet for this fragment.
		switch (errorCode) {
			case 406: // spending limit exceeded
				Toast.makeText(
						getActivity(),
						getString(R.string.spending_limit_exceeded, errorCode),
						Toast.LENGTH_LONG).show();
				break;
	
			default:
				// unrecoverable error
				mGoogleWalletDisabled = true;
				displayGoogleWalletErrorToast(errorCode);
				break;
		}
	}

	private void launchConfirmationPage() {
		updateUiForNewMaskedWallet();
	}

	/**
	 * Builds a fresh ItemInfo and stores it in the itemInfo field for getFullWallet. Each price
	 * step has its own try, so one failure leaves that field unset without stopping the later
	 * steps, and the product type is set after all of them.
	 */
	private MaskedWalletRequest createMaskedWalletRequest() {
		itemInfo = new ItemInfo();
		
		try {
			
			try {
				float taxnfee = hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomPriceDetails().getTotalTaxesAndFees();
				itemInfo.setTaxNfee(convertFloatToString(taxnfee));
				
			} catch (Exception e) {
				e.printStackTrace();
				// This fallback reads the same chain again, so if the chain itself threw, it
				// throws again; the outer catch then skips the discount, price and description
				// steps.
				itemInfo.setTaxNfee(String.format(Locale.US, "%.2f",
						hotelDetailsAndCouponAndGuestInfo
								.getRoomPriceAndCouponDetails()
								.getRoomPriceDetails().getTotalTaxesAndFees()));
			}
			
			try {
				
				float discount = 0.0f;
				
				try {
				// A positive discount comes from a negative coupon amount: -25.5 gives "25.50". A
				// missing coupon or one that is zero or positive gives "0.00". An exception while
				// reading leaves the discount unset.
				if(hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails() != null
						&& hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails()
								.getCouponDiscountAmount()*(-1.0f)
								> 0){
					discount =  hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails()
							.getCouponDiscountAmount()*-1.0f;
				}
				
				if(discount > 0){
					itemInfo.setDiscount(convertFloatToString(discount));
				}else{
					itemInfo.setDiscount(convertFloatToString(0.0f));
				}
				
				} catch (Exception e) {
					e.printStackTrace();
				
				}
				
				
			} catch (Exception e) {
				e.printStackTrace();
			
			}
			
			
			try {
				// Both amounts use Locale.US with two decimals, so the decimal separator is always
				// a dot whatever the device locale.
				itemInfo.setBasePrice(String.format(Locale.US, "%.2f",hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomSubTotal()));
			
				itemInfo.setTotalPrice(String.format(Locale.US, "%.2f",totalHotelPrice));
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			
			try {
				// Builds "Base Price of Hotel " followed by the hotel name; if the name lookup
				// throws, the description is just "Base Price".
				StringBuilder hotelName = new StringBuilder("");
				hotelName.append("Base Price");
			

				hotelName.append(" ");
				hotelName.append("of");
				hotelName.append(" ");
				hotelName.append("Hotel");
				hotelName.append(" ");
				hotelName.append(hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelName()
						);

				itemInfo.setBasepriceDescription(hotelName.toString());
			
				
			} catch (Exception e) {
				e.printStackTrace();
				itemInfo.setBasepriceDescription("Base Price");
			
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			
		}

		itemInfo.setProductType(ItemInfo.PRODUCT_TYPE_HOTEL);
		MaskedWalletRequest maskedWalletRequest = WalletUtil
				.createMaskedWalletRequest(getActivity(), itemInfo);

		return maskedWalletRequest;

	}

	/**
	 * Shows the masked wallet's email, payment text and billing address, then makes the payment
	 * layout visible; the host activity must be a HotelPaymentDetailsScreen for the cast to work.
	 */
	private void updateUiForNewMaskedWallet() {

		mEmail.setText(mMaskedWallet.getEmail());
		mPaymentDescriptions.setText(Util.formatPaymentDescriptions(
				mMaskedWallet));
		mBillingAddress
				.setText(Util.formatAddress(getActivity(),
						mMaskedWallet.getBillingAddress()));
		((HotelPaymentDetailsScreen) getActivity()).setLayoutVisible(true);

	}

	/**
	 * Reads both transaction ids from mMaskedWallet, so a masked wallet must already be loaded;
	 * the result returns as request code 1003.
	 */
	private void changeMaskedWallet() {
		if (mConnectionResult != null) {
			resolveUnsuccessfulConnectionResult();
		} else {
			// 1003: change masked wallet request
			mWalletClient.changeMaskedWallet(
					mMaskedWallet.getGoogleTransactionId(),
					mMaskedWallet.getMerchantTransactionId(),
					1003);

		}
	}

	/**
	 * The progress dialog cannot be cancelled, so the user cannot dismiss it while the full wallet
	 * request (code 1002) is pending.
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

	private void getFullWallet() {
		// Only runs when no masked wallet request has built a breakdown yet. Unlike
		// createMaskedWalletRequest, the discount step reads the coupon without a null check, so a
		// null coupon throws, the catch runs, and the discount stays unset.
		if (itemInfo == null) {
			itemInfo = new ItemInfo();
			
			try {
				
				try {
					float taxnfee = hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomPriceDetails().getTotalTaxesAndFees();
					itemInfo.setTaxNfee(convertFloatToString(taxnfee));
					
				} catch (Exception e) {
					e.printStackTrace();
					itemInfo.setTaxNfee(String.format(Locale.US, "%.2f",
							hotelDetailsAndCouponAndGuestInfo
									.getRoomPriceAndCouponDetails()
									.getRoomPriceDetails().getTotalTaxesAndFees()));
				}
				
				try {
					
					try {
						float discount = hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getCouponDetails().getCouponDiscountAmount()*-1.0f;
						
						if(discount > 0){
							itemInfo.setDiscount(convertFloatToString(discount));
						}else{
							itemInfo.setDiscount(convertFloatToString(0.0f));
						}
					} catch (Exception e) {
						e.printStackTrace();
					
					}
					
					
				} catch (Exception e) {
					e.printStackTrace();
				
				}
				
				
				try {
					itemInfo.setBasePrice(String.format(Locale.US, "%.2f",hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomSubTotal()));
				
					itemInfo.setTotalPrice(String.format(Locale.US, "%.2f",totalHotelPrice));
				
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				try {
					StringBuilder hotelName = new StringBuilder("");
					hotelName.append("Base Price");
				
	
					hotelName.append(" ");
					hotelName.append("of");
					hotelName.append(" ");
					hotelName.append("Hotel");
					hotelName.append(" ");
					hotelName.append(hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelName()
							);
	
					itemInfo.setBasepriceDescription(hotelName.toString());
				
					
				} catch (Exception e) {
					e.printStackTrace();
					itemInfo.setBasepriceDescription("Base Price");
				
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				
			}

		}
		itemInfo.setProductType(ItemInfo.PRODUCT_TYPE_HOTEL);
		// 1002: load full wallet request
		mWalletClient.loadFullWallet(
				WalletUtil.createFullWalletRequest(getActivity(), itemInfo,
						mMaskedWallet.getGoogleTransactionId()),
				1002);
	}

	
	/**
	 * Formats with Locale.US and two decimals, for example 12.5f becomes "12.50".
	 */
	private String convertFloatToString(float values){
		return String.format(Locale.US, "%.2f",values);
	}

	
	/**
	 * Builds the booking criteria from the stored full wallet and hands them to the hotel booking
	 * mediator.
	 */
	public void callBook(){
		
		hotelBookingCriteria = savePaymentAndBookingDataWithGW();
		
		HotelBookingMediator hotelBookingMediator = new HotelBookingMediator(
				this.getActivity());

		AbstractMediator.launchMediator(hotelBookingMediator,
				hotelBookingCriteria, false);
	}
	
	
	
	
	/**
	 * When mFullWallet is null, it returns a criteria object with no hotel, billing or payment
	 * details set.
	 */
	private HotelBookingCriteriaSO savePaymentAndBookingDataWithGW() {

		HotelBookingCriteriaSO hotelBookingCriteria = new HotelBookingCriteriaSO();
		HotelBookingPaymentDetailsSO paymentDetails = new HotelBookingPaymentDetailsSO();
		HotelBookingBillingDetailsSO  billingDetailsSO = new HotelBookingBillingDetailsSO();
		
		String creditCardNumber = "", securityCvv = "", selectedExpiryDate = "", contactPhone = "";
		int  expirationYear = 0, expirationMonth = 0;
		
		if(mFullWallet != null){
			
			creditCardNumber = mFullWallet.getProxyCard().getPan();
			 securityCvv = mFullWallet.getProxyCard().getCvn();
		      expirationYear = mFullWallet.getProxyCard().getExpirationYear();
		      expirationMonth = mFullWallet.getProxyCard().getExpirationMonth();
		      
		      Address billingAddress = mFullWallet.getBillingAddress();
		      
		      try {
		    	  // Keeps the second space-separated part with its hyphens removed: "+1 555-0100"
		    	  // becomes "5550100". With no space, reading temp[1] throws, and the catch keeps
		    	  // the whole number.
		    	  String[] temp = billingAddress.getPhoneNumber().split(" ");
					if (temp.length > 0) {
							contactPhone = temp[1].trim().replace("-", "");
					}
		      } catch (Exception e) {
		    	  e.printStackTrace();
		    	  contactPhone = billingAddress.getPhoneNumber();
		      }
		      
		      
		      // Builds "month-1-year" from the proxy card: month 7 and year Y give "7-1-Y".
		      selectedExpiryDate = expirationMonth + "-" +"1" + "-" + expirationYear;
		      
		      paymentDetails.setCardHolder(billingAddress.getName());
			  paymentDetails.setCardNumber(creditCardNumber);
			  paymentDetails.setCardType(FlightUtility.creditCardServerReqStringList[1]);
			  paymentDetails.setExpirationDate(selectedExpiryDate);
			  paymentDetails.setVerificationNumber(securityCvv);
			  paymentDetails.setGoogleTransactionID(mFullWallet.getGoogleTransactionId());
			  paymentDetails.setMwalletClient(mWalletClient);
			  
			  
				billingDetailsSO.setAddressLine1(billingAddress.getAddress1());
				billingDetailsSO.setAddressLine2(billingAddress.getAddress2());
				billingDetailsSO.setBillingPhone(contactPhone);
				billingDetailsSO.setCityName(billingAddress.getCity());
				// The same trimmed number is used for both the billing and the contact phone.
				billingDetailsSO.setContactPhone(contactPhone);
				billingDetailsSO.setStateCode(billingAddress.getState());
				billingDetailsSO.setCountryCode(billingAddress.getCountryCode());
				billingDetailsSO.setEmail(mFullWallet.getEmail());
				billingDetailsSO.setMobilePhone("");
				billingDetailsSO.setZipCode(billingAddress.getPostalCode());
				
				
				hotelBookingCriteria.setHotelDetails(hotelDetailsAndCouponAndGuestInfo);
				hotelBookingCriteria.setBillingDetails(billingDetailsSO);
				hotelBookingCriteria.setPaymentDetails(paymentDetails);
				// Marks the booking as paid through Google Wallet, with the proxy card in the
				// payment details.
				hotelBookingCriteria.setGoogleWalletBooking(true);
		}
		
		return hotelBookingCriteria;
	}

	private void displayGoogleWalletUnavailableToast() {
		Toast.makeText(getActivity(), R.string.google_wallet_unavailable,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * Shows the unavailable message and the numeric error code on two lines of one long toast.
	 */
	private void displayGoogleWalletErrorToast(int errorCode) {
		String toastString = getString(R.string.google_wallet_unavailable)
				+ "\n" + getString(R.string.error_code, errorCode);
		Toast.makeText(getActivity(), toastString, Toast.LENGTH_LONG).show();
	}

	
	
}
