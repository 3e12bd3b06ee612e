// Stand-in for Play services FIDO (play-services-fido), which cannot run here: a credential descriptor.
package com.google.android.gms.fido.fido2.api.common;

import com.google.android.gms.fido.common.Transport;

import java.util.List;

public class PublicKeyCredentialDescriptor {
  private final String type;
  private final byte[] id;
  private final List<Transport> transports;

  public PublicKeyCredentialDescriptor(String type, byte[] id, List<Transport> transports) {
    this.type = type;
    this.id = id;
    this.transports = transports;
  }
}
