// Stand-in for Google Maps' UiSettings (Play services).
package com.google.android.gms.maps;

public class UiSettings {
  public void setZoomControlsEnabled(boolean enabled) {
  }

  public void setMapToolbarEnabled(boolean enabled) {
  }
}
