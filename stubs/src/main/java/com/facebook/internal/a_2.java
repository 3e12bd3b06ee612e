// Stand-in for Google Data Transport's deferred upload retry (minified as
// com.facebook.internal.a_2).
package com.facebook.internal;

public class a_2 implements Runnable {
  public final Object upload;
  public final Object callback;
  public final int attempt;

  public a_2(Object upload, Object callback, int attempt) {
    this.upload = upload;
    this.callback = callback;
    this.attempt = attempt;
  }

  @Override
  public void run() {
  }
}
