package com.solletor;

import android.app.Application;
import android.content.Context;
import com.belnenia.application.AppListenerRegistry;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactHost;
import com.facebook.react.soloader.OpenSourceMergedSoMapping;
import com.facebook.soloader.SoLoader;
import com.fullstory.FS;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.branch.rnbranch.RNBranchModule;

import app.react.MainReactNativeHost;
import com.forter.mobile.fortersdk.ForterTokenProvider;

public class MainApplication extends Application implements ReactApplication, AppListenerRegistry {
  public ReactHost reactHost;
  /**
   * Created along with the application, so it already exists when getReactHost first builds a host
   * from it.
   */
  public final MainReactNativeHost reactNativeHost = new MainReactNativeHost(this);
  /** The fraud-check token a flight booking carries. */
  public final ForterTokenProvider forterTokenProvider = new ForterTokenProvider();

  @Override
  public final ReactHost getReactHost() {
    // Built once, on the first request, and the same host is returned after that.
    if (reactHost == null) {
      reactHost = DefaultReactHost.getDefaultReactHost(getApplicationContext(), reactNativeHost, null);
    }
    return reactHost;
  }

  @Override
  public final ReactNativeHost getReactNativeHost() {
    return reactNativeHost;
  }

  @Override
  public final void onCreate() {
    super.onCreate();
    try {
      // SoLoader must be initialized before the new-architecture entry point below loads its
      // native libraries.
      SoLoader.init(this, OpenSourceMergedSoMapping.INSTANCE);
    } catch (Exception e) {
      e.getMessage();
    }
    try {
      RNBranchModule.getAutoInstance(this);
    } catch (Exception e) {
      e.getMessage();
    }

    // The older screens (com.fp.cheapoair) show airline logos and hotel images through the shared
    // image loader, which must be set up once for the application.
    ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

    if (BuildConfig.IS_NEW_ARCHITECTURE_ENABLED) {
      // If you opted-in for the New Architecture, we load the native entry point for this app.
      DefaultNewArchitectureEntryPoint.load();
    }
  }

  @Override
  public void attachBaseContext(Context base) {
    // Runs before super.attachBaseContext, the earliest application callback and ahead of
    // onCreate.
    FS.init(this, base);
    super.attachBaseContext(base);
  }

  /** The Google account signed in to the older screens (com.fp.cheapoair), null when none. */
  private String accountName;

  public String getAccountName() {
    return accountName;
  }

  public void login(String accountName) {
    this.accountName = accountName;
  }

  public void logout() {
    accountName = null;
  }

  // The native app's splash marks here that it has finished.
  private boolean splashCompleted;

  public void setSplashCompleted(boolean splashCompleted) {
    this.splashCompleted = splashCompleted;
  }

  // The native app's screens that listen for app-wide picks.
  private final java.util.List<Object> listeners = new java.util.ArrayList<>();

  @Override
  public void addListener(Object listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(Object listener) {
    listeners.remove(listener);
  }

  /** The native screen in front, as the older-design screens record it. */
  private android.app.Activity currentActivity;

  public void setCurrentActivity(android.app.Activity activity) {
    currentActivity = activity;
  }
}
