package com.belnenia.common.preferences;

import android.content.Context;

import java.util.HashMap;

/**
 * A traveller's meal, seat and special-service codes, as the booking sends them, with the label
 * each shows.
 */
public final class TravelerPreferences {

    private TravelerPreferences() {
    }

    public static HashMap<String, String> getMealPreferences(Context context) {
        return map(new String[]{"NoPreference", "VGML", "AVML", "KSML", "MOML", "DBML", "LFML", "BLML", "CHML", "BBML"},
                new String[]{"No Preference", "Vegetarian", "Asian Vegetarian", "Kosher", "Muslim", "Diabetic", "Low Fat",
                        "Bland", "Child Meal", "Baby Meal"});
    }

    public static HashMap<String, String> getSeatPreferences(Context context) {
        return map(new String[]{"NoPreference", "Aisle", "Window"}, new String[]{"No Preference", "Aisle", "Window"});
    }

    public static HashMap<String, String> getSpecialServices(Context context) {
        return map(new String[]{"None", "WCHR", "BLND", "DEAF"},
                new String[]{"None", "Wheelchair", "Blind Passenger", "Deaf Passenger"});
    }

    private static HashMap<String, String> map(String[] codes, String[] labels) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < codes.length; i++) {
            map.put(codes[i], labels[i]);
        }
        return map;
    }
}
