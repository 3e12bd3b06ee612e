/*
 * Collects payment lines, per-category fare lists for adults, seniors, children and infants on
 * seat or in lap, and six fare label strings. The lists start null and are filled only through
 * their setters. Of the lists, only paymentDetailList can be read back, and its getter returns the
 * stored list itself, so changes made through it change this object.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.other.other.model.DomainBase;

import java.io.Serializable;
import java.util.ArrayList;

public class PaymentDetailsVO extends DomainBase implements Serializable {
    ArrayList<PaymentDetailSO> paymentDetailList;
    ArrayList<AdultFareVO> adultArray;
    ArrayList<SeniorFareVO> seniorArray;
    ArrayList<ChildFareVO> childArray;
    ArrayList<InfantInLapFareVO> infantOnLapArray;
    ArrayList<InfantOnSeatFareVO> infantOnSeatArray;
    /**
     * These strings have no accessors in this class.
     */
    String AdultFare;
    String ChildFare;
    String InfantOnSeatFare;
    String InantInLapFare;
    String PaymentDetails;
    String SeniorFare;

    public ArrayList<PaymentDetailSO> getPaymentDetailList() {
        return paymentDetailList;
    }

    public void setPaymentDetailList(ArrayList<PaymentDetailSO> paymentDetailList) {
        this.paymentDetailList = paymentDetailList;
    }

    public void setAdultArray(ArrayList<AdultFareVO> adultArray) {
        this.adultArray = adultArray;
    }

    public void setSeniorArray(ArrayList<SeniorFareVO> seniorArray) {
        this.seniorArray = seniorArray;
    }

    public void setChildArray(ArrayList<ChildFareVO> childArray) {
        this.childArray = childArray;
    }

    public void setInfantOnSeatArray(ArrayList<InfantOnSeatFareVO> infantOnSeatArray) {
        this.infantOnSeatArray = infantOnSeatArray;
    }

    public void setInfantOnLapArray(ArrayList<InfantInLapFareVO> infantOnLapArray) {
        this.infantOnLapArray = infantOnLapArray;
    }
}
