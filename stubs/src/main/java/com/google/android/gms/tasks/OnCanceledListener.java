// Stand-in for Play services' task cancel listener.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
  void onCanceled();
}
