package com.belnenia.feature.car.search.views.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.car.search.models.CarSearchViewModel;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The car search form: pick-up and drop-off places, and the day and time of each. Each row is a
 * tap target the screen listens to. A drop-off left empty is the pick-up place.
 */
public class CarSearchView extends LinearLayout {

    private final View pickupRow;
    private final View dropOffRow;
    private final View pickupDateRow;
    private final View dropOffDateRow;
    private final View pickupTimeRow;
    private final View dropOffTimeRow;
    private final TextView pickupText;
    private final TextView dropOffText;
    private final TextView pickupDateText;
    private final TextView dropOffDateText;
    private final TextView pickupTimeText;
    private final TextView dropOffTimeText;

    public CarSearchView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_car_search_view, this, true);
        pickupRow = findViewById(R.id.car_search_pickup_location_layout);
        dropOffRow = findViewById(R.id.car_search_drop_off_location_layout);
        pickupDateRow = findViewById(R.id.car_search_pickup_date_layout);
        dropOffDateRow = findViewById(R.id.car_search_drop_off_date_layout);
        pickupTimeRow = findViewById(R.id.car_search_pickup_time_layout);
        dropOffTimeRow = findViewById(R.id.car_search_drop_off_time_layout);
        pickupText = findViewById(R.id.car_search_pickup_location_text);
        dropOffText = findViewById(R.id.car_search_drop_off_location_text);
        pickupDateText = findViewById(R.id.car_search_pickup_date_text);
        dropOffDateText = findViewById(R.id.car_search_drop_off_date_text);
        pickupTimeText = findViewById(R.id.car_search_pickup_time_text);
        dropOffTimeText = findViewById(R.id.car_search_drop_off_time_text);
    }

    public void setDetails(CarSearchViewModel model) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, MMM dd", Locale.US);
        pickupText.setText(nameOf(model.getPickupLocation()));
        dropOffText.setText(model.isSameAsaPickup() || model.getDropOffLocation() == null
                ? getContext().getString(R.string.car_search_same_as_pickup) : nameOf(model.getDropOffLocation()));
        pickupDateText.setText(model.getPickupDate() != null ? format.format(model.getPickupDate().getTime()) : "");
        dropOffDateText.setText(model.getDropOffDate() != null ? format.format(model.getDropOffDate().getTime()) : "");
        pickupTimeText.setText(model.getPickupTime() != null ? model.getPickupTime() : "");
        dropOffTimeText.setText(model.getDropOffTime() != null ? model.getDropOffTime() : "");
    }

    private static String nameOf(LocationSearchModel location) {
        if (location == null) {
            return "";
        }
        return location.getName() != null && !location.getName().isEmpty() ? location.getName()
                : location.getDetail() != null ? location.getDetail() : "";
    }

    public void clearPickupLocation() {
        pickupText.setText("");
    }

    public void clearDropOffLocation() {
        dropOffText.setText("");
    }

    public View getPickUpSelectionLayout() {
        return pickupRow;
    }

    public View getDropOffSelectionLayout() {
        return dropOffRow;
    }

    public View getPickupDateSelectionLayout() {
        return pickupDateRow;
    }

    public View getDropOffDateSelectionLayout() {
        return dropOffDateRow;
    }

    public View getPickupTimeSelectionLayout() {
        return pickupTimeRow;
    }

    public View getDropOffTimeSelectionLayout() {
        return dropOffTimeRow;
    }
}
