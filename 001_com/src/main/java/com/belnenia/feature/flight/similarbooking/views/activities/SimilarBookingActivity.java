/*
 * Shows a similar-trip screen whose presenter drives it through the SimilarBookingView callbacks
 * implemented here. onCreate inflates the layout, creates the presenter, binds the two text views
 * and wires two buttons: one asks the presenter to show a payment alert, the other closes with
 * RESULT_OK. loadInitialData hands the "INIT_DATA" extra to the presenter, and the callbacks fill
 * the destination text, build a tap-to-dial link or open booking details.
 */
package com.belnenia.feature.flight.similarbooking.views.activities;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.common.extensions.IntentUtils;
import com.belnenia.common.mediator.booking.BookingsDetailsMediator;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.feature.flight.booking.model.datamodel.FlightBooking;
import com.belnenia.feature.flight.similarbooking.contract.SimilarBookingView;
import com.belnenia.feature.flight.similarbooking.models.SimilarBookingModel;
import com.belnenia.feature.flight.similarbooking.presenter.SimilarBookingPresenter;
import com.belnenia.feature.other.language.models.LanguageManager;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.fp.cheapoair.R;

import fb.belnenia.domain.portal.IPortalConfiguration;

public class SimilarBookingActivity extends BaseActivity implements SimilarBookingView {

    private TextView descriptionView;
    private SimilarBookingPresenter presenter;
    private TextView callUsView;
    private IPortalConfiguration portalConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_similar_booking);

        presenter = new SimilarBookingPresenter(this);
        portalConfiguration = ServiceLocator.from(this).getPortalConfiguration();

        descriptionView = findViewById(R.id.tv_ond_desc);
        callUsView = findViewById(R.id.tv_call_us);

        findViewById(R.id.tv_review_my_trips).setOnClickListener(this::onReviewTripsClick);
        findViewById(R.id.tv_confirm_booking).setOnClickListener(this::onConfirmBookingClick);
        // Runs last so the text views and portal configuration are already assigned when the
        // presenter starts and can call back into this activity.
        presenter.initialize(this);
    }

    /**
     * Called when review controller clicked
     *
     * @param view the clicked view
     */
    private void onReviewTripsClick(View view) {
        showPaymentDialog();
    }

    /**
     * Called when confirm booking controller clicked
     *
     * @param view the clicked view
     */
    private void onConfirmBookingClick(View view) {
        closeWithSuccess();
    }

    public void closeWithSuccess() {
        // Lets the screen that started this one for a result see that the confirm action was
        // taken.
        setResult(RESULT_OK);
        finish();
    }

    public void showPaymentDialog() {
        String successMsg = getString(R.string.GlobalPayment);
        final String successBtnStr = getString(R.string.ScreenTxtBookNow);
        presenter.showPaymentAlert(successMsg, successBtnStr);
    }

    @Override
    public void openBookingDetails(BaseControllerPropertiesModel controllerPropertiesModel, FlightBooking flightBooking) {

        ActivityNavigator.execute(new BookingsDetailsMediator(this), flightBooking, false);
    }

    @Override
    public void showDestinationDescription(String from, String to, String departTime) {
        String destinationDesc = getString(R.string.similar_trip_destination, from, to, departTime);
        descriptionView.setText(destinationDesc);
    }


    @Override
    public void showCallUsLink() {
        // Without LinkMovementMethod the TextView never routes taps to the ClickableSpan, so the
        // link would be drawn but would not dial.
        callUsView.setMovementMethod(LinkMovementMethod.getInstance());

        ClickableSpan callUsClickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the default link style first, and the color and underline settings
                // below then override it.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(SimilarBookingActivity.this, R.color.blue500));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                IntentUtils.dialPhoneNumber(SimilarBookingActivity.this, portalConfiguration.getApplicationCallUSSupportNumber());
            }
        };

        // Start of the clickable part differs for the Spanish text
        int inedx = 33;
        // The plain string only supplies the span's end, so the clickable part always reaches the
        // last character: with a start of 33 and a 50-character string, characters 33 through 49
        // react to taps.
        String callUs = getString(R.string.similar_booking_call_us);
        // Only the language code "es" moves the start to 39, and every other language keeps 33.
        if (LanguageManager.getCurrentLanguage().getCode().equals("es")) {
            inedx = 39;
        }
        SpannableString callUsSpan = new SpannableString(getText(R.string.similar_booking_call_us));
        callUsSpan.setSpan(callUsClickSpan, inedx, callUs.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        callUsView.setText(callUsSpan);
    }

    @Override
    public void loadInitialData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras there is no model to pass, so the screen closes and the presenter never
        // receives init data.
        if (bundle == null) {
            finish();
            return;
        }
        // A missing key yields null, which reaches the presenter unchanged.
        SimilarBookingModel similarBookingModel = (SimilarBookingModel) bundle.getSerializable("INIT_DATA");
        presenter.setInitData(similarBookingModel);
    }

    @Override
    public void onInitDataLoaded(SimilarBookingModel rModel) {
    }
}
