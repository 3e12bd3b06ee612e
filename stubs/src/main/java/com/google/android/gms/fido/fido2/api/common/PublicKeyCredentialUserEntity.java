// Stand-in for Play services FIDO (play-services-fido), which cannot run here: the user of a credential.
package com.google.android.gms.fido.fido2.api.common;

public class PublicKeyCredentialUserEntity {
  private final byte[] id;
  private final String name;
  private final String icon;
  private final String displayName;

  public PublicKeyCredentialUserEntity(byte[] id, String name, String icon, String displayName) {
    this.id = id;
    this.name = name;
    this.icon = icon;
    this.displayName = displayName;
  }
}
