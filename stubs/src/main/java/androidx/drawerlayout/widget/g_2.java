// Stand-in for DrawerLayout's drag callback (minified as androidx.drawerlayout.widget.g_2): the
// edge gravity it serves (p0), its drag helper (q0) and layout (s0).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.View;

import androidx.customview.widget.ViewDragHelper;

public class g_2 {
  /** The drawer layout as its drag callback reaches it: finding a drawer, cancelling child touches. */
  public static class Layout extends DrawerLayout {
    public Layout(Context context) {
      super(context);
    }

    @Override
    public View findDrawerWithGravity(int gravity) {
      return super.findDrawerWithGravity(gravity);
    }

    @Override
    public void cancelChildViewTouch() {
      super.cancelChildViewTouch();
    }
  }

  public final int p0;
  public ViewDragHelper q0;
  public final Layout s0;

  public g_2(Layout layout, int gravity) {
    s0 = layout;
    p0 = gravity;
  }
}
