package com.belnenia.di.locator;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.belnenia.common.mediator.NavigationMediator;
import com.belnenia.di.component.ActivityComponent;
import com.belnenia.common.connectionmanager.SoapActionProvider;
import com.belnenia.di.component.AppComponent;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Finds the app's services: one {@link AppComponent} per application, built on first use.
 */
public final class ServiceLocator {

    private static ServiceLocator instance;
    /** The locators built so far, so that a call for an earlier application does not replace the current one. */
    private static final Map<Context, WeakReference<ServiceLocator>> built = new WeakHashMap<>();

    private final Context appContext;
    private final AppComponent component;
    private final ActivityComponent activityComponent = target -> {
    };

    private ServiceLocator(Context appContext) {
        this.appContext = appContext;
        this.component = new AppComponent(appContext);
        SoapActionProvider.init(appContext);
    }

    public static synchronized ServiceLocator instance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance != null && instance.appContext == appContext) {
            return instance;
        }
        WeakReference<ServiceLocator> known = built.get(appContext);
        ServiceLocator locator = known != null ? known.get() : null;
        if (locator == null) {
            locator = new ServiceLocator(appContext);
            built.put(appContext, new WeakReference<>(locator));
            if (known == null) {
                instance = locator;
            }
        }
        return locator;
    }

    /**
     * The component of the application the context belongs to.
     */
    public static AppComponent from(Context context) {
        return instance(context).getComponent();
    }

    /**
     * The component of the application the fragment's activity belongs to.
     */
    public static AppComponent from(Fragment fragment) {
        return from(fragment.requireContext());
    }

    /**
     * The application context of the newest application's component.
     */
    public static synchronized Context appContext() {
        if (instance == null) {
            throw new IllegalStateException("ServiceLocator used before any component was built");
        }
        return instance.appContext;
    }

    public AppComponent getComponent() {
        return component;
    }

    public ActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public NavigationMediator.ActivityNavigator getNavigator() {
        return NavigationMediator.ActivityNavigator.INSTANCE;
    }
}
