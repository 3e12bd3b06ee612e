package com.belnenia.utilities.imaging;

import android.content.Context;

import com.belnenia.feature.car.details.models.CarRateMileageBreakUpDataModel;
import com.belnenia.feature.car.details.models.CarRateViewModel;
import com.belnenia.feature.car.details.models.RateOrMileageBreakupVO;
import com.belnenia.feature.car.filter.models.CarInfoListItemViewModel;
import com.belnenia.feature.car.search.models.CarSearchInfoDataModel;
import com.belnenia.feature.car.search.models.LocationVO;
import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;
import com.belnenia.feature.car.search.models.RateVO;
import com.belnenia.feature.car.search.models.VehicleTypeVO;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.utilities.hotel.HotelListSorter;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fb.belnenia.domain.portal.currency.ICurrency;

/**
 * What the car screens show: the result cards built from a search, their orders, a rate's lines
 * ("3 days at $35.00 per day") with their amounts in a column, vendor names, and the device's
 * address sent with a booking.
 */
public final class CarDisplayHelper {

    /** Sort orders of the results: price, vendor, car type. */
    public static final int SORT_PRICE = 0;
    public static final int SORT_VENDOR = 1;
    public static final int SORT_CAR_TYPE = 2;

    private static final Map<String, String> VENDORS = new HashMap<>();

    static {
        VENDORS.put("ZE", "Hertz");
        VENDORS.put("ZI", "Avis");
        VENDORS.put("ZD", "Budget");
        VENDORS.put("ET", "Enterprise");
        VENDORS.put("ZL", "National");
        VENDORS.put("AL", "Alamo");
        VENDORS.put("ZR", "Dollar");
        VENDORS.put("ZT", "Thrifty");
    }

    private CarDisplayHelper() {
    }

    /**
     * Rounded corners for the car pictures (radius and margin in pixels).
     */
    public static class CornerOptions extends HotelListSorter.RoundedCornersTransformation {
        public CornerOptions(int radius, int margin) {
            super(radius, margin);
        }
    }

    /**
     * One card per rate of the search, in the order the service gave them (the rates' ids).
     * A card's price is the daily rate; its pick-up and drop-off flags say whether each place is
     * an airport.
     */
    public static ArrayList<CarInfoListItemViewModel> buildCarList(CarSearchInfoDataModel search) {
        ArrayList<CarInfoListItemViewModel> cars = new ArrayList<>();
        if (search == null || search.getRatesVO() == null) {
            return cars;
        }
        List<String> ids = new ArrayList<>(search.getRatesVO().getRatesVO().keySet());
        Collections.sort(ids, Comparator.comparingInt(CarDisplayHelper::order).thenComparing(id -> id));
        for (String id : ids) {
            RateVO rate = search.getRatesVO().getRatesVO().get(id);
            VehicleTypeVO vehicle = rate.getVehicleType();
            RateDetailInfoDataModel money = rate.getRateDetails();
            CarInfoListItemViewModel car = new CarInfoListItemViewModel();
            car.setID(rate.getID());
            car.setContractLocatorKey(search.getContractLocatorKey());
            car.setCompanyCode(rate.getCompanyCode());
            car.setCarAgency(rate.getCompanyName());
            car.setDriverMinAge(rate.getMinimumDriverAge());
            car.setDriverMaxAge(rate.getMaximumDriverAge());
            if (vehicle != null) {
                car.setCarCode(vehicle.getCode());
                car.setCarTypeGroupCode(vehicle.getCarTypeGroupCode());
                car.setCarType(vehicle.getCarTypeGroupCode());
                car.setCarModel(vehicle.getCarModel());
                car.setCarEngine(vehicle.getEngine());
                car.setCarCapacity(vehicle.getPessengerCapacity());
                car.setCarLuggageLarger(vehicle.getLuggageLarge());
                car.setCarLuggageSmall(vehicle.getLuggageSmall());
                car.setCarImageIconUrl(emptyToNull(vehicle.getDisplayCarTypeImage()));
                car.setCarVendorIconUrl(emptyToNull(vehicle.getCarVendorLogoUrl()));
                ArrayList<Integer> features = new ArrayList<>();
                if ("Automatic".equalsIgnoreCase(vehicle.getTransmission())) {
                    features.add(R.string.carDetailsScreen_label_automatic);
                }
                car.setCarFeatureStringResourceIdList(features);
            }
            car.setCarPrice(parse(money != null ? money.getCarRate() : null));
            car.setAirportLocationForPickUp(isAirport(search, rate.getPickUpLocationID()));
            car.setAirportLocationForDrop(isAirport(search, rate.getDropOffLocationID()));
            cars.add(car);
        }
        return cars;
    }

