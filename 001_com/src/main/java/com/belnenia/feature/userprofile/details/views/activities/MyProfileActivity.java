/*
 * Shows the screen for editing account details, built around one serializable user details model.
 * onCreate takes that model from the launching intent's extras, or from saved state after
 * recreation. Only when a model is found does it build two cards, personal and billing
 * information, into one container. The billing layout's country and frequent-flyer callbacks come
 * back here to update the personal layout or add a frequent-flyer row. On the call-to-action, both
 * layouts are prepared and checked by the form controller. A valid form is submitted through the
 * navigation mediator when the network is up; otherwise an error alert is shown.
 */
package com.belnenia.feature.userprofile.details.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.brandnew.analytics.event.ScreenViewEvent;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.ProfileUpdateCallback;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.userprofile.details.models.UserDetailsViewModel;
import com.belnenia.feature.userprofile.details.models.UserProfileFrequentFlierInformationViewModel;
import com.belnenia.feature.userprofile.details.views.layouts.BillingInformationLayout;
import com.belnenia.feature.userprofile.details.views.layouts.FrequentFlyerLayout;
import com.belnenia.feature.userprofile.details.views.layouts.PersonalInformationLayout;
import com.belnenia.feature.userprofile.details.views.controllers.ProfileFormController;
import com.belnenia.utilities.network.NetworkUtils;
import com.fp.cheapoair.R;

import java.util.ArrayList;

public class MyProfileActivity extends BaseActivity {

    /**
     * Layouts
     */
    private LinearLayout personalInfoContainer;
    /**
     * Both layouts are created only in setupCards, which onCreate calls only when a details model
     * was found; until then they stay null.
     */
    private PersonalInformationLayout personalInfoLayout;
    private BillingInformationLayout billingInfoLayout;

