// Stand-in for Google Maps' GoogleMap (Play services), which can't run here: keeps the markers
// added and the last camera position, draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
  public final List<MarkerOptions> markers = new ArrayList<>();
  public CameraUpdate camera;
  private final UiSettings uiSettings = new UiSettings();

  public interface CancelableCallback {
    void onFinish();

    void onCancel();
  }

  public Object addMarker(MarkerOptions options) {
    markers.add(options);
    return options;
  }

  public UiSettings getUiSettings() {
    return uiSettings;
  }

  public void moveCamera(CameraUpdate update) {
    camera = update;
  }

  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    camera = update;
  }
}
