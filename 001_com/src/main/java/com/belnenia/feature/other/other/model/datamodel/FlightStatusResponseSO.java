/*
 * Holds one flight status result as a Serializable bean. It carries the airline and flight
 * identity, the origin and destination airports with gates, terminals, time zone offsets and
 * coordinates, and the published, scheduled, estimated and actual times. It also carries codeshare
 * operator data, weather for both ends, the request criteria and two error strings. Values arrive
 * through setters, same-package field access or the copy constructor, and leave through getters
 * that return the stored references unchanged. Nothing is validated or derived here: an unset
 * reference field reads as null and an unset coordinate reads as 0.0.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Serialization walks every non-transient field, so each field's type must itself be serializable
 * for writeObject to succeed. No serialVersionUID is declared, so the runtime derives one from the
 * class shape. Adding, removing or retyping a field therefore makes previously serialized
 * instances fail to load.
 */
public class FlightStatusResponseSO implements Serializable {
    /**
     * These fields carry no access modifier, so other classes in this package can read and write
     * them directly, bypassing the getters and setters.
     */
    String originAirportName;
    /**
     * Air time and block time are Strings rather than numbers or durations, so this class enforces
     * no unit or format for them.
     */
    String actualAirTime;
    String actualAircraftType;
    String actualBlockTime;
    /**
     * Every time in this class is a java.util.Date, which holds only an instant with no zone
     * attached. The two offset Strings on the airports are the only zone data kept here.
     */
    Date actualGateArrivalDate;
    /**
     * Gate and runway times are separate fields with no link kept between them; setting one never
     * updates the other.
     */
    Date actualGateDepartureDate;
    Date actualRunwayArrivalDate;
    Date actualRunwayDepartureDate;
    String airlineCode;
    String airlineName;
    /**
     * arrivalDate and departureDate sit beside the published, scheduled, estimated and actual
     * variants. This class does not fill any of them from the others.
     */
    Date arrivalDate;
    String arrivalGate;
    String arrivalTerminal;
    Date departureDate;
    String departureGate;
    String departureTerminal;
    String destinationAirportCode;
    String destinationAirportName;
    /**
     * The offset is a String whose format is not fixed here. This class has no setter for it, so
     * it gets a value only through the copy constructor or direct field access from the same
     * package.
     */
    String destinationAirportTimeZoneOffset;
    Date estimatedGateArrivalDate;
    Date estimatedGateDepartureDate;
    Date estimatedRunwayArrivalDate;
    Date estimatedRunwayDepartureDate;
    String flightNumber;
    String originAirportCode;
    String originAirportTimeZoneOffset;
    Date publishedArrivalDate;
    Date publishedDepartureDate;
    String scheduledAirTime;
    String scheduledAircraftType;
    String scheduledBlockTime;
    Date scheduledGateArrivalDate;
    Date scheduledGateDepartureDate;
    Date scheduledRunwayArrivalDate;
    /**
     * status and statusCode are independent Strings; changing one leaves the other as it was.
     */
    String status;
    Date scheduledRunwayDepartureDate;
    /**
     * The city codes and city names are not copied by the copy constructor, so a copy starts with
     * all four null.
     */
    String arrivalCityCode;
    String arrivalCityName;
    String departureCityCode;
    String departureCityName;
    String statusCode;
    /**
     * Both weather responses are skipped by the copy constructor, so a copy starts with both null
     * even when the source has weather.
     */
    WFairportMiscellaneousResponse departWeatherResponse;
    WFairportMiscellaneousResponse arrivalWeatherResponse;
    /**
     * Request criteria, held by reference. The copy constructor shares the same instance with the
     * source rather than cloning it.
     */
    FlightStatusRequestSO criteria;
    String airlineLogoUrl;
    /**
     * errorAtNode and errorCode have getters but no setters in this class. They get values only
     * through the copy constructor or same-package field access.
     */
    String errorAtNode;
    String errorCode;

    /**
     * Leaves every reference field null and every coordinate 0.0. Values are then filled through
     * setters or same-package field access.
     */
    public FlightStatusResponseSO() {

    }

