/*
 * Serializable container for a completed car reservation. It holds the booking identifiers and
 * status as strings and groups the rental, pick-up and drop-off locations, vehicle, driver,
 * equipment, card and rate details as nested objects. Each part is set separately, and this class
 * does not check that a reservation is complete or consistent. Java serialization of an instance
 * only succeeds if each non-null nested object is itself serializable.
 */
package com.fp.cheapoair.Car.Domain.CarBooking;

import com.fp.cheapoair.Car.Domain.CarDetails.SpecialEquipmentsVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateDetailsVO;

import java.io.Serializable;

public class VehicleReservationRSVO implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * The booking identifiers, booking date and status are stored as unparsed strings, so any date
	 * or status interpretation happens in the code that reads them.
	 */
	private String BookingNumber;
	private String TransactionGuid;
	private String BookedOn;
	private String BookingStatus;
	private String Confirmation;
	private RentalDetailVO rentalDetailVO;
	/**
	 * Pick-up and drop-off reuse the same LocationVO type from the search package, so the two
	 * fields differ only in meaning.
	 */
	private LocationVO pickUpLocationVO;
	private LocationVO dropOffLocationVO;
	private VehicleDetailVO vehicleDetailVO;
	/**
	 * The field name uses the plural "Details" while its type is DriverDetailVO; the accessors
	 * below follow the field name.
	 */
	private DriverDetailVO driverDetailsVO;
	private SpecialEquipmentsVO specialEquipmentsVO;
	/**
	 * Card details are part of the serialized object graph, so they are written out with
	 * everything else whenever this response is serialized.
	 */
	private CardDetailsVO cardDetailsVO;
	private RateDetailsVO rateDetailsVO;
	
	public String getBookingNumber()
	{
		return BookingNumber;
	}
	public void setBookingNumber(String bookingNumber)
	{
		BookingNumber = bookingNumber;
	}
	public String getTransactionGuid()
	{
		return TransactionGuid;
	}
	public void setTransactionGuid(String transactionGuid)
	{
		TransactionGuid = transactionGuid;
	}
	public String getBookedOn()
	{
		return BookedOn;
	}
	public void setBookedOn(String bookedOn)
	{
		BookedOn = bookedOn;
	}
	public String getBookingStatus()
	{
		return BookingStatus;
	}
	public void setBookingStatus(String bookingStatus)
	{
		BookingStatus = bookingStatus;
	}
	public String getConfirmation()
	{
		return Confirmation;
	}
	public void setConfirmation(String confirmation)
	{
		Confirmation = confirmation;
	}
	public RentalDetailVO getRentalDetailVO()
	{
		return rentalDetailVO;
	}
	public void setRentalDetailVO(RentalDetailVO rentalDetailVO)
	{
		this.rentalDetailVO = rentalDetailVO;
	}
	public LocationVO getPickUpLocationVO()
	{
		return pickUpLocationVO;
	}
	public void setPickUpLocationVO(LocationVO pickUpLocationVO)
	{
		this.pickUpLocationVO = pickUpLocationVO;
	}
	public LocationVO getDropOffLocationVO()
	{
		return dropOffLocationVO;
	}
	public void setDropOffLocationVO(LocationVO dropOffLocationVO)
	{
		this.dropOffLocationVO = dropOffLocationVO;
	}
	public VehicleDetailVO getVehicleDetailVO()
	{
		return vehicleDetailVO;
	}
	public void setVehicleDetailVO(VehicleDetailVO vehicleDetailVO)
	{
		this.vehicleDetailVO = vehicleDetailVO;
	}
	public DriverDetailVO getDriverDetailsVO()
	{
		return driverDetailsVO;
	}
	public void setDriverDetailsVO(DriverDetailVO driverDetailsVO)
	{
		this.driverDetailsVO = driverDetailsVO;
	}
	public RateDetailsVO getRateDetailsVO()
	{
		return rateDetailsVO;
	}
	public void setRateDetailsVO(RateDetailsVO rateDetailsVO)
	{
		this.rateDetailsVO = rateDetailsVO;
	}
	public SpecialEquipmentsVO getSpecialEquipmentsVO()
	{
		return specialEquipmentsVO;
	}
	public void setSpecialEquipmentsVO(SpecialEquipmentsVO specialEquipmentsVO)
	{
		this.specialEquipmentsVO = specialEquipmentsVO;
	}
	public CardDetailsVO getCardDetailsVO()
	{
		return cardDetailsVO;
	}
	public void setCardDetailsVO(CardDetailsVO cardDetailsVO)
	{
		this.cardDetailsVO = cardDetailsVO;
	}
	
	
	
}
