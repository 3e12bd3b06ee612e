// Stand-in for React Native's ReactContext. No JS engine runs here: the context keeps the native
// modules the host created, the current activity and lifecycle listeners, and every call made to a
// JS module (such as RCTDeviceEventEmitter.emit) is kept in emittedEvents as {name, data}.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
  private final Map<String, NativeModule> nativeModules = new ConcurrentHashMap<>();
  private final List<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArrayList<>();
  private final List<Object[]> emittedEvents = Collections.synchronizedList(new ArrayList<>());
  private Activity currentActivity;
  private boolean active = true;

  public ReactContext(Context base) {
    super(base);
  }

  public Activity getCurrentActivity() {
    return currentActivity;
  }

  public boolean hasCurrentActivity() {
    return currentActivity != null;
  }

  public boolean hasActiveCatalystInstance() {
    return active;
  }

  public boolean hasActiveReactInstance() {
    return active;
  }

  public void destroy() {
    active = false;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostDestroy();
    }
    for (NativeModule module : nativeModules.values()) {
      module.invalidate();
    }
  }

  public void addLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleListeners.add(listener);
  }

  public void removeLifecycleEventListener(LifecycleEventListener listener) {
    lifecycleListeners.remove(listener);
  }

  public void onHostResume(Activity activity) {
    currentActivity = activity;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostResume();
    }
  }

  public void onHostPause() {
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostPause();
    }
  }

  /** Registers a module the way the bridge does when the host builds its packages. */
  public void addNativeModule(NativeModule module) {
    nativeModules.put(module.getName(), module);
  }

  public NativeModule getNativeModule(String name) {
    return nativeModules.get(name);
  }

  @SuppressWarnings("unchecked")
  public <T> T getNativeModule(Class<T> moduleInterface) {
    for (NativeModule module : nativeModules.values()) {
      if (moduleInterface.isInstance(module)) {
        return (T) module;
      }
    }
    return null;
  }

  public List<NativeModule> getNativeModules() {
    return new ArrayList<>(nativeModules.values());
  }

  @SuppressWarnings("unchecked")
  public <T> T getJSModule(Class<T> jsInterface) {
    return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
        (proxy, method, args) -> {
          if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
          }
          Object[] call = args == null ? new Object[0] : args;
          emittedEvents.add(call);
          return null;
        });
  }

  /** Every JS-module call made through this context, e.g. {eventName, data} for emit. */
  public List<Object[]> getEmittedEvents() {
    return emittedEvents;
  }
}
