/*
 * Lets the user add a co-traveler through a form card. onCreate takes the form model from the
 * "INIT_DATA" extra, or from "outState" after recreation, and creates an empty model if neither
 * exists. It then binds the model to a CoTravelerDetailsLayout inside the personal information
 * card. On the call to action, the layout writes its inputs into the model and CoTravelerAddView
 * validates them. With a network connection the model is sent through NavigationMediator in a
 * ProfileRequestWrapper; without one an alert is shown.
 */
package com.belnenia.feature.userprofile.cotravelers.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.UserProfileActivityHandler;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.userprofile.cotravelers.models.UserProfileCoTravelerViewModel;
import com.belnenia.feature.userprofile.cotravelers.views.helpers.CoTravelerAddView;
import com.belnenia.feature.userprofile.cotravelers.views.layouts.CoTravelerDetailsLayout;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

/*
* Screen to add cotraveler.
* */
public class CoTravelerAddActivity extends BaseActivity {
    LinearLayout personalInfoLayout;
    CoTravelerAddView detailsView;
    CoTravelerDetailsLayout detailsLayout;

    UserProfileCoTravelerViewModel coTravelerModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_user_details_screen);
        setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        this.setLoadingMessages(new String[]{getString(R.string.text_loading_message_updating_traveler_details)});
        detailsView = new CoTravelerAddView();

        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                coTravelerModel = (UserProfileCoTravelerViewModel) extras.getSerializable("INIT_DATA");
            }
        } else {
            coTravelerModel = (UserProfileCoTravelerViewModel) savedInstanceState.getSerializable("outState");
        }

        // Keeps coTravelerModel non-null, which addPersonalInfoCard, the validation and the flyer
        // checks all dereference.
        if (coTravelerModel == null)
            coTravelerModel = new UserProfileCoTravelerViewModel();
        addPersonalInfoCard();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Copies the inputs into the model before serializing it, so text typed since the last
        // save is restored after recreation. detailsLayout is null only if the card was never
        // built.
        if (detailsLayout != null)
            detailsLayout.saveInputs();
        outState.putSerializable("outState", coTravelerModel);
        super.onSaveInstanceState(outState);
    }

    private void addPersonalInfoCard() {


        personalInfoLayout = (LinearLayout) findViewById(R.id.ll_userDetails_personalInfo);
        View personalView = getInflater().
                inflate(R.layout.layout_bookingdetails_listing_card_cell_view, personalInfoLayout, false);
        TextView heading = (TextView) personalView.findViewById(R.id.bookingdetails_listing_card_heading);
        heading.setText(R.string.text_personal_information);

        LinearLayout detailsInnerView = (LinearLayout) personalView.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        detailsLayout = new CoTravelerDetailsLayout(this);
        // The layout gets the same model instance the activity saves and submits, so saveInputs
        // updates exactly what is sent.
        detailsLayout.setUserProfileCoTravelerViewModel(coTravelerModel);
        detailsLayout.setFrequentFlyerAddListener(view -> onFrequentFlyerAdd(view));

        detailsInnerView.addView(detailsLayout);

        /**add personal inf0 card*/
        personalInfoLayout.addView(personalView);
    }


    private void onFrequentFlyerAdd(View view) {
        ArrayList<UserProfileFrequentFlierInformationViewModel> flyerList = coTravelerModel.getFlyerInformationList();
        // Adds a new frequent flyer row in three cases: the model has no flyer entries, the layout
        // row at the last entry's index reports isValid false, or CoTravelerAddView accepts that
        // row with its entry. Otherwise nothing happens. The null and size checks run first, so
        // size() - 1 is never -1. The layout list must hold at least as many rows as the model has
        // entries. With two entries, row 1 and entry 1 are checked.
        if (flyerList == null || flyerList.size() <= 0
                || !detailsLayout.getUserProfileFrequentFlyerLayoutArrayList().get(flyerList.size() - 1).isValid()
                || detailsView.isFrequentFlyerValid(detailsLayout.getUserProfileFrequentFlyerLayoutArrayList().
                get(flyerList.size() - 1), flyerList.get(flyerList.size() - 1))) {
            detailsLayout.addFrequentFlyerLayout();
        }
    }


    public boolean isFormValid() {
        // Runs saveInputs first so validation sees the values on screen, not stale model data.
        detailsLayout.saveInputs();
        if (detailsView.isCoTravelerValid(detailsLayout, coTravelerModel))
            return true;
        return false;
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        if (isFormValid()) {
            if (NetworkUtils.isNetworkAvailable(this)) {

                NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this, new UserProfileActivityHandler(this),
                        coTravelerModel, true), null, true);

            } else
                NavigationMediator.ActivityNavigator.showAlert(this, null,
                        getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOk));
        }

    }

}
