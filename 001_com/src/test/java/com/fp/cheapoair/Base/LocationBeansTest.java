package com.fp.cheapoair.Base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fp.cheapoair.Base.Domain.AutoSuggest.LocationSelectionDB;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;

import org.junit.Test;

/** Location beans: the text a picked location shows, and the last search kept as a string. */
public class LocationBeansTest {

	@Test
	public void pickedLocationShowsCodeOnlyForAirports() {
		LocationSelectionDB location = new LocationSelectionDB();
		location.setMainAirportCityCode("NYC");
		location.setDisplayName("Kennedy");
		location.setStateName("NY");
		location.setCountryName("US");
		assertEquals("Kennedy, NY, US", location.toString());
		location.setAirPort(true);
		assertEquals("NYC-Kennedy, NY, US", location.toString());
		location.setDisplayName("");
		location.setStateName(null);
		assertEquals("NYC-, US", location.toString());
	}

	@Test
	public void lastSearchedLocationReadsBackFromItsStoredText() {
		LocationSelectionScreenSO picked = new LocationSelectionScreenSO();
		picked.setLocationDetail("Orlando, FL");
		picked.setLocationCode("MCO");
		picked.setAirportLocation(true);
		picked.setSourcetype("AIRPORT");
		String stored = picked.toString();
		assertEquals("Orlando, FL/MCO//true/AIRPORT/", stored);

		LocationSelectionScreenSO restored = LocationSelectionScreenSO.fromString(stored);
		assertEquals("MCO", restored.getLocationCode());
		assertEquals("", restored.getLocationID());
		assertTrue(restored.isAirportLocation());
		assertEquals("AIRPORT", restored.getSourcetype());
		assertEquals("", restored.getFlowType());
	}
}
