/*
 * Lists terminal maps grouped by airport in an expandable list and opens the chosen map in a web
 * view. buildGroups turns the map list from the intent into airport headers and per-airport child
 * names, which feed the adapter. On a tap, the same lists are used to find the matching entry's
 * image URL. Only one group is open at a time, tracked in expandedGroup, and the tapped child
 * position is kept across recreation to restore its highlight.
 */
package com.belnenia.feature.flight.booking.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.booking.model.datamodel.CMBTerminalMapModelSO;
import com.belnenia.feature.flight.booking.views.adapter.TerminalMapAdapter;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.web.views.activities.WebActivity;
import com.fp.cheapoair.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TerminalMapListingActivity extends BaseActivity{

    ExpandableListView listView;
    TerminalMapAdapter adapter;

    List<String> groupHeaders;
    HashMap<String, List<String>> childrenByGroup;
    ArrayList<CMBTerminalMapModelSO> terminalMaps;
    /**
     * Position of the open group, or -1 when none is open.
     */
    int expandedGroup = -1;
    /**
     * Last tapped child position within its group, -1 before any tap; the adapter's selection
     * array is indexed by this value.
     */
    int selectedPosition=-1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_cmb_terminal_map_listing_screen);

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            terminalMaps = (ArrayList<CMBTerminalMapModelSO>) bundle.getSerializable("INIT_DATA");
        }

        listView = (ExpandableListView) findViewById(R.id.cmb_terminalmap_listing_listview);
        // Removes the list's default expand indicator.
        listView.setGroupIndicator(null);

        buildGroups();

        adapter = new TerminalMapAdapter(this,groupHeaders, childrenByGroup);
        listView.setAdapter(adapter);
        // The first airport opens by default, and expandedGroup is set to match because the expand
        // listener is attached only later.
        listView.expandGroup(0);
        expandedGroup = 0;


        if(savedInstanceState!=null){
            // Re-marks the saved child in the adapter's selection array so its highlight survives
            // recreation.
            selectedPosition = savedInstanceState.getInt("selectedPosition");
            if(selectedPosition!=-1){
                adapter.getSelectedStates()[selectedPosition] = true;
                adapter.notifyDataSetChanged();
            }
        }



        listView.setOnGroupClickListener((expandableListView, v, groupPosition, id) -> onGroupClicked(expandableListView, v, groupPosition, id));


        listView.setOnGroupExpandListener((groupPosition) -> onGroupExpanded(groupPosition));

        listView.setOnChildClickListener((expandableListView, v, groupPosition, childPosition, id) -> onChildClicked(expandableListView, v, groupPosition, childPosition, id));
    }

    /**
     * Returning false keeps the list's own expand and collapse behaviour.
     */
    private static boolean onGroupClicked(ExpandableListView expandableListView, View v, int groupPosition, long id) {
        return false;
    }

    /**
     * Collapses the previously open group when another expands, so at most one stays open.
     */
    private void onGroupExpanded(int groupPosition) {
        if(expandedGroup!=-1 && expandedGroup!=groupPosition){
            listView.collapseGroup(expandedGroup);
        }
        expandedGroup=groupPosition;
    }


    /**
     * Marks the child as selected, then looks for the entry whose map name and airport code both
     * match the tapped row. The first match gives the URL, which stays null when nothing matches.
     * Returns false so the list also handles the click as usual.
     */
    private boolean onChildClicked(ExpandableListView expandableListView, View v, int groupPosition, int childPosition, long id) {
        selectedPosition=childPosition;
        adapter.getSelectedStates()[childPosition] = true;
        adapter.notifyDataSetChanged();

        String url=null;
        if(terminalMaps!=null && terminalMaps.size()>0){

            for(int i=0; i<terminalMaps.size(); i++){
                if(terminalMaps.get(i).getMapName().equalsIgnoreCase(childrenByGroup.get(groupHeaders.get(groupPosition)).get(childPosition))
                        && terminalMaps.get(i).getAirportCode().equalsIgnoreCase(groupHeaders.get(groupPosition))){
                    url = terminalMaps.get(i).getImageURL();
                    break;
                }
            }

            BaseControllerPropertiesModel baseControllerPropertiesModel = new BaseControllerPropertiesModel();
            baseControllerPropertiesModel.setCallToActionVisible(false);
            baseControllerPropertiesModel.setMenuVisible(true);
            baseControllerPropertiesModel.setScreenTitle(getString(R.string.ScreenTitleTerminalMap));
            baseControllerPropertiesModel.setScreenSubTitle("");
            baseControllerPropertiesModel.setScreenType(BaseControllerTypeEnum.WEB_VIEW);
            baseControllerPropertiesModel.setBackButtonVisible(true);
            baseControllerPropertiesModel.setWebsiteURL(url);
            ActivityNavigator.navigate(this, WebActivity.class, baseControllerPropertiesModel, null);
        }

        return false;
    }

    /**
     * Headers are the airport codes of entries whose map type is Airport, and each header's
     * children are the map names of every entry with that code, the Airport entry included.
     * Example: entries (ABC, Airport, Main) and (ABC, Terminal, T1) give header ABC with children
     * Main and T1. Entries whose code has no Airport entry appear in no group.
     */
    private void buildGroups(){
        groupHeaders = new ArrayList<String>();
        childrenByGroup = new HashMap<String, List<String>>();

        if(terminalMaps!=null && terminalMaps.size()>0){

            for(int i=0; i<terminalMaps.size(); i++){
                if(terminalMaps.get(i).getMapType().equalsIgnoreCase("Airport")){
                    groupHeaders.add(terminalMaps.get(i).getAirportCode());
                }
            }

            for(int i=0; i<groupHeaders.size(); i++){
                List<String> children = new ArrayList<String>();
                for(int j=0; j< terminalMaps.size(); j++){
                    if(terminalMaps.get(j).getAirportCode().equalsIgnoreCase(groupHeaders.get(i))){
                        children.add(terminalMaps.get(j).getMapName());
                    }
                }
               childrenByGroup.put(groupHeaders.get(i),children);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Only the selected child position is written here, and onCreate reads it back to restore
        // the highlight.
        outState.putInt("selectedPosition", selectedPosition);
        super.onSaveInstanceState(outState);
    }
}
