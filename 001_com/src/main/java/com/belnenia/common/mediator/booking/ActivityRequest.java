package com.belnenia.common.mediator.booking;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.hotel.HotelService;
import com.belnenia.common.service.other.JsonServiceClient;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelBookingDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelDetailsDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelPriceDetailDataModel;
import com.belnenia.feature.flight.booking.model.datamodel.hotel.CMBHotelRoomRateInfoDetailDataModel;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelPaymentCriteria;
import com.belnenia.feature.hotel.booking.models.criteria.HotelTravelerCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.BookedHotelInformationModel;
import com.belnenia.feature.hotel.booking.models.viewmodel.HotelRoomPriceViewModel;
import com.belnenia.feature.hotel.booking.views.activities.CMBHotelMainActivity;
import com.belnenia.feature.hotel.details.models.HotelAddressDataModel;
import com.belnenia.feature.hotel.details.models.HotelDetailsViewModel;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Books the hotel stay with the guests and payment entered, then opens the booking's
 * confirmation. A refused booking (e.g. a declined card) shows the service's message.
 */
public class ActivityRequest extends MediatorTask<HotelBookingCriteria, BookedHotelInformationModel> {

    private final BaseActivity screen;
    private HotelBookingCriteria criteria;

    public ActivityRequest(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected BookedHotelInformationModel doInBackground(HotelBookingCriteria data) throws Exception {
        criteria = data;
        return new HotelService(context).book(data);
    }

    @Override
    protected void onResult(BookedHotelInformationModel booked) {
        if (booked.isHotelSoldOut()) {
            ActivityNavigator.showAlert(screen, null, screen.getString(R.string.hotel_sold_out_message), screen.getString(R.string.GlobalOK));
            return;
        }
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(false);
        properties.setClearTop(true);
        properties.setScreenTitle(screen.getString(R.string.hotel_booking_confirmation_title));
        ActivityNavigator.navigate(screen, CMBHotelMainActivity.class, properties, toBookingDetails(booked));
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        String message = error instanceof JsonServiceClient.ServiceException ? error.getMessage()
                : screen.getString(R.string.GlobalAlertUnableToProcess);
        ActivityNavigator.showAlert(screen, null, message, screen.getString(R.string.GlobalOK));
    }

    /**
     * The booked stay as the confirmation screen shows it.
     */
    private CMBHotelBookingDetailsDataModel toBookingDetails(BookedHotelInformationModel booked) {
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
            room.setRoomConfirmationNumber(booked.getHotelConfirmationNumber() + "-" + (i + 1));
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
        bookingDetails.setBookingNumber(booked.getBookingNumber());
        bookingDetails.setBookingGuid(booked.getBookingGUID());
        bookingDetails.setBookingStatus(screen.getString(R.string.hotel_booking_status_booked));
        bookingDetails.setPostBooking(true);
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
