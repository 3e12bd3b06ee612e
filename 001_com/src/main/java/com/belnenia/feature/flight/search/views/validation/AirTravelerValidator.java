package com.belnenia.feature.flight.search.views.validation;

import android.content.Context;

import com.belnenia.feature.flight.search.models.AirSearchNumTravelerModel;
import com.fp.cheapoair.R;

/**
 * The rules a flight search's travellers must meet: 9 at most in all; children and infants travel
 * with an adult or a senior; one infant in lap per adult or senior, and two infants on seats; at
 * least one adult or senior in the search. A failed check keeps its message for the screen.
 */
public class AirTravelerValidator {

    public static final int MAX_TRAVELERS = 9;

    private String errorMessage = "";

    public String getErrorMessage() {
        return errorMessage;
    }

    /** At most nine travellers of any type. */
    public boolean validateTravelerCount(Context context, AirSearchNumTravelerModel model, AirTravelerValidator validator) {
        return check(context, model.getTotalTravelers() <= MAX_TRAVELERS, R.string.air_travelers_max_exceeded);
    }

    /** The type just added (6 child, 7 infant in lap, 8 infant on seat) has the adults it needs. */
    public boolean validateAgeLimit(Context context, AirSearchNumTravelerModel model, int type, AirTravelerValidator validator) {
        int grownUps = model.getNumAdults() + model.getNumSeniors();
        switch (type) {
            case 6:
                return check(context, grownUps > 0, R.string.air_travelers_child_needs_adult);
            case 7:
                return check(context, model.getNumInfantOnLap() <= grownUps, R.string.air_travelers_lap_infant_per_adult);
            case 8:
                return check(context, model.getNumInfantOnSeat() <= 2 * grownUps, R.string.air_travelers_seat_infants_per_adult);
            default:
                return true;
        }
    }

    /** The whole selection, as it is handed back to the search. */
    public boolean validateSubmit(Context context, AirSearchNumTravelerModel model, AirTravelerValidator validator) {
        int grownUps = model.getNumAdults() + model.getNumSeniors();
        return check(context, grownUps > 0, R.string.air_travelers_adult_required)
                && validateTravelerCount(context, model, validator)
                && validateAgeLimit(context, model, 7, validator)
                && validateAgeLimit(context, model, 8, validator);
    }

    private boolean check(Context context, boolean valid, int message) {
        errorMessage = valid ? "" : context.getString(message);
        return valid;
    }
}
