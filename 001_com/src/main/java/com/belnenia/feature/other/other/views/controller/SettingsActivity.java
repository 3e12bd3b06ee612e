/*
 * Runs the settings screen: it shows the current country portal, language and currency, opens the
 * screen to change each, and manages the data-gathering consent switch. Portal and language taps
 * navigate at once. A currency tap first runs CurrencyRefreshCommand behind a loading screen, and
 * the converter opens only from the CurrencyChangeEvent handler. The activity is on the EventBus
 * from onStart to onStop, and the subtitles are refreshed in onStart, so values changed on a child
 * screen show on return. The consent switch appears only when consent is required for the current
 * portal's country code, and the onboarding, QA, Chuck and rate-app rows show only in a test
 * environment.
 */
package com.belnenia.feature.other.other.views.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.belnenia.brandnew.common.gdpr.GdprConsentChecker;
import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.feature.debug.qa.activities.QaModeActivity;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.other.currency.manager.CurrencyChangeEvent;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand;
import com.belnenia.feature.other.currency.views.activities.CurrencyConverterActivity;
import com.belnenia.feature.other.language.models.LanguageManager;
import com.belnenia.feature.other.language.views.activities.LanguageManagerActivity;
import com.belnenia.feature.other.onboarding.views.activities.OnBoardingActivity;
import com.belnenia.feature.other.other.model.datamodel.BaseControllerPropertiesModel;
import com.belnenia.feature.other.other.model.enums.BaseControllerTypeEnum;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.feature.other.portal.views.activities.PortalManagerActivity;
import com.belnenia.feature.userprofile.rateapp.RateAppDialog;
import com.belnenia.feature.userprofile.rateapp.view.RateAppBottomSheetFactory;
import com.belnenia.utilities.other.SessionManager;
import com.fp.cheapoair.R;
import com.google.android.material.snackbar.Snackbar;
import com.readystatesoftware.chuck.Chuck;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Class used as controller for settings
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener, RateAppDialog.RateFeedbackReceiver {

    /**
     * Subtitles refreshed on every start with the portal's country name, the language name, and
     * the currency code with its symbol.
     */
    private TextView portalTitleView, languageSubTitleView, currencySubTitleView;
    /**
     * Rows whose visibility is changed at runtime; the language row is hidden on every start.
     */
    private LinearLayout languageLayout, onboardingModeLayout, qaModeLayout;
    /**
     * Taken from the ServiceLocator in onCreate before initViews, which needs it to set up the
     * consent switch.
     */
    private GdprConsentChecker gdprChecker;
    /**
     * Row that opens Chuck's screen; visible only in a test environment.
     */
    private View chuckLayout;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_settings);
        // Must come before initViews, since isGdprRequired and the switch setup both read it.
        gdprChecker = ServiceLocator.from(this).getGdprConsentChecker();
        initViews();
        LanguageManager.refreshLanguage(this);

        // Checked once at creation; the four debug rows are shown or hidden together.
        if (PortalManager.getInstance().isTestEnvironment()) {
            onboardingModeLayout.setVisibility(View.VISIBLE);
            qaModeLayout.setVisibility(View.VISIBLE);
            chuckLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.rateAppGroup).setVisibility(View.VISIBLE);
        } else {
            onboardingModeLayout.setVisibility(View.GONE);
            qaModeLayout.setVisibility(View.GONE);
            chuckLayout.setVisibility(View.GONE);
            findViewById(R.id.rateAppGroup).setVisibility(View.GONE);
        }
    }

    private void initViews() {
        portalTitleView = (TextView) findViewById(R.id.text_view_portal_subTitle);
        languageSubTitleView = (TextView) findViewById(R.id.a_settings_ctv_language_sub_title);
        currencySubTitleView = (TextView) findViewById(R.id.text_view_currency_subTitle);
        languageLayout = (LinearLayout) findViewById(R.id.a_settings_ll_language_layout);
        onboardingModeLayout = (LinearLayout) findViewById(R.id.ll_onboarding_mode);
        qaModeLayout = (LinearLayout) findViewById(R.id.ll_qa_mode);
        chuckLayout = findViewById(R.id.chuckView);

        // Each row gets its own handler through a method reference, so these views do not go
        // through the activity's onClick.
        findViewById(R.id.lin_lay_portal).setOnClickListener(this::onPortalClicked);
        findViewById(R.id.a_settings_ll_language_layout).setOnClickListener(this::onLanguageClicked);
        findViewById(R.id.lin_lay_currency).setOnClickListener(this::onCurrencyClicked);
        qaModeLayout.setOnClickListener(this::onQaModeClicked);
        chuckLayout.setOnClickListener(this::onChuckClicked);
        findViewById(R.id.ll_onboarding_mode).setOnClickListener(this::onOnboardingClicked);
        findViewById(R.id.rateAppGroup).setOnClickListener(this::onRateAppClicked);

        // When consent is not required, the group keeps whatever visibility the layout gives it
        // and the switch gets no listener.
        if (isGdprRequired()) {
            findViewById(R.id.gdprSettingsViewGroup).setVisibility(View.VISIBLE);
            Switch gdprSwitch = (Switch) findViewById(R.id.gdprSettingsSwitch);
            // The initial state is set before the listener is attached, so this call does not
            // trigger onGdprToggled.
            gdprSwitch.setChecked(gdprChecker.isConsentGiven());
            gdprSwitch.setOnCheckedChangeListener(this::onGdprToggled);
        }
    }

    private void onPortalClicked(View view) {
        NavigationMediator.ActivityNavigator.navigate(this, PortalManagerActivity.class,
                createPropertiesModel(R.string.textCountry), null);
    }

    private void onLanguageClicked(View view) {
        NavigationMediator.ActivityNavigator.navigate(this, LanguageManagerActivity.class,
                createPropertiesModel(R.string.textLanguage), null);
    }

    /**
     * Starts a currency refresh. The converter opens only when the resulting CurrencyChangeEvent
     * arrives, so the activity has to be registered on the EventBus by then.
     */
    private void onCurrencyClicked(View view) {
        setLoadingTitle(getString(R.string.ScreenTxtJustAMinute));
        showLoadingMessages(new String[]{getString(R.string.ScreenTxtCurrencyConversionSubHeaderMsg)});
        NavigationMediator.ActivityNavigator.execute(new CurrencyRefreshCommand(this), true, true);
    }

    private void onQaModeClicked(View view) {
        startActivity(new Intent(this, QaModeActivity.class));
    }

    private void onChuckClicked(View view) {
        startActivity(Chuck.getLaunchIntent(this));
    }

    private void onOnboardingClicked(View view) {
        startActivity(new Intent(this, OnBoardingActivity.class));
    }

    private void onRateAppClicked(View view) {
        showRateAppSheet();
    }

    /**
     * Turning the switch on grants consent at once; turning it off only asks, and the switch stays
     * off until the dialog is answered. The dialog cannot be dismissed without a button. Cancel,
     * wired as the positive button, puts the switch back on, which calls this method again with
     * checked true and stores consent as given. Confirm, the negative button, calls
     * onConsentRevoked.
     */
    private void onGdprToggled(CompoundButton buttonView, boolean checked) {
        if (checked) {
            gdprChecker.setConsentGiven(true);
        } else {
            new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                    .setTitle(R.string.gdpr_settings_title)
                    .setMessage(R.string.gdpr_menu_turn_off_data_gathering_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.GlobalCancel, (dialog, which) -> buttonView.setChecked(true))
                    .setNegativeButton(R.string.confirm, this::onConsentRevoked)
                    .show();
        }
    }

    private void onConsentRevoked(DialogInterface dialog, int which) {
        gdprChecker.setConsentGiven(false);
    }

    private void showRateAppSheet() {
        RateAppBottomSheetFactory.create(false)
                .show(getSupportFragmentManager(), "RateAppBottomSheet");
    }

    /**
     * Hides both the row and its divider; onStart calls this every time, so the language row never
     * shows.
     */
    private void hideLanguageOption() {
        languageLayout.setVisibility(View.GONE);
        findViewById(R.id.languageOptionDividerView).setVisibility(View.GONE);
    }

    /**
     * The portal's country code is turned into a string with String.valueOf before the checker
     * sees it.
     */
    private boolean isGdprRequired() {
        return gdprChecker.isConsentRequired(String.valueOf(ServiceLocator.from(this)
                .getPortalConfiguration()
                .getCurrentPortal()
                .getCountryCode()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the currency event handler runs only between start
        // and stop.
        EventBus.getDefault().register(this);
        hideLanguageOption();

        portalTitleView.setText(PortalManager.getInstance().getCurrentPortal().getCountryName());
        languageSubTitleView.setText(LanguageManager.getCurrentLanguage().getName());
        currencySubTitleView.setText(
                getString(R.string.currency,
                        CurrencyFormatter.getSelectedCurrency().getCode(),
                        CurrencyFormatter.getSelectedCurrency().getSymbol()));
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanguageManager.refreshLanguage(this);
    }

    @Override
    public void onClick(View v) {
        // Maps row ids to the same actions as the per-row handlers set in initViews: portal,
        // language and currency refresh; any other id does nothing.
        int clickedId = v.getId();
        if (clickedId == R.id.lin_lay_portal) {
            NavigationMediator.ActivityNavigator.navigate(this, PortalManagerActivity.class,
                    createPropertiesModel(R.string.textCountry), null);
        } else if (clickedId == R.id.a_settings_ll_language_layout) {
            NavigationMediator.ActivityNavigator.navigate(this, LanguageManagerActivity.class,
                    createPropertiesModel(R.string.textLanguage), null);
        } else if (clickedId == R.id.lin_lay_currency) {
            setLoadingTitle(getString(R.string.ScreenTxtJustAMinute));
            showLoadingMessages(new String[]{getString(R.string.ScreenTxtCurrencyConversionSubHeaderMsg)});
            NavigationMediator.ActivityNavigator.execute(new CurrencyRefreshCommand(this), true, true);
        }
    }

    private void openCurrencyConverter() {
        NavigationMediator.ActivityNavigator.navigate(this, CurrencyConverterActivity.class,
                createPropertiesModel(R.string.GlobalCurrency), null);
    }

    /**
     * EventBus handler for the end of a currency refresh. The session is reset on success and
     * failure alike; success opens the converter, failure shows a short toast and stays on this
     * screen.
     */
    @Subscribe
    public void isCurrencySelected(CurrencyChangeEvent event) {
        SessionManager.getInstance().reset();
        if (event.isSuccess()) {
            openCurrencyConverter();
        } else {
            Toast.makeText(this, R.string.currency_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shared properties for the portal, language and currency screens: no call to action, menu and
     * back button visible, empty subtitle, default type; only the title varies.
     */
    private BaseControllerPropertiesModel createPropertiesModel(int titleResId) {
        BaseControllerPropertiesModel model = new BaseControllerPropertiesModel();
        model.setCallToActionVisible(false);
        model.setMenuVisible(true);
        model.setCallToActionLabel(null);
        model.setScreenTitle(getString(titleResId));
        model.setScreenSubTitle("");
        model.setScreenType(BaseControllerTypeEnum.DEFAULT);
        model.setBackButtonVisible(true);

        return model;
    }

    @Override
    public void onRateAppFeedbackReceived() {
        Snackbar.make(findViewById(R.id.rootGroup), R.string.app_rate_feedback_received,
                Snackbar.LENGTH_LONG).show();
    }
}
