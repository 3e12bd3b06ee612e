package com.belnenia.feature.other.other.views.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belnenia.common.ui.seatmap.listener.SeatSelectionListener;
import com.belnenia.feature.flight.seatselector.views.activities.SeatMapChildActivity;
import com.belnenia.feature.other.other.model.bookingnextseatmap.SeatMapColumnCellViewDescriptor;
import com.belnenia.feature.other.other.model.datamodel.seatmap.BookSeatsCriteriaSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.FlightDetailSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.PassengerDetailsSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapInfoValuesSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapResultModel;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatMapRowSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SeatVerbiageSO;
import com.belnenia.feature.other.other.model.datamodel.seatmap.SelectedFlightSeatSO;
import com.belnenia.feature.other.other.model.viewmodel.SeatMapChildScreenViewModel;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

/**
 * The seat selector's map of one flight: the legend, a row of seats per cabin row, and the
 * travellers with their seats. A tap on a seat opens the seat's traveller picker; the seat a
 * traveller takes there is kept here. A seat the map marks unavailable is refused.
 */
public class SeatMapFragment extends Fragment {

    private static final int PICK_TRAVELLER = 41;
    private static final String SEAT_MAP_KEY = "seat_map";
    private static final String VERBIAGE_KEY = "seat_map_verbiage";
    private static final String INFO_VALUES_KEY = "seat_map_info_values";
    private static final String PICKS_KEY = "seat_map_picks";

    private static SeatSelectionListener callback;
    private static boolean clearSelection;

    private SeatMapResultModel seatMap;
    private SeatVerbiageSO verbiage;
    private SeatMapInfoValuesSO infoValues;
    private ArrayList<TableRow> legendRows;
    private final TravellerData travellerData = new TravellerData();
    private SeatMapChildScreenViewModel childModel;
    private LinearLayout rowsLayout;
    private LinearLayout travellersLayout;

