package com.belnenia.common.data;

import android.content.Context;
import android.util.Pair;

import com.fp.cheapoair.R;

import java.util.ArrayList;

/**
 * The reasons a traveler may give for a trip to Cuba: pairs of the code kept for the booking and
 * the label shown.
 */
public final class ReasonRepository {

    private ReasonRepository() {
    }

    public static ArrayList<Pair<String, String>> getReasons(Context context) {
        String[] codes = context.getResources().getStringArray(R.array.cuba_travel_reason_codes);
        String[] labels = context.getResources().getStringArray(R.array.cuba_travel_reason_labels);
        ArrayList<Pair<String, String>> reasons = new ArrayList<>();
        for (int i = 0; i < codes.length; i++) {
            reasons.add(new Pair<>(codes[i], labels[i]));
        }
        return reasons;
    }
}
