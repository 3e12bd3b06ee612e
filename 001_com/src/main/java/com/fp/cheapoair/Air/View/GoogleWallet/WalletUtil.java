package com.fp.cheapoair.Air.View.GoogleWallet;

import android.content.Context;
import android.util.Log;

import com.fp.cheapoair.R;
import com.google.android.gms.wallet.Cart;
import com.google.android.gms.wallet.FullWalletRequest;
import com.google.android.gms.wallet.LineItem;
import com.google.android.gms.wallet.MaskedWalletRequest;
import com.google.android.gms.wallet.NotifyTransactionStatusRequest;
import com.google.android.gms.wallet.WalletClient;

public class WalletUtil {
	/**
	 * Private so the class is used only through its static methods.
	 */
	private WalletUtil() {
	}

	/**
	 * Creates a MaskedWalletRequest for the given item, with line items
	 * depending on its product type.
	 */
	public static MaskedWalletRequest createMaskedWalletRequest(Context context, ItemInfo itemInfo){

		// Stays null when itemInfo or its product type is null, or when the type matches none of
		// air, hotel or car; the logging loop below reads the request, so callers must pass one of
		// those three types.
		MaskedWalletRequest maskedWalletRequest = null;


		// Product types are compared case-insensitively against the ItemInfo constants, and the
		// first matching branch builds the request.
		if(itemInfo != null && itemInfo.getProductType() != null && 
				itemInfo.getProductType().equalsIgnoreCase(ItemInfo.PRODUCT_TYPE_AIR)){

			// Air cart has four lines: base price with the item's own description, taxes and fees
			// tagged with the TAX role, discount and insurance. The discount is made negative by
			// prefixing "-" to the converted string, so a discount of "5000000" becomes "-" plus
			// the price_decimal formatting of 5.0; unparsable text simply gets the minus sign.
			maskedWalletRequest = MaskedWalletRequest.newBuilder()
					.setMerchantName("www.cheapoair.com")
					.setPhoneNumberRequired(true)
					.setShippingAddressRequired(false)
					.setCurrencyCode("USD")
					.setCart(Cart.newBuilder().setCurrencyCode("USD")
							.setTotalPrice(toDollars(context, itemInfo.getTotalPrice()))
							.addLineItem(LineItem.newBuilder()
									.setCurrencyCode("USD")
									.setDescription(itemInfo.getBasepriceDescription())
									.setTotalPrice(toDollars(context, itemInfo.getBasePrice()))
									.build())
									.addLineItem(LineItem.newBuilder()
											.setCurrencyCode("USD")
											.setDescription("Taxes and Fees")
											.setRole(LineItem.Role.TAX)
											.setTotalPrice(toDollars(context, itemInfo.getTaxNfee()))
											.build())
											.addLineItem(LineItem.newBuilder()
													.setCurrencyCode("USD")
													.setDescription("Discount")
													.setTotalPrice("-"+toDollars(context, itemInfo.getDiscount()))
													.build())
													.addLineItem(LineItem.newBuilder()
															.setCurrencyCode("USD")
															.setDescription("Insurance")
															.setTotalPrice(toDollars(context, itemInfo.getTotalInsuranceAmount()))
															.build())
															.build())
															.setEstimatedTotalPrice(toDollars(context, itemInfo.getTotalPrice().trim()))
															.build();
		}else if(itemInfo != null && itemInfo.getProductType() != null && 
				itemInfo.getProductType().equalsIgnoreCase(ItemInfo.PRODUCT_TYPE_HOTEL)){
			
			// Hotel cart has the same lines as air except insurance.
			maskedWalletRequest = MaskedWalletRequest.newBuilder()
					.setMerchantName("www.cheapoair.com")
					.setPhoneNumberRequired(true)
					.setShippingAddressRequired(false)
					.setCurrencyCode("USD")
					.setCart(Cart.newBuilder().setCurrencyCode("USD").setTotalPrice(toDollars(context, itemInfo.getTotalPrice()))
					.addLineItem(LineItem.newBuilder().setCurrencyCode("USD").setDescription(itemInfo.getBasepriceDescription()).setTotalPrice(toDollars(context, itemInfo.getBasePrice())).build())
					.addLineItem(LineItem.newBuilder().setCurrencyCode("USD").setDescription("Taxes and Fees").setRole(LineItem.Role.TAX).setTotalPrice(toDollars(context, itemInfo.getTaxNfee())).build())
					.addLineItem(LineItem.newBuilder().setCurrencyCode("USD").setDescription("Discount").setTotalPrice("-"+toDollars(context, itemInfo.getDiscount())).build())
					.build())
					.setEstimatedTotalPrice(toDollars(context, itemInfo.getTotalPrice().trim()))
					.build();
		}else if(itemInfo != null && itemInfo.getProductType() != null && 
				itemInfo.getProductType().equalsIgnoreCase(ItemInfo.PRODUCT_TYPE_CAR)){
			
			// Car cart has no base-price line; it lists transaction fee, insurance and discount.
			maskedWalletRequest = MaskedWalletRequest.newBuilder()
					.setMerchantName("www.cheapoair.com")
					.setPhoneNumberRequired(true)
					.setShippingAddressRequired(false)
					.setCurrencyCode("USD")
					.setCart(Cart.newBuilder().setCurrencyCode("USD")
							.setTotalPrice(toDollars(context, itemInfo.getTotalPrice()))
							.addLineItem(LineItem.newBuilder()
									.setCurrencyCode("USD")
									.setDescription("Transaction Fee")
									.setTotalPrice(toDollars(context, itemInfo.getTransactionFee()))
									.build())
									.addLineItem(LineItem.newBuilder()
											.setCurrencyCode("USD")
											.setDescription("Insurance")
											.setTotalPrice(toDollars(context, itemInfo.getTotalInsuranceAmount()))
											.build())
											.addLineItem(LineItem.newBuilder()
													.setCurrencyCode("USD")
													.setDescription("Discount")
													.setTotalPrice("-"+toDollars(context, itemInfo.getDiscount()))
													.build())
															.build())
															.setEstimatedTotalPrice(toDollars(context, itemInfo.getTotalPrice().trim()))
															.build();
		}
		// Logs each line item's description and price, then both totals, for diagnostics only.
		for (int i = 0; i < maskedWalletRequest.getCart().getLineItems().size(); i++) {
			
			Log.i("Masked Wallet Description","Desc -"+maskedWalletRequest.getCart().getLineItems().get(i).getDescription());
			Log.i("Masked Wallet Price","Total "+maskedWalletRequest.getCart().getLineItems().get(i).getTotalPrice());
		}
		Log.i("Total Price :",""+maskedWalletRequest.getCart().getTotalPrice());
		Log.i("Estimeted Price :",""+maskedWalletRequest.getEstimatedTotalPrice());

		return maskedWalletRequest;
	}

