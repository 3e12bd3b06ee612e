package com.belnenia.feature.flight.booking;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.Paint;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.data.feature.compliance.ComplianceManager;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTravelAssistAndInsuranceModelSO;
import com.belnenia.feature.flight.booking.views.activities.TravelInsuranceActivity;
import com.belnenia.feature.flight.booking.views.activities.TravelerAssistActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirPriceChangeModelSO;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.viewmodel.AirBookingResultModel;
import com.belnenia.feature.other.other.views.controller.AirPriceChangeActivity;
import com.belnenia.feature.other.other.model.criteria.FareRulesCriteria;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;
import com.belnenia.feature.other.other.views.controller.AirPriceDetailsActivity;
import com.belnenia.feature.other.other.views.controller.BookingNextInsuranceActivity;
import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;
import com.belnenia.feature.other.other.views.controller.FareRulesWebViewActivity;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.other.other.views.customview.BookingConfirmationView;
import com.belnenia.feature.other.other.views.customview.ExpandableTravelerDetailsView;
import com.google.gson.Gson;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.FareBreakdownDomainModel;
import fb.belnenia.domain.flight.FareDomainModel;
import fb.belnenia.domain.flight.TripOldDomainModel;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What is bought after a flight booking: travel insurance and travel assist. */
@RunWith(RobolectricTestRunner.class)
public class BookingNextTest {

    @Before
    public void backend() {
        FlightScreens.useBackend();
    }

    /** The offer screen opened from a booking, as the booking screens open the hotel's. */
    private static <T extends BaseActivity> T offer(Class<T> screen, String service, float amount) {
        Activity booking = Robolectric.buildActivity(Activity.class).setup().get();
        CMBTravelAssistAndInsuranceModelSO offer = new CMBTravelAssistAndInsuranceModelSO();
        offer.setGUID("B-40021001");
        offer.setServicetype(service);
        offer.setCreditCardNumber("************1111");
        offer.setExpiryDate("2029-07");
        offer.setAdditionalServiceAmount(amount);
        offer.setPostbooking(true);
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel("Purchase");
        ActivityNavigator.navigate(booking, screen, properties, offer);
        return follow(booking, screen);
    }

    private static void buy(BaseActivity screen) {
        screen.findViewById(R.id.baseCallToActionButton).performClick();
    }

