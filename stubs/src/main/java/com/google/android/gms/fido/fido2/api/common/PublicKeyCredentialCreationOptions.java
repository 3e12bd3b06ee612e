// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the options of a registration.
package com.google.android.gms.fido.fido2.api.common;

import java.util.List;

public class PublicKeyCredentialCreationOptions {
  private final PublicKeyCredentialRpEntity rp;
  private final PublicKeyCredentialUserEntity user;
  private final byte[] challenge;
  private final List<PublicKeyCredentialParameters> parameters;
  private final Double timeoutSeconds;
  private final AuthenticatorSelectionCriteria authenticatorSelection;

  PublicKeyCredentialCreationOptions(Builder builder) {
    rp = builder.rp;
    user = builder.user;
    challenge = builder.challenge;
    parameters = builder.parameters;
    timeoutSeconds = builder.timeoutSeconds;
    authenticatorSelection = builder.authenticatorSelection;
  }

  public static class Builder {
    private PublicKeyCredentialRpEntity rp;
    private PublicKeyCredentialUserEntity user;
    private byte[] challenge;
    private List<PublicKeyCredentialParameters> parameters;
    private Double timeoutSeconds;
    private AuthenticatorSelectionCriteria authenticatorSelection;

    public Builder setRp(PublicKeyCredentialRpEntity rp) {
      this.rp = rp;
      return this;
    }

    public Builder setUser(PublicKeyCredentialUserEntity user) {
      this.user = user;
      return this;
    }

    public Builder setChallenge(byte[] challenge) {
      this.challenge = challenge;
      return this;
    }

    public Builder setParameters(List<PublicKeyCredentialParameters> parameters) {
      this.parameters = parameters;
      return this;
    }

    public Builder setTimeoutSeconds(Double timeoutSeconds) {
      this.timeoutSeconds = timeoutSeconds;
      return this;
    }

    public Builder setAuthenticatorSelection(AuthenticatorSelectionCriteria authenticatorSelection) {
      this.authenticatorSelection = authenticatorSelection;
      return this;
    }

    public PublicKeyCredentialCreationOptions build() {
      return new PublicKeyCredentialCreationOptions(this);
    }
  }
}
