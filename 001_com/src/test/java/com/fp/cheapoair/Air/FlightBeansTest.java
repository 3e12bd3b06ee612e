package com.fp.cheapoair.Air;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.fp.cheapoair.Air.Domain.FlightFilter.FlightFilterParams;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.CNTVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.FlightSegmentVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.OutBoundOptionVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentRefDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.FlightSearch.SegmentReferenceVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentData;
import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.MemberShipDetailsVO;
import com.fp.cheapoair.Air.Domain.FlightSearch.TravelersDetails.TravelerIconDetails;
import com.fp.cheapoair.Car.Domain.AvailableCar.AvailableCarScreenSO;
import com.fp.cheapoair.Base.Service.LocationAutoSuggest.LocationSelectionScreenSO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelChildInfoVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelRoomInformationVO;
import com.fp.cheapoair.Hotel.Domain.HotelSearch.HotelSearchCriteriaSO;
import com.google.android.gms.wallet.WalletClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;

import org.junit.Test;

/** Flight search, filter and checkout beans: the rules the flight screens rest on. */
public class FlightBeansTest {

	@Test
	public void searchReplyKeepsItsOrder() {
		SegmentReferenceVO refs = new SegmentReferenceVO();
		SegmentRefDetailsVO first = new SegmentRefDetailsVO();
		SegmentRefDetailsVO second = new SegmentRefDetailsVO();
		first.setInBoundOptionId("IB2");
		first.setInBoundOptionId("IB5");
		refs.setSegmentRefDetailsVO(first);
		refs.setSegmentRefDetailsVO(second);

		assertSame(first, refs.getSegmentRefDetailsVOArray().get("0"));
		assertSame(second, refs.getSegmentRefDetailsVOArray().get("1"));
		assertEquals(Arrays.asList("IB2", "IB5"), first.getInBoundOptionIdArray());
		assertEquals("IB5", first.getInBoundOptionId());
		assertTrue(second.getInBoundOptionIdArray().isEmpty());

		OutBoundOptionVO outBound = new OutBoundOptionVO();
		FlightSegmentVO leg1 = new FlightSegmentVO();
		FlightSegmentVO leg2 = new FlightSegmentVO();
		outBound.addFlightSegmentVO(leg1);
		outBound.addFlightSegmentVO(leg2);
		assertEquals(Arrays.asList(leg1, leg2), outBound.getFlightSegmentVOArray());
	}

	@Test
	public void appliedFiltersCountOnlyWhileFiltersAreOn() {
		FlightFilterParams params = new FlightFilterParams();
		params.setAnyFilterApplied(true);
		assertFalse(params.isAnyFilterApplied());
		params.setFiltersEnabled(true);
		assertTrue(params.isAnyFilterApplied());
	}

	@Test
	public void checkoutStateSurvivesTheHandOverToTheNextScreen() throws Exception {
		PaymentDetailsSO checkout = new PaymentDetailsSO();
		PaymentData payment = new PaymentData();
		payment.setCardNumber("4111111111111111");
		payment.setMwalletClient(new WalletClient());
		checkout.setPaymentInfo(payment);

		TravelerIconDetails adult = new TravelerIconDetails();
		adult.setTravelerType("ADULT");
		MemberShipDetailsVO membership = new MemberShipDetailsVO();
		membership.setNumber("FF123");
		adult.setMembershipList(new ArrayList<MemberShipDetailsVO>(Collections.singletonList(membership)));
		checkout.setTravelerInfo(new ArrayList<TravelerIconDetails>(Collections.singletonList(adult)));

		SegmentRefDetailsVO segment = new SegmentRefDetailsVO();
		CNTVO cnt = new CNTVO();
		cnt.setLMF(1);
		segment.setCNTVO(cnt);
		segment.setInBoundOptionId("IB1");
		checkout.setSegmentRefDetailsVO(segment);

		HotelSearchCriteriaSO hotel = new HotelSearchCriteriaSO();
		HotelRoomInformationVO room = new HotelRoomInformationVO();
		HotelChildInfoVO child = new HotelChildInfoVO();
		child.setAge(7);
		room.setChildAge(new ArrayList<HotelChildInfoVO>(Collections.singletonList(child)));
		hotel.setHotelRoomInformationList(new ArrayList<HotelRoomInformationVO>(Collections.singletonList(room)));
		hotel.setCheckInDate(new GregorianCalendar(2024, 5, 1));
		checkout.setHotelSearchDataSO(hotel);

		AvailableCarScreenSO car = new AvailableCarScreenSO();
		LocationSelectionScreenSO pickup = new LocationSelectionScreenSO();
		pickup.setLocationCode("MCO");
		car.setPickup_carlocationSO(pickup);
		checkout.setCarSearchDataSO(car);

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new ObjectOutputStream(bytes).writeObject(checkout);
		PaymentDetailsSO copy = (PaymentDetailsSO) new ObjectInputStream(
				new ByteArrayInputStream(bytes.toByteArray())).readObject();

		assertEquals("4111111111111111", copy.getPaymentInfo().getCardNumber());
		assertNull(copy.getPaymentInfo().getMwalletClient());
		assertEquals("FF123", copy.getTravelerInfo().get(0).getMembershipList().get(0).getNumber());
		assertEquals(1, copy.getSegmentRefDetailsVO().getCNTVO().getLMF());
		assertEquals(Arrays.asList("IB1"), copy.getSegmentRefDetailsVO().getInBoundOptionIdArray());
		assertEquals(7, copy.getHotelSearchDataSO().getHotelRoomInformationList().get(0).getChildAge().get(0).getAge());
		assertEquals(hotel.getCheckInDate(), copy.getHotelSearchDataSO().getCheckInDate());
		assertEquals("MCO", copy.getCarSearchDataSO().getPickup_carlocationSO().getLocationCode());
	}
}
