package com.belnenia.feature.hotel.booking.views.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belnenia.feature.hotel.booking.models.criteria.HotelBookingCriteria;
import com.belnenia.feature.hotel.booking.models.datamodel.HotelTravelerDetailsModel;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The guest form of one room: title, first, middle and last name. Guests entered before are
 * offered while the first name is typed; picking one fills the form.
 */
public class HotelTravelerRowView extends LinearLayout {

    private HotelTravelerDetailsModel model;
    private HotelBookingCriteria bookingCriteria;
    private boolean viewToBeRecreated;
    private List<HotelTravelerDetailsModel> previousTravelers = new ArrayList<>();
    private TextView roomLabel;
    private Spinner titleSpinner;
    private AutoCompleteTextView firstNameField;
    private EditText middleNameField;
    private EditText lastNameField;

    public HotelTravelerRowView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setHotelTravelerDetailsModel(HotelTravelerDetailsModel model) {
        this.model = model;
    }

    public HotelTravelerDetailsModel getHotelTravelerDetailsModel() {
        return model;
    }

    public void setHotelBookingCriteria(HotelBookingCriteria bookingCriteria) {
        this.bookingCriteria = bookingCriteria;
    }

    public void setViewToBeRecreated(boolean viewToBeRecreated) {
        this.viewToBeRecreated = viewToBeRecreated;
    }

    public void initViews() {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hotel_traveler_row, this, true);
        roomLabel = findViewById(R.id.hotel_traveler_row_room_label);
        titleSpinner = findViewById(R.id.hotel_traveler_row_title);
        firstNameField = findViewById(R.id.hotel_traveler_row_first_name);
        middleNameField = findViewById(R.id.hotel_traveler_row_middle_name);
        lastNameField = findViewById(R.id.hotel_traveler_row_last_name);
        titleSpinner.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.hotel_traveler_titles)));
    }

    public void populateFields() {
        if (model == null) {
            return;
        }
        roomLabel.setText(getContext().getString(R.string.hotel_traveler_room_label, model.getPaxOrder() + 1));
        firstNameField.setText(model.getFirstName());
        middleNameField.setText(model.getMiddleName());
        lastNameField.setText(model.getLastName());
        if (model.getTitlePreferenceIndex() >= 0 && model.getTitlePreferenceIndex() < titleSpinner.getCount()) {
            titleSpinner.setSelection(model.getTitlePreferenceIndex());
        }
    }

    public void setPreviousTravelersFromDB(List<HotelTravelerDetailsModel> travelers) {
        previousTravelers = travelers != null ? travelers : new ArrayList<>();
    }

    /**
     * Offers the guests entered before by their full names.
     */
    public void setUpAutoComplete() {
        List<String> names = new ArrayList<>();
        for (HotelTravelerDetailsModel traveler : previousTravelers) {
            names.add(nonNull(traveler.getFirstName()) + " " + nonNull(traveler.getLastName()));
        }
        firstNameField.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, names));
        firstNameField.setOnItemClickListener((parent, view, position, id) -> {
            String picked = (String) parent.getItemAtPosition(position);
            HotelTravelerDetailsModel traveler = previousTravelers.get(names.indexOf(picked));
            firstNameField.setText(traveler.getFirstName());
            middleNameField.setText(traveler.getMiddleName());
            lastNameField.setText(traveler.getLastName());
        });
    }

    /**
     * Copies what was typed into the guest's model; an empty field becomes "".
     */
    public void updateModelFromInput() {
        model.setFirstName(firstNameField.getText().toString().trim());
        model.setMiddleName(middleNameField.getText().toString().trim());
        model.setLastName(lastNameField.getText().toString().trim());
        model.setTitlePreferenceIndex(titleSpinner.getSelectedItemPosition());
        model.setTitle(String.valueOf(titleSpinner.getSelectedItem()));
    }

    public AutoCompleteTextView getFirstNameEditText() {
        return firstNameField;
    }

    public EditText getLastNameEditText() {
        return lastNameField;
    }

    public EditText getMiddleNameEditText() {
        return middleNameField;
    }

    public HotelTravelerRowView getView() {
        return this;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
