// Stand-in for Play services FIDO (play-services-fido), which cannot run here: a credential type and algorithm.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredentialParameters {
  private final String type;
  private final int algorithm;

  public PublicKeyCredentialParameters(String type, int algorithm) {
    this.type = type;
    this.algorithm = algorithm;
  }
}
