/*
 * Lists message categories, each bound to a fixed integer code exposed through value, with zero
 * for unknown.
 */
package app.push;

import v4.CodeValue;

public enum MessageType implements CodeValue {
  UNKNOWN(0),
  DATA_MESSAGE(1),
  TOPIC(2),
  DISPLAY_NOTIFICATION(3);
  
  public final int code;
  
  private MessageType(int code) {
    this.code = code;
  }
  
  @Override
  public final int value() {
    return this.code;
  }
}