    /**
     * The one model shared by both layouts and sent in the update request; onSaveInstanceState
     * stores it so a recreated activity gets it back.
     */
    private UserDetailsViewModel userDetails;
    private ProfileFormController formController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_user_details_screen);
        setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        setLoadingMessages(new String[]{
                getString(R.string.text_loading_message_update_account_details)
        });

        // Created before the cards are built, since the frequent-flyer listener and validateForm
        // both call into it.
        formController = new ProfileFormController();

        /*
        * Pulling UserDetails object out from the extras
        * */
        if (savedInstanceState == null) {
            // A first launch reads the model under the INIT_DATA key; after recreation it comes
            // from the outState key, which must match the key written in onSaveInstanceState.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                userDetails = (UserDetailsViewModel) bundle.getSerializable("INIT_DATA");
            }
        } else
            userDetails = (UserDetailsViewModel) savedInstanceState.getSerializable("outState");


        /*
        * Initializing cards with user data
        * */
        if (userDetails != null) {
            // initialize runs only after setupCards has created and attached both layouts, with
            // the personal layout first.
            setupCards();
            personalInfoLayout.initialize();
            billingInfoLayout.initialize();
        }

        // Runs on every onCreate, so a recreated screen is tracked again.
        AnalyticsTracker.track(new ScreenViewEvent());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same key onCreate reads on recreation; if no model was ever found, null is
        // stored.
        outState.putSerializable("outState", userDetails);
        super.onSaveInstanceState(outState);
    }

    /**
     * Initializes cards
     */
    private void setupCards() {
        // Both cards go into this one container, and the order of the two calls below puts
        // personal information above billing.
        personalInfoContainer = findViewById(R.id.ll_userDetails_personalInfo);
        addPersonalInfoCard();
        addBillingInfoCard();
    }

    private void addPersonalInfoCard() {
        // Inflated with attachToRoot false so it takes the container's layout params, then added
        // explicitly at the end; the billing card reuses this cell layout with another heading.
        final View personalCardViewHolder = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, personalInfoContainer, false);
        ((TextView) personalCardViewHolder.findViewById(R.id.bookingdetails_listing_card_heading)).setText(R.string.text_personal_information);
        LinearLayout personalCardLayoutItemsLinearLayout = personalCardViewHolder.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        personalInfoLayout = new PersonalInformationLayout(this);
        // The personal layout is given the billing model as well as the personal one.
        personalInfoLayout.setUserProfilePersonalInformationViewModel(userDetails.getUserProfilePersonalInformationViewModel());
        personalInfoLayout.setUserProfileBillingInformationViewModel(userDetails.getUserProfileBillingInformationViewModel());
        personalCardLayoutItemsLinearLayout.addView(personalInfoLayout);
        personalInfoContainer.addView(personalCardViewHolder);
    }


    /**
     * Adds billing information card
     */
    private void addBillingInfoCard() {
        final View billingCardViewHolder = getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, personalInfoContainer, false);
        ((TextView) billingCardViewHolder.findViewById(R.id.bookingdetails_listing_card_heading)).setText(R.string.BillingInformationText);
        LinearLayout billingLayoutViewCard = billingCardViewHolder.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        billingInfoLayout = new BillingInformationLayout(this);
        billingInfoLayout.setLayoutType(1);
        billingInfoLayout.setUserProfileBillingInformationViewModel(userDetails.getUserProfileBillingInformationViewModel());
        // A country change passes its id to the personal layout so its contact phone data follows
        // the chosen country; this relies on addPersonalInfoCard having run first.
        billingInfoLayout.setOnCountryChangedListener(id -> updateContactPhone(id));
        billingInfoLayout.setFrequentFlyerAddListener(frequentFlyerAddLayout -> onFrequentFlyerAdd(frequentFlyerAddLayout));
        billingLayoutViewCard.addView(billingInfoLayout);

        personalInfoContainer.addView(billingCardViewHolder);
    }


    // region Listeners implementation
    private void updateContactPhone(int countryId) {
        personalInfoLayout.setContactPhoneData(countryId);
    }

    /**
     * When the model list is non-empty, this checks its last entry against the layout at the same
     * index, so the layout list must match the model list in length and order. With 3 models,
     * layout 2 is checked against model 2. A new row is skipped only when that layout's isValid
     * returns true and the controller then rejects it. Any other outcome, and an empty or null
     * list, adds a row.
     */
    private void onFrequentFlyerAdd(View frequentFlyerAddLayout) {
        ArrayList<UserProfileFrequentFlierInformationViewModel> frequentFlierViewModelList = userDetails.getUserProfileBillingInformationViewModel().getFlyerInformationViewModelArrayList();
        if (null != frequentFlierViewModelList && frequentFlierViewModelList.size() > 0) {
            FrequentFlyerLayout UserProfileFrequentFlyerLayout = billingInfoLayout.getUserProfileFrequentFlyerLayoutArrayList().get(frequentFlierViewModelList.size() - 1);
            boolean isValidRewardCard = UserProfileFrequentFlyerLayout.isValid();
            // the last entry must pass validation before another one can be added
            if (isValidRewardCard && !formController.isFrequentFlyerValid(
                    billingInfoLayout.getUserProfileFrequentFlyerLayoutArrayList().get(frequentFlierViewModelList.size() - 1),
                    frequentFlierViewModelList.get(frequentFlierViewModelList.size() - 1))) {
                return;
            }
            billingInfoLayout.addFrequentFlyer();
        } else {
            billingInfoLayout.addFrequentFlyer();
        }
    }
    // endregion

    // region Form Validation
    private boolean validateForm() {
        // Both layouts are prepared before the controller checks them together with the shared
        // model.
        personalInfoLayout.prepare();
        billingInfoLayout.prepare();

        return formController.validate(personalInfoLayout, billingInfoLayout, userDetails);
    }
    // endregion

    @Override
    protected void onCallToActionClicked() {
        // Base handling runs first; when validation fails, nothing further happens and no request
        // is sent.
        super.onCallToActionClicked();

        if (validateForm()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The wrapper carries this activity, an update callback bound to it, the shared
                // model and a true flag.
                NavigationMediator.ActivityNavigator.execute(
                        new ProfileRequestWrapper(
                                this,
                                new ProfileUpdateCallback(this),
                                userDetails,
                                true),
                        null,
                        true);
            } else {
                NavigationMediator.ActivityNavigator.showAlert(this,
                        null,
                        getString(R.string.GlobalAlertNetworkError),
                        getResources().getString(R.string.GlobalOk));
            }
        }
    }
}
