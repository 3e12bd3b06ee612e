// Stand-in for Google Maps' CameraUpdateFactory (Play services).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {
  }

  public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
    return new CameraUpdate(target, zoom);
  }

  public static CameraUpdate zoomTo(float zoom) {
    return new CameraUpdate(null, zoom);
  }
}
