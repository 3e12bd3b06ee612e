package com.belnenia.feature.hotel.listing.views.customviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.fp.cheapoair.R;

/**
 * The hotel results' option bar: Sort, Filter, Map and List, each an icon over a label.
 */
public class HotelListingOptionsView extends LinearLayout {

    private final LinearLayout sortOption;
    private final LinearLayout filterOption;
    private final LinearLayout mapOption;
    private final LinearLayout listOption;
    private final TextViewCOAFont sortIcon;
    private final TextViewCOAFont filterIcon;
    private final TextViewCOAFont mapIcon;
    private final TextViewCOAFont listIcon;
    private TextView sortText;
    private TextView filterText;
    private TextView mapText;
    private final TextView listText;
    private final TextView listSelectedText;

    public HotelListingOptionsView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_hotel_listing_options_view, this, true);
        sortOption = findViewById(R.id.hotel_listing_sort_option_layout);
        filterOption = findViewById(R.id.hotel_listing_filter_option_layout);
        mapOption = findViewById(R.id.hotel_listing_map_option_layout);
        listOption = findViewById(R.id.hotel_listing_list_option_layout);
        sortIcon = findViewById(R.id.hotel_listing_sort_option_icon);
        filterIcon = findViewById(R.id.hotel_listing_filter_option_icon);
        mapIcon = findViewById(R.id.hotel_listing_map_option_icon);
        listIcon = findViewById(R.id.hotel_listing_list_option_icon);
        sortText = findViewById(R.id.hotel_listing_sort_option_text);
        filterText = findViewById(R.id.hotel_listing_filter_option_text);
        mapText = findViewById(R.id.hotel_listing_map_option_text);
        listText = findViewById(R.id.hotel_listing_list_option_text);
        listSelectedText = findViewById(R.id.hotel_listing_list_option_selected_text);
    }

    public LinearLayout getSortOptionLinearLayout() {
        return sortOption;
    }

    public LinearLayout getFilterOptionLinearLayout() {
        return filterOption;
    }

    public LinearLayout getMapOptionLinearLayout() {
        return mapOption;
    }

    public LinearLayout getListOptionLinearLayout() {
        return listOption;
    }

    public TextViewCOAFont getSortIconImageView() {
        return sortIcon;
    }

    public TextViewCOAFont getFilterIconImageView() {
        return filterIcon;
    }

    public TextViewCOAFont getMapIconImageView() {
        return mapIcon;
    }

    public TextViewCOAFont getListIconImageView() {
        return listIcon;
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

    public TextView getMapOptionTextView() {
        return mapText;
    }

    public void setMapOptionTextView(TextView mapText) {
        this.mapText = mapText;
    }

    public TextView getListOptionTextView() {
        return listText;
    }

    public TextView getListOptionSelectedTextView() {
        return listSelectedText;
    }
}
