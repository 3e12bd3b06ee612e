// Stand-in for Google Maps' BitmapDescriptorFactory (Play services).
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
  private BitmapDescriptorFactory() {
  }

  public static BitmapDescriptor fromResource(int resourceId) {
    return new BitmapDescriptor(resourceId);
  }

  public static BitmapDescriptor fromBitmap(android.graphics.Bitmap bitmap) {
    return new BitmapDescriptor(0);
  }
}
