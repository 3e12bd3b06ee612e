/*
 * Carries seat-selection state between screens: each flight segment mapped to its travellers' seat
 * details, plus the passenger list, payment card hints, a booking id, flow flags and per-airline
 * seat text. setFlightSegmentList also resets airlinesVerbiageList, so segments must be set before
 * verbiage; setting segments afterwards discards any verbiage already stored. Its fields are
 * package-private, so code in this package can reach them without the getters.
 */
package com.belnenia.feature.other.other.model.datamodel.seatmap;

import com.belnenia.feature.flight.pricereview.models.AirPriceSummaryViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SelectedSeatModel implements Serializable
{
    /**
     * Fixed at 1L so a serialized instance still loads after compatible field changes; changing it
     * stops older serialized forms from loading.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Has a getter but no setter in this class, so it stays null unless code in this package
     * assigns the field.
     */
    AirPriceSummaryViewModel airPriceSummaryViewModel;
    LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> flightSegmentList;
    String cardType;
    String partialCardNumber;
    String ESACharge;
    String bookingGUID;

    boolean isTravelAssistSelected;
    boolean isFromCMB;
    boolean isPostBooking;
    /**
     * Typed as Object; serializing this model fails with NotSerializableException if the stored
     * object is not Serializable.
     */
    Object previousScreenDataModel;
    int totalPassengers;
    boolean isSeatBookingFlow = false;

    /**
     * Defaults to true, unlike the other flags, which default to false.
     */
    boolean isSeatSelectorAvailable = true;


    /**
     * Description: Seat MAP flow check
     */

    boolean isPreBookingSeatMapFlow = false;

    SeatMapRequestSO preBookingSeatMapRequestSO;

    ArrayList<PassengerDetailsSO> passengerDetails;

    /**
     * airlinesVerbiageList: LinkedHashMap, Key => "Airline Name"; Value => "SeatVerbiageSO"
     */
    LinkedHashMap<String, SeatVerbiageSO> airlinesVerbiageList;

    public boolean isTravelAssistSelected() {
        return isTravelAssistSelected;
    }

    public void setTravelAssistSelected(boolean travelAssistSelected) {
        isTravelAssistSelected = travelAssistSelected;
    }

    public boolean isFromCMB() {
        return isFromCMB;
    }

    public void setFromCMB(boolean fromCMB) {
        isFromCMB = fromCMB;
    }

    public boolean isPostBooking() {
        return isPostBooking;
    }

    public void setPostBooking(boolean postBooking) {
        isPostBooking = postBooking;
    }

    public Object getPreviousScreenDataModel() {
        return previousScreenDataModel;
    }

    public void setPreviousScreenDataModel(Object previousScreenDataModel) {
        this.previousScreenDataModel = previousScreenDataModel;
    }

    public int getTotalPassengers() {
        return totalPassengers;
    }

    public void setTotalPassengers(int totalPassengers) {
        this.totalPassengers = totalPassengers;
    }

    public String getBookingGUID() {
        return bookingGUID;
    }

    public void setBookingGUID(String bookingGUID) {
        this.bookingGUID = bookingGUID;
    }

    public String getESACharge() {
        return ESACharge;
    }

    public void setESACharge(String ESACharge) {
        this.ESACharge = ESACharge;
    }

    public LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> getFlightSegmentList() {
        return flightSegmentList;
    }

    public void setFlightSegmentList(LinkedHashMap<FlightSegmentDetailsSO, ArrayList<TravellerSeatDetailsSO>> flightSegmentList) {
        this.flightSegmentList = flightSegmentList;

        // A new map replaces any previous one on every call, so verbiage set earlier is lost.
        airlinesVerbiageList = new LinkedHashMap<String, SeatVerbiageSO>();

        // Initiating with default
        for (FlightSegmentDetailsSO flightSegmentDetails : flightSegmentList.keySet()) {
            // Keys are airline names with null placeholders. Segments sharing an airline collapse
            // to one key, and insertion order follows the segment map; for example, segments on
            // airlines A, B, A give keys A, B. A null flightSegmentList throws
            // NullPointerException here, after the field has been assigned.
            airlinesVerbiageList.put(flightSegmentDetails.getAirlineName(), null);
        }
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getPartialCardNumber() {
        return partialCardNumber;
    }

    public void setPartialCardNumber(String partialCardNumber) {
        this.partialCardNumber = partialCardNumber;
    }

    public void setSeatBookingFlow(boolean seatBookingFlow) {
        isSeatBookingFlow = seatBookingFlow;
    }

    public boolean isSeatSelectorAvailable() {
        return isSeatSelectorAvailable;
    }

    public void setSeatSelectorAvailable(boolean seatSelectorAvailable) {
        isSeatSelectorAvailable = seatSelectorAvailable;
    }

    public LinkedHashMap<String, SeatVerbiageSO> getAirlinesVerbiageList() {
        return airlinesVerbiageList;
    }

    public void setAirlinesVerbiageList(LinkedHashMap<String, SeatVerbiageSO> airlinesVerbiageList) {
        // Replaces the map built by setFlightSegmentList entirely; its keys need not match the
        // segments' airline names.
        this.airlinesVerbiageList = airlinesVerbiageList;
    }

    public ArrayList<PassengerDetailsSO> getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(ArrayList<PassengerDetailsSO> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public boolean isPreBookingSeatMapFlow() {
        return isPreBookingSeatMapFlow;
    }

    public void setPreBookingSeatMapFlow(boolean preBookingSeatMapFlow) {
        isPreBookingSeatMapFlow = preBookingSeatMapFlow;
    }

    public SeatMapRequestSO getPreBookingSeatMapRequestSO() {
        return preBookingSeatMapRequestSO;
    }

    public void setPreBookingSeatMapRequestSO(SeatMapRequestSO preBookingSeatMapRequestSO) {
        this.preBookingSeatMapRequestSO = preBookingSeatMapRequestSO;
    }

    public AirPriceSummaryViewModel getAirPriceSummaryViewModel() {
        return airPriceSummaryViewModel;
    }
}
