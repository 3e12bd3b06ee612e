// Stand-in for Play services FIDO (play-services-fido), which cannot run here: an error the FIDO2 client returned.
package com.google.android.gms.fido.fido2.api.common;

public class AuthenticatorErrorResponse extends AuthenticatorResponse {
  private final ErrorCode errorCode;
  private final String errorMessage;

  public AuthenticatorErrorResponse(ErrorCode errorCode, String errorMessage) {
    this.errorCode = errorCode;
    this.errorMessage = errorMessage;
  }

  @Override
  public byte[] getClientDataJSON() {
    throw new UnsupportedOperationException();
  }

  public ErrorCode getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }
}
