/*
 * Extends a flight's booking details with what cross-selling needs. It records which extras this
 * trip already has, through hotel and car detail models and the offered and booked flags in a
 * CrossSellServiceStatus, and it keeps the flight, payment, hotel and car criteria.
 * getAvailableCrossSellCount weighs this state against a cart and the portal's switches to count
 * the extras still worth offering. clearFromCart removes from a cart any extra this trip already
 * holds. The class also carries the destination's raw and parsed coordinates, its GMT offset, how
 * the booking was opened, its status and a link to a cart.
 */
package com.belnenia.feature.other.other.model.datamodel;

import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;
import com.belnenia.feature.other.portal.models.PortalManager;

import com.belnenia.feature.other.other.model.enums.BookingStatus;

import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.io.Serializable;
import java.util.List;

public class AirCrossSellBookingDetails extends BookingDetails implements Serializable {

    private FlightBooking flightBookingCriteria;
    private AirPaymentDetailsCriteria paymentDetailsCriteria;
    private CarBookingCriteria carBookingCriteria;
    private HotelBookingCriteria hotelBookingCriteria;
    private CMBHotelBookingDetailsDataModel hotelDetailsModel;
    private BookedCarInformationModel carDetailsModel;

    private boolean isSriTrip;
    /**
     * Created along with the object, so getServiceStatus does not return null unless
     * setServiceStatus(null) is called; every flag check below reads it.
     */
    private CrossSellServiceStatus serviceStatus = new CrossSellServiceStatus();

    public CrossSellServiceStatus getServiceStatus() {
        return serviceStatus;
    }

