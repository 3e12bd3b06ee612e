package com.belnenia.feature.hotel.filter.views.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.filter.views.fragments.HotelFilterPageFragment;
import com.belnenia.feature.hotel.filter.views.fragments.HotelNameFilterFragment;
import com.fp.cheapoair.R;

/**
 * The hotel filter tabs: price, amenities, rating, distance and name.
 */
public class HotelFilterPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private HotelFilterScreenViewModel filterScreenModel;
    private HotelNameFilterFragment nameFilterFragment;

    public HotelFilterPagerAdapter(FragmentManager manager, Context context) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setFilterScreenModel(HotelFilterScreenViewModel filterScreenModel) {
        this.filterScreenModel = filterScreenModel;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 4) {
            nameFilterFragment = new HotelNameFilterFragment();
            nameFilterFragment.setFilterScreenModel(filterScreenModel);
            return nameFilterFragment;
        }
        HotelFilterPageFragment page = HotelFilterPageFragment.newInstance(position);
        page.setFilterScreenModel(filterScreenModel);
        return page;
    }

    @Override
    public int getCount() {
        return 5;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getStringArray(R.array.hotel_filter_tabs)[position];
    }

    public HotelNameFilterFragment getNameFilterFragment() {
        return nameFilterFragment;
    }
}
