/*
 * Holds the details of one flight segment as a serializable bean: carriers, endpoints, aircraft,
 * times, seat class, stops, seats and baggage. Setters store values without any check, and getters
 * return them unchanged. The one computed read is getAirline, which returns a generic airline when
 * opaqueType is positive. Lists and Calendar values are stored and returned by reference, so
 * callers share them with this object. toString reads the declared fields through reflection and
 * prints each name with its value.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

public class FlightSegmentOldDomainModel implements Serializable {

    /**
     * getAirline returns this carrier when opaqueType is zero or negative.
     */
    private AirlineDomainModel marketingAirline;
    private AirlineDomainModel operatedBy;

    private AirportDomainModel departureAirport;
    private AirportDomainModel arrivalAirport;

    private AircraftDomainModel aircraft;

    private String flightNumber;
    private String seatClass;
    private String seatClassCode;
    /**
     * Calendar is mutable and held by reference, so changing the instance a getter returns also
     * changes this segment's time.
     */
    private Calendar departureDateTime;
    private Calendar arrivalDateTime;
    /**
     * These ints have no range check and read 0 until their setter runs.
     */
    private int boundType;
    private int numStops;
    private int duration;
    /**
     * isHasBaggageAlert and hasBaggageAlert both read this field, and setHasBaggageAlert and
     * setBaggageAlert both write it, so the two pairs are aliases.
     */
    private boolean hasBaggageAlert;
    private boolean isOperatedByPartnerAirline;
    /**
     * The three lists start null, not empty, so readers must check for null before iterating.
     * Setters keep the caller's list object rather than a copy.
     */
    private ArrayList<SeatDetailDomainModel> seatDetails;
    private ArrayList<BaggageDetailsDomainModel> baggageList;
    private ArrayList<StopAirportDomainModel> stopAirports;
    private String ConfirmationNumber;
    private int segmentIndex;
    private boolean isSriConnectionSegment;
    /**
     * Starts at -1, so getAirline treats a segment as non-opaque if setOpaqueType is never called.
     * Any value above 0 switches getAirline to the generic airline.
     */
    private int opaqueType = -1;
    private String FDType;
    private boolean isAlternateDate;

    public ArrayList<SeatDetailDomainModel> getSeatDetails() {
        return seatDetails;
    }

    public void setSeatDetails(ArrayList<SeatDetailDomainModel> seatDetails) {
        this.seatDetails = seatDetails;
    }

    public AirlineDomainModel getMarketingAirline() {
        return marketingAirline;
    }

    public void setMarketingAirline(AirlineDomainModel marketingAirline) {
        this.marketingAirline = marketingAirline;
    }

    public String getConfirmationNumber() {
        return ConfirmationNumber;
    }

    public void setConfirmationNumber(String confirmationNumber) {
        ConfirmationNumber = confirmationNumber;
    }

    public int getSegmentIndex() {
        return segmentIndex;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public boolean isSriConnectionSegment() {
        return isSriConnectionSegment;
    }

    public void setSriConnectionSegment(boolean sriConnectionSegment) {
        isSriConnectionSegment = sriConnectionSegment;
    }

    public boolean isHasBaggageAlert() {
        return hasBaggageAlert;
    }

    public void setHasBaggageAlert(boolean hasBaggageAlert) {
        this.hasBaggageAlert = hasBaggageAlert;
    }

    public AirlineDomainModel getOperatedBy() {
        return operatedBy;
    }

    public void setOperatedBy(AirlineDomainModel operatedBy) {
        this.operatedBy = operatedBy;
    }

    public AirportDomainModel getDepartureAirport() {
        return departureAirport;
    }

    public void setDepartureAirport(AirportDomainModel departureAirport) {
        this.departureAirport = departureAirport;
    }

    public AirportDomainModel getArrivalAirport() {
        return arrivalAirport;
    }

    public void setArrivalAirport(AirportDomainModel arrivalAirport) {
        this.arrivalAirport = arrivalAirport;
    }

    public AircraftDomainModel getAircraft() {
        return aircraft;
    }

    public void setAircraft(AircraftDomainModel aircraft) {
        this.aircraft = aircraft;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getSeatClass() {
        return seatClass;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public String getFDType() {
        return FDType;
    }

    public void setFDType(String FDType) {
        this.FDType = FDType;
    }

    public Calendar getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(Calendar departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public Calendar getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Calendar arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public int getBoundType() {
        return boundType;
    }

    public void setBoundType(int boundType) {
        this.boundType = boundType;
    }

    public int getNumStops() {
        return numStops;
    }

    public void setNumStops(int numStops) {
        this.numStops = numStops;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean hasBaggageAlert() {
        return hasBaggageAlert;
    }

    /**
     * Writes the same field as setHasBaggageAlert, so whichever of the two is called last decides
     * the value.
     */
    public void setBaggageAlert(boolean hasBaggageAlert) {
        this.hasBaggageAlert = hasBaggageAlert;
    }

    public boolean getIsOperatedByPartnerAirline() {
        return isOperatedByPartnerAirline;
    }

    public void setIsOperatedByPartnerAirline(boolean isOperatedByPartnerAirline) {
        this.isOperatedByPartnerAirline = isOperatedByPartnerAirline;
    }

    /**
     * With opaqueType 2 the result is AirlineDomainModel.genericAirline(). With the default -1, or
     * with 0, it is marketingAirline, which is still null if never set. operatedBy is never
     * consulted.
     */
    public AirlineDomainModel getAirline() {
        if (opaqueType > 0) {
            return AirlineDomainModel.genericAirline(); // if the flight doesn't disclose airline details, then set with generic one
        }
        return marketingAirline;
    }

    public int getOpaqueType() {
        return opaqueType;
    }

    public void setOpaqueType(int opaqueType) {
        this.opaqueType = opaqueType;
    }

    public ArrayList<BaggageDetailsDomainModel> getBaggageList() {
        return baggageList;
    }

    public void setBaggageList(ArrayList<BaggageDetailsDomainModel> baggageList) {
        this.baggageList = baggageList;
    }

    public boolean isAlternateDate() {
        return isAlternateDate;
    }

    public void setAlternateDate(boolean alternateDate) {
        isAlternateDate = alternateDate;
    }

    public ArrayList<StopAirportDomainModel> getStopAirports() {
        return stopAirports;
    }

    public void setStopAirports(ArrayList<StopAirportDomainModel> stopAirports) {
        this.stopAirports = stopAirports;
    }

    public String getSeatClassCode() {
        return seatClassCode;
    }

    public void setSeatClassCode(String seatClassCode) {
        this.seatClassCode = seatClassCode;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // Uses the platform line separator, so the line endings in the output depend on the
        // system.
        String newLine = System.getProperty("line.separator");

        // Uses the runtime class name, so a subclass instance prints its own name.
        // getDeclaredFields below then lists the subclass's own fields, not these.
        result.append(this.getClass().getName());
        result.append(" Object {");
        result.append(newLine);

        //determine fields declared in this class only (no fields of superclass)
        Field[] fields = this.getClass().getDeclaredFields();

        //print field names paired with their values
        for (Field field : fields) {
            // Each field becomes one indented "name: value" line. The reflection API gives
            // getDeclaredFields no fixed order, so the lines may not follow declaration order.
            // Field.get can read these private fields because the calling code is this class
            // itself. The value goes through StringBuilder.append(Object), so null prints as
            // "null".
            result.append("  ");
            try {
                result.append(field.getName());
                result.append(": ");
                //requires access to private field:
                result.append(field.get(this));
            } catch (IllegalAccessException ex) {
                // If a value cannot be read, the exception goes to standard output and the loop
                // continues. That field's line keeps its name and ": " but no value.
                System.out.println(ex);
            }
            result.append(newLine);
        }
        result.append("}");

        return result.toString();
    }
}
