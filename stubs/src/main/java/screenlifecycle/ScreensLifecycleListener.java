// Stand-in for react-native-screens' lifecycle listener object.
package screenlifecycle;

import com.facebook.react.bridge.LifecycleEventListener;

public final class ScreensLifecycleListener implements LifecycleEventListener {
  public static final ScreensLifecycleListener INSTANCE = new ScreensLifecycleListener();

  @Override
  public void onHostResume() {
  }

  @Override
  public void onHostPause() {
  }

  @Override
  public void onHostDestroy() {
  }
}
