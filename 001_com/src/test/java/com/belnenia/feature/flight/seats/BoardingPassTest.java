package com.belnenia.feature.flight.seats;

import static com.belnenia.feature.flight.FlightScreens.layOut;
import static com.belnenia.feature.flight.FlightScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belnenia.brandnew.flow.flight.boardingpass.BoardingPassActivity;
import com.belnenia.brandnew.flow.flight.boardingpass.BoardingPassModel;
import com.belnenia.brandnew.flow.flight.boardingpass.DateFormats;
import com.belnenia.brandnew.flow.flight.boardingpass.TripInfo;
import com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo.BoardingFlight;
import com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo.BoardingLeg;
import com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo.BoardingPassInfoActivity;
import com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo.BoardingPassInfoModel;
import com.belnenia.brandnew.flow.flight.boardingpass.boardingpassinfo.PassStatus;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.domain.entity.boardingpass.RequiredItem;
import com.belnenia.domain.entity.boardingpass.Traveler;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import backend.BelneniaBoardingPassApi;

/** The boarding-pass form: two travellers' passport details are sent; incomplete ones are refused. */
@RunWith(RobolectricTestRunner.class)
public class BoardingPassTest {

    private static void fill(ViewGroup traveler, RequiredItem field, String value) {
        ((EditText) traveler.findViewWithTag(field)).setText(value);
    }

    @Test
    public void twoTravellersFillTheirPassportsAndApply() {
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString(PortalManager.SERVICE_BASE_URL_KEY, BelneniaBoardingPassApi.start().url()).commit();
        List<RequiredItem> fields = Arrays.asList(RequiredItem.PASSPORT_NUMBER,
                RequiredItem.PASSPORT_ISSUING_COUNTRY, RequiredItem.PASSPORT_EXPIRATION_DATE);
        BoardingPassModel model = new BoardingPassModel(null,
                new TripInfo("JFK", "LHR", 1_780_000_000_000L, 1_780_600_000_000L, TripType.ROUND_TRIP),
                Arrays.asList(new Traveler("Ann Lee", fields), new Traveler("Ben Lee", fields)));
        Activity screen = Robolectric.buildActivity(BoardingPassActivity.class,
                BoardingPassActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), model)).setup().get();
        assertEquals(screen.getString(R.string.free),
                ((TextView) screen.findViewById(R.id.boardingPassPriceLabel)).getText().toString());
        assertEquals(DateFormats.INSTANCE.shortDate().format(new Date(1_780_000_000_000L)) + " - "
                + DateFormats.INSTANCE.shortDate().format(new Date(1_780_600_000_000L)),
                ((TextView) screen.findViewById(R.id.tripDatesLabel)).getText().toString());

        ViewGroup list = screen.findViewById(R.id.boardingTravelerListView);
        assertEquals(2, list.getChildCount());
        ViewGroup ann = (ViewGroup) list.getChildAt(0);
        ViewGroup ben = (ViewGroup) list.getChildAt(1);
        fill(ann, RequiredItem.PASSPORT_NUMBER, "X1234567");
        fill(ann, RequiredItem.PASSPORT_ISSUING_COUNTRY, "US");
        fill(ann, RequiredItem.PASSPORT_EXPIRATION_DATE, "2031-05-01");
        fill(ben, RequiredItem.PASSPORT_NUMBER, "X7654321");
        // Ann's issuing country was offered to Ben, who had none.
        assertEquals("US", ((EditText) ben.findViewWithTag(RequiredItem.PASSPORT_ISSUING_COUNTRY)).getText().toString());

        // Ben's expiration date is missing: the service refuses, the form stays open.
        View apply = screen.findViewById(R.id.applyButton);
        apply.performClick();
        Dialog alert = waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertEquals(screen.getString(R.string.boarding_pass_failed_message),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        alert.dismiss();
        assertFalse(screen.isFinishing());

        fill(ben, RequiredItem.PASSPORT_EXPIRATION_DATE, "2030-02-11");
        apply.performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void infoListsEachFlightsPassesOrWhyThereAreNone() {
        BoardingPassInfoModel info = new BoardingPassInfoModel(Arrays.asList(
                new BoardingFlight("Depart: JFK - LHR", 1_780_000_000_000L,
                        Collections.singletonList(new BoardingLeg("BA 178", "JFK", "LHR", 1_780_000_000_000L)),
                        PassStatus.ISSUED, Arrays.asList("Ann Lee", "Ben Lee")),
                new BoardingFlight("Return: LHR - JFK", 1_780_600_000_000L,
                        Collections.singletonList(new BoardingLeg("BA 177", "LHR", "JFK", 1_780_600_000_000L)),
                        PassStatus.NOT_OPENED, Collections.emptyList())));
        Activity screen = Robolectric.buildActivity(BoardingPassInfoActivity.class,
                BoardingPassInfoActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), info)).setup().get();
        RecyclerView list = screen.findViewById(R.id.boardingRecyclerView);
        layOut(list);
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals("Ann Lee\nBen Lee", ((TextView) list.getChildAt(2).findViewById(R.id.bpPassesLabel)).getText().toString());
        assertEquals(screen.getString(R.string.boarding_pass_not_opened), ((TextView) list.getChildAt(6)).getText().toString());
    }
}
