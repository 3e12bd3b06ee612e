// Stand-in for the Facebook SDK's CustomTabLoginMethodHandler: Facebook login can't run here; the completed request and
// its values are kept.
package com.facebook.login;

import android.os.Bundle;

public class CustomTabLoginMethodHandler {
  public LoginClient.Request request;
  public Bundle values;

  public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
    handler.request = request;
    handler.values = values;
  }
}
