package com.belnenia.feature.car.filter.views.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belnenia.feature.car.filter.models.CarAgencyAndClassFiltersListItemDataModel;
import com.belnenia.feature.car.filter.models.CarFilterAgencyAndClassViewModel;
import com.belnenia.feature.car.filter.models.CarFilterLocationDataModel;
import com.belnenia.feature.car.filter.models.CarFilterScreenViewModel;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.utilities.imaging.FilterSnapshotSaver;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * The car filter screen's tabs: the highest daily price, vendors, car types and where the car is
 * picked up. Every change filters the results again.
 */
public class CarFilterPagerAdapter extends FragmentStatePagerAdapter {

    public static final int PRICE = 0;
    public static final int VENDOR = 1;
    public static final int CAR_TYPE = 2;
    public static final int LOCATION = 3;

    private final Context context;
    private CarFilterScreenViewModel model;

    public CarFilterPagerAdapter(FragmentManager manager, Context context) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
    }

    public void setFilterScreenViewModel(CarFilterScreenViewModel model) {
        this.model = model;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return Page.newInstance(position);
    }

    @Override
    public int getCount() {
        return model == null ? 0 : 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getStringArray(R.array.car_filter_tabs)[position];
    }

    /**
     * One filter tab; it reads and changes the filter screen's model.
     */
    public static class Page extends Fragment {

        private static final int STEPS = 100;

        static Page newInstance(int page) {
            Page fragment = new Page();
            Bundle arguments = new Bundle();
            arguments.putInt("page", page);
            fragment.setArguments(arguments);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.layout_car_filter_page, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (!(getActivity() instanceof CarFilterActivity)) {
                return;
            }
            CarFilterScreenViewModel model = ((CarFilterActivity) getActivity()).getFilterViewModel();
            TextView title = view.findViewById(R.id.car_filter_page_title);
            TextView value = view.findViewById(R.id.car_filter_page_value);
            SeekBar seekBar = view.findViewById(R.id.car_filter_page_seek_bar);
            LinearLayout options = view.findViewById(R.id.car_filter_page_options);
            int page = getArguments() != null ? getArguments().getInt("page") : PRICE;
            title.setText(getResources().getStringArray(R.array.car_filter_tabs)[page]);
            if (page == PRICE) {
                float min = model.getCarFilterPriceViewModel().getMinimumPrice();
                float max = model.getCarFilterPriceViewModel().getMaximumPrice();
                seekBar.setMax(STEPS);
                seekBar.setProgress(max <= min ? STEPS
                        : Math.round((model.getCarFilterPriceViewModel().getSelectedMaximumPriceRange() - min) * STEPS / (max - min)));
                value.setText(getString(R.string.car_filter_price_up_to, CurrencyFormatter.formatPrice(priceAt(seekBar.getProgress(), min, max), false)));
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                        model.getCarFilterPriceViewModel().setSelectedMaximumPriceRange(priceAt(progress, min, max));
                        value.setText(getString(R.string.car_filter_price_up_to, CurrencyFormatter.formatPrice(priceAt(progress, min, max), false)));
                        filter(model);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar bar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar bar) {
                    }
                });
                return;
            }
            seekBar.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
            if (page == LOCATION) {
                Map<Integer, CarFilterLocationDataModel> places = new TreeMap<>(model.getCarFilterLocationViewModel().getCarDetailsViewModelHashMap());
                for (Map.Entry<Integer, CarFilterLocationDataModel> place : places.entrySet()) {
                    CheckBox box = new CheckBox(getContext());
                    box.setText(place.getKey() == 1 ? R.string.car_listing_airport_pickup : R.string.car_listing_city_pickup);
                    box.setChecked(place.getValue().isChecked());
                    box.setOnCheckedChangeListener((b, checked) -> {
                        place.getValue().setChecked(checked);
                        ArrayList<Integer> selected = new ArrayList<>();
                        for (Map.Entry<Integer, CarFilterLocationDataModel> entry : places.entrySet()) {
                            if (entry.getValue().isChecked()) {
                                selected.add(entry.getKey());
                            }
                        }
                        model.getCarFilterLocationViewModel().setSelectedCarIndices(selected);
                        filter(model);
                    });
                    options.addView(box);
                }
                return;
            }
            CarFilterAgencyAndClassViewModel list = page == VENDOR ? model.getCarFilterAgencyViewModel() : model.getCarFilterClassViewModel();
            for (CarAgencyAndClassFiltersListItemDataModel item : list.getCarDetailsViewModelsArrayList()) {
                CheckBox box = new CheckBox(getContext());
                box.setText(item.getName());
                box.setChecked(item.isChecked());
                box.setOnCheckedChangeListener((b, checked) -> {
                    item.setChecked(checked);
                    ArrayList<Integer> selected = new ArrayList<>();
                    for (int i = 0; i < list.getCarDetailsViewModelsArrayList().size(); i++) {
                        if (list.getCarDetailsViewModelsArrayList().get(i).isChecked()) {
                            selected.add(i);
                        }
                    }
                    list.setSelectedCarIndices(selected);
                    filter(model);
                });
                options.addView(box);
            }
        }

        private void filter(CarFilterScreenViewModel model) {
            if (getActivity() instanceof CarFilterActivity) {
                FilterSnapshotSaver.save(((CarFilterActivity) getActivity()).getCarList(false), model);
            }
        }

        static float priceAt(int progress, float min, float max) {
            return progress >= STEPS ? max : min + (max - min) * progress / STEPS;
        }
    }
}
