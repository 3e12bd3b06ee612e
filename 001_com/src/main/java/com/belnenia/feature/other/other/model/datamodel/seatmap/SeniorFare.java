/*
 * Holds base price, tax-and-fee and total as strings, with a fixed serialVersionUID to keep its
 * serialized form stable.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import java.io.Serializable;

public class SeniorFare implements Serializable {
    private static final long serialVersionUID = -8557979603534824251L;
    private String BasePrice;

    private String TaxandFee;

    private String TotalPrice;

}
