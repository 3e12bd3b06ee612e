/*
 * One booked seat for a passenger: the paid seat type, an integer passenger id, and the base
 * price, tax and total amount as strings. It also holds the seat number, status, type and segment
 * id. Prices are text, so arithmetic needs parsing first; for example, Double.parseDouble on
 * "12.50" gives 12.5, while null or non-numeric text throws.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class BookedSeatSO implements Serializable {
    String PaidSeatType;
    /**
     * A primitive int that reads 0 until setPaxId is called.
     */
    int PaxId;
    String BasePrice;
    String Tax;
    String TotalAmount;
    String SeatNo;
    String SeatStatus;
    String SeatType;
    /**
     * A String here but an int in BookSeatsCriteriaSO and BookSeatsResponseSO, so matching them
     * needs a conversion such as Integer.parseInt, which throws NumberFormatException on
     * non-numeric text.
     */
    String SegmentId;

    public String getPaidSeatType() {
        return PaidSeatType;
    }

    public void setPaidSeatType(String paidSeatType) {
        PaidSeatType = paidSeatType;
    }

    public int getPaxId() {
        return PaxId;
    }

    public void setPaxId(int paxId) {
        PaxId = paxId;
    }

    public String getBasePrice() {
        return BasePrice;
    }

    public void setBasePrice(String basePrice) {
        BasePrice = basePrice;
    }

    public String getTax() {
        return Tax;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public String getSeatNo() {
        return SeatNo;
    }

    public void setSeatNo(String seatNo) {
        SeatNo = seatNo;
    }

    public String getSeatStatus() {
        return SeatStatus;
    }

    public void setSeatStatus(String seatStatus) {
        SeatStatus = seatStatus;
    }

    public String getSeatType() {
        return SeatType;
    }

    public void setSeatType(String seatType) {
        SeatType = seatType;
    }

    public String getSegmentId() {
        return SegmentId;
    }

    public void setSegmentId(String segmentId) {
        SegmentId = segmentId;
    }
}
