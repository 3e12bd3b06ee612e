package d6;

import com.braintreepayments.api.DataCollectorCallback;
import com.braintreepayments.api.c2_2;
import com.solletor.Venmo.VenmoActivity;

import java.util.HashMap;

/**
 * VenmoActivity's device-data step: the Venmo nonce goes to JS with the collected device data, or
 * the collection error as a Venmo error.
 */
public final class a_2 implements DataCollectorCallback {
  public final VenmoActivity activity;
  public final c2_2 nonce;

  public a_2(VenmoActivity activity, c2_2 nonce) {
    this.activity = activity;
    this.nonce = nonce;
  }

  @Override
  public void onResult(String deviceData, Exception error) {
    if (error != null) {
      activity.g(error);
      return;
    }
    HashMap<String, Object> event = new HashMap<>();
    event.put("nonce", nonce.nonce);
    event.put("deviceData", deviceData);
    activity.sendEvent(event, "venmoSuccess");
  }
}
