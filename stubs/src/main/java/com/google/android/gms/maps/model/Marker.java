// Stand-in for Google Maps' Marker (Play services): the options it was added with; its info window
// is shown or not.
package com.google.android.gms.maps.model;

public class Marker {
  public final MarkerOptions options;
  public boolean infoWindowShown;

  public Marker(MarkerOptions options) {
    this.options = options;
  }

  public void showInfoWindow() {
    infoWindowShown = true;
  }

  public void hideInfoWindow() {
    infoWindowShown = false;
  }

  public String getTitle() {
    return options.title;
  }
}
