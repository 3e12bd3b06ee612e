/*
 * Runs a Venmo payment request in its own activity and reports the outcome to JavaScript as device
 * events. onCreate reads a token from the launching intent, builds the Braintree client objects
 * from it and starts the request. The library then calls g on failure or h on success, through the
 * r2_2 interface this class implements. Both callbacks finish the activity. Failures are emitted
 * as "venmoError", while a success nonce is passed on to a d6.a_2 callback through the helper.
 */
package com.solletor.Venmo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.a2_2;
import com.braintreepayments.api.c2_2;
import com.braintreepayments.api.j2_2;
import com.braintreepayments.api.k2_2;
import com.braintreepayments.api.p2_2;
import com.braintreepayments.api.r2_2;
import com.braintreepayments.api.t2_2;
import com.braintreepayments.api.u0_2;
import com.braintreepayments.api.v0_2;
import com.braintreepayments.api.w_2;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.HashMap;

public class VenmoActivity extends AppCompatActivity implements r2_2 {
  public static final int DEFAULT_CODE = 0;
  public w_2 braintreeClient;
  public p2_2 venmoClient;
  public v0_2 venmoHelper;
  public String token;


  // Listener callback for a failed Venmo flow.
  public final void g(Exception error) {
    // The error is classed by type: an a2_2 instance becomes USER_CANCELLED and any other
    // exception becomes VENMO_ERROR. The exception itself is also put under nativeError, so its
    // toString text appears in the emitted string.
    HashMap<String, Object> event = new HashMap<>();
    if (error instanceof a2_2)
      event.put("error","USER_CANCELLED");
    else
      event.put("error","VENMO_ERROR");
    event.put("nativeError",error);
    sendEvent(event,"venmoError");
    finish();
  }

  // Listener callback for a successful Venmo flow.
  public final void h(c2_2 nonce) {
    // The nonce is not emitted here. It goes, with this activity, into a d6.a_2 callback, which is
    // wrapped in a u0_2 and passed to b on the helper's a field, and finish() follows that call
    // directly.
    v0_2 helper = this.venmoHelper;
    d6.a_2 callback = new d6.a_2(this, nonce);
    Context applicationContext = getApplicationContext();
    helper.a.b(new u0_2(helper, applicationContext, this, callback));
    finish();
  }

  public void sendEvent(HashMap<String, Object> params, String eventName) {
    // The cast needs the Application to implement ReactApplication, or it throws before any event
    // is sent.
    ReactInstanceManager reactInstanceManager = ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    ReactContext reactContext = reactInstanceManager.getCurrentReactContext();

    // In this case the event is dropped, not queued, and callers get no sign of it.
    if (reactContext == null) {
      // We were not able to extract the active reactContext
      return;
    }

    reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, params.toString());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Null when the intent has no "token" extra; the value is passed unchanged to w_2 and to the
    // request's b field.
    token = getIntent().getStringExtra("token");

    this.braintreeClient = new w_2(this, token);

    this.venmoClient = new p2_2(this, this.braintreeClient);
    this.venmoHelper = new v0_2(this.braintreeClient);

    p2_2 client = this.venmoClient;
    // venmoClient is read into two locals, client and requestClient, which are the same object,
    // and each sets its e field to this activity.
    client.e = this;
    // When client.d.b(...) returns false, the store page is opened, but the method does not return
    // and still starts the request below.
    if (!client.d.b(getApplicationContext())) {
      client.a.c("android.pay-with-venmo.app-store.invoked");

      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.venmo"));
      this.startActivity(intent);
    }

    p2_2 requestClient = this.venmoClient;
    requestClient.e = this;
    t2_2 venmoRequest = new t2_2();
    venmoRequest.b = token;
    // The request carries the token and a false flag. It is wrapped with a j2_2 listener in a k2_2
    // and passed to b on the client's a field, after "pay-with-venmo.selected" is sent through
    // a.c.
    venmoRequest.a = false;

    j2_2 listener = new j2_2(requestClient);
    requestClient.a.c("pay-with-venmo.selected");
    requestClient.a.b(new k2_2(requestClient, listener, this, venmoRequest));

  }

}
