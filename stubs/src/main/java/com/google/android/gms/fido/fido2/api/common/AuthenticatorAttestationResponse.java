// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the response to a registration.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticatorAttestationResponse extends AuthenticatorResponse {
  private final byte[] clientDataJSON;
  private final byte[] attestationObject;

  public AuthenticatorAttestationResponse(byte[] clientDataJSON, byte[] attestationObject) {
    this.clientDataJSON = clientDataJSON;
    this.attestationObject = attestationObject;
  }

  @Override
  public byte[] getClientDataJSON() {
    return clientDataJSON;
  }

  public byte[] getAttestationObject() {
    return attestationObject;
  }
}
