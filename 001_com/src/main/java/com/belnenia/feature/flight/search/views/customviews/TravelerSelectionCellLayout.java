/*
 * Draws one row of the traveler picker: a count, a label with an optional description, and add and
 * subtract controls. It inflates its own child layout and exposes the two controls through
 * getters, so the owning screen can attach click handlers. updateForModel repaints the row from a
 * traveler model for a given type code. It disables subtract when that type's count is zero, and
 * disables add when the model's total across all types reaches 9.
 */
package com.belnenia.feature.flight.search.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnenia.feature.flight.search.models.AirSearchNumTravelerModel;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.fp.cheapoair.R;

public class TravelerSelectionCellLayout extends RelativeLayout {

    /**
     * inflate is called with attachToRoot true, so this holds the cell itself; the text views are
     * looked up through it on each update.
     */
    private View rootView;

    private TextViewCOAFont subtractView;
    private TextViewCOAFont addView;

    public TravelerSelectionCellLayout(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * The layout inflater uses this constructor for cells declared in XML, as the activity's cells
     * are. Both constructors inflate the same child layout.
     */
    public TravelerSelectionCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        rootView = inflater.inflate(R.layout.layout_air_traveler_selection_cell_old, this, true);

        subtractView = (TextViewCOAFont) rootView.findViewById(R.id.air_traveler_selection_cell_delete_imageview);
        addView = (TextViewCOAFont) rootView.findViewById(R.id.air_traveler_selection_cell_add_imageview);
    }

    // whichcell: 4 adult, 5 senior, 6 child, 7 infant on lap, 8 infant on seat
    // button codes: 1 add, 2 subtract
    public void updateForModel(int whichcell, AirSearchNumTravelerModel model) {
        // An unknown code skips the switch and leaves text, labels and subtract unchanged, but the
        // add button below is still set.
        switch (whichcell) {
            case 4:
                setNumTravelerTxt(model.getNumAdults());
                setLabels(model, 4);

                if (model.getNumAdults() == 0) {
                    disableButton(2);
                } else {
                    enableButton(2);
                }
                break;

            case 5:
                setNumTravelerTxt(model.getNumSeniors());
                setLabels(model, 5);

                if (model.getNumSeniors() == 0) {
                    disableButton(2);
                } else {
                    enableButton(2);
                }
                break;

            case 6:
                setNumTravelerTxt(model.getNumChildren());
                setLabels(model, 6);

                if (model.getNumChildren() == 0) {
                    disableButton(2);
                } else {
                    enableButton(2);
                }
                break;

            case 7:
                setNumTravelerTxt(model.getNumInfantOnLap());
                setLabels(model, 7);

                if (model.getNumInfantOnLap() == 0) {
                    disableButton(2);
                } else {
                    enableButton(2);
                }
                break;

            case 8:
                setNumTravelerTxt(model.getNumInfantOnSeat());
                setLabels(model, 8);

                if (model.getNumInfantOnSeat() == 0) {
                    disableButton(2);
                } else {
                    enableButton(2);
                }
                break;
        }

        // Uses the total across all types rather than this row's count. So 7 adults plus 2
        // children give 9, and every row's add turns off on the next refresh.
        if (model.getTotalTravelers() >= 9) {
            disableButton(1);
        } else {
            enableButton(1);
        }
    }

    /**
     * Looks the counter up on every call instead of caching it, and converts the int to its
     * decimal text, so 3 shows as 3.
     */
    public void setNumTravelerTxt(int numtravelers) {
        TextView counter = (TextView) rootView.findViewById(R.id.air_taveler_selection_cell_number_textview);
        counter.setText(numtravelers + "");
    }

    /**
     * Chooses singular text when the count is 0 or 1 and plural from 2 up. Only seniors and
     * children get a description; the other types set empty text, so no earlier description
     * remains. An unknown code changes neither view.
     */
    public void setLabels(AirSearchNumTravelerModel theModel, int whichtraveler) {

        TextView label = (TextView) rootView.findViewById(R.id.air_traveler_selection_cell_textview_label);
        TextView desc_label = (TextView) rootView.findViewById(R.id.air_traveler_selection_cell_desc_textview_label);

        switch (whichtraveler) {

            case 4:
                if (theModel.getNumAdults() <= 1) {
                    label.setText(getResources().getString(R.string.ScreenTxtAdultSingular));
                } else {
                    label.setText(getResources().getString(R.string.ScreenTxtAdultPlural));
                }
                desc_label.setText("");
                break;

            case 5:
                if (theModel.getNumSeniors() <= 1) {
                    label.setText(getResources().getString(R.string.ScreenTxtSeniorSingular));
                } else {
                    label.setText(getResources().getString(R.string.ScreenTxtSeniorPlural));
                }
                desc_label.setText(getResources().getString(R.string.ScreenTxtDescSenior));
                break;

            case 6:
                if (theModel.getNumChildren() <= 1) {
                    label.setText(getResources().getString(R.string.ScreenTxtChildSingular));
                } else {
                    label.setText(getResources().getString(R.string.ScreenTxtChildPlural));
                }
                desc_label.setText(getResources().getString(R.string.children_age));
                break;

            case 7:
                if (theModel.getNumInfantOnLap() <= 1) {
                    label.setText(getResources().getString(R.string.ScreenTxtLapInfantSingular));
                } else {
                    label.setText(getResources().getString(R.string.ScreenTxtLapInfantPlural));
                }
                desc_label.setText("");
                break;

            case 8:
                if (theModel.getNumInfantOnSeat() <= 1) {
                    label.setText(getResources().getString(R.string.ScreenTxtSeatInfantSingular));
                } else {
                    label.setText(getResources().getString(R.string.ScreenTxtSeatInfantPlural));
                }
                desc_label.setText("");
                break;

        }
    }

    /**
     * Code 1 selects add; any other value, including 2, selects subtract.
     */
    public void disableButton(int whichbutton) {
        TextViewCOAFont toDisable = whichbutton == 1 ? addView : subtractView;
        setButtonEnabled(toDisable, false);
    }

    public void enableButton(int whichbutton) {
        TextViewCOAFont toEnable = whichbutton == 1 ? addView : subtractView;
        setButtonEnabled(toEnable, true);
    }

    public TextViewCOAFont getSubtractTravelerView() {
        return subtractView;
    }

    public TextViewCOAFont getAddTravelerView() {
        return addView;
    }

    /**
     * The flag is applied to both clickable and enabled, so true makes the control respond and
     * false makes it both unclickable and disabled.
     */
    private void setButtonEnabled(TextViewCOAFont button, boolean disabled) {
        button.setClickable(disabled);
        button.setEnabled(disabled);
    }
}
