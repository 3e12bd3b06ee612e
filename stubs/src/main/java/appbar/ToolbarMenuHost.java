// Stand-in for appcompat's toolbar action bar (renamed appbar.ToolbarMenuHost): its window callback
// and its menu.
package appbar;

import android.content.Context;
import android.view.Menu;
import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

public class ToolbarMenuHost {
  public Window.Callback windowCallback;
  private final MenuBuilder menu;

  public ToolbarMenuHost(Context context, Window.Callback windowCallback) {
    this.windowCallback = windowCallback;
    menu = new MenuBuilder(context);
  }

  public Menu obtainMenu() {
    return menu;
  }
}
