package com.belnenia.feature.car.search.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.other.other.model.datamodel.TravelDateSelectionModel;
import com.fp.cheapoair.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * The search forms' date picker for a stay or a rental. Opened on the first date (travel date type
 * 16) it takes that date, then the second; opened on the second date (15) it takes that one alone.
 * The model it was opened with goes back to the hosting screen with the dates picked.
 */
public class CalendarFragment extends Fragment {

    /**
     * The screen hosting the calendar.
     */
    public interface CalendarSelectionListener<T extends TravelDateSelectionModel> {
        void onDatesSelected(T model);
    }

    static final int FIRST_DATE = 16;
    private static final String MODEL_KEY = "calendar_model";

    private TravelDateSelectionModel model;
    private boolean pickingFirstDate;
    private TextView instruction;

    public static CalendarFragment newInstance(TravelDateSelectionModel model) {
        CalendarFragment fragment = new CalendarFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(MODEL_KEY, model);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_travel_dates_calendar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        model = getArguments() != null ? (TravelDateSelectionModel) getArguments().getSerializable(MODEL_KEY) : null;
        if (model == null) {
            model = new TravelDateSelectionModel();
        }
        pickingFirstDate = model.getTravelDateType() == FIRST_DATE;
        instruction = view.findViewById(R.id.travel_calendar_instruction);
        CalendarView calendar = view.findViewById(R.id.travel_calendar_view);
        calendar.setMinDate(startOfToday().getTimeInMillis());
        Calendar shown = pickingFirstDate ? model.getDepartDate() : model.getReturnDate();
        if (shown != null && shown.getTimeInMillis() >= calendar.getMinDate()) {
            calendar.setDate(shown.getTimeInMillis());
        }
        calendar.setOnDateChangeListener((v, year, month, day) -> onDatePicked(year, month, day));
        Button done = view.findViewById(R.id.travel_calendar_done);
        done.setOnClickListener(v -> deliver());
        showInstruction();
    }

    /**
     * A tapped day (month from 0). The first date moves the second one past it when needed.
     */
    public void onDatePicked(int year, int month, int day) {
        Calendar picked = new GregorianCalendar(year, month, day);
        if (pickingFirstDate) {
            model.setDepartDate(picked);
            if (model.getReturnDate() != null && !model.getReturnDate().after(picked)) {
                model.setReturnDate(null);
            }
            pickingFirstDate = false;
            showInstruction();
        } else {
            if (model.getDepartDate() != null && picked.before(model.getDepartDate())) {
                return;
            }
            model.setReturnDate(picked);
            deliver();
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void deliver() {
        if (getActivity() instanceof CalendarSelectionListener) {
            ((CalendarSelectionListener) getActivity()).onDatesSelected(model);
        }
    }

    private void showInstruction() {
        if (instruction != null) {
            instruction.setText(pickingFirstDate ? R.string.calendar_pick_first_date : R.string.calendar_pick_second_date);
        }
    }

    private static Calendar startOfToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
