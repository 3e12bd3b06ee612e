package com.fp.cheapoair.Air.View.FlightSearch;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PromoCode.PromoCouponSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.ShareApp.ShareAppDiscountSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Air.Mediator.FlightSearch.PromoCouponParser;
import com.fp.cheapoair.Air.Service.FlightSearch.AirService;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Mediator.CustomProgressDialog;
import com.fp.cheapoair.Base.Service.AnalyticsTrackingUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Express checkout screen that applies promo-coupon or share-app discounts; totalCharges excludes
 * insurance and travel assist, which are added only when shown.
 */
public class ExpressCheckoutScreen extends BaseScreen
{
	LinearLayout layoutDiscount;
	TextView totalChargeValue,tvDiscountAmount;
	private ArrayList<TravelerIconDetails> userProfilePassengerList;
	private ViewHolder viewHolder;
	Hashtable <String,String> hashTable;
	float totalCharges, totalInsuranceCost = 0 , totalTravelAssistCost = 0;
	boolean isInsuranceSelected = false, isTravelAssistSelected = false;
	SegmentRefDetailsVO segmentRefDetailsVO;
	float totalDiscountAmount = 0;
	float  initialDiscount = 0;
	String couponCode;
	static int REQUEST_CODE_FOR_SHARE_APP_OPTIONS = 100;
	String promoDiscount;
	float couponCodeDiscountAmount;
	float prevCouponCodeAmount = 0;
	String discountCouponKey;
	public boolean errorWithParsing;
	private static class ViewHolder
{
	private CheckBox checkBox;
	private TextView textView;
	private View dividerLine;
	public ViewHolder(CheckBox checkBox, TextView textView, View dividerView) {
		this.checkBox = checkBox;
		this.textView = textView;
		this.dividerLine = dividerView;
	}

	public CheckBox getCheckBox() {
		return checkBox;
	}
	public TextView getTextView() {
		return textView;
	}
	public View getDivierLine()
	{
		return dividerLine;
	}
}
	
