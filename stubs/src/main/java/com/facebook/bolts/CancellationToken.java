// Stand-in for the Facebook SDK's Bolts cancellation token.
package com.facebook.bolts;

public class CancellationToken {
  public boolean cancellationRequested;

  public boolean isCancellationRequested() {
    return cancellationRequested;
  }
}
