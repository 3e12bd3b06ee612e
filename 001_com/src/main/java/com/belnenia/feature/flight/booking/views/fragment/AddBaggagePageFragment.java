package com.belnenia.feature.flight.booking.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belnenia.common.events.listeners.BaggageSelectionListener;
import com.belnenia.feature.flight.booking.model.AddBaggageViewModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.BaggageDetailsDomainModel;

import java.util.ArrayList;

/**
 * One add-baggage page: every traveller's bags for one flight, each a check box with its type and
 * price. Each change is handed to the host screen with the page's position and its selection.
 */
public class AddBaggagePageFragment extends Fragment {

    private static final String PAGE_KEY = "add_baggage_page";

    private AddBaggageViewModel page;

    public static AddBaggagePageFragment newInstance(AddBaggageViewModel page) {
        AddBaggagePageFragment fragment = new AddBaggagePageFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(PAGE_KEY, page);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_add_baggage_page, container, false);
        page = (AddBaggageViewModel) requireArguments().getSerializable(PAGE_KEY);
        LinearLayout travelersLayout = view.findViewById(R.id.add_baggage_page_travelers_layout);
        for (AirTravelerDataCriteria traveler : page.getTravelers()) {
            ArrayList<BaggageDetailsDomainModel> bags = page.getAddPaidBaggageViewModel().getHashMap().get(traveler);
            if (bags == null) {
                continue;
            }
            TextView name = (TextView) inflater.inflate(R.layout.layout_add_baggage_traveler_name, travelersLayout, false);
            name.setText(traveler.getFirstName() + " " + traveler.getLastName());
            travelersLayout.addView(name);
            for (BaggageDetailsDomainModel bag : bags) {
                CheckBox bagBox = new CheckBox(getContext());
                bagBox.setText(getString(R.string.add_baggage_option, bag.getBaggageType(), CurrencyFormatter.formatPrice(bag.getBaggagePrice(), false)));
                bagBox.setChecked(bag.isBaggageChecked());
                bagBox.setOnCheckedChangeListener((button, checked) -> onBagChecked(bag, checked));
                travelersLayout.addView(bagBox);
            }
        }
        return view;
    }

    private void onBagChecked(BaggageDetailsDomainModel bag, boolean checked) {
        bag.setBaggageChecked(checked);
        if (getActivity() instanceof BaggageSelectionListener) {
            ((BaggageSelectionListener) getActivity()).onBaggageSelected(page.getPosition(), page.getAddPaidBaggageViewModel().getHashMap());
        }
    }
}
