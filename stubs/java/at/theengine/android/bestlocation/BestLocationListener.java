/*
 * Replaces the at.theengine.android.bestlocation library (not served by any registry): what a
 * BestLocationProvider tells its listener.
 */
package at.theengine.android.bestlocation;

import android.location.Location;
import android.os.Bundle;

public interface BestLocationListener {

	void onLocationUpdate(Location location, BestLocationProvider.LocationType type, boolean isFresh);

	void onLocationUpdateTimeoutExceeded(BestLocationProvider.LocationType type);

	void onStatusChanged(String provider, int status, Bundle extras);

	void onProviderEnabled(String provider);

	void onProviderDisabled(String provider);
}
