/*
 * Turns a hotel booking-detail XML response into a CheckMyBookingsHotelDetailVO through SAX
 * callbacks. startElement creates a fresh object whenever a container element opens. endElement
 * copies the inherited strBuilder text into whichever object is open at the time. When a
 * container's closing tag arrives, endElement hands the finished object to its parent and clears
 * the reference. The nesting, assembled from the bottom up, runs daily rate, daily-rate list, room
 * rate info, room-rate list, pricing, hotel detail, root. Callers read the public
 * checkMyBookingsHotelDetailVO after parsing, and the root element must open before any
 * booking-level field closes.
 */
package com.fp.cheapoair.CheckMyBooking.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.CheckMyBookingsHotelDetailVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.HotelDetailPricingVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.HotelDetailRoomRateInfoVO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.Hotel.HotelDetailsVO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.RoomDailyRatesSO;

import java.io.Serializable;
import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HotelBookingDetailParser extends BaseParser implements Serializable
{
	/**
	 * The hotel-detail object being filled; it is null outside a HotelDetail element, so hotel
	 * fields that appear there are dropped.
	 */
	private HotelDetailsVO hotelDetailsVO;
	
	private HotelDetailPricingVO	hotelDetailPricingVO;
	
	/**
	 * Room-rate list gathered for the open pricing object; it is handed over and nulled when
	 * HotelDetailRoomRatesInfoList closes.
	 */
	private ArrayList<HotelDetailRoomRateInfoVO> HotelDetailRoomRateInfoList;
	
	private HotelDetailRoomRateInfoVO hotelDetailRoomRateInfoVO;
	
	/**
	 * Daily rates of the current room, moved into hotelDetailRoomRateInfoVO when
	 * HotelDetailRoomDailyRatesList closes.
	 */
	private ArrayList<RoomDailyRatesSO> hotelDetailRoomDailyRatesList;
	
	private RoomDailyRatesSO roomDailyRatesSO;
	
	/**
	 * Parse result, created when CheckMyBookingsHotelDetailRS opens; a member stays unset if its
	 * element never appears.
	 */
	public CheckMyBookingsHotelDetailVO checkMyBookingsHotelDetailVO;
	
	/**
	 * Frees nothing, so the parsed result and any half-built working objects survive a call.
	 */
	@Override
	public void dinitMemory() 
	{

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException 
	{
		// The base handler runs before the container checks below.
		super.startElement(uri, localName, qName, attributes);
		
		// Names match case-insensitively, so "hoteldetail" opens the same container as
		// "HotelDetail". Reopening a container replaces any unfinished object of that kind.
		if(localName.equalsIgnoreCase("CheckMyBookingsHotelDetailRS"))
		{
			checkMyBookingsHotelDetailVO = new CheckMyBookingsHotelDetailVO();
		}
		else if(localName.equalsIgnoreCase("HotelDetail"))
		{
			hotelDetailsVO = new HotelDetailsVO();
		}
		else if(localName.equalsIgnoreCase("HotelDetailPricingInfo"))
		{
			hotelDetailPricingVO = new HotelDetailPricingVO();
		}
		else if(localName.equalsIgnoreCase("HotelDetailRoomRatesInfoList"))
		{
			HotelDetailRoomRateInfoList = new ArrayList<HotelDetailRoomRateInfoVO>();
		}
		else if(localName.equalsIgnoreCase("HotelDetailRoomRatesInfo"))
		{
			hotelDetailRoomRateInfoVO = new HotelDetailRoomRateInfoVO();
		}
		else if(localName.equalsIgnoreCase("HotelDetailRoomDailyRatesList"))
		{
			hotelDetailRoomDailyRatesList = new ArrayList<RoomDailyRatesSO>();
		}
		else if(localName.equalsIgnoreCase("HotelDetailRoomDailyRates"))
		{
			roomDailyRatesSO = new RoomDailyRatesSO();
		}
		
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException 
	{
		// The base handler runs before strBuilder is read below.
		super.endElement(uri, localName, qName);
		
		// Booking-level fields are written to the root without a null check, so they depend on
		// CheckMyBookingsHotelDetailRS having opened earlier. Each branch nulls strBuilder once
		// its text is taken.
		if(localName.equalsIgnoreCase("BookingNumber"))
		{
			checkMyBookingsHotelDetailVO.setBookingNumber(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("BookingGUID"))
		{
			checkMyBookingsHotelDetailVO.setBookingGuid(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("TransactionID"))
		{
			checkMyBookingsHotelDetailVO.setTransactionID(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("HotelPNR"))
		{
			checkMyBookingsHotelDetailVO.setHotelPNR(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("BookedOn"))
		{
			checkMyBookingsHotelDetailVO.setBookedOn(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("BookingStatus"))
		{
			checkMyBookingsHotelDetailVO.setBookingStatus(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("IsBookingStatusCCD"))
		{
			// Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
			// yields false.
			checkMyBookingsHotelDetailVO.setBookingStatusCCD(Boolean.parseBoolean(strBuilder.toString()));
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("IsInsuranceAlreadyApplied"))
		{
			// The catch covers a failure while reading strBuilder: it prints the trace and leaves
			// the flag unset, and parsing goes on.
			try
			{
				checkMyBookingsHotelDetailVO.setInsuranceAlreadyApplied(Boolean.parseBoolean(strBuilder.toString()));
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("IsInsuranceCalculated"))
		{
			try
			{
				checkMyBookingsHotelDetailVO.setInsuranceCalculated(Boolean.parseBoolean(strBuilder.toString()));
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
			
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("InsuranceAmount"))
		{
			try
			{
				// Float.parseFloat throws on text such as "12,50"; the catch prints the trace and
				// the amount is not set.
				checkMyBookingsHotelDetailVO.setInsuranceAmount(Float.parseFloat(strBuilder.toString()));
			}
			catch (Exception e) 
			{

				e.printStackTrace();
			}
			
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("CreditCardNumber"))
		{
			checkMyBookingsHotelDetailVO.setCreditCardNumber(strBuilder.toString());
			strBuilder = null;
		}
		else if(localName.equalsIgnoreCase("AccountHolder"))
		{
			checkMyBookingsHotelDetailVO.setAccountHolder(strBuilder.toString());
			strBuilder = null;
		}
			else
		
		{
			
			
			
			// Hotel fields apply only while a HotelDetail element is open. Outside one,
			// hotelDetailsVO is null and the text is discarded, but strBuilder is still cleared.
			if(localName.equalsIgnoreCase("EngineID"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setEngineID(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelPropertyCode"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelPropertyCode(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelName"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelName(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelAddress"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.sethHotelAddress(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelCityName"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelCityName(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelStateCode"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelStateCode(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelCountryCode"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelCountryCode(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelZipCode"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelZipCode(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelStarRating"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelStarRating(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelMainImageURL"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setHotelMainImageURL(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CheckInDate"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setCheckInDate(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CheckOutDate"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setCheckOutDate(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("NumberOfNights"))
			{
				// Integer.parseInt rejects decimals and blank text, so "2.0" prints a trace and
				// leaves the night count unset.
				try
				{
					if( hotelDetailsVO != null )
					{
						hotelDetailsVO.setNumberOfNights(Integer.parseInt(strBuilder.toString()));
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("NumberOfRooms"))
			{
				try
				{
					if( hotelDetailsVO != null )
					{
						hotelDetailsVO.setNumberOfRooms(Integer.parseInt(strBuilder.toString()));
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("TotalNumberOfGuests"))
			{
				try
				{
					if( hotelDetailsVO != null )
					{
						hotelDetailsVO.setTotalNumberOfGuests(Integer.parseInt(strBuilder.toString()));
					}
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
			
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CreditCardHolderName"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setCreditCardHolderName(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CreditCardHolderEmail"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setCreditCardHolderEmail(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CreditCardHolderPhone"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setCreditCardHolderPhone(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CreditCardNumber"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setCreditCardNumber(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CreditCardType"))
			{
				if( hotelDetailsVO != null )
				{
					hotelDetailsVO.setCreditCardType(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelTotalRate"))
			{
				// Pricing amounts are set only inside HotelDetailPricingInfo. Unlike the count
				// fields, these parses have no catch, so non-numeric text raises
				// NumberFormatException out of endElement.
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setHotelTotalRate(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("TotalTaxesAndFees"))
			{
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setTotalTaxesAndFees(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("BookingCredit"))
			{
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setBookingCredit(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CouponCode"))
			{
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setCouponCode(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("CouponDiscountAmount"))
			{
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setCouponDiscountAmount(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("TripSavingAmount"))
			{
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setTripSavingAmount(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("DisclaimerText"))
			{
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setDisclaimerText(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("InsuranceFee"))
			{
				if( hotelDetailPricingVO != null )
				{
					hotelDetailPricingVO.setInsuranceFee(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("RoomCode"))
			{
				// Room fields go to the room rate info opened by the latest
				// HotelDetailRoomRatesInfo element.
				if( hotelDetailRoomRateInfoVO != null )
				{
					hotelDetailRoomRateInfoVO.setRoomCode(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("RoomName"))
			{
				if( hotelDetailRoomRateInfoVO != null )
				{
					hotelDetailRoomRateInfoVO.setRoomName(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("RoomConfirmationNumber"))
			{
				if( hotelDetailRoomRateInfoVO != null )
				{
					hotelDetailRoomRateInfoVO.setRoomConfirmationNumber(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("RoomGuestName"))
			{
				if( hotelDetailRoomRateInfoVO != null )
				{
					hotelDetailRoomRateInfoVO.setRoomGuestName(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("RoomDisplayAverageNightlyRate"))
			{
				if( hotelDetailRoomRateInfoVO != null )
				{
					// The average nightly rate is kept as text, unlike the daily DisplayRate and
					// OriginalRate, which are parsed to float.
					hotelDetailRoomRateInfoVO.setRoomDisplayAverageNightlyRate(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("RateDate"))
			{
				// Daily-rate fields apply only between the opening and closing tags of
				// HotelDetailRoomDailyRates.
				if( roomDailyRatesSO != null )
				{
					roomDailyRatesSO.setRateDate(strBuilder.toString());
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("DisplayRate"))
			{
				if( roomDailyRatesSO != null )
				{
					roomDailyRatesSO.setDisplayRate(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("OriginalRate"))
			{
				if( roomDailyRatesSO != null )
				{
					roomDailyRatesSO.setOriginalRate(Float.parseFloat(strBuilder.toString()));
				}
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelDetailRoomDailyRates"))
			{
				// Closing a daily rate appends it to the open list and nulls it. Two
				// HotelDetailRoomDailyRates elements in one list therefore give a list of size 2,
				// and no later field reaches an object already added.
				if( hotelDetailRoomDailyRatesList != null && roomDailyRatesSO != null )
				{
					hotelDetailRoomDailyRatesList.add(roomDailyRatesSO);
				}
				
				roomDailyRatesSO = null;
				
				strBuilder = null;
			}
	
			else if(localName.equalsIgnoreCase("HotelDetailRoomDailyRatesList"))
			{
				// The whole list is passed to the room and then the reference is dropped, so the
				// next room's daily rates go into a new ArrayList created in startElement.
				if( hotelDetailRoomRateInfoVO != null && hotelDetailRoomDailyRatesList != null )
				{
					hotelDetailRoomRateInfoVO.setRoomDailyRatesList(hotelDetailRoomDailyRatesList);
				}
				
				hotelDetailRoomDailyRatesList =  null;
				
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelDetailRoomRatesInfo"))
			{
				// A room rate is added only if its list opened first; a room outside
				// HotelDetailRoomRatesInfoList is lost when the reference is nulled.
				if( HotelDetailRoomRateInfoList != null && hotelDetailRoomRateInfoVO != null )
				{
					HotelDetailRoomRateInfoList.add(hotelDetailRoomRateInfoVO);
				}
				
				hotelDetailRoomRateInfoVO = null;
				
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelDetailRoomRatesInfoList"))
			{
				// Attaches the room-rate list to pricing; if pricing never opened, the list is
				// lost when it is nulled.
				if( hotelDetailPricingVO != null && HotelDetailRoomRateInfoList != null )
				{
					hotelDetailPricingVO.setHotelDetailRoomRatesInfoList(HotelDetailRoomRateInfoList);
				}
				
				HotelDetailRoomRateInfoList = null;
				
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelDetailPricingInfo"))
			{
				// Pricing joins the hotel detail only when both are open, which matches the
				// nesting of HotelDetailPricingInfo inside HotelDetail.
				if( hotelDetailsVO != null && hotelDetailPricingVO != null )
				{
					hotelDetailsVO.setHotelDetailPricingVO(hotelDetailPricingVO);
				}
				
				hotelDetailPricingVO = null;
				
				strBuilder = null;
			}
			else if(localName.equalsIgnoreCase("HotelDetail"))
			{
				// Last step of the assembly: the hotel detail goes to the root. A second
				// HotelDetail element would be passed to setHotelDetailsVO as well.
				if( checkMyBookingsHotelDetailVO != null && hotelDetailsVO != null )
				{
					checkMyBookingsHotelDetailVO.setHotelDetailsVO(hotelDetailsVO);
				}
				
				hotelDetailsVO = null;
				
				strBuilder = null;
			}
			
		}
	
		
	}

}
