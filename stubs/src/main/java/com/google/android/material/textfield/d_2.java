// Stand-in for Material's dropdown end icon delegate (minified as
// com.google.android.material.textfield.d_2): its text view (h), whether the popup was showing (m)
// and the icon's checked state (t).
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public class d_2 {
  public AutoCompleteTextView h;
  public boolean m;
  public boolean checked;

  public d_2(AutoCompleteTextView h) {
    this.h = h;
  }

  public void t(boolean checked) {
    this.checked = checked;
  }
}
