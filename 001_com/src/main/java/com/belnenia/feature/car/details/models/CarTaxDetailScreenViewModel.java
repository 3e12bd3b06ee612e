/*
 * Wraps the list of tax and fee lines shown on a tax detail screen, as a Serializable holder.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CarTaxDetailScreenViewModel implements Serializable {

    ArrayList<CarTaxAndFeeDetailModel> carTaxAndFeeDetailModelList;

    /**
     * Returns the stored list reference, or null if it was never set; it does not copy the list.
     */
    public ArrayList<CarTaxAndFeeDetailModel> getCarTaxAndFeeDetailModelList() {
        return carTaxAndFeeDetailModelList;
    }

    public void setCarTaxAndFeeDetailModelList(ArrayList<CarTaxAndFeeDetailModel> carTaxAndFeeDetailModelList) {
        this.carTaxAndFeeDetailModelList = carTaxAndFeeDetailModelList;
    }
}
