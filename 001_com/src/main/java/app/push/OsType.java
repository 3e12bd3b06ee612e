/*
 * Lists client operating systems with fixed integer codes returned by value; zero marks an unknown
 * one.
 */
package app.push;

import v4.CodeValue;

public enum OsType implements CodeValue {
  UNKNOWN_OS(0),
  ANDROID(1),
  IOS(2),
  WEB(3);
  
  public final int code;
  
  private OsType(int code) {
    this.code = code;
  }
  
  @Override
  public final int value() {
    return this.code;
  }
}
