/*
 * Stand-in for the Google Maps SDK: a marker on the map, until it is removed.
 */
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

	private final Collection<Marker> map;
	private final MarkerOptions options;

	public Marker(Collection<Marker> map, MarkerOptions options) {
		this.map = map;
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public String getTitle() {
		return options.title;
	}

	public String getSnippet() {
		return options.snippet;
	}

	public boolean isVisible() {
		return map.contains(this);
	}

	public void remove() {
		map.remove(this);
	}
}
