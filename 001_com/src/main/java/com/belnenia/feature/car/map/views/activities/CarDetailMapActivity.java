/*
 * Shows a car rental's pickup and drop-off points on a Google map. onCreate reads a CarMapModel
 * from the launching intent's "INIT_DATA" extra and asks the map fragment for its map
 * asynchronously. onMapReady then stores the map, adds one marker per known point with an HTML
 * label, and zooms the camera in. Tapping a marker opens that label in a custom info window, and
 * menu items go to a shared support-menu helper.
 */
package com.belnenia.feature.car.map.views.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.belnenia.common.extensions.SupportMenuHelper;
import com.belnenia.di.locator.ServiceLocator;
import com.belnenia.feature.car.details.models.CarMapModel;
import com.belnenia.feature.other.base.BaseActivity;
import com.belnenia.utilities.other.DateUtils;
import com.fp.cheapoair.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Objects;

public class CarDetailMapActivity extends BaseActivity implements OnMapReadyCallback {
	/**
	 * Set in onCreate from the intent extra and read by setupMap once the map is ready.
	 */
	private CarMapModel carMapModel;

	/**
	 * Null until onMapReady assigns it, so setupMap and addMarker can only run after that
	 * callback.
	 */
	private GoogleMap googleMap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.layout_car_detail_map_screen);
		Bundle extras = getIntent().getExtras();
		// The model is taken only when the extras hold a non-null "INIT_DATA" value; the cast
		// means any other Serializable type stored under that key throws ClassCastException.
		if (extras != null && extras.getSerializable("INIT_DATA") != null) {
			carMapModel = (CarMapModel) extras.getSerializable("INIT_DATA");
		} else {
			finish();
		}
		// requireNonNull throws NullPointerException right away if the inflated layout has no
		// fragment with this id.
		SupportMapFragment mapFragment = (SupportMapFragment) Objects.requireNonNull(getSupportFragmentManager().findFragmentById(R.id.car_map_screen_map_view_fragment));
		// The map calls onMapReady later, once it is ready, which is where all marker and camera
		// work happens.
		mapFragment.getMapAsync(this);

	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		// Stored before setupMap because setupMap and addMarker read the field, not this
		// parameter.
		this.googleMap = googleMap;
		setupMap();
		googleMap.setOnMarkerClickListener(marker -> consumeMarkerClick(marker));
	}

	/**
	 * Returning true marks the click as handled, so the map skips its default behaviour of
	 * centering on the marker; the info window is opened here instead and the camera stays where
	 * setupMap left it.
	 */
	private static boolean consumeMarkerClick(Marker marker) {
		marker.showInfoWindow();
		return true;
	}

	private void setupMap() {
		if (carMapModel.getPickupLat() != null) {
			// The label is HTML of the form "<b>LABEL : </b>ADDRESS", which
			// MarkerInfoWindowAdapter renders with the label part in bold.
			String label = "<b>" + DateUtils.getLocalizedString(CarDetailMapActivity.this, R.string.car_map_pickup_label) + " : </b>" + carMapModel.getPickupAddress();
			addMarker(carMapModel.getPickupLat(), carMapModel.getPickupLng(), label);
		} else {

			finish();

		}
		// The drop-off marker is optional; with no drop-off latitude only the pickup marker is
		// drawn.
		if (carMapModel.getDropLat() != null) {
			String label = "<b>" + DateUtils.getLocalizedString(CarDetailMapActivity.this, R.string.car_map_drop_label) + " : </b>" + carMapModel.getDropAddress();
			addMarker(carMapModel.getDropLat(), carMapModel.getDropLng(), label);
		}
		//set zoom screen
		googleMap.getUiSettings().setMapToolbarEnabled(false);
		// The camera starts over the drop-off point, or the pickup point when there is no drop-off, at zoom level 1.
		LatLng startPosition = carMapModel.getDropLat() != null
				? new LatLng(carMapModel.getDropLat(), carMapModel.getDropLng())
				: new LatLng(carMapModel.getPickupLat(), carMapModel.getPickupLng());
		// Jumping to zoom 1 and then animating to zoom 12 over 2000 ms shows a zoom-in from a wide
		// view onto the point; with a null callback nothing runs when the animation ends or is
		// cancelled.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startPosition, 1));
		googleMap.animateCamera(CameraUpdateFactory.zoomTo(12), 2000, null);
	}

	private void addMarker(double lat, double lng, String infoWindowTxt) {
		googleMap.addMarker(new MarkerOptions()
				.position(new LatLng(lat, lng))
				.title(infoWindowTxt));
		// The map keeps one info window adapter, so each call replaces the previous one with a
		// fresh instance that behaves the same for every marker.
		googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter());
	}

	public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
		@Override
		public View getInfoWindow(Marker marker) {
			// Returning null makes the map keep its default window frame and call getInfoContents
			// for the inside.
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {
			TextView tv = new TextView(CarDetailMapActivity.this);
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			// At most 300 pixels wide and three lines; longer text is cut with an ellipsis at the
			// end.
			tv.setMaxWidth(300);
			tv.setEllipsize(TextUtils.TruncateAt.END);
			tv.setMaxLines(3);
			tv.setText(Html.fromHtml(marker.getTitle()));

			return tv;
		}
	}

	@Override
	protected void onMenuItemSelected(MenuItem item) {
		// The support number comes from the portal configuration reached through this activity's
		// service locator.
		SupportMenuHelper.handleMenuItem(this, item, ServiceLocator.from(this).getPortalConfiguration().getCarHotelSupportNumber());
	}
}
