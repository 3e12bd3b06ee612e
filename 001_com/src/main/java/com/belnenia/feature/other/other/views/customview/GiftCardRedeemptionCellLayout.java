/*
 * Inflates the redeemed gift-card segment layout into itself and keeps references to its amount
 * text and its redemption-text container. The fields are package-visible and nothing in this class
 * changes them after init, so other classes in the package can reach them.
 */
package com.belnenia.feature.other.other.views.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fp.cheapoair.R;

public class GiftCardRedeemptionCellLayout extends LinearLayout {

    Context context;
    TextView amountView;
    LinearLayout redemptionTextLayout;
    View layout;

    public GiftCardRedeemptionCellLayout(Context context) {
        super(context);
        init(context);
    }

    public GiftCardRedeemptionCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, layout refers to this view itself, and the lookups below search
        // its inflated children.
        layout = inflater.inflate(R.layout.layout_flight_gift_card_redeemed_segment_view, this, true);
        amountView = (TextView) layout.findViewById(R.id.gift_card_amount_text_view);
        redemptionTextLayout = (LinearLayout)layout.findViewById(R.id.gift_card_redemption_text_linear_layout);
    }
}
