/*
 * Shows a user's flight, car and hotel bookings in three collapsible sections and opens the detail
 * screen for a tapped booking. onCreate reads a BookingsListSO from the launching Intent's
 * "INIT_DATA" extra and splits it into flight, car and hotel collections. It loads localized
 * labels into hashTable, then fills each section through addFlightBookings, addCarBooking and
 * addHotelBooking. Each row stores its list index as a tag on its ticket background, and the item
 * click listeners use that index to find the booking and pass a request object to a details
 * mediator. Header listeners collapse a section by removing its rows and expand it by rebuilding
 * them; dInitMemory cancels any started mediator and drops all view and data references.
 */
package com.fp.cheapoair.CheckMyBooking.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.BaseScreen;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.BookingsListSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CarBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CarBookingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CarBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CheckAirBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.CheckHotelBookingListingSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.FlightBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.HotelBookingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingList.HotelBookingsVO;
import com.fp.cheapoair.CheckMyBooking.Mediator.CheckBookingCarDetailsMediator;
import com.fp.cheapoair.CheckMyBooking.Mediator.CheckBookingFlightDetailsMediator;
import com.fp.cheapoair.CheckMyBooking.Mediator.CheckBookingHotelDetailsMediator;
import com.fp.cheapoair.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Hashtable;

public class MyBookingListingScreen extends BaseScreen{
	
	/**
	 * Keys of the localized texts fetched into hashTable. Rows read the booking number, booked-on,
	 * name and "to" labels from it, and onStart reads the help text.
	 */
	private String[] content_identifier = { "myBookingListScreen_helpText",
			"myBookingListScreen_dialogMsg", "global_textLabel_bookingNo",
			"global_textLabel_bookedOn", "global_screenText_name","global_textLabel_to" };

	/**
	 * Localized texts keyed by the entries of content_identifier. It must be loaded before any add
	 * method runs, because every row sets its labels from it.
	 */
	private Hashtable<String, String> hashTable;
	
	/**
	 * Data handed in through the Intent; the three collections below are taken from it once in
	 * onCreate.
	 */
	private BookingsListSO bookingsListSO;
	
	/**
	 * The add methods and the item click listeners both read these lists, so a row's tag index is
	 * looked up in the same list the row was built from.
	 */
	private FlightBookingsVO flightbookingsVO;
	
	private CarBookingsVO carbookingsVO;
	
	private HotelBookingsVO hotelbookingsVO;
	
	private TextView title_car_header, title_flight_header, title_hotel_header;
	
	private RelativeLayout rl_header_flight, rl_header_car, rl_header_hotel;
	
	/**
	 * One container per section. The header listeners treat a child count of zero as collapsed and
	 * anything else as expanded.
	 */
	private LinearLayout ll_flight_table, ll_car_table, ll_hotel_table;
	
	/**
	 * Header arrows, set to the up image when a section is expanded and to the down image when it
	 * is collapsed.
	 */
	private ImageView button_flight, button_car, button_hotel;

	/**
	 * Most recently started detail mediator for each product. Each row click replaces the matching
	 * field with a new instance, and dInitMemory cancels whichever of them are non-null.
	 */
	CheckBookingCarDetailsMediator checkCarBookingMediator = null;
	
	CheckBookingFlightDetailsMediator checkBookingMediator = null;
	
	CheckBookingHotelDetailsMediator checkHotelBookingMediator = null;

	/**
	 * Created in onCreate and used by all three add methods to inflate one layout per row.
	 */
	private LayoutInflater inflator;
	
	/**
	 * Holds the views of one flight row while addFlightBookings fills it. A new holder is made for
	 * each row and is not kept after the row is added.
	 */
	public static class FlightViewHolder {
		
		TextView textView_bookingNoLabel;
		TextView textView_bookingNo;
		TextView textView_bookedOnLabel;
		TextView textView_bookedOn;
		TextView textView_NameLabel;
		TextView textView_Name;
		TextView textView_departAirportCode;
		TextView textView_toLabel;
		TextView textView_returnAirportCode;
		ImageView airlineIcon;
		ImageView imageView_airlineBgIcon;
		ImageView imageView_forwardArrow;
		ImageView imageView_ticketBg;
	}
	
