// Stand-in for Play services FIDO (play-services-fido), which cannot run here: a credential the FIDO2 client
// returns. Nothing produces one here, since no FIDO2 client runs.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredential {
  private final String id;
  private final AuthenticatorResponse response;

  public PublicKeyCredential(String id, AuthenticatorResponse response) {
    this.id = id;
    this.response = response;
  }

  public static PublicKeyCredential deserializeFromBytes(byte[] bytes) {
    throw new IllegalArgumentException("No FIDO2 credential can be read without Google Play services");
  }

  public String getId() {
    return id;
  }

  public AuthenticatorResponse getResponse() {
    return response;
  }
}