  /**
   * Copies field by field through the source's getters, and each getter returns its field
   * directly, so the copy is shallow. Dates, the criteria and the codeshare list become the same
   * objects in both instances: calling setTime on a Date, or adding to the list through either
   * one, shows in both. A null argument throws NullPointerException at the first getter call.
   * Every assignment reads only from the source, so the order of the lines does not matter.
   */
  public FlightStatusResponseSO( FlightStatusResponseSO flightStatusResponseSO) {
      this.actualAirTime = flightStatusResponseSO.getActualAirTime() ;
      this.actualAircraftType = flightStatusResponseSO.getActualAircraftType();
      this.actualBlockTime =  flightStatusResponseSO.getActualBlockTime() ;
      this.actualGateArrivalDate =  flightStatusResponseSO.getActualGateArrivalDate();
      this.actualGateDepartureDate   =  flightStatusResponseSO.getActualGateDepartureDate() ;
      this.actualRunwayArrivalDate =   flightStatusResponseSO.getActualRunwayArrivalDate();
      this.actualRunwayDepartureDate =  flightStatusResponseSO.getActualRunwayDepartureDate();
      this.airlineCode =  flightStatusResponseSO.getAirlineCode() ;
      this.airlineName=  flightStatusResponseSO.getAirlineName();
      this.arrivalDate =  flightStatusResponseSO.getArrivalDate();
      this.arrivalGate =   flightStatusResponseSO.getArrivalGate();
      this.arrivalTerminal =  flightStatusResponseSO.getArrivalTerminal();
      this.departureDate =  flightStatusResponseSO.getDepartureDate();
      this.departureGate =   flightStatusResponseSO.getDepartureGate();
      this.departureTerminal =  flightStatusResponseSO.getDepartureTerminal();
      this.destinationAirportCode =  flightStatusResponseSO.getDestinationAirportCode();
      this.destinationAirportName =   flightStatusResponseSO.getDestinationAirportName();
      this.destinationAirportTimeZoneOffset =  flightStatusResponseSO.getDestinationAirportTimeZoneOffset();
      this.estimatedGateArrivalDate =  flightStatusResponseSO.getEstimatedGateArrivalDate();
      this.estimatedGateDepartureDate =  flightStatusResponseSO.getEstimatedGateDepartureDate();
      this.estimatedRunwayArrivalDate =  flightStatusResponseSO.getEstimatedRunwayArrivalDate() ;
      this.estimatedRunwayDepartureDate =  flightStatusResponseSO.getEstimatedRunwayDepartureDate();
      this.flightNumber =  flightStatusResponseSO.getFlightNumber();
      // Uses getOriginAirportCode2, which returns the same field as getOriginAirportCode, so
      // either getter would copy the same value.
      this.originAirportCode =  flightStatusResponseSO.getOriginAirportCode2();
      this.originAirportName =  flightStatusResponseSO.getOriginAirportName();
      this.originAirportTimeZoneOffset =    flightStatusResponseSO.getOriginAirportTimeZoneOffset();
      this.publishedArrivalDate =  flightStatusResponseSO.getPublishedArrivalDate() ;
      this.publishedDepartureDate =  flightStatusResponseSO.getPublishedDepartureDate() ;
      this.scheduledAirTime =  flightStatusResponseSO.getScheduledAirTime();
      this.scheduledAircraftType =   flightStatusResponseSO.getScheduledAircraftType();
      this.scheduledBlockTime =  flightStatusResponseSO.getScheduledBlockTime();
      this.scheduledGateArrivalDate =  flightStatusResponseSO.getScheduledGateArrivalDate();
      this.scheduledGateDepartureDate =  flightStatusResponseSO.getScheduledGateDepartureDate() ;
      this.scheduledRunwayArrivalDate =  flightStatusResponseSO.getScheduledRunwayArrivalDate();
      this.scheduledRunwayDepartureDate =  flightStatusResponseSO.getScheduledRunwayDepartureDate() ;
      this.status =  flightStatusResponseSO.getStatus();
      this.statusCode = flightStatusResponseSO.getStatusCode();
      this.criteria =  flightStatusResponseSO.getCriteria();
      this.airlineLogoUrl =    flightStatusResponseSO.getAirlineLogoUrl();
      this.errorAtNode=   flightStatusResponseSO.getErrorAtNode();
      this.errorCode=   flightStatusResponseSO.getErrorCode();
      // Coordinates are primitives, so a source that never had them set copies as 0.0 rather than
      // null. That cannot be told apart from a real zero latitude or longitude.
      this.arrivalAirportLatitude=   flightStatusResponseSO.getArrivalAirportLatitude();
      this.arrivalAirportLongitude=   flightStatusResponseSO.getArrivalAirportLongitude();
      this.departureAirportLatitude=   flightStatusResponseSO.getDepartureAirportLatitude();
      this.departureAirportLongitude=   flightStatusResponseSO.getDepartureAirportLongitude();
      this.operatedByAirlineCode=flightStatusResponseSO.getOperatedByAirlineCode();
      this.operatedByAirlineName=flightStatusResponseSO.getOperatedByAirlineName();
      this.operatedByFlightNumber=flightStatusResponseSO.getOperatedByFlightNumber();
        this.operatedBehalfFlightNumber=flightStatusResponseSO.getOperatedBehalfFlightNumber();
      this.operatedBehalfAirlineCode=flightStatusResponseSO.getOperatedBehalfAirlineCode();
        this.operatedBehalfAirlineName=flightStatusResponseSO.getOperatedBehalfAirlineName();
        // Shares the source's ArrayList. Adding or removing codeshare entries through either
        // object changes what both see.
        this.operatedCodeShareDetails=flightStatusResponseSO.getOperatedCodeShareDetails();

    }
    /**
     * These fields are declared after the constructor, but all instance fields get their defaults
     * before any constructor body runs, so their position has no effect on the copy.
     */
    double arrivalAirportLatitude;
    double arrivalAirportLongitude;
    double departureAirportLatitude;
    double departureAirportLongitude;
    /**
     * The operated-by and operated-behalf groups each hold an airline code, a name and a flight
     * number. They are kept apart from the codeshare list, and nothing checks that they match any
     * list entry.
     */
    String operatedByAirlineCode;
    String operatedByAirlineName;
    String operatedByFlightNumber;
    String operatedBehalfFlightNumber;
    String operatedBehalfAirlineCode;
    String operatedBehalfAirlineName;
    ArrayList<OperatedCodeShareDetails> operatedCodeShareDetails;

