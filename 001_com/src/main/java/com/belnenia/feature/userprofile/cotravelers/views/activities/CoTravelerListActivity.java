/*
 * Shows the user's co-travelers and routes to adding, viewing or removing them. The
 * CoTravelerListViewModel comes from the "INIT_DATA" extra, or from "outState" after recreation. A
 * non-empty list is shown through CoTravelerListAdapter; otherwise an empty-state view replaces
 * the list. The remove toggle puts the adapter into remove mode and detaches item taps. Outside
 * that mode, a tap converts the chosen CoTravelerDataModel into a UserProfileCoTravelerViewModel
 * and opens CoTravelerListDetailsActivity. The add area opens CoTravelerAddActivity, and pending
 * add, delete or update flags raise one confirmation alert.
 */
package com.belnenia.feature.userprofile.cotravelers.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerDataModel;
import com.belnenia.feature.userprofile.cotravelers.models.CoTravelerListViewModel;
import com.belnenia.feature.userprofile.cotravelers.models.FlightPreferenceDataModel;
import com.belnenia.feature.userprofile.cotravelers.models.UserProfileCoTravelerViewModel;
import com.belnenia.feature.userprofile.cotravelers.views.adapter.CoTravelerListAdapter;
import com.belnenia.feature.userprofile.details.models.FrequentFlyerDataModel;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class CoTravelerListActivity extends BaseActivity {

    private ListView travelerListView;
    private CoTravelerListViewModel listViewModel;

    /**
     * Created only when the list has at least one co-traveler; toggleRemoveMode dereferences it.
     */
    private CoTravelerListAdapter travelerAdapter;

    private TextViewCOAFont removeIcon;
    private TextView removeLabel;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_co_traveler_main_screen);
        setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        this.setLoadingMessages(new String[]{getString(R.string.text_loading_message_updating_traveler_details)});

        travelerListView = (ListView) findViewById(R.id.lv_co_traveler_list);
        removeIcon = (TextViewCOAFont) findViewById(R.id.coTravelerIview);
        removeLabel = (TextView) findViewById(R.id.coTravelerTv);
        findViewById(R.id.ll_co_traveler_add).setOnClickListener(view -> onAddClicked(view));

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null)
                listViewModel = (CoTravelerListViewModel) extras.getSerializable("INIT_DATA");
        } else {
            listViewModel = (CoTravelerListViewModel) savedInstanceState.getSerializable("outState");
        }

        // The adapter receives the same list object that listViewModel holds, so ListView
        // positions index that list directly in itemClickListener.
        if (listViewModel != null && listViewModel.getCoTravelers() != null && listViewModel.getCoTravelers().size() > 0) {
            travelerAdapter = new CoTravelerListAdapter(this, listViewModel.getCoTravelers());
            travelerListView.setAdapter(travelerAdapter);

        } else {
            findViewById(R.id.traveler_list_empty).setVisibility(View.VISIBLE);
            travelerListView.setVisibility(View.GONE);
        }
        // Attached even when the list is hidden; toggleRemoveMode later detaches and restores this
        // same listener object.
        travelerListView.setOnItemClickListener(itemClickListener);
        LinearLayout removeClickArea = (LinearLayout) findViewById(R.id.ll_co_traveler_remove);

        if (listViewModel != null) {
            // The remove control gets a click handler only when there is something to remove. With
            // an empty list it keeps the visibility set by the layout.
            if (listViewModel.getCoTravelers() != null && !listViewModel.getCoTravelers().isEmpty()) {
                removeClickArea.setVisibility(View.VISIBLE);
                removeClickArea.setOnClickListener(view -> onRemoveClicked(view));
            }
            // Reapplies remove mode when the saved model asks for it; toggleRemoveMode flips
            // whatever mode the adapter currently has.
            if (listViewModel.isRemoveVisible()) {
                toggleRemoveMode();
            }

            // Each flag is cleared before its alert is shown. onSaveInstanceState serializes this
            // same model, so a recreated screen does not repeat the alert. At most one alert
            // appears per creation, checked in the order add, delete, update.
            if (listViewModel.isShowAddCoTraveler()) {
                listViewModel.setShowAddCoTraveler(false);
                NavigationMediator.ActivityNavigator.showAlert(this, null,
                        getString(R.string.CoTravelerAddText), getString(R.string.GlobalOk));
            } else if (listViewModel.isShowDeleteCoTraveler()) {
                listViewModel.setShowDeleteCoTraveler(false);
                NavigationMediator.ActivityNavigator.showAlert(this, null,
                        getString(R.string.CoTravelerDeletedText), getString(R.string.GlobalOk));
            } else if (listViewModel.isShowUpdateCoTraveler()) {
                listViewModel.setShowUpdateCoTraveler(false);
                NavigationMediator.ActivityNavigator.showAlert(this, null,
                        getString(R.string.CoTravelerDetailsUpdateText), getString(R.string.GlobalOk));
            }
        } else {
            // With no view model at all, the remove control is hidden and has no handler.
            removeClickArea.setVisibility(View.GONE);
            removeClickArea.setOnClickListener(null);
        }

    }

    /**
     * Builds the screen settings for the add form, with the call to action labelled as "add", and
     * passes null as the data argument. CoTravelerAddActivity creates an empty model when none
     * arrives.
     */
    private void onAddClicked(View view) {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(true);
        model.setMenuVisible(true);
        model.setCallToActionLabel(getString(R.string.text_add));
        model.setScreenTitle(getString(R.string.AddCoTravelerTitle));
        model.setBackButtonVisible(true);
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);

        NavigationMediator.ActivityNavigator.navigate(CoTravelerListActivity.this, CoTravelerAddActivity.class,
                model, null);
    }

    private void onRemoveClicked(View view) {
        toggleRemoveMode();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves only the view model; the adapter's remove mode is not written back here, so
        // restoring it depends on listViewModel.isRemoveVisible.
        outState.putSerializable("outState", listViewModel);
        super.onSaveInstanceState(outState);
    }

    /**
     * Flips the adapter's mode, then updates the control to match the new mode. While removing,
     * item taps are detached so a tap cannot open the details screen, and the control shows the
     * check icon and the done label. Leaving remove mode restores the remove icon, its label and
     * the tap listener.
     */
    private void toggleRemoveMode() {

        travelerAdapter.setRemoveMode(!travelerAdapter.isRemoveMode());
        if (!travelerAdapter.isRemoveMode()) {
            removeIcon.setText(getString(R.string.font_icon_remove));
            removeLabel.setText(getString(R.string.RemoveCapsText));
            travelerListView.setOnItemClickListener(itemClickListener);
        } else {
            travelerListView.setOnItemClickListener(null);
            removeIcon.setText(getString(R.string.font_icon_check_fill));
            removeLabel.setText(getString(R.string.DoneLabelText));
        }
    }

    /**
     * Uses position to index listViewModel's list, which matches the adapter rows because both
     * hold the same list. The details screen opens with an update call to action and receives the
     * converted view model as its data.
     */
    private final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
            model.setCallToActionVisible(true);
            model.setMenuVisible(true);
            model.setScreenTitle(getString(R.string.TravelerDetailsTitle));
            model.setBackButtonVisible(true);
            model.setScreenType(BaseControllerTypeEnum.DEFAULT);
            model.setCallToActionLabel(getString(R.string.text_update));
            NavigationMediator.ActivityNavigator.navigate(CoTravelerListActivity.this, CoTravelerListDetailsActivity.class, model,
                    toUserProfileModel(listViewModel.getCoTravelers().get(position)));
        }
    };

    /**
     * Copies names, title, gender, both ids and the TSA redress number unchanged; the date of
     * birth and flight preferences are converted below.
     */
    private UserProfileCoTravelerViewModel toUserProfileModel(CoTravelerDataModel coTravelerItem) {
        UserProfileCoTravelerViewModel coTravelerDetails = new UserProfileCoTravelerViewModel();
        coTravelerDetails.setGender(coTravelerItem.getGender());
        coTravelerDetails.setFirstName(coTravelerItem.getFirstName());
        coTravelerDetails.setMiddleName(coTravelerItem.getMiddleName());
        coTravelerDetails.setLastName(coTravelerItem.getLastName());
        coTravelerDetails.setTitle(coTravelerItem.getTitle());
        coTravelerDetails.setCoTravelerId(coTravelerItem.getCoTravelerId());
        coTravelerDetails.setPreferenceId(coTravelerItem.getPreferenceId());
        // With no locale given, SimpleDateFormat uses the device default. Month and day are
        // zero-padded to two digits and the year written in four.
        SimpleDateFormat dobFormat = new SimpleDateFormat("MM/dd/yyyy");
        // A null date of birth leaves dob null instead of being parsed.
        if (coTravelerItem.getDateOfBirth() != null)
            coTravelerDetails.setDob(dobFormat.format(DateUtils.parseDate(coTravelerItem.getDateOfBirth()).getTime()));
        coTravelerDetails.setTsaNumber(coTravelerItem.getTSARedress());
        // Without flight preferences, seat, meal, special service and the flyer list all stay
        // null.
        if (coTravelerItem.getFlightPreference() != null) {
            FlightPreferenceDataModel flightPreference = coTravelerItem.getFlightPreference();
            coTravelerDetails.setSeatPref(flightPreference.getSeatType());
            coTravelerDetails.setMealPref(flightPreference.getMealType());
            coTravelerDetails.setSpecialService(flightPreference.getSpecialService());
            // Each frequent program becomes one flyer row: program id maps to airline code,
            // program name to airline name, and member id to flyer code. A null or empty program
            // list leaves the flyer list null rather than empty.
            if (flightPreference.getFrequentProgramList() != null && flightPreference.getFrequentProgramList().size() > 0) {
                ArrayList<UserProfileFrequentFlierInformationViewModel> flyerInformationList= new ArrayList<>();
                for (FrequentFlyerDataModel flyerItem : flightPreference.getFrequentProgramList()) {
                    UserProfileFrequentFlierInformationViewModel flyerData= new UserProfileFrequentFlierInformationViewModel();
                    flyerData.setAirlineCode(flyerItem.getProgramId());
                    flyerData.setAirlineName(flyerItem.getProgramName());
                    flyerData.setFlyerCode(flyerItem.getFrequentProgramUserId());
                    flyerInformationList.add(flyerData);
                }
                coTravelerDetails.setFlyerInformationList(flyerInformationList);
            }
        }
        return coTravelerDetails;
    }
}
