package com.belnenia.feature.flight.search.views.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnenia.common.listener.location.LocationSearchListener;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.task.MediatorTask;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.other.model.location.LocationSearchModel;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.fp.cheapoair.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import fb.belnenia.domain.portal.BaseServiceURLType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Airport and city suggestions for what the user types; a tapped suggestion goes to the hosting
 * screen (a {@link LocationSearchListener}) as the location model the fragment was opened with,
 * filled with the picked code, name (", country" last when the service gives one) and city.
 */
public class LocationSuggestFragment extends Fragment {

    private static final String MODEL_KEY = "location_search_model";
    private static final int MIN_QUERY_LENGTH = 2;

    private LocationSearchModel requestModel;
    private final List<LocationSearchModel> suggestions = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private MediatorTask<String, List<LocationSearchModel>> pending;
    private boolean editable = true;

    public static LocationSuggestFragment newInstance(LocationSearchModel model) {
        LocationSuggestFragment fragment = new LocationSuggestFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable(MODEL_KEY, model);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * An editable search starts from the location picked before; otherwise the field starts empty.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        View view = getView();
        if (view != null && !editable) {
            ((EditText) view.findViewById(R.id.location_suggest_search_field)).setText("");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_suggestion, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requestModel = getArguments() != null ? (LocationSearchModel) getArguments().getSerializable(MODEL_KEY) : null;
        if (requestModel == null) {
            requestModel = new LocationSearchModel();
        }
        ListView list = view.findViewById(R.id.location_suggest_list);
        adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, row, position, id) -> onSuggestionPicked(suggestions.get(position)));
        EditText field = view.findViewById(R.id.location_suggest_search_field);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                search(s.toString().trim());
            }
        });
        if (editable && requestModel.getCode() != null && !requestModel.getCode().isEmpty()) {
            field.setText(requestModel.getCode());
        }
    }

    private void search(String query) {
        if (pending != null) {
            pending.dispose();
        }
        if (query.length() < MIN_QUERY_LENGTH) {
            show(new ArrayList<>());
            return;
        }
        pending = new SuggestTask(this);
        ActivityNavigator.execute(pending, query, false);
    }

    private void show(List<LocationSearchModel> locations) {
        suggestions.clear();
        suggestions.addAll(locations);
        adapter.clear();
        for (LocationSearchModel location : locations) {
            adapter.add(location.getCode() + " - " + location.getDetail());
        }
        adapter.notifyDataSetChanged();
    }

    private void onSuggestionPicked(LocationSearchModel picked) {
        requestModel.setCode(picked.getCode());
        requestModel.setName(picked.getName());
        requestModel.setDetail(picked.getDetail());
        requestModel.setCity(picked.getCity());
        requestModel.setLocationId(picked.getLocationId());
        if (getActivity() instanceof LocationSearchListener) {
            ((LocationSearchListener) getActivity()).onLocationSelected(requestModel);
        }
    }

    /**
     * Asks the location suggestion service for places matching the query.
     */
    private static class SuggestTask extends MediatorTask<String, List<LocationSearchModel>> {

        private final LocationSuggestFragment fragment;

        SuggestTask(LocationSuggestFragment fragment) {
            super(fragment.requireContext().getApplicationContext());
            this.fragment = fragment;
        }

        @Override
        protected List<LocationSearchModel> doInBackground(String query) throws Exception {
            String url = Uri.parse(PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_LOCATION_AUTO_SUGGEST))
                    .buildUpon().appendQueryParameter("q", query).build().toString();
            Request request = new Request.Builder().url(url).get().build();
            try (Response response = ServiceLocator.from(context).getHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("location service answered " + response.code());
                }
                JSONArray locations = new JSONObject(response.body().string()).optJSONArray("locations");
                List<LocationSearchModel> result = new ArrayList<>();
                for (int i = 0; locations != null && i < locations.length(); i++) {
                    JSONObject json = locations.getJSONObject(i);
                    LocationSearchModel location = new LocationSearchModel();
                    location.setCode(json.optString("code"));
                    // With its country last, as the car search compares the two ends' countries.
                    location.setName(json.optString("name") + (json.has("country") ? ", " + json.optString("country") : ""));
                    location.setDetail(json.optString("name") + ", " + json.optString("city"));
                    location.setCity(json.optString("city"));
                    location.setLocationId(json.optString("id"));
                    result.add(location);
                }
                return result;
            }
        }

        @Override
        protected void onResult(List<LocationSearchModel> result) {
            if (fragment.isAdded()) {
                fragment.show(result);
            }
        }
    }
}
