// Stand-in for React Native's paused-in-debugger overlay: developer support is off in this build,
// so the overlay is not shown; its message is kept.
package com.facebook.react.devsupport;

import com.facebook.react.devsupport.interfaces.DevSupportManager;

public class PausedInDebuggerOverlayDialogManager {
  public String message;

  public static void c(PausedInDebuggerOverlayDialogManager manager, String message,
      DevSupportManager.PausedInDebuggerOverlayCommandListener listener) {
    manager.message = message;
  }
}
