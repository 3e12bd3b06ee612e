// Stand-in for Play services FIDO (play-services-fido), which cannot run here: a FIDO2 client response.
package com.google.android.gms.fido.fido2.api.common;

public abstract class AuthenticatorResponse {
  public abstract byte[] getClientDataJSON();
}
