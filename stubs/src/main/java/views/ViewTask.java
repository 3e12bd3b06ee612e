// Stand-in for AndroidX core's soft-keyboard view task (renamed views.ViewTask): kind 1 shows the
// soft keyboard for the view.
package views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewTask implements Runnable {
  public final int kind;
  public final View view;

  public ViewTask(int kind, View view) {
    this.kind = kind;
    this.view = view;
  }

  @Override
  public void run() {
    if (kind == 1) {
      ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
          .showSoftInput(view, 0);
    }
  }
}
