/*
 * Serializable inputs for a car detail request: an entry point label, opaque car details, an ID, a
 * contract locator key and two flight booking strings. Every field starts null and changes only
 * through the setters or through code in the same package.
 */
package com.belnenia.feature.car.details.models;

import com.belnenia.feature.car.search.models.OpaqueCarDetails;

import java.io.Serializable;

public class CarDetailCriteria implements Serializable {

    String entry_point_forCars;
    OpaqueCarDetails opaqueCarDetails;
    private String mID;
    private String mContractLocatorKey;
    /**
     * Package-private with no accessor here, so only classes in this package can read or write the
     * two flight booking values.
     */
    String flightBookingGUID;
    String flightBookingNumber;

    public OpaqueCarDetails getOpaqueCarDetails() {
        return opaqueCarDetails;
    }

    public String getEntryPointForCars() {
        return entry_point_forCars;
    }

    public void setEntryPointForCars(String mEntrypointForCar) {
        entry_point_forCars = mEntrypointForCar;
    }

    public String getContractLocatorKey() {
        return mContractLocatorKey;
    }

    public void setContractLocatorKey(String mContractlocatorKey) {
        mContractLocatorKey = mContractlocatorKey;
    }

    public String getID() {
        return mID;
    }

    public void setID(String mid) {
        mID = mid;
    }

    public void setOpaqueCarDetails(OpaqueCarDetails opaqueCarDetails) {
        this.opaqueCarDetails = opaqueCarDetails;
    }
}
