package com.belnenia.common.service.flight;

import android.content.Context;
import android.net.Uri;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusRequestSO;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseArray;
import com.belnenia.feature.other.other.model.datamodel.FlightStatusResponseSO;
import com.belnenia.feature.other.other.model.datamodel.WFairportMiscellaneousResponse;
import com.belnenia.feature.other.other.model.datamodel.WFcurrentWeather;
import com.belnenia.feature.other.other.model.datamodel.WFweatherDetails;
import com.belnenia.feature.other.portal.models.PortalManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import fb.belnenia.domain.portal.BaseServiceURLType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The flight status service: the status of the flights a request describes (by flight number,
 * departing or arriving airport, or route on a date), and an airport's weather.
 */
public class FlightStatusService {

    private static final String TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final Context context;

    public FlightStatusService(Context context) {
        this.context = context;
    }

    /**
     * The flights matching the request, each with the request as its criteria; empty when none.
     */
    public FlightStatusResponseArray fetchStatus(FlightStatusRequestSO request) throws IOException, org.json.JSONException {
        Uri uri = Uri.parse(url()).buildUpon()
                .appendQueryParameter("type", String.valueOf(request.getFlightStatusType()))
                .appendQueryParameter("airline", nonNull(request.getAirlineCode()))
                .appendQueryParameter("flight", nonNull(request.getFlightNumber()))
                .appendQueryParameter("from", nonNull(request.getDepartAirportCode()))
                .appendQueryParameter("to", nonNull(request.getArrivalAirportCode()))
                .appendQueryParameter("date", nonNull(request.getDepartureDate()))
                .appendQueryParameter("start", nonNull(request.getStartTime()))
                .appendQueryParameter("window", nonNull(request.getHourWindow()))
                .build();
        JSONObject body = get(uri.toString());
        FlightStatusResponseArray result = new FlightStatusResponseArray();
        JSONArray flights = body.optJSONArray("flights");
        for (int i = 0; flights != null && i < flights.length(); i++) {
            FlightStatusResponseSO status = toStatus(flights.getJSONObject(i));
            status.setCriteria(request);
            result.addFlightStatus(status);
        }
        return result;
    }

    /**
     * The current weather at the airport with this code.
     */
    public WFairportMiscellaneousResponse fetchWeather(String airportCode) throws IOException {
        Uri uri = Uri.parse(url() + "/weather").buildUpon().appendQueryParameter("airport", nonNull(airportCode)).build();
        JSONObject body = get(uri.toString());
        WFcurrentWeather current = new WFcurrentWeather();
        current.setAirportCode(airportCode);
        current.setCurrentConditions(body.optString("conditions"));
        current.setSkyConditions(body.optString("sky"));
        WFweatherDetails details = new WFweatherDetails();
        details.setCurrentWeather(current);
        details.setTemperatureMode(body.optString("temperature"));
        WFairportMiscellaneousResponse weather = new WFairportMiscellaneousResponse();
        weather.setAirportCode(airportCode);
        weather.setAirportName(body.optString("airportName"));
        weather.setAirportCityName(body.optString("city"));
        weather.setWeatherDetails(details);
        return weather;
    }

    private FlightStatusResponseSO toStatus(JSONObject json) {
        FlightStatusResponseSO status = new FlightStatusResponseSO();
        status.setAirlineCode(json.optString("airlineCode"));
        status.setAirlineName(json.optString("airlineName"));
        status.setFlightNumber(json.optString("flightNumber"));
        status.setOriginAirportCode(json.optString("from"));
        status.setOriginAirportName(json.optString("fromName"));
        status.setDepartureCityName(json.optString("fromCity"));
        status.setDestinationAirportCode(json.optString("to"));
        status.setDestinationAirportName(json.optString("toName"));
        status.setArrivalCityName(json.optString("toCity"));
        status.setStatus(json.optString("status"));
        status.setStatusCode(json.optString("statusCode"));
        status.setDepartureTerminal(json.optString("departureTerminal"));
        status.setDepartureGate(json.optString("departureGate"));
        status.setArrivalTerminal(json.optString("arrivalTerminal"));
        status.setArrivalGate(json.optString("arrivalGate"));
        status.setScheduledGateDepartureDate(date(json, "scheduledDeparture"));
        status.setDepartureDate(date(json, "estimatedDeparture"));
        status.setEstimatedGateDepartureDate(date(json, "gateDeparture"));
        status.setActualGateDepartureDate(date(json, "actualDeparture"));
        status.setScheduledGateArrivalDate(date(json, "scheduledArrival"));
        status.setArrivalDate(date(json, "estimatedArrival"));
        status.setEstimatedGateArrivalDate(date(json, "gateArrival"));
        status.setActualGateArrivalDate(date(json, "actualArrival"));
        status.setDepartureAirportLatitude(json.optDouble("fromLatitude", 0));
        status.setDepartureAirportLongitude(json.optDouble("fromLongitude", 0));
        status.setArrivalAirportLatitude(json.optDouble("toLatitude", 0));
        status.setArrivalAirportLongitude(json.optDouble("toLongitude", 0));
        return status;
    }

    private static Date date(JSONObject json, String key) {
        String text = json.optString(key, "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private JSONObject get(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("flight status service answered " + response.code());
            }
            return new JSONObject(response.body().string());
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }

    private static String url() {
        return PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_STATUS);
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
