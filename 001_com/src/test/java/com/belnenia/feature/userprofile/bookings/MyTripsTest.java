package com.belnenia.feature.userprofile.bookings;

import static com.belnenia.feature.userprofile.ProfileScreens.follow;
import static com.belnenia.feature.userprofile.ProfileScreens.myAccount;
import static com.belnenia.feature.userprofile.ProfileScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.belnenia.feature.other.other.model.datamodel.AirCrossSellBookingDetails;
import com.belnenia.feature.userprofile.ProfileScreens;
import com.belnenia.feature.userprofile.bookings.views.activities.MyBookingsAdapterActivity;
import com.belnenia.feature.userprofile.welcome.views.activities.WelcomeActivity;
import com.fp.cheapoair.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * My trips from My Account: a tab per kind of booking, the member's flight in the first, and a
 * tapped booking opening its details.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTripsTest {

    @Before
    public void setUp() throws Exception {
        ProfileScreens.useBackend();
        ProfileScreens.signedIn();
    }

    @Test
    public void theTripsListOpensABookingsDetails() {
        WelcomeActivity account = myAccount();
        account.findViewById(R.id.ll_welcome_trips).performClick();
        MyBookingsAdapterActivity trips = follow(account, MyBookingsAdapterActivity.class);

        TabLayout tabs = waitFor(() -> {
            TabLayout found = trips.findViewById(R.id.tabLayoutView);
            return found != null && found.getTabCount() == 3 ? found : null;
        });
        assertEquals("Flights", tabs.getTabAt(0).getText().toString());
        assertEquals("Cars", tabs.getTabAt(2).getText().toString());
        ListView flights = waitFor(() -> trips.findViewById(R.id.lv_my_bookings));
        assertEquals("New York - Miami, 2027-02-10 08:15 (FL-20451)", flights.getAdapter().getItem(0));

        flights.performItemClick(null, 0, 0);
        Intent details = waitFor(() -> shadowOf(trips).getNextStartedActivity());
        assertEquals("com.belnenia.feature.flight.booking.views.activities.BookingDetailsActivity",
                details.getComponent().getClassName());
        assertEquals(AirCrossSellBookingDetails.class, details.getSerializableExtra("INIT_DATA").getClass());
    }
}
