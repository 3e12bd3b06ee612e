/*
 * Builds XML request bodies as plain strings for five hotel operations: availability search, room
 * rate details, booking verification, coupon verification and booking. Each method then sets a
 * SOAPAction header on a new HttpRequest and posts it through an inherited AbstractService method,
 * returning the response text unchanged. A method adds an element only when its value is present
 * and in range, and repeats the same nested room and child-age shape across requests. Verification
 * reads the details criteria through getHotelDetails(), and booking reaches the same criteria
 * through a longer getter chain. Every date goes through one shared yyyy-MM-dd formatter, and the
 * date and childAges fields are overwritten by the calls themselves, so all calls on one instance
 * share that state.
 */
package com.fp.cheapoair.Hotel.Service;

import android.content.Context;

import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Base.Service.AbstractService;
import com.fp.cheapoair.Base.Service.ConnectionManager.HttpRequest;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelDetails.RoomDailyRatesSO;
import com.fp.cheapoair.Hotel.Domain.HotelBookingInformation.HotelBookingCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelCouponCode.HotelCouponCodeCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelDetails.HotelDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelRoomPriceDetails.HotelRoomPriceDetailsCriteriaSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelChildInfoVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelRoomInformationVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Each public method builds its body in a local string or StringBuilder and a new HttpRequest, so
 * only the three fields below carry over from one call to the next.
 */
public class HotelService extends AbstractService
{
	/**
	 * Used only by searchAvailableHotels. It is reset to empty before each room's ages are joined,
	 * so ages from an earlier room or an earlier call never reach the next ChildAges element. The
	 * other methods append ages straight into their builder instead.
	 */
	private String				childAges	= "";
	
	/**
	 * Holds the Date most recently taken from a check-in or check-out value with getTime(), just
	 * before it is formatted. It is written by searchAvailableHotels and getHotelRoomPriceDetails
	 * and read right away, so any value left here between calls means nothing.
	 */
	private Date				date;
	
	/**
	 * Every date sent to the service goes through this pattern, with zero-padded two-digit month
	 * and day after a four-digit year, so month 3 day 5 prints as 03 and 05. SimpleDateFormat uses
	 * the default time zone and locale it was built with.
	 */
	private SimpleDateFormat	sdf			= new SimpleDateFormat("yyyy-MM-dd");
	
