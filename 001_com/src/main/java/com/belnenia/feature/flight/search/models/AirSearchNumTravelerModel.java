/*
 * Mutable counts of adults, seniors, children, lap infants and seat infants for a flight search,
 * starting at one adult and zero of the rest. Setters store any value. The add and remove methods
 * step a count by one, and a remove never takes it below zero. getTotalTravelers sums all five
 * counts.
 */
package com.belnenia.feature.flight.search.models;

import java.io.Serializable;

/**
 * hold view model travel traveler number
 */
public class AirSearchNumTravelerModel implements Serializable {

    int numAdults;
    int numChildren;
    int numInfantOnLap;
    int numInfantOnSeat;
    int numSeniors;

    public AirSearchNumTravelerModel() {
        numAdults = 1;
        numChildren = 0;
        numInfantOnLap = 0;
        numInfantOnSeat = 0;
        numSeniors = 0;
    }

    public int getNumAdults() {
        return numAdults;
    }

    /**
     * Unlike removeAdult, this stores any value as given, negatives included.
     */
    public void setNumAdults(int numAdults) {
        this.numAdults = numAdults;
    }

    public int getNumSeniors() {
        return numSeniors;
    }

    public void setNumSeniors(int numSeniors) {
        this.numSeniors = numSeniors;
    }

    public int getNumChildren() {
        return numChildren;
    }


    public void setNumChildren(int numChildren) {
        this.numChildren = numChildren;
    }

    public int getNumInfantOnLap() {
        return numInfantOnLap;
    }

    public void setNumInfantOnLap(int numInfantOnLap) {
        this.numInfantOnLap = numInfantOnLap;
    }

    public int getNumInfantOnSeat() {
        return numInfantOnSeat;
    }

    public void setNumInfantOnSeat(int numInfantOnSeat) {
        this.numInfantOnSeat = numInfantOnSeat;
    }

    /**
     * There is no upper bound: each call raises the count by one.
     */
    public void addAdult() {
        numAdults++;
    }

    /**
     * A count of 0 stays 0. For example, two calls starting from one adult end at zero, not -1.
     */
    public void removeAdult() {
        if (numAdults > 0) {
            numAdults--;
        }
    }

    public void addSenior() {
        numSeniors++;
    }

    public void removeSenior() {
        if (numSeniors > 0) {
            numSeniors--;
        }
    }

    public void addChild() {
        numChildren++;
    }

    public void removeChild() {
        if (numChildren > 0) {
            numChildren--;
        }
    }

    public void addInfantOnLap() {
        numInfantOnLap++;
    }

    public void removeInfantOnLap() {
        if (numInfantOnLap > 0) {
            numInfantOnLap--;
        }
    }

    public void addInfantOnSeat() {
        numInfantOnSeat++;
    }

    public void removeInfantOnSeat() {
        if (numInfantOnSeat > 0) {
            numInfantOnSeat--;
        }
    }

    /**
     * Every category counts, both infant kinds included. For example, 2 adults, 1 senior, 1 child
     * and 1 lap infant give 5.
     */
    public int getTotalTravelers() {
        return (numAdults + numSeniors + numChildren + numInfantOnLap + numInfantOnSeat);
    }
}
