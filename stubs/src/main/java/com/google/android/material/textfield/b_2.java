// Stand-in for Material's clear-text end icon delegate (minified as
// com.google.android.material.textfield.b_2): t shows or hides the icon.
package com.google.android.material.textfield;

public class b_2 {
  public boolean iconVisible;

  public void t(boolean visible) {
    iconVisible = visible;
  }
}
