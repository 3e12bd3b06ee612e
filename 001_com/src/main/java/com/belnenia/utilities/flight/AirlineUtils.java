package com.belnenia.utilities.flight;

import android.content.Context;

import com.belnenia.logger.Logger;
import com.fp.cheapoair.Base.Service.DataManager.DatabaseUtility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import fb.belnenia.domain.flight.AirlineDomainModel;

/**
 * Airline and airport names from the app's lists (assets flight_airlines.csv: code,name and
 * flight_airports.csv: code,city,name,country).
 */
public final class AirlineUtils {

    private AirlineUtils() {
    }

    /**
     * The airlines whose code or name starts with {@code filter} (all of them for an empty filter),
     * in list order.
     */
    public static List<AirlineDomainModel> getAirlineList(Context context, String filter) {
        String prefix = filter == null ? "" : filter.toLowerCase(Locale.US);
        List<AirlineDomainModel> airlines = new ArrayList<>();
        for (String[] row : rows(context, "flight_airlines.csv")) {
            if (row.length < 2) {
                continue;
            }
            if (row[0].toLowerCase(Locale.US).startsWith(prefix) || row[1].toLowerCase(Locale.US).startsWith(prefix)) {
                AirlineDomainModel airline = new AirlineDomainModel();
                airline.setCode(row[0]);
                airline.setName(row[1]);
                airlines.add(airline);
            }
        }
        return airlines;
    }

    /**
     * The city of the airport with this code, or the code itself when the list doesn't know it.
     */
    public static String getCityName(Context context, String airportCode) {
        for (String[] row : rows(context, "flight_airports.csv")) {
            if (row.length >= 2 && row[0].equalsIgnoreCase(airportCode)) {
                return row[1];
            }
        }
        return airportCode;
    }

    /**
     * The name of the aircraft type with this code, or the code itself when the app's list doesn't
     * know it.
     */
    public static String getAircraftName(Context context, String aircraftCode) {
        return DatabaseUtility.getAircraftDescriptionFromCode(context, aircraftCode);
    }

    private static List<String[]> rows(Context context, String asset) {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    rows.add(line.split(",", -1));
                }
            }
        } catch (IOException e) {
            Logger.logException(e);
        }
        return rows;
    }
}
