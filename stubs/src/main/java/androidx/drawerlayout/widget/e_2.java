// Stand-in for DrawerLayout's layout params (minified as androidx.drawerlayout.widget.e_2):
// whether the drawer is peeking (c).
package androidx.drawerlayout.widget;

public class e_2 extends DrawerLayout.LayoutParams {
  public boolean c;

  public e_2(int width, int height) {
    super(width, height);
  }
}
