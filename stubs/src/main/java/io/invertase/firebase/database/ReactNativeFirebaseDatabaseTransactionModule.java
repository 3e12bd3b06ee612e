// Stand-in for the third-party React Native module ReactNativeFirebaseDatabaseTransactionModule (io.invertase.firebase.database): only what the app's packages
// call (constructor and name); its native side can't run here.
package io.invertase.firebase.database;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactNativeFirebaseDatabaseTransactionModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNFBDatabaseTransactionModule";

  public ReactNativeFirebaseDatabaseTransactionModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}