    private static int order(String id) {
        String digits = id.replaceAll("\\D", "");
        return digits.isEmpty() ? Integer.MAX_VALUE : Integer.parseInt(digits);
    }

    private static boolean isAirport(CarSearchInfoDataModel search, String locationId) {
        if (search.getLocationsVO() == null || locationId == null) {
            return false;
        }
        LocationVO location = search.getLocationsVO().getLocationsVO().get(locationId);
        return location != null && "true".equalsIgnoreCase(location.getIsAirportLocation());
    }

    private static String emptyToNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    /**
     * The cars in the order asked: by price (cheapest first), by vendor name or by car type, each
     * then by price. The list given is sorted in place and returned.
     */
    public static ArrayList<CarInfoListItemViewModel> sortCarList(ArrayList<CarInfoListItemViewModel> cars, int sortType) {
        Comparator<CarInfoListItemViewModel> byPrice = Comparator.comparingDouble(CarInfoListItemViewModel::getCarPrice);
        Comparator<CarInfoListItemViewModel> order;
        switch (sortType) {
            case SORT_VENDOR:
                order = Comparator.comparing((CarInfoListItemViewModel car) -> text(car.getCarAgency())).thenComparing(byPrice);
                break;
            case SORT_CAR_TYPE:
                order = Comparator.comparing((CarInfoListItemViewModel car) -> text(car.getCarType())).thenComparing(byPrice);
                break;
            default:
                order = byPrice;
                break;
        }
        Collections.sort(cars, order);
        return cars;
    }

    private static String text(String value) {
        return value == null ? "" : value.toLowerCase();
    }

    /**
     * Fills a rate's amounts from the booking's rate: each period's price is the rate times its
     * count (days, hours, weeks, weekends, months as counted on the model), with its line ("3 days
     * at $35.00 per day"); the base fare is their sum, and the taxes, total and amounts due come
     * from the rate.
     */
    public static CarRateViewModel buildCarRateViewModel(Context context, CarRateViewModel model, RateDetailInfoDataModel rate,
                                                         ICurrency currency, double ratio) {
        float daily = parse(rate.getCarRate());
        float hourly = parse(rate.getExtraHourRate());
        String period = rate.getRentalPeriod() == null ? "" : rate.getRentalPeriod();
        if (model.getNumOfMonths() > 0) {
            model.setMonthPrice(daily * 30 * model.getNumOfMonths());
            model.setMonthPriceDetails(buildRateLabel(context, model.getNumOfMonths(), R.string.global_txtLabel_monthsAt,
                    R.string.global_txtLabel_monthAt, model.getMonthPrice(), R.string.global_txtLabel_permonth, code(currency), symbol(currency)));
        }
        if (model.getNumOfWeeks() > 0) {
            model.setWeekPrice(daily * 7 * model.getNumOfWeeks());
            model.setWeekPriceDetails(buildRateLabel(context, model.getNumOfWeeks(), R.string.global_txtLabel_weeksAt,
                    R.string.global_txtLabel_weekAt, model.getWeekPrice(), R.string.global_txtLabel_perweek, code(currency), symbol(currency)));
        }
        if (model.getNumOfWeekends() > 0) {
            model.setWeekendPrice(daily * 2 * model.getNumOfWeekends());
            model.setWeekendPriceDetails(buildRateLabel(context, model.getNumOfWeekends(), R.string.global_txtLabel_weekendsAt,
                    R.string.global_txtLabel_weekendAt, model.getWeekendPrice(), R.string.global_txtLabel_perweekend, code(currency), symbol(currency)));
        }
        if (model.getNumOfDays() > 0) {
            model.setDayPrice(daily * model.getNumOfDays());
            model.setDayPriceDetails(buildRateLabel(context, model.getNumOfDays(), R.string.global_txtLabel_daysAt,
                    R.string.global_txtLabel_dayAt, model.getDayPrice(), R.string.global_txtLabel_perday, code(currency), symbol(currency)));
        }
        if (model.getNumOfHours() > 0) {
            model.setHourPrice(hourly * model.getNumOfHours());
            model.setHourPriceDetails(buildRateLabel(context, model.getNumOfHours(), R.string.global_txtLabel_hoursAt,
                    R.string.global_txtLabel_hourAt, model.getHourPrice(), R.string.global_txtLabel_perhour, code(currency), symbol(currency)));
        }
        float base = model.getMonthPrice() + model.getWeekPrice() + model.getWeekendPrice() + model.getDayPrice() + model.getHourPrice();
        if (model.isRentalPeriod() || base == 0 && !period.isEmpty()) {
            base = parse(rate.getEstimatedTotal()) - parse(rate.getTaxesAndFee());
        }
        model.setBaseFair(base);
        model.setTaxesAndFee(parse(rate.getTaxesAndFee()));
        model.setEstimatedTotal(parse(rate.getEstimatedTotal()));
        model.setTotalReservationCharges(parse(rate.getEstimatedTotal()));
        model.setTotalDiscount(parse(rate.getTotalDiscount()));
        model.setDropOffCharges(parse(rate.getDropOffCharges()));
        model.setAmountToBePaidOnBooking(parse(rate.getAmountToBePaidOnBooking()));
        model.setAmountToBePaidOnRentalDesk(parse(rate.getAmountToBePaidOnRentalDesk()));
        model.setSelectedCurrencyAtBookingTime(currency);
        return model;
    }

