// Stand-in for Branch's React Native module (io.branch.rnbranch): deep-link sessions can't be
// opened here, so the static entry points only keep what they were given.
package io.branch.rnbranch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNBranchModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNBranch";
  public static Uri lastSessionUri;
  public static Intent lastIntent;

  public RNBranchModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  public static Object getAutoInstance(Context context) {
    return null;
  }

  public static void initSession(Uri uri, Activity activity) {
    lastSessionUri = uri;
  }

  public static void onNewIntent(Intent intent) {
    lastIntent = intent;
  }

  @Override
  public String getName() {
    return NAME;
  }
}
