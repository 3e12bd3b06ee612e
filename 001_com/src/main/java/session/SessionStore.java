package session;

import android.content.Context;

import app.webrtc.call.ReactContextHolder;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Call-session values the modules share: the portal id JS sets, and the JWT the call start keeps
 * in the call preferences.
 */
public final class SessionStore {
  public static volatile int portalId;

  public static String getJwtToken() {
    ReactApplicationContext context = ReactContextHolder.getContext();
    return context == null ? null : context.getSharedPreferences("group.webrtc_manager", Context.MODE_PRIVATE).getString("jwt", null);
  }
}
