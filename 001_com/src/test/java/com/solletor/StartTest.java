package com.solletor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import com.facebook.react.bridge.ReactContext;

import app.util.WidgetUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start: the manifest's Application, then the launcher activity up to onResume. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Test
  public void applicationIsCreatedAndLauncherActivityIsResumed() {
    assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);

    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    assertEquals(Lifecycle.State.RESUMED, activity.getLifecycle().getCurrentState());
    // The splash overlay is up before the React view, and the host's packages registered their
    // modules in the context created on resume.
    assertTrue(WidgetUtils.dialog.isShowing());
    ReactContext context = ((MainApplication) activity.getApplication()).getReactNativeHost()
        .getReactInstanceManager().getCurrentReactContext();
    for (String name : new String[] {"NativeSplashManager", "NativeOsanoManager", "NativeInMobileManager",
        "UpcomingWidgetModule", "LocalNotificationModule", "WebRtcCallManager", "EventEmitter"}) {
      assertNotNull(name, context.getNativeModule(name));
    }
  }
}
