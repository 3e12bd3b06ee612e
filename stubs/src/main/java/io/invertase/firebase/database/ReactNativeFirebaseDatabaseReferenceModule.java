// Stand-in for the third-party React Native module ReactNativeFirebaseDatabaseReferenceModule (io.invertase.firebase.database): only what the app's packages
// call (constructor and name); its native side can't run here.
package io.invertase.firebase.database;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeFirebaseDatabaseReferenceModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFBDatabaseReferenceModule";

  public ReactNativeFirebaseDatabaseReferenceModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}