	/**
	 * Holds the views of one car row while addCarBooking fills it, including pickup, drop-off and
	 * company fields that flight rows do not have.
	 */
	public static class CarViewHolder {
		
		TextView textView_bookingNoLabel;
		TextView textView_bookingNo;
		TextView textView_bookedOnLabel;
		TextView textView_bookedOn;
		TextView textView_NameLabel;
		TextView textView_Name;
		TextView textView_pickup;
		TextView textView_dropoff;
		TextView textView_company;
		TextView textView_toLabel;
		ImageView carIcon;
		ImageView imageView_carBgIcon;
		ImageView imageView_forwardArrow;
		ImageView imageView_ticketBg;		
		
	}
	
	/**
	 * Holds the views of one hotel row while addHotelBooking fills it. Hotel rows show a hotel
	 * name and check-in date instead of a traveller name and route.
	 */
	public static class HotelViewHolder {
		
		TextView textView_bookingNoLabel;
		TextView textView_bookingNo;
		TextView textView_bookedOnLabel;
		TextView textView_bookedOn;
		TextView textView_hotelName;
		
		TextView textView_CheckinDateLabel;
		TextView textView_CheckinDate;
		ImageView hotelIcon;
		ImageView imageView_forwardArrow;
		ImageView imageView_ticketBg;	
		
	}
	
	/**
	 * Opens the details of the clicked hotel booking
	 *
	 */

	private class OnHotelItemClickedListner implements OnClickListener{
		
		/**
		 * Set on each click to the booking that the tapped row stands for.
		 */
		HotelBookingVO hotelBookingDetailsVO;
		@Override
		public void onClick(View v) {
			// The tag is the booking's index in the full hotel list, set in addHotelBooking, so
			// rows skipped for a missing booking number do not shift the lookup.
			hotelBookingDetailsVO = hotelbookingsVO.getHotelBookings().get((Integer)v.getTag());
			// A new mediator is created on every click and kept in the field so dInitMemory can
			// cancel it.
			checkHotelBookingMediator = new CheckBookingHotelDetailsMediator(instance);
			// The request carries the PNR, booking number and GUID of the tapped hotel booking.
			CheckHotelBookingListingSO checkHotelBookingListingSO = new CheckHotelBookingListingSO();
			checkHotelBookingListingSO.setPnr(hotelBookingDetailsVO.getPNR());
			checkHotelBookingListingSO.setBookingNo(hotelBookingDetailsVO.getBookingNumber());
			checkHotelBookingListingSO.setBookingGUID(hotelBookingDetailsVO.getBookingGUID());
			AbstractMediator.launchMediator(checkHotelBookingMediator, checkHotelBookingListingSO, true);
			
		}
		
	}

	private class OnHotelHeaderClickedListner implements OnClickListener {

		@Override
		public void onClick(View v) {
			// An empty table counts as collapsed: rebuild every row and show the up arrow.
			// Otherwise remove all rows and show the down arrow. Because onCreate already fills
			// the table, the first tap collapses it.
			if(ll_hotel_table.getChildCount()==0) {
				
				addHotelBooking();
				button_hotel.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
				
			} else {

				ll_hotel_table.removeAllViews();
				button_hotel.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
			}

		}
	}

