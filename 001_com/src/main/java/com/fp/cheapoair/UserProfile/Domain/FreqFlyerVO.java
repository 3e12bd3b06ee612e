package com.fp.cheapoair.UserProfile.Domain;

/**
 * Four plain String fields with no checks, so null or empty values pass through unchanged.
 */
public class FreqFlyerVO {

    String memberShipCode;
    String memberShipNumber;
    /**
     * TravelerID is capitalised unlike its neighbours, but the accessors still use getTravelerID
     * and setTravelerID.
     */
    String TravelerID;
    String memberShipType;

    /**
     * Gets the value of the memberShipCode property.
     *
     * @return the memberShipCode
     */
    public String getMemberShipCode() {
        return memberShipCode;
    }

    /**
     * Sets the value of the memberShipCode property.
     *
     * @param value the memberShipCode to set
     */
    public void setMemberShipCode(String value) {
        this.memberShipCode = value;
    }

    /**
     * Gets the value of the memberShipNumber property.
     *
     * @return the memberShipNumber
     */
    public String getMemberShipNumber() {
        return memberShipNumber;
    }

    /**
     * Sets the value of the memberShipNumber property.
     *
     * @param value the memberShipNumber to set
     */
    public void setMemberShipNumber(String value) {
        this.memberShipNumber = value;
    }

    /**
     * Gets the value of the travelerID property.
     *
     * @return the travelerID
     */
    public String getTravelerID() {
        return TravelerID;
    }

    /**
     * Sets the value of the travelerID property.
     *
     * @param value the travelerID to set
     */
    public void setTravelerID(String value) {
        this.TravelerID = value;
    }

    public String getMemberShipType() {
        return memberShipType;
    }

    /**
     * This setter takes the field's own name as its parameter, so the this prefix is required to
     * reach the field.
     */
    public void setMemberShipType(String memberShipType) {
        this.memberShipType = memberShipType;
    }

}
