/*
 * A card view that inflates a travel-protection layout into itself and hands its checkbox and icon
 * view to callers. Each constructor calls initView, so both view fields are set before any other
 * method can run. Callers then either attach a checked-change listener through the setter or work
 * on the checkbox and icon directly.
 */
package com.belnenia.feature.car.booking.views.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.fp.cheapoair.R;

public class CarTravelerSafeLayout extends CardView {

    private CheckBox insuranceCheckBox;
    private TextViewCOAFont insuranceIconView;

    public CarTravelerSafeLayout(Context context) {
        super(context);
        initView(context);
    }

    public CarTravelerSafeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CarTravelerSafeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with attachToRoot true adds the layout as children of this card and returns this
     * card, so the lookups below search the card's own tree.
     */
    private void initView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_car_detail_travel_safe_view, this, true);
        insuranceCheckBox = layout.findViewById(R.id.car_travel_protection_chk_box);
        insuranceIconView = layout.findViewById(R.id.car_detail_note_icon);
    }


    public void setInsuranceCheckboxCheckedListener(CompoundButton.OnCheckedChangeListener checkboxCheckedListener) {
        insuranceCheckBox.setOnCheckedChangeListener(checkboxCheckedListener);
    }

    public CheckBox getInsuranceCheckbox() {
        return insuranceCheckBox;
    }

    public TextViewCOAFont getInsuranceIconImageView() {
        return insuranceIconView;
    }
}
