/*
 * React Native activity delegate that passes a fixed Bundle of launch options to the root
 * JavaScript component whenever that component is started.
 */
package app.react;

import android.os.Bundle;

import com.solletor.MainActivity;
import com.facebook.react.ReactActivity;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

public final class MainActivityDelegate extends DefaultReactActivityDelegate {

    public MainActivityDelegate(ReactActivity activity, String mainComponentName, boolean fabricEnabled) {
        super(activity, mainComponentName, fabricEnabled);
    }

    @Override
    public final Bundle getLaunchOptions() {
        Bundle bundle = new Bundle();
        bundle.putString("VERSION_NAME", "4.281.0");
        bundle.putString("FLAVOR", "exampleLive");
        bundle.putString("APPLICATION_ID", "com.example.travel");
        // The start time is sent as a string, like the other options, read from the static field
        // MainActivity.startTimeMillis.
        bundle.putString("APP_START_TS", String.valueOf(MainActivity.startTimeMillis));
        return bundle;
    }
}
