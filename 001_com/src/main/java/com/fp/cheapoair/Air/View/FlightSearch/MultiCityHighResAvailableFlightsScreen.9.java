package com.fp.cheapoair.Air.View.FlightSearch;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.InBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Base.View.BaseScreen;

public class MultiCityHighResAvailableFlightsScreen extends BaseScreen
{
	
	private class MyCustomAdapter extends BaseAdapter {

		// Opaque fares hide the exact times and stop count, showing placeholder images instead.
		public void fullOpaqueFlightForOutBound(ViewHolder flightViewHolder, OutBoundOptionVO outBoundOptionVO) {
			// This only hides the times and never shows them again, so a holder reused for a
			// non-opaque row needs its times made visible again.
			flightViewHolder.txtDepartTime1.setVisibility(View.GONE);
			flightViewHolder.txtArrivelTime1.setVisibility(View.GONE);
			// INVISIBLE, unlike GONE for the times above, keeps the stop count's space, so the
			// views around it do not shift.
			flightViewHolder.txtNumberOfStops1.setVisibility(View.INVISIBLE);

			// These placeholder images take the place of the hidden depart and arrival times.
			flightViewHolder.img_deaprtStartTime1.setVisibility(View.VISIBLE);
			flightViewHolder.img_departEndTime1.setVisibility(View.VISIBLE);

			// The regular and opaque layover layouts are a pair, and exactly one of them is left
			// visible.
			flightViewHolder.layout_depart_layoverTime_opaque1.setVisibility(View.VISIBLE);
			flightViewHolder.layout_depart_layoverTime1.setVisibility(View.GONE);

		}

		// Same as above for the inbound segment at index currentInbound (rows 2 to 6).
		public void fullOpaqueFlightForInBound(ViewHolder flightViewHolder, OutBoundOptionVO outBoundOptionVO, InBoundOptionVO inbound, int currentInbound) {

			// currentInbound maps to view suffix currentInbound + 2, so 0 is segment 2 and 4 is
			// segment 6. Any other value changes no view.
			if (currentInbound == 0) {
				flightViewHolder.txtDepartTime2.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime2.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops2.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime2.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime2.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque2.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime2.setVisibility(View.GONE);
			}

			if (currentInbound == 1) {
				flightViewHolder.txtDepartTime3.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime3.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops3.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime3.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime3.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque3.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime3.setVisibility(View.GONE);
			}

			if (currentInbound == 2) {
				flightViewHolder.txtDepartTime4.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime4.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops4.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime4.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime4.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque4.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime4.setVisibility(View.GONE);
			}

			if (currentInbound == 3) {
				flightViewHolder.txtDepartTime5.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime5.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops5.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime5.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime5.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque5.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime5.setVisibility(View.GONE);
			}

			if (currentInbound == 4) {
				flightViewHolder.txtDepartTime6.setVisibility(View.GONE);
				flightViewHolder.txtArrivelTime6.setVisibility(View.GONE);
				flightViewHolder.txtNumberOfStops6.setVisibility(View.INVISIBLE);

				flightViewHolder.img_deaprtStartTime6.setVisibility(View.VISIBLE);
				flightViewHolder.img_departEndTime6.setVisibility(View.VISIBLE);

				flightViewHolder.layout_depart_layoverTime_opaque6.setVisibility(View.VISIBLE);
				flightViewHolder.layout_depart_layoverTime6.setVisibility(View.GONE);

			}

		}


	}

	/**
	 * Holds the views of one list row. Suffix 1 is the outbound segment and suffixes 2 to 6 are
	 * inbound segments 0 to 4, so a row shows at most six segments.
	 */
	public class ViewHolder {
		TextView txtflightPrice, txtflightIncreasedPrice, txtSuperSaver, txtDepartStops, txtDepartTime1,
				txtArrivelTime1, txtLayoverTime1, txtNumberOfStops1, txtArrivalAirportCode1, txtDepartTime2,
				txtArrivelTime2, txtLayoverTime2, txtNumberOfStops2, txtArrivalAirportCode2;

		TextView txtDepartTime3, txtArrivelTime3, txtLayoverTime3, txtNumberOfStops3, txtArrivalAirportCode3,
				txtDepartTime4, txtArrivelTime4, txtLayoverTime4, txtNumberOfStops4, txtArrivalAirportCode4;

		TextView txtDepartTime5, txtArrivelTime5, txtLayoverTime5, txtNumberOfStops5, txtArrivalAirportCode5,
				txtDepartTime6, txtArrivelTime6, txtLayoverTime6, txtNumberOfStops6, txtArrivalAirportCode6;

		TextView txtAirlineName, txtSeatLeft, txtReturnStops, txtAirportChange;

		TextView txtBaggageInfo, txtOperatedByInfo, txtNearByInfo, txtSaperator;
		/**
		 * Each segment has a regular and an opaque layover layout. The opaque methods show the
		 * opaque one and hide the regular one.
		 */
		RelativeLayout layout_depart_layoverTime1, layout_depart_layoverTime_opaque1,
				layout_depart_layoverTime_opaque2;
		RelativeLayout layout_depart_layoverTime_opaque3, layout_depart_layoverTime_opaque4,
				layout_depart_layoverTime_opaque5, layout_depart_layoverTime_opaque6, layout_depart_layoverTime2,
				layout_depart_layoverTime3, layout_depart_layoverTime4, layout_depart_layoverTime5,
				layout_depart_layoverTime6;

		LinearLayout layout_flight_segment1, layout_flight_segment2, layout_flight_segment3,
				layout_flight_segment4, layout_flight_segment5, layout_flight_segment6;
		LinearLayout layout_baggage_alert, layout_near_by_info, layout_operated_by_info, layoutAirportChangeAlert;

		TextView txtDepartAirportCode1, txtDepartAirportCode2, txtDepartAirportCode3, txtDepartAirportCode4,
				txtDepartAirportCode5, txtDepartAirportCode6;

		/**
		 * Per segment, these images stand in for the depart and arrival time texts when the fare
		 * is opaque.
		 */
		ImageView img_deaprtStartTime1, img_departEndTime1, img_deaprtStartTime2, img_departEndTime2,
				img_deaprtStartTime3, img_departEndTime3;
		ImageView img_deaprtStartTime4, img_departEndTime4, img_deaprtStartTime5, img_departEndTime5,
				img_deaprtStartTime6, img_departEndTime6;

		LinearLayout layout_separator, layout_separator_line, layout_operatedby_airline;

		ImageView imgDepartArrow, imgSeatLeft, imgAirlineIcon;
	}
	
}
