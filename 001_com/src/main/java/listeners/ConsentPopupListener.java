package listeners;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solletor.Osano.OsanoModule;

import java.util.Set;

/** Sends the categories accepted in the Osano popup to JS as the "osanoData" event. */
public final class ConsentPopupListener implements M5.a_2.ConsentListener {
  public final OsanoModule module;

  public ConsentPopupListener(OsanoModule module) {
    this.module = module;
  }

  @Override
  public void b(Set<N5.a_2> categories) {
    OsanoModule.getReactContext(module)
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("osanoData", categories.toString());
  }
}
