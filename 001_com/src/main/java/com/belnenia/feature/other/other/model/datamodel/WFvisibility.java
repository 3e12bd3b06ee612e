/*
 * Describes visibility as a distance in miles plus two flags, lessThan and cavok, that qualify
 * that distance; only the miles value can be read back.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class WFvisibility implements Serializable {
    double miles;
    boolean lessThan;
    boolean cavok;

    public void setCavok(boolean cavok) {
        this.cavok = cavok;
    }

    public void setLessThan(boolean lessThan) {
        this.lessThan = lessThan;
    }

    public double getMiles() {
        return miles;
    }

    public void setMiles(double miles) {
        this.miles = miles;
    }
}
