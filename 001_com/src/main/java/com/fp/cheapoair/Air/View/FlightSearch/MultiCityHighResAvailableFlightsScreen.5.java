package com.fp.cheapoair.Air.View.FlightSearch;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FpSearch_AirLowFaresRSVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Service.FlightSearch.FlightUtility;
import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Lists multi-city flight results. Each row shows one outbound option and selectedSegment - 1
 * inbound options from fpSearch_AirLowFaresRSVO, picked by the ids in a SegmentRefDetailsVO.
 */
public class MultiCityHighResAvailableFlightsScreen extends
		BaseScreen {
	FpSearch_AirLowFaresRSVO fpSearch_AirLowFaresRSVO;
	OutBoundOptionVO outBoundOptionVO;
	InBoundOptionVO inBoundOptionVO = null;
	/**
	 * Rows to show, by position. getCount reads its size, so it must be non-null before the
	 * adapter is used.
	 */
	private ArrayList<Object> mData = null;
	/**
	 * Keys are airport location codes. A code that is not a key is flagged as a nearby airport.
	 */
	HashMap<String, String> nearByCitiesHash;
	SegmentRefDetailsVO tempSemgRefDtl;
	/**
	 * Number of legs per row, outbound included. Valid values are 2 to 6.
	 */
	int selectedSegment = 2;
	/**
	 * The sort key decides the list header text and where separators appear between rows.
	 */
	String currentSortingKeys = FlightUtility.KEY_SORT_BY_PRICE;
	/**
	 * Labels looked up by key. A missing key gives null, which a TextView shows as empty text.
	 */
	Hashtable<String, String> hashTable;
	/**
	 * Passenger counts held as integer text and parsed on every bind.
	 */
	String numAdults, numSeniors;
    
    /**
     * Builds flight rows and separator rows, and reuses their views through a ViewHolder tag.
     */
    private class MyCustomAdapter extends BaseAdapter {

    	/**
    	 * Must be set before the first row is inflated.
    	 */
    	private LayoutInflater mInflater;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			int type = getItemViewType(position);
			ViewHolder holder = null;
			
			// The holder is built once per inflated view and stored in its tag. Recycled views
			// reuse it below.
			if(convertView == null){
				holder = new ViewHolder();
				
				switch(type){
				
					case 0:
						convertView = mInflater.inflate(R.layout.air_multicity_high_res_available_flight_list_item, null);
						holder.txtflightPrice = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_price);
						holder.txtflightIncreasedPrice = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_increasedPrice);
						holder.txtSeatLeft = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_tv_seatsLeft);
						holder.imgSeatLeft = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_seatsLeft);
						holder.txtSuperSaver = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_tv_supersaver);
						holder.imgAirlineIcon = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_icon_flag);
						holder.txtAirlineName = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_airline_name);
						holder.layout_operated_by_info = (LinearLayout) convertView.findViewById(R.id.multicity_air_avail_flt_layout_for_operatedByText);
						holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_item_separator);
						holder.layout_separator = (LinearLayout) convertView.findViewById(R.id.air_avail_flt_layout_for_item_separator);
						holder.layout_separator_line = (LinearLayout) convertView.findViewById(R.id.air_multicity_flt_list_item_layout_separeator_line);
						
						holder.layout_flight_segment1 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout1);
						holder.layout_flight_segment2 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout2);
						holder.layout_flight_segment3 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout3);
						holder.layout_flight_segment4 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout4);
						holder.layout_flight_segment5 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout5);
						holder.layout_flight_segment6 = (LinearLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout6);
						
						holder.txtDepartAirportCode1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code1);
						holder.txtDepartAirportCode2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code2);
						holder.txtArrivalAirportCode1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code1);
						holder.txtArrivalAirportCode2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code2);
						holder.txtDepartTime1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time1);
						holder.txtDepartTime2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time2);
						holder.txtArrivelTime1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time1);
						holder.txtArrivelTime2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time2);
						holder.txtLayoverTime1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time1);
						holder.txtLayoverTime2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time2);
						holder.txtNumberOfStops1 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop1);
						holder.txtNumberOfStops2 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop2);
						holder.img_deaprtStartTime1 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime1);
						holder.img_deaprtStartTime2 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime2);
						holder.img_departEndTime1 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime1);
						holder.img_departEndTime2 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime2);
						holder.layout_depart_layoverTime1 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime1);
						holder.layout_depart_layoverTime2 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime2);			
						holder.layout_depart_layoverTime_opaque1 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque1);
						holder.layout_depart_layoverTime_opaque2 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque2);
						
						// selectedSegment is read only here, when a row view is first inflated. A
						// recycled row keeps the legs hidden here and the holder fields looked up
						// for the count at that time. So a change in selectedSegment needs new row
						// views, not only new data. Holder fields for slots above the count stay
						// null. Any value other than 2 to 5 takes the six-leg path.
						if(selectedSegment == 2){
							holder.layout_flight_segment3.setVisibility(View.GONE);  // main layout of 3rd segment
							holder.layout_flight_segment4.setVisibility(View.GONE);  // main layout of 4th  segment
							holder.layout_flight_segment5.setVisibility(View.GONE);// main layout of 5th segment
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment							
						}
						else if(selectedSegment == 3){
							holder.layout_flight_segment4.setVisibility(View.GONE);  // main layout of 4th  segment
							holder.layout_flight_segment5.setVisibility(View.GONE);// main layout of 5th segment
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment
							
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);							
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
														
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);							
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
														
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);											
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);										
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
														
						}
						else if(selectedSegment == 4){
							holder.layout_flight_segment5.setVisibility(View.GONE);// main layout of 5th segment
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment
							
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
							holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
							holder.txtArrivelTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time4);							
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
							holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
							holder.txtNumberOfStops4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop4);
							
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);
							holder.img_deaprtStartTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime4);
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);
							holder.img_departEndTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime4);
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);
							holder.layout_depart_layoverTime4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime4);
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
							holder.layout_depart_layoverTime_opaque4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque4);
							
						}
						else if(selectedSegment == 5)
						{
							holder.layout_flight_segment6.setVisibility(View.GONE);// main layout of 6th segment
							
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
							holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
							holder.txtDepartAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code5);
							
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
							holder.txtArrivalAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code5);
							
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
							holder.txtDepartTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time5);
														
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
							holder.txtArrivelTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time4);
							holder.txtArrivelTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time5);
							
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
							holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
							holder.txtLayoverTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time5);
							
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
							holder.txtNumberOfStops4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop4);
							holder.txtNumberOfStops5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop5);
							
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);							
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);							
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
							
							holder.img_deaprtStartTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime4);
							holder.img_departEndTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime4);
							holder.layout_depart_layoverTime4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime4);						
							holder.layout_depart_layoverTime_opaque4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque4);
														
							holder.img_departEndTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime5);
							holder.img_deaprtStartTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime5);
							holder.layout_depart_layoverTime5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime5);						
							holder.layout_depart_layoverTime_opaque5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque5);
							
						}
						else{
							
							holder.txtDepartAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code3);
							holder.txtDepartAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code4);
							holder.txtDepartAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code5);
							holder.txtDepartAirportCode6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Source_Airport_Code6);
							
							holder.txtArrivalAirportCode3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code3);
							holder.txtArrivalAirportCode4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code4);
							holder.txtArrivalAirportCode5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code5);
							holder.txtArrivalAirportCode6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Dest_Airport_Code6);
							
							holder.txtDepartTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time3);
							holder.txtDepartTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time4);
							holder.txtDepartTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time5);
							holder.txtDepartTime6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_depart_Time6);
							
							holder.txtArrivelTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time3);
							holder.txtArrivelTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time4);
							holder.txtArrivelTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time5);
							holder.txtArrivelTime6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_arrival_time6);
														
							holder.txtLayoverTime3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time3);
							holder.txtLayoverTime4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time4);
							holder.txtLayoverTime5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time5);
							holder.txtLayoverTime6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_Layover_Time6);
							
							holder.txtNumberOfStops3 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop3);
							holder.txtNumberOfStops4 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop4);
							holder.txtNumberOfStops5 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop5);
							holder.txtNumberOfStops6 = (TextView) convertView.findViewById(R.id.multicity_available_flight_list_item_txt_NumberOfStop6);
							
							
							
							holder.img_deaprtStartTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime3);
							holder.img_departEndTime3 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime3);
							holder.layout_depart_layoverTime3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime3);
							holder.layout_depart_layoverTime_opaque3 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque3);
							
							holder.img_deaprtStartTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime4);
							holder.img_departEndTime4 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime4);
							holder.layout_depart_layoverTime4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime4);						
							holder.layout_depart_layoverTime_opaque4 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque4);
														
							holder.img_departEndTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime5);
							holder.img_deaprtStartTime5 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime5);
							holder.layout_depart_layoverTime5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime5);						
							holder.layout_depart_layoverTime_opaque5 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque5);
							
							holder.img_departEndTime6 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departEndTime6);
							holder.img_deaprtStartTime6 = (ImageView) convertView.findViewById(R.id.multicity_available_flight_list_item_img_departStartTime6);
							holder.layout_depart_layoverTime6 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_departlayoverTime6);							
							holder.layout_depart_layoverTime_opaque6 = (RelativeLayout) convertView.findViewById(R.id.multicity_available_flight_list_item_layout_depart_layoverTime_opaque6);
							
						}
						
										
						holder.layout_near_by_info = (LinearLayout) convertView.findViewById(R.id.multicity_avail_flt_layout_near_by_airport_info);
						holder.layout_baggage_alert = (LinearLayout) convertView.findViewById(R.id.multicity_air_avail_flt_layout_baggage_alert);
						holder.layout_operatedby_airline = (LinearLayout) convertView.findViewById(R.id.multicity_avail_flt_layout_operatedby_airline);						
						holder.layoutAirportChangeAlert = (LinearLayout) convertView.findViewById(R.id.multicity_avail_flt_layout_for_airport_change);
						
						holder.txtNearByInfo = (TextView) convertView.findViewById(R.id.multicty_avail_flight_list_item_txt_near_by_airport);
						holder.txtOperatedByInfo = (TextView) convertView.findViewById(R.id.multicity_avail_flight_list_item_txt_operatedBy);
						holder.txtBaggageInfo = (TextView) convertView.findViewById(R.id.multicity_avail_flight_list_item_txt_BaggageAlert);
						holder.txtAirportChange = (TextView) convertView.findViewById(R.id.multicity_avail_flt_txt_airport_change_txt);
						
						// This listener does not depend on the row, so it is attached once at
						// inflate time.
						holder.txtSuperSaver.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								callSuperSaverPopupScreen();
							}
						});
						
						// The banner label comes from hashTable, but the popup text is fixed here.
						holder.txtBaggageInfo.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								AbstractMediator.showPopupForMessageDisplay(instance, "Baggage alert !" ,"This particular flight requires you to claim your baggage at the connecting airport and check it again for your next flight. If you have excess or checked-in baggage, there may be an applicable fee from the airline.", "Ok");
							}
						});

						break;
					case 1:
						// Separator rows fill only txtSaperator. Every other holder field stays
						// null.
						convertView = mInflater.inflate(R.layout.air_available_flight_list_separator, null);
						holder.txtSaperator = (TextView) convertView.findViewById(R.id.available_flight_list_saperaotr);
						
						break;
					default:
						break;
				}
				convertView.setTag(holder);
			}
			else{
				holder = (ViewHolder)convertView.getTag();
			}			
			
			
			// Separator rows hold only txtSaperator, so all flight-row binding is skipped for
			// them.
			if(type != 1){
			
				// Each flight-row position in mData must hold a SegmentRefDetailsVO.
				tempSemgRefDtl = (SegmentRefDetailsVO) mData.get(position);
				// These locals shadow the fields of the same names, so binding a row leaves the
				// fields unchanged.
				InBoundOptionVO inBoundOptionVO = null;				
				// The outbound option id is used directly as an index into the outbound option
				// list.
				OutBoundOptionVO outBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO()
						   									 .getOutBoundOptionsVO()
						   									 .getOutBoundOptionVOArray()
						   									 .get(tempSemgRefDtl.getOutBoundOptionId());
					
				// A recycled row keeps whatever the previous flight turned on. Every optional
				// banner and separator is hidden first, and the checks below only ever turn them
				// on again.
				holder.layout_near_by_info.setVisibility(View.GONE);
				holder.layout_baggage_alert.setVisibility(View.GONE);
				holder.layout_operatedby_airline.setVisibility(View.GONE);				
				holder.layoutAirportChangeAlert.setVisibility(View.GONE);
				holder.layout_separator.setVisibility(View.GONE);	
				holder.layout_separator_line.setVisibility(View.GONE);
				
				// For rows after the first, the header shows the group of the topmost visible row.
				// A separator is drawn when this row's sort group differs from the row above it.
				// It is not drawn on the topmost visible row, since the header already names that
				// group.
				if(position > 0) {
					int first_visible_position = ((AdapterView)parent).getFirstVisiblePosition();
					
					// The bound check keeps the header lookup from indexing past the end of mData.
					if(first_visible_position < mData.size()){
						updateListHeader(currentSortingKeys, (SegmentRefDetailsVO) mData.get(first_visible_position));
					}
					
					if(first_visible_position != position){
						// The cast requires the entry just before this position in mData to be a
						// SegmentRefDetailsVO.
						if(isItemSeparatorRequired(currentSortingKeys, tempSemgRefDtl, (SegmentRefDetailsVO) mData.get(position-1))){
							holder.txtSaperator.setText(getSeparatorText(currentSortingKeys, tempSemgRefDtl));
							holder.layout_separator.setVisibility(View.VISIBLE);
							holder.layout_separator_line.setVisibility(View.VISIBLE);
						}
					}
				} else{
					updateListHeader(currentSortingKeys, tempSemgRefDtl);
				}
				
				
				String airlineCodeTempAll = null;
				boolean isMultipleAirline = false;				
				boolean isAirportChange = false;
				
				// Operated-by entries are appended on every bind, so the container is emptied
				// first. Without this a recycled row would keep the previous flight's entries.
				// Inbound entries are added before outbound ones because the inbound loop runs
				// first.
				holder.layout_operated_by_info.removeAllViews();				
				
				// Both the first departure code and the last arrival code must be non-null. If
				// either is null, the outbound codes and their highlight keep their previous
				// values.
				if((outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode() != null) 
						&& (outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode() != null))
				{					
					holder.txtDepartAirportCode1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
					holder.txtArrivalAirportCode1.setText(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
					
									
					
					// An airport code missing from nearByCitiesHash counts as a nearby airport.
					// Its code is highlighted and the nearby banner is shown. Any one leg is
					// enough to show the banner.
					if(! nearByCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
						holder.layout_near_by_info.setVisibility(View.VISIBLE);
						holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
						holder.txtDepartAirportCode1.setBackgroundColor(Color.parseColor("#feec93"));
					}
					else
					{
						holder.txtDepartAirportCode1.setBackgroundColor(Color.TRANSPARENT);
					}
						
					if(! nearByCitiesHash.containsKey(outBoundOptionVO.getFlightSegmentVOArray().get(outBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
						holder.layout_near_by_info.setVisibility(View.VISIBLE);
						holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
						holder.txtArrivalAirportCode1.setBackgroundColor(Color.parseColor("#feec93"));
					}
					else
					{
						holder.txtArrivalAirportCode1.setBackgroundColor(Color.TRANSPARENT);
					}
						
					
				}
				
				// Index -1 stands for the outbound leg. Inbound legs pass their loop index.
				// Exceptions are printed so that one leg does not stop the rest of the row from
				// binding.
				try {
					opaqueImplemenatation(holder, outBoundOptionVO, inBoundOptionVO,-1);	
				} catch (Exception e) {				
					e.printStackTrace();
				}				
					
					
				// Inbound option i fills display slot i + 2: i == 0 goes to the "2" fields and i
				// == 4 to the "6" fields. The id array must hold at least selectedSegment - 1
				// entries, and each id is used as an index into the inbound option list.
				for(int i = 0; i < selectedSegment - 1; i++){
					inBoundOptionVO = fpSearch_AirLowFaresRSVO.getOriginDestinationOptionsVO()
							   			 .getInBoundOptionsVO()
				  			   			 .getInBoundOptionVOArray()
										 .get(tempSemgRefDtl.getInBoundOptionIdArray().get(i));
					
					if(inBoundOptionVO != null){
						// An inbound option with no segments shows "not applicable" for both of
						// its airport codes.
						if((inBoundOptionVO != null) && (inBoundOptionVO.getFlightSegmentVOArray() != null) && (inBoundOptionVO.getFlightSegmentVOArray().size() > 0))
						{	
							if(i == 0){								
								holder.txtDepartAirportCode2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode2.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode2.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode2.setBackgroundColor(Color.TRANSPARENT);
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode2.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode2.setBackgroundColor(Color.TRANSPARENT);
								}
								
							}											
							else if(i == 1){								
								holder.txtDepartAirportCode3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode3.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode3.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode3.setBackgroundColor(Color.TRANSPARENT);
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode3.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode3.setBackgroundColor(Color.TRANSPARENT);
								}
								
							}else if(i == 2){								
								holder.txtDepartAirportCode4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode4.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode4.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode4.setBackgroundColor(Color.TRANSPARENT);
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode4.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode4.setBackgroundColor(Color.TRANSPARENT);
								}
								
							}else if(i == 3){								
								holder.txtDepartAirportCode5.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode5.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode5.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode5.setBackgroundColor(Color.TRANSPARENT);
									
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode5.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode5.setBackgroundColor(Color.TRANSPARENT);
								}								
								
							}else if(i == 4){								
								holder.txtDepartAirportCode6.setText(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode());
								holder.txtArrivalAirportCode6.setText(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode());
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(0).getDepartureAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtDepartAirportCode6.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtDepartAirportCode6.setBackgroundColor(Color.TRANSPARENT);
									
								}
								
								if(! nearByCitiesHash.containsKey(inBoundOptionVO.getFlightSegmentVOArray().get(inBoundOptionVO.getFlightSegmentVOArray().size()-1).getArrivalAirportVO().getLocationCode())){
									holder.layout_near_by_info.setVisibility(View.VISIBLE);
									holder.txtNearByInfo.setText(hashTable.get("global_flightDetailsScreen_textlabel_nearbyAirport"));
									holder.txtArrivalAirportCode6.setBackgroundColor(Color.parseColor("#feec93"));
								}
								else
								{
									holder.txtArrivalAirportCode6.setBackgroundColor(Color.TRANSPARENT);
								}								
								
							}
						}else
						{
							if (i == 0) {
								holder.txtDepartAirportCode2.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode2.setText(hashTable
										.get("global_textLabel_notApplicable"));
							} else if (i == 1) {
								holder.txtDepartAirportCode3.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode3.setText(hashTable
										.get("global_textLabel_notApplicable"));
							} else if (i == 2) {
								holder.txtDepartAirportCode4.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode4.setText(hashTable
										.get("global_textLabel_notApplicable"));
							} else if (i == 3) {
								holder.txtDepartAirportCode5.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode5.setText(hashTable
										.get("global_textLabel_notApplicable"));
							}
							else if(i == 4){
								holder.txtDepartAirportCode6.setText(hashTable
										.get("global_textLabel_notApplicable"));
								holder.txtArrivalAirportCode6.setText(hashTable
										.get("global_textLabel_notApplicable"));
							}
						}
						
						// opaque implementation 
						try {
							opaqueImplemenatation(holder, outBoundOptionVO, inBoundOptionVO,i);	
						} catch (Exception e) {				
							e.printStackTrace();
						}
						
						// An airport change means that, within one leg, a segment arrives at one
						// code and the next segment departs from another, ignoring case. Pairs
						// where either code is null are skipped, and the last segment has no
						// successor to compare.
						for(int j = 0; j < inBoundOptionVO.getFlightSegmentVOArray().size() ; j++){
							if((inBoundOptionVO.getFlightSegmentVOArray().get(j).isBaggageAlert()))
							{
								holder.layout_baggage_alert.setVisibility(View.VISIBLE);
								holder.txtBaggageInfo.setText(hashTable.get("global_screenLabel_baggageAlert"));
							}							
							if((inBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode() != null)&&
									(inBoundOptionVO.getFlightSegmentVOArray().size() > j + 1)){
								if((inBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode() != null)&&
										(!inBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode())))
								{
									isAirportChange = true;
								}
							}
						}
						// The opaque flag of the first outbound segment decides the whole row,
						// inbound legs included. Opaque rows list no operated-by partners.
						if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
						{
							for(int k = 0; k < inBoundOptionVO.getFlightSegmentVOArray().size(); k++){
									if(!inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode()))
									{										
										// A two-character company text is treated as an airline
										// code and turned into a name through DatabaseUtility.
										// Longer text is shown as it is.
										if((inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()).length() == 2){											
											holder.layout_operated_by_info.addView(getNewOperatedbyLayout(DatabaseUtility.getAirlineNameForAirlineCode(instance, inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()), inBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));				
										}else{
											holder.layout_operated_by_info.addView(getNewOperatedbyLayout(inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText(), inBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));
										}
									}								
									// Any segment whose marketing and operating carriers differ
									// shows the partner-operated banner.
									if(!inBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode().equalsIgnoreCase(inBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()))
									{
										holder.layout_operatedby_airline.setVisibility(View.VISIBLE);
										holder.txtOperatedByInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
									}
									
									// The first marketing code seen becomes the reference for the
									// whole row. Inbound legs are walked before the outbound leg,
									// so the reference comes from the first inbound leg's first
									// segment. Any later code that differs, ignoring case, marks
									// the row as multiple airlines. Null codes neither set the
									// reference nor count as a difference.
									String airlineCodeTemp = inBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode();
									if(k == 0 && airlineCodeTempAll == null)
										airlineCodeTempAll = airlineCodeTemp;
									
									if((airlineCodeTemp != null) && (airlineCodeTempAll != null) && (!airlineCodeTemp.equalsIgnoreCase(airlineCodeTempAll)))
									{
										isMultipleAirline = true;
									}
									
							}
						}
					}
						
				}
				
								
				
				try {
					
					// Same operated-by and airline-count rules as for the inbound legs. On any
					// exception both operated-by areas become INVISIBLE, which keeps their space,
					// not GONE.
					if(!outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
					{
						for(int k = 0; k < outBoundOptionVO.getFlightSegmentVOArray().size(); k++){										
							if(!outBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()))
							{
								holder.layout_operatedby_airline.setVisibility(View.VISIBLE);
								holder.txtOperatedByInfo.setText(hashTable.get("global_availableFlightsScreen_textlabel_operatedByPartner"));
							}
							if(!outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode()))
							{	
								if((outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()).length() == 2){
									holder.layout_operated_by_info.addView(getNewOperatedbyLayout(DatabaseUtility.getAirlineNameForAirlineCode(instance, outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText()), outBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));				
								}else{
									holder.layout_operated_by_info.addView(getNewOperatedbyLayout(outBoundOptionVO.getFlightSegmentVOArray().get(k).getOperatedByAirlineVO().getCompanyText(), outBoundOptionVO.getFlightSegmentVOArray().get(k).getFlightNumber()));
								}
							}								
							
							String airlineCodeTemp = outBoundOptionVO.getFlightSegmentVOArray().get(k).getMarketingAirlineVO().getCode();
							if(k == 0 && airlineCodeTempAll == null)
								airlineCodeTempAll = airlineCodeTemp;
							
							if((airlineCodeTemp != null) && (airlineCodeTempAll != null) && (!airlineCodeTemp.equalsIgnoreCase(airlineCodeTempAll)))
							{
								isMultipleAirline = true;
							}								
							
						}
						
					}
					
				} catch (Exception e) {					
					e.printStackTrace();
					holder.layout_operatedby_airline.setVisibility(View.INVISIBLE);
					holder.layout_operated_by_info.setVisibility(View.INVISIBLE);
				}
				
				for(int j = 0; j < outBoundOptionVO.getFlightSegmentVOArray().size() ; j++)
				{
					if((outBoundOptionVO.getFlightSegmentVOArray().get(j).isBaggageAlert()))
					{
						holder.layout_baggage_alert.setVisibility(View.VISIBLE);
						holder.txtBaggageInfo.setText(hashTable.get("global_screenLabel_baggageAlert"));
					}							
					
					if((outBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode() != null)&&
							(outBoundOptionVO.getFlightSegmentVOArray().size() > j + 1)){
						if((outBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode() != null)&&
								(!outBoundOptionVO.getFlightSegmentVOArray().get(j).getArrivalAirportVO().getLocationCode().equalsIgnoreCase(outBoundOptionVO.getFlightSegmentVOArray().get(j + 1).getDepartureAirportVO().getLocationCode())))
						{
							isAirportChange = true;
						}
					}
				}
				
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
				{	
					holder.txtSeatLeft.setVisibility(View.GONE);
					holder.txtSuperSaver.setVisibility(View.VISIBLE);
					holder.imgSeatLeft.setVisibility(View.VISIBLE);
					holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_alternate_date_alert);
					holder.txtSuperSaver.setText("Super Saver Fare*");					
				}
				else
				{
					// Order of badges: an opaque fare shows the super-saver label. A non-zero LMF
					// shows the last-minute notice. Otherwise a seat count other than "-1" shows
					// how many tickets are left. With none of these, all three views are hidden.
					if((tempSemgRefDtl !=  null) && (tempSemgRefDtl.getCNTVO() != null) && (tempSemgRefDtl.getCNTVO().getLMF() != 0))
					{
						holder.txtSuperSaver.setVisibility(View.GONE);
						holder.txtSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_alternate_date_alert);
						holder.txtSeatLeft.setText("Last Minute Flight!");
					}
					else if((tempSemgRefDtl !=  null) && (tempSemgRefDtl.getCNTVO().getSeatsLeft() != null) && !tempSemgRefDtl.getCNTVO().getSeatsLeft().trim().equalsIgnoreCase("-1"))
					{					
						holder.txtSuperSaver.setVisibility(View.GONE);
						holder.txtSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setVisibility(View.VISIBLE);
						holder.imgSeatLeft.setImageResource(R.drawable.air_avail_flt_list_setleft);
						
						// A seat count that is not "-1" must be integer text, or parseInt throws.
						// Values of 1 or less, 0 included, use the singular wording.
						int seatLeft = Integer.parseInt(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim());
						if(seatLeft > 1)
						{
							String details = "Only " + seatLeft + " Tickets left at this price!";
							SpannableString str = new SpannableString(details);
							int endIndex = details.indexOf("Tickets") + 7;
							// Bold runs from the seat count to the end of "Tickets". For seatLeft
							// 3 the text is "Only 3 Tickets left at this price!": the count is at
							// index 5, "Tickets" starts at 7, so endIndex is 14 and "3 Tickets" is
							// bold. The count is found by searching for the trimmed source text,
							// so that text must appear word for word in the message. A value such
							// as "05" parses to 5 but is not found, and the span start becomes -1.
							str.setSpan(new StyleSpan(Typeface.BOLD), details.indexOf(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim()), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);							
							holder.txtSeatLeft.setText(str, TextView.BufferType.SPANNABLE);
						}
						else
						{
							String details = "Only " + seatLeft + " Ticket left at this price!";
							SpannableString str = new SpannableString(details);
							// Singular case: for seatLeft 1, "Ticket" starts at 7 and endIndex is
							// 13, so "1 Ticket" is bold.
							int endIndex = details.indexOf("Ticket") + 6;
							str.setSpan(new StyleSpan(Typeface.BOLD), details.indexOf(tempSemgRefDtl.getCNTVO().getSeatsLeft().trim()), endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);							
							holder.txtSeatLeft.setText(str, TextView.BufferType.SPANNABLE);
						}
					}
					else
					{
						holder.txtSeatLeft.setVisibility(View.GONE);						
						holder.imgSeatLeft.setVisibility(View.GONE);
						holder.txtSuperSaver.setVisibility(View.GONE);						
					}
				}
				
				
				
				/* 
				 * take the adult fare, else the senior fare, from the response
				 */		
				
				if((tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO() != null) || 
							(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO() != null))
				{
					// The adult fare is used when adults were searched and the fare is present.
					// Otherwise the senior fare is used, otherwise "not applicable". Fares are
					// parsed as float and rounded up to whole dollars: "412.10" shows as $413.
					// numAdults and numSeniors must be integer text, or parseInt throws. When
					// neither the adult nor the senior breakdown exists, the price text is left as
					// it was.
					if((Integer.parseInt(numAdults) > 0 ) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null))
					{
						holder.txtflightPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
					}									
					else if((Integer.parseInt(numSeniors) > 0) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null))
					{
						holder.txtflightPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
					}		
					else
					{
						holder.txtflightPrice.setText(hashTable.get("global_textLabel_notApplicable"));
					}
				}


				// Opaque rows show a generic icon and the major-airline label. Rows with mixed
				// carriers show the multiple-airline icon. Otherwise the logo is loaded by
				// marketing code through ImageLoader and the name comes from DatabaseUtility. A
				// null first marketing code gives the generic icon and an empty name.
				if(outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode() != null)
				{
					if(outBoundOptionVO.getFlightSegmentVOArray().get(0).isOpaque())
					{
						holder.imgAirlineIcon.setImageResource(R.drawable.gen);						
						holder.txtAirlineName.setText(hashTable.get("flightDetailsScreen_textLabel_majorAirline"));
					}
					else if(isMultipleAirline)
					{
						holder.imgAirlineIcon.setImageResource(R.drawable.airline_icon_multiple_airline);						
						holder.txtAirlineName.setText("Multiple Airlines");
					}
					else{
						
						String airlineCode = outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode();
						String url1 = "http://airline-logos.example/m/i/ai/"+airlineCode+".gif";					
						ImageLoader.getInstance().displayImage(url1, holder.imgAirlineIcon);	
						
						holder.txtAirlineName.setText(DatabaseUtility.getAirlineNameForAirlineCode(instance, outBoundOptionVO.getFlightSegmentVOArray().get(0).getMarketingAirlineVO().getCode()));
					}
				}
				else{
					
					holder.imgAirlineIcon.setImageResource(R.drawable.airline_icon_gen);
					holder.txtAirlineName.setText("");
				}
				
				// The flag is written back onto the data object and is only ever set to true here.
				if(isAirportChange)
				{
					tempSemgRefDtl.setAirportChange(isAirportChange);
					holder.layoutAirportChangeAlert.setVisibility(View.VISIBLE);
					holder.txtAirportChange.setText("You have an airport change.");
				}	
			}
			
			
			// This runs after the normal price has been set, so sold-out and changed-price states
			// override it. Sold out replaces the price text. A changed price shows the new total,
			// cut to an int (413.9 shows as $413), and shows the old fare struck through beside
			// it.
			if(tempSemgRefDtl != null && 
				tempSemgRefDtl.isSoldOut()){
				
				holder.txtflightPrice.setText("Sold Out");
				holder.txtflightIncreasedPrice.setVisibility(View.GONE);
				
			}else if(tempSemgRefDtl != null && 
					tempSemgRefDtl.isPriceChanged()){
		
		holder.txtflightIncreasedPrice.setVisibility(View.VISIBLE);
		
		holder.txtflightPrice.setText("$"+ (int)tempSemgRefDtl.getIncreasedPriceTotalPriceChange());
		
		if((Integer.parseInt(numAdults) > 0 ) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare() != null))
		{
			holder.txtflightIncreasedPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getAdultVO().getTotalAdultFare())));
		}									
		else if((Integer.parseInt(numSeniors) > 0) && (tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare() != null))
		{
			holder.txtflightIncreasedPrice.setText("$"+ (int)Math.ceil(Float.parseFloat(tempSemgRefDtl.getPTC_FareBreakdownVO().getSeniorsVO().getTotalSeniorFare())));
		}		
		else
		{
			holder.txtflightIncreasedPrice.setText(hashTable.get("global_textLabel_notApplicable"));
		}
		
		// The strike-through flag is added to the flags of txtflightPrice, not to the flags the
		// increased-price view already has.
		holder.txtflightIncreasedPrice.setPaintFlags(holder.txtflightPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);	
		// The negative top padding nudges the price up while the struck fare is shown. The else
		// branch puts it back to 0, because recycled views keep their padding.
		holder.txtflightPrice.setPadding(0, -5, 0, 0);
		
		}else{
		    
			holder.txtflightIncreasedPrice.setVisibility(View.GONE);
			holder.txtflightPrice.setPadding(0, 0, 0, 0);
		    
		}
			
			
			return convertView;
		}
	   
		public int getCount() {
		
			return mData.size();
		}
	
		/**
		 * Returns the position itself, not the mData entry.
		 */
		public Object getItem(int position) {
			
			return position;
		}
	
		public long getItemId(int position) {
			
			return position;
		}
    }
	
}
