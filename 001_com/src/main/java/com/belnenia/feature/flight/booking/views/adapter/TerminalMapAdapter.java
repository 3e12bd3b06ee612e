package com.belnenia.feature.flight.booking.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.fp.cheapoair.R;

import java.util.HashMap;
import java.util.List;

/**
 * Airports as groups and their terminal map names as children; a chosen map is drawn as
 * selected (by its position in the group, as the listing keeps it).
 */
public class TerminalMapAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groupHeaders;
    private final HashMap<String, List<String>> childrenByGroup;
    private final boolean[] selectedStates;

    public TerminalMapAdapter(Context context, List<String> groupHeaders, HashMap<String, List<String>> childrenByGroup) {
        this.context = context;
        this.groupHeaders = groupHeaders;
        this.childrenByGroup = childrenByGroup;
        int most = 0;
        for (List<String> children : childrenByGroup.values()) {
            most = Math.max(most, children.size());
        }
        this.selectedStates = new boolean[most];
    }

    public boolean[] getSelectedStates() {
        return selectedStates;
    }

    @Override
    public int getGroupCount() {
        return groupHeaders.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenByGroup.get(groupHeaders.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupHeaders.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupHeaders.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cmb_terminalmap_listing_group_item, parent, false);
        ((TextView) view.findViewById(R.id.cmb_terminalmap_group_name)).setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.cmb_terminalmap_listing_child_item, parent, false);
        TextView name = view.findViewById(R.id.cmb_terminalmap_child_name);
        name.setText((String) getChild(groupPosition, childPosition));
        name.setSelected(selectedStates[childPosition]);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
