package com.belnenia.common.mediator.context;

import android.content.Context;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.common.service.car.CarService;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.booking.models.criteria.CarBookingCriteria;
import com.belnenia.feature.car.details.models.CarDetailCriteria;
import com.belnenia.feature.car.details.models.CarDetailExpandSegmentViewModel;
import com.belnenia.feature.car.details.models.CarDetailInfoDataModel;
import com.belnenia.feature.car.details.models.CarDetailsCardviewModel;
import com.belnenia.feature.car.details.models.CarDetailsDriverViewModel;
import com.belnenia.feature.car.details.models.CarDetailsViewModel;
import com.belnenia.feature.car.details.models.CarDriverDetailModel;
import com.belnenia.feature.car.details.models.CarRatePlanViewModel;
import com.belnenia.feature.car.details.models.CarRateViewModel;
import com.belnenia.feature.car.details.models.CarTaxAndFeeDetailModel;
import com.belnenia.feature.car.details.models.CarTaxDetailScreenViewModel;
import com.belnenia.feature.car.details.models.RentalDateTimeVO;
import com.belnenia.feature.car.details.models.VehicleTaxAndFeeDetailVO;
import com.belnenia.feature.car.details.views.activities.CarDetailActivity;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.car.search.models.AddressVO;
import com.belnenia.feature.car.search.models.LocationVO;
import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.utilities.imaging.CarDisplayHelper;
import com.fp.cheapoair.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The details of the car picked from the results: asks for its rate, places, policies and taxes,
 * builds what the driver screen shows, and opens it. A car no longer offered shows an alert.
 */
public class ScreenNavigationContext extends MediatorTask<CarDetailCriteria, CarDetailInfoDataModel> {

    private final BaseActivity screen;
    private CarBookingCriteria bookingCriteria;

    public ScreenNavigationContext(BaseActivity screen) {
        super(screen);
        this.screen = screen;
    }

    public void setBookingCriteria(CarBookingCriteria bookingCriteria) {
        this.bookingCriteria = bookingCriteria;
    }

    @Override
    protected CarDetailInfoDataModel doInBackground(CarDetailCriteria criteria) throws Exception {
        return new CarService(context).details(criteria, bookingCriteria.getCarSearchCriteria());
    }

    @Override
    protected void onResult(CarDetailInfoDataModel details) {
        bookingCriteria.setCarDetailInfoDataModel(details);
        bookingCriteria.setCarDetailViewModel(detailsViewModel(screen, bookingCriteria.getSelectedCar(), details));
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setBackButtonVisible(true);
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel(screen.getString(R.string.continue_next_step_label));
        properties.setScreenTitle(screen.getString(R.string.GlobalDriverInfoText));
        screen.startActivity(CarDetailActivity.newIntent(screen, bookingCriteria, properties, ServiceLocator.from(screen).getKeyValueStore()));
    }

    @Override
    protected void onError(Exception error) {
        super.onError(error);
        screen.hideLoadingMessage();
        ActivityNavigator.showAlert(screen, null, screen.getString(R.string.carDetailMediator_errorMsg_notFindCarDetails), screen.getString(R.string.GlobalOK));
    }

