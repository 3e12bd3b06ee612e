/*
 * Screen for entering a new card and its billing address. onCreate creates an empty
 * AirPaymentDetailsViewModel, or restores the one saved under "outState". It inflates two listing
 * cards into the container: a card section with BillingCardView above CardInformationView, then a
 * billing section, with each custom view bound to its sub-model of the payment model. The call to
 * action copies view input into the model and validates it with PaymentFormValidator. If the form
 * is valid and a network is available, it runs AddCreditCardMediator with the model; if there is
 * no network, it shows an alert.
 */
package com.belnenia.feature.userprofile.billing.views.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnenia.common.mediator.userprofile.AddCreditCardMediator;
import com.belnenia.common.mediator.userprofile.ProfileRequestWrapper;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingCardView;
import com.belnenia.feature.flight.booking.views.customview.payment.BillingInformationView;
import com.belnenia.feature.flight.booking.views.customview.payment.CardInformationView;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.feature.other.other.model.viewmodel.AirPaymentDetailsViewModel;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.validation.PaymentFormValidator;
import com.fp.cheapoair.R;

public class CreditCardAddActivity extends BaseActivity {

    private LinearLayout detailsContainer;
    private AirPaymentDetailsViewModel paymentDetails;
    private CardInformationView cardInfoView;
    private BillingInformationView billingInfoView;
    private PaymentFormValidator helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Installs the layout before any findViewById call below; the container lookup returns
        // views only after this.
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_userprofile_user_details_screen);
        super.setLoadingTitle(getString(R.string.text_loader_header_processing_request));
        super.setLoadingMessages(new String[]{getString(R.string.text_loading_message_updating_billing_details)});
        // The no-argument validator is used here, whereas the edit screen constructs it with true.
        helper = new PaymentFormValidator();
        if (savedInstanceState != null) {
            // On recreation the model saved in onSaveInstanceState replaces a fresh one, so values
            // typed before a configuration change are bound again.
            paymentDetails = (AirPaymentDetailsViewModel) savedInstanceState.getSerializable("outState");
        } else {
            paymentDetails = new AirPaymentDetailsViewModel();
        }

        detailsContainer = (LinearLayout) findViewById(R.id.ll_userDetails_personalInfo);
        // Order sets the on-screen order: the card section is added to the container before the
        // billing section.
        addCardInformationView();
        addBillingInformationView();
        // Called only after both views exist and have their view models set by the add methods
        // above.
        cardInfoView.refreshViews();
        billingInfoView.refreshViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("outState", paymentDetails);
        super.onSaveInstanceState(outState);
    }

    private void addBillingInformationView() {
        // Inflated with attachToRoot false so the layout parameters come from the container, and
        // the cell is added explicitly at the end of the method.
        View billInfoListingLayout = this.getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, detailsContainer, false);
        TextView listingHeader = (TextView) billInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_heading);
        listingHeader.setText(R.string.text_billing_information);
        LinearLayout fillockViewContainer = (LinearLayout) billInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        billingInfoView = new BillingInformationView(this);
        // Layout type 2 is this screen's value; the edit screen passes 3.
        billingInfoView.setLayoutType(2);
        // The view is handed the sub-model owned by paymentDetails, so input saved by the view
        // lands in the same object that is saved and sent.
        billingInfoView.setBillingInformationViewModel(paymentDetails.getBillingInformationViewModel());
        fillockViewContainer.addView(billingInfoView);
        detailsContainer.addView(billInfoListingLayout);
    }

    private void addCardInformationView() {
        View cardInfoListingLayout = this.getInflater().inflate(R.layout.layout_bookingdetails_listing_card_cell_view, detailsContainer, false);
        TextView listingHeader = (TextView) cardInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_heading);
        // The card section has no heading, unlike the billing section, which shows the
        // billing-information title.
        listingHeader.setVisibility(View.GONE);
        LinearLayout fillockViewContainer = (LinearLayout) cardInfoListingLayout.findViewById(R.id.bookingdetails_listing_card_items_linear_layout);
        // This view gets no model of its own and is stacked above the card form.
        BillingCardView billingCardView = new BillingCardView(this);
        cardInfoView = new CardInformationView(this);
        cardInfoView.setLayoutType(2);
        cardInfoView.setCardInformationViewModel(paymentDetails.getCardInformationViewModel());
        fillockViewContainer.addView(billingCardView);
        fillockViewContainer.addView(cardInfoView);
        detailsContainer.addView(cardInfoListingLayout);
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();
        // No request and no network check happen unless validation passes.
        if (validateCardForm()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The whole payment model goes to AddCreditCardMediator wrapped in
                // ProfileRequestWrapper.
                com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.execute(new ProfileRequestWrapper(this, new AddCreditCardMediator(this), paymentDetails, true), null, true);
            } else {
                com.belnenia.common.mediator.NavigationMediator.ActivityNavigator.showAlert(CreditCardAddActivity.this, null, getString(R.string.GlobalAlertNetworkError), getString(R.string.GlobalOk));
            }
        }


    }

    /**
     * Validates the Credit Card Information Section and the Billing Section.
     *
     * @return boolean true if the form is valid, else false.
     */
    public boolean validateCardForm() {
        // Both save calls run before validation, so the validator and the later request see the
        // views' current input.
        cardInfoView.saveCardData();
        billingInfoView.saveBillingData();

        return helper.validate(cardInfoView, billingInfoView, paymentDetails);

    }

}
