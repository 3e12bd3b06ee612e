/*
 * Screen for editing an existing card. onCreate takes the AirPaymentDetailsViewModel from the
 * "INIT_DATA" extra or from saved "outState". It builds the same card and billing sections as the
 * add screen, but with layout type 3 and a validator constructed with true. The call to action
 * saves the view input into the model and validates it. If valid and online, it sends the model
 * through UpdateCreditCardMediator; if there is no network, it shows an alert.
 */
package com.belnenia.feature.userprofile.billing.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.common.mediator.userprofile.UpdateCreditCardMediator;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingCardView;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView;
import com.belnenia.feature.flight.booking.views.customview.payment.CardInformationView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.viewmodel.AirPaymentDetailsViewModel;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.validation.PaymentFormValidator;
import com.fp.cheapoair.R;

public class CreditCardListDetailsActivity extends BaseActivity {

    LinearLayout detailsContainer;
    AirPaymentDetailsViewModel paymentDetails;
    CardInformationView cardInfoView;
    BillingInformationView billingInfoView;
    PaymentFormValidator helper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_user_details_screen);
        super.setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        super.setLoadingMessages(new String[]{getString(R.string.text_loading_message_updating_billing_details)});
        // The validator is built with true here, unlike the add screen's no-argument validator.
        helper = new PaymentFormValidator(true);
        if(savedInstanceState != null){
            paymentDetails = (AirPaymentDetailsViewModel) savedInstanceState.getSerializable("outState");
        }else{
            // getExtras is not null-checked, so this screen must be started with extras that carry
            // the payment model.
            paymentDetails = (AirPaymentDetailsViewModel) getIntent().getExtras().getSerializable("INIT_DATA");
        }

        // The container is looked up only after the layout is installed above.
        detailsContainer = (LinearLayout)findViewById(R.id.ll_userDetails_personalInfo);
        addCardInformationView();
        addBillingInformationView();
        // Runs after both views are bound to the restored or passed-in model, so the form shows
        // the card's existing values.
        cardInfoView.refreshViews();
        billingInfoView.refreshViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("outState",paymentDetails);
        super.onSaveInstanceState(outState);
    }

    private void addBillingInformationView(){
        // Inflated detached and added to the container explicitly at the end of the method.
        View billInfoListingLayout = this.getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view,detailsContainer,false);
        TextView listingHeader = (TextView) billInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_heading);
        listingHeader.setText(R.string.text_billing_information);
        LinearLayout fillockViewContainer = (LinearLayout)billInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        billingInfoView = new BillingInformationView(this);
        // Layout type 3 here, versus 2 on the add screen.
        billingInfoView.setLayoutType(3);
        billingInfoView.setBillingInformationViewModel(paymentDetails.getBillingInformationViewModel());
        fillockViewContainer.addView(billingInfoView);
        detailsContainer.addView(billInfoListingLayout);
    }

    private void addCardInformationView(){
        View cardInfoListingLayout = this.getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view,detailsContainer,false);
        TextView listingHeader = (TextView) cardInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_heading);
        // The card section hides its heading; only the billing section gets a title.
        listingHeader.setVisibility(View.GONE);
        LinearLayout fillockViewContainer = (LinearLayout)cardInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        BillingCardView billingCardView = new BillingCardView(this);
        // The layout type is passed to the constructor rather than through setLayoutType as on the
        // add screen.
        cardInfoView = new CardInformationView(this,3);
        // Bound to the card sub-model that toPaymentDetails filled, including card id and finance
        // service card id.
        cardInfoView.setCardInformationViewModel(paymentDetails.getCardInformationViewModel());
        fillockViewContainer.addView(billingCardView);
        fillockViewContainer.addView(cardInfoView);
        detailsContainer.addView(cardInfoListingLayout);
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        if (validateCardForm()){
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Sends the edited model, which carries the ids set when the card was opened,
                    // through UpdateCreditCardMediator.
                    com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this, new UpdateCreditCardMediator(this), paymentDetails, true), null, true);
                } else {
                    com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.showAlert(CreditCardListDetailsActivity.this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOk));
                }
        }
    }

    /**
     * Validates the Credit Card Information Section and the Billing Section.
     *
     * @return boolean true if the form is valid, else false.
     */
    public boolean validateCardForm() {
        // Input is copied into the model before validation so the validator and the update request
        // see the current form values.
        cardInfoView.saveCardData();

        billingInfoView.saveBillingData();
        // Returns exactly the validator's result.
        if (helper.validate(cardInfoView, billingInfoView, paymentDetails)) {
            return true;
        }

        return false;
    }

}
