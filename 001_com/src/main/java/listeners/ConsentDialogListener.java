package listeners;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.solletor.Osano.OsanoModule;

import java.util.List;

/** Sends the categories accepted in the Osano consent dialog to JS as the "osanoData" event. */
public final class ConsentDialogListener implements S5.a_2.Listener {
  public final OsanoModule module;

  public ConsentDialogListener(OsanoModule module) {
    this.module = module;
  }

  @Override
  public void a(List<N5.a_2> categories) {
    OsanoModule.getReactContext(module)
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("osanoData", categories.toString());
  }
}
