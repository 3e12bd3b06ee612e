/*
 * Stores a recent car search as plain strings and rebuilds a CarSearchViewModel from them. The
 * strings cover dates, times, location ids and labels, and source types. toCarSearchViewModel
 * turns each location id and label into a LocationSearchModel. It normalises five-character times
 * through TimeUtils and parses both dates with the MM-dd-yyyy pattern into Calendars. The fields
 * are filled through the setters first, and the conversion reads them as they stand at call time.
 */
package com.belnenia.feature.car.search.models;

import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.other.TimeUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CarRecentSearchViewModel implements Serializable {

    private String mCarPickUpLocationDetail;
    private String mCarDropOffLocationDetail;
    private String mPickUpDate;
    private String mPickupTime;
    private String mDropOffDate;
    private String mDropOffTime;
    private String mPickUplocationId;
    private String mDropOffLocationId;
    private String searchId;
    private String mPickupSourceType;
    private String mDropOffSourceType;

    public void setPickupSourceType(String sourceType) {
        this.mPickupSourceType = sourceType;
    }

    public void setDropOffSourceType(String sourceType) {
        this.mDropOffSourceType = sourceType;
    }


    public String getCarPickUpLocationDetail() {
        return mCarPickUpLocationDetail;
    }

    public void setCarPickUpLocationDetail(String carPickUpLocationDetail) {
        this.mCarPickUpLocationDetail = carPickUpLocationDetail;
    }

    public String getCarDropOffLocationDetail() {
        return mCarDropOffLocationDetail;
    }

    public void setCarDropOffLocationDetail(String carDropOffLocationDetail) {
        this.mCarDropOffLocationDetail = carDropOffLocationDetail;
    }

    public void setPickUpLocationId(String pickUplocationId) {
        this.mPickUplocationId = pickUplocationId;
    }

    public void setDropOffLocationId(String dropOffLocationId) {
        this.mDropOffLocationId = dropOffLocationId;
    }

    public String getPickUpDate() {
        return mPickUpDate;
    }

    public void setPickUpDate(String pickUpDate) {
        this.mPickUpDate = pickUpDate;
    }

    public String getPickupTime() {
        return mPickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.mPickupTime = pickupTime;
    }

    public String getDropOffDate() {
        return mDropOffDate;
    }

    public void setDropOffDate(String dropOffDate) {
        this.mDropOffDate = dropOffDate;
    }

    public String getDropOffTime() {
        return mDropOffTime;
    }

    public void setDropOffTime(String dropOffTime) {
        this.mDropOffTime = dropOffTime;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    /**
     *  Converts {@link CarRecentSearchViewModel} model data to {@link CarSearchViewModel} model.
     *
     * @return : {@link CarSearchViewModel} model.
     */
    public CarSearchViewModel toCarSearchViewModel() {

        CarSearchViewModel carSearchViewModel = new CarSearchViewModel();

        // The stored location id is written to both the code and the location id of the rebuilt
        // location, so both read the same value; the source type is carried over as stored.
        LocationSearchModel pickUpLocation = new LocationSearchModel();
        pickUpLocation.setCode(mPickUplocationId);
        pickUpLocation.setDetail(mCarPickUpLocationDetail);
        pickUpLocation.setLocationId(mPickUplocationId);
        pickUpLocation.setSourceType(mPickupSourceType);
        carSearchViewModel.setPickupLocation(pickUpLocation);

        LocationSearchModel dropOffLocation = new LocationSearchModel();
        dropOffLocation.setCode(mDropOffLocationId);
        dropOffLocation.setLocationId(mDropOffLocationId);
        dropOffLocation.setDetail(mCarDropOffLocationDetail);
        dropOffLocation.setSourceType(mDropOffSourceType);
        carSearchViewModel.setDropOffLocation(dropOffLocation);


        // Both time strings must be non-null, since their length is read directly. Only
        // five-character values, such as "14:30", go through TimeUtils.formatTime. Any other
        // length, such as "10:00 AM", passes on unchanged, and a value that fails to parse is also
        // kept as it was.
        String pickupTime = mPickupTime;
        String dropOffTime = mDropOffTime;

        if (pickupTime.length() == 5) {
            try {
                pickupTime = TimeUtils.formatTime(pickupTime);
            } catch (ParseException e) {
            }
        }

        if (dropOffTime.length() == 5) {
            try {
                dropOffTime = TimeUtils.formatTime(dropOffTime);
            } catch (ParseException e) {
                Logger.logException(e);
            }
        }

        carSearchViewModel.setPickupTime(pickupTime);
        carSearchViewModel.setDropOffTime(dropOffTime);

        try {

            // Parsing uses the device's default locale, and a parsed date carries midnight as its
            // time of day. Both dates share one try block. If the pickup date fails to parse, the
            // drop-off date is never attempted and both stay unset, while a drop-off failure
            // leaves the pickup date already set.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());

            Calendar pickupDate = Calendar.getInstance();
            pickupDate.setTime(sdf.parse(mPickUpDate));
            carSearchViewModel.setPickupDate(pickupDate);

            Calendar dropOffDate = Calendar.getInstance();
            dropOffDate.setTime(sdf.parse(mDropOffDate));
            carSearchViewModel.setDropOffDate(dropOffDate);

        } catch (ParseException e) {
            Logger.logException(e);
        }

        // The model is returned even when a date failed to parse, so callers must allow for null
        // pickup or drop-off dates.
        return carSearchViewModel;
    }
}
