package com.belnenia.feature.hotel.filter.views.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.feature.hotel.filter.models.HotelFilterScreenViewModel;
import com.belnenia.feature.hotel.filter.models.HotelNameFiltersListItemDataModel;
import com.belnenia.feature.hotel.filter.views.activities.HotelFiltersActivity;
import com.belnenia.utilities.filter.ResultsFilterUpdater;
import com.fp.cheapoair.R;

import java.util.ArrayList;

/**
 * The hotel names tab: the hotels by name, those still shown by the other filters only; the ones
 * checked are the only ones kept.
 */
public class HotelNameFilterFragment extends Fragment {

    private HotelFilterScreenViewModel model;
    private LinearLayout list;
    private final ArrayList<Integer> selectedItems = new ArrayList<>();
    private final ArrayList<Integer> searchItems = new ArrayList<>();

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
        view.findViewById(R.id.hotel_filter_page_seek_bar).setVisibility(View.GONE);
        view.findViewById(R.id.hotel_filter_page_value).setVisibility(View.GONE);
        ((android.widget.TextView) view.findViewById(R.id.hotel_filter_page_title)).setText(R.string.hotel_filter_name_title);
        list = view.findViewById(R.id.hotel_filter_page_options);
        if (model != null) {
            ArrayList<Integer> saved = new ArrayList<>(model.getHotelFilterNameViewModel().getSelectedHotelIndices());
            selectedItems.clear();
            selectedItems.addAll(saved);
        }
        refreshList();
    }

    /**
     * Lists the hotels again, e.g. after another tab changed which hotels are shown.
     */
    public void refreshList() {
        if (list == null || model == null) {
            return;
        }
        list.removeAllViews();
        ArrayList<Integer> shown = model.getHotelFilterNameViewModel().getHotelListWithNonNullPriceComponent();
        for (HotelNameFiltersListItemDataModel hotel : model.getHotelFilterNameViewModel().getHotelDetailsViewModelsArrayList()) {
            if (shown != null && !shown.isEmpty() && !shown.contains(hotel.getOriginalIndex())) {
                continue;
            }
            CheckBox box = new CheckBox(getContext());
            box.setText(hotel.getHotelName());
            box.setChecked(selectedItems.contains(hotel.getOriginalIndex()));
            box.setOnCheckedChangeListener((b, checked) -> onHotelChecked(hotel.getOriginalIndex(), checked));
            list.addView(box);
        }
    }

    private void onHotelChecked(int index, boolean checked) {
        if (checked && !selectedItems.contains(index)) {
            selectedItems.add(index);
        } else if (!checked) {
            selectedItems.remove(Integer.valueOf(index));
        }
        model.getHotelFilterNameViewModel().setSelectedHotelIndices(selectedItems);
        if (getActivity() instanceof HotelFiltersActivity) {
            ResultsFilterUpdater.update(((HotelFiltersActivity) getActivity()).getFilteredResults(false), model);
        }
    }

    public ArrayList<Integer> getSelectedItems() {
        return selectedItems;
    }

    public ArrayList<Integer> getSearchItems() {
        return searchItems;
    }
}
