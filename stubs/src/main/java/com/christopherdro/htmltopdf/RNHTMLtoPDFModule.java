// Stand-in for the third-party React Native module RNHTMLtoPDFModule (com.christopherdro.htmltopdf): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.christopherdro.htmltopdf;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNHTMLtoPDFModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNHTMLtoPDF";

  public RNHTMLtoPDFModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}
