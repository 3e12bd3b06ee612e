package com.belnenia.feature.hotel.filter.views.fragments;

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

import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.filter.views.activities.HotelFiltersActivity;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.utilities.filter.ResultsFilterUpdater;
import com.fp.cheapoair.R;

import java.util.Map;

/**
 * One tab of the hotel filters: the highest nightly price, the amenities a hotel must have, the
 * lowest star and guest rating, or the farthest distance. Each change filters the results again.
 */
public class HotelFilterPageFragment extends Fragment {

    public static final int PRICE = 0;
    public static final int AMENITIES = 1;
    public static final int RATING = 2;
    public static final int DISTANCE = 3;

    private static final int STEPS = 100;
    private static final String PAGE_KEY = "filter_page";

    private HotelFilterScreenViewModel model;

    public static HotelFilterPageFragment newInstance(int page) {
        HotelFilterPageFragment fragment = new HotelFilterPageFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(PAGE_KEY, page);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setFilterScreenModel(HotelFilterScreenViewModel model) {
        this.model = model;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_hotel_filter_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (model == null && getActivity() instanceof HotelFiltersActivity) {
            model = ((HotelFiltersActivity) getActivity()).getFilterScreenModel();
        }
        if (model == null) {
            return;
        }
        TextView title = view.findViewById(R.id.hotel_filter_page_title);
        TextView value = view.findViewById(R.id.hotel_filter_page_value);
        SeekBar seekBar = view.findViewById(R.id.hotel_filter_page_seek_bar);
        LinearLayout options = view.findViewById(R.id.hotel_filter_page_options);
        int page = getArguments() != null ? getArguments().getInt(PAGE_KEY) : PRICE;
        if (page == AMENITIES) {
            title.setText(R.string.hotel_filter_amenities_title);
            seekBar.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
            for (Map.Entry<String, String> amenity : model.getHotelFilterAmenitiesViewModel().getAmenitiesHashMap().entrySet()) {
                CheckBox box = new CheckBox(getContext());
                box.setText(amenity.getValue());
                box.setTag(amenity.getKey());
                box.setChecked(model.getHotelFilterAmenitiesViewModel().getSelectedAmenitiesKeyList().contains(amenity.getKey()));
                box.setOnCheckedChangeListener((b, checked) -> onAmenityChecked(amenity.getKey(), checked));
                options.addView(box);
            }
            return;
        }
        seekBar.setMax(STEPS);
        seekBar.setProgress(progressOf(page));
        value.setText(describe(page, seekBar.getProgress()));
        title.setText(getString(page == PRICE ? R.string.hotel_filter_price_title
                : page == RATING ? R.string.hotel_filter_rating_title : R.string.hotel_filter_distance_title));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                apply(page, progress);
                value.setText(describe(page, progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private int progressOf(int page) {
        switch (page) {
            case PRICE:
                return position(model.getHotelFilterPriceViewModel().getSelectedMaximumPriceRange(),
                        model.getHotelFilterPriceViewModel().getMinimumPrice(), model.getHotelFilterPriceViewModel().getMaximumPrice());
            case RATING:
                return position(model.getHotelFilterRatingViewModel().getStarRatingViewModel().getSelectedMinRating(),
                        model.getHotelFilterRatingViewModel().getStarRatingViewModel().getMinRating(),
                        model.getHotelFilterRatingViewModel().getStarRatingViewModel().getMaxRating());
            default:
                return position(model.getHotelFilterDistanceViewModel().getSelectedMaximumDistanceRange(),
                        model.getHotelFilterDistanceViewModel().getMinimumDistance(), model.getHotelFilterDistanceViewModel().getMaximumDistance());
        }
    }

    /**
     * Sets the tab's filter from the seek bar (0 to 100 across the filter's range) and filters the
     * results.
     */
    void apply(int page, int progress) {
        switch (page) {
            case PRICE:
                model.getHotelFilterPriceViewModel().setMaximumPriceFilter(valueAt(progress,
                        model.getHotelFilterPriceViewModel().getMinimumPrice(), model.getHotelFilterPriceViewModel().getMaximumPrice()));
                break;
            case RATING:
                int min = Math.round(valueAt(progress, model.getHotelFilterRatingViewModel().getStarRatingViewModel().getMinRating(),
                        model.getHotelFilterRatingViewModel().getStarRatingViewModel().getMaxRating()));
                model.getHotelFilterRatingViewModel().getStarRatingViewModel().setSelectedRange(min,
                        model.getHotelFilterRatingViewModel().getStarRatingViewModel().getMaxRating());
                break;
            default:
                model.getHotelFilterDistanceViewModel().setSelectedRange(model.getHotelFilterDistanceViewModel().getMinimumDistance(),
                        valueAt(progress, model.getHotelFilterDistanceViewModel().getMinimumDistance(),
                                model.getHotelFilterDistanceViewModel().getMaximumDistance()));
                break;
        }
        filterResults();
    }

    private void onAmenityChecked(String amenity, boolean checked) {
        if (checked) {
            model.getHotelFilterAmenitiesViewModel().selectAmenity(amenity);
        } else {
            model.getHotelFilterAmenitiesViewModel().deselectAmenity(amenity);
        }
        filterResults();
    }

    private void filterResults() {
        if (getActivity() instanceof HotelFiltersActivity) {
            ResultsFilterUpdater.update(((HotelFiltersActivity) getActivity()).getFilteredResults(false), model);
        }
    }

    private String describe(int page, int progress) {
        switch (page) {
            case PRICE:
                return getString(R.string.hotel_filter_price_up_to, CurrencyFormatter.formatPrice(valueAt(progress,
                        model.getHotelFilterPriceViewModel().getMinimumPrice(), model.getHotelFilterPriceViewModel().getMaximumPrice()), true));
            case RATING:
                return getString(R.string.hotel_filter_rating_from, Math.round(valueAt(progress,
                        model.getHotelFilterRatingViewModel().getStarRatingViewModel().getMinRating(),
                        model.getHotelFilterRatingViewModel().getStarRatingViewModel().getMaxRating())));
            default:
                return getString(R.string.hotel_filter_distance_up_to, valueAt(progress,
                        model.getHotelFilterDistanceViewModel().getMinimumDistance(), model.getHotelFilterDistanceViewModel().getMaximumDistance()));
        }
    }

    static float valueAt(int progress, float min, float max) {
        return min + (max - min) * progress / STEPS;
    }

    static int position(float value, float min, float max) {
        return max <= min ? STEPS : Math.round((value - min) * STEPS / (max - min));
    }
}
