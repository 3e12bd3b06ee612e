// Stand-in for Play services FIDO (play-services-fido), which cannot run here: authenticator selection criteria.
package com.google.android.gms.fido.fido2.api.common;

import java.util.Objects;

public class AuthenticatorSelectionCriteria {
  private final Attachment attachment;
  private final Boolean requireResidentKey;
  private final ResidentKeyRequirement residentKeyRequirement;

  AuthenticatorSelectionCriteria(Attachment attachment, Boolean requireResidentKey, ResidentKeyRequirement residentKeyRequirement) {
    this.attachment = attachment;
    this.requireResidentKey = requireResidentKey;
    this.residentKeyRequirement = residentKeyRequirement;
  }

  public String getAttachmentAsString() {
    return attachment == null ? null : attachment.toString();
  }

  public Boolean getRequireResidentKey() {
    return requireResidentKey;
  }

  public String getResidentKeyRequirementAsString() {
    return residentKeyRequirement == null ? null : residentKeyRequirement.toString();
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof AuthenticatorSelectionCriteria)) {
      return false;
    }
    AuthenticatorSelectionCriteria that = (AuthenticatorSelectionCriteria) other;
    return attachment == that.attachment && Objects.equals(requireResidentKey, that.requireResidentKey)
        && residentKeyRequirement == that.residentKeyRequirement;
  }

  @Override
  public int hashCode() {
    return Objects.hash(attachment, requireResidentKey, residentKeyRequirement);
  }

  public static class Builder {
    private Attachment attachment;
    private Boolean requireResidentKey;
    private ResidentKeyRequirement residentKeyRequirement;

    public Builder setAttachment(Attachment attachment) {
      this.attachment = attachment;
      return this;
    }

    public Builder setRequireResidentKey(Boolean requireResidentKey) {
      this.requireResidentKey = requireResidentKey;
      return this;
    }

    public Builder setResidentKeyRequirement(ResidentKeyRequirement residentKeyRequirement) {
      this.residentKeyRequirement = residentKeyRequirement;
      return this;
    }

    public AuthenticatorSelectionCriteria build() {
      return new AuthenticatorSelectionCriteria(attachment, requireResidentKey, residentKeyRequirement);
    }
  }
}
