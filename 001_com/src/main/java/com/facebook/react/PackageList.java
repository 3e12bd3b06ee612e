package com.facebook.react;

import app.bridge.IndexedReactPackage;
import app.modules.NativeModulePackage;
import app.talnono.MultiReactPackage;
import app.webrtc.call.ModulePackage;

import java.util.ArrayList;

/**
 * The autolinked packages of the React Native libraries the app uses (React Native's autolinking
 * writes this class at build time). MainReactNativeHost adds the app's own packages after these.
 */
public class PackageList {
  private final ReactNativeHost reactNativeHost;

  public PackageList(ReactNativeHost reactNativeHost) {
    this.reactNativeHost = reactNativeHost;
  }

  public ArrayList<ReactPackage> getPackages() {
    ArrayList<ReactPackage> packages = new ArrayList<>();
    for (int idx = 0; idx <= 29; idx++) {
      // 19 is the app's upcoming-trip widget package, which the host adds itself; 29 stands for
      // every index past the listed ones (Firebase messaging).
      if (idx != 19) {
        packages.add(new IndexedReactPackage(idx));
      }
    }
    for (int group = 0; group <= 2; group++) {
      packages.add(new MultiReactPackage(group));
    }
    for (int kind = 0; kind <= 10; kind++) {
      packages.add(new NativeModulePackage(kind));
    }
    packages.add(new ModulePackage(2));
    packages.add(new ModulePackage(3));
    packages.add(new ModulePackage(8));
    packages.add(new ModulePackage(14));
    return packages;
  }
}
