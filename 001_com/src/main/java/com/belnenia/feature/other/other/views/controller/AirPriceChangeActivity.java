/*
 * Shows the old and new price of a flight booking whose fare changed, and lets the user accept or
 * decline it. The booking criteria and result come from an AirPriceChangeModelSO in the intent
 * extras. Accepting swaps the updated fares into the trip, then goes to an insurance screen,
 * straight to booking, or, on pre-booking verification, to a baggage flow that may first show a
 * last-minute alert. Declining or going back sends the result through the price change navigator.
 * Each of these paths also captures the screen for compliance.
 */
package com.belnenia.feature.other.other.views.controller;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.common.mediator.air.AirBookingNavigator;
import com.belnenia.common.mediator.air.AirPriceChangeNavigator;
import com.belnenia.common.mediator.booking.BaggageNavigator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.domain.entity.compliance.ComplianceEnabledUnit;
import com.belnenia.domain.entity.search.TripType;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.other.model.criteria.AirBookingCriteria;
import com.belnenia.feature.other.other.model.datamodel.AirPriceChangeModelSO;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.other.model.viewmodel.AirBookingResultModel;
import com.belnenia.feature.other.other.model.viewmodel.AirPriceChangeViewModelSO;
import com.belnenia.feature.other.other.views.customview.TextViewCOAFont;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.di.locator.ServiceLocator;
import com.fp.cheapoair.R;

import fb.belnenia.domain.flight.FlightDataModel;
import fb.belnenia.domain.flight.FlightSegmentOldDomainModel;
import fb.belnenia.domain.portal.IPortalConfiguration;

import kotlin.collections.CollectionsKt;

public class AirPriceChangeActivity extends BaseActivity {