    /**
     * Counts a rate's periods on the model from its rate or mileage breakup, and tells whether the
     * rate is one rental period: with no breakup, or at an entry "Rental Period" with a positive
     * count (entries after it are not read; counts set by earlier ones stay). Types match
     * case-insensitively; "Extra Day" and "Daily" both set the day count, the later one winning.
     */
    public static boolean countRatePeriods(CarRateViewModel model, RateOrMileageBreakupVO breakup) {
        if (breakup == null || breakup.getVehicleRateOrMileageBreakupVOArray() == null || breakup.getVehicleRateOrMileageBreakupVOArray().isEmpty()) {
            return true;
        }
        for (CarRateMileageBreakUpDataModel entry : breakup.getVehicleRateOrMileageBreakupVOArray()) {
            if (entry == null) {
                continue;
            }
            String type = entry.getRateOrMileageBreakupType();
            if (type.equalsIgnoreCase("Rental Period")) {
                if (Integer.parseInt(entry.getOccurrence()) > 0) {
                    return true;
                }
            } else if (type.equalsIgnoreCase("Monthly")) {
                model.setNumOfMonths(Integer.parseInt(entry.getOccurrence()));
            } else if (type.equalsIgnoreCase("Weekly")) {
                model.setNumOfWeeks(Integer.parseInt(entry.getOccurrence()));
            } else if (type.equalsIgnoreCase("Extra Day") || type.equalsIgnoreCase("Daily")) {
                model.setNumOfDays(Integer.parseInt(entry.getOccurrence()));
            } else if (type.equalsIgnoreCase("Extra Hour")) {
                model.setNumOfHours(Integer.parseInt(entry.getOccurrence()));
            } else if (type.equalsIgnoreCase("Week end")) {
                model.setNumOfWeekends(Integer.parseInt(entry.getOccurrence()));
            }
        }
        return false;
    }

