// Stand-in for Material's side sheet behavior (the material version this build can read has none):
// the members the app's code calls.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;

public class SideSheetBehavior<V extends View> {
  /** The sheet's view. */
  public WeakReference<V> p = new WeakReference<>(null);

  /** The drag helper (i), the state (h) and setting the state without settling (x). */
  public androidx.customview.widget.ViewDragHelper i;
  public int h;

  public void x(int state) {
    h = state;
  }

  /** Starts settling the sheet's view towards a state. */
  public void z(View child, boolean released, int state) {
  }
}
