package com.belnenia.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnenia.app.di.component.WebComponent;
import com.belnenia.common.gdpr.ConsentSetting;
import com.belnenia.common.contentprovider.ContentProviderUris;
import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.data.common.settings.GlobalSettings;
import com.belnenia.data.database.AppDatabase;
import com.belnenia.data.feature.listing.AirListingManager;
import com.belnenia.data.feature.soldout.SoldOutDataRepository;
import com.belnenia.data.feature.watchmyfare.WatchFareRepository;
import com.belnenia.data.database.dao.DeeplinkDao;
import com.belnenia.data.common.settings.experiment.ExperimentSettings;
import com.belnenia.data.common.settings.store.SettingsStore;
import com.belnenia.data.feature.currency.CurrencyRepository;
import com.belnenia.data.feature.device.DeviceIdDataRepository;
import com.belnenia.data.feature.device.PushTokenStore;
import com.belnenia.data.feature.notification.NotificationRepository;
import com.belnenia.deeplink.DeeplinkProcessor;
import com.belnenia.domain.repository.DeviceIdRepository;
import com.belnenia.feature.flight.listing.models.FlightListingState;
import com.belnenia.feature.other.portal.models.PortalManager;
import com.belnenia.utilities.device.DeviceUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import fb.belnenia.domain.portal.BaseServiceURLType;
import fb.belnenia.domain.portal.IPortalConfiguration;
import fb.belnenia.interfaces.KeyValueStore;
import okhttp3.OkHttpClient;

/**
 * The app's services, one set per application.
 */
public class AppComponent {

    private final Context context;
    private OkHttpClient httpClient;
    private ExecutorService backgroundExecutor;
    private AppDatabase database;
    private final ComponentStore componentStore = new ComponentStore();

    public AppComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public SharedPreferences getPreferences() {
        return PreferenceManager.preferencesOf(context);
    }

    public KeyValueStore getKeyValueStore() {
        return new PreferenceManager(getPreferences());
    }

    public IPortalConfiguration getPortalConfiguration() {
        return PortalManager.getInstance();
    }

    public FirebaseRemoteConfig getRemoteConfig() {
        return FirebaseRemoteConfig.getInstance();
    }

    /**
     * The components of the flows now running.
     */
    public ComponentStore componentStore() {
        return componentStore;
    }

    /**
     * Where the booking request's version is set.
     */
    public FirebaseRemoteConfig bookingVersionConfig() {
        return getRemoteConfig();
    }

    public ExperimentSettings getExperimentSettings() {
        return new ExperimentSettings();
    }

    public SettingsStore getSettingsStore() {
        return new SettingsStore();
    }

    public ConsentSetting getAppsFlyerConsent() {
        return new ConsentSetting(getPreferences(), "appsflyer_consent");
    }

    /**
     * Whether the side menu offers "do not sell my information" (remote config, off when unset).
     */
    public String getDoNotSellSetting() {
        return getRemoteConfig().getString("do_not_sell_enabled");
    }

    public ConsentSetting getUninstallTracking() {
        return new ConsentSetting(getPreferences(), "uninstall_tracking_consent");
    }

    public PushTokenStore getPushTokenStore() {
        return new PushTokenStore(getPreferences());
    }

    public synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    public CurrencyRepository getCurrencyRepository() {
        return new CurrencyRepository(getHttpClient(),
                () -> PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_CURRENCY));
    }

    public DeviceIdRepository getDeviceIdRepository() {
        return new DeviceIdDataRepository(context, getHttpClient(),
                () -> PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_APP_LAUNCH));
    }

    public synchronized Executor getBackgroundExecutor() {
        if (backgroundExecutor == null) {
            backgroundExecutor = Executors.newSingleThreadExecutor();
        }
        return backgroundExecutor;
    }

    public NotificationRepository getNotificationRepository() {
        return new NotificationRepository(getHttpClient(),
                () -> PortalManager.getInstance().getCurrentPortal().getServiceUrl("notifications"),
                () -> DeviceUtils.getDeviceId(context));
    }

    public DeeplinkProcessor getDeeplinkProcessor() {
        return new DeeplinkProcessor();
    }

    public WebComponent getWebComponent() {
        return new WebComponent();
    }

    public GlobalSettings getSettings() {
        return new GlobalSettings(context);
    }

    public synchronized AppDatabase getDatabase() {
        if (database == null) {
            database = AppDatabase.Companion.createDatabase(context, new ContentProviderUris(context));
        }
        return database;
    }

    public DeeplinkDao getDeeplinkDao() {
        return getDatabase().getMembershipDao();
    }

    private com.belnenia.feature.flight.booking.views.task.BookingTaskHandler bookingTaskHandler;

    /**
     * The one booking session of the app.
     */
    public synchronized com.belnenia.feature.flight.booking.views.task.BookingTaskHandler bookingTaskHandler() {
        if (bookingTaskHandler == null) {
            bookingTaskHandler = new com.belnenia.feature.flight.booking.views.task.BookingTaskHandler(context);
        }
        return bookingTaskHandler;
    }

    public com.belnenia.brandnew.common.gdpr.GdprConsentChecker getGdprConsentChecker() {
        return new com.belnenia.brandnew.common.gdpr.GdprConsentChecker();
    }

    // The flight listing's state, shared by the listing and the screens it opens.
    private final FlightListingState flightListingState = new FlightListingState();

    public FlightListingState flightListingState() {
        return flightListingState;
    }

    private final SoldOutDataRepository soldOutRepository = new SoldOutDataRepository();

    public SoldOutDataRepository soldOutRepository() {
        return soldOutRepository;
    }

    public WatchFareRepository watchFareRepository() {
        return new WatchFareRepository(getHttpClient(),
                () -> PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.WATCH_MY_FARE_SERVICE_URL));
    }

    private AirListingManager airListingManager;

    public synchronized AirListingManager airListingManager() {
        if (airListingManager == null) {
            airListingManager = new AirListingManager(context, getHttpClient(),
                    () -> PortalManager.getInstance().getCurrentPortal().getServiceUrl(BaseServiceURLType.SERVICE_URL_FLIGHT_SEARCH_URL));
        }
        return airListingManager;
    }

    private com.belnenia.data.feature.compliance.ComplianceManager complianceManager;

    /**
     * What the booking steps captured of their screens for the booking's compliance record.
     */
    public synchronized com.belnenia.data.feature.compliance.ComplianceManager complianceManager() {
        if (complianceManager == null) {
            complianceManager = new com.belnenia.data.feature.compliance.ComplianceManager();
        }
        return complianceManager;
    }

    public com.belnenia.data.feature.flightbooking.FlightBookingRepository flightBookingRepository() {
        return new com.belnenia.data.feature.flightbooking.FlightBookingRepository(getHttpClient(),
                service -> PortalManager.getInstance().getCurrentPortal().getServiceUrl(service));
    }

    public com.belnenia.data.feature.booking.CcdRepository ccdRepository() {
        return new com.belnenia.data.feature.booking.CcdRepository(context);
    }

    public com.belnenia.domain.repository.NpsSurveyRepository npsSurveyRepository() {
        return new com.belnenia.domain.repository.NpsSurveyRepository(getKeyValueStore());
    }
}
