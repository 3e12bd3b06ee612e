package com.belnenia.feature.car.listing.views.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.fp.cheapoair.R;

/**
 * The car results' option bar: Sort and Filter, each an icon over a label with a mark under the
 * option in use.
 */
public class CarOptionsHeaderView extends LinearLayout {

    private final LinearLayout sortOption;
    private final LinearLayout filterOption;
    private final TextViewCOAFont sortIcon;
    private final TextViewCOAFont filterIcon;
    private final TextView sortSelected;
    private final TextView filterSelected;
    private TextView sortText;
    private TextView filterText;

    public CarOptionsHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_car_listing_options_view, this, true);
        sortOption = findViewById(R.id.car_listing_sort_option_layout);
        filterOption = findViewById(R.id.car_listing_filter_option_layout);
        sortIcon = findViewById(R.id.car_listing_sort_option_icon);
        filterIcon = findViewById(R.id.car_listing_filter_option_icon);
        sortText = findViewById(R.id.car_listing_sort_option_text);
        filterText = findViewById(R.id.car_listing_filter_option_text);
        sortSelected = findViewById(R.id.car_listing_sort_option_selected_text);
        filterSelected = findViewById(R.id.car_listing_filter_option_selected_text);
    }

    public LinearLayout getSortOptionLinearLayout() {
        return sortOption;
    }

    public LinearLayout getFilterOptionLinearLayout() {
        return filterOption;
    }

    public TextViewCOAFont getSortIconImageView() {
        return sortIcon;
    }

    public TextViewCOAFont getFilterIconImageView() {
        return filterIcon;
    }

    public TextView getSortOptionTextView() {
        return sortText;
    }

    public void setSortOptionTextView(TextView sortText) {
        this.sortText = sortText;
    }

    public TextView getFilterOptionTextView() {
        return filterText;
    }

    public void setFilterOptionTextView(TextView filterText) {
        this.filterText = filterText;
    }

    public TextView getSortOptionSelectedTextView() {
        return sortSelected;
    }

    public TextView getFilterOptionSelectedTextView() {
        return filterSelected;
    }
}