    public void setServiceStatus(CrossSellServiceStatus serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public boolean isBasicEconomy() {
        return isBasicEconomy;
    }

    /**
     * Declared after its getter; it defaults to false.
     */
    private boolean  isBasicEconomy = false;
    private boolean flexibleTicketApplicable;

    public FlightBooking getFlightBookingCriteria() {
        return flightBookingCriteria;
    }

    public void setFlightBookingCriteria(FlightBooking bcs) {
        this.flightBookingCriteria = bcs;
    }

    public AirPaymentDetailsCriteria getPaymentDetailsCriteria() {
        return paymentDetailsCriteria;
    }

    public void setPaymentDetailsCriteria(AirPaymentDetailsCriteria paymentDetailsCriteria) {
        this.paymentDetailsCriteria = paymentDetailsCriteria;
    }

    public CarBookingCriteria getCarBookingCriteria() {
        return this.carBookingCriteria;
    }

    public void setCarBookingCriteria(CarBookingCriteria carBookingCriteria) {
        this.carBookingCriteria = carBookingCriteria;
    }

    public HotelBookingCriteria getHotelBookingCriteria() {
        return hotelBookingCriteria;
    }

    public void setHotelBookingCriteria(HotelBookingCriteria hsc) {
        this.hotelBookingCriteria = hsc;
    }

    public BookedCarInformationModel getCarDetailsModel() {
        return carDetailsModel;
    }

    public void setCarDetailsModel(BookedCarInformationModel carDetailsModel) {
        this.carDetailsModel = carDetailsModel;
    }

    public CMBHotelBookingDetailsDataModel getHotelDetailsModel() {
        return hotelDetailsModel;
    }

    public void setHotelDetailsModel(CMBHotelBookingDetailsDataModel hotelDetailsModel) {
        this.hotelDetailsModel = hotelDetailsModel;
    }

    /**
     * A non-null detail model means the trip already has that item. That keeps the item out of the
     * cross-sell count and makes clearFromCart drop it from the cart.
     */
    public boolean hasHotelDetails() {
        return (hotelDetailsModel != null);
    }

    public boolean hasCarDetails() {
        return (carDetailsModel != null);
    }

    /**
     * Returns 0 to 5, and bookingDataModel must not be null. Hotel and car are always considered;
     * travel protection, travel assist and flight watcher count only when
     * includeRestrictedCrossSellServices is true. That Boolean is unboxed in those checks, so
     * passing null throws NullPointerException. Travel assist also needs both paid seat totals to
     * be exactly 0.0F. Example: a trip that is neither open jaw nor multi-city, with no hotel or
     * car on either side, both enabled for the portal and the flag false, gives 2; the same as an
     * open jaw trip gives 0.
     */
    public int getAvailableCrossSellCount(AirBookingConfirmationCartDataModel bookingDataModel, Boolean includeRestrictedCrossSellServices) {
        int count = 0;

        // Hotel: not booked already, enabled at the portal level and the flight is neither open jaw nor multi-city
        if (!hasHotelDetails()
                && !bookingDataModel.hasHotelBooking()
                && PortalManager.getInstance().isHotelServiceAvailable()
                && bookingDataModel.getTripType() != TripType.OPEN_JAW
                && bookingDataModel.getTripType() != TripType.MULTI_TRIP)
            count++;

        // Car: not booked already, enabled at the portal level and the flight is neither open jaw nor multi-city
        if (!hasCarDetails()
                && !bookingDataModel.hasCarBooking()
                && PortalManager.getInstance().getCurrentPortal().isCarServiceAvailable()
                && bookingDataModel.getTripType() != TripType.OPEN_JAW
                && bookingDataModel.getTripType() != TripType.MULTI_TRIP)
            count++;

        // Travel protection: offered for this flight, not booked already and travel insurance enabled at the portal level
        if (includeRestrictedCrossSellServices
                && getServiceStatus().isTravelProtectionOffered()
                && !getServiceStatus().isTravelProtectionBooked()
                && !bookingDataModel.hasTravelProtectionBooking()
                && PortalManager.getInstance().isTravelInsuranceAvailable())
            count++;

        // Travel assist: offered for this flight, not booked already, enabled at the portal level and no paid seat fees
        if (includeRestrictedCrossSellServices
                && getServiceStatus().isTravelAssistOffered()
                && !getServiceStatus().isTravelAssistBooked()
                && !bookingDataModel.hasTravelAssistBooking()
                && PortalManager.getInstance().isTravelAssistAvailable()
                && getTotalPaidSeatESAFee() == 0.0F
                && getTotalPaidSeatAmount() == 0.0F)
            count++;

        // Flight watcher: offered for this flight, not booked already and enabled at the portal level
        if (includeRestrictedCrossSellServices
                && getServiceStatus().isFlightWatcherOffered()
                && !getServiceStatus().isFlightWatcherBooked()
                && !bookingDataModel.hasFlightWatcherBooking()
                && PortalManager.getInstance().isFlightWatcherAvailable())
            count++;

        return count;
    }

    /**
     * Ignores a null cart. Hotel and car are removed from the cart when this trip has their detail
     * models, and the other three when the service status marks them booked. Example: a cart with
     * a hotel and a flight watcher, for a trip that has hotel details, keeps only the flight
     * watcher, and its getBookingCount becomes 1.
     */
    public void clearFromCart(AirBookingConfirmationCartDataModel bookingDataModel) {
        if (bookingDataModel != null) {
            if (hotelDetailsModel != null)
                bookingDataModel.setHotelBookingCriteria(null);

            if (carDetailsModel != null)
                bookingDataModel.setCarBookingCriteria(null);

            if (getServiceStatus().isTravelProtectionBooked())
                bookingDataModel.setTravelProtectionBookingCriteria(null);

            if (getServiceStatus().isTravelAssistBooked())
                bookingDataModel.setTravelAssistBookingCriteria(null);

            if (getServiceStatus().isFlightWatcherBooked())
                bookingDataModel.setFlightWatcherBookingCriteria(null);

        }
    }

    public void setSriTrip(boolean isSriTrip) {
        this.isSriTrip = isSriTrip;
    }

	public boolean isSriTrip() {
		return this.isSriTrip;
	}

	public void setBasicEconomy(boolean isBasicEconomy) {
        this.isBasicEconomy = isBasicEconomy;
	}
	
	public void setFlexibleTicketApplicable(boolean flexibleTicketApplicable) {
        this.flexibleTicketApplicable = flexibleTicketApplicable;
	}

    private String rawLatitude;
    private String rawLongitude;
    private float gmtOffset;
    /**
     * Parsed coordinates set through setLatitude and setLongitude, kept apart from the raw
     * strings; both are 0 until set.
     */
    private float latitude;
    private float longitude;
    private boolean openedFromTrips;
    private boolean openBookingTab;
    /**
     * A new object starts as BOOKED, and nothing in this class changes it.
     */
    private BookingStatus bookingStatus = BookingStatus.BOOKED;
    /**
     * Holds the cart object passed to setCartDataModel.
     */
    private AirBookingConfirmationCartDataModel cartDataModel;

    /** Where the trip ends: the arrival airport of the first flight's last segment ("" with no flights). */
    public String getDestinationCode() {
        // Only the first flight is used, and the trip's end is its last segment: segments JFK to
        // ORD and then ORD to SFO give "SFO". The guard assumes the first flight's segment list is
        // itself non-null.
        if (getFlightSOArray() == null || getFlightSOArray().isEmpty()
                || getFlightSOArray().get(0).getFlightSegments().isEmpty()) {
            return "";
        }
        List<FlightSegmentOldDomainModel> segments = getFlightSOArray().get(0).getFlightSegments();
        return segments.get(segments.size() - 1).getArrivalAirport().getCode();
    }

    /** The destination's coordinates as the booking service wrote them, unparsed. */
    public String getRawLatitude() {
        return rawLatitude;
    }

    public String getRawLongitude() {
        return rawLongitude;
    }

    /** The destination's offset from GMT, in hours. */
    public float getGmtOffset() {
        return gmtOffset;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    /** True when the booking was opened from the trips list rather than just made. */
    public boolean isOpenedFromTrips() {
        return openedFromTrips;
    }

    /** True when the confirmation should open on its booking tab whatever the upsell. */
    public boolean shouldOpenBookingTab() {
        return openBookingTab;
    }

    public BookingStatus getBookingStatus() {
        return bookingStatus;
    }

    public void setCartDataModel(AirBookingConfirmationCartDataModel cartDataModel) {
        this.cartDataModel = cartDataModel;
    }
}
