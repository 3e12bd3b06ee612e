/*
 * Describes one seat product: code, product type, title, footer text and a list of benefit
 * strings.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description: seat product details of a seat
 **/

public class SeatInfoSO implements Serializable {

    private String seatCode;
    private String seatProductType;
    private String seatTitle;
    /**
     * Created empty and never replaced, since there is no setter. Callers add benefits through the
     * list that getBenefits returns.
     */
    private ArrayList<String> benefits = new ArrayList<>();
    private String footerText;

    public String getFooterText() {
        return footerText;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public String getSeatTitle() {
        return seatTitle;
    }

    public void setSeatTitle(String seatTitle) {
        this.seatTitle = seatTitle;
    }

    public String getSeatProductType() {
        return seatProductType;
    }

    public void setSeatProductType(String seatProductType) {
        this.seatProductType = seatProductType;
    }

    /**
     * seatCode can be set but has no getter here.
     */
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    public ArrayList<String> getBenefits() {
        return benefits;
    }

}
