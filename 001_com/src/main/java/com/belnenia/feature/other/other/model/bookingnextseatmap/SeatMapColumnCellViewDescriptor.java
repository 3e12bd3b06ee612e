/*
 * Turns one SeatSO into the state a seat-map cell needs: a numeric status, a booking text,
 * clickability, handicap eligibility, over-wing and passage-padding flags, prices and the column's
 * location type. The four-argument constructor stores the seat, the column-to-location table, the
 * passage column list and the row number, then runs configureFromSeat. That method first calls
 * markUnavailableSeat and then, unless the seat was marked unavailable, picks a status from the
 * seat's characteristic strings in a fixed priority order. Each handicap match also switches on a
 * static flag in CustomSeatHighlighter, which all cells share. The no-argument constructor leaves
 * all of this unset.
 */
package com.belnenia.feature.other.other.model.bookingnextseatmap;

import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatSO;
import com.belnenia.feature.other.other.views.customview.seatmap.CustomSeatHighlighter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

public class SeatMapColumnCellViewDescriptor implements Serializable {

    boolean overWing = false;

    /**
     * Stays -1 until configureFromSeat runs; after that it is 1 for unavailable seats, 0 for
     * ordinary selectable seats, and 5, 6, 7 or 8 for the other branches.
     */
    int SeatStatus = -1;

    /**
     * Stays -1 until a caller sets a passenger index; nothing in this class reads it.
     */
    int selectedPassengerIndex = -1;

    int seatType;

    float seatTotalPrice = 0;

    float seatBasePrice = 0;

    float seatTaxPrice = 0;

    String columnName;

    String seatCharacteristics;

    String seatTypeTextForBooking;

    String seatLocation;

    boolean isClickable = false;

    boolean isEligibleForHandicap = false;

    boolean isBlocked = false;

    boolean isEligibleForpassagePadding = false;

    int rowNumberForDisplayInPassage;

    SeatSO seatSOLocal;

    /**
     * Received from the caller and stored by reference; maps a column name to its location type.
     */
    Hashtable<String, String> columnLocationTypehashtable;

    /**
     * Column names that get passage padding; this class only ever calls contains on it.
     */
    ArrayList<String> passegesList;

    public SeatMapColumnCellViewDescriptor() {
    }

    /**
     * The seat must not be null, and its pricing info, characteristics list, availability, seat
     * type and column name must all be non-null, because configureFromSeat dereferences each of
     * them without a check.
     */
    public SeatMapColumnCellViewDescriptor(SeatSO seat, Hashtable<String, String> locationTypehashtableLocal, ArrayList<String> passegesListReceived,
                                           int rowInPassage) {
        seatSOLocal = seat;
        columnLocationTypehashtable = locationTypehashtableLocal;
        passegesList = passegesListReceived;
        rowNumberForDisplayInPassage = rowInPassage;
        // Runs only after the three references are stored, because configureFromSeat reads
        // passegesList and columnLocationTypehashtable.
        configureFromSeat();
    }

    public int getSelectedPassengerIndex() {
        return selectedPassengerIndex;
    }

    public void setSelectedPassengerIndex(int passengerIndex) {
        selectedPassengerIndex = passengerIndex;
    }

    public int getRowNumberForDisplayInPassage() {
        return rowNumberForDisplayInPassage;
    }

    public int getSeatStatus() {
        return SeatStatus;
    }

