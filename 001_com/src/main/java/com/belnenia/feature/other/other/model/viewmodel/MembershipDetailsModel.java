/*
 * Holds a membership's type, code, details and number as a serializable value filled only through
 * setters, which store whatever they are given.
 */
package com.belnenia.feature.other.other.model.viewmodel;

import java.io.Serializable;

public class MembershipDetailsModel implements Serializable {

    /**
     * Only membershipType starts non-null; the other three start null, so readers must handle null
     * for them until the setters run.
     */
    String membershipType = "";
    String membershipCode = null;
    String membershipDetails = null;
    String membershipNumber = null;

    public void setMembershipType(String membershipType) {
        this.membershipType = membershipType;
    }

    public void setMembershipCode(String membershipCode) {
        this.membershipCode = membershipCode;
    }

    public void setMembershipDetails(String membershipDetails) {
        this.membershipDetails = membershipDetails;
    }

    public void setMembershipNumber(String membershipNumber) {
        this.membershipNumber = membershipNumber;
    }
}
