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
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.FlightScreens;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTravelAssistAndInsuranceModelSO;
import com.belnenia.feature.flight.booking.views.activities.TravelInsuranceActivity;
import com.belnenia.feature.flight.booking.views.activities.TravelerAssistActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
}
