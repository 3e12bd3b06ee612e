package rootcheck;

import com.belnevio.InMobileException;
import com.belnevio.InMobileRootLogCallback;
import com.belnevio.RootLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;

/** Resolves InMobileModule.localRootCheck's promise with the SDK's root log, or rejects it. */
public final class RootCheckCallback implements InMobileRootLogCallback {
  public final Promise promise;

  public RootCheckCallback(Promise promise) {
    this.promise = promise;
  }

  @Override
  public void onComplete(RootLog result, InMobileException error) {
    if (error != null || result == null) {
      promise.reject("ROOT_CHECK_ERROR", error != null ? error.getMessage() : "no root log");
      return;
    }
    WritableMap map = Arguments.createMap();
    map.putString("rootStatus", result.getRootStatus());
    map.putString("rootReasonCode", result.getRootReasonCode());
    map.putString("sigFileVersion", result.getSigFileVersion());
    promise.resolve(map);
  }
}
