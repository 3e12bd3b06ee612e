/*
 * Runs the Google Wallet checkout step of a flight booking. It reads the traveler and price
 * details from the launching intent, asks the wallet for a masked wallet (a card and address
 * summary shown to the user), then asks for a full wallet whose card data becomes payment data for
 * the booking mediator. Each wallet call carries a request code (1001, 1002, 1003 or 1010), and
 * onActivityResult routes the result back by that code. The expected order is to get the masked
 * wallet through buyWithGoogleWallet or the pre-authorization fast path in onConnected, then call
 * confirmPurchase, whose full-wallet result calls callBook. Shared state is the two wallet
 * objects, the price item built once into itemInfo, and flags for a disabled wallet or a load
 * waiting on a connection.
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

import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelersDetailsSO;
import com.fp.cheapoair.Air.Mediator.FlightSearch.BookFlightMediator;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Air.View.FlightSearch.PaymentDetailsScreen;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Base.View.WebsiteDisplayScreen;
import com.fp.cheapoair.CheapoairConfiguration;
import com.fp.cheapoair.R;
import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.FullWallet;
import com.google.android.gms.wallet.MaskedWallet;
import com.google.android.gms.wallet.MaskedWalletRequest;

import java.util.Hashtable;
import java.util.Locale;

/**
 * The hosting PaymentDetailsScreen drives this fragment through buyWithGoogleWallet and
 * confirmPurchase, while onClick handles the change-card button and the two policy links.
 */
public class AirCheckoutGWFragment extends GoogleWalletFragment implements View.OnClickListener{
	

	private TextView mEmail;
	private TextView mPaymentDescriptions;
	private TextView mBillingAddress;
	private TextView mChangeCardButton;
	TextView privacyPolicyImg;
	TextView paymentPolicyImg;
	/**
	 * Wallet error code to report once in onResume. It comes from the launch intent or from
	 * setErrorCode, and 0 means there is nothing to report.
	 */
	private int mErrorCode;
	/**
	 * Trip totals above this value skip the automatic masked-wallet load that follows a positive
	 * pre-authorization check, so the user must start it through buyWithGoogleWallet.
	 */
	private final float MAXIMUM_GOOGLE_WALLET_LIMIT = 1800;
	/**
	 * Set by handleError for any code other than 406. From then on buyWithGoogleWallet only shows
	 * the unavailable message.
	 */
	private boolean mGoogleWalletDisabled = false;
	/**
	 * Holds the latest masked wallet from the 1001, 1002 or 1003 results. changeMaskedWallet and
	 * getFullWallet read its transaction ids, so it must be set before either runs.
	 */
	private MaskedWallet mMaskedWallet;
	/**
	 * Set only from a successful full-wallet result and read by savePaymentDataWithGW.
	 */
	private FullWallet mFullWallet;
	private boolean mIsUserPreAuth = false;
	TravelersDetailsSO travelersDetailsSO;
	/**
	 * Stays null when the intent has no details or the total does not parse, which turns off the
	 * pre-authorization fast path.
	 */
	Float totalFlightPrice;
	boolean isInsuranceSelected;
	boolean isTravelAssistSelected;
	String taAmount;
	/**
	 * Price breakdown sent with the wallet requests. createMaskedWalletRequest builds it and
	 * getFullWallet reuses it, so both requests carry the same amounts.
	 */
	ItemInfo itemInfo;
	Hashtable<String, String> hashTable;
	/**
	 * Keys looked up through RetrieveScreenContent in onCreateView; hashTable holds text for the
	 * keys fetched this way.
	 */
	String[] content_identifier = new String[]{"global_buttonText_paymentPolicy",
			"global_buttonText_privacyPolicy",
			"global_screenTitle_paymentPolicy",
			"global_screenTitle_privacyPolicy",
			"global_menuLabel_done"};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/* Read the traveler details passed in with the launching intent */
		
