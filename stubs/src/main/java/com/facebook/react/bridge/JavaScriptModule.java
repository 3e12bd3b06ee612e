// Stand-in for React Native's marker of JS-side modules reached through getJSModule.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
