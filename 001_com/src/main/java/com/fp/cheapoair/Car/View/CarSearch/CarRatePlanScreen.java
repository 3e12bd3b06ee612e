/*
 * Shows a car's rate plan in two collapsible sections: a table of rates built from the
 * RateDetailsVO passed in the launching intent, and a WebView that loads the rate plan URL from
 * the same service object. onCreate first loads localized labels into hashTable, because both the
 * fixed header text and every row built by getRatePlanView look up their strings there. Taps on
 * either header toggle its section through the two listener classes. The back button steps back
 * through the WebView history before leaving the screen, and dInitMemory unbinds drawables and
 * nulls the view and data fields.
 */
package com.fp.cheapoair.Car.View.CarSearch;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.Car.Domain.CarBooking.CarRatePlanSO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;
import com.fp.cheapoair.R;

import java.util.Hashtable;

public class CarRatePlanScreen extends BaseScreen 
{

	private RelativeLayout rl_header_additional_info;
	private RelativeLayout rl_header_rate_plan;
	private LinearLayout ll_header_additional_info_items_layout;
	private ImageView button_add_info;
	private ImageView button_rate_plan;
	private TextView tv_add_info_label;
	private TextView tv_rate_plan_info_brief;
	private TextView tv_rate_plan_label;
	private RateDetailsVO rateDetailsVO;
	private Hashtable<String, String> hashTable;
	private LayoutInflater inflator;
	private WebView webview;
	
	/**
	 * Keys of the localized strings fetched into hashTable in onCreate; every hashTable.get in
	 * this class uses one of these keys.
	 */
	private String[] content_identifier  = 
	{
			"websiteDisplayScreen_helpText",
		 	"websiteDisplayScreen_msg_loading",
		 	"carRatePlanScreen_imageLabel_addRateInfo",
		 	"carRatePlanScreen_screenTxt_ratePlanInfo",
		 	"carRatePlanScreen_imgLabel_ratePlan",
		 	"carRatePlanScreen_helpText",
		 	"global_screenTitle_ratePlan",
		 	"global_txtLabel_sortByPrice",
		 	"global_txtLabel_milesAllowd",
		 	"global_txtLabel_perAddlmiles",
		 	"global_txtLabel_monthly",
		 	"global_txtLabel_weekly",
		 	"global_txtLabel_daily",
		 	"global_txtLabel_weekend",
		 	"global_txtLabel_rentalPeriod",
		 	"global_txtLabel_unlimited",
		 	"global_txtLabel_extraDay",
		 	"global_txtLabel_extrahour"
			
	};
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
		// Assigned before super.onCreate so the value is already in place when the base setup
		// runs.
		isMainMenuBGWithArrow=false;
		