	/**
	 * Creates a FullWalletRequest for the given item and Google transaction id,
	 * with line items depending on its product type.
	 */
	public static FullWalletRequest createFullWalletRequest(Context context, ItemInfo itemInfo, String googleTransactionId){

		// Same null rule as the masked request: only air, hotel and car types produce a request
		// for the logging below.
		FullWalletRequest fullWalletRequest = null;


		if(itemInfo != null && itemInfo.getProductType() != null &&
				itemInfo.getProductType().equalsIgnoreCase(ItemInfo.PRODUCT_TYPE_AIR)){

			// Same air line items as the masked request, but bound to the given Google transaction
			// id and without an estimated total.
			fullWalletRequest = FullWalletRequest.newBuilder().setGoogleTransactionId(googleTransactionId)
					.setCart(Cart.newBuilder().setCurrencyCode("USD")
							.setTotalPrice(toDollars(context, itemInfo.getTotalPrice()))
							.addLineItem(LineItem.newBuilder()
									.setCurrencyCode("USD")
									.setDescription(itemInfo.getBasepriceDescription())
									.setTotalPrice(toDollars(context, itemInfo.getBasePrice()))
									.build())
									.addLineItem(LineItem.newBuilder()
											.setCurrencyCode("USD")
											.setDescription("Taxes and Fees")
											.setRole(LineItem.Role.TAX)
											.setTotalPrice(toDollars(context, itemInfo.getTaxNfee()))
											.build())
											.addLineItem(LineItem.newBuilder()
													.setCurrencyCode("USD")
													.setDescription("Discount")
													.setTotalPrice("-"+toDollars(context, itemInfo.getDiscount()))
													.build())
													.addLineItem(LineItem.newBuilder()
															.setCurrencyCode("USD")
															.setDescription("Insurance")
															.setTotalPrice(toDollars(context, itemInfo.getTotalInsuranceAmount()))
															.build())
															.build())
															.build();
		}else if(itemInfo != null && itemInfo.getProductType() != null &&
				itemInfo.getProductType().equalsIgnoreCase(ItemInfo.PRODUCT_TYPE_HOTEL)){
			
			// Hotel cart again omits insurance.
			fullWalletRequest = FullWalletRequest.newBuilder().setGoogleTransactionId(googleTransactionId)
					.setCart(Cart.newBuilder().setCurrencyCode("USD").setTotalPrice(toDollars(context, itemInfo.getTotalPrice()))
					.addLineItem(LineItem.newBuilder().setCurrencyCode("USD").setDescription(itemInfo.getBasepriceDescription()).setTotalPrice(toDollars(context, itemInfo.getBasePrice())).build())
					.addLineItem(LineItem.newBuilder().setCurrencyCode("USD").setDescription("Taxes and Fees").setRole(LineItem.Role.TAX).setTotalPrice(toDollars(context, itemInfo.getTaxNfee())).build())
					.addLineItem(LineItem.newBuilder().setCurrencyCode("USD").setDescription("Discount").setTotalPrice("-"+toDollars(context, itemInfo.getDiscount())).build())
					.build())
					.build();
		}else if(itemInfo != null && itemInfo.getProductType() != null &&
				itemInfo.getProductType().equalsIgnoreCase(ItemInfo.PRODUCT_TYPE_CAR)){
			
			// Car cart again has transaction fee, insurance and discount, with no base-price line.
			fullWalletRequest = FullWalletRequest.newBuilder().setGoogleTransactionId(googleTransactionId)
					.setCart(Cart.newBuilder().setCurrencyCode("USD")
							.setTotalPrice(toDollars(context, itemInfo.getTotalPrice()))
							.addLineItem(LineItem.newBuilder()
									.setCurrencyCode("USD")
									.setDescription("Transaction Fee")
									.setTotalPrice(toDollars(context, itemInfo.getTransactionFee()))
									.build())
									.addLineItem(LineItem.newBuilder()
											.setCurrencyCode("USD")
											.setDescription("Insurance")
											.setTotalPrice(toDollars(context, itemInfo.getTotalInsuranceAmount()))
											.build())
											.addLineItem(LineItem.newBuilder()
													.setCurrencyCode("USD")
													.setDescription("Discount")
													.setTotalPrice("-"+toDollars(context, itemInfo.getDiscount()))
													.build())
															.build())
															.build();
		}

		// Diagnostic logging of each line item and the cart total.
		for (int i = 0; i < fullWalletRequest.getCart().getLineItems().size(); i++) {
			Log.i("Full Wallet getDescription","Desc "+fullWalletRequest.getCart().getLineItems().get(i).getDescription());
			Log.i("Full Wallet getTotalPrice","Total Price "+fullWalletRequest.getCart().getLineItems().get(i).getTotalPrice());
		}

		Log.i("Total Price :", ""+fullWalletRequest.getCart().getTotalPrice());

		return fullWalletRequest;
	}

