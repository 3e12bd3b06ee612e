package com.belnenia.feature.hotel.booking.views.helpers;

import android.view.View;
import android.widget.LinearLayout;

import com.belnenia.feature.hotel.booking.models.viewmodel.HotelTravelerDetailsViewModel;
import com.belnenia.feature.hotel.booking.views.customviews.HotelTravelerRowView;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

/**
 * The guest forms of a hotel booking (the rows after the layout's first child): checks the names
 * typed, marking the fields in error.
 */
public class TravelerRowsHelper {

    /**
     * Clears the rows' errors when they are (re)attached.
     */
    public void bindRows(LinearLayout layout) {
        for (int i = 1; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof HotelTravelerRowView) {
                ((HotelTravelerRowView) child).getFirstNameEditText().setError(null);
                ((HotelTravelerRowView) child).getLastNameEditText().setError(null);
            }
        }
    }

    public void unbindRows(LinearLayout layout) {
        for (int i = 1; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof HotelTravelerRowView) {
                ((HotelTravelerRowView) child).getFirstNameEditText().setOnItemClickListener(null);
            }
        }
    }

    /**
     * The position of the first guest whose first or last name isn't a valid name (at least two
     * letters), its field marked and focused; -1 when every guest is valid.
     */
    public int findFirstInvalidRow(LinearLayout layout, HotelTravelerDetailsViewModel viewModel) {
        int invalid = -1;
        for (int i = 0; i < viewModel.getTravelerDetailsModels().size(); i++) {
            HotelTravelerRowView row = (HotelTravelerRowView) layout.getChildAt(i + 1);
            String firstName = viewModel.getTravelerDetailsModels().get(i).getFirstName();
            String lastName = viewModel.getTravelerDetailsModels().get(i).getLastName();
            boolean firstValid = DateUtils.isValidFirstName(firstName);
            boolean lastValid = DateUtils.isValidLastName(lastName);
            row.getFirstNameEditText().setError(firstValid ? null : layout.getContext().getString(R.string.hotel_traveler_first_name_error));
            row.getLastNameEditText().setError(lastValid ? null : layout.getContext().getString(R.string.hotel_traveler_last_name_error));
            if (invalid < 0 && !(firstValid && lastValid)) {
                invalid = i;
                (firstValid ? row.getLastNameEditText() : row.getFirstNameEditText()).requestFocus();
            }
        }
        return invalid;
    }
}
