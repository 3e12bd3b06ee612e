// Stand-in for the third-party React Native view manager PdfManager (org.wonday.pdf): only what
// the app's packages call; nothing is rendered here.
package org.wonday.pdf;

import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

public class PdfManager extends ViewManager<View, Object> {
  public PdfManager(ReactApplicationContext reactContext) {
  }

  @Override
  public String getName() {
    return "RNPDFPdfView";
  }
}
