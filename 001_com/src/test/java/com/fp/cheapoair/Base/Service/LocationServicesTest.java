package com.fp.cheapoair.Base.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import backend.CheapoairSoap;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Mediator.LocationAutoSuggestParser;
import com.fp.cheapoair.Base.Mediator.LocationDetailsAsyncTask;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationAutoSuggestService;
import com.fp.cheapoair.CheapoairConfiguration;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/** Location suggestions as the user types, and the details of the place picked (hotel and ZIP). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationServicesTest {

  private final Context context = RuntimeEnvironment.getApplication();
  private LocationSelectionDB fetched;
  private int fetches;

  @Before
  public void pointAtStandIn() {
    CheapoairConfiguration.setServiceUrl(CheapoairSoap.start().url());
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  private void details(String id, String source) {
    new LocationDetailsAsyncTask(context, (location, requestCode) -> {
      fetched = location;
      fetches++;
    }, 7).execute(id, source);
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void typedTextGivesMatchingPlaces() throws Exception {
    String reply = new LocationAutoSuggestService().getAutoSuggestLocations(context, "empire", "CAR", "ALL");
    LocationAutoSuggestParser parser = new LocationAutoSuggestParser();
    XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
    reader.setContentHandler(parser);
    reader.parse(new InputSource(new StringReader(reply)));
    assertEquals(1, parser.locations.getLocations().size());
    assertEquals("ESB", parser.locations.getLocationVO(0).getCode());
    assertEquals("LANDMARK", parser.locations.getLocationVO(0).getType());
  }

  @Test
  public void pickedZipAndHotelPlaceGiveTheirCity() {
    details("90045", "ZIP_CODES");
    assertEquals("90045", fetched.getLocationID());
    assertEquals("Los Angeles", fetched.getCityName());

    details("NYC", "HOTEL_LOCATIONS");
    assertEquals("NYC - New York, NY, United States", fetched.getDisplayName());
    assertEquals("New York", fetched.getStateName());
  }

  @Test
  public void unknownZipGivesNoPlace() {
    details("99999", "ZIP_CODES");
    assertEquals(1, fetches);
    assertNull(fetched);
  }
}
