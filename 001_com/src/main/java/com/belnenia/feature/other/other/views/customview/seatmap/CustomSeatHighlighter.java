package com.belnenia.feature.other.other.views.customview.seatmap;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.belnenia.common.ui.seatmap.listener.SeatSelectionListener;
import com.belnenia.feature.flight.bookingnextseatmap.views.activities.SeatMapActivity;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookedSeatSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightDetailSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.PassengerDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapDataViewModelSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapInfoValuesSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRowSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedFlightSeatSO;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One flight's seat map: a row of seat buttons per cabin row, above the travellers and the seat
 * each one has picked. A tap on a free seat gives it to the traveller whose turn it is and moves
 * the turn on; a taken seat is refused with a message. The continue button asks the screen to go
 * on.
 */
public class CustomSeatHighlighter extends Fragment {

    private static final String DATA_KEY = "seat_map_data";
    private static final String INFO_VALUES_KEY = "seat_map_info_values";
    private static final String PICKS_KEY = "seat_map_picks";

    private static boolean handicapSeatEnabled;

    private SeatSelectionListener listener;
    private SeatMapDataViewModelSO seatMapData;
    private SeatMapInfoValuesSO infoValues;
    private final SeatMapAdapter seatMapAdapter = new SeatMapAdapter();
    /** The seat picked by each traveller, by position in the travellers list. */
    private final Map<Integer, SelectedFlightSeatSO> picks = new LinkedHashMap<>();

    private int currentPosition;
    private Button continueButton;
    private LinearLayout rowsLayout;
    private LinearLayout travellersLayout;