	 	Bundle bundle2 = getActivity().getIntent().getExtras();
	 	if(bundle2 != null){
	 		
	 		travelersDetailsSO = (TravelersDetailsSO) bundle2.get("INIT_DATA");
	 		if(travelersDetailsSO != null){
	 			isInsuranceSelected = Boolean.parseBoolean(travelersDetailsSO.getIsInsuranceSelected());
		 		isTravelAssistSelected = Boolean.parseBoolean(travelersDetailsSO.getIsTravelAssistSelected());
		 		taAmount = travelersDetailsSO.getTaAmount();
				// A missing or malformed total is only logged; totalFlightPrice then stays null,
				// and the pre-authorization result checks for that null.
				try {
					totalFlightPrice = Float.parseFloat(travelersDetailsSO.getTotalTravelAmout());
				} catch (Exception e) {
					e.printStackTrace();
				}
	 		}
	 		
	 		// A wallet error passed in through the intent is kept here and shown in onResume, once
	 		// the fragment is visible.
	 		mErrorCode = bundle2.getInt("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0);
	 	}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
	 	/*Initialize Progress dialog*/ 
		initializeProgressDialog();
		
		View view = inflater.inflate(
					R.layout.goolge_wallet_confirmation_fragment, container,
					false);
		
		// Fetched before the policy links get their labels below, since both setText calls read
		// from this table.
		hashTable=RetrieveScreenContent.getContent(content_identifier, getActivity());
		
		mEmail = (TextView) view.findViewById(R.id.air_gw_text_username);
		mPaymentDescriptions = (TextView) view
				.findViewById(R.id.air_gw_text_payment_descriptions);
		mBillingAddress = (TextView) view
				.findViewById(R.id.air_gw_text_shipping_address);
		mChangeCardButton = (TextView) view
				.findViewById(R.id.air_gw_button_change_payment_detail);

		// All three clickable views share this fragment as their listener, and onClick tells them
		// apart by identity.
		mChangeCardButton.setOnClickListener(this);
		paymentPolicyImg = (TextView) view.findViewById(R.id.air_google_wallet_payment_policy);
		paymentPolicyImg.setOnClickListener(this);
		paymentPolicyImg.setText(hashTable.get("global_buttonText_paymentPolicy"));
		
		privacyPolicyImg = (TextView) view.findViewById(R.id.air_google_wallet_privacy_policy);
		privacyPolicyImg.setOnClickListener(this);
		privacyPolicyImg.setText(hashTable.get("global_buttonText_privacyPolicy"));
		return view;
	}

