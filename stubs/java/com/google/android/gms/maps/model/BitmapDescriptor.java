/*
 * Stand-in for the Google Maps SDK: a marker's icon, which the stand-in does not draw.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
