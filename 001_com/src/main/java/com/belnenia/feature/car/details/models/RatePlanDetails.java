/*
 * Groups one header rate plan with a list of item rate plans.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class RatePlanDetails implements Serializable {

    RatePlan ratePlanHeader;
    ArrayList<RatePlan> ratePlanItems;

    public void setRatePlanHeader(RatePlan ratePlanHeader) {
        this.ratePlanHeader = ratePlanHeader;
    }

    public ArrayList<RatePlan> getRatePlanItems() {
        return ratePlanItems;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to that list show
     * through getRatePlanItems.
     */
    public void setRatePlanItems(ArrayList<RatePlan> ratePlanItems) {
        this.ratePlanItems = ratePlanItems;
    }



}