    @Test
    public void insuranceAndAssistAreBoughtForABookingAndTheSameServiceTwiceIsRefused() {
        TravelInsuranceActivity insurance = offer(TravelInsuranceActivity.class, "INSURANCE", 29.5f);
        assertTrue(text(insurance.getWindow().getDecorView(), R.id.cmb_travel_assit_insurance_expiry_date_textview).endsWith(": 07/2029"));
        assertEquals("$29.50", text(insurance.getWindow().getDecorView(), R.id.cmb_travel_assit_insurance_price_value_textview));
        buy(insurance);
        waitFor(insurance::isFinishing);
        assertEquals(1, shadowOf(insurance).getResultCode());
        assertEquals(29.5f, shadowOf(insurance).getResultIntent().getFloatExtra("additionalServiceAmount", 0f), 0.001f);

        TravelerAssistActivity assist = offer(TravelerAssistActivity.class, "TRAVEL_ASSIST_CLASSIC", 12f);
        buy(assist);
        waitFor(assist::isFinishing);
        assertEquals(12f, shadowOf(assist).getResultIntent().getFloatExtra("additionalServiceAmount", 0f), 0.001f);

        TravelInsuranceActivity again = offer(TravelInsuranceActivity.class, "INSURANCE", 29.5f);
        buy(again);
        Dialog alert = waitFor(ShadowDialog::getLatestDialog);
        assertEquals("This service is already on your booking.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertFalse(again.isFinishing());
    }

    /** A booking whose fare changed at verification, as the booking screens hand it on. */
    private static AirPriceChangeActivity priceChange(String contract, boolean preBookingVerification, boolean lastMinute, String... travellers) {
        AirBookingCriteria booking = FlightScreens.search(TripType.ONE_WAY, 1, "JFK", "MIA", 1);
        TripOldDomainModel trip = new TripOldDomainModel();
        trip.setContractId(contract);
        trip.setFlights(new ArrayList<>());
        trip.setIsLastMinuteFlight(lastMinute);
        FareBreakdownDomainModel fares = new FareBreakdownDomainModel();
        FareDomainModel adult = new FareDomainModel();
        adult.setInsurancePrice(19f);
        adult.setTravelerAssistPrice(7f);
        fares.setAdultFare(adult);
        trip.setFares(fares);
        booking.setTrip(trip);
        if (travellers.length > 0) {
            pay(booking, travellers);
        }
        AirBookingResultModel result = new Gson().fromJson("{\"totalPrice\":512.4,\"oldTotalPrice\":468.9,\"isPreBookingVerification\":"
                + preBookingVerification + "}", AirBookingResultModel.class);
        result.getUpdatedFares().setAdultFare(new FareDomainModel());
        AirPriceChangeModelSO model = new AirPriceChangeModelSO();
        model.setAirBookingCriteria(booking);
        model.setAirBookingResultModel(result);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setCallToActionVisible(true);
        properties.setCallToActionLabel("Continue");
        ActivityNavigator.navigate(from, AirPriceChangeActivity.class, properties, model);
        return follow(from, AirPriceChangeActivity.class);
    }

    /** The travellers (first and last names in turn) and the payment the payment screen would have filled in. */
    private static void pay(AirBookingCriteria booking, String... travellers) {
        ArrayList<AirTravelerDataCriteria> list = new ArrayList<>();
        for (int i = 0; i < travellers.length; i += 2) {
            AirTravelerDataCriteria traveller = new AirTravelerDataCriteria();
            traveller.setFirstName(travellers[i]);
            traveller.setLastName(travellers[i + 1]);
            list.add(traveller);
        }
        booking.setAirTravelerDataCriteria(list);
        AirPaymentDetailsCriteria payment = new AirPaymentDetailsCriteria();
        payment.setBillingCountry("US");
        payment.setEmailAddress("ann.lee@example.com");
        payment.setContactPhoneNo("212 555 0199");
        try {
            // The payment screen that fills this in stands nowhere in the tree; the criteria have no setter for it.
            Field field = AirBookingCriteria.class.getDeclaredField("airPaymentDetailsCriteria");
            field.setAccessible(true);
            field.set(booking, payment);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The insurance offer after an accepted price change, once the booking it started has answered. */
    private static BookingNextInsuranceActivity insuranceOffer(String contract, String... travellers) {
        AirPriceChangeActivity change = priceChange(contract, false, false, travellers);
        buy(change);
        BookingNextInsuranceActivity offer = follow(change, BookingNextInsuranceActivity.class);
        waitFor(() -> offer.findViewById(R.id.top_layout).getVisibility() == View.GONE);
        return offer;
    }

    @Test
    public void anAcceptedPriceChangeBooksAndOffersInsuranceWhichIsBoughtOrDeclined() {
        BookingNextInsuranceActivity offer = insuranceOffer("C-201", "Ann", "Lee", "Bo", "Lee");
        assertTrue(text(offer.getWindow().getDecorView(), R.id.booking_number_text_view).matches("Your booking number is \\d+"));
        offer.findViewById(R.id.accept_travel_protection_button).performClick();
        waitFor(offer::isFinishing);
        assertEquals(1, shadowOf(offer).getResultCode());
        assertEquals(49f, shadowOf(offer).getResultIntent().getFloatExtra("additionalServiceAmount", 0f), 0.001f);

        // Declined, the booking goes on to its confirmation (a screen of the booking screens).
        BookingNextInsuranceActivity declined = insuranceOffer("C-202", "Ann", "Lee");
        String number = text(declined.getWindow().getDecorView(), R.id.booking_number_text_view);
        declined.findViewById(R.id.decline_travel_protection_button).performClick();
        Intent next = shadowOf(declined).getNextStartedActivity();
        assertEquals("com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity", next.getComponent().getClassName());
        AirBookingCriteria booked = (AirBookingCriteria) next.getSerializableExtra(NavigationMediator.INIT_DATA_KEY);
        assertTrue(number.endsWith(booked.getAirBookingResultModel().getBookingNumber()));
    }

    @Test
    public void aBookingRefusedForTwinTravellersOffersNoInsuranceAndSaysWhyWhenShownAgain() {
        BookingNextInsuranceActivity offer = insuranceOffer("C-203", "Ann", "Lee", "ann", "LEE");
        assertEquals(View.GONE, offer.findViewById(R.id.root_layout).getVisibility());
        assertFalse(offer.findViewById(R.id.accept_travel_protection_button).isEnabled());
        offer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals(offer.getString(R.string.GlobalAlertDuplicatePassengerError),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aBookingThatSoldOutSendsTheTravellerBackToThePriceChangeWithTheTripSoldOut() {
        BookingNextInsuranceActivity offer = insuranceOffer("C-SOLD1", "Ann", "Lee");
        offer.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(offer.getString(R.string.AlertFlightSoldOutError),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AirPriceChangeActivity change = follow(offer, AirPriceChangeActivity.class);
        AirPriceChangeModelSO model = (AirPriceChangeModelSO) change.getIntent().getSerializableExtra(NavigationMediator.INIT_DATA_KEY);
        assertEquals(3, model.getErrorType());
        assertTrue(model.getAirBookingCriteria().getTrip().isSoldout());
    }

    @Test
    public void aDeclinedPriceChangeGoesBackWithTheNewFaresAndTheOldExtrasAndIsRecorded() {
        AirPriceChangeActivity screen = priceChange("C-77", false, false);
        TextView old = screen.findViewById(R.id.air_price_change_old_price_textview);
        assertEquals("$468.90", old.getText().toString());
        assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("$512.40", text(screen.getWindow().getDecorView(), R.id.air_price_change_new_price_textview));

        ((RadioButton) screen.findViewById(R.id.air_price_change_decline_radiobutton)).setChecked(true);
        buy(screen);
        waitFor(screen::isFinishing);
        AirPriceChangeModelSO answer = (AirPriceChangeModelSO) shadowOf(screen).getResultIntent()
                .getSerializableExtra(NavigationMediator.INIT_DATA_KEY);
        assertEquals(1, answer.getErrorType());
        TripOldDomainModel trip = answer.getAirBookingCriteria().getTrip();
        assertTrue(trip.isPriceChange());
        assertEquals(19f, trip.getFares().getAdultFare().getInsurancePrice(), 0.001f);
        assertEquals(7f, trip.getFares().getAdultFare().getTravelerAssistPrice(), 0.001f);
        ComplianceManager compliance = ServiceLocator.from(screen).complianceManager();
        assertEquals(ComplianceEnabledUnit.PRICE_CHANGE, compliance.capturesOf("C-77").get(0).getUnit());
        assertTrue(compliance.capturesOf("C-77").get(0).getTexts().contains("$512.40"));
    }

    @Test
    public void anAcceptedPriceChangeOnALastMinuteFlightWarnsAndCancelCloses() {
        AirPriceChangeActivity screen = priceChange("C-78", true, true);
        buy(screen);
        AlertDialog alert = (AlertDialog) waitFor(ShadowDialog::getLatestDialog);
        assertTrue(((TextView) alert.findViewById(R.id.fly_now_alert_message)).getText().toString()
                .contains(ServiceLocator.from(screen).getPortalConfiguration().getApplicationCallUSSupportNumber()));
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(screen::isFinishing);
    }

    @Test
    public void theConfirmationShowsTheBookingNumberAndEachTravellersPreferencesByLabel() {
        BookingConfirmationView header = new BookingConfirmationView(RuntimeEnvironment.getApplication());
        AirCrossSellBookingDetails details = new AirCrossSellBookingDetails();
        details.setBookingNo("BN4711");
        details.setEmail("ann@example.com");
        header.setValues(details);
        String line = text(header, R.id.bookingdetails_confirmation_new_header_description_text_view);
        assertTrue(line, line.contains("BN4711") && line.contains("ann@example.com"));
        assertEquals(android.view.View.GONE, header.findViewById(R.id.bookingdetails_confirmation_new_header_title_text_view).getVisibility());

        AirTravelerDataCriteria ann = new AirTravelerDataCriteria();
        ann.setFirstName("Ann");
        ann.setLastName("Lee");
        ann.setMealPreference("KSML");
        ann.setSeatPreference("Window");
        ann.setSpecialService("WCHR");
        ExpandableTravelerDetailsView travellers = new ExpandableTravelerDetailsView(RuntimeEnvironment.getApplication());
        ArrayList<AirTravelerDataCriteria> list = new ArrayList<>();
        list.add(ann);
        travellers.bindTravelers(list, new ArrayList<>());
        travellers.bindTravelers(list, new ArrayList<>());
        assertEquals(1, travellers.getChildCount());
        assertEquals("Ann Lee", text(travellers, R.id.nameTravelerDetailsRow));
        assertEquals("Kosher", text(travellers.findViewById(R.id.mealPrefrence), R.id.secondCol));
        assertEquals("Window", text(travellers.findViewById(R.id.seatRequest), R.id.secondCol));
        assertEquals("Wheelchair", text(travellers.findViewById(R.id.specialRequest), R.id.secondCol));
    }

    /** A booking's price details as a booking screen opens them, with the fare rules for its source. */
    private static AirPriceDetailsActivity priceDetails(String contract, boolean lowCost) {
        BookingDetails booking = new Gson().fromJson("{\"contractId\":\"" + contract + "\",\"contractLocatorKey\":\"L-" + contract
                + "\",\"LCCSource\":" + lowCost + ",\"priceDetailsSO\":{\"numberOfAdults\":2,\"adultFare\":{\"baseFare\":200,\"taxes\":25}}}", BookingDetails.class);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseControllerPropertiesModel properties = new BaseControllerPropertiesModel();
        properties.setScreenTitle("Price details");
        ActivityNavigator.navigate(from, AirPriceDetailsActivity.class, properties, booking);
        return follow(from, AirPriceDetailsActivity.class);
    }

    private static String fareRules(AirPriceDetailsActivity screen) {
        screen.findViewById(R.id.bookingdetails_price_details_info_link_fare_rules_text_view).performClick();
        Intent rules = waitFor(() -> shadowOf(screen).getNextStartedActivity());
        assertEquals(FareRulesWebViewActivity.class.getName(), rules.getComponent().getClassName());
        FareRulesCriteria criteria = (FareRulesCriteria) rules.getSerializableExtra(NavigationMediator.INIT_DATA_KEY);
        assertEquals("L-" + criteria.getContractId(), criteria.getContractLocatorKey());
        return criteria.getUrlPath();
    }

    @Test
    public void priceDetailsShowTheTotalOpenTheFareRulesAndAreRecordedOnClose() {
        AirPriceDetailsActivity screen = priceDetails("C-91", false);
        assertEquals("Price details (USD)", text(screen.getWindow().getDecorView(), R.id.air_price_review_price_details_text_textview));
        assertEquals("$450.00", text(screen.getWindow().getDecorView(), R.id.bookingdetails_price_details_total_charge_value_text_view_light));
        assertTrue(fareRules(screen).contains(screen.getString(R.string.content_fare_rules_book_with_confidence)));
        screen.finish();
        ComplianceManager.Capture capture = ServiceLocator.from(screen).complianceManager().capturesOf("C-91").get(0);
        assertEquals(ComplianceEnabledUnit.PRICE_BREAK_UP, capture.getUnit());
        assertTrue(capture.getTexts().contains("$450.00"));

        // A low-cost airline's fare takes its own rules, without the book-with-confidence promise.
        String lowCost = fareRules(priceDetails("C-92", true));
        assertTrue(lowCost.contains("low-cost airline"));
        assertFalse(lowCost.contains(screen.getString(R.string.content_fare_rules_book_with_confidence)));
    }
}