    private TextView newPriceText;
    private TextView oldPriceText;
    private RadioButton declineRadioButton;
    /**
     * This field and bookingCriteria are set only from the intent extras, and nearly every method
     * dereferences them.
     */
    private AirBookingResultModel bookingResultModel;
    private AirBookingCriteria bookingCriteria;
    fb.belnenia.interfaces.PriceChangeListener priceChangeListener;
    fb.belnenia.interfaces.booking.BookingHelper bookingHelper;
    IPortalConfiguration portalConfiguration;
    private AirPriceChangeViewModelSO priceChangeViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.layout_air_price_change_screen);
        // Booking data must load before bindViews because bindViews reads the prices from
        // bookingResultModel.
        loadBookingData();
        if (savedInstanceState == null) {
            priceChangeViewModel = new AirPriceChangeViewModelSO();
        } else {
            priceChangeViewModel = (AirPriceChangeViewModelSO) savedInstanceState.getSerializable("outState");
        }
        bindViews();
    }

    @Override
    protected void injectDependencies(@NonNull ActivityComponent component) {
        super.injectDependencies(component);
        component.inject(this);
        portalConfiguration = ServiceLocator.from(this).getPortalConfiguration();
    }

    @Override
    public void onCurrencyChanged() {
        // Reformats both prices in the new currency and reapplies the strike-through. OR-ing the
        // flag keeps any paint flags already set.
        newPriceText.setText(CurrencyFormatter.formatPrice(bookingResultModel.getNewPrice(), false));
        oldPriceText.setText(CurrencyFormatter.formatPrice(bookingResultModel.getOldPrice(), false));
        oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    void loadBookingData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The extras must hold an AirPriceChangeModelSO under "INIT_DATA", because its getters
            // are called without a null check.
            AirPriceChangeModelSO absoluteModel = (AirPriceChangeModelSO) bundle.getSerializable("INIT_DATA");
            bookingResultModel = absoluteModel.getAirBookingResultModel();
            bookingCriteria = absoluteModel.getAirBookingCriteria();
        }
    }

    void bindViews() {
        oldPriceText = (TextView) findViewById(R.id.air_price_change_old_price_textview);
        newPriceText = (TextView) findViewById(R.id.air_price_change_new_price_textview);
        declineRadioButton = (RadioButton) findViewById(R.id.air_price_change_decline_radiobutton);
        TextViewCOAFont infoIcon = (TextViewCOAFont) findViewById(R.id.price_change_info_icon);
        oldPriceText.setText(CurrencyFormatter.formatPrice(bookingResultModel.getOldPrice(), false));
        oldPriceText.setPaintFlags(oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        newPriceText.setText(CurrencyFormatter.formatPrice(bookingResultModel.getNewPrice(), false));
        infoIcon.setOnClickListener(view -> {
            showSoldOutInfo(view);
        });
    }

    private void showSoldOutInfo(View view) {
        ActivityNavigator.showAlert(this,null, getString(R.string.ScreenTextPriceChangedPriceSoldOutMoreInfo), getString(R.string.GlobalOK));
    }

    @Override
    protected void onCallToActionClicked() {
        super.onCallToActionClicked();

        // The choice counts as accepted unless the decline button is checked, so if neither option
        // is checked the new price is accepted.
        if (declineRadioButton.isChecked()) {
            priceChangeViewModel.setPriceChangeAccepted(false);
        } else {
            priceChangeViewModel.setPriceChangeAccepted(true);
        }

        if (priceChangeViewModel.isPriceChangeAccepted()) {
            // Traveler assist and branded fare data are copied from the trip's current fares into
            // the updated fares first, because the next steps replace the trip's fares object.
            bookingResultModel.getUpdatedFares().copyTravelerAssistPrice(bookingCriteria.getTrip().getFares());
            bookingResultModel.getUpdatedFares().copyBrandedFares(bookingCriteria.getTrip().getFares());
            bookingCriteria.getTrip().setFares(bookingResultModel.getUpdatedFares());
            bookingCriteria.getTrip().setPriceChange(true);
            AnalyticsTracker.trackEvent(this, "Price Change Accepted ", null);

            if (!bookingResultModel.isPreBookingVerification()) {
                // The insurance screen is offered only when the portal supports it and the billing
                // country matches the portal country. Otherwise booking starts at once behind a
                // loading message.
                boolean isSameCountry = PortalManager.getInstance().getCurrentPortal().getCountryCode().equalsName(bookingCriteria.getAirPaymentDetailsCriteria().getBillingCountry());

                if (PortalManager.getInstance().getCurrentPortal().isBookingNextInsuranceApplicable() && isSameCountry) {
                    BaseControllerPropertiesModel baseControllerPropertiesModelSO = new BaseControllerPropertiesModel();
                    baseControllerPropertiesModelSO.setBackButtonVisible(true);
                    baseControllerPropertiesModelSO.setScreenType(BaseControllerTypeEnum.DEFAULT);
                    try {
                        // The target activity is named by a string. If navigation fails, the
                        // exception is logged and the user stays here.
                        ActivityNavigator.navigate(this,"com.belnenia.feature.other.other.views.controller.BookingNextInsuranceActivity",baseControllerPropertiesModelSO,bookingCriteria);
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                } else {
                    setLoadingTitle(getString(R.string.AirBookingLoadingScreenTitle));
                    showLoadingMessages(new String[]{getString(R.string.AirBookingLoadingScreenMsg)});
                    ActivityNavigator.execute(new AirBookingNavigator(this, null, null),bookingCriteria,false);
                }
            } else if (bookingResultModel.isPreBookingVerification()) {
                bookingCriteria.setPreBookingVerification(true);
                boolean isNoBaggageAvailable = false;
                boolean isLowCost = false;
                boolean isMultiTrip = (bookingCriteria.getAirSearchCriteriaOld().getTripType() == TripType.MULTI_TRIP);

                // Looks for a segment whose marketing airline code is "F9" or "NK", ignoring case.
                // The break leaves only the inner loop, but the flag stays true once it is set.
                for (FlightDataModel flight : bookingCriteria.getTrip().getFlights()) {
                    for (FlightSegmentOldDomainModel seg : flight.getFlightSegments()) {
                        if (seg.getMarketingAirline().getCode().equalsIgnoreCase("F9") || seg.getMarketingAirline().getCode().equalsIgnoreCase("NK")) {
                            isNoBaggageAvailable = true;
                            break;
                        }
                    }
                }

                // Example: a one-way trip with a matching segment on a portal that sells baggage
                // gives isLowCost true and baggage eligibility true. The same trip as a multi-trip
                // gives false for both.
                if (isNoBaggageAvailable && !isMultiTrip && PortalManager.getInstance().isBaggagePurchaseAvailable()) {
                    isLowCost = true;
                    bookingCriteria.setBaggagePurchaseEligible(true);
                } else {
                    bookingCriteria.setBaggagePurchaseEligible(false);
                }

                // Last Minute Flight Offer
                if (bookingCriteria.getTrip().isLastMinuteFlight())
                    showLastMinuteAlert(isLowCost);
                else
                    startBaggageFlow(isLowCost);

            }
        } else {
            // Declining sends the result back without copying branded fare data.
            AnalyticsTracker.trackEvent(this, "Price Change Declined ", null);
            setLoadingTitle(getString(R.string.common_loading_title_moment_more));
            sendPriceChangeResult();
        }

        // Runs after every branch, even after navigation has started.
        checkCompliance();
    }

    /**
     * The dialog cannot be dismissed from outside. Continue goes on to the baggage flow and Cancel
     * closes this activity. The message is filled in with the support phone number.
     */
    public void showLastMinuteAlert(final boolean isLowCost) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        final AlertDialog alertDialog = builder.create();
        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogLayout = inflater.inflate(R.layout.layout_flynow_alert, null);
        TextView textView = (TextView) dialogLayout.findViewById(R.id.fly_now_alert_message);
        if (textView != null)
            textView.setText(String.format(getString(R.string.flight_traveler_fly_now_alert_message), ServiceLocator.from(this).getPortalConfiguration().getApplicationCallUSSupportNumber()));

        builder.setView(dialogLayout);
        builder.setCancelable(false);
        builder.setPositiveButton(getString(R.string.GlobalContinue), (dialogInterface, i) -> {
            onLastMinuteContinue(isLowCost, dialogInterface, i);
        });
        builder.setNegativeButton(getString(R.string.GlobalCancel), (dialogInterface, i) -> {
            onLastMinuteCancel(alertDialog, dialogInterface, i);
        });
        builder.show();
    }

    private void onLastMinuteContinue(boolean isLowCost, DialogInterface dialogInterface, int i) {
        startBaggageFlow(isLowCost);
        AnalyticsTracker.trackEvent(this, "Last Minute Flight Clicked");
    }

    private void onLastMinuteCancel(AlertDialog alertDialog, DialogInterface dialogInterface, int i) {
        alertDialog.dismiss();
        finish();
    }

    /**
     * When isLowCost is false this does nothing, and the user stays on this screen.
     */
    public void startBaggageFlow(boolean isLowCost) {
        if (isLowCost) {
            bookingCriteria.setBaggagePreBooking(true);

            setLoadingTitle(getString(R.string.common_loading_title_moment_more));
            showLoadingMessages(new String[]{getString(R.string.get_baggage_loading_message)});
            ActivityNavigator.execute(new BaggageNavigator(this),bookingCriteria,true);
        }
    }

    /**
     * Only the adult fare is patched, or the senior fare if there is no adult fare. Insurance is
     * copied from the old fare only when the updated one is 0, while traveler assist is always
     * copied. Example: an updated adult insurance of 0 and an old one of 12.5 give 12.5. The trip
     * then takes the updated fares, and the result is sent with error type 1.
     */
    void sendPriceChangeResult() {
        if (bookingResultModel.getUpdatedFares().getAdultFare() != null) {
            if (bookingResultModel.getUpdatedFares().getAdultFare().getInsurancePrice() == 0)
                bookingResultModel.getUpdatedFares().getAdultFare().setInsurancePrice(bookingCriteria.getTrip().getFares().getAdultFare().getInsurancePrice());
            bookingResultModel.getUpdatedFares().getAdultFare().setTravelerAssistPrice(bookingCriteria.getTrip().getFares().getAdultFare().getTravelerAssistPrice());
        } else if (bookingResultModel.getUpdatedFares().getSeniorFare() != null) {
            if (bookingResultModel.getUpdatedFares().getSeniorFare().getInsurancePrice() == 0)
                bookingResultModel.getUpdatedFares().getSeniorFare().setInsurancePrice(bookingCriteria.getTrip().getFares().getSeniorFare().getInsurancePrice());
            bookingResultModel.getUpdatedFares().getSeniorFare().setTravelerAssistPrice(bookingCriteria.getTrip().getFares().getSeniorFare().getTravelerAssistPrice());
        }

        bookingCriteria.getTrip().setFares(bookingResultModel.getUpdatedFares());
        bookingCriteria.getTrip().setPriceChange(true);
        AirPriceChangeModelSO airPriceChangeModelSO = new AirPriceChangeModelSO();
        airPriceChangeModelSO.setErrorType(1);
        airPriceChangeModelSO.setAirBookingCriteria(bookingCriteria);
        airPriceChangeModelSO.setAirBookingResultModel(bookingResultModel);

        ActivityNavigator.processPriceChange(new AirPriceChangeNavigator(this),airPriceChangeModelSO,priceChangeListener,false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The view model is saved under the same "outState" key that onCreate reads back.
        super.onSaveInstanceState(outState);
        outState.putSerializable("outState", priceChangeViewModel);
    }

    @Override
    protected void onBackNavigation() {
        // Going back sends the same result as declining, but records no analytics event.
        super.onBackNavigation();
        setLoadingTitle(getString(R.string.common_loading_title_moment_more));
        sendPriceChangeResult();
        checkCompliance();
    }

    private void checkCompliance() {
        // Captures the content view for the trip's contract ID.
        ServiceLocator.from(this).complianceManager().captureScreen(ComplianceEnabledUnit.PRICE_CHANGE,
                bookingCriteria.getTrip().getContractId(),
                CollectionsKt.listOf(findViewById(R.id.contentView))
        );
    }

    @Override
    protected void onMenuItemSelected(MenuItem menuItem) {
        // The support menu uses the flight error support number injected in injectDependencies.
        SupportMenuHelper.handleMenuItem(this, menuItem, portalConfiguration.getFlightErrorSupportNumber());
    }
}
