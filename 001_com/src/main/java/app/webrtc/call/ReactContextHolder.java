/*
 * Holds the React application context through a weak reference in a volatile static, so getContext
 * returns null until a context is set or after it is collected.
 */
package app.webrtc.call;

import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.ref.WeakReference;

public abstract class ReactContextHolder {
    public static volatile WeakReference<ReactApplicationContext> contextRef = new WeakReference<>(null);
    public static ReactApplicationContext getContext() {
        return contextRef.get();
    }
}
