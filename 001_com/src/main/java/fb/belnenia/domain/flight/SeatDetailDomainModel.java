/*
 * Records one seat assignment as a serializable bean with no logic. It holds the seat number and
 * type, a marketing term, a paid flag with its price, the passenger order, two status fields and
 * an EMDDocumentNo, each returned as set.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;

public class SeatDetailDomainModel implements Serializable {

    private String AOSSubType;
    private String EMDDocumentNo;
    /**
     * The flag and the price are set separately, so nothing ties a true flag to a non-null price.
     * The price is text, so any sum needs parsing.
     */
    private boolean isPaidSeat;
    private String paidSeatPrice;
    /**
     * Defaults to 0 when not set, with no check that it matches a passenger.
     */
    private int paxOrder;
    private String seatMarketingTerm;
    private String seatNumber;
    private String seatType;

    /**
     * Both status values are free strings; no allowed values are listed here.
     */
    private String status;
    private String verificationStatus;

    /**
     * With an explicit serialVersionUID, Java does not derive the id from the class shape. Stored
     * or sent forms therefore stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    public String getAOSSubType() {
        return AOSSubType;
    }

    public void setAOSSubType(String AOSSubType) {
        this.AOSSubType = AOSSubType;
    }

    public String getEMDDocumentNo() {
        return EMDDocumentNo;
    }

    public void setEMDDocumentNo(String EMDDocumentNo) {
        this.EMDDocumentNo = EMDDocumentNo;
    }

    public boolean isPaidSeat() {
        return isPaidSeat;
    }

    public void setPaidSeat(boolean paidSeat) {
        isPaidSeat = paidSeat;
    }

    public String getPaidSeatPrice() {
        return paidSeatPrice;
    }

    public void setPaidSeatPrice(String paidSeatPrice) {
        this.paidSeatPrice = paidSeatPrice;
    }

    public int getPaxOrder() {
        return paxOrder;
    }

    public void setPaxOrder(int paxOrder) {
        this.paxOrder = paxOrder;
    }

    public String getSeatMarketingTerm() {
        return seatMarketingTerm;
    }

    public void setSeatMarketingTerm(String seatMarketingTerm) {
        this.seatMarketingTerm = seatMarketingTerm;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
