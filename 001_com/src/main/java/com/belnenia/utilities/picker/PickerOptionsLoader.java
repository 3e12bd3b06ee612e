package com.belnenia.utilities.picker;

import android.content.Context;

import com.belnenia.feature.other.other.model.datamodel.LabeledOption;
import com.fp.cheapoair.R;

import java.util.ArrayList;

/**
 * The choices of the search forms' pickers.
 */
public final class PickerOptionsLoader {

    private PickerOptionsLoader() {
    }

    /**
     * A child's age: under 1, then 1 to 17.
     */
    public static ArrayList<LabeledOption> getChildAgeOptions(Context context) {
        ArrayList<LabeledOption> options = new ArrayList<>();
        options.add(new LabeledOption(context.getString(R.string.hotel_child_age_under_one), "0"));
        for (int age = 1; age <= 17; age++) {
            options.add(new LabeledOption(age + " " + context.getString(R.string.hotelChildPickerText), String.valueOf(age)));
        }
        return options;
    }
}
