// Stand-in for Play services FIDO (play-services-fido), which cannot run here: authenticator attachments.
package com.google.android.gms.fido.fido2.api.common;

public enum Attachment {
  PLATFORM("platform"), CROSS_PLATFORM("cross-platform");

  private final String value;

  Attachment(String value) {
    this.value = value;
  }

  public static Attachment fromString(String value) throws UnsupportedAttachmentException {
    for (Attachment attachment : values()) {
      if (attachment.value.equals(value)) {
        return attachment;
      }
    }
    throw new UnsupportedAttachmentException(value);
  }

  @Override
  public String toString() {
    return value;
  }

  public static class UnsupportedAttachmentException extends Exception {
    public UnsupportedAttachmentException(String value) {
      super("Attachment " + value + " not supported");
    }
  }
}
