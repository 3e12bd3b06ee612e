package com.belnenia.feature.flight.booking.views.customview.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.fp.cheapoair.R;

/**
 * The cards accepted, shown above a card form.
 */
public class BillingCardView extends LinearLayout {

    public BillingCardView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_payment_accepted_cards, this, true);
    }
}
