/*
 * Records one intermediate stop of a flight: the stop's airport plus the arrival and departure
 * times there. The Calendar values are held by reference, so changing a returned instance changes
 * this stop. Nothing checks that departure comes after arrival.
 */
package fb.belnenia.domain.flight;

import java.io.Serializable;
import java.util.Calendar;

public class StopAirportDomainModel implements Serializable {

    private AirportDomainModel airportDomainModel;
    private Calendar arrivalDateTime;
    private Calendar departDateTime;

    public AirportDomainModel getAirportDomainModel() {
        return airportDomainModel;
    }

    public void setAirportDomainModel(AirportDomainModel airportDomainModel) {
        this.airportDomainModel = airportDomainModel;
    }

    public Calendar getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Calendar arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public Calendar getDepartDateTime() {
        return departDateTime;
    }

    public void setDepartDateTime(Calendar departDateTime) {
        this.departDateTime = departDateTime;
    }
}
