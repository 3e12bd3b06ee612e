// Stand-in for React Native's base class of Java modules.
package com.facebook.react.bridge;

public abstract class BaseJavaModule implements NativeModule {
  @Override
  public void initialize() {
  }

  @Override
  public void invalidate() {
  }
}
