// Stand-in for the Facebook SDK 3.x legacy Facebook class: Facebook can't be reached here, so no
// session is ever valid, a dialog or login is cancelled, and a graph request posts nothing.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Facebook {
  public interface DialogListener {
    void onComplete(Bundle values);

    void onFacebookError(FacebookError e);

    void onError(DialogError e);

    void onCancel();
  }

  private String accessToken;
  private long accessExpires;

  public Facebook(String appId) {
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setAccessToken(String token) {
    accessToken = token;
  }

  public long getAccessExpires() {
    return accessExpires;
  }

  public void setAccessExpires(long time) {
    accessExpires = time;
  }

  public boolean isSessionValid() {
    return false;
  }

  public String request(String graphPath, Bundle params, String httpMethod) {
    return "false";
  }

  public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
    listener.onCancel();
  }

  public String logout(Context context) throws java.net.MalformedURLException, java.io.IOException {
    accessToken = null;
    accessExpires = 0;
    return "true";
  }

  public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
    listener.onCancel();
  }
}