	/**
	 * Sending the request to server for the available hotels information.
	 * @param hotelSearchCriteriaSO
	 * @return the server response
	 */
	public String searchAvailableHotels(Context context, HotelSearchCriteriaSO hotelSearchCriteriaSO)
	{
		// A new request object for each call. Only the body and the SOAPAction header are set on
		// it before it is posted.
		HttpRequest myrequest = new HttpRequest();
		
		// Opening wrapper elements. The matching closing tags are appended at the very end, so
		// each branch in between must add only complete child elements to keep the body well
		// formed.
		String requestParamString = "<gat:MessageContractHotelAvailabilityRQ><gat:HotelAvailabilityRQ>";
		
		// LocationID is inserted as given, without escapeXml, and left out when null or empty.
		if (hotelSearchCriteriaSO.getLocationID() != null && hotelSearchCriteriaSO.getLocationID().length() > 0)
		{
			requestParamString = requestParamString + "<fpp1:LocationID>" + hotelSearchCriteriaSO.getLocationID() + "</fpp1:LocationID>";
		}
		
		// The check-in value is turned into a Date with getTime() and formatted through the shared
		// sdf. The date field is overwritten here and again for check-out. toString() is called on
		// the value before the null test, so the criteria must carry both dates.
		if (hotelSearchCriteriaSO.getCheckInDate().toString() != null
				&& hotelSearchCriteriaSO.getCheckInDate().toString().length() > 0)
		{
			date = hotelSearchCriteriaSO.getCheckInDate().getTime();
			
			requestParamString = requestParamString + "<fpp1:CheckInDate>" + sdf.format(date) + "</fpp1:CheckInDate>";
		}
		
		if (hotelSearchCriteriaSO.getCheckOutDate().toString() != null
				&& hotelSearchCriteriaSO.getCheckOutDate().toString().length() > 0)
		{
			date = hotelSearchCriteriaSO.getCheckOutDate().getTime();
			
			requestParamString = requestParamString + "<fpp1:CheckOutDate>" + sdf.format(date) + "</fpp1:CheckOutDate>";
		}
		
		// The rooms block is sent only for a non-empty list. Null entries are skipped, so a list
		// of three with one null gives two HotelRoomSearchInfo elements.
		if (hotelSearchCriteriaSO.getHotelRoomInformationList() != null
				&& hotelSearchCriteriaSO.getHotelRoomInformationList().size() > 0)
		{
			requestParamString = requestParamString + "<fpp1:HotelRoomSearchInfoList>";
			
			// looping each room
			for (HotelRoomInformationVO hotelRoom : hotelSearchCriteriaSO.getHotelRoomInformationList())
			{
				if (hotelRoom != null)
				{
					requestParamString = requestParamString + "<fpp2:HotelRoomSearchInfo>";
					
					// Adults are sent only when the count is positive. A room with zero adults
					// still gets its HotelRoomSearchInfo wrapper and any child data.
					if (hotelRoom.getNumberOfAdult() > 0)
					{
						requestParamString = requestParamString + "<fpp2:NumberOfAdults>" + hotelRoom.getNumberOfAdult()
								+ "</fpp2:NumberOfAdults>";
					}
					
					// The child count is the size of the age list, not a separate field, so
					// NumberOfChildren always matches the number of ages joined into ChildAges.
					if (hotelRoom.getChildAge() != null && hotelRoom.getChildAge().size() > 0)
					{
						requestParamString = requestParamString + "<fpp2:NumberOfChildren>" + hotelRoom.getChildAge().size()
								+ "</fpp2:NumberOfChildren>";
						
						// Reset for each room because childAges is a field and would otherwise
						// still hold the previous room's or previous call's ages.
						childAges = "";
						
						// looping childAges of each room
						for (int i = 0; i < hotelRoom.getChildAge().size(); i++)
						{
							// Commas go only between ages. With ages 4, 7 and 11 the first two
							// take the else branch and the last takes this one, building 4,7,11
							// with no trailing comma.
							if (i == hotelRoom.getChildAge().size() - 1)
							{
								// the last child age
								childAges = childAges + hotelRoom.getChildAge().get(i).getAge();
							}
							else
							{
								childAges = childAges + hotelRoom.getChildAge().get(i).getAge() + ",";
							}
						}
						
						requestParamString = requestParamString + "<fpp2:ChildAges>" + childAges + "</fpp2:ChildAges>";
					}
					
					requestParamString = requestParamString + "</fpp2:HotelRoomSearchInfo>";
				}
			}
			
			requestParamString = requestParamString + "</fpp1:HotelRoomSearchInfoList>";
		}
		
		// The hotel name is free text, so it goes through escapeXml, unlike code values such as
		// LocationID. getOptionalItems() is null-checked first because the optional items may be
		// absent.
		if (hotelSearchCriteriaSO.getOptionalItems() != null
				&& hotelSearchCriteriaSO.getOptionalItems().getHotelName() != null
				&& hotelSearchCriteriaSO.getOptionalItems().getHotelName().length() > 0)
		{
			requestParamString = requestParamString + "<fpp1:HotelName>"
					+ escapeXml(hotelSearchCriteriaSO.getOptionalItems().getHotelName()) + "</fpp1:HotelName>";
		}
		
		// HotelCodes and SortMethod are always sent as empty elements, whatever the criteria hold.
		requestParamString = requestParamString + "<fpp1:HotelCodes></fpp1:HotelCodes>";
		
		// ContractType is sent only when it is exactly H. Any other value, null included, leaves
		// the element out. With the literal first, equals is never called on a null contract type.
		if (hotelSearchCriteriaSO.getOptionalItems() != null
				&& "H".equals(hotelSearchCriteriaSO.getOptionalItems().getContractType()))
		{
			requestParamString = requestParamString + "<fpp1:ContractType>"
					+ hotelSearchCriteriaSO.getOptionalItems().getContractType() + "</fpp1:ContractType>";
		}
		
		// Currency is fixed to USD and the result count to 500 for every search, whatever the
		// criteria say.
		requestParamString = requestParamString + "<fpp1:CurrencyCode>USD</fpp1:CurrencyCode>";
		
		requestParamString = requestParamString + "<fpp1:SortMethod></fpp1:SortMethod>";
		
		requestParamString = requestParamString + "<fpp1:NumberOfResults>500</fpp1:NumberOfResults>";
		
		// Latitude and longitude are tested separately and sent as the strings given, so either
		// one can appear without the other.
		if (hotelSearchCriteriaSO.getLatitude() != null && hotelSearchCriteriaSO.getLatitude().length() > 0)
		{
			requestParamString = requestParamString + "<fpp1:Latitude>" + hotelSearchCriteriaSO.getLatitude()
					+ "</fpp1:Latitude>";
		}
		
		if (hotelSearchCriteriaSO.getLongitiude() != null && hotelSearchCriteriaSO.getLongitiude().length() > 0)
		{
			requestParamString = requestParamString + "<fpp1:Longitude>" + hotelSearchCriteriaSO.getLongitiude()
					+ "</fpp1:Longitude>";
		}
		
		// A star limit is sent only when it lies between 1 and 5 inclusive. A value of 0 or 6
		// drops the element rather than being clamped. Minimum and maximum are tested
		// independently of each other.
		if (hotelSearchCriteriaSO.getOptionalItems() != null
				&& hotelSearchCriteriaSO.getOptionalItems().getMinimumStarValue() > 0
				&& hotelSearchCriteriaSO.getOptionalItems().getMinimumStarValue() <= 5)
		{
			requestParamString = requestParamString + "<fpp1:StarRatingMinValue>"
					+ hotelSearchCriteriaSO.getOptionalItems().getMinimumStarValue() + "</fpp1:StarRatingMinValue>";
		}
		if (hotelSearchCriteriaSO.getOptionalItems() != null
				&& hotelSearchCriteriaSO.getOptionalItems().getMaximumStarValue() > 0
				&& hotelSearchCriteriaSO.getOptionalItems().getMaximumStarValue() <= 5)
		{
			requestParamString = requestParamString + "<fpp1:StarRatingMaxValue>"
					+ hotelSearchCriteriaSO.getOptionalItems().getMaximumStarValue() + "</fpp1:StarRatingMaxValue>";
		}
		
		// getImageType returns a char, and a space leaves the ImageType element out. The method is
		// called twice, once for the test and once for the value written.
		if (HotelUtility.getImageType(context) != ' ' )
		{
			requestParamString = requestParamString + "<fpp1:ImageType>"
					+ HotelUtility.getImageType(context) + "</fpp1:ImageType>";
		}
		
		
		// Closes the two wrappers opened at the start; they must stay last so that every optional
		// element lands inside them.
		requestParamString = requestParamString + "</gat:HotelAvailabilityRQ>"
				+ "</gat:MessageContractHotelAvailabilityRQ>";
		
		// The body goes to the request as its parameters, and the SOAPAction header names the
		// availability search operation.
		myrequest.addRequestParams(requestParamString);
		myrequest
				.addHeaderValue(
						"SOAPAction",
						"http://availability.example/GatewayHotelAvailability.svc/IGatewayHotelAvailability/SearchHotelAvailability");
		
		// Posted through the inherited search-service method with the application context rather
		// than the context passed in, and the String it returns is handed back as is.
		return postHttpRequestToHotelSearchService(myrequest, context.getApplicationContext());
	}
	
	/**
	 * Sending the request to server for the hotel available room information.
	 * @param hotelDetailsCriteria
	 * @return the server response
	 */
	public String getHotelDetails(Context context, HotelDetailsCriteriaSO hotelDetailsCriteria)
	{
		HttpRequest myrequest = new HttpRequest();
		// A StringBuilder replaces repeated string concatenation here. The room and child-age XML
		// it builds has the same shape as the search request.
		StringBuilder requestParamStringBuilder = new StringBuilder();
		requestParamStringBuilder.append("<gat:MessageContractHotelRoomRatesDetailsRQ>");
		requestParamStringBuilder.append("<gat:HotelRoomRatesDetailsRQ>");
		
		// Only this method tests hotelDetailsCriteria for null before each field. A null criteria
		// object therefore yields a body holding only the wrapper elements, which is still posted.
		if (hotelDetailsCriteria != null && hotelDetailsCriteria.getEngineID() != null
				&& hotelDetailsCriteria.getEngineID().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:EngineID>" + hotelDetailsCriteria.getEngineID() + "</fpp1:EngineID>");
		}
		
		if (hotelDetailsCriteria != null && hotelDetailsCriteria.getHotelPropertyCode() != null
				&& hotelDetailsCriteria.getHotelPropertyCode().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:HotelPropertyCode>" + hotelDetailsCriteria.getHotelPropertyCode()
					+ "</fpp1:HotelPropertyCode>");
		}
		