    /**
     * The map of one flight. Its data travels in the arguments and its picks in its saved state, so
     * the map the system makes again with its screen (after a turn of the phone) shows the same
     * flight and picks; the legend rows are views and do not travel (the screen that hands them
     * over replaces that map with a new one), and the screen sets the callback again.
     */
    public static SeatMapFragment newInstance(SeatMapResultModel seatMap, SeatVerbiageSO verbiage, SeatSelectionListener listener,
                                              SeatMapInfoValuesSO infoValues, ArrayList<TableRow> legendRows) {
        SeatMapFragment fragment = new SeatMapFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(SEAT_MAP_KEY, seatMap);
        arguments.putSerializable(VERBIAGE_KEY, verbiage);
        arguments.putSerializable(INFO_VALUES_KEY, infoValues);
        fragment.setArguments(arguments);
        fragment.legendRows = legendRows;
        callback = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seatMap = (SeatMapResultModel) requireArguments().getSerializable(SEAT_MAP_KEY);
        verbiage = (SeatVerbiageSO) requireArguments().getSerializable(VERBIAGE_KEY);
        infoValues = (SeatMapInfoValuesSO) requireArguments().getSerializable(INFO_VALUES_KEY);
        childModel = savedInstanceState != null ? (SeatMapChildScreenViewModel) savedInstanceState.getSerializable(PICKS_KEY)
                : new SeatMapChildScreenViewModel(seatMap.getPassengerList());
        travellerData.travellers.addAll(childModel.getPassengerList());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PICKS_KEY, childModel);
    }

    public static void setCallback(SeatSelectionListener listener) {
        callback = listener;
    }

    /**
     * The next drawing of a map starts with no seat picked.
     */
    public static void setClearSelection(boolean clear) {
        clearSelection = clear;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_seat_highlighter, container, false);
        rowsLayout = view.findViewById(R.id.seatmap_rows_layout);
        travellersLayout = view.findViewById(R.id.seatmap_travellers_layout);
        view.findViewById(R.id.seatmap_continue_button).setVisibility(View.GONE);
        if (infoValues != null) {
            ((TextView) view.findViewById(R.id.seatmap_flight_title)).setText(infoValues.getFlightTitle());
        }
        if (legendRows != null) {
            for (TableRow legend : legendRows) {
                if (legend.getParent() == null) {
                    rowsLayout.addView(legend);
                }
            }
        }
        refreshSeatMap();
        return view;
    }

    private FlightDetailSO flight() {
        return seatMap.getFlightDetailsList().get(0);
    }

    /**
     * Draws the map again from its data and the picks so far.
     */
    public void refreshSeatMap() {
        if (clearSelection) {
            clearSelection = false;
            childModel = new SeatMapChildScreenViewModel(seatMap.getPassengerList());
        }
        if (rowsLayout == null) {
            return;
        }
        Context context = requireContext();
        rowsLayout.removeAllViews();
        if (legendRows != null) {
            for (TableRow legend : legendRows) {
                if (legend.getParent() == null) {
                    rowsLayout.addView(legend);
                }
            }
        }
        for (SeatMapRowSO row : flight().getSeatMapSO().getSeatMapRows()) {
            LinearLayout rowLayout = new LinearLayout(context);
            for (SeatSO seat : row.getSeats()) {
                SeatMapColumnCellViewDescriptor descriptor = describe(seat, row.getRowIndex());
                Button seatButton = new Button(context);
                String number = row.getRowIndex() + seat.getColumnName();
                seatButton.setText(number);
                seatButton.setTag(number);
                seatButton.setOnClickListener(v -> onSeatClicked(descriptor));
                // Each seat takes its share of the row, drawn as the legend names its state.
                boolean picked = false;
                for (SeatMapColumnCellViewDescriptor pick : childModel.getSelectedDescriptors().values()) {
                    picked |= number(pick).equals(number);
                }
                seatButton.setBackgroundResource(!descriptor.isClickable() ? R.drawable.newseatmapicon_legend
                        : picked ? R.drawable.seatselector_legend_325 : R.drawable.seatselector_legend_31b);
                seatButton.setTextColor(picked ? Color.WHITE : Color.BLACK);
                seatButton.setPadding(0, 0, 0, 0);
                LinearLayout.LayoutParams share = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
                share.setMargins(2, 2, 2, 2);
                rowLayout.addView(seatButton, share);
            }
            rowsLayout.addView(rowLayout);
        }
        travellersLayout.removeAllViews();
        for (int i = 0; i < childModel.getPassengerList().size(); i++) {
            PassengerDetailsSO passenger = childModel.getPassengerList().get(i);
            String seat = childModel.getSeatSelectedMap().get(i);
            TextView text = new TextView(context);
            text.setText(passenger.getFirstName() + " " + passenger.getLastName() + ": " + (seat != null ? seat : "-"));
            travellersLayout.addView(text);
        }
    }

    /**
     * The seat as the seat map's cells describe it: its place in the row, price and whether it may
     * be taken.
     */
    private SeatMapColumnCellViewDescriptor describe(SeatSO seat, int row) {
        Hashtable<String, String> locations = new Hashtable<>();
        String type = seat.getSeatType() == null ? "" : seat.getSeatType();
        locations.put(seat.getColumnName(), type.isEmpty() ? "Center" : type);
        ArrayList<String> passages = new ArrayList<>();
        if (type.equalsIgnoreCase("AISLE")) {
            passages.add(seat.getColumnName());
        }
        return new SeatMapColumnCellViewDescriptor(seat, locations, passages, row);
    }

    private void onSeatClicked(SeatMapColumnCellViewDescriptor descriptor) {
        if (!descriptor.isClickable()) {
            new AlertDialog.Builder(requireContext())
                    .setMessage(R.string.seatmap_seat_unavailable)
                    .setPositiveButton(R.string.GlobalOK, null)
                    .show();
            return;
        }
        childModel.setDescriptor(descriptor);
        Intent pick = new Intent(requireContext(), SeatMapChildActivity.class)
                .putExtra("Descriptor Bundle", childModel)
                .putExtra("Verbiage Bundle", verbiage);
        startActivityForResult(pick, PICK_TRAVELLER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_TRAVELLER || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        childModel = (SeatMapChildScreenViewModel) data.getSerializableExtra("UpdatedViewModel");
        // The seat now belongs to the traveller who took it, and to no one else.
        SeatMapColumnCellViewDescriptor taken = childModel.getDescriptor();
        Iterator<Map.Entry<Integer, SeatMapColumnCellViewDescriptor>> picks = childModel.getSelectedDescriptors().entrySet().iterator();
        while (picks.hasNext()) {
            Map.Entry<Integer, SeatMapColumnCellViewDescriptor> pick = picks.next();
            if (pick.getKey() != taken.getSelectedPassengerIndex() && number(pick.getValue()).equals(number(taken))) {
                childModel.getSeatSelectedMap().remove(pick.getKey());
                picks.remove();
            }
        }
        refreshSeatMap();
        callback.onSeatSelectionChanged(false);
    }

    private static String number(SeatMapColumnCellViewDescriptor descriptor) {
        return descriptor.getRowNumberForDisplayInPassage() + descriptor.getColumnName();
    }

    /**
     * The seat last offered to a traveller, or null.
     */
    public SeatMapColumnCellViewDescriptor getSelectedSeat() {
        return childModel.getDescriptor();
    }

    public ArrayList<SelectedFlightSeatSO> getSelectedSeats() {
        ArrayList<SelectedFlightSeatSO> seats = new ArrayList<>();
        for (Map.Entry<Integer, SeatMapColumnCellViewDescriptor> pick : childModel.getSelectedDescriptors().entrySet()) {
            SeatMapColumnCellViewDescriptor descriptor = pick.getValue();
            SelectedFlightSeatSO seat = new SelectedFlightSeatSO();
            seat.setRowNumber(descriptor.getRowNumberForDisplayInPassage());
            seat.setColumnNumber(descriptor.getColumnName());
            seat.setPaxId(childModel.getPassengerList().get(pick.getKey()).getPaxId());
            seat.setSeatLocationType(descriptor.getSeatLocation());
            seat.setPaidSeatType(descriptor.getSeatTypeTextForBooking());
            seat.setBasePrice(descriptor.getSeatBasePrice());
            seat.setTax(descriptor.getSeatTaxPrice());
            seat.setPaidSeat(descriptor.getSeatTotalPrice() > 0);
            seats.add(seat);
        }
        return seats;
    }

    /**
     * The picks as a booking request for this flight: the travellers with a seat and their seats,
     * in the same order. With onlyNew, null when nothing is picked.
     */
    public BookSeatsCriteriaSO getBookSeatsCriteria(boolean onlyNew) {
        if (onlyNew && childModel.getSelectedDescriptors().isEmpty()) {
            return null;
        }
        BookSeatsCriteriaSO criteria = new BookSeatsCriteriaSO();
        ArrayList<PassengerDetailsSO> pax = new ArrayList<>();
        for (Integer position : childModel.getSelectedDescriptors().keySet()) {
            pax.add(childModel.getPassengerList().get(position));
        }
        criteria.setPaxDetails(pax);
        criteria.setSelectedSeats(getSelectedSeats());
        criteria.setSegmentId(flight().getSegmentId());
        criteria.setFlightNumber(String.valueOf(flight().getFlightNumber()));
        criteria.setBookingGUID(seatMap.getBookingGUID());
        return criteria;
    }

    public TravellerData getTravellerData() {
        return travellerData;
    }

    /**
     * The travellers who take a seat on this flight.
     */
    public static class TravellerData {
        private final ArrayList<PassengerDetailsSO> travellers = new ArrayList<>();

        public ArrayList<PassengerDetailsSO> getTravellers() {
            return travellers;
        }
    }
}
