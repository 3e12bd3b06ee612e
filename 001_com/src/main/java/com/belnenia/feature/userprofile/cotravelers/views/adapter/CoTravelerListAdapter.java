package com.belnenia.feature.userprofile.cotravelers.views.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.common.mediator.userprofile.CoTravelerRemoveRequest;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerDataModel;
import com.fp.cheapoair.R;

import java.util.List;

/**
 * The co-traveller rows: the name; in remove mode each row shows a remove action that deletes that
 * co-traveller.
 */
public class CoTravelerListAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<CoTravelerDataModel> coTravelers;
    private boolean removeMode;

    public CoTravelerListAdapter(Activity activity, List<CoTravelerDataModel> coTravelers) {
        this.activity = activity;
        this.coTravelers = coTravelers;
    }

    public boolean isRemoveMode() {
        return removeMode;
    }

    public void setRemoveMode(boolean removeMode) {
        this.removeMode = removeMode;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coTravelers.size();
    }

    @Override
    public CoTravelerDataModel getItem(int position) {
        return coTravelers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.layout_userprofile_list_item, parent, false);
        CoTravelerDataModel coTraveler = getItem(position);
        ((TextView) row.findViewById(R.id.tv_list_item_title)).setText(coTraveler.getFullName());
        View remove = row.findViewById(R.id.tv_list_item_remove);
        remove.setVisibility(removeMode ? View.VISIBLE : View.GONE);
        remove.setOnClickListener(v -> ActivityNavigator.execute(new CoTravelerRemoveRequest(activity), coTraveler, true));
        return row;
    }
}
