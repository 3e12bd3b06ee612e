// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the RSA signature algorithms (COSE ids).
package com.google.android.gms.fido.fido2.api.common;

public enum RSAAlgorithm {
  RS256(-257), RS384(-258), RS512(-259), PS256(-37), PS384(-38), PS512(-39);

  private final int algoValue;

  RSAAlgorithm(int algoValue) {
    this.algoValue = algoValue;
  }

  public int getAlgoValue() {
    return algoValue;
  }
}
