// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the options of a sign request.
package com.google.android.gms.fido.fido2.api.common;

import java.util.List;

public class PublicKeyCredentialRequestOptions {
  private final byte[] challenge;
  private final Double timeoutSeconds;
  private final String rpId;
  private final List<PublicKeyCredentialDescriptor> allowList;

  PublicKeyCredentialRequestOptions(Builder builder) {
    challenge = builder.challenge;
    timeoutSeconds = builder.timeoutSeconds;
    rpId = builder.rpId;
    allowList = builder.allowList;
  }

  public static class Builder {
    private byte[] challenge;
    private Double timeoutSeconds;
    private String rpId;
    private List<PublicKeyCredentialDescriptor> allowList;

    public Builder setChallenge(byte[] challenge) {
      this.challenge = challenge;
      return this;
    }

    public Builder setTimeoutSeconds(Double timeoutSeconds) {
      this.timeoutSeconds = timeoutSeconds;
      return this;
    }

    public Builder setRpId(String rpId) {
      this.rpId = rpId;
      return this;
    }

    public Builder setAllowList(List<PublicKeyCredentialDescriptor> allowList) {
      this.allowList = allowList;
      return this;
    }

    public PublicKeyCredentialRequestOptions build() {
      return new PublicKeyCredentialRequestOptions(this);
    }
  }
}
