package com.belnenia.feature.flight.booking.views.customview.payment;

import android.content.Context;
import android.widget.TextView;

import com.fp.cheapoair.R;

/**
 * The line above a payment card form naming the cards accepted.
 */
public class BillingCardView extends TextView {

    public BillingCardView(Context context) {
        super(context);
        setText(R.string.payment_cards_accepted);
        setPadding(0, 8, 0, 8);
    }
}