		if (hotelDetailsCriteria != null && hotelDetailsCriteria.getLocationId() != null
				&& hotelDetailsCriteria.getLocationId().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:LocationID>" + hotelDetailsCriteria.getLocationId() + "</fpp1:LocationID>");
		}
		
		// Once the criteria object is non-null, getCheckInDate() and getCheckOutDate() are
		// dereferenced before their length test, so both dates must be set. Each one is formatted
		// straight from getTime() without going through the date field.
		if (hotelDetailsCriteria != null && hotelDetailsCriteria.getCheckInDate().toString() != null
				&& hotelDetailsCriteria.getCheckInDate().toString().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:CheckInDate>" + sdf.format(hotelDetailsCriteria.getCheckInDate().getTime())
					+ "</fpp1:CheckInDate>");
		}
		
		if (hotelDetailsCriteria != null && hotelDetailsCriteria.getCheckOutDate().toString() != null
				&& hotelDetailsCriteria.getCheckOutDate().toString().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:CheckOutDate>" + sdf.format(hotelDetailsCriteria.getCheckOutDate().getTime())
					+ "</fpp1:CheckOutDate>");
		}
		
		// Null room entries are skipped, and an empty or null list leaves out the whole
		// HotelRoomSearchInfoList.
		if (hotelDetailsCriteria != null && hotelDetailsCriteria.getHotelRoomInformationList() != null
				&& hotelDetailsCriteria.getHotelRoomInformationList().size() > 0)
		{
			requestParamStringBuilder.append("<fpp1:HotelRoomSearchInfoList>");
			
			// looping each room
			for (HotelRoomInformationVO hotelInfo : hotelDetailsCriteria.getHotelRoomInformationList())
			{
				if (hotelInfo != null)
				{
					requestParamStringBuilder.append("<fpp2:HotelRoomSearchInfo>");
					
					if (hotelInfo.getNumberOfAdult() > 0)
					{
						requestParamStringBuilder.append("<fpp2:NumberOfAdults>" + hotelInfo.getNumberOfAdult()
								+ "</fpp2:NumberOfAdults>");
					}
					
					if (hotelInfo.getChildAge() != null && hotelInfo.getChildAge().size() > 0)
					{
						requestParamStringBuilder.append("<fpp2:NumberOfChildren>" + hotelInfo.getChildAge().size()
								+ "</fpp2:NumberOfChildren>");
						
						// Ages are appended straight between the ChildAges tags, with a comma
						// after every age but the last. Ages 2 and 10 give a ChildAges element
						// holding 2,10.
						requestParamStringBuilder.append("<fpp2:ChildAges>");
						
						for (int i = 0; i < hotelInfo.getChildAge().size(); i++)
						{
							if (i == hotelInfo.getChildAge().size() - 1)
							{
								requestParamStringBuilder.append(hotelInfo.getChildAge().get(i).getAge());
							}
							else
							{
								requestParamStringBuilder.append(hotelInfo.getChildAge().get(i).getAge() + ",");
							}
						}
						
						requestParamStringBuilder.append("</fpp2:ChildAges>");
					}
					
					requestParamStringBuilder.append("</fpp2:HotelRoomSearchInfo>");
				}
			}
			
			requestParamStringBuilder.append("</fpp1:HotelRoomSearchInfoList>");
		}
		
		// Closing tags are written unconditionally, so the body stays balanced even when every
		// optional element was skipped.
		requestParamStringBuilder.append("</gat:HotelRoomRatesDetailsRQ>");
		
		requestParamStringBuilder.append("</gat:MessageContractHotelRoomRatesDetailsRQ>");
		
		String requestParamString = requestParamStringBuilder.toString();
		
		myrequest.addRequestParams(requestParamString);
		// The SOAPAction names the room rates details operation; the rest of the request setup
		// matches the search.
		myrequest
				.addHeaderValue(
						"SOAPAction",
						"http://availability.example/GatewayHotelAvailability.svc/IGatewayHotelAvailability/GetHotelRoomRatesDetails");
		
		// Goes through the same search-service post as the availability search.
		return postHttpRequestToHotelSearchService(myrequest, context.getApplicationContext());
	}
	
	/**
	 * Sending the request to server for the hotel room price details. And to validate how much price we are paying to the particular Room
	 * @param roomPriceDetailsCriteria
	 * @return the server response
	 */
	public String getHotelRoomPriceDetails(Context context, HotelRoomPriceDetailsCriteriaSO roomPriceDetailsCriteria)
	{
		HttpRequest myrequest = new HttpRequest();
		StringBuilder requestParamStringBuilder = new StringBuilder();
		// Every value is read through roomPriceDetailsCriteria.getHotelDetails(), which carries
		// the details criteria and a booking credit. None of these links is null-checked, so all
		// of them must be set.
		requestParamStringBuilder.append("<gat:MessageContractVerifyHotelBookingRQ>");
		requestParamStringBuilder.append("<gat:VerifyHotelBookingRQ>");
		
		if (roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getEngineID() != null
				&& roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getEngineID().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:EngineID>"
					+ roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getEngineID() + "</fpp1:EngineID>");
		}
		
		if (roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelPropertyCode() != null
				&& roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelPropertyCode().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:HotelPropertyCode>"
					+ roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelPropertyCode()
					+ "</fpp1:HotelPropertyCode>");
		}
		
		if (roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getLocationId() != null
				&& roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getLocationId().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:LocationID>"
					+ roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getLocationId() + "</fpp1:LocationID>");
		}
		
		// Here the date value itself is null-checked before toString(). It is then turned into a
		// Date through getTime() and stored in the shared date field before formatting.
		if (roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getCheckInDate() != null
				&& roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getCheckInDate().toString().length() > 0)
		{
			date = roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getCheckInDate().getTime();
			
			requestParamStringBuilder.append("<fpp1:CheckInDate>" + sdf.format(date) + "</fpp1:CheckInDate>");
		}
		
		if (roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getCheckOutDate() != null
				&& roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getCheckOutDate().toString().length() > 0)
		{
			date = roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getCheckOutDate().getTime();
			
			requestParamStringBuilder.append("<fpp1:CheckOutDate>" + sdf.format(date) + "</fpp1:CheckOutDate>");
		}
		
		// The credit is a string, parsed with Float.parseFloat only to test that it is positive.
		// The original text is sent, not the parsed float, so 12.50 stays 12.50. Non-numeric text
		// throws NumberFormatException, and zero or negative credit is left out.
		if (roomPriceDetailsCriteria.getHotelDetails().getBookingCredit() != null
				&& Float.parseFloat(roomPriceDetailsCriteria.getHotelDetails().getBookingCredit()) > 0)
		{
			requestParamStringBuilder.append("<fpp1:BookingCredit>"
					+ roomPriceDetailsCriteria.getHotelDetails().getBookingCredit() + "</fpp1:BookingCredit>");
		}
		
		if (roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList() != null
				&& roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList().size() > 0)
		{
			requestParamStringBuilder.append("<fpp1:HotelRoomSearchInfoList>");
			
			// looping each room
			for (HotelRoomInformationVO hotelInfo : roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria()
					.getHotelRoomInformationList())
			{
				if (hotelInfo != null)
				{
					requestParamStringBuilder.append("<fpp2:HotelRoomSearchInfo>");
					
					if (hotelInfo.getNumberOfAdult() > 0)
					{
						requestParamStringBuilder.append("<fpp2:NumberOfAdults>" + hotelInfo.getNumberOfAdult()
								+ "</fpp2:NumberOfAdults>");
					}
					
					if (hotelInfo.getChildAge() != null && hotelInfo.getChildAge().size() > 0)
					{
						requestParamStringBuilder.append("<fpp2:NumberOfChildren>" + hotelInfo.getChildAge().size()
								+ "</fpp2:NumberOfChildren>");
						
						requestParamStringBuilder.append("<fpp2:ChildAges>");
						
						for (int i = 0; i < hotelInfo.getChildAge().size(); i++)
						{
							if (i == hotelInfo.getChildAge().size() - 1)
							{
								requestParamStringBuilder.append(hotelInfo.getChildAge().get(i).getAge());
							}
							else
							{
								requestParamStringBuilder.append(hotelInfo.getChildAge().get(i).getAge() + ",");
							}
						}
						
						requestParamStringBuilder.append("</fpp2:ChildAges>");
					}
					
					requestParamStringBuilder.append("</fpp2:HotelRoomSearchInfo>");
				}
			}
			
			requestParamStringBuilder.append("</fpp1:HotelRoomSearchInfoList>");
		}
		
		// One HotelRoomsToBookInfo is written for each entry in the searched room list, null
		// entries included, and each repeats the same selected room's values. Two searched rooms
		// give two identical entries. With no room list, size stays 0 and an empty
		// HotelRoomsToBookInfoList is sent.
		if (roomPriceDetailsCriteria.getHotelRoomSelected() != null)
		{
			int size = 0;
			if (roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList() != null
					&& roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList().size() > 0)
			{
				size = roomPriceDetailsCriteria.getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList().size();
			}
			requestParamStringBuilder.append("<fpp1:HotelRoomsToBookInfoList>");
			for (int i = 0; i < size; i++)
			{
				requestParamStringBuilder.append("<fpp2:HotelRoomsToBookInfo>");
				
				// Room code, key and rate type code are each sent only when non-empty. They are
				// taken unchanged from the one selected room on every pass.
				if (roomPriceDetailsCriteria.getHotelRoomSelected().getRoomCode() != null
						&& roomPriceDetailsCriteria.getHotelRoomSelected().getRoomCode().length() > 0)
				{
					requestParamStringBuilder.append("<fpp2:RoomCode>" + roomPriceDetailsCriteria.getHotelRoomSelected().getRoomCode()
							+ "</fpp2:RoomCode>");
				}
				
				if (roomPriceDetailsCriteria.getHotelRoomSelected().getRoomKey() != null
						&& roomPriceDetailsCriteria.getHotelRoomSelected().getRoomKey().length() > 0)
				{
					requestParamStringBuilder.append("<fpp2:RoomKey>" + roomPriceDetailsCriteria.getHotelRoomSelected().getRoomKey()
							+ "</fpp2:RoomKey>");
				}
				
				if (roomPriceDetailsCriteria.getHotelRoomSelected().getRoomRateTypeCode() != null
						&& roomPriceDetailsCriteria.getHotelRoomSelected().getRoomRateTypeCode().length() > 0)
				{
					requestParamStringBuilder.append("<fpp2:RoomRateTypeCode>"
							+ roomPriceDetailsCriteria.getHotelRoomSelected().getRoomRateTypeCode() + "</fpp2:RoomRateTypeCode>");
				}
				
				// Base rate and tax are sent when zero or more; only a negative value drops the
				// element.
				if (roomPriceDetailsCriteria.getHotelRoomSelected().getTotalBaseRate() >= 0)
				{
					requestParamStringBuilder.append("<fpp2:RoomTotalBaseRate>"
							+ String.valueOf(roomPriceDetailsCriteria.getHotelRoomSelected().getTotalBaseRate())
							+ "</fpp2:RoomTotalBaseRate>");
				}
				
				if (roomPriceDetailsCriteria.getHotelRoomSelected().getTotalTax() >= 0)
				{
					requestParamStringBuilder.append("<fpp2:RoomTotalTax>"
							+ String.valueOf(roomPriceDetailsCriteria.getHotelRoomSelected().getTotalTax()) + "</fpp2:RoomTotalTax>");
				}
				
				// The extra person fee is always 0 in this verification request, unlike bookHotel,
				// which sends the selected room's own fee.
				requestParamStringBuilder.append("<fpp2:RoomExtraPersonFee>0</fpp2:RoomExtraPersonFee>");
				
				requestParamStringBuilder.append("</fpp2:HotelRoomsToBookInfo>");
			}
			requestParamStringBuilder.append("</fpp1:HotelRoomsToBookInfoList>");
		}
		
		requestParamStringBuilder.append("</gat:VerifyHotelBookingRQ>");
		
		requestParamStringBuilder.append("</gat:MessageContractVerifyHotelBookingRQ>");
		
		String requestParamString = requestParamStringBuilder.toString();
		
		myrequest.addRequestParams(requestParamString);
		// The SOAPAction names the verify booking operation.
		myrequest.addHeaderValue("SOAPAction",
				"http://booking.example/GatewayHotelBooking.svc/VerifyHotelBooking");
		
		// Posted through the search-service method even though the header names a booking
		// operation; only bookHotel uses the booking-service post.
		return postHttpRequestToHotelSearchService(myrequest, context.getApplicationContext());
	}
	
	/**
	 * Sending the request to server for the hotel coupon discount and how much price we have to pay to hotel.
	 * @param hotelCoupon
	 * @return the server response
	 */
	public String getHotelCouponDiscount(Context context, HotelCouponCodeCriteriaSO hotelCoupon)
	{
		HttpRequest myrequest = new HttpRequest();
		StringBuilder requestParamStringBuilder = new StringBuilder();
		// All values come from hotelCoupon and its getHotelDetailsCriteria(), and neither is
		// null-checked, unlike the criteria in getHotelDetails.
		requestParamStringBuilder.append("<gat:MessageContractVerifyHotelCouponRQ>");
		requestParamStringBuilder.append("<gat:VerifyHotelCouponRQ>");
		
		if (hotelCoupon.getHotelDetailsCriteria().getEngineID() != null
				&& hotelCoupon.getHotelDetailsCriteria().getEngineID().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:EngineID>" + hotelCoupon.getHotelDetailsCriteria().getEngineID()
					+ "</fpp1:EngineID>");
		}
		
		if (hotelCoupon.getHotelDetailsCriteria().getHotelPropertyCode() != null
				&& hotelCoupon.getHotelDetailsCriteria().getHotelPropertyCode().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:HotelPropertyCode>" + hotelCoupon.getHotelDetailsCriteria().getHotelPropertyCode()
					+ "</fpp1:HotelPropertyCode>");
		}
		
		if (hotelCoupon.getHotelDetailsCriteria().getLocationId() != null
				&& hotelCoupon.getHotelDetailsCriteria().getLocationId().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:LocationID>" + hotelCoupon.getHotelDetailsCriteria().getLocationId()
					+ "</fpp1:LocationID>");
		}
		
		// Stay dates are formatted straight from getTime() through sdf, leaving the date field
		// untouched.
		if (hotelCoupon.getHotelDetailsCriteria().getCheckInDate() != null
				&& hotelCoupon.getHotelDetailsCriteria().getCheckInDate().toString().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:CheckInDate>"
					+ sdf.format(hotelCoupon.getHotelDetailsCriteria().getCheckInDate().getTime()) + "</fpp1:CheckInDate>");
		}
		
		if (hotelCoupon.getHotelDetailsCriteria().getCheckOutDate() != null
				&& hotelCoupon.getHotelDetailsCriteria().getCheckOutDate().toString().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:CheckOutDate>"
					+ sdf.format(hotelCoupon.getHotelDetailsCriteria().getCheckOutDate().getTime()) + "</fpp1:CheckOutDate>");
		}
		
		// BookingDate uses the same yyyy-MM-dd pattern as the stay dates and is left out when
		// null.
		if (hotelCoupon.getBookingDate() != null && hotelCoupon.getBookingDate().toString().length() > 0)
		{
			requestParamStringBuilder.append("<fpp1:BookingDate>" + sdf.format(hotelCoupon.getBookingDate().getTime())
					+ "</fpp1:BookingDate>");
		}
		
		if (hotelCoupon.getCouponCode() != null && hotelCoupon.getCouponCode().length() > 0)
		{
			// The coupon code is user input, so it is escaped before it goes inside its element.
			requestParamStringBuilder.append("<fpp1:CouponCode>" + escapeXml(hotelCoupon.getCouponCode()) + "</fpp1:CouponCode>");
		}
		
		// ServiceFee needs only to be zero or more, while TotalHotelRate must be strictly
		// positive. A fee of 0 is sent as an element, but a total of 0 is left out.
		if (hotelCoupon.getServiceFee() >= 0)
		{
			requestParamStringBuilder.append("<fpp1:ServiceFee>" + String.valueOf(hotelCoupon.getServiceFee()) + "</fpp1:ServiceFee>");
		}
		
		if (hotelCoupon.getTotalHotelRate() > 0)
		{
			requestParamStringBuilder.append("<fpp1:TotalHotelRate>" + String.valueOf(hotelCoupon.getTotalHotelRate())
					+ "</fpp1:TotalHotelRate>");
		}
		
		requestParamStringBuilder.append("</gat:VerifyHotelCouponRQ>");
		requestParamStringBuilder.append("</gat:MessageContractVerifyHotelCouponRQ>");
		
		String requestParamString = requestParamStringBuilder.toString();
		
		myrequest.addRequestParams(requestParamString);
		// The SOAPAction names the verify coupon operation.
		myrequest.addHeaderValue("SOAPAction",
				"http://booking.example/GatewayHotelBooking.svc/VerifyHotelCoupon");
		
		// Posted through the search-service method like the three requests above.
		return postHttpRequestToHotelSearchService(myrequest, context.getApplicationContext());
	}
	
	
	
	
	  /**
	   * Builds the final booking request in order: stay, coupon, the selected room repeated per
	   * searched room with guest names, then payment and billing. It posts through the
	   * booking-service method. Most values come through the chain
	   * getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails(),
	   * which leads to the same kind of criteria used by getHotelRoomPriceDetails. No link in that
	   * chain is null-checked, so every link must be set.
	   */
	  public String bookHotel(Context context,HotelBookingCriteriaSO bookingCriteria) 
	  { HttpRequest myrequest = new HttpRequest(); 
	  StringBuilder requestParamStringBuilder=new StringBuilder();
	  requestParamStringBuilder.append("<gat:MessageContractBookHotelRQ>");
	          
	  requestParamStringBuilder.append("<gat:BookHotelRQ>");
	  
	  // Engine ID, property code and location ID follow the same present-and-non-empty rule as the
	  // earlier requests, and none is escaped.
	  if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getEngineID()!=null 
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getEngineID().length()>0) 
	  {
		  requestParamStringBuilder.append("<fpp1:EngineID>"+bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getEngineID()+"</fpp1:EngineID>");	      	
	  }
	  
	  if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelPropertyCode()!=null 
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelPropertyCode().length()>0) 
	  {		  
		  requestParamStringBuilder.append("<fpp1:HotelPropertyCode>"+bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelPropertyCode()+"</fpp1:HotelPropertyCode>");      	
	  }
	  
	  if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getLocationId()!=null
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getLocationId().length()>0) 
	  {		  
		  requestParamStringBuilder.append("<fpp1:LocationID>"+bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getLocationId()+"</fpp1:LocationID>");           
	  }
	  
	  // CouponDetails may be null, and then neither the coupon code nor the discount is sent.
	  if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails()!=null
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponCode()!=null
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponCode().length()>0) 
	  {		  
		  requestParamStringBuilder.append("<fpp1:CouponCode>"+escapeXml(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponCode())+"</fpp1:CouponCode>");           
	  }
	  
	// The stored discount is negated both in the test and when written, so it is sent only when
	// zero or negative. A stored value of -12.75 becomes 12.75, and the int cast then truncates it
	// to 12. A positive stored amount leaves the element out.
	if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails()!=null
	  && -bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponDiscountAmount()>=0) 
	  {	      
		  requestParamStringBuilder.append("<fpp1:CouponDiscountAmount>"+(int)(-bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getCouponDetails().getCouponDiscountAmount())+"</fpp1:CouponDiscountAmount>");              
	  }

	  // Stay dates are null-checked, then formatted from getTime() through the shared sdf.
	  if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getCheckInDate()!=null
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getCheckInDate().toString().length()>0)
	  {		  
		  requestParamStringBuilder.append("<fpp1:CheckInDate>"+sdf.format(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getCheckInDate().getTime())+"</fpp1:CheckInDate>");           
	  }

	  if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getCheckOutDate()!=null
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getCheckOutDate().toString().length()>0)
	  { 
		  requestParamStringBuilder.append("<fpp1:CheckOutDate>"+sdf.format(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getCheckOutDate().getTime())+"</fpp1:CheckOutDate>");               
	  }
	  
	  // The search room list is written again here, with the same shape as in the search and
	  // verification requests.
	  if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList()!=null
	  && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList().size()>0) 
	  { 
		  requestParamStringBuilder.append("<fpp1:HotelRoomSearchInfoList>");
		  //looping each room		  
		  for(HotelRoomInformationVO hotelInfo:bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList()) 
		  {
			  if(hotelInfo!=null) 
			  { 
				  requestParamStringBuilder.append("<fpp2:HotelRoomSearchInfo>");
				  if(hotelInfo.getNumberOfAdult()>0) 
				  {						
					  requestParamStringBuilder.append("<fpp2:NumberOfAdults>"+hotelInfo.getNumberOfAdult()+"</fpp2:NumberOfAdults>");
				  } 					
				  if(hotelInfo.getChildAge()!=null && hotelInfo.getChildAge().size()>0) 
				  {					   
					  requestParamStringBuilder.append("<fpp2:NumberOfChildren>"+hotelInfo.getChildAge().size()+"</fpp2:NumberOfChildren>");					  
					  //looping childAges of each room
					  requestParamStringBuilder.append("<fpp2:ChildAges>");						
					  for(int i=0;i<hotelInfo.getChildAge().size();i++) 
					  { 
						  if(i==hotelInfo.getChildAge().size()-1) 
						  {
							  requestParamStringBuilder.append(hotelInfo.getChildAge().get(i).getAge());							
						  } 
						  else 
						  {
							  requestParamStringBuilder.append(hotelInfo.getChildAge().get(i).getAge()+","); 
						  } 
					  } 					
					  requestParamStringBuilder.append("</fpp2:ChildAges>");
				  } 
				  else 
				  {
					  // A room without children still gets NumberOfChildren 0 and an empty
					  // ChildAges element here, where the earlier requests left both out.
					  requestParamStringBuilder.append("<fpp2:NumberOfChildren>"+0+"</fpp2:NumberOfChildren>");
					  requestParamStringBuilder.append("<fpp2:ChildAges>"+""+"</fpp2:ChildAges>");
				  } 					
				  requestParamStringBuilder.append("</fpp2:HotelRoomSearchInfo>"); 
			  } 
		  } 
		  requestParamStringBuilder.append("</fpp1:HotelRoomSearchInfoList>");
	  }
			
	// The whole HotelRoomsToBookInfoList depends on a selected room. Its entry count is the size
	// of the searched room list, so an empty list gives an empty wrapper.
	if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected()
	!=null) {  
		int size = 0;
	if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList()
	!=null && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList().size()>0) 
	{ 
		size = bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelDetails().getHotelDetailsCriteria().getHotelRoomInformationList().size();
	}
	requestParamStringBuilder.append("<fpp1:HotelRoomsToBookInfoList>"); 
	
	// The index i numbers the rooms. It is appended to the room code and also picks the guest at
	// the same position in the guest list.
	for (int i = 0; i < size; i++) 
	{
		requestParamStringBuilder.append("<fpp2:HotelRoomsToBookInfo>"); 
		
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCode()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCode().length()>0) 
		{  
			// The room code gets a tilde and the room index, so code ABC over two rooms is sent as
			// ABC~0 and ABC~1. Key and rate type code are repeated unchanged.
			requestParamStringBuilder.append("<fpp2:RoomCode>"+bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCode()+"~"+i+"</fpp2:RoomCode>");              
		}
	
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomKey()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomKey().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:RoomKey>"+bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomKey()+"</fpp2:RoomKey>");             
		}
	
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomRateTypeCode()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomRateTypeCode().length()>0)
		{  
			requestParamStringBuilder.append("<fpp2:RoomRateTypeCode>"+bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomRateTypeCode()+"</fpp2:RoomRateTypeCode>");             
		}
		// Room name, description and rate plan description always appear, empty when missing, and
		// any text is escaped. Cancel policy and bed type are left out entirely when missing.
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomName()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomName().length()>0)
		{  
			requestParamStringBuilder.append("<fpp2:RoomName>"+escapeXml(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomName())+"</fpp2:RoomName>");             
		} 
		else
		{
			 requestParamStringBuilder.append("<fpp2:RoomName>"+""+"</fpp2:RoomName>");
		} 
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDescription()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDescription().length()>0)
		{  
			requestParamStringBuilder.append("<fpp2:RoomDescription>"+escapeXml(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDescription())+"</fpp2:RoomDescription>");             
		}
		else
		{
			 requestParamStringBuilder.append("<fpp2:RoomDescription>"+""+"</fpp2:RoomDescription>");
		}
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRatePlanDescription()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRatePlanDescription().length()>0)
		{  
			requestParamStringBuilder.append("<fpp2:RatePlanDescription>"+escapeXml(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRatePlanDescription())+"</fpp2:RatePlanDescription>");             
		} 
		else 
		{
			requestParamStringBuilder.append("<fpp2:RatePlanDescription>"+""+"</fpp2:RatePlanDescription>");
		} 
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCancelPolicy()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCancelPolicy().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:RoomCancelPolicy>"+escapeXml(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomCancelPolicy())+"</fpp2:RoomCancelPolicy>");             
		} 
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomBedType()!=null
		&& bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomBedType().length()>0) 
		{ 
			requestParamStringBuilder.append("<fpp2:RoomBedType>"+escapeXml(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomBedType())+"</fpp2:RoomBedType>");             
		} 
		// Base rate and tax are sent when zero or more; a negative value drops the element.
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getTotalBaseRate()>=0)
		{  
			requestParamStringBuilder.append("<fpp2:RoomTotalBaseRate>"+String.valueOf(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getTotalBaseRate())+"</fpp2:RoomTotalBaseRate>");             
		}
	   
			
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getTotalTax()>=0) 
		{ 
			requestParamStringBuilder.append("<fpp2:RoomTotalTax>"+String.valueOf(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getTotalTax())+"</fpp2:RoomTotalTax>");             
		}
		
		// Unlike the verification request, this sends the selected room's actual extra person fee,
		// again only when zero or more.
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getExtraPersonFees()>=0) 
		{ 
			requestParamStringBuilder.append("<fpp2:RoomExtraPersonFee>"+String.valueOf(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getExtraPersonFees())+"</fpp2:RoomExtraPersonFee>");             
		}				
		// Nightly rates are joined with commas into one element, so rates r1, r2, r3 give
		// r1,r2,r3. A null entry adds nothing at its position. The list size is read again on
		// every pass of the loop.
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList()!=null && bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList().size()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:DisplayNightlyRates>");
			for(int j=0;j<bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList().size();j++) 
			{  
				RoomDailyRatesSO roomRate = bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList().get(j);
				
				if(roomRate!=null)
				{					
					if(j!=bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getRoomDailyRatesList().size()-1) 
					{						
						requestParamStringBuilder.append(roomRate.getDisplayRate()+",");
					} 
					else 
					{ 
						requestParamStringBuilder.append(""+roomRate.getDisplayRate());
					}
				} 
			} 

			requestParamStringBuilder.append("</fpp2:DisplayNightlyRates>");
		}            
			// Display currency is fixed to USD for each room, whether or not nightly rates were
			// written.
			requestParamStringBuilder.append("<fpp2:DisplayCurrencyCode>USD</fpp2:DisplayCurrencyCode>");
		// Paid nights are sent only when positive.
		if(bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getNoOfPaidNights()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:NumberOfPaidNights>"+bookingCriteria.getHotelDetails().getRoomPriceAndCouponDetails().getRoomPriceDetails().getRoomPriceDetails().getHotelRoomSelected().getNoOfPaidNights()+"</fpp2:NumberOfPaidNights>");
		}			
		// Guests are matched to rooms by index. Once the guest list is non-empty it needs at least
		// as many entries as there are searched rooms, because a shorter list makes get(i) throw
		// IndexOutOfBoundsException. A null guest at position i only skips RoomGuestsInfo for that
		// room.
		if(bookingCriteria.getHotelDetails().getGuestInfoList()!=null && bookingCriteria.getHotelDetails().getGuestInfoList().size()>0 && bookingCriteria.getHotelDetails().getGuestInfoList().get(i)!=null)
		{  
			requestParamStringBuilder.append("<fpp2:RoomGuestsInfo>");  
			// Each name part is escaped and left out when null or empty, so a guest with no middle
			// name has no MiddleName element.
			if(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getTitle() !=null && bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getTitle().length()>0 ) 
			{  
				requestParamStringBuilder.append("<fpp2:NameTitle>"+escapeXml(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getTitle())+"</fpp2:NameTitle>");
			} 
			if(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getFirstName() !=null && bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getFirstName().length()>0 ) 
			{
				requestParamStringBuilder.append("<fpp2:FirstName>"+escapeXml(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getFirstName())+"</fpp2:FirstName>");
			}
		    if(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getMiddleName() !=null && bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getMiddleName().length()>0 ) 
			{
				requestParamStringBuilder.append("<fpp2:MiddleName>"+escapeXml(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getMiddleName())+"</fpp2:MiddleName>");               
			}                
			if(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getLastName() !=null && bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getLastName().length()>0 ) 
			{
				requestParamStringBuilder.append("<fpp2:LastName>"+escapeXml(bookingCriteria.getHotelDetails().getGuestInfoList().get(i).getLastName())+"</fpp2:LastName>");
			}
			requestParamStringBuilder.append("</fpp2:RoomGuestsInfo>");
		} 
		requestParamStringBuilder.append("</fpp2:HotelRoomsToBookInfo>");						
		} 
			requestParamStringBuilder.append("</fpp1:HotelRoomsToBookInfoList>"); 
	} 
	
		
	// Payment and billing are sent together or not at all. If either is null, the whole
	// PaymentInfo block is left out, along with the ParentGUID, UserProfileToken and CAID elements
	// after it.
	if(bookingCriteria.getPaymentDetails()!=null && bookingCriteria.getBillingDetails()!=null) 
	{ 
		requestParamStringBuilder.append("<fpp1:PaymentInfo>");			
		if(bookingCriteria.getPaymentDetails().getCardHolder()!=null && bookingCriteria.getPaymentDetails().getCardHolder().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:CreditCardAccountHolderName>"+escapeXml(bookingCriteria.getPaymentDetails().getCardHolder())+"</fpp2:CreditCardAccountHolderName>");
		}			
		if(bookingCriteria.getPaymentDetails().getCardType()!=null && bookingCriteria.getPaymentDetails().getCardType().length()>0) 
		{  
			// Card type, number and identifier go in as given without escapeXml, while the holder
			// name above is escaped.
			requestParamStringBuilder.append("<fpp2:CreditCardType>"+bookingCriteria.getPaymentDetails().getCardType()+"</fpp2:CreditCardType>");  
		}
			
		if(bookingCriteria.getPaymentDetails().getCardNumber()!=null && bookingCriteria.getPaymentDetails().getCardNumber().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:CreditCardNumber>"+bookingCriteria.getPaymentDetails().getCardNumber()+"</fpp2:CreditCardNumber>");             
		}                

		if(bookingCriteria.getPaymentDetails().getVerificationNumber()!=null && bookingCriteria.getPaymentDetails().getVerificationNumber().length()>0) 
		{ 
			requestParamStringBuilder.append("<fpp2:CreditCardIdentifier>"+bookingCriteria.getPaymentDetails().getVerificationNumber()+"</fpp2:CreditCardIdentifier>");              
		}
			
		if(bookingCriteria.getPaymentDetails().getExpirationDate()!=null && bookingCriteria.getPaymentDetails().getExpirationDate().length()>0) 
		{  
			// The expiry text is trimmed and split on hyphens. The first part is parsed as the
			// month and the third as the year, and the middle part is ignored. parseInt drops
			// leading zeros, so a first part of 08 is sent as 8. Fewer than three parts throws
			// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
			String []expiryDateComponents = bookingCriteria.getPaymentDetails().getExpirationDate().trim().split("-");
			
			int yearExpiryDate = Integer.parseInt(expiryDateComponents[2]) ;
			
			int monthExpiryDate = Integer.parseInt(expiryDateComponents[0]);
			
			requestParamStringBuilder.append("<fpp2:CreditCardExpirationMonth>"+monthExpiryDate+"</fpp2:CreditCardExpirationMonth>");             
				
			requestParamStringBuilder.append("<fpp2:CreditCardExpirationYear>"+yearExpiryDate+"</fpp2:CreditCardExpirationYear>");
		}
		
		
		// Free-text billing fields such as street, city, zip, phones and email are escaped. State
		// and country codes are inserted as given.
		if(bookingCriteria.getBillingDetails().getAddressLine1()!=null && bookingCriteria.getBillingDetails().getAddressLine1().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:AddressStreet1>"+escapeXml(bookingCriteria.getBillingDetails().getAddressLine1())+"</fpp2:AddressStreet1>");    
		}
			
		if(bookingCriteria.getBillingDetails().getAddressLine2()!=null && bookingCriteria.getBillingDetails().getAddressLine2().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:AddressStreet2>"+escapeXml(bookingCriteria.getBillingDetails().getAddressLine2())+"</fpp2:AddressStreet2>"); 
		} 
		
		if(bookingCriteria.getBillingDetails().getCityName()!=null && bookingCriteria.getBillingDetails().getCityName().length()>0) 
		{ 
			requestParamStringBuilder.append("<fpp2:CityName>"+escapeXml(bookingCriteria.getBillingDetails().getCityName())+"</fpp2:CityName>");                  
		}
			
		if(bookingCriteria.getBillingDetails().getStateCode()!=null && bookingCriteria.getBillingDetails().getStateCode().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:StateCode>"+bookingCriteria.getBillingDetails().getStateCode()+"</fpp2:StateCode>");                 
		}
			
		if(bookingCriteria.getBillingDetails().getCountryCode()!=null && bookingCriteria.getBillingDetails().getCountryCode().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:CountryCode>"+bookingCriteria.getBillingDetails().getCountryCode()+"</fpp2:CountryCode>");
		} 
			
		if(bookingCriteria.getBillingDetails().getZipCode()!=null && bookingCriteria.getBillingDetails().getZipCode().length()>0) 
		{ 
			requestParamStringBuilder.append("<fpp2:Zip>"+escapeXml(bookingCriteria.getBillingDetails().getZipCode())+"</fpp2:Zip>");  
		}
			
		if(bookingCriteria.getBillingDetails().getBillingPhone()!=null && bookingCriteria.getBillingDetails().getBillingPhone().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:HomePhone>"+escapeXml(bookingCriteria.getBillingDetails().getBillingPhone())+"</fpp2:HomePhone>"); 
		} 
			
		if(bookingCriteria.getBillingDetails().getContactPhone()!=null && bookingCriteria.getBillingDetails().getContactPhone().length()>0) 
		{  
			requestParamStringBuilder.append("<fpp2:WorkPhone>"+escapeXml(bookingCriteria.getBillingDetails().getContactPhone())+"</fpp2:WorkPhone>"); 
		}
			
		if(bookingCriteria.getBillingDetails().getEmail()!=null && bookingCriteria.getBillingDetails().getEmail().length()>0) 
		{ 				
			requestParamStringBuilder.append("<fpp2:Email>"+escapeXml(bookingCriteria.getBillingDetails().getEmail())+"</fpp2:Email>"); 
		}

		requestParamStringBuilder.append("</fpp1:PaymentInfo>");
		// ParentGUID and UserProfileToken are always empty, and CAID is the fixed string 152 in
		// every booking that carries payment details.
		requestParamStringBuilder.append("<fpp1:ParentGUID>"+""+"</fpp1:ParentGUID>");
		requestParamStringBuilder.append("<fpp1:UserProfileToken>"+""+"</fpp1:UserProfileToken>");
		requestParamStringBuilder.append("<fpp1:CAID>"+"152"+"</fpp1:CAID>");
	} 
	
	// Closing wrappers are appended last so that the optional blocks above always nest inside
	// them.
	requestParamStringBuilder.append("</gat:BookHotelRQ>"); 
	requestParamStringBuilder.append("</gat:MessageContractBookHotelRQ>"); 

	String requestParamString = requestParamStringBuilder.toString();
			
	myrequest.addRequestParams(requestParamString); 
	// The SOAPAction names the book hotel operation.
	myrequest.addHeaderValue("SOAPAction","http://booking.example/GatewayHotelBooking.svc/BookHotel"); 
	
	// Unlike the other four methods, this one posts through the booking-service method. The String
	// result is returned unchanged.
	return postHttpRequestToHotelBookingService(myrequest,context.getApplicationContext()); 
	 
	  }
	
	/**
	 * Escapes the XML special characters of a text value placed inside a request element.
	 */
	private static String escapeXml(String value)
	{
		// The ampersand must be replaced first; replacing it later would turn the "&lt;" produced
		// for "<" into "&amp;lt;". For example, "A&B <x>" becomes "A&amp;B &lt;x&gt;". A null
		// value throws NullPointerException, so callers check for null before calling.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
				.replace("'", "&apos;");
	}
}
