package com.belnenia.utilities.parser.booking;

import android.content.Context;

import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelPriceDetailDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelRoomRateInfoDetailDataModel;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelPaymentCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelTravelerCriteria;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomPriceViewModel;
import com.belnenia.feature.hotel.details.models.HotelAddressDataModel;
import com.belnenia.feature.hotel.details.models.HotelDetailsViewModel;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.utilities.other.DateUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Builds the booking details models the booking screens show from what was booked.
 */
public final class BookingDetailsParser {

    private BookingDetailsParser() {
    }

    /**
     * The hotel stay of a booking as the confirmation and cart screens show it. The booking's
     * number, GUID and hotel confirmation number are null before the stay is booked.
     */
    public static CMBHotelBookingDetailsDataModel parseHotelBookingDetails(HotelBookingCriteria criteria, Context context,
                                                                           String bookingNumber, String bookingGuid, String hotelConfirmationNumber) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        HotelDetailsViewModel hotel = criteria.getHotelDetailsViewModel();
        HotelPaymentCriteria payment = criteria.getHotelPaymentCriteria();
        HotelRoomPriceViewModel price = criteria.getHotelRoomPriceViewModel();

        CMBHotelDetailsDataModel details = new CMBHotelDetailsDataModel();
        details.setHotelName(criteria.getHotelDetailsCriteria().getHotelName());
        HotelAddressDataModel address = hotel.getHotelAddress();
        if (address != null) {
            details.setHHotelAddress(address.getStreetAddress());
            details.setHotelCityName(address.getCityName());
            details.setHotelStateCode(address.getStateCode());
            details.setHotelCountryCode(address.getCountryCode());
            details.setHotelZipCode(address.getZipCode());
        }
        details.setHotelStarRating(hotel.getStarRating());
        details.setHotelTripAdvisorReviewRating(hotel.getTripAdvisorReviewRating());
        details.setLatitude(hotel.getLatitude());
        details.setLongitude(hotel.getLongitude());
        details.setDistanceFromLocation(hotel.getDistanceFromLocation());
        details.setHotelAmenitiesHashMap(criteria.getHotelDetailsCriteria().getHotelAmenitiesHashMap());
        if (hotel.getHotelImagesList() != null && !hotel.getHotelImagesList().isEmpty()) {
            details.setHotelMainImageURL(hotel.getHotelImagesList().get(0));
        }
        details.setCheckInDate(format.format(criteria.getHotelSearchCriteria().getCheckInDate().getTime()));
        details.setCheckOutDate(format.format(criteria.getHotelSearchCriteria().getCheckOutDate().getTime()));
        details.setNumberOfNights(DateUtils.daysBetween(criteria.getHotelSearchCriteria().getCheckInDate(),
                criteria.getHotelSearchCriteria().getCheckOutDate()));
        int guests = 0;
        for (HotelRoomInfoDataModel room : criteria.getHotelSearchCriteria().getHotelRoomInformationList()) {
            guests += room.getNumberOfAdult() + (room.getChildAgeArrayList() != null ? room.getChildAgeArrayList().size() : 0);
        }
        details.setNumberOfRooms(criteria.getHotelSearchCriteria().getHotelRoomInformationList().size());
        details.setTotalNumberOfGuests(guests);
        if (payment != null) {
            details.setCreditCardHolderName(payment.getCreditCardHolderName());
            details.setCreditCardHolderEmail(payment.getEmailAddress());
            details.setCreditCardHolderPhone(payment.getContactPhoneNo());
            details.setCreditCardType(payment.getCreditCardTypeName());
        }

        CMBHotelPriceDetailDataModel pricing = new CMBHotelPriceDetailDataModel();
        if (price != null) {
            pricing.setHotelTotalRate(price.getRoomSubTotalPrice());
            pricing.setTotalTaxesAndFees(price.getTotalTaxPrice());
            pricing.setCouponDiscountAmount(Math.abs(price.getCouponDiscountAmount()));
            if (price.isInsuranceApplied()) {
                pricing.setInsuranceFee(criteria.getHotelPriceDetailsModel().getInsuranceAmount());
            }
        }
        ArrayList<CMBHotelRoomRateInfoDetailDataModel> rooms = new ArrayList<>();
        ArrayList<HotelTravelerCriteria> travelers = criteria.getTravelerCriteriaArrayList();
        for (int i = 0; i < details.getNumberOfRooms(); i++) {
            CMBHotelRoomRateInfoDetailDataModel room = new CMBHotelRoomRateInfoDetailDataModel();
            room.setRoomCode(criteria.getSelectedRoom().getRoomCode());
            room.setRoomName(criteria.getSelectedRoom().getRoomName());
            room.setRoomDescription(criteria.getSelectedRoom().getRoomDescription());
            room.setRoomAmenitiesList(criteria.getSelectedRoom().getRoomAmenityInfoList());
            if (hotelConfirmationNumber != null) {
                room.setRoomConfirmationNumber(hotelConfirmationNumber + "-" + (i + 1));
            }
            if (criteria.getSelectedRoom().getRoomCancelPolicy() != null) {
                room.setPolicies(new ArrayList<>(java.util.Collections.singletonList(criteria.getSelectedRoom().getRoomCancelPolicy())));
            }
            if (travelers != null && i < travelers.size()) {
                room.setRoomGuestName(travelers.get(i).getFirstName() + " " + travelers.get(i).getLastName());
            }
            rooms.add(room);
        }
        pricing.setHotelDetailRoomRatesInfoList(rooms);
        details.setHotelDetailPricingVO(pricing);

        CMBHotelBookingDetailsDataModel bookingDetails = new CMBHotelBookingDetailsDataModel();
        bookingDetails.setBookingNumber(bookingNumber);
        bookingDetails.setBookingGuid(bookingGuid);
        bookingDetails.setSelectedCurrencyAtBookingTime(criteria.getSelectedCurrencyAtBookingTime());
        bookingDetails.setSelectedCurrencyRatioAtBookingTime(criteria.getSelectedCurrencyRatioAtBookingTime());
        bookingDetails.setSelectedRoom(criteria.getSelectedRoom());
        bookingDetails.setInsuranceAlreadyApplied(price != null && price.isInsuranceApplied());
        if (payment != null) {
            String number = payment.getCreditCardNumber();
            bookingDetails.setCreditCardNumber(number != null && number.length() > 4 ? number.substring(number.length() - 4) : number);
            bookingDetails.setAccountHolder(payment.getCreditCardHolderName());
            bookingDetails.setCreditCardExpiryDate(payment.getCreditCardExpiryDate());
        }
        bookingDetails.setHotelDetailsVO(details);
        return bookingDetails;
    }
}
