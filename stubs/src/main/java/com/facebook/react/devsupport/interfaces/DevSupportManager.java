// Stand-in for React Native's developer support manager: the paused-in-debugger overlay listener.
package com.facebook.react.devsupport.interfaces;

public interface DevSupportManager {
  interface PausedInDebuggerOverlayCommandListener {
    void onResume();
  }
}
