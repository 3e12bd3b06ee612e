package com.belnenia.feature.other.other.model.criteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belnenia.common.extensions.TripTypeExtensions;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.other.model.datamodel.BookingDetails;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

/** Booking data that travels between screens. */
public class PaymentDetailsTest {

    @Test
    public void paymentDetailsSurviveSerialization() throws Exception {
        AirPaymentDetailsCriteria details = new AirPaymentDetailsCriteria();
        details.setCreditCardNumber("4111111111111111");
        details.setBillingCity("Boston");
        details.setEmailAddress(null);
        details.setSendMePromotions(true);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(details);
        }
        AirPaymentDetailsCriteria copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (AirPaymentDetailsCriteria) in.readObject();
        }

        assertEquals("4111111111111111", copy.getCreditCardNumber());
        assertEquals("Boston", copy.getBillingCity());
        assertNull(copy.getEmailAddress());
        assertTrue(copy.isSendMePromotions());
        assertFalse(copy.isUserProfileBooking());
    }

    @Test
    public void bookedTripTypeIsReadFromTheServiceWord() {
        BookingDetails booking = new BookingDetails();
        booking.setTripType("roundtrip");
        assertEquals(TripType.ROUND_TRIP, booking.getTripType());
        booking.setTripType("MULTICITY");
        assertEquals(TripType.MULTI_TRIP, booking.getTripType());
        booking.setTripType("unknown");
        assertEquals(TripType.NONE, booking.getTripType());
        assertEquals("ONEWAYTRIP", TripTypeExtensions.toStorageValue(TripType.ONE_WAY));
    }
}
