/*
 * Shows the price breakdown of a booked hotel stay: daily rates per room, room subtotal, tax per
 * night, old price, any booking credit, trip saving or promo discount, and the final total.
 * onCreate reads the booking object from the launching Intent's INIT_DATA extra, loads short day
 * names into hashTable, binds the views, and then runs initializeScreen and
 * showBookingNumberAndDate. initializeScreen calls showRoomDailyRates once per room; that method
 * inflates one strip per daily rate through getView, which uses getDayName for the weekday label.
 * The float fields carry running amounts between these steps: totalFinalAmount starts at the old
 * price, and each discount the booking reports as a negative number is added to it.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Base.Service.ServiceUtilityFunctions;
import com.fp.cheapoair.Base.View.RetrieveScreenContent;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.CheckMyBookingsHotelDetailVO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.RoomDailyRatesSO;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

public class HotelBookingConfirmationPriceDetailsScreen extends HotelBaseScreen
{
	/**
	 * One container per room, indexed by room position 0 to 2, so the room list is expected to
	 * hold at most three rooms.
	 */
	LinearLayout hotelRoomLinearLayout[];
	LayoutInflater mInflator;
	private Hashtable<String, String> hashTable;
	LinearLayout promoCodeLinearLayout;
	LinearLayout bookingCreditLinearLayout;
	LinearLayout tripSavingLinearLayout;
	
	LinearLayout oldPriceLinearLayout;
	
	TextView priceBreakDownTextTextView;
	TextView hotelTotalReservationPriceTextView;
	TextView totalReservationPriceTextTextView;
	TextView hotelRoomSubTotalTextView;
	TextView roomSubTotalTextTextView;
	TextView hotelTaxesPerFeesTextView;
	TextView taxesPerFeesTextTextView;
	TextView hotelOldPriceTextView;
	TextView oldPriceTextTextView;
	TextView hotelPriceCurrencyDisclaimerText;
	TextView promoCodeAmountTextTextView;
	TextView promoCodeAmountTextView;
	TextView[] roomTextTextView;
	
	TextView bookingCreditTextTextView;
	TextView bookingCreditAmountTextView;
	TextView tripSavingTextTextView;
	TextView tripSavingAmountTextView;
	
	/**
	 * Dollar amounts kept as floats. roomSubTotal and totalTax stay 0 when the booking lacks them,
	 * so the old price can still be formed from whichever one is present. For example, a subtotal
	 * of 200 and taxes of 30 give an old price of 230, and a booking credit of -20 then brings
	 * totalFinalAmount to 210.
	 */
	private float roomSubTotal = 0, roomSubTotal1 = 0, totalTax = 0, oldPrice = 0, taxPerNight = 0, totalFinalAmount = 0, bookingCreditDiscountAmount=0, tripSavingAmount=0, couponDiscountAmount=0;
	
	private CheckMyBookingsHotelDetailVO checkMyBookingsHotelDetailVO;
	
	/**
	 * Keys passed to RetrieveScreenContent.getContent; getDayName later reads the seven day keys
	 * from the table it returns.
	 */
	String[] content_identifier = new String[] { "dateScreen_dayShort_mon",
            "dateScreen_dayShort_tue", "dateScreen_dayShort_wed",
            "dateScreen_dayShort_thu", "dateScreen_dayShort_fri",
            "dateScreen_dayShort_sat", "dateScreen_dayShort_sun",
            "flightPriceSummaryScreen_screenTitle_taxFessWebScreen",
            "global_buttonText_back", "global_menuLabel_done"};
	
	/**
	 * Holds the three text views of one daily-rate strip; getView stores it as the strip's tag.
	 */
	private class DailyPriceViewHolder
	{
		TextView dateTextView;
		TextView priceTextView;
		TextView dayTextView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.hotel_booking_confirmation_price_details_screen);
		
		Intent myIntent = getIntent();
		// The launching screen must put the booking under INIT_DATA; if the Intent carries no
		// extras, getExtras() returns null and this line throws.
		checkMyBookingsHotelDetailVO = (CheckMyBookingsHotelDetailVO)myIntent.getExtras().get("INIT_DATA");

		mInflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Loaded before initializeScreen runs, because getView reads day names from this table
        // through getDayName.
        hashTable = RetrieveScreenContent.getContent(content_identifier, HotelBookingConfirmationPriceDetailsScreen.this);
		
		priceBreakDownTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_price_breakdown_text_textview);
		hotelTotalReservationPriceTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_total_reservation_price_textview);
		totalReservationPriceTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_total_reservation_price_text_textview);
		hotelRoomSubTotalTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_subtotal_price_textview);
		roomSubTotalTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_subtotal_textview);
		hotelTaxesPerFeesTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_taxpernight_textview);
		taxesPerFeesTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_taxesperfees_textview);
		hotelOldPriceTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_old_price_textview);
		oldPriceTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_oldprice_textview);
		promoCodeAmountTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_promo_code_text_textview);
		promoCodeAmountTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_promo_code_amount_textview);
		bookingCreditTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_booking_credit_textview);
		bookingCreditAmountTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_booking_credit_price_textview);
		tripSavingTextTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_trip_saving_textview);
		tripSavingAmountTextView = (TextView) findViewById(R.id.hotel_booking_confirmation_room_trip_saving_price_textview);
		
		hotelPriceCurrencyDisclaimerText = (TextView) findViewById(R.id.hotel_booking_confirmation_disclaimer_price_currency_textview);
		roomTextTextView = new TextView[3];
		roomTextTextView[0] = (TextView) findViewById(R.id.hotel_booking_confirmation_room_room1_textview);
		roomTextTextView[1] = (TextView) findViewById(R.id.hotel_booking_confirmation_room_room2_textview);
		roomTextTextView[2] = (TextView) findViewById(R.id.hotel_booking_confirmation_room_room3_textview);
		
		hotelRoomLinearLayout = new LinearLayout[3];
		hotelRoomLinearLayout[0] = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_room1_linear_layout);
		hotelRoomLinearLayout[1] = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_room2_linear_layout);
		hotelRoomLinearLayout[2] = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_room3_linear_layout);
		promoCodeLinearLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_promo_code_linear_layout);
		oldPriceLinearLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_old_price_linear_layout);
		bookingCreditLinearLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_booking_credit_linear_layout);
		tripSavingLinearLayout = (LinearLayout) findViewById(R.id.hotel_booking_confirmation_room_trip_saving_linear_layout);
		
		// Runs after every view is bound and the day names are loaded, since both are used while
		// the rows are filled.
		initializeScreen();
		showBookingNumberAndDate();
		
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Set on every start, not just at creation. initScreenData has no body, so all price data
		// is filled once, in onCreate.
		setHelpText("Here's the price breakdown for each room, including:\n\n-Room Sub-Total\n-Taxes/Fees Per Night\n-Old Price (without Promo Code or Booking Credits)\n-Booking Credit or Promo Code Applied\n-Total Savings\n-Total Price of Reservation\n-Booking Number\n-Booking Date");
		initScreenData();
		
	}
	
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		AbstractMediator.popScreen(instance);
	}
	
	/**
	 * Hides every room and discount row first, so that only rooms with rate data and discounts
	 * with a negative amount are shown again. It then sets the fixed labels and fills the prices,
	 * but only when the booking and its pricing object exist. getHotelDetailsVO() itself is
	 * dereferenced without a check and must be non-null. If a value is zero or missing, both its
	 * label and its amount are blanked, so the row shows as empty.
	 */
	public void initializeScreen()
	{
		hotelRoomLinearLayout[0].setVisibility(View.GONE);
		hotelRoomLinearLayout[1].setVisibility(View.GONE);
		hotelRoomLinearLayout[2].setVisibility(View.GONE);
		promoCodeLinearLayout.setVisibility(View.GONE);
		bookingCreditLinearLayout.setVisibility(View.GONE);
		tripSavingLinearLayout.setVisibility(View.GONE);
		
		priceBreakDownTextTextView.setText("Price Breakdown");
		roomTextTextView[0].setText("Room 1");
		roomTextTextView[1].setText("Room 2");
		roomTextTextView[2].setText("Room 3");
		roomSubTotalTextTextView.setText("Room Sub-Total:");
        taxesPerFeesTextTextView.setText("Taxes/Fees (per night):");
        oldPriceTextTextView.setText("Old Price:");
        promoCodeAmountTextTextView.setText("Promo Code Amount:");
        totalReservationPriceTextTextView.setText("Total reservation price:");
        
        bookingCreditTextTextView.setText("Booking Credit Amount:");
        tripSavingTextTextView.setText("Trip Saving Amount:");
        
        hotelPriceCurrencyDisclaimerText.setText("Please note: all quoted rates are in USD");
        if(checkMyBookingsHotelDetailVO != null && checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO() != null)
        {
        	if(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList() != null && checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().size()>0)
        	{
        		// Each room index gets its own container, filled with that room's daily-rate
        		// strips.
        		for(int roomNo=0;roomNo<checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().size();roomNo++)
        		{
        			showRoomDailyRates(roomNo);
        		}
        	}
        	
        	if(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate()>0)
        	{
        		roomSubTotal = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelTotalRate();
        		hotelRoomSubTotalTextView.setText("$" + String.format("%.2f", roomSubTotal));
        	}
        	else
        	{
        		hotelRoomSubTotalTextView.setText("");
        		roomSubTotalTextTextView.setText("");
        	}
        		
        	if(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees()>0)
        	{
        		totalTax = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTotalTaxesAndFees();
        		// Tax is averaged over the stay, so 45.00 over 3 nights shows 15.00. This is float
        		// division, so zero nights gives Infinity rather than an exception.
        		taxPerNight = totalTax / checkMyBookingsHotelDetailVO.getHotelDetailsVO().getNumberOfNights();
        		hotelTaxesPerFeesTextView.setText("$" + String.format("%.2f", taxPerNight));
        	}
            else
            {
            	hotelTaxesPerFeesTextView.setText("");
            	taxesPerFeesTextTextView.setText("");
            }
        	
        	// The disclaimer row only shows when the booking's text matches this sentence,
        	// ignoring case; what it shows is the fixed text set earlier, not the booking's own
        	// text.
        	if(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getDisclaimerText() != null && 
        			checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getDisclaimerText().equalsIgnoreCase("Please note: All rates quoted are in USD"))
        	{
        		hotelPriceCurrencyDisclaimerText.setVisibility(View.VISIBLE);
        	}
        	else
        	{
        		hotelPriceCurrencyDisclaimerText.setVisibility(View.GONE);
        	}
        	
        	
        	
        	
			// The old price is the undiscounted total. totalFinalAmount starts from it, so the
			// discounts below can only reduce it.
			if(roomSubTotal+totalTax > 0)
			{
				oldPrice = roomSubTotal+totalTax;
				totalFinalAmount = oldPrice;
				hotelOldPriceTextView.setText("$" + String.format("%.2f", oldPrice));
			}
			else
			{
				hotelOldPriceTextView.setText("");
				oldPriceTextTextView.setText("");
			}
			
			// A credit counts only when it is negative, which is why it is negated here. The total
			// adds the negative value, and the amount shown negates it again. For example, a
			// credit of -20.00 passes as 20 > 0, changes the total from 230 to 210, and shows
			// "-$20.00". A zero or positive credit leaves the row hidden.
			if(-checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getBookingCredit() > 0)
			{
				bookingCreditDiscountAmount = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getBookingCredit();
				totalFinalAmount = totalFinalAmount + bookingCreditDiscountAmount;
				
				bookingCreditLinearLayout.setVisibility(View.VISIBLE);
				bookingCreditAmountTextView.setText("-$"+String.format("%.2f", -bookingCreditDiscountAmount));
			}
			
			
			
			// Trip saving follows the same sign rule as the booking credit: only a negative amount
			// is applied and shown.
			if(-checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTripSavingAmount()>0)
			{
				tripSavingAmount = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getTripSavingAmount();
				totalFinalAmount = totalFinalAmount + tripSavingAmount;
				
				tripSavingLinearLayout.setVisibility(View.VISIBLE);
				tripSavingAmountTextView.setText("-$"+String.format("%.2f", -tripSavingAmount));
			}
			
			// The promo coupon discount follows the same negative-amount rule and is applied last.
			if(-checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getCouponDiscountAmount()>0)
			{
				couponDiscountAmount = checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getCouponDiscountAmount();
				totalFinalAmount = totalFinalAmount + couponDiscountAmount;
				
				promoCodeLinearLayout.setVisibility(View.VISIBLE);
				promoCodeAmountTextView.setText("-$"+String.format("%.2f", -couponDiscountAmount));
			}
			
			// If the discounts bring the total to zero or below, the total row is blanked instead
			// of showing a non-positive price.
			if(totalFinalAmount > 0)
			{
				hotelTotalReservationPriceTextView.setText("$" + String.format("%.2f", totalFinalAmount));
			}
			else
			{
				hotelTotalReservationPriceTextView.setText("");
				totalReservationPriceTextTextView.setText("");
			}
			
			// Strike through the old price when discounts changed the total
			if(oldPrice != totalFinalAmount)
            	hotelOldPriceTextView.setPaintFlags(hotelOldPriceTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
	}


	/**
	 * Makes the room's container visible even when the room has no daily rates. Each non-null rate
	 * is then appended as a strip, in list order. Strips are added to whatever the container
	 * already holds, so calling this twice for the same room shows its rates twice.
	 */
	public void showRoomDailyRates(int roomNo)
	{
		int i=0;
		hotelRoomLinearLayout[roomNo].setVisibility(View.VISIBLE);

		if(checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomDailyRatesList() != null && checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomDailyRatesList().size()>0)
		{
			for(RoomDailyRatesSO roomDailyRate : checkMyBookingsHotelDetailVO.getHotelDetailsVO().getHotelDetailPricingVO().getHotelDetailRoomRatesInfoList().get(roomNo).getRoomDailyRatesList())
			{
				if(roomDailyRate != null)
				{
					View convertView = getView(roomDailyRate);
					hotelRoomLinearLayout[roomNo].addView(convertView);
				}
				i++;
			}
		}
	}
	
	/**
	 * Builds one daily-rate strip. The rate date is expected to start with year-month-day
	 * separated by '-' and followed by 'T'. If the text has no 'T', indexOf returns -1 and
	 * substring throws. Rates of zero or less leave the price blank.
	 */
	public View getView(RoomDailyRatesSO roomDailyRate)
	{
		DailyPriceViewHolder viewHolder = new DailyPriceViewHolder();
		// Inflated with no parent, because showRoomDailyRates adds the strip to the room container
		// afterwards.
		View convertView = mInflator.inflate(R.layout.hotel_room_price_on_day_strip, null);

        if (convertView != null)
        {
            viewHolder.dateTextView = (TextView) convertView.findViewById(R.id.date_textview);
            viewHolder.priceTextView = (TextView) convertView.findViewById(R.id.price_textview);
            viewHolder.dayTextView = (TextView) convertView.findViewById(R.id.day_textview);
            convertView.setTag(viewHolder);
        }
        if(roomDailyRate != null)
        {
        	GregorianCalendar gre_date;
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        	
    		if (roomDailyRate.getRateDate()!= null && roomDailyRate.getRateDate().toString().length() > 0)
    		{
    			String dateText = roomDailyRate.getRateDate();
    			// Date part (year-month-day) precedes the 'T' separator
    			String[] temp = dateText.substring(0, dateText.indexOf('T')).split("-");
    			gre_date= new GregorianCalendar();
    			// Calendar months are zero-based, so the parsed month is reduced by one. Only the
    			// date fields are set, and only the weekday and date are read back.
    			gre_date.set(Integer.parseInt(temp[0]), Integer.parseInt(temp[1])-1, Integer.parseInt(temp[2])); 
    			String dayOfWeek =getDayName(gre_date.get(Calendar.DAY_OF_WEEK));
    			
    	        // A null day name, which happens when the table lacks the key, leaves both the day
    	        // and the date text unset.
    	        if (dayOfWeek != null)
    	        {
    	            viewHolder.dayTextView.setText(dayOfWeek);
    	            viewHolder.dateTextView.setText(" - "+sdf.format(gre_date.getTime()));
    	        }
    		}
    		else
    		{
	        	viewHolder.dayTextView.setText("");
	            viewHolder.dateTextView.setText("");
    		}
        	
            if(roomDailyRate.getDisplayRate()>0)
            {
            	 viewHolder.priceTextView.setText("$" + String.format("%.2f", roomDailyRate.getDisplayRate()));
            	 // Each shown daily rate is also added to roomSubTotal1, a sum kept across all
            	 // rooms.
            	 roomSubTotal1 = roomSubTotal1 + roomDailyRate.getDisplayRate();
            }
            else
            {
            	viewHolder.priceTextView.setText("");
            }
        }
        return convertView;
		
	}
	
	/**
	 * Fills the booking number and booking date lines. A missing number hides its view, and a
	 * missing date blanks its text. Any exception inside the try block, including one from a null
	 * booking object, is printed and swallowed, so the screen still opens.
	 */
	public void showBookingNumberAndDate()
	{
		TextView tvBookingNumber = (TextView)findViewById(R.id.hotel_book_cnf_prc_dtls_booking_no);
		TextView tvBookingDate = (TextView)findViewById(R.id.hotel_book_cnf_booking_date);
		
		TextView tvBookingNoLabel = (TextView)findViewById(R.id.hotel_book_cnf_booking_no_label);
		TextView tvBookedOnLabel = (TextView)findViewById(R.id.hotel_book_cnf_booked_on_label);
		// The labels are blanked because the value texts carry their own "Booking No.: " and
		// "Booked On: " prefixes.
		tvBookingNoLabel.setText("");
		tvBookedOnLabel.setText("");
		
		try
		{
			if(checkMyBookingsHotelDetailVO.getBookingNumber() != null && checkMyBookingsHotelDetailVO.getBookingNumber().length() > 0)
			{
				tvBookingNumber.setText("Booking No.: "+checkMyBookingsHotelDetailVO.getBookingNumber());	
			}
			else
			{
				tvBookingNumber.setVisibility(View.GONE);
			}
			
			if(checkMyBookingsHotelDetailVO.getBookedOn() != null && checkMyBookingsHotelDetailVO.getBookedOn().length() > 0)
			{
				// The stored date is reformatted by the shared ServiceUtilityFunctions helper
				// before the prefix is added.
				tvBookingDate.setText("Booked On: "+ServiceUtilityFunctions.getDOBFormatForCarSearch(checkMyBookingsHotelDetailVO.getBookedOn()));
			}
			else
			{
				tvBookingDate.setText("");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	

	/**
	 * Maps a Calendar DAY_OF_WEEK constant to the short day name from hashTable. Values outside
	 * Sunday to Saturday give "Day". A key that is absent from the table gives null, which getView
	 * treats as having no day.
	 */
	public String getDayName(int day)
	{
		String s;
		switch (day)
		{
			case Calendar.SUNDAY:
				s = hashTable.get("dateScreen_dayShort_sun");
				break;
			case Calendar.MONDAY:
				s = hashTable.get("dateScreen_dayShort_mon");
		        break;
			case Calendar.TUESDAY:
				s = hashTable.get("dateScreen_dayShort_tue");
	            break;
			case Calendar.WEDNESDAY:
				s = hashTable.get("dateScreen_dayShort_wed");
		        break;
			case Calendar.THURSDAY:
				s = hashTable.get("dateScreen_dayShort_thu");
	            break;
			case Calendar.FRIDAY:
				s = hashTable.get("dateScreen_dayShort_fri");
		        break;
			case Calendar.SATURDAY:
				s = hashTable.get("dateScreen_dayShort_sat");
	            break;
	        default:
	        	s = "Day";
	            break;
		}
        return s;
    }
	
	/**
	 * Called from onStart on every start; it has no body.
	 */
	private void initScreenData()
	{
	
	}
	
	/**
	 * Required by the base screen; this screen releases nothing here.
	 */
	@Override
	public void dInitMemory()
	{
		
	}
}
