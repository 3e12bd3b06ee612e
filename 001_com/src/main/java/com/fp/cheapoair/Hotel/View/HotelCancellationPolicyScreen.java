/*
 * Shows the cancellation policy for the selected hotel room: a fixed heading, an introductory
 * paragraph, a fixed list of general terms, and the room's own policy text. onCreate binds the
 * four text views, reads the booking data from the launching Intent's INIT_DATA extra, and then
 * calls initializeScreen, which fills them. The main-menu action hands this screen to
 * AbstractMediator.popScreen after the base handling.
 */
package com.fp.cheapoair.Hotel.View;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.fp.cheapoair.Base.Mediator.AbstractMediator;
import com.fp.cheapoair.Hotel.Domain.HotelGuestInformation.HotelDetailsCouponAndGuestInfoSO;
import com.fp.cheapoair.R;

public class HotelCancellationPolicyScreen extends HotelBaseScreen
{
	TextView hotelCancellationPolicyTextTextView;
	TextView hotelCancellationPolicy1TextView;
	TextView hotelCancellationPolicy2TextView;
	TextView hotelCancellationPolicy3TextView;
	
	/**
	 * Received through INIT_DATA. initializeScreen walks a long getter chain from this object down
	 * to the selected room's cancel policy.
	 */
	private HotelDetailsCouponAndGuestInfoSO hotelDetailsAndCouponAndGuestInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState, R.layout.hotel_cancellation_policy_screen);
		
		hotelCancellationPolicyTextTextView = (TextView)findViewById(R.id.hotel_cancellation_policy_text_textview);
		hotelCancellationPolicy1TextView = (TextView)findViewById(R.id.hotel_cancellation_policy1_textview);
		hotelCancellationPolicy2TextView = (TextView)findViewById(R.id.hotel_cancellation_policy2_textview);
		hotelCancellationPolicy3TextView = (TextView)findViewById(R.id.hotel_cancellation_policy3_textview);
		
        Intent myIntent = getIntent();
        // Read before initializeScreen runs, because that method dereferences this object right
        // away; without extras on the Intent, getExtras() returns null and this line throws.
        hotelDetailsAndCouponAndGuestInfo = (HotelDetailsCouponAndGuestInfoSO)myIntent.getExtras().get("INIT_DATA");
        
		initializeScreen();
	}
	
	/**
	 * The introduction and general terms are fixed strings, with each term in the list separated
	 * by a newline. Only the second text view depends on the booking, holding the selected room's
	 * own policy text.
	 */
	public void initializeScreen()
	{
		setHelpText("Hotel Cancellation Policy details are displayed");
		
		hotelCancellationPolicyTextTextView.setText("Hotel's Cancellation Policy");
		hotelCancellationPolicy1TextView.setText("Listed below are cancellation and change policies. Some policies may vary by property. Any change/cancellation to this reservation is subject to a $25 penality per reservation, in addition to the hotel's cancellation policy listed below.");
		hotelCancellationPolicy3TextView.setText("- Please contact our Customer Service department toll free, 24 hours a day, 7 days a week at: 800-555-0100 to inquire about cancellation and modification for this booking.\n" +
				"- In some instances, for high demand special events or peak seasonal dates (examples of high demand special events would be Super Bowl, Olympics, New Year\u2019s Eve in Times Square, to name just a few) many hotels may change the cancellation policies of the booking. If you are traveling during a special event or peak season, we recommend you contact travelbooking.example to confirm the cancellation policies for your reservation.\n" +
				"- Cancellations or modifications to the reservation may be subject to travelbooking.example cancellation fees in addition to fees charged by the property.\n" +
				"- Changes to dates, reduction in rooms or any other amendments are subject to fees based on the hotel\u2019s policy.\n" +
				"- No credits can be issued on unused room nights due to early departures.\n" +
				"- Stay extensions require a new reservation.\n" +
				"- To make changes or to cancel your booking, please call 866-555-0199. " +
				"- All refund requests must occur within 60 days of scheduled hotel check-out. Refunds for early departures, no-shows or cancellations are at the sole discretion of travelbooking.example.\n" +
				"- We reserve the right to be indemnified by you in full against all loss, costs, damages, charges and expenses incurred by us as a result of any cancellation for any reason.\n" +
				"- Original service fee charged at the time of bookings is non-refundable.\n" +
				"- Cancellation fee charged at the time of cancellation of reservation is non-refundable.");
		
		// Every object along the getter chain is assumed to be non-null; only the final policy
		// string is checked. A null or empty policy blanks the room-specific text.
		if(hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCancelPolicy() != null && hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCancelPolicy().length()>0)
		{
			hotelCancellationPolicy2TextView.setText(""+hotelDetailsAndCouponAndGuestInfo.getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCancelPolicy());
		}
		else
		{
			hotelCancellationPolicy2TextView.setText("");
		}
	}
	
	@Override
	protected void onMainMenuClicked()
	{
		super.onMainMenuClicked();
		// The same main-menu handling as the other hotel screens: the base behaviour first, then
		// popScreen with instance.
		AbstractMediator.popScreen(instance);
	}

	/**
	 * Required by the base screen; this screen releases nothing here.
	 */
	@Override
	public void dInitMemory() 
	{
		
	}
}
