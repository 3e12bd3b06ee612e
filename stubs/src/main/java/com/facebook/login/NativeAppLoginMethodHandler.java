// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler: Facebook login can't run here; the completed request and
// its values are kept.
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
  public LoginClient.Request request;
  public Bundle values;

  public static void a(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
    handler.request = request;
    handler.values = values;
  }
}
