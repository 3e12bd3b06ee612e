/*
 * Bridges a React Native app to the MMEController SDK: initialize reads a bundled server-keys JSON
 * file and starts the controller, and sendLogs forwards an alert, with both results handled by a
 * ResultCallback holding this module. Those results reach JavaScript as the device events
 * "InMobileInitResult" and "InMobileSendLogs", through the static emit helpers or the private
 * senders. The root and malware checks hand the JavaScript promise straight to a callback object,
 * which then owns settling it.
 */
package com.solletor.accertify;

import malwarecheck.MalwareCheckCallback;

import rootcheck.RootCheckCallback;

import android.app.Application;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.belnevio.MMEController;
import com.belnevio.MMEUtilities;
import com.fenrifen.NativeInMobileManagerSpec;

import java.util.UUID;

import callbacks.ResultCallback;

@ReactModule(name = InMobileModule.NAME)
public class InMobileModule extends NativeInMobileManagerSpec {
  public static final String NAME = "NativeInMobileManager";
  private final ReactApplicationContext reactContext;

  public InMobileModule(ReactApplicationContext context){
    super(context);
    reactContext = context;
  }

  /**
   * Static entry points to the private senders, taking the module explicitly; a null module throws
   * NullPointerException.
   */
  public static void emitInitResult(InMobileModule module, String message) {
    module.sendInitResultEvent(message);
  }

  public static void emitLogResult(InMobileModule module, String message) {
    module.sendLogResultEvent(message);
  }

  /**
   * JavaScript listeners must subscribe to this exact event name to receive the init result.
   */
  private void sendInitResultEvent(String message) {
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("InMobileInitResult", message);
  }
  private void sendLogResultEvent(String message) {
    reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("InMobileSendLogs", message);
  }


  //JS Methods

  @Override
  public void initialize(String clientKey, String servicePath, String tag) {
    // Uses the application context, so no current activity is needed.
    Application application = (Application) reactContext.getApplicationContext();
    // A failure reading the keys file or starting the controller does not propagate to JavaScript;
    // it arrives only as the string "error" on the init event.
    try{
      String server_keys_message = MMEUtilities.readServerKeysMessage(application, "server_keys_message_hosted.json");

      //Callbacks
      MMEController.getInstance().initiate(application,
              clientKey,
              server_keys_message,
              servicePath,
              tag,
              new ResultCallback(this, tag, 0));
    } catch (Exception e){
      e.getMessage();
      sendInitResultEvent("error");
    }
  }

  @Override
  public void sendLogs(String alertId, String alertCode) {
    // The random id is used only when alertId is null; for example, alertId "A1" sends logs under
    // "A1".
    String id_to_use = UUID.randomUUID().toString(); // We generate one just in case. However the developer may already have one already
    if (alertId != null) {
      id_to_use = alertId;
    }
    try {
      // The third ResultCallback argument is 1 here and 0 in initialize.
      MMEController.getInstance().sendLogs(id_to_use, alertCode, new ResultCallback(this, alertId, 1));
    } catch (Exception e){
      sendLogResultEvent("error");
      e.getMessage();
    }
  }

  @Override
  public void localRootCheck(Promise promise) {
    // Returns at once; the promise is settled only when RootCheckCallback settles it.
    MMEController.getInstance().getRootDetectionState(false, new RootCheckCallback(promise));
  }

  @Override
  public void localMalwareCheck(Promise promise) {
    MMEController.getInstance().getMalwareDetectionState(new MalwareCheckCallback(promise));
  }
}
