/*
 * Tracks the device's network-based position in static fields, so any code can read latitude and
 * longitude through the static getters once an instance has been built. The constructor creates
 * the listener and the shared Location, then registers for updates. startService registers again
 * and stopService unregisters. The listener copies only latitude and longitude into the one shared
 * Location.
 */
package com.fp.cheapoair.Base.Service.LocationManager;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationService {
	/**
	 * These are static, so building a second instance replaces the manager, listener and Location
	 * that the getters read.
	 */
	static LocationManager locationManager;
	static LocationListener locationListener;
	static Location myLocation;

	static float loclong = 0;
	static float loclat = 0;

	public LocationService(Context context) {
		locationListener = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// Copies into the existing shared object instead of replacing it, so the getters
				// always read the latest fix.
				myLocation.setLatitude(location.getLatitude());
				myLocation.setLongitude(location.getLongitude());
			}

			@Override
			public void onProviderDisabled(String provider) {

			}

			@Override
			public void onProviderEnabled(String provider) {

			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {

			}
		};
		// Starts at 0,0 until the first callback, so the getters return zero before any fix
		// arrives.
		myLocation = new Location(LocationManager.NETWORK_PROVIDER);

		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		try {
			// A minimum time of 0 and a minimum distance of 0 ask for every update the network
			// provider gives. Any exception, such as a refused permission, is swallowed and the
			// getters stay at zero.
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		} catch (Exception e) {

		}
	}

	public void startService() {
		try {
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		} catch (Exception e) {

		}
	}

	public void stopService() {
		try {
			locationManager.removeUpdates(locationListener);
		} catch (Exception e) {

		}
	}

	/**
	 * Returns 0 when no instance exists yet: the null myLocation throws, and the catch keeps the
	 * default.
	 */
	public static double getLocLong() {
		double longitude = 0;
		try {
			longitude = myLocation.getLongitude();
		} catch (Exception e) {

		}
		return longitude;
	}

	public static double getLocLat() {
		double latitude = 0;
		try {
			latitude = myLocation.getLatitude();
		} catch (Exception e) {

		}
		return latitude;
	}

}
