package com.belnenia.feature.car.booking.views.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnenia.feature.car.details.models.SurchargesAndTaxes;

import java.util.ArrayList;
import java.util.List;

/**
 * The taxes and surcharges of a price in the rental company's currency: each charge and amount.
 */
public class TaxListAdapter extends BaseAdapter {

    private final List<SurchargesAndTaxes> items = new ArrayList<>();

    public void setItems(List<SurchargesAndTaxes> taxes) {
        items.clear();
        if (taxes != null) {
            items.addAll(taxes);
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
        SurchargesAndTaxes tax = items.get(position);
        return ChargeListAdapter.TwoColumnRow.of(parent, convertView, tax.getTypeofCharge(), tax.getAmount());
    }
}
