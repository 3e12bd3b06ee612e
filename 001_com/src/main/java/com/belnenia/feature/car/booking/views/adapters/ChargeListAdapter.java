package com.belnenia.feature.car.booking.views.adapters;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.car.details.models.RatePlan;

import java.util.ArrayList;
import java.util.List;

/**
 * The rate lines of a price in the rental company's currency: the plan and its amount.
 */
public class ChargeListAdapter extends BaseAdapter {

    private final List<RatePlan> items = new ArrayList<>();

    public void setItems(List<RatePlan> charges) {
        items.clear();
        if (charges != null) {
            items.addAll(charges);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RatePlan charge = items.get(position);
        return TwoColumnRow.of(parent, convertView, charge.getRatePlan(), charge.getAmount());
    }

    /** A row with a label on the left and an amount on the right. */
    static final class TwoColumnRow {
        private TwoColumnRow() {
        }

        static View of(ViewGroup parent, View convertView, String label, String amount) {
            LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : new LinearLayout(parent.getContext());
            row.removeAllViews();
            row.setPadding(16, 8, 16, 8);
            TextView left = new TextView(parent.getContext());
            left.setText(label);
            left.setTextColor(0xFF212121);
            row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView right = new TextView(parent.getContext());
            right.setText(amount);
            right.setTextColor(0xFF212121);
            right.setGravity(Gravity.END);
            row.addView(right);
            return row;
        }
    }
}
