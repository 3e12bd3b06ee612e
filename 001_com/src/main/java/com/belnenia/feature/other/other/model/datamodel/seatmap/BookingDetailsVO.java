/*
 * Booking record extending DomainBase. It holds traveler identity fields, booking and ticket
 * identifiers and status, amounts as strings, currency information, payment details,
 * per-passenger-type fare lists and a traveler list. Only some fields have setters, covering the
 * booking number, PNR, status, dates, amounts, contact data, currency, payment and last-minute
 * data. The other fields have no accessor in this class.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import fb.belnenia.domain.portal.currency.ICurrency;

import java.io.Serializable;
import java.util.ArrayList;

public class BookingDetailsVO extends DomainBase implements Serializable {
    private String TicketExpireTime;
    private String Travelers;
    private String Traveler;
    private String BirthDate;
    /**
     * Written by setEmail; EmailId is a separate field with no setter here, so the two can hold
     * different values.
     */
    private String Email;
    private String FirstName;
    private String LastName;
    private String MiddleInitial;
    private String Gender;
    private String FreqFlightNo;
    /**
     * Set through setLastMinuteBooking, whose name differs from this field's name; defaults to
     * false.
     */
    private boolean LastMinumteBooking;
    private String LMFAmountPayable;
    private PaymentDetailsVO PaymentDetails;
    private String Flights;
    private String Title;
    /**
     * TotalAmount, PaidAmount and the other amount fields are strings, so numeric work needs
     * parsing; for example, "120.50" parses to 120.5 and null throws.
     */
    private String TotalAmount;
    private String PaidAmount;
    private String PaxOrder;
    private String PaxType;
    private String AssociatedOrderID;
    private String BookingNumber;
    private String PNR;
    private String BookingStatus;
    private String BookedOn;
    private String TicketedOn;
    private String EmailId;
    private String ContactNum;
    private String InsuranceAmount;
    private String CouponDiscountAmount;
    private String TravelAssistAmount;
    private String BookingDetailsResult;
    private String TicketType;
    private String TicketNumber;
    private String MealPreference;
    private String SeatPreference;
    private String SpecialRequest;
    private String TSARedressNumber;
    private ICurrency selectedCurrencyAtBookingTime;
    /**
     * A String field whose name matches the method setSelectedCurrencyAtBookingTime, yet that
     * method writes the ICurrency field above; this String is written only by
     * setBookingTimeCurrencyCode.
     */
    private String setSelectedCurrencyAtBookingTime;
    private boolean creditCardDeclined;
    /**
     * Set by setBookedCurrency; nothing here links it to either booking-time currency field.
     */
    private String bookedCurrency;
    /**
     * baggageTaxAmount and postBookingCharges are floats, unlike most amounts here, and read 0.0f
     * until set.
     */
    private float baggageTaxAmount;
    /**
     * These fare and traveler lists are private with no initializer or setter in this class, so on
     * a newly constructed object they are null.
     */
    private ArrayList<InfantOnSeatFareVO> infantOnSeatArray;
    private ArrayList<InfantInLapFareVO> infantOnLapArray;
    private ArrayList<ChildFareVO> childArray;
    private ArrayList<SeniorFareVO> seniorArray;
    private ArrayList<AdultFareVO> adultArray;
    private ArrayList<TravelersDetailsVO> travelersArray;
    private String engineID;
    private float postBookingCharges;

    public void setEngineID(String engineID) {
        this.engineID = engineID;
    }

    /**
     * Stores a currency code as text, separate from the ICurrency object, so a caller setting both
     * must keep them consistent.
     */
    public void setBookingTimeCurrencyCode(String selectedCurrencyAtBookingTime) {
        this.setSelectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
    }

    public void setSelectedCurrencyAtBookingTime(ICurrency selectedCurrencyAtBookingTime) {
        this.selectedCurrencyAtBookingTime = selectedCurrencyAtBookingTime;
    }

    public void setCreditCardDeclined(boolean creditCardDeclined) {
        this.creditCardDeclined = creditCardDeclined;
    }

    public void setBookedCurrency(String bookedCurrency) {
        this.bookedCurrency = bookedCurrency;
    }

    public void setBaggageTaxAmount(float baggageTaxAmount) {
        this.baggageTaxAmount = baggageTaxAmount;
    }

    public void setBookingNumber(String bookingNumber) {
        BookingNumber = bookingNumber;
    }

    public void setPNR(String PNR) {
        this.PNR = PNR;
    }

    public void setBookingStatus(String bookingStatus) {
        BookingStatus = bookingStatus;
    }

    public void setBookedOn(String bookedOn) {
        BookedOn = bookedOn;
    }

    public void setTicketExpireTime(String ticketExpireTime) {
        TicketExpireTime = ticketExpireTime;
    }

    public void setTicketedOn(String ticketedOn) {
        TicketedOn = ticketedOn;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setPaidAmount(String paidAmount) {
        PaidAmount = paidAmount;
    }

    public void setTicketType(String ticketType) {
        TicketType = ticketType;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setContactNum(String contactNum) {
        ContactNum = contactNum;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        InsuranceAmount = insuranceAmount;
    }

    public void setCouponDiscountAmount(String couponDiscountAmount) {
        CouponDiscountAmount = couponDiscountAmount;
    }

    public void setTravelAssistAmount(String travelAssistAmount) {
        TravelAssistAmount = travelAssistAmount;
    }

    /**
     * Keeps the reference it is given, so later changes to that PaymentDetailsVO show through this
     * object.
     */
    public void setPaymentDetails(PaymentDetailsVO paymentDetails) {
        PaymentDetails = paymentDetails;
    }

    public void setLastMinuteBooking(boolean lastMinuteBooking) {
        LastMinumteBooking = lastMinuteBooking;
    }

    public void setLMFAmountPayable(String LMFAmountPayable) {
        this.LMFAmountPayable = LMFAmountPayable;
    }
}
