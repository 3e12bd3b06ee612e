/*
 * Shows the flight time-of-day filter as ten checkboxes per flight segment, for up to six
 * segments, plus one "any time" checkbox per segment. The selection is kept as a long bit mask in
 * the shared TimeFilterParams, where bit segment*10+slot stands for one checkbox. A separate
 * visibility mask decides which checkboxes are shown. Each click goes through CheckBoxListener
 * into applyTimeFilter, which updates the mask and the parallel checkBoxState and
 * anyTimeCheckBoxState arrays. It then asks FlightFilterService to apply or clear the filter and
 * shows the match count and cheapest price in the top bar. onCreateView must build the checkbox
 * arrays before initUi restores saved state into them.
 */
package com.fp.cheapoair.Air.View.FlightFilter;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Air.Domain.FlightFilter.AirDepartReturnVO;
import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightFilter.TimeFilterParams;
import com.fp.cheapoair.Air.Service.FlightFilter.FlightFilterService;
import com.fp.cheapoair.Base.View.AirFilterTopBarLayout;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;

public class TimeFilterFragment extends Fragment implements
		AirFilterTopBarLayout.IOnClearFilterClicked{

	/**
	 * Shared model read from FlightFilterService: it holds the selection bit mask, the visibility
	 * mask, both checkbox state arrays and the filter-applied flag that this fragment writes back.
	 */
	private TimeFilterParams timeFilterParams;
	private AirFilterTopBarLayout filter_top_layout;
	private String tripType;
	/**
	 * Time checkboxes indexed as segment*10+slot, so segment 2 occupies indices 20 to 29; entries
	 * for segments that were not initialised stay null.
	 */
	private CheckBox[] cbArray;
	/**
	 * One "any time" checkbox per segment, indexed by segment number; a click handler reads its
	 * tag as this index.
	 */
	private CheckBox[] cbAnyTimeArray;
	private LinearLayout linearLayout1,linearLayout2,linearLayout3,linearLayout4,linearLayout5,linearLayout6;
	/**
	 * Containers parallel to cbArray; a time checkbox is hidden by setting its container to GONE,
	 * not the checkbox itself.
	 */
	private RelativeLayout[] relativeLayout;
	private ArrayList<AirDepartReturnVO> airportCodeList;
	/**
	 * Number of time checkboxes per segment; the hard-coded 10 and 1023 (ten one bits) used
	 * elsewhere assume this value.
	 */
	private final int TIME_FILTER_CHECKBOX_N = 10;
	int checkbox_Segment_Size;
	/**
	 * Arrays taken from timeFilterParams, so writes here change the shared model directly;
	 * checkBoxState is indexed like cbArray, anyTimeCheckBoxState like cbAnyTimeArray.
	 */
	private boolean[] checkBoxState, anyTimeCheckBoxState;
	/**
	 * One-shot flags set by CheckBoxListener when an any-time box is checked or unchecked, and
	 * cleared by applyTimeFilter in the branch that consumes them.
	 */
	private boolean anytimeSelectTrue = false;
	private boolean anytimeSelectFalse = false;
	/**
	 * Key looked up in hashTable for the text shown as cheapest price when no flight matches.
	 */
	private String[] content_identifier = { "flightFilterScreen_textLabel_none" };
	private Hashtable<String, String> hashTable = null;
	private TextView tv_airport1,tv_airport2,tv_airport3,tv_airport4,tv_airport5,tv_airport6;
	/**
	 * Working copy of the selection mask; it is reloaded from timeFilterParams at the start of
	 * every applyTimeFilter call and written back before filtering.
	 */
	long checkBoxTimeFilterBitMask = 0;
	/**
	 * Bit n set means the checkbox with tag n has flights behind it and is shown; for example, bit
	 * 12 clear hides the third checkbox of segment 1.
	 */
	long checkBoxVisibleBitMask = 0;
	public TimeFilterFragment() {
		// Stays zero until onCreateView sets it from the number of airport pairs.
		checkbox_Segment_Size = 0;
	}
	
public TimeFilterFragment(int fragmentID) {
	     checkbox_Segment_Size = 0;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
     
    }
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
 
 
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.air_flight_filter_time_fragment,
				container, false);
		// Loads the localized label used by UpdateTopBarLayOut when the result list is empty.
		hashTable = RetrieveScreenContent.getContent(content_identifier,
				getActivity().getApplicationContext());

		filter_top_layout = (AirFilterTopBarLayout) v
				.findViewById(R.id.layout_frag_filter_top);
		// Routes the top bar's clear action to onClearFilterClicked, which casts the host activity
		// to IFlightFilterFragment; a host that does not implement it throws ClassCastException
		// there.
		filter_top_layout.setListner(this);
		// When no temporary filter params exist, the whole setup below is skipped and an empty
		// layout is returned.
		FlightFilterParams tempFlightFilterParams = FlightFilterService
				.getInstance().getTempFlightFilterParams();
		try {
			if (tempFlightFilterParams != null) {
				timeFilterParams = tempFlightFilterParams.getTimeFilterParams();
				checkBoxVisibleBitMask = timeFilterParams.getCheckBoxVisibleBitMask();
				checkBoxState = timeFilterParams.getCheckBoxState();
				anyTimeCheckBoxState = timeFilterParams.getAnytimeCheckBoxState();
				tripType = FlightFilterService.getInstance().getTempFlightFilterParams()
						.getFlightTripType();
				airportCodeList = FlightFilterService.getInstance()
						.getAirDepartReturnCities();
				// The number of departure and return pairs fixes how many segments are built;
				// arrays get ten slots per pair, so two pairs give twenty.
				checkbox_Segment_Size = airportCodeList.size();
				CheckBoxListener cbListenr = new CheckBoxListener();
				linearLayout1 = (LinearLayout)v.findViewById(R.id.flt_time_filter_linear_layout1);
				linearLayout2 = (LinearLayout)v.findViewById(R.id.flt_time_filter_linear_layout2);
				linearLayout3 = (LinearLayout)v.findViewById(R.id.flt_time_filter_linear_layout3);
				linearLayout4 = (LinearLayout)v.findViewById(R.id.flt_time_filter_linear_layout4);
				linearLayout5 = (LinearLayout)v.findViewById(R.id.flt_time_filter_linear_layout5);
				linearLayout6 = (LinearLayout)v.findViewById(R.id.flt_time_filter_linear_layout6);
				tv_airport1 =(TextView)v.findViewById(R.id.flt_time_filter_tv_airport1);
				tv_airport2 =(TextView)v.findViewById(R.id.flt_time_filter_tv_airport2);
				tv_airport3 =(TextView)v.findViewById(R.id.flt_time_filter_tv_airport3);
				tv_airport4 =(TextView)v.findViewById(R.id.flt_time_filter_tv_airport4);
				tv_airport5 =(TextView)v.findViewById(R.id.flt_time_filter_tv_airport5);
				tv_airport6 =(TextView)v.findViewById(R.id.flt_time_filter_tv_airport6);

				if(tripType.equalsIgnoreCase("ONEWAYTRIP")){
					/**
					 * For one way total Checkbox = 10
					 */
					cbArray = new CheckBox[(checkbox_Segment_Size * TIME_FILTER_CHECKBOX_N)];
					// Allocation follows the segment count, so with one airport pair only indices
					// 0 to 9 of cbArray exist.
					cbAnyTimeArray = new CheckBox[checkbox_Segment_Size];
					relativeLayout = new RelativeLayout[(checkbox_Segment_Size * TIME_FILTER_CHECKBOX_N)];
					// One-way fills only segment 0 and shows only the first route row.
					initCheckBoxForOneWay(v,cbListenr);

					///Set TextView For ONEWAY
					linearLayout1.setVisibility(View.VISIBLE);					
					// Shows the first pair as "DEP TO RET" in the first row.
					AirDepartReturnVO airDepartReturnVO = airportCodeList.get(0);
					tv_airport1.setText(airDepartReturnVO.getDepart() + " TO "+ airDepartReturnVO.getReturn());
				}else if(tripType.equalsIgnoreCase("ROUNDTRIP")){
					/**
					 * For Round Trip total CheckBox is 10+10=20
					 */
					cbArray = new CheckBox[(checkbox_Segment_Size * TIME_FILTER_CHECKBOX_N)];
					// Round trip wires segments 0 and 1 and needs at least two airport pairs,
					// since initCheckBoxForRoundTrip writes indices 10 to 19.
					cbAnyTimeArray = new CheckBox[checkbox_Segment_Size];
					relativeLayout = new RelativeLayout[(checkbox_Segment_Size * TIME_FILTER_CHECKBOX_N)];
					initCheckBoxForOneWay(v,cbListenr);
                    initCheckBoxForRoundTrip(v,cbListenr);
                    
                    ///Set the drawable for Return Arrow for ROUND TRIP
                    tv_airport2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.air_flt_flter_arrow_return, 0,0,0);
                    
                    ///Set TextView For Both ONEWAY and ROUND TRIP
                    for (int i = 0; i < airportCodeList.size(); i++) {
						// Only the first two pairs get a row here; any later pair gets no label.
						AirDepartReturnVO airDepartReturnVO = airportCodeList.get(i);
						String airportCode = airDepartReturnVO.getDepart() + " TO "
								+ airDepartReturnVO.getReturn();
						if (i == 0) {
							tv_airport1.setText(airportCode);
							linearLayout1.setVisibility(View.VISIBLE);
						} else if (i == 1) {
							tv_airport2.setText(airportCode);
							linearLayout2.setVisibility(View.VISIBLE);
						}
					}
				}else if(tripType.equalsIgnoreCase("MULTICITY")){
					/**
					 * For Multi City total CheckBox is 10 per segment
					 */
					cbArray = new CheckBox[(checkbox_Segment_Size * TIME_FILTER_CHECKBOX_N)];
					cbAnyTimeArray = new CheckBox[checkbox_Segment_Size];
					relativeLayout = new RelativeLayout[(checkbox_Segment_Size * TIME_FILTER_CHECKBOX_N)];
					// Multi-city wires segments 0 and 1 unconditionally, then segments 2 to 5 only
					// as far as checkbox_Segment_Size reaches.
					initCheckBoxForOneWay(v,cbListenr);
                    initCheckBoxForRoundTrip(v,cbListenr);
                    initCheckBoxForMultiCity(v,cbListenr);
                  ///Set TextView For Both ONEWAY and MULTICITY
                    for (int i = 0; i < airportCodeList.size(); i++) {
						// Up to six route rows are filled and shown in order; a seventh pair would
						// get no row.
						AirDepartReturnVO airDepartReturnVO = airportCodeList.get(i);
						String airportCode = airDepartReturnVO.getDepart() + " TO "
								+ airDepartReturnVO.getReturn();
						if (i == 0) {
							tv_airport1.setText(airportCode);
							linearLayout1.setVisibility(View.VISIBLE);
						} else if (i == 1) {
							tv_airport2.setText(airportCode);
							linearLayout2.setVisibility(View.VISIBLE);
						}else if(i==2){
							tv_airport3.setText(airportCode);
							linearLayout3.setVisibility(View.VISIBLE);
						}else if (i==3){
							tv_airport4.setText(airportCode);
							linearLayout4.setVisibility(View.VISIBLE);
						}
						else if(i==4){
							tv_airport5.setText(airportCode);
							linearLayout5.setVisibility(View.VISIBLE);
						}
						else if(i==5){
							tv_airport6.setText(airportCode);
							linearLayout6.setVisibility(View.VISIBLE);
						}
					}
				}
			
				// Hides every time checkbox whose tag bit is clear in the visibility mask. For
				// example, tag 5 with bit 5 clear sets relativeLayout[5] to GONE. The tag decides
				// visibility while the loop index picks the container, so tags are expected to
				// equal array indices.
				for (int i = 0; i < cbArray.length; i++) {
					// The tag is parsed as a number, so a non-numeric tag throws
					// NumberFormatException, which lands in the catch below.
					boolean checkBoxVisible = isCheckBoxVisible(Long.parseLong(cbArray[i].getTag().toString()));
					if (checkBoxVisible==false) {
						relativeLayout[i].setVisibility(View.GONE);
					}
				}
				
			// Must run after the arrays above are filled, because initUi writes into cbArray and
			// cbAnyTimeArray by index.
			initUi();
			}
		} catch (Exception e) {
			// Any setup failure is only logged; the inflated view is still returned with whatever
			// was wired up to that point.
			e.printStackTrace();
		}
		return v;
	}

	/**
	 * Binds segment 0: its any-time box to cbAnyTimeArray[0] and its ten time checkboxes and
	 * containers to indices 0 to 9, with the shared listener on each box.
	 */
	public void initCheckBoxForOneWay(View v, CheckBoxListener cbListenr){
		// Every checkbox gets the same listener, which tells time and any-time clicks apart by
		// view id.
		cbAnyTimeArray[0] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_anytime1);
		cbAnyTimeArray[0]
				.setOnClickListener(cbListenr);

		relativeLayout[0] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout1);
		cbArray[0] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_prevDays1);
		cbArray[0].setOnClickListener(cbListenr);

		relativeLayout[1] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout2);
		cbArray[1] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_earlytime1);
		cbArray[1].setOnClickListener(cbListenr);

		relativeLayout[2] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout3);
		cbArray[2] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_morningtime1);
		cbArray[2].setOnClickListener(cbListenr);

		relativeLayout[3] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout4);
		cbArray[3] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_noontime1);
		cbArray[3].setOnClickListener(cbListenr);

		relativeLayout[4] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout5);
		cbArray[4] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_afterNoontime1);
		cbArray[4].setOnClickListener(cbListenr);

		relativeLayout[5] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout6);
		cbArray[5] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_eveningtime1);
		cbArray[5].setOnClickListener(cbListenr);

		relativeLayout[6] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout7);
		cbArray[6] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_nighttime1);
		cbArray[6].setOnClickListener(cbListenr);

		relativeLayout[7] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout8);
		cbArray[7] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_lateNighttime1);
		cbArray[7].setOnClickListener(cbListenr);

		relativeLayout[8] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout9);
		cbArray[8] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_1Am_1);
		cbArray[8].setOnClickListener(cbListenr);

		relativeLayout[9] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout10);
		cbArray[9] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_nextDay1);
		cbArray[9].setOnClickListener(cbListenr);
	}
	/**
	 * Binds segment 1 to cbAnyTimeArray[1] and indices 10 to 19; it needs arrays sized for at
	 * least two segments.
	 */
	public void initCheckBoxForRoundTrip(View v,CheckBoxListener cbListenr){
		//AnyTime 2
		cbAnyTimeArray[1] = (CheckBox) v.findViewById(R.id.flt_time_filter_cb_anytime2);
		cbAnyTimeArray[1].setOnClickListener(cbListenr);

		relativeLayout[10] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout11);
		cbArray[10] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_prevDays2);
		cbArray[10].setOnClickListener(cbListenr);

		relativeLayout[11] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout12);
		cbArray[11] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_earlytime2);
		cbArray[11].setOnClickListener(cbListenr);

		relativeLayout[12] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout13);
		cbArray[12] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_morningtime2);
		cbArray[12].setOnClickListener(cbListenr);

		relativeLayout[13] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout14);
		cbArray[13] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_noontime2);
		cbArray[13].setOnClickListener(cbListenr);

		relativeLayout[14] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout15);
		cbArray[14] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_afterNoontime2);
		cbArray[14].setOnClickListener(cbListenr);

		relativeLayout[15] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout16);
		cbArray[15] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_eveningtime2);
		cbArray[15].setOnClickListener(cbListenr);

		relativeLayout[16] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout17);
		cbArray[16] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_nighttime2);
		cbArray[16].setOnClickListener(cbListenr);

		relativeLayout[17] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout18);
		cbArray[17] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_lateNighttime2);
		cbArray[17].setOnClickListener(cbListenr);

		relativeLayout[18] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout19);
		cbArray[18] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_1Am_2);
		cbArray[18].setOnClickListener(cbListenr);

		relativeLayout[19] = (RelativeLayout) v
				.findViewById(R.id.flt_time_filter_layout20);
		cbArray[19] = (CheckBox) v
				.findViewById(R.id.flt_time_filter_cb_nextDay2);
		cbArray[19].setOnClickListener(cbListenr);

	
	}
	/**
	 * Binds segments 2 to 5, each only when checkbox_Segment_Size reaches it, so the writes stay
	 * inside arrays sized segment count times ten.
	 */
	public void initCheckBoxForMultiCity(View v,CheckBoxListener cbListenr){
		// With three segments only this block runs, filling indices 20 to 29 and
		// cbAnyTimeArray[2].
		if (checkbox_Segment_Size >= 3) {
			cbAnyTimeArray[2] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_anytime3);
			cbAnyTimeArray[2]
					.setOnClickListener(cbListenr);

			relativeLayout[20] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout21);
			cbArray[20] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_prevDays3);
			cbArray[20].setOnClickListener(cbListenr);

			relativeLayout[21] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout22);
			cbArray[21] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_earlytime3);
			cbArray[21].setOnClickListener(cbListenr);

			relativeLayout[22] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout23);
			cbArray[22] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_morningtime3);
			cbArray[22].setOnClickListener(cbListenr);

			relativeLayout[23] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout24);
			cbArray[23] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_noontime3);
			cbArray[23].setOnClickListener(cbListenr);

			relativeLayout[24] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout25);
			cbArray[24] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_afterNoontime3);
			cbArray[24].setOnClickListener(cbListenr);

			relativeLayout[25] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout26);
			cbArray[25] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_eveningtime3);
			cbArray[25].setOnClickListener(cbListenr);

			relativeLayout[26] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout27);
			cbArray[26] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nighttime3);
			cbArray[26].setOnClickListener(cbListenr);

			relativeLayout[27] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout28);
			cbArray[27] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_lateNighttime3);
			cbArray[27].setOnClickListener(cbListenr);

			relativeLayout[28] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout29);
			cbArray[28] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_1Am_3);
			cbArray[28].setOnClickListener(cbListenr);

			relativeLayout[29] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout30);
			cbArray[29] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nextDay3);
			cbArray[29].setOnClickListener(cbListenr);

		}
		if (checkbox_Segment_Size >= 4) {
			cbAnyTimeArray[3] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_anytime4);
			cbAnyTimeArray[3]
					.setOnClickListener(cbListenr);

			relativeLayout[30] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout31);
			cbArray[30] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_prevDays4);
			cbArray[30].setOnClickListener(cbListenr);

			relativeLayout[31] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout32);
			cbArray[31] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_earlytime4);
			cbArray[31].setOnClickListener(cbListenr);

			relativeLayout[32] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout33);
			cbArray[32] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_morningtime4);
			cbArray[32].setOnClickListener(cbListenr);

			relativeLayout[33] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout34);
			cbArray[33] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_noontime4);
			cbArray[33].setOnClickListener(cbListenr);

			relativeLayout[34] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout35);
			cbArray[34] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_afterNoontime4);
			cbArray[34].setOnClickListener(cbListenr);

			relativeLayout[35] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout36);
			cbArray[35] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_eveningtime4);
			cbArray[35].setOnClickListener(cbListenr);

			relativeLayout[36] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout37);
			cbArray[36] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nighttime4);
			cbArray[36].setOnClickListener(cbListenr);

			relativeLayout[37] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout38);
			cbArray[37] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_lateNighttime4);
			cbArray[37].setOnClickListener(cbListenr);

			relativeLayout[38] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout39);
			cbArray[38] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_1Am_4);
			cbArray[38].setOnClickListener(cbListenr);

			relativeLayout[39] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout40);
			cbArray[39] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nextDay4);
			cbArray[39].setOnClickListener(cbListenr);
		}
		if (checkbox_Segment_Size >= 5) {
			cbAnyTimeArray[4] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_anytime5);
			cbAnyTimeArray[4]
					.setOnClickListener(cbListenr);

			relativeLayout[40] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout41);
			cbArray[40] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_prevDays5);
			cbArray[40].setOnClickListener(cbListenr);

			relativeLayout[41] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout42);
			cbArray[41] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_earlytime5);
			cbArray[41].setOnClickListener(cbListenr);

			relativeLayout[42] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout43);
			cbArray[42] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_morningtime5);
			cbArray[42].setOnClickListener(cbListenr);

			relativeLayout[43] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout44);
			cbArray[43] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_noontime5);
			cbArray[43].setOnClickListener(cbListenr);

			relativeLayout[44] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout45);
			cbArray[44] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_afterNoontime5);
			cbArray[44].setOnClickListener(cbListenr);

			relativeLayout[45] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout46);
			cbArray[45] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_eveningtime5);
			cbArray[45].setOnClickListener(cbListenr);

			relativeLayout[46] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout47);
			cbArray[46] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nighttime5);
			cbArray[46].setOnClickListener(cbListenr);

			relativeLayout[47] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout48);
			cbArray[47] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_lateNighttime5);
			cbArray[47].setOnClickListener(cbListenr);

			relativeLayout[48] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout49);
			cbArray[48] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_1Am_5);
			cbArray[48].setOnClickListener(cbListenr);

			relativeLayout[49] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout50);
			cbArray[49] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nextDay5);
			cbArray[49].setOnClickListener(cbListenr);

		}
		if (checkbox_Segment_Size >= 6) {
			cbAnyTimeArray[5] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_anytime6);
			cbAnyTimeArray[5]
					.setOnClickListener(cbListenr);

			relativeLayout[50] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout51);
			cbArray[50] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_prevDays6);
			cbArray[50].setOnClickListener(cbListenr);

			relativeLayout[51] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout52);
			cbArray[51] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_earlytime6);
			cbArray[51].setOnClickListener(cbListenr);

			relativeLayout[52] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout53);
			cbArray[52] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_morningtime6);
			cbArray[52].setOnClickListener(cbListenr);

			relativeLayout[53] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout54);
			cbArray[53] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_noontime6);
			cbArray[53].setOnClickListener(cbListenr);

			relativeLayout[54] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout55);
			cbArray[54] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_afterNoontime6);
			cbArray[54].setOnClickListener(cbListenr);

			relativeLayout[55] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout56);
			cbArray[55] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_eveningtime6);
			cbArray[55].setOnClickListener(cbListenr);

			relativeLayout[56] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout57);
			cbArray[56] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nighttime6);
			cbArray[56].setOnClickListener(cbListenr);

			relativeLayout[57] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout58);
			cbArray[57] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_lateNighttime6);
			cbArray[57].setOnClickListener(cbListenr);

			relativeLayout[58] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout59);
			cbArray[58] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_1Am_6);
			cbArray[58].setOnClickListener(cbListenr);
			
			relativeLayout[59] = (RelativeLayout) v
					.findViewById(R.id.flt_time_filter_layout60);
			cbArray[59] = (CheckBox) v
					.findViewById(R.id.flt_time_filter_cb_nextDay6);
			cbArray[59].setOnClickListener(cbListenr);

		}
    
	}
	/**
	 * Sets or clears the checkboxes in the half-open range [from, to) and their entries in
	 * checkBoxState, skipping null slots and checkboxes hidden by the visibility mask. For
	 * example, from 10 to 20 touches segment 1 only.
	 */
	private void markCheckBox(boolean check, int from, int to) {
		CheckBox c;
		for (int i = from; i < to; i++) {
			c = cbArray[i];
			if (c != null) {
				// Visibility is tested with the index, which assumes each checkbox's tag equals
				// its array index.
				if (isCheckBoxVisible(i) == true) {
					c.setChecked(check);
					checkBoxState[i] = check;
				}

			}
		}
	}
	/**
	 * Applies the time filter after a time checkbox or an "any time" checkbox was clicked.
	 * 
	 * <p>
	 * When an "any time" checkbox was checked or unchecked, all ten checkboxes of that
	 * segment are marked accordingly. Otherwise the bit of the single checkbox is set or
	 * cleared, and the segment's "any time" checkbox is updated. The segment index is the
	 * checkbox tag divided by 10.
	 * </p>
	 * 
	 * @param isChecked1 true if the clicked checkbox is now checked
	 * @param checkBoxTagNumber tag of the clicked checkbox
	 */
	public void applyTimeFilter(boolean isChecked1, int checkBoxTagNumber) {
		// Always starts from the stored mask so that changes made elsewhere in timeFilterParams
		// are not overwritten.
		checkBoxTimeFilterBitMask = timeFilterParams.getCheckBoxTimeFilterBitMask();
		// Any-time checked: checkBoxTagNumber is the segment index here, not a checkbox tag.
		if(isChecked1 && anytimeSelectTrue){
			anytimeSelectTrue = false;
			// Selects all ten bits of the segment, hidden ones included. For segment 1, 1023L <<
			// 10 sets bits 10 to 19.
			long timeBitMaskCode = 1023L << (checkBoxTagNumber * 10);
			checkBoxTimeFilterBitMask = checkBoxTimeFilterBitMask | timeBitMaskCode;
			timeFilterParams.setCheckBoxTimeFilterBitMask(checkBoxTimeFilterBitMask);
			markCheckBox(isChecked1, checkBoxTagNumber*10,(checkBoxTagNumber * 10)+10);
		}
		else if(!isChecked1 && anytimeSelectFalse){
			// Any-time unchecked: visible boxes of the segment are unchecked first, so that
			// setAnytimeFalseBitMask below sees their states as false and clears their bits.
			anytimeSelectFalse = false;
			markCheckBox(isChecked1, checkBoxTagNumber*10,(checkBoxTagNumber * 10)+10);
			// Bits of hidden checkboxes are cleared too, unless their own state is still true.
			checkBoxTimeFilterBitMask =  setAnytimeFalseBitMask(checkBoxTagNumber,checkBoxTimeFilterBitMask);
			timeFilterParams.setCheckBoxTimeFilterBitMask(checkBoxTimeFilterBitMask);
		}else{

			// A single time checkbox was clicked; the tag divided by 10 gives its segment. For
			// example, tag 23 gives segment 2.
			int divideResult = checkBoxTagNumber/10;
			long timeBitMaskCode = 1L << (checkBoxTagNumber); // bit of the selected checkbox
			if(isChecked1)
			{
				checkBoxTimeFilterBitMask = checkBoxTimeFilterBitMask | timeBitMaskCode;
				// Mask of the segment's ten bits. For segment 2 this is 1023L << 20, covering bits
				// 20 to 29.
				long tempAnytimeCheckBitMask = 1023L << (divideResult * 10);
				long tempAnyTimeCheckResult = tempAnytimeCheckBitMask & checkBoxTimeFilterBitMask;

				// When all ten bits of the segment are now set, the any-time box is checked
				// automatically.
				if(tempAnytimeCheckBitMask == tempAnyTimeCheckResult){
					cbAnyTimeArray[divideResult].setChecked(true);
					anyTimeCheckBoxState[divideResult] = true;
				}
			}
			else{
				
				// Clears the clicked box's bit before isAnytimeCheckUnCheck runs.
				checkBoxTimeFilterBitMask = checkBoxTimeFilterBitMask & (~timeBitMaskCode);
				// Must run before the any-time box is unchecked on the next line, because it only
				// clears bits while that box is still checked. Bits set wholesale by an earlier
				// any-time selection are dropped here for boxes whose own state is false.
				isAnytimeCheckUnCheck(divideResult);
				cbAnyTimeArray[divideResult].setChecked(false);
				anyTimeCheckBoxState[divideResult] = false;

			}	
		}
		// A mask with every bit of every segment set means nothing is excluded. For two segments
		// that is (1L << 20) - 1, bits 0 to 19, and the filter is then cleared instead of applied.
		if(checkBoxTimeFilterBitMask == (1L << (checkbox_Segment_Size * 10)) - 1L){
			timeFilterParams.setFilterApplied(false);
			timeFilterParams.setCheckBoxTimeFilterBitMask(checkBoxTimeFilterBitMask);
			// The service returns the matching results as a list, whose size becomes the match
			// count in the top bar.
			ArrayList<String> result = (ArrayList<String>) FlightFilterService
					.getInstance().clearFilter(3);
			UpdateTopBarLayOut(result);
		}else{
			timeFilterParams.setFilterApplied(true);
			timeFilterParams.setCheckBoxTimeFilterBitMask(checkBoxTimeFilterBitMask);
			ArrayList<String> result = (ArrayList<String>) FlightFilterService
					.getInstance().applyFilter(3);
			UpdateTopBarLayOut(result);
		}
	}
	/**
	 * Called when an "any time" checkbox is unchecked: clears the bits of all
	 * unchecked time checkboxes of that segment.
	 * 
	 * @param AnyTimeCbTag index of the segment
	 * @param CBTimeFilterBitMask current time filter bit mask
	 * @return the updated time filter bit mask
	 */
	
	public long setAnytimeFalseBitMask(int AnyTimeCbTag, long CBTimeFilterBitMask){
		// Walks the ten checkbox numbers of the segment, AnyTimeCbTag*10 to AnyTimeCbTag*10+9, and
		// clears the bit of each one whose state is not true; bits of checked boxes stay set.
		for(int i=0; i<10 ; i++)
		{
			int CheckBoxNumber = (AnyTimeCbTag*10) +i;

			if(checkBoxState[CheckBoxNumber] != true)
			{	
				long CheckBoxBitMask = 1L <<  (CheckBoxNumber);
				CBTimeFilterBitMask = CBTimeFilterBitMask & (~CheckBoxBitMask);
			}
		}
		return CBTimeFilterBitMask;
	}
	
	/**
	 * Initializes the time checkboxes from the present filter status. If no checkbox
	 * states are stored yet, they are built through initTimeFilterCheckBoxArray() in
	 * FlightFilterService from the time filter bit mask.
	 */
	public void initUi() {
		// Starting mask, to which full ten-bit blocks are added below for segments whose any-time
		// state is true.
		long cbTimeBitMask = timeFilterParams.getCheckBoxTimeFilterBitMask();
		
		// Case with any-time states but no per-checkbox states yet: the time checkbox states are
		// derived from the mask.
		if ((checkBoxState == null || checkBoxState.length <= 0)
				&& (anyTimeCheckBoxState != null && anyTimeCheckBoxState.length > 0)) {
			for(int i =0; i<anyTimeCheckBoxState.length; i++)
			{
				if(anyTimeCheckBoxState[i]==true)
				{
					// For segment i with any time on, bits i*10 to i*10+9 are added. For example,
					// i = 0 adds 1023.
					long tempAnytimeCheckBitMask = 1023L << (i * 10);
					cbTimeBitMask = cbTimeBitMask | tempAnytimeCheckBitMask; 
					
				}
				cbAnyTimeArray[i].setChecked(anyTimeCheckBoxState[i]);
			}
			// The service is given the combined mask, and the per-checkbox states are read back
			// from timeFilterParams on the next line.
			FlightFilterService.getInstance().initTimeFilterCheckBoxArray(cbTimeBitMask);
			// The array reference is replaced here, so later writes through checkBoxState go to
			// the array the service stored.
			checkBoxState = timeFilterParams.getCheckBoxState();
			for(int j =0; j<checkBoxState.length; j++)
			{
				cbArray[j].setChecked(checkBoxState[j]);
			}
		} else if (checkBoxState != null && checkBoxState.length > 0
				&& anyTimeCheckBoxState != null
				&& anyTimeCheckBoxState.length > 0) 
		{
			// Case with both state arrays present: both are copied onto the checkboxes, and
			// any-time segments are again widened to their full ten bits.
			for(int i =0; i<checkBoxState.length; i++){
				cbArray[i].setChecked(checkBoxState[i]);
			}
			for(int i =0; i<anyTimeCheckBoxState.length; i++)
			{
				if(anyTimeCheckBoxState[i]==true)
				{
					long tempAnytimeCheckBitMask = 1023L << (i * 10);
					cbTimeBitMask = cbTimeBitMask | tempAnytimeCheckBitMask; 
				}
				cbAnyTimeArray[i].setChecked(anyTimeCheckBoxState[i]);
			}
		}
		// Writes the mask back in every case, including when neither branch ran and the mask is
		// unchanged.
		timeFilterParams.setCheckBoxTimeFilterBitMask(cbTimeBitMask);
		UpdateTopBarLayOut(FlightFilterService.getInstance()
				.getTempFlightFilterParams().getFilteredList());
	}
	/**
	 * Resetting is left to the host activity, which then owns clearing this fragment's state.
	 */
	@Override
	public void onClearFilterClicked() {
		((IFlightFilterFragment) getActivity()).reset();

	}
	/**
	 * Shows the result count and cheapest price from the temporary filter params. An empty or null
	 * list shows "0" and the localized "none" label instead.
	 */
	public void UpdateTopBarLayOut(ArrayList<String> result) {
		FlightFilterService flightFilterService = FlightFilterService
				.getInstance();
		if (result != null && result.size() > 0) {
			filter_top_layout.updateMatchedResults(Integer.toString(
					result.size()));
			filter_top_layout.updateCheapestPrice(
				flightFilterService.getTempFlightFilterParams().getCheapestPrice());
		} else {
			filter_top_layout.updateMatchedResults("0");
			filter_top_layout.updateCheapestPrice(
					hashTable.get("flightFilterScreen_textLabel_none"));
		}

		// The clear-all icon reflects every filter in the temporary params, not just the time
		// filter.
		if (flightFilterService.getTempFlightFilterParams() != null
				&& flightFilterService.getTempFlightFilterParams()
						.isAnyFilterApplied()) {
			filter_top_layout.setClearAllImage(true);
		} else {
			filter_top_layout.setClearAllImage(false);
		}
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs each time this fragment is shown again, so filters changed on other screens are
		// merged before the counts are redrawn.
		if (!hidden) {
			// The same argument 3 is passed to applyFilter and clearFilter in applyTimeFilter.
			FlightFilterService.getInstance().mergeRestOfFilters(3);		
			UpdateTopBarLayOut(FlightFilterService.getInstance().getTempFlightFilterParams()
			  					 .getFilteredList());
		}
		super.onHiddenChanged(hidden);
	}
	/**
	 * Single listener shared by all time and any-time checkboxes of this fragment; it needs the
	 * arrays and state fields set up by onCreateView.
	 */
	class CheckBoxListener implements View.OnClickListener{

		/**
		 * Handles clicks on the time filter checkboxes: stores the new checked state
		 * and passes it with the checkbox tag number to applyTimeFilter().
		 * 
		 * @param buttonView the checkbox that received the click event
		 */
		
		@Override
		public void onClick(View buttonView) {
			
			// Every view this listener is attached to is a CheckBox, so the cast holds for every
			// registration above.
			CheckBox chk_box = (CheckBox)buttonView;
			// Android toggles a CheckBox before calling its click listener, so this is the new
			// state.
			boolean isChecked = chk_box.isChecked();
			int checBoxTag = 0;
			switch (buttonView.getId()) 
			{
				// For any-time boxes the tag is the segment index, and the matching flag tells
				// applyTimeFilter to treat the whole segment.
				case R.id.flt_time_filter_cb_anytime1:
				case R.id.flt_time_filter_cb_anytime2:
				case R.id.flt_time_filter_cb_anytime3:
				case R.id.flt_time_filter_cb_anytime4:
				case R.id.flt_time_filter_cb_anytime5:
				case R.id.flt_time_filter_cb_anytime6:
				checBoxTag = (Integer.parseInt(buttonView.getTag().toString()));
				
				if(isChecked){
					anyTimeCheckBoxState[checBoxTag] = true;
					anytimeSelectTrue = true;
				}
					else{
						anyTimeCheckBoxState[checBoxTag] = false;
						anytimeSelectFalse = true;
					}
				break;

				default:
				// For time boxes the tag is the global checkbox index segment*10+slot, used
				// directly as the bit position.
				checBoxTag = (Integer.parseInt(buttonView.getTag().toString()));
				
				if(isChecked)
					checkBoxState[checBoxTag] = true;
					else
						checkBoxState[checBoxTag] = false;
				break;
			
			}
			// Called after the state arrays and flags are updated, because applyTimeFilter reads
			// both.
			applyTimeFilter(isChecked,checBoxTag);

				
		}
		
	}
	
	
	/**
	 * This function receives the costomized CheckBox Tag id which has been allocated to all
	 * the time checkboxs. this parameter is used to check whether check box is present or absent
	 * based on by making bit mask operation.
	 * @param cbTag is CustomTagID assigned to each check box.
	 * @return True if checkBox is visible for current search result
	 * @return False if checkBox is not visible for current search result	 
	 */
	public boolean isCheckBoxVisible(long cbTag) {
		// Java masks the shift count of a long to its low six bits, so tags 0 to 59 map to
		// distinct bits. For example, tag 12 tests bit 12.
		long cbTagBitmask = 1L << ((int) cbTag);
		if ((cbTagBitmask & checkBoxVisibleBitMask) != 0) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Receives the index of an ANY TIME checkbox. If that checkbox is checked, the bits
	 * of all unchecked time checkboxes of the segment are cleared from the time bit mask.
	 * @param divideResult any time checkbox index, obtained by dividing the checkbox tag by 10
	 */
	public void isAnytimeCheckUnCheck(int divideResult) {
		// Reads the any-time box's current checked state, so the caller must call this before
		// unchecking that box.
		if(cbAnyTimeArray[divideResult].isChecked()){
			for (int i = 0; i < 10; i++) {

				// Works on the field checkBoxTimeFilterBitMask in place; applyTimeFilter writes
				// that field back to timeFilterParams afterwards.
				if (checkBoxState[(divideResult * 10 + i)] != true) {
					long tempAnytimeCheckBitMask = 1L << ((divideResult * 10) + i);
					checkBoxTimeFilterBitMask = checkBoxTimeFilterBitMask & (~tempAnytimeCheckBitMask);

				}
			}
		}
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops references to views, arrays and tables once the fragment is destroyed; the state
		// arrays and both mask fields are left as they are.
		tv_airport6 = null;
		tv_airport5 = null;
		tv_airport4 = null;
		tv_airport3 = null;
		tv_airport2 = null;
		tv_airport1 = null;
		linearLayout6 = null;
		linearLayout5 = null;
		linearLayout4 = null;
		linearLayout3 = null;
		linearLayout2 = null;
		linearLayout1 = null;
		filter_top_layout = null;
		timeFilterParams = null;
		cbAnyTimeArray = null;
		relativeLayout = null;
		content_identifier = null;
		hashTable = null;
		tripType = null;
		cbArray = null;
	}

}
