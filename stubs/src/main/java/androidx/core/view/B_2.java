// Stand-in for core's API 30 soft-keyboard controller (minified as androidx.core.view.B_2), which
// core 1.5.0 lacks: the view it controls.
package androidx.core.view;

import android.view.View;

public class B_2 {
  public View v;

  public B_2(View view) {
    v = view;
  }
}
