// Stand-in for Google Maps' SupportMapFragment (Play services): an empty fragment whose map
// keeps what the app puts on it.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
  private final GoogleMap map = new GoogleMap();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return new View(inflater.getContext());
  }

  public GoogleMap getMap() {
    return map;
  }

  /** Hands the map to the callback at once: the stand-in map is always ready. */
  public void getMapAsync(OnMapReadyCallback callback) {
    callback.onMapReady(map);
  }
}
