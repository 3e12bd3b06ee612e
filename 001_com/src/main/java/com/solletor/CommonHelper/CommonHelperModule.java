/*
 * Native module that toggles the Facebook SDK's advertiser-ID collection and automatic app-event
 * logging from JavaScript. On the first call in the process, it also enables auto-init and fully
 * initializes the SDK.
 */
package com.solletor.CommonHelper;

import com.facebook.FacebookSdk;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.fenrifen.NativeCommonHelperSpec;

@ReactModule(name = CommonHelperModule.NAME)
public class CommonHelperModule extends NativeCommonHelperSpec {
  public static final String NAME = "NativeCommonHelper";
  /**
   * Static, so every module instance shares it; after the first call, later calls only switch the
   * two collection flags.
   */
  private static boolean isFBInit = false;

  public CommonHelperModule(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public void enableFacebookAnalyticsTracking(boolean enable) {
    FacebookSdk.setAdvertiserIDCollectionEnabled(enable);
    FacebookSdk.setAutoLogAppEventsEnabled(enable);
    if (!isFBInit) {
      isFBInit = true;
      FacebookSdk.setAutoInitEnabled(true);
      FacebookSdk.fullyInitialize();
    }
  }


  @Override
  public void getAdsAttributionToken(Promise promise) {

  }

}