    /**
     * The price's first lines on the model: one base rental line for a rental-period rate; otherwise
     * one line per positive price, in the order month, week, weekend, day, hour, each amount after
     * the month's padded to the widest of the month, week, weekend and day amounts.
     */
    public static void describeRates(Context context, CarRateViewModel model, ICurrency currency, double exchangeRate) {
        String text = "";
        String amounts = "";
        if (model.isRentalPeriod()) {
            text = DateUtils.getLocalizedString(context, R.string.car_priceScreen_txtLabel_baseRental);
            amounts = CurrencyFormatter.formatPrice(model.getBaseFair(), false, currency, exchangeRate);
        } else {
            String[] lines = {model.getMonthPriceDetails(), model.getWeekPriceDetails(), model.getWeekendPriceDetails(),
                    model.getDayPriceDetails(), model.getHourPriceDetails()};
            float[] prices = {model.getMonthPrice(), model.getWeekPrice(), model.getWeekendPrice(), model.getDayPrice(), model.getHourPrice()};
            int width = 0;
            for (int i = 0; i < 4; i++) {
                if (prices[i] > 0) {
                    width = getMaxPriceLength(prices[i], width, currency, exchangeRate);
                }
            }
            for (int i = 0; i < prices.length; i++) {
                if (prices[i] > 0) {
                    text = appendDescriptionLine(lines[i], text);
                    amounts = appendPriceLine(amounts, prices[i], i == 0 ? 0 : width, currency, exchangeRate);
                }
            }
        }
        model.setDescriptionText(text);
        model.setDescriptionAmount(amounts);
    }

    private static String code(ICurrency currency) {
        return currency != null ? currency.getCode() : CurrencyFormatter.getSelectedCurrency().getCode();
    }

    private static String symbol(ICurrency currency) {
        return currency != null ? currency.getSymbol() : CurrencyFormatter.getSelectedCurrency().getSymbol();
    }

    /**
     * A rate line from the period's count and amount: 3 days for $105.00 read "3 days at $35.00 per
     * day", or "1 day at ..." for one.
     */
    public static String buildRateLabel(Context context, int count, int manyAtLabel, int oneAtLabel, float price, int perLabel,
                                        String currencyCode, String currencySymbol) {
        String amount = currencySymbol + String.format(java.util.Locale.US, "%,.2f", price / count);
        return count + " " + context.getString(count == 1 ? oneAtLabel : manyAtLabel) + " " + amount + " " + context.getString(perLabel);
    }

    public static int getMaxPriceLength(float price, int longest, ICurrency currency, double ratio) {
        return Math.max(longest, CurrencyFormatter.formatPrice(price, false, currency, ratio).length());
    }

    public static int getMaxLength(float price, int longest) {
        return Math.max(longest, CurrencyFormatter.formatPrice(price, false).length());
    }

    public static String formatFirstAmount(String amount) {
        return amount;
    }

    /** Adds a line to a column of labels. */
    public static String appendDescriptionLine(String line, String lines) {
        return lines == null || lines.isEmpty() ? line : lines + "\n" + line;
    }

    public static String appendLabel(String line, String lines) {
        return appendDescriptionLine(line, lines);
    }

    /** Adds an amount to a column of amounts, padded to the widest amount so they line up. */
    public static String appendPriceLine(String amounts, float price, int width, ICurrency currency, double ratio) {
        return appendLine(amounts, pad(CurrencyFormatter.formatPrice(price, false, currency, ratio), width));
    }

    public static String appendAmount(String amounts, float price, int width) {
        return appendLine(amounts, pad(CurrencyFormatter.formatPrice(price, false), width));
    }

    private static String appendLine(String lines, String line) {
        return lines == null || lines.isEmpty() ? line : lines + "\n" + line;
    }

    private static String pad(String amount, int width) {
        StringBuilder padded = new StringBuilder();
        for (int i = amount.length(); i < width; i++) {
            padded.append(' ');
        }
        return padded.append(amount).toString();
    }

    /** The vendor's name by its code (e.g. "ZE" is Hertz); the code itself when unknown. */
    public static String getVendorName(String code) {
        if (code == null) {
            return "";
        }
        String name = VENDORS.get(code.toUpperCase());
        return name != null ? name : code;
    }

    /**
     * The device's first non-loopback address (IPv4 when asked), or "" when there is none.
     */
    public static String getIpAddress(boolean ipv4) {
        try {
            for (Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces(); interfaces != null && interfaces.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses(); addresses.hasMoreElements(); ) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && (!ipv4 || address instanceof Inet4Address)) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no address
        }
        return "";
    }

    public static float parse(String amount) {
        try {
            return amount == null ? 0f : Float.parseFloat(amount.replace(",", ""));
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
