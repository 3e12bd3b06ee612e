// Stand-in for Google Maps' GoogleMap (Play services), which can't run here: keeps the markers
// added and the last camera position, draws nothing.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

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

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface InfoWindowAdapter {
    View getInfoWindow(Marker marker);

    View getInfoContents(Marker marker);
  }

  public OnMarkerClickListener markerClickListener;
  public InfoWindowAdapter infoWindowAdapter;

  public Marker addMarker(MarkerOptions options) {
    markers.add(options);
    return new Marker(options);
  }

  public void clear() {
    markers.clear();
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    infoWindowAdapter = adapter;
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