    /**
     * Returns the live list, not a copy, so a caller that modifies it changes this object.
     */
    public ArrayList<OperatedCodeShareDetails> getOperatedCodeShareDetails() {
        return operatedCodeShareDetails;
    }

    /**
     * Stores the caller's list itself; later changes the caller makes to that list appear here.
     */
    public void setOperatedCodeShareDetails(ArrayList<OperatedCodeShareDetails> operatedCodeShareDetails) {
        this.operatedCodeShareDetails = operatedCodeShareDetails;
    }

    public String getOperatedBehalfFlightNumber() {
        return operatedBehalfFlightNumber;
    }

    public void setOperatedBehalfFlightNumber(String operatedBehalfFlightNumber) {
        this.operatedBehalfFlightNumber = operatedBehalfFlightNumber;
    }

    public String getOperatedBehalfAirlineCode() {
        return operatedBehalfAirlineCode;
    }

    public void setOperatedBehalfAirlineCode(String operatedBehalfAirlineCode) {
        this.operatedBehalfAirlineCode = operatedBehalfAirlineCode;
    }

    public String getOperatedBehalfAirlineName() {
        return operatedBehalfAirlineName;
    }

    public void setOperatedBehalfAirlineName(String operatedBehalfAirlineName) {
        this.operatedBehalfAirlineName = operatedBehalfAirlineName;
    }

    /**
     * Returns the same field as getOriginAirportCode; the copy constructor reads through this one.
     */
    public String getOriginAirportCode2() {
        return originAirportCode;
    }


    public String getOriginAirportName() {
        return originAirportName;
    }

    public String getAirlineLogoUrl() {
        return airlineLogoUrl;
    }

