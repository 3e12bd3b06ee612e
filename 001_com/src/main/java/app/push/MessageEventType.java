/*
 * Lists the event kinds for a message, each bound to a fixed integer code that value returns.
 */
package app.push;

import v4.CodeValue;

public enum MessageEventType implements CodeValue {
  UNKNOWN_EVENT(0),
  MESSAGE_DELIVERED(1),
  MESSAGE_OPEN(2);

  public final int code;
  
  private MessageEventType(int code) {
    this.code = code;
  }
  
  @Override
  public final int value() {
    return this.code;
  }
}
