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
import com.belnenia.utilities.parser.booking.BookingDetailsParser;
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
        CMBHotelBookingDetailsDataModel bookingDetails = BookingDetailsParser.parseHotelBookingDetails(criteria, screen,
                booked.getBookingNumber(), booked.getBookingGUID(), booked.getHotelConfirmationNumber());
        bookingDetails.setBookingStatus(screen.getString(R.string.hotel_booking_status_booked));
        bookingDetails.setPostBooking(true);
        return bookingDetails;
    }
}
