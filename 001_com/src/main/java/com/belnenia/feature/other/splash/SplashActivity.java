/*
 * Runs the launch screen: onCreate collects dependencies from the app component, then starts the
 * force-update check, Branch, AppsFlyer, session tracking, currency sync and the Firebase
 * dynamic-link lookup. Navigation is scheduled only when no update is required or Play reports
 * none available, and it fires through a weakly held runnable no sooner than two seconds after
 * onCreate. proceed then refreshes portal settings and picks the next screen. The Branch and
 * dynamic-link callbacks set deepLinkHandled, and navigateNext reads it, so a resolved deep link
 * stops the normal navigation.
 */
package com.belnenia.feature.other.splash;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.belnenia.analitycs.AnalyticsTracker;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.brandnew.analytics.event.ForceUpdateDeclinedEvent;
import com.belnenia.brandnew.analytics.event.ForceUpdateEvent;
import com.belnenia.brandnew.analytics.event.ForceUpdateStatus;
import com.belnenia.brandnew.common.gdpr.GdprConsentListener;
import com.belnenia.brandnew.main.MainActivity;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.common.service.business.CurrencyService;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.data.common.settings.experiment.ExperimentSettings;
import com.belnenia.data.common.settings.store.SettingsStore;
import com.belnenia.data.feature.config.forceupdate.ForceUpdateConfig;
import com.belnenia.data.feature.config.forceupdate.ForceUpdateConfigParser;
import com.belnenia.deeplink.DeeplinkResolver;
import com.belnenia.domain.entity.currency.CurrencyList;
import com.belnenia.domain.repository.DeviceIdRepository;
import com.belnenia.feature.other.currency.models.CurrencyFormatter;
import com.belnenia.feature.other.currency.models.CurrencyRefreshCommand;
import com.belnenia.feature.other.onboarding.views.activities.OnBoardingActivity;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.logger.Logger;
import com.belnenia.utilities.analytics.SessionTracker;
import com.belnenia.utilities.device.DeviceUtils;
import com.belnenia.utilities.flight.FlightUtils;
import com.belnenia.common.mediator.NavigationMediator.ActivityNavigator;
import com.belnenia.utilities.network.NetworkUtils;
import com.belnenia.utilities.other.StoreUtils;
import com.fp.cheapoair.R;
import com.solletor.MainApplication;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.domain.portal.currency.ICurrency;
import fb.belnenia.interfaces.KeyValueStore;

