package com.belnenia.deeplink.parser;

import android.os.Bundle;

import com.belnenia.deeplink.entity.CarPage;
import com.belnenia.deeplink.entity.DeepLinkParams;
import com.belnenia.deeplink.entity.DeepLinkRoom;
import com.belnenia.deeplink.entity.HotelPage;
import com.belnenia.deeplink.entity.LocationType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads a search link's values (the query parameters the home screen hands on as string extras).
 * Dates are "yyyy-MM-dd" or "yyyy-MM-dd'T'HH:mm"; "page=listing" opens the results; hotel
 * "rooms" lists rooms separated by ';', each "adults" or "adults-age,age".
 */
public final class DeepLinkParser {

    private DeepLinkParser() {
    }

    public static DeepLinkParams parse(Bundle extras) {
        boolean listing = "listing".equalsIgnoreCase(extras.getString("page"));
        boolean car = "c".equalsIgnoreCase(extras.getString("t")) || extras.containsKey("pickupLocation");
        Enum<?> page = car ? (listing ? CarPage.CAR_LISTING : CarPage.CAR_SEARCH)
                : (listing ? HotelPage.HOTEL_LISTING : HotelPage.HOTEL_SEARCH);
        LocationType locationType = null;
        String type = text(extras.getString("locationType"));
        if (type != null) {
            try {
                locationType = LocationType.valueOf(type.toUpperCase(Locale.US));
            } catch (IllegalArgumentException unknown) {
                locationType = null;
            }
        }
        return new DeepLinkParams(page, date(extras.getString("checkInDate")), date(extras.getString("checkOutDate")),
                rooms(extras.getString("rooms")), text(extras.getString("pickupLocation")),
                text(extras.getString("dropOffLocation")), date(extras.getString("pickupDate")),
                date(extras.getString("dropOffDate")), locationType);
    }

    private static String text(String value) {
        return value == null || value.trim().isEmpty() ? null : value;
    }

    private static Date date(String value) {
        if (text(value) == null) {
            return null;
        }
        String pattern = value.contains("T") ? "yyyy-MM-dd'T'HH:mm" : "yyyy-MM-dd";
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static List<DeepLinkRoom> rooms(String value) {
        List<DeepLinkRoom> rooms = new ArrayList<>();
        if (text(value) == null) {
            return rooms;
        }
        for (String room : value.split(";")) {
            String[] parts = room.trim().split("-", 2);
            try {
                List<Integer> ages = new ArrayList<>();
                if (parts.length > 1) {
                    for (String age : parts[1].split(",")) {
                        ages.add(Integer.parseInt(age.trim()));
                    }
                }
                rooms.add(new DeepLinkRoom(Integer.valueOf(parts[0].trim()), ages));
            } catch (NumberFormatException skipped) {
                // a room that isn't a number is left out
            }
        }
        return rooms;
    }
}
