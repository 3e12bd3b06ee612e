package com.belnenia.common.mediator.booking;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.car.CarService;
import com.belnenia.common.service.other.JsonServiceClient;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.booking.views.activities.CarBookedPriceDetailsActivity;
import com.belnenia.feature.car.details.models.CarDetailInfoDataModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

/**
 * Books the chosen car for the driver with the card entered, then opens the booked car's
 * charges under its booking number. A refused booking (e.g. a declined card) shows the service's
 * message.
 */
public class BookingMediator extends MediatorTask<CarBookingCriteria, BookedCarInformationModel> {

    private final BaseActivity screen;
    private CarBookingCriteria criteria;

    public BookingMediator(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    @Override
    protected BookedCarInformationModel doInBackground(CarBookingCriteria data) throws Exception {
        criteria = data;
        return new CarService(context).book(data);
    }

    @Override
    protected void onResult(BookedCarInformationModel booked) {
        CarDetailInfoDataModel details = criteria.getCarDetailInfoDataModel();
        if (details != null) {
            booked.setVehiclePolicyInformationVO(details.getVehiclePolicyInformationVO());
            booked.setRateOrMileageBreakupVO(details.getRateOrMileageBreakupVO());
            booked.setTaxesAndFeeDetailsVO(details.getTaxesAndFeeDetailsVO());
            booked.setSpecialEquipmentsVO(details.getSpecialEquipmentsVO());
        }
        booked.setSelectedCurrencyAndRatio(criteria.getSelectedCurrencyAtBookingTime() != null ? criteria.getSelectedCurrencyAtBookingTime()
                : CurrencyFormatter.getSelectedCurrency(), criteria.getSelectedCurrencyAtBookingTime() != null
                ? criteria.getSelectedCurrencyRatioAtBookingTime() : CurrencyFormatter.getConversionRate());
        criteria.setBookedCarInformationModel(booked);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(false);
        properties.setClearTop(true);
        properties.setScreenTitle(screen.getString(R.string.car_booking_confirmation_title));
        properties.setScreenSubTitle(screen.getString(R.string.car_booking_number, booked.getBookingNumber()));
        ActivityNavigator.navigate(screen, CarBookedPriceDetailsActivity.class, properties, booked);
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        String message = error instanceof JsonServiceClient.ServiceException ? error.getMessage()
                : screen.getString(R.string.GlobalAlertUnableToProcess);
        ActivityNavigator.showAlert(screen, null, message, screen.getString(R.string.GlobalOK));
    }
}
