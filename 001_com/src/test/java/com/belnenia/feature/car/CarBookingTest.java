package com.belnenia.feature.car;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static com.belnenia.feature.hotel.BookingScreens.alertMessage;
import static com.belnenia.feature.hotel.BookingScreens.applyCoupon;
import static com.belnenia.feature.hotel.BookingScreens.fill;
import static com.belnenia.feature.hotel.BookingScreens.handBack;
import static com.belnenia.feature.hotel.BookingScreens.open;
import static com.belnenia.feature.hotel.BookingScreens.opened;
import static com.belnenia.feature.hotel.BookingScreens.searchFromHomeTab;
import static com.belnenia.feature.hotel.BookingScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.deeplink.entity.SearchType;
import com.belnenia.feature.car.booking.models.BookedCarInformationModel;
import com.belnenia.feature.car.booking.views.activities.CarBookedPriceDetailsActivity;
import com.belnenia.feature.car.booking.views.activities.CarPaymentActivity;
import com.belnenia.feature.car.booking.views.activities.CarPolicyActivity;
import com.belnenia.feature.car.booking.views.activities.CarRatePlanTrueCurrencyActivity;
import com.belnenia.feature.car.booking.views.activities.CarTaxDetailActivity;
import com.belnenia.feature.car.details.models.ApproxRentalCost;
import com.belnenia.feature.car.details.models.BreakupDetails;
import com.belnenia.feature.car.details.models.CarRatePlanTrueCurrencyViewModel;
import com.belnenia.feature.car.details.models.EstimatedTotalInTrueCurrency;
import com.belnenia.feature.car.details.models.RatePlan;
import com.belnenia.feature.car.details.models.RatePlanDetails;
import com.belnenia.feature.car.details.models.SubTotal;
import com.belnenia.feature.car.details.models.TotalTax;
import com.belnenia.feature.car.details.views.activities.CarDetailActivity;
import com.belnenia.feature.car.details.views.activities.CarDetailReviewActivity;
import com.belnenia.feature.car.filter.views.activities.CarFilterActivity;
import com.belnenia.feature.car.listing.views.activities.CarListingActivity;
import com.belnenia.feature.car.search.models.RateDetailInfoDataModel;
import com.belnenia.feature.car.search.views.activities.CarSearchActivity;
import com.belnenia.feature.car.search.views.activities.CarSearchInputActivity;
import com.belnenia.feature.car.search.views.fragments.CalendarFragment;
import com.belnenia.feature.hotel.BookingScreens;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.splash.SplashActivity;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BelneniaHotelCarApi;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** A car booked from the home screen's car tab, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class CarBookingTest {

    @Before
    public void backend() {
        BookingScreens.useBackend();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchFilterPickACarAndBook() {
        AppCompatActivity home = searchFromHomeTab(SearchType.CAR);
        CarSearchActivity search = follow(home, CarSearchActivity.class);
        // The older app's bar and form, in the layout this screen shares, stay hidden.
        assertFalse(search.findViewById(R.id.layout_Basescreen_top).isShown() || search.findViewById(R.id.car_search_screen_older_form).isShown());

        // Searching before a pick-up place is chosen only says so.
        search.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(search.getString(R.string.carSearchScreen_validate_pickup_empty), alertMessage());
        assertNull(shadowOf(search).getNextStartedActivity());

        // Picked up at Los Angeles airport in two weeks, returned three days later.
        pick(search, R.id.car_search_pickup_location_layout, "LAX");
        // With a pick-up place and no dates yet, the dates are asked for next.
        CarSearchInputActivity dates = opened(search, CarSearchInputActivity.class);
        Calendar pickup = Calendar.getInstance();
        pickup.add(Calendar.DAY_OF_YEAR, 14);
        Calendar dropOff = (Calendar) pickup.clone();
        dropOff.add(Calendar.DAY_OF_YEAR, 3);
        CalendarFragment calendar = (CalendarFragment) dates.getSupportFragmentManager().findFragmentByTag("calendarFragment");
        calendar.onDatePicked(pickup.get(Calendar.YEAR), pickup.get(Calendar.MONTH), pickup.get(Calendar.DAY_OF_MONTH));
        calendar.onDatePicked(dropOff.get(Calendar.YEAR), dropOff.get(Calendar.MONTH), dropOff.get(Calendar.DAY_OF_MONTH));
        handBack(search, dates);
        assertEquals("Los Angeles International, US | Same as pick-up | 10:00 AM", text(search, R.id.car_search_pickup_location_text) + " | " + text(search, R.id.car_search_drop_off_location_text)
                + " | " + text(search, R.id.car_search_pickup_time_text));

        search.findViewById(R.id.baseCallToActionButton).performClick();
        CarListingActivity listing = follow(search, CarListingActivity.class);
        RecyclerView cars = listing.findViewById(R.id.car_listing_recycle_view);
        layOut(cars);
        // Three vendors' cars at the airport and downtown counters, cheapest first.
        assertEquals(12, cars.getAdapter().getItemCount());
        assertEquals("Budget Economy $28.80, Avis Economy $32.00, Avis Economy $32.00, Hertz Economy $35.20",
                rows(cars).substring(0, rows(cars).indexOf(", Budget Midsize")));

        // Only Avis.
        CarFilterActivity filters = open(listing, R.id.car_listing_filter_option_layout, CarFilterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        checkBox(filters, "Hertz").setChecked(false);
        checkBox(filters, "Budget").setChecked(false);
        assertEquals("6", text(filters, R.id.car_filter_no_of_results_textview));
        filters.findViewById(R.id.baseCallToActionButton).performClick();
        listing = follow(filters, CarListingActivity.class);
        cars = listing.findViewById(R.id.car_listing_recycle_view);
        layOut(cars);
        assertEquals(6, cars.getAdapter().getItemCount());
        assertEquals("Avis Economy $32.00, Avis Economy $32.00, Avis Midsize $45.00, Avis Midsize $45.00, Avis SUV $68.00, Avis SUV $68.00", rows(cars));

        // The midsize car picked up at the airport; the driver.
        cars.findViewHolderForAdapterPosition(2).itemView.performClick();
        CarDetailActivity driver = follow(listing, CarDetailActivity.class);
        assertEquals("Provided by Avis", text(driver, R.id.car_details_vehicle_provider_txt));
        TextView seats = driver.findViewById(R.id.car_detail_txt_traveler_capacity);
        TextView bags = driver.findViewById(R.id.car_detail_txt_baggage_large);
        ScreenFlow.assertBeside(((ViewGroup) seats.getParent()).getChildAt(0), seats, "Seats 5");
        ScreenFlow.assertBeside(((ViewGroup) bags.getParent()).getChildAt(2), bags, "Bags 2");
        ScreenFlow.tapOn(driver, R.id.viewSwitcherlayout);
        assertTrue("the rental's details unfold", driver.findViewById(R.id.car_detail_expand_pickup_date).isShown());
        ScreenFlow.assertTappable(driver);
        fill(driver, R.id.car_trvl_det_detail_first_name, "Grace");
        fill(driver, R.id.car_trvl_det_detail_last_name, "Hopper");
        driver.findViewById(R.id.baseCallToActionButton).performClick();
        CarDetailReviewActivity review = follow(driver, CarDetailReviewActivity.class);
        // Three days at $45.00 and 15% taxes.
        assertEquals("$155.25", text(review, R.id.car_price_details_total_price_amount_text_view));
        // Each price row's value beside its label; all is paid at the counter, so nothing now.
        ScreenFlow.assertBeside(review, R.id.car_price_details_description_text_view, R.id.car_price_details_amount_text_view, "3 days at $45.00 per day $135.00");
        ScreenFlow.assertBeside(review, R.id.car_price_details_tax_fees_text_view, R.id.car_price_details_tax_fees_amount_text_view, "Taxes and fees $20.25");
        ScreenFlow.assertBeside(review, R.id.car_prc_tv_payable_amnt_label, R.id.car_prc_tv_payable_amount, "Pay now N/A");
        assertFalse("no pick-up row the review leaves unset", review.findViewById(R.id.car_prc_tv_payable_amount_at_rental).isShown());
        assertEquals("Price Breakdown (USD)", text(review, R.id.car_price_detail_title_txt_view));
        ScreenFlow.assertAbove(review.findViewById(R.id.car_price_detail_title_txt_view), review.findViewById(R.id.car_price_details_sub_total_amount_text_view));
        // The trip protection's info opens its page.
        ScreenFlow.tapOn(review, R.id.car_detail_note_icon);
        assertTrue(pageOpened(review).startsWith("https://www.belnenia.example/trip-protection?cache="));
        // A 10% coupon comes off the taxed total, here and in the booking: $155.25 - $13.50.
        review.findViewById(R.id.car_price_details_promo_code_text_view).performClick();
        applyCoupon(R.id.car_coupon_code_field, "DRIVE10");
        waitFor(() -> text(review, R.id.car_price_details_total_price_amount_text_view).equals("$141.75"));
        // The header's amount due at pick-up follows the discounted total.
        assertEquals("$141.75 at Pickup", text(review, R.id.car_info_layout_estimated_price_textview));
        review.findViewById(R.id.baseCallToActionButton).performClick();
        CarPaymentActivity payment = follow(review, CarPaymentActivity.class);
        fill(payment, R.id.payment_card_holder_name, "Grace Hopper");
        fill(payment, R.id.payment_card_number, "5555555555554444");
        fill(payment, R.id.payment_card_expiry, "10/38");
        fill(payment, R.id.payment_card_security_code, "321");
        fill(payment, R.id.payment_billing_address1, "1 Navy Way");
        fill(payment, R.id.payment_billing_city, "Arlington");
        fill(payment, R.id.payment_billing_zip, "22202");
        fill(payment, R.id.payment_billing_country, "US");
        ScreenFlow.tapAndType(payment.findViewById(R.id.payment_billing_phone), "7035550100");
        ScreenFlow.assertTappable(payment);
        fill(payment, R.id.payment_billing_email, "grace@example.com");
        View rules = payment.findViewById(R.id.car_pmt_dtl_rules);
        rules.requestRectangleOnScreen(new Rect(0, 0, rules.getWidth(), rules.getHeight()), true);
        ScreenFlow.tapOn(payment, rules);
        assertEquals("https://www.belnenia.example/car-rules-and-restrictions", pageOpened(payment));
        ScreenFlow.tapOn(payment, R.id.baseCallToActionButton);
        CarBookedPriceDetailsActivity booked = follow(payment, CarBookedPriceDetailsActivity.class);
        assertEquals(1, BelneniaHotelCarApi.CAR_BOOKINGS.size());
        assertTrue(BelneniaHotelCarApi.CAR_BOOKINGS.get(0).contains("\"lastName\":\"Hopper\""));
        String confirmation = booked.getSupportActionBar().getSubtitle() + " " + text(booked, R.id.car_price_details_total_price_amount_text_view);
        assertTrue(confirmation, confirmation.matches("Booking number C\\d{6} \\$141\\.75"));
        // Each row labelled as what it holds: the days at their rate, the total before the coupon, the taxes in it.
        ScreenFlow.assertBeside(booked, R.id.car_price_details_description_text_view, R.id.car_price_details_amount_text_view, "3 days at $45.00 per day $135.00");
        TextView estimated = booked.findViewById(R.id.car_price_details_sub_total_amount_text_view);
        ScreenFlow.assertBeside(((ViewGroup) estimated.getParent()).getChildAt(0), estimated, "Estimated total $155.25");
        ScreenFlow.assertBeside(booked, R.id.car_price_details_tax_fees_text_view, R.id.car_price_details_tax_fees_amount_text_view, "Taxes and fees $20.25");
        ScreenFlow.assertTappable(booked);
        // The taxes: each under the column names, its amount beside it; the screen without the older app's bar.
        ScreenFlow.tapOn(booked, R.id.car_price_details_taxes_n_fees_info_icon_text_view);
        CarTaxDetailActivity taxes = follow(booked, CarTaxDetailActivity.class);
        View tax = ((ViewGroup) taxes.findViewById(R.id.car_policy_ll_main)).getChildAt(0);
        ScreenFlow.assertAbove(taxes.findViewById(R.id.car_tax_details_type_amount), tax.findViewById(R.id.car_tax_details_type_amount));
        ScreenFlow.assertBeside(tax.findViewById(R.id.car_tax_details_type), tax.findViewById(R.id.car_tax_details_type_amount), "Sales Tax And Airport Fees (15%) $20.25");
        assertFalse(taxes.findViewById(R.id.layout_Basescreen_top).isShown());
        ScreenFlow.tapOn(booked, R.id.car_prc_tv_car_policy);
        assertFalse(follow(booked, CarPolicyActivity.class).findViewById(R.id.layout_Basescreen_top).isShown());
    }

    /**
     * A drop-off at 18:00 (the search screen writes "18:00 PM") is searched for the evening, and the
     * car details show the afternoon pick-up and the evening drop-off as searched.
     */
    @Test
    public void afternoonAndEveningTimesStayAsSearched() {
        LocalDateTime pickup = LocalDate.now().plusDays(14).atTime(14, 15);
        CarSearchActivity search = searchFromLax(pickup, pickup.plusDays(3).withHour(18).withMinute(0));
        search.findViewById(R.id.baseCallToActionButton).performClick();
        CarListingActivity listing = follow(search, CarListingActivity.class);
        String dates = text(listing, R.id.car_top_bar_date_text_view);
        assertTrue(dates, dates.endsWith(", 06:00 PM"));
        RecyclerView cars = listing.findViewById(R.id.car_listing_recycle_view);
        layOut(cars);
        cars.findViewHolderForAdapterPosition(0).itemView.performClick();
        CarDetailActivity driver = follow(listing, CarDetailActivity.class);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US);
        assertEquals(pickup.format(day) + "\n02:15 PM | " + pickup.plusDays(3).format(day) + "\n06:00 PM",
                text(driver, R.id.car_detail_expand_pickup_date) + " | " + text(driver, R.id.car_detail_expand_drop_date));
    }

    /** A search for a day two weeks ahead, left and opened again from the home screen, still shows that day. */
    @Test
    public void aSearchedDayAheadStaysWhenTheSearchIsOpenedAgain() {
        LocalDateTime pickup = LocalDate.now().plusDays(14).atTime(10, 0);
        CarSearchActivity search = searchFromLax(pickup, pickup.plusDays(3));
        search.findViewById(R.id.baseCallToActionButton).performClick();
        follow(search, CarListingActivity.class);
        // Back from the listing, and back out of the search form.
        search.onBackPressed();
        CarSearchActivity again = follow(searchFromHomeTab(SearchType.CAR), CarSearchActivity.class);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("EEE, MMM dd", Locale.US);
        assertEquals(pickup.format(day) + " | " + pickup.plusDays(3).format(day),
                text(again, R.id.car_search_pickup_date_text) + " | " + text(again, R.id.car_search_drop_off_date_text));
    }

    /** A drop-off (at a place picked) before the pick-up is refused with its message, and nothing is searched. */
    @Test
    public void aDropOffBeforeThePickupIsRefused() {
        LocalDateTime pickup = LocalDate.now().plusDays(14).atTime(10, 0);
        CarSearchActivity search = searchFromLax(pickup, pickup.minusDays(2));
        pick(search, R.id.car_search_drop_off_location_layout, "LAX");
        search.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(search.getString(R.string.carDateTimeSelectionScreen_validate_drop_before_pickDate), alertMessage());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    /** A one-way rental to a place of the hotel/car data (Miami), found by the place search, is searched. */
    @Test
    public void aOneWayRentalToMiamiIsSearched() {
        LocalDateTime pickup = LocalDate.now().plusDays(14).atTime(10, 0);
        CarSearchActivity search = searchFromLax(pickup, pickup.plusDays(3));
        pick(search, R.id.car_search_drop_off_location_layout, "mia");
        search.findViewById(R.id.baseCallToActionButton).performClick();
        CarListingActivity listing = follow(search, CarListingActivity.class);
        assertEquals("Los Angeles International, US - Miami International, US", text(listing, R.id.car_top_bar_destination_name_text_view));
    }

    /** A car link opened from the splash fills the car search with the places it names, looked up by their codes, and searches. */
    @Test
    public void aCarLinkFillsTheSearchWithItsPlaces() {
        LocalDate day = LocalDate.now().plusDays(14);
        String link = "https://www.belnenia.example/remotesearchhandler?t=c&page=listing&pickupLocation=LAX&dropOffLocation=SFO&pickupDate="
                + day + "&dropOffDate=" + day.plusDays(3);
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.preferencesOf(app).edit().putBoolean("is_first_run", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app, SplashActivity.class).putExtra("kdeeplink", Uri.encode(link))).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity home = follow(splash, MainActivity.class);
        waitFor(() -> home.<View>findViewById(R.id.searchFormButton)).performClick();
        CarSearchActivity search = follow(home, CarSearchActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null || !text(search, R.id.car_search_pickup_location_text).equals("LAX")
                && !text(search, R.id.car_search_drop_off_location_text).equals("SFO"));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("Los Angeles, CA, US | San Francisco, CA, US",
                text(search, R.id.car_search_pickup_location_text) + " | " + text(search, R.id.car_search_drop_off_location_text));
        follow(search, CarListingActivity.class);
    }

    /** The location filter with the city counters unchecked keeps the cars picked up at the airport. */
    @Test
    public void theAirportFilterKeepsTheAirportCars() {
        LocalDateTime pickup = LocalDate.now().plusDays(14).atTime(10, 0);
        CarSearchActivity search = searchFromLax(pickup, pickup.plusDays(3));
        search.findViewById(R.id.baseCallToActionButton).performClick();
        CarFilterActivity filters = open(follow(search, CarListingActivity.class), R.id.car_listing_filter_option_layout, CarFilterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        checkBox(filters, "City pick-up").setChecked(false);
        filters.findViewById(R.id.baseCallToActionButton).performClick();
        RecyclerView cars = follow(filters, CarListingActivity.class).findViewById(R.id.car_listing_recycle_view);
        layOut(cars);
        // Hertz and Avis at the airport counter; Budget is only downtown.
        assertEquals(6, cars.getAdapter().getItemCount());
        assertFalse(rows(cars), rows(cars).contains("Budget"));
    }

    /** A one-way rental left at Miami airport is an airport deal: the location filter with the city counters unchecked keeps it. */
    @Test
    public void aOneWayCarLeftAtTheAirportStaysWithTheAirportCars() {
        LocalDateTime pickup = LocalDate.now().plusDays(14).atTime(10, 0);
        CarSearchActivity search = searchFromLax(pickup, pickup.plusDays(3));
        pick(search, R.id.car_search_drop_off_location_layout, "mia");
        search.findViewById(R.id.baseCallToActionButton).performClick();
        CarFilterActivity filters = open(follow(search, CarListingActivity.class), R.id.car_listing_filter_option_layout, CarFilterActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        checkBox(filters, "City pick-up").setChecked(false);
        filters.findViewById(R.id.baseCallToActionButton).performClick();
        RecyclerView cars = follow(filters, CarListingActivity.class).findViewById(R.id.car_listing_recycle_view);
        layOut(cars);
        // Hertz from the airport and Budget from downtown, both left at Miami airport.
        assertEquals(6, cars.getAdapter().getItemCount());
        assertTrue(rows(cars), rows(cars).contains("Budget"));
    }

    /** The charges in the rental company's currency: the list is as tall as its rows, long labels wrapped. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theTrueCurrencyChargesListFitsItsWrappedRows() {
        BreakupDetails breakup = new BreakupDetails();
        SubTotal subTotal = new SubTotal();
        subTotal.setAmount("EUR 120.00");
        breakup.setSubTotal(subTotal);
        TotalTax tax = new TotalTax();
        tax.setAmount("EUR 18.00");
        breakup.setTotalTax(tax);
        ApproxRentalCost rental = new ApproxRentalCost();
        rental.setAmount("EUR 138.00");
        breakup.setApproxRentalCost(rental);
        breakup.setChargeNote("Paid at the counter.");
        ArrayList<RatePlan> charges = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            RatePlan charge = new RatePlan();
            charge.setRatePlan("Daily rate with unlimited mileage, a second driver and the airport concession fee " + i);
            charge.setAmount("EUR 40.00");
            charges.add(charge);
        }
        RatePlanDetails plan = new RatePlanDetails();
        plan.setRatePlanItems(charges);
        breakup.setRatePlanDetails(plan);
        CarRatePlanTrueCurrencyViewModel model = new CarRatePlanTrueCurrencyViewModel();
        model.setTrueCurrency("EUR");
        model.setBreakupDetails(breakup);
        CarRatePlanTrueCurrencyActivity screen = Robolectric.buildActivity(CarRatePlanTrueCurrencyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CarRatePlanTrueCurrencyActivity.class).putExtra(NavigationMediator.INIT_DATA_KEY, model)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = screen.findViewById(R.id.car_rate_plan_list_view);
        int height = 2 * list.getDividerHeight();
        for (int i = 0; i < list.getChildCount(); i++) {
            height += list.getChildAt(i).getHeight();
        }
        assertEquals(3, list.getChildCount());
        assertEquals(height, list.getLayoutParams().height);
    }

    /** A booked car's estimated total in the rental company's currency carries its amount, not "null". */
    @Test
    public void theBookedTotalInTheRentalCurrencyCarriesItsAmount() {
        EstimatedTotalInTrueCurrency inEuros = new EstimatedTotalInTrueCurrency();
        inEuros.setTrueCurrency("EUR");
        inEuros.setEstimatedTotal("142.10");
        RateDetailInfoDataModel rate = new RateDetailInfoDataModel();
        rate.setRentalPeriod("D");
        rate.setEstimatedTotal("155.25");
        rate.setEstimatedTotalInTrueCurrency(inEuros);
        BookedCarInformationModel booking = new BookedCarInformationModel();
        booking.setRateDetailsVO(rate);
        CarBookedPriceDetailsActivity booked = Robolectric.buildActivity(CarBookedPriceDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                CarBookedPriceDetailsActivity.class).putExtra(NavigationMediator.INIT_DATA_KEY, booking)).setup().get();
        assertEquals(" (EUR142.10)", text(booked, R.id.car_price_details_true_currency));
    }

    /** The address of the web page the screen opened. */
    private static String pageOpened(Activity from) {
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return ((BaseControllerPropertiesModel) web.getSerializableExtra(NavigationMediator.PROPERTIES_KEY)).getWebsiteURL();
    }

    /** The car search screen from the car tab holding these times, picking up at LAX. */
    private static CarSearchActivity searchFromLax(LocalDateTime pickup, LocalDateTime dropOff) {
        CarSearchActivity search = follow(searchFromHomeTab(SearchType.CAR, "pickupDate", pickup.toString(),
                "dropOffDate", dropOff.toString()), CarSearchActivity.class);
        pick(search, R.id.car_search_pickup_location_layout, "LAX");
        return search;
    }

    /** Opens the place search from the row, types and takes the first suggestion. */
    private static void pick(CarSearchActivity search, int row, String typed) {
        CarSearchInputActivity where = open(search, row, CarSearchInputActivity.class);
        ((TextView) where.findViewById(R.id.location_suggest_search_field)).setText(typed);
        ListView suggestions = where.findViewById(R.id.location_suggest_list);
        waitFor(() -> suggestions.getAdapter().getCount() > 0 ? suggestions : null);
        suggestions.performItemClick(null, 0, 0);
        handBack(search, where);
    }

    /** The filter tab's check box with this label. */
    private static CheckBox checkBox(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof CheckBox) {
                return (CheckBox) view;
            }
        }
        throw new AssertionError("no check box " + label);
    }

    private static String rows(RecyclerView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) {
                rows.append(rows.length() > 0 ? ", " : "")
                        .append(((TextView) row.itemView.findViewById(R.id.car_list_item_vendor)).getText()).append(' ')
                        .append(((TextView) row.itemView.findViewById(R.id.car_list_item_type)).getText()).append(' ')
                        .append(((TextView) row.itemView.findViewById(R.id.car_list_item_price)).getText());
            }
        }
        return rows.toString();
    }
}
