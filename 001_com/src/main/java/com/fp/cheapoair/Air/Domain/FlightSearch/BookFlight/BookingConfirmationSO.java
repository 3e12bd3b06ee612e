/*
 * Bundles a booking result, a bucket number and payment details so they travel together as one
 * Serializable object. The accessors store and return references unchanged, and any field left
 * unset is null.
 */
package com.fp.cheapoair.Air.Domain.FlightSearch.BookFlight;

import com.fp.cheapoair.Air.Domain.FlightSearch.PaymentDetails.PaymentDetailsSO;
import com.fp.cheapoair.CheckMyBooking.Domain.BookingDetails.BookingDetailsSO;

import java.io.Serializable;

public class BookingConfirmationSO implements Serializable {

	/**
	 * Held by reference, not copied, so it is the same object a caller passed in. The same result
	 * type is also held by each of the Confirmation SO classes.
	 */
	BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO;
	String bucketNumber;
	BookingDetailsSO bookingDetailsSO;
	PaymentDetailsSO paymentDetailsSO;

	public String getBucketNumber() {
		return bucketNumber;
	}

	public void setBucketNumber(String bucketNumber) {
		this.bucketNumber = bucketNumber;
	}

	public PaymentDetailsSO getPaymentDetailsSO() {
		return paymentDetailsSO;
	}

	public void setPaymentDetailsSO(PaymentDetailsSO paymentDetailsSO) {
		this.paymentDetailsSO = paymentDetailsSO;
	}

	public BookFlightAvailibilty20ResultVO getBookFlightAvailibilty20ResultVO() {
		return bookFlightAvailibilty20ResultVO;
	}

	public void setBookFlightAvailibilty20ResultVO(
			BookFlightAvailibilty20ResultVO bookFlightAvailibilty20ResultVO) {
		this.bookFlightAvailibilty20ResultVO = bookFlightAvailibilty20ResultVO;
	}

}
