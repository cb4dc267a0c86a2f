/*
 * Exercises the Map tab by opening MainActivity, switching to tab 1 and feeding fixes through
 * Robolectric's shadow LocationManager. The tests check that the last known fix is saved as "lat"
 * and "lng" strings, and that each new fix replaces the single visible marker and centres the
 * camera at zoom 16. They also check that GPS updates are still requested when only GPS has a last
 * fix, that a fix still reaches the lat and lng fields with no map, and that the Type menu changes
 * the map type.
 */
package com.cylefen.herego6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.Window;

import com.android.internal.view.menu.MenuBuilder;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	/**
	 * Providers and last known fixes must be set on this shadow before openMap, because the map
	 * reads them as soon as it opens.
	 */
	private final ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment
			.getApplication().getSystemService(Context.LOCATION_SERVICE));

	private static MapActivity openMap() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.getTabHost().setCurrentTab(1);
		return (MapActivity) main.getCurrentActivity();
	}

	private static Location fix(double lat, double lng) {
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		return fix;
	}

	private void simulate(Location fix) {
		locations.simulateLocation(fix);
		// Updates from simulateLocation are delivered through the main looper, so idling it runs
		// the map's listener before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachFixMovesTheOneMarkerAndTheCamera() {
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(13.75, 100.5));

		MapActivity map = openMap();
		SharedPreferences prefs = map.getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
		assertEquals("13.75", prefs.getString("lat", ""));
		assertEquals("100.5", prefs.getString("lng", ""));

		simulate(fix(13.76, 100.51));
		Marker first = map.mMarker;
		assertEquals("Current Location", first.getTitle());
		assertEquals("13.76 , 100.51", first.getSnippet());
		assertEquals(100.51, first.getPosition().longitude, 0);
		assertEquals(13.76, map.mMap.getCameraPosition().target.latitude, 0);
		assertEquals(16, map.mMap.getCameraPosition().zoom, 0);

		simulate(fix(13.77, 100.52));
		// The earlier marker is hidden and a new one is shown, so only one marker is visible after
		// each fix.
		assertFalse(first.isVisible());
		assertTrue(map.mMarker.isVisible());
		assertEquals(13.77, map.mMarker.getPosition().latitude, 0);
		assertEquals(100.52, map.mMap.getCameraPosition().target.longitude, 0);
	}

	@Test
	public void gpsIsStillAskedWhenTheNetworkHasNoFixYet() {
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location gpsFix = fix(13.75, 100.5);
		gpsFix.setProvider(LocationManager.GPS_PROVIDER);
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, gpsFix);

		MapActivity map = openMap();

		SharedPreferences prefs = map.getSharedPreferences("myprefrences", Context.MODE_PRIVATE);
		assertEquals("13.75", prefs.getString("lat", ""));
		// One GPS listener shows that the map asked GPS for updates even though the network
		// provider had no last fix.
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void aFixIsKeptWhenTheMapIsUnavailable() {
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		MapActivity map = openMap();
		// With mMap null, the fix must still be stored in the lat and lng fields.
		map.mMap = null;

		simulate(fix(13.76, 100.51));

		assertEquals(13.76, map.lat, 0);
		assertEquals(100.51, map.lng, 0);
	}

	@Test
	public void typeMenuChangesTheMapType() {
		MapActivity map = openMap();
		MenuBuilder menu = new MenuBuilder(map);
		map.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		SubMenu type = menu.getItem(0).getSubMenu();
		assertEquals("Type", menu.getItem(0).getTitle());
		// Index 1 of the Type submenu is the Satellite entry, as the toast checked below confirms.
		MenuItem satellite = type.getItem(1);

		map.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, satellite);

		assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mMap.getMapType());
		assertEquals("Clicked Satellite", ShadowToast.getTextOfLatestToast());
	}
}
