/*
 * Shows a map that follows the device's position. onCreate fetches the map once and builds a
 * single location listener; onResume registers that listener with every enabled provider and saves
 * the last known fix to private preferences; onPause unregisters it. Each location update stores
 * the coordinates in the lat and lng fields, replaces the one green marker and moves the camera
 * there. The options menu offers four map types, chosen by matching the selected item's title.
 */
package com.cylefen.herego6;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class MapActivity extends FragmentActivity {

	/**
	 * Name of the private preferences file. onResume writes the keys "lat" and "lng" to it as
	 * decimal strings, and the listener reads the same keys.
	 */
	private static final String PREFRENCES_NAME = "myprefrences";
	/**
	 * Null when the fragment lookup in onCreate fails; the listener checks it before drawing.
	 */
	GoogleMap mMap;
	/**
	 * The only marker on the map; the listener removes it before adding a new one.
	 */
	Marker mMarker;
	LocationManager lm;
	LocationListener listener;
	TextView txtCheck;
	/**
	 * Latest coordinates, written both by onResume from the last known fix and by every listener
	 * callback, so whichever runs last wins.
	 */
	double lat;
	double lng;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		// GINGERBREAD is API level 9, so from level 10 onward the thread policy is replaced with
		// one that permits every operation, and disk or network work on this thread is not
		// flagged.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// If the fragment is missing or getMap throws, mMap stays null and the listener only
		// keeps the fix.
		try {
			// Getting Map
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mMapView)).getMap();
		} catch (Exception e) {
			// map stays null when the fragment is unavailable
		}

		// One listener instance serves both providers, so their updates interleave through the
		// same callback and the same fields.
		listener = new LocationListener() {

			@Override
			public void onLocationChanged(Location loc) {
				LatLng coordinate = new LatLng(loc.getLatitude(),
						loc.getLongitude());
				// Get Current Location
				SharedPreferences settings1 = getSharedPreferences(
						PREFRENCES_NAME, MODE_PRIVATE);
				String lati = settings1.getString("lat", "");
				String longi = settings1.getString("lng", "");

				// These fields change on every update even when the map is null, so the latest fix
				// is kept for later use.
				lat = loc.getLatitude();
				lng = loc.getLongitude();
				// Draw Current Location
				if (mMarker != null) {
					mMarker.remove();
				}
				if (mMap != null) {
				// Only one marker is kept: the old one is removed before the new one is added.
				mMarker = mMap.addMarker(new MarkerOptions()
						.position(new LatLng(lat, lng))
						.icon(BitmapDescriptorFactory
								.defaultMarker(BitmapDescriptorFactory.HUE_GREEN))
						.title("Current Location").snippet(lat + " , " + lng));

				// Zoom level 16 centres the camera on the new fix.
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
						coordinate, 16));
				}
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
			}
		};

	}

	@Override
	public void onResume() {
		super.onResume();

		try {
			// Each enabled provider is registered with a minimum time of 0 and a minimum distance
			// of 0, so updates arrive as often as the provider sends them. Network is handled
			// before GPS, so when both have a last known fix, the GPS values are the ones left in
			// the fields and in the preferences.
			lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			boolean networkEnabled = lm
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			boolean gpsEnabled = lm
					.isProviderEnabled(LocationManager.GPS_PROVIDER);

			if (networkEnabled) {

				lm.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,
						0, listener);
				Location loc = lm
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				// getLastKnownLocation may return null before a first fix; then only updates are
				// asked for.
				if (loc != null) {
				lat = loc.getLatitude();
				lng = loc.getLongitude();

				SharedPreferences settings = getSharedPreferences(
						PREFRENCES_NAME, MODE_PRIVATE);
				// Appending "" turns the double into its decimal string, for example 51.5 becomes
				// "51.5". Each key is written by its own edit and committed synchronously.
				settings.edit().putString("lat", lat + "").commit();
				settings.edit().putString("lng", lng + "").commit();
				}
			}

			if (gpsEnabled) {

				lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0,
						listener);
				Location loc = lm
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
				if (loc != null) {
				lat = loc.getLatitude();
				lng = loc.getLongitude();

				SharedPreferences settings = getSharedPreferences(
						PREFRENCES_NAME, MODE_PRIVATE);
				settings.edit().putString("lat", lat + "").commit();
				settings.edit().putString("lng", lng + "").commit();
				}

			}

		} catch (Exception e) {
			// provider unavailable
		}

	}

	@Override
	public void onPause() {

		super.onPause();
		// The same listener was registered for both providers, so this one call stops updates from
		// both.
		lm.removeUpdates(listener);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu mp) {

		// The four item titles below are the exact strings that onOptionsItemSelected compares
		// against.
		SubMenu sm = mp.addSubMenu("Type");

		sm.add("Normal");
		sm.add("Satellite");
		sm.add("Terrain");
		sm.add("Hybrid");

		// Adding menu to actionbar title
		MenuItem mi = sm.getItem();
		// Keeps the "Type" entry visible in the action bar instead of in the overflow menu.
		mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Titles are compared without regard to case. Each branch looks up the fragment again
		// instead of using mMap, and shows a "GoogleMap is null" toast when that lookup gives no
		// map.
		if (item.getTitle().toString().equalsIgnoreCase("Normal")) {
			String message = "Clicked Normal";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(MapActivity.this, message, duration);
			toast.show();
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mMapView);

			GoogleMap googleMap = fm.getMap();

			if (googleMap != null) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			} else {
				String message1 = "GoogleMap is null";
				int duration1 = Toast.LENGTH_LONG;

				Toast toast1 = Toast.makeText(MapActivity.this, message1,
						duration1);
				toast1.show();
			}
		}
		if (item.getTitle().toString().equalsIgnoreCase("Satellite")) {
			String message = "Clicked Satellite";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(MapActivity.this, message, duration);
			toast.show();
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mMapView);

			GoogleMap googleMap = fm.getMap();

			if (googleMap != null) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
			} else {
				String message1 = "GoogleMap is null";
				int duration1 = Toast.LENGTH_LONG;

				Toast toast1 = Toast.makeText(MapActivity.this, message1,
						duration1);
				toast1.show();
			}
		}

		if (item.getTitle().toString().equalsIgnoreCase("Terrain")) {
			String message = "Clicked Terrain";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(MapActivity.this, message, duration);
			toast.show();
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mMapView);

			GoogleMap googleMap = fm.getMap();

			if (googleMap != null) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
			} else {
				String message1 = "GoogleMap is null";
				int duration1 = Toast.LENGTH_LONG;

				Toast toast1 = Toast.makeText(MapActivity.this, message1,
						duration1);
				toast1.show();
			}
		}

		if (item.getTitle().toString().equalsIgnoreCase("Hybrid")) {
			String message = "Clicked Hybrid";
			int duration = Toast.LENGTH_LONG;

			Toast toast = Toast.makeText(MapActivity.this, message, duration);
			toast.show();
			SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mMapView);

			GoogleMap googleMap = fm.getMap();

			if (googleMap != null) {
				googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			} else {
				String message1 = "GoogleMap is null";
				int duration1 = Toast.LENGTH_LONG;

				Toast toast1 = Toast.makeText(MapActivity.this, message1,
						duration1);
				toast1.show();
			}
		}

		// Returns true for every item, including the "Type" submenu entry, so every selection
		// counts as handled here.
		return true;
	}

}
