/*
 * Holds the bookings screen data as two lists, all booking details and cross-sell travellers, and
 * hosts the enums that the trip item types share.
 */
package fb.belnenia.domain.userprofile.mybookings;

import fb.belnenia.domain.userprofile.mybookings.upcomming.AllBookingDetailsDomainModel;
import fb.belnenia.domain.userprofile.mybookings.upcomming.CrossSellTravellerDomainModel;

import java.util.List;

public class MyBookingsDomainModel 
{
	public enum TripDomainFlow
	{
		FLIGHT,
		CAR,
		HOTEL
	}
	
	public enum TripState
	{
		NONE,
		CANCELED,
		COMPLETED,
		UPCOMING 
	}
	
	public enum TripListState
	{
		NONE,
		EXPANDED,
		COLLAPSED
	}
	
	/**
	 * Marks whether a list row is a normal trip entry or a header or footer row; it is read
	 * through ITripDomainItemType.
	 */
	public enum TripDomainModelItemType
	{
		NORMAL,  
		HEADER, 
		FOOTER
	}
	
	/**
	 * Both lists stay null until set, and getters return the stored reference, so callers must
	 * handle null.
	 */
	private List<AllBookingDetailsDomainModel> allBookingDetalsList;
	private List<CrossSellTravellerDomainModel> crossSellTravellerList;
	
	public List<AllBookingDetailsDomainModel> getAllBookingDetailsList() 
	{
		return allBookingDetalsList;
	}
	
	public void setAllBookingDetailList(List<AllBookingDetailsDomainModel> allBookingDetalsList) 
	{
		this.allBookingDetalsList = allBookingDetalsList;
	}
	
	public List<CrossSellTravellerDomainModel> getCrossSellTravellerList() 
	{
		return crossSellTravellerList;
	}
	
	public void setCrossSellTravellerList(List<CrossSellTravellerDomainModel> crossSellTravellerList) 
	{
		this.crossSellTravellerList = crossSellTravellerList;
	}
}