    /**
     * The map of the flight in seatMapData. Its data travels in the arguments and its picks in its
     * saved state, so the map the system makes again with its screen (after a turn of the phone)
     * shows the same flight and picks.
     */
    public static CustomSeatHighlighter newInstance(SeatMapDataViewModelSO seatMapData, SeatMapInfoValuesSO infoValues) {
        CustomSeatHighlighter fragment = new CustomSeatHighlighter();
        Bundle arguments = new Bundle();
        arguments.putSerializable(DATA_KEY, seatMapData);
        arguments.putSerializable(INFO_VALUES_KEY, infoValues);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen showing the map hears of each change of the picks.
        listener = (SeatSelectionListener) requireActivity();
        seatMapData = (SeatMapDataViewModelSO) requireArguments().getSerializable(DATA_KEY);
        infoValues = (SeatMapInfoValuesSO) requireArguments().getSerializable(INFO_VALUES_KEY);
        for (PassengerDetailsSO passenger : seatMapData.getSeatMapResultObject().getPassengerList()) {
            if (!"INFANTINLAP".equalsIgnoreCase(passenger.getPaxType())) {
                seatMapAdapter.passengers.add(passenger);
            }
        }
        if (savedInstanceState != null) {
            picks.putAll((Map<Integer, SelectedFlightSeatSO>) savedInstanceState.getSerializable(PICKS_KEY));
        } else if (seatMapData.getPreBookingSelectedSeats() != null) {
            // Before booking, a map the screen makes anew from its stored data (the screen made
            // again, or a flight opened again) shows the seats kept for each traveller.
            for (SelectedFlightSeatSO seat : seatMapData.getPreBookingSelectedSeats()) {
                for (int i = 0; i < seatMapAdapter.passengers.size(); i++) {
                    if (seatMapAdapter.passengers.get(i).getPaxId() == seat.getPaxId()) {
                        picks.put(i, seat);
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PICKS_KEY, new LinkedHashMap<>(picks));
    }

    public static void setHandicapSeatEnabled(boolean enabled) {
        handicapSeatEnabled = enabled;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_seat_highlighter, container, false);
        rowsLayout = view.findViewById(R.id.seatmap_rows_layout);
        travellersLayout = view.findViewById(R.id.seatmap_travellers_layout);
        continueButton = view.findViewById(R.id.seatmap_continue_button);
        continueButton.setOnClickListener(v -> ((SeatMapActivity) requireActivity()).checkSelectionBeforeContinue());
        if (infoValues != null) {
            ((TextView) view.findViewById(R.id.seatmap_flight_title)).setText(infoValues.getFlightTitle());
        }
        drawSeatMap();
        return view;
    }

    private FlightDetailSO flight() {
        return seatMapData.getSeatMapResultObject().getFlightDetailsList().get(0);
    }

    private void drawSeatMap() {
        Context context = requireContext();
        rowsLayout.removeAllViews();
        for (SeatMapRowSO row : flight().getSeatMapSO().getSeatMapRows()) {
            LinearLayout rowLayout = new LinearLayout(context);
            TextView rowNumber = new TextView(context);
            rowNumber.setText(String.valueOf(row.getRowIndex()));
            rowLayout.addView(rowNumber);
            for (SeatSO seat : row.getSeats()) {
                Button seatButton = new Button(context);
                String seatNumber = row.getRowIndex() + seat.getColumnName();
                seatButton.setText(seatNumber);
                seatButton.setTag(seatNumber);
                seatButton.setEnabled(true);
                seatButton.setOnClickListener(v -> onSeatClicked(row, seat));
                // Each seat takes its share of the row, drawn by its state.
                boolean picked = false;
                for (SelectedFlightSeatSO pick : picks.values()) {
                    picked |= pick.getRowNumber() == row.getRowIndex() && seat.getColumnName().equals(pick.getColumnNumber());
                }
                seatButton.setBackgroundResource(isTaken(row, seat) ? R.drawable.newseatmapicon_unavailable
                        : picked ? R.drawable.newseatmapicon_selected : R.drawable.newseatmapicon_available);
                seatButton.setTextColor(picked ? Color.WHITE : Color.BLACK);
                seatButton.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams share = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                share.setMargins(2, 2, 2, 2);
                rowLayout.addView(seatButton, share);
            }
            rowsLayout.addView(rowLayout);
        }
        drawTravellers();
    }

    private void drawTravellers() {
        travellersLayout.removeAllViews();
        for (int i = 0; i < seatMapAdapter.passengers.size(); i++) {
            PassengerDetailsSO passenger = seatMapAdapter.passengers.get(i);
            SelectedFlightSeatSO pick = picks.get(i);
            TextView text = new TextView(requireContext());
            text.setText((i == currentPosition ? "> " : "") + passenger.getFirstName() + " " + passenger.getLastName()
                    + ": " + (pick != null ? pick.getRowNumber() + pick.getColumnNumber() : "-"));
            travellersLayout.addView(text);
        }
    }

    private boolean isTaken(SeatMapRowSO row, SeatSO seat) {
        if (!"Available".equalsIgnoreCase(seat.getSeatAvailability())) {
            return true;
        }
        String seatNumber = row.getRowIndex() + seat.getColumnName();
        if (flight().getBookedSeats() != null) {
            for (BookedSeatSO booked : flight().getBookedSeats()) {
                if (seatNumber.equalsIgnoreCase(booked.getSeatNo())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void onSeatClicked(SeatMapRowSO row, SeatSO seat) {
        if (isTaken(row, seat)) {
            new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                    .setMessage(R.string.seatmap_seat_unavailable)
                    .setPositiveButton(R.string.GlobalOK, null)
                    .show();
            return;
        }
        for (Map.Entry<Integer, SelectedFlightSeatSO> pick : picks.entrySet()) {
            SelectedFlightSeatSO other = pick.getValue();
            if (other.getRowNumber() == row.getRowIndex() && seat.getColumnName().equals(other.getColumnNumber())) {
                // A second tap on a picked seat gives it up.
                picks.remove(pick.getKey());
                currentPosition = pick.getKey();
                drawSeatMap();
                listener.onSeatSelectionChanged(true);
                return;
            }
        }
        SelectedFlightSeatSO selected = new SelectedFlightSeatSO();
        selected.setRowNumber(row.getRowIndex());
        selected.setColumnNumber(seat.getColumnName());
        selected.setPaxId(seatMapAdapter.passengers.get(currentPosition).getPaxId());
        selected.setSeatLocationType(seat.getSeatType());
        if (seat.getSeatPaxAndPricingDetailsSO() != null && seat.getSeatPaxAndPricingDetailsSO().getSeatPricingInfoSO() != null) {
            selected.setBasePrice(seat.getSeatPaxAndPricingDetailsSO().getSeatPricingInfoSO().getBasePrice());
            selected.setTax(seat.getSeatPaxAndPricingDetailsSO().getSeatPricingInfoSO().getTax());
            selected.setPaidSeat(selected.getBasePrice() > 0);
        }
        selected.setPaidSeatType(selected.isPaidSeat() ? "PaidSeat" : "NONE");
        picks.put(currentPosition, selected);
        currentPosition = (currentPosition + 1) % seatMapAdapter.passengers.size();
        drawSeatMap();
        listener.onSeatSelectionChanged(false);
    }

    /**
     * The picks so far as a booking request for this flight: the travellers with a seat and their
     * seats, in the same order. With onlyNew, null when nothing is picked.
     */
    public BookSeatsCriteriaSO getBookSeatsCriteria(boolean onlyNew) {
        if (onlyNew && picks.isEmpty()) {
            return null;
        }
        BookSeatsCriteriaSO criteria = new BookSeatsCriteriaSO();
        ArrayList<PassengerDetailsSO> pax = new ArrayList<>();
        for (Integer position : picks.keySet()) {
            pax.add(seatMapAdapter.passengers.get(position));
        }
        criteria.setPaxDetails(pax);
        criteria.setSelectedSeats(getSelectedSeats());
        criteria.setSegmentId(flight().getSegmentId());
        criteria.setFlightNumber(String.valueOf(flight().getFlightNumber()));
        criteria.setBookingGUID(seatMapData.getBookingGUID());
        return criteria;
    }

    public ArrayList<SelectedFlightSeatSO> getSelectedSeats() {
        return new ArrayList<>(picks.values());
    }

    public ArrayList<SelectedFlightSeatSO> getNewSelectedSeats() {
        return getSelectedSeats();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void resetPosition() {
        currentPosition = 0;
        if (travellersLayout != null) {
            drawTravellers();
        }
    }

    public void resetSeatMap() {
        picks.clear();
        currentPosition = 0;
        drawSeatMap();
        listener.onSeatSelectionChanged(true);
    }

    public Button getContinueButton() {
        return continueButton;
    }

    public SeatMapAdapter getSeatMapAdapter() {
        return seatMapAdapter;
    }

    /**
     * The travellers who take a seat on this flight.
     */
    public static class SeatMapAdapter {
        private final ArrayList<PassengerDetailsSO> passengers = new ArrayList<>();

        public ArrayList<PassengerDetailsSO> getPassengers() {
            return passengers;
        }
    }
}
