/*
 * Shows and edits one co-traveler's details inside a personal-information card, then submits them.
 * onCreate takes the UserProfileCoTravelerViewModel from saved state on recreation or from the
 * launching intent's extras, and uses an empty model if neither holds one. onSaveInstanceState
 * writes the model back so the same object survives recreation. The CoTravelerDetailsLayout binds
 * to that model and reports add-flyer taps to this activity. Before submission its inputs are
 * copied into the model and CoTravelerAddView validates them; a profile request is sent only if
 * that passes and the network is up.
 */
package com.belnenia.feature.userprofile.cotravelers.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.userprofile.ProfileCallback;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.userprofile.cotravelers.models.UserProfileCoTravelerViewModel;
import com.belnenia.feature.userprofile.cotravelers.views.helpers.CoTravelerAddView;
import com.belnenia.feature.userprofile.cotravelers.views.layouts.CoTravelerDetailsLayout;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class CoTravelerListDetailsActivity extends BaseActivity {
    CoTravelerDetailsLayout frequentFlyerLayout;
    LinearLayout personalInfoContainer;
    CoTravelerAddView coTravelerDetailsHelper;
    UserProfileCoTravelerViewModel coTravelerViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_user_details_screen);
        setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        setLoadingMessages(new String[]{getString(R.string.text_loading_message_updating_traveler_details)});
        coTravelerDetailsHelper = new CoTravelerAddView();

        // A null bundle means a first launch, so the model comes from the intent extra; otherwise
        // the copy saved under the "outState" key in onSaveInstanceState is used.
        if(savedInstanceState == null){
            Bundle bundle = getIntent().getExtras();

            if(bundle != null) {
                coTravelerViewModel = (UserProfileCoTravelerViewModel) bundle.getSerializable("INIT_DATA");
            }
        }else{
            coTravelerViewModel = (UserProfileCoTravelerViewModel)savedInstanceState.getSerializable("outState");
        }

        // Covers a missing extra or bundle, so every later call can use the model without a null
        // check.
        if(coTravelerViewModel == null)
        {
            coTravelerViewModel = new UserProfileCoTravelerViewModel();
        }

        // Order matters: populatePersonalInfoCard creates frequentFlyerLayout, so calling
        // populateViews before it would dereference null.
        populatePersonalInfoCard();
        frequentFlyerLayout.populateViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key onCreate reads back when savedInstanceState is non-null.
        outState.putSerializable("outState", coTravelerViewModel);
    }

    private void populatePersonalInfoCard() {
        personalInfoContainer = (LinearLayout) findViewById(R.id.ll_userDetails_personalInfo);
        // Inflated without attaching so the flyer layout can be put into the card before the card
        // itself is added to the container.
        View cardLayout = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, personalInfoContainer, false);
        ((TextView) cardLayout.findViewById(R.id.bookingdetails_listing_card_heading)).setText(R.string.text_personal_information);
        LinearLayout personalInfoItemsContainer = (LinearLayout) cardLayout.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        frequentFlyerLayout = new CoTravelerDetailsLayout(this);
        frequentFlyerLayout.setUserProfileCoTravelerViewModel(coTravelerViewModel);
        frequentFlyerLayout.setFrequentFlyerAddListener(view -> onFrequentFlyerAdd(view));
        personalInfoItemsContainer.addView(frequentFlyerLayout);
        personalInfoContainer.addView(cardLayout);
    }

    // A new frequent flyer entry is added unless the last visible one fails validation.
    private void onFrequentFlyerAdd(View view) {
        ArrayList<UserProfileFrequentFlierInformationViewModel> flyerList = coTravelerViewModel.getFlyerInformationList();
        boolean addFlag = true;
        // The layout list is indexed with the model list's size, so both lists are taken to have
        // the same length; with two flyers, index 1 is checked. When the list is null or empty, or
        // the last layout's isValid() is false, the helper check is skipped and a layout is added.
        if(flyerList!=null && flyerList.size()>0){
            if(frequentFlyerLayout.getUserProfileFrequentFlyerLayoutArrayList().get(flyerList.size()-1).isValid()){
                if(!coTravelerDetailsHelper.isFrequentFlyerValid(frequentFlyerLayout.getUserProfileFrequentFlyerLayoutArrayList().get(flyerList.size()-1),flyerList.get(flyerList.size()-1))){
                    addFlag = false;
                }
            }
        }

        if(addFlag) {
            frequentFlyerLayout.addFrequentFlyerLayout();
        }
    }

    public boolean isDetailsValid(){
        boolean isValid = false;
        // Copies the typed values into coTravelerViewModel first, so validation sees what is on
        // screen rather than stale model data.
        frequentFlyerLayout.saveInputs();
        if(coTravelerDetailsHelper.isCoTravelerValid(frequentFlyerLayout,coTravelerViewModel)){
            isValid=true;
        }

        return isValid;
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // When validation fails nothing happens beyond the base handling; with no network an alert
        // is shown instead of sending the request.
        if(isDetailsValid()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this, new ProfileCallback(this), coTravelerViewModel, true), null,true);
            } else {
                NavigationMediator.ActivityNavigator.showAlert(this, null,getString(R.string.GlobalAlertNetworkError),getString(R.string.GlobalOk));
            }
        }
    }
}
