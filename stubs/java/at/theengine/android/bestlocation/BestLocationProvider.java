/*
 * Replaces the at.theengine.android.bestlocation library (not served by any registry): asks the
 * LocationManager for fixes from GPS and from the network every minTime seconds and hands them on.
 */
package at.theengine.android.bestlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BestLocationProvider {

	public enum LocationType {
		GPS, CELL
	}

	private final LocationManager mLocationManager;
	private final boolean mUseGps;
	private final boolean mUseNetwork;
	private final long mTimeout;
	private final long mMaxAge;
	private final long mMinTime;
	private final float mMinDistance;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<LocationListener> mListeners = new ArrayList<LocationListener>();

	/** timeout and maxAge are in milliseconds, minTime in seconds. */
	public BestLocationProvider(Context context, boolean useGps, boolean useNetwork, long timeout,
			long maxAge, long minTime, float minDistance) {
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		mUseGps = useGps;
		mUseNetwork = useNetwork;
		mTimeout = timeout;
		mMaxAge = maxAge;
		mMinTime = minTime;
		mMinDistance = minDistance;
	}

	public void startLocationUpdatesWithListener(BestLocationListener listener) {
		if (mUseGps) {
			requestUpdates(LocationManager.GPS_PROVIDER, LocationType.GPS, listener);
		}
		if (mUseNetwork) {
			requestUpdates(LocationManager.NETWORK_PROVIDER, LocationType.CELL, listener);
		}
	}

	public void stopLocationUpdates() {
		for (LocationListener locationListener : mListeners) {
			mLocationManager.removeUpdates(locationListener);
		}
		mListeners.clear();
		mHandler.removeCallbacksAndMessages(null);
	}

	private void requestUpdates(String provider, final LocationType type,
			final BestLocationListener listener) {
		final Runnable timeout = new Runnable() {
			public void run() {
				listener.onLocationUpdateTimeoutExceeded(type);
			}
		};
		LocationListener locationListener = new LocationListener() {
			public void onLocationChanged(Location location) {
				mHandler.removeCallbacks(timeout);
				boolean isFresh = System.currentTimeMillis() - location.getTime() <= mMaxAge;
				listener.onLocationUpdate(location, type, isFresh);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
				listener.onStatusChanged(provider, status, extras);
			}

			public void onProviderEnabled(String provider) {
				listener.onProviderEnabled(provider);
			}

			public void onProviderDisabled(String provider) {
				listener.onProviderDisabled(provider);
			}
		};
		mListeners.add(locationListener);
		mLocationManager.requestLocationUpdates(provider, mMinTime * 1000, mMinDistance,
				locationListener);
		mHandler.postDelayed(timeout, mTimeout);
	}
}
