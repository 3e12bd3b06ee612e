/*
 * Holds one formatted fee text entry, keyed by an ssrCode and identifier, with main and other
 * description strings and several int ids. It is a serializable bean with only getters and
 * setters, so each value comes back exactly as set.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;

public class GetBaggageSsrFormattedFeeTextModel implements Serializable {

    /**
     * String fields start null, and nothing checks that ssrCode or identifier is present before
     * use.
     */
    private String ssrCode;
    private String identifier;
    private String mainDesc;
    private String identification;
    private String otherDesc;
    /**
     * These ints default to 0, which cannot be told apart from an id actually set to 0. No range
     * or uniqueness is enforced.
     */
    private int transactionId;
    private int orderId;
    private int baggageNo;
    /**
     * Kept as an int code; no allowed range is defined here.
     */
    private int mandatoryFiledStatus;

    public String getSsrCode() {
        return ssrCode;
    }

    public void setSsrCode(String ssrCode) {
        this.ssrCode = ssrCode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getMainDesc() {
        return mainDesc;
    }

    public void setMainDesc(String mainDesc) {
        this.mainDesc = mainDesc;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getBaggageNo() {
        return baggageNo;
    }

    public void setBaggageNo(int baggageNo) {
        this.baggageNo = baggageNo;
    }

    public int getMandatoryFiledStatus() {
        return mandatoryFiledStatus;
    }

    public void setMandatoryFiledStatus(int mandatoryFiledStatus) {
        this.mandatoryFiledStatus = mandatoryFiledStatus;
    }
}
