package com.belnenia.feature.userprofile.details.views.layouts;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belnenia.feature.other.other.views.customview.CustomEditText;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.fp.cheapoair.R;

/**
 * One frequent flyer entry of a traveller form: the airline's code and the member number, read
 * into and written from its view model.
 */
public class FrequentFlyerLayout extends LinearLayout {

    private final UserProfileFrequentFlierInformationViewModel model;
    private final CustomEditText airlineInput;
    private final CustomEditText numberInput;

    public FrequentFlyerLayout(Context context, UserProfileFrequentFlierInformationViewModel model) {
        super(context);
        this.model = model;
        LayoutInflater.from(context).inflate(R.layout.layout_userprofile_frequent_flyer, this, true);
        airlineInput = findViewById(R.id.et_frequent_flyer_airline);
        numberInput = findViewById(R.id.et_frequent_flyer_number);
        airlineInput.setText(model.getAirlineCode());
        numberInput.setText(model.getFlyerCode());
    }

    /**
     * Whether this entry is on screen, so it counts in the form.
     */
    public boolean isValid() {
        return getVisibility() == VISIBLE;
    }

    public CustomEditText getAirlineInput() {
        return airlineInput;
    }

    public CustomEditText getNumberInput() {
        return numberInput;
    }

    /**
     * Copies what is typed into the view model.
     */
    public void saveInputs() {
        model.setAirlineCode(airlineInput.getText().toString().trim().toUpperCase());
        model.setAirlineName(model.getAirlineCode());
        model.setFlyerCode(numberInput.getText().toString().trim());
    }
}
