// Stand-in for Play services FIDO (play-services-fido), which cannot run here: authenticator transports.
package com.google.android.gms.fido.common;

public enum Transport {
  BLUETOOTH_CLASSIC("bt"), BLUETOOTH_LOW_ENERGY("ble"), NFC("nfc"), USB("usb"), INTERNAL("internal"), HYBRID("hybrid");

  private final String value;

  Transport(String value) {
    this.value = value;
  }

  public static Transport fromString(String value) throws UnsupportedTransportException {
    for (Transport transport : values()) {
      if (transport.value.equals(value)) {
        return transport;
      }
    }
    throw new UnsupportedTransportException("Transport " + value + " not supported");
  }

  @Override
  public String toString() {
    return value;
  }

  public static class UnsupportedTransportException extends Exception {
    public UnsupportedTransportException(String message) {
      super(message);
    }
  }
}
