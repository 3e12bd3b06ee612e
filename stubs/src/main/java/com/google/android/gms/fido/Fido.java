// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the entry point.
package com.google.android.gms.fido;

import android.content.Context;

import com.google.android.gms.fido.fido2.Fido2ApiClient;

public final class Fido {
  private Fido() {
  }

  public static Fido2ApiClient getFido2ApiClient(Context context) {
    return new Fido2ApiClient(context);
  }
}