	private class OnFlightHeaderClickedListner implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Same toggle as the hotel header: rebuild when empty, otherwise clear. Each rebuild
			// inflates new rows with new click listeners.
			if(ll_flight_table.getChildCount()==0) {
				
				addFlightBookings();
				button_flight.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
				
			} else {

				ll_flight_table.removeAllViews();
				button_flight.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
			}

		}
	}

	private class OnCarHeaderClickedListner implements OnClickListener {

		@Override
		public void onClick(View v) {
			// Same toggle for cars. addCarBooking lists only bookings that have both a booking
			// number and a GUID.
			if(ll_car_table.getChildCount()==0) {
				
				addCarBooking();
				button_car.setImageResource(R.drawable.air_trvl_det_white_arrow_up);
				
			} else {

				ll_car_table.removeAllViews();
				button_car.setImageResource(R.drawable.air_trvl_det_white_arrow_down);
			}

		}
	}
	
	private class OnFlightItemClickedListner implements OnClickListener{
		FlightBookingVO flightBookingDetailsVObj;
		@Override
		public void onClick(View v) {
			// Index tag from addFlightBookings, which refers to a position in the full flight list
			// rather than to the row's position on screen.
			flightBookingDetailsVObj = flightbookingsVO.getFlightBookings().get((Integer)v.getTag());
			checkBookingMediator = new CheckBookingFlightDetailsMediator(instance);
			// Carries the PNR, booking number and GUID, the same fields the hotel request uses.
			CheckAirBookingListingSO checkBookingListingSO = new CheckAirBookingListingSO();
			checkBookingListingSO.setPnr(flightBookingDetailsVObj.getPNR());
			checkBookingListingSO.setBookingNo(flightBookingDetailsVObj.getBookingNumber());
			checkBookingListingSO.setBookingGUID(flightBookingDetailsVObj.getBookingGUID());
			AbstractMediator.launchMediator(checkBookingMediator, checkBookingListingSO, true);
		}
		
	}
	
	
	private class OnCarItemClickedListner implements OnClickListener{
		
		CarBookingVO carBookingDetailsVObj;
		@Override
		public void onClick(View v) {
			// Looks up the tapped car by its index tag, in the same way as the flight and hotel
			// listeners.
			carBookingDetailsVObj = carbookingsVO.getCarBookings().get((Integer)v.getTag());
			checkCarBookingMediator = new CheckBookingCarDetailsMediator(instance);
			// Only the booking GUID is sent for cars. addCarBooking skips bookings without a GUID,
			// so the value set here is always non-empty.
			CarBookingListingSO carBookingListingSO = new CarBookingListingSO();
			carBookingListingSO.setGUID(carBookingDetailsVObj.getBookingGUID());
			AbstractMediator.launchMediator(checkCarBookingMediator, carBookingListingSO, true);
		}
		
	}
	
	/**
	 * Adds one row per car booking that has a booking number and a GUID. If no row is added, the
	 * car section is hidden entirely.
	 */
	private void addCarBooking() {
		// Counts the rows actually added. If it is still zero at the end, the header and the table
		// are both hidden.
		int flg = 0;
		if (carbookingsVO != null) {

			ArrayList<CarBookingVO> carbookingList = carbookingsVO.getCarBookings();

			if (carbookingList != null && carbookingList.size() > 0) {
				
				for (int i = 0; i < carbookingList.size(); i++) {
					
					CarBookingVO carBooking = carbookingList.get(i);					
					
					// Both the booking number and the GUID must be non-empty. Bookings that fail
					// this check get no row, but the index i still advances.
					if (carBooking.getBookingNumber() != null && carBooking.getBookingNumber().length()>0 && carBooking.getBookingGUID() != null && carBooking.getBookingGUID().length()>0) {
							flg++;
							
							CarViewHolder carViewHolder = null;
					
							carViewHolder = new CarViewHolder();
							
							// Inflated with no parent, so the row appears only once addView
							// attaches it below.
							View car_view = inflator.inflate(R.layout.car_check_my_booking_list_item, null);
							
							carViewHolder.textView_bookingNoLabel = (TextView) car_view.findViewById(R.id.chk_book_book_lst_booking_number_label);
							carViewHolder.textView_bookingNo = (TextView) car_view.findViewById(R.id.chk_book_book_lst_booking_number_value);
							carViewHolder.textView_bookedOnLabel = (TextView) car_view.findViewById(R.id.chk_book_book_lst_booked_On_label);
							carViewHolder.textView_bookedOn = (TextView) car_view.findViewById(R.id.chk_book_book_lst_booked_on_value);
							carViewHolder.textView_NameLabel = (TextView) car_view.findViewById(R.id.chk_book_book_lst_name_label);
							carViewHolder.textView_Name = (TextView) car_view.findViewById(R.id.chk_book_book_lst_name_value);
							carViewHolder.textView_pickup= (TextView) car_view.findViewById(R.id.chk_book_book_lst_pickup);
							carViewHolder.textView_toLabel= (TextView) car_view.findViewById(R.id.chk_book_book_lst_to_label);
							carViewHolder.textView_dropoff= (TextView) car_view.findViewById(R.id.chk_book_book_lst_dropoff);
							carViewHolder.textView_company= (TextView) car_view.findViewById(R.id.chk_book_book_lst_name_company);
							carViewHolder.carIcon = (ImageView) car_view.findViewById(R.id.chk_book_book_lst_car_logo);
							carViewHolder.imageView_carBgIcon = (ImageView) car_view.findViewById(R.id.chk_book_book_lst_white_logo_bg);
							carViewHolder.imageView_forwardArrow= (ImageView) car_view.findViewById(R.id.chk_book_book_lst_orange_button);
							carViewHolder.imageView_ticketBg= (ImageView) car_view.findViewById(R.id.chk_book_book_lst_ticket_bg);
							
							//set Name
							String[] name =carBooking.getPaxName() != null ? carBooking.getPaxName().split("/") : new String[0];
							
							//set label
							carViewHolder.textView_bookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
							carViewHolder.textView_bookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
							carViewHolder.textView_NameLabel.setText(hashTable.get("global_screenText_name"));
							carViewHolder.textView_toLabel.setText(hashTable.get("global_textLabel_to"));
							carViewHolder.textView_company.setVisibility(View.VISIBLE);
							//set value
							carViewHolder.textView_company.setText(carBooking.getCarName());
							carViewHolder.textView_bookingNo.setText(carBooking.getBookingNumber());
							// The booked-on value goes through
							// ServiceUtilityFunctions.getCMBMultilinguleDate together with the
							// screen instance before it is shown.
							carViewHolder.textView_bookedOn.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance,carBooking.getBookedOn()));
							// The passenger name is split on "/". "DOE/JANE" gives ["DOE","JANE"]
							// and is shown as "JANE DOE". "DOE/JANE/X" also shows "JANE DOE". A
							// name without a slash is trimmed and shown as it is, and a null name
							// shows an empty string.
							carViewHolder.textView_Name.setText(name.length > 1 ? name[1]+" "+name[0] : (carBooking.getPaxName() != null ? carBooking.getPaxName().trim() : ""));
							carViewHolder.textView_pickup.setText(carBooking.getPickUpCity());
							carViewHolder.textView_dropoff.setText(carBooking.getDropOfCity());

							ll_car_table.addView(car_view);
							
							// The tag is i, the index in carbookingList, not the row count. If
							// item 1 of three is skipped, the rows carry tags 0 and 2, and
							// OnCarItemClickedListner fetches the matching bookings with them.
							carViewHolder.imageView_ticketBg.setTag(i);
							carViewHolder.imageView_ticketBg.setOnClickListener(new OnCarItemClickedListner());
					}
				}
			}

		}
		
		// Hiding the header also removes the only way to expand this section again.
		if( flg <= 0 ) {			
			rl_header_car.setVisibility(View.GONE);
			ll_car_table.setVisibility(View.GONE);
		}
	}
	
	/**
	 * to add Flight bookings from the bookings list
	 */
	private void addFlightBookings() {
		
		// Counts the flight rows added. If it is zero, the flight header and table are hidden.
		int flg = 0;
		if (flightbookingsVO != null) {
			
			
			ArrayList<FlightBookingVO> flightbookingList = flightbookingsVO.getFlightBookings();
			
			if (flightbookingList != null && flightbookingList.size() > 0) {
				
				for (int i = 0; i < flightbookingList.size(); i++) {
					
					FlightViewHolder flightBookingVO = null;
					
					FlightBookingVO flightBooking = flightbookingList.get(i);					
					
					// Only the booking number is required for flights. The click handler sends the
					// PNR and GUID whether or not they are set.
					if (flightBooking.getBookingNumber() != null && flightBooking.getBookingNumber().length()>0) {
							flg++;
							
					
							flightBookingVO = new FlightViewHolder();
							
							View flight_view = inflator.inflate(R.layout.air_check_my_booking_list_item, null);
							
							flightBookingVO.textView_bookingNoLabel = (TextView) flight_view.findViewById(R.id.chk_book_book_lst_booking_number_label);
							flightBookingVO.textView_bookingNo = (TextView) flight_view.findViewById(R.id.chk_book_book_lst_booking_number_value);
							flightBookingVO.textView_bookedOnLabel = (TextView) flight_view.findViewById(R.id.chk_book_book_lst_booked_On_label);
							flightBookingVO.textView_bookedOn = (TextView) flight_view.findViewById(R.id.chk_book_book_lst_booked_on_value);
							flightBookingVO.textView_NameLabel = (TextView) flight_view.findViewById(R.id.chk_book_book_lst_name_label);
							flightBookingVO.textView_Name = (TextView) flight_view.findViewById(R.id.chk_book_book_lst_name_value);
							flightBookingVO.textView_departAirportCode= (TextView) flight_view.findViewById(R.id.chk_book_book_lst_depart_airport_code);
							flightBookingVO.textView_toLabel= (TextView) flight_view.findViewById(R.id.chk_book_book_lst_to_label);
							flightBookingVO.textView_returnAirportCode= (TextView) flight_view.findViewById(R.id.chk_book_book_lst_return_airport_code);
							flightBookingVO.airlineIcon= (ImageView) flight_view.findViewById(R.id.chk_book_book_lst_airline_logo);
							flightBookingVO.imageView_airlineBgIcon= (ImageView) flight_view.findViewById(R.id.chk_book_book_lst_white_logo_bg);
							flightBookingVO.imageView_forwardArrow= (ImageView) flight_view.findViewById(R.id.chk_book_book_lst_orange_button);
							flightBookingVO.imageView_ticketBg= (ImageView) flight_view.findViewById(R.id.chk_book_book_lst_ticket_bg);
							
							// Any exception while formatting the name is printed, and the row is
							// still added with the name left unset.
							try {
								if(flightBooking.getTravellerName()!=null){
									if(flightBooking.getTravellerName().contains("/")){
										// "DOE/JANE" is shown as "JANE DOE", in the same name
										// order that car rows use.
										String name[] =flightBooking.getTravellerName().split("/");
										flightBookingVO.textView_Name.setText( name[1] + " "+ name[0]);
									} else {
										flightBookingVO.textView_Name.setText( flightBooking.getTravellerName().trim());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							
							// The logo address is built from getAirlineName(). ImageLoader fills
							// airlineIcon asynchronously, so the row is added without waiting for
							// the image.
							String airlineCode = flightBooking.getAirlineName();
							
							String url = "http://c.airlinelogos.example/m/i/ai/"+airlineCode+".gif";
							ImageLoader.getInstance().displayImage(url, flightBookingVO.airlineIcon);
							
							//set label
							flightBookingVO.textView_bookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
							flightBookingVO.textView_bookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
							flightBookingVO.textView_NameLabel.setText(hashTable.get("global_screenText_name"));
							flightBookingVO.textView_toLabel.setText(hashTable.get("global_textLabel_to"));
							
							//set value
							flightBookingVO.textView_bookingNo.setText(flightBooking.getBookingNumber());
							flightBookingVO.textView_bookedOn.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance,flightBooking.getBookedOn()));
							
							// The from and to cities fill the depart and return code fields, which
							// are joined by the "to" label.
							flightBookingVO.textView_departAirportCode.setText(flightBooking.getFromCity());
							flightBookingVO.textView_returnAirportCode.setText(flightBooking.getToCity());
	
							ll_flight_table.addView(flight_view);
							
							// Tagged with the index in flightbookingList, so skipped bookings do
							// not shift what OnFlightItemClickedListner fetches.
							flightBookingVO.imageView_ticketBg.setTag(i);
							flightBookingVO.imageView_ticketBg.setOnClickListener(new OnFlightItemClickedListner());
					}
				}
			}
		}
		
		// If no flight has a booking number, the flight section disappears along with its header.
		if( flg <= 0 ) {
			
			rl_header_flight.setVisibility(View.GONE);
			ll_flight_table.setVisibility(View.GONE);
		}

	}
	
	/**
	 * to add Hotel bookings from the bookings list
	 */
	private void addHotelBooking() {

		// Counts the hotel rows added. If it is zero, the hotel header and table are hidden.
		int flg = 0;
		if (hotelbookingsVO != null) {
			ArrayList<HotelBookingVO> hotelbookingList = hotelbookingsVO.getHotelBookings();
			if (hotelbookingList != null && hotelbookingList.size() > 0) {
				
				for (int i = 0; i < hotelbookingList.size(); i++) {

					HotelBookingVO hotelBooking = hotelbookingList.get(i);					
					

					// Hotels need only a non-empty booking number. The PNR and GUID are passed on
					// from the booking unchecked when its row is tapped.
					if (hotelBooking.getBookingNumber() != null && hotelBooking.getBookingNumber().length()>0) {
							flg++;
							HotelViewHolder hotelBookingVO = null;
					
							hotelBookingVO = new HotelViewHolder();
							
							View hotel_view = inflator.inflate(R.layout.hotel_check_my_booking_list_item, null);
							
							// Hotel rows use their own layout ids, distinct from the chk_book ids
							// shared by flight and car rows.
							hotelBookingVO.imageView_ticketBg = (ImageView) hotel_view.findViewById(R.id.hotel_cmb_lst_ticket_bg);
							hotelBookingVO.textView_hotelName= (TextView) hotel_view.findViewById(R.id.hotel_cmb_lst_booking_hotel_name);
							hotelBookingVO.textView_bookingNoLabel = (TextView) hotel_view.findViewById(R.id.hotel_cmb_lst_booking_number_label);
							hotelBookingVO.textView_bookingNo = (TextView) hotel_view.findViewById(R.id.hotel_cmb_lst_booking_number_value);
							hotelBookingVO.textView_bookedOnLabel = (TextView) hotel_view.findViewById(R.id.hotel_cmb_lst_booked_On_label);
							hotelBookingVO.textView_bookedOn = (TextView) hotel_view.findViewById(R.id.hotel_cmb_lst_booked_on_value);
							hotelBookingVO.textView_CheckinDateLabel= (TextView) hotel_view.findViewById(R.id.hotel_cmb_lst_checkin_label);
							hotelBookingVO.textView_CheckinDate= (TextView) hotel_view.findViewById(R.id.hotel_cmb_lst_checkin_date_value);
							hotelBookingVO.hotelIcon= (ImageView) hotel_view.findViewById(R.id.hotel_cmb_book_lst_hotel_logo);
							hotelBookingVO.imageView_forwardArrow= (ImageView) hotel_view.findViewById(R.id.hotel_cmb_lst_orange_button);
							
							
							hotelBookingVO.textView_bookingNoLabel.setText(hashTable.get("global_textLabel_bookingNo"));
							hotelBookingVO.textView_bookedOnLabel.setText(hashTable.get("global_textLabel_bookedOn"));
							
							//set value
							hotelBookingVO.textView_bookingNo.setText(hotelBooking.getBookingNumber());
							hotelBookingVO.textView_bookedOn.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance,hotelBooking.getBookedOn()));
							hotelBookingVO.textView_CheckinDateLabel.setText("Check In:");
							// The check-in date is formatted through the same helper as the
							// booked-on date.
							hotelBookingVO.textView_CheckinDate.setText(ServiceUtilityFunctions.getCMBMultilinguleDate(instance,hotelBooking.getCheckinDate()));
							
							hotelBookingVO.textView_hotelName.setText(hotelBooking.getHotelName());

	
							ll_hotel_table.addView(hotel_view);
							
							// Tag i is the booking's index in hotelbookingList, read back by
							// OnHotelItemClickedListner.
							hotelBookingVO.imageView_ticketBg.setTag(i);
							hotelBookingVO.imageView_ticketBg.setOnClickListener(new OnHotelItemClickedListner());
					}
				}
			}
		}
		
		// Hiding the header removes the only way to expand this section again.
		if( flg <= 0 ) {
			rl_header_hotel.setVisibility(View.GONE);
			ll_hotel_table.setVisibility(View.GONE);
		}
		
	}
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState,R.layout.check_my_booking_listing_screen);
		
		Intent myIntent = getIntent();
		// The launcher must put a BookingsListSO under "INIT_DATA". getExtras() returns null when
		// the Intent has no extras, and the cast fails if the value is of another type.
		bookingsListSO = (BookingsListSO) myIntent.getExtras().get("INIT_DATA");
		flightbookingsVO = bookingsListSO.getFlightBookingsVO();
		carbookingsVO = bookingsListSO.getCarBookingsVO();
		hotelbookingsVO = bookingsListSO.getHotelBookingsVO();
		
		// Must be set before the add calls below, since every row is inflated through it.
		inflator = LayoutInflater.from(this);
		ll_flight_table = (LinearLayout) findViewById(R.id.check_my_booking_flight_table);
		ll_car_table = (LinearLayout) findViewById(R.id.check_my_booking_car_table);
		ll_hotel_table = (LinearLayout) findViewById(R.id.check_my_booking_hotel_table);
		
		
		rl_header_flight = (RelativeLayout) findViewById(R.id.check_my_booking_flight_header);
		// Each header toggles its own section. The click listeners are attached before any rows
		// exist.
		rl_header_flight.setOnClickListener(new OnFlightHeaderClickedListner());
		
		rl_header_car= (RelativeLayout) findViewById(R.id.check_my_booking_car_header);
		rl_header_car.setOnClickListener(new OnCarHeaderClickedListner());
		
		rl_header_hotel= (RelativeLayout) findViewById(R.id.check_my_booking_hotel_header);
		rl_header_hotel.setOnClickListener(new OnHotelHeaderClickedListner());
		
		button_flight = (ImageView) findViewById(R.id.check_my_booking_flight_label_arrow);
		button_car = (ImageView) findViewById(R.id.check_my_booking_car_label_arrow);
		button_hotel = (ImageView) findViewById(R.id.check_my_booking_hotel_label_arrow);
		
		title_flight_header = (TextView) findViewById(R.id.check_my_booking_flight_label);
		title_car_header = (TextView) findViewById(R.id.check_my_booking_car_label);
		title_hotel_header = (TextView) findViewById(R.id.check_my_booking_hotel_label);
		
		// Section titles are fixed English strings, unlike the row labels, which come from
		// hashTable.
		title_flight_header.setText("Flight");
		title_car_header.setText("Car");
		title_hotel_header.setText("Hotels");
		
		// Loaded before the three add calls because every row sets its labels from hashTable. The
		// sections start expanded.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		addFlightBookings();
		addCarBooking();
		addHotelBooking();
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Reloads the texts on every start and then shows the help text taken from them.
		hashTable = RetrieveScreenContent.getContent(content_identifier, this);
		setHelpText(hashTable.get("myBookingListScreen_helpText"));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onMainMenuClicked() {
		super.onMainMenuClicked();
		// After the base menu handling, the screen is removed through AbstractMediator.
		AbstractMediator.popScreen(this);
	}	
	

	
	/**
	 * Looks up the drawable id of the airline icon for the given logo name,
	 * 0 if there is none
	 */
	int getResourceID(String name) {
	    int id = 0;
	    
	    if(name!=null){
	    	String resourceName = "airline_icon_"+name.replaceAll("-", "_");
	    	id = getResources().getIdentifier(resourceName.toLowerCase(), "drawable", getPackageName());
	    }
	   return id;
	}
	
	@Override
	public void dInitMemory() {
		// Runs first, while the root layout can still be found by id, before every reference is
		// cleared.
		unbindDrawables(findViewById(R.id.check_my_booking_listing_screen_main_layout));
		
		// Only mediators that a row click actually started are cancelled; the others are still
		// null.
		if(checkCarBookingMediator!=null)
			checkCarBookingMediator.cancel(true);
		checkCarBookingMediator = null;		
		
		if(checkBookingMediator!=null)
			checkBookingMediator.cancel(true);
		checkBookingMediator = null;
		
		if(checkHotelBookingMediator!=null)
			checkHotelBookingMediator.cancel(true);
		checkHotelBookingMediator = null;

		// Clearing the data and views leaves the header and item listeners with null fields, so
		// the screen is not expected to handle clicks after this.
		bookingsListSO = null;
		
		flightbookingsVO = null;
		
		carbookingsVO = null;
		
		hotelbookingsVO = null;

		
		title_car_header = title_flight_header = title_hotel_header =null;
		
		content_identifier  = null;
		
		rl_header_flight  = null;
		
		ll_flight_table = null;
		
		rl_header_car = null;
		
		ll_car_table = null;

		rl_header_hotel = null;
		
		ll_hotel_table = null;
		
		button_flight = button_car = button_hotel = null;
		
		inflator = null;

		hashTable = null;
	}

}
