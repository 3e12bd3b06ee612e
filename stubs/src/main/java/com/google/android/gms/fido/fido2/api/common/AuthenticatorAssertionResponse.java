// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the response to a sign request.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticatorAssertionResponse extends AuthenticatorResponse {
  private final byte[] clientDataJSON;
  private final byte[] authenticatorData;
  private final byte[] signature;
  private final byte[] userHandle;

  public AuthenticatorAssertionResponse(byte[] clientDataJSON, byte[] authenticatorData, byte[] signature, byte[] userHandle) {
    this.clientDataJSON = clientDataJSON;
    this.authenticatorData = authenticatorData;
    this.signature = signature;
    this.userHandle = userHandle;
  }

  @Override
  public byte[] getClientDataJSON() {
    return clientDataJSON;
  }

  public byte[] getAuthenticatorData() {
    return authenticatorData;
  }

  public byte[] getSignature() {
    return signature;
  }

  public byte[] getUserHandle() {
    return userHandle;
  }
}
