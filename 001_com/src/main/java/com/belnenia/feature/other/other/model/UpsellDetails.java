/*
 * Holds upsell data as two maps: fare details keyed by passenger type and per-flight upsell
 * details keyed by flight number, plus one upgraded flag shared by all flights. Callers fill the
 * maps through the add methods and then ask about a single flight. The flight's own upgradeable
 * flag and the shared flag together decide whether that flight counts as already upgraded or as
 * still able to upgrade. The two nested types are serializable field holders, and their getters
 * supply the map keys.
 */
package com.belnenia.feature.other.other.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class UpsellDetails implements Serializable {
    /**
     * Keyed by getPaxType(); a second entry with the same passenger type replaces the first, and a
     * null type is accepted as a key because HashMap allows it.
     */
    private Map<String, FareDetails> mMapFareDetails = new HashMap<>();
    /**
     * Keyed by getFlightNumber(); a later entry with the same flight number replaces the earlier
     * one.
     */
    private Map<String, UpsellFlightDetails> mMapUpsellFlightDetails = new HashMap<>();

    private boolean isUpgraded;



    /**
     * Returns the field itself, so any change a caller makes to the map shows up in this object.
     */
    public Map<String, FareDetails> getMapFareDetails() {
        return mMapFareDetails;
    }

    public Map<String, UpsellFlightDetails> getMapUpsellFlightDetails() {
        return mMapUpsellFlightDetails;
    }

    public void setUpgraded(boolean upgraded) {
        isUpgraded = upgraded;
    }

    public boolean isUpgraded() {
        return isUpgraded;
    }

    /**
     * Reads the key from details before storing, so details must not be null.
     */
    public void addFareDetails(FareDetails details) {
        mMapFareDetails.put(details.getPaxType(), details);
    }

    public void addUpsellFlightDetails(UpsellFlightDetails details) {
        mMapUpsellFlightDetails.put(details.getFlightNumber(), details);
    }

    /**
     * True only when the flight is present, marked upgradeable and the shared flag is set; an
     * unknown flight number gives false. For any one flight, this method and isUpgradeAvailable
     * never both return true.
     */
    public boolean isUpgradedFlight(String flightNumber) {
        UpsellFlightDetails upsellFlightDetails = mMapUpsellFlightDetails.getOrDefault(flightNumber, null);
        return upsellFlightDetails != null && upsellFlightDetails.isUpgradeable() && isUpgraded();
    }

    /**
     * Same lookup as isUpgradedFlight but with the shared flag negated, so an upgradeable flight
     * reports an available upgrade until setUpgraded(true) is called, and from then on it reports
     * as upgraded instead.
     */
    public boolean isUpgradeAvailable(String flightNumber) {
        UpsellFlightDetails upsellFlightDetails = mMapUpsellFlightDetails.getOrDefault(flightNumber, null);
        return upsellFlightDetails != null && upsellFlightDetails.isUpgradeable() && !isUpgraded();
    }

    public static class FareDetails implements Serializable {
        private float basePrice;
        private float upgradeFee;
        private float serviceFee;
        private String paxType;

        public void setBasePrice(float basePrice) {
            this.basePrice = basePrice;
        }

        public float getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(float serviceFee) {
            this.serviceFee = serviceFee;
        }

        public float getUpgradeFee() {
            return upgradeFee;
        }

        public void setUpgradeFee(float upgradeFee) {
            this.upgradeFee = upgradeFee;
        }

        public String getPaxType() {
            return paxType;
        }

        public void setPaxType(String paxType) {
            this.paxType = paxType;
        }
    }

    public static class UpsellFlightDetails implements Serializable {

        private String currentBrandName;

        private String upgradedBrandName;

        private String airlineCode;

        private String flightNumber;

        private String classOfFlight;

        private boolean isUpgradeable;

        public void setAirlineCode(String airlineCode) {
            this.airlineCode = airlineCode;
        }

        public String getFlightNumber() {
            return flightNumber;
        }

        public void setFlightNumber(String flightNumber) {
            this.flightNumber = flightNumber;
        }

        public String getClassOfFlight() {
            return classOfFlight;
        }

        public void setClassOfFlight(String classOfFlight) {
            this.classOfFlight = classOfFlight;
        }

        public boolean isUpgradeable() {
            return isUpgradeable;
        }

        public void setUpgradeable(boolean upgradeable) {
            isUpgradeable = upgradeable;
        }

        public void setCurrentBrandName(String currentBrandName) {
            this.currentBrandName = currentBrandName;
        }

        public void setUpgradedBrandName(String upgradedBrandName) {
            this.upgradedBrandName = upgradedBrandName;
        }
    }
}