import io.branch.referral.Branch;
import io.branch.referral.Defines;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements DialogInterface.OnClickListener, GdprConsentListener, BaseView {
    /**
     * Request code for the immediate in-app update flow, matched in onActivityResult to detect a
     * declined or failed update.
     */
    private static final int REQ_CODE_VERSION_UPDATE = 1;
    /**
     * Lower bound on how long the splash stays visible, measured from startTime in
     * scheduleDelayedNavigation.
     */
    private static final int MINIMUM_DISPLAY_TIME_IN_MILLIS = 2000;
    // Version code of this build, compared against the remote force-update config
    private static final int CURRENT_VERSION_CODE = 1024;
    /**
     * Posts the delayed navigation; onDestroy clears it so nothing runs after the activity is
     * gone.
     */
    private Handler handler = new Handler();
    /**
     * Holds the activity weakly, so a pending post does not keep a destroyed splash alive.
     */
    private WeakRunnable navigateRunnable = new WeakRunnable(this);
    private ActivityNavigator navigator;
    private KeyValueStore appPreferences;
    private IPortalConfiguration portalConfiguration;
    private DeviceIdRepository dataRepository;
    private FirebaseRemoteConfig remoteConfig;
    private ExperimentSettings experimentSettings;
    private SettingsStore settingsStore;
    private long startTime;
    private AppUpdateManager appUpdateManager;
    /**
     * Set by the Branch or dynamic-link callback once it has routed a link; navigateNext then
     * skips its own routing.
     */
    private boolean deepLinkHandled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_splash_screen);
        navigator = appDependencies.getNavigator();
        portalConfiguration = appDependencies.getComponent().getPortalConfiguration();
        dataRepository = appDependencies.getComponent().getDeviceIdRepository();
        appPreferences = appDependencies.getComponent().getKeyValueStore();
        remoteConfig = appDependencies.getComponent().getRemoteConfig();
        experimentSettings = appDependencies.getComponent().getExperimentSettings();
        settingsStore = appDependencies.getComponent().getSettingsStore();

        // Must be set before checkForAppUpdate, which may call scheduleDelayedNavigation straight
        // away and measure elapsed time from this value.
        startTime = System.currentTimeMillis();

        appUpdateManager = AppUpdateManagerFactory.create(this);
        remoteConfig = ServiceLocator.from(this).getRemoteConfig();
        // Either schedules navigation at once or waits for the Play update info, which decides
        // between an update flow, the store page, an error dialog or navigation.
        checkForAppUpdate();
        initBranch();
        sendDeepLinkData2();

        trackSessionStart();

        registerAppsFlyerListener();

        checkAppVersion();

        DeviceUtils.init(this);
        syncPortalAndCurrency();
        scheduleCurrencyUpdates();

        fetchDynamicLink();
    }

    private void fetchDynamicLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                .addOnSuccessListener(this, this::handleDynamicLink)
                .addOnFailureListener(this, SplashActivity::logException);
    }

    private void handleDynamicLink(PendingDynamicLinkData pendingDynamicLinkData) {
        Uri deepLink = null;
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.getLink();
        }
        if (deepLink != null) {
            deepLinkHandled = true;
            // Marks the app as already run, so a later launch skips onboarding after arriving
            // through a link.
            PreferenceManager.getInstance().putBoolean("is_first_run", false);
            try {
                // On failure the error is logged and deepLinkHandled is cleared, so the splash
                // falls back to its normal navigation.
                DeeplinkResolver.resolvePath(this, deepLink.toString());
            } catch (Exception e) {
                Logger.log(e);
                deepLinkHandled = false;
            }
        }
    }

    private static void logException(Exception e) {
        Logger.log(e);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeUpdateCheck();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback, including navigateRunnable, so proceed
        // cannot run on a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down returns without reaching super, so back presses are not handled on the
        // splash; other keys and key-up events go through normally.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the negative button acts: it closes the dialog, finishes the activity and ends the
        // process.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.cancel();
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so the extras read later in navigateNext and the intent
        // passed to dynamic links come from the newest launch.
        setIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_VERSION_UPDATE) {
            // Any result other than RESULT_OK, including a user cancel, is tracked as declined and
            // closes the splash without navigating.
            if (resultCode != RESULT_OK) {
                AnalyticsTracker.track(new ForceUpdateDeclinedEvent());
                finish();
            }
        }
    }

    @Override
    public void proceed() {
        // Settings are applied before navigating, so the next screen sees the updated portal and
        // currency data.
        initPortalSettings();
        navigateNext();
    }

    private void initPortalSettings() {
        SharedPreferences preferences = ServiceLocator.from(this).getPreferences();
        boolean settingsUpdated = SplashSettings.isSettingsUpdated(preferences);
        IPortalConfiguration portalConfiguration = ServiceLocator.from(this).getPortalConfiguration();
        // Runs once per stored flag. With no network the flag stays unset and the next launch
        // retries. Once online it is marked updated even when the currency list is null, so no
        // later retry happens.
        if (NetworkUtils.isNetworkAvailable(SplashActivity.this) && !settingsUpdated) {
            CurrencyList currencyList = new CurrencyListLoader(ServiceLocator.from(SplashActivity.this).getCurrencyRepository()).load();
            if (currencyList != null) {
                SplashSettings.applySettings(currencyList.getCurrencies(), portalConfiguration);
            }
            SplashSettings.markSettingsUpdated(preferences);
        }
    }

    private void navigateNext() {
        ((MainApplication) getApplication()).setSplashCompleted(true);

        if (deepLinkHandled) {
            return;
        }

        Bundle bundle = getIntent().getExtras();
        // Extras are forwarded to the next screen only when they carry a "t" key; otherwise the
        // next screen gets null.
        Bundle extras = (bundle != null && bundle.containsKey("t")) ? bundle : null;

        // A "kdeeplink" extra takes precedence over onboarding and the main screen; its value is
        // URL-decoded before resolving.
        if (bundle != null && bundle.containsKey("kdeeplink")) {

            DeeplinkResolver.resolvePath(this, Uri.decode(bundle.getString("kdeeplink")));
        } else if (isFirstRun()) {
            navigateToOnboarding(extras);
        } else {
            navigateTo(MainActivity.class, extras);
        }
    }

    private void checkForAppUpdate() {
        if (!isUpdateRequired()) {
            scheduleDelayedNavigation();
            return;
        }

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(this::handleUpdateInfo);
        appUpdateInfoTask.addOnFailureListener(this::onUpdateCheckFailed);
    }

    private void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // Unknown availability shows the retry dialog. An available update uses the immediate flow
        // when allowed, otherwise it opens the store page and closes. No update proceeds to
        // navigation, and an update already in progress is resumed. Any other value does nothing.
        switch (appUpdateInfo.updateAvailability()) {
            case UpdateAvailability.UNKNOWN:
                trackUpdateStatus(ForceUpdateStatus.UNKNOWN);
                showNetworkErrorDialog();
                break;
            case UpdateAvailability.UPDATE_AVAILABLE:
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                    trackUpdateStatus(ForceUpdateStatus.IMMEDIATE_UPDATE_AVAILABLE);
                    startImmediateUpdate(appUpdateInfo);
                } else {
                    trackUpdateStatus(ForceUpdateStatus.MARKET_UPDATE_AVAILABLE);
                    StoreUtils.openStorePage(this, getPackageName());
                    finish();
                }
                break;
            case UpdateAvailability.UPDATE_NOT_AVAILABLE:
                trackUpdateStatus(ForceUpdateStatus.UPDATE_NOT_AVAILABLE);
                scheduleDelayedNavigation();
                break;
            case UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS:
                trackUpdateStatus(ForceUpdateStatus.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS);
                startImmediateUpdate(appUpdateInfo);
                break;
        }
    }

    private void onUpdateCheckFailed(Exception e) {
        trackUpdateStatus(ForceUpdateStatus.FAILED_TO_GET_UPDATE_INFO);
        showNetworkErrorDialog();
    }

    private void trackUpdateStatus(ForceUpdateStatus updateStatus) {
        // The remote config is parsed again on each call, so the event reports the current build
        // code beside the remote minimum and latest codes.
        ForceUpdateConfig config = ForceUpdateConfigParser.parse(remoteConfig);
        AnalyticsTracker.track(new ForceUpdateEvent(CURRENT_VERSION_CODE, config.getMinVersionCode(), config.getLatestVersionCode(), updateStatus));
    }

    private void showNetworkErrorDialog() {
        new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                .setMessage(R.string.GlobalAlertNetworkError)
                .setCancelable(false)
                .setPositiveButton(R.string.GlobalOK, this::retryUpdateCheck)
                .setNegativeButton(R.string.GlobalCancel, this::exitApp)
                .show();
    }

    private void retryUpdateCheck(DialogInterface dialogInterface, int i) {
        checkForAppUpdate();
    }

    private void exitApp(DialogInterface dialogInterface, int i) {
        finish();
    }

    private boolean isUpdateRequired() {
        ForceUpdateConfig config = ForceUpdateConfigParser.parse(remoteConfig);
        // With this build at 1024: a minimum of 1030 forces the update; a minimum of 1000 with
        // 1024 in the blocked list also forces it; a minimum of 1000 with 1024 not blocked lets
        // launch continue.
        return CURRENT_VERSION_CODE < config.getMinVersionCode() || config.getBlockedVersionCodes().contains(CURRENT_VERSION_CODE);
    }

    /** Resumes an immediate update that is still in progress */
    private void resumeUpdateCheck() {
        // Runs on every resume, the first included, and ignores failures; only an update already
        // in progress triggers any action.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(this::installIfDownloaded);
    }

    private void installIfDownloaded(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            /** If an in-app update is already running, resume the update. */
            startImmediateUpdate(appUpdateInfo);
        }
    }

    private void startImmediateUpdate(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this,
                    REQ_CODE_VERSION_UPDATE);
        } catch (IntentSender.SendIntentException e) {
            // Only logged: no navigation is scheduled afterwards, so the splash remains on screen.
            Logger.log(e);
        }
    }

    private void navigateTo(Class<? extends Activity> activityClass, Bundle bundle) {
        navigator.navigate(this, activityClass, R.anim.base_anim_fade_in, R.anim.base_anim_fade_out, bundle);
        // Finishing right after navigating removes the splash from the back stack.
        finish();
    }

    private void registerAppsFlyerListener() {
        // Every conversion callback is empty; registration alone is all this does.
        AppsFlyerLib.getInstance().registerConversionListener(SplashActivity.this, new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> map) {
            }

            @Override
            public void onInstallConversionFailure(String s) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        });
    }

    private void navigateToOnboarding(Bundle extras) {
        navigator.navigate(this, OnBoardingActivity.class, R.anim.base_anim_fade_in, R.anim.base_anim_fade_out, extras);
        finish();
    }

    private void sendDeepLinkData2() {
        AppsFlyerLib.getInstance().sendDeepLinkData(this);
    }

    private void trackSessionStart() {
        SessionTracker.startSession(this);
        if (ServiceLocator.from(this).getAppsFlyerConsent().isGranted()) {
            // The AppsFlyer session event is sent only when consent has been granted; the session
            // tracker starts regardless.
            AppsFlyerLib.getInstance().trackEvent(this, "session_start", null);
        }
    }

    private void checkAppVersion() {
        // The stored version string is compared case-insensitively with the running version; a
        // missing value reads as empty, and any mismatch runs the update handling.
        if (!appPreferences.getString("app_version ", "").equalsIgnoreCase(NetworkUtils.getAppVersion(this))) {
            FlightUtils.handleAppUpdate((Context) SplashActivity.this);
        }
    }

    private void syncPortalAndCurrency() {
        /** Restore the saved portal while keeping the current currency, then refresh currency data */
        if (PortalManager.getInstance().getPortalFromSharedPreferences() != null) {
            // The selected currency is captured first and restored after the portal reload, so
            // loading the saved portal does not change the user's currency.
            ICurrency prevCurrency = CurrencyFormatter.getSelectedCurrency();
            PortalManager.getInstance().setPortalFromSharedPreferences();
            CurrencyFormatter.setCurrentCurrency(prevCurrency);
            ActivityNavigator.execute(new CurrencyRefreshCommand(this), false);
        }
    }

    private void scheduleCurrencyUpdates() {
        /** Schedule hourly currency updates when the last update is older than an hour */
        try {
            // 60 * 60 * 1000 is 3,600,000 ms. If the last update was 90 minutes ago, a repeating
            // alarm is set to start now and fire every hour; if it was 30 minutes ago, nothing is
            // scheduled.
            if ((System.currentTimeMillis() - CurrencyFormatter.getLastUpdateTime()) > (60 * 60 * 1000)) {
                // Request code 0 with the same service intent identifies one PendingIntent, so a
                // repeat call finds the same PendingIntent and the alarm replaces the earlier one.
                PendingIntent pendingIntent = PendingIntent.getService(SplashActivity.this, 0, new Intent(SplashActivity.this, CurrencyService.class), PendingIntent.FLAG_IMMUTABLE);
                long firstTime = SystemClock.elapsedRealtime();
                AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
                // The start time comes from elapsedRealtime to match the ELAPSED_REALTIME_WAKEUP
                // clock, which can wake the device.
                alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, firstTime, 60 * 60 * 1000, pendingIntent);
            }
        } catch (Exception exception) {
            Logger.log(exception);
        }
    }

    private void initBranch() {
        Branch branch = Branch.getAutoInstance(this);
        // The session is tied to the current intent's data URI; results arrive in
        // onBranchLinkData.
        branch.initSession(this::onBranchLinkData, getIntent().getData(), this);
    }

    private void onBranchLinkData(JSONObject params, io.branch.referral.BranchError error) {
        // Sessions not opened from a clicked Branch link are ignored and leave deepLinkHandled
        // unchanged.
        if (!params.optBoolean(Defines.Jsonkey.Clicked_Branch_Link.getKey())) {
            return;
        }

        deepLinkHandled = true;

        String stringPath = params.optString(Defines.Jsonkey.DeepLinkPath.getKey());
        // An explicit deep-link path wins; without one, every returned key is copied as a string
        // into a map for resolveParams.
        if (!TextUtils.isEmpty(stringPath)) {
            DeeplinkResolver.resolvePath(this, stringPath);
        } else {
            Map<String, String> data = new HashMap<>();
            for (int i = 0; i < params.names().length(); i++) {
                final String key = params.names().optString(i);
                data.put(key, params.optString(key));
            }
            DeeplinkResolver.resolveParams(this, data);
        }
    }

    private void scheduleDelayedNavigation() {
        long passedTime = System.currentTimeMillis() - startTime;
        // If 500 ms have passed the delay is 1500 ms; after 2500 ms it is 0, so navigation is
        // posted immediately.
        long delay = passedTime >= MINIMUM_DISPLAY_TIME_IN_MILLIS ? 0 : MINIMUM_DISPLAY_TIME_IN_MILLIS - passedTime;
        handler.postDelayed(navigateRunnable, delay);
    }

    private boolean isFirstRun() {
        // Defaults to true, so a fresh install goes to onboarding until the flag is cleared.
        return appPreferences.getBoolean("is_first_run", true);
    }

    /**
     * Calls proceed on the referenced view only while it is still reachable; a collected reference
     * makes the run a no-op.
     */
    private static class WeakRunnable implements Runnable {
        private WeakReference<BaseView> activityRef;

        private WeakRunnable(BaseView activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            BaseView activity = activityRef.get();
            if (activity == null) {
                return;
            }
            activity.proceed();
        }
    }
}