    public void setSeatStatus(int seatStatus) {
        SeatStatus = seatStatus;
    }

    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String column) {
        columnName = column;
    }

    public String getSeatCharacteristics() {
        return seatCharacteristics;
    }

    public void setSeatCharacteristics(String characteristics) {
        seatCharacteristics = characteristics;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }

    public String getSeatLocation() {
        return seatLocation;
    }

    public void setSeatLocation(String seatLocation) {
        this.seatLocation = seatLocation;
    }

    public boolean isEligibleForPassagePadding() {
        return isEligibleForpassagePadding;
    }

    public void setEligibleForPassagePadding(boolean eligibleForPassagePadding) {
        isEligibleForpassagePadding = eligibleForPassagePadding;
    }

    public float getSeatTotalPrice() {
        return seatTotalPrice;
    }

    public void setSeatTotalPrice(float seatTotalPrice) {
        this.seatTotalPrice = seatTotalPrice;
    }

    public float getSeatBasePrice() {
        return seatBasePrice;
    }

    public void setSeatBasePrice(float seatBasePrice) {
        this.seatBasePrice = seatBasePrice;
    }

    public float getSeatTaxPrice() {
        return seatTaxPrice;
    }

    public void setSeatTaxPrice(float seatTaxPrice) {
        this.seatTaxPrice = seatTaxPrice;
    }

    public String getSeatTypeTextForBooking() {
        return seatTypeTextForBooking;
    }

    public void setSeatTypeTextForBooking(String seatTypeTextForBooking) {
        this.seatTypeTextForBooking = seatTypeTextForBooking;
    }

    public boolean isEligibleForHandicap() {
        return isEligibleForHandicap;
    }

    public void setEligibleForHandicap(boolean eligibleForHandicap) {
        isEligibleForHandicap = eligibleForHandicap;
    }

    public boolean isOverWing() {
        return overWing;
    }

    public void setOverWing(boolean overWing) {
        this.overWing = overWing;
    }

    public void configureFromSeat() {

        // Runs first so that a status of 1 from it skips the whole classification below; prices
        // and the over-wing flag are still copied for blocked seats.
        markUnavailableSeat();

        // Prices are copied before the branch chain because isPreferredFreeSeat reads
        // getSeatTotalPrice.
        setSeatTotalPrice(seatSOLocal.getSeatPaxAndPricingDetailsSO().getSeatPricingInfoSO().getTotalPrice());
        setSeatBasePrice(seatSOLocal.getSeatPaxAndPricingDetailsSO().getSeatPricingInfoSO().getBasePrice());
        setSeatTaxPrice(seatSOLocal.getSeatPaxAndPricingDetailsSO().getSeatPricingInfoSO().getTax());

        if (seatSOLocal.getSeatCharacteristicsArray().contains("OverWingSeat")) {
            setOverWing(true);
        }

        // Unavailable seats skip the chain and keep status 1, clickable false and a null booking
        // text. Inside the chain the first matching check wins, so a seat with both NoSeat and
        // ChargeableSeat gets status 8.
        if (getSeatStatus() != 1) {

            if (seatSOLocal.getSeatCharacteristicsArray().contains("NoSeat")) {
                // Status 8 never sets clickable, so it stays at its default of false.
                setSeatStatus(8);
            } else if ((seatSOLocal.getSeatCharacteristicsArray().contains("OverWingSeat")) && (seatSOLocal.getSeatCharacteristicsArray().size() == 1)) {
                //this is overwing seat ...
                setSeatStatus(0);
                // Reached only when OverWingSeat is the sole characteristic; with any further
                // characteristic the seat falls through to the later checks.
                setSeatTypeTextForBooking("NONE");
                setClickable(true);
            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("")) {
                //an empty attribute is treated as a generally available seat
                setSeatStatus(0);
                // An empty string anywhere in the list wins over every later check; for example
                // ["", "ChargeableSeat"] gives status 0 and NONE.
                setSeatTypeTextForBooking("NONE");
                setClickable(true);
            } else if (isPreferredFreeSeat()) {

                //this one is a general available seat, but not paid !!!!!
                if (seatSOLocal.getSeatCharacteristicsArray().contains("MainCabinExtraPaidSeatWithHandicap")
                        || seatSOLocal.getSeatCharacteristicsArray().contains("PrefferedSeatWithHandicap")
                        || seatSOLocal.getSeatCharacteristicsArray().contains("HandicappedSeat")) {
                    // A total price of exactly zero turns any paid-type seat into an ordinary
                    // status 0 seat with text NONE, while the handicap variants still raise both
                    // handicap flags.
                    setEligibleForHandicap(true);
                    CustomSeatHighlighter.setHandicapSeatEnabled(true);
                }
                setSeatStatus(0);
                setSeatTypeTextForBooking("NONE");
                setClickable(true);
            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("ChargeableSeat") && (seatSOLocal.getSeatCharacteristicsArray().contains("PreferredSeat") || seatSOLocal.getSeatCharacteristicsArray().contains("LegSpaceSeat"))) {
                // Compares the exact string PreferredSeat here, while later branches compare
                // PrefferedSeat; a match gives status 6, the same as the MainCabinExtraPaidSeat
                // branch.
                setSeatStatus(6);
                setSeatTypeTextForBooking("MAINCABINEXTRAPAIDSEAT");
                setClickable(true);
            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("ChargeableSeat") && (seatSOLocal.getSeatCharacteristicsArray().contains("Unknown"))) {
                // ChargeableSeat together with Unknown gives status 5 and PREFFEREDSEAT.
                setSeatStatus(5);
                setSeatTypeTextForBooking("PREFFEREDSEAT");
                setClickable(true);

            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("MainCabinExtraPaidSeat") || seatSOLocal.getSeatCharacteristicsArray().contains("MainCabinExtraPaidSeatWithHandicap")) {

                // Reached only with a nonzero total price, because with a zero price these
                // characteristics were already caught by isPreferredFreeSeat.
                setSeatStatus(6);
                if (seatSOLocal.getSeatCharacteristicsArray().contains("MainCabinExtraPaidSeatWithHandicap")) {
                    setEligibleForHandicap(true);
                    CustomSeatHighlighter.setHandicapSeatEnabled(true);
                }
                setClickable(true);
                setSeatTypeTextForBooking("MAINCABINEXTRAPAIDSEAT");
            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("PrefferedSeat") || seatSOLocal.getSeatCharacteristicsArray().contains("PrefferedSeatWithHandicap") || seatSOLocal.getSeatCharacteristicsArray().contains("PaidSeat")) {

                // PaidSeat is not in isPreferredFreeSeat's list, so a PaidSeat with a zero price
                // still lands here and gets status 5.
                setSeatStatus(5);
                if (seatSOLocal.getSeatCharacteristicsArray().contains("PrefferedSeatWithHandicap")) {
                    setEligibleForHandicap(true);
                    CustomSeatHighlighter.setHandicapSeatEnabled(true);
                }
                setSeatTypeTextForBooking("PREFFEREDSEAT");
                setClickable(true);

            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("HandicappedSeat") && !seatSOLocal.getSeatCharacteristicsArray().contains("Restricted") && !seatSOLocal.getSeatCharacteristicsArray().contains("MainCabinExtraPaidSeat")
                    && !seatSOLocal.getSeatCharacteristicsArray().contains("PrefferedSeat") && !seatSOLocal.getSeatCharacteristicsArray().contains("NoSeat") && !seatSOLocal.getSeatCharacteristicsArray().contains("ChargeableSeat")
                    && !seatSOLocal.getSeatCharacteristicsArray().contains("SeatToBeLeftVacantOrOfferedLast")) {

                // A HandicappedSeat that also carries ChargeableSeat fails the test above and
                // moves on to the next branch, which gives it status 7.
                setSeatStatus(0);
                setEligibleForHandicap(true);
                CustomSeatHighlighter.setHandicapSeatEnabled(true);
                setSeatTypeTextForBooking("NONE");
                setClickable(true);

            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("ChargeableSeat")) {
                //a chargeable seat that is also a handicapped seat gets its own status
                setSeatStatus(5);
                if (seatSOLocal.getSeatCharacteristicsArray().contains("HandicappedSeat")) {
                    // Replaces the 5 set just above only for chargeable handicapped seats; for
                    // example [ChargeableSeat, HandicappedSeat] at a price of 20 gives status 7
                    // and PREFFEREDSEAT.
                    setSeatStatus(7);
                    CustomSeatHighlighter.setHandicapSeatEnabled(true);
                    isEligibleForHandicap = true;
                }
                setSeatTypeTextForBooking("PREFFEREDSEAT");
                setClickable(true);

            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("NotOnExitSeat") && seatSOLocal.getSeatAvailability().equalsIgnoreCase("Available")) {
                // Leaves the booking text null, unlike the other status 0 branches; a
                // NotOnExitSeat whose availability is not Available moves on to the next checks.
                setSeatStatus(0);
                setClickable(true);
            } else if (seatSOLocal.getSeatCharacteristicsArray().contains("LeftSideOfAircraft") || seatSOLocal.getSeatCharacteristicsArray().contains("RightSideOfAircraftSeat")) {
                // This branch and the final else give the same result, so any seat not matched
                // above becomes a selectable status 0 seat with text NONE.
                setSeatStatus(0);
                setSeatTypeTextForBooking("NONE");
                setClickable(true);
            } else {
                setSeatStatus(0);
                setSeatTypeTextForBooking("NONE");
                setClickable(true);
            }

        }

        if (seatSOLocal.getSeatType().equalsIgnoreCase("PreferredSeat")) {
            // Only the seat type PreferredSeat sets seatType, to 5; any other seat type leaves the
            // field at its default of 0.
            setSeatType(5);
        }

        setColumnName(seatSOLocal.getColumnName());

        // The row builder fills this list with every second aisle column, so only cells in those
        // columns are marked for padding.
        if (passegesList.contains(getColumnName())) {
            setEligibleForPassagePadding(true);
        }

        // Gives null when the column name is missing from the table, and Hashtable.get throws on a
        // null key, so the seat's column name must be set.
        setSeatLocation(columnLocationTypehashtable.get(getColumnName()));
        // Stores the list's toString form, not the list itself.
        setSeatCharacteristics(seatSOLocal.getSeatCharacteristicsArray().toString());
    }

    /**
     * Any one of these conditions sets status 1 and clickable false, and the checks are
     * independent, so a second match just repeats the same writes. equalsIgnoreCase("Block")
     * matches Block in any letter case, and contains("Block") matches exact-case Block inside a
     * longer value. Nothing here lowers the status, so a seat that meets none of the conditions
     * keeps its -1.
     */
    public void markUnavailableSeat() {

        if (seatSOLocal.getSeatAvailability().equalsIgnoreCase("Occupied")) {
            setSeatStatus(1);
            setClickable(false);
        }
        if (seatSOLocal.getSeatAvailability().equalsIgnoreCase("Block")) {
            setSeatStatus(1);
            setClickable(false);
        }

        if (seatSOLocal.getSeatAvailability().contains("Block")) {
            setSeatStatus(1);
            setClickable(false);
        }

        if (seatSOLocal.getSeatCharacteristicsArray().contains("SeatToBeLeftVacantOrOfferedLast")) {
            setSeatStatus(1);
            setClickable(false);
        }
        if (seatSOLocal.getSeatCharacteristicsArray().contains("Restricted")) {
            setSeatStatus(1);
            setClickable(false);
        }

    }

    /**
     * True when the total price is exactly 0.0f and at least one paid-type characteristic is
     * present, because the && applies to the whole OR group; price 0 with [ChargeableSeat] gives
     * true, and price 0 with [PaidSeat] gives false.
     */
    public boolean isPreferredFreeSeat() {
        if ((getSeatTotalPrice() == 0.0f) && (seatSOLocal.getSeatCharacteristicsArray().contains("PrefferedSeat")
                || seatSOLocal.getSeatCharacteristicsArray().contains("ChargeableSeat")
                || seatSOLocal.getSeatCharacteristicsArray().contains("MainCabinExtraPaidSeat")
                || seatSOLocal.getSeatCharacteristicsArray().contains("MainCabinExtraPaidSeatWithHandicap")
                || seatSOLocal.getSeatCharacteristicsArray().contains("PrefferedSeatWithHandicap"))) {
            return true;
        } else {
            return false;
        }
    }
}
