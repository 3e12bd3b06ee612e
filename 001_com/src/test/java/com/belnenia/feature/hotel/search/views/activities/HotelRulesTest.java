package com.belnenia.feature.hotel.search.views.activities;

import static com.belnenia.feature.hotel.BookingScreens.alertMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnenia.feature.hotel.details.models.HotelInformationViewModel;
import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.listing.views.activities.HotelListingActivity;
import com.belnenia.feature.hotel.search.models.HotelSearchViewModel;
import com.belnenia.utilities.filter.ResultsFilterUpdater;
import com.belnenia.utilities.parser.booking.CMBHotelBookingParser;
import com.belnenia.utilities.validation.PaymentFormValidator;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

/** The rules the hotel booking rests on: a stay's dates, the result filters, the card checks. */
@RunWith(RobolectricTestRunner.class)
public class HotelRulesTest {

    private static Calendar day(int fromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, fromToday);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        return day;
    }

    /** The first failing date rule answers; a stay of up to 30 nights ahead is fine. */
    @Test
    public void aStayNeedsTwoDaysInOrderAheadAndAtMostThirtyNights() {
        HotelSearchActivity search = Robolectric.buildActivity(HotelSearchActivity.class).setup().get();
        search.viewModel = new HotelSearchViewModel();
        int[][] refused = {{5, 5}, {6, 5}, {-1, 2}, {5, 36}};
        int[] messages = {R.string.hotelSameDateText, R.string.hotelDateTimeSelectionScreen_validate_drop_before_pickDate,
                R.string.hotelDateTimeSelectionScreen_validate_beforeCurrentDate, R.string.hotelBookingFutureText};
        for (int i = 0; i < refused.length; i++) {
            search.viewModel.setCheckInCalendar(day(refused[i][0]));
            search.viewModel.setCheckoutCalendar(day(refused[i][1]));
            assertFalse(search.validateDates());
            assertEquals(search.getString(messages[i]), alertMessage());
        }
        search.viewModel.setCheckInCalendar(day(5));
        search.viewModel.setCheckoutCalendar(day(35));
        assertTrue(search.validateDates());
    }

    private static HotelInformationViewModel hotel(String name, float price, String... amenities) {
        HotelInformationViewModel hotel = new HotelInformationViewModel();
        hotel.setHotelName(name);
        hotel.setDisplayAverageNightlyRate(price);
        hotel.setStarRating(3);
        hotel.setTripAdvisorReviewRating(4);
        hotel.setDistanceFromLocation(1);
        HashMap<String, String> offered = new HashMap<>();
        for (String amenity : amenities) {
            offered.put(amenity, amenity);
        }
        hotel.setAmenitiesHashMap(offered);
        return hotel;
    }

    /** A hotel stays when it has every amenity asked for and costs at most the price chosen. */
    @Test
    public void filtersKeepHotelsWithTheAmenitiesUnderThePrice() {
        ArrayList<HotelInformationViewModel> hotels = new ArrayList<>(List.of(hotel("A", 90, "wifi"),
                hotel("B", 150, "wifi", "breakfast"), hotel("C", 300, "wifi", "breakfast"), hotel("D", 120, "parking")));
        HotelFilterScreenViewModel model = HotelListingActivity.buildFilterScreenModel(hotels);
        List<String> kept = new ArrayList<>();
        model.setResultListener(updated -> {
            kept.clear();
            if (updated != null) {
                updated.forEach(hotel -> kept.add(hotel.getHotelName()));
            }
        });
        model.getHotelFilterAmenitiesViewModel().selectAmenity("breakfast");
        model.getHotelFilterPriceViewModel().setMaximumPriceFilter(200);
        ResultsFilterUpdater.update(hotels, model);
        assertEquals(List.of("B"), kept);
        assertEquals(1, model.getMaxMatchedFilteredResult());
    }

    /** A card passes its check digit and is good through the end of its month. */
    @Test
    public void cardsAreCheckedByDigitAndExpiry() {
        assertTrue(PaymentFormValidator.isValidCardNumber("4111111111111111"));
        assertFalse(PaymentFormValidator.isValidCardNumber("4111111111111112"));
        assertFalse(PaymentFormValidator.isValidCardNumber("4111-1111-1111-1111"));
        Calendar lastDayOfMarch = Calendar.getInstance();
        lastDayOfMarch.set(2031, Calendar.MARCH, 31);
        assertTrue(PaymentFormValidator.isValidExpiry("03/31", lastDayOfMarch));
        assertFalse(PaymentFormValidator.isValidExpiry("02/31", lastDayOfMarch));
        assertFalse(PaymentFormValidator.isValidExpiry("13/31", lastDayOfMarch));
    }

    /** A booking's status stays as sent when its CCD flag follows it. */
    @Test
    public void aBookingKeepsItsStatusBesideItsCcdFlag() throws Exception {
        CMBHotelBookingParser parser = new CMBHotelBookingParser();
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.newSAXParser().parse(new InputSource(new StringReader("<CheckMyBookingsHotelDetailRS><BookingStatus>Confirmed</BookingStatus>"
                + "<IsBookingStatusCCD>true</IsBookingStatusCCD></CheckMyBookingsHotelDetailRS>")), parser);
        assertEquals("Confirmed", parser.getCheckMyBookingsHotelDetail().getBookingStatus());
    }
}
