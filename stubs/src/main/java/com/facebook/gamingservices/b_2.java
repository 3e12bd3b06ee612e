// Stand-in for a Google Data Transport step posted with its source (minified as
// com.facebook.gamingservices.b_2).
package com.facebook.gamingservices;

public class b_2 implements Runnable {
  public final Object source;
  public final int kind;

  public b_2(Object source, int kind) {
    this.source = source;
    this.kind = kind;
  }

  @Override
  public void run() {
  }
}
