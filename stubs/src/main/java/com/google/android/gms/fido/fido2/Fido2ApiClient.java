// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the FIDO2 client. With no
// Play services here, every request fails, as it does on a device without them.
package com.google.android.gms.fido.fido2;

import android.app.PendingIntent;
import android.content.Context;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Fido2ApiClient {
  public Fido2ApiClient(Context context) {
  }

  public Task<PendingIntent> getRegisterPendingIntent(PublicKeyCredentialCreationOptions options) {
    return Tasks.forException(new IllegalStateException("Google Play services FIDO2 API is not available"));
  }

  public Task<PendingIntent> getSignPendingIntent(PublicKeyCredentialRequestOptions options) {
    return Tasks.forException(new IllegalStateException("Google Play services FIDO2 API is not available"));
  }
}
