// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the EC2 signature algorithms (COSE ids).
package com.google.android.gms.fido.fido2.api.common;

public enum EC2Algorithm {
  ED256(-260), ED512(-261), ED25519(-8), ES256(-7), ES384(-35), ES512(-36);

  private final int algoValue;

  EC2Algorithm(int algoValue) {
    this.algoValue = algoValue;
  }

  public int getAlgoValue() {
    return algoValue;
  }
}
