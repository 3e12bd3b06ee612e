/*
 * Builds a BookedHotelInformationSO from a SAX booking reply, matching local element names without
 * regard to case. The root start tag creates the booking object, and the list tag creates a room
 * list. Each room tag creates a room entry that its child elements fill and its end tag appends.
 * When the root closes, the list is attached to the booking. Text values come from the inherited
 * strBuilder, which is cleared after every handled end tag.
 */
package com.fp.cheapoair.Hotel.Mediator;

import com.fp.cheapoair.Base.Mediator.BaseParser;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked.BookedHotelInformationSO;
import com.fp.cheapoair.Hotel.Domain.AvailableHotelBooked.HotelRoomBookedInfoSO;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

// Parses the <BookHotelRS> booking response.
public class HotelBookingResponseParser extends BaseParser{
	
	/**
	 * Public so the mediator can read it after parsing. It stays null if no BookHotelRS element
	 * appears, and dinitMemory leaves it as is.
	 */
	public BookedHotelInformationSO bookedHotelInfo;	
	private ArrayList<HotelRoomBookedInfoSO> bookedRoomsInfoList;
	private HotelRoomBookedInfoSO bookedRoomInfo;
	
  	@Override
  	public void startElement(String uri, String localName, String qName,
  			Attributes attributes) throws SAXException {
  		
    	super.startElement(uri, localName, qName, attributes);		

		if(localName.equalsIgnoreCase("BookHotelRS")){
			
			this.bookedHotelInfo = new BookedHotelInformationSO();
		}else if(localName.equalsIgnoreCase("HotelRoomsBookedList")){
			
			this.bookedRoomsInfoList = new ArrayList<HotelRoomBookedInfoSO>();
		}else if(localName.equalsIgnoreCase("HotelRoomsBookedInfo")){
			
			this.bookedRoomInfo = new HotelRoomBookedInfoSO();
		}
    }
	
	@Override		
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		
		super.endElement(uri, localName, qName);
		
		if(localName.equalsIgnoreCase("BookingNumber")){
			
			// Booking-level values are stored only after the root element has opened. Values found
			// before it are dropped.
			if(this.bookedHotelInfo != null){
    			
				this.bookedHotelInfo.setBookingNumber(strBuilder.toString());
			}
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("HotelConfirmationNumber")){
			
			if(this.bookedHotelInfo != null){
    			
				this.bookedHotelInfo.setHotelConfirmationNumber(strBuilder.toString());
			}
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("HotelConfirmationMessage")){
			
			if(this.bookedHotelInfo != null){
    			
				this.bookedHotelInfo.setHotelConfirmationMessage(strBuilder.toString());
			}
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("IsHotelSoldOut")){
			
			if(this.bookedHotelInfo != null){
    			
				// parseBoolean gives true only for the text "true" in any case, so values such as
				// "1" or "yes" give false.
				this.bookedHotelInfo.setHotelSoldOut(Boolean.parseBoolean(strBuilder.toString()));
			}
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("RoomCode")){
			
			if(this.bookedRoomInfo != null){
    			
				this.bookedRoomInfo.setRoomCode(strBuilder.toString());
			}
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("RoomsConfirmationNumbers")){
			
			if(this.bookedRoomInfo != null){
    			
				this.bookedRoomInfo.setRoomsConfirmationNumbers(strBuilder.toString());
			}
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("HotelRoomsBookedInfo")){
			
			// A room is added only when both the list and the room exist, so a room element
			// outside a list is dropped.
			if(this.bookedRoomsInfoList != null && this.bookedRoomInfo != null){
				
				this.bookedRoomsInfoList.add(bookedRoomInfo);
			}
			this.bookedRoomInfo = null;
			strBuilder = null;
		}else if(localName.equalsIgnoreCase("BookHotelRS")){
			
			// A list tag with no rooms attaches an empty list. With no list tag, the booking's
			// room list is never set.
			if(this.bookedHotelInfo != null && this.bookedRoomsInfoList != null){
				
				this.bookedHotelInfo.setRoomsBookedInfoList(bookedRoomsInfoList);
			}
			this.bookedRoomsInfoList = null;
			strBuilder = null;
		}
	}
	
	@Override
	public void dinitMemory() {
		
		// Clears only the working room state and keeps bookedHotelInfo for the mediator.
		this.bookedRoomInfo = null;
		this.bookedRoomsInfoList = null;		
	}
}
