package com.belnenia.feature.flight.booking.views.adapter;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnenia.feature.flight.booking.model.AddBaggageViewModel;
import com.belnenia.feature.flight.booking.views.fragment.AddBaggageEmbeddedFragment;
import com.belnenia.feature.flight.booking.views.fragment.AddBaggagePageFragment;
import com.belnenia.feature.other.other.model.criteria.AirTravelerDataCriteria;
import com.belnenia.feature.other.other.model.viewmodel.AddPaidBaggageViewModel;

import java.util.ArrayList;

/**
 * The add-baggage pages: page 0 the depart flight's bags, page 1 the return flight's, each for
 * every traveller. One page only when the trip is one-way or one choice covers both flights.
 * A page's title is its label, source and destination joined by "-", as the tab strip splits it.
 */
public class BaggagePagerAdapter extends FragmentStatePagerAdapter {

    private final CharSequence[][] pageTitles;
    private final ArrayList<AirTravelerDataCriteria> travelers;
    private final ArrayList<AddPaidBaggageViewModel> paidBaggageModels;

    public BaggagePagerAdapter(FragmentManager fragmentManager, CharSequence[][] pageTitles, ArrayList<AirTravelerDataCriteria> travelers,
                               ArrayList<AddPaidBaggageViewModel> paidBaggageModels) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pageTitles = pageTitles;
        this.travelers = travelers;
        this.paidBaggageModels = paidBaggageModels;
    }

    @Override
    public Fragment getItem(int position) {
        AddBaggageViewModel page = new AddBaggageViewModel();
        page.setPosition(position);
        page.setTravelers(travelers);
        page.setAddPaidBaggageViewModel(paidBaggageModels.get(position));
        return AddBaggagePageFragment.newInstance(page);
    }

    @Override
    public int getCount() {
        return Math.min(AddBaggageEmbeddedFragment.getSelectedTabIndex(), paidBaggageModels.size());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TextUtils.join("-", pageTitles[position]);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