	@Override
	public void onClick(View v) {
		/*
		 * Lauch the wallet to change the card details. If there is any error
		 * then connetionResult will not be null. This will display error pop
		 * up. If there is no error then card details will be changed according
		 * to selection and return MaskedWallet object in on Activity Result.
		 * Now lets update the UI whith new masked wallet object.
		 */
		if(v== mChangeCardButton){
			changeMaskedWallet();
		}else if(v==paymentPolicyImg){
			WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
			// Opens the payment policy page (weblink 1) in the app's web view screen, passing the
			// same localized title for both title arguments.
			AbstractMediator.pushWebViewScreen((BaseScreen) getActivity(), webScreen, BaseScreen.SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(1), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_screenTitle_paymentPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer print.",null);
		}else if(v==privacyPolicyImg){
			WebsiteDisplayScreen webScreen = new WebsiteDisplayScreen();
			// Same as the payment policy branch, but loads weblink 2 with the privacy policy
			// title.
			AbstractMediator.pushWebViewScreen((BaseScreen) getActivity(), webScreen, BaseScreen.SCREEN_WEB_VIEW, CheapoairConfiguration.getWeblinkURL(2), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_screenTitle_privacyPolicy"), hashTable.get("global_buttonText_back"), hashTable.get("global_menuLabel_done"), "You can use pinch to zoom to view finer text.", null);
		}
	}

	public void buyWithGoogleWallet() {
		// The checks run in priority order: a disabled wallet wins over an existing masked wallet,
		// which wins over a stored connection error, and only the first matching case acts.
		if (mGoogleWalletDisabled) {
			/*
			 * Google wallet is disabled. Clicking on this button should
			 * show error pop up.
			 */
			displayGoogleWalletUnavailableToast();
		} else if (mMaskedWallet != null) {
			/*
			 * We have masked wallet object. So launch the confimation page.
			 */
			launchConfirmationPage();
		} else if (mConnectionResult != null) {
			/*
			 * Google wallet connectionResult is not null means we have resolvebles.
			 * Call resolveUnsuccessfulConnectionResult() to launch resolvable
			 * errors pop up.
			 */
			resolveUnsuccessfulConnectionResult();
		} else {
			/*
			 * We are not sure if connection with Google Wallet is established
			 * or not. So call loadMaskedWallet() which will connect if
			 * needed and will launch wallet.
			 */
			loadMaskedWallet();
		}
	}

	private void loadMaskedWallet() {
		// When connected, the request goes out now under code 1001, and the progress dialog stays
		// up until onActivityResult hides it. Otherwise the client connects if it is not already
		// connecting, and the flag makes onConnected repeat this call, so the user's tap is not
		// lost while connecting.
		if(mWalletClient.isConnected()){
			mProgressDialog.show();
			mWalletClient.loadMaskedWallet(createMaskedWalletRequest(), 1001);
		}else{
			if(!mWalletClient.isConnected() && !mWalletClient.isConnecting()){
				mWalletClient.connect();
			}
			mHandleMaskedWalletWhenReady = true;
		}
	}

	/**
	 * Lets the host store a wallet error, which onResume then shows once.
	 */
	public void setErrorCode(int errorCode) {
		mErrorCode = errorCode;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Handling the error here rather than in onCreate shows the toast against a visible
		// fragment. Resetting the code to 0 keeps the same error from showing again on each later
		// resume.
		if ((mErrorCode > 0)) {
			handleError(mErrorCode);
			/*
			 * Resetting mErrorCode, so all wallet error handling will be not
			 * called after coming back.
			 */
			mErrorCode = 0;
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		/*
		 * Google wallet connection has been established. Now whenever Google is
		 * connected. Check for pre-authorization.
		 */
		mWalletClient.checkForPreAuthorization(1010);
		/*
		 * Connection to wallet has been established. mHandleMaskedWalletWhenReady is
		 * boolean which is true when user has tap the launch wallet button and
		 * connection to wallet was not established.
		 */
		if(mHandleMaskedWalletWhenReady){
			// The client is connected at this point, so this call takes the branch that sends the
			// request.
			loadMaskedWallet();
		}
		isDoubleTapIssue = false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Hidden for every request code, because loadMaskedWallet and confirmPurchase both show
		// the dialog before waiting on a result.
		mProgressDialog.hide();

		int errorCode;

		switch (requestCode) {

		/*
		 * Resolvable error returned from load method. Now re-connect. Doing
		 * this will initiate onConnected() method again.
		 */
		case 1000:
	   		// Reconnecting leads back to onConnected, which checks pre-authorization again and
	   		// repeats a pending masked-wallet load.
	   		mWalletClient.connect();
			break;
			
		/*
		 * Wallet response after loadMaskedWallet().
		 */
		case 1001:
			switch (resultCode) {
			case Activity.RESULT_OK:
				mMaskedWallet = data
						.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				// A new masked wallet refreshes the summary views and reveals the payment layout.
				launchConfirmationPage();
				break;
			case Activity.RESULT_CANCELED:
				break;
			default:
				// Any other result code is a wallet error. The default of 0 falls into the default
				// branch of handleError, which disables the wallet.
				errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", 0);
				handleError(errorCode);
				break;
			}
			break;
		/*
		 * Wallet response after load full wallet
		 */
		case 1002:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// A full-wallet response may carry only a masked wallet instead. In that case the
				// summary is refreshed and no booking starts.
				if (data.hasExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET")) {
					mFullWallet = data
							.getParcelableExtra("com.google.android.gms.wallet.EXTRA_FULL_WALLET");

					/*
					 * After full wallet we have all information...just call
					 * book method and proceed next.
					 */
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
				// With no code in the result, -1 reaches handleError, which disables the wallet
				// and shows -1 in the toast.
				errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
				handleError(errorCode);
				break;
			}
			break;

		case 1003:
			switch (resultCode) {
			case Activity.RESULT_OK:
				/*
				 * masked wallet has been changed...so update UI.
				 */
				mMaskedWallet = data
						.getParcelableExtra("com.google.android.gms.wallet.EXTRA_MASKED_WALLET");
				launchConfirmationPage();
				break;
			case Activity.RESULT_CANCELED:
				break;
			default:
				// This branch checks data for null before reading the error code.
				if(data != null){
				errorCode = data.getIntExtra("com.google.android.gms.wallet.EXTRA_ERROR_CODE", -1);
				handleError(errorCode);
				}
				break;
			}
			break;
		/*
		 * Pre Authorization i.e. just check user has preauthorize or not.
		 */
		case 1010:
			switch (resultCode) {
			case Activity.RESULT_OK:
				// The extra defaults to false, so a result without it counts as not
				// pre-authorized.
				mIsUserPreAuth = data.getBooleanExtra("com.google.android.gm.wallet.EXTRA_IS_USER_PREAUTHORIZED", false);

				// For example, a pre-authorized user with a total of 950 gets the masked wallet
				// loaded without tapping the button. A total of 2000, or a total that did not
				// parse, waits for buyWithGoogleWallet instead.
				if (mIsUserPreAuth && totalFlightPrice != null && totalFlightPrice <= MAXIMUM_GOOGLE_WALLET_LIMIT) {
					/*
					 * For speed up, if user has preauthorize and total traveling
					 * amount is less then maximum google wallet limit
					 */
					loadMaskedWallet();
				} 
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void handleError(int errorCode) {
		switch (errorCode) {
		// Code 406 shows the spending-limit message with the code formatted into it and leaves the
		// wallet enabled, so the user can still retry.
		case 406:
			Toast.makeText(
					getActivity(),
					getString(R.string.spending_limit_exceeded,
							errorCode), Toast.LENGTH_LONG).show();
			break;

		default:
			/*
			 * Unknown error.
			 */
			mGoogleWalletDisabled = true;
			// After the flag is set, this toast adds the numeric code under the unavailable
			// message.
			displayGoogleWalletErrorToast(errorCode);
			break;
		}
	}

	/*
	 * Launch the confirmation page
	 * 
	 * -If tap to checkout dialog box is used to buy with google.
	 * 
	 * -If card is selected from the card selector screen only.
	 * 
	 * -If user tap on the change card button.
	 */
	private void launchConfirmationPage() {
		// Confirming here only refreshes the summary views from the current masked wallet.
		updateUiForNewMaskedWallet();
	}

	/**
	 * Totals the charge as insurance, plus tax and fees (with travel assist added when selected),
	 * minus the discount, plus the base price. For example, insurance 20, tax 30, travel assist
	 * 10, promo 0, discount 5 and base 200 give 20 + 40 − 5 + 200 = 255, stored as "255.00".
	 */
	private MaskedWalletRequest createMaskedWalletRequest() {
		/*
		 * To start off with add the base, Insurance and TA amount which is
		 * always there.
		 */
		float totalPrice = 0;
		
		
			// A fresh ItemInfo replaces any earlier one on each masked-wallet request, so a repeat
			// request recomputes the prices rather than adding to the old ones.
			itemInfo = new ItemInfo();
		try {
			// A null flag string here throws into the outer catch. itemInfo then keeps only the
			// fields set so far, and the request is still built from it.
			if (travelersDetailsSO.getIsInsuranceSelected()
					.equalsIgnoreCase("true")) {
				itemInfo.setTotalInsuranceAmount(travelersDetailsSO
						.getTotalInsurenceAmount());
				totalPrice = totalPrice
						+ Float.parseFloat(travelersDetailsSO.getTotalInsurenceAmount());
			} else {
				itemInfo.setTotalInsuranceAmount(convertStringToFloat(0));
			}
			if (travelersDetailsSO.getIsTravelAssistSelected()
					.equalsIgnoreCase("true")) {
				float taxFee;
				float taAmount;
				
				// If either amount fails to parse, the fallback uses the tax and fee amount alone
				// and drops the travel-assist part.
				try {
					taxFee = Float.parseFloat(travelersDetailsSO.getTaxNFee());
					taAmount = Float.parseFloat(travelersDetailsSO.getTotalTAAmount());

					taxFee = taxFee + taAmount;
					itemInfo.setTaxNfee(convertStringToFloat(taxFee));
					totalPrice = totalPrice + taxFee;
				} catch (Exception e) {
					e.printStackTrace();
					itemInfo.setTaxNfee(travelersDetailsSO.getTaxNFee());
					totalPrice = totalPrice
							+ Float.parseFloat(travelersDetailsSO.getTaxNFee());
				}

			} else {
				itemInfo.setTaxNfee(travelersDetailsSO.getTaxNFee());
				totalPrice = totalPrice
						+ Float.parseFloat(travelersDetailsSO.getTaxNFee());
			}
			/**
			 * Subtract discount amount
			 */
			try {
				// Both values are parsed before either is applied, so if one fails to parse, no
				// discount is set and nothing is subtracted. A positive promo discount replaces
				// the other discount; otherwise their sum is used, so promo 0 with discount 5
				// subtracts 5.
				float promoDiscount = Float.parseFloat(travelersDetailsSO.getPromoDiscount());
				float discount = Float.parseFloat(travelersDetailsSO.getDisocuntAmount());
				if(promoDiscount>0){
					itemInfo.setDiscount(convertStringToFloat(promoDiscount));
					totalPrice = totalPrice - promoDiscount;
				}
				else{
					itemInfo.setDiscount(convertStringToFloat(promoDiscount+discount));
					totalPrice = totalPrice - (promoDiscount+discount);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			/*
			 * Add Base Price
			 */
			try {
				// The base price string is stored before it is parsed, so a failed parse leaves
				// the item with a base price but no total price.
				itemInfo.setBasePrice(travelersDetailsSO.getBasePrice());
				totalPrice = totalPrice
						+ Float.parseFloat(travelersDetailsSO.getBasePrice());
				itemInfo.setTotalPrice(convertStringToFloat(totalPrice));
			} catch (Exception e) {
				e.printStackTrace();
			}
			/*
			 * Add the base price description
			 */
			try {
				// Built from the first outbound segment's departure airport code and formatted
				// departure date, wrapped as "Base Price (Flight/s from <code> departing <date>)".
				// Any failure here falls back to the plain "Base Price" label.
				String basePriceDescription = "Base Price (Flight/s from ";
				basePriceDescription = basePriceDescription
						+ travelersDetailsSO.getOutBoundOptionVO()
								.getFlightSegmentVOArray().get(0)
								.getDepartureAirportVO().getLocationCode();
				basePriceDescription = basePriceDescription + " departing ";
				String departSplitVal = ServiceUtilityFunctions
						.dateFormatForGooglewallet(travelersDetailsSO
								.getOutBoundOptionVO().getFlightSegmentVOArray()
								.get(0).getDepartureDateTime());
				basePriceDescription = basePriceDescription + departSplitVal
						+ ")";
				itemInfo.setBasepriceDescription(basePriceDescription);
			} catch (Exception e) {
				e.printStackTrace();
				itemInfo.setBasepriceDescription("Base Price");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The product type is set even when earlier steps failed, so a request is still built from
		// whatever item data was filled in.
		itemInfo.setProductType(ItemInfo.PRODUCT_TYPE_AIR);
		MaskedWalletRequest maskedWalletRequest = WalletUtil.createMaskedWalletRequest(getActivity(), itemInfo);
		return maskedWalletRequest;
	}

	/*
	 * Once you get masked wallet from the wallet, UI need to be updated with
	 * user face and display the name, payment methods, address.
	 */
	private void updateUiForNewMaskedWallet() {

		// Needs mMaskedWallet to be set. Each call overwrites the email, card description and
		// billing address text and then asks the host to show its layout, so the activity must be
		// a PaymentDetailsScreen.
		mEmail.setText(mMaskedWallet.getEmail());
		mPaymentDescriptions.setText(Util.formatPaymentDescriptions(mMaskedWallet));
		mBillingAddress.setText(Util.formatAddress(getActivity(), mMaskedWallet.getBillingAddress()));
		((PaymentDetailsScreen) getActivity()).setLayoutVisible(true);
	}

	private void changeMaskedWallet() {
		// A stored connection error takes priority. Otherwise the change request passes both
		// transaction ids of the current masked wallet and returns under code 1003.
		if (mConnectionResult != null) {
			resolveUnsuccessfulConnectionResult();
		} else {
			mWalletClient.changeMaskedWallet(mMaskedWallet.getGoogleTransactionId(), mMaskedWallet.getMerchantTransactionId(), 1003);
		}
	}

	public void confirmPurchase() {
		if (mConnectionResult != null) {
			resolveUnsuccessfulConnectionResult();
		} else {
			// The dialog is made non-cancelable, so the user cannot dismiss it while the full
			// wallet and booking are pending; onActivityResult hides it.
			getFullWallet();
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
			mHandleFullWalletWhenReady = true;
		}
	}

	/**
	 * Reuses itemInfo from the masked-wallet request when one exists, so the full-wallet request
	 * charges the amounts the user saw; otherwise it rebuilds the item with the same steps and
	 * rules as createMaskedWalletRequest.
	 */
	private void getFullWallet() {
		/*
		 * Build the item info only if the masked wallet request has not done so
		 */
		if(itemInfo == null){
			/*
			 * To start off with add the base, Insurance and TA amount which is
			 * always there.
			 */
			float totalPrice = 0;
			
			
				itemInfo = new ItemInfo();
			try {
				if (travelersDetailsSO.getIsInsuranceSelected()
						.equalsIgnoreCase("true")) {
					itemInfo.setTotalInsuranceAmount(travelersDetailsSO
							.getTotalInsurenceAmount());
					totalPrice = totalPrice
							+ Float.parseFloat(travelersDetailsSO.getTotalInsurenceAmount());
				} else {
					itemInfo.setTotalInsuranceAmount(convertStringToFloat(0));
				}
				if (travelersDetailsSO.getIsTravelAssistSelected()
						.equalsIgnoreCase("true")) {
					float taxFee;
					float taAmount;
					
					try {
						taxFee = Float.parseFloat(travelersDetailsSO.getTaxNFee());
						taAmount = Float.parseFloat(travelersDetailsSO.getTotalTAAmount());
	
						taxFee = taxFee + taAmount;
						itemInfo.setTaxNfee(convertStringToFloat(taxFee));
						totalPrice = totalPrice + taxFee;
					} catch (Exception e) {
						e.printStackTrace();
						itemInfo.setTaxNfee(travelersDetailsSO.getTaxNFee());
						totalPrice = totalPrice
								+ Float.parseFloat(travelersDetailsSO.getTaxNFee());
					}
	
				} else {
					itemInfo.setTaxNfee(travelersDetailsSO.getTaxNFee());
					totalPrice = totalPrice
							+ Float.parseFloat(travelersDetailsSO.getTaxNFee());
				}
				
				/**
				 * Subtract discount amount
				 */
				try {
					float promoDiscount = Float.parseFloat(travelersDetailsSO.getPromoDiscount());
					float discount = Float.parseFloat(travelersDetailsSO.getDisocuntAmount());
					if(promoDiscount>0){
						itemInfo.setDiscount(convertStringToFloat(promoDiscount));
						totalPrice = totalPrice - promoDiscount;
					}
					else{
						itemInfo.setDiscount(convertStringToFloat(promoDiscount+discount));
						totalPrice = totalPrice - (promoDiscount+discount);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				/*
				 * Add Base Price
				 */
				try {
					itemInfo.setBasePrice(travelersDetailsSO.getBasePrice());
					totalPrice = totalPrice
							+ Float.parseFloat(travelersDetailsSO.getBasePrice());
					itemInfo.setTotalPrice(convertStringToFloat(totalPrice));
				} catch (Exception e) {
					e.printStackTrace();
				}
				/*
				 * Add the base price description
				 */
				try {
					String basePriceDescription = "Base Price (Flight/s from ";
					basePriceDescription = basePriceDescription
							+ travelersDetailsSO.getOutBoundOptionVO()
									.getFlightSegmentVOArray().get(0)
									.getDepartureAirportVO().getLocationCode();
					basePriceDescription = basePriceDescription + " departing ";
					String departSplitVal = ServiceUtilityFunctions
							.dateFormatForGooglewallet(travelersDetailsSO
									.getOutBoundOptionVO().getFlightSegmentVOArray()
									.get(0).getDepartureDateTime());
					basePriceDescription = basePriceDescription + departSplitVal
							+ ")";
					itemInfo.setBasepriceDescription(basePriceDescription);
				} catch (Exception e) {
					e.printStackTrace();
					itemInfo.setBasepriceDescription("Base Price");
				}
	
			} catch (Exception e) {
				e.printStackTrace();
			}
			itemInfo.setProductType(ItemInfo.PRODUCT_TYPE_AIR);
		}
		// Requests the full wallet under the Google transaction id of the current masked wallet,
		// with the result returning under code 1002, so mMaskedWallet must be set first.
		mWalletClient.loadFullWallet(WalletUtil.createFullWalletRequest(getActivity(), itemInfo, mMaskedWallet.getGoogleTransactionId()), 1002);
	}
	
	/**
	 * Formats with two decimals, for example 12.5 becomes "12.50", always with a dot as the
	 * decimal separator.
	 */
	private String convertStringToFloat(float f){
		return String.format(Locale.US, "%.2f", (Float.valueOf(f)));
	}
	
	public void callBook() {
		
		// Card and billing data come from the full wallet. If mFullWallet is null, the payment
		// data has none of its fields set.
		PaymentData paymentData = savePaymentDataWithGW();
		
		
		// Copies the trip, traveler, pricing and search details unchanged from the traveler
		// details into the booking request.
		PaymentDetailsSO paymentDetailsSO = new PaymentDetailsSO();
		paymentDetailsSO.setTravelerInfo(travelersDetailsSO.getTravelersData());
		paymentDetailsSO.setPaymentInfo(paymentData);
		paymentDetailsSO.setContractId(travelersDetailsSO.getSegmentRefDetailsVO().getCNTVO().getID());
		paymentDetailsSO.setContractLocatorKey(travelersDetailsSO.getCntKey());
		paymentDetailsSO.setNumChild(travelersDetailsSO.getNumChild());
		paymentDetailsSO.setNumSeniors(travelersDetailsSO.getNumSeniors());
		paymentDetailsSO.setNumInfantInLap(travelersDetailsSO.getNumInfantInLap());
		paymentDetailsSO.setNumInfantOnSeat(travelersDetailsSO.getNumInfantOnSeat());
		paymentDetailsSO.setNumAdults(travelersDetailsSO.getNumAdults());
		paymentDetailsSO.setOutBoundOptionVO(travelersDetailsSO.getOutBoundOptionVO());
		paymentDetailsSO.setInBoundOptionVO(travelersDetailsSO.getInBoundOptionVO());
		paymentDetailsSO.setSegmentRefDetailsVO(travelersDetailsSO.getSegmentRefDetailsVO());
		paymentDetailsSO.setDepartAirportCode(travelersDetailsSO.getDepartAirportCode());
		paymentDetailsSO.setReturnAirportCode(travelersDetailsSO.getReturnAirportCode());
		paymentDetailsSO.setTypeOfTrip(travelersDetailsSO.getTypeOfTrip());
		paymentDetailsSO.setTaAmount(travelersDetailsSO.getTaAmount());
		paymentDetailsSO.setTotalTAAmount(travelersDetailsSO.getTotalTAAmount());
		paymentDetailsSO.setTotalInsurenceAmount(travelersDetailsSO.getTotalInsurenceAmount());
		paymentDetailsSO.setTotalproductPrice(travelersDetailsSO.getTotalTravelAmout());
		paymentDetailsSO.setCouponCode(travelersDetailsSO.getCouponCode());
		paymentDetailsSO.setDiscountCouponKey(travelersDetailsSO.getDiscountCouponKey());
		paymentDetailsSO.setPromoDiscount(travelersDetailsSO.getPromoDiscount());
		paymentDetailsSO.setGoogleWalletPromoCodeApplied(travelersDetailsSO.isGoogleWalletGWEnable());
		paymentDetailsSO.setInBoundOptionVO1(travelersDetailsSO.getInBoundOptionVO1());
		paymentDetailsSO.setInBoundOptionVO2(travelersDetailsSO.getInBoundOptionVO2());
		paymentDetailsSO.setInBoundOptionVO3(travelersDetailsSO.getInBoundOptionVO3());
		paymentDetailsSO.setInBoundOptionVO4(travelersDetailsSO.getInBoundOptionVO4());
		paymentDetailsSO.setInBoundOptionVO5(travelersDetailsSO.getInBoundOptionVO5());
        paymentDetailsSO.setSelectedSegment(travelersDetailsSO.getSelectedSegment());
        paymentDetailsSO.setDepartdate(travelersDetailsSO.getDepartdate());
        paymentDetailsSO.setReturndate(travelersDetailsSO.getReturndate());
        paymentDetailsSO.setDepartMonth(travelersDetailsSO.getDepartMonth());
        paymentDetailsSO.setDepartDay(travelersDetailsSO.getDepartDay());
        paymentDetailsSO.setReturnMonth(travelersDetailsSO.getReturnMonth());
        paymentDetailsSO.setReturnDay(travelersDetailsSO.getReturnDay());
        paymentDetailsSO.setDepartTime(travelersDetailsSO.getDepartTime());
        paymentDetailsSO.setReturnTime(travelersDetailsSO.getReturnTime());
        paymentDetailsSO.setDepartCountryCode(travelersDetailsSO.getDepartCountryCode());
        paymentDetailsSO.setTravelerClassType(travelersDetailsSO.getTravelerClassType());
        paymentDetailsSO.setDeepLinkURL(travelersDetailsSO.getDeepLinkURL());
        // Marks this booking as paid through Google Wallet.
        paymentDetailsSO.setGoogleWalletBooking(true);
		// A price change on the segment details becomes the rebook flag.
		if(travelersDetailsSO.getSegmentRefDetailsVO().isPriceChanged()){
			paymentDetailsSO.setRebook(true);
		}else{
			paymentDetailsSO.setRebook(false);
		}
		paymentDetailsSO.setIsInsuranceSelected(travelersDetailsSO.getIsInsuranceSelected());
		paymentDetailsSO.setIsTravelAssistSelected(travelersDetailsSO.getIsTravelAssistSelected());
		paymentDetailsSO.setCarSearchDataSO(travelersDetailsSO.getCarSearchDataSO());
		paymentDetailsSO.setHotelSearchDataSO(travelersDetailsSO.getHotelSearchDataSO());
		
		BookFlightMediator bookFlightMediator = new BookFlightMediator(getActivity());
		// Hands the assembled request to the booking mediator, passing false as the last argument.
		AbstractMediator.launchMediator(bookFlightMediator, paymentDetailsSO, false);
	}
	
	/**
	 * Maps the full wallet's proxy card and billing address into a PaymentData. Without a full
	 * wallet it returns a PaymentData with none of these fields set.
	 */
	private PaymentData savePaymentDataWithGW(){
		
		/*
		 * Get the data from Google Wallet Response 
		 */
		String expirymonthYear;
		String expiryDate;
		PaymentData paymentData = new PaymentData();
		if(mFullWallet!=null){
			String accountNumber = mFullWallet.getProxyCard().getPan();
			String securityCvv = mFullWallet.getProxyCard().getCvn();
			int expirationYear = mFullWallet.getProxyCard().getExpirationYear();
			int expirationMonth = mFullWallet.getProxyCard().getExpirationMonth();
			Address address = mFullWallet.getBillingAddress(); 
			
			/*
			 * Take the part after the first space and strip the '-' separators
			 */
			String fullphoneNumber = "";
			try {
				  // Keeps the part after the first space and removes the dashes, so "X 12-34"
				  // becomes "1234". When the number has no space, reading the second piece throws
				  // and the catch keeps the whole phone number.
				  String [] temp = address.getPhoneNumber().split(" ");
				  if(temp.length > 0)
				  {
					  fullphoneNumber = temp[1].trim();
					  fullphoneNumber = fullphoneNumber.replace("-", "");
				  }
				}catch(Exception e) {
					e.printStackTrace();
					fullphoneNumber = address.getPhoneNumber();
				}
			/*
			 * Modify the expirt month and year acc to our need
			 */
			expirymonthYear = expirationMonth + "-";
			expiryDate = "1";
			expirymonthYear = expirymonthYear + expiryDate + "-";
			expirymonthYear += expirationYear;
			
			/*
			 * Set the data in paymentData container 
			 */
			paymentData.setCardExpirationDate(expirymonthYear);
			paymentData.setCcvNumber(securityCvv);
			paymentData.setCardNumber(accountNumber);
			// The card type always comes from entry 1 of the server card code list, whichever card
			// the wallet returned.
			paymentData.setCreditCardCode(FlightUtility.creditCardServerReqStringList[1]);
			paymentData.setCardHolderName(address.getName());
			paymentData.setBillingPhoneNumber(fullphoneNumber);
			paymentData.setBillingEmail(mFullWallet.getEmail());
			paymentData.setBillingAddress1(address.getAddress1());
			paymentData.setBillingAddress2(address.getAddress2());
			paymentData.setBillingCity(address.getCity());
			paymentData.setBillingCountry(address.getCountryCode());
			paymentData.setBillingZip(address.getPostalCode());
			paymentData.setBillingState(address.getState());
			// Wallet payments are sent with an empty mobile token and card id, and with promotion
			// set to false.
			paymentData.setMobileToken("");
			paymentData.setCreditCardID("");
			paymentData.setPromotion(false);
			paymentData.setGoogleTransactionID(mFullWallet.getGoogleTransactionId());
			paymentData.setMwalletClient(mWalletClient);
		}
		return paymentData;
	}
	
	/**
	 * Once handleError has disabled the wallet, this message is shown for every checkout tap.
	 */
	private void displayGoogleWalletUnavailableToast() {
		Toast.makeText(getActivity(), R.string.google_wallet_unavailable,
				Toast.LENGTH_LONG).show();
	}

	private void displayGoogleWalletErrorToast(int errorCode) {
		// Puts the unavailable message on the first line and the formatted error code on the
		// second.
		String errorText = getString(R.string.google_wallet_unavailable) + "\n"
				+ getString(R.string.error_code, errorCode);
		Toast.makeText(getActivity(), errorText, Toast.LENGTH_LONG).show();
	}
	
}