	private class ClsCouponCode extends AsyncTask<PromoCouponSO, Void, String>
	{
		CustomProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			try {

				// Any failure while building or showing the dialog is swallowed, so dialog may
				// stay null; onPostExecute checks for that.
				dialog = new CustomProgressDialog(instance);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {}
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			
			// The progress dialog is dismissed before any result popup appears; ClsShareApp
			// dismisses it only after handling the result.
			if( dialog != null  && dialog.isShowing() ) 
			{
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception e) {}
			}
			if (result != null && result != "") 
			{
				PromoCouponParser couponCodeParser = new PromoCouponParser();
				
				if (parseServerResponse(result, couponCodeParser)) 
				{
					if (couponCodeParser.promoCouponDetailsVO != null && couponCodeParser.promoCouponDetailsVO.getDiscount() != null &&
							couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey() != null && couponCodeParser.promoCouponDetailsVO.getMessage() != null) {
						
						// A non-numeric discount string makes parseFloat throw
						// NumberFormatException here, on the UI thread.
						couponCodeDiscountAmount = Float.parseFloat(couponCodeParser.promoCouponDetailsVO.getDiscount());
						// Store the discount as a positive amount, so -15 becomes 15 and
						// subtracting it always lowers the total.
						if (couponCodeDiscountAmount < 0) {
							couponCodeDiscountAmount = couponCodeDiscountAmount * -1;
						}
						discountCouponKey = couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey();
						// A zero discount counts as a rejected code, so the key, promoDiscount and
						// couponCode are cleared as if no coupon had been entered.
						if (couponCodeDiscountAmount == 0) {
							
							AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("priceSummaryScreen_infoText_promoCodeError"), 
									couponCodeParser.promoCouponDetailsVO.getMessage(),hashTable.get("global_alertText_Ok"));
							discountCouponKey = "";
							promoDiscount = "0";
							couponCode = "";
						}
						else
						{
								AlertDialog.Builder alertDialog = new AlertDialog.Builder(instance);
								alertDialog.setInverseBackgroundForced(true);
								alertDialog.setCancelable(false);
								alertDialog.setTitle(hashTable.get("priceSummaryScreen_infoHeading_discount"));
								// This shows only the saving beyond the initial discount: a 30
								// coupon with initialDiscount 20 shows "$10".
								alertDialog.setMessage("$"+convertStringToFloat(couponCodeDiscountAmount-initialDiscount));
								alertDialog.setNegativeButton(hashTable.get("baseScreen_btntxt_cancel"), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										// Cancelling clears the coupon state but leaves every
										// total and the discount row unchanged.
										discountCouponKey = "";
										promoDiscount = "0";
										couponCode = "";
									}
								});
								alertDialog.setPositiveButton(hashTable.get("priceSummaryScreen_btnText_apply"), new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
										// Undo any earlier discount and coupon before subtracting
										// the new coupon, so applying coupons repeatedly never
										// stacks. With totalCharges 500, totalDiscountAmount 20
										// and no earlier coupon, a 30 coupon gives 500 + 20 + 0 -
										// 30 = 490; a later 25 coupon gives 490 + 30 - 25 = 495.
										totalCharges += totalDiscountAmount;
										totalDiscountAmount = 0;
										totalCharges += prevCouponCodeAmount;
										totalCharges = totalCharges - couponCodeDiscountAmount;
										prevCouponCodeAmount = couponCodeDiscountAmount;
										tvDiscountAmount.setText("-$"+convertStringToFloat(couponCodeDiscountAmount));
										layoutDiscount.setVisibility(View.VISIBLE);
										// Insurance and travel assist are added to the shown total
										// only, so totalCharges keeps excluding them.
										Float temp = totalCharges;
										if (isInsuranceSelected) {
											temp += totalInsuranceCost;
										}
										if (isTravelAssistSelected) {
											temp += totalTravelAssistCost;
										}
										totalChargeValue.setText("$"+convertStringToFloat(temp.floatValue()));
										promoDiscount = "" + couponCodeDiscountAmount;
										AnalyticsTrackingUtility.generateGAEvent("Air Discount Available Submited", "AB TEST",0L);

									}
								});
								alertDialog.show();
								AnalyticsTrackingUtility.generateGAEvent("Air Discount Available", "AB TEST",0L);

						}
					}
					else
					{
						// If the response lacks any detail field and has no error report, nothing
						// is shown to the user.
						if (couponCodeParser.errorReportVO != null) {
							
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),couponCodeParser.errorReportVO.getErrorDescription(),
									hashTable.get("global_alertText_Ok"));
						}
					}
				}
				else{
					// The popup appears only when errorWithParsing is set; otherwise the failed
					// lookup only clears the coupon state.
					if (errorWithParsing) 
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("priceSummaryScreen_infoText_promoCodeError"), 
								"Promo code not found, please provide a valid coupon code.",hashTable.get("global_alertText_Ok"));}
					discountCouponKey = "";
					promoDiscount = "0";
					couponCode = "";
				}	
			}
		}
		
		@Override
		protected String doInBackground(PromoCouponSO... params) {
			
			// Only the first argument is used, so execute must be given at least one
			// PromoCouponSO.
			PromoCouponSO couponCodeSO = params[0];
			AirService airService = new AirService();
			return airService.couponCode(instance, couponCodeSO.getContractId(), couponCodeSO.getContractLocatorKey(), couponCodeSO.getCouponCode());
		}
	}
	
	private class ClsShareApp extends AsyncTask<PromoCouponSO, Void, String>
	{
		CustomProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
			try {

				dialog = new CustomProgressDialog(instance);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setMessage(hashTable.get("priceSummaryScreen_loadingMsg_gettingDiscount"));
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {}
		}
		
		@Override
		protected void onPostExecute(String result) {
			
			super.onPostExecute(result);
			
			if (result != null && result != "") 
			{
				PromoCouponParser couponCodeParser = new PromoCouponParser();
				
				if (parseServerResponse(result, couponCodeParser)) 
				{
					if (couponCodeParser.promoCouponDetailsVO != null && couponCodeParser.promoCouponDetailsVO.getDiscount() != null &&
							couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey() != null && couponCodeParser.promoCouponDetailsVO.getMessage() != null) {
						
						couponCodeDiscountAmount = Float.parseFloat(couponCodeParser.promoCouponDetailsVO.getDiscount());
						if (couponCodeDiscountAmount < 0) {
							couponCodeDiscountAmount = couponCodeDiscountAmount * -1;
						}
						discountCouponKey = couponCodeParser.promoCouponDetailsVO.getDiscountResponseKey();
						if (couponCodeDiscountAmount == 0) {
							AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("share_app_discount_label"), hashTable.get("global_alertText_Ok"));
							discountCouponKey = "";
							promoDiscount = "0";
							couponCode = "";
						}
						else
						{
							ShareAppDiscountSO shareAppDiscountSO = new ShareAppDiscountSO();
							// The share screen gets both the saving beyond initialDiscount and the
							// full coupon amount; the totals are not changed here.
							shareAppDiscountSO.setDiscount("" + (couponCodeDiscountAmount-initialDiscount));
							shareAppDiscountSO.setCouponCodeDiscountAmount(""+  couponCodeDiscountAmount);
							shareAppDiscountSO.setProductType("AIR");
							ShareAppOptionScreen shareAppOptionScreen = new ShareAppOptionScreen();
							// Request code 100 identifies the result returned from the share
							// options screen.
							AbstractMediator.pushCompendiumScreen(instance, shareAppOptionScreen, 4, hashTable.get("priceSummaryScreen_btnText_shareApp"), hashTable.get("baseScreen_btntxt_cancel"),
									hashTable.get("priceSummaryScreen_btnText_shareApp"), hashTable.get("global_buttonText_back"), shareAppDiscountSO, REQUEST_CODE_FOR_SHARE_APP_OPTIONS, "...");
						}
					}
					else
					{
						if (couponCodeParser.errorReportVO != null) 
						{
							AbstractMediator.showPopupForMessageDisplay(instance,hashTable.get("global_screentitle_cheapoair"),couponCodeParser.errorReportVO.getErrorDescription(),
									hashTable.get("global_alertText_Ok"));
						}
					}
				}
				else{
					// Unlike the coupon task, a failed parse here leaves discountCouponKey,
					// promoDiscount and couponCode as they were.
					if (errorWithParsing) 
					{
						AbstractMediator.showPopupForMessageDisplay(instance, hashTable.get("global_screentitle_cheapoair"), hashTable.get("share_app_discount_label"), hashTable.get("global_alertText_Ok"));
							
					}
				}
			}
			
			if( dialog != null  && dialog.isShowing() ) 
			{
				try {
					dialog.dismiss();
					dialog = null;
				} catch (Exception e) {}
			}
		}
		
		@Override
		protected String doInBackground(PromoCouponSO... params) {
			
			PromoCouponSO couponCodeSO = params[0];
			AirService airService = new AirService();
			return airService.couponCode(instance, couponCodeSO.getContractId(), couponCodeSO.getContractLocatorKey(), couponCodeSO.getCouponCode());
		}
	}
	
	private class TravelerArrayAdapter extends ArrayAdapter<TravelerIconDetails> 
		{
			private LayoutInflater inflater;
			public TravelerArrayAdapter(Context context,
					List<TravelerIconDetails> travelerList) {
				super(context, R.layout.air_express_checkout_traveler_list, travelerList);
				inflater = LayoutInflater.from(context);
			}
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) 
			{
				final TravelerIconDetails travelerIconDetails = (TravelerIconDetails) getItem(position);
				final CheckBox checkBox;
				final TextView textView;
				final View dividerLine;
				
				       if(convertView==null)
				       {     
				    	   convertView = inflater.inflate(
									R.layout.air_express_checkout_traveler_list, null);
				    	   checkBox = (CheckBox) convertView.findViewById(R.id.air_exp_checkout_cb_traveler);
				    	   textView = (TextView) convertView.findViewById(R.id.air_exp_checkout_tv_travelerName);
				    	   dividerLine = (View) convertView.findViewById(R.id.air_exp_checkout_divider_line);
				    	   convertView.setTag(new ViewHolder(checkBox, textView, dividerLine));					
				    	   // The listener is attached once per inflated row and reads its traveler
				    	   // from the checkbox tag, so a recycled row updates whichever traveler
				    	   // it currently shows.
				    	   checkBox.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								CheckBox cb = (CheckBox) v;
								TravelerIconDetails details = (TravelerIconDetails)cb.getTag();
								boolean isChecked = cb.isChecked();
								details.setChecked(isChecked);
								if (isChecked) {
									textView.setTextColor(Color.BLACK);
								}
								else
								{
									textView.setTextColor(Color.GRAY);
								}
								// segmentRefDetailsVO must be set before any checkbox can be
								// clicked.
								setVerificationInformation(segmentRefDetailsVO.isAlternateDate());
							}
						});
				    	   
				       
				       }else
				       {                       
				               viewHolder = (ViewHolder)convertView.getTag();
				               checkBox = viewHolder.getCheckBox();
				               textView = viewHolder.getTextView();
				               dividerLine = viewHolder.getDivierLine();

				       }
				       // Rebinding the tag on every call keeps the click listener pointed at this
				       // position's traveler after recycling.
				       checkBox.setTag(travelerIconDetails);
				       checkBox.setChecked(travelerIconDetails.isChecked());
				       textView.setText(travelerIconDetails.getFirstName()+" "+travelerIconDetails.getLastName());
				       // Hide the divider only under the last traveler; recycled rows get it back
				       if (position == userProfilePassengerList.size()-1) {
							dividerLine.setVisibility(View.INVISIBLE);
						} else {
							dividerLine.setVisibility(View.VISIBLE);
						}
				       return convertView;
			}
		}
}
