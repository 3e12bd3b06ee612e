package com.belnenia.feature.flight.booking;

import static com.belnenia.feature.flight.FlightScreens.follow;
import static com.belnenia.feature.flight.booking.BookingConfirmationTest.find;
import static com.belnenia.feature.flight.booking.BookingConfirmationTest.showTab;
import static com.belnenia.feature.flight.FlightScreens.text;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.booking.BookingsDetailsMediator;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.booking.model.criteria.CMBTravelAssistAndInsurancePurchaseCriteriaSO;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.booking.views.activities.AirBookingConfirmationActivity;
import com.belnenia.feature.flight.seatselector.views.activities.SeatSelectionListingActivity;
import com.belnenia.feature.other.other.model.criteria.AirPaymentDetailsCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirBookingConfirmationCartDataModel;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedSeatModel;
import com.belnenia.feature.other.other.views.controller.CartReviewCheckoutActivity;
import com.belnenia.feature.userprofile.ProfileScreens;
import com.fp.cheapoair.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BelneniaSeatMapApi;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** The cart checkout of the booking confirmation: the add-ons put in the cart paid for with a card. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {

    @Before
    public void backend() throws Exception {
        FlightScreens.useBackend();
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @After
    public void emptyCart() {
        AirBookingConfirmationCartDataModel.clearInstance();
    }

    /**
     * The member's booked flight with travel protection or travel assist in the cart, as the
     * confirmation keeps it (the service stand-in sells each once per booking).
     */
    private static AirBookingConfirmationCartDataModel cartWith(boolean protection) {
        AirBookingConfirmationCartDataModel cart = AirBookingConfirmationCartDataModel.getInstance();
        FlightBooking booking = new FlightBooking();
        booking.setBookingGUID("trip-f1");
        cart.setBookingDetailsCriteria(booking);
        CMBTravelAssistAndInsurancePurchaseCriteriaSO service = new CMBTravelAssistAndInsurancePurchaseCriteriaSO();
        service.setGUID("trip-f1");
        service.setAmount(29f);
        service.setServiceType(protection ? "TRAVEL_PROTECTION" : "TRAVEL_ASSIST");
        if (protection) {
            cart.setTravelProtectionBookingCriteria(service);
        } else {
            cart.setTravelAssistBookingCriteria(service);
        }
        return cart;
    }

    /** The checkout as the confirmation's cart button opens it. */
    private static CartReviewCheckoutActivity openCheckout() {
        Activity confirmation = Robolectric.buildActivity(Activity.class).setup().get();
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionLabel(confirmation.getString(R.string.book_now_label));
        model.setCallToActionVisible(true);
        model.setScreenTitle(confirmation.getString(R.string.global_check_out));
        ActivityNavigator.navigate(confirmation, CartReviewCheckoutActivity.class, model, null);
        return follow(confirmation, CartReviewCheckoutActivity.class);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aValidCardPaysForTheCartAndABadCardNumberIsRefused() {
        cartWith(true);
        CartReviewCheckoutActivity checkout = openCheckout();
        assertEquals("$29.00", text(checkout.getWindow().getDecorView(), R.id.bookNowPriceLabel));
        assertEquals("Travel protection added to your trip.", text(checkout.getWindow().getDecorView(), R.id.text_cart_assist_heading));
        type(checkout, R.id.payment_card_holder_name, "Ana Lopez");
        type(checkout, R.id.payment_card_number, "4111111111111112");
        type(checkout, R.id.payment_card_expiry, "12/39");
        type(checkout, R.id.payment_card_security_code, "123");
        type(checkout, R.id.payment_billing_address1, "12 Main St");
        type(checkout, R.id.payment_billing_city, "New York");
        type(checkout, R.id.payment_billing_zip, "10001");
        type(checkout, R.id.payment_billing_country, "US");
        com.fp.cheapoair.ScreenFlow.tapAndType(checkout.findViewById(R.id.payment_billing_phone), "2125550147");
        com.fp.cheapoair.ScreenFlow.assertTappable(checkout);
        type(checkout, R.id.payment_billing_email, "ana.lopez@example.com");
        // A filled field stays named beside it.
        View email = checkout.findViewById(R.id.payment_billing_email);
        com.fp.cheapoair.ScreenFlow.assertBeside(((android.view.ViewGroup) email.getParent()).getChildAt(0), email, "E-mail ana.lopez@example.com");

        checkout.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(checkout.getString(R.string.payment_error_card_number),
                ((EditText) checkout.findViewById(R.id.payment_card_number)).getError().toString());
        assertNull(shadowOf(checkout).getNextStartedActivity());

        // Paid: the protection is bought with the card, and the booking's details open.
        type(checkout, R.id.payment_card_number, "4111111111111111");
        checkout.findViewById(R.id.baseCallToActionButton).performClick();
        Intent details = waitFor(() -> shadowOf(checkout).getNextStartedActivity());
        assertEquals("com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity",
                details.getComponent().getClassName());
        assertEquals("4111111111111111", AirBookingConfirmationCartDataModel.getInstance()
                .getPaymentDetailsCriteria().getCreditCardNumber());
    }

    /** A kept AMEX card refuses a three-digit security code (a kept Visa's is paid with, below); Back returns to the confirmation. */
    @Test
    public void aKeptAmexCardNeedsFourDigitsOfSecurityCode() {
        AirPaymentDetailsCriteria kept = new AirPaymentDetailsCriteria();
        kept.setCreditCardHolderName("Ana Lopez");
        kept.setCreditCardNumber("378282246310005");
        kept.setCreditCardTypeName("AMEX");
        cartWith(false).setPaymentDetailsCriteria(kept);
        CartReviewCheckoutActivity checkout = openCheckout();
        EditText code = checkout.findViewById(R.id.ccv_number_crosssell);

        code.setText("123");
        checkout.findViewById(R.id.baseCallToActionButton).performClick();
        assertEquals(checkout.getString(R.string.AlertInvalidCCVNumber), code.getError().toString());
        assertNull(shadowOf(checkout).getNextStartedActivity());


        checkout.onBackPressed();
        assertEquals(AirBookingConfirmationActivity.class.getName(),
                shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A booking just paid, opened as the seat map after payment opens it (with the card it was
     * paid with), goes from the seat step to its confirmation; protection added there is checked
     * out with that card.
     */
    @Test
    public void aBookingsConfirmationChecksOutAnExtraWithTheCardTheBookingWasPaidWith() throws Exception {
        Activity seatMap = Robolectric.buildActivity(Activity.class).setup().get();
        AirPaymentDetailsCriteria card = new AirPaymentDetailsCriteria();
        card.setCreditCardHolderName("Ana Lopez");
        card.setCreditCardNumber("4111111111111111");
        card.setCreditCardTypeName("VISA");
        FlightBooking booked = new FlightBooking();
        booked.setBookingGUID("trip-f1");
        booked.setPaymentDetailsCriteria(card);
        booked.setFromPostBooking(true);
        ActivityNavigator.execute(new BookingsDetailsMediator(seatMap), booked, false);
        Intent hub = waitFor(() -> shadowOf(seatMap).getNextStartedActivity());

        // The hub hands its booking on to the seat step; leaving it opens the confirmation.
        String url = BelneniaSeatMapApi.start().url();
        SelectedSeatModel seats;
        try (okhttp3.Response answer = new OkHttpClient().newCall(new Request.Builder().url(url + "/seatmap/booking")
                .post(RequestBody.create("\"SM1001\"", MediaType.get("application/json"))).build()).execute()) {
            seats = new Gson().fromJson(answer.body().string(), SelectedSeatModel.class);
        }
        seats.setFromCMB(true);
        seats.setPreviousScreenDataModel(hub.getSerializableExtra(NavigationMediator.INIT_DATA_KEY));
        SeatSelectionListingActivity step = Robolectric.buildActivity(SeatSelectionListingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeatSelectionListingActivity.class)
                        .putExtra(NavigationMediator.INIT_DATA_KEY, seats)).setup().get();
        step.onBackPressed();
        AirBookingConfirmationActivity confirmation = follow(step, AirBookingConfirmationActivity.class);
        View root = confirmation.getWindow().getDecorView();
        showTab(confirmation, 1);
        assertTrue(find(root, "FL-20451") != null);

        showTab(confirmation, 0);
        find(root, confirmation.getString(R.string.additions_travel_protection)).performClick();
        root.findViewById(R.id.booking_details_trip_extras_count_layout).performClick();
        CartReviewCheckoutActivity checkout = follow(confirmation, CartReviewCheckoutActivity.class);
        assertEquals("$29.00", text(checkout.getWindow().getDecorView(), R.id.bookNowPriceLabel));
        ((EditText) checkout.findViewById(R.id.ccv_number_crosssell)).setText("737");
        checkout.findViewById(R.id.baseCallToActionButton).performClick();
        Intent details = waitFor(() -> shadowOf(checkout).getNextStartedActivity());
        assertEquals("com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity",
                details.getComponent().getClassName());
    }
}