    public String getErrorAtNode() {
        return errorAtNode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public double getArrivalAirportLatitude() {
        return arrivalAirportLatitude;
    }

    public void setArrivalAirportLatitude(double arrivalAirportLatitude) {
        this.arrivalAirportLatitude = arrivalAirportLatitude;
    }

    public double getArrivalAirportLongitude() {
        return arrivalAirportLongitude;
    }

    public void setArrivalAirportLongitude(double arrivalAirportLongitude) {
        this.arrivalAirportLongitude = arrivalAirportLongitude;
    }

    public double getDepartureAirportLatitude() {
        return departureAirportLatitude;
    }

    public void setDepartureAirportLatitude(double departureAirportLatitude) {
        this.departureAirportLatitude = departureAirportLatitude;
    }

    public double getDepartureAirportLongitude() {
        return departureAirportLongitude;
    }

    public void setDepartureAirportLongitude(double departureAirportLongitude) {
        this.departureAirportLongitude = departureAirportLongitude;
    }

    public String getOperatedByAirlineCode() {
        return operatedByAirlineCode;
    }

    public void setOperatedByAirlineCode(String operatedByAirlineCode) {
        this.operatedByAirlineCode = operatedByAirlineCode;
    }

    public String getOperatedByAirlineName() {
        return operatedByAirlineName;
    }

    public void setOperatedByAirlineName(String operatedByAirlineName) {
        this.operatedByAirlineName = operatedByAirlineName;
    }

    public String getOperatedByFlightNumber() {
        return operatedByFlightNumber;
    }

    public void setOperatedByFlightNumber(String operatedByFlightNumber) {
        this.operatedByFlightNumber = operatedByFlightNumber;
    }

    /**
     * Returns the stored criteria object, which a copy shares with its source.
     */
    public FlightStatusRequestSO getCriteria() {
        return criteria;
    }

    public void setCriteria(FlightStatusRequestSO criteria) {
        this.criteria = criteria;
    }

    public String getActualAirTime() {
        return actualAirTime;
    }

    public void setActualAirTime(String actualAirTime) {
        this.actualAirTime = actualAirTime;
    }

    /**
     * actualAircraftType has only this getter in the class. Its value comes from the copy
     * constructor or same-package field access.
     */
    public String getActualAircraftType() {
        return actualAircraftType;
    }

    public String getActualBlockTime() {
        return actualBlockTime;
    }

    public void setActualBlockTime(String actualBlockTime) {
        this.actualBlockTime = actualBlockTime;
    }

    public Date getActualGateArrivalDate() {
        return actualGateArrivalDate;
    }

    /**
     * Date setters store the caller's Date, not a copy, so a later setTime on that Date changes
     * this response.
     */
    public void setActualGateArrivalDate(Date actualGateArrivalDate) {
        this.actualGateArrivalDate = actualGateArrivalDate;
    }

    public Date getActualGateDepartureDate() {
        return actualGateDepartureDate;
    }

    public void setActualGateDepartureDate(Date actualGateDepartureDate) {
        this.actualGateDepartureDate = actualGateDepartureDate;
    }

    /**
     * Unlike most actual times, actualRunwayArrivalDate has no setter here.
     */
    public Date getActualRunwayArrivalDate() {
        return actualRunwayArrivalDate;
    }

    public Date getActualRunwayDepartureDate() {
        return actualRunwayDepartureDate;
    }

    public void setActualRunwayDepartureDate(Date actualRunwayDepartureDate) {
        this.actualRunwayDepartureDate = actualRunwayDepartureDate;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getDestinationAirportCode() {
        return destinationAirportCode;
    }

    public void setDestinationAirportCode(String destinationAirportCode) {
        this.destinationAirportCode = destinationAirportCode;
    }

    public String getDestinationAirportName() {
        return destinationAirportName;
    }

    public void setDestinationAirportName(String destinationAirportName) {
        this.destinationAirportName = destinationAirportName;
    }

    public String getDestinationAirportTimeZoneOffset() {
        return destinationAirportTimeZoneOffset;
    }

    public Date getEstimatedGateArrivalDate() {
        return estimatedGateArrivalDate;
    }

    public void setEstimatedGateArrivalDate(Date estimatedGateArrivalDate) {
        this.estimatedGateArrivalDate = estimatedGateArrivalDate;
    }

    public Date getEstimatedGateDepartureDate() {
        return estimatedGateDepartureDate;
    }

    public void setEstimatedGateDepartureDate(Date estimatedGateDepartureDate) {
        this.estimatedGateDepartureDate = estimatedGateDepartureDate;
    }

    public Date getEstimatedRunwayArrivalDate() {
        return estimatedRunwayArrivalDate;
    }

    public void setEstimatedRunwayArrivalDate(Date estimatedRunwayArrivalDate) {
        this.estimatedRunwayArrivalDate = estimatedRunwayArrivalDate;
    }

    public Date getEstimatedRunwayDepartureDate() {
        return estimatedRunwayDepartureDate;
    }

    public void setEstimatedRunwayDepartureDate(Date estimatedRunwayDepartureDate) {
        this.estimatedRunwayDepartureDate = estimatedRunwayDepartureDate;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    /**
     * Same field as getOriginAirportCode2.
     */
    public String getOriginAirportCode() {
        return originAirportCode;

    }

    public void setOriginAirportCode(String originAirportCode) {
        this.originAirportCode = originAirportCode;
    }

    /**
     * The value goes into originAirportName even though the parameter is named airlineName; the
     * airlineName field is not touched.
     */
    public void setOriginAirportName(String airlineName) {
       this.originAirportName = airlineName;
    }


    public String getOriginAirportTimeZoneOffset() {
        return originAirportTimeZoneOffset;
    }

    public void setOriginAirportTimeZoneOffset(String originAirportTimeZoneOffset) {
        this.originAirportTimeZoneOffset = originAirportTimeZoneOffset;
    }

    public Date getPublishedArrivalDate() {
        return publishedArrivalDate;
    }

    public void setPublishedArrivalDate(Date publishedArrivalDate) {
        this.publishedArrivalDate = publishedArrivalDate;
    }

    public Date getPublishedDepartureDate() {
        return publishedDepartureDate;
    }

    public void setPublishedDepartureDate(Date publishedDepartureDate) {
        this.publishedDepartureDate = publishedDepartureDate;
    }

    /**
     * scheduledAirTime, scheduledAircraftType and scheduledBlockTime have getters only in this
     * class. They take values from the copy constructor or same-package field access.
     */
    public String getScheduledAirTime() {
        return scheduledAirTime;
    }

    public String getScheduledAircraftType() {
        return scheduledAircraftType;
    }

    public String getScheduledBlockTime() {
        return scheduledBlockTime;
    }

    public Date getScheduledGateArrivalDate() {
        return scheduledGateArrivalDate;
    }

    public void setScheduledGateArrivalDate(Date scheduledGateArrivalDate) {
        this.scheduledGateArrivalDate = scheduledGateArrivalDate;
    }

    public Date getScheduledGateDepartureDate() {
        return scheduledGateDepartureDate;
    }

    public void setScheduledGateDepartureDate(Date scheduledGateDepartureDate) {
        this.scheduledGateDepartureDate = scheduledGateDepartureDate;
    }

    public Date getScheduledRunwayArrivalDate() {
        return scheduledRunwayArrivalDate;
    }

    public void setScheduledRunwayArrivalDate(Date scheduledRunwayArrivalDate) {
        this.scheduledRunwayArrivalDate = scheduledRunwayArrivalDate;
    }

    public Date getScheduledRunwayDepartureDate() {
        return scheduledRunwayDepartureDate;
    }

    public void setScheduledRunwayDepartureDate(Date scheduledRunwayDepartureDate) {
        this.scheduledRunwayDepartureDate = scheduledRunwayDepartureDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * arrivalCityCode has a setter but no getter, so outside this package a value set here cannot
     * be read back. The same holds for departureCityCode.
     */
    public void setArrivalCityCode(String arrivalCityCode) {
        this.arrivalCityCode = arrivalCityCode;
    }

    /**
     * On an instance built by the copy constructor this returns null, since city names are not
     * copied.
     */
    public String getArrivalCityName() {
        return  this.arrivalCityName;
    }

    public void setArrivalCityName(String arrivalCityName) {
        this.arrivalCityName =arrivalCityName;
    }

    public void setDepartureCityCode(String departureCityCode) {
        this.departureCityCode =departureCityCode;
    }

    public String getDepartureCityName() {
        return this.departureCityName;
    }

    public void setDepartureCityName(String departureCityName) {
        this.departureCityName = departureCityName;
    }

    /**
     * Returns the stored response by reference. Its getAirportName turns a null name into an empty
     * string.
     */
    public WFairportMiscellaneousResponse getDepartWeatherResponse() {
        return departWeatherResponse;
    }

    public void setDepartWeatherResponse(WFairportMiscellaneousResponse departWeatherResponse) {
        this.departWeatherResponse = departWeatherResponse;
    }

    public WFairportMiscellaneousResponse getArrivalWeatherResponse() {
        return arrivalWeatherResponse;
    }

    public void setArrivalWeatherResponse(WFairportMiscellaneousResponse arrivalWeatherResponse) {
        this.arrivalWeatherResponse = arrivalWeatherResponse;
    }
}