    /**
     * What the driver and review screens show of the car: its card, the driver, its rate (the price's
     * first row: its periods, e.g. "3 days at $45.00 per day", or the base rental) and taxes.
     */
    static CarDetailsViewModel detailsViewModel(Context context, CarInfoListItemViewModel car, CarDetailInfoDataModel details) {
        CarDetailsViewModel model = new CarDetailsViewModel();
        CarDetailsCardviewModel card = new CarDetailsCardviewModel();
        if (car != null) {
            card.setCompanyName(car.getCarAgency());
            card.setCarAgency(car.getCarAgency());
            card.setCompancyCode(car.getCompanyCode());
            card.setCarType(car.getCarType());
            card.setCarTypeGroupCode(car.getCarTypeGroupCode());
            card.setCarmodel(car.getCarModel());
            card.setCarCapacity(car.getCarCapacity());
            card.setCarLuggageLarger(car.getCarLuggageLarger());
            card.setCarLuggageSmall(car.getCarLuggageSmall());
            card.setCarImageIconUrl(car.getCarImageIconUrl());
            card.setCarVendorIconUrl(car.getCarVendorIconUrl());
            card.setOpaqueCar(car.isOpaqueCar());
            card.setOpaqueCarDetails(car.getOpaqueCarDetails());
        }
        LocationVO pickup = details.getLocationDetailsVO().getPickUpLocation();
        LocationVO dropOff = details.getLocationDetailsVO().getDropOffLocation();
        card.setPickupAddress(address(pickup));
        card.setDropAddress(address(dropOff));
        card.setCompanyAddress(address(pickup));
        card.setPickupLat(coordinate(pickup.getAddress().getLatitude()));
        card.setPickupLng(coordinate(pickup.getAddress().getLongitude()));
        card.setDropLat(coordinate(dropOff.getAddress().getLatitude()));
        card.setDropLng(coordinate(dropOff.getAddress().getLongitude()));
        card.setPickUpLatLngAuthenticated(pickup.getAddress().isLatLongAuthenticated());
        card.setDropLatLngAuthenticated(dropOff.getAddress().isLatLongAuthenticated());
        card.setLocationDetailsLocatorKey(details.getLocationDetailsLocatorKey());
        RateDetailInfoDataModel rate = details.getRateDetailInfoDataModel();
        card.setMileage(rate.getMileage());
        card.setExpandViewModel(new CarDetailExpandSegmentViewModel(car != null ? car.getCarFeatureStringResourceIdList() : new ArrayList<>(),
                day(details.getRentalDateTimeVO().getPickUpDateTime()), day(details.getRentalDateTimeVO().getDropOffDateTime()),
                time(details.getRentalDateTimeVO().getPickUpDateTime()), time(details.getRentalDateTimeVO().getDropOffDateTime()),
                days(context, details.getRentalDateTimeVO())));
        model.setCarDetailCardViewmodel(card);

        CarDetailsDriverViewModel driver = new CarDetailsDriverViewModel();
        driver.setDriverDetailModel(new CarDriverDetailModel());
        if (car != null) {
            driver.setMinDriverAge(car.getDriverMinAge());
            driver.setMaxDriverAge(car.getDriverMaxAge());
            driver.setPassengerCapacity(car.getCarCapacity());
            driver.setCarCode(car.getCarCode());
            driver.setCarEngine(car.getCarEngine());
            driver.setCarType(car.getCarType());
        }
        driver.setVehiclePolicyInfo(details.getVehiclePolicyInformationVO());
        model.setCarDetailsDriverViewModel(driver);

        CarRateViewModel rateModel = new CarRateViewModel();
        // The periods are counted and described as the booked price details do.
        rateModel.setRentalPeriod(CarDisplayHelper.countRatePeriods(rateModel, details.getRateOrMileageBreakupVO()));
        CarDisplayHelper.buildCarRateViewModel(context, rateModel, rate, null, 0);
        CarDisplayHelper.describeRates(context, rateModel, null, 0);
        rateModel.setMileage(rate.getMileage());
        model.setCarRateModel(rateModel);

        CarRatePlanViewModel plan = new CarRatePlanViewModel();
        plan.setCarRate(rate.getCarRate());
        plan.setCarRatePlan(rate.getRatePlan());
        plan.setMileage(rate.getMileage());
        plan.setExtraDayRate(rate.getExtraDayRate());
        plan.setExtraHourRate(rate.getExtraHourRate());
        plan.setExtraDayMileage(rate.getExtraDayMileage());
        plan.setExtraHourMileage(rate.getExtraHourMileage());
        plan.setExtraMileageCharge(rate.getExtraMileageCharge());
        model.setCarRatePlanViewModel(plan);

        CarTaxDetailScreenViewModel taxes = new CarTaxDetailScreenViewModel();
        ArrayList<CarTaxAndFeeDetailModel> taxList = new ArrayList<>();
        if (details.getTaxesAndFeeDetailsVO() != null) {
            for (VehicleTaxAndFeeDetailVO fee : details.getTaxesAndFeeDetailsVO().getVehicleTaxAndFeeDetailVOArray()) {
                CarTaxAndFeeDetailModel tax = new CarTaxAndFeeDetailModel();
                tax.setDescription(fee.getDescription());
                tax.setAmount(fee.getAmount());
                tax.setIncludedInRate(fee.getIsIncludedInRate());
                taxList.add(tax);
            }
        }
        taxes.setCarTaxAndFeeDetailModelList(taxList);
        model.setTaxAndFeeDetailViewModel(taxes);
        model.setSellGuaranteeRequired(details.getIsSellGuaranteeRequired());
        return model;
    }

    /** The rental's length: every started 24 hours is a day, at least one ("3 days"). */
    private static String days(Context context, RentalDateTimeVO dates) {
        long minutes = Duration.between(LocalDateTime.parse(dates.getPickUpDateTime()), LocalDateTime.parse(dates.getDropOffDateTime())).toMinutes();
        int days = (int) Math.max(1, (minutes + 24 * 60 - 1) / (24 * 60));
        return context.getResources().getQuantityString(R.plurals.car_rental_days, days, days);
    }

    private static String address(LocationVO location) {
        AddressVO address = location.getAddress();
        StringBuilder text = new StringBuilder(location.getLocationName() != null ? location.getLocationName() : "");
        for (String part : new String[]{address.getAddressLine1(), address.getCityName(), address.getStateCode()}) {
            if (part != null && !part.isEmpty()) {
                text.append(text.length() > 0 ? ", " : "").append(part);
            }
        }
        return text.toString();
    }

    private static Double coordinate(String value) {
        try {
            return value == null || value.isEmpty() ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Date read(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    private static String day(String dateTime) {
        Date date = read(dateTime);
        return date != null ? new SimpleDateFormat("EEE, MMM dd", Locale.US).format(date) : "";
    }

    private static String time(String dateTime) {
        Date date = read(dateTime);
        return date != null ? new SimpleDateFormat("HH:mm", Locale.US).format(date) : "";
    }
}