	/**
	 * Notifies Google Wallet of the transaction outcome: status 0 reports a
	 * declined transaction with the given reason, status 1 a successful one.
	 */
	public static void createNotifyTransactionStatusRequest(WalletClient mWalletClient, String googleTransactionId, int status, String reason){

		// Any exception while building or sending is caught and printed, so callers never see a
		// failure.
		try {
			NotifyTransactionStatusRequest notifyTxRequest = null;

			// Status 0 sends a fixed numeric status together with the caller's reason; status 1
			// sends SUCCESS with no reason; any other value leaves the request null so nothing is
			// sent.
			if(status == 0){ // CANCEL TRANSACTION
				notifyTxRequest = NotifyTransactionStatusRequest.newBuilder().setGoogleTransactionId(googleTransactionId)
						.setStatus(6)
						.setDetailedReason(reason)
						.build();
			}else if(status == 1){ // SUCCESS TRANSACTION
				notifyTxRequest = NotifyTransactionStatusRequest.newBuilder().setGoogleTransactionId(googleTransactionId)
						.setStatus(NotifyTransactionStatusRequest.Status.SUCCESS)
						.build();
			}

			// Sends nothing when there is no client or when the status matched neither case.
			if(mWalletClient!=null&& notifyTxRequest!=null)
				mWalletClient.notifyTransactionStatus(notifyTxRequest);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the price String as micros and formats it as a price string;
	 * returns the input unchanged if it cannot be parsed.
	 */
	private static String toDollars(Context context, String price) {
		
		try {
			
			// Expects an integer count of micros (millionths of a unit); null, decimals or
			// surrounding spaces make parseLong throw.
			long micros = Long.parseLong(price);
			// Logs the micros, the divided value and the formatted result; this formats the same
			// value twice.
			Log.i("Micros :"+micros,"toDollars :"+ (micros/1E6)+", Value :"+context.getString(R.string.price_decimal, (micros/1E6)));
			// Example: "123450000" gives micros/1E6 = 123.45 as a double, which is passed as the
			// argument to the price_decimal resource.
			price = context.getString(R.string.price_decimal, (micros/1E6));
			
		} catch (Exception e) {
			// On any failure price keeps its original text, so values that are not plain micros,
			// including already-formatted prices, are returned unchanged.
			e.printStackTrace();
		}
		return price ;
	}
}
