/*
 * Exposes two React Native methods that let JavaScript restart and shut down FullStory session
 * recording through the FS class.
 */
package com.solletor.FullStory;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.fullstory.FS;

public class FullStoryModule extends ReactContextBaseJavaModule {

    public FullStoryModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void startRecording() {
        FS.restart();
    }

    @ReactMethod
    public void stopRecording() {
        FS.shutdown();
    }

    @Override
    public String getName() {
        // JavaScript reaches this module through this registered name, so changing it breaks
        // existing callers.
        return "FullStoryModule";
    }
}
