package com.belnenia.feature.flight.booking.views.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.fp.cheapoair.R;

/**
 * One traveler of a booking: the traveler's number, full name and, once ticketed, the ticket
 * number.
 */
public class TravelerCellView extends LinearLayout {

    private final TextView titleText;
    private final TextView nameText;
    private final TextView ticketText;

    public TravelerCellView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_bookingdetails_traveler_cell_view, this, true);
        titleText = findViewById(R.id.bookingdetails_traveler_cell_title_text_view);
        nameText = findViewById(R.id.bookingdetails_traveler_cell_name_text_view);
        ticketText = findViewById(R.id.bookingdetails_traveler_cell_ticket_text_view);
    }

    public void setTravelerData(AirTravelerDataCriteria traveler, int number) {
        titleText.setText(getContext().getString(R.string.bookingdetails_traveler_number, number));
        nameText.setText(traveler.getFullName());
        if (traveler.getTicketNumber() != null && !traveler.getTicketNumber().isEmpty()) {
            ticketText.setText(getContext().getString(R.string.bookingdetails_ticket_number, traveler.getTicketNumber()));
        } else {
            ticketText.setVisibility(View.GONE);
        }
    }
}
