package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TableRow;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * One row of the price table: what is charged, its base price, its taxes and fees, its total.
 */
public class PriceRowView extends TableRow {

    public PriceRowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_bookingdetails_price_row_view, this, true);
    }

    public void setRowData(String label, String basePrice, String taxes, String total) {
        ((TextView) findViewById(R.id.price_row_label_text_view)).setText(label);
        ((TextView) findViewById(R.id.price_row_base_price_text_view)).setText(basePrice);
        ((TextView) findViewById(R.id.price_row_taxes_text_view)).setText(taxes);
        ((TextView) findViewById(R.id.price_row_total_text_view)).setText(total);
    }
}
