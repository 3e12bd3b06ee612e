// Stand-in for appcompat's action-menu presenter callback of its delegate (minified as
// androidx.appcompat.app.b_2): the window callback it reports to (k0) and closing the action menu.
package androidx.appcompat.app;

import androidx.appcompat.view.menu.MenuBuilder;

public class b_2 {
  public Object k0;

  public void s(MenuBuilder menu) {
    menu.close();
  }
}