		super.onCreate(savedInstanceState,R.layout.car_rate_details);
		
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("websiteDisplayScreen_helpText"));
		
		inflator = LayoutInflater.from(this);
		
		// The launching intent must carry a CarRatePlanSO under INIT_DATA. Its URL goes to the
		// inherited urlPath field and its rate details to rateDetailsVO, and either of them may be
		// null.
		CarRatePlanSO serviceObject = (CarRatePlanSO)getIntent().getExtras().get("INIT_DATA");
		urlPath=serviceObject.getRatePlanUrl();
		rateDetailsVO = serviceObject.getRateDetailsVO();
		
		WindowManager mWinMgr = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        // Used only to push the loading message down by a third of the screen height; for example,
        // a height of 800 px gives integer division 800/3 = 266 px of top padding.
        final int displayheight = mWinMgr.getDefaultDisplay().getHeight();
        
		rl_header_additional_info= (RelativeLayout)findViewById(R.id.car_rate_plan_info_header);
		rl_header_rate_plan	= (RelativeLayout)findViewById(R.id.car_rate_plan_web_header);
		ll_header_additional_info_items_layout=(LinearLayout)findViewById(R.id.car_rate_plan_info_header_table);
		button_add_info = (ImageView) findViewById(R.id.car_rate_plan_add_info_label_arrow);
		button_rate_plan = (ImageView) findViewById(R.id.car_rate_plan_web_label_arrow);
		tv_add_info_label=(TextView)findViewById(R.id.car_rate_plan_add_info_label);
		tv_rate_plan_info_brief=(TextView)findViewById(R.id.car_rate_plan_info_brief);
		tv_rate_plan_label=(TextView)findViewById(R.id.car_rate_plan_web_label);
		tv_add_info_label.setText(hashTable.get("carRatePlanScreen_imageLabel_addRateInfo"));
		tv_rate_plan_info_brief.setText(hashTable.get("carRatePlanScreen_screenTxt_ratePlanInfo"));
		tv_rate_plan_label.setText(hashTable.get("global_screenTitle_ratePlan"));
		webview = (WebView) findViewById(R.id.webview);
		
		// With neither source the screen finishes. Otherwise a missing URL hides the web section
		// and its header, and missing rate details hide the info table and its header, so only
		// sections that have data stay visible.
		if(urlPath==null && rateDetailsVO==null)
		{
			this.finish();
		}
		else if(urlPath==null)
		{
			webview.setVisibility(View.GONE);
			rl_header_rate_plan.setVisibility(View.GONE);
		}
		else if(rateDetailsVO==null)
		{
			ll_header_additional_info_items_layout.setVisibility(View.GONE);
			rl_header_additional_info.setVisibility(View.GONE);
		}
	    webview.getSettings().setJavaScriptEnabled(true);
	 	webview.getSettings().setSupportZoom(true);
	 	webview.getSettings().setBuiltInZoomControls(false);
	 	final TextView loadingMessage=(TextView) findViewById(R.id.webview_message_box);
	 	loadingMessage.setText(hashTable.get("websiteDisplayScreen_msg_loading"));
	 	loadingMessage.setTextColor(Color.BLACK);
		loadingMessage.setPadding(0, displayheight/3, 0,0);
	 	
		// Both the arrow and the whole header bar get a listener, so a tap on either one toggles
		// the same section; the listeners keep no state, so separate instances act alike.
		button_add_info.setOnClickListener(new AdditionalInfoHeaderListner());
		rl_header_additional_info.setOnClickListener(new AdditionalInfoHeaderListner());
		button_rate_plan.setOnClickListener(new RatePlanHeaderListner());
		rl_header_rate_plan.setOnClickListener(new RatePlanHeaderListner());
		  
			
		// Builds the table in order: a bold heading row of column titles, then rows for the base
		// rate, the extra-day rate and the extra-hour rate, all added to the same layout.
		if(rateDetailsVO!=null)
		{
			 View view = getRatePlanView(hashTable.get("global_screenTitle_ratePlan"), hashTable.get("global_txtLabel_sortByPrice"), hashTable.get("global_txtLabel_milesAllowd"), hashTable.get("global_txtLabel_perAddlmiles"), true);
			 ll_header_additional_info_items_layout.addView(view);
			 String currency="$";
			 float price=0.00f;
			 // A rate that is missing or not a number makes parseFloat throw; the catch leaves
			 // price at 0, so the row shows $0.00.
			 try {
				  price=Float.parseFloat(rateDetailsVO.getCarRate());
			} catch (Exception e) {
				
			}
			 String milage="",rateplan;
			 String sPrice=convertFloatToString(price);
			 // Plan codes match by letter or full word in any case; for example, "w" and "Weekly"
			 // both pick the weekly label, and any other value falls back to the rental-period
			 // label.
			 if(rateDetailsVO.getRatePlan().equalsIgnoreCase("M")||rateDetailsVO.getRatePlan().equalsIgnoreCase("MONTHLY"))
				 rateplan=hashTable.get("global_txtLabel_monthly");
			 else if(rateDetailsVO.getRatePlan().equalsIgnoreCase("W")||rateDetailsVO.getRatePlan().equalsIgnoreCase("WEEKLY"))
				 rateplan=hashTable.get("global_txtLabel_weekly");
			 else if(rateDetailsVO.getRatePlan().equalsIgnoreCase("D")||rateDetailsVO.getRatePlan().equalsIgnoreCase("DAILY"))
				 rateplan=hashTable.get("global_txtLabel_daily");
			 else if(rateDetailsVO.getRatePlan().equalsIgnoreCase("E")||rateDetailsVO.getRatePlan().equalsIgnoreCase("Weekend"))
				  rateplan=hashTable.get("global_txtLabel_weekend");
			 else
				  rateplan=hashTable.get("global_txtLabel_rentalPeriod");
			 
			 // A mileage of "UNL", after trimming and in any case, shows the localized unlimited
			 // label; any other value is shown exactly as received.
			 if(rateDetailsVO.getMileage().trim().equalsIgnoreCase("UNL"))
				 milage=hashTable.get("global_txtLabel_unlimited");
			 else
				 milage=rateDetailsVO.getMileage();
			 
			 // The price cell is "$" plus two decimals; for example, a rate of 39.5 becomes
			 // "$39.50". The last column shows the extra-mileage charge.
			 view = getRatePlanView(rateplan,currency+sPrice, milage,rateDetailsVO.getExtraMileageCharge(), false);
			 ll_header_additional_info_items_layout.addView(view);
			 
			 
			  // price is reset before each parse so that a failed parse cannot carry the previous
			  // row's rate into this row.
			  price=0.00f;
			 try {
				  price=Float.parseFloat(rateDetailsVO.getExtraDayRate());
		     } catch (Exception e) {
				
			}
			 if(rateDetailsVO.getExtraDayMileage().trim().equalsIgnoreCase("UNL"))
				 milage=hashTable.get("global_txtLabel_unlimited");
			 else
				 milage=rateDetailsVO.getExtraDayMileage();
			  
			 sPrice=convertFloatToString(price);
			 // The extra-day and extra-hour rows reuse getExtraMileageCharge for their last
			 // column, the same as the base-rate row.
			 view = getRatePlanView(hashTable.get("global_txtLabel_extraDay"),currency+sPrice, milage,rateDetailsVO.getExtraMileageCharge(), false);
			 ll_header_additional_info_items_layout.addView(view);
			 
			  price=0.00f;
			 try {
				  price=Float.parseFloat(rateDetailsVO.getExtraHourRate());
		     } catch (Exception e) {
				
			}
			 
			 if(rateDetailsVO.getExtraHourMileage().trim().equalsIgnoreCase("UNL"))
				 milage=hashTable.get("global_txtLabel_unlimited");
			 else
				 milage=rateDetailsVO.getExtraHourMileage();

			
			 
			 sPrice=convertFloatToString(price);
			 view = getRatePlanView(hashTable.get("global_txtLabel_extrahour"),currency+sPrice, milage, rateDetailsVO.getExtraMileageCharge(), false);
			 ll_header_additional_info_items_layout.addView(view);
		
			 
		}
		  // A final reference, so the anonymous WebChromeClient below can update this activity's
		  // title and progress.
		  final Activity screen=this;

		  webview.setWebChromeClient(new WebChromeClient() 
		  { 
			  // Each progress callback first writes the percentage into the title. At 40 or more,
			  // the title is immediately replaced by a fixed string and the loading message is
			  // cleared, so the percentage title is visible only below 40.
			  public void onProgressChanged(WebView view, int progress) 
			  { 
				  screen.setProgress(progress * 1000);
				  screen.setTitle("Loading..." + progress + "%");
				  if(progress >=40)
				  {	
					
					  screen.setTitle("http://www.travelsite.example");
					 loadingMessage.setText("");
				  
				  }
			  } // end onProgressChanged  

		  });  // end setWebChromeClient
		  
		  webview.setWebViewClient(new WebViewClient(){

		      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
		      {
		      }

		  });
		   webview.loadUrl(urlPath);
	

	}
	
	
	/**
	 * Formats with two decimals using String.format, which follows the default locale; for
	 * example, 7 gives "7.00".
	 */
	private String convertFloatToString(float value)
	{
		 return (String.format("%.2f", value));	
	}
	
	/**
	 * Inflates one four-column row from car_rate_add_info_list_item without a parent, fills the
	 * plan, price, mileage and extra-mileage text, and bolds all four when bold is true. The
	 * caller is responsible for adding the returned row to the table.
	 */
	private View getRatePlanView(	String rateplan, String price, String milage,String additional,boolean bold)
	{
		View header = inflator.inflate(R.layout.car_rate_add_info_list_item, null);
		
		TextView rateplanview = (TextView) header.findViewById(R.id.car_rate_plan_type);
		TextView priceview = (TextView) header.findViewById(R.id.car_rate_plan_price);
		TextView milageview = (TextView) header.findViewById(R.id.car_rate_plan_milage);
		TextView additionalview = (TextView) header.findViewById(R.id.car_rate_plan_addtional);
		
		rateplanview.setText(rateplan);
		priceview.setText(price);
		milageview.setText(milage);
		additionalview.setText(additional);
		
		if(bold)
		{
			rateplanview.setTypeface(null, Typeface.BOLD);
			priceview.setTypeface(null, Typeface.BOLD);
			milageview.setTypeface(null, Typeface.BOLD);
			additionalview.setTypeface(null, Typeface.BOLD);
			
		}
		
		
		return header;
	}
	
	@Override
    protected void onStart() 
    {
		super.onStart();
		// Runs each time the screen starts and replaces the help text set in onCreate, so the
		// rate-plan help text is the one finally shown.
		setHelpText(hashTable.get("carRatePlanScreen_helpText"));
    }

	@Override
    protected void onStop() 
    {
		
		super.onStop();
	
    }
	
	@Override
	protected void manageBackButtonClicked()
	{
		    // Back first walks the WebView's page history, and only falls through to the base
		    // handling, which leaves the screen, once there is no earlier page.
		    if (webview.canGoBack())
		      webview.goBack();
		    else
		      super.manageBackButtonClicked();

    }
	
   
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// After the base handling, this screen is also removed through AbstractMediator.
		AbstractMediator.popScreen(this); 
	}
	
	/**
	 * Switches the info table between GONE and VISIBLE and sets the arrow to up or down to match;
	 * any other visibility, such as INVISIBLE, is left unchanged.
	 */
	private class AdditionalInfoHeaderListner implements OnClickListener
	{
		public void onClick(View v) 
		{
			if(ll_header_additional_info_items_layout.getVisibility()==View.GONE)
			{
				ll_header_additional_info_items_layout.setVisibility(View.VISIBLE);
				button_add_info.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
			}
			else if(ll_header_additional_info_items_layout.getVisibility()==View.VISIBLE)
			{
				ll_header_additional_info_items_layout.setVisibility(View.GONE);
				button_add_info.setImageResource(R.drawable.air_trvl_det_white_arrow_down);

			}
		}
		
	}
	
	/**
	 * Same toggle as above, applied to the WebView; its header bar stays visible either way.
	 */
	private class RatePlanHeaderListner implements OnClickListener
	{
		public void onClick(View v) 
		{
			if(webview.getVisibility()==View.GONE)
			{
				webview.setVisibility(View.VISIBLE);
				button_rate_plan.setImageResource(R.drawable.air_trvl_det_white_arrow_up);

			}
			else if(webview.getVisibility()==View.VISIBLE)
			{
				webview.setVisibility(View.GONE);
				button_rate_plan.setImageResource(R.drawable.air_trvl_det_white_arrow_down);

			}
		}
		
	}
	
	/**
	 * Unbinds drawables under the main layout, then nulls the fields. After this call, onStart,
	 * the back handling or a header tap would dereference a null field.
	 */
	public void dInitMemory()
	{
		
		unbindDrawables(findViewById(R.id.car_rate_details_main_layout));
		tv_rate_plan_label=null;
		tv_rate_plan_info_brief=null;
		tv_add_info_label=null;
		ll_header_additional_info_items_layout=null;
		rl_header_additional_info=null;
		rl_header_rate_plan=null;
		content_identifier=null;
		button_add_info=null;
		button_rate_plan=null;
		rateDetailsVO=null;
		hashTable=null;
		inflator=null;
		webview=null;
	
	}
	
	
}
