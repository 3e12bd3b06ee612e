/*
 * Custom constraint layout that shows baggage and transit visa alerts for a set of flights. Every
 * constructor inflates the same layout and looks up both alert views. showValueDeal first has
 * collectAlerts scan every segment and store the combined texts in fields, then reads them back to
 * fill the views. The baggage view is always set, and the visa view only when the visa feature is
 * on and the text is non-empty.
 */
package com.belnenia.feature.flight.search.views.customviews;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belnenia.utilities.flight.FlightUtils;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.AirSearchResponseDomainModel;
import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;

import java.util.ArrayList;

public class ValueDealLayout extends ConstraintLayout {

    private Context context;
    private String baggageAlert;
    private String visaAlert;
    private TextView alertBaggageView;
    private TextView alertVisaView;

    public ValueDealLayout(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ValueDealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ValueDealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * All three constructors go through here, so context and both alert views are ready before
     * showValueDeal uses them.
     */
    private void inflateLayout(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_value_deal, this, true);
        alertBaggageView = findViewById(R.id.tv_sri_baggage_alert);
        alertVisaView = findViewById(R.id.tv_transit_visa_alert);
    }

    /**
     * list must not be null. With no flagged segment the baggage view still gets the two prefix
     * strings and nothing after them. When the visa branch is skipped, the visa view keeps
     * whatever text it had before.
     */
    public void showValueDeal(AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel baggageFees, ArrayList<FlightDataModel> list) {
        collectAlerts(baggageFees, list);

        //Set Baggage Alert
        String alert_baggage = context.getString(R.string.value_deal_reminder_desc).concat(context.getString(R.string.value_deal_baggage));
        String combined = alert_baggage.concat(getBaggageAlert());
        alertBaggageView.setText(Html.fromHtml(combined));

        //Set Visa Alert when enabled and present
        if (FlightUtils.isVisaAlertEnabled() && !TextUtils.isEmpty(getVisaAlert())) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(Html.fromHtml(getVisaAlert()))
                    .append("\n")
                    .append(FlightUtils.getVisaAlertLink(context));

            alertVisaView.setText(stringBuilder);
            //Make embedded link clickable
            alertVisaView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void collectAlerts(AirSearchResponseDomainModel.TripDomainModel.SriDetailsDomainModel baggageFees, ArrayList<FlightDataModel> list) {
        // These locals shadow the fields, and the results reach the fields only through the
        // setters after the loops.
        String baggageAlert = "";
        String visaAlert = "";
        // Only segments that hasBaggageAlert flags count. Baggage texts accumulate with a break
        // separator before every entry but the first, while visaAlert is overwritten each time.
        // Example: flagged segments A then B give baggage "A<sep>B" and the visa text of B.
        for (FlightDataModel flight : list) {
            for (FlightSegmentOldDomainModel segment : flight.getFlightSegments()) {
                if (FlightUtils.hasBaggageAlert(segment, baggageFees, segment.getSegmentIndex())) {
                    baggageAlert = baggageAlert.concat((baggageAlert.isEmpty() ? "" : "<br><br></br></br>")).concat(FlightUtils.getBaggageAlertText(context, segment, true));
                    visaAlert = FlightUtils.getVisaAlertText(context, segment.getDepartureAirport().getCity(), segment);
                }
            }
        }
        setBaggageAlert(baggageAlert);
        setVisaAlert(visaAlert);
    }

    public String getBaggageAlert() {
        return baggageAlert;
    }

    public void setBaggageAlert(String baggageAlert) {
        this.baggageAlert = baggageAlert;
    }

    public String getVisaAlert() {
        return visaAlert;
    }

    public void setVisaAlert(String visaAlert) {
        this.visaAlert = visaAlert;
    }
}
