package com.belnenia.brandnew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belnenia.brandnew.hotelslisting.HotelsListingWebViewActivity;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.di.locator.ServiceLocatorInitializer;
import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.search.models.HotelChildInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelRoomInfoDataModel;
import com.belnenia.feature.hotel.search.models.HotelSearchCriteria;
import com.fp.cheapoair.R;
import com.fp.cheapoair.ScreenFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * The partner's hotel listing, opened in a web view with the hotel search as its query.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelsListingWebTest {

    @Test
    public void listingPageCarriesPlaceDatesRoomsAdultsAndChildAges() {
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        PreferenceManager.preferencesOf(RuntimeEnvironment.getApplication()).edit()
                .putString("HOTELS_WEB_VIEW_BASE_URL", "hotels.example").commit();
        HotelSearchCriteria search = new HotelSearchCriteria();
        search.setLocationDetails("Boston, MA");
        search.setCheckInDate(new GregorianCalendar(2027, 2, 4));
        search.setCheckOutDate(new GregorianCalendar(2027, 2, 7));
        search.setHotelRoomInformationList(Arrays.asList(room(2, 4), room(1, 9)));
        HotelBookingCriteria criteria = new HotelBookingCriteria();
        criteria.setHotelSearchCriteria(search);

        HotelsListingWebViewActivity web = Robolectric.buildActivity(HotelsListingWebViewActivity.class,
                HotelsListingWebViewActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), criteria)).setup().get();

        // The page's title and its bar's (white) back sign stand out from the bar.
        Toolbar bar = web.findViewById(R.id.toolbarView);
        ArrayList<View> title = new ArrayList<>();
        bar.findViewsWithText(title, bar.getTitle(), View.FIND_VIEWS_WITH_TEXT);
        ScreenFlow.assertReadable((TextView) title.get(0), bar);
        ScreenFlow.assertStandsOut("back", ((GradientDrawable) bar.getNavigationIcon()).getColor().getDefaultColor(), bar);
        Uri page = Uri.parse(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("hotels.example", page.getAuthority());
        assertEquals("Boston, MA", page.getQueryParameter("ss"));
        assertEquals(Arrays.asList("3", "4", "2027", "3", "7", "2027"), Arrays.asList(
                page.getQueryParameter("checkin_month"), page.getQueryParameter("checkin_monthday"), page.getQueryParameter("checkin_year"),
                page.getQueryParameter("checkout_month"), page.getQueryParameter("checkout_monthday"), page.getQueryParameter("checkout_year")));
        assertEquals("3", page.getQueryParameter("group_adults"));
        assertEquals("2", page.getQueryParameter("no_rooms"));
        assertEquals(Arrays.asList("4", "9"), page.getQueryParameters("age"));
    }

    /** The search screen's default room lists no children; the page goes to the host the app's settings name. */
    @Test
    public void defaultRoomOpensThePageAtTheSettingsHost() {
        Robolectric.setupContentProvider(ServiceLocatorInitializer.class);
        HotelSearchCriteria search = new HotelSearchCriteria();
        search.setLocationDetails("Miami, FL");
        search.setCheckInDate(new GregorianCalendar(2027, 2, 4));
        search.setCheckOutDate(new GregorianCalendar(2027, 2, 7));
        HotelRoomInfoDataModel room = new HotelRoomInfoDataModel();
        room.setNumberOfAdult(2);
        search.setHotelRoomInformationList(Arrays.asList(room));
        HotelBookingCriteria criteria = new HotelBookingCriteria();
        criteria.setHotelSearchCriteria(search);

        HotelsListingWebViewActivity web = Robolectric.buildActivity(HotelsListingWebViewActivity.class,
                HotelsListingWebViewActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), criteria)).setup().get();

        Uri page = Uri.parse(shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("hotels.belnenia.example", page.getAuthority());
        assertEquals("0", page.getQueryParameter("group_children"));
    }

    private static HotelRoomInfoDataModel room(int adults, int childAge) {
        HotelRoomInfoDataModel room = new HotelRoomInfoDataModel();
        room.setNumberOfAdult(adults);
        HotelChildInfoDataModel child = new HotelChildInfoDataModel();
        child.setAge(childAge);
        room.setChildAgeArrayList(new ArrayList<>(Arrays.asList(child)));
        return room;
    }
}
