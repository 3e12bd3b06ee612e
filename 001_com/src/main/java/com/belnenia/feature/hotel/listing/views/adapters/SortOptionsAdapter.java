package com.belnenia.feature.hotel.listing.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnenia.feature.flight.listing.views.adapters.viewholders.ListingItemViewHolder;
import com.fp.cheapoair.R;

/**
 * The hotel results' sort menu (recommended, price low and high, stars, guest rating, distance);
 * the row of the sort in use is highlighted. Each row's tag holds its sort type.
 */
public class SortOptionsAdapter extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final int selected;
    private final String[] labels;

    public SortOptionsAdapter(Context context, LayoutInflater inflater, int selected) {
        this(context, inflater, selected, R.array.hotel_sort_options);
    }

    /** A sort menu of the options in the string array {@code options}. */
    protected SortOptionsAdapter(Context context, LayoutInflater inflater, int selected, int options) {
        this.context = context;
        this.inflater = inflater;
        this.selected = selected;
        this.labels = context.getResources().getStringArray(options);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.layout_listing_sort_option_item, parent, false);
        TextView label = row.findViewById(R.id.listing_sort_option_text);
        label.setText(labels[position]);
        label.setTextColor(context.getResources().getColor(position == selected ? R.color.blue500 : R.color.text_unselected));
        row.setTag(new ListingItemViewHolder(label, position));
        return row;
    }
}
