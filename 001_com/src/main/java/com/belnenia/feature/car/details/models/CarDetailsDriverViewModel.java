/*
 * Serializable holder for driver and vehicle facts on a car detail. It holds a driver detail
 * model, minimum and maximum driver age, passenger capacity, car code, engine and type text,
 * vehicle policy and a list of special equipment. Values are stored and returned as given, with no
 * checks between them, such as minimum age not exceeding maximum.
 */
package com.belnenia.feature.car.details.models;

import java.io.Serializable;
import java.util.ArrayList;

public class CarDetailsDriverViewModel implements Serializable{

    private CarDriverDetailModel driverDetailModel;
    /**
     * Primitive ints, so both ages read 0 until set, which a caller cannot tell apart from a real
     * 0.
     */
    private int maxDriverAge;
    private int minDriverAge;
    private String mPassengerCapacity;
    private String mCarCode;
    private VehiclePolicyInformationVO mVehiclepolicyInfo;
    private String mCarEngine;
    private ArrayList<SpecialEquipmentVO> mSpecialEquipments;
    private String mCarType;

    public CarDriverDetailModel getDriverDetailModel() {
        return driverDetailModel;
    }

    public void setDriverDetailModel(CarDriverDetailModel driverDetailModel) {
        this.driverDetailModel = driverDetailModel;
    }

    public int getMaxDriverAge() {
        return maxDriverAge;
    }

    public void setMaxDriverAge(int maxDriverAge) {
        this.maxDriverAge = maxDriverAge;
    }

    public int getMinDriverAge() {
        return minDriverAge;
    }

    public void setMinDriverAge(int minDriverAge) {
        this.minDriverAge = minDriverAge;
    }

    public String getPassengerCapacity() {
        return mPassengerCapacity;
    }

    public void setPassengerCapacity(String passengerCapacity) {
        this.mPassengerCapacity = passengerCapacity;
    }

    public String getCarCode() {
        return mCarCode;
    }

    public void setCarCode(String carCode) {
        this.mCarCode = carCode;
    }

    public VehiclePolicyInformationVO getVehiclePolicyInfo() {
        return mVehiclepolicyInfo;
    }

    public void setVehiclePolicyInfo(VehiclePolicyInformationVO mVehiclePolicyInfo) {
        this.mVehiclepolicyInfo = mVehiclePolicyInfo;
    }

    public String getCarEngine() {
        return mCarEngine;
    }

    public void setCarEngine(String carEngine) {
        this.mCarEngine = carEngine;
    }

    public ArrayList<SpecialEquipmentVO> getSpecialEquipments() {
        return mSpecialEquipments;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later edits to that list change what
     * getSpecialEquipments returns, and passing null stores null.
     */
    public void setSpecialEquipments(ArrayList<SpecialEquipmentVO> specialEquipments) {
        this.mSpecialEquipments = specialEquipments;
    }

    public String getCarType() {
        return mCarType;
    }

    public void setCarType(String carType) {
        this.mCarType = carType;
    }
}
