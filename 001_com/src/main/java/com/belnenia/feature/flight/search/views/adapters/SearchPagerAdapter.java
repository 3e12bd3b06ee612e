package com.belnenia.feature.flight.search.views.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnenia.feature.flight.search.views.fragments.MultiCitySearchFragment;
import com.belnenia.feature.flight.search.views.fragments.OneWaySearchFragment;
import com.belnenia.feature.flight.search.views.fragments.RoundTripSearchFragment;
import com.fp.cheapoair.R;

/**
 * The flight search form's pages: 0 round trip, 1 one-way, 2 multi-city.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private final Fragment[] pages = {new RoundTripSearchFragment(), new OneWaySearchFragment(), new MultiCitySearchFragment()};
    private final String[] titles;
    private final SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public SearchPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles = new String[]{context.getString(R.string.air_search_tab_round_trip),
                context.getString(R.string.air_search_tab_one_way), context.getString(R.string.air_search_tab_multi_city)};
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * The page's fragment while it is attached, else null.
     */
    public Fragment getRegisteredFragment(int position) {
        return registeredFragments.get(position);
    }
}
