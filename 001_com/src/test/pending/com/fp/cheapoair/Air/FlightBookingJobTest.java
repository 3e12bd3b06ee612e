package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.View.FlightSearch.OrganizeAvailableFlightsScreens;

import java.util.ArrayList;
import java.util.List;
import android.widget.TextView;

import com.fp.cheapoair.Air.View.FlightSearch.FlightSearchScreen;
import com.fp.cheapoair.Air.View.FlightSearch.HighResAvailableFlightsScreen;
import com.fp.cheapoair.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The flight booking jobs, from the home screen to the booking confirmation. */
@RunWith(RobolectricTestRunner.class)
public class FlightBookingJobTest extends AirFlow {

  @Test
  public void roundTrip() {
    FlightSearchScreen search = flightSearch();
    pickAirport(search, R.id.air_flt_srch_round_trip_background_depart_airport, "JFK");
    pickAirport(search, R.id.air_flt_srch_round_trip_background_return_airport, "LAX");
    assertEquals("JFK", ((TextView) search.findViewById(R.id.air_flt_srch_round_trip_from_airport)).getText().toString());
    pickDates(search, R.id.air_flt_srch_round_trip_background_depart_date, inDays(20), inDays(27));
    mainMenu(search);
    HighResAvailableFlightsScreen results = open(next(search));
    ListView list = (ListView) results.findViewById(R.id.available_flt_screen_customise_list);
    assertEquals(9, flights(list).size());
    assertEquals(2, flights(list).get(0).getStops());

    OrganizeAvailableFlightsScreens sort = tap(results, R.id.air_avail_flt_txt_sort_by_option);
    sort.findViewById(R.id.travelers_screen_air_sel_trvl_gray_bg4).performClick();
    mainMenu(sort);
    back(results, sort);
    assertEquals(0, flights(list).get(0).getStops());
  }

  /** The flights a results list shows, in its order (without its separators). */
  static List<SegmentRefDetailsVO> flights(ListView list) {
    List<SegmentRefDetailsVO> flights = new ArrayList<>();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      if (list.getAdapter().getItem(i) instanceof SegmentRefDetailsVO) {
        flights.add((SegmentRefDetailsVO) list.getAdapter().getItem(i));
      }
    }
    return flights;
  }
}
