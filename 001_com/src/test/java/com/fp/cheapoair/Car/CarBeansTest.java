package com.fp.cheapoair.Car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fp.cheapoair.Car.Domain.CarBooking.CarBookingParamSO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationVO;
import com.fp.cheapoair.Car.Domain.CarSearch.LocationsVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RateVO;
import com.fp.cheapoair.Car.Domain.CarSearch.RatesVO;

import org.junit.Test;

/** Car search and booking beans: the lookup tables and the booking state the car screens share. */
public class CarBeansTest {

	@Test
	public void lookupTablesSkipIncompleteEntriesAndKeepTheLatest() {
		LocationsVO locations = new LocationsVO();
		LocationVO airport = new LocationVO();
		LocationVO downtown = new LocationVO();
		locations.setLocationVO(airport, "L1");
		locations.setLocationVO(null, "L2");
		locations.setLocationVO(downtown, null);
		assertEquals(1, locations.getLocationsVOArray().size());
		locations.setLocationVO(downtown, "L1");
		assertSame(downtown, locations.getLocationVO("L1"));
		assertNull(locations.getLocationVO(null));

		RatesVO rates = new RatesVO();
		RateVO rate = new RateVO();
		rates.setRateVO(rate, "R1");
		rates.setRateVO(null, "R1");
		assertSame(rate, rates.getRateVO("R1"));
	}

	@Test
	public void bookingStateIsSharedAcrossTheBookingScreens() {
		CarBookingParamSO.getInstance().setCarCompanyName("Hertz");
		assertSame(CarBookingParamSO.getInstance(), CarBookingParamSO.getInstance());
		assertEquals("Hertz", CarBookingParamSO.getInstance().getCarCompanyName());
	}
}
