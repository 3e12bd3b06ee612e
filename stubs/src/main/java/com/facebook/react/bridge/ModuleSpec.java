// Stand-in for React Native's lazy module/view-manager spec.
package com.facebook.react.bridge;

public class ModuleSpec {
  private final String name;

  public ModuleSpec(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
